/*
 * Creates a scorecard for an owner, checks that the calling user may create one for that owner,
 * stores it and puts it into the scorecard cache. Only the owner OID is required. The name may be
 * at most 256 characters and the summary at most 1024, and to_Be_Deleted must fit a short unless
 * it is NULLVALUE. toExecute runs create, fill, permission check, store, cache update and audit in
 * that order. A DataBackendException or ConcurrentModificationException from the store-to-audit
 * steps is logged with the user's name and then rethrown. A denied or failed permission check
 * becomes a command exception through HandleCommandExceptions. reset restores the starting values,
 * including TO_BE_DELETED_FALSE.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.cache.scorecard.ScorecardCacheManager;
import com.ibm.lwp.bpm.objects.BPMScorecard;
import com.ibm.lwp.bpm.objects.BPMScorecardHome;
import com.ibm.lwp.bpm.security.AccessControl;
import com.ibm.lwp.bpm.security.AccessControlUtil;
import com.ibm.lwp.bpm.security.impl.ActionImpl;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

public class AddBPMScorecardCommand extends AbstractModifyBaseCommand {
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, \u00a9 Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	private static final Logger trcLog = 
		LogManager.getLogManager().getLogger(AddBPMScorecardCommand.class);
	private BPMScorecardHome _scorecardHome = null;
	private BPMScorecard _scorecard = null;
	private BPMObjectID _owner_OID = null;
	private String _name = null;
	/**
	 * Copied to setGroupScorecard; it stays false unless setScorecardGroup is called.
	 */
	private boolean _scorecardGroup = false;
	private BPMObjectID _scorecardCategory_OID = null;
	private String _summary = null;
	/**
	 * This default is restored by reset and is written to the scorecard as it is.
	 */
	private int _to_Be_Deleted = BPMScorecard.TO_BE_DELETED_FALSE;
	/* (non-Javadoc)
	 * @see com.ibm.lwp.bpm.cmd.AbstractBaseCommand#internalExecute()
	 */
	protected void internalExecute()
		throws DataBackendException, ConcurrentModificationException,
			WBPMCommandException {
			if (trcLog.isLogging(110)) {
				trcLog.entry(110, "internalExecute()",
					new Object[] {
						"owner_oid", String.valueOf(_owner_OID) });
			}
	
			_scorecardHome =
				(BPMScorecardHome) ResourceHomeFactory.getResourceHome(
					BPMScorecardHome.class,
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
		// When the owner is missing, the short-circuit skips the length and range checks.
		return !(existMissingParameters() || existInvalidParameters());
	}
    private boolean existInvalidParameters() {
        boolean missing = false;
        // All three checks run, so every invalid field is recorded in one pass.
        if (_name != null && _name.length() > 256) {
            missing = true;
            addInvalidParameter("name");
        }
        if (_summary != null && _summary.length() > 1024) {
            missing = true;
            addInvalidParameter("summary");
        }
        // -32768 marks an unset value; anything else must fit a short
        if (_to_Be_Deleted != NULLVALUE
            && (_to_Be_Deleted < -32768
                || _to_Be_Deleted > 32767)) {
            // Example: 40000 is above 32767 and adds "to_be_deleted" as invalid, while NULLVALUE
            // skips the range test.
            missing = true;
            addInvalidParameter("to_be_deleted");
        }
        return missing;
    }

	private boolean existMissingParameters() {
		boolean missing = false;
		// The name is not required here, so a null name passes both checks.
		if (_owner_OID == null) {
			addMissingParameter("owner_oid");
			missing = true;
		}
		return missing;
	}
	private void toExecute()
		throws WBPMCommandException, ConcurrentModificationException,
		DataBackendException {
		_scorecard = _scorecardHome.create();
		fillPara();
		// The permission check runs after fillPara but before store, so nothing is stored for a
		// user who is denied.
		accessControl();
		try {
		    _scorecard.store();
            if (trcLog.isLogging(111)) {
                trcLog.text(111,"toExecute",
                    "will go to ScorecardCacheManager setScorecard");
            }
			// The cache is given the scorecard only after store returns.
			ScorecardCacheManager.getInstance().setScorecard(_scorecard);
            if (trcLog.isLogging(111)) {
                trcLog.text(111,"toExecute",
                    "set Scorecard to cache finished");
            }
            // The audit entry is written last, after both the store and the cache update have
            // returned.
            _auditor.setForAdd(getScorecard().getObjectID());
		} catch (DataBackendException e) {
			// The failure is logged with the user's name, and then the same exception is rethrown
			// so the caller keeps its type.
			trcLog.message(
				100,
				"toExecute",
				BasicCommandMessages.CAN_NOT_ADD_SCORECARD_1,
				new Object[] { getUser().getName()});
			throw e;
		} catch (ConcurrentModificationException e) {
			trcLog.message(
				100,
				"toExecute",
				BasicCommandMessages.CAN_NOT_ADD_SCORECARD_1,
				new Object[] { getUser().getName()});
			throw e;
		}
	}

/**
 * Checks that the user may create a scorecard for the owner.
 */
private void accessControl() throws WBPMCommandException {
    boolean granted = true;
    try {
        // The check asks whether the principal for the caller's DN may CREATE a SCORECARD resource
        // for the principal of the owner OID.
        if (AccessControl.hasPermission(
                AccessControlUtil.getPrincipal(getUserDN()),
                BPMResourceType.SCORECARD,
                ActionImpl.CREATE,
                AccessControlUtil.getPrincipal(_owner_OID)) == false)
            granted = false;
    } catch (com.ibm.lwp.bpm.security.SecurityException e) {
        // A security failure during the lookup is turned into a command exception; the arguments
        // include the scorecard already filled by fillPara.
        throw HandleCommandExceptions.handleException(
            this,
            BasicCommandMessages.SECURITY_ERROR_2,
            new Object[] { getUser(), _scorecard},
            e);
    }

    // A plain denial is reported with the user's name and the action "add".
    if (!granted)
        throw HandleCommandExceptions.handleException(
            this,
            BasicCommandMessages.PERMISSION_NOT_SUFFICIENT_2,
            new Object[] {
                getUser().getName(),
                "add" });
}

	private void fillPara() {
		_scorecard.setOwner_OID(_owner_OID);
		_scorecard.setScorecardName(_name);
		_scorecard.setGroupScorecard(_scorecardGroup);
		_scorecard.setCategory_OID(_scorecardCategory_OID);
		_scorecard.setSummary(_summary);
		// This value is written even when it is NULLVALUE; there is no unset check as there is for
		// status in other commands.
		_scorecard.setTo_Be_Deleted(_to_Be_Deleted);
	}

/**
 * @param owner_OID The owner OID to set.
 */
public void setOwner_OID(BPMObjectID owner_OID) {
	_owner_OID = owner_OID;
}

/**
 * @return The created scorecard.
 */
public BPMScorecard getScorecard() {
	return _scorecard;
}

	public String getName() {
		return _name;
	}
	public void setName(String name) {
		_name = name;
	}
	public BPMObjectID getScorecardCategory_OID() {
		return _scorecardCategory_OID;
	}
	public void setScorecardCategory_OID(BPMObjectID scorecardCategory_OID) {
		this._scorecardCategory_OID = scorecardCategory_OID;
	}
	public boolean isScorecardGroup() {
		return _scorecardGroup;
	}
	public void setScorecardGroup(boolean scorecardGroup) {
		this._scorecardGroup = scorecardGroup;
	}
	public String getSummary() {
		return _summary;
	}
	public void setSummary(String summary) {
		this._summary = summary;
	}
	public int getTo_Be_Deleted() {
		return _to_Be_Deleted;
	}
	public void setTo_Be_Deleted(int to_Be_Deleted) {
		this._to_Be_Deleted = to_Be_Deleted;
	}
	/* (non-Javadoc)
	 * @see com.ibm.lwp.bpm.cmd.AbstractBaseCommand#reset()
	 */
	public void reset() {
		// Each field goes back to its declared starting value, so a reused instance must be given
		// its parameters again.
		super.reset();
		_scorecard = null;
		_scorecardHome = null;
		_owner_OID = null;
		_name = null;
		_scorecardGroup = false;
		_scorecardCategory_OID = null;
		_summary = null;
		_to_Be_Deleted = BPMScorecard.TO_BE_DELETED_FALSE;
	}
}
