package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.objects.BPMOrganization;
import com.ibm.lwp.bpm.objects.BPMOrganizationHome;
import com.ibm.portal.ObjectID;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

/**
 * Add a new Organization object into the database.<br><br>
 *
 * ReadyToCallExecute will return false when any of the following
 * parameters are missing: <br>[name]<br>[parent_oid]<br>
 *
 * "Invalid parameters" are: <br> Name       max. length =   256<br> Description  max. length =  1024<br> string_set   max. length =   254<br> level outside the short range<br>
 */


public class AddBPMOrganizationCommand extends AbstractModifyBaseCommand
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-S28, \u00a9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    private static final Logger trcLog = LogManager.getLogManager().getLogger(AddBPMOrganizationCommand.class);

    //  Home and type that the command will use
    private BPMOrganizationHome _organizationHome = null;

    //  Objects that the command will operate on
    private BPMOrganization _organization = null;

    //  Public Parameters
    private String _name = null;                                                 //  Organization name
    private String _description = null;                                          //  Description
    private BPMObjectID _parent_OID = null;                                      //  OID point to the parent organization
    private ObjectID _owner_OID = null;                                          //  OID of the owner object
    private String _string_Set = null;                                           //  String set
    private int _level = NULLVALUE;                                                 //  Number of the level in the organization structure

    public AddBPMOrganizationCommand()
    {
        super();
    }

    /**
     * Called by execute()
     *
     * @throws DataBackendException, ConcurrentModificationException, WBPMCommandException
     */
    protected void internalExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException 
    {
        if (trcLog.isLogging(110))
        {
          trcLog.entry(110, "internalExecute()", new Object[] {"name", _name, "description", _description, "parent_oid", _parent_OID, "owner_oid", String.valueOf(_owner_OID), "string_set", _string_Set, "level", String.valueOf(_level)});
        }

        _organizationHome = (BPMOrganizationHome)ResourceHomeFactory.getResourceHome(BPMOrganizationHome.class, null);
        toExecute();
    
        commandStatus = 1;
    
        if (trcLog.isLogging(110))
        {
          trcLog.exit(110, "internalExecute()");
        }
    }

    /**
     * Determine whether this command is ready to call execute.
     *
     * @return boolean whether this command is ready to call execute
     */
    public boolean isReadyToCallExecute() {
        return (!existMissingParameters() && !existInvalidParameters());
    }

    /**
     * Were any of the parameters set with invalid values?
     *
     * @return boolean if there are any parameters set with invalid values
     */
    private boolean existInvalidParameters() {
        boolean retracted = false;
        
        if ((_name != null) && (_name.length() > 256)) {
            addInvalidParameter("name");
            retracted = true;
        }
        
        if ((_description != null) && (_description.length() > 1024)) {
            addInvalidParameter("description");
            retracted = true;
        }
        
        if ((_string_Set != null) && (_string_Set.length() > 254)) {
            addInvalidParameter("string_set");
            retracted = true;
        }

        if ((_level != NULLVALUE) && ((_level < Short.MIN_VALUE) || (_level > Short.MAX_VALUE))) {
            addInvalidParameter("level");
            retracted = true;
        }

        return retracted;
    }

    /**
     * Have any required parameters been missed?
     *
     * @return boolean if there are any required parameters that have not been set
     */
    private boolean existMissingParameters() {
        boolean retracted = false;
        
        if (_name == null) {
            addMissingParameter("name");
            retracted = true;
        }

        if (_parent_OID == null) {
            addMissingParameter("parent_oid");
            retracted = true;
        }

        return retracted;
    }

    /**
     * Perform the desired operation.
     *
     * @throws DataBackendException, ConcurrentModificationException
     */
    private void toExecute() throws DataBackendException, ConcurrentModificationException {
        //  Create
        _organization = _organizationHome.create();
        
        //  Set parameters
        fillPara();
    
        //  Store in database
        _organization.store();
        _auditor.setForAdd(getOrganization().getObjectID());

        if (null != _parent_OID)
        {
        }
    }

    //
    // private methods for operation
    //

    /**
     * Fill the data
     */
    private void fillPara() {
        _organization.setName(_name);
        _organization.setDescription(_description);
        _organization.setParent_OID(_parent_OID); 
        _organization.setOwner_OID(_owner_OID);
        _organization.setString_Set(_string_Set);
        _organization.setLevel(_level);
    }

    //
    // Public setter
    //

    /**
     * Set Name of the organization
     */
    public void setName(String name) {
            _name = name;
        }

    /**
     * Set Description
     */
    public void setDescription(String description) {
            _description = description;
        }

    /**
     * Set OID pointer to the parent organization
     */
    public void setParent_OID(BPMObjectID oid) {
            _parent_OID = oid;
        }

    /**
     * Set OID of the owner of this object
     */
    public void setOwner_OID(ObjectID oid) {
            _owner_OID = oid;
        }

    /**
     * Set String Set value
     */
    public void setString_Set(String stringSet) {
            _string_Set = stringSet;
        }

    /**
     * Set level in the structure
     */
    public void setLevel(int level) {
            _level = level;
        }

    /**
     * Return the created object
     *
     * @return BPMOrganization   Created object
     */
    public BPMOrganization getOrganization() {
            return _organization;
        }

    /**
     * Reset private and public fields
     */
    public void reset() {
        super.reset();

        //  Private
        _organization = null;
        _organizationHome = null;

        //  Public
        _name = null;
        _description = null;
        _parent_OID = null;
        _owner_OID = null;
        _string_Set = null;
        _level = NULLVALUE;
    }
}
