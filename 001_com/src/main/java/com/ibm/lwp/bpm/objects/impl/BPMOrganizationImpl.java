package com.ibm.lwp.bpm.objects.impl;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.impl.BPMResourceImpl;
import com.ibm.lwp.bpm.objects.BPMOrganization;
import com.ibm.portal.ObjectID;

public class BPMOrganizationImpl extends BPMResourceImpl implements BPMOrganization
{
    /**
     * -1 marks the level as unset; strings and IDs start as null.
     */
    private static final int NULLVALUE = -1;
    private String      _name                         = null;
    private String      _description                  = null;
    private BPMObjectID _parent_OID                   = null;
    /**
     * The owner is a portal ObjectID, stored through the WPS ID helpers rather than as a BPM ID.
     */
    private ObjectID _owner_OID                    = null;
    private String      _string_Set                   = null;
    /**
     * An unset level is stored as -1, because putValues writes it with setInt.
     */
    private int         _level                        = NULLVALUE;

    /** constructor **/
    public BPMOrganizationImpl( BPMOrganizationPersister persister ) {
        super ( persister );
    }

    /** returns the unique ID associated with the BPMOrganization object. **/
    public BPMObjectID getOrganizationID()
    {
        // The ID is kept by the base resource, not in this class.
        return getObjectID();
    }
    
    /** returns the name. **/
    public String getName()
    {
        return _name;
    }
    /** Sets the name. **/
    public void setName( String a_name )
    {
        _name = a_name;
    }
    
    /** returns the description. **/
    public String getDescription()
    {
        return _description;
    }
    /** Sets the description. **/
    public void setDescription( String a_description )
    {
        _description = a_description;
    }
    
    /** returns the ID of the parent organization associated with the organization. **/
    public BPMObjectID getParent_OID()
    {
        return _parent_OID;
    }
    /** Sets the parent organization ID. **/
    public void setParent_OID( BPMObjectID a_parent_OID )
    {
        // Parents are organizations too; getValues reads this column as an ORGANIZATION reference.
        _parent_OID = a_parent_OID;
    }

    /** returns the ID of the owner associated with the organization. **/
    public ObjectID getOwner_OID()
    {
        return _owner_OID;
    }
    /** Sets the owner ID. **/
    public void setOwner_OID( ObjectID a_owner_OID )
    {
        _owner_OID = a_owner_OID;
    }

    /** returns the stringset. **/
    public String getString_Set()
    {
        return _string_Set;
    }
    /** Sets the stringset. **/
    public void setString_Set( String a_string_Set )
    {
        _string_Set = a_string_Set;
    }

    /** returns the level. **/
    public int getLevel()
    {
        return _level;
    }
    /** Sets the level. **/
    public void setLevel( int a_level )
    {
        _level = a_level;
    }

}
