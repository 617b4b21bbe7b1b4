/*
 * Holds one BPMSerializationService, created when the class is initialized, and returns that same
 * shared instance from every getSerialization call, so callers never construct the service
 * themselves.
 */
package com.ibm.lwp.bpm.base.services.serialize;

/**
 * Provides access to the serialization service.
 */
public class BPMSerializationMgr
{

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-S28, \u00a9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    private static BPMSerialization cService = new BPMSerializationService();

    /**
     * Get a current serialization service.
     */
    public static BPMSerialization getSerialization()
    {

        return cService;
    }
}
