// Part of the stand-in for the member repository (com.ibm.websphere.wim): a commonj.sdo.DataObject
// whose properties live in a map, reached by property name. set (any value type), getString,
// unset, getList (a list made on first use) and createDataObject (a new child set under the name)
// are served; any other DataObject method is refused.
package com.ibm.websphere.wim.util;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import commonj.sdo.DataObject;

public class MapDataObject implements InvocationHandler {

    private final String type;
    private final Map properties = new LinkedHashMap();

    private MapDataObject(String type) {
        this.type = type;
    }

    public static DataObject create(String type) {
        return (DataObject) Proxy.newProxyInstance(DataObject.class.getClassLoader(),
            new Class[] { DataObject.class }, new MapDataObject(type));
    }

    /** The type name the object was made with. */
    public static String typeOf(DataObject object) {
        return ((MapDataObject) Proxy.getInvocationHandler(object)).type;
    }

    /** The live property map of the object. */
    public static Map propertiesOf(DataObject object) {
        return ((MapDataObject) Proxy.getInvocationHandler(object)).properties;
    }

    public Object invoke(Object proxy, Method method, Object[] args) {
        String name = method.getName();
        int argc = args == null ? 0 : args.length;
        if (name.equals("toString") && argc == 0) {
            return type + properties;
        }
        if (name.equals("hashCode") && argc == 0) {
            return Integer.valueOf(System.identityHashCode(proxy));
        }
        if (name.equals("equals") && argc == 1) {
            return Boolean.valueOf(proxy == args[0]);
        }
        if (argc == 0 || !(args[0] instanceof String)) {
            throw new UnsupportedOperationException(name);
        }
        String key = (String) args[0];
        if (name.equals("getList") && argc == 1) {
            Object list = properties.get(key);
            if (list == null) {
                list = new ArrayList();
                properties.put(key, list);
            }
            return list;
        }
        if (name.equals("createDataObject")) {
            DataObject child = create(key);
            properties.put(key, child);
            return child;
        }
        if (name.equals("unset") && argc == 1) {
            properties.remove(key);
            return null;
        }
        if (name.startsWith("set") && argc == 2) {
            properties.put(key, args[1]);
            return null;
        }
        if (name.equals("getString") && argc == 1) {
            Object value = properties.get(key);
            return value == null ? null : String.valueOf(value);
        }
        throw new UnsupportedOperationException(name);
    }
}
