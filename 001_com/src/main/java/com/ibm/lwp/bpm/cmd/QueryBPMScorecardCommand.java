/*
 * Runs one scorecard lookup per execution. The caller picks a search mode with setMode and sets
 * the parameter that mode needs. isReadyToCallExecute checks that the mode is known and its
 * parameter is present. internalExecute then fetches the scorecard home and lets toExecute call
 * the matching finder: the object-ID and name modes fill _scorecard, the other modes fill
 * _scorecardList, and _resultExist records whether either holds something. Two private helpers can
 * narrow those results to what the user may view, and reset returns every field declared here to
 * its initial value.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.util.BPMUtils;
import com.ibm.lwp.bpm.objects.BPMScorecard;
import com.ibm.lwp.bpm.objects.BPMScorecardHome;
import com.ibm.lwp.bpm.security.AccessControl;
import com.ibm.lwp.bpm.security.AccessControlUtil;
import com.ibm.lwp.bpm.security.PolicyDecisionPoint;
import com.ibm.lwp.bpm.security.impl.ActionImpl;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Queries BPMScorecard data objects.
 */

public class QueryBPMScorecardCommand extends AbstractModifyBaseCommand {

	private static final String COPYRIGHT =
		"Licensed Materials - Property of IBM, 5724-S28, \u00a9 Copyright IBM Corp. 2004 - 2007 - All Rights reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule " +
		"Contract with IBM Corp.";
	
	/**
	 * Tracing
	 */
	private final static Logger trcLog =
		LogManager.getLogManager().getLogger(QueryBPMScorecardCommand.class);
	/**
	 * constants defining the execution modes
	 */
	public static final int FIND_ALL_MODE = 1;
	/**
	 * Mode values 1 to 8 each select one branch in toExecute and one rule in the parameter checks;
	 * setMode accepts any int, and a value outside these is rejected only when
	 * isReadyToCallExecute is called.
	 */
	public static final int FIND_MODE_OBJECTID = 2;
    public static final int FIND_MODE_OWNER_OID = 3;
    public static final int FIND_MODE_GROUP_AND_OWNER_OID = 4;
    public static final int FIND_MODE_NAME = 5;
    public static final int FIND_MODE_ALL_GROUP = 6;
	public static final int FIND_MODE_TO_BE_DELETED = 7;
    public static final int FIND_MODE_CATEGORY_OID = 8;
    
    /**
     * Compared with a scorecard's getTo_Be_Deleted value, and also the default for _to_Be_Deleted;
     * a scorecard whose flag equals TO_BE_DELETED_SCORECARD is the one hidden in object-ID mode.
     */
    public static final int VALID_SCORECARD = 0;
	public static final int TO_BE_DELETED_SCORECARD = 1;
	
    /**
     * The int form of _group that findByGroupAndOwnerOID takes: true maps to 1 and false to 0.
     */
    public static final int GROUP_SCORECARD = 1;
	public static final int NON_GROUP_SCORECARD = 0;
	/**
	 * Scorecard Home object used for the lookups
	 */
	private BPMScorecardHome _scorecardHome = null;
	/**
	 * The scorecard matching the search criteria
	 */
	private BPMScorecard _scorecard = null;
	/**
	 * The List of Scorecard matching the search criteria
	 */
	private List _scorecardList = null;
	/**
	 * Indicates the execution mode, i.e., the search criteria for scorecards
	 */
	private int _mode = NULLVALUE;
	/**
	 * Indicates the search result
	 */
	private boolean _resultExist = false;

	// these attributes are available as search parameters
	private BPMObjectID _objectID = null;
	/**
	 * Each parameter is read by specific modes only: owner OID by modes 3 and 4, name by 5, group
	 * by 4, to_be_deleted by 7 and category OID by 8; setting it under another mode has no effect
	 * on the query.
	 */
	private BPMObjectID _owner_OID = null;
	private String _name = null;
	private boolean _group = false;
	private int _to_Be_Deleted = VALID_SCORECARD;
    private BPMObjectID _category_OID = null;
    
	/**
	 * Indicates if whether 'to_be_deleted' has been assigned a value instead of 
	 * relying on its default value
	 */
	private boolean _toBeDeletedIsSet = false;
	/**
	 * Indicates whether scorecard(s) marked to be deleted should be included in 
	 * the search result
	 */
	private boolean _includeToBeDeleted = false;

	/**
	 * Executes the command
	 */
	protected void internalExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException {
		// The home is looked up on every run, before toExecute, because toExecute calls finders on
		// _scorecardHome and reset sets it back to null.
		if (trcLog.isLogging(110)) {
			trcLog.entry(110, "internalExecute()");
		}
		
		// Get the Scorecard Home object
		_scorecardHome =
			(BPMScorecardHome) ResourceHomeFactory.getResourceHome(BPMScorecardHome.class, null);

		// then the query is run
		toExecute();
		// indicate successful command execution
		commandStatus = 1;

		if (trcLog.isLogging(110)) {
			trcLog.exit(110, "internalExecute()");
		}
	}

	/**
	 * Indicates whether or not all necessary parameters are available to call
	 * execute()
	 */
	public boolean isReadyToCallExecute() {
		// The && short-circuits, so when a parameter is missing the invalid-mode check is skipped;
		// an unset mode therefore reports only "FIND_MODE" as missing.
		return !existMissingParameters() && !existInvalidParameters();
	}

	/**
	 * Checks for missing parameters
	 */
	private boolean existMissingParameters() {
		boolean error = false;

		// FIND_ALL_MODE and FIND_MODE_ALL_GROUP need no parameter and fall to default here, as
		// does an unknown mode, which existInvalidParameters then reports.
		switch (_mode) {
			case NULLVALUE :
				{
					addMissingParameter("FIND_MODE");
					error = true;
					break;
				}
			case FIND_MODE_OBJECTID :
				{
					if (_objectID == null) {
						addMissingParameter("ObjectID");
						error = true;
					}
					break;
				}
			case FIND_MODE_OWNER_OID :
				{
					if (_owner_OID == null) {
						addMissingParameter("owner_oid");
						error = true;
					}
					break;
				}
			case FIND_MODE_GROUP_AND_OWNER_OID :
				{
					// Only the owner is required, because _group is a boolean that defaults to
					// false; if setGroup is never called, the query looks for non-group
					// scorecards.
					if (_owner_OID == null) {
						addMissingParameter("owner_oid");
						error = true;
					}
					break;
				}
			case FIND_MODE_NAME :
				{
					if (_name == null) {
						addMissingParameter("name");
						error = true;
					}
					break;
				}
			case FIND_MODE_TO_BE_DELETED :
				{
					// _to_Be_Deleted is an int that defaults to 0, so it cannot be null-checked;
					// the flag set by setTo_Be_Deleted shows whether the caller assigned a value,
					// even if that value is 0.
					if (!_toBeDeletedIsSet) {
						addMissingParameter("to_be_deleted");
						error = true;
					}
					break;
				}
                case FIND_MODE_CATEGORY_OID :
                    {
                        if (_category_OID == null) {
                            addMissingParameter("category_oid");
                            error = true;
                        }
                        break;
                    }
			default :
				break;
		}
		return error;
	}

	/**
	 * Checks for invalid mode setting
	 */
	private boolean existInvalidParameters() {
		boolean error = false;
		// The eight accepted modes are listed explicitly; any other value, for example 9, adds
		// "Inapplicable Mode" and makes the command not ready.
		switch (_mode) {
			case FIND_ALL_MODE :
			case FIND_MODE_OBJECTID :
			case FIND_MODE_OWNER_OID :
			case FIND_MODE_GROUP_AND_OWNER_OID :
			case FIND_MODE_NAME :
			case FIND_MODE_ALL_GROUP :
			case FIND_MODE_TO_BE_DELETED :
			case FIND_MODE_CATEGORY_OID :
				break;
			default :
				{
					addInvalidParameter("Inapplicable Mode");
					error = true;
				}
		}
		return error;
	}

	/**
	 * Executes the query via the appropriate Scorecard Home finder 
	 */
	private void toExecute() throws DataBackendException, WBPMCommandException {
		// A run fills _scorecard or _scorecardList depending on the mode; the default branch runs
		// no finder and leaves both fields as they were.
		switch (_mode) {
			case FIND_ALL_MODE :
				{
					if (trcLog.isLogging(110)) {
						trcLog.entry(110, "execute FIND_ALL_MODE");
					}

					_scorecardList = _scorecardHome.findAll();

					if (trcLog.isLogging(110)) {
						trcLog.exit(110, "execute FIND_ALL_MODE");
					}
					break;
				}

			case FIND_MODE_OBJECTID :
				{
					if (trcLog.isLogging(110)) {
						trcLog.entry(110, "execute FIND_MODE_OBJECTID", new Object[] { "ObjectID", _objectID });
					}
					_scorecard = (BPMScorecard) _scorecardHome.find(_objectID);
					// A scorecard whose to_be_deleted flag is 1 is discarded unless
					// setIncludeToBeDeleted(true) was called, so the lookup then ends with no
					// result.
					if (!_includeToBeDeleted && _scorecard.getTo_Be_Deleted() == TO_BE_DELETED_SCORECARD) //Scorecard to be deleted,not able to be selected.
						_scorecard = null;
					if (trcLog.isLogging(110)) {
						trcLog.exit(110, "execute FIND_MODE_OBJECTID");
					}
					break;
				}

			case FIND_MODE_OWNER_OID :
				{
					if (trcLog.isLogging(110)) {
						trcLog.entry(110, "execute FIND_MODE_OWNER_OID", new Object[] { "owner_oid", _owner_OID });
					}

					_scorecardList = _scorecardHome.findByOwner_OID(_owner_OID);

					if (trcLog.isLogging(110)) {
						trcLog.exit(110, "execute FIND_MODE_OWNER_OID");
					}
					break;
				}

            case FIND_MODE_GROUP_AND_OWNER_OID :
                {
                    if (trcLog.isLogging(110)) {
                        trcLog.entry(110, "execute FIND_MODE_GROUP_AND_OWNER_OID", new Object[] { "owner_oid", _owner_OID });
                    }
                    // Turns the boolean into the 1/0 flag the finder expects: setGroup(true)
                    // passes 1, otherwise 0 is passed.
                    int isgroup = NON_GROUP_SCORECARD;
                    if (_group)
                        isgroup = GROUP_SCORECARD;
                    
                    _scorecardList = _scorecardHome.findByGroupAndOwnerOID(_owner_OID, isgroup);

                    if (trcLog.isLogging(110)) {
                        trcLog.exit(110, "execute FIND_MODE_GROUP_AND_OWNER_OID");
                    }
                    break;
                }
            case FIND_MODE_NAME :
			{
				if (trcLog.isLogging(110)) {
					trcLog.entry(110, "execute FIND_MODE_NAME", new Object[] { "name", _name });
				}

				// Only the name is passed. More than one match sets commandStatus to 2 and throws
				// a record-count error with the expected and actual counts, for example {"1", "3"}
				// for three matches, before _scorecard is assigned.
				List tmpList = _scorecardHome.findByGroupAndName(_name);
				if(tmpList != null && tmpList.size()>1){
						commandStatus = 2;
						String totalResults = String.valueOf(tmpList.size()); 
						throw HandleCommandExceptions.handleException(this, BasicCommandMessages.RECORD_COUNT_INVALID_2, new Object[] {"1", totalResults});
				}

				// A null or empty finder result leaves _scorecard null, so resultExist reports
				// false.
				if (tmpList == null || tmpList.size()<=0) {
					_scorecard = null;
				} else {
					_scorecard = (BPMScorecard) tmpList.get(0);
				}
				
				if (trcLog.isLogging(110)) {
					trcLog.exit(110, "execute FIND_MODE_NAME_OID");
				}
				break;
			}
            case FIND_MODE_ALL_GROUP :
            {
                if (trcLog.isLogging(110)) {
                    trcLog.entry(110, "execute FIND_MODE_ALL_GROUP", new Object[] { "isgroup", String.valueOf(_group) });
                }            
                
                // The finder takes no argument; _group appears in this branch only in the trace
                // output.
                _scorecardList = _scorecardHome.findAllByGroup();

                if (trcLog.isLogging(110)) {
                    trcLog.exit(110, "execute FIND_MODE_ALL_GROUP");
                }
                break;
            }
			case FIND_MODE_TO_BE_DELETED :
				{
					if (trcLog.isLogging(110)) {
						trcLog.entry(110, "execute FIND_MODE_TO_BE_DELETED", new Object[] { "to_be_deleted", String.valueOf(_to_Be_Deleted) });
					}
					// The assigned int is passed through unchanged; callers use VALID_SCORECARD
					// (0) or TO_BE_DELETED_SCORECARD (1).
					_scorecardList = _scorecardHome.findByTo_Be_Deleted(_to_Be_Deleted);
					if (trcLog.isLogging(110)) {
						trcLog.exit(110, "execute FIND_MODE_TO_BE_DELETED");
					}
					break;
				}
            case FIND_MODE_CATEGORY_OID :
                {
                    if (trcLog.isLogging(110)) {
                        trcLog.entry(110, "execute FIND_MODE_CATEGORY_OID", new Object[] { "category_oid", _category_OID });
                    }
                    _scorecardList = _scorecardHome.findByCategory_OID(_category_OID);
                    if (trcLog.isLogging(110)) {
                        trcLog.exit(110, "execute FIND_MODE_CATEGORY_OID");
                    }
                    break;
                }
			default :
				break;
		}

		// Recomputed on each run. For example, an object-ID lookup whose scorecard was dropped at
		// the to-be-deleted check yields false, because no list is set in that mode.
		_resultExist = (_scorecardList != null && _scorecardList.size() > 0) || _scorecard != null;
	}
	
	/**
	 * Returns at once when ACL bypass is on. Otherwise the list is narrowed to scorecards the
	 * user's principal may VIEW, and the single scorecard must carry VIEW permission or the
	 * command fails.
	 */
	private void accessControl() throws WBPMCommandException {
		boolean exist = false; 
				
		if (get_Bypass_ACL())
			return;

		if (trcLog.isLogging(110)) {
			trcLog.entry(110, "accessControl userDN:" + getUserDN());
		}
		
		if (_scorecardList != null && _scorecardList.size() > 0)
		{
			try {			
				// If the policy check throws a SecurityException, it is only logged and the list
				// keeps its unfiltered contents.
				_scorecardList = PolicyDecisionPoint.filterResources(AccessControlUtil.getPrincipal(getUserDN()), _scorecardList, ActionImpl.VIEW);
			} catch (com.ibm.lwp.bpm.security.SecurityException  sec) {
				if (trcLog.isLogging(111)) {
					trcLog.message(111, "accessControl", BasicCommandMessages.SECURITY_ERROR_2, new Object[] { getUser(), null }, sec);
				}			
			}
		}

		if (_scorecard != null) {			
			try {
				exist = AccessControl.hasPermission(AccessControlUtil.getPrincipal(getUserDN()), _scorecard, ActionImpl.VIEW);
			} catch (com.ibm.lwp.bpm.security.SecurityException  sec) {
				// Unlike the list case, a SecurityException on the single scorecard is turned into
				// a command exception rather than logged.
				throw HandleCommandExceptions.handleException(this, BasicCommandMessages.SECURITY_ERROR_2, new Object[] { getUser(), null }, sec);
			}
						
			if(!exist) {
				if (trcLog.isLogging(111)) {			
					String oid = BPMUtils.getBPMObjectIdLong(_scorecard.getScorecardID());
					trcLog.message(111, "accessControl", BasicCommandMessages.PERMISSION_NOT_SUFFICIENT_2, new Object[] { getUser(), "query" });
					trcLog.text(111, "accessControl", "scorecard oid:" + oid);
				}
				// Cleared before throwing, so getScorecard returns null after the permission
				// failure.
				_scorecard = null;
				throw HandleCommandExceptions.handleException(this, BasicCommandMessages.PERMISSION_NOT_SUFFICIENT_2, new Object[] { getUser().getName(), "query" });
			}
		}		
	}
	
	/**
	 * Applies the same VIEW filtering to the list as accessControl, but has no bypass check and
	 * does not check the single scorecard.
	 */
	private void filterByAccess() throws WBPMCommandException {
		boolean exist = false; 
				
		if (trcLog.isLogging(110)) {
			trcLog.entry(110, "filterByAccess userDN:" + getUserDN());
		}
		
		if (_scorecardList != null && _scorecardList.size() > 0)
		{
			try {			
				_scorecardList = PolicyDecisionPoint.filterResources(AccessControlUtil.getPrincipal(getUserDN()), _scorecardList, ActionImpl.VIEW);
			} catch (com.ibm.lwp.bpm.security.SecurityException  sec) {
				if (trcLog.isLogging(111)) {
					trcLog.message(111, "accessControl", BasicCommandMessages.SECURITY_ERROR_2, new Object[] { getUser(), null }, sec);
				}			
			}
		}
	}
	
	/*
	 * This method is used to sort scorecard list by scorecard's name.
	 */
	public static List sortScorecardsByName(List scorecardList){
		// Collections.sort reorders the caller's list in place and is stable, and the same list
		// object is returned; every element must be a BPMScorecard or the casts throw
		// ClassCastException.
		Collections.sort(scorecardList, new Comparator(){  
			public int compare(Object sc1,Object sc2){  
				BPMScorecard scorecard1 = (BPMScorecard)sc1;
				BPMScorecard scorecard2 = (BPMScorecard)sc2;  
				return scorecard1.getScorecardName().compareTo(scorecard2.getScorecardName());
			}
		} );  
		return scorecardList; 
	}

	// the class setters, getters, reset
	public void setObjectID(BPMObjectID scorecardID) {
		_objectID = scorecardID;
	}

	public void setOwner_OID(BPMObjectID owner_OID) {
		_owner_OID = owner_OID;
	}

	public void setCategory_OID(BPMObjectID category_OID) {
		_category_OID = category_OID;
	}	
	/**
	 * Stores the mode without validating it; the check happens in isReadyToCallExecute.
	 */
	public void setMode(int mode) {
		_mode = mode;
	}

	/**
	 * False until a run finds a non-empty list or a single scorecard.
	 */
	public boolean resultExist() {
		return _resultExist;
	}

	public BPMScorecard getScorecard() {
		return _scorecard;
	}

	public List getScorecards() {
		return _scorecardList;
	}

	/**
	 * Calls the parent reset first and then clears every search parameter and result, including
	 * both to-be-deleted flags.
	 */
	public void reset() {
		super.reset();
		_mode = NULLVALUE;
		_resultExist = false;
		_scorecardHome = null;
		_scorecard = null;
		_scorecardList = null;
        _objectID = null;
        _owner_OID=null;
        _group = false;
		_name = null;
		_to_Be_Deleted=VALID_SCORECARD;
		_category_OID = null;
		_toBeDeletedIsSet = false;
		_includeToBeDeleted = false;
	}
	
    public void setGroup (boolean group)
    {
    	_group = group;
    }    
    
    public void setName(String name)
    {
    	_name = name;
    }
	
	/**
	 * Also marks the value as assigned, so even setTo_Be_Deleted(0) satisfies the mode-7 parameter
	 * check.
	 */
	public void setTo_Be_Deleted(int to_Be_Deleted) {
		this._to_Be_Deleted = to_Be_Deleted;
		this._toBeDeletedIsSet = true;
	}
	
	/**
	 * Used to indicate if scorecard(s) marked for deletion should be included in 
	 * the search result.
	 * 
	 * @param includeToBeDeleted Boolean indicating inclusion
	 */
	public void setIncludeToBeDeleted(boolean includeToBeDeleted) {
		// Read only by the object-ID branch of toExecute; the other modes ignore it.
		_includeToBeDeleted = includeToBeDeleted;
	}
}
