package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.util.AssociationUtils;
import com.ibm.lwp.bpm.base.util.BPMUtils;
import com.ibm.lwp.bpm.base.util.LinkageUtils;
import com.ibm.lwp.bpm.cmd.comp.objects.BPMCompLinkage;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**
 * Query a set of BPMLinkage objects with the specified criteria passed in, such
 * as to_objective_OID, from_objective_OID, type, start_Time, and
 * completion_Time.
 * 
 */
public class QueryBPMLinkageCommand extends AbstractModifyBaseCommand {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-S28, "
		+ "© Copyright Example Vendor 2004 - 2007 - All Rights reserved. "
		+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted "
		+ "by GSA ADP Schedule Contract with Example Vendor.";
		
	/**
	 * Trace Log Variable
	 */
	private static final Logger trcLog =
		LogManager.getLogManager().getLogger(
			(QueryBPMLinkageCommand.commandClass == null ? QueryBPMLinkageCommand.commandClass = loadClass("com.ibm.lwp.bpm.cmd.QueryBPMLinkageCommand") : QueryBPMLinkageCommand.commandClass));

	// Input parameter
	private int _mode = NULLVALUE;
	/**
	 * Needed only by the modes that name a "to" side; see existMissingParameters.
	 */
	private BPMObjectID _to_OID = null; //The to_OID
	private BPMObjectID _from_OID = null; //The from_OID
	/**
	 * Unset is tracked by _linkageTypeIsSet rather than by this value, because validation keys off
	 * the flag.
	 */
	private int _type = NULLVALUE; //The type which must always be set
	private long _start_Time = 0;
	/**
	 * With these defaults the window would cover all times, but both times must still be set
	 * explicitly or the command reports them missing.
	 */
	private long _completion_Time = Long.MAX_VALUE;

	// output parameter
	private List _linkages = null;
	private BPMCompLinkage _linkage = null;
	/**
	 * Each of these flags separates "explicitly set" from "still default", since an int or long
	 * field has no value that cannot also be passed in.
	 */
	private boolean _linkageTypeIsSet = false; //This flag is set when the
												// linkage type is first set.
	private boolean _modeIsSet = false; //This flag is set when the mode is set
										// for the first time.
	private boolean _startTimeIsSet = false; //This flag is set when the
											 // startTime is set for the first
											 // time.
	private boolean _completionTimeIsSet = false; //This flag is set when the
		// completion time is set for the first time.

	private static int O_O = 1;

	private static int I_I = 2;

	private static int I_O = 1;

	private static int I_S = 2;

	public static final int FIND_MODE_TOFROM_AND_TYPE_AND_ACTIVETIME = 1;

	public static final int FIND_MODE_TO_AND_TYPE_AND_ACTIVETIME = 2;

	public static final int FIND_MODE_FROM_AND_TYPE_AND_ACTIVETIME = 3;

	/**
	 * This is the method to process this command. Sets the command status to
	 * executed OK if there are no problems. If the status is set to anything
	 * else, what it leaves is an Exception.
	 * 
	 */
	protected void internalExecute()
		throws
			DataBackendException,
			ConcurrentModificationException,
			WBPMCommandException {

		if (trcLog.isLogging(110))
			trcLog.entry(110,
						 "internalExecute()",
						 new Object[]{"to_Objective_OID",
						 				BPMUtils.getBPMObjectIdLong(_to_OID),
						 				"from_objective_OID",
						 				BPMUtils.getBPMObjectIdLong(_from_OID),
						 				 "type",
									String.valueOf(_type),
									"start_time",
									String.valueOf(_start_Time),
									"completion time",
									String.valueOf(_completion_Time),
									"mode",
									String.valueOf(_mode)});

		toExecute();
		commandStatus = 1;

		if (trcLog.isLogging(110))
			trcLog.exit(110, "internalExecute()");
		
	}

	/**
	 * Check if all necessary parameters are set. Required parameters and their
	 * constraints are listed for each mode that requires additional parameters.
	 * 
	 * @return true if all necessary parameters are set
	 */
	public boolean isReadyToCallExecute() {
		
		// The && short-circuits, so a missing mode or type means range checks are not run or
		// recorded.
		return (!existMissingParameters() && !existInvalidParameters());
	}

	/**
	 * Verifies that the parameters are valid.
	 * 
	 * 
	 * @return true if any parameters are invalid, otherwise - false.
	 */	
	private boolean existInvalidParameters() {
		boolean exist_invalid = false;
		
		// An unset type is only reported as missing. Once set, it must be 1..4.
		if (_linkageTypeIsSet)
	    {
			if ((_type != LinkageUtils.TYPE_OBJECTIVE_OBJECTIVE)
				&& (_type != LinkageUtils.TYPE_INITIATIVE_INITIATIVE)
				&& (_type != LinkageUtils.TYPE_INITIATIVE_OBJECTIVE)
				&& (_type != LinkageUtils.TYPE_INITIATIVE_SCORECARD))
		    {
			    addInvalidParameter("type");
			    exist_invalid = true;
		    }
	    }

		if(_modeIsSet)
	    {
			if (_mode != FIND_MODE_FROM_AND_TYPE_AND_ACTIVETIME
				&& _mode != FIND_MODE_TO_AND_TYPE_AND_ACTIVETIME
				&& _mode != FIND_MODE_TOFROM_AND_TYPE_AND_ACTIVETIME)
		    {
			    addInvalidParameter("mode");
			    exist_invalid = true;
		    }
	    }

		return exist_invalid;
	
	}
	
	/**
	 * Check if parameters set properly
	 * 
	 * @return boolean false if parameters set properly
	 */
	private boolean existMissingParameters() {
		boolean missingParameterExists = false;

		// Check if mode was not set
		if (!_modeIsSet) {
			addMissingParameter("mode");
			missingParameterExists = true;
		}

		// Check if the type was not set
		if (!_linkageTypeIsSet) {
			addMissingParameter("type");
			missingParameterExists = true;
		}

		// Check if the start_Time was not set
		if (!_startTimeIsSet) {
			addMissingParameter("start_time");
			missingParameterExists = true;
		}

		// Check if the completion Time was not set.
		if (!_completionTimeIsSet) {
			addMissingParameter("completion time");
			missingParameterExists = true;
		}

		//Check initial parameters
		switch (_mode) {

			case (FIND_MODE_TOFROM_AND_TYPE_AND_ACTIVETIME) :
				{
					if (_to_OID == null) {
						addMissingParameter("to_Objective_OID");
						missingParameterExists = true;
					}
					if (_from_OID == null) {
						addMissingParameter("from_objective_OID");
						missingParameterExists = true;
					}
				}
				break;
			
			case (FIND_MODE_TO_AND_TYPE_AND_ACTIVETIME) :
				{
					if (_to_OID == null) {
						addMissingParameter("to_Objective_OID");
						missingParameterExists = true;
					}
				}
				break;
			
			case (FIND_MODE_FROM_AND_TYPE_AND_ACTIVETIME) :
				{
					if (_from_OID == null) {
						addMissingParameter("from_objective_OID");
						missingParameterExists = true;
					}
				}
				break;
			
		}
		
		return missingParameterExists;
	}

	/**
	 * Depending upon the mode, this method calls LinkageUtils or
	 * AssociationUtils to query <code>BPMLinkage</code>s or
	 * <code>BPMAssociation</code>s. The passed in Linkage type and direction
	 * are taken into account; the activeTime (start_Time <= activeTime
	 * <= completion_Time) is used for linkage queries.
	 * 
	 * 
	 * @throws WBPMCommandException
	 */
	private void toExecute() throws WBPMCommandException {

		// Convert the type specified on this command in to
		// type from either BPMCompLinkage/BPMAssociation interface
		int realType = linkageUtilTypeToRealType(_type);

		/*
		 * For link types 3 and 4, a BPMAssociation is queried rather than a
		 * BPMLinkage.
		 */
		boolean queryBPMAssociation = false;
		// Types 3 and 4 query associations. The association queries take no times, so start_Time
		// and completion_Time have no effect for them.
		if (_type == LinkageUtils.TYPE_INITIATIVE_SCORECARD || _type == LinkageUtils.TYPE_INITIATIVE_OBJECTIVE) {
			queryBPMAssociation = true;
		}

		// Call the correct query method for the mode
		switch (_mode) {

			case (FIND_MODE_TOFROM_AND_TYPE_AND_ACTIVETIME) :
				{
					if (queryBPMAssociation) {
						_linkages =
							AssociationUtils
								.queryBPMExecutionAssociationToFromType(
									getUser(),
									_to_OID,
									_from_OID,
									realType);
					} else {
						_linkages =
							LinkageUtils.queryBPMExecutionLinkageToFromTypeTime(
								getUser(),
								_to_OID,
								_from_OID,
								realType,
								_start_Time,
								_completion_Time);
					}
				}
				break;
			
			case (FIND_MODE_TO_AND_TYPE_AND_ACTIVETIME) :
				{
					if (queryBPMAssociation) {
						_linkages =
							AssociationUtils.queryBPMExecutionLinkageToType(
								getUser(),
								_to_OID,
								realType);
					} else {
						_linkages =
							LinkageUtils.queryBPMExecutionLinkageToTypeTime(
								getUser(),
								_to_OID,
								realType,
								_start_Time,
								_completion_Time);
					}
				}
				break;
			
			case (FIND_MODE_FROM_AND_TYPE_AND_ACTIVETIME) :
				{
					if (queryBPMAssociation) {
						_linkages =
							AssociationUtils.queryBPMExecutionLinkageFromType(
								getUser(),
								_from_OID,
								realType);
					} else {
						_linkages =
							LinkageUtils
								.queryBPMExecutionLinkageFromTypeTime(
									getUser(),
									_from_OID,
									realType,
									_start_Time,
									_completion_Time);
					}
				}
				break;
		}

		// TRACE THE RETRIEVED LINKS IF TRACING IS ON
		if (trcLog.isLogging(110) && _linkages != null) {
			for (int i = 0; i < _linkages.size(); i++) {
				BPMCompLinkage linkage = (BPMCompLinkage) _linkages.get(i);
				String to =
					BPMUtils.getBPMObjectIdLong(linkage.getTo_OID());
				String from =
					BPMUtils.getBPMObjectIdLong(linkage.getFrom_OID());
				String link_type = String.valueOf(linkage.getLink_Type());
				String weight = String.valueOf(linkage.getWeight());
				trcLog.text(110,
							"toExecute",
							"Link to:" + to + " from:" + from + " type:"
								+ link_type + " weight:" + weight);
			}
		}
	}

	/**
	 * Converts a user entered type to a real 'type' as defined on
	 * <code>BPMCompLinkage</code> and <code>BPMCompAssociation</code>.
	 * Because the user is not allowed to choose between
	 * <code>BPMCompLinkage</code> and <code>BPMCompAssociation</code>, this
	 * method disregards that user distinction.
	 * 
	 * 
	 * @param type
	 * 
	 * @return <code>int</code>
	 */
	private int linkageUtilTypeToRealType(int type) {
		// Maps 1->1, 2->2, 3->1 and 4->2, folding the association types onto the same values as
		// the linkage types. Other values give -1, which validation keeps from reaching a query.
		int realType = -1;
		switch (type) {
			case (LinkageUtils.TYPE_OBJECTIVE_OBJECTIVE) :
				realType = 1;
				break;
			case (LinkageUtils.TYPE_INITIATIVE_INITIATIVE) :
				realType = 2;
				break;
			case (LinkageUtils.TYPE_INITIATIVE_OBJECTIVE) :
				realType = 1;
				break;
			case (LinkageUtils.TYPE_INITIATIVE_SCORECARD) :
				realType = 2;
				break;
		}
		return realType;
	}

	/**
	 * Set the mode
	 * 
	 * @param mode
	 */
	public void setMode(int mode) {
		_mode = mode;
		// The flag, not the value, tells existMissingParameters that a mode was chosen.
		_modeIsSet = true;
	}

	/**
	 * Set the TO OID
	 * 
	 * @param to_OID
	 * 
	 */
	public void setTo_OID(BPMObjectID to_OID) {
		_to_OID = to_OID;
	}

	/**
	 * Set the FROM OID
	 * 
	 * @param from_OID
	 */
	public void setFrom_OID(BPMObjectID from_OID) {
		_from_OID = from_OID;
	}

	/**
	 * Set the linkage type
	 * 
	 * @param type
	 */
	public void setType(int type) {
		_type = type;
		_linkageTypeIsSet = true;
	}

	/**
	 * Set the start time for the active linkages to be queried
	 * 
	 * @param start_Time
	 */
	public void setStart_Time(long start_Time) {
		// Setting any time, even 0, counts as set.
		_start_Time = start_Time;
		_startTimeIsSet = true;
	}

	/**
	 * Set the completion time for the active linkages to be queried
	 * 
	 * @param completion_Time
	 * 
	 */
	public void setCompletion_Time(long completion_Time) {
		_completion_Time = completion_Time;
		_completionTimeIsSet = true;
	}

	/**
	 * Return the result linkage list
	 * 
	 * @return List
	 */
	public List getLinkages() {
		return _linkages;
	}

	/**
	 * Return the single linkage field; the queries only fill the linkage list
	 * 
	 * @return BPMCompLinkage
	 */
	public BPMCompLinkage getLinkage() {
		return _linkage;
	}

	/**
	 * This resets the input parameters to their initial state
	 */
	public void reset() {
		// The mode value is kept, but clearing _modeIsSet makes validation demand setMode again.
		super.reset();

		// reset this command class
		_to_OID = null;
		_from_OID = null;
		_type = NULLVALUE;
		_start_Time = 0;
		_completion_Time = Long.MAX_VALUE;
		_linkageTypeIsSet = false;
		_modeIsSet = false;
		_startTimeIsSet = false;
		_completionTimeIsSet = false;
	}

	static Class commandClass;

	
	/**
	 * Wraps ClassNotFoundException in an unchecked NoClassDefFoundError with the original as
	 * cause, so the static logger initializer can call it.
	 */
	static Class loadClass (String className)
	{
		try
		{
			return Class.forName (className);
		}
		catch (final ClassNotFoundException cnfe)
		{
			final NoClassDefFoundError ncdfe = new NoClassDefFoundError();
			ncdfe.initCause(cnfe);
			throw ncdfe;
		}
	}
}
