/*
 * Deletes one user attribute record chosen by object ID. A caller sets the ID with setObjectID,
 * checks isReadyToCallExecute, then runs the command. internalExecute looks up the home, calls
 * toExecute and sets commandStatus to 1. toExecute loads the record, throws a command exception
 * when it is not found, deletes it and then calls BPMMemberUtils.userAttributesValid(false). reset
 * clears the ID, the home and the loaded record so the same instance can be reused.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.cmd.comp.member.BPMMemberUtils;
import com.ibm.lwp.bpm.objects.BPMUserAttribute;
import com.ibm.lwp.bpm.objects.BPMUserAttributeHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

public class DeleteBPMUserAttributesCommand extends AbstractBaseCommand {
    private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor Ltd., 5724-S28, © "
            + "Copyright Sample Vendor Ltd. 2004 - 2007 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with Sample Vendor Ltd.";
    
    private static final Logger trcLog = LogManager.getLogManager().getLogger(DeleteBPMUserAttributesCommand.class);

    ////Local variables
    private BPMUserAttributeHome _userAttributeHome = null;
    private BPMUserAttribute _userAttribute = null;

    private BPMObjectID _objectID = null;

    protected void internalExecute() throws DataBackendException,
            ConcurrentModificationException, WBPMCommandException {
        if (trcLog.isLogging(110)) {
            trcLog.entry(110, "internalExecute()");
        }
        // The home is looked up on each run rather than in a constructor, because reset sets it
        // back to null.
        this._userAttributeHome = (BPMUserAttributeHome) ResourceHomeFactory.getResourceHome(BPMUserAttributeHome.class, null);
        this.toExecute();
        // Reached only when toExecute returns normally; an exception thrown there leaves
        // commandStatus unchanged.
        this.commandStatus = 1;
		if (trcLog.isLogging(110)) {
			trcLog.exit(110, "internalExecute()");
		}
        return;
    }

    public boolean isReadyToCallExecute() {
        return !(this.existMissingParameters() || this.existInvalidParameters());
    }

    private boolean existMissingParameters() {
        boolean missingInputs = false;
        // A null ID is the only missing case checked here; whether a record with this ID exists is
        // left to toExecute.
        if (null == this._objectID) {
            this.addMissingParameter("ObjectID is Missing");
            missingInputs = true;
        }
        return missingInputs;
    }

    /**
     * Always reports no invalid parameters, so readiness depends only on the ID being set.
     */
    private boolean existInvalidParameters() {
        boolean existInvalidParameters = false;
        return existInvalidParameters;
    }

    /**
     * @throws DataBackendException
     * @throws ConcurrentModificationException
     */
	private void toExecute() throws DataBackendException,
            ConcurrentModificationException, WBPMCommandException {
        if (null != this._objectID ) {
            if (trcLog.isLogging(110)) {
				trcLog.entry(110, "delete by objectID",
					new Object[] {"ObjectID", this._objectID});
            }
            // delete by a userattribute OID.
            this._userAttribute = (BPMUserAttribute) this._userAttributeHome.find(this._objectID);
            // A null from find means no record has this ID; handleException builds the exception
            // and it is thrown here, so delete is never reached.
            if (null == this._userAttribute){
            	throw HandleCommandExceptions.handleException(this,BasicCommandMessages.RECORD_DOES_NOT_EXIST_ERROR_1,
                        new Object[]{this._objectID});
            }
            this._userAttribute.delete();
            // Called with false only after a delete has succeeded.
            BPMMemberUtils.userAttributesValid(false);
			if (trcLog.isLogging(110)) {
				trcLog.exit(110, "delete by objectID");
			}
		}
        return; 
    }

    /**
     * set objectID;
     * 
     * @param objectID
     */
    public void setObjectID(BPMObjectID objectID) {
        this._objectID = objectID;
    }

    /**
     * @see com.ibm.lwp.bpm.cmd.AbstractBaseCommand#reset
     * 
     */
	public void reset() {
		super.reset();
        this._userAttributeHome = null;
        this._objectID = null;
        this._userAttribute = null;
    }
}
