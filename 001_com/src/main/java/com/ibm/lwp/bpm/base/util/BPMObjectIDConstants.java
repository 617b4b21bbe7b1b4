package com.ibm.lwp.bpm.base.util;

/**
 * Non-instantiable constants class for BPM object IDs.
 */
public final class BPMObjectIDConstants {
    /**
     * The class is final and its constructor private, so it can be neither instantiated nor
     * subclassed.
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-S28, © Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Prevents instantiation.
     */
    private BPMObjectIDConstants() {
    }

}
