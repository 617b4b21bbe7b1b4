// Stand-in for the portal server's group (com.ibm.wps.puma.Group): a plain value holder that the user
// registry fills; it is also the portal API's group.
package com.ibm.wps.puma;

import java.util.Map;

import com.ibm.portal.ObjectID;

public class Group extends Principal implements com.ibm.portal.puma.Group {

    public Group(ObjectID objectID, String id, Map attributes) {
        super(objectID, id, attributes);
    }
}
