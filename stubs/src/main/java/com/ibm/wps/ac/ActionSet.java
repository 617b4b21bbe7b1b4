// Stand-in for the portal server's role types (com.ibm.wps.ac.ActionSet): a named set of actions
// that a principal may be granted on a resource.
package com.ibm.wps.ac;

import java.io.Serializable;

public final class ActionSet implements Serializable {

    public static final ActionSet USER = new ActionSet("User");
    public static final ActionSet PRIVILEGED_USER = new ActionSet("Privileged User");
    public static final ActionSet EDITOR = new ActionSet("Editor");
    public static final ActionSet MANAGER = new ActionSet("Manager");
    public static final ActionSet DELEGATOR = new ActionSet("Delegator");

    private final String name;

    ActionSet(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean equals(Object o) {
        return o instanceof ActionSet && ((ActionSet) o).name.equals(name);
    }

    public int hashCode() {
        return name.hashCode();
    }

    public String toString() {
        return name;
    }
}
