// Stand-in for the portal server's user-management profile (com.ibm.portal.um.PumaProfile): what
// the user registry knows of its schema.
package com.ibm.portal.um;

import java.util.List;

import com.ibm.portal.um.exceptions.PumaMissingAccessRightsException;
import com.ibm.portal.um.exceptions.PumaSystemException;

public interface PumaProfile {

    /** The AttributeDefinitions of the attributes a user can have. */
    List getDefinedUserAttributeDefinitions() throws PumaMissingAccessRightsException, PumaSystemException;
}
