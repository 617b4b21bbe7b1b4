/*
 * Trace-only action: execute logs entry and exit and forwards to the success mapping. It reads
 * neither the request nor the form, so a request handled here changes neither the stored row order
 * nor the session table model.
 */
package com.ibm.lwp.bpm.portlet.maphierarchy.actions;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.struts.action.StrutsAction;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

 public class RowMoveDisAction extends StrutsAction
 {
    
    private static final String COPYRIGHT =  "Licensed Materials - Property of Example Vendor, 5724-S28, © Copyright Example Vendor 2004 - 2007" +
                                             " - All Rights reserved."
                                             + " " + "US Government Users Restricted Rights - Use, duplication or disclosure"
                                             + " " + "restricted by GSA ADP Schedule Contract with Example Vendor."; 
    /**
     * Caches the Class handed to the logger; filled by classForName the first time the logger
     * initializer runs.
     */
    static Class rowMoveDisActionClass;
    private static Logger logger =
           LogManager.getLogManager().getLogger( rowMoveDisActionClass == null ?
                        (rowMoveDisActionClass =
                             RowMoveDisAction.classForName( "com.ibm.lwp.bpm.portlet.maphierarchy.actions.RowMoveDisAction" )) : rowMoveDisActionClass );
 
    /**
     * Constructs class
     */
    public RowMoveDisAction()
    {
    }
 
    /**
     * Touches no session or state, so calling it any number of times has no effect beyond tracing.
     */
    public ActionForward execute( 
            ActionMapping mapping,
            ActionForm form,
            PortletRequest request)
        throws Exception
        {
            String methodName = "execute";
            ActionForward destination = new ActionForward();
    
            if( logger.isLogging( 111 ) )
            {
                logger.entry( 111, 
                              methodName, 
                              mapping.getPath(), 
                              mapping.getName() );
            }
            String keyName = null;
            keyName = "success";
            // Returns whatever findForward gives for success; Struts returns null when the mapping
            // defines no such forward.
            destination = mapping.findForward( keyName );
            
            if( logger.isLogging( 111 ) )
            {
                logger.exit( 111, methodName, destination );
            }

            return destination;
        }
 
        /**
         * Throws NoClassDefFoundError with the lookup failure as cause, so a missing class fails
         * initialization of this action.
         */
        static Class classForName( String s )
        {
            try {
                return Class.forName(s);
            } catch (ClassNotFoundException a) {
                throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(a);
            }
        }
 }
