package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.objects.BPMExecutionLinkage;
import com.ibm.lwp.bpm.objects.BPMExecutionLinkageHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

/**
 * This Command object is used to update a BPMExecutionLinkage record.
 */
public class UpdateBPMExecutionLinkageCommand extends AbstractModifyBaseCommand {

    /** Trace Logger */
    private static final Logger trcLog = LogManager.getLogManager().getLogger(
            loadClass(("com.ibm.lwp.bpm.cmd.UpdateBPMExecutionLinkageCommand")));

    private BPMExecutionLinkageHome _home = null;

    private BPMExecutionLinkage _object = null;
    private BPMObjectID _objectID = null;
    private BPMObjectID _executionOID = null;
    private String _relationship = null;
    /**
     * -32768 is the default for an int parameter that has not been given. fillPara checks the
     * matching IsSet flag, not this value.
     */
    private int _relationshipType = NULLVALUE;
    private long _startTime = 0L;
    private long _completionTime = Long.MAX_VALUE;
    private int _linkType = NULLVALUE;
    private int _toBeDeleted = NULLVALUE;
    private long _rollupTime = 0L;

    /**
     * Each IsSet flag records that its setter was called, so fillPara can tell "leave unchanged"
     * from an explicit value such as a null relationship. The execution OID has no flag: null
     * means leave it unchanged, so it cannot be cleared this way.
     */
    private boolean _relationshipIsSet = false;
    private boolean _relationshipTypeIsSet = false;
    private boolean _linkTypeIsSet = false;
    private boolean _toBeDeletedIsSet = false;
    private boolean _startTimeIsSet = false;
    private boolean _completionTimeIsSet = false;
    private boolean _rollupTimeIsSet = false; //the flag indicating whether rollup time has been set

    protected void internalExecute() throws DataBackendException, ConcurrentModificationException,
            WBPMCommandException {
        if (trcLog.isLogging(110)) {

            trcLog.entry(110, "internalExecute()", new Object[] { "Execution_OID", _executionOID,
                    "Execution_OID", _relationship, "Execution_OID", String.valueOf(_relationshipType),
                    "Execution_OID", String.valueOf(_startTime), "Execution_OID", String.valueOf(_completionTime),
                    "Execution_OID", String.valueOf(_linkType), "Execution_OID", String.valueOf(_toBeDeleted),
                    "Rollup_time", String.valueOf(_rollupTime) });
        }
        // The home is looked up again on every execution; reset clears it, so a reused command
        // never keeps a stale home.
        _home = (BPMExecutionLinkageHome) ResourceHomeFactory.getResourceHome(
                loadClass("com.ibm.lwp.bpm.objects.BPMExecutionLinkageHome"), null);

        toExecute();

        // This is reached only when toExecute returns without throwing.
        commandStatus = 1;
        if (trcLog.isLogging(110))
            trcLog.exit(110, "internalExecute()");
    }

    /**
     * Check the mandatory and optional parameters. Return true if there is no mandatory parameter
     * missing and no invalid parameter, false otherwise.
     * 
     * @return boolean return true if there's no mandatory parameter missing, and all the parameters
     *         are valid. Any error will cause this method return false.
     */
    public boolean isReadyToCallExecute() {
        // The && stops early, so when ObjectID is missing the invalid-parameter checks do not run
        // and report nothing.
        return (!existMissingParameters() && !existInvalidParameters());
    }

    /** Validate the parameters and add possible invalid parameters */
    private boolean existInvalidParameters() {
        // Every check runs and records its own failure, so one call can report several invalid
        // parameters.
        boolean invalidParam = false;
        // A null relationship passes. Only strings longer than 1024 characters are rejected.
        if (_relationship != null && _relationship.length() > 1024) {
            addInvalidParameter("Relationship");
            invalidParam = true;
        }

        // allowed relationship types are 1 to 4
        if (_relationshipTypeIsSet
                && ((_relationshipType != BPMExecutionLinkage.RELATIONSHIP_TYPE_CHILDREN_ALIGNMENT)
                        && (_relationshipType != BPMExecutionLinkage.RELATIONSHIP_TYPE_CHILDREN_DEPENDENCY)
                        && (_relationshipType != BPMExecutionLinkage.RELATIONSHIP_TYPE_PARENTS_ALIGNMENT) && (_relationshipType != BPMExecutionLinkage.RELATIONSHIP_TYPE_PARENTS_DEPENDENCY))) {
            addInvalidParameter("Relationship_Type");
            invalidParam = true;
        }

        // allowed link types are 1 and 2
        if (_linkTypeIsSet
                && ((_linkType != BPMExecutionLinkage.LINK_TYPE_OBJECTIVE_OBJECTIVE) && (_linkType != BPMExecutionLinkage.LINK_TYPE_INITIATIVE_INITIATIVE))) {
            addInvalidParameter("Link_Type");
            invalidParam = true;
        }
        return invalidParam;
    }

    /** Validate the parameters and add possible missing parameters */
    private boolean existMissingParameters() {
        boolean missingParam = false;
        if (_objectID == null) {
            addMissingParameter("ObjectID");
            missingParam = true;
        }
        return missingParam;
    }

    /**
     * Performs the actual execution of this command
     * 
     * @exception DataBackendException
     *                thrown if there is an error accessing the data backend
     */
    private void toExecute() throws WBPMCommandException, DataBackendException,
            ConcurrentModificationException {
        // A null result means no record has this ID. It is raised as RECORD_DOES_NOT_EXIST with
        // the ID as the argument.
        _object = (BPMExecutionLinkage) _home.find(_objectID);
        if (_object != null) {
            // All changed fields are copied and audited before the single store, so one execution
            // writes the record once.
            fillPara();
            accessControl();
            _object.store(); // Update BPMExecutionLinkage instance
        }
        else
            throw HandleCommandExceptions.handleException(this,
                    BasicCommandMessages.RECORD_DOES_NOT_EXIST_ERROR_1,
                    new Object[] { _objectID });
    }

    private void accessControl() {
        // nothing to do now
    }

    private void fillPara() {

        // Each field is audited and written only when it differs from the stored value, so
        // resending an unchanged value adds no audit entry.
        if (_executionOID != null && !_executionOID.equals(_object.getExecution_OID())) {
            _auditor.setForUpdate(_objectID, "Execution_OID", _object.getExecution_OID(), _executionOID);
            _object.setExecution_OID(_executionOID);
        }

        // The null-aware comparison lets an explicit null clear a stored relationship.
        if (_relationshipIsSet && updatePossibleNullValue(_relationship, _object.getRelationship())) {
            _auditor.setForUpdate(_objectID, "Relationship", _object.getRelationship(), _relationship);
            _object.setRelationship(_relationship);
        }

        if (_relationshipTypeIsSet && _relationshipType != _object.getRelationship_Type()) {
            _auditor.setForUpdate(_objectID, "Relationship_Type", _object.getRelationship_Type(), _relationshipType);
            _object.setRelationship_Type(_relationshipType);
        }

        if (_startTimeIsSet && _startTime != _object.getStart_Time()) {
            _auditor.setForUpdate(_objectID, "Start_Time", _object.getStart_Time(), _startTime);
            _object.setStart_Time(_startTime);
        }

        if (_completionTimeIsSet && _completionTime != _object.getCompletion_Time()) {
            _auditor.setForUpdate(_objectID, "Completion_Time", _object.getCompletion_Time(), _completionTime);
            _object.setCompletion_Time(_completionTime);
        }

        if (_linkTypeIsSet && _linkType != _object.getLink_Type()) {
            _auditor.setForUpdate(_objectID, "Link_Type", _object.getLink_Type(), _linkType);
            _object.setLink_Type(_linkType);
        }

        if (_toBeDeletedIsSet && _toBeDeleted != _object.getTo_Be_Deleted()) {
            _auditor.setForUpdate(_objectID, "To_Be_Deleted", _object.getTo_Be_Deleted(), _toBeDeleted);
            _object.setTo_Be_Deleted(_toBeDeleted);
        }
        
        if (_rollupTimeIsSet && _rollupTime != _object.getRollup_time()) {
            _auditor.setForUpdate(_objectID, "Rollup_time", _object.getRollup_time(), _rollupTime);
            _object.setRollup_time(_rollupTime);
        }
    }

    /**
     * Returns true if the new value differs from the old one; either value may be null.
     */
    private boolean updatePossibleNullValue(Object newValue, Object oldValue) {

        // Examples: (null, null) gives false, (null, "a") gives true, ("a", null) gives true,
        // ("a", "a") gives false.
        boolean isNewValudNotNull = false;
        if (null != newValue) {
            if (!newValue.equals(oldValue)) {
                isNewValudNotNull = true;
            }
        }
        else if (null != oldValue) {
            isNewValudNotNull = true;
        }
        return isNewValudNotNull;
    }

    /** Set ObjectID of Object */
    public void setObjectID(BPMObjectID objectID) {
        _objectID = objectID;
    }

    /**
     * Set ExecutionOID of Object.
     * 
     * @param executionOID
     */
    public void setExecutionOID(BPMObjectID executionOID) {
        _executionOID = executionOID;
    }

    /**
     * Set the Link_Type of ExecutionLinkage.
     * 
     * @param linkType
     */
    public void setLinkType(int linkType) {
        _linkType = linkType;
        _linkTypeIsSet = true;
    }

    /**
     * Set Relationship of ExecutionLinkage.
     * 
     * @param relationship
     */
    public void setRelationship(String relationship) {
        _relationship = relationship;
        _relationshipIsSet = true;
    }

    /**
     * Set RelationshipType of ExecutionLinkage.
     * 
     * @param relationshipType
     */
    public void setRelationshipType(int relationshipType) {
        _relationshipType = relationshipType;
        _relationshipTypeIsSet = true;
    }

    /**
     * Set StartTime of ExecutionLinkage.
     * 
     * @param startTime
     */
    public void setStartTime(long startTime) {
        // truncate the milliseconds, keeping whole seconds only
        _startTime = (startTime / 1000L) * 1000L;
        _startTimeIsSet = true;
    }

    /**
     * Set CompletionTime of ExecutionLinkage.
     * 
     * @param completionTime
     */
    public void setCompletionTime(long completionTime) {
        // truncate the milliseconds, keeping whole seconds only;
        // Long.MAX_VALUE is kept unchanged
        if(completionTime!=Long.MAX_VALUE)
        {
            // Integer division drops the milliseconds, e.g. 1234567 becomes 1234000 and -1500
            // becomes -1000. Long.MAX_VALUE bypasses this because rounding would turn
            // 9223372036854775807 into 9223372036854775000.
            _completionTime = (completionTime / 1000L) * 1000L;
        }else{
            _completionTime=completionTime;
        }
        _completionTimeIsSet = true;
    }

    /**
     * Set ToBeDeleted of ExecutionLinkage.
     * 
     * @param toBeDeleted set a value for To_Be_Deleted field
     */
    public void setToBeDeleted(int toBeDeleted) {
        _toBeDeleted = toBeDeleted;
        _toBeDeletedIsSet = true;
    }
    
    /**
     * Set Rollup_time of ExecutionLinkage.
     * 
     * @param rollupTime
     */
    public void setRollupTime(long rollupTime) {
        // Unlike start and completion time, rollup time is stored without truncation.
        _rollupTime = rollupTime;
        _rollupTimeIsSet = true;
    }

    /**
     * This restores every field and flag to its declared default, so a reused command applies only
     * values set after the reset.
     */
    public void reset() {
        super.reset();
        _object = null;
        _home = null;

        _objectID = null;
        _executionOID = null;
        _relationship = null;
        _relationshipType = NULLVALUE;
        _startTime = 0L;
        _completionTime = Long.MAX_VALUE;
        _linkType = NULLVALUE;
        _toBeDeleted = NULLVALUE;
        _rollupTime = 0L;

        _relationshipIsSet = false;
        _relationshipTypeIsSet = false;
        _linkTypeIsSet = false;
        _toBeDeletedIsSet = false;
        _startTimeIsSet = false;
        _completionTimeIsSet = false;
        _rollupTimeIsSet = false;
    }

    private static Class loadClass(String className){
        Class clz;
        try{
            clz = Class.forName(className);
        }catch (ClassNotFoundException cnfe){
            // The checked exception is rethrown as an Error with its cause kept, so loadClass can
            // be called from static field initializers.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(cnfe);
        }
        return clz;
    }
}
