// Stand-in for the portal server's serialization service (com.ibm.wps.services.serialize.SerializationMgr).
package com.ibm.wps.services.serialize;

public final class SerializationMgr {

    private static final Serialization SERIALIZATION = new Serialization();

    private SerializationMgr() {
    }

    public static Serialization getSerialization() {
        return SERIALIZATION;
    }
}
