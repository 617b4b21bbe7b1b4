// Stand-in for the application server's com.ibm.websphere.security.auth.WSSubject: the Subject
// logged in on the current thread (set by a login, see the Authentication stand-in), which serves
// as both the caller and the run-as subject.
package com.ibm.websphere.security.auth;

import java.security.Principal;
import java.util.Iterator;

import javax.security.auth.Subject;

import com.ibm.websphere.security.WSSecurityException;

public final class WSSubject {

    private static final ThreadLocal SUBJECT = new ThreadLocal();

    private WSSubject() {
    }

    /** The name of the caller's first principal, or null when nobody is logged in. */
    public static String getCallerPrincipal() {
        Subject subject = (Subject) SUBJECT.get();
        if (subject == null) {
            return null;
        }
        Iterator it = subject.getPrincipals().iterator();
        return it.hasNext() ? ((Principal) it.next()).getName() : null;
    }

    public static Subject getCallerSubject() throws WSSecurityException {
        return (Subject) SUBJECT.get();
    }

    public static Subject getRunAsSubject() throws WSSecurityException {
        return (Subject) SUBJECT.get();
    }

    /** Makes the subject the current thread's identity; null logs the thread out. */
    public static void setRunAsSubject(Subject subject) throws WSSecurityException {
        SUBJECT.set(subject);
    }
}
