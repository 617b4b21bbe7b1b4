/*
 * Describes the audit trail object to the BPM UI layer by configuring inherited descriptor state
 * in its constructor. Five attribute descriptors are fetched from BPMDescriptorFactory by class:
 * date-time of change, changed by, what was changed, value before and value after. Each non-null
 * one is appended in that order and the list is passed to setAttributes. BPMObjectLoaderAuditTrail
 * is then set as the load class and an empty action list is set.
 */
package com.ibm.lwp.bpm.portlet.scorecard.execution.objectdescriptor;

import com.ibm.lwp.bpm.ui.BPMAttributeDescriptor;
import com.ibm.lwp.bpm.ui.BPMDescriptorFactory;
import com.ibm.lwp.bpm.ui.BPMObjectDescriptorImpl;

import java.util.ArrayList;
import java.util.List;

public class BPMObjectDescriptorAuditTrail extends BPMObjectDescriptorImpl {

    static final private String COPYRIGHT = 
        "Licensed Materials - Property of IBM, 5724-S28, " + "\u00A9" +  //$NON-NLS-1$ //$NON-NLS-2$
            " Copyright IBM Corp. 2004 - 2007 - All Rights reserved. " + //$NON-NLS-1$
            "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
            "Contract with IBM Corp."; //$NON-NLS-1$

    /**
     * Default constructor
     */
    public BPMObjectDescriptorAuditTrail() {
  
        // Define the attributes for the Audit Trail
        List<BPMAttributeDescriptor> attributeList = new ArrayList<BPMAttributeDescriptor>(5);
        
        // Each lookup below follows the same pattern: fetch by descriptor class, then append only
        // if the factory returned a descriptor.
        BPMAttributeDescriptor dateTimeOfChangeAttribute = BPMDescriptorFactory.getAttributeDescriptor(
                com.ibm.lwp.bpm.portlet.scorecard.execution.attribute.BPMAttributeDescriptorDateTimeOfChange.class);
        // Skipping nulls keeps the list free of gaps; if only the value-before lookup fails, the
        // list has four entries, with value after directly following what was changed.
        if (dateTimeOfChangeAttribute != null) {
            attributeList.add(dateTimeOfChangeAttribute);
        }
        
        BPMAttributeDescriptor changedByAttribute = BPMDescriptorFactory.getAttributeDescriptor(
                com.ibm.lwp.bpm.portlet.scorecard.execution.attribute.BPMAttributeDescriptorChangedBy.class);
        if (changedByAttribute != null) {
            attributeList.add(changedByAttribute);
        }
        
        BPMAttributeDescriptor whatWasChangedAttribute = BPMDescriptorFactory.getAttributeDescriptor(
                com.ibm.lwp.bpm.portlet.scorecard.execution.attribute.BPMAttributeDescriptorWhatWasChanged.class);
        if (whatWasChangedAttribute != null) {
            attributeList.add(whatWasChangedAttribute);
        }
        
        BPMAttributeDescriptor valueBeforeAttribute = BPMDescriptorFactory.getAttributeDescriptor(
                com.ibm.lwp.bpm.portlet.scorecard.execution.attribute.BPMAttributeDescriptorValueBefore.class);
        if (valueBeforeAttribute != null) {
            attributeList.add(valueBeforeAttribute);
        }
        
        BPMAttributeDescriptor valueAfterAttribute = BPMDescriptorFactory.getAttributeDescriptor(
                com.ibm.lwp.bpm.portlet.scorecard.execution.attribute.BPMAttributeDescriptorValueAfter.class);
        if (valueAfterAttribute != null) {
            attributeList.add(valueAfterAttribute);
        }
        
        // Called once after all five lookups, so the superclass gets the final list, which is
        // empty if every lookup returned null.
        this.setAttributes(attributeList); 
        
        // Set the Loader for loading all objects of this descriptor:
        this.setLoadClass(com.ibm.lwp.bpm.portlet.scorecard.execution.objectloader.BPMObjectLoaderAuditTrail.class);
  
        // Set empty Actions List
        setActions(new ArrayList<>());
        
    }
}
