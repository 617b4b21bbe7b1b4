/*
 * Builds the descriptor for a scorecard perspective. It has a single title-text attribute, the
 * perspective loader class and the same two action names as the objective descriptor. Class
 * lookups are cached in static fields on first use, and a missing class raises
 * NoClassDefFoundError.
 */
package com.ibm.lwp.bpm.portlet.scorecard.objectdescriptors;

import com.ibm.lwp.bpm.ui.BPMAttributeDescriptor;
import com.ibm.lwp.bpm.ui.BPMDescriptorFactory;
import com.ibm.lwp.bpm.ui.BPMObjectDescriptorImpl;

import java.util.ArrayList;

public class BPMObjectDescriptorPerspective extends BPMObjectDescriptorImpl {

    
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, © Copyright IBM Corp. " //$NON-NLS-1$
            + "2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - " //$NON-NLS-1$
            + "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with " //$NON-NLS-1$
            + "IBM Corp."; //$NON-NLS-1$
    
    static Class titleTextDescriptorClass;
    static Class perspectiveLoaderClass;
    
    /**
     * Default Constructor
     */
    public BPMObjectDescriptorPerspective() {
        
        // Holds at most one descriptor; it stays empty if the factory returns null.
        ArrayList attributes = new ArrayList(1);
        BPMAttributeDescriptor descriptor = null;
            
        // Perspective TitleText Descriptor
        descriptor = BPMDescriptorFactory.getAttributeDescriptor(titleTextDescriptorClass == null ? titleTextDescriptorClass = classForName("com.ibm.lwp.bpm.portlet.scorecard.attributes.BPMAttributeDescriptorTitleText") : titleTextDescriptorClass); //$NON-NLS-1$
        // A null descriptor is skipped, so the perspective then has no attributes at all.
        if (descriptor != null) {
            attributes.add(descriptor);
        }
        
        
        setAttributes(attributes);
        setLoadClass(perspectiveLoaderClass == null ? perspectiveLoaderClass = classForName("com.ibm.lwp.bpm.portlet.scorecard.objectloaders.BPMObjectLoaderPerspective") : perspectiveLoaderClass); //$NON-NLS-1$
        
        ArrayList actions = new ArrayList();
        actions.add("Add objective"); //$NON-NLS-1$
        actions.add("Remove objective"); //$NON-NLS-1$
        setActions(actions);
    }

    /**
     * Same lookup helper as in the other descriptors: ClassNotFoundException becomes
     * NoClassDefFoundError with the original as its cause.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
