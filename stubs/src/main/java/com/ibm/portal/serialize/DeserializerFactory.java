// Stand-in for the portal server's com.ibm.portal.serialize.DeserializerFactory: hands out the
// reader of the asked type (e.g. ObjectID.Deserializer) over one input.
package com.ibm.portal.serialize;

public interface DeserializerFactory {

    Deserializer getDeserializer(Class type);
}
