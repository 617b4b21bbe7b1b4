package com.ibm.lwp.bpm.base.datastore.impl;

import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * This is the BPM representation of ParameterMaps of the BPM backend.
 * <br>
 * Parameters are stored by name; a value must not be <code>null</code>.
 * <br>
 * For getting the values of all Parameters, one can use
 * {@link #entrySet()} or
 * {@link #getParameterNames()} and {@link #getParameterValue(String)}.
 */
public class BPMParameterMap extends BPMDependantMap {

    private static final String COPYRIGHT = "/illegal/";

    /**
     * @return an Enumeration of all parameter names
     */
    public Enumeration getParameterNames() {
        // The enumeration is built over the collection returned by getCleanedSelectors(), not over
        // keySet() directly.
        return Collections.enumeration(getCleanedSelectors());
    }

    /**
     * @param name the name of the parameter
     * @param value the value for the parameter (may not be <code>null</code>)
     */
    public void setParameter(String name, Object value) {
        // Both checks run before put, so a rejected call leaves the map unchanged. Null values are
        // refused because getParameterValue returns null to mean "not set".
        if (name == null) {
            throw new NullPointerException("Name must not be null!");
        }
        if (value == null) {
            throw new NullPointerException("Value must not be null!");
        }
        put(name, value);
    }

    /**
     * Get the specified parameter.
     * @param name the name of the parameter
     * @return the value if it was previously set, otherwise <code>null</code>
     */
    public Object getParameterValue(String name) {
        return get(name);
    }

    /**
     * Removes the specified Parameter.
     * Has no effect if this Parameter was not set before.
     * @param name the name of the parameter to be removed
     */
    public void removeParameter(String name) {
        remove(name);
    }

    /**
     * Removes all Parameters.
     * Has no effect if no Parameters were set before.
     */
    public void removeParameters() {
        clear();
    }

    /**
     * Compares keys and values; placeholder values on either side
     * and byte arrays with equal content count as equal.
     */
    public boolean equals(Object obj) {
        if (obj == null) return false;
        if (!(obj instanceof BPMParameterMap)) return false;
        // we are looking only for Maps so this is ok
        HashMap map = (HashMap) obj;
        if (!keySet().equals(map.keySet())) return false;
        Iterator it = entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry thisEntry = (Map.Entry) it.next();
            Object thisValue = thisEntry.getValue();
            // A placeholder on either side skips the value comparison for that key. The key sets
            // were already compared above, so for that key only its presence is checked.
            if (BPMLargeParameterMapping.isPlaceholder(thisValue)) continue;
            Object otherValue = map.get(thisEntry.getKey());
            if (BPMLargeParameterMapping.isPlaceholder(otherValue)) continue;
            // Arrays are compared by content because Object.equals on arrays compares identity.
            // For example, two separate byte[]{1, 2} instances count as equal here.
            if (thisValue instanceof byte[] && otherValue instanceof byte[]) {
                if (!Arrays.equals((byte[]) thisValue, (byte[]) otherValue)) return false;
            } else {
                if (!thisValue.equals(otherValue)) return false;
            }
        }
        return true;
    }
}
