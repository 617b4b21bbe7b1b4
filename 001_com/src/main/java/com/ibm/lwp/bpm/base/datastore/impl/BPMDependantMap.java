package com.ibm.lwp.bpm.base.datastore.impl;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Map with dependant objects. the key values of the dependant map are used as selectors
 * for specific dependants. To get all dependants for a resource, use the
 * keySet() method.
 */
public class BPMDependantMap extends HashMap {
private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, © Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/** Flag to indicate if the map was modified after loading. */
	protected boolean dirty = false;
	
	/**
	 * Constructs an empty <tt>HashMap</tt> with an initial capacity
	 * of 6 and the default load factor.
	 */
	public BPMDependantMap() {
		super(6);
    }

	/**
	 * Get an unmodifiable view of the selectors (keys) in this map.
	 * 
	 * @return All selectors of this map.
	 */
	public Collection getCleanedSelectors() {
		// This is a live read-only view: later changes to the map show through it.
		return Collections.unmodifiableCollection(keySet());
	}

	/**
	 * Get an unmodifiable view of this map.
	 * 
	 * @return Unmodifiable view of this map.
	 */
	public Map getCleanedDependants() {
		return Collections.unmodifiableMap(this);
	}

	/**
	 * Set all dependants in this map, replacing the existing ones.
	 * 
	 * @param anAllDependants Dependants to set.
	 */
	public void setDependants(Map anAllDependants) {
		// Both calls set dirty, so replacing the entries with identical content still marks the
		// map dirty. Passing this map itself leaves it empty, because it is cleared before the
		// copy.
		clear();
		putAll(anAllDependants);
	}

	/**
	 * Put new dependant object in this dependant map.
	 * 
	 * @throws NullPointerException if key is NULL.
	 * 
	 * @see java.util.Map#put(java.lang.Object, java.lang.Object)
	 */
	public Object put(Object key, Object value) {
		// Fail early when a null key is specified (makes debugging easier)
		if (key == null)
			throw new NullPointerException("Key must not be null!");
		
		// The flag is set only after the null-key check, so a rejected put leaves it unchanged.
		// Null values are accepted.
		dirty = true;
		return super.put(key, value);
	}
	
	/**
	 * Put new dependant object in this dependant map without marking it as
	 * dirty.
	 * 
	 * @see java.util.Map#put(java.lang.Object, java.lang.Object)
	 */
	Object putInternal(Object key, Object value) {
		// Fail early when a null key is specified (makes debugging easier)
		if (key == null)
			throw new NullPointerException("Key must not be null!");
		
		// Entries added this way do not mark the map dirty, so filling it from the store does not
		// count as a change.
		return super.put(key, value);
    }

	/**
	 * Mark map as dirty when removing an entry.
	 * 
	 * @see java.util.Map#remove(java.lang.Object)
	 */
	public Object remove(Object key) {
		// The map is marked dirty even when the key was not present.
		dirty = true;
		return super.remove(key);
	}

	/**
	 * Mark map as dirty when clearing it.
	 * 
	 * @see java.util.Map#clear()
	 */
	public void clear() {
		dirty = true;
		super.clear();
	}
	
	/**
	 * Mark map as dirty when copying into it.
	 * 
	 * @see java.util.Map#putAll(java.util.Map)
	 */
	public void putAll(Map t) {
		dirty = true;
		super.putAll(t);
	}

	/**
	 * Check if this dependant map is dirty.
	 * 
	 * @return TRUE, if this dependant map is dirty, FALSE otherwise.
	 */
	public boolean isDirty() {
		return dirty;
	}

	/**
	 * Clean the dirty flag in this map.
	 */
	public void clean() {
		// Nothing but clean() resets the flag.
		dirty = false;
	}

}
