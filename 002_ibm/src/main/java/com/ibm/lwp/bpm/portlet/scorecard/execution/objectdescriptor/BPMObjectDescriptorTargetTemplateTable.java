/*
 * Describes a target-template table object with no attributes and no actions that names only its
 * loader class. Its classForName turns a missing class into an unchecked NoClassDefFoundError, so
 * the constructor needs no throws clause.
 */
package com.ibm.lwp.bpm.portlet.scorecard.execution.objectdescriptor;

import com.ibm.lwp.bpm.ui.BPMObjectDescriptorImpl;

import java.util.ArrayList;
import java.util.List;

public class BPMObjectDescriptorTargetTemplateTable extends BPMObjectDescriptorImpl {
    private final static String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-S28, \u00a9 Copyright Sample Vendor 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

    public BPMObjectDescriptorTargetTemplateTable() {
        List attributeDescriptors = new ArrayList();
        setAttributes( attributeDescriptors );

        // The cached Class is reused after the first successful lookup. If the lookup fails, the
        // constructor throws after setAttributes has already received the empty list.
        setLoadClass( (objectLoaderTargetTemplateTableClass == null) ? (objectLoaderTargetTemplateTableClass = classForName( "com.ibm.lwp.bpm.portlet.scorecard.execution.objectloader.BPMObjectLoaderTargetTemplateTable" )) : objectLoaderTargetTemplateTableClass );
        List actions = new ArrayList();
        setActions( actions );
    }

    /**
     * Shared by all instances and null until the constructor first resolves it.
     */
    static Class objectLoaderTargetTemplateTableClass;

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
