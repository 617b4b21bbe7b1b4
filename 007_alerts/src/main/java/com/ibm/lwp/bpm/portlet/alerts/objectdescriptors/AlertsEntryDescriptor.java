/*
 * Builds the descriptor for alert entries. The attribute list is taken from an AlertsTableView,
 * AlertsEntryLoader is registered as the class that fills entries with values, and the action list
 * is left empty.
 */
package com.ibm.lwp.bpm.portlet.alerts.objectdescriptors;

import com.ibm.lwp.bpm.portlet.alerts.objectloaders.AlertsEntryLoader;
import com.ibm.lwp.bpm.portlet.alerts.objectviews.AlertsTableView;
import com.ibm.lwp.bpm.ui.BPMObjectDescriptorImpl;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Descriptor definition for AlertsEntry
 */
public class AlertsEntryDescriptor extends BPMObjectDescriptorImpl {    
    
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, © Copyright IBM Corp. 2004 - 2007" +
    " - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; 
    // Alerts Logger
    private static Logger logger = LogManager.getLogManager().getLogger( AlertsEntryDescriptor.class );                                                    
 
    /**
     * Constructor
     */
    public AlertsEntryDescriptor(){
        if( logger.isLogging( 111 ) ) {
            logger.entry( 111, "AlertsEntryDescriptor" );
        }        
        // attributes are taken from the alerts table view
        AlertsTableView alertstableview = new AlertsTableView();
        // Because the descriptor reuses the view's attribute list, the attribute set it declares
        // is the one that view defines.
        List attributes = alertstableview.getViewAttributes();
        setAttributes(attributes);          
        setLoadClass(AlertsEntryLoader.class);         
        // An empty list, rather than null, gives the entries no actions.
        setActions(new ArrayList());                   
        if( logger.isLogging( 111 ) )
            logger.exit( 111, "AlertsEntryDescriptor" );
    }
    
}
