/*
 * Describes a target-template object built from four attribute descriptors, which
 * BPMDescriptorFactory supplies from their attribute classes, plus an empty action list and a
 * loader class. Each attribute and loader Class is resolved by name on first use and cached in a
 * static field, so later instances skip the reflective lookup. The order of the add calls fixes
 * the attribute order: sample, name, description, category.
 */
package com.ibm.lwp.bpm.portlet.scorecard.execution.objectdescriptor;

import com.ibm.lwp.bpm.ui.BPMAttributeDescriptor;
import com.ibm.lwp.bpm.ui.BPMDescriptorFactory;
import com.ibm.lwp.bpm.ui.BPMObjectDescriptorImpl;

import java.util.ArrayList;
import java.util.List;

public class BPMObjectDescriptorTargetTemplate extends BPMObjectDescriptorImpl {
    private final static String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-S28, \u00a9 Copyright Sample Vendor 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

    public BPMObjectDescriptorTargetTemplate() {
        // Capacity 4 matches the four lookups below, though fewer entries remain if the factory
        // returns null for some.
        List attributeDescriptors = new ArrayList( 4 );
        BPMAttributeDescriptor attributeDescriptor = null;
        // A null from the factory leaves that attribute out instead of storing a null entry, so
        // the list holds between zero and four descriptors.
        attributeDescriptor = BPMDescriptorFactory.getAttributeDescriptor( sampleAttributeClass == null ? (sampleAttributeClass = classForName( "com.ibm.lwp.bpm.portlet.scorecard.execution.attribute.BPMAttributeDescriptorTargetTemplateSample" )) : sampleAttributeClass );
        if ( attributeDescriptor != null ) {
            attributeDescriptors.add( attributeDescriptor );
        }
        attributeDescriptor = BPMDescriptorFactory.getAttributeDescriptor( nameAttributeClass == null ? (nameAttributeClass = classForName( "com.ibm.lwp.bpm.portlet.scorecard.execution.attribute.BPMAttributeDescriptorTargetTemplateName" )) : nameAttributeClass );
        if ( attributeDescriptor != null ) {
            attributeDescriptors.add( attributeDescriptor );
        }
        attributeDescriptor = BPMDescriptorFactory.getAttributeDescriptor( descriptionAttributeClass == null ? (descriptionAttributeClass = classForName( "com.ibm.lwp.bpm.portlet.scorecard.execution.attribute.BPMAttributeDescriptorTargetTemplateDescription" )) : descriptionAttributeClass );
        if ( attributeDescriptor != null ) {
            attributeDescriptors.add( attributeDescriptor );
        }
        attributeDescriptor = BPMDescriptorFactory.getAttributeDescriptor( categoryAttributeClass == null ? (categoryAttributeClass = classForName( "com.ibm.lwp.bpm.portlet.scorecard.execution.attribute.BPMAttributeDescriptorTargetTemplateCategory" )) : categoryAttributeClass );
        if ( attributeDescriptor != null ) {
            attributeDescriptors.add( attributeDescriptor );
        }
        setAttributes( attributeDescriptors );

        setLoadClass( (objectLoaderTargetTemplateClass == null) ? (objectLoaderTargetTemplateClass = classForName( "com.ibm.lwp.bpm.portlet.scorecard.execution.objectloader.BPMObjectLoaderTargetTemplate" )) : objectLoaderTargetTemplateClass );
        List actions = new ArrayList();
        setActions( actions );
    }

    /**
     * Static Class caches are filled lazily by the constructor's ternaries and shared by every
     * instance; each stays null until first assigned.
     */
    static Class sampleAttributeClass;

    static Class nameAttributeClass;

    static Class descriptionAttributeClass;

    static Class categoryAttributeClass;

    static Class objectLoaderTargetTemplateClass;

    /**
     * Class.forName uses this class's loader and runs static initializers. A missing class becomes
     * a NoClassDefFoundError carrying the ClassNotFoundException as its cause, and the outer catch
     * passes every throwable on unchanged through sneakyThrow, so no checked exception is
     * declared.
     */
    static Class classForName( java.lang.String className ) {
        try {
            try {
                return Class.forName( className );
            } catch ( ClassNotFoundException ex ) {
                throw (NoClassDefFoundError) new NoClassDefFoundError().initCause( ex );
            }
        } catch ( Throwable throwable ) {
            throw sneakyThrow( throwable );
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow( Throwable x ) throws T {
        throw (T) x;
    }

}
