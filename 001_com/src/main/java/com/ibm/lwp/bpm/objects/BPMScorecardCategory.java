/*
 * Describes a scorecard category with its own identifier, a name and a parent identifier, and it
 * is both a BPMResource and a BPMCategory. BPMScorecardCategoryHome.findByParent_OID selects
 * categories by that parent identifier.
 */
package com.ibm.lwp.bpm.objects;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.BPMResource;

public interface BPMScorecardCategory extends
		BPMResource, BPMCategory {
	public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, \251 Copyright IBM Corp. 2004 - 2007 - " +
	"All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by " +
	"GSA ADP Schedule Contract with IBM Corp.";	

	/**
	 * Field Constants
	 */	
	public final static String FIELD_NAME = "name";	
	public final static String FIELD_PARENT_ID = "parent_oid";

	public BPMObjectID getScorecardCategoryID();
	
	public String getName();
	
	public void setName(String name);
	
	
	public BPMObjectID getParent_OID();
	
	public void setParent_OID(BPMObjectID parent_oid);

}
