// Stand-in for the portal server's authentication service
// (com.ibm.wps.services.authentication.Authentication): checks a user id (uid, or the distinguished
// name) and password against the user registry (Puma) and makes the user the current thread's
// identity (WSSubject), with a WSCredential carrying the user's distinguished name.
package com.ibm.wps.services.authentication;

import java.security.Principal;
import java.util.List;

import javax.security.auth.Subject;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import com.ibm.websphere.security.auth.WSSubject;
import com.ibm.websphere.security.cred.WSCredential;
import com.ibm.wps.command.xml.XmlCommandMessages;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.authentication.exceptions.AuthenticationException;
import com.ibm.wps.services.puma.Puma;

public class Authentication {

    private static final Authentication SERVICE = new Authentication();

    public static Authentication getService() {
        return SERVICE;
    }

    /** Logs the user in; request and response may be null. */
    public User doFullLogin(String userId, String password, HttpServletRequest request, HttpServletResponse response)
            throws AuthenticationException {
        final User user = check(userId, password);
        final String uid = user.getUserID() != null ? user.getUserID() : user.getId();
        Subject subject = new Subject();
        subject.getPrincipals().add(new Principal() {
            public String getName() {
                return uid;
            }
        });
        subject.getPublicCredentials().add(new WSCredential() {
            public String getUniqueSecurityName() {
                return user.getId();
            }
        });
        try {
            WSSubject.setRunAsSubject(subject);
        } catch (Exception e) {
            throw new AuthenticationException(XmlCommandMessages.AUTH_FAILED_1, new Object[] { userId }, e);
        }
        return user;
    }

    public void doBasicWASLogin(String userId, String password) throws AuthenticationException {
        doFullLogin(userId, password, null, null);
    }

    private static User check(String userId, String password) throws AuthenticationException {
        User user = null;
        try {
            List users = Puma.findUserByAttribute("uid", userId);
            user = users.size() == 1 ? (User) users.get(0) : Puma.findUserById(userId);
        } catch (Exception e) {
            throw new AuthenticationException(XmlCommandMessages.AUTH_FAILED_1, new Object[] { userId }, e);
        }
        if (!user.verifyPassword(password)) {
            throw new AuthenticationException(XmlCommandMessages.AUTH_FAILED_1, new Object[] { userId }, null);
        }
        return user;
    }
}
