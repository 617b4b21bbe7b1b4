/*
 * Creates and stores one new scorecard category from a name and an optional parent OID.
 * isReadyToCallExecute needs a non-null name of at most 256 characters; the parent is not checked.
 * internalExecute looks up the category home and calls toExecute, which creates the object, copies
 * both fields in and stores it. No permission check or audit entry is made here. commandStatus is
 * set to 1 only after the store returns, and reset clears all fields.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.objects.BPMScorecardCategory;
import com.ibm.lwp.bpm.objects.BPMScorecardCategoryHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

public class AddBPMScorecardCategoryCommand extends AbstractModifyBaseCommand implements AddBPMCategoryCommand {
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, \u00a9 Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	private static final Logger trcLog = 
		LogManager.getLogManager().getLogger(AddBPMScorecardCategoryCommand.class);
	private BPMScorecardCategoryHome _scorecardCategoryHome = null;
	private BPMScorecardCategory _scorecardCategory = null;
	private String _name = null;
	/**
	 * This may stay null; no check requires it, and it is passed to the object as it is.
	 */
	private BPMObjectID _parent_OID = null;
	/* (non-Javadoc)
	 * @see com.ibm.lwp.bpm.cmd.AbstractBaseCommand#internalExecute()
	 */
	protected void internalExecute()
		throws DataBackendException, ConcurrentModificationException,
			WBPMCommandException {
			if (trcLog.isLogging(110)) {
				trcLog.entry(110, "internalExecute()",
					new Object[] {
						"parent_oid", String.valueOf(_parent_OID) });
			}
	
			_scorecardCategoryHome =
				(BPMScorecardCategoryHome) ResourceHomeFactory.getResourceHome(
					BPMScorecardCategoryHome.class,
					null);
					toExecute();
			commandStatus = 1;
			if (trcLog.isLogging(110))
				trcLog.exit(110, "internalExecute()");
	}
	/* (non-Javadoc)
	 * @see com.ibm.lwp.bpm.cmd.AbstractBaseCommand#isReadyToCallExecute()
	 */
	public boolean isReadyToCallExecute() {
		// Because of the short-circuit, a null name is reported as missing and the length check is
		// not run.
		return !(existMissingParameters() || existInvalidParameters());
	}
	private boolean existInvalidParameters() {
		boolean missing = false;
		// Example: a name of 257 characters adds "name" as invalid, and one of 256 passes; a null
		// name is left to existMissingParameters.
		if (_name != null && _name.length() > 256) {
			missing = true;
			addInvalidParameter("name");
		}
		return missing;
	}
	private boolean existMissingParameters() {
		boolean missing = false;
		if (_name == null) {
			addMissingParameter("name");
			missing = true;
		}
		return missing;
	}
	private void toExecute()
		throws WBPMCommandException, ConcurrentModificationException,
		DataBackendException {
		// The created object is kept in _scorecardCategory so getScorecardCategory can return it
		// after the run.
		_scorecardCategory = _scorecardCategoryHome.create();
		fillPara();
		_scorecardCategory.store();
	}

	private void fillPara() {
		_scorecardCategory.setName(_name);
		// The parent is copied even when it is null.
		_scorecardCategory.setParent_OID(_parent_OID);		
	}

/**
 * @param parent_OID The parent OID to set.
 */
public void setParent_OID(BPMObjectID parent_OID) {
	_parent_OID = parent_OID;
}

/**
 * @return The created scorecard category.
 */
public BPMScorecardCategory getScorecardCategory() {
	return _scorecardCategory;
}

/* (non-Javadoc)
 * @see com.ibm.lwp.bpm.cmd.AbstractBaseCommand#reset()
 */
public void reset() {
	super.reset();
	_scorecardCategory = null;
	_scorecardCategoryHome = null;
	_name = null;
	_parent_OID = null;
}


	public String getName() {
		return _name;
	}

	/**
	 * No check is made here; the length is tested only in isReadyToCallExecute.
	 */
	public void setName(String name) {
		_name = name;
		
	}

}
