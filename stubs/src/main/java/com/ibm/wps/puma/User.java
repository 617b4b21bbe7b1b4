// Stand-in for the portal server's user (com.ibm.wps.puma.User): a plain value holder that the user
// registry fills with the user's attributes and password; it is also the portal APIs' user.
package com.ibm.wps.puma;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.ibm.portal.ObjectID;
import com.ibm.wps.util.LocaleUtils;

public class User extends Principal implements com.ibm.portal.puma.User, com.ibm.portal.um.User {

    private String password;

    /**
     * @param password the password the user logs in with, or null when the registry holds none
     */
    public User(ObjectID objectID, String id, Map attributes, String password) {
        super(objectID, id, attributes);
        this.password = password;
    }

    public String getID() {
        return getId();
    }

    public String getUserID() {
        return (String) getAttribute("uid");
    }

    public String getGivenName() {
        return (String) getAttribute("givenName");
    }

    public String getFamilyName() {
        return (String) getAttribute("sn");
    }

    /** The common name (cn), which holds the full name. */
    public String getFullName() {
        return (String) getAttribute("cn");
    }

    public Locale[] getPreferredLanguage() {
        List locales = new ArrayList();
        for (Iterator it = getAsList("preferredLanguage").iterator(); it.hasNext();) {
            locales.add(LocaleUtils.parseLocale(String.valueOf(it.next())));
        }
        return (Locale[]) locales.toArray(new Locale[locales.size()]);
    }

    /** Changes the password (the member manager's update). */
    public void setPassword(String password) {
        this.password = password;
    }

    /** Whether the password is the user's; false where the registry holds no password. */
    public boolean verifyPassword(String candidate) {
        return password != null && password.equals(candidate);
    }
}
