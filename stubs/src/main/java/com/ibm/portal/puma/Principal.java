// Stand-in for the portal server's user-registry member (com.ibm.portal.puma.Principal): a user or
// group with an identifier and attributes, handed in by the user registry.
package com.ibm.portal.puma;

import java.util.Enumeration;
import java.util.List;

import com.ibm.portal.ObjectID;
import com.ibm.wps.util.DataBackendException;

public interface Principal {

    /** The member's unique identifier (its distinguished name). */
    String getId();

    ObjectID getObjectID();

    /** The name to show for the member. */
    String getName();

    String getCommonName()
        throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException;

    Object get(String attributeName)
        throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException;

    List getAsList(String attributeName)
        throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException;

    Enumeration getAttributeNames();
}
