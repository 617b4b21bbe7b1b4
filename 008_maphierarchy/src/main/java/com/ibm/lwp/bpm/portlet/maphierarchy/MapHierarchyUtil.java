package com.ibm.lwp.bpm.portlet.maphierarchy;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.cmd.QueryBPMHierarchyCommand;
import com.ibm.lwp.bpm.cmd.QueryBPMLabelCommand;
import com.ibm.lwp.bpm.cmd.UpdateBPMHierarchyCommand;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.cmd.comp.member.BPMMemberUtils;
import com.ibm.lwp.bpm.label.LabelManager;
import com.ibm.lwp.bpm.label.LocaleHandler;
import com.ibm.lwp.bpm.label.exception.InitializeException;
import com.ibm.lwp.bpm.objects.BPMHierarchy;
import com.ibm.lwp.bpm.objects.BPMLabel;
import com.ibm.portal.WpsException;
import com.ibm.portal.puma.MemberNotFoundException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.User;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.MessageCode;

import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * A class that provide access methods for Hierarchies in a portlet
 */
public class MapHierarchyUtil {


    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-S28, \251 Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";



	/**
	 * Every helper below logs through this logger at level 111.
	 */
	private static Logger logger = (LogManager.getLogManager()).getLogger(MapHierarchyUtil.class);



    /**
     * Gates debug(); print() still checks the log level after this.
     */
    private static boolean DEBUG = true;

    /**
     * Created on first use by getaLabel or getLabel(Locale, ResourceBundle, String), then shared
     * by all calls.
     */
    private static LabelManager labelManager = null;

    /**
     * update BPMHierarchy orderby information using PK BPMObjectID.
     * @throws WBPMCommandException 
     */
    public static void updateOrder (BPMObjectID obj, int order, PortletRequest pRequest) throws WBPMCommandException
    {
        String METHOD_NAME = "updateOrder";
        UpdateBPMHierarchyCommand updateHierarchyCommand = null;
        updateHierarchyCommand = new UpdateBPMHierarchyCommand();
        updateHierarchyCommand.setObjectID(obj);
        updateHierarchyCommand.setOrder(order);
        // The request's user must be a User, or the cast throws.
        updateHierarchyCommand.setUser((User) pRequest.getUser());
        
        if (updateHierarchyCommand.isReadyToCallExecute()) {
            updateHierarchyCommand.execute();
            if (updateHierarchyCommand.getExecuteStatus() == 1) {
                print (logger, METHOD_NAME, "Row Ordering update");
            }
        }	
    }
	
    /**
     * findByOID: Retrieve a single Bpm Hierarchy entity from the DB by it's PK OID
     */
    public static BPMHierarchy findByOID (BPMObjectID obj, PortletRequest pRequest)
    {
        BPMHierarchy hierarchy = null;
        print(logger, "findByOID", "Starting");
        try
        {
            QueryBPMHierarchyCommand cmd = new QueryBPMHierarchyCommand();
            cmd.setMode(QueryBPMHierarchyCommand.FIND_MODE_OBJECTID);
            cmd.setObjectID(obj);
            cmd.execute();
            if (cmd.getExecuteStatus() == 1)
            {
                hierarchy = cmd.getHierarchy();
            }	
        }
        catch (WBPMCommandException e)
        {
            WpsException wpsMessage = new WpsException(MapHierarchyMessages.TEMPORARY);
            pRequest.setAttribute(MapHierarchyConstants.STATUS_MESSAGE,wpsMessage); 		
            e.printStackTrace();
        }
        print(logger, "findByOID", "Returned Attribute=" + (hierarchy == null ? null : hierarchy.getAttribute_Unit_Name()));					
    	
        return hierarchy;	
    }

    /**
     * findLabelByOID: Retrieve a single label entity from the DB by it's PK OID
     */
    public static BPMLabel findLabelByOID (BPMObjectID obj,  PortletRequest pRequest)
    {
        BPMLabel label = null;
        try
        {
            QueryBPMLabelCommand cmd = new QueryBPMLabelCommand();
            cmd.setMode(QueryBPMLabelCommand.FIND_MODE_OBJECTID);
            cmd.setObjectID(obj);
            cmd.execute();
            if (cmd.getExecuteStatus() == 1)
            {
                label = cmd.getLabel();
            }
        }
        catch (WBPMCommandException e)
        {
            WpsException wpsMessage = new WpsException(MapHierarchyMessages.TEMPORARY);
            pRequest.setAttribute(MapHierarchyConstants.STATUS_MESSAGE, wpsMessage); 		
            e.printStackTrace();
        }
        return label;
    }

    /**
     * findLabelByKey: Retrieve a single label entity from the DB by its key and the request locale
     */
    public static BPMLabel findLabelByKey (String key, PortletRequest request)
    {
        print(logger, "findLabelByKey", "!!!! (" + key + ")");	
        BPMLabel label = null;
        try
        {
            QueryBPMLabelCommand cmd = new QueryBPMLabelCommand();

            // Only the request's language is passed on; LocaleHandler supplies the locale used.
            Locale locl = LocaleHandler.getLocale(request.getLocale().getLanguage());
            // For a locale with language en and country US this gives "en_US". With no country it
            // gives "en_".
            String lang = locl.getLanguage() + "_" + locl.getCountry();
            cmd.setMode(QueryBPMLabelCommand.FIND_MODE_LABEL_KEY_AND_LOCALE);
            cmd.setLabel_Key(key);	
            print(logger, "findLabelByKey", "LANGUAGE = "+ lang);	
            cmd.setLocale(lang);
            cmd.execute();
            if (cmd.getExecuteStatus() == 1)
            {		
                label = cmd.getLabel();
                if (label == null)
                {
                    WpsException wpsMessage = new WpsException(MapHierarchyMessages.TEMPORARY);
                    request.setAttribute(MapHierarchyConstants.STATUS_MESSAGE, wpsMessage);
                }
            }
        }	
        catch (WBPMCommandException e)
        {
            WpsException wpsMessage = new WpsException(MapHierarchyMessages.TEMPORARY);
            request.setAttribute(MapHierarchyConstants.STATUS_MESSAGE, wpsMessage); 		
            e.printStackTrace();
        }		
        print(logger, "findLabelByKey", "Returned Label=" + (label == null ? null : label.getLabel_Key()));					
	
        return label;
    }


    /**
     * findWMMAttributes: Retrieve all attributes defined in WMM.
     */
    public static List findWMMAttributes (PortletRequest pRequest)
    {
        List attributeList = null;
	
        try
        {
            attributeList = BPMMemberUtils.getAllDefinedAttributesFromWMM();
        }
        catch (DataBackendException dbe)
        {
            WpsException wpsMessage = new WpsException(MapHierarchyMessages.TEMPORARY);
            pRequest.setAttribute(MapHierarchyConstants.STATUS_MESSAGE, wpsMessage); 		
            dbe.printStackTrace()	;	
        }
        print(logger, "findWMMAttributes", "Returned Attribute List size="+ (attributeList == null ? 0 : attributeList.size()));					
	
        return attributeList;
    }

    /**
     * updateHierarchyAttribute: Update the passed in Hiearchy attribute in the DB
     */
    public static void updateHierarchyAttribute (BPMHierarchy attribute, BPMLabel label, PortletRequest pRequest)
    { 
        UpdateBPMHierarchyCommand updateCmd = null;
        try
        {	
            updateCmd = new UpdateBPMHierarchyCommand();
            updateCmd.setObjectID(attribute.getObjectID());
            updateCmd.setHierarchyAttribute(attribute.getAttribute_Hierachy());
            updateCmd.setUnitNameAttribute(attribute.getAttribute_Unit_Name());

            updateCmd.setImage_Small( attribute.getImage_Small() );
            updateCmd.setImage_Large( attribute.getImage_Large() );
            updateCmd.setPrimary( attribute.getPrimary() );
            updateCmd.setAttributeLeafUnitName( attribute.getAttribute_Leaf_Unit_Name() );
            updateCmd.setReadFrom(attribute.getRead_From());
	
            User ouser = (User) pRequest.getUser();
            print(logger, "updateHierarchyAttribute", "USER ----- USER="+ouser.getCommonName());
            updateCmd.setUser(ouser);			
            print(logger, "updateHierarchyAttribute", "@@@@@ ----- attribute.getAttribute_Hierachy()=" + attribute.getAttribute_Hierachy());
            print(logger, "updateHierarchyAttribute", "@@@@@ ----- attribute.getAttribute_Unit_Name()=" + attribute.getAttribute_Unit_Name());

            if (updateCmd.isReadyToCallExecute())
            {
                updateCmd.execute();
                if (updateCmd.getExecuteStatus() == 1)
                {
                    if(logger.isLogging(111))
                        logger.text( 111, "execute", "Hierarchy Attribute"+attribute.getAttribute_Hierachy()+ " has been updated for key" + attribute.getLabel_Key() );
                }
                else{
                    print(logger, "updateHierarchyAttribute", "@@@@@ ----- Command NOT OK");
                }
            }
            else{
                // A command that is not ready only logs its missing parameters; no status message
                // is set.
                print(logger, "updateHierarchyAttribute", "@@@@@ ----- getMissingParameters"+updateCmd.getMissingParameters());
            }
        }
        catch (MemberNotFoundException mnfe)
        {
            WpsException wpsMessage = new WpsException(MapHierarchyMessages.TEMPORARY);
            pRequest.setAttribute(MapHierarchyConstants.STATUS_MESSAGE, wpsMessage); 		
            mnfe.printStackTrace();		
        }
        catch (WBPMCommandException mnfe)
        {
            WpsException wpsMessage = new WpsException(MapHierarchyMessages.TEMPORARY);
            pRequest.setAttribute(MapHierarchyConstants.STATUS_MESSAGE, wpsMessage); 		
            mnfe.printStackTrace();		
        }
        catch (Exception e)
        {
            WpsException wpsMessage = new WpsException(MapHierarchyMessages.TEMPORARY);
            pRequest.setAttribute(MapHierarchyConstants.STATUS_MESSAGE, wpsMessage); 		
            e.printStackTrace();		
        }
    }	


    /**
     * printInfo: Logs the label key of a Hiearchy attribute and of its label
     */
    public static void printInfo (BPMHierarchy attribute, PortletRequest pRequest)
    {	
        print(logger, "printInfo", "!!!! ----- "+ attribute.getLabel_Key());	
        BPMLabel label = findLabelByKey(attribute.getLabel_Key(), pRequest);
        print(logger, "printInfo", "!!!! ----- LABEL = "+ (label == null ? null : label.getLabel_Key()));	
    }
 
    
    /**
     * addPortalErrorMessageToRequest: The purpose of this method is to create
     * Portal error messages to display to the client browser. These error messages are
     * added to the request and displayed.
     */
    public static void addPortalErrorMessageToRequest(MessageCode message, String param1, String param2,
                                           HttpServletRequest request)
    {
        // Both values go into the array even when null, so the message is built with parameters.
        addPortalErrorMessageToRequest (request, message, new Object []{param1, param2} );
    }
    
    /**
     * addPortalErrorMessageToRequest: The purpose of this method is to create
     * Portal error messages to display to the client browser. These error messages are
     * added to the request and displayed.
     */
    public static void addPortalErrorMessageToRequest(MessageCode message, String param1, HttpServletRequest request)
    {
        addPortalErrorMessageToRequest (request, message, new Object []{param1} );
    }
    
    /**
     * addPortalErrorMessageToRequest: The purpose of this method is to create
     * Portal error messages to display to the client browser. These error messages are
     * added to the request and displayed.
     */
    public static void addPortalErrorMessageToRequest(MessageCode message, HttpServletRequest request)
    {
       // A null array selects the constructor without parameters.
       addPortalErrorMessageToRequest (request, message, null);        
    }
        
    /**
     * addPortalErrorMessageToRequest: The purpose of this method is to create
     * Portal error messages to display to the client browser. These error messages are
     * added to the request and displayed.
     */
    public static void addPortalErrorMessageToRequest(HttpServletRequest request, 
                                               MessageCode message, Object[] parms )
    {	
        if(logger.isLogging(111))
            logger.entry(111, "addPortalErrorMessageToRequest");	

        WpsException wpsMessage = null;
        if (parms == null)
        {
	        // Okay, no parameters to add
	        wpsMessage = new WpsException(message);
        }
        else
        {
	        // Fill up the parameters for the message
	        wpsMessage = new WpsException(message,parms);
        }
        
    	// Set the new message in the request
    	request.setAttribute(MapHierarchyConstants.HIERARCHY_STATUS_MESSAGE,wpsMessage);
    	
        if(logger.isLogging(111))
            logger.exit(111, "addPortalErrorMessageToRequest");	
	}   	


    /**
     * Debugging information
     */
    public static void debug(String className, String methodName, String message)
    {
        // Example: ("A", "b", "msg") logs "A.b(): msg".
        debug(className + "." + methodName + "(): " + message);
    }

	
     /**
     * Debugging information
     */
    public static void debug(String message)
    {
        if (MapHierarchyUtil.DEBUG)
        {
            print(logger, "debug", message);
        }
    }

	
	
    /**
     * Gets the label to the corresponding key
     * @param pRequest
     * @param key
     * @return
     */
    public static String getaLabel(PortletRequest pRequest, String key)
    {
        ResourceBundle res ;
        res = ResourceBundle.getBundle(MapHierarchyConstants.MAPHIERRESOURCES,pRequest.getLocale());
        try
        {
            if (labelManager == null)
                labelManager = LabelManager.getInstance();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return MapHierarchyConstants.UNMAPPED;
        }
        return getLabel(labelManager, res, pRequest.getLocale() , key);
    }

    /**
     * Gets the label to the corresponding key
     * @param labelManager
     * @param res
     * @param locale
     * @param key
     * @return
     */
    public static String getLabel(LabelManager labelManager,ResourceBundle res, Locale locale, String key)
    {
        String value = MapHierarchyConstants.UNMAPPED;
        try
        {
            String temp = labelManager.getLabelByKey(key, locale, res);
            if (temp != null && temp.length() > 0)
                value = temp;
        }
        catch(MissingResourceException e)
        {
            e.printStackTrace();						
        }
        return value;	
    }

    /**
     * Gets the label to the corresponding key
     * @param locale
     * @param res
     * @param key
     * @return
     */
    public static String getLabel(Locale locale, ResourceBundle res, String key)
    {
        String value = null;
        try
        {
            if (labelManager == null)
                labelManager = LabelManager.getInstance();
            value = labelManager.getLabelByKey(key, locale, res);
        }
        catch (InitializeException e)
        {
            value = key;
        }
        return value;
    }

	/**
     * prints the message using logger
     * @param logger
     * @param caller
     * @param message
     */
    public static void print(Logger logger,String caller,String message)
    {
        if(logger.isLogging(111))
            logger.text( 111,caller,message);
    }
	
	
	
}   // end MapHierarchyUtil
