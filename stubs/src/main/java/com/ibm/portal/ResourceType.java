// Stand-in for the portal server's resource kinds (com.ibm.portal.ResourceType): one constant per
// kind of resource an ObjectID names.
package com.ibm.portal;

import java.io.Serializable;

public final class ResourceType implements Serializable {

    public static final ResourceType USER = new ResourceType("USER");
    public static final ResourceType USER_GROUP = new ResourceType("USER_GROUP");
    public static final ResourceType CONTENT_NODE = new ResourceType("CONTENT_NODE");

    private final String name;

    private ResourceType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String toString() {
        return name;
    }
}
