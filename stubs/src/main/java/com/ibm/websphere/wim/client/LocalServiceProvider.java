// Stand-in for the in-process client of the application server's member repository
// (com.ibm.websphere.wim.client.LocalServiceProvider). The members live in one map for the
// whole program, keyed by unique name ("uid=<uid>" unless the request gives an identifier).
package com.ibm.websphere.wim.client;

import com.ibm.websphere.wim.Service;
import com.ibm.websphere.wim.exception.WIMException;
import com.ibm.websphere.wim.util.MapDataObject;

import commonj.sdo.DataObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class LocalServiceProvider implements Service {

    private static final Map MEMBERS = new LinkedHashMap();

    public LocalServiceProvider(Map environment) {
    }

    public DataObject createRootDataObject() {
        return MapDataObject.create("Root");
    }

    public DataObject create(DataObject root) throws WIMException {
        synchronized (MEMBERS) {
            for (Iterator it = root.getList("entities").iterator(); it.hasNext();) {
                DataObject entity = (DataObject) it.next();
                String name = uniqueName(entity);
                if (name == null) {
                    name = "uid=" + entity.getString("uid");
                }
                if (MEMBERS.containsKey(name)) {
                    throw new WIMException("The member " + name + " already exists");
                }
                Map member = new HashMap(MapDataObject.propertiesOf(entity));
                member.remove("identifier");
                member.put("type", MapDataObject.typeOf(entity));
                MEMBERS.put(name, member);
            }
        }
        return root;
    }

    public DataObject update(DataObject root) throws WIMException {
        synchronized (MEMBERS) {
            for (Iterator it = root.getList("entities").iterator(); it.hasNext();) {
                DataObject entity = (DataObject) it.next();
                Map member = find(uniqueName(entity));
                member.putAll(MapDataObject.propertiesOf(entity));
                member.remove("identifier");
            }
        }
        return root;
    }

    public DataObject delete(DataObject root) throws WIMException {
        synchronized (MEMBERS) {
            for (Iterator it = root.getList("entities").iterator(); it.hasNext();) {
                String name = uniqueName((DataObject) it.next());
                find(name);
                MEMBERS.remove(name);
            }
        }
        return root;
    }

    private static String uniqueName(DataObject entity) {
        Object identifier = MapDataObject.propertiesOf(entity).get("identifier");
        return identifier == null ? null : ((DataObject) identifier).getString("uniqueName");
    }

    private static Map find(String name) throws WIMException {
        Map member = (Map) MEMBERS.get(name);
        if (member == null) {
            throw new WIMException("No member " + name);
        }
        return member;
    }
}
