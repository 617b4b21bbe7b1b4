/*
 * Describes a web resource object with five attributes (name, type, link, favorite and display, in
 * that order), an empty action list and a loader class. For each attribute, the constructor
 * resolves the Class by name, caching it in a static field on first use, and asks
 * BPMDescriptorFactory for the matching descriptor, keeping only non-null results. The finished
 * list goes to setAttributes before the loader Class is set.
 */
package com.ibm.lwp.bpm.portlet.scorecard.execution.objectdescriptor;

import com.ibm.lwp.bpm.ui.BPMAttributeDescriptor;
import com.ibm.lwp.bpm.ui.BPMDescriptorFactory;
import com.ibm.lwp.bpm.ui.BPMObjectDescriptorImpl;

import java.util.ArrayList;
import java.util.List;

public class BPMObjectDescriptorWebResource extends BPMObjectDescriptorImpl {
    private final static String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-S28, \u00a9 Copyright Sample Vendor 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

    public BPMObjectDescriptorWebResource() {
        // Default capacity is used; at most five entries are added, one per lookup below.
        List attributeDescriptors = new ArrayList();
        BPMAttributeDescriptor attributeDescriptor = null;
        // Each ternary reuses the cached Class when it is set; otherwise classForName loads,
        // initializes and stores it. A missing class therefore throws out of the constructor
        // instead of leaving a gap in the list.
        attributeDescriptor = BPMDescriptorFactory.getAttributeDescriptor( webResourceNameAttributeClass == null ? (webResourceNameAttributeClass = classForName( "com.ibm.lwp.bpm.portlet.scorecard.execution.attribute.BPMAttributeDescriptorWebResourceName" )) : webResourceNameAttributeClass );
        if ( attributeDescriptor != null ) {
            attributeDescriptors.add( attributeDescriptor );
        }
        attributeDescriptor = BPMDescriptorFactory.getAttributeDescriptor( webResourceTypeAttributeClass == null ? (webResourceTypeAttributeClass = classForName( "com.ibm.lwp.bpm.portlet.scorecard.execution.attribute.BPMAttributeDescriptorWebResourceType" )) : webResourceTypeAttributeClass );
        if ( attributeDescriptor != null ) {
            attributeDescriptors.add( attributeDescriptor );
        }
        attributeDescriptor = BPMDescriptorFactory.getAttributeDescriptor( webResourceLinkAttributeClass == null ? (webResourceLinkAttributeClass = classForName( "com.ibm.lwp.bpm.portlet.scorecard.execution.attribute.BPMAttributeDescriptorWebResourceLink" )) : webResourceLinkAttributeClass );
        if ( attributeDescriptor != null ) {
            attributeDescriptors.add( attributeDescriptor );
        }
        attributeDescriptor = BPMDescriptorFactory.getAttributeDescriptor( webResourceFavoriteAttributeClass == null ? (webResourceFavoriteAttributeClass = classForName( "com.ibm.lwp.bpm.portlet.scorecard.execution.attribute.BPMAttributeDescriptorWebResourceFavorite" )) : webResourceFavoriteAttributeClass );
        if ( attributeDescriptor != null ) {
            attributeDescriptors.add( attributeDescriptor );
        }
        attributeDescriptor = BPMDescriptorFactory.getAttributeDescriptor( webResourceDisplayAttributeClass == null ? (webResourceDisplayAttributeClass = classForName( "com.ibm.lwp.bpm.portlet.scorecard.execution.attribute.BPMAttributeDescriptorWebResourceDisplay" )) : webResourceDisplayAttributeClass );
        if ( attributeDescriptor != null ) {
            attributeDescriptors.add( attributeDescriptor );
        }
        setAttributes( attributeDescriptors );

        setLoadClass( (objectLoaderWebResourceClass == null) ? (objectLoaderWebResourceClass = classForName( "com.ibm.lwp.bpm.portlet.scorecard.execution.objectloader.BPMObjectLoaderWebResource" )) : objectLoaderWebResourceClass );
        // A list rather than null is passed even though no actions are defined here.
        List actions = new ArrayList();
        setActions( actions );
    }

    /**
     * These caches are written without locking, so two threads constructing at the same moment may
     * both run the lookup.
     */
    static Class webResourceNameAttributeClass;

    static Class webResourceTypeAttributeClass;

    static Class webResourceLinkAttributeClass;

    static Class webResourceFavoriteAttributeClass;

    static Class webResourceDisplayAttributeClass;

    static Class objectLoaderWebResourceClass;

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
        // T is inferred as RuntimeException at the call site, so the unchecked cast lets a checked
        // throwable escape with its real type. The method never returns normally, and its return
        // type only lets callers write throw sneakyThrow(...).
        throw (T) x;
    }

}
