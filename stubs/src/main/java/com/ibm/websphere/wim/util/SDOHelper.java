// Stand-in for the member repository's data graph helper (com.ibm.websphere.wim.util.SDOHelper).
// The data objects it hands out keep their properties in a map; see MapDataObject.
package com.ibm.websphere.wim.util;

import commonj.sdo.DataObject;

public class SDOHelper {

    /** Adds a new member of the given type to the root's "entities" list. */
    public static DataObject createEntityDataObject(DataObject root, String namespace, String type) {
        DataObject entity = MapDataObject.create(type);
        root.getList("entities").add(entity);
        return entity;
    }

    /** Adds a new request control of the given type to the root's "controls" list. */
    public static DataObject createControlDataObject(DataObject root, String namespace, String type) {
        DataObject control = MapDataObject.create(type);
        root.getList("controls").add(control);
        return control;
    }
}
