package com.ibm.lwp.bpm.base;

/**
 * An object that exposes its BPM object ID.
 *
 */
public interface BPMIdentifiable {
    /** Copyright notice */
	final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-S28, © Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * @return the object ID
     */
    public BPMObjectID getObjectID();
}
