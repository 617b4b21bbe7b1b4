package com.ibm.lwp.bpm.objects;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.BPMResource;

/**
 * BPM Resource that represents an alert for a user.
 * ALERT_TYPE_USER_SPECIFIC and ALERT_TYPE_GLOBAL are the alert types,
 * STATE_NEW and STATE_COMPLETED are the alert states.
 *
 */
public interface BPMAlert extends BPMResource {

	public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, \u00A9 Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Constants that identify the Alert type
	 */
    public static final int ALERT_TYPE_USER_SPECIFIC = 1;
    /**
     * Types start at 1, so an int left at its default of 0 matches neither
     * ALERT_TYPE_USER_SPECIFIC nor ALERT_TYPE_GLOBAL.
     */
    public static final int ALERT_TYPE_GLOBAL = 2 ;


	/* STATE */
	public static final int STATE_NEW = 1;
	/**
	 * States also start at 1, so 0 matches neither STATE_NEW nor STATE_COMPLETED. getState and
	 * setState use int, and these constants fit directly.
	 */
	public static final int STATE_COMPLETED = 2;

	/* EMAIL STATE */
	public static final int EMAIL_NOT_PENDING = 0;
	/**
	 * These are int constants, but getPending_Email, setPending_Email and findByPending_Email use
	 * long. The values widen without a cast, from 0 for EMAIL_NOT_PENDING to 2 for
	 * EMAIL_PENDING_TWICE.
	 */
	public static final int EMAIL_PENDING = 1;
	public static final int EMAIL_PENDING_TWICE = 2;


	/**
	 * Field-name strings do not always follow the constant names. FIELD_OWNERID is "owner_OID" and
	 * FIELD_RESOURCE_TYPE is "ResourceType", matching getOwner_OID and getResourceType.
	 */
	public static final String FIELD_ALERT_TYPE = "Alert_Type";
	public static final String FIELD_MSG_KEY = "Msg_Key";
	public static final String FIELD_MSG_PARAMETER_VALUES = "Msg_Parameter_Values";
	public static final String FIELD_SUBJECT_KEY = "Subject_Key";
	public static final String FIELD_SUBJECT_PARAMETER_VALUES = "Subject_Parameter_Values";
	public static final String FIELD_STATE = "State";
	public static final String FIELD_OWNERID = "owner_OID";
	public static final String FIELD_RESOURCE_TYPE = "ResourceType";
	public static final String FIELD_RESOURCE_OID = "Resource_OID";
	public static final String FIELD_RESOURCEOWNER_OID = "ResourceOwner_OID";
	/**
	 * "time" and "Pending_Email" differ in case from each other; copy these strings exactly rather
	 * than rebuilding them from the constant names.
	 */
	public static final String FIELD_TIME = "time";
	public static final String FIELD_PENDING_EMAIL = "Pending_Email";

    /**
     * This is the primary key of the BPM Alert resource.
     * @return the BPM Alert identifier
     */
    public BPMObjectID getAlertID();

   	/**
   	 * Gets the Alert type (global, user specific)
   	 * @return Alert_Type
   	 */
    public int getAlert_Type();

    /**
     * Sets the Alert type
     * @param alert_Type
     */
    public void setAlert_Type(int alert_Type);
    /**
     * Gets the owner's OID of this alert
     * @return ObjectID
     */
    public BPMObjectID getOwner_OID();
    /**
     * Sets the owner's OID of this alert
     * @param owner_OID
     */
    public void setOwner_OID(BPMObjectID owner_OID);

    /**
     * Gets the key that identifies the message
     * @return Msg_Key
     */
    public String getMsg_Key();

    /**
     * Sets the key that identifies the message
     * @param msg_Key
     */
    public void setMsg_Key(String msg_Key);

    /**
     * Gets the parameter values in serialized format that are used to generate
     * the message from the Msg_Key.
     *
     * @return Msg_Parameter_Values
     */
    public String getMsg_Parameter_Values();

    /**
     * Sets the parameter values in serialized format that are used to generate
     * the message from the Msg_Key.
     * @param msg_Parameter_Values
     */
    public void setMsg_Parameter_Values(String msg_Parameter_Values);
    /**
     * Gets the key that identifies the subject
     * @return Subject_Key
     */
    public String getSubject_Key();
    /**
     * Sets the key that identifies the subject
     * @param subject_Key
     */
    public void setSubject_Key(String subject_Key);

    /**
     * Gets the parameter values in serialized format that are used to generate
     * the subject
     * @return Subject_Parameter_Values
     */
    public String getSubject_Parameter_Values();
    /**
     * Sets the parameter values in serialized format that are used to generate
     * the subject
     * @param subject_Parameter_Values
     */
    public void setSubject_Parameter_Values(String subject_Parameter_Values);
    /**
     * Gets the state of the alert, either new or completed
     * @return state
     */
    public int getState();
    /**
     * Sets the state of the alert, either new or completed
     * @param state
     */
    public void setState(int state);
    /**
     * Gets the type of  the resource of the alert
     * @return resource type
     */
    public int getResourceType();
    /**
     * Sets the type of  the resource of the alert
     * @param resourceType
     */
    public void setResourceType(int resourceType);
    /**
     * Gets the resource OID of the alert
     * @return Resource_OID
     */
    public BPMObjectID getResource_OID();
    /**
     * Sets the resource OID of the alert
     * @param resource_OID
     */
    public void setResource_OID(BPMObjectID resource_OID);
    /**
     * Gets the resource owner's OID of the alert
     * @return ResourceOwner_OID
     */
    public BPMObjectID getResourceOwner_OID();
    /**
     * Sets the resource owner's OID of the alert
     * @param resourceOwner_OID
     */
    public void setResourceOwner_OID(BPMObjectID resourceOwner_OID);


    /* Email state of the alert, see the EMAIL_* constants */
    public long getPending_Email();
    /**
     * Any value other than 0, 1 or 2 matches none of the EMAIL_* constants.
     */
    public void setPending_Email(long pending_Email);
}
