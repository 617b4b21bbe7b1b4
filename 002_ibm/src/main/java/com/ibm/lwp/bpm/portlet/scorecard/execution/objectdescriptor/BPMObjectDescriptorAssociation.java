/*
 * Describes the association object to the BPM UI layer, configuring inherited descriptor state in
 * the constructor. Objective and perspective attribute descriptors are fetched from
 * BPMDescriptorFactory by class and appended in that order when non-null. The list is passed to
 * setAttributes, BPMObjectLoaderAssociation becomes the load class, and the action list is set
 * empty.
 */
package com.ibm.lwp.bpm.portlet.scorecard.execution.objectdescriptor;

import com.ibm.lwp.bpm.ui.BPMAttributeDescriptor;
import com.ibm.lwp.bpm.ui.BPMDescriptorFactory;
import com.ibm.lwp.bpm.ui.BPMObjectDescriptorImpl;

import java.util.ArrayList;
import java.util.List;

public class BPMObjectDescriptorAssociation extends BPMObjectDescriptorImpl {

    static final private String COPYRIGHT = 
        "Licensed Materials - Property of IBM, 5724-S28, " + "\u00A9" +  //$NON-NLS-1$ //$NON-NLS-2$
            " Copyright IBM Corp. 2004 - 2007 - All Rights reserved. " + //$NON-NLS-1$
            "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
            "Contract with IBM Corp."; //$NON-NLS-1$

    /**
     * Default constructor
     */
    public BPMObjectDescriptorAssociation() {
  
        // Define the attributes for the Association object
        List<BPMAttributeDescriptor> attributeList = new ArrayList<BPMAttributeDescriptor>(2);
        
        BPMAttributeDescriptor objectiveAttribute = BPMDescriptorFactory.getAttributeDescriptor(
                com.ibm.lwp.bpm.portlet.scorecard.execution.attribute.BPMAttributeDescriptorObjective.class);
        // A null lookup is left out, so the list may hold one or zero descriptors; with only the
        // perspective descriptor available, it holds just that one.
        if (objectiveAttribute != null) {
            attributeList.add(objectiveAttribute);
        }
        
        BPMAttributeDescriptor perspectiveAttribute = BPMDescriptorFactory.getAttributeDescriptor(
                com.ibm.lwp.bpm.portlet.scorecard.execution.attribute.BPMAttributeDescriptorPerspective.class);
        if (perspectiveAttribute != null) {
            attributeList.add(perspectiveAttribute);
        }
        // Set after both lookups, so the objective-before-perspective order is fixed.
        this.setAttributes(attributeList); 
        
        // Set the Loader for loading all objects of this descriptor:
        this.setLoadClass(com.ibm.lwp.bpm.portlet.scorecard.execution.objectloader.BPMObjectLoaderAssociation.class);
          
        // Set empty Actions List
        setActions(new ArrayList<>());
        
    }
}
