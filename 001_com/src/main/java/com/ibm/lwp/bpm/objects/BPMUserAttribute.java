/*
 * Describes a user attribute with an attribute name, a label key and an integer order, each
 * readable and writable. BPMUserAttributeHome finds these by label key or by attribute, or returns
 * them all.
 */
package com.ibm.lwp.bpm.objects;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.BPMResource;

public interface BPMUserAttribute extends
		BPMResource {

	
	public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, \251 Copyright IBM Corp. 2004 - 2007 - " +
	"All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by " +
	"GSA ADP Schedule Contract with IBM Corp.";	

	/**
	 * Field Constants
	 */	
	public final static String FIELD_ATTRIBUTE = "Attribute";	
	public final static String FIELD_LABEL_KEY = "Label_Key";
	/**
	 * The order property's field name is "Ordinal", even though its accessors are getOrder and
	 * setOrder.
	 */
	public final static String FIELD_ORDER = "Ordinal";	
	
	public BPMObjectID getUserAttributeID();
	
	public String getAttribute();
	
	public void setAttribute(String attribute);
	
	public String getLabel_Key();
	
	public void setLabel_Key(String label_key);	
	
	public int getOrder();
	
	public void setOrder(int order);			
		
		
}
