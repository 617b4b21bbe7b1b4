/*
 * Builds the descriptor for a section header. It has one text attribute, whose class is taken from
 * the execution.attribute package rather than the attributes package used by the other
 * descriptors, and the section-header loader class. It registers no actions. Class lookups are
 * cached in static fields after the first successful resolution.
 */
package com.ibm.lwp.bpm.portlet.scorecard.objectdescriptors;

import com.ibm.lwp.bpm.ui.BPMAttributeDescriptor;
import com.ibm.lwp.bpm.ui.BPMDescriptorFactory;
import com.ibm.lwp.bpm.ui.BPMObjectDescriptorImpl;

import java.util.ArrayList;

public class BPMObjectDescriptorSectionHeader extends BPMObjectDescriptorImpl {

    
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, © Copyright IBM Corp. " //$NON-NLS-1$
            + "2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - " //$NON-NLS-1$
            + "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with " //$NON-NLS-1$
            + "IBM Corp."; //$NON-NLS-1$
    
    static Class textDescriptorClass;
    static Class sectionHeaderLoaderClass;
    
    /**
     * Default Constructor
     */
    public BPMObjectDescriptorSectionHeader() {
       
        
        // Stays empty if the factory returns null for the text descriptor.
        ArrayList attributes = new ArrayList();
        BPMAttributeDescriptor descriptor = null;
            
        // Section header text descriptor
        descriptor = BPMDescriptorFactory.getAttributeDescriptor(textDescriptorClass == null ? textDescriptorClass = classForName("com.ibm.lwp.bpm.portlet.scorecard.execution.attribute.BPMAttributeDescriptorText") : textDescriptorClass); //$NON-NLS-1$
        if (descriptor != null) {
            attributes.add(descriptor);
        }
                
        setAttributes(attributes);
        setLoadClass(sectionHeaderLoaderClass == null ? sectionHeaderLoaderClass = classForName("com.ibm.lwp.bpm.portlet.scorecard.objectloaders.BPMObjectLoaderSectionHeader") : sectionHeaderLoaderClass); //$NON-NLS-1$
        
        // An empty, non-null action list: a section header offers no actions, unlike the other
        // descriptors, which offer add and remove.
        ArrayList actions = new ArrayList();
        setActions(actions);
    }

    /**
     * Same wrapping of ClassNotFoundException into NoClassDefFoundError, keeping the original as
     * its cause.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
