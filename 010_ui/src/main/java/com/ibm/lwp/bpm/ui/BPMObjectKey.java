package com.ibm.lwp.bpm.ui;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.portal.ObjectID;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Defines the key attribute for a business process management object.
 * 
 */
public class BPMObjectKey implements Serializable {

	private static final String COPYRIGHT = "Licensed Materials - Property of Acme Systems, " +
		"5724-S28, \u00A9 Copyright Acme Systems 2004 - 2007 " +
		"- All Rights reserved. US Government Users Restricted Rights - Use, " +
		"duplication or disclosure restricted by GSA ADP Schedule Contract with " +
		"Acme Systems.";
	
	/**
	 * One key instance per BPMObjectID and per portal ObjectID. The constructors are private, so
	 * keys come only from getBPMObjectKey. The tables are never cleared, so every key ever
	 * requested stays reachable.
	 */
	private static HashMap _allKeys = new HashMap(100);
	private static HashMap _allWpsKeys = new HashMap(100);
	private BPMObjectID _key = null;
	private ObjectID _wpsKey = null;

	/**
	 * Constructors,
	 */
	private BPMObjectKey(BPMObjectID embeddedKey) {
		_key = embeddedKey;
	}

	private BPMObjectKey(ObjectID wpsKey) {
		_wpsKey = wpsKey;
	}

	/**
	 * Compares the string value of the wrapped portal key with the string value
	 * of the given BPMObjectKey; returns true if they match, otherwise false.
	 * 
	 * @param theKey java.lang.Object
	 * @return boolean
	 */
	public boolean equals(Object theKey) {
		
		// Equality uses only the portal key's string form. A key built from a BPMObjectID alone
		// has a null portal key, so it equals nothing but itself.
		if (theKey instanceof BPMObjectKey) {

			// slightly optimize equals processing by comparing internal address first.
			if (theKey == this) {
				return true;
			} else 
			{
				// compare string values of the two objects
				if (_wpsKey != null && (_wpsKey.toString()).equals(((BPMObjectKey) theKey).toString()))
				{
					return true;

				} else {
					return false;
				}
			}
		} else {
			return false;
		}
	}


	/**
	 * Returns a hash code consistent with equals, based on the portal key's string form.
	 * 
	 * @return int
	 */
	public int hashCode() {
		return toString().hashCode();
	}

	/**
	 * Returns a string containing a concise, human-readable description of this BPMObjectKey.
	 * Returns the string representation of the inner embedded com.ibm.lwp.bpm.base.BPMObjectID object.
	 * @return String
	 */
	public String toObjectString() {

		// Never null. Returns an empty string when no BPMObjectID is set.
		String resultString = "";
		
		if (_key != null) {
			resultString = _key.toString();
		}
		return resultString;
	}
	
	
	/**
	 * Returns a string containing a concise, human-readable description of this BPMObjectKey.
	 *  
	 * @return String
	 */
	public String toString() {

		// Returns an empty string when there is no portal ObjectID. equals compares against this
		// value.
		String resultString = "";
		
		if (_wpsKey != null) {
			resultString = _wpsKey.toString();
		}
		return resultString;
	}

	/**
	 * 
	 * @param embeddedKey com.ibm.lwp.bpm.base.BPMObjectID
	 */
	public static synchronized BPMObjectKey getBPMObjectKey(BPMObjectID embeddedKey) {

		// A null embeddedKey is cached like any other key, since HashMap accepts a null key.
		if (_allKeys.containsKey(embeddedKey)) {
			return (BPMObjectKey) _allKeys.get(embeddedKey);
		} else {
			BPMObjectKey result = new BPMObjectKey(embeddedKey);
			_allKeys.put(embeddedKey, result);
			return result;
		}
	}
	
	public static synchronized BPMObjectKey getBPMObjectKey(ObjectID wpsKey) {

		if (_allWpsKeys.containsKey(wpsKey)) {
			return (BPMObjectKey) _allWpsKeys.get(wpsKey);
		} else {
			BPMObjectKey result = new BPMObjectKey(wpsKey);
			_allWpsKeys.put(wpsKey, result);
			return result;
		}
	}


	/**
	 * Returns the BPMObjectmanagerment ID for the wrapped physical BPM object.
	 * This method is not intended to be called by users.
	 * 
	 * @return com.ibm.lwp.bpm.base.BPMObjectID
	 */
	public BPMObjectID getObjectID() {
		return _key;
	}

	/**
	 * Sets the BPMObjectmanagerment ID for the wrapped physical BPM object.
	 * This method is not intended to be called by users.
	 * 
	 * @param objectID com.ibm.lwp.bpm.base.BPMObjectID
	 */
	public void setObjectID(BPMObjectID objectID) {
		// A null ID is ignored and the current one is kept.
		if (objectID != null) {
			_key = objectID;
			// Registers this instance under the new ID, replacing any other key cached for it. The
			// entry for the previous ID still points here.
			synchronized (BPMObjectKey.class) {
				_allKeys.put(objectID, this);
			}
		}
	}	
	
    public ObjectID getWpsObjectID() {
    	return _wpsKey;
    }  
}
