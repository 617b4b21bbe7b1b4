// Stand-in for the portal server's com.ibm.portal.serialize.Deserializer: the common type of the
// readers a DeserializerFactory hands out.
package com.ibm.portal.serialize;

public interface Deserializer {
}
