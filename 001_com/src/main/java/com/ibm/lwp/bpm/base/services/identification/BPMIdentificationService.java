/*
 * Implements the identification service. Persistent object IDs are created for a resource type and
 * registered in a shared cache under their RSS cache key, while transient IDs are created without
 * caching. Both caches are looked up by name once, at class initialization, inside a datastore
 * transaction, and are shared by all instances. Either cache may be null if its lookup failed, and
 * the getters pass that null on to callers.
 */
package com.ibm.lwp.bpm.base.services.identification;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.base.datastore.id.BPMObjectIDImpl;
import com.ibm.lwp.bpm.base.datastore.id.BPMTransientObjectID;
import com.ibm.portal.cache.Cache;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.cache.CacheManager;
import com.ibm.wps.services.datastore.DataStore;
import com.ibm.wps.services.datastore.Transaction;
import com.ibm.wps.util.DataBackendException;

public class BPMIdentificationService extends BPMIdentification 
{
	
	private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-S28, " +
	"\u00A9 Copyright Examplesoft Corp. 2004 - 2007 - " +
	"All Rights reserved. US Government Users Restricted Rights - Use, " +
	"duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.";
	
	private final static Logger logger = LogManager.getLogManager().getLogger( BPMIdentificationService.class );
    /**
     * Static, so each cache is resolved once per class load; a failed lookup leaves null here for
     * the life of the class.
     */
    private static Cache iCacheOidByString = createCache("PMFOidByString");
    private static Cache iCacheOidByRss = createCache("PMFOidByRss");

	//---------------------------------------------  Public Methods

	public BPMObjectID createObjectID(BPMResourceType aType) throws DataBackendException
	{
        BPMObjectIDImpl aBPMOID = new BPMObjectIDImpl(aType);
        // Skipping the put when the cache is null lets ID creation still succeed after a failed
        // cache lookup.
        if (iCacheOidByRss!=null) {
            iCacheOidByRss.put(aBPMOID.getCacheKey(), aBPMOID);
        }
        return aBPMOID;
	}

	/**
	 * Unlike createObjectID, this puts the new ID into neither cache.
	 */
	public BPMObjectID createTransientObjectID(BPMResourceType aType) throws DataBackendException
	{
		return new BPMTransientObjectID( aType );
	}

    public Cache getOidByStringCache(boolean bRefresh) {
        // the refresh flag is ignored
        return iCacheOidByString;
    }

    public Cache getOidByRssCache(boolean bRefresh) {
        // the refresh flag is ignored
        return iCacheOidByRss;
    }

    private static Cache createCache(String abstractName)
    {
        Cache cache = null;
        try {
            // The cache lookup runs inside a datastore transaction. Any exception, including one
            // from begin or commit, is printed, and the method returns null. A begun transaction
            // is rolled back when the lookup or commit fails.
            final Transaction transaction = DataStore.getTransaction();
            transaction.begin();
            try {
                cache = CacheManager.getCacheFactory().getCache(abstractName);
                transaction.commit();
            } catch (Exception e) {
                // If only the commit failed, a cache was already obtained; clearing it keeps a
                // cache from an uncommitted transaction from being returned.
                cache = null;
                transaction.rollback();
                // Rethrowing hands the failure to the outer handler, which reports it.
                throw e;
            }
        }
        catch (Exception e)
        {
            System.out.println("Could not create cache " + abstractName + "::" + e.getMessage());
        }
        return cache;
    }

}
