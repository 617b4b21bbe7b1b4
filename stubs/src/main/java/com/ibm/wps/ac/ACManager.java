// Stand-in for the portal server's access-control manager (com.ibm.wps.ac.ACManager): resource
// types and role types by name, and principals. Names not known to the portal give null.
package com.ibm.wps.ac;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.services.ServicesMessages;

public final class ACManager {

    private static final AccessControl ACCESS_CONTROL = new AccessControl();

    private ACManager() {
    }

    public static AccessControl getAccessControl() {
        return ACCESS_CONTROL;
    }

    public static class AccessControl {

        /** The resource type whose name (e.g. "CONTENT_NODE") is given. */
        public ResourceType getResourceTypeFromName(String name) {
            return (ResourceType) constant(ResourceType.class, name);
        }

        public ActionSet getActionSetFromName(String name) {
            return getActionFactory().getActionSetFromName(name);
        }

        public ActionFactory getActionFactory() {
            return new ActionFactory();
        }

        public ACPrincipal createPrincipal(ObjectID principal) throws AuthorizationDataException {
            if (principal == null) {
                throw new AuthorizationDataException(ServicesMessages.USER_NOT_FOUND_1, new Object[] { null });
            }
            return new ACPrincipal(principal);
        }
    }

    public static class ActionFactory {

        /** The role type whose name (e.g. "User", "Privileged User") is given; a new one for another name. */
        public ActionSet getActionSetFromName(String name) {
            Field[] fields = ActionSet.class.getFields();
            for (int i = 0; i < fields.length; i++) {
                try {
                    ActionSet set = (ActionSet) fields[i].get(null);
                    if (set.getName().equalsIgnoreCase(name)) {
                        return set;
                    }
                } catch (IllegalAccessException e) {
                    // skip
                }
            }
            return new ActionSet(name);
        }
    }

    private static Object constant(Class cls, String name) {
        Field[] fields = cls.getFields();
        for (int i = 0; i < fields.length; i++) {
            try {
                if (Modifier.isStatic(fields[i].getModifiers()) && String.valueOf(fields[i].get(null)).equals(name)) {
                    return fields[i].get(null);
                }
            } catch (IllegalAccessException e) {
                // skip
            }
        }
        return null;
    }
}
