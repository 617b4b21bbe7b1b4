package com.ibm.lwp.bpm.objects.impl;

import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.base.datastore.impl.BPMCondition;
import com.ibm.lwp.bpm.base.datastore.impl.BPMConditionsExt;
import com.ibm.lwp.bpm.base.datastore.impl.BPMDataStoreMapping;
import com.ibm.lwp.bpm.base.datastore.impl.BPMResourceImpl;
import com.ibm.lwp.bpm.base.datastore.impl.BPMResourcePersister;
import com.ibm.wps.util.DataBackendException;
import com.ibm.ws.security.util.Base64Coder;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

/**
 * Maps settings to WBPM.GLOBALSETTING. SETTINGKEY and VALUE are this mapping's own columns,
 * handled in that order.
 */
public class BPMGlobalSettingPersister extends BPMResourcePersister {
	private static BPMGlobalSettingPersister persister;
	private static final class Mapping extends BPMDataStoreMapping 
	{/*MappingBegin*/
	Mapping()
	    {
  	    		super( MODE_WITH_OID,"WBPM","GLOBALSETTING",
				new String[] {"OID","CREATED","MODIFIED","SETTINGKEY","VALUE"},
				null);
	    }
	/*----------*/
	/**
	 * Returns the resource implementation for this mapping.
	 * @return BPMResourceImpl
	 */
	public BPMResourceImpl getResourceImpl()
	    {
	     return new BPMGlobalSettingImpl((BPMGlobalSettingPersister)persister);
	    }
	 /*----------*/
	 /**
	  * Returns the resource type for this mapping.
	  * @return BPMResourceType
	  */
	 public BPMResourceType getResourceType()
	     {
			  return BPMResourceType.GLOBALSETTING;
	     }
	/*----------*/
	/* (non-Javadoc)
	 * @see com.ibm.lwp.bpm.base.datastore.impl.BPMDataStoreMapping#putValues(com.ibm.lwp.bpm.base.datastore.impl.BPMResourceImpl, java.sql.PreparedStatement, int)
	 */
	protected void putValues(BPMResourceImpl theResource, PreparedStatement stmt, int idx) throws SQLException {
		BPMGlobalSettingImpl globalSetting = (BPMGlobalSettingImpl) theResource;
		// The key is written first. Whether the value gets encoded depends on the key, and
		// getValues relies on the same order.
		stmt.setString(idx++,globalSetting.getKey());
		// the keystore password is stored base64 encoded
		if(globalSetting.getKey() != null && globalSetting.getKey().equals("KEYSTORE_PASSWORD"))
			stmt.setString(idx++,Base64Coder.base64Encode(globalSetting.getValue()));
		else
			stmt.setString(idx++,globalSetting.getValue());		
	}
	/* (non-Javadoc)
	 * @see com.ibm.lwp.bpm.base.datastore.impl.BPMDataStoreMapping#getValues(com.ibm.lwp.bpm.base.datastore.impl.BPMResourceImpl, java.sql.ResultSet, int)
	 */
	protected void getValues(BPMResourceImpl theResource, ResultSet resSet, int idx) throws SQLException {
		BPMGlobalSettingImpl globalSetting = (BPMGlobalSettingImpl) theResource;
		// The key must be read before the value, because the decode check below looks at it.
		globalSetting.setKey(resSet.getString(idx++));		
		// Only an exact, case-sensitive match on KEYSTORE_PASSWORD is decoded. A null or different
		// key keeps the stored text unchanged.
		if(globalSetting.getKey() != null && globalSetting.getKey().equals("KEYSTORE_PASSWORD"))
			globalSetting.setValue(Base64Coder.base64Decode(resSet.getString(idx++)));
		else
			globalSetting.setValue(resSet.getString(idx++));		
	}
	/*----------*/
}/*MappingEnd*/
/*----------*/
public static final BPMGlobalSettingPersister INSTANCE = 
								   new BPMGlobalSettingPersister();
								  
/*----------*/
/**
 * Constructor for BPMGlobalSettingPersister.
 */
private BPMGlobalSettingPersister(){
     super(new Mapping());
     // Set after super returns, because the mapping cannot receive this during construction.
     theMapping.setPersister(this);
}
/*----------*/
/**
 * Returns the shared instance of this persister, creating it on first use.
 * @return BPMGlobalSettingPersister
 */
public static BPMGlobalSettingPersister getPersister(){
	if ( persister == null )
		persister = new BPMGlobalSettingPersister();
	return persister;
}
/**
 * Returns a list of all instances that match a certain key.
 * @return List
 * @param finder the GlobalSetting key that is to be found
 */
public List findByKey(String finder) 
         throws DataBackendException 
    {
     // Exact string match on SETTINGKEY. The result may be an empty list.
     BPMCondition condition = BPMConditionsExt.stringValueCondition("SETTINGKEY",finder );
     return getPersister().findInternal(condition);
    }
/**
 * Returns a list of all instances whose key is like the given finder.
 * @return List
 * @param finder the key that is to be found
 */
 public List findLikeKey(String finder)
     throws DataBackendException
    {
     // Pattern match on SETTINGKEY. The finder is passed to likeKeyCondition unchanged.
     BPMCondition condition = BPMConditionsExt.likeKeyCondition(
								"SETTINGKEY",finder);
     return getPersister().findInternal(condition);
    } 
}
