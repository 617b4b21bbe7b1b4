/*
 * Fills an alert entry with the values shown in the alerts table. The entry must be non-null, but
 * its data is re-queried: QueryBPMAlertCommand finds the alert by the object ID in the key. The
 * subject message is then resolved for the request locale, and for subject keys starting with
 * A_005 or A_006 the first parameter is turned from a number into a status or trend label. Four
 * attributes are then set on the object in a fixed order: the subject text, a checkmark link or
 * blank, a complete-alert link or blank, and a fixed text. The overload without a request passes
 * null, so the JVM default locale is used. Failures surface as BPMException.
 */
package com.ibm.lwp.bpm.portlet.alerts.objectloaders;

import com.ibm.lwp.bpm.base.BPMException;
import com.ibm.lwp.bpm.base.util.BPMDBUtil;
import com.ibm.lwp.bpm.base.util.BPMParam;
import com.ibm.lwp.bpm.cmd.QueryBPMAlertCommand;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.label.LocaleHandler;
import com.ibm.lwp.bpm.objects.BPMAlert;
import com.ibm.lwp.bpm.portlet.alerts.AlertsConstants;
import com.ibm.lwp.bpm.portlet.alerts.objects.AlertsEntry;
import com.ibm.lwp.bpm.portlet.alerts.objects.util.AlertsUtil;
import com.ibm.lwp.bpm.ui.BPMObject;
import com.ibm.lwp.bpm.ui.BPMObjectKey;
import com.ibm.lwp.bpm.ui.BPMObjectLoaderImpl;
import com.ibm.lwp.bpm.ui.objectattributes.BPMObjectAttributeHyperlinkImage;
import com.ibm.lwp.bpm.ui.objectattributes.BPMObjectAttributeText;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.PropertyResourceBundle;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.struts.util.MessageResources;

/**
 * BPMObjectLoader for AlertsEntry
 */
public class AlertsEntryLoader extends BPMObjectLoaderImpl{

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, © Copyright IBM Corp. 2004 - 2007" +
    " - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; 
    
    // Alerts Logger
    private static Logger logger = LogManager.getLogManager().getLogger( AlertsEntryLoader.class );      
      
     
    /**
     * Load the BPMObject with parameters in BPMObjectKey, without PortletRequest
     */     
    public void load(BPMObject obj, BPMObjectKey key ) throws BPMException {
        if (logger.isLogging (111) ) 
            logger.entry(111, "load" );                     
        try{ 
             // The cast picks the three-argument overload; with a null request the loader falls
             // back to Locale.getDefault().
             load((PortletRequest)null, obj, key);            
        } catch( BPMException e ) {
            if (logger.isLogging (111) ) 
                logger.text(111, "load", "Exception caught: " + e.getMessage() );            
            // A BPMException is rethrown unchanged; any other exception is wrapped in a new
            // BPMException that keeps only its message.
            throw e;                    
         } catch( Exception e ) {
            if (logger.isLogging (111) ) 
                logger.text(111, "load", "Exception caught: " + e.getMessage() );    
             e.printStackTrace();
            throw new BPMException( new String[] { e.getMessage() } );        
         }
         
         if (logger.isLogging (111) ) 
             logger.exit(111, "load" );         
    }                 
        
    /**
     * Load view attributes from BPM object into views.
     */
    public void load( PortletRequest request,
                      BPMObject obj,
                      BPMObjectKey key )
                      throws BPMException {
        if (logger.isLogging (111) ) 
            logger.entry(111, "load" );  
        
        // Filled only when an alert is found. A null entry or a null query result throws before
        // obj.setAttributes runs, so obj keeps its earlier attributes.
        ArrayList attributes = new ArrayList();

        // extract Alerts object from BPMObject
        AlertsEntry ao = (AlertsEntry)obj;                         
        
        // local variables
        String subject = "";
        String alertDueDate = "";
        
        if( ao != null ) {
            
            // get BPMAlert object from AlertsEntry 
            BPMAlert alertObject = ao.getAlertObject();
            
            BPMAlert alert = null;
            // The alert is read again by the object ID held in the key. The entry's own alert
            // object is fetched above but not used to build the attributes.
            QueryBPMAlertCommand alertQ = new QueryBPMAlertCommand();
            try
            {
                alertQ.reset();
                // Object-ID mode makes the command look up the single alert named by setObjectID.
                alertQ.setMode(QueryBPMAlertCommand.FIND_MODE_OBJECTID);
                alertQ.setObjectID(key.getObjectID());
				if (logger.isLogging (111) ) 
					logger.text(111, "load", "alertQ.ready ? ="+alertQ.isReadyToCallExecute() );                
                alertQ.execute();
                
                // 1 is the successful execute status
                if( alertQ.getExecuteStatus() != 1 ) {
                    if (logger.isLogging (111) ) 
                        logger.text(111, "load", "Error occurred after calling QueryBPMAlertCommand.execute(): " +  alertQ.getException() );                      	
                    // This fixed message is used only when the command reports a failure status
                    // but holds no exception.
                    String pe = "QueryBPMAlertCommand execute() exception";
                    if( alertQ.getException() != null )
                        pe = alertQ.getException().getMessage();
                    throw new BPMException( new String[] { pe } );
                }
                
                // retrieve BPMAlert from command
                if (logger.isLogging (111) ) 
                    logger.text(111, "load", "retrieving BPMAlert from command" );                  
                alert = alertQ.getAlert();
            }catch(WBPMCommandException e){
                 if (logger.isLogging (111) ) 
                         logger.text(111, "load", "Exception occurred: " + e.getMessage() );
                 e.printStackTrace();
                 // Command exceptions are wrapped in a BPMException carrying only their message.
                 throw new BPMException( new String[] { e.getMessage()} );
             }                 
            
            if( alert != null ) {
                // initialize resource bundles 
                MessageResources resBundle = MessageResources.getMessageResources(AlertsConstants.ALERTS_RESOURCE_FILE);                    
                // Two bundles are opened: ALERTS_RESOURCE_FILE supplies the subject messages, and
                // ALERTS_RESOURCES_FILE supplies the action labels and the label bundle used for
                // status and trend values.
                MessageResources resBundleRes = MessageResources.getMessageResources(AlertsConstants.ALERTS_RESOURCES_FILE);     
                
                // With no request, as in the two-argument load, the JVM default locale decides
                // every label and message.
                Locale requestLocale = (request != null) ? request.getLocale() : Locale.getDefault();
                String completeAlertLabel = resBundleRes.getMessage(requestLocale, "wbpm.portlet.navigator.alerts.markCompleted");
                String linkToObjectLabel = resBundleRes.getMessage(requestLocale, "wbpm.portlet.navigator.alerts.launchObject");
                boolean completed = false;
                
                // state 2 marks a completed alert
                if( alert.getState() == BPMAlert.STATE_COMPLETED ) {
                    completed = true;
                }           
                
                // Convert BPMObjectID to String
                String alertID = BPMDBUtil.getStringObjectID(alert.getObjectID());
                
                // get locale, system resource bundle and label locale setting to display user-readable status and trend values (instead of integer numbers)
            	PropertyResourceBundle systemResBundle = null;
            	try {
            		// If the bundle lookup or the cast fails, the stack trace is printed and
            		// systemResBundle stays null; the label conversions below receive that null.
            		systemResBundle = (PropertyResourceBundle) PropertyResourceBundle.getBundle (AlertsConstants.ALERTS_RESOURCES_FILE, requestLocale );
            	} catch (Exception e) {
            		e.printStackTrace();
            	}
            	// The request locale's string form, such as "en_US", is passed to LocaleHandler to
            	// get the locale for label lookups.
            	Locale locale = LocaleHandler.getLocale(requestLocale.toString());
            	
            	
                // extract parameters from subject and generate subject string
                subject = alert.getSubject_Key();
                
                // The stored parameter values are split into an array by AlertsUtil, and after any
                // conversion they fill the placeholders of the subject message.
                if( alert.getSubject_Parameter_Values() != null ){
					String params[] = AlertsUtil.getAlertParametersStringArray(alert.getSubject_Parameter_Values() );                                                                 
                    // Status example: for a subject key starting with A_005 and params[0] = "3",
                    // parseInt gives 3, getLabelKeyForStatusValue(3) gives a label key, and the
                    // label text replaces "3". If parsing or lookup throws, params[0] keeps its
                    // raw value.
                    if (subject.startsWith("A_005")) {       	
                        if (params.length > 0){
	                        try {
	    					    if (logger.isLogging (111) ) 
	    					        logger.text(111, "load", "Objective/initiative status change. Converting parameter into status: " + params[0] );                                                        	
	    					    params[0] = AlertsUtil.getStringFromLabelManager(AlertsUtil.getLabelKeyForStatusValue(Integer.parseInt(params[0])), locale, systemResBundle);
	                        } catch (Exception e) {
	    					    logger.text(111, "load", "Exception caught while converting status value from alert parameters [" + params[0] + "] into an int. ", e);                         	
	                            e.printStackTrace();
	                        }          
                        }                    	
                    }
                    else{
                        // Same conversion for trend subjects, using the trend label key instead of
                        // the status one; an empty parameter array skips it.
                        if (subject.startsWith("A_006")) {  
                            if (params.length > 0){
                                try {
                                    if (logger.isLogging (111) ) 
                                         logger.text(111, "load", "Objective/initiative trend change. Converting parameter into trend: " + params[0] );                                                        	
                                    params[0] = AlertsUtil.getStringFromLabelManager(AlertsUtil.getLabelKeyForTrendValue(Integer.parseInt(params[0])), locale, systemResBundle );
                                    } catch (Exception e) {
                                    logger.text(111, "load", "Exception caught while converting trend value from alert parameters [" + params[0] + "] into an int. ", e);                         	
                                    e.printStackTrace();
                                } 
                             }                               
                        }                     	             		
                    }
                                   
                    // Struts MessageResources puts params[0], params[1] and so on into the {0},
                    // {1} placeholders of the message for this subject key.
                    subject = resBundle.getMessage(requestLocale, subject, params);                
				}
				else
					subject = resBundle.getMessage(requestLocale, subject);

                if (logger.isLogging (111) )
                    logger.text(111, "load", "subject is =" + subject);   	
                    
                // create AlertsTableView
                attributes.add(new BPMObjectAttributeText( subject ));
                // Second column: a completed alert gets a checkmark image linking to /init.do with
                // the mark-completed label, and an open alert gets blank text.
                if( completed )
                    attributes.add(new BPMObjectAttributeHyperlinkImage("/wps/images/icons/Checkmark.gif",
                                                                        completeAlertLabel,
                                                                        "/init.do" )
                                   );                
                else
                    attributes.add(new BPMObjectAttributeText(""));    
                
                // view link
                 List params2 = new ArrayList();
                 // Third column: only open alerts get the complete action, which carries the
                 // alert's string ID as alert_BPM_OID and its type as alert_type.
                 if( !completed ) {
                     params2.add(new BPMParam("alert_BPM_OID", alertID));
                     params2.add(new BPMParam("alert_type", String.valueOf(alert.getAlert_Type())));
                     // The action link carries both parameters, so /completeAlert.do receives the
                     // alert's string ID and its type as a number in string form.
                     attributes.add(new BPMObjectAttributeHyperlinkImage("/wps/images/icons/Passed.gif", completeAlertLabel,
                                                                "/completeAlert.do", params2));                
                 } else {
                     attributes.add(new BPMObjectAttributeText(""));               
                 }          
        
                // Every path that reaches setAttributes adds exactly four attributes, so each
                // entry has the same column count whether or not the alert is completed.
                attributes.add(new BPMObjectAttributeText( "test" ));
                
                // finishing up..
                obj.setAttributes(attributes);
            }
            else {               
                if (logger.isLogging (111) ) 
                    logger.text(111, "load", "BPMAlert object from AlertsEntry is null" );                        
                // The query succeeded but returned no alert for the key's object ID; this is
                // reported as an error rather than leaving the entry empty.
                throw new BPMException( new String[] { "BPMAlert object from AlertsEntry is null" });
            }                
        } else {    
            if (logger.isLogging (111) ) 
                logger.text(111, "load", "Alerts object is null" );                        
            // A null entry is rejected before any query runs.
            throw new BPMException( new String[] { "Alerts object is null" });
        }
        if (logger.isLogging (111) ) 
            logger.exit(111, "load" ); 
    }    
}
