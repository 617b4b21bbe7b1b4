// Stand-in for the portal server's resource identifier (com.ibm.portal.ObjectID), handed in by the
// portal; read and written as text through its Serializer and Deserializer.
package com.ibm.portal;

import com.ibm.portal.serialize.SerializationException;

public interface ObjectID {

    /** The unique name given to the resource, or null. */
    String getUniqueName();

    ResourceType getResourceType();

    interface Serializer extends com.ibm.portal.serialize.Serializer {
        void writeObjectID(ObjectID objectID) throws SerializationException;
    }

    interface Deserializer extends com.ibm.portal.serialize.Deserializer {
        ObjectID readObjectID() throws SerializationException;
    }
}
