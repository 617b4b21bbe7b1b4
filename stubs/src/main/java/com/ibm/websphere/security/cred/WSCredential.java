// Stand-in for the application server's credential (com.ibm.websphere.security.cred.WSCredential),
// held in the public credentials of a logged-in Subject.
package com.ibm.websphere.security.cred;

import javax.security.auth.login.CredentialExpiredException;

public interface WSCredential {

    /** The user's unique name in the user registry (its distinguished name). */
    String getUniqueSecurityName() throws CredentialExpiredException;
}
