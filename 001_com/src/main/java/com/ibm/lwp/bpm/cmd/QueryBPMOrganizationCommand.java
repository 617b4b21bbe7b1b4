/*
 * Looks up organizations through BPMOrganizationHome in one of six find modes, keeping either a
 * single organization or a list. isReadyToCallExecute checks the criterion each mode needs and
 * rejects unknown modes and names longer than 256 characters. internalExecute then gets the home
 * and runs toExecute. The root mode accepts at most one root organization and raises
 * MORE_THAN_ONE_ROOT_ORGANIZATION_1 otherwise.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.util.BPMDBUtil;
import com.ibm.lwp.bpm.objects.BPMOrganization;
import com.ibm.lwp.bpm.objects.BPMOrganizationHome;
import com.ibm.portal.ObjectID;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

public class QueryBPMOrganizationCommand extends AbstractBaseCommand {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., "
			+ "5724-S28, \u00a9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with Example Corp.";

	// Standard declaration
	private static final Logger trcLog = LogManager
	.getLogManager().getLogger(QueryBPMOrganizationCommand.class);
	
	// Find mode dictionary
	public static final int FIND_ALL_MODE = 1;

	public static final int FIND_MODE_OBJECTID = 2;

	public static final int FIND_LIKE_MODE_NAME = 3;

	public static final int FIND_MODE_PARENT_OID = 4;

	public static final int FIND_MODE_OWNER_OID = 5;

	public static final int FIND_MODE_ROOT = 6;

	// Global Variable
	private BPMOrganizationHome _organizationHome = null;

	/**
	 * Filled only by FIND_MODE_OBJECTID and FIND_MODE_ROOT; the other modes fill
	 * _organizationList.
	 */
	private BPMOrganization _organization = null;

	private List _organizationList = null;

	/**
	 * NULLVALUE until setMode is called, which makes existMissingParameters report FIND_MODE.
	 */
	private int _mode = NULLVALUE;

	/**
	 * toExecute only ever sets this to true, so only reset brings it back to false between runs.
	 */
	private boolean _resultExist = false;

	// Working parameters
	private BPMObjectID _objectID = null;

	private String _name = null;

	private BPMObjectID _parent_OID = null;

	/**
	 * The owner criterion is a portal ObjectID, unlike the BPMObjectID criteria.
	 */
	private ObjectID _owner_OID = null;

	protected void internalExecute() throws DataBackendException, ConcurrentModificationException,
			WBPMCommandException {
		if (trcLog.isLogging(110))
			trcLog.entry(110, "internalExecute()");

		_organizationHome = (BPMOrganizationHome) ResourceHomeFactory
				.getResourceHome(BPMOrganizationHome.class, null);

		toExecute();
		commandStatus = 1;

		if (trcLog.isLogging(110))
			trcLog.exit(110, "internalExecute()");

	}

	/**
	 * Missing criteria are checked before the mode and name, and the method returns at the first
	 * failing check.
	 */
	public boolean isReadyToCallExecute() {
		if (existMissingParameters())
			return false;

		if (existInvalidParameters())
			return false;

		return true;
	}

	/**
	 * FIND_ALL_MODE and FIND_MODE_ROOT need no criterion, so they fall to the default along with
	 * unknown modes.
	 */
	private boolean existMissingParameters() {
		boolean missingParams = false;
		switch (_mode) {
		case NULLVALUE:
			addMissingParameter("FIND_MODE");
			missingParams = true;
			break;
		case FIND_MODE_OBJECTID:
			if (_objectID == null) {
				addMissingParameter("ObjectID");
				missingParams = true;
			}
			break;
		case FIND_LIKE_MODE_NAME:
			if (_name == null) {
				addMissingParameter("name");
				missingParams = true;
			}
			break;

		case FIND_MODE_PARENT_OID:
			if (_parent_OID == null) {
				addMissingParameter("parent_oid");
				missingParams = true;
			}
			break;
		case FIND_MODE_OWNER_OID:
			if (_owner_OID == null) {
				addMissingParameter("owner_oid");
				missingParams = true;
			}
			break;

		default: break;
		}
		return missingParams;
	}

	private boolean existInvalidParameters() {
		boolean invalidParams = false;
		switch (_mode) {
		case FIND_ALL_MODE:
		case FIND_MODE_OBJECTID:
		case FIND_MODE_PARENT_OID:
		case FIND_MODE_OWNER_OID:
		case FIND_MODE_ROOT:
			break;
		case FIND_LIKE_MODE_NAME:
			// A null name is skipped here, because the missing check has already reported it. A
			// 257-character name, for example, is rejected as invalid "name".
			if (_name != null && _name.length() > 256) {
				addInvalidParameter("name");
				invalidParams = true;
			}
			break;
		default:
			// Any value outside the six constants ends up here.
			addInvalidParameter("Inapplicable Mode");
			invalidParams = true;
			break;
		}
		return invalidParams;
	}

	private void toExecute() throws DataBackendException, WBPMCommandException {
		switch (_mode) {

		case FIND_ALL_MODE:
			if (trcLog.isLogging(110)) {
				trcLog.entry(110, "execute FIND_ALL_MODE");
			}
			_organizationList = _organizationHome.findAll();
			if (trcLog.isLogging(110)) {
				trcLog.exit(110, "execute FIND_ALL_MODE");
			}
			break;
		case FIND_MODE_OBJECTID:
			if (trcLog.isLogging(110)) {
				trcLog.entry(110, "execute FIND_MODE_OBJECTID",
						new Object[] { "ObjectID", _objectID });
			}
			_organization = (BPMOrganization) _organizationHome.find(_objectID);
			if (trcLog.isLogging(110)) {
				trcLog.exit(110, "execute FIND_MODE_OBJECTID");
			}
			break;
		case FIND_LIKE_MODE_NAME:
			if (trcLog.isLogging(110)) {
				trcLog.entry(110, "execute FIND_MODE_NAME",
						new Object[] { "name", _name });
			}
			_organizationList = _organizationHome.findLikeName(_name);
			if (trcLog.isLogging(110)) {
				trcLog.exit(110, "execute FIND_MODE_NAME");
			}
			break;
		case FIND_MODE_PARENT_OID:
			if (trcLog.isLogging(110)) {
				trcLog.entry(110, "execute FIND_MODE_PARENT_OID", new Object[] {
						"parent_oid", _parent_OID });
			}
			_organizationList = _organizationHome.findByParent_OID(_parent_OID);
			if (trcLog.isLogging(110)) {
				trcLog.exit(110, "execute FIND_MODE_PARENT_OID");
			}
			break;
		case FIND_MODE_OWNER_OID:
			if (trcLog.isLogging(110)) {
				trcLog.entry(110, "execute FIND_MODE_OWNER_OID", new Object[] {
						"owner_oid", _owner_OID });
			}
			_organizationList = _organizationHome.findByOwner_OID(_owner_OID);
			if (trcLog.isLogging(110)) {
				trcLog.exit(110, "execute FIND_MODE_OWNER_OID");
			}
			break;
		case FIND_MODE_ROOT:
			if (trcLog.isLogging(110)) {
				trcLog.entry(110, "execute FIND_MODE_ROOT");
			}
			// The root organization is looked up by the fixed root object id
			BPMObjectID rootOID = BPMDBUtil.getObjectIDFromString("F_0_0");
			// All matches are fetched as a list so that the code can tell zero, one and several
			// roots apart.
			List rootList = _organizationHome.findRoot(rootOID);
			if (rootList != null && rootList.size() > 1) {
				// The status is set to 2 before throwing, so it stays at 2, because
				// internalExecute's assignment of 1 is never reached.
				commandStatus = 2;
				Object[] params = new Object[] { String.valueOf(rootList.size()) };
				throw HandleCommandExceptions.handleException(this,
						BasicCommandMessages.MORE_THAN_ONE_ROOT_ORGANIZATION_1, params);
			} else if (rootList != null && rootList.size() == 1) {
				_organization = (BPMOrganization) rootList.get(0);
			} else {
				// No root found leaves _organization null, so resultExist stays false.
				_organization = null;
			}
			if (trcLog.isLogging(110)) {
				trcLog.exit(110, "execute FIND_MODE_ROOT");
			}
			break;
		default: break;
		}

		// Set result exist
		if ((_organizationList != null && _organizationList.size() > 0) || _organization != null)
			_resultExist = true;
	}

	/*
	 * Getter & Setter
	 */
	public void setObjectID(BPMObjectID objectID) {
		_objectID = objectID;
	}

	public void setName(String name) {
		_name = name;
	}

	public void setParent_OID(BPMObjectID parent_OID) {
		_parent_OID = parent_OID;
	}

	public void setOwner_OID(ObjectID owner_OID) {
		_owner_OID = owner_OID;
	}

	public void setMode(int mode) {
		_mode = mode;
	}

	public boolean resultExist() {
		return _resultExist;
	}

	/**
	 * Null for the list modes, and null in FIND_MODE_ROOT when no root exists.
	 */
	public BPMOrganization getOrganization() {
		return _organization;
	}

	public List getOrganizations() {
		return _organizationList;
	}

	/**
	 * Restores the mode sentinel and clears all results and criteria, so a reused command does not
	 * report stale results.
	 */
	public void reset() {
		super.reset();
		_mode = NULLVALUE;
		_resultExist = false;
		_organizationHome = null;
		_organization = null;
		_organizationList = null;
		_objectID = null;
		_parent_OID = null;
		_owner_OID = null;
		_name = null;
	}

}
