package com.ibm.lwp.bpm.cache.ripriup;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.base.util.BPMDBUtil;
import com.ibm.lwp.bpm.cmd.BasicCommandMessages;
import com.ibm.lwp.bpm.objects.BPMResourceInstanceUserPolicy;
import com.ibm.lwp.bpm.objects.impl.BPMResourceInstanceUserPolicyPersister;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Singleton cache of resource instance user policies, grouped in lists keyed by resource type and
 * resource object ID. It is filled from the database at class load or, while no load has
 * succeeded, by the next lookup.
 */
public class RIUPCacheManager {
 
  private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-S28, "
			                                          + "\u00a9 Copyright Example Corp. 2004 - 2007 - "
			                                          + "All Rights reserved. US Government Users "
			                                          + "Restricted Rights - Use, duplication or "
			                                          + "disclosure restricted by GSA ADP Schedule "
			                                          + "Contract with Example Corp.";
	private static final Logger LOGGER = 
		LogManager.getLogManager().getLogger(RIUPCacheManager.class);
	/**
	 * Must stay declared before _instance. Static fields initialise in textual order, and the
	 * constructor's loadRIUP call writes into this map and sets loaded.
	 */
	private static HashMap cachedRIUP = new HashMap(100);
	/**
	 * True once a load from the database has succeeded. Until then each lookup loads again.
	 */
	private static boolean loaded = false;
	/**
	 * Eager creation at class load also runs the initial database load.
	 */
	private static RIUPCacheManager _instance = new RIUPCacheManager();
	
    private RIUPCacheManager() {
        loadRIUP();
    }
	
	public static RIUPCacheManager getInstance() {
		return _instance;
    }
     
    /**
     * @param Resource_OID
     * @param Resource_Type
     * @return resourceInstanceUserPolicyList
     * given a resourceInstance, return its related userPolicy list.
     */
    public synchronized List getRIUP_ResourceOID_ResourceType(BPMObjectID Resource_OID, BPMResourceType Resource_Type) {  
    	String mn = "getRIUP_ResourceOID_ResourceType";
    	if (LOGGER.isLogging(111)) {
			LOGGER.text(111, mn, "enter getRIUP_ResourceOID_ResourceType");
			LOGGER.text(111, mn, "current cachedRIUP is: " + cachedRIUPToString());
		}	
		// A miss returns a new empty list that is not kept in the cache.
		List resourceInstanceUserPolicyList = new ArrayList();
		if (!loaded) {
			loadRIUP();
		}
		String key = getSerializedResourceOID(Resource_OID, Resource_Type);
		Object o = cachedRIUP.get(key);
		if (o != null) {
			if (LOGGER.isLogging(111)) {
				LOGGER.text(111, mn, "get the cachedRIUP list");
			}
			// On a hit, the caller receives a copy of the cached list, so changes made to it do not
			// change the cache.
			resourceInstanceUserPolicyList = new ArrayList((List) o);
		}
		if (LOGGER.isLogging(111)) {
			LOGGER.text(111, mn, "exit getRIUP_ResourceOID_ResourceType");
		}
		return resourceInstanceUserPolicyList;
    }
    
    /**
     * @param riuNew
     * update a BPMResourceInstanceUserPolicy to the riuplist
     */
    public synchronized void updateRIUP(BPMResourceInstanceUserPolicy riuNew) {  
    	String mn = "updateRIUP";
		if (LOGGER.isLogging(111)) {
			LOGGER.text(111, mn, "enter updateRIUP");
		}
		
		// When no list exists for the key, the call has no effect. New keys are created only by
		// addRIUP.
		String key = getSerializedResourceOID(riuNew.getResource_OID(), riuNew.getResource_Type());
		Object riuplistObj = cachedRIUP.get(key);
		if (riuplistObj != null) {
			List riuList = (List) riuplistObj;	
			if (LOGGER.isLogging(111)) {
				LOGGER.text(111, mn, "before update: " + listRIUPToString(riuList));	
			}

			synchronized (riuList) {
				for (Iterator it = riuList.iterator(); it.hasNext();) {
					BPMResourceInstanceUserPolicy element = (BPMResourceInstanceUserPolicy) it.next();
					// Matching is by object ID, and only the first matching entry is replaced.
					if (element.getObjectID().equals(riuNew.getObjectID())) {
						if (LOGGER.isLogging(111)) {
							LOGGER.text(111, mn, "find the riup to update");
						}
						// The break is needed because the list was changed outside the iterator. A
						// further next() call would throw ConcurrentModificationException.
						riuList.remove(element);
						break;
					}
				}
				// Appended even when no match was found, so an updated entry ends up last.
				riuList.add(riuNew);
			}
			if (LOGGER.isLogging(111)) {
				LOGGER.text(111, mn, "after update: " + listRIUPToString(riuList));	
			}

		}
		if (LOGGER.isLogging(111)) {
			LOGGER.text(111, mn, "after update,current cachedRIUP is: " + cachedRIUPToString());	
			LOGGER.text(111, mn, "exit updateRIUP");
		}
    }

    /**
     * @param riuNew
     * add a BPMResourceInstanceUserPolicy to the riuplist
     */
    public synchronized void addRIUP(BPMResourceInstanceUserPolicy riuNew) {
    	String mn = "addRIUP";
		if (LOGGER.isLogging(111)) {
			LOGGER.text(111, mn, "enter addRIUP");
		}
		
		// Duplicates are not checked. The same policy added twice appears twice.
		String key = getSerializedResourceOID(riuNew.getResource_OID(), riuNew.getResource_Type());
		Object riuplistObj = cachedRIUP.get(key);
		if (riuplistObj != null) {
			List riuList = (List) riuplistObj;	
			synchronized (riuList) {		
				riuList.add(riuNew);
			}
			if (LOGGER.isLogging(111)) {
				LOGGER.text(111, mn, "after add RIUP to riupList: " + listRIUPToString(riuList));
			}
		} else {
			List riuList = new ArrayList();	
			riuList.add(riuNew);
			synchronized (cachedRIUP) {
				cachedRIUP.put(key, riuList);
			}
			if (LOGGER.isLogging(111)) {
				LOGGER.text(111, mn, "after new a riupList and add a RIUP: " + listRIUPToString(riuList));
			}
		}
		if (LOGGER.isLogging(111)) {
			LOGGER.text(111, mn, "after add cachedRIUP is: " + cachedRIUPToString());	
			LOGGER.text(111, mn, "exit addRIUP");
		}
    }
    
    /**
     * @param riuNew
     * remove a BPMResourceInstanceUserPolicy from the riuplist
     */
    public synchronized void removeRIUP(BPMResourceInstanceUserPolicy riuNew) {
    	String mn = "removeRIUP";
		if (LOGGER.isLogging(111)) {
			LOGGER.text(111, mn, "enter removeRIUP");
		}
		
		// The entry to remove is found by object ID, so riuNew need not be the cached instance.
		String key = getSerializedResourceOID(riuNew.getResource_OID(), riuNew.getResource_Type());
		Object riuplistObj = cachedRIUP.get(key);
		if (riuplistObj != null) {
			List riuList = (List) riuplistObj;		
			if (LOGGER.isLogging(111)) {
				LOGGER.text(111, mn, "before search a riup from riupList: " + listRIUPToString(riuList));	
			}
			// The size is read once. This is correct only because the loop stops at the first
			// removal.
			int size = riuList.size();
			synchronized (cachedRIUP) {		
				for (int i = 0; i < size; i++) {
					BPMResourceInstanceUserPolicy riuObj = (BPMResourceInstanceUserPolicy) riuList.get(i);
					if (riuObj.getObjectID().equals(riuNew.getObjectID())) {
						if (LOGGER.isLogging(111)) {
							LOGGER.text(111, mn, "removing a riup from riuplist");
						}
						riuList.remove(riuObj);	
						break;
					}
				}
	
				// An empty list is removed from the map, so later lookups miss and a later add
				// starts a new list.
				if (riuList.size() == 0) {
					cachedRIUP.remove(key);
				} else {
					if (LOGGER.isLogging(111)) {
						LOGGER.text(111, mn, "after remove a riup from riupList: " + listRIUPToString(riuList));
					}
				}
			}
		}
		if (LOGGER.isLogging(111)) {
			LOGGER.text(111, mn, "after remove,current cachedRIUP is: " + cachedRIUPToString());	
			LOGGER.text(111, mn, "exit removeRIUP");
		}
    }

    /**
     * @param resourceID
     * @param resourceType
     * @return the key for cachedRIUP Hashmap
     * use the resourceID and resourceType to form the key.
     */
    private static String getSerializedResourceOID(BPMObjectID resourceID, BPMResourceType resourceType) { 
    	// Key format is "type_id". For example, type 5 and ID 1001 give "5_1001". The same format
    	// must be used by every caller that reads or writes the map.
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
     * @param riuList
     * @return String
     * dump a BPMResourceInstanceUserPolicy list to String
     */
    private static String listRIUPToString(List riuList) {  
    	String mn = "listRIUPToString";
		if (LOGGER.isLogging(111)) {
			LOGGER.text(111, mn, "enter listRIUPToString");
		}
	
		BPMResourceInstanceUserPolicy ripObj;
		StringBuffer sb = new StringBuffer();
		sb.append("####");		
		// A null list yields just the "########" markers.
		if (riuList != null) {
			int size = riuList.size();
			if (LOGGER.isLogging(111)) {
				LOGGER.text(111, mn, "RIUP list size: " + size);
			}
			for (int i = 0; i < size; i++) {
				sb.append("<<");
				ripObj = (BPMResourceInstanceUserPolicy) riuList.get(i);
				sb.append("  riup oid: " + BPMDBUtil.getStringObjectID(ripObj.getObjectID()));
				sb.append("  riup userid: " + ripObj.getUser_ID());
				sb.append("  riup operation: " + ripObj.getOperation());
				sb.append(">>");
			}
		}
		sb.append("####");
		if (LOGGER.isLogging(111)) {
			LOGGER.text(111, mn, "exit listRIUPToString");
		}
		return sb.toString();
    }
    
    /**
     * @return String
     * dump the keys of cachedRIUP to String
     */
    private static String cachedRIUPToString() { 
    	String mn = "cachedRIUPToString";
		if (LOGGER.isLogging(111)) {
			LOGGER.text(111, mn, "enter cachedRIUPToString");
		}
	
		StringBuffer sb = new StringBuffer();
		sb.append("####");		
		// Prints keys only. The String cast relies on all keys being built by
		// getSerializedResourceOID.
		if (cachedRIUP != null) {
			Object[] key = cachedRIUP.keySet().toArray();
			int size = key.length;
			if (LOGGER.isLogging(111)) {
				LOGGER.text(111, mn, "cachedRIUP size: " + size);
			}
			for (int i = 0; i < size; i++) {
				sb.append("<<");
				String s = (String) key[i];
				sb.append("key: " + s);
				sb.append(">>");
			}
		}
		sb.append("####");
		if (LOGGER.isLogging(111)) {
			LOGGER.text(111, mn, "exit cachedRIUPToString");
		}
		return sb.toString();
    }
    
    
    /**
     * load BPMResourceInstanceUserPolicy from DB
     */
    private static void loadRIUP() {
    	String mn = "loadRIUP";
		if (LOGGER.isLogging(111)) {
			LOGGER.text(111, mn, "enter loadRIUP");
		}	
		List riuList;
		try {
			// All rows are grouped by key, keeping the order in which findAll returns them. What
			// was added to the cache before a load succeeded is replaced by the table's rows.
			riuList = BPMResourceInstanceUserPolicyPersister.getPersister().findAll();
			cachedRIUP.clear();
			if (riuList != null) {
				for (Iterator it = riuList.iterator(); it.hasNext(); ) {
					BPMResourceInstanceUserPolicy riuObj = (BPMResourceInstanceUserPolicy)it.next();
					String riu_key = getSerializedResourceOID(riuObj.getResource_OID(), riuObj.getResource_Type());
					Object riuOListObj = cachedRIUP.get(riu_key);
					List cachedriuOList = null;
					if (riuOListObj == null) {
						cachedriuOList = new ArrayList();	
					} else {
						cachedriuOList = (List)riuOListObj;
					}
					cachedriuOList.add(riuObj);
					cachedRIUP.put(riu_key, cachedriuOList);
				}	
			}
			loaded = true;
			if (LOGGER.isLogging(111)) {
				LOGGER.text(111, mn, "after load RIUP,current cachedRIUP is: " + cachedRIUPToString());	
				LOGGER.text(111, mn, "exit loadRIUP");
			}
		} catch (DataBackendException e) {
			if (LOGGER.isLogging(100)) {
				LOGGER.text(102, mn, "***Important: Fail to Load RIUP from DB, see stack trace below.");
				LOGGER.message(100, mn, BasicCommandMessages.DATABACKEND_ERROR_0, new Object[] {}, e);
			}
		}
	
    }
}
