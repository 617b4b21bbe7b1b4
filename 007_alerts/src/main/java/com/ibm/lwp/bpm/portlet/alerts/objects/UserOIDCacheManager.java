package com.ibm.lwp.bpm.portlet.alerts.objects;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.services.cache.BPMCache;
import com.ibm.lwp.bpm.base.util.BPMDBUtil;
import com.ibm.portal.ObjectID;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.math.BigDecimal;
import java.util.HashMap;

/**
 * NOT A SINGLETON.
 */
public class UserOIDCacheManager {

	private static boolean _traceMedium = false;
	private static boolean _traceLow = false;
	private static final Logger LOGGER = LogManager.getLogManager().getLogger(UserOIDCacheManager.class);
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-S28, \u00a9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	private boolean _logError = LOGGER.isLogging(100);
	
	/**
	 * Shared static state: every instance reads these, and each constructor overwrites them. The
	 * map and the check timestamp are the only per-instance fields.
	 */
	private static long CHECK_INTERVAL;
	private static long MAX_ENTRY;
	private long lastCheckTimestamp;
	private static double TRIM_PERCENTAGE = 0.1;

	private HashMap cachedUserOIDs;

	public UserOIDCacheManager() {
	    final String methodName = "UserOIDCacheManager";
	    
		if (_traceMedium) {
		    LOGGER.text(111, methodName, "enter the private constructor");
		}

		String interval = BPMCache.getCheckInterval();
		String limit = BPMCache.getMaxEntries();
		// Each instance starts its own timer, so it does not trim until a full interval after it
		// was created.
		lastCheckTimestamp = System.currentTimeMillis();
		
		try {
		    // The interval is configured in seconds and is converted to milliseconds here.
			CHECK_INTERVAL = (new Long(interval)).longValue() * 1000;
			MAX_ENTRY = (new Long(limit)).longValue();
			if (_traceMedium) {
			    LOGGER.text(111, methodName, "CHECK_INTERVAL is " + CHECK_INTERVAL + "  MAX_ENTRY is " + MAX_ENTRY);
			}
		} catch (Exception e1) {
			// A parse failure of either value resets both below to 6,000,000 ms (100 minutes) and
			// 400 entries, even if the interval was valid.
			e1.printStackTrace();
			if (_logError) {
			    LOGGER.text(100, methodName, "Fail to get cache checking parameters");
			}
			
			CHECK_INTERVAL = 100 * 60 * 1000; //When fail to get the parameters from WP, we set the defaults.
			MAX_ENTRY = 400;
		}
		
		
	}

	/**
	 * Reached only from setUserOID. Between checks the map can exceed MAX_ENTRY; the size is
	 * reduced only after an interval has passed.
	 */
	private void checkCache() {
		final String methodName = "checkCache";
		
		long currentTime = System.currentTimeMillis();
		int randNum;
		
		if (_traceMedium) {
		    LOGGER.text(111, methodName, "Judge if cache checking needs to be made");
		}
		
		HashMap cachedBPMOIDs = getUserOIDs();
		int cachedBPMOIDsMapSize = cachedBPMOIDs.size();
		
		if (_traceMedium) {
		    LOGGER.text(111, methodName, "current UserOID hashmap size: " + cachedBPMOIDsMapSize);
		    LOGGER.text(111, methodName, "content in UserOID hashmap: " + getStringFromHashMap(cachedBPMOIDs));
		    LOGGER.text(111, methodName, "current time: " + currentTime + "  lastCheckTimestamp: " + lastCheckTimestamp);
		    LOGGER.text(111, methodName, "interval: " + (currentTime - lastCheckTimestamp));
            LOGGER.text(111, methodName, "CHECK_INTERVAL is " + CHECK_INTERVAL + "  MAX_ENTRY is " + MAX_ENTRY);
		}
		
		// Only an elapsed time strictly above CHECK_INTERVAL triggers a check.
		if ((currentTime - lastCheckTimestamp) > CHECK_INTERVAL) {
			if (_traceMedium) {
			    LOGGER.text(111, methodName, "exceed the interval, should do the check");
			}
			
			// set the new timestamp @once@ no matter the checking is successful.
			lastCheckTimestamp = currentTime;
			
			// Trimming starts only once the size is strictly above MAX_ENTRY.
			if (cachedBPMOIDsMapSize > MAX_ENTRY) {
				if(_traceMedium) {
					LOGGER.text(111, "checkCache", "Cache size is "+ cachedBPMOIDsMapSize + ", which exceeds limit and will be trimed");
				}
				
				int realTrimCount = getTrimCount(cachedBPMOIDsMapSize);
				//generate a random start position according to the map size
				randNum = generateOneRandom(cachedBPMOIDsMapSize);
				
				//trim the cached OID
				synchronized(cachedBPMOIDs){
					// The key snapshot keeps the indices fixed while entries are removed from the
					// map.
					Object[] keys = cachedBPMOIDs.keySet().toArray();
					int keysLength = keys.length;
					// When the sizes differ the method returns without trimming. Because the
					// timestamp is already updated, the next try comes one interval later.
					if(keysLength!=cachedBPMOIDsMapSize){
						if (LOGGER.isLogging(100)) {
							LOGGER.text(100, methodName, "internal error. <<hashmap size not equal with hashmap keyset size>>");
						}
						return;
					}else{
						for(int i=0; i < realTrimCount; i++)
						{
							// The index wraps past the end. With size 450, start 430 and count 90,
							// keys 430 to 449 and 0 to 69 go. While MAX_ENTRY is positive the
							// count is below the size, so each key is removed at most once.
							cachedBPMOIDs.remove(keys[(randNum+i)%cachedBPMOIDsMapSize]);
						}
					}
				}
				
				if (_traceMedium) {
				    LOGGER.text(111, methodName, "after trim: " + getStringFromHashMap(cachedBPMOIDs));
				}
			} else {
				if (_traceMedium) {
				    LOGGER.text(111, methodName, "leave the checkCache, not exceed max entry");
				}
			}
		} else {
			if (_traceMedium) {
			    LOGGER.text(111, methodName, "leave the checkCache, time not exceed");
			}
		}
	}
	
	/*
	 * This method returns an int which is the real trim amount. when do trim, you can trim [START_POSITION, START_POSITION + the returned count] of the hashmap
	 * start position is generated with "generateOneRandom" according to the hashmap size
	 * @return int
	 */
	private static int getTrimCount(int cachedBPMOIDsMapSize){
		// The excess plus 10% of MAX_ENTRY, with the fraction dropped. With MAX_ENTRY 400 and size
		// 500: 500 - 400 + 40 = 140, leaving 360 entries.
		double tmpCount = cachedBPMOIDsMapSize - MAX_ENTRY + (MAX_ENTRY*TRIM_PERCENTAGE);
		BigDecimal tmpInt = new BigDecimal (tmpCount);
		int ret = tmpInt.intValue();
		return ret;
	}
	
	/**
	 * Get one random interger.
	 * @param cachedBPMOIDsMapSize amount of entries in hashmap
	 * @return one random position integer, which is less than the hashmap size, and could be used to index one random position
	 */
	private static int generateOneRandom(int cachedBPMOIDsMapSize){
		// Math.random() returns a value in [0, 1), so after truncation the start index is between
		// 0 and size - 1.
		double ran = Math.random()*cachedBPMOIDsMapSize;
		BigDecimal tmpInt = new BigDecimal(ran);
		int ret = tmpInt.intValue();
		return ret;
	}
	
	private HashMap getUserOIDs() {
		// Created on first use, one map per instance.
		if(cachedUserOIDs == null){
			cachedUserOIDs = new HashMap();
		}
		return cachedUserOIDs;
	}

	/** Only for debug
	 * 
	 * @param map
	 * @return
	 */
	public static String getStringFromHashMap(HashMap map){
		final String methodName = "getStringFromHashMap";
		
		StringBuffer data = new StringBuffer();
		data.append("begin    ");
		
		// A null map gives just the begin and end markers.
		if(map != null){
			Object[] keys = map.keySet().toArray();
			int keysLength = keys.length;
				
			if (_traceMedium) {
			    LOGGER.text(111, methodName, "keys length is "+ keysLength);
			}
			
			for(int i=0; i<keysLength; i++){
				data.append("<<");
		
				BPMObjectID key = (BPMObjectID)keys[i];
				String sKey = "key: "+ BPMDBUtil.getStringObjectID(key);
		
				data.append(sKey);
				data.append(">>");
				data.append("     ");
			}
		}
	    
	    data.append("   end");

	    return data.toString();
	}
	
	/**
	 * This method add element into the hashmap, the hashmap saves the mapping relationship between the bpm user OID and user OID.
	 * 
	 * @param bpm_oid
	 * @param user_oid
	 */
	public synchronized void setUserOID(BPMObjectID bpm_oid, ObjectID user_oid){
		
		final String methodName = "setUserOID";
		
		if(_traceMedium) {
			Object[] parms = new Object[1];
			parms[0] = user_oid;
			LOGGER.entry(111, methodName, parms);
		}
		
		if(_traceMedium) {
			String OIDstr = " bpmOID: " + BPMDBUtil.getStringObjectID(bpm_oid);
			LOGGER.text(111, methodName, OIDstr);
		}
		
		// The check runs before inserting, so the new mapping cannot be trimmed away in this call.
		checkCache();
		
		HashMap cachedBPMObjects = getUserOIDs();
		synchronized(cachedBPMObjects){
			cachedBPMObjects.put(bpm_oid, user_oid);
		}
		
		if(_traceMedium) {
			LOGGER.text(111, methodName, "UserOID added into the cached hashmap");
		}
	}
	
	
	/**
	 * Remove one mapping in the cache, the mapping is "bpm_oid --> user_oid"
	 * @param bpm_oid
	 */
	public synchronized void removeUserOID(BPMObjectID bpm_oid){
		final String methodName = "removeUserOID";
		
		if(_traceMedium) {
			Object[] parms = new Object[1];
			parms[0] = bpm_oid;
			LOGGER.entry(111, methodName, parms);
		
			String OIDStr = "BPMObject OID: " + BPMDBUtil.getStringObjectID(bpm_oid);
			LOGGER.text(111, methodName, OIDStr);
		}
		
		HashMap cachedBPMObjects = getUserOIDs();
		synchronized(cachedBPMObjects){
			cachedBPMObjects.remove(bpm_oid);	
		}
		
		if(_traceMedium) {
			LOGGER.text(111, methodName, "UserOID removed");
		}
		
		if(_traceMedium) {
			LOGGER.exit(111, methodName);
		}
	}
	
	/**
	 * This method get the user oid corresponding with one specified bpm oid.
	 * If no mapping found, it returns NULL.
	 * 
	 * @param bpm_oid
	 * @return
	 */
	public synchronized ObjectID getUserOID(BPMObjectID bpm_oid){
		final String methodName = "getUserOID";
		
		if(_traceMedium) {
			String oidStr = "parameter bpm_oid is: " + BPMDBUtil.getStringObjectID(bpm_oid);
			LOGGER.text(111, methodName, oidStr);
		}
		
		ObjectID ret = null;
		
		HashMap cachedBPMObjects = getUserOIDs();
		
		// A stored null value also comes back as null, the same result as a missing key.
		if(cachedBPMObjects.containsKey(bpm_oid)){
			if(_traceMedium) {
				LOGGER.text(111, methodName, "cached UserOIDs contain the bpm_oid, will get the UserOID");
			}
			
			ret = (ObjectID)cachedBPMObjects.get(bpm_oid);
		}else{
			if(_traceMedium) {
				LOGGER.text(111, methodName, "cached UserOIDs doesn't contain the bpm_oid, will return null");
			}
		}
		
		return ret;
	}
	
}
