/*
 * Holds one alert entry in a tree of portlet objects, or acts as the parent that loads all alert
 * entries for one owner. loadChildren runs a query for the owner's new alerts and, if the
 * session's edit settings ask for it, a second query for completed alerts newer than a configured
 * number of days. It wraps each alert in a child entry. populateAlertsTableModel then fills a
 * table model cached in the portlet session from those children, with column titles looked up in a
 * locale bundle. It also stores a yes/no flag saying whether any alerts exist. render draws an
 * entry's first attribute as a hyperlink, loading the attributes through the descriptor's loader
 * the first time.
 */
package com.ibm.lwp.bpm.portlet.alerts.objects;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.cmd.QueryBPMAlertCommand;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.objects.BPMAlert;
import com.ibm.lwp.bpm.portlet.alerts.AlertsConstants;
import com.ibm.lwp.bpm.portlet.alerts.beans.AlertsEditBean;
import com.ibm.lwp.bpm.portlet.alerts.objectdescriptors.AlertsEntryDescriptor;
import com.ibm.lwp.bpm.portlet.alerts.objects.util.AlertsUtil;
import com.ibm.lwp.bpm.portlet.alerts.objectviews.AlertsTableView;
import com.ibm.lwp.bpm.ui.BPMAttributeDescriptor;
import com.ibm.lwp.bpm.ui.BPMDescriptorFactory;
import com.ibm.lwp.bpm.ui.BPMObjectAttribute;
import com.ibm.lwp.bpm.ui.BPMObjectDescriptor;
import com.ibm.lwp.bpm.ui.BPMObjectImpl;
import com.ibm.lwp.bpm.ui.BPMObjectKey;
import com.ibm.lwp.bpm.ui.objectattributes.BPMObjectAttributeHyperlinkText;
import com.ibm.lwp.bpm.ui.tablemodel.BaseTableModel;
import com.ibm.portal.ObjectID;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.MissingResourceException;
import java.util.PropertyResourceBundle;

import javax.servlet.jsp.JspWriter;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.struts.util.MessageResources;

/**
 * AlertsEntry object class
 */
public class AlertsEntry extends BPMObjectImpl
{

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, \u00a9 Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    /**
     * Declared before _descriptor on purpose: static fields start in textual order, and
     * loadDescriptor uses logger, so swapping these two lines would make that call throw a
     * NullPointerException.
     */
    private static Logger logger = LogManager.getLogManager().getLogger(AlertsEntry.class);
    /**
     * Resolved once per class and shared by every instance through getDescriptor and render.
     */
    private static BPMObjectDescriptor _descriptor = loadDescriptor(AlertsEntryDescriptor.class);

    // object attributes (data)
    private ObjectID alertsOwnerOID = null;
    /**
     * The alert this entry wraps; set on child entries built by loadChildren, and left null on the
     * parent entry.
     */
    private BPMAlert alertObject = null;
    /**
     * The owner ID passed to both alert queries; it must be set before loadChildren runs a query.
     */
    private BPMObjectID alertsOwnerBPMOID = null;
    
    /**
     * AlertsEntry constructor
     * 
     * @param alertOID key representing this entry
     */
    public AlertsEntry( BPMObjectKey alertOID )
    {
        // The key identifies the entry; children use a key built from their alert's object ID.
        setKey( alertOID );
    }

    /* (non-Javadoc)
     * @see com.ibm.lwp.bpm.ui.BPMObjectImpl#loadChildren(boolean, org.apache.jetspeed.portlet.PortletRequest)
     */
    public boolean loadChildren( boolean force, PortletRequest request )
    {
        if ( logger.isLogging( 111 ) )
            logger.entry( 111, "loadChildren" );
        
        // When forced, or when no children exist yet, children are replaced by this new empty list
        // before any query runs. A failed query therefore leaves this entry with no children rather
        // than the previous ones.
        ArrayList alertsList = null;
        if (force || getChildren() == null) {
            alertsList = new ArrayList();
            setChildren(alertsList);
        }
        // Completed alerts are added only when the edit bean's value equals TRUE_STRING exactly.
        // This flag and the cutoff below are worked out even when alertsList is null and no query
        // runs.
        boolean showCompletedAlerts = (AlertsEditBean.getInstanceFromSession(request).getShowCompletedAlerts()).equals(AlertsConstants.TRUE_STRING);
        
        // calculate number of days to go back with
        long l_numberOfDays = 0;
        // When completed alerts are not wanted, l_numberOfDays stays 0 and is never used, because
        // only the completed query reads it.
        if (showCompletedAlerts) {
        	String s_numberOfDays = null;
			// This default is replaced either by the parsed config value or by the fallback in the
			// catch block.
			int i_numberOfDays = 5;	// number of days set as default
	        // The day count comes back as a string and is parsed below.
	        s_numberOfDays = AlertsUtil.readAttributeFromConfig(AlertsConstants.ALERTS_COMPL_NDAYS_ATTRIBUTE, 
				AlertsConstants.DEFAULT_ALERTS_COMPL_NDAYS_ATTRIBUTE, 
				AlertsConstants.DEFAULT_ALERTS_COMPL_NDAYS_VALUE, 
				request);
	        if (logger.isLogging(111))
				logger.text(111,"loadChildren","got number of days from config =" + s_numberOfDays);
	        try
			{
	        	// A non-numeric value such as "abc" throws here, and the catch falls back to the
	        	// default constant.
	        	i_numberOfDays = Integer.parseInt(s_numberOfDays);
			}
			catch (Exception e)
			{
				if (logger.isLogging(111))
					logger.text(111,"loadChildren","invalid format of configured number of days to display completed alerts. Using default value (" 
						+ AlertsConstants.DEFAULT_ALERTS_COMPL_NDAYS_VALUE + ")");
				e.printStackTrace();
				// The fallback parse expects DEFAULT_ALERTS_COMPL_NDAYS_VALUE to hold an integer
				// string.
				i_numberOfDays = Integer.parseInt(AlertsConstants.DEFAULT_ALERTS_COMPL_NDAYS_VALUE);
			}
			// calculate the cut-off time in milliseconds (start of the day, minus the number of days)
			java.util.GregorianCalendar calendar = new GregorianCalendar();
			// Zeroing hour, minute, second and millisecond moves the calendar to local midnight
			// today, so the cutoff falls on a day boundary whatever the current time.
			calendar.set(Calendar.HOUR_OF_DAY, 0);
			calendar.set(Calendar.MINUTE, 0);
			calendar.set(Calendar.SECOND, 0);
			calendar.set(Calendar.MILLISECOND, 0);
			// Example: at 14:30 on the 20th with 5 days, the calendar becomes midnight at the
			// start of the 15th. A value of 0 keeps today's midnight, and a negative value moves
			// the cutoff into the future.
			calendar.add(Calendar.DATE,i_numberOfDays*-1);
	        Date myDate = calendar.getTime();
	        // Despite its name, this is an epoch millisecond timestamp: one millisecond before the
	        // computed midnight, so alerts created exactly at midnight still pass a strictly-later
	        // comparison.
	        l_numberOfDays = myDate.getTime() - 1;
	        if (logger.isLogging(111))
				logger.text(111,"loadChildren","l_numberOfDays=" + l_numberOfDays);
        }
        
        // if necessary, call command to get list of alert objects
        if (alertsList != null)
        {
            try
            {
                // Each query follows the same order: reset, set the mode, set that mode's
                // criteria, then execute.
                QueryBPMAlertCommand alertQ = new QueryBPMAlertCommand();
                alertQ.reset();
                alertQ.setMode(QueryBPMAlertCommand.FIND_MODE_OWNER_OID_AND_STATE);
                // The query uses the BPM owner ID; the portal ObjectID from getAlertsOwnerOID
                // appears only in log text.
                alertQ.setOwner_OID(getAlertsOwnerBPMOID());
                alertQ.setState(BPMAlert.STATE_NEW);
                if ( logger.isLogging( 111 ) )
                    logger.text( 111, "loadChildren", "alertQ.ready ? =" + alertQ.isReadyToCallExecute());
                alertQ.execute();
                
                ArrayList arrayAlerts = new ArrayList();
                // A status of 1 counts as success. Any other value returns false and leaves the
                // children as the empty list installed above.
                if ( alertQ.getExecuteStatus() == 1 )
                {
                    if ( logger.isLogging( 111 ) )
                        logger.text( 111, "loadChildren", "command to get alerts is OK" );
                    // save output from query  
                    List alerts = alertQ.getAlerts();
                    if (alerts!=null){
                    	// Only the new-state alerts are sorted by date; completed alerts are added
                    	// after them in the order the query returns.
                    	arrayAlerts.addAll(AlertsUtil.sortAlertsByDate(alerts));
                    }
                    
                    if ( logger.isLogging( 111 ) )
                        logger.text( 111, "loadChildren", "ACTIVE alerts query: got alerts size=> " + arrayAlerts.size());
                    
                    // get all the "completed" alerts if requested
                    if (showCompletedAlerts){
                    	if ( logger.isLogging( 111 ) )
                            logger.text( 111, "loadChildren", "going to get COMPLETED alerts for ownerOID=" + getAlertsOwnerOID());
                    	// The same command instance is reused, so it is reset and fully
                    	// reconfigured before the second execute.
                    	alertQ.reset();
                    	alertQ.setMode(QueryBPMAlertCommand.FIND_MODE_OWNER_OID_AND_STATE_AND_TIME);
                    	alertQ.setOwner_OID(getAlertsOwnerBPMOID());
                    	alertQ.setState(BPMAlert.STATE_COMPLETED);
                    	// Only completed alerts after the midnight cutoff worked out above are
                    	// requested.
                    	alertQ.setTime(l_numberOfDays);
                        if ( logger.isLogging( 111 ) )
                            logger.text( 111, "loadChildren", "COMPLETED alerts query: alertQ.ready ? =" + alertQ.isReadyToCallExecute());
                        alertQ.execute();
                        if ( alertQ.getExecuteStatus() == 1 )
                        {
                        	if ( logger.isLogging( 111 ) )
                                logger.text( 111, "loadChildren", "command to get complete alerts is OK" );
                        	// save output from query
                        	ArrayList complAlerts = (ArrayList) alertQ.getAlerts();
                        	//add elements to arrayAlerts
                        	if (complAlerts!=null && complAlerts.size()>0){
                        		if ( logger.isLogging( 111 ) )
                                    logger.text( 111, "loadChildren", "adding retrieved Completed alerts to result list, size=" + complAlerts.size() );
                        		// Completed alerts go after all new alerts, so new alerts always
                        		// come first in the child list.
                        		arrayAlerts.addAll(complAlerts);
                        	}
                        	else
                            {
                        		if ( logger.isLogging( 111 ) )
                                    logger.text( 111, "loadChildren", "there are no complete alerts for this user" );
                            }
                        	
                        }
                        else
                        {
                        	if ( logger.isLogging( 111 ) )
                            {
                                logger.text( 111, "loadChildren", "Error (command NOT OK) occurred after calling QueryBPMAlertCommand.execute() for complete alerts: " + alertQ.getException() );
                                logger.exit( 111, "loadChildren", false );
                            }
                            // A failed completed query also discards the new alerts already
                            // fetched, because nothing has been added to alertsList yet.
                            return false;
                        }

                    }
                    
                    if ( logger.isLogging( 111 ) )
                        logger.text( 111,"loadChildren", "all retrieved alerts size=> " + arrayAlerts.size());
                    
                    // This is the MessageResources for Alerts
                    MessageResources resources_alerts = MessageResources.getMessageResources(AlertsConstants.ALERTS_RESOURCE_FILE);
                    MessageResources resources_alerts_mr = MessageResources.getMessageResources(AlertsConstants.ALERTS_RESOURCE_FILE);
                    
                    // get "Mark as Complete" and "Launch Object" strings (language dependent)
                    String s_temp = resources_alerts_mr.getMessage(request.getLocale(), "wbpm.portlet.navigator.alerts.markCompleted");
                    String s_launchObject = resources_alerts_mr.getMessage(request.getLocale(), "wbpm.portlet.navigator.alerts.launchObject");
                    // Children are added in the order of arrayAlerts, and the table model later
                    // shows them in this order.
                    for (int k=0; k<arrayAlerts.size(); k++)
                    {
                        BPMAlert alert = (BPMAlert) arrayAlerts.get(k);
                        int i_numberOfLinks = 0;
                        if (logger.isLogging(111))
                            logger.text( 111, "loadChildren", "alert time=" + DateFormat.getTimeInstance(DateFormat.LONG).format(alert.getCreated()));
                        
                        // The child's key comes from the alert's own object ID, so each child can
                        // be loaded and rendered on its own.
                        BPMObjectKey alertChildKey = BPMObjectKey.getBPMObjectKey(alert.getObjectID());
                        // create AlertsEntry child object for each alert
                        AlertsEntry alertsEntry = new AlertsEntry( alertChildKey );
                        // Stored before the subject lookup, so the child holds its alert whatever
                        // the lookup returns.
                        alertsEntry.setAlertObject(alert);

                        // try to get the subject string for the given alert from the resource bundle
                        String subjectToDisplay = AlertsConstants.EMPTY_STRING;
                        boolean b_specificTitle = false;
                        if (alert != null)
                        {
                        	// The subject is a message key in the alerts resource file, not
                        	// display text.
                        	String key = alert.getSubject_Key();
                        	if (alert.getState()==BPMAlert.STATE_COMPLETED){
                        		// alert is completed
                        		b_specificTitle = true;                        		
                        	}                        	

                        	if (alert.getSubject_Parameter_Values() != null){
                        		// Stored parameter values become a String array that fills the
                        		// placeholders of the localized subject message.
                        		String[] s_subjectParms = AlertsUtil.getAlertParametersStringArray(alert.getSubject_Parameter_Values());
                        		subjectToDisplay = resources_alerts.getMessage(request.getLocale(), key, s_subjectParms);
                        	}                    
                            else
                            	subjectToDisplay = resources_alerts.getMessage(request.getLocale(), key);
                            if ( logger.isLogging( 111 ) )
                                logger.text( 111, "loadChildren", "subject is =" + subjectToDisplay );
                        }
                        else
                        {
                            if ( logger.isLogging( 111 ) )
                                logger.text( 111, "loadChildren", "BPMAlert object from AlertsEntry is null" );
                        }

                        // The parent link ties each child to the entry that loaded it.
                        alertsEntry.setParent(this);
                        alertsList.add(alertsEntry);
                    }// end 'loop through alert objects'
                }
                else
                {
                    // error occurred in command
					if (logger.isLogging(111))
					{
						logger.text(111,"loadChildren","Error (command NOT OK) occurred after calling QueryBPMAlertCommand.execute(): "+alertQ.getException());
						logger.exit( 111, "loadChildren", false);
					}
                    return false;
                }

            }
            catch ( WBPMCommandException alertQexc )
            {
                // A command exception ends the load with false; the children stay as the empty
                // list set before the query.
                alertQexc.printStackTrace();
                // if WBPMCommandException thrown here, interrupt execution as well
				if (logger.isLogging(111))
				{
					logger.text(111,"loadChildren","WBPMCommandException occurred: "+alertQexc.getMessage());
					logger.exit( 111, "loadChildren", false);
				}
                return false;
            }

        }
        if (logger.isLogging(111))
			logger.exit( 111, "loadChildren",true);
        // Also returned when no reload was needed and the existing children were kept.
        return true;
    }
    
    
    /**
     * Builds column titles from the alerts table view and fills the session table model from this
     * entry's children. This expects loadChildren to have run first.
     */
    public void populateAlertsTableModel(PortletRequest request){
    	if (logger.isLogging(111)){
    		logger.entry(111,"populateAlertsTableModel");
    	}
    	// Passing false means no new portlet session is created, so a session must already exist
    	// when this is called.
    	PortletSession ps = request.getPortletSession(false);
    	BaseTableModel tm = null;
    	List titleList = null;
    	
    	// The table model is cached under ALERTS_TABLEMODEL_KEY and reused on later requests.
    	tm = (BaseTableModel) ps.getAttribute( AlertsConstants.ALERTS_TABLEMODEL_KEY );
        titleList = new ArrayList();
        AlertsTableView alertsView = new AlertsTableView();
        if (logger.isLogging(111))
			logger.text(111,"populateAlertsTableModel","alertsView=" + alertsView);
        if (alertsView != null)
        {
        	PropertyResourceBundle defaultResBundle = null;
        	try
        	{
        		// The bundle is chosen by the request's locale. If loading fails, defaultResBundle
        		// stays null and every title falls back to its key.
        		defaultResBundle = (PropertyResourceBundle) PropertyResourceBundle
					.getBundle(AlertsConstants.ALERTS_RESOURCES_FILE, request.getLocale());
        	}
        	catch(Exception e)
        	{
        		if (logger.isLogging(111))
                    logger.text(111,"populateAlertsTableModel","Exception trying to get Resource Bundle instance. " + AlertsConstants.ALERTS_RESOURCES_FILE);
        		e.printStackTrace();
        	}
        	if (logger.isLogging(111))
                logger.text(111,"populateAlertsTableModel","getting resource bundle=[" + AlertsConstants.ALERTS_RESOURCES_FILE + "], =>" + defaultResBundle);
        	List descriptorAttributes = alertsView.getViewAttributes();
        	if (logger.isLogging(111))
        		logger.text(111,"populateAlertsTableModel","descriptor attributes size=" + descriptorAttributes.size());
        	// One title per view attribute, in view order, so titles line up with the columns the
        	// model fills.
        	for (int k=0;k<descriptorAttributes.size();k++){
        		// the default value for the title to display is the same as the resource file key  
        		String s_attributeKey = ((BPMAttributeDescriptor) descriptorAttributes.get(k)).getName();
        		if ( logger.isLogging( 111 ) )
                    logger.text( 111, "populateAlertsTableModel", "got attribute key=" + s_attributeKey );
        		String result = "";
        		// make sure the file key is NOT an empty string, only then get the string from resource bundle 
        		if (s_attributeKey!=null && !s_attributeKey.trim().equals(AlertsConstants.EMPTY_STRING)){
        			if (defaultResBundle!=null){
        				try {
        					result = defaultResBundle.getString(s_attributeKey);
        				} catch (MissingResourceException e) {
        					// Example: a key "subject" missing from the bundle becomes null here
        					// and then uses "subject" itself as its title.
        					result = null;
        				}
        				if ( logger.isLogging( 111 ) )
                            logger.text( 111, "populateAlertsTableModel", "nlsstring=" + result );
        				if (result==null)
        					result = s_attributeKey;
        			}
        			// the resource bundle could not load, so we'll use the same key as title
        			else{
        				result = s_attributeKey;
        			}
        		}
        		titleList.add(result);
        	}
        }

        if ( logger.isLogging( 111 ) )
            logger.text( 111, "populateAlertsTableModel", "titleList=" + titleList );
        // Titles take effect only when the model is first created; later calls, even in another
        // locale, keep the first titles.
        if (tm==null){
        	tm = new BaseTableModel(titleList);
        	ps.setAttribute( AlertsConstants.ALERTS_TABLEMODEL_KEY, tm);                    	
        }
        // Clearing before filling stops rows from earlier requests from piling up in the reused
        // model.
        tm.clear();
        if (logger.isLogging(111))
            logger.text(111,"populateAlertsTableModel","children is null? =>" + (getChildren()==null));
        // With no children the model stays empty, and the flag below becomes "no".
        if (getChildren()!=null && getChildren().size()>0){
        	if (logger.isLogging(111))
                logger.text(111,"populateAlertsTableModel","calling btm.populateTableModel(), children size is " + getChildren().size());
        	tm.populateTableModel(null, getChildren().iterator());
        }
        
        // after populating the table model, store in the session whether any alerts exist
        if(tm.getRowCount()>0){
        	// The flag goes into the request's session, not the portlet session fetched above, as
        	// the strings "yes" or "no".
        	request.getSession().setAttribute(AlertsConstants.ALERTS_EXISTENCE_KEY, "yes");
        }
        else{
        	request.getSession().setAttribute(AlertsConstants.ALERTS_EXISTENCE_KEY, "no");
        }
        
        if (logger.isLogging(111))
    		logger.exit(111,"populateAlertsTableModel");
    }
    
    /*******************************************
     Helper methods for object behaviour
     *******************************************/
    
    /**
     * Load descriptor helper method called from static initializer
     * @param descriptorClass descriptor class to load
     * @return descriptor
     */
    private static BPMObjectDescriptor loadDescriptor( Class descriptorClass )
    {
        if ( logger.isLogging( 111 ) )
            logger.entry( 111, "loadDescriptor" );

        // Called from the static field initializer, so this runs once when the class is loaded.
        BPMObjectDescriptor descriptor = BPMDescriptorFactory.getObjectDescriptor( descriptorClass);

        if ( logger.isLogging( 111 ) )
            logger.exit( 111, "loadDescriptor", descriptor );

        return descriptor;
    }

    /**
     * @return Returns the alertsOwnerOID.
     */
    public ObjectID getAlertsOwnerOID()
    {
        // Not used by the alert queries; loadChildren only writes it into log messages.
        return alertsOwnerOID;
    }
    /**
     * @param pOID The alertsOwnerOID to set.
     */
    public void setAlertsOwnerOID( ObjectID pOID )
    {
        this.alertsOwnerOID = pOID;
    }
    
    /**
     * @return Returns the alert Object
     */
    public BPMAlert getAlertObject()
    {
        return alertObject;
    }

    /**
     * @param pAlertObject
     *            The alert object to set.
     */
    public void setAlertObject( BPMAlert pAlertObject )
    {
        this.alertObject = pAlertObject;
    }

    /**
     * Returns the descriptor loaded for alerts entries
     */
    public BPMObjectDescriptor getDescriptor() {
        // Every instance returns the same static descriptor, loaded when the class was
        // initialized.
        return _descriptor;
    }

    /**
     * Override BPMObjectImpl to handle rendering the Alerts Link
     */
    public void render( PortletRequest request, JspWriter out, String markupType )
    {
        if ( logger.isLogging( 111 ) )
            logger.entry( 111, "render" );

        try
        {
            // get or make the attribute
            BPMObjectAttribute attr = getAttribute( 0 );
            if ( attr == null )
            {
                // When attribute 0 is missing, the loader named by the descriptor's load class
                // fills this object's attributes from its key, and then the lookup is tried again.
                BPMDescriptorFactory.getObjectLoader( _descriptor.getLoadClass() ).load( request, this, this.getKey() );
                attr = getAttribute( 0 );
            }

            // For alerts links, we use Hyperlink attributes only. 
            if ( ( attr instanceof BPMObjectAttributeHyperlinkText ) && ( attr != null ) )
            {
                // now render
                if ( markupType != null )
                {
                    ( (BPMObjectAttributeHyperlinkText) attr ).render( request, out, markupType );
                }
                else
                {
                    // Without a markup type, only the link text is printed, with no link markup.
                    out.print( ( (BPMObjectAttributeHyperlinkText) attr ).getText() );
                }
            }

        }
        catch ( Exception e )
        {
            if ( logger.isLogging( 111 ) )
                logger.text( 111, "render", "Exception occurred: " + e.getMessage() );

            // Errors from loading or writing are logged and swallowed, so a failed render outputs
            // nothing and does not stop the page.
            e.printStackTrace();
        }
        if ( logger.isLogging( 111 ) )
            logger.exit( 111, "render" );
    }

    /**
     * @return Returns the alertsOwnerBPMOID.
     */
    public BPMObjectID getAlertsOwnerBPMOID()
    {
        return alertsOwnerBPMOID;
    }
    
    /**
     * @param pOID The alertsOwnerBPMOID to set.
     */
    public void setAlertsOwnerBPMOID( BPMObjectID pOID )
    {
        // Must be set on the parent entry before loadChildren runs a query, since both queries
        // read this value.
        this.alertsOwnerBPMOID = pOID;
    }
}
