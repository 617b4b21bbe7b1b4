// Stand-in for the portal server's user (com.ibm.portal.puma.User), handed in by the user registry.
package com.ibm.portal.puma;

import java.util.Locale;

import com.ibm.wps.util.DataBackendException;

public interface User extends Principal {

    /** The identifier, as getId(). */
    String getID();

    /** The user's login name. */
    String getUserID();

    String getGivenName();

    String getFamilyName();

    String getFullName();

    Locale[] getPreferredLanguage()
        throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException;
}
