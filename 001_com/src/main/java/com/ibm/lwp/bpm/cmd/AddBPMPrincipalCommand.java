package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.objects.BPMPrincipal;
import com.ibm.lwp.bpm.objects.BPMPrincipalHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

/**
 * Add a new Principal object with an ExtUser reference into the database.
 * The ExtUser value is stored in lower case.<br><br>
 *
 * ReadyToCallExecute will return false when any of the following
 * parameters are missing: <br>[ExtUser].<br>
 */


public class AddBPMPrincipalCommand extends AbstractBaseCommand
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-S28, \u00a9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    private static final Logger trcLog = LogManager.getLogManager().getLogger(AddBPMPrincipalCommand.class);

    //  Home and type the command will use
    private BPMPrincipalHome _principalHome = null;

    //  Objects the command will operate on
    private BPMPrincipal _principal = null;

    //  Public Parameters
    private String _ext_User = null;

    public AddBPMPrincipalCommand() 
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
          trcLog.entry(110, "internalExecute()", new Object[] {"Ext_User", _ext_User});
        }

        _principalHome = (BPMPrincipalHome)ResourceHomeFactory.getResourceHome(BPMPrincipalHome.class, null);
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

         return retracted;
    }

    /**
     * Have any required parameters been missed?
     *
     * @return boolean if there are any required parameters that have not been set
     */
    private boolean existMissingParameters() {
        boolean retracted = false;
        
        if (_ext_User == null) {
            addMissingParameter("ExtUser");
            retracted = true;
        }
        
        return retracted;
    }

    /**
     * Perform the desired operation.
     *
     * @throws DataBackendException, WBPMCommandException, ConcurrentModificationException
     */
    private void toExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException
    {
        _principal = _principalHome.create();
        
        //  Set parameters
        fillPara();
        
        //  Access
        accessControl(_principal);
    
        //  Store in database
        _principal.store();
    
        _auditor.setForAdd(getPrincipal().getObjectID());        
    }
  
    /**
     * No permission check is done for adding principals.
     *
     * @param  thePrincipal the principal to be added
     * @throws WBPMCommandException
     */
    private void accessControl(BPMPrincipal thePrincipal) throws WBPMCommandException 
    {
    }
  
    //
    // private methods for operation
    //

    /**
     * Fill the data
     */
    private void fillPara() {
        //  Always force lower case
        _principal.setExtUser(_ext_User.toLowerCase());
    }

    //
    // Public setter
    //

    /**
     * Set ExtUser parameter
     */
    public void setExtUser(String ext_user) {
        _ext_User = ext_user;
    }

    /**
     * Return the created object
     *
     * @return BPMPrincipal   Created object
     */
    public BPMPrincipal getPrincipal() {
        return _principal;
    }

    /**
     * Reset private and public fields
     */
    public void reset() {
        super.reset();

        //  Private
        _principal = null;
        _principalHome = null;

        //  Public
        _ext_User = null;
    }
}
