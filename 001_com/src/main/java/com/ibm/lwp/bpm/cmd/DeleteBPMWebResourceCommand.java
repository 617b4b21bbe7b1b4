/*
 * Deletes one web resource record by object ID and records the change for auditing. The caller
 * sets the ID, checks isReadyToCallExecute and runs the command; internalExecute fetches the home,
 * calls toExecute and sets commandStatus to 1. toExecute loads the record, throws a
 * record-does-not-exist command exception when find returns null, deletes the record, and then
 * gives the auditor inherited from AbstractModifyBaseCommand one delete entry for the resource and
 * three update entries filed under its objective. reset clears the ID, the home and the loaded
 * record.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.objects.BPMWebResource;
import com.ibm.lwp.bpm.objects.BPMWebResourceHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

public class DeleteBPMWebResourceCommand extends AbstractModifyBaseCommand {
    private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor Ltd., 5724-S28, © "
            + "Copyright Sample Vendor Ltd. 2004 - 2007 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with Sample Vendor Ltd.";
    
    private static final Logger trcLog = LogManager.getLogManager().getLogger(DeleteBPMWebResourceCommand.class);

    ////Local variables
    private BPMWebResourceHome _WebResourceHome = null;
    private BPMWebResource _WebResource = null;

    private BPMObjectID _objectID = null;

    protected void internalExecute() throws DataBackendException,
            ConcurrentModificationException, WBPMCommandException {
        if (trcLog.isLogging(110)) {
            trcLog.entry(110, "internalExecute()");
        }
        // Looked up again on every run, because reset sets this field to null.
        this._WebResourceHome = (BPMWebResourceHome) ResourceHomeFactory.getResourceHome(BPMWebResourceHome.class, null);
        this.toExecute();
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
        if (null == this._objectID) {
            this.addMissingParameter("ObjectID  is Missing");
            missingInputs = true;
        }
        return missingInputs;
    }

    /**
     * Always returns false, so readiness depends only on the ID being set.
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
            // delete by a WebResource OID.
            this._WebResource = (BPMWebResource) this._WebResourceHome.find(this._objectID);
            // Resource does not exist
            if (null == this._WebResource) {
                // Throwing here skips both the delete and every audit call, so nothing is recorded
                // for a missing record.
                throw HandleCommandExceptions.handleException(this,BasicCommandMessages.RECORD_DOES_NOT_EXIST_ERROR_1,
                        new Object[]{this._objectID});
            }
            this._WebResource.delete();
            // The resource ID is audited as deleted, while the name, type and URL entries below
            // are filed under the objective OID read from the same loaded record.
            this._auditor.setForDelete( this._objectID ); 
            BPMObjectID oid = this._WebResource.getObjective_OID();
            // Each field is recorded with its value from the loaded record as the old value and an
            // empty string as the new one; for example, a type of 2 is passed as "2" through
            // String.valueOf.
            this._auditor.setForUpdate( oid, "Resource_Name", this._WebResource.getResource_Name(), "" );
            this._auditor.setForUpdate( oid, "TYPE", String.valueOf(this._WebResource.getType()), "" );
            this._auditor.setForUpdate( oid, "URL", this._WebResource.getURL(), "" );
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
     * @see com.ibm.lwp.bpm.cmd.AbstractModifyBaseCommand#reset
     * 
     */
	public void reset() {
		super.reset();
        this._WebResourceHome = null;
        this._objectID = null;
        this._WebResource = null;
    }
}
