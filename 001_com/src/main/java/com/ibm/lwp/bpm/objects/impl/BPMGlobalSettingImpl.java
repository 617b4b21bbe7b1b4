package com.ibm.lwp.bpm.objects.impl;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.impl.BPMResourceImpl;
import com.ibm.lwp.bpm.objects.BPMGlobalSetting;

/**
 * A single key/value setting. The value is held in plain form here, and any encoding happens only
 * in the persister.
 */
public class BPMGlobalSettingImpl extends BPMResourceImpl 
	    implements BPMGlobalSetting {

	private static final int NULLVALUE = -1;
	
	private String _key = null;
	private String _value = null;

	/**
	 * Constructor for BPMGlobalSettingImpl.
	 * @param thePersister
	 */
	public BPMGlobalSettingImpl( BPMGlobalSettingPersister thePersister){
	    super(thePersister);
	}

	/**
	 * This Method returns the GlobalSettingID. This ID
	 * is unique and corresponds with the OID in the database.
	 *
	 * @return GlobalSettingID
	 */
	public BPMObjectID getGlobalSettingID(){
	    // The ID is the object's OID in the database.
	    return getObjectID();
	}
	
	/**
	 * Returns the actual Key of the GlobalSetting
	 */
	public String getKey(){
	     return _key;
	}
	/**
	 * Sets the key the GlobalSetting
	 */
	public void setKey(String theKey){
	     _key = theKey;
	}
	
	/**
	 * Returns the Value of the GlobalSetting
	 */
	public String getValue(){
		return _value;
	}
	/**
	 * Sets the Value of the GlobalSetting
	 */
	public void setValue(String theValue){
		// Stored exactly as given. For the KEYSTORE_PASSWORD key the persister base64 encodes it
		// on write and decodes it on read.
		_value = theValue;
	}

}
