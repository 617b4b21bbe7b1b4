package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.objects.BPMPerspective;
import com.ibm.lwp.bpm.objects.BPMPerspectiveHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

/**
 * Add a new Perspective into the database.<br><br>
 *
 * ReadyToCallExecute will return false when any of the following
 * parameters are missing: <br>[name]<br>
 *
 * "Invalid parameters" are: <br> Name       max. length =   256<br> Description  max. length =  1024<br>
 */


public class AddBPMPerspectiveCommand extends AbstractModifyBaseCommand
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-S28, \u00a9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    private static final Logger trcLog = LogManager.getLogManager().getLogger(AddBPMPerspectiveCommand.class);

    //  Home and type that the command will use
    private BPMPerspectiveHome _perspectiveHome = null;

    //  Objects that the command will operate on
    private BPMPerspective _perspective = null;

    //  Public Parameters
    private String _name = null;                                                 //  Name of the perspective
    private String _description = null;                                          //  Description
    private BPMObjectID _parent_OID = null;                                      //  OID point to the parent object

    public AddBPMPerspectiveCommand()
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
          trcLog.entry(110, "internalExecute()", new Object[] {"name", _name, "description", _description, "parent_oid", _parent_OID});
        }

        _perspectiveHome = (BPMPerspectiveHome)ResourceHomeFactory.getResourceHome(BPMPerspectiveHome.class, null);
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

        return retracted;
    }

    /**
     * Perform the desired operation.
     *
     * @throws DataBackendException, ConcurrentModificationException
     */
    private void toExecute() throws DataBackendException, ConcurrentModificationException
    {
        _perspective = _perspectiveHome.create();
        
        //  Set parameters
        fillPara();
    
        //  Store in database
        _perspective.store();
    
        _auditor.setForAdd(getPerspective().getObjectID());
    }

    //
    // private methods for operation
    //

    /**
     * Fill the data
     */
    private void fillPara() {
        _perspective.setName(_name);
        _perspective.setDescription(_description);
        _perspective.setParent_OID(_parent_OID); 
    }

    //
    // Public setter
    //

    /**
     * Set Name of the perspective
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
     * Set OID pointer to the parent object
     */
    public void setParent_OID(BPMObjectID oid) {
            _parent_OID = oid;
        }

    /**
     * Return the created object
     *
     * @return BPMPerspective   Created object
     */
    public BPMPerspective getPerspective() {
        return _perspective;
    }

    /**
     * Reset private and public fields
     */
    public void reset() {
        super.reset();

        //  Private
        _perspective = null;
        _perspectiveHome = null;

        //  Public
        _name = null;
        _description = null;
        _parent_OID = null;
    }
}
