// Stand-in for the portal server's com.ibm.portal.serialize.SerializerFactory: hands out the
// writer of the asked type (e.g. ObjectID.Serializer) over one output.
package com.ibm.portal.serialize;

public interface SerializerFactory {

    Serializer getSerializer(Class type);
}
