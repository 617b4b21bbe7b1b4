package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.ac.BPMAccessControl;
import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.DataStoreMessages;
import com.ibm.lwp.bpm.base.datastore.id.BPMObjectIDImpl;
import com.ibm.lwp.bpm.base.util.BPMDBUtil;
import com.ibm.lwp.bpm.base.util.BPMUtils;
import com.ibm.lwp.bpm.base.util.ScorecardUtils;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.lwp.bpm.objects.BPMObjectiveHome;
import com.ibm.lwp.bpm.objects.BPMScorecard;
import com.ibm.lwp.bpm.objects.BPMScorecardHome;
import com.ibm.lwp.bpm.security.AccessControl;
import com.ibm.lwp.bpm.security.AccessControlUtil;
import com.ibm.lwp.bpm.security.impl.ActionImpl;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

public class UpdateBPMObjectiveCommand extends AbstractModifyBaseCommand{

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, " + "\u00a9 Copyright IBM Corp. 2004 - 2007" + " - All Rights reserved. US Government Users Restricted Rights"
    + " - Use, duplication or disclosure restricted by GSA ADP Schedule" + " Contract with IBM Corp.";
    
    /** Trace the execution of this command */
    private final static Logger trcLog = LogManager.getLogManager().getLogger(UpdateBPMObjectiveCommand.class);

    /** The BPMObjectiveHome which is needed by this command */
    private BPMObjectiveHome _objectiveHome = null;

    /** The BPMObjective which is update by this command */
    private BPMObjective _objective = null;

    /** The original owner scorecard of the objective before the update. */
    private BPMObjectID _originalObjectiveOwner = null;

    /** Access parameter for the parameter ObjectID. */
    private BPMObjectID _objectID = null;

    /** Access parameter for the parameter to_be_deleted. */
    private int _to_Be_Deleted = NULLVALUE;

    /** Access parameter for the parameter scorecare_oid. */
    private BPMObjectID _scorecard_OID = null;

    /** Access parameter for the parameter perspective_oid. */
    private BPMObjectID _perspective_OID = null;

    /** Access parameter for the parameter datasource_instance_oid. */
    private BPMObjectID _dataSource_Instance_OID = null;

    /** Access parameter for the parameter Start_Time. */
    private long _start_Time = NULLVALUE;

    /** Access parameter for the parameter Completion_Time. */
    private long _completion_Time = NULLVALUE;

    /** Access parameter for the parameter value_type. */
    private int _value_Type = NULLVALUE;

    /** Access parameter for the parameter Rollup_Type. */
    private int _rollUp_Type = NULLVALUE;

    /** Access parameter for the parameter name. */
    private String _name = null;

    /** Access parameter for the parameter summary. */
    private String _summary = null;

    /** Access parameter for the parameter mark. */
    private int _mark = NULLVALUE;

    /** Access parameter for the parameter Degree. */
    private int _degree = NULLVALUE;

    /** Access parameter for the parameter Actual. */
    private double _actual = NULLVALUE;

    /** Access parameter for the parameter last_Alerted_TREND. */
    private int _lastAlertedTrend = NULLVALUE;

    /** Access parameter for the parameter last_Alerted_STATUS. */
    private int _lastAlertedStatus = NULLVALUE;

    /** Access parameter for the parameter last_Alerted_MileStone. */
    private long _lastAlertedMilestone = 0L;

    /** Access parameter for the parameter action_time. */
    private long _actionTime = NULLVALUE;

    /** Access parameter for the parameter milestone. */
    private int _milestone = NULLVALUE;

    /** Access parameter for the parameter Has_TARGET. */
    private int _hasTargets = BPMObjective.HAS_TARGETS_YES;

    /** Access parameter for the parameter STATE. */
    private int _state = BPMObjective.STATE_WORKING;

    /** is set to true if the _dataSourceInstanceOid is explicitly set.  */
    private boolean _dataSourceInstanceOidIsSet = false;

    /** is set to true if the _scorecardOid is explicitly set.  */
    private boolean _scorecardOidIsSet = false;

    /** is set to true if the _actualValue is explicitly set.  */
    private boolean _actualValueIsSet = false;

    /** is set to true if the _actionTime is explicitly set.  */
    private boolean _actionTimeIsSet = false;

    /** is set to true if the _hasTargets is explicitly set.  */
    private boolean _hasTargetsIsSet = false;

    /** is set to true if the _state is explicitly set.  */
    private boolean _stateIsSet = false;

	

    /**
     * Internal execute to update the objective.
     */
    protected void internalExecute() throws WBPMCommandException, DataBackendException, ConcurrentModificationException {

        if (trcLog.isLogging(110))
            trcLog.entry(110, "internalExecute()", new Object[] { "to_be_deleted", 
            		String.valueOf(_to_Be_Deleted), "scorecare_oid", _scorecard_OID,
            		"perspective_oid", _perspective_OID, "datasource_instance_oid", _dataSource_Instance_OID, "start_Time", 
            		String.valueOf(_start_Time), "completion_Time", String.valueOf(_completion_Time), "value_type", 
            		String.valueOf(_value_Type), "rollup_type", String.valueOf(_rollUp_Type), "name", _name,
            		"summary", _summary, "mark", String.valueOf(_mark), "actual", String.valueOf(_actual), "last_alerted_trend", 
            		String.valueOf(_lastAlertedTrend), "last_alerted_status", String.valueOf(_lastAlertedStatus),
            		"last_alerted_mileStone", String.valueOf(_lastAlertedMilestone), "milestone", String.valueOf(_milestone),
            		"Has_TARGET", String.valueOf(_hasTargets), "STATE", String.valueOf(_state) });

        /* Get the objective home needed for the update. */
        _objectiveHome = (BPMObjectiveHome) ResourceHomeFactory.getResourceHome(BPMObjectiveHome.class, null);

        toExecute();
        commandStatus = 1;

        if (trcLog.isLogging(110))
            trcLog.exit(110, "internalExecute()");
    }

    /**
     * Checks that all required parameters are present and valid.
     */
    public boolean isReadyToCallExecute() {
        boolean greenlight = !this.existMissingParameters() && !this.existInvalidParameters();
        return greenlight;
    }

    /**
     * Checks that the required ObjectID parameter is set.
     * 
     * @return true if a required parameter is missing
     */
    private boolean existMissingParameters() {
        boolean existMissingParameter = false;
        if (_objectID == null) {
            addMissingParameter("ObjectID");
            existMissingParameter = true;
        }
        return existMissingParameter;
    }

    /**
     * Checks parameter values.
     * 
     * @return true if an invalid parameter is found
     */
    private boolean existInvalidParameters() {
        boolean existInvalidParameter = false;
        
        if(_to_Be_Deleted!=NULLVALUE && (_to_Be_Deleted < Short.MIN_VALUE || _to_Be_Deleted > Short.MAX_VALUE)){
            addInvalidParameter("to_be_deleted");
            existInvalidParameter = true;     
        }
        
        if(_value_Type!=NULLVALUE && (_value_Type != BPMObjective.VALUE_TYPE_PERCENTAGE)
        		&& (_value_Type != BPMObjective.VALUE_TYPE_NUMBER)
        		&& (_value_Type != BPMObjective.VALUE_TYPE_CURRENCY)
				&&  (_value_Type != BPMObjective.VALUE_TYPE_BOOLEAN)
				&&  (_value_Type != BPMObjective.VALUE_TYPE_STATUS)){
            addInvalidParameter("value_type");
            existInvalidParameter = true;     
        }
        
        if (_rollUp_Type != NULLVALUE
    			&& (_rollUp_Type != BPMObjective.ROLLUP_TYPE_MINIMUM)
    			&& (_rollUp_Type != BPMObjective.ROLLUP_TYPE_AVERAGE)
    			&& (_rollUp_Type != BPMObjective.ROLLUP_TYPE_ADDITIVE)
    			&& (_rollUp_Type != BPMObjective.ROLLUP_TYPE_WEIGHTED)
    			&& (_rollUp_Type != BPMObjective.ROLLUP_TYPE_MANUAL)
    			&& (_rollUp_Type != BPMObjective.ROLLUP_TYPE_MAXIMUM)
    			&& (_rollUp_Type != BPMObjective.ROLLUP_TYPE_EXTERNAL)) {
            addInvalidParameter("rollup_type");
            existInvalidParameter = true;
        }
        
        if(_name!=null && (_name.length() > AddBPMObjectiveCommand.MAX_NAME_LENGTH)){
            addInvalidParameter("name");
            existInvalidParameter = true;     
        }
        
        if(_summary!=null && (_summary.length() > 1024)){
            addInvalidParameter("summary");
            existInvalidParameter = true;     
        }
        
        if(_mark!=NULLVALUE && (_mark < Short.MIN_VALUE || _mark > Short.MAX_VALUE)){
            addInvalidParameter("mark");
            existInvalidParameter = true;     
        }
        
        if (_lastAlertedTrend != NULLVALUE
    			&& (_lastAlertedTrend != BPMObjective.TREND_UNKNOWN)
    			&& ((_lastAlertedTrend != BPMObjective.TREND_IMPROVING)
    					&&(_lastAlertedTrend != BPMObjective.TREND_LEVEL)
    					&&(_lastAlertedTrend != BPMObjective.TREND_WORSENING))) {
            addInvalidParameter("last_alerted_trend");
            existInvalidParameter = true;
        }
        
        if (_lastAlertedStatus != NULLVALUE
    			&& ((_lastAlertedStatus != BPMObjective.STATUS_UNKNOWN)
    					&&(_lastAlertedStatus != BPMObjective.STATUS_YELLOW)
    					&&  (_lastAlertedStatus != BPMObjective.STATUS_GREEN)
    					&&(_lastAlertedStatus != BPMObjective.STATUS_RED))) {
            addInvalidParameter("last_alerted_status");
            existInvalidParameter = true;
        }
        
        if (_milestone != NULLVALUE
    			&& (_milestone != BPMObjective.MILESTONE_HOURLY)
    			&& (_milestone != BPMObjective.MILESTONE_DAILY)
    			&& (_milestone != BPMObjective.MILESTONE_BI_WEEKLY)
    			&& (_milestone != BPMObjective.MILESTONE_WEEKLY)
    			&& (_milestone != BPMObjective.MILESTONE_BI_MONTHLY)
    			&& (_milestone != BPMObjective.MILESTONE_MONTHLY)
    			&& (_milestone != BPMObjective.MILESTONE_QUARTELY)
    			&& (_milestone != BPMObjective.MILESTONE_SEMIYEARLY)
    			&& (_milestone != BPMObjective.MILESTONE_YEARLY)
    			&& (_milestone != BPMObjective.MILESTONE_ENDOFOBJECTIVE)) {
            addInvalidParameter("milestone" );
            existInvalidParameter = true;
        }
        
        if (_stateIsSet) {
			if ((_state != BPMObjective.STATE_APPROVED)
					&& (_state != BPMObjective.STATE_COMPLETED)
					&& (_state != BPMObjective.STATE_REJECTED)
					&& (_state != BPMObjective.STATE_SUBMITTED)
					&& (_state != BPMObjective.STATE_TO_BE_DELETED)
					&& (_state != BPMObjective.STATE_WORKING)) {
				addInvalidParameter("STATE");
				existInvalidParameter = true;
			}
        }

        if (_hasTargetsIsSet) {
            if ((_hasTargets != BPMObjective.HAS_TARGETS_YES)
        			&& (_hasTargets != BPMObjective.HAS_TARGETS_NO)) {
                addInvalidParameter("Has_TARGET");
                existInvalidParameter = true;
            }
        }

        return existInvalidParameter;
    }

    /**
     * @throws WBPMCommandException
     */
    private void toExecute() throws ConcurrentModificationException, WBPMCommandException, DataBackendException {
		_objective = (BPMObjective) _objectiveHome.find(_objectID);

        if (_objective != null) {
            _originalObjectiveOwner = _objective.getScorecard_OID();
            accessControl();
            fillPara();
            try {
                _objective.store();
            } catch (DataBackendException e) {
                if (e.getMessageCode() == DataStoreMessages.DATABASE_UNIQUE_KEY_ERROR_1) {
                    throw HandleCommandExceptions.handleException(this, BasicCommandMessages.DUPLICATE_NAME_ON_SCORECARD_2, new Object[] { _objective.getName(), BPMUtils.getBPMObjectIdLong(_objective.getScorecard_OID()) });
                } else {
                    throw e;
                }
            } catch (ConcurrentModificationException e) {
                throw e;
            }
        } else {
            throw HandleCommandExceptions.handleException(this, BasicCommandMessages.RECORD_DOES_NOT_EXIST_ERROR_1, new Object[] { _objectID });
        }
    }

    private void accessControl() throws WBPMCommandException, DataBackendException {
        ScorecardUtils.findScorecardByScorecardOID(this.getUser(), _objective.getScorecard_OID());
        
        if (!_stateIsSet && !_scorecardOidIsSet) { // if a state is submitted that requires a state-check instead a permission check must be done
            checkEditPermission();
        }
        
        if (_stateIsSet) {
            checkStatePermissions();
        }

		if (_scorecardOidIsSet) {
			checkOwnersPermissions();
		}
    }

    private void fillPara() {
        if (_to_Be_Deleted != NULLVALUE
        		&& _to_Be_Deleted != _objective.getTo_Be_Deleted()) {
            _auditor.setForUpdate(_objectID, "to_be_deleted", _objective.getTo_Be_Deleted(), _to_Be_Deleted);
            _objective.setTo_Be_Deleted(_to_Be_Deleted);
        }
        
        if (_scorecard_OID != null
        		&& ((BPMObjectIDImpl) _scorecard_OID).getCacheKey().getValue() != ((BPMObjectIDImpl) _objective.getScorecard_OID()).getCacheKey().getValue()) {
            _auditor.setForUpdate(_objectID, "scorecare_oid", BPMUtils.getBPMObjectIdLong(_objective.getScorecard_OID()), BPMUtils
            		.getBPMObjectIdLong(_scorecard_OID));
            _objective.setScorecard_OID(_scorecard_OID);
        }
        
        if (_perspective_OID != null
        		&& (_objective.getPerspective_OID() == null || ((BPMObjectIDImpl) _perspective_OID).getCacheKey().getValue() 
        				!= ((BPMObjectIDImpl) _objective.getPerspective_OID()).getCacheKey().getValue())) {
            _auditor.setForUpdate(_objectID, "perspective_oid", BPMUtils.getBPMObjectIdLong(_objective.getPerspective_OID()),
            		BPMUtils.getBPMObjectIdLong(_perspective_OID));
            _objective.setPerspective_OID(_perspective_OID);
        }
        
		/*
		 * we commonly additionally check if the dataSourceInstance has been explicitly set to null, because an explicitly set null oid means to remove
		 * the existing data source instance. This can't be expressed with the common regular check with null: null -> parameter not modified.)
		 */
        if (_dataSourceInstanceOidIsSet && !oidsAreEqual(_objective.getDataSource_Instance_OID(), _dataSource_Instance_OID)) { 
            _auditor.setForUpdate(_objectID, "datasource_instance_oid",
            		BPMUtils.getBPMObjectIdLong(_objective.getDataSource_Instance_OID()),BPMUtils.getBPMObjectIdLong(_dataSource_Instance_OID));
            _objective.setDataSource_Instance_OID(_dataSource_Instance_OID);
        }
        
        if (_start_Time != NULLVALUE
        		&& _start_Time != _objective.getStart_Time()) {
            _auditor.setForUpdate(_objectID, "start_Time", _objective.getStart_Time(), _start_Time);
            _objective.setStart_Time(_start_Time);
        }
        
        if (_completion_Time != NULLVALUE
        		&& _completion_Time != _objective.getCompletion_Time()) {
            _auditor.setForUpdate(_objectID, "completion_Time", _objective.getCompletion_Time(), _completion_Time);
            _objective.setCompletion_Time(_completion_Time);
        }
        
        if (_value_Type != NULLVALUE
        		&& _value_Type != _objective.getValue_Type()) {
            _auditor.setForUpdate(_objectID, "value_type", _objective.getValue_Type(), _value_Type);
            _objective.setValue_Type(_value_Type);
        }
        
        if (_rollUp_Type != NULLVALUE
        		&& _rollUp_Type != _objective.getRollUp_Type()) {
            _auditor.setForUpdate(_objectID, "rollup_type", _objective.getRollUp_Type(), _rollUp_Type);
            _objective.setRollUp_Type(_rollUp_Type);
        }
        
        if(_name != null && !_name.equals(_objective.getName())){
            _auditor.setForUpdate(_objectID,"name",_objective.getName(),_name);
            _objective.setName(_name);
        }
        if(_summary!=null && !_summary.equals(_objective.getSummary())){
            _auditor.setForUpdate(_objectID,"summary",_objective.getSummary(),_summary);
            _objective.setSummary(_summary);
        }
        if(_mark!= NULLVALUE && _mark!=_objective.getMark()){
            _auditor.setForUpdate(_objectID,"mark",_objective.getMark(),_mark);
            _objective.setMark(_mark);
        }
        
        if (_actualValueIsSet) { // the actual value is not checked against a "not set" value
			if (_actual != _objective.getActual()) {
				_auditor.setForUpdate(_objectID, "actual", String.valueOf(_objective.getActual()), String.valueOf(_actual));
				_objective.setActual(_actual);
			}
			/*
			 * If the actual value has never been changed (action time still 0), it is set
			 * even though it equals the current value.
			 */
			else if ( _objective.getActionTime() == 0 ) {
				_auditor.setForUpdate(_objectID, "actual", "", String.valueOf(_actual));
				_objective.setActual(_actual);
			}
        }
        
        if(_lastAlertedTrend!= NULLVALUE && _lastAlertedTrend!=_objective.getLast_Alerted_Trend()) {
            _auditor.setForUpdate(_objectID,"last_alerted_trend",_objective.getLast_Alerted_Trend(),_lastAlertedTrend);
            _objective.setLast_Alerted_Trend(_lastAlertedTrend);
        }
        
        if (_lastAlertedStatus != NULLVALUE
        		&& _lastAlertedStatus != _objective.getLast_Alerted_Status()) {
            _auditor.setForUpdate(_objectID, "last_alerted_status",_objective.getLast_Alerted_Status(),_lastAlertedStatus );
            _objective.setLast_Alerted_Status(_lastAlertedStatus);
        }
        
        if (_lastAlertedMilestone != 0L
        		&& _lastAlertedMilestone != _objective.getLast_Alerted_MileStone()) {
            _auditor.setForUpdate(_objectID, "last_alerted_mileStone",_objective.getLast_Alerted_MileStone(),_lastAlertedMilestone);
            _objective.setLast_Alerted_MileStone(_lastAlertedMilestone);
        }
        
        if (_actionTimeIsSet && _actionTime != _objective.getActionTime()) { // the action time is not checked against a "not set" value
            _auditor.setForUpdate(_objectID, "action_time", _objective.getActionTime(), _actionTime);
            _objective.setActionTime(_actionTime);
        }
        
        if(_milestone!= NULLVALUE && _milestone!= _objective.getMilestone()){
            _auditor.setForUpdate(_objectID,"milestone",_objective.getMilestone(),_milestone);
            _objective.setMilestone(_milestone);
        }
        
        if (_hasTargetsIsSet && _hasTargets != _objective.getHas_Target()) { // HasTarget is not checked against a "not set" value
            _auditor.setForUpdate(_objectID, "Has_TARGET",_objective.getHas_Target(),_hasTargets);
            _objective.setHas_Target(_hasTargets);
        }
        
        if (_stateIsSet && _state != _objective.getState()) { // State is not checked against a "not set" value
            _auditor.setForUpdate(_objectID, "STATE",_objective.getState(),_state);
            _objective.setState(_state);
        }        
    }

    private boolean oidsAreEqual(BPMObjectID oid1, BPMObjectID oid2){
        if ((oid1 == null) && (oid2==null)) {
        	return true;
        }else if ((oid1 == null) || (oid2==null)) {
        	return false;
        }else {
            return (((BPMObjectIDImpl)oid1).getCacheKey().getValue() == ((BPMObjectIDImpl)oid2).getCacheKey().getValue()); 
        }
    }    
    
    private void checkEditPermission() throws WBPMCommandException {
        boolean hasPermission = false;
        try{
            hasPermission = AccessControl.hasPermission(AccessControlUtil.getPrincipal(this.getUserDN()), _objective, ActionImpl.EDIT);
        } catch (com.ibm.lwp.bpm.security.SecurityException e){
            throw HandleCommandExceptions.handleException(this,
                    BasicCommandMessages.SECURITY_ERROR_2,
                    new Object[] {getUser(), _objective}, e);
        }
        if (!hasPermission) {
			throw HandleCommandExceptions.handleException(this, BasicCommandMessages.PERMISSION_NOT_SUFFICIENT_2, 
					new Object[]{this.getUser().getName(), "update" });
        }
    }
    
	/**
	 * Checks the permissions of the client to transfer the objective from its current
	 * scorecard to the destination scorecard.
	 * 
	 * @throws WBPMCommandException
	 *             - if the given user has no permission to transfer the objective
	 * @throws DataBackendException
	 */

    private void checkOwnersPermissions() throws WBPMCommandException, DataBackendException {
        if(trcLog.isLogging(111))  {logger.entry(111, "checkOwnersPermissions");}
        
        boolean hasPermission = false;
        
        BPMScorecardHome scHome = (BPMScorecardHome)
                ResourceHomeFactory.getResourceHome(BPMScorecardHome.class, null);
        BPMScorecard newOwner = (BPMScorecard)(scHome.find(_scorecard_OID));
        
        if(trcLog.isLogging(111)  && _scorecard_OID!=null)  {logger.text(111, "checkOwnersPermissions", "scorecard_OID: "+BPMDBUtil.oidToLong(_scorecard_OID));}
        if(trcLog.isLogging(111)  && newOwner!=null)  {logger.text(111, "checkOwnersPermissions", "newOwner: "+newOwner);}
 
        try{
            hasPermission = AccessControl.hasPermission(AccessControlUtil.getPrincipal(this.getUserDN()), newOwner, ActionImpl.TRANSFER_TO);
            if(trcLog.isLogging(111)){logger.text(111, "checkOwnersPermissions", "Has TRANSFER_TO permission: "+hasPermission);}
        } 
        catch (com.ibm.lwp.bpm.security.SecurityException e){
            throw HandleCommandExceptions.handleException(this, BasicCommandMessages.SECURITY_ERROR_2, 
                    new Object[] {getUser(), _objective}, e);
        }
            if (hasPermission) {
                try{
                    hasPermission = AccessControl.hasPermission(AccessControlUtil.getPrincipal(this.getUserDN()), _objective, ActionImpl.TRANSFER_FROM);
                    if(trcLog.isLogging(111)){logger.text(111, "checkOwnersPermissions", "Has TRANSFER_FROM permission: "+hasPermission);}
                } 
                catch (com.ibm.lwp.bpm.security.SecurityException e){
                    throw HandleCommandExceptions.handleException(this, BasicCommandMessages.SECURITY_ERROR_2, 
                            new Object[] {getUser(), _objective}, e);
                }

                if (!hasPermission) {
                    throw HandleCommandExceptions.handleException(this, BasicCommandMessages.PERMISSION_NOT_SUFFICIENT_2, 
                            new Object[]{this.getUser().getName(), "update" });
                }            
            } else {
                throw HandleCommandExceptions.handleException(this, BasicCommandMessages.PERMISSION_NOT_SUFFICIENT_2, 
                        new Object[]{this.getUser().getName(), "update" });
            }
        if(trcLog.isLogging(111))  {logger.exit(111, "checkOwnersPermissions",hasPermission);}
    }

    private void checkStatePermissions() throws WBPMCommandException{
        boolean hasPermission = false;
        boolean canExecute = false;
        String stateToValue = null;

        try{
            com.ibm.lwp.bpm.objects.BPMPrincipal bpmPrincipal = com.ibm.lwp.bpm.security.AccessControlUtil.getPrincipal(this.getUserDN());
            switch (_state){
            case BPMObjective.STATE_WORKING:
                hasPermission = BPMAccessControl.hasReopenPermission(bpmPrincipal, _objective);
                canExecute = BPMAccessControl.canReopenExecution(_objective);
                stateToValue = "STATE_WORKING";
                break;
            case BPMObjective.STATE_SUBMITTED:
                hasPermission = BPMAccessControl.hasSubmitPermission(bpmPrincipal, _objective);
                canExecute = BPMAccessControl.canSubmitExecution(_objective);
                stateToValue = "STATE_SUBMITTED";
                break;
            case BPMObjective.STATE_APPROVED:
                hasPermission = BPMAccessControl.hasApprovePermission(bpmPrincipal, _objective);
                canExecute = BPMAccessControl.canApproveExecution(_objective);
                stateToValue = "STATE_APPROVED";
                break;
            case BPMObjective.STATE_REJECTED:
                hasPermission = BPMAccessControl.hasRejectPermission(bpmPrincipal, _objective);
                canExecute = BPMAccessControl.canRejectExecution(_objective);
                stateToValue = "STATE_REJECTED";
                break;
            case BPMObjective.STATE_COMPLETED: // completing needs edit permission in addition to the state check
                hasPermission = AccessControl.hasPermission(bpmPrincipal, _objective, ActionImpl.EDIT);
                canExecute = BPMAccessControl.canCompleteExecution(_objective);
                stateToValue = "STATE_COMPLETED";
                break;
            case BPMObjective.STATE_TO_BE_DELETED:
                hasPermission = BPMAccessControl.hasDeletePermission(bpmPrincipal, _objective);
                canExecute = BPMAccessControl.canDeleteExecution(_objective);
                stateToValue = "STATE_TO_BE_DELETED";
                break;
            default:
            break;
            }
        } catch (com.ibm.lwp.bpm.security.SecurityException e){
            throw HandleCommandExceptions.handleException(this, BasicCommandMessages.SECURITY_ERROR_2, 
                    new Object[] {getUser(), _objective}, e);
        }

        if (!canExecute) {
            String stateFromValue = null;	// default value, is overwritten, if a known state is found
            switch (_objective.getState()){
            case BPMObjective.STATE_WORKING:
                stateFromValue = "STATE_WORKING";
                break;
            case BPMObjective.STATE_SUBMITTED:
                stateFromValue = "STATE_SUBMITTED";
                break;
            case BPMObjective.STATE_APPROVED:
                stateFromValue = "STATE_APPROVED";
                break;
            case BPMObjective.STATE_REJECTED:
                stateFromValue = "STATE_REJECTED";
                break;
            case BPMObjective.STATE_COMPLETED:
                stateFromValue = "STATE_COMPLETED";
                break;
            case BPMObjective.STATE_TO_BE_DELETED:
                stateFromValue = "STATE_TO_BE_DELETED";
                break;
            }
            throw HandleCommandExceptions.handleException(this, BasicCommandMessages.WRONG_STATE_FOR_EXECUTION_UPDATE_2, 
            		new Object[]{stateToValue, stateFromValue});
        }
        if (!hasPermission) {
            throw HandleCommandExceptions.handleException(this, BasicCommandMessages.PERMISSION_NOT_SUFFICIENT_2, 
                    new Object[]{this.getUser(), _objective});
        }
    }
    
    /**
     * Set the objectID parameter
     * 
     * @param objectID
     *            The objectID to set
     */
    public void setObjectID(BPMObjectID objectID) {
        _objectID = objectID;
    }

    /**
     * Set the to_Be_Deleted parameter
     * 
     * @param to_Be_Deleted
     *            The to_Be_Deleted to set
     */
    public void setTo_Be_Deleted(int to_Be_Deleted) {
        _to_Be_Deleted = to_Be_Deleted;
    }

    /**
     * Set the scorecard_OID parameter. Setting it triggers the transfer permission check.
     * 
     * @param scorecard_OID
     *            The scorecard_OID to set (null for no change)
     */
    public void setScorecard_OID(BPMObjectID scorecard_OID) {
        _scorecard_OID = scorecard_OID;
        _scorecardOidIsSet = (scorecard_OID != null);
    }

    /**
     * Set the perspective_OID parameter
     * 
     * @param perspective_OID
     *            The perspective_OID to set
     */
    public void setPerspective_OID(BPMObjectID perspective_OID) {
        _perspective_OID = perspective_OID;
    }

    /**
     * Set the datasource_instance_OID parameter
     * 
     * @param dataSource_Instance_OID
     *            The datasource_instance_OID to set
     */
    public void setDataSource_Instance_OID(BPMObjectID dataSource_Instance_OID) {
		_dataSource_Instance_OID = dataSource_Instance_OID;
        _dataSourceInstanceOidIsSet = true; // special case: null means update to uninitialized
    }

    /**
     * Set the Start_Time parameter
     * 
     * @param start_Time
     *            The Start_Time to set
     */
    public void setStart_Time(long start_Time) {
        _start_Time = start_Time;
    }

    /**
     * Set the Completion_Time parameter
     * 
     * @param completion_Time
     *            The Completion_Time to set
     */
    public void setCompletion_Time(long completion_Time) {
        _completion_Time = completion_Time;
    }

    /**
     * Set the value_type parameter
     * 
     * @param value_type
     *            The value_type to set
     */
    public void setValue_Type(int value_type) {
        _value_Type = value_type;
    }

    /**
     * Set the Rollup_Type parameter
     * 
     * @param rollup_Type
     *            The Rollup_Type to set
     */
    public void setRollUp_Type(int rollup_Type) {
        _rollUp_Type = rollup_Type;
    }

    /**
     * Set the name parameter
     * 
     * @param name
     *            The name to set
     */
    public void setName(String name) {
        _name = name;
    }

    /**
     * Set the summary parameter
     * 
     * @param summary
     *            The summary to set
     */
    public void setSummary(String summary) {
        _summary = summary;
    }

    /**
     * Set the mark parameter
     * 
     * @param mark
     *            The mark to set
     */
    public void setMark(int mark) {
        _mark = mark;
    }

    /**
     * Set the degree parameter
     * 
     * @param degree
     *            The degree to set
     */
    public void setDegree(int degree) {
        _degree = degree;
    }

    /**
     * Set the actual parameter
     * 
     * @param actual
     *            The actual to set
     */
    public void setActual(double actual) {
        _actual = actual;
        _actualValueIsSet = true; // any double value is allowed, so a flag marks the value as set
    }

    /**
     * Set the last_Alerted_TREND parameter
     * 
     * @param last_Alerted_TREND
     *            The last_Alerted_TREND to set
     */
    public void setLastAlertedTrend(int last_Alerted_TREND) {
        _lastAlertedTrend = last_Alerted_TREND;
    }

    /**
     * Set the last_Alerted_STATUS parameter
     * 
     * @param last_Alerted_STATUS
     *            The last_Alerted_STATUS to set
     */
    public void setLastAlertedStatus(int last_Alerted_STATUS) {
        _lastAlertedStatus = last_Alerted_STATUS;
    }

    /**
     * Set the last_Alerted_MileStone parameter
     * 
     * @param last_Alerted_MileStone
     *            The last_Alerted_MileStone to set
     */
    public void setLastAlertedMilestone(long last_Alerted_MileStone) {
        _lastAlertedMilestone = last_Alerted_MileStone;
    }

    public void setActionTime(long action_time){
        _actionTime = action_time;
        _actionTimeIsSet = true;
    }

    /**
     * Set the milestone parameter
     * 
     * @param milestone
     *            The milestone to set
     */
    public void setMilestone(int milestone) {
        _milestone = milestone;
    }

	/**
	 * Sets the Has_TARGET parameter
	 * 
	 * @param hasTarget
	 *            The Has_TARGET value to set
	 */
	public void setHasTargets(int hasTarget) {
		_hasTargets = hasTarget;
		_hasTargetsIsSet = true;
	}


	/**
	 * Sets the parameter for state
	 * @param state the parameter value for the state
	 */
	public void setState(int state){
		_state = state;
		_stateIsSet = true;
	}
	
    /**
     * return the updated objective.
     * 
     * @return the updated objective.
     */
    public BPMObjective getObjective() {
        return _objective;
    }

    /**
     * Resets the command parameters to their initial values.
     */
    public void reset() {
        super.reset();
        _objective = null;
        _objectID = null;
        _originalObjectiveOwner = null;
        _objectiveHome = null;
        _to_Be_Deleted = NULLVALUE;
        _scorecard_OID = null;
        _perspective_OID = null;
        _dataSource_Instance_OID = null;
        _start_Time = NULLVALUE;
        _completion_Time = NULLVALUE;
        _value_Type = NULLVALUE;
        _rollUp_Type = NULLVALUE;
        _name = null;
        _summary = null;
        _mark = NULLVALUE;
        _degree = NULLVALUE;
        _actual = NULLVALUE;
        _lastAlertedTrend = NULLVALUE;
        _lastAlertedStatus = NULLVALUE;
        _lastAlertedMilestone = 0L;
        _actionTime = NULLVALUE;
        _milestone = NULLVALUE;
        _hasTargets = BPMObjective.HAS_TARGETS_YES;
        _state = BPMObjective.STATE_WORKING;
        _dataSourceInstanceOidIsSet = false;
        _scorecardOidIsSet = false;
        _actualValueIsSet = false;
        _actionTimeIsSet = false;
        _hasTargetsIsSet = false;
        _stateIsSet = false;
    }

    /**
	 * Returns the scorecard that owned the objective before the update.
     * 
     * @return BPMObjectID of the scorecard that owned the objective before the update
     */
    public BPMObjectID getOriginalObjectiveOwner() {
        return _originalObjectiveOwner;
    }
    

}
