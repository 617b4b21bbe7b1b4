package com.ibm.lwp.bpm.portlet.scorecard.execution.objectdescriptor;

import com.ibm.lwp.bpm.ui.BPMAttributeDescriptor;
import com.ibm.lwp.bpm.ui.BPMObjectDescriptorImpl;

import java.util.ArrayList;

/**
 * Describes the audit trail table. The attribute list is empty but not null. Objects are loaded by
 * BPMObjectLoaderAuditTrailTable, and there are no actions.
 */
public class BPMObjectDescriptorAuditTrailTable extends BPMObjectDescriptorImpl{

    static final private String COPYRIGHT = 
        "Licensed Materials - Property of IBM, 5724-S28, " + "\u00A9" +  //$NON-NLS-1$ //$NON-NLS-2$
        " Copyright IBM Corp. 2004 - 2007 - All Rights reserved. " + //$NON-NLS-1$
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
        "Contract with IBM Corp."; //$NON-NLS-1$
    
    /**
     * Default constructor
     */
    public BPMObjectDescriptorAuditTrailTable() {
  
        // No attributes
        setAttributes(new ArrayList<BPMAttributeDescriptor>());
        
        // Set the Loader for loading all objects of this descriptor:
        this.setLoadClass(com.ibm.lwp.bpm.portlet.scorecard.execution.objectloader.BPMObjectLoaderAuditTrailTable.class);
  
        // Set empty Actions List
        setActions(new ArrayList<>());
    }

  

}
