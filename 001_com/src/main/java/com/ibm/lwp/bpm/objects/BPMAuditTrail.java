/*
 * Describes an audit trail entry: an owner OID, an action string, an int resource type with the
 * OID of the subject, a field name with its old and new values as strings, a creation time and two
 * auxiliary fields. Each FIELD_ constant holds one field name; the creation time has neither a
 * constant nor a setter.
 */
package com.ibm.lwp.bpm.objects;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.BPMResource;

/**
 * BPM Resource that represents an audit trail entry.
 * 
 */
public interface BPMAuditTrail extends BPMResource
{
    public static final String COPYRIGHT="Licensed Materials - Property of IBM, 5724-S28, \u00A9 Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    public static final String FIELD_OWNER_OID="owner_OID";
    /**
     * The stored field is "Audit_Action", although the accessors are getAction and setAction.
     */
    public static final String FIELD_AUDIT_ACTION="Audit_Action";
    public static final String FIELD_RESOURCE_TYPE="resourceType";
    public static final String FIELD_SUBJECT_OID="subject_OID";
    public static final String FIELD_NEW_VALUE="new_Value";
    public static final String FIELD_OLD_VALUE="old_Value";
    public static final String FIELD_FIELD_NAME="field_Name";
    public static final String FIELD_AUX_OID="Aux_OID";
    public static final String FIELD_AUX_INFO="Aux_INFO";

    /**
     * Unlike the FIELD_ constants, AGGREGATION names no accessor of this interface.
     */
    public static final String AGGREGATION = "aggregation" ;

    public BPMObjectID getAuditTrailID();

    public BPMObjectID getOwner_OID();

    public void setOwner_OID(BPMObjectID owner_OID);

    public String getAction();

    public void setAction(String action);

    /**
     * The resource type is an int here, while the finder in BPMAuditTrailHome takes a
     * BPMResourceType.
     */
    public int getResourceType();

    public void setResourceType(int resourceType);

    public BPMObjectID getSubject_OID();

    public void setSubject_OID(BPMObjectID subject_OID);

    public String getNew_Value();

    public void setNew_Value(String new_Value);

    public String getOld_Value();

    public void setOld_Value(String old_Value);

    public String getField_Name();

    public void setField_Name(String field_Name);

    // creation time of the entry
    public long getCreatedTime();

    /* Auxiliary fields for general use:                                                                  */
     /*    1. Aux_OID      (object ID )                                                                     */
     /*    2. Aux_Info  	 (String)                                                                          */

   public void setAux_OID(long value);

   /**
    * Aux_OID is a plain long, not a BPMObjectID like the owner and subject OIDs, and
    * BPMAuditTrailHome searches it by that long value.
    */
   public long getAux_OID();

   public void setAux_INFO(String value);

   public String getAux_INFO();

}
