// Stand-in for the in-process client of the application server's member repository
// (com.ibm.websphere.wim.client.LocalServiceProvider). The members are the portal's user registry
// (PumaServiceImpl): a created PersonAccount becomes a user that logs in with its password, keyed by
// unique name ("uid=<uid>,o=defaultrealm", the registry's realm, unless the request gives an
// identifier); a nested member (such as manager) is kept as its unique name.
package com.ibm.websphere.wim.client;

import com.ibm.portal.puma.MemberNotFoundException;
import com.ibm.websphere.wim.Service;
import com.ibm.websphere.wim.exception.WIMException;
import com.ibm.websphere.wim.util.MapDataObject;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.puma.PumaService;
import com.ibm.wps.services.puma.PumaServiceImpl;

import commonj.sdo.DataObject;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class LocalServiceProvider implements Service {

    private static final String REALM = "o=defaultrealm";

    public LocalServiceProvider(Map environment) {
    }

    private static PumaServiceImpl registry() {
        return (PumaServiceImpl) ServiceManager.getService(PumaService.class, true);
    }

    public DataObject createRootDataObject() {
        return MapDataObject.create("Root");
    }

    public DataObject create(DataObject root) throws WIMException {
        for (Iterator it = root.getList("entities").iterator(); it.hasNext();) {
            DataObject entity = (DataObject) it.next();
            String name = uniqueName(entity);
            if (name == null) {
                name = "uid=" + entity.getString("uid") + "," + REALM;
            }
            if (!registry().addUser(name, attributesOf(entity), passwordOf(entity))) {
                // A duplicate member gives a plain WIMException here, whereas the member
                // repository raises its subclass EntityAlreadyExistsException.
                throw new WIMException("The member " + name + " already exists");
            }
        }
        // The request root comes back as given, so an entity created without an identifier gets
        // none back, whereas the member repository answers with the identifier of each created
        // entity.
        return root;
    }

    public DataObject update(DataObject root) throws WIMException {
        for (Iterator it = root.getList("entities").iterator(); it.hasNext();) {
            DataObject entity = (DataObject) it.next();
            User user;
            try {
                user = registry().findUserById(uniqueName(entity));
            } catch (MemberNotFoundException e) {
                // A missing member gives a plain WIMException here, whereas the member repository
                // raises its subclass EntityNotFoundException.
                throw new WIMException("No member " + uniqueName(entity));
            }
            user.putAttributes(attributesOf(entity));
            String password = passwordOf(entity);
            if (password != null) {
                user.setPassword(password);
            }
        }
        return root;
    }

    public DataObject delete(DataObject root) throws WIMException {
        for (Iterator it = root.getList("entities").iterator(); it.hasNext();) {
            String name = uniqueName((DataObject) it.next());
            if (!registry().remove(name)) {
                // A missing member gives a plain WIMException here too, whereas the member
                // repository raises EntityNotFoundException.
                throw new WIMException("No member " + name);
            }
        }
        return root;
    }

    private static String uniqueName(DataObject entity) {
        Object identifier = MapDataObject.propertiesOf(entity).get("identifier");
        return identifier == null ? null : ((DataObject) identifier).getString("uniqueName");
    }

    /** The entity's properties as registry attributes, without its identifier and password. */
    private static Map attributesOf(DataObject entity) {
        Map attributes = new HashMap();
        for (Iterator it = MapDataObject.propertiesOf(entity).entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            Object value = e.getValue();
            if (!"identifier".equals(e.getKey()) && !"password".equals(e.getKey())) {
                attributes.put(e.getKey(), value instanceof DataObject ? ((DataObject) value).getString("uniqueName") : value);
            }
        }
        return attributes;
    }

    private static String passwordOf(DataObject entity) {
        byte[] password = (byte[]) MapDataObject.propertiesOf(entity).get("password");
        try {
            return password == null ? null : new String(password, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
