/*
 * Describes the actual-value object to the BPM UI layer by filling in inherited descriptor state
 * in its constructor. The constructor asks BPMDescriptorFactory for four attribute descriptors by
 * descriptor class and adds each non-null one to a list in a fixed order: value, date, time, time
 * created. That list goes to setAttributes. BPMObjectLoaderActualValue is then set as the load
 * class and an empty action list is set, so the descriptor is fully configured once construction
 * returns.
 */
package com.ibm.lwp.bpm.portlet.scorecard.execution.objectdescriptor;

import com.ibm.lwp.bpm.ui.BPMAttributeDescriptor;
import com.ibm.lwp.bpm.ui.BPMDescriptorFactory;
import com.ibm.lwp.bpm.ui.BPMObjectDescriptorImpl;

import java.util.ArrayList;
import java.util.List;

public class BPMObjectDescriptorActualValue extends BPMObjectDescriptorImpl{

    static final private String COPYRIGHT = 
        "Licensed Materials - Property of IBM, 5724-S28, " + "\u00A9" +  //$NON-NLS-1$ //$NON-NLS-2$
        " Copyright IBM Corp. 2004 - 2007 - All Rights reserved. " + //$NON-NLS-1$
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
        "Contract with IBM Corp."; //$NON-NLS-1$
    
    /**
     * Default constructor
     */
    public BPMObjectDescriptorActualValue() {
  
        // Define the attributes for the Actual Value object
        List<BPMAttributeDescriptor> attributeList = new ArrayList<BPMAttributeDescriptor>(3);
        
        BPMAttributeDescriptor valueAttribute = BPMDescriptorFactory.getAttributeDescriptor(
                com.ibm.lwp.bpm.portlet.scorecard.execution.attribute.BPMAttributeDescriptorValue.class);
        // Null descriptors are skipped, so a missing one shortens the list instead of leaving a
        // gap; if the date lookup returns null, the list becomes value, time, time created.
        if (valueAttribute != null) {
            attributeList.add(valueAttribute);
        }
        
        BPMAttributeDescriptor dateAttribute = BPMDescriptorFactory.getAttributeDescriptor(
                com.ibm.lwp.bpm.portlet.scorecard.execution.attribute.BPMAttributeDescriptorDate.class);
        if (dateAttribute != null) {
            attributeList.add(dateAttribute);
        }
        
        BPMAttributeDescriptor timeAttribute = BPMDescriptorFactory.getAttributeDescriptor(
                com.ibm.lwp.bpm.portlet.scorecard.execution.attribute.BPMAttributeDescriptorTime.class);
        if (timeAttribute != null) {
            attributeList.add(timeAttribute);
        }

        BPMAttributeDescriptor tcAttribute = BPMDescriptorFactory.getAttributeDescriptor(
                com.ibm.lwp.bpm.portlet.scorecard.execution.attribute.BPMAttributeDescriptorTimeCreated.class);
        if (tcAttribute != null) {
            attributeList.add(tcAttribute);
        }

        // Handed over only after all four lookups, so the list is complete, and empty if every
        // lookup returned null.
        this.setAttributes(attributeList); 
        
        // Set the Loader for loading all objects of this descriptor:
        this.setLoadClass(com.ibm.lwp.bpm.portlet.scorecard.execution.objectloader.BPMObjectLoaderActualValue.class);
  
        // Set empty Actions List
        setActions(new ArrayList<>());
    }
}
