// Stand-in for the portal server's static user-registry helper (com.ibm.wps.services.puma.Puma): a
// facade on the registered PumaService.
package com.ibm.wps.services.puma;

import java.util.Iterator;
import java.util.List;

import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.MemberNotFoundException;
import com.ibm.portal.puma.PumaException;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.ServicesMessages;

public final class Puma {

    private Puma() {
    }

    private static PumaServiceImpl service() {
        return (PumaServiceImpl) ServiceManager.getService(PumaService.class, true);
    }

    public static User findUserById(String id) throws PumaException {
        return service().findUserById(id);
    }

    public static User findUserById(ObjectID objectID) throws PumaException {
        for (Iterator it = service().getUsers().iterator(); it.hasNext();) {
            User user = (User) it.next();
            if (user.getObjectID().equals(objectID)) {
                return user;
            }
        }
        throw new MemberNotFoundException(ServicesMessages.USER_NOT_FOUND_1, new Object[] { objectID });
    }

    /** @return a Vector of the matching users */
    public static List findUserByAttribute(String attribute, String value) throws PumaException {
        return service().findUserByAttribute(attribute, value);
    }

    /** @return a Vector of the matching groups */
    public static List findGroupByAttribute(String attribute, String value) throws PumaException {
        return service().findGroupByAttribute(attribute, value);
    }

    public static List findGroupByUser(User user) throws PumaException {
        return service().findGroupByUser(user);
    }
}
