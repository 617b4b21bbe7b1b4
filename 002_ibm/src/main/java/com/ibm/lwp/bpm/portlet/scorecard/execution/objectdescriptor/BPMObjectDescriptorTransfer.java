/*
 * Describes a transfer object with three attributes (full name, e-mail address and scorecard, in
 * that order) plus an empty action list and a loader class. Attribute descriptors come from
 * BPMDescriptorFactory, keyed by the attribute Class. Those Class objects are resolved by name
 * once and kept in static fields that every instance shares.
 */
package com.ibm.lwp.bpm.portlet.scorecard.execution.objectdescriptor;

import com.ibm.lwp.bpm.ui.BPMAttributeDescriptor;
import com.ibm.lwp.bpm.ui.BPMDescriptorFactory;
import com.ibm.lwp.bpm.ui.BPMObjectDescriptorImpl;

import java.util.ArrayList;
import java.util.List;

public class BPMObjectDescriptorTransfer extends BPMObjectDescriptorImpl {
    private final static String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-S28, \u00a9 Copyright Sample Vendor 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

    public BPMObjectDescriptorTransfer() {
        // Entries the factory returns as null are skipped, so three lookups can yield fewer
        // descriptors; for example, two remain if the e-mail lookup gives null.
        List attributeDescriptors = new ArrayList();
        BPMAttributeDescriptor attributeDescriptor = null;
        attributeDescriptor = BPMDescriptorFactory.getAttributeDescriptor( fullNameAttributeClass == null ? (fullNameAttributeClass = classForName( "com.ibm.lwp.bpm.portlet.scorecard.execution.attribute.BPMAttributeDescriptorFullName" )) : fullNameAttributeClass );
        if ( attributeDescriptor != null ) {
            attributeDescriptors.add( attributeDescriptor );
        }
        attributeDescriptor = BPMDescriptorFactory.getAttributeDescriptor( emailAddressAttributeClass == null ? (emailAddressAttributeClass = classForName( "com.ibm.lwp.bpm.portlet.scorecard.execution.attribute.BPMAttributeDescriptorEmailAddress" )) : emailAddressAttributeClass );
        if ( attributeDescriptor != null ) {
            attributeDescriptors.add( attributeDescriptor );
        }
        attributeDescriptor = BPMDescriptorFactory.getAttributeDescriptor( scorecardAttributeClass == null ? (scorecardAttributeClass = classForName( "com.ibm.lwp.bpm.portlet.scorecard.execution.attribute.BPMAttributeDescriptorScorecard" )) : scorecardAttributeClass );
        if ( attributeDescriptor != null ) {
            attributeDescriptors.add( attributeDescriptor );
        }
        // The list is handed over only after all three lookups return. Any classForName failure
        // above aborts construction before setAttributes or setLoadClass runs.
        setAttributes( attributeDescriptors );

        setLoadClass( (objectLoaderTransferClass == null) ? (objectLoaderTransferClass = classForName( "com.ibm.lwp.bpm.portlet.scorecard.execution.objectloader.BPMObjectLoaderTransfer" )) : objectLoaderTransferClass );
        List actions = new ArrayList();
        setActions( actions );
    }

    static Class fullNameAttributeClass;

    static Class emailAddressAttributeClass;

    static Class scorecardAttributeClass;

    static Class objectLoaderTransferClass;

    /**
     * Wraps ClassNotFoundException in a NoClassDefFoundError with the original exception as its
     * cause. Other errors from loading or static initialization pass through the outer catch
     * unchanged.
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
