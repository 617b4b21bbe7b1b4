// Stand-in for the portal server's com.ibm.portal.serialize.Serializer: the common type of the
// writers a SerializerFactory hands out.
package com.ibm.portal.serialize;

public interface Serializer {
}
