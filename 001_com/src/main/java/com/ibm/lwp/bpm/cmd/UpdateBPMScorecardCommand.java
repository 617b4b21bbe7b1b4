package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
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

/**
 * The command: UpdateBPMScorecard
 *
 */
public class UpdateBPMScorecardCommand extends AbstractModifyBaseCommand {

	/**
	 * Internal Constant COPYRIGHT field ***
	 */
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, "
			+ "\u00a9 Copyright IBM Corp. 2004 - 2007 - All Rights reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * *** Beginn Logging-Block ***
	 */

	private static final Logger trcLog = LogManager.getLogManager().getLogger(
			scorecardCommandClass());

	/**
	 * *** End Logging-Block ***
	 */

	private BPMScorecardHome _scorecardHome = null;
	private BPMScorecard _scorecard = null;
	
	private BPMObjectID _objectID = null;
	private BPMObjectID _owner_OID = null;
	private String _name = null;
	private boolean _scorecardGroup = false;
	private BPMObjectID _scorecardCategory_OID = null;
	private String _summary = null;
	private int _to_Be_Deleted = NULLVALUE;
	private boolean _scorecardCategoryOIDIsSet = false;
	private boolean _scorecardGroupIsSet = false;
	
	/**
	 * @see com.ibm.wps.command.AbstractCommand#execute()
	 */
	protected void internalExecute() throws DataBackendException,
			ConcurrentModificationException, WBPMCommandException {
		if (trcLog.isLogging(110))
			trcLog.entry(110, "internalExecute", new Object[] { "owner_oid",
					String.valueOf(_owner_OID), "name", _name, "isgroup",
					String.valueOf(_scorecardGroup), "category_oid", _scorecardCategory_OID,
					"summary", _summary, "to_be_deleted", String.valueOf(_to_Be_Deleted) });

		_scorecardHome = (BPMScorecardHome) ResourceHomeFactory.getResourceHome(scorecardHomeClass(),
				null);
		toExecute();
		if (trcLog.isLogging(110))
			trcLog.text(110, "internalExecute", "will go to ScorecardCacheManager setScorecard");
		//set the modified scorecard in the cache
		ScorecardCacheManager.getInstance().setScorecard(_scorecard);
		if (trcLog.isLogging(110))
			trcLog.text(110, "internalExecute", "update Scorecard in the cache finished");
		commandStatus = 1;
		if (trcLog.isLogging(110))
			trcLog.exit(110, "internalExecute");
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.lwp.bpm.cmd.AbstractBPMCommand#isReadyToCallExecute()
	 */
	public boolean isReadyToCallExecute() {
		return (!existMissingParameters() && !existInvalidParameters());
	}

	/**
	 * existMissingParameters checks if a required parameter of the command is missing
	 * 
	 * @return boolean (true when a required parameter is missing, otherwise false)
	 */
	private boolean existMissingParameters() {
		boolean missing = false;
		if (_objectID == null) {
			addMissingParameter("ObjectID"); //$NON-NLS-1$
			missing = true;
		}
		
		return missing;
	}

	private boolean existInvalidParameters() {
		boolean invalid = false;
		// -32768 marks to_be_deleted as not set
		if ((_to_Be_Deleted != NULLVALUE) && ((_to_Be_Deleted < Short.MIN_VALUE) || (_to_Be_Deleted > Short.MAX_VALUE))) {
			addInvalidParameter("to_be_deleted"); //$NON-NLS-1$
			invalid = true;
		}
        if ((_name != null) && (_name.length() > 256)) {
            addInvalidParameter("name"); //$NON-NLS-1$
            invalid = true;
        }
        if ((_name != null) && (!_scorecardGroup)) {
            addInvalidParameter("name"); //$NON-NLS-1$
            invalid = true;
        }
		if ((_summary != null) && (_summary.length() > 1024)) {
			addInvalidParameter("summary"); //$NON-NLS-1$
			invalid = true;
		}		
		return invalid;
	}
	
    /**
     * checkEditPermissions checks if the caller has the permission to edit the scorecard.
     * If the permission does not exist an exception is thrown.
     */
    private void checkEditPermissions() throws WBPMCommandException {
        boolean authorised = false;
        try {
            authorised = AccessControl.hasPermission(
                         AccessControlUtil.getPrincipal(getUserDN()),
                         _scorecard,
                         ActionImpl.EDIT);

        } catch (com.ibm.lwp.bpm.security.SecurityException se) {
            throw HandleCommandExceptions.handleException(this,
                                                          BasicCommandMessages.SECURITY_ERROR_2,
                                                          new Object[] { getUser(), _scorecard }, se);
        }

        if (!authorised) {
			throw HandleCommandExceptions.handleException(this,
					BasicCommandMessages.PERMISSION_NOT_SUFFICIENT_2,
					new Object[] { getUser().getName(), _scorecard });
        }
    }
    
	/**
	 * toExecute() fills all parameters of this command to the _scorecard in the
	 * database
	 * 
	 * @throws DataBackendException
	 * @throws ConcurrentModificationException
	 * @throws WBPMCommandException
	 */
	private void toExecute() throws DataBackendException,
			ConcurrentModificationException, WBPMCommandException {
		// find object to update
		_scorecard = (BPMScorecard) _scorecardHome.find(_objectID);
		if (_scorecard != null) {
			accessControl();
			fillPara();
			_scorecard.store();
		} else {
			throw HandleCommandExceptions.handleException(
					this,
					BasicCommandMessages.RECORD_DOES_NOT_EXIST_ERROR_1,
					new Object[] { _objectID });
		}
	}

    /**
     * Check the access for the current user on this scorecard
     *
     */
    private void accessControl() throws WBPMCommandException {
        checkEditPermissions();
    }	
	
	
	private void fillPara() {

		if (_owner_OID != null
				&& !_owner_OID.equals(_scorecard.getOwner_OID())) {
			_auditor.setForUpdate(_objectID, "owner_oid", _scorecard.getOwner_OID(), _owner_OID);
			_scorecard.setOwner_OID(_owner_OID);
		}
		if (_name != null
				&& !(_name.equals(_scorecard.getScorecardName()))) {
			_auditor.setForUpdate(_objectID, "name", _scorecard.getScorecardName(), _name);
			_scorecard.setScorecardName(_name);
		}
		if (_scorecardGroupIsSet
				&& _scorecardGroup != _scorecard.isGroupScorecard()) {
			_scorecard.setGroupScorecard(_scorecardGroup);
		}
		if (_scorecardCategoryOIDIsSet
				&& (_scorecardCategory_OID == null ? _scorecard.getCategory_OID() != null
						: !_scorecardCategory_OID.equals(_scorecard.getCategory_OID()))) {
			_auditor.setForUpdate(_objectID, "category_oid", _scorecard.getCategory_OID(), _scorecardCategory_OID);
			_scorecard.setCategory_OID(_scorecardCategory_OID);
		}
		if (_summary != null
				&& !(_summary.equals(_scorecard.getSummary()))) {
			_auditor.setForUpdate(_objectID, "summary", _scorecard.getSummary(), _summary);
			_scorecard.setSummary(_summary);
		}
		if (_to_Be_Deleted != NULLVALUE
				&& _to_Be_Deleted != _scorecard.getTo_Be_Deleted()) {
			_auditor.setForUpdate(_objectID, "to_be_deleted", _scorecard.getTo_Be_Deleted(), _to_Be_Deleted);
			_scorecard.setTo_Be_Deleted(_to_Be_Deleted);
		}
	}

	/**
	 * Sets ObjectID of the Scorecard
	 * 
	 * @param objectID
	 *            :
	 */
	public void setObjectID(BPMObjectID objectID) {
		this._objectID = objectID;
	}

	/**
	 * Sets owner_oid of the BPMScorecard
	 * 
	 * @param owner_OID
	 *            :
	 */
	public void setOwner_OID(BPMObjectID owner_OID) {
		this._owner_OID = owner_OID;
	}

	/**
	 * Gets name of the BPMScorecard
	 * 
	 * @return String name
	 */
	public String getName() {
		return _name;
	}

	/**
	 * Sets name of the BPMScorecard
	 * 
	 * @param name
	 *            :
	 */
	public void setName(String name) {
		this._name = name;
	}

	/**
	 * Gets category oid of the BPMScorecard
	 * 
	 * @return BPMObjectID category oid
	 */
	public BPMObjectID getScorecardCategory_OID() {
		return _scorecardCategory_OID;
	}

	/**
	 * Sets category oid of the BPMScorecard
	 * 
	 * @param category_oid
	 *            :
	 */
	public void setScorecardCategory_OID(BPMObjectID category_oid) {
		this._scorecardCategory_OID = category_oid;
		this._scorecardCategoryOIDIsSet = true;
	}

	/**
	 * Gets isgroup flag of the BPMScorecard
	 * 
	 * @return boolean
	 */
	public boolean isScorecardGroup() {
		return _scorecardGroup;
	}

	/**
	 * Sets isgroup flag of the BPMScorecard
	 * 
	 * @param isGroupScorecard
	 *            :
	 */
	public void setScorecardGroup(boolean isGroupScorecard) {
		this._scorecardGroup = isGroupScorecard;
		this._scorecardGroupIsSet = true;
	}

	/**
	 * Gets summary of the BPMScorecard
	 * 
	 * @return String summary
	 */
	public String getSummary() {
		return this._summary;
	}

	/**
	 * Sets summary of the BPMScorecard
	 * 
	 * @param summary
	 *            :
	 */
	public void setSummary(String summary) {
		this._summary = summary;
	}

	/**
	 * Gets to_Be_Deleted flag of the BPMScorecard
	 * 
	 * @return int
	 */
	public int getTo_Be_Deleted() {
		return _to_Be_Deleted;
	}

	/**
	 * Sets to_Be_Deleted flag of the BPMScorecard
	 * 
	 * @param to_be_deleted
	 *            :
	 */
	public void setTo_Be_Deleted(int to_be_deleted) {
		this._to_Be_Deleted = to_be_deleted;
	}

	/**
	 * Clears all fields
	 * 
	 * @see com.ibm.wps.command.AbstractCommand#reset
	 */
	public void reset() {
		super.reset();
		_scorecardHome = null;
		_scorecard = null;
		_objectID = null;
		_owner_OID = null;
		_name = null;
		_scorecardGroup = false;
		_scorecardCategory_OID = null;
		_summary = null;
		_to_Be_Deleted = NULLVALUE;
		_scorecardCategoryOIDIsSet = false;
		_scorecardGroupIsSet = false;
	}
	
	/**
	 * Return UpdateBPMScorecardCommand.class, 
	 * allow direct use within static initializer.
	 *
	 * @return Class
	 */
	static Class scorecardCommandClass;	
	static Class scorecardCommandClass() {
		if (scorecardCommandClass == null)
			scorecardCommandClass = classForName("com.ibm.lwp.bpm.cmd.UpdateBPMScorecardCommand");
		return scorecardCommandClass;	
	}	
	
	/**
	 * Return BPMScorecardHome.class, 
	 * allow direct use within static initializer.
	 *
	 * @return Class
	 */
	static Class scorecardHomeClass;	
	static Class scorecardHomeClass() {
		if (scorecardHomeClass == null)
			scorecardHomeClass = classForName("com.ibm.lwp.bpm.objects.BPMScorecardHome");
		return scorecardHomeClass;	
	}	
	
	/**
	 * Loads the class with the given name.
	 *
	 * @param className
	 * @return Class
	 */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException cnfe) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(cnfe);
        }
    }	
}
