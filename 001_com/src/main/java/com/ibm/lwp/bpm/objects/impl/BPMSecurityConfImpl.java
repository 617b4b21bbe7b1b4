/*
 * Carries one security configuration record: a name, a description, an int type and an attribute
 * string, with its OID coming from the base class. BPMSecurityConfPersister's mapping fills and
 * reads these fields and stores the attribute Base64-encoded.
 */
package com.ibm.lwp.bpm.objects.impl;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.impl.BPMResourceImpl;
import com.ibm.lwp.bpm.objects.BPMSecurityConf;

public class BPMSecurityConfImpl extends BPMResourceImpl implements BPMSecurityConf {

    private final static int NULLVALUE = -1;

    private String _name = null;

    private String _description = null;

    /**
     * Stays -1 until set. The mapping writes the value as it is, so an unset type is saved as -1.
     */
    private int _securityConf_Type = NULLVALUE;

    /**
     * Held as plain text here; the Base64 encoding happens only in the mapping.
     */
    private String _securityConf_Attr = null;

    public BPMSecurityConfImpl(BPMSecurityConfPersister persister) {
        super(persister);
    }

    public BPMObjectID getSecurityConfID() {
        return getObjectID();
    }

    public String getName() {
        return _name;
    }

    public void setName(String name) {
        this._name = name;
    }

    public String getDescription() {
        return _description;
    }

    public void setDescription(String description) {
        this._description = description;
    }

    public int getSecurityConf_Type() {
        return _securityConf_Type;
    }

    public void setSecurityConf_Type(int securityConf_Type) {
        this._securityConf_Type = securityConf_Type;
    }

    public String getSecurityConf_Attr() {
        return _securityConf_Attr;
    }

    public void setSecurityConf_Attr(String securityConf_Attr) {
        this._securityConf_Attr = securityConf_Attr;
    }

}
