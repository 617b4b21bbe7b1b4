/*
 * Builds the descriptor for a scorecard objective. The constructor asks BPMDescriptorFactory for
 * eight attribute descriptors in a fixed order: objective, status, milestone target, actual,
 * variance, change, target and state. It keeps the non-null ones and passes the list, the
 * objective loader class and two action names to the BPMObjectDescriptorImpl setters. Classes are
 * resolved by name on first use and cached in static fields shared by all instances, and a missing
 * class surfaces as NoClassDefFoundError.
 */
package com.ibm.lwp.bpm.portlet.scorecard.objectdescriptors;

import com.ibm.lwp.bpm.ui.BPMAttributeDescriptor;
import com.ibm.lwp.bpm.ui.BPMDescriptorFactory;
import com.ibm.lwp.bpm.ui.BPMObjectDescriptorImpl;

import java.util.ArrayList;

public class BPMObjectDescriptorObjective extends BPMObjectDescriptorImpl {

    
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, © Copyright IBM Corp. " //$NON-NLS-1$
            + "2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - " //$NON-NLS-1$
            + "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with " //$NON-NLS-1$
            + "IBM Corp."; //$NON-NLS-1$
    
    /**
     * Lazily filled class caches; null means the name has not been resolved yet, and the
     * conditional assignment in the constructor stores the result of the first lookup.
     */
    static Class objectiveDescriptorClass;
    static Class statusDescriptorClass;
    static Class milestoneTargetDescriptorClass;
    static Class actualDescriptorClass;
    static Class varianceDescriptorClass;
    static Class changeDescriptorClass;
    static Class targetDescriptorClass;
    static Class stateDescriptorClass;
    static Class objectiveLoaderClass;
    
    /**
     * Default Constructor
     */
    public BPMObjectDescriptorObjective() {
       
        
        // The capacity is only a sizing hint; the list grows if all eight descriptors come back.
        ArrayList attributes = new ArrayList(7);
        BPMAttributeDescriptor descriptor = null;
            
        // Objective Descriptor
        descriptor = BPMDescriptorFactory.getAttributeDescriptor(objectiveDescriptorClass == null ? objectiveDescriptorClass = classForName("com.ibm.lwp.bpm.portlet.scorecard.attributes.BPMAttributeDescriptorObjective") : objectiveDescriptorClass); //$NON-NLS-1$
        // The factory may return null, and such descriptors are dropped. The list can then be
        // shorter than eight, with later attributes shifting forward.
        if (descriptor != null) {
            attributes.add(descriptor);
        }
        
        // Objective Status Descriptor
        descriptor = BPMDescriptorFactory.getAttributeDescriptor(statusDescriptorClass == null ? statusDescriptorClass = classForName("com.ibm.lwp.bpm.portlet.scorecard.attributes.BPMAttributeDescriptorStatus") : statusDescriptorClass); //$NON-NLS-1$
        if (descriptor != null) {
            attributes.add(descriptor);
        }
        
        // Objective Milestone Target Descriptor
        descriptor = BPMDescriptorFactory.getAttributeDescriptor(milestoneTargetDescriptorClass == null ? milestoneTargetDescriptorClass = classForName("com.ibm.lwp.bpm.portlet.scorecard.attributes.BPMAttributeDescriptorMilestoneTarget") : milestoneTargetDescriptorClass); //$NON-NLS-1$
        if (descriptor != null) {
            attributes.add(descriptor);
        }
        
        // Objective Actual Descriptor
        descriptor = BPMDescriptorFactory.getAttributeDescriptor(actualDescriptorClass == null ? actualDescriptorClass = classForName("com.ibm.lwp.bpm.portlet.scorecard.attributes.BPMAttributeDescriptorActual") : actualDescriptorClass); //$NON-NLS-1$
        if (descriptor != null) {
            attributes.add(descriptor);
        }
        
        // Objective Variance Descriptor
        descriptor = BPMDescriptorFactory.getAttributeDescriptor(varianceDescriptorClass == null ? varianceDescriptorClass = classForName("com.ibm.lwp.bpm.portlet.scorecard.attributes.BPMAttributeDescriptorVariance") : varianceDescriptorClass); //$NON-NLS-1$
        if (descriptor != null) {
            attributes.add(descriptor);
        }
        
        // Objective Change Descriptor
        descriptor = BPMDescriptorFactory.getAttributeDescriptor(changeDescriptorClass == null ? changeDescriptorClass = classForName("com.ibm.lwp.bpm.portlet.scorecard.attributes.BPMAttributeDescriptorChange") : changeDescriptorClass); //$NON-NLS-1$
        if (descriptor != null) {
            attributes.add(descriptor);
        }
        
       // Objective Target Descriptor
       descriptor = BPMDescriptorFactory.getAttributeDescriptor(targetDescriptorClass == null ? targetDescriptorClass = classForName("com.ibm.lwp.bpm.portlet.scorecard.attributes.BPMAttributeDescriptorTarget") : targetDescriptorClass); //$NON-NLS-1$
       if (descriptor != null) {
           attributes.add(descriptor);
       }
       
        // Objective State Descriptor
        descriptor = BPMDescriptorFactory.getAttributeDescriptor(stateDescriptorClass == null ? stateDescriptorClass = classForName("com.ibm.lwp.bpm.portlet.scorecard.attributes.BPMAttributeDescriptorState") : stateDescriptorClass); //$NON-NLS-1$
        if (descriptor != null) {
            attributes.add(descriptor);
        }
        
        
        // The list order is the order of the factory calls above.
        setAttributes(attributes);
        // The loader is registered as a Class object, resolved and cached the same way as the
        // attribute classes.
        setLoadClass(objectiveLoaderClass == null ? objectiveLoaderClass = classForName("com.ibm.lwp.bpm.portlet.scorecard.objectloaders.BPMObjectLoaderObjective") : objectiveLoaderClass); //$NON-NLS-1$
        
        ArrayList actions = new ArrayList();
        actions.add("Add objective"); //$NON-NLS-1$
        actions.add("Remove objective"); //$NON-NLS-1$
        setActions(actions);
    }

    /**
     * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError with the
     * original as its cause, so callers need no throws clause. The cast is needed because
     * initCause returns Throwable.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
