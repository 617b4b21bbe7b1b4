// Stand-in for the content manager's sign-in through the portal
// (com.ibm.content.wps.service.LoginService). Sign-in is not rebuilt: the portal request's user
// gets a session.
package com.ibm.content.wps.service;

import com.ibm.content.exception.ServiceException;
import com.ibm.content.model.dataTypes.LoginContext;
import com.ibm.content.service.environment.Environment;

import java.util.Map;

public class LoginService {

    public LoginContext loginPortal(Environment env, Object portletRequest, Map options) throws ServiceException {
        if (portletRequest == null) {
            throw new ServiceException("No portal request to sign in from");
        }
        return new LoginContext(String.valueOf(portletRequest));
    }
}
