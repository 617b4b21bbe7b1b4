/*
 * Reads one object ID from a string, starting at a stored offset, and acts as both the factory and
 * the only deserializer it returns. readObjectID takes the text up to the next '#' and first
 * checks a shared string-to-ID cache from the identification service. If that misses, it tries to
 * parse a transient ID and then a persistent ID, and only persistent results are added to the
 * cache.
 */
package com.ibm.lwp.bpm.base.services.serialize;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.id.BPMObjectIDImpl;
import com.ibm.lwp.bpm.base.datastore.id.BPMTransientObjectID;
import com.ibm.lwp.bpm.base.services.identification.BPMIdentificationMgr;
import com.ibm.portal.cache.Cache;
import com.ibm.portal.serialize.Deserializer;
import com.ibm.portal.serialize.DeserializerFactory;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.ServicesMessages;
import com.ibm.wps.services.identification.SerializationExceptionImpl;

class BPMStringDeserializerFactory implements DeserializerFactory,
    BPMObjectID.Deserializer
{

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-S28, \u00a9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private final static Logger logger =
        LogManager.getLogManager().getLogger(BPMStringDeserializerFactory.class);
    private final static boolean DEBUG = false;
    private final String input;
    /**
     * A negative value marks the end of input and makes readObjectID throw.
     */
    private int pos;

    BPMStringDeserializerFactory(String sb, int pos)
    {
        this.input = sb;
        this.pos = pos;
    }

    public Deserializer getDeserializer(Class type)
    {
        if (type.isInstance(this)) {
            return this;
        }
        throw new IllegalArgumentException(
            this.getClass().getName()
                + " defines no deserializer for "
                + type);
    }

    public BPMObjectID readObjectID() throws SerializationException
    {
        if (pos < 0) {
            throw new SerializationExceptionImpl(
                ServicesMessages.DESERIALIZATION_END_OF_INPUT_1,
                new Object[] { input },
                null);
        }
        // look a bit forward
        int end = input.indexOf('#', pos + 1);

        String oidString;
        if (end < 0) {
            oidString = input.substring(pos);
        } else {
            oidString = input.substring(pos, end);
        }

        // check for existing IDs in the identification service
        Cache cache =
            BPMIdentificationMgr.getIdentification().getOidByStringCache(true);

        // With no cache available, lookup and storage are skipped, and every call parses the text.
        if (cache != null) {
            BPMObjectID entry = (BPMObjectID) cache.get(oidString);
            if (entry != null) {
                return (BPMObjectIDImpl) entry;
            }
        }

        BPMObjectID entry = null;
        try {
            entry = BPMTransientObjectID.read(oidString);
        } catch (IllegalArgumentException iae) {
            // this is ok, results in null - it was not a valid transient oid as it is
        }
        // Transient IDs are returned without being cached; only persistent IDs parsed below are
        // stored under their text.
        if (entry != null) {
            return entry;
        } else {
            entry = BPMObjectIDImpl.read(oidString);
            if (entry != null) {
                if (cache != null) {
                    cache.put(oidString, entry);
                }
                return entry;
            }
        }
        // Reached only when the transient parse gives null or fails and the persistent parse
        // returns null.
        throw new IllegalArgumentException(
            "PMFObject ID "
                + oidString
                + " could not be decoded and is not a unique name");
    }

    public boolean validObjectID()
    {
        return true;
    }

}
