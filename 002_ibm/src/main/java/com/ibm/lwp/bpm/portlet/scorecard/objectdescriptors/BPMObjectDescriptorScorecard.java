/*
 * Builds the descriptor for a whole scorecard. It registers an empty attribute list, the cached
 * scorecard loader class and the two objective action names, and it makes no factory calls.
 */
package com.ibm.lwp.bpm.portlet.scorecard.objectdescriptors;

import com.ibm.lwp.bpm.ui.BPMObjectDescriptorImpl;

import java.util.ArrayList;

public class BPMObjectDescriptorScorecard extends BPMObjectDescriptorImpl {

    
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, © Copyright IBM Corp. " //$NON-NLS-1$
            + "2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - " //$NON-NLS-1$
            + "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with " //$NON-NLS-1$
            + "IBM Corp."; //$NON-NLS-1$
    
    static Class scorecardLoaderClass;
    
    /**
     * Default Constructor
     */
    public BPMObjectDescriptorScorecard() {
        
        // An empty list, not null, is passed, so code reading the attributes gets zero entries.
        ArrayList attributes = new ArrayList();
        setAttributes(attributes);
        setLoadClass(scorecardLoaderClass == null ? scorecardLoaderClass = classForName("com.ibm.lwp.bpm.portlet.scorecard.objectloaders.BPMObjectLoaderScorecard") : scorecardLoaderClass); //$NON-NLS-1$
        
        ArrayList actions = new ArrayList();
        actions.add("Add objective"); //$NON-NLS-1$
        actions.add("Remove objective"); //$NON-NLS-1$
        setActions(actions);
    }
    
    /**
     * Wraps ClassNotFoundException in NoClassDefFoundError, so a missing loader class fails the
     * constructor.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
