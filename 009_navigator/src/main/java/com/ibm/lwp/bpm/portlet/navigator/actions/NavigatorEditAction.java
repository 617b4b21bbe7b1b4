package com.ibm.lwp.bpm.portlet.navigator.actions;

import com.ibm.lwp.bpm.portlet.navigator.NavigatorConstants;
import com.ibm.lwp.bpm.portlet.navigator.NavigatorMessages;
import com.ibm.lwp.bpm.portlet.navigator.beans.NavigatorEditBean;
import com.ibm.lwp.bpm.portlet.navigator.objects.util.NavigatorUtil;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import org.apache.jetspeed.portlet.Portlet;
import org.apache.jetspeed.portlet.PortletData;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletSettings;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessages;

/**
 * <p>This is the action class for the "edit" mode of the Navigator portlet.
 * It stores the configuration attribute "htree_mlevels" in portlet data, which controls how many levels
 * the Navigator tree will display.</p>
 */
public class NavigatorEditAction extends NavigatorBaseAction
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp, 5724-S28, \u00a9 Copyright Example Corp. 2004 - 2007 - "
            + "All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with Example Corp.";
    
    /**  fields for trace handling (categories) */
    private static Logger logger = LogManager.getLogManager().getLogger(NavigatorEditAction.class);

    /**
     * (non-Javadoc)
     * 
     * @see com.ibm.lwp.bpm.portlet.navigator.actions.NavigatorBaseAction#doExecute(org.apache.struts.action.ActionMapping,
     *      org.apache.struts.action.ActionForm, org.apache.jetspeed.portlet.PortletRequest,
     *      org.apache.struts.action.ActionMessages)
     */
    protected ActionForward doExecute(ActionMapping mapping,
                                      ActionForm formBean,
                                      PortletRequest request,
                                      ActionMessages errMessages)
                    throws Exception
    {
        // Every trace call in this method uses the same level 111 and is guarded by isLogging, so
        // message strings are only built when that level is enabled.
        if (logger.isLogging(111))
            logger.entry(111, "doExecute", mapping.getPath(), mapping.getName()); //$NON-NLS-1$

        
        
        ActionForward forwardTo = new ActionForward();
        // A null form bean casts to null and takes the error branch below; a bean of any other
        // type throws ClassCastException here.
        NavigatorEditBean editBean = (NavigatorEditBean) formBean;

        //
        // Get the session edit bean, used to detect whether the number of levels has changed.
        //
        NavigatorEditBean sessionBean = NavigatorEditBean.getInstanceFromSession(request); 

        if (editBean != null)
        {
            // Get the portlet data
            final PortletData portletData = request.getData();
            if (logger.isLogging(111)) {
               logger.text(111, "doExecute", "editBean is not null, portletData = " + portletData); //$NON-NLS-1$ //$NON-NLS-2$
            }

            // Get the portlet settings 
            final PortletSettings portletSettings = request.getPortletSettings();
            if (logger.isLogging(111)) {
                logger.text(111, "doExecute", "PortletSettings = " + portletSettings); //$NON-NLS-1$ //$NON-NLS-2$
             }

            // Cancelling returns before portlet data is written or the session bean refreshed, so
            // the stored configuration stays as it was.
            if (isCancelled(request))
            {
                if (logger.isLogging(111)) {
                   logger.text(111, "doExecute", "action is cancelled, setting ModeModifier to previous mode"); //$NON-NLS-1$ //$NON-NLS-2$
                }
                request.setModeModifier(Portlet.ModeModifier.PREVIOUS);
                forwardTo = mapping.findForward("success"); //$NON-NLS-1$
                return forwardTo;
            }
        
            //
            // Get values from edit form
            //
            String nextNumberOfLevels = null; // to be stored in Portlet Data
            nextNumberOfLevels = editBean.getHtree_mlevels();
            boolean numberOfLevelsHasBeenChanged =  false;
            if ((editBean != null) && (sessionBean != null))
            {
                // Without a session bean the flag stays false, so the value is stored but the tree
                // is not rebuilt. A null level count from the form throws NullPointerException
                // here.
                numberOfLevelsHasBeenChanged =
                    (!editBean.getHtree_mlevels().equals(sessionBean.getHtree_mlevels()));
            }
            
            if (logger.isLogging(111)) {
                logger.text(111, "doExecute", "htree_NumberOfLevels=" + nextNumberOfLevels); //$NON-NLS-1$ //$NON-NLS-2$
             }
            
    
            // set values in portlet data (these get written back to the database)
            portletData.setAttribute(
                NavigatorConstants.HTREE_LEVELS_ATTRIBUTE,
                nextNumberOfLevels);
            portletData.setAttribute(NavigatorConstants.DEFAULT_USER_PICTURE_CTYPE_ATTRIBUTE, editBean.getUser_pictures_ctype());

           // store changes
           if (logger.isLogging(111)) {
              logger.text(111, "doExecute", "calling PortletData.store()"); //$NON-NLS-1$ //$NON-NLS-2$
           }
           // Persists the new value before the session bean is refreshed, which the refresh relies
           // on to pick up the new level count.
           portletData.store();

            //
            // refresh the edit bean kept in the session with the updated
            // attributes from portlet data
            //
            if (logger.isLogging(111))
                logger.text(111, "doExecute", "refreshing session edit bean with latest " + //$NON-NLS-1$ //$NON-NLS-2$
                                                              "config info from portlet data"); //$NON-NLS-1$
            // The level count must be a decimal string such as "3", which becomes 3.
            // Integer.parseInt throws NumberFormatException otherwise, and by then the value is
            // already stored.
            if ( numberOfLevelsHasBeenChanged )
            {
                // Get current hierarchy attributes from request
                String hierarchyMainAttrib = (String) request.getAttribute(NavigatorConstants.WMM_HIERARCHY_ATTRIBUTE_KEY);
                String hierarchyNameAttrib = (String) request.getAttribute(NavigatorConstants.WMM_HIERARCHY_NAMES_KEY);
                if (logger.isLogging(111))
                {
                    logger.text(111, "doExecute", "values from request for hierarchyMainAttrib=" + hierarchyMainAttrib + ", hierarchyNameAttrib=" + hierarchyNameAttrib); //$NON-NLS-1$ //$NON-NLS-2$            
                }
                
                // if null hierarchy, get values from session
                if (hierarchyMainAttrib == null)
                {
                    // The request takes precedence. The session is read only when the request has
                    // no hierarchy, and a value found there is copied into the request.
                    hierarchyMainAttrib = (String) request.getSession().getAttribute(NavigatorConstants.WMM_HIERARCHY_ATTRIBUTE_KEY);
                    if (hierarchyMainAttrib != null)
                    {
                        // set values in request 
                        request.setAttribute(NavigatorConstants.WMM_HIERARCHY_ATTRIBUTE_KEY, hierarchyMainAttrib);
                        // Names are taken from the session only when the main hierarchy also came
                        // from there and the request has no names.
                        if (hierarchyNameAttrib == null)
                        {
                            hierarchyNameAttrib = (String) request.getSession().getAttribute(NavigatorConstants.WMM_HIERARCHY_NAMES_KEY);
                            if (hierarchyNameAttrib != null)
                            {
                                request.setAttribute(NavigatorConstants.WMM_HIERARCHY_NAMES_KEY, hierarchyNameAttrib);
                            }
                        }
                    }
                }
            
               // reset levels to be displayed on navigation tree
               NavigatorUtil.updateNavigationTreeNodes( request, Integer.parseInt(nextNumberOfLevels));  
            }
           // Runs whether or not the level count changed.
           NavigatorEditBean.refreshInstanceFromSession(request);  
            
            // Return to the previous mode
            request.setModeModifier(Portlet.ModeModifier.PREVIOUS);
        }
        else
        {
           if (logger.isLogging(111)) {
              logger.text(111, "doExecute", "Error: NavigatorEditBean is null"); //$NON-NLS-1$ //$NON-NLS-2$
           }
            // Nothing is stored and the mode is not switched back. The error is attached to the
            // request and processing still forwards to "success".
            NavigatorUtil.addPortalErrorMessageToRequest(
                NavigatorMessages.WBPM_NAVIGATOR_PROGRAMMATIC_ERROR,
                "NavigatorEditAction.doExecute(): NavigatorEditBean null",//$NON-NLS-1$
                request);
        }

        forwardTo = mapping.findForward("success"); //$NON-NLS-1$
        if (logger.isLogging(111))
           logger.exit(111, "doExecute", forwardTo); //$NON-NLS-1$
        return forwardTo;
    
    }
}
