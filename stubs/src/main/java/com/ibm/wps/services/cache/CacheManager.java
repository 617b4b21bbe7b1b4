// Stand-in for the portal server's cache manager (com.ibm.wps.services.cache.CacheManager): one
// named cache per name, each a synchronized map.
package com.ibm.wps.services.cache;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import com.ibm.portal.cache.Cache;

public class CacheManager {

    private static final CacheManager FACTORY = new CacheManager();

    private final Map caches = new HashMap();

    public static CacheManager getCacheFactory() {
        return FACTORY;
    }

    public synchronized Cache getCache(String name) {
        Cache cache = (Cache) caches.get(name);
        if (cache == null) {
            cache = new MapCache();
            caches.put(name, cache);
        }
        return cache;
    }

    /**
     * Entries stay until they are invalidated; the portal's own caches are instead bounded by a
     * configured size and lifetime.
     */
    private static final class MapCache implements Cache {
        private final Map entries = Collections.synchronizedMap(new HashMap());

        public Object get(Object key) {
            return entries.get(key);
        }

        public void put(Object key, Object value) {
            entries.put(key, value);
        }

        public void invalidate(Object key) {
            entries.remove(key);
        }
    }
}
