package com.ibm.lwp.bpm.base.datastore.impl;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

/**
 * Maps each Locale to a String[] of stringsPerEntry values, or to the lazy-load placeholder while
 * the values are not loaded.
 */
public class BPMLocaleDataMap extends BPMDependantMap{
	//@formatter:off
	private final static String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-S28, " +
          "\u00a9 Copyright Example Vendor 2004 - 2007" +
          " - All Rights reserved. US Government Users Restricted Rights - Use, " +
          "duplication or disclosure restricted by GSA ADP Schedule " +
          "Contract with Example Vendor.";
	// @formatter:on

	protected int stringsPerEntry;

	public BPMLocaleDataMap(int stringsPerEntry) {
		super();
		this.stringsPerEntry = stringsPerEntry;
	}

	/**
	 * Return the String array that contains one String value for each property
	 * for the given locale. If the locale does not <i>exist</i>, it is <i>added</i>.
	 * 
	 * @param loc The locale for which values are to be looked up
	 * @return An array containing for each property a value, "null" for unspecified
	 */
	private String[] getLocaleSettings(Locale loc) {
		String[] retVal = (String[]) (get(loc));
		if (retVal == null) {
			// A missing locale gets an array of nulls that is stored right away, so even a read
			// through this method adds an entry.
			retVal = new String[stringsPerEntry];
			put(loc, retVal);
		}
		return retVal;
	}

	/**
	 * Returns the value of the given property for the locale, or null if the
	 * locale has no settings.
	 */
	public String getLocaleSetting(Locale loc, int property){
		String[] props = (String[]) (get(loc));
		if (props == null) {
			return null;
		}
		// property must be in 0 .. stringsPerEntry-1, otherwise the array access throws.
		return props[property];
	}

	/**
	 * Sets the value of the given property for the locale and marks the map as dirty.
	 */
	public void setLocaleSetting(final Locale loc, final int property, final String value) {
		if (loc == null)
			throw new NullPointerException("Locale must not be null!");
		// Setting a value for a new locale first creates its all-null array.
		getLocaleSettings(loc)[property] = value;
		dirty = true;
	}

	/**
	 * Adds the given set of properties for the given locale, even if there are
	 * already properties for that locale. The given string array is used as an internal
	 * member of this class, so you must not modify it after adding it.
	 * 
	 * @param loc Locale for which values are to be added
	 * @param props The new values.
	 */
	public void addLocaleSettings(final Locale loc, String[] props) {
		if (loc == null)
			throw new NullPointerException("Locale must not be null!");

		// The length of props is not checked against stringsPerEntry.
		put(loc, props);
	}

	@Override
	public Object clone() {
		BPMLocaleDataMap copy = new BPMLocaleDataMap(stringsPerEntry);
		Iterator it = entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry entry = (Map.Entry) it.next();
			Object groups = entry.getValue();
			if (BPMLazyLocaleDataMapping.isPlaceholder(groups)) {
				copy.putInternal(entry.getKey(), groups);
			}
			else if (groups != null) {
				// Each array is cloned, so changing a value in the copy leaves this map's arrays
				// untouched.
				copy.putInternal(entry.getKey(), ((String[]) groups).clone());
			}
			else {
				copy.putInternal(entry.getKey(), null);
			}
		}

		return copy;
	}

	@Override
	public boolean equals(Object other) {
		if (other == null)
			return false;

		if (!(other instanceof BPMLocaleDataMap))
			return false;

		BPMLocaleDataMap o = (BPMLocaleDataMap) other;
		// The locale sets must match exactly before any values are compared.
		if (!keySet().equals(o.keySet()))
			return false;

		for (Iterator it = entrySet().iterator(); it.hasNext();) {
			Map.Entry e = (Map.Entry) it.next();
			Object myValue = e.getValue();

			// A placeholder on either side counts as equal for that locale, since its values are
			// not loaded.
			if (BPMLazyLocaleDataMapping.isPlaceholder(myValue))
				continue;

			Object otherValue = o.get(e.getKey());

			if (BPMLazyLocaleDataMapping.isPlaceholder(otherValue))
				continue;

			if (!Arrays.equals((String[]) myValue, (String[]) otherValue))
				return false;
		}
		return true;
	}

	/**
	 * Print out the locale settings to the given buffer.
	 * 
	 * @return The same buffer you pass in.
	 */
	public StringBuffer printLocaleData(StringBuffer buf) {
		// Each entry prints as, for example, "[de: a, b, ]", with a comma after every value,
		// including the last.
		for (Iterator it = entrySet().iterator(); it.hasNext();) {
			Map.Entry e = (Map.Entry) it.next();
			buf.append("[").append(e.getKey()).append(": ");
			Object arr1 = e.getValue();
			if (BPMLazyLocaleDataMapping.isPlaceholder(arr1))
				buf.append(arr1);
			else if (arr1 != null) {
				String[] s = (String[]) arr1;
				for (int i = 0; i < s.length; i++) {
					buf.append(s[i]);
					buf.append(", ");
				}
			}
			buf.append("]");

		}
		return buf;
	}

}
