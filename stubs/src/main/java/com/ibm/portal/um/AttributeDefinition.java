// Stand-in for the portal server's com.ibm.portal.um.AttributeDefinition: one attribute of the
// user registry's schema.
package com.ibm.portal.um;

public interface AttributeDefinition {

    String getName();
}
