package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.objects.BPMObjectiveAttachment;
import com.ibm.lwp.bpm.objects.BPMObjectiveAttachmentHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

public class QueryBPMObjectiveAttachmentCommand extends AbstractBaseCommand {

    private final static String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, © Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/***************************************************************************
		Static Logging Object
	***************************************************************************/
	private static final Logger trcLog = LogManager.getLogManager().getLogger(QueryBPMObjectiveAttachmentCommand.queryCommandClass == null ? (QueryBPMObjectiveAttachmentCommand.queryCommandClass = loadClass("com.ibm.lwp.bpm.cmd.QueryBPMObjectiveAttachmentCommand")) : QueryBPMObjectiveAttachmentCommand.queryCommandClass);

	/***************************************************************************
		Execution Mode Definition
	***************************************************************************/
	public static final int FIND_MODE_OBJECTID = 1;
	public static final int FIND_MODE_OBJECTIVE_OID = 2;

	/****************************************************************************
		Variable definitions
	****************************************************************************/
	private BPMObjectiveAttachmentHome _objectiveAttachmentHome = null;
	private BPMObjectiveAttachment _objectiveAttachment = null;
	private List _objectiveAttachmentList = null;
	/**
	 * -32768 means no mode chosen. Mode-based validation reports it as a missing FIND_MODE.
	 */
	private int _mode = NULLVALUE;
	private boolean _resultExist = false;
	
	//Parameter
	private BPMObjectID _objectID = null;
	private BPMObjectID _objective_OID = null;

	/****************************************************************************
		The <CODE>internalExecute()</CODE> should
			- call <CODE>toExecute()</CODE> to do the actual command execution.
			- update the command execution status
	****************************************************************************/
	protected void internalExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException {
		if (trcLog.isLogging(110)){ trcLog.entry(110, "internalExecute()");}

		// Get some resource home
		_objectiveAttachmentHome = (BPMObjectiveAttachmentHome) ResourceHomeFactory.getResourceHome(homeClass == null ? (homeClass = loadClass("com.ibm.lwp.bpm.objects.BPMObjectiveAttachmentHome")) : homeClass, null);

		// Parameters are not checked here; execute directly
		toExecute();
		// This is reached only when toExecute() returns normally. A mode outside 1 and 2 performs
		// no lookup yet still sets the status.
		commandStatus = 1;
		if (trcLog.isLogging(110)){ trcLog.exit(110, "internalExecute()");}
	}

	/****************************************************************************
		@return boolean value indicating if the command has the required data to perform the do().
			- verify the existence of command parameters values and set an appropriate error value accordingly.
			- verify the validity of command parameters and set an appropriate error value accordingly.
	****************************************************************************/
	public boolean isReadyToCallExecute() {
        // Short-circuits: when a parameter is missing, the invalid-mode check is skipped, so an
        // unset mode records only the missing FIND_MODE error and not "Inapplicable Mode".
        return !existMissingParameters() && !existInvalidParameters();
	}

	/****************************************************************************
		@return boolean value indicating if there is any missing parameter
			set an appropriate error value accordingly.
	****************************************************************************/
	private boolean existMissingParameters() {
		boolean missingParameter = false;
		switch (_mode) {
			case FIND_MODE_OBJECTID:
				if (_objectID == null) {
					addMissingParameter("ObjectID");
					missingParameter = true;
				}
				break;
			case FIND_MODE_OBJECTIVE_OID:
				if (_objective_OID == null) {
					addMissingParameter("objective_OID");
					missingParameter = true;
				}
				break;
			// -32768 is the "no mode set" value from the field default and reset(). It falls into
			// default, which only breaks.
			case NULLVALUE:
				addMissingParameter("FIND_MODE");
				missingParameter = true;
			default:
				break;
		}
		return missingParameter;
	}

	/****************************************************************************
		@return boolean value indicating if there are any invalid parameter
			set an appropriate error value accordingly.
	****************************************************************************/
	private boolean existInvalidParameters() {
		boolean invalidParameter = false;
		switch (_mode) {
			case FIND_MODE_OBJECTID:
			case FIND_MODE_OBJECTIVE_OID:
				break;
			default:
				// Any value other than 1 or 2 is rejected.
				addInvalidParameter("Inapplicable Mode");
				invalidParameter = true;
		}
		return invalidParameter;
	}

	/****************************************************************************
		Main business logic should be here.
	****************************************************************************/
	private void toExecute() throws DataBackendException, WBPMCommandException {
		switch (_mode) {
			case FIND_MODE_OBJECTID:
				if (trcLog.isLogging(110)){ trcLog.entry(110, "execute " + "FIND_MODE_OBJECTID", new Object[] {"ObjectID", _objectID});}

				// Only this mode fills the single result, so getObjectiveAttachments() stays null
				// after it.
				_objectiveAttachment = (BPMObjectiveAttachment) _objectiveAttachmentHome.find(_objectID);
						
				if (trcLog.isLogging(110)){ trcLog.exit(110, "execute " + "FIND_MODE_OBJECTID");}
				break;
			case FIND_MODE_OBJECTIVE_OID:
				if (trcLog.isLogging(110)){ trcLog.entry(110, "execute " + "FIND_MODE_OBJECTIVE_OID", new Object[] {"objective_OID", _objective_OID});}

				// Only this mode fills the list, so getObjectiveAttachment() stays null after it.
				_objectiveAttachmentList = _objectiveAttachmentHome.findByObjective_OID(_objective_OID);
						
				if (trcLog.isLogging(110)){ trcLog.exit(110, "execute " + "FIND_MODE_OBJECTIVE_OID");}
				break;
			default:
				break;
		}
		// && binds tighter than ||, so this is true for a non-empty list or a found single
		// attachment. Neither result field is cleared before the lookup, and _resultExist is never
		// set back to false here, so a reused command must call reset() first or it keeps the
		// earlier run's outcome.
		if (_objectiveAttachmentList != null && _objectiveAttachmentList.size() > 0 || _objectiveAttachment != null) {
			_resultExist = true;
		}
	}

	/****************************************************************************
		Define Setters
	****************************************************************************/
	public void setObjectID(BPMObjectID objectID) {
		_objectID = objectID;
	}

	public void setObjective_OID(BPMObjectID objective_OID) {
		_objective_OID = objective_OID;
	}

	public void setMode(int mode) {
		_mode = mode;
	}

	/****************************************************************************
		After the execution of the command, the caller can check the execution results.
	****************************************************************************/
	public boolean resultExist() {
		// Only meaningful after execution; it is false until a lookup finds something.
		return _resultExist;
	}

	/****************************************************************************
		Define Getters method, return the easy to use resource object.
	****************************************************************************/
	public BPMObjectiveAttachment getObjectiveAttachment() {
		return _objectiveAttachment;
	}

	public List getObjectiveAttachments() {
		return _objectiveAttachmentList;
	}
	
	/**
	 * Resets the object.
	 */
	public void reset() {
		super.reset();
		// Restores the unset-mode sentinel so the next run must choose a mode again.
		_mode = NULLVALUE;
		_resultExist = false;
		_objectiveAttachmentHome = null;
		_objectiveAttachment = null;
		_objectiveAttachmentList = null;
		_objectID = null;
		_objective_OID = null;
	}

	// Cached class references used for lazy class loading
	static Class queryCommandClass;
	static Class homeClass;

	////////////////////////////////////////////////////////////////////////////
	// The Helper Methods to deal with the indirect classloading inside
	// static-loaded objects like loggers or singletons.
	////////////////////////////////////////////////////////////////////////////

	static Class loadClass(String className){
		try{
			try{
				return Class.forName(className);
			}catch(ClassNotFoundException e){
				// Turns the checked ClassNotFoundException into an Error, keeping it as the cause.
				throw (NoClassDefFoundError) (new NoClassDefFoundError()).initCause(e);
			}
		}catch(Throwable _ex){
			throw rethrow(_ex);
		}
	}

	// Rethrows any throwable unchecked
	private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
		// The cast is unchecked and erased, so any Throwable, checked or not, is thrown unchanged
		// while callers need no throws clause.
		throw (T) throwable;
	}

	public QueryBPMObjectiveAttachmentCommand() {
		super();
	}
}
