/*
 * Looks up execution linkage records through the linkage resource home, using the find mode chosen
 * by setMode. A caller sets the parameters that mode needs; the setters for primitive values also
 * raise an "is set" flag, while the two object IDs count as unset when null. isReadyToCallExecute
 * checks those flags and the allowed values, recording missing or invalid names through inherited
 * helpers. internalExecute then obtains the home and runs the query for the mode, storing either a
 * single record or a list, and resultExist reports whether anything came back. reset returns every
 * field to its default so the same command object can be reused.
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

import java.util.List;

/**
 * Command to find BPMLinkage instance. The Linkage is defined as the relationship between two activities or a process instance.
 * The search mode has to be specified, and the following modes are supported:
 *
 * <OL>
 * 	<LI>FIND_MODE_OBJECTID - search by the object ID of the BPMLinkage instance.
 * 	<LI>FIND_MODE_EXECUTIONOID_AND_ACTIVETIME - find by the OID of activity instance or process instance and a given time period.
 * </OL>
**/
public class QueryBPMExecutionLinkageCommand  extends AbstractModifyBaseCommand
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-S28, \u00a9 Copyright Sample Vendor 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
	/**
	 * The ternary loads the class only when the static field is still null and caches it there.
	 * The field at the end of the class has no initializer, so the value stored here during static
	 * initialization is not overwritten afterwards.
	 */
	private static final Logger trcLog = LogManager.getLogManager().getLogger(QueryBPMExecutionLinkageCommand.queryCommandClass == null ? (QueryBPMExecutionLinkageCommand.queryCommandClass = loadClass("com.ibm.lwp.bpm.cmd.QueryBPMExecutionLinkageCommand")) : QueryBPMExecutionLinkageCommand.queryCommandClass );

	// modes for find by .... ,
	// mode should be set to use this command
	// find all linkages.
	public static final int FIND_MODE_ALL = 0;
	// find by links by object id
	public static final int FIND_MODE_OBJECTID = 1;
	// find linkages by execution OID and time period
	public static final int FIND_MODE_EXECUTIONOID_AND_ACTIVETIME = 2;
	// find linkages by execution OID and time period, relationship type and link_Type
	public static final int FIND_MODE_EXECUTIONOID_AND_ACTIVETIME_AND_RTYPE_AND_TYPE  = 3;
	// find linkages by the to_be_deleted value.
	public static final int FIND_MODE_TO_BE_DELETED = 4;
	// find linkages by execution OID and relationship_type.
	public static final int FIND_MODE_EXECUTIONOID_AND_RTYPE = 5;
	// find linkages by execution OID, time period and relationship type.
	public static final int FIND_MODE_EXECUTIONOID_AND_ACTIVETIME_AND_RTYPE = 6;
	// find linkages all and time period and relationship type and rollupTime and previousN
	public static final int FIND_MODE_NOTROLLUPTIME_AND_ACTIVETIME_AND_RTYPE_AND_LINKTYPE_AND_PREVIOUSN = 7;

	/**
	 * Fetched in internalExecute and cleared by reset, so each execution after a reset looks the
	 * home up again.
	 */
	private BPMExecutionLinkageHome _home = null;
	/**
	 * Filled only by the FIND_MODE_OBJECTID branch of toExecute; every other mode fills
	 * _objectList instead.
	 */
	private BPMExecutionLinkage _object = null;
	private List _objectList = null;

	/**
	 * NULLVALUE means no mode was chosen, and existMissingParameters then reports "FIND_MODE" as
	 * missing.
	 */
	private int _mode = NULLVALUE;
	/**
	 * The object IDs have no "is set" flags; null is what marks them as missing.
	 */
	private BPMObjectID _objectID = null;
	private BPMObjectID _executionOID = null;
	private int _relationshipType = NULLVALUE;
	/**
	 * These defaults span the widest window, but every mode that uses the window still requires
	 * both setters to have been called, so the defaults never reach a query on their own.
	 */
	private long _startTime = 0L;
	private long _completionTime = Long.MAX_VALUE;
	private int _linkType = NULLVALUE;
	private int _toBeDeleted = NULLVALUE;
	private long _rollupTime = 0L;
	private int _previousN = 0;

	/**
	 * Each flag is raised by its setter, so a value that happens to equal the default still counts
	 * as supplied.
	 */
	private boolean _relationshipTypeIsSet = false;
	private boolean _linkTypeIsSet = false;
	private boolean _startTimeIsSet = false;
	private boolean _completionTimeIsSet = false;
	private boolean _toBeDeletedIsSet = false;
	private boolean _rollupTimeIsSet = false;
	private boolean _previousNIsSet = false;

	/**
	 * True when the last execution returned a non-empty list or a single record; cleared only by
	 * reset.
	 */
	private boolean _resultExist = false;

    /**
     * commandStatus is set to 1 only after toExecute returns, so a DataBackendException or
     * WBPMCommandException thrown by the query leaves the status unchanged.
     */
    protected void internalExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException
    {
		if (trcLog.isLogging(110))
			trcLog.entry(110,"internalExecute()");
        // The home class is loaded lazily and cached in the same way as the logger's class; the
        // second argument to getResourceHome is passed as null.
        _home = (BPMExecutionLinkageHome)ResourceHomeFactory.getResourceHome( linkageHomeClass == null ? ( linkageHomeClass = loadClass("com.ibm.lwp.bpm.objects.BPMExecutionLinkageHome") ) : linkageHomeClass,null);
		toExecute();
		commandStatus = 1;
		if (trcLog.isLogging(110))
			trcLog.exit(110,"internalExecute()");
    }

	public boolean isReadyToCallExecute()
	{
		// Because of short-circuiting, existInvalidParameters runs only when nothing is missing,
		// so invalid names are not recorded while required parameters are still absent.
		return !existMissingParameters() && !existInvalidParameters();
	}

	/**
	 * Each case records every missing parameter rather than stopping at the first, so a caller
	 * sees the full list in one pass. FIND_MODE_ALL has no case here and needs no parameters.
	 */
	private boolean existMissingParameters()
	{
		boolean result = false;

		switch ( _mode )
		{
		case NULLVALUE:
			addMissingParameter("FIND_MODE");
			result = true;
			break;
		case FIND_MODE_OBJECTID:
			if ( _objectID == null )
			{
				addMissingParameter("ObjectID");
				result = true;
			}
			break;

			// Example: with setExecutionOID and setStartTime called but not setCompletionTime,
			// this case adds "Completion_Time" and returns true, even though _completionTime
			// already holds Long.MAX_VALUE.
			case FIND_MODE_EXECUTIONOID_AND_ACTIVETIME:
				if ( _executionOID == null )
				{
					addMissingParameter("Execution_OID");
					result = true;
				}
				if ( !_startTimeIsSet )
				{
					addMissingParameter("Start_Time");
					result = true;
				}
				if ( !_completionTimeIsSet )
				{
					addMissingParameter("Completion_Time");
					result = true;
				}

				break;

			case FIND_MODE_EXECUTIONOID_AND_ACTIVETIME_AND_RTYPE_AND_TYPE:
				if ( _executionOID == null )
				{
					addMissingParameter("Execution_OID");
					result = true;
				}
				if ( !_startTimeIsSet )
				{
					addMissingParameter("Start_Time");
					result = true;
				}

				if ( !_completionTimeIsSet )
				{
					addMissingParameter("Completion_Time");
					result = true;
				}

				if ( !_relationshipTypeIsSet )
				{
					addMissingParameter("Relationship_Type");
					result = true;
				}

				if ( !_linkTypeIsSet )
				{
					addMissingParameter("Link_Type");
					result = true;
				}
				break;

			case FIND_MODE_TO_BE_DELETED:
				if ( !_toBeDeletedIsSet )
				{
					addMissingParameter("To_Be_Deleted");
					result = true;
				}
				break;

			case FIND_MODE_EXECUTIONOID_AND_RTYPE:
				if ( _executionOID == null )
				{
					addMissingParameter("Execution_OID");
					result = true;
				}
				if ( !_relationshipTypeIsSet )
				{
					addMissingParameter("Relationship_Type");
					result = true;
				}
				break;

			case FIND_MODE_EXECUTIONOID_AND_ACTIVETIME_AND_RTYPE:
				if ( _executionOID == null )
				{
					addMissingParameter("Execution_OID");
					result = true;
				}
				if ( !_startTimeIsSet )
				{
					addMissingParameter("Start_Time");
					result = true;
				}
				if ( !_completionTimeIsSet )
				{
					addMissingParameter("Completion_Time");
					result = true;
				}
				if ( !_relationshipTypeIsSet )
				{
					addMissingParameter("Relationship_Type");
					result = true;
				}
				break;

			// This mode does not require an execution OID; it is driven by rollup time, link type,
			// time window, relationship type and the previousN count.
			case FIND_MODE_NOTROLLUPTIME_AND_ACTIVETIME_AND_RTYPE_AND_LINKTYPE_AND_PREVIOUSN:
				if ( !_rollupTimeIsSet )
				{
					addMissingParameter("Rollup_time");
					result = true;
				}
				if ( !_linkTypeIsSet )
				{
					addMissingParameter("Link_Type");
					result = true;
				}
				if ( !_startTimeIsSet )
				{
					addMissingParameter("Start_Time");
					result = true;
				}
				if ( !_completionTimeIsSet )
				{
					addMissingParameter("Completion_Time");
					result = true;
				}
				if ( !_relationshipTypeIsSet )
				{
					addMissingParameter("Relationship_Type");
					result = true;
				}
				if ( !_previousNIsSet )
				{
					addMissingParameter("previousN");
					result = true;
				}
				break;

		}

		return result;
	}

	/**
	 * Checks only the values of relationship type and link type, and only when their flags are
	 * set. Any mode value not listed falls to the default branch and is reported as "Find Mode".
	 */
	private boolean existInvalidParameters()
	{
		boolean result = false;


		switch ( _mode )
		{
		// These modes have no value range to check; their parameters are only tested for presence.
		case FIND_MODE_ALL:
		case FIND_MODE_OBJECTID:
		case FIND_MODE_EXECUTIONOID_AND_ACTIVETIME:
		case FIND_MODE_TO_BE_DELETED:
			break;

			case FIND_MODE_EXECUTIONOID_AND_ACTIVETIME_AND_RTYPE_AND_TYPE:
				// The relationship type must be one of the four children or parents alignment or
				// dependency constants. For example, setRelationshipType with any other int in
				// this mode records "Relationship_Type" as invalid.
				if ( _relationshipTypeIsSet && (_relationshipType != BPMExecutionLinkage.RELATIONSHIP_TYPE_CHILDREN_ALIGNMENT) &&
					 (_relationshipType != BPMExecutionLinkage.RELATIONSHIP_TYPE_CHILDREN_DEPENDENCY) &&
					 (_relationshipType != BPMExecutionLinkage.RELATIONSHIP_TYPE_PARENTS_ALIGNMENT) &&
					 (_relationshipType != BPMExecutionLinkage.RELATIONSHIP_TYPE_PARENTS_DEPENDENCY) )
				{
					addInvalidParameter("Relationship_Type");
					result = true;
				}
				// The link type must be one of the two link-type constants: objective to
				// objective, or initiative to initiative.
				if ( _linkTypeIsSet && (_linkType != BPMExecutionLinkage.LINK_TYPE_OBJECTIVE_OBJECTIVE) &&
					 (_linkType != BPMExecutionLinkage.LINK_TYPE_INITIATIVE_INITIATIVE) )
				{
					addInvalidParameter("Link_Type");
					result = true;
				}
				break;

		case FIND_MODE_EXECUTIONOID_AND_RTYPE:
			if ( _relationshipTypeIsSet && (_relationshipType != BPMExecutionLinkage.RELATIONSHIP_TYPE_CHILDREN_ALIGNMENT) &&
				 (_relationshipType != BPMExecutionLinkage.RELATIONSHIP_TYPE_CHILDREN_DEPENDENCY) &&
				 (_relationshipType != BPMExecutionLinkage.RELATIONSHIP_TYPE_PARENTS_ALIGNMENT) &&
				 (_relationshipType != BPMExecutionLinkage.RELATIONSHIP_TYPE_PARENTS_DEPENDENCY) )
			{
				addInvalidParameter("Relationship_Type");
				result = true;
			}
			break;

		case FIND_MODE_EXECUTIONOID_AND_ACTIVETIME_AND_RTYPE:
			if ( _relationshipTypeIsSet && (_relationshipType != BPMExecutionLinkage.RELATIONSHIP_TYPE_CHILDREN_ALIGNMENT) &&
				 (_relationshipType != BPMExecutionLinkage.RELATIONSHIP_TYPE_CHILDREN_DEPENDENCY) &&
				 (_relationshipType != BPMExecutionLinkage.RELATIONSHIP_TYPE_PARENTS_ALIGNMENT) &&
				 (_relationshipType != BPMExecutionLinkage.RELATIONSHIP_TYPE_PARENTS_DEPENDENCY) )
			{
				addInvalidParameter("Relationship_Type");
				result = true;
			}
			break;
		case FIND_MODE_NOTROLLUPTIME_AND_ACTIVETIME_AND_RTYPE_AND_LINKTYPE_AND_PREVIOUSN:
			if ( _relationshipTypeIsSet && (_relationshipType != BPMExecutionLinkage.RELATIONSHIP_TYPE_CHILDREN_ALIGNMENT) &&
				 (_relationshipType != BPMExecutionLinkage.RELATIONSHIP_TYPE_CHILDREN_DEPENDENCY) &&
				 (_relationshipType != BPMExecutionLinkage.RELATIONSHIP_TYPE_PARENTS_ALIGNMENT) &&
				 (_relationshipType != BPMExecutionLinkage.RELATIONSHIP_TYPE_PARENTS_DEPENDENCY) )
			{
				addInvalidParameter("Relationship_Type");
				result = true;
			}
			if ( _linkTypeIsSet && (_linkType != BPMExecutionLinkage.LINK_TYPE_OBJECTIVE_OBJECTIVE) &&
												  (_linkType != BPMExecutionLinkage.LINK_TYPE_INITIATIVE_INITIATIVE) )
			{
				addInvalidParameter("Link_Type");
				result = true;
			}
			break;
		// An unrecognized mode is rejected here, so toExecute, which has no default branch, never
		// runs with it once isReadyToCallExecute has returned true.
		default:
			addInvalidParameter("Find Mode");
			result = true;
			break;
		}

		return result;

	}

	/**
	 * Dispatches on _mode to exactly one home finder, each wrapped in entry and exit trace calls
	 * at level 110. A mode with no branch leaves both result fields untouched.
	 */
	private void toExecute() throws DataBackendException, WBPMCommandException
	{
		switch ( _mode )
		{
		case FIND_MODE_ALL:
			if (trcLog.isLogging(110))
				trcLog.entry(110,"execute FIND_MODE_ALL");
			_objectList =  _home.findAll();
			if (trcLog.isLogging(110))
				trcLog.exit(110,"execute FIND_MODE_ALL");
			break;
		case FIND_MODE_OBJECTID:
			if (trcLog.isLogging(110))
				trcLog.entry(110,"execute FIND_MODE_OBJECTID"
						, new Object[]{"ObjectID", BPMUtils.getBPMObjectIdLong(_objectID)});
			// The single-record lookup; its result is cast directly to BPMExecutionLinkage.
			_object = (BPMExecutionLinkage)_home.find( _objectID);
			if (trcLog.isLogging(110))
				trcLog.exit(110,"execute FIND_MODE_OBJECTID");
			break;
		case FIND_MODE_EXECUTIONOID_AND_ACTIVETIME:
			if ( trcLog.isLogging(110) )
				trcLog.entry(110,"execute FIND_MODE_EXECUTIONOID_AND_ACTIVETIME"
						, new Object[]{"Execution_OID", BPMUtils.getBPMObjectIdLong(_executionOID)
						, "Start_Time", String.valueOf(_startTime)
						, "Completion_Time", String.valueOf(_completionTime)});
			// The window is passed as given, with no check here that start is not after
			// completion.
			_objectList =  _home.findByExecution_OIDAndTimePeriod(_executionOID, _startTime, _completionTime);
			if (trcLog.isLogging(110))
				trcLog.exit(110,"execute FIND_MODE_EXECUTIONOID_AND_ACTIVETIME");
			break;
		case FIND_MODE_EXECUTIONOID_AND_ACTIVETIME_AND_RTYPE_AND_TYPE:
			if ( trcLog.isLogging(110) )
				trcLog.entry(110,"execute FIND_MODE_EXECUTIONOID_AND_ACTIVETIME_AND_RTYPE_AND_TYPE"
						, new Object[]{"Execution_OID", BPMUtils.getBPMObjectIdLong(_executionOID)
						, "Relationship_Type", String.valueOf(_relationshipType)
						, "Start_Time", String.valueOf(_startTime)
						, "Completion_Time", String.valueOf(_completionTime)
						, "Link_Type", String.valueOf(_linkType)});
			_objectList =  _home.findByExecution_OIDAndTimePeriodAndRelationship_TypeAndType(_executionOID, _startTime, _completionTime, _relationshipType, _linkType);
			if (trcLog.isLogging(110))
				trcLog.exit(110,"execute FIND_MODE_EXECUTIONOID_AND_ACTIVETIME_AND_RTYPE_AND_TYPE");
			break;
		case FIND_MODE_TO_BE_DELETED:
			if (trcLog.isLogging(110))
				trcLog.entry(110,"execute FIND_MODE_TO_BE_DELETED");
			_objectList =  _home.findByTo_Be_Deleted(_toBeDeleted);
			if (trcLog.isLogging(110))
				trcLog.exit(110,"execute FIND_MODE_TO_BE_DELETED");
			break;
		case FIND_MODE_EXECUTIONOID_AND_RTYPE:
			if ( trcLog.isLogging(110) )
				trcLog.entry(110,"execute FIND_MODE_EXECUTIONOID_AND_RTYPE"
						, new Object[]{"Execution_OID", BPMUtils.getBPMObjectIdLong(_executionOID)
						, "Relationship_Type", String.valueOf(_relationshipType)});
			_objectList =  _home.findByExecution_OIDAndRelationship_Type(_executionOID, _relationshipType);
			if (trcLog.isLogging(110))
				trcLog.exit(110,"execute FIND_MODE_EXECUTIONOID_AND_RTYPE");
			break;
		case FIND_MODE_EXECUTIONOID_AND_ACTIVETIME_AND_RTYPE:
			if ( trcLog.isLogging(110) )
				trcLog.entry(110,"execute FIND_MODE_EXECUTIONOID_AND_ACTIVETIME_AND_RTYPE"
						, new Object[]{"Execution_OID", BPMUtils.getBPMObjectIdLong(_executionOID)
						, "Start_Time", String.valueOf(_startTime)
						, "Completion_Time", String.valueOf(_completionTime)
						, "Relationship_Type", String.valueOf(_relationshipType)});
			_objectList =  _home.findByExecution_OIDAndTimePeriodAndRelationship_Type(_executionOID, _startTime, _completionTime, _relationshipType);
			if (trcLog.isLogging(110))
				trcLog.exit(110,"execute FIND_MODE_EXECUTIONOID_AND_ACTIVETIME_AND_RTYPE");
			break;
		case FIND_MODE_NOTROLLUPTIME_AND_ACTIVETIME_AND_RTYPE_AND_LINKTYPE_AND_PREVIOUSN:
			if ( trcLog.isLogging(110) )
				trcLog.entry(110,"execute FIND_MODE_NOTROLLUPTIME_AND_ACTIVETIME_AND_RTYPE"
						, new Object[]{"Rollup_time", String.valueOf(_rollupTime)
						, "Start_Time", String.valueOf(_startTime)
						, "Completion_Time", String.valueOf(_completionTime)
						, "Relationship_Type", String.valueOf(_relationshipType)
						, "count", String.valueOf(_previousN)});
			// Argument order differs from the other finders: rollup time comes first and the time
			// window comes after the link type.
			_objectList =  _home.findByRollup_TimeAndRelationship_TypeAndLink_TypeAndTimePeriodAndFetchPreviousN(
					_rollupTime, _relationshipType, _linkType, _startTime, _completionTime, _previousN);
			if (trcLog.isLogging(110))
				trcLog.exit(110,"execute FIND_MODE_NOTROLLUPTIME_AND_ACTIVETIME_AND_RTYPE");
			break;
		}

		// Relies on reset having cleared _object and _objectList before this run, since a result
		// left over from an earlier run in a different mode would also make this true. An empty
		// list counts as no result.
		if ( ((_objectList != null ) && (_objectList.size() > 0 )) || (_object != null) )
		{
			_resultExist = true;
			if (trcLog.isLogging(110))
			{
				// Both branches trace each record's linkage ID, execution OID, relationship
				// fields, link type and time window. They run only when level 110 tracing is
				// enabled, so the getter calls add no cost otherwise.
				if ( _objectList != null )
				{
					for (int i = 0; i < _objectList.size(); i++)
					{
						BPMExecutionLinkage link = (BPMExecutionLinkage)_objectList.get(i);
						String oid = BPMUtils.getBPMObjectIdLong(link.getExecutionLinkageID());
						String id = BPMUtils.getBPMObjectIdLong(link.getExecution_OID());
						trcLog.text(110,"toExecute", "link oid:"+oid +" executionOID:"+id + " relationshipType:"+link.getRelationship_Type()
								+ " relationship:"+link.getRelationship() + " linkType:"+link.getLink_Type() + " startTime:" + link.getStart_Time() + " completionTime:" + link.getCompletion_Time());
					}
				}
				if ( _object != null )
				{
					BPMExecutionLinkage link = _object;
						String oid = BPMUtils.getBPMObjectIdLong(link.getExecutionLinkageID());
						String id = BPMUtils.getBPMObjectIdLong(link.getExecution_OID());
						trcLog.text(110,"toExecute", "link oid:"+oid +" executionOID:"+id + " relationshipType:"+link.getRelationship_Type()
								+ " relationship:"+link.getRelationship()
								+ " linkType:"+link.getLink_Type() + " startTime:" + link.getStart_Time() + " completionTime:" + link.getCompletion_Time());
				}
			}
		}
	}

	/**
	 * Used only by FIND_MODE_OBJECTID; passing null leaves the ID counted as missing.
	 */
	public void setObjectID( BPMObjectID objectID )
	{
		_objectID = objectID;
	}

	/**
	 * The value is not checked here; existInvalidParameters rejects unknown modes later.
	 */
	public void setMode( int mode )
	{
		_mode = mode;
	}

	/**
	 * Meaningful only after execution; false before the first run and again after reset.
	 */
	public boolean resultExist()
	{
		return _resultExist;
	}

	/**
	 * Non-null only after a FIND_MODE_OBJECTID run that found a record.
	 */
	public BPMExecutionLinkage getExecutionLinkage()
	{
		return _object;
	}

	/**
	 * Returns the list exactly as the home's finder returned it, or null if the last run used
	 * FIND_MODE_OBJECTID or none has run yet.
	 */
	public List getExecutionLinkages()
	{
		return _objectList;
	}

	/**
	 * Set the Activity or Process instance which is the owner of the linkage.
	 *
	* @param oid The Execution_OID - Activity Instance OID or Process Instance OID.
	**/
	public void setExecutionOID( BPMObjectID oid )
	{
		_executionOID = oid;
	}

	/**
	 * Raising the flag makes the value subject to the link-type check in the modes that validate
	 * it.
	 */
	public void setLinkType( int linkType )
	{
		_linkType = linkType;
		_linkTypeIsSet = true;
	}

	public void setRelationshipType( int relationshipType )
	{
		_relationshipType = relationshipType;
		_relationshipTypeIsSet = true;
	}

	/**
	 * setStartTime and setCompletionTime must both be called for any mode that queries by time
	 * period.
	 */
	public void setStartTime( long startTime )
	{
		_startTime = startTime;
		_startTimeIsSet = true;
	}

	public void setCompletionTime( long completionTime )
	{
		_completionTime = completionTime;
		_completionTimeIsSet = true;
	}

	public void setRollupTime( long rollupTime )
	{
		_rollupTime = rollupTime;
		_rollupTimeIsSet = true;
	}

	public void setPreviousN( int previousN )
	{
		_previousN = previousN;
		_previousNIsSet = true;
	}

	/**
	 * The int is passed to the finder unchanged; it is not range checked in any mode.
	 */
	public void setToBeDeleted( int delete )
	{
		_toBeDeleted = delete;
		_toBeDeletedIsSet = true;
	}

	/**
	 * Reset all properties to default values.
	 */
	public void reset()
	{
        // The parent's reset runs first, then every local field is put back to the value given in
        // its declaration.
        super.reset();
		_mode = NULLVALUE;
        _resultExist = false;
        _object = null;
        _objectList = null;
        // Clearing the home forces internalExecute to look it up again on the next run.
        _home = null;
        _objectID = null;
        _executionOID = null;
        _relationshipType = NULLVALUE;
        _startTime = 0L;
        // Matches the field's initial value, so a reset command behaves the same as a newly
        // constructed one.
        _completionTime = Long.MAX_VALUE;
		_linkType = NULLVALUE;
		_toBeDeleted = NULLVALUE;
		_rollupTime = 0L;
		_previousN = 0;

		_relationshipTypeIsSet = false;
		_linkTypeIsSet = false;
		_toBeDeletedIsSet = false;
		_startTimeIsSet = false;
		_completionTimeIsSet = false;
		_rollupTimeIsSet = false;
		_previousNIsSet = false;
	}

	/**
	 * Lazily filled caches for the Class objects used by the logger and the home lookup.
	 */
	static Class queryCommandClass;
	static Class linkageHomeClass;
	/**
	 * Wraps ClassNotFoundException in NoClassDefFoundError with the original as cause, so callers,
	 * including the static logger initializer, need no checked-exception handling.
	 */
	static Class loadClass( String className ) {
		try {
			return Class.forName(className);
		} catch (java.lang.ClassNotFoundException ex) {
			throw (java.lang.NoClassDefFoundError) new java.lang.NoClassDefFoundError().initCause(ex);
		}
	}
}
