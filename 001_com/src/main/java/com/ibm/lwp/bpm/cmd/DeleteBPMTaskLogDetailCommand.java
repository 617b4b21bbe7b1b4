package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.services.datastore.BPMDataStore;
import com.ibm.lwp.bpm.base.services.datastore.BPMTransaction;
import com.ibm.lwp.bpm.objects.BPMTaskLogDetail;
import com.ibm.lwp.bpm.objects.BPMTaskLogDetailHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**
 * 
 * Command class to delete the log records in the table TASKLOGDETAIL
 */
public class DeleteBPMTaskLogDetailCommand extends AbstractBaseCommand {
	private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor Ltd., 5724-S28, © "
			+ "Copyright Sample Vendor Ltd. 2004 - 2007 - All Rights reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with Sample Vendor Ltd.";
	
	private static final Logger trcLog = LogManager.getLogManager().getLogger(DeleteBPMTaskLogDetailCommand.class);
	
	/** Delete mode for the command, according to LogTask ObjectID OR TaskLogDetail ObjectID. : 1 **/
	public static final int DELETE_MODE_OBJECTID =1;
	
	/** Delete mode for the command, according to LogTask ObjectID OR TaskLogDetail ObjectID. : 2**/
	public static final int DELETE_MODE_LOGTASK_OID =2;
	
	////Local variables
	private BPMTaskLogDetailHome _asyncTaskLogDetailHome = null;
	private BPMTaskLogDetail _asyncTaskLogDetail = null;
	private List _asyncTaskLogDetailList = null;
	private BPMObjectID _recordID = null;
	/**
	 * -32768 marks "no mode set"; existMissingParameters reports it as a missing DELETE_MODE.
	 */
	private int _mode = NULLVALUE;
	private BPMObjectID _logTaskOID = null;
	
	/**
	 * Constructor
	 */
	public DeleteBPMTaskLogDetailCommand() {
		super();
	}

	protected void internalExecute() throws DataBackendException, ConcurrentModificationException,WBPMCommandException {
		if (trcLog.isLogging(110)) {
			trcLog.entry(110, "internalExecute()");
		}
		// The home is looked up on every run because reset() clears it.
		_asyncTaskLogDetailHome = (BPMTaskLogDetailHome) ResourceHomeFactory.getResourceHome(BPMTaskLogDetailHome.class, null);
		this.toExecute();
		// Reached only when toExecute returns normally, so an exception leaves commandStatus
		// unchanged.
		this.commandStatus = 1; //set status
		if (trcLog.isLogging(110)) {
			trcLog.exit(110, "internalExecute()");
		}
		return;
	}

	/**
	 * The || short-circuits: when a parameter is missing, existInvalidParameters is not called.
	 */
	public boolean isReadyToCallExecute() {
		return !(this.existMissingParameters() || this.existInvalidParameters());
	}
	
	private boolean existMissingParameters() {
		boolean missingInputs = false;
		//Modes
		switch (this._mode){
		
		// Only an unset mode, or a known mode whose matching ID is null, counts as missing.
		case NULLVALUE:
			this.addMissingParameter("DELETE_MODE");
			missingInputs = true;
			break;
		case DeleteBPMTaskLogDetailCommand.DELETE_MODE_OBJECTID:
			if (this._recordID==null){
				this.addMissingParameter("ObjectID");
				missingInputs = true;
			}
			break;
		case DeleteBPMTaskLogDetailCommand.DELETE_MODE_LOGTASK_OID:
			if (this._logTaskOID==null){
				this.addMissingParameter("logTaskOID");
				missingInputs = true;
			}
			break;
		// Any other mode value passes this check, and toExecute then deletes nothing.
		default:
			break;
		}
		return missingInputs;
	}
	
	private boolean existInvalidParameters() {
		boolean existInvalidParameters = false;
		return existInvalidParameters;
	}

	/**
	 * @throws DataBackendException
	 * @throws ConcurrentModificationException
	 */
	private void toExecute()
			throws DataBackendException, ConcurrentModificationException {
		// Each branch needs both the mode and its own ID, so setting only the ID for the other
		// mode deletes nothing.
		if ((DELETE_MODE_LOGTASK_OID == this._mode) && (null != this._logTaskOID)) {
			// delete by a LogTask OID.
			if (trcLog.isLogging(110)) {
				trcLog.entry(110, "delete by _logTaskOID",
						new Object[] {
								"TaskLog_OID", String.valueOf(this._logTaskOID) });
			}
			// Every detail row found for the LogTask is deleted in one batch.
			this._asyncTaskLogDetailList = this._asyncTaskLogDetailHome.findByTaskLog_OID(this._logTaskOID);
			deleteEachLogDetailEntry(this._asyncTaskLogDetailList);
			this.commandStatus = 1; //set status
			if (trcLog.isLogging(110)) {
				trcLog.exit(110, "delete by _eventTaskOID");
			}
		}else if ((DELETE_MODE_OBJECTID == this._mode ) &&(null != this._recordID )) {
			// delete by a Log Detail record OID.
			if (trcLog.isLogging(110)) {
				trcLog.entry(110, "delete by _taskLogDetailOID",
						new Object[] {
								"ObjectID", String.valueOf(this._recordID) });
			}
			// A single record is deleted directly, without the transaction that the list case
			// opens.
			this._asyncTaskLogDetailHome.delete(this._recordID);
			if (trcLog.isLogging(110)) {
				trcLog.exit(110, "delete by _taskLogOID");
			}
		}
	}
	

    /**
     * <p>
     * Delete all LogDetail records for a given <code>LogTask_OID</code>.<br>
     * 
     * <p>This opetation will link with a transaction.
     * <p>If the opetation failed, the transaction will be rolled back.
     * 
     * @param logDetailList
     * @throws DataBackendException
     * @throws ConcurrentModificationException
     */
    private void deleteEachLogDetailEntry(List logDetailList) throws DataBackendException, ConcurrentModificationException {
        // Transaction IN
        BPMTransaction transaction = BPMDataStore.getTransaction();
        // All deletes share this transaction. If any delete throws, the transaction is marked
        // rollback-only and the exception is rethrown; the commit in finally ends it either way.
        transaction.begin();
        // Delete this LogDetail record
        try {
            // An empty list still begins and commits a transaction with no deletes.
            for (int i = 0; i < logDetailList.size(); i++) {
                BPMTaskLogDetail logDetail = (BPMTaskLogDetail) logDetailList.get(i);
                this._asyncTaskLogDetailHome.delete(logDetail.getObjectID());
            }
        } catch (DataBackendException dbe) {
            transaction.setRollbackOnly();
            dbe.printStackTrace();
            throw dbe;
        } catch (ConcurrentModificationException cme) {
            transaction.setRollbackOnly();
            cme.printStackTrace();
            throw cme;
        } catch (RuntimeException re) {
            transaction.setRollbackOnly();
            throw re;
        } finally {
            transaction.commit(); // Transaction OUT
        }
    }
	
	public void setMode(int mode){
		this._mode = mode;
	}
	
	public void setRecordID(BPMObjectID recordOid){
		this._recordID = recordOid;
	}
	
	public void setLogTaskID(BPMObjectID logTaskOid){
		this._logTaskOID = logTaskOid;
	}

	/**
	 * @see com.ibm.lwp.bpm.cmd.AbstractBaseCommand#reset
	 * 
	 */
	public void reset() {
		super.reset();
		this._mode = NULLVALUE;
		this._recordID = null;
		this._logTaskOID = null;
		this._asyncTaskLogDetailHome = null;
		this._asyncTaskLogDetail = null;
		_asyncTaskLogDetailList = null;
	}
}
