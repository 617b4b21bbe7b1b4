/*
 * Creates and persists one task record from a name, a class string and a type code. Callers set
 * the three values, check isReadyToCallExecute, then execute. internalExecute looks up the task
 * home, and toExecute creates the task, copies the values in, stores it and records its object ID
 * with the auditor. reset clears all fields for reuse.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.objects.BPMTask;
import com.ibm.lwp.bpm.objects.BPMTaskHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

public class AddBPMTaskCommand extends AbstractBaseCommand {

	private final static Logger trcLog = LogManager.getLogManager().getLogger(AddBPMTaskCommand.class);

	private BPMTaskHome	_home	= null;
	private BPMTask		_object	= null;
	private String		_name	= null;
	private String		_class	= null;
	// -32768 marks a type that has not been set
	private int			_type	= NULLVALUE;
	/**
	 * Records whether setType was called, so an unset type is reported as missing rather than
	 * tested against the type list.
	 */
	private boolean		_typeIsSet = false;

	protected void internalExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException {
		if (trcLog.isLogging(110)) {
			trcLog.entry(110, "internalExecute()", new Object[] { "Name", _name, "Class", _class, "Type", String.valueOf(_type) });
		}
		_home = (BPMTaskHome) ResourceHomeFactory.getResourceHome(BPMTaskHome.class, null);
		toExecute();
		commandStatus = 1;
		if (trcLog.isLogging(110)) {
			trcLog.exit(110, "internalExecute()");
		}

	}

	public boolean isReadyToCallExecute()  {
		// With || short-circuiting, the length and type checks run only once name, class and type
		// are all present.
		if (!(existMissingParameters() || existInvalidParameters())) {
			return true;
		} else {
			return false;
		}
	}

	private boolean existInvalidParameters() {
		boolean invalid = false;
		// The limits are inclusive: a 256-character name passes and a 257-character one is
		// invalid. The class string is limited to 512 characters in the same way.
		if (_name != null && _name.length() > 256) {
			addInvalidParameter("Name");
			invalid = true;
		}
		if (_class != null && _class.length() > 512) {
			addInvalidParameter("Class");
			invalid = true;
		}
		// The type must equal one of the eleven BPMTask type constants listed here; any other set
		// value is reported as an invalid Type.
		if (_typeIsSet && (_type != BPMTask.TYPE_ALERTS_CHECK && _type != BPMTask.TYPE_DATASOURCE && _type != BPMTask.TYPE_NOTIFICATION_RECOVERY && _type != BPMTask.TYPE_ROLLUP
				&& _type != BPMTask.TYPE_SAMPLE_DATA_INSTALL && _type != BPMTask.TYPE_SAMPLE_DATA_REMOVE && _type != BPMTask.TYPE_SYSTEM_CLEANUP && _type != BPMTask.TYPE_SYTEM_DATA_EXPORT && _type != BPMTask.TYPE_SYTEM_DATA_IMPORT
				&& _type != BPMTask.TYPE_SYTEM_DATA_MIGRATION && _type != BPMTask.TYPE_USER_IMPORT)) {
			addInvalidParameter("Type");
			invalid = true;
		}
		return invalid;
	}

	private boolean existMissingParameters() {
		boolean missing = false;
		if (_name == null) {
			addMissingParameter("Name");
			missing = true;
		}
		if (_class == null) {
			addMissingParameter("Class");
			missing = true;
		}
		if (!_typeIsSet) {
			addMissingParameter("Type");
			missing = true;
		}
		return missing;
	}

	private void toExecute() throws DataBackendException, ConcurrentModificationException {
		_object = _home.create();
		fillPara();
		accessControl();
		// The audit call follows the store, so a failing store records no audit entry and leaves
		// commandStatus unset.
		_object.store();
		_auditor.setForAdd(this.getTask().getObjectID());
	}

	// No access check is performed for this command.
	private void accessControl() {
	}

	private void fillPara() {
		_object.setName(_name);
		_object.set$Class(_class);
		_object.setType(_type);
	}

	public BPMTask getTask() {
		return _object;
	}

	public void setName(String name) {
		_name = name;
	}

	/**
	 * Takes a plain String for the task's class value and is unrelated to Object.getClass.
	 */
	public void setClass(String clazz) {
		_class = clazz;
	}

	public void setType(int type) {
		_type = type;
		_typeIsSet = true;
	}

	public void reset() {
		super.reset();
		_object = null;
		_home = null;
		_name = null;
		_class = null;
		_type = NULLVALUE;
		_typeIsSet = false;
	}
}
