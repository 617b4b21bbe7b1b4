/*
 * Holds one alert's fields in memory for BPMAlertPersister to write and read, with each getter and
 * setter pair backing one column of the ALERT table, while the object ID comes from
 * BPMResourceImpl. Numeric fields start at NULLVALUE, object IDs and strings start at null, and
 * the alert type starts as user specific. The setters only store what they are given; nothing is
 * checked or saved here.
 */
package com.ibm.lwp.bpm.objects.impl;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.impl.BPMResourceImpl;
import com.ibm.lwp.bpm.objects.BPMAlert;

/**
 * Alert Implementation.
 * 
 */
public class BPMAlertImpl extends BPMResourceImpl
    implements BPMAlert
{   
    /**
     * Marks a numeric field that was never set; putValues writes it unchanged, so an alert saved
     * without setState has -1 in STATE.
     */
    private final static int NULLVALUE = -1;

    /**
     * BPMAlertHomeImpl.create and the mapping's getResourceImpl both pass a BPMAlertPersister
     * here.
     */
    public BPMAlertImpl(BPMAlertPersister persister)
    {
        super(persister);
    }

    private BPMObjectID _owner_OID = null;
    public BPMObjectID getOwner_OID()
    {
        return _owner_OID;
    }
    public void setOwner_OID(BPMObjectID owner_OID)
    {
        _owner_OID = owner_OID;
    }

    /**
     * Stays user specific until setAlert_Type or a load from the database replaces it.
     */
    private int _alert_Type = ALERT_TYPE_USER_SPECIFIC;
    public int getAlert_Type()
    {
        return _alert_Type;
    }
    public void setAlert_Type(int alert_Type)
    {
        _alert_Type = alert_Type;
    }

    private String  _msg_Key  = null;
    public String getMsg_Key()
    {
        return _msg_Key;
    }
    public void setMsg_Key(String msg_Key)
    {
        _msg_Key = msg_Key;
    }

    private String  _msg_Parameter_Values  = null;
    public String getMsg_Parameter_Values()
    {
        return _msg_Parameter_Values;
    }
    public void setMsg_Parameter_Values(String msg_Parameter_Values)
    {
        _msg_Parameter_Values = msg_Parameter_Values;
    }

    private String  _subject_Key  = null;
    public String getSubject_Key()
    {
        return _subject_Key;
    }
    public void setSubject_Key(String subject_Key)
    {
        _subject_Key = subject_Key;
    }

    private String  _subject_Parameter_Values  = null;
    public String getSubject_Parameter_Values()
    {
        return _subject_Parameter_Values;
    }
    public void setSubject_Parameter_Values(String subject_Parameter_Values)
    {
        _subject_Parameter_Values = subject_Parameter_Values;
    }

    private int  _state  = NULLVALUE;
    public int getState()
    {
        return _state;
    }
    public void setState(int state)
    {
        _state = state;
    }
    
    /**
     * Returns the object ID of this alert.
     */
    public BPMObjectID getAlertID()
    {
        // No separate field holds the alert ID; it is the object ID kept by BPMResourceImpl.
        return getObjectID();
    }

    /**
     * Holds the int code for the type of resource_OID; getValues turns the stored code into a
     * BPMResourceType and uses it to rebuild RESOURCE_OID.
     */
    private int  _resourceType  = NULLVALUE;
    public int getResourceType()
    {
        return _resourceType;
    }
    public void setResourceType(int resourceType)
    {
        _resourceType = resourceType;
    }

    private BPMObjectID _resource_OID = null;
    public BPMObjectID getResource_OID()
    {
        return _resource_OID;
    }
    public void setResource_OID(BPMObjectID resource_OID)
    {
        _resource_OID = resource_OID;
    }
    
    private BPMObjectID _resourceOwner_OID = null;
    public BPMObjectID getResourceOwner_OID()
    {
        return _resourceOwner_OID;
    }
    public void setResourceOwner_OID(BPMObjectID resourceOwner_OID)
    {
        _resourceOwner_OID = resourceOwner_OID;
    }


    /**
     * The int NULLVALUE widens to -1L, so an unset pending email value reads back as -1.
     */
    private long _pending_Email = NULLVALUE;
    public long getPending_Email()
    {
        return _pending_Email;
    }
    
   public void setPending_Email(long pending_Email)
    {
        _pending_Email = pending_Email;
    } 

}
