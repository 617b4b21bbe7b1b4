/*
 * Models a web resource tied to an objective: a resource name, a URL, an internal or external
 * type, a display type, and a favorite flag. The type, display type and favorite flag are plain
 * ints whose values come from the constant groups below. BPMWebResourceHome selects by objective,
 * and also by objective together with the favorite flag.
 */
package com.ibm.lwp.bpm.objects;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.BPMResource;

public interface BPMWebResource extends
		BPMResource {
	public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, \251 Copyright IBM Corp. 2004 - 2007 - " +
	"All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by " +
	"GSA ADP Schedule Contract with IBM Corp.";
	
	/**
	 * Web Resource Type Constants
	 */
	public final static int TYPE_INTERNAL = 1;
	/**
	 * Values for getType and setType. The matching field name is "TYPE" in upper case, unlike the
	 * mixed-case names beside it.
	 */
	public final static int TYPE_EXTERNAL = 2;
	
	/**
	 * Field Constants
	 */
	public final static String FIELD_OBJECTIVE_OID = "Objective_OID";	
	public final static String FIELD_RESOURCE_NAME = "Resource_Name";	
	public final static String FIELD_URL = "URL";	
	public final static String FIELD_TYPE = "TYPE";

	public final static String FIELD_DISPLAY_TYPE = "Display_Type";	

	public final static int DISPLAY_TYPE_INLINE = 1;
	/**
	 * Values for getDisplay_Type and setDisplay_Type: 1 for inline and 2 for separate.
	 */
	public final static int DISPLAY_TYPE_SEPARATE = 2;

	public final static String FIELD_FAVORITE = "Favorite";		
	public final static int FAVORITE_NOT = 0;
	/**
	 * Favorite is an int flag, 0 for not and 1 for yes, and
	 * BPMWebResourceHome.findByObject_OIDAndFavorite takes one of these values.
	 */
	public final static int FAVORITE_YES = 1;
		
	
	public BPMObjectID getWebResourceID();
	
	public BPMObjectID getObjective_OID();
	
	public void setObjective_OID(BPMObjectID value);
	
	public String getResource_Name();
	
	public void setResource_Name(String value);
	
	public String getURL();
	
	public void setURL(String value);
	
	public int getType();
	
	public void setType(int value);
	
	public int getDisplay_Type();
	
	public void setDisplay_Type(int value );
	
	public int getFavorite();
	
	public void setFavorite(int value );
}
