package com.ibm.lwp.bpm.cache.ripriup;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.base.util.BPMDBUtil;
import com.ibm.lwp.bpm.cmd.BasicCommandMessages;
import com.ibm.lwp.bpm.objects.BPMResourceInstancePolicy;
import com.ibm.lwp.bpm.objects.impl.BPMResourceInstancePolicyPersister;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Singleton cache of resource instance policies, grouped in lists keyed by resource type and
 * resource object ID. The whole table is read from the database when this class is loaded or,
 * while no load has succeeded, by the next lookup.
 */
public class RIPCacheManager {
 
  private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-S28, "
			                                          + "\u00a9 Copyright Example Corp. 2004 - 2007 - "
			                                          + "All Rights reserved. US Government Users "
			                                          + "Restricted Rights - Use, duplication or "
			                                          + "disclosure restricted by GSA ADP Schedule "
			                                          + "Contract with Example Corp.";
	private static final Logger LOGGER = 
		LogManager.getLogManager().getLogger(RIPCacheManager.class);
	/**
	 * This must stay declared before _instance. Static fields initialise in order, so the
	 * constructor's loadRIP call needs this map and loaded to exist already.
	 */
	private static HashMap cachedRIP = new HashMap(40);
	/**
	 * True once a load from the database has succeeded. Until then each lookup loads again.
	 */
	private static boolean loaded = false;
	/**
	 * Created eagerly at class load, which also fills the cache from the database.
	 */
	private static RIPCacheManager _instance = new RIPCacheManager();
	
    private RIPCacheManager() {
        loadRIP();
        
    }
	
	public static RIPCacheManager getInstance() {
		return _instance;
    }
     
    /**
     * @param Resource_OID
     * @param Resource_Type
     * @return resourceInstancePolicyList
     * given a type of resource object, return all rips this BPM
     * resource has.
     */
    public synchronized List getRIP_ResourceOID_ResourceType(BPMObjectID Resource_OID, BPMResourceType Resource_Type) {  
    	String mn = "getRIP_ResourceOID_ResourceType";
    	if (LOGGER.isLogging(111)) {
			LOGGER.text(111, mn, "enter getRIP_ResourceOID_ResourceType");
			LOGGER.text(111, mn, "current cachedRIP is: " + cachedRIPToString());	
		}
		// A miss returns a fresh empty list that is not stored, so adding to it does not touch the
		// cache.
		List resourceInstancePolicyList = new ArrayList();
		if (!loaded) {
			loadRIP();
		}
		String key = getSerializedResourceOID(Resource_OID, Resource_Type);
		Object o = cachedRIP.get(key);
		if (o != null) {
			if (LOGGER.isLogging(111)) {
				LOGGER.text(111, mn, "get the cachedRIP list");
			}
			// On a hit, the caller receives a copy of the cached list, so changes made to it do not
			// change the cache.
			resourceInstancePolicyList = new ArrayList((List) o);
		}
		if (LOGGER.isLogging(111)) {
			LOGGER.text(111, mn, "exit getRIP_ResourceOID_ResourceType");
		}
		return resourceInstancePolicyList;
    }
    
    /**
     * @param riNew
     * update a BPMResourceInstancePolicy to the riplist
     */
    public synchronized void updateRIP(BPMResourceInstancePolicy riNew) {  
    	String mn = "updateRIP";
		if (LOGGER.isLogging(111)) {
			LOGGER.text(111, mn, "enter updateRIP");
		}
		
		// If no list exists for this key yet, nothing is stored and riNew is dropped. Only addRIP
		// creates a list.
		String key = getSerializedResourceOID(riNew.getResource_OID(), riNew.getResource_Type());
		Object riplistObj = cachedRIP.get(key);
		if (riplistObj != null) {
			List ripList = (List) riplistObj;	
			if (LOGGER.isLogging(111)) {
				LOGGER.text(111, mn, "before update: " + listRIPToString(ripList));	
			}
			synchronized (ripList) {
				for (Iterator it = ripList.iterator(); it.hasNext();) {
					BPMResourceInstancePolicy element = (BPMResourceInstancePolicy) it.next();
					// Entries match by policy object ID. Only the first match is replaced.
					if (element.getObjectID().equals(riNew.getObjectID())) {
						if (LOGGER.isLogging(111)) {
							LOGGER.text(111, mn, "find the rip to update");
						}
						// The break right after the remove is required. Calling next() again after
						// a direct list remove would throw ConcurrentModificationException.
						ripList.remove(element);
						break;
					}
				}
				// Added whether or not a match was found, so an updated policy moves to the end of
				// its list.
				ripList.add(riNew);
			}
			if (LOGGER.isLogging(111)) {
				LOGGER.text(111, mn, "after update: " + listRIPToString(ripList));	
			}
		}
		if (LOGGER.isLogging(111)) {
			LOGGER.text(111, mn, "after update,current cachedRIP is: " + cachedRIPToString());
			LOGGER.text(111, mn, "exit updateRIP");
		}
    }

    /**
     * @param riNew
     * add a BPMResourceInstancePolicy to the riplist
     */
    public synchronized void addRIP(BPMResourceInstancePolicy riNew) {
    	String mn = "addRIP";
		if (LOGGER.isLogging(111)) {
			LOGGER.text(111, mn, "enter addRIP");
		}
		
		// No duplicate check is made. Adding the same policy twice leaves two entries.
		String key = getSerializedResourceOID(riNew.getResource_OID(), riNew.getResource_Type());
		Object riplistObj = cachedRIP.get(key);
		if (riplistObj != null) {
			List ripList = (List) riplistObj;
			synchronized (ripList) {
				ripList.add(riNew);
			}
			if (LOGGER.isLogging(111)) {
				LOGGER.text(111, mn, "after add RIP to ripList: " + listRIPToString(ripList));
			}
		} else {
			List ripList = new ArrayList();	
			ripList.add(riNew);
			synchronized (cachedRIP) {
				cachedRIP.put(key, ripList);
			}
			if (LOGGER.isLogging(111)) {
				LOGGER.text(111, mn, "after new a ripList and add a RIP: " + listRIPToString(ripList));
			}
		}
		if (LOGGER.isLogging(111)) {
			LOGGER.text(111, mn, "after add cachedRIP is : " + cachedRIPToString());	
			LOGGER.text(111, mn, "exit addRIP");
		}
    }
    
    /**
     * @param riNew
     * remove a BPMResourceInstancePolicy from the RIPList
     */
    public synchronized void removeRIP(BPMResourceInstancePolicy riNew) {
    	String mn = "removeRIP";
		if (LOGGER.isLogging(111)) {
			LOGGER.text(111, mn, "enter removeRIP");
		}
		
		// The removed entry is the one matched by object ID, not by reference to riNew.
		String key = getSerializedResourceOID(riNew.getResource_OID(), riNew.getResource_Type());
		Object riplistObj = cachedRIP.get(key);
		if (riplistObj != null) {	
			List ripList = (List) riplistObj;
			if (LOGGER.isLogging(111)) {
				LOGGER.text(111, mn, "before search a rip from ripList: " + listRIPToString(ripList));	
			}
			// The size is taken once before the loop. This holds only because the loop breaks as
			// soon as it removes an element.
			int size = ripList.size();
			synchronized (cachedRIP) {	
				for (int i = 0; i < size; i++) {
					BPMResourceInstancePolicy ripObj = (BPMResourceInstancePolicy) ripList.get(i);
					if (ripObj.getObjectID().equals(riNew.getObjectID())) {
						if (LOGGER.isLogging(111)) {
							LOGGER.text(111, mn, "removing a rip from riplist");
						}
						ripList.remove(ripObj);	
						break;
					}
				}
	
				// An emptied list is dropped from the map. A later add then creates a new list,
				// and a lookup returns an empty, unstored one.
				if (ripList.size() == 0) {
					cachedRIP.remove(key);
				} else {
					if (LOGGER.isLogging(111)) {
						LOGGER.text(111, mn, "after remove a rip from ripList: " + listRIPToString(ripList));
					}
				}
			}
		}
		if (LOGGER.isLogging(111)) {
			LOGGER.text(111, mn, "after remove,current cachedRIP is: " + cachedRIPToString());	
			LOGGER.text(111, mn, "exit removeRIP");
		}
    }

    /**
     * @param resourceID
     * @param resourceType
     * @return the key for cachedRIP Hashmap
     * use the resourceID and resourceType to form the key.
     */
    private static String getSerializedResourceOID(BPMObjectID resourceID, BPMResourceType resourceType) {  
    	// Builds "type_id" from the resource type value and the numeric object ID. For example,
    	// type 3 with ID 42 gives "3_42".
    	String key = "";
		long nativeResourceId = BPMDBUtil.oidToLong(resourceID);
		int type = resourceType.intValue();
		key = type + "_" + nativeResourceId;
		if (LOGGER.isLogging(111)) {
			LOGGER.text(111, "getSerializedResourceOID", "compute the key: " + key);
		}	
    	return key;
    }
    
    /**
     * @param ripList
     * @return String
     * dump a BPMResourceInstancePolicy list to String
     */
    private static String listRIPToString(List ripList) {  
    	String mn = "listRIPToString";
		if (LOGGER.isLogging(111)) {
			LOGGER.text(111, mn, "enter listRIPToString");
		}
		
		BPMResourceInstancePolicy ripObj;

		StringBuffer sb = new StringBuffer();
		sb.append("####   ");		
		// A null list prints only the "####" markers.
		if (ripList != null) {
			int size = ripList.size();
			if (LOGGER.isLogging(111)) {
				LOGGER.text(111, mn, "RIP list size: " + size);
			}	
			for (int i = 0; i < size; i++) {
				sb.append("<<");
				ripObj = (BPMResourceInstancePolicy) ripList.get(i);
				sb.append(" rip oid: " + BPMDBUtil.getStringObjectID(ripObj.getObjectID()));
				sb.append(" rip s_level: " + ripObj.getStart_Level());
				sb.append(" rip e_level: " + ripObj.getEnd_Level());
				sb.append(">>   ");
			}
		}
		sb.append("   ####");
		if (LOGGER.isLogging(111)) {
			LOGGER.text(111, mn, "exit listRIPToString");
		}
		return sb.toString();
    }
    
    /**
     * @return String
     * dump the keys of cachedRIP to String
     */
    private static String cachedRIPToString() {  
    	String mn = "cachedRIPToString";
		if (LOGGER.isLogging(111)) {
			LOGGER.text(111, mn, "enter cachedRIPToString");
		}
	
		StringBuffer sb = new StringBuffer();
		sb.append("####   ");		
		// Only the keys are printed, not the policies. The cast to String holds because every key
		// comes from getSerializedResourceOID.
		if (cachedRIP != null) {
			Object[] key = cachedRIP.keySet().toArray();
			int size = key.length;
			if (LOGGER.isLogging(111)) {
				LOGGER.text(111, mn, "cachedRIP size: " + size);
			}	
			for (int i = 0; i < size; i++) {
				sb.append("<<");
				String s = (String) key[i];
				sb.append("key: " + s);
				sb.append(">>   ");
			}
		}
		sb.append("   ####");
		if (LOGGER.isLogging(111)) {
			LOGGER.text(111, mn, "exit cachedRIPToString");
		}
		return sb.toString();
    }
    
    
    /**
     * load BPMResourceInstancePolicy from DB
     */
    private static void loadRIP() {
    	String mn = "loadRIP";
		if (LOGGER.isLogging(111)) {
			LOGGER.text(111, mn, "enter loadRIP");
		}	
		List ripList;
		try {
			// Policies for the same resource are appended to one list, in the order findAll
			// returns them. What was added to the cache before a load succeeded is replaced by
			// the table's rows.
			ripList = BPMResourceInstancePolicyPersister.getPersister().findAll();
			cachedRIP.clear();
			if (ripList != null) {
				for (Iterator it = ripList.iterator(); it.hasNext(); ) {
					BPMResourceInstancePolicy ripObj = (BPMResourceInstancePolicy)it.next();
					String rip_key = getSerializedResourceOID(ripObj.getResource_OID(), ripObj.getResource_Type());
					Object ripOListObj = cachedRIP.get(rip_key);
					List cachedripOList = null;
					if (ripOListObj == null) {
						cachedripOList = new ArrayList();	
					} else {
						cachedripOList = (List)ripOListObj;
					}
					cachedripOList.add(ripObj);
					cachedRIP.put(rip_key, cachedripOList);
				}	
			}
			loaded = true;
			if (LOGGER.isLogging(111)) {
				LOGGER.text(111, mn, "after load RIP,current cachedRIP is: " + cachedRIPToString());	
				LOGGER.text(111, mn, "exit loadRIP");
			}
		} catch (DataBackendException e) {
			if (LOGGER.isLogging(100)) 
			{
				LOGGER.text(102, mn, "***Important: Fail to Load RIP from DB, see stack trace below.");
				LOGGER.message(100, mn, BasicCommandMessages.DATABACKEND_ERROR_0, new Object[] {}, e);
			}
		}
    }
}
