// Stand-in for the portal server's service manager (com.ibm.wps.services.ServiceManager). The
// registry is services.properties on the class path: "<service class> = <implementation class>"
// registers a service, "<service class>.<setting> = value" gives it a setting. A service is
// created and started (init with its settings) on first use; startAll starts every registered
// service, as the portal does when it boots.
package com.ibm.wps.services;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.ibm.wps.util.Properties;

public final class ServiceManager {

    private static final String REGISTRY = "services.properties";

    private static java.util.Properties registry;
    private static final Map services = new HashMap();

    private ServiceManager() {
    }

    /** The started service registered under the class, or null when none can be had. */
    public static Service getService(Class serviceClass) {
        return getService(serviceClass, false);
    }

    /**
     * The started service registered under the class. When it cannot be had, a required service
     * raises an IllegalStateException (caused by a ServiceUnavailableException); otherwise the
     * result is null.
     */
    public static Service getService(Class serviceClass, boolean required) {
        try {
            return start(serviceClass.getName());
        } catch (ServiceUnavailableException e) {
            if (required) {
                throw (IllegalStateException) new IllegalStateException(e.getMessage()).initCause(e);
            }
            return null;
        }
    }

    /** Starts every registered service, in the order of their names. */
    public static synchronized void startAll() throws ServiceUnavailableException {
        for (Iterator it = serviceNames().iterator(); it.hasNext();) {
            start((String) it.next());
        }
    }

    private static synchronized Service start(String name) throws ServiceUnavailableException {
        Service service = (Service) services.get(name);
        if (service != null) {
            return service;
        }
        String implementation = registry().getProperty(name);
        if (implementation == null) {
            throw new ServiceUnavailableException(ServicesMessages.SERVICE_NOT_REGISTERED_1, new Object[] { name });
        }
        try {
            service = (Service) Class.forName(implementation.trim()).newInstance();
            service.init(settings(name));
        } catch (Exception e) {
            throw new ServiceUnavailableException(ServicesMessages.SERVICE_INIT_FAILED_1, new Object[] { name }, e);
        }
        services.put(name, service);
        return service;
    }

    /** The settings of one service, with the service name and its dot taken off the keys. */
    private static Properties settings(String name) {
        Properties settings = new Properties();
        String prefix = name + ".";
        for (Iterator it = registry().keySet().iterator(); it.hasNext();) {
            String key = (String) it.next();
            if (key.startsWith(prefix)) {
                settings.setProperty(key.substring(prefix.length()), registry().getProperty(key).trim());
            }
        }
        return settings;
    }

    /** The keys that register a service: those no other key is a dotted prefix of. */
    private static List serviceNames() {
        List names = new ArrayList();
        for (Iterator it = new java.util.TreeSet(registry().keySet()).iterator(); it.hasNext();) {
            String key = (String) it.next();
            boolean setting = false;
            for (int dot = key.indexOf('.'); dot > 0 && !setting; dot = key.indexOf('.', dot + 1)) {
                setting = registry().containsKey(key.substring(0, dot));
            }
            if (!setting) {
                names.add(key);
            }
        }
        return names;
    }

    private static synchronized java.util.Properties registry() {
        if (registry == null) {
            registry = load(new java.util.Properties(), REGISTRY);
        }
        return registry;
    }

    /** Fills the given properties from a class-path resource, if there is one, and returns them. */
    public static <P extends java.util.Properties> P load(P p, String resource) {
        InputStream in = ServiceManager.class.getClassLoader().getResourceAsStream(resource);
        if (in != null) {
            try {
                try {
                    p.load(in);
                } finally {
                    in.close();
                }
            } catch (IOException e) {
                throw new IllegalStateException("cannot read " + resource + ": " + e);
            }
        }
        return p;
    }
}
