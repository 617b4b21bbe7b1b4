// Stand-in for the portal server's cache (com.ibm.portal.cache.Cache), handed out by the portal's
// cache factory: a map of entries that may be dropped at any time.
package com.ibm.portal.cache;

public interface Cache {

    /** The entry under the key, or null when there is none. */
    Object get(Object key);

    void put(Object key, Object value);

    /** Drops the entry under the key. */
    void invalidate(Object key);
}
