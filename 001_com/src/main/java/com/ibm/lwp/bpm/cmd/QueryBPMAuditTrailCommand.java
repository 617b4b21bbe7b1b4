/*
 * Runs one audit-trail lookup chosen by an integer find mode. Callers set the mode and its
 * matching parameter through the setters, check isReadyToCallExecute, then run the command.
 * internalExecute obtains a BPMAuditTrailHome, and toExecute then calls the finder for that mode.
 * The object-ID mode fills a single BPMAuditTrail, every other mode fills a List, and afterwards a
 * flag records whether either holds something. Mode, parameters and results are instance state
 * shared by all methods, so one instance serves one query until reset() clears it.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.base.util.BPMUtils;
import com.ibm.lwp.bpm.objects.BPMAuditTrail;
import com.ibm.lwp.bpm.objects.BPMAuditTrailHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**
 * This command is used to query AuditTrail objects with a specific set of
 * constraint parameters, selected by the find mode.
 */
public class QueryBPMAuditTrailCommand extends AbstractBaseCommand {
	/**
	 * Mode codes passed to setMode. No constant has the value 4, so setMode(4) gets past the
	 * missing-parameter check but existInvalidParameters reports it as "Inapplicable Mode".
	 */
	public static final int FIND_MODE_OBJECTID                           = 1;
    public static final int FIND_MODE_OWNER_OID                          = 2;
    public static final int FIND_MODE_SUBJECT_OID                        = 3;
    public static final int FIND_MODE_CREATEDPERIOD                      = 5;
    public static final int FIND_MODE_RESOURCETYPE_AND_SUBJECTOID        = 6;
    public static final int FIND_MODE_NEWVALUE                           = 7;
    public static final int FIND_MODE_OLDVALUE                           = 8;
    public static final int FIND_MODE_NEWVALUE_AND_OLDVALUE              = 9;
    public static final int FIND_MODE_AUXOID                             = 10;
    
    /**
     * Looked up anew in each internalExecute and set to null by reset, so it is only usable during
     * or after a run.
     */
    private BPMAuditTrailHome _auditTrailHome = null;
    /**
     * Set only by FIND_MODE_OBJECTID; every list mode writes _auditTrailList instead.
     */
    private BPMAuditTrail _auditTrail = null;
    private List _auditTrailList = null;
    
    // -32768 marks a value that has not been set
    private int _mode = NULLVALUE;
    /**
     * Becomes true in toExecute when a lookup yields a non-empty list or a single object; nothing
     * but reset() sets it back to false.
     */
    private boolean _resultExist = false;
    
    // Find mode = FIND_MODE_OBJECTID
    private BPMObjectID _objectID = null;
    // Find mode = FIND_MODE_OWNER_OID
    private BPMObjectID _owner_OID = null;
    
    // Find mode = FIND_MODE_RESOURCETYPE_AND_SUBJECTOID
    private BPMResourceType _resource_type = null;    
    // Find mode = FIND_MODE_SUBJECT_OID
    private BPMObjectID _subject_OID = null;
    
    
    // Find mode = FIND_MODE_CREATEDPERIOD
    private long _startDate = NULLVALUE;
    private long _endDate = NULLVALUE;
    
    // Find mode = FIND_MODE_NEWVALUE
    private String _new_Value = null;
    // Find mode = FIND_MODE_OLDVALUE
    private String _old_Value = null;
    // Find mode = FIND_MODE_AUXOID
    private BPMObjectID _aux_OID = null;
    
    private static final String COPYRIGHT =  
        "Licensed Materials - Property of IBM, 5724-S28, \u00a9 Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";    
    // Static initialization
    private static final Logger trcLog = 
    	LogManager.getLogManager().getLogger(com.ibm.lwp.bpm.cmd.QueryBPMAuditTrailCommand.class);
    
     /**
     * The internal method to be implemented by the different command.
     */
    protected void internalExecute() 
        throws DataBackendException, ConcurrentModificationException, WBPMCommandException
    {
        if (trcLog.isLogging(110))
            trcLog.entry(110, "internalExecute()");

        // initialize the auditTrail home.
        _auditTrailHome = (BPMAuditTrailHome) ResourceHomeFactory.getResourceHome(BPMAuditTrailHome.class, null);
        
        // The home must be assigned before this call, because every branch of toExecute calls a
        // finder on it.
        toExecute();

        // Reached only if toExecute returned normally; a DataBackendException from a finder skips
        // this and leaves commandStatus unchanged.
        commandStatus = 1;

        if (trcLog.isLogging(110))
            trcLog.exit(110, "internalExecute()");
    }
    
    public boolean isReadyToCallExecute() {
            // The && short-circuits, so when a parameter is missing the invalid-parameter check is
            // not run and only the missing names are recorded.
            return !existMissingParameters() && !existInvalidParameters();
    }

    /**
     * Records by name, through addMissingParameter, each parameter the current mode needs but
     * lacks, and returns true if any was recorded. A mode with no case here, including unknown
     * ones, adds nothing and is left for existInvalidParameters to reject.
     */
    private boolean existMissingParameters() {
        boolean missingParam = false;

        switch (_mode) {
            case NULLVALUE :
                addMissingParameter("FIND_MODE");
                missingParam = true;
                break;
            case FIND_MODE_OBJECTID:
                if (_objectID == null) {
                    addMissingParameter("ObjectID");
                    missingParam = true;
                }
                break;
            case FIND_MODE_OWNER_OID:
                if (_owner_OID == null) {
                    addMissingParameter("owner_OID");
                    missingParam = true;
                }
                break;
            case FIND_MODE_SUBJECT_OID:
                if (_subject_OID == null) {
                    addMissingParameter("subject_OID");
                    missingParam = true;
                }
                break;
            case FIND_MODE_CREATEDPERIOD:
                // The two bounds are checked separately, so calling neither setter reports
                // StartDate and EndDate together. Because the test is equality with NULLVALUE, a
                // real date argument equal to that value counts as unset.
                if(_startDate == NULLVALUE) {
                    addMissingParameter("StartDate");
                    missingParam = true;
                }
                if(_endDate == NULLVALUE) {
                    addMissingParameter("EndDate");
                    missingParam = true;
                }
                break;    
            // Needs both subject and resource type; for example, with only setSubject_OID called,
            // resourceType alone is reported.
            case FIND_MODE_RESOURCETYPE_AND_SUBJECTOID:
                if(_subject_OID == null) {
                    addMissingParameter("subject_OID");
                    missingParam = true;
                }
                if(_resource_type == null) {
                    addMissingParameter("resourceType");
                    missingParam = true;
                }    
                break;
            case FIND_MODE_NEWVALUE:
                if (_new_Value == null) {
                    addMissingParameter("new_Value");
                    missingParam = true;
                }
                break;
            case FIND_MODE_OLDVALUE:
                if (_old_Value == null) {
                    addMissingParameter("old_Value");
                    missingParam = true;
                }
                break;
            case FIND_MODE_NEWVALUE_AND_OLDVALUE:
                if (_new_Value == null) {
                    addMissingParameter("new_Value");
                    missingParam = true;
                }
                if (_old_Value == null) {
                    addMissingParameter("old_Value");
                    missingParam = true;
                }    
                break;
            case FIND_MODE_AUXOID:
                if (_aux_OID == null) {
                    addMissingParameter("Aux_OID");
                    missingParam = true;
                }
                break;
         }
        return missingParam;
    }

    /**
     * Only checks that the mode is one of the nine constants; parameter values are not inspected.
     * An unset mode would also fall to default here, but isReadyToCallExecute never gets this far
     * for it because the missing check has already failed.
     */
    private boolean existInvalidParameters() {
        boolean invalidParam = false;

        switch (_mode) {
	        case FIND_MODE_OBJECTID:
	        		break;
	        case FIND_MODE_OWNER_OID:
	        		break;
	        case FIND_MODE_SUBJECT_OID:
	        		break;
	        case FIND_MODE_CREATEDPERIOD:
	        		break;
	        case FIND_MODE_RESOURCETYPE_AND_SUBJECTOID:
	        		break;
	        case FIND_MODE_NEWVALUE:
	        		break;
            case FIND_MODE_OLDVALUE:
                    break;
            case FIND_MODE_NEWVALUE_AND_OLDVALUE:
                	break;  
	        case FIND_MODE_AUXOID:
	        		break;    	        
	    default: {
                addInvalidParameter("Inapplicable Mode");
                invalidParam = true;
            }
        }
        return invalidParam;
    }

    /**
     * Calls exactly one finder according to _mode, stores its result, then sets _resultExist. An
     * unrecognised mode matches no case, so no finder runs and only the result check follows.
     */
    private void toExecute() throws DataBackendException {
       switch (_mode) {
	        case FIND_MODE_OBJECTID: {
	        	if (trcLog.isLogging(110))
	                trcLog.entry(110, "execute FIND_MODE_OBJECTID", 
	                		new Object[] {"ObjectID", _objectID });
	        	// Cast because find returns a more general type; this single-object result goes to
	        	// _auditTrail, not the list.
	        	_auditTrail = (BPMAuditTrail)_auditTrailHome.find(_objectID);
	        	if (trcLog.isLogging(110))
	                trcLog.exit(110, "execute FIND_MODE_OBJECTID");
	        }
	        break;	        
	        case FIND_MODE_OWNER_OID: {
	        	if (trcLog.isLogging(110))
	                trcLog.entry(110, "execute FIND_MODE_OWNER_OID", 
	                		new Object[] {"owner_OID", _owner_OID });
	        	_auditTrailList = _auditTrailHome.findByOwner_OID(_owner_OID);
	        	if (trcLog.isLogging(110))
	                trcLog.exit(110, "execute FIND_MODE_OWNER_OID");
	         }
	        break;
	        case FIND_MODE_SUBJECT_OID: {
	        	if (trcLog.isLogging(110))
	                trcLog.entry(110, "execute FIND_MODE_SUBJECT_OID", 
	                		new Object[] {"subject_OID", _subject_OID });
	        	_auditTrailList = _auditTrailHome.findBySubject_OID(_subject_OID);
	        	if (trcLog.isLogging(110))
	                trcLog.exit(110, "execute FIND_MODE_SUBJECT_OID");
	        }
	        break;	        
	        case FIND_MODE_CREATEDPERIOD: {
	        	if (trcLog.isLogging(110))
	                trcLog.entry(110, "execute FIND_MODE_CREATEDPERIOD", 
	                		new Object[] {"startDate", String.valueOf(_startDate), "endDate", String.valueOf(_endDate) });
	            // The raw longs given to setCreatedPeriod are passed through unchanged, start
	            // first and end second.
	            _auditTrailList = _auditTrailHome.findByTimePeriod(_startDate, _endDate);
	            if (trcLog.isLogging(110))
	                trcLog.exit(110, "execute FIND_MODE_CREATEDPERIOD");
	        }
	        break;
	        case FIND_MODE_RESOURCETYPE_AND_SUBJECTOID: {
	        	if (trcLog.isLogging(110))
	                trcLog.entry(110, "execute FIND_MODE_RESOURCETYPE_AND_SUBJECTOID", 
	                		new Object[] {"subject_OID", _subject_OID, "resourceType", _resource_type});
	        	_auditTrailList = _auditTrailHome.findByResourcetypeAndSubject_OID(_resource_type, _subject_OID);
	        	if (trcLog.isLogging(110))
	                trcLog.exit(110, "execute FIND_MODE_RESOURCETYPE_AND_SUBJECTOID");
	         }
	        break;
	        case FIND_MODE_NEWVALUE: {
	            if (trcLog.isLogging(110))
	                trcLog.entry(110, "execute FIND_MODE_NEWVALUE", 
	                		new Object[] {"newValue", _new_Value});
	            _auditTrailList = _auditTrailHome.findByNewValue(_new_Value);
	            if (trcLog.isLogging(110))
	                trcLog.exit(110, "execute FIND_MODE_NEWVALUE");
	        }
	        break;
	        case FIND_MODE_OLDVALUE: {
                if (trcLog.isLogging(110))
                    trcLog.entry(110, "execute FIND_MODE_OLDVALUE", 
                            new Object[] {"oldValue", _old_Value});
                _auditTrailList = _auditTrailHome.findByOldValue(_old_Value);
                if (trcLog.isLogging(110))
                    trcLog.exit(110, "execute FIND_MODE_OLDVALUE");
            }
            break;
	        case FIND_MODE_NEWVALUE_AND_OLDVALUE: {
                if (trcLog.isLogging(110))
                    trcLog.entry(110, "execute FIND_MODE_NEWVALUE_AND_OLDVALUE", 
                            new Object[] {"newValue", _new_Value, "oldValue", _old_Value});
                // The finder takes the old value first and the new value second, the reverse of
                // the order shown in the log entry above.
                _auditTrailList = _auditTrailHome.findByOldValueAndNewValue(_old_Value, _new_Value);
                if (trcLog.isLogging(110))
                    trcLog.exit(110, "execute FIND_MODE_NEWVALUE_AND_OLDVALUE");
            }
            break;
	        case FIND_MODE_AUXOID: {
	        	if (trcLog.isLogging(110))
	                trcLog.entry(110, "execute FIND_MODE_AUXOID",
	                		new Object[]{"Aux_OID", BPMUtils.getBPMObjectIdLong(_aux_OID)});
	            // BPMUtils turns the object ID into its long form as a String, which is then
	            // parsed as an int. A string that is not decimal or is outside int range makes
	            // Integer.parseInt throw NumberFormatException, which is unchecked and escapes
	            // this method.
	            _auditTrailList = _auditTrailHome.findByAux_OID(Integer.parseInt(BPMUtils.getBPMObjectIdLong(_aux_OID)));
	            
	            if (trcLog.isLogging(110)) 
	            	trcLog.exit(110, "execute FIND_MODE_AUXOID");
	        }
	        break;	        
        }
            
        ////////////////////////////////////////////////////////////
        // If result exist, set to true
        ////////////////////////////////////////////////////////////
        if ((_auditTrailList != null && _auditTrailList.size() > 0) || _auditTrail != null) {
            // For example, an empty list from findByOwner_OID with _auditTrail still null leaves
            // the flag false.
            _resultExist = true;
        }            
    }

    /**
     * Set the objectID of the BPMAuditTrail to query.
     * 
     * @param objectID
     *            The value you want to set.
     */
    public void setObjectID(BPMObjectID objectID) {
        this._objectID = objectID;
    }
    
    /**
     * Set the owner_OID of the BPMAuditTrail to query.
     * 
     * @param owner_OID
     *            The value you want to set.
     */
    public void setOwner_OID(BPMObjectID owner_OID) {
        this._owner_OID = owner_OID;
    }   
    
    /**
     * Set the Aux_OID of the BPMAuditTrail to query.
     * 
     * @param Aux_OID
     *            The value you want to set.
     */
    public void setAux_OID(BPMObjectID Aux_OID) {
        this._aux_OID = Aux_OID;
    } 
    
    /**
      * Set the subject_OID of the BPMAuditTrail to query.
      * 
      * @param subject_OID
      *            The value you want to set.
     */
     public void setSubject_OID(BPMObjectID subject_OID) {
     	this._subject_OID = subject_OID;
     }
     
    /**
     * Set the resourceType of the BPMAuditTrail to query.
     * 
     * @param resource_type
     *            The value you want to set.
     */
    public void setResource_Type(BPMResourceType resource_type) {
        this._resource_type = resource_type;
    }
    
    /**
     * Set startTime and endTime of BPMAuditTrail creating during which it was to query.
     * 
     * @param startDate
     *            The start of the period.
     * @param endDate
     *            The end of the period.
     */
    public void setCreatedPeriod(long startDate, long endDate) {
        // Both bounds are stored together, so FIND_MODE_CREATEDPERIOD passes its missing check
        // only after this is called with values other than NULLVALUE.
        this._startDate = startDate;
        this._endDate = endDate;
    }
    
    /**
     * Set the newValue of the BPMAuditTrail to query.
     * 
     * @param newValue
     *            The value you want to set.
     */
    public void setNewValue(String newValue) {
        this._new_Value = newValue;
    }
    
    /**
     * Set the oldValue of the BPMAuditTrail to query.
     * 
     * @param oldValue
     *            The value you want to set.
     */
    public void setOldValue(String oldValue) {
        this._old_Value = oldValue;
    }

    /**
     * Set the mode of query method.
     * 
     * @param mode
     *            The value you want to set.
     */
    public void setMode(int mode) {
        // Not validated here; an unknown value is caught later by existInvalidParameters when
        // isReadyToCallExecute runs.
        this._mode = mode;
    }
    
    /**
     * Get existence of expected result.
     * 
     * @return boolean
     *            resultExist
     */
    public boolean resultExist() {
        return _resultExist;
    }
    
    /**
     * Get the AuditTrail which matched to query result.
     * 
     * @return BPMAuditTrail
     *            auditTrail
     */
    public BPMAuditTrail getAuditTrail() {
        // Non-null only after a successful FIND_MODE_OBJECTID run on a reset command; list modes
        // leave it untouched.
        return _auditTrail;
    }
    
    /**
     * Get the AuditTrails which matched to query result.
     * 
     * @return List 
     *            auditTrails
     */
    public List getAuditTrails() {
        // Null for FIND_MODE_OBJECTID and before any run. For list modes it is whatever the finder
        // returned, which may be empty.
        return _auditTrailList;
    }    
    
    /**
     * Calls the base reset first, then puts every field back to its unset value, so the instance
     * can be configured for a new query with no leftover parameters or results.
     */
    public void reset() {
        super.reset();

        _mode = NULLVALUE;
        _resultExist = false;
        _auditTrailHome = null;
        _auditTrail = null;
        _auditTrailList = null;
        _objectID = null;
        _resource_type = null;
        _owner_OID = null;
        _subject_OID = null;
        _startDate = NULLVALUE;
        _endDate = NULLVALUE;
        _old_Value = null;
        _new_Value = null;
        _aux_OID = null;
    }           
}
