/*
 * Describes a file or link attached to an objective. It refers to the objective by object id and
 * holds a name, description, document id, access URL and MIME type. All of these are strings
 * except the objective id, and each is keyed by a FIELD_ constant.
 */
package com.ibm.lwp.bpm.objects;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.BPMResource;

public interface BPMObjectiveAttachment extends BPMResource {

	public final static String COPYRIGHT =
		"Licensed Materials - Property of Example Corp, 5724-S28, \u00a9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	public final static String FIELD_OBJECTIVE_OID = "objective_OID";
	public final static String FIELD_NAME = "name";
	public final static String FIELD_DESCRIPTION = "description";
	public final static String FIELD_DOCUMENT_OID = "document_OID";
	public final static String FIELD_ACCESS_URL = "access_URL";
	public final static String FIELD_MIME_TYPE = "mime_Type";
	public final static String FIELD_CONTENT_SIZE = "ContentSize";
	public final static String FIELD_CONTENT = "Content";

	public BPMObjectID getObjectiveAttachmentID();
	
	public BPMObjectID getObjective_OID();
	public void setObjective_OID(BPMObjectID Objective_OID);
	
	public String getName();
	public void setName(String name);
	
	public String getDescription();
	public void setDescription(String description);
	
	/**
	 * Document id is a String, unlike the BPMObjectID used for the objective link, so the two
	 * cannot be used in place of each other.
	 */
	public String getDocument_OID();
	public void setDocument_OID(String document_OID);
	
	public String getAccess_URL();
	public void setAccess_URL(String access_URL);
	
	/**
	 * Standard MIME type string, such as text/plain, that names the format of the attachment's
	 * content.
	 */
	public String getMime_Type();
	public void setMime_Type(String mime_Type);
	
}
