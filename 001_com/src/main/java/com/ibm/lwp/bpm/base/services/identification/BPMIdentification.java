package com.ibm.lwp.bpm.base.services.identification;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.portal.cache.Cache;
import com.ibm.wps.services.Service;
import com.ibm.wps.util.DataBackendException;

/**
 * Service contract for creating BPM object IDs and reaching the OID caches. Callers obtain the
 * configured instance through BPMIdentificationMgr.
 */
public abstract class BPMIdentification extends Service {

	
	private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-S28, " +
	"\u00A9 Copyright Examplesoft Corp. 2004 - 2007 - " +
	"All Rights reserved. US Government Users Restricted Rights - Use, " +
	"duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.";
	

	/**
	 * Creates a <code>BPMObjectID</code> instance for the passed resource type.
	 * <p>
	 * For creating transient <code>BPMObjectID</code>s, please use <br>
	 * {@link BPMIdentification#createTransientObjectID(BPMResourceType)}
	 * @param inType <code>BPMResourceType</code> instance.
	 * @return		the new <code>BPMObjectID</code> instance.
	 * @throws		DataBackendException
	 */
	public abstract BPMObjectID createObjectID(BPMResourceType inType) throws DataBackendException;
    /**
     * Transient counterpart of createObjectID. BPMIdentificationService does not put these IDs
     * into any cache.
     */
    public abstract BPMObjectID createTransientObjectID(BPMResourceType inType) throws DataBackendException;

    /**
     * Returns a reference to a cache that holds OIDs by their string form.
     *
     * @return a cache
     */
	public abstract Cache getOidByStringCache(boolean bRefresh);
	
	/**
	 * Returns a reference to a cache that holds BPM OIDs by their RSS cache key.
	 * 
	 * @return a cache
	 */
	public abstract Cache getOidByRssCache(boolean bRefresh);
}
