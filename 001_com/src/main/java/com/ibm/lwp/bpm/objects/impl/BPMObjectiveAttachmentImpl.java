/*
 * In-memory objective attachment holding the owning objective's OID plus name, description,
 * document reference, access URL and MIME type strings. Instances are built with the attachment
 * persister and expose their own object ID through getObjectiveAttachmentID; every other member is
 * a plain field accessor.
 */
package com.ibm.lwp.bpm.objects.impl;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.impl.BPMResourceImpl;
import com.ibm.lwp.bpm.objects.BPMObjectiveAttachment;

public class BPMObjectiveAttachmentImpl extends BPMResourceImpl implements BPMObjectiveAttachment {
	/**
	 * The continuation line after this string also declares NULLVALUE.
	 */
	private final static String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-S28, " +
	"© Copyright Example Vendor Inc. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights " +
	"- Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";private static final int NULLVALUE = -1;
	/**
	 * Null until set; this is the only reference field typed as a BPMObjectID.
	 */
	private BPMObjectID _objective_OID = null ;
// Columns
	private String _name = null ;
	private String _description = null ;
	/**
	 * The document reference is held as a plain String, not as a BPMObjectID like the objective
	 * reference.
	 */
	private String _document_OID = null ;
	private String _access_URL = null ;
	private String _mime_Type = null ;
public BPMObjectiveAttachmentImpl(BPMObjectiveAttachmentPersister persister) {
super(persister);
}

/**
 * Same value as the inherited object ID.
 */
public BPMObjectID getObjectiveAttachmentID() { return getObjectID(); }

	public BPMObjectID getObjective_OID() { return _objective_OID; }
	public void setObjective_OID(BPMObjectID id) { _objective_OID = id; }

	public String getName() { return _name; }
	public void setName(String name) { _name = name; }

	public String getDescription() { return _description; }
	public void setDescription(String description) { _description = description; }

	public String getDocument_OID() { return _document_OID; }
	public void setDocument_OID(String documentOid) { _document_OID = documentOid; }

	public String getAccess_URL() { return _access_URL; }
	public void setAccess_URL(String accessUrl) { _access_URL = accessUrl; }

	public String getMime_Type() { return _mime_Type; }
	public void setMime_Type(String mimeType) { _mime_Type = mimeType; }


}
