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
public class UserBPMOIDCacheManager {

	private static boolean _traceMedium = false;
	private static boolean _traceLow = false;
	private static final Logger LOGGER = LogManager.getLogManager().getLogger(UserBPMOIDCacheManager.class);
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-S28, \u00a9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	private boolean _logError = LOGGER.isLogging(100);
	
	/**
	 * These settings are static, so all instances share them and each new instance overwrites
	 * them. The check timestamp and the map belong to one instance.
	 */
	private static long CHECK_INTERVAL;
	private static long MAX_ENTRY;
	private long lastCheckTimestamp;
	private static double TRIM_PERCENTAGE = 0.1;

	private HashMap cachedUserBPMOIDs;

	public UserBPMOIDCacheManager() {
		
	    final String methodName = "UserBPMOIDCacheManager";
	    
		if (_traceMedium) {
			LOGGER.text(111, methodName, "enter the private constructor");
		}
		
		String interval = BPMCache.getCheckInterval();
		String limit = BPMCache.getMaxEntries();
		// Creating an instance starts its own check timer.
		lastCheckTimestamp = System.currentTimeMillis();
		
		try {
		    // The interval is configured in seconds and is converted to milliseconds here.
			CHECK_INTERVAL = (new Long(interval)).longValue() * 1000;
			MAX_ENTRY = (new Long(limit)).longValue();
			
			if (_traceMedium) {
				LOGGER.text(111, methodName, "CHECK_INTERVAL is " + CHECK_INTERVAL + "  MAX_ENTRY is " + MAX_ENTRY);
			}
		} catch (Exception e1) {
			// If either value fails to parse, both are reset below to 100 minutes (6,000,000 ms)
			// and 400 entries, even when the interval alone parsed.
			e1.printStackTrace();
			
			if (_logError) {
				LOGGER.text(100, methodName, "Fail to get cache checking parameters");
			}
			
			//When fail to get the parameters from WP, we set the defaults.
			CHECK_INTERVAL = 100 * 60 * 1000; 
			MAX_ENTRY = 400;
		}
		
		
	}

	/**
	 * Called only from setUserBPMOID. The map can grow past MAX_ENTRY between checks; its size is
	 * cut back only once an interval has elapsed.
	 */
	private void checkCache() {
		final String methodName = "checkCache";
		long currentTime = System.currentTimeMillis();
		int randNum;
		
		if (_traceMedium) {
			LOGGER.text(111, methodName, "Judge if cache checking needs to be made");
		}
		
		HashMap cachedUserOIDs = getUserBPMOIDs();
		int cachedUserOIDsMapSize = cachedUserOIDs.size();
		
		if (_traceMedium) {
			LOGGER.text(111, methodName, "current UserBPMOID hashmap size: " + cachedUserOIDsMapSize);
			LOGGER.text(111, methodName, "content in UserBPMOID hashmap: " + getStringFromHashMap(cachedUserOIDs));
			
			LOGGER.text(111, methodName, "current time: " + currentTime + "  lastCheckTimestamp: " + lastCheckTimestamp);
			LOGGER.text(111, methodName, "interval: " + (currentTime - lastCheckTimestamp));
			LOGGER.text(111, methodName, "CHECK_INTERVAL is " + CHECK_INTERVAL + "  MAX_ENTRY is " + MAX_ENTRY);
		}
		
		// The test is strictly greater, so a call exactly CHECK_INTERVAL after the last check does
		// nothing.
		if ((currentTime - lastCheckTimestamp) > CHECK_INTERVAL) {
			if (_traceMedium) {
				LOGGER.text(111, methodName, "exceed the interval, should do the check");
			}
			
			// set the new timestamp @once@ no matter the checking is successful.
			lastCheckTimestamp = currentTime;
			
			// The cache is trimmed only when its size is strictly above MAX_ENTRY.
			if (cachedUserOIDsMapSize > MAX_ENTRY) {
				if(_traceMedium) {
					LOGGER.text(111, "checkCache", "Cache size is "+ cachedUserOIDsMapSize + ", which exceeds limit and will be trimed");
				}
				
				int realTrimCount = getTrimCount(cachedUserOIDsMapSize);
				//generate a random start position according to the map size
				randNum = generateOneRandom(cachedUserOIDsMapSize);
				
				//trim the cached OID
				synchronized(cachedUserOIDs){
					// The keys are copied into an array first, so removals in the loop below
					// cannot shift the positions being walked.
					Object[] keys = cachedUserOIDs.keySet().toArray();
					int keysLength = keys.length;
					// On a mismatch nothing is removed. The timestamp has already moved, so the
					// next attempt waits a full interval.
					if(keysLength!=cachedUserOIDsMapSize){
						if (LOGGER.isLogging(100)) {
							LOGGER.text(100, methodName, "internal error. <<hashmap size not equal with hashmap keyset size>>");
						}
						return;
					}else{
						for(int i=0; i < realTrimCount; i++)
						{
							// The modulo wraps the window. With size 450, start 420 and count 90,
							// keys 420 to 449 and then 0 to 59 are removed. While MAX_ENTRY is
							// positive the count stays below the size, so no key is visited twice.
							cachedUserOIDs.remove(keys[(randNum+i)%cachedUserOIDsMapSize]);
						}
					}
				}
				
				if (_traceMedium) {
					LOGGER.text(111, methodName, "after trim: " + getStringFromHashMap(cachedUserOIDs));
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
	private static int getTrimCount(int cachedUserOIDsMapSize){
		// This removes the excess plus TRIM_PERCENTAGE of MAX_ENTRY, and intValue drops the
		// fraction. With MAX_ENTRY 400 and size 450: 450 - 400 + 40 = 90, leaving 360.
		double tmpCount = cachedUserOIDsMapSize - MAX_ENTRY + (MAX_ENTRY*TRIM_PERCENTAGE);
		BigDecimal tmpInt = new BigDecimal (tmpCount);
		int ret = tmpInt.intValue();
		return ret;
	}
	
	/**
	 * Get one random interger.
	 * @param cachedUserOIDsMapSize amount of entries in hashmap
	 * @return one random position integer, which is less than the hashmap size, and could be used to index one random position
	 */
	private static int generateOneRandom(int cachedUserOIDsMapSize){
		// Math.random() is in [0, 1), so the truncated result runs from 0 to size - 1, always a
		// valid index into the key array.
		double ran = Math.random()*cachedUserOIDsMapSize;
		BigDecimal tmpInt = new BigDecimal(ran);
		int ret = tmpInt.intValue();
		return ret;
	}
	
	private HashMap getUserBPMOIDs() {
		// The map is created lazily, once per instance.
		if(cachedUserBPMOIDs == null){
			cachedUserBPMOIDs = new HashMap();
		}
		return cachedUserBPMOIDs;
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
		
		// A null map yields only the begin and end markers.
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
	 * This method add element into the hashmap, the hashmap saves the mapping relationship between user OID and the bpm user OID.
	 * 
	 * @param user_oid
	 * @param bpm_oid
	 */
	public synchronized void setUserBPMOID(ObjectID user_oid, BPMObjectID bpm_oid){
		final String methodName = "setUserBPMOID";
		if(_traceMedium){
			Object[] parms = new Object[1];
			parms[0] = bpm_oid;
			LOGGER.entry(111, methodName, parms);
		}
		
		if(_traceMedium){
			String OIDstr = " userOID: " + user_oid.getUniqueName();
			LOGGER.text(111, methodName, OIDstr);
		}
		
		// The trim runs before the put, so the mapping added in this call is never the one evicted
		// by it.
		checkCache();
		
		HashMap cachedUserOIDs = getUserBPMOIDs();
		synchronized(cachedUserOIDs){
			cachedUserOIDs.put(user_oid, bpm_oid);
		}
		
		if(_traceMedium){
			LOGGER.text(111, methodName, "UserBPMOID added into the cached hashmap");
		}

	}
	
	
	/**
	 * Remove one mapping in the cache, the mapping is "user_oid --> bpm_oid"
	 * @param user_oid
	 */
	public synchronized void removeUserBPMOID(ObjectID user_oid){
		final String methodName = "removeUserOID";
		if(_traceMedium){
			Object[] parms = new Object[1];
			parms[0] = user_oid;
			LOGGER.entry(111, methodName, parms);
			String OIDStr = "User OID: " + user_oid.getUniqueName();
			LOGGER.text(111, methodName, OIDStr);
		}
		
		HashMap cachedUserOIDs = getUserBPMOIDs();
		synchronized(cachedUserOIDs){
			cachedUserOIDs.remove(user_oid);	
		}
		
		if(_traceMedium){
			LOGGER.text(111, methodName, "UserBPMOID removed");
		}
		
		if(_traceMedium){
			LOGGER.exit(111, methodName);
		}
		
	}
	
	/**
	 * This method get the bpm oid corresponding with one specified user oid.
	 * If no mapping found, it returns NULL.
	 * 
	 * @param user_oid
	 * @return
	 */
	public synchronized BPMObjectID getUserBPMOID(ObjectID user_oid){
		final String methodName = "getUserBPMOID";
		if(_traceMedium){
			String oidStr = "parameter userOID is: " + user_oid.getUniqueName();
			LOGGER.text(111, methodName, oidStr);
		}
		
		BPMObjectID ret = null;
		HashMap cachedUserOIDs = getUserBPMOIDs();
		
		// The result is also null when null was stored as the value, because get returns it
		// unchanged.
		if(cachedUserOIDs.containsKey(user_oid)){
			if(_traceMedium){
				LOGGER.text(111, methodName, "cached UserBPMOIDs contain the userOID, will get the UserBPMOID");
			}
			ret = (BPMObjectID)cachedUserOIDs.get(user_oid);
		}else{
			if(_traceMedium){
				LOGGER.text(111, methodName, "cached UserBPMOIDs doesn't contain the userOID, will return null");
			}
		}
		
		return ret;
	}
	
}
