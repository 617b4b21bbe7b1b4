/*
 * Front for records that link an action to a resource type. The constructor stores the shared
 * BPMActionResourceTypePersister in the inherited persister field, and create makes new link
 * objects bound to it. The two finders cast that field back and hand their argument to the
 * matching persister query.
 */
package com.ibm.lwp.bpm.objects.impl;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.base.datastore.impl.BPMResourceHomeImpl;
import com.ibm.lwp.bpm.objects.BPMActionResourceType;
import com.ibm.lwp.bpm.objects.BPMActionResourceTypeHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

public class BPMActionResourceTypeHomeImpl extends BPMResourceHomeImpl implements BPMActionResourceTypeHome
{
	public BPMActionResourceTypeHomeImpl()
	{
		super();
		persister = BPMActionResourceTypePersister.getPersister();
	}

	public BPMActionResourceType create()
	{
		return new BPMActionResourceTypeImpl((BPMActionResourceTypePersister)persister);
	}

	/**
	 * Returns the links whose RESOURCE_TYPE column holds the given type.
	 */
	public List findByResource_Type(BPMResourceType resourceType)
			throws DataBackendException
	{
		BPMActionResourceTypePersister actionresourcetypePersister = (BPMActionResourceTypePersister)persister;
		return actionresourcetypePersister.findByResource_Type(resourceType);
	}

	/**
	 * Returns the links that point at the given action ID.
	 */
	public List findByAction_OID(BPMObjectID actionOID)
			throws DataBackendException
	{
		BPMActionResourceTypePersister actionresourcetypePersister = (BPMActionResourceTypePersister)persister;
		return actionresourcetypePersister.findByAction_OID(actionOID);
	}
}
