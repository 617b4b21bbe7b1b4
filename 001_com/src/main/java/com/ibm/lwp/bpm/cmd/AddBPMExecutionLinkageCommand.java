/*
 * Builds and stores one new execution linkage record from values set through its setters. Callers
 * set the parameters, and isReadyToCallExecute records any that are missing or out of range.
 * internalExecute looks up the linkage home, then toExecute creates the record, copies every field
 * onto it, stores it and notes the addition with the auditor. Integer parameters start at
 * NULLVALUE, so separate flags tell whether a caller supplied them, and reset returns every field
 * to its initial value so the instance can be reused.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.util.BPMUtils;
import com.ibm.lwp.bpm.objects.BPMExecutionLinkage;
import com.ibm.lwp.bpm.objects.BPMExecutionLinkageHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

public class AddBPMExecutionLinkageCommand extends AbstractModifyBaseCommand {

    /**
     * The logger is keyed by this command's Class, which loadClass loads once by name and caches
     * in commandClass.
     */
    private static final Logger trcLog =
        LogManager.getLogManager().getLogger(
            AddBPMExecutionLinkageCommand.commandClass == null
				? commandClass =
					loadClass("com.ibm.lwp.bpm.cmd.AddBPMExecutionLinkageCommand")
				: AddBPMExecutionLinkageCommand.commandClass);
	
	private BPMExecutionLinkageHome _home = null;

	private BPMExecutionLinkage _object = null;

	private BPMObjectID _executionOID = null;

	private String _relationship = null;

	private int _relationshipType = NULLVALUE;

	private long _startTime = 0L;

	/**
	 * Long.MAX_VALUE is the default completion time, and setCompletionTime keeps it untruncated.
	 */
	private long _completionTime = Long.MAX_VALUE;

	private int _linkType = NULLVALUE;

	private int _toBeDeleted = NULLVALUE;

	private long _rollupTime = 0;

	private boolean _relationshipIsSet = false;

	/**
	 * A flag is needed because the int field defaults to NULLVALUE; a relationship type is
	 * required and, once set, must be one of four linkage constants.
	 */
	private boolean _relationshipTypeIsSet = false;

	/**
	 * Read by both validation methods: a link type is required and, once set, must be one of two
	 * linkage constants.
	 */
	private boolean _linkTypeIsSet = false;

	private boolean _toBeDeletedIsSet = false;

	/**
	 * When false, toExecute fills the start time with the current time instead of the default 0.
	 */
	private boolean _startTimeIsSet = false;

	private boolean _completionTimeIsSet = false;
	
	private boolean _rollupTimeIsSet = false;

	protected void internalExecute()
		throws DataBackendException, ConcurrentModificationException,
			WBPMCommandException {
        if (trcLog.isLogging(110)) {
            trcLog.entry(
                110,
                "internalExecute()",
                new Object[] { "Execution_OID",
                        _executionOID, "Execution_OID", _relationship, "Execution_OID",
                        String.valueOf(_relationshipType), "Execution_OID", String.valueOf(_startTime),
                        "Execution_OID", String.valueOf(_completionTime), "Execution_OID",
                        String.valueOf(_linkType), "Execution_OID", String.valueOf(_toBeDeleted),
                        "Rollup_time", String.valueOf(_rollupTime)});
        }
		
		// The home class is loaded once and cached in homeClass, and the home must be in place
		// before toExecute calls create on it.
		_home = 
			(BPMExecutionLinkageHome)ResourceHomeFactory.
				getResourceHome(homeClass == null ?
						homeClass = loadClass("com.ibm.lwp.bpm.objects.BPMExecutionLinkageHome")
					: homeClass,
					null);
		toExecute();
		
		// Set only after toExecute returns, so an exception from create or store leaves the status
		// as it was.
		commandStatus = 1;
		if (trcLog.isLogging(110)) {
            trcLog.exit(110, "internalExecute()");
        }
	}

	public boolean isReadyToCallExecute() {
		// The || short-circuits: when any parameter is missing, the invalid checks don't run, so
		// only the missing names are recorded on that call.
		return !(existMissingParameters() || existInvalidParameters());
	}

	private boolean existInvalidParameters() {
		boolean invalid = false;
		// The relationship may be at most 2048 characters: a string of exactly 2048 passes and one
		// of 2049 is reported as invalid.
		if (_relationship != null
			&& _relationship.length()
				> 2048) {
			addInvalidParameter("Relationship");
			invalid = true;
		}
		if (_relationshipTypeIsSet
			&& _relationshipType != BPMExecutionLinkage.RELATIONSHIP_TYPE_CHILDREN_ALIGNMENT		
			&& _relationshipType != BPMExecutionLinkage.RELATIONSHIP_TYPE_CHILDREN_DEPENDENCY
			&& _relationshipType != BPMExecutionLinkage.RELATIONSHIP_TYPE_PARENTS_ALIGNMENT
			&& _relationshipType != BPMExecutionLinkage.RELATIONSHIP_TYPE_PARENTS_DEPENDENCY) {
			addInvalidParameter("Relationship_Type");
			invalid = true;
		}
		if (_linkTypeIsSet
			&& _linkType != BPMExecutionLinkage.LINK_TYPE_OBJECTIVE_OBJECTIVE 
			&& _linkType != BPMExecutionLinkage.LINK_TYPE_INITIATIVE_INITIATIVE)	{	
			addInvalidParameter("Link_Type");
			invalid = true;
		}
		return invalid;
	}

	private boolean existMissingParameters() {
		boolean missing = false;
		// Execution OID, relationship, relationship type and link type are required; the times,
		// deletion flag and rollup time fall back to their field defaults.
		if (_executionOID == null) {
			addMissingParameter("Execution_OID");
			missing = true;
		}
		if (_relationship == null) {
			addMissingParameter("Relationship");
			missing = true;
		}
		if (!_relationshipTypeIsSet) {
			addMissingParameter("Relationship_Type");
			missing = true;
		}
		if (!_linkTypeIsSet) {
			addMissingParameter("Link_Type");
			missing = true;
		}
		return missing;
	}

	private void toExecute() 
		throws DataBackendException, ConcurrentModificationException {
		// The default start time is the current time as returned, not truncated to whole seconds
		// as setStartTime would do.
		if(!_startTimeIsSet) _startTime = BPMUtils.currentTimeMillis();
		// The record is created, filled and stored in that order, and the auditor reads its object
		// ID only after the store.
		_object = _home.create();
		fillPara();
		
		accessControl();
		
		_object.store();
		_auditor.setForAdd(getExecutionLinkage().getObjectID());
	}

	private void accessControl() {
	}

	private void fillPara() {
		// Copies all eight parameters, including ones never set, so unset fields reach the record
		// with their defaults such as NULLVALUE, 0 or Long.MAX_VALUE.
		_object.setExecution_OID(_executionOID);
        _object.setRelationship(_relationship);
        _object.setRelationship_Type(_relationshipType);
        _object.setStart_Time(_startTime);
        _object.setCompletion_Time(_completionTime);
        _object.setLink_Type(_linkType);
        _object.setTo_Be_Deleted(_toBeDeleted);
        _object.setRollup_time(_rollupTime);
	}

	public BPMExecutionLinkage getExecutionLinkage() {
		return _object;
	}

	public void setExecutionOID(BPMObjectID id) {
		_executionOID = id;
	}

	public void setLinkType(int linkType) {
		_linkType = linkType;
		_linkTypeIsSet = true;
	}

	public void setRelationship(String relationship) {
		_relationship = relationship;
		_relationshipIsSet = true;
	}

	public void setRelationshipType(int relationshipType) {
		_relationshipType = relationshipType;
		_relationshipTypeIsSet = true;
	}

	/**
	 * Stores the start time truncated to whole seconds.
	 */
	public void setStartTime(long startTime) {
		// Integer division drops the milliseconds: 1234567 becomes 1234000, and -1500 becomes
		// -1000 because division truncates toward zero.
		_startTime = (startTime/1000)*1000;
		_startTimeIsSet = true;
	}

	/**
	 * Stores the completion time truncated to whole seconds, unless it is Long.MAX_VALUE.
	 */
	public void setCompletionTime(long completionTime) {
		// Truncating Long.MAX_VALUE (9223372036854775807) would yield 9223372036854775000, so the
		// sentinel is passed through unchanged.
		if (completionTime != Long.MAX_VALUE) {
		_completionTime = (completionTime/1000)*1000;		
		} else {
		_completionTime = completionTime;	
		}
		_completionTimeIsSet = true;		
	}

	public void setToBeDeleted(int toBeDeleted) {
		_toBeDeleted = toBeDeleted;
		_toBeDeletedIsSet = true;
	}
	
	public void setRollupTime(long rollupTime) {
		_rollupTime = rollupTime;
		_rollupTimeIsSet = true;
	}

	public void reset() {
		// Clears base-class state first, then restores each field to its declared initial value,
		// including the cached home and the created record.
		super.reset();
		
		_object = null;
		_home = null;
		_executionOID = null;
		_relationship = null;
		_relationshipType = NULLVALUE;
		_startTime = 0L;
		_completionTime =Long.MAX_VALUE;
		_linkType = NULLVALUE;
		_toBeDeleted = NULLVALUE;
		_rollupTime = 0;

		_relationshipIsSet = false;
		_relationshipTypeIsSet = false;
		_linkTypeIsSet = false;
		_toBeDeletedIsSet = false;
		_startTimeIsSet = false;
		_completionTimeIsSet = false;
		_rollupTimeIsSet = false;
	}
	static Class commandClass;
	
	static Class homeClass;
	
    /**
     * Turns a ClassNotFoundException into an unchecked NoClassDefFoundError that carries the
     * original exception as its cause, so the static initializers need no try block.
     */
    static Class loadClass(String className) {
    	
        try {
        	return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
