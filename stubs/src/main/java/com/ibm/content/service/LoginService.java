// Stand-in for the content manager's sign-in (com.ibm.content.service.LoginService). Sign-in is
// not rebuilt: a session is given for any user id or principal, and refused without either.
package com.ibm.content.service;

import com.ibm.content.exception.ServiceException;
import com.ibm.content.model.dataTypes.LoginContext;
import com.ibm.content.service.environment.Environment;

import java.security.Principal;
import java.util.Map;

public class LoginService {

    public LoginContext loginLocal(Environment env, String userId, String password, Principal principal,
            Map options) throws ServiceException {
        if (principal != null) {
            return new LoginContext(principal.getName());
        }
        if (userId == null) {
            throw new ServiceException("No user to sign in");
        }
        return new LoginContext(userId);
    }
}
