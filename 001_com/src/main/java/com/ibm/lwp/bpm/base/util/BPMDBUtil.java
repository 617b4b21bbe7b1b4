package com.ibm.lwp.bpm.base.util;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.base.datastore.id.BPMObjectIDImpl;
import com.ibm.lwp.bpm.base.services.serialize.BPMSerializationMgr;
import com.ibm.portal.serialize.SerializationException;

/**
 * This class provides static methods to convert a resource type/id to a
 * String, or convert a String back to a resource type/id.
 */
public class BPMDBUtil {
    
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-S28, © Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Filled on first use by classForName and reused afterwards. If two threads race, both look up
     * the same name through the same loader and store the same Class.
     */
    static Class serializerClass;
    static Class deserializerClass;
    /**
     * Returns a String for the given BPMObjectID.
     * If a null BPMObjectID is given, a null String is returned.
     * If serialization fails, an empty String is returned.
     */
    public static String getStringObjectID(BPMObjectID oid) {
        // A null id gives null, while a failed serialization gives "", so callers can tell the two
        // cases apart.
        if (oid == null) {
            return(null);
        }
        else {
            String soid = null;
            try {
                StringBuffer ser = new StringBuffer();
                ((BPMObjectID.Serializer) BPMSerializationMgr
                        .getSerialization().getStringBufferSerializerFactory(
                                ser, false).getSerializer(
                                ((serializerClass != null) ? serializerClass
                                        : (serializerClass = classForName("com.ibm.lwp.bpm.base.BPMObjectID$Serializer"))))).writeObjectID(
                        oid);
                // The buffer holds the text only once writeObjectID has returned; on failure the
                // partial buffer is dropped.
                soid = ser.toString();
            }
            catch (SerializationException ex) {
                ex.printStackTrace();
                return "";
            }
            
            return soid;
        }
    }
    
    
    /**
     * Returns a BPMObjectID for the given String.
     *
     * If it's passed a null String, or the String cannot be deserialized,
     * it will return null.
     */
    public static BPMObjectID getObjectIDFromString(String soid) {
        if (soid == null) {
            return(null);
        }
        else {
            BPMObjectID oid = null;
            try {
                oid = ((BPMObjectID.Deserializer) BPMSerializationMgr
                        .getSerialization().getStringDeserializerFactory(soid,
                                0).getDeserializer(
                                ((deserializerClass != null) ? deserializerClass
                                        : (deserializerClass = classForName("com.ibm.lwp.bpm.base.BPMObjectID$Deserializer"))))).readObjectID();
            }
            catch (SerializationException ex) {
                // A failure is not printed here, and it returns null just like a null input, so
                // callers cannot tell a bad string from a missing one.
                return null;
            }
            return(oid);
        }
    }
    
    /**
     * Converts a long to a BPMObjectID.
     */
    public static BPMObjectID longToOid(BPMResourceType rt, long id) {
        // Only the resource type and the long are taken from the caller; the second argument is
        // always 0.
        return new BPMObjectIDImpl(rt, 0, id);
    } 
    
    
    /**
     * Converts a BPMObjectID to a long.
     * If the BPMObjectID is null, it will return 0.
     */
    public static long oidToLong(BPMObjectID oid) {
        if (oid == null) {
            return 0;
        }
        else {
            // Any BPMObjectID that is not a BPMObjectIDImpl throws ClassCastException here.
            // Because null maps to 0, a stored 0 and a null id look the same.
            BPMObjectIDImpl id = (BPMObjectIDImpl)oid;
            return id.getCacheKey().getValue();
        }
    }


    static Class classForName(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException ex) {
            // Rethrown as an Error so callers need not catch a checked exception; the
            // ClassNotFoundException is kept as the cause.
            throw (NoClassDefFoundError)
                    new NoClassDefFoundError().initCause(ex);
        }
    }
}
