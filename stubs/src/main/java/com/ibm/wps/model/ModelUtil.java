// Stand-in for the portal's model access (com.ibm.wps.model.ModelUtil): the model context of a
// request, which knows the user the request is served for: the portlet request's user, or the
// registry user of the HTTP request's remote user (uid or distinguished name).
package com.ibm.wps.model;

import java.util.List;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;

import org.apache.jetspeed.portlet.PortletRequest;

import com.ibm.portal.ModelException;
import com.ibm.portal.puma.User;
import com.ibm.wps.services.ServicesMessages;
import com.ibm.wps.services.puma.Puma;

public class ModelUtil {

    private final ServletRequest request;

    private ModelUtil(ServletRequest request) {
        this.request = request;
    }

    public static ModelUtil from(ServletRequest request) {
        return new ModelUtil(request);
    }

    public ModelContext getModelContext() throws ModelException {
        if (request instanceof PortletRequest) {
            return new ModelContext(((PortletRequest) request).getUser());
        }
        String name = request instanceof HttpServletRequest ? ((HttpServletRequest) request).getRemoteUser() : null;
        if (name == null) {
            return new ModelContext(null);
        }
        try {
            List users = Puma.findUserByAttribute("uid", name);
            return new ModelContext(users.size() == 1 ? (User) users.get(0) : Puma.findUserById(name));
        } catch (Exception e) {
            throw new ModelException(ServicesMessages.USER_NOT_FOUND_1, new Object[] { name }, e);
        }
    }

    public static class ModelContext {
        private final User user;

        ModelContext(User user) {
            this.user = user;
        }

        /** The user the request is served for, or null when nobody is logged in. */
        public User getUser() {
            return user;
        }
    }
}
