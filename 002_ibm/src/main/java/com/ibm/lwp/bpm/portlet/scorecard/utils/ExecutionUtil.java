package com.ibm.lwp.bpm.portlet.scorecard.utils;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.base.util.BPMDBUtil;
import com.ibm.lwp.bpm.base.util.BPMUtils;
import com.ibm.lwp.bpm.base.util.ScorecardUtils;
import com.ibm.lwp.bpm.base.util.WpsIDUtil;
import com.ibm.lwp.bpm.cmd.BasicCommandMessages;
import com.ibm.lwp.bpm.cmd.QueryBPMObjectiveCommand;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.cmd.comp.objects.BPMCompLinkage;
import com.ibm.lwp.bpm.objects.BPMExecutionShare;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.lwp.bpm.objects.BPMScorecard;
import com.ibm.lwp.bpm.portlet.scorecard.ScorecardConstants;
import com.ibm.lwp.bpm.portlet.scorecard.StateBean;
import com.ibm.lwp.bpm.portlet.scorecard.execution.ExecutionContext;
import com.ibm.lwp.bpm.portlet.scorecard.querycommandhelper.QueryExecutionHelper;
import com.ibm.lwp.bpm.portlet.scorecard.querycommandhelper.QueryLinkageHelper;
import com.ibm.lwp.bpm.portlet.scorecard.querycommandhelper.QueryScorecardHelper;
import com.ibm.lwp.bpm.portlet.scorecard.querycommandhelper.QueryUserHelper;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * Common methods across the scorecard execution services
 */
public class ExecutionUtil {
	/**
	 * Copyright notice constant.
	 */
	private static final String COPYRIGHT = "Licensed Materials - " +
			"Property of Example Corp, 5724-S28, " +
			"© Copyright Example Corp. 2004 - 2007 - All Rights reserved. " +
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
			"by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Message log reference
	 */
	private static final Logger logger =
		LogManager.getLogManager().getLogger(
			com.ibm.lwp.bpm.portlet.scorecard.utils.ExecutionUtil.class);

	/*******************************************************************************
	 * Set current execution object ID
	 *
	 * @param request - portlet request
	 *******************************************************************************
	 */
	public static void setCurrentExecutionObjectID(PortletRequest request) {
		if (logger.isLogging(111)) {
			logger.entry(111,"setCurrentExecutionObjectID");
		}

		//get objective string ID from request parameters if exist
		BPMObjectID objID = null;
		String objectIDString =
			request.getParameter(ScorecardConstants.URL_OBJECT_ID);
		// A request parameter takes precedence over the state bean. Without one, the stored
		// objective is read and written back unchanged.
		if (objectIDString == null) {
			objID = StateBean.
				getState(request).getCurrentObjective();
		} else {
			objID =	BPMDBUtil.getObjectIDFromString(objectIDString);
		}

		// A parameter that yields no OID leaves the previously stored objective in place.
		if (objID != null) {
			StateBean.getState(request).setCurrentObjective(objID);
		}

		if (logger.isLogging(111)) {
			logger.exit(111,"setCurrentExecutionObjectID");
		}
	}

	/*******************************************************************************
	 * Set current execution based on the current execution OID
	 *
	 * @param request - portlet request
	 *******************************************************************************
	 */
	public static void setCurrentExecution(PortletRequest request) throws Exception {
		if (logger.isLogging(111)) {
			logger.entry(111,"setCurrentExecution");
		}

		//get current execution OID from state bean
		BPMObjectID currentExecutionOID =
			StateBean.getState(request).getCurrentObjective();
		BPMObjective currentExecution = null;
		if (currentExecutionOID != null) {
			currentExecution = QueryExecutionHelper.
				findExecutionByExecutionOID(request, currentExecutionOID);
		}
		// Always updates the context. With no current objective in the state bean, a previously
		// stored execution is replaced by null.
		ExecutionContext.getContext(request).
			setCurrentExecution(currentExecution);

		if (logger.isLogging(111)) {
			logger.exit(111,"setCurrentExecution");
		}
	}

	/******************************************************************************
	 * Verify if the current logon user can edit the current execution
	 *
	 * @param request - portlet request
	 *
	 * @return boolean
	 ******************************************************************************
	 */
	public static boolean canEditExecution(PortletRequest request) {
		// Relies on the execution already stored in the ExecutionContext by setCurrentExecution. A
		// null stored there reaches the two-argument overload, which needs a non-null execution.
		if (logger.isLogging(111)) {
			logger.entry(111,"canEditExecution(PortletRequest request)");
		}

		//get the current execution
		BPMObjective execution = (BPMObjective)ExecutionContext.
			getContext(request).getCurrentExecution();

		if (logger.isLogging(111)) {
			logger.exit(111,"canEditExecution(PortletRequest request)");
		}

		// Exit is traced before the delegate runs, so this trace closes ahead of the nested one.
		return canEditExecution(execution, request);
	}

	/******************************************************************************
	 * Verify if the current logon user can edit the execution
	 *
	 * @param execution - execution
	 * @param request - portlet request
	 *
	 * @return boolean
	 ******************************************************************************
	 */
	public static boolean canEditExecution(BPMObjective execution, PortletRequest request) {
		// The execution must not be null, because its state is read without a check.
		if (logger.isLogging(111)) {
			logger.entry(111,
				"canEditExecution(BPMObjective objective, PortletRequest request)");
		}

		//check edit permissions
		boolean isObjectiveAuthorized = ApprovalUtil.
			hasEditObjectivePermissions(request, execution);

		//check state
		boolean isPublished = execution.
			getState()==BPMObjective.STATE_WORKING ? true : false;
		boolean isFlagForApprovalPending = execution.
			getState()==BPMObjective.STATE_REJECTED ? true : false;

		if (logger.isLogging(111)) {
			logger.exit(111,
				"canEditExecution(BPMObjective objective, PortletRequest request)");
		}

		// Both the edit permission and a state of 1 or 4 are required. Any other state denies
		// editing even when the permission is present.
		return isObjectiveAuthorized &&
			(isPublished || isFlagForApprovalPending);
	}

	/******************************************************************************
	 * Verify if the current logon user has more than one primary scorecards
	 *
	 * @param request - portlet request
	 *
	 * @return boolean
	 ******************************************************************************
	 */
	public static boolean hasMoreThanOneScorecards(PortletRequest request) {
		if (logger.isLogging(111)) {
			logger.entry(111,"hasMoreThanOneScorecards");
		}

		// Defaults to true, so a command failure reports more than one scorecard. A null list, or
		// one with at most one entry, gives false.
		boolean moreThanOneScorecards = true;

		//get current scorecard owner OID
		BPMObjectID scorecardOwnerOID = StateBean.getState(request).getCurrentOwnerOID();

		try {
			List primaryScorecards = ScorecardUtils.
				findScorecardsByOwnerOID(
					WpsIDUtil.getUser(request), scorecardOwnerOID, true);
			if (primaryScorecards == null || primaryScorecards.size() <= 1) {
				moreThanOneScorecards = false;
			}
		} catch (WBPMCommandException e) {
			logger.text(100,
				"hasMoreThanOneScorecards", "WBPMCommandException", e);
		}

		if (logger.isLogging(111)) {
			logger.exit(111, "hasMoreThanOneScorecards", moreThanOneScorecards);
		}

		return moreThanOneScorecards;
	}

	/******************************************************************************
	 * Verify if the current logon user via previous step has a primary scorecard
	 *
	 * @param request - portlet request
	 *
	 * @return boolean
	 ******************************************************************************
	 */
	public static boolean hasPrimaryScorecard(PortletRequest request) {
		if (logger.isLogging(111)) {
			logger.entry(111,"hasPrimaryScorecard");
		}

		// Defaults to true, so a command failure reports that a primary scorecard exists.
		boolean hasPrimaryScorecard = true;

		//get current scorecard owner OID
		BPMObjectID scorecardOwnerOID = StateBean.getState(request).getCurrentOwnerOID();

		try {
			BPMScorecard primaryScorecard = ScorecardUtils.
				findPrimaryScorecardByOwnerOID(
					WpsIDUtil.getUser(request), scorecardOwnerOID);
			hasPrimaryScorecard = primaryScorecard != null;
		} catch (WBPMCommandException e) {
			logger.text(100,
				"hasPrimaryScorecard", "WBPMCommandException", e);
		}

		if (logger.isLogging(111)) {
			logger.exit(111, "hasPrimaryScorecard", hasPrimaryScorecard);
		}

		return hasPrimaryScorecard;
	}

	/******************************************************************************
	 * Verify if the execution has child sub executions
	 *
	 * @param request		    - portlet request
	 * @param executionOID  - execution OID
	 * @param activeTime    - active time
	 *
	 * @return boolean
	 ******************************************************************************
	 */
	public static boolean hasSubExecutionChildren(
			PortletRequest request, BPMObjectID executionOID, long activeTime) {
		if (logger.isLogging(111)) {
			logger.entry(111,"hasSubExecutionChildren");
		}

		boolean hasSubExecutionChildren = false;

		//get the relation that this execution can be linked as
		//an objective; defaulted as objective-objective relation
		int relation = 1;
		if (executionOID.getResourceType() != BPMResourceType.OBJECTIVE) {
			//linked as an initiative to objective
			relation = 2;
		}

		BPMScorecard primaryScorecard = null;
		try {
			//find linkages by to execution OID
			List linkages = QueryLinkageHelper.
				findLinkagesByToExecutionOID(request, relation, executionOID);

			if (linkages != null && linkages.size() > 0) {
				//get the primary scorecard
				primaryScorecard = StateBean.getState(request).getCurrentScorecard();
				// Read only once at least one linkage exists. A current scorecard must then be set
				// in the state bean.
				String primaryScorecardOID =
					BPMDBUtil.getStringObjectID(primaryScorecard.getScorecardID());

				for (int i=0; i<linkages.size(); i++) {
					BPMCompLinkage linkage = (BPMCompLinkage)linkages.get(i);

					//verify if this link is a valid execution
					boolean isValidExecution = false;
					if (isValidExecution(request, linkage.getFrom_OID(), activeTime)){
						if (executionOID.
								getResourceType()==BPMResourceType.OBJECTIVE) {
							isValidExecution = true;
						} else {
							// For a non-objective target, a zero-weight linkage does not count as
							// a sub execution.
							if (linkage.getWeight()!=0) {
								isValidExecution = true;
							}
						}
					}

					if (isValidExecution) {
						//find the scorecard for this linkage's from execution OID
						BPMScorecard childScorecard = QueryScorecardHelper.
							findScorecardByExecutionOID(request, linkage.getFrom_OID(), false);

						if (childScorecard!=null) {
							String childScorecardOID =
								BPMDBUtil.getStringObjectID(childScorecard.getScorecardID());
							// A child counts as a sub execution only when its scorecard is the
							// current scorecard. The first match ends the loop.
							if (primaryScorecardOID.equals(childScorecardOID)) {
								hasSubExecutionChildren = true;
								break;
							}
						}
					}
				}
			}
		} catch (WBPMCommandException e) {
			// Permission failures are skipped without logging. Any command exception returns
			// false, since a true result is followed at once by a break.
			if (e.getMessageCode()!=BasicCommandMessages.PERMISSION_NOT_SUFFICIENT_2) {
				if (logger.isLogging(100)) {
					logger.text(100,
						"hasSubExecutionChildren", "WBPMCommandException", e);
				}
			}
		}

		if (logger.isLogging(111)) {
			logger.exit(111,"hasSubExecutionChildren");
		}

		return hasSubExecutionChildren;
	}

	/******************************************************************************
	 * Verify if the execution has child alignments
	 *
	 * @param request		    - portlet request
	 * @param executionOID  - execution OID
	 * @param activeTime    - active time
	 *
	 * @return boolean
	 ******************************************************************************
	 */
	public static boolean hasAlignmentChildren(
			PortletRequest request, BPMObjectID executionOID, long activeTime) {
		if (logger.isLogging(111)) {
			logger.entry(111,"hasAlignmentChildren");
		}

		boolean hasAlignmentChildren = false;

		//get the relation that this execution can be linked as
		//an objective; defaulted as objective-objective relation
		int relation = 1;
		if (executionOID.getResourceType() != BPMResourceType.OBJECTIVE) {
			//linked as an initiative to objective
			relation = 2;
		}

		BPMScorecard primaryScorecard = null;
		try {
			//find linkages by to execution OID
			List linkages = QueryLinkageHelper.
				findLinkagesByToExecutionOID(request, relation, executionOID);

			if (linkages != null && linkages.size() > 0) {
				//get the primary scorecard
				primaryScorecard = StateBean.getState(request).getCurrentScorecard();
				String primaryScorecardOID =
					BPMDBUtil.getStringObjectID(primaryScorecard.getScorecardID());

				for (int i=0; i<linkages.size(); i++) {
					BPMCompLinkage linkage = (BPMCompLinkage)linkages.get(i);

					//verify if this link is a valid execution
					boolean isValidExecution = false;
					// Only positive weights qualify, and the weight is tested before the validity
					// query runs.
					if (linkage.getWeight() > 0 &&
							isValidExecution(request, linkage.getFrom_OID(), activeTime)){
						if (executionOID.
								getResourceType()==BPMResourceType.OBJECTIVE) {
							isValidExecution = true;
						} else {
							if (linkage.getWeight()!=0) {
								isValidExecution = true;
							}
						}
					}

					if (isValidExecution) {
						//find the scorecard for this linkage's from execution OID
						BPMScorecard childScorecard = QueryScorecardHelper.
							findScorecardByExecutionOID(request, linkage.getFrom_OID(), false);
						if (childScorecard !=null) {
							String childScorecardOID =
								BPMDBUtil.getStringObjectID(childScorecard.getScorecardID());
							// This is the opposite of hasSubExecutionChildren: a child qualifies
							// only when its scorecard differs from the current scorecard.
							if (!primaryScorecardOID.equals(childScorecardOID)) {
								hasAlignmentChildren = true;
								break;
							}
						}
					}
				}
			}
		} catch (WBPMCommandException e) {
			if (e.getMessageCode()!=BasicCommandMessages.PERMISSION_NOT_SUFFICIENT_2) {
				if (logger.isLogging(100)) {
					logger.text(100,
						"hasAlignmentChildren", "WBPMCommandException", e);
				}
			}
		}

		if (logger.isLogging(111)) {
			logger.exit(111,"hasAlignmentChildren");
		}

		return hasAlignmentChildren;
	}

	/******************************************************************************
	 * Verify if the objective has association
	 *
	 * @param request		    - portlet request
	 * @param executionOID  - execution OID
	 * @param activeTime    - active time
	 *
	 * @return boolean
	 ******************************************************************************
	 */
	public static boolean hasAssociation(
			PortletRequest request, BPMObjectID executionOID, long activeTime) {
		if (logger.isLogging(111)) {
			logger.entry(
				111,"hasAssociation");
		}

		boolean hasAssociation = false;

		BPMScorecard primaryScorecard = null;
		// Relation 3 is used for these linkages whatever the type of the execution.
		try {
			//find linkages by to objective OID
			List linkages = QueryLinkageHelper.
				findLinkagesByToExecutionOID(
					request, 3, executionOID);

			if (linkages != null && linkages.size() > 0) {
				for (int i=0; i<linkages.size(); i++) {
					BPMCompLinkage linkage = (BPMCompLinkage)linkages.get(i);
					// Any single linked execution that is valid at activeTime is enough. Weight
					// and scorecard are not checked here.
					if (isValidExecution(request, linkage.getFrom_OID(), activeTime)) {
						hasAssociation = true;
						break;
					}
				}
			}
		} catch (WBPMCommandException e) {
			if (e.getMessageCode()!=BasicCommandMessages.PERMISSION_NOT_SUFFICIENT_2) {
				if (logger.isLogging(100)) {
					logger.text(100,
						"hasAssociation", "WBPMCommandException", e);
				}
			}
		}

		if (logger.isLogging(111)) {
			logger.exit(111,"hasAssociation");
		}

		return hasAssociation;
	}

	/******************************************************************************
	 * Verify if the execution has children (sub executions + alignments)
	 *
	 * @param request		    - portlet request
	 * @param executionOID  - execution OID
	 * @param activeTime    - active time
	 *
	 * @return boolean
	 ******************************************************************************
	 */
	public static boolean hasChildren(
			PortletRequest request, BPMObjectID executionOID, long activeTime) {
		// Unlike hasSubExecutionChildren and hasAlignmentChildren, scorecards are not compared for
		// nonzero weights. Any nonzero-weight linkage to a valid execution counts as a child.
		if (logger.isLogging(111)) {
			logger.entry(111,"hasChildren");
		}

		boolean hasChildren = false;

		boolean isObjective = false;
		if (executionOID.getResourceType()==BPMResourceType.OBJECTIVE) {
			isObjective = true;
		}
		if (logger.isLogging(111)) {
			logger.text(111,
				"hasChildren","Is this an objective: " + isObjective);
		}

		try {
			//get the relation that this execution can be linked as
			//an objective; defaulted as objective-objective relation
			int relation = 1;
			if (!isObjective) {
				//linked as an initiative to objective
				relation = 2;
			}

			//find linkages by to execution OID
			List linkages = QueryLinkageHelper.
				findLinkagesByToExecutionOID(request, relation, executionOID);

			if (linkages != null && linkages.size() > 0) {
				// The current scorecard's owner and the target execution's owner are fetched once,
				// before the loop, and only when linkages exist.
				BPMScorecard primaryScorecard = StateBean.getState(request).getCurrentScorecard();
				String primaryScorecardOwnerOID =
					BPMDBUtil.getStringObjectID(primaryScorecard.getOwner_OID());
				String targetExecutionOwnerOID =
					BPMDBUtil.getStringObjectID(QueryScorecardHelper.
						findOwnerOIDByExecutionOID(request, executionOID));
				if (logger.isLogging(111)) {
					logger.text(111,
						"hasChildren", "Number of linkages found: " + linkages.size());
				}

				for (int i=0; i<linkages.size(); i++) {
					BPMCompLinkage linkage = (BPMCompLinkage)linkages.get(i);

					//verify if this link is a valid execution
					boolean isValidExecution = false;

					if (linkage.getWeight()!=0) {
						//if the weight is not 0, then it can be either
						//1. sub execution; or
						//2. alignment with weight>0
						isValidExecution=true;
					} else {
						//now if the weight = 0, then it can be
						//1. alignment; or
						//2. if the execution owner is the same, then it is an alignment
						//   with weight>0 whose parent is cascade down.
						//since only sub executions either has weight=0 and has the same
						//execution owner as the child, alignment in this case has all its
						//attributes the same as the sub execution, we will not treat
						//sub execution as alignment
						//now we have to verify if the target execution
						//and the primary scorecard both is owned by the logon user
						BPMScorecard childScorecard =
							QueryScorecardHelper.findScorecardByExecutionOID(
								request, linkage.getFrom_OID(), true);
						String childExecutionOwnerOID =
							BPMDBUtil.getStringObjectID(childScorecard.getOwner_OID());

						// A zero-weight linkage counts only when the target execution and the
						// child's scorecard are both owned by the owner of the current scorecard.
						// Owner ids are compared as strings, ignoring case.
						// findLinkagesByExecutionOIDAndActiveTimeAndRelation keeps the same rule,
						// so the two must change together.
						if (targetExecutionOwnerOID.equalsIgnoreCase(primaryScorecardOwnerOID)
								&&
							childExecutionOwnerOID.equalsIgnoreCase(primaryScorecardOwnerOID)) {
							isValidExecution = true;
						}
					}

					// The weight and ownership tests run first because this check queries the
					// execution and runs the category filter for every linkage it reaches.
					if (isValidExecution &&
							isValidExecution(request, linkage.getFrom_OID(), activeTime)){
						//now check from execution is valid to be displayed
						hasChildren = true;
						break;
					}
				}
			}

			//for objective, we have to double check if it has associated initiatives
			if (!hasChildren && isObjective) {
				if (logger.isLogging(111)) {
					logger.text(111,
						"hasChildren", "Check for association");
				}
				// Relation 3 linkages are consulted only for objectives, and only when no linkage
				// above qualified.
				hasChildren = hasAssociation(request, executionOID, activeTime);
			}
		} catch (WBPMCommandException e) {
			if (e.getMessageCode()!=BasicCommandMessages.PERMISSION_NOT_SUFFICIENT_2) {
				if (logger.isLogging(100)) {
					logger.text(100,
						"hasChildren", "WBPMCommandException", e);
				}
			}
		}

		if (logger.isLogging(111)) {
			logger.exit(111,"hasChildren", hasChildren);
		}

		return hasChildren;
	}

	/*******************************************************************************
	 * This method is to see if an execution is valid to be shown or edited on the UI
	 *
	 * @param request       - portlet request
	 * @param executionOID - execution OID
	 *
	 * @return boolean
	 *******************************************************************************
	 */
	public static boolean isValidExecution(
			PortletRequest request, BPMObjectID executionOID) {
		if (logger.isLogging(111)) {
			logger.entry(111,"isValidExecution(request, executionOID)");
		}

		boolean isValidExecution = false;

		try {
			//get the execution first
			BPMObjective execution =
				QueryExecutionHelper.findExecutionByExecutionOID(
					request, executionOID, false);
			// Looked up with the extra false flag. No active time check is made on this path.
			isValidExecution = isValidExecution(request, execution);
		} catch (WBPMCommandException e) {
			if (e.getMessageCode()!=BasicCommandMessages.PERMISSION_NOT_SUFFICIENT_2) {
				if (logger.isLogging(100)) {
					logger.text(100,
						"isValidExecution(request, executionOID)", "WBPMCommandException", e);
				}
			}
		}

		if (logger.isLogging(111)) {
			logger.exit(
				111,"isValidExecution(request, executionOID)", isValidExecution);
		}

		return isValidExecution;
	}

	/*******************************************************************************
	 * This method is to see if an execution is valid to be shown or edited on the UI
	 *
	 * @param request   - portlet request
	 * @param execution - execution
	 *
	 * @return boolean
	 *******************************************************************************
	 */
	public static boolean isValidExecution(PortletRequest request, BPMObjective execution) {
		if (logger.isLogging(111)) {
			logger.entry(111,"isValidExecution(request, execution)");
		}

		boolean isValidExecution = false;

		if (execution!=null) {
			// Guarded so that the name is not concatenated when tracing is off.
			if (logger.isLogging(111)) {
				logger.text(111,
					"isValidExecution(request, execution)",
					"Verify execution: " + execution.getName());
			}

			//it is valid if
			//it is not from objective
			//or if it is objective and belongs to a category
			//defined from preference
			if (execution.getObjectiveID().
					getResourceType()==BPMResourceType.OBJECTIVE) {
				//is it part of preference defined 1st level objectives
				List objectives = new ArrayList();
				// A single-element list runs the objective through the same category filter used
				// for lists. A null or empty result means the objective was filtered out. With no
				// category selected, the list comes back unchanged and the objective is valid.
				objectives.add(execution);

				//filter by category
				objectives = ExecutionUtil.filterByCategory(objectives, request);

				//if the list contains one, then this objective is a valid one
				isValidExecution = objectives==null||objectives.size()<=0 ?
					false : true;
			} else {
				// Executions that are not of type OBJECTIVE skip the category filter and are
				// always valid.
				isValidExecution = true;
			}
		}

		if (logger.isLogging(111)) {
			logger.exit(111,"isValidExecution(request, execution)", isValidExecution);
		}

		return isValidExecution;
	}

	/*******************************************************************************
	 * This method is to see if an execution is valid to be shown or edited on the UI
	 *
	 * @param request       - portlet request
	 * @param executionOID - execution OID
	 * @param activeTime    - active time in milliseconds
	 *
	 * @return boolean
	 *******************************************************************************
	 */
	public static boolean isValidExecution(
			PortletRequest request, BPMObjectID executionOID, long activeTime) {
		if (logger.isLogging(111)) {
			logger.entry(
				111,"isValidExecution(request, executionOID, activeTime)");
		}

		boolean isValidExecution = false;

		try {
			//get the execution first
			BPMObjective execution =
				QueryExecutionHelper.findExecutionByExecutionOID(request, executionOID);
			// Uses the two-argument lookup, unlike the overload without activeTime.
			isValidExecution = isValidExecution(request, execution, activeTime);
		} catch (WBPMCommandException e) {
			if (e.getMessageCode()!=BasicCommandMessages.PERMISSION_NOT_SUFFICIENT_2) {
				if (logger.isLogging(100)) {
					logger.text(100,
						"isValidExecution(request, executionOID, activeTime)",
						"WBPMCommandException", e);
				}
			}
		}

		if (logger.isLogging(111)) {
			logger.exit(
				111,"isValidExecution(request, executionOID, activeTime)",
				isValidExecution);
		}

		return isValidExecution;
	}

	/*******************************************************************************
	 * This method is to see if an execution is valid to be shown or edited on the UI
	 *
	 * @param request       - portlet request
	 * @param execution     - execution
	 * @param activeTime    - active time in milliseconds
	 *
	 * @return boolean
	 *******************************************************************************
	 */
	public static boolean isValidExecution(
		PortletRequest request, BPMObjective execution, long activeTime) {
		if (logger.isLogging(111)) {
			logger.entry(
				111,"isValidExecution(request, execution, activeTime)");
		}

		boolean isValidExecution = false;

		if (execution!=null) {
			if (logger.isLogging(111)) {
				logger.text(111,
					"isValidExecution(request, execution, activeTime)",
					"Verify execution: " + execution.getName());
			}

			//it is valid if
			//it is not from objective
			//or if it is objective and belongs to a category
			//defined from preference
			if (execution.getObjectiveID().
					getResourceType()==BPMResourceType.OBJECTIVE) {
				//is it part of preference defined 1st level objectives
				List objectives = new ArrayList();
				// Same single-element category filter as in the overload without activeTime.
				objectives.add(execution);

				//filter by category
				objectives = ExecutionUtil.filterByCategory(objectives, request);

				//if the list contains one, then this objective is a valid one
				isValidExecution = objectives==null||objectives.size()<=0 ?
					false : true;
			} else {
				isValidExecution = true;
			}

			// The time range is checked only after the category test passes, so a filtered-out
			// objective is never tested for time.
			if (isValidExecution) {
				//check active time range to see if this execution is active
				//at the specified time
				isValidExecution = isInActiveTimeRange(execution, activeTime);
			}
		}

		if (logger.isLogging(111)) {
			logger.exit(
				111,"isValidExecution(request, execution, activeTime)", isValidExecution);
		}

		return isValidExecution;
	}

	/*******************************************************************************
	 * This method is to find the list of sub executions with the same category
	 *
	 * @param request       - portlet request
	 * @param executionOID - execution OID
	 * @param activeTime    - active time
	 * @param relation      - parent execution relation with child sub executions, Refer to BPMLinkageType
	 *
	 * @return List
	 *******************************************************************************
	 */
	public static List findSubexecutionsByExecutionOIDAndActiveTimeAndRelation(
		PortletRequest request, BPMObjectID executionOID, long activeTime, int relation) {
		if (logger.isLogging(111)) {
			logger.entry(111,"findSubexecutionsByExecutionOIDAndActiveTimeAndRelation");
		}

		List subExecutions = null;

		try {
			//get linkages by to execution OID
			subExecutions = QueryLinkageHelper.
				findLinkagesByToExecutionOID(request, relation, executionOID);

			// The variable first holds linkages and is then replaced by executions. When the query
			// returns an empty list, that empty list passes through the category filter and is
			// returned.
			if (subExecutions!=null && subExecutions.size()>0) {
				//find child executions from the list of linkages
				subExecutions =
					ExecutionUtil.findExecutionsByLinkagesAndActiveTime(
						request, subExecutions, activeTime);

				//remove the alignment from the list
				if (subExecutions!=null && subExecutions.size()>0) {
					Iterator iter = subExecutions.iterator();
					BPMObjective ex = null;
					if (logger.isLogging(111)) {
						logger.text(111,
							"findSubexecutionsByExecutionOIDAndActiveTimeAndRelation",
							"Remove alignments from subexecution list");
					}
					while (iter.hasNext()) {
						ex = (BPMObjective)iter.next();
						if (logger.isLogging(111)) {
							logger.text(111,
								"findSubexecutionsByExecutionOIDAndActiveTimeAndRelation",
								"Checking execution: " + ex.getName());
						}
						if (logger.isLogging(111)) {
							logger.text(111,
								"findSubexecutionsByExecutionOIDAndActiveTimeAndRelation",
								"Execution OID: " + ex.getObjectiveID());
						}
						// Sub executions are the ones stored in the current scorecard. Anything
						// from another scorecard is an alignment and is removed. OIDs are compared
						// by numeric value, so separate OID objects with the same value match.
						// This is the exact complement of the test in
						// findAlignmentsByExecutionOIDAndActiveTimeAndRelation.
						if (BPMDBUtil.
								oidToLong(ex.getScorecard_OID()) !=
							BPMDBUtil.oidToLong(StateBean.getState(request).
								getCurrentScorecard().getScorecardID())) {
							//remove this from the list
							if (logger.isLogging(111)) {
								logger.text(111,
									"findSubexecutionsByExecutionOIDAndActiveTimeAndRelation",
									"Removing alignment from subexecution list: " + ex.getName());
							}
							iter.remove();
						}
					}

					if (logger.isLogging(111)) {
						logger.text(111,
							"findSubexecutionsByExecutionOIDAndActiveTimeAndRelation",
							"Total number of subexecution = " + subExecutions.size());
					}
				}
			}

			//filter by category if defined from preference
			subExecutions =
				ExecutionUtil.filterByCategory(subExecutions, request);
		} catch (WBPMCommandException e) {
			if (e.getMessageCode()!=BasicCommandMessages.PERMISSION_NOT_SUFFICIENT_2) {
				if (logger.isLogging(100)) {
					logger.text(100,
						"findSubexecutionsByExecutionOIDAndActiveTimeAndRelation",
						"WBPMCommandException", e);
				}
			}
		}

		if (logger.isLogging(111)) {
			logger.exit(111,"findSubexecutionsByExecutionOIDAndActiveTimeAndRelation");
		}

		return subExecutions;
	}

	/******************************************************************************
	 * This method is to find the list of alignments with the same category
	 *
	 * @param request       - portlet request
	 * @param executionOID - execution OID
	 * @param activeTime    - active time
	 * @param relation      - parent execution relation with child sub executions, Refer to BPMLinkageType
	 *
	 * @return List
	 ******************************************************************************
	 */
	public static List findAlignmentsByExecutionOIDAndActiveTimeAndRelation(
		PortletRequest request, BPMObjectID executionOID, long activeTime, int relation) {
		if (logger.isLogging(111)) {
			logger.entry(111,"findAlignmentsByExecutionOIDAndActiveTimeAndRelation");
		}

		List alignments = null;
		BPMScorecard primaryScorecard = null;

		try {
			//get linkages by to execution OID
			alignments = QueryLinkageHelper.
				findLinkagesByToExecutionOID(request, relation, executionOID);

			if (alignments!=null && alignments.size()>0) {
				//remove the weight = 0 linkages
				Iterator iter = alignments.iterator();
				BPMCompLinkage linkage = null;
				while (iter.hasNext()) {
					linkage = (BPMCompLinkage)iter.next();
					// Zero-weight linkages are dropped before the execution lookup, so they are
					// never queried. Unlike findLinkagesByExecutionOIDAndActiveTimeAndRelation,
					// there is no ownership exception here.
					if (linkage.getWeight()==0.0) {
						iter.remove();
					}
				}

				if (alignments!=null && alignments.size()>0) {
					//now get alignment executions from the list of linkages
					alignments =
						ExecutionUtil.findExecutionsByLinkagesAndActiveTime(
							request, alignments, activeTime);

					//remove sub executions from the list
					if (alignments!=null && alignments.size()>0) {
						Iterator iter1 = alignments.iterator();
						BPMObjective ex = null;
						if (logger.isLogging(111)) {
							logger.text(111,
								"findAlignmentsByExecutionOIDAndActiveTimeAndRelation",
								"Filter subexecutions from alignments list");
						}
						while (iter1.hasNext()) {
							ex = (BPMObjective)iter1.next();
							if (logger.isLogging(111)) {
								logger.text(111,
									"findAlignmentsByExecutionOIDAndActiveTimeAndRelation",
									"Checking execution: " + ex.getName());
							}
							if (logger.isLogging(111)) {
								logger.text(111,
									"findAlignmentsByExecutionOIDAndActiveTimeAndRelation",
									"Execution OID: " + BPMDBUtil.oidToLong(ex.getObjectiveID()));
							}
							// This is the complement of the sub execution test. Executions stored
							// in the current scorecard are removed, which leaves only those from
							// other scorecards.
							if (BPMDBUtil.
									oidToLong(ex.getScorecard_OID()) ==
								BPMDBUtil.oidToLong(StateBean.getState(request).
									getCurrentScorecard().getScorecardID())) {
								//remove this from the list
								if (logger.isLogging(111)) {
									logger.text(111,
										"findAlignmentsByExecutionOIDAndActiveTimeAndRelation",
										"Removing subexecution from alignments list: " + ex.getName());
								}
								iter1.remove();
							}
						}
					}
				}
			}

			//filter by category if defined from preference
			alignments = ExecutionUtil.filterByCategory(alignments, request);
		} catch (WBPMCommandException e) {
			if (e.getMessageCode()!=BasicCommandMessages.PERMISSION_NOT_SUFFICIENT_2) {
				if (logger.isLogging(100)) {
					logger.text(100,
						"findAlignmentsByExecutionOIDAndActiveTimeAndRelation",
						"WBPMCommandException", e);
				}
			}
		}

		if (logger.isLogging(111)) {
			logger.exit(111,"findAlignmentsByExecutionOIDAndActiveTimeAndRelation");
		}

		return alignments;
	}

	/*******************************************************************************
	 * This method is to find the list of linkages with the same category
	 *
	 * @param request       - portlet request
	 * @param executionOID - execution OID
	 * @param activeTime    - active time
	 * @param relation      - parent execution relation with child sub executions, Refer to BPMLinkageType
	 *
	 * @return List
	 *******************************************************************************
	 */
	public static List findLinkagesByExecutionOIDAndActiveTimeAndRelation(
		PortletRequest request, BPMObjectID executionOID, long activeTime, int relation) {
		if (logger.isLogging(111)) {
			logger.entry(111,"findLinkagesByExecutionOIDAndActiveTimeAndRelation");
		}

		List linkages = null;
		BPMScorecard primaryScorecard = null;

		try {
			//get the target execution scorecard; this is to check if the alignment's
			//child may not be from the same scorecard
			BPMObjectID targetExecutionOwner = QueryScorecardHelper.
				findOwnerOIDByExecutionOID(request, executionOID);
			String targetExecutionOwnerOID =
				BPMDBUtil.getStringObjectID(targetExecutionOwner);
			if (logger.isLogging(111)) {
				logger.text(111,
					"findLinkagesByExecutionOIDAndActiveTimeAndRelation",
					"targetExecutionOwnerOID: " +
					BPMDBUtil.oidToLong(targetExecutionOwner));
			}

			//get linkages by to execution OID
			linkages = QueryLinkageHelper.
				findLinkagesByToExecutionOID(request, relation, executionOID);

			if (linkages!=null && linkages.size()>0) {
				//remove weight = 0 linkages unless the parent is cascaded down
				Iterator iter = linkages.iterator();
				BPMCompLinkage linkage = null;
				// Read once for the loop, which requires a current scorecard in the state bean.
				String primaryScorecardOwnerOID =
					BPMDBUtil.getStringObjectID(StateBean.
						getState(request).getCurrentScorecard().getOwner_OID());
				while (iter.hasNext()) {
					linkage = (BPMCompLinkage)iter.next();
					if (linkage.getWeight()==0.0) {
						//it is either an alignment, or a sub execution whose parent is
						//cascaded down
						//now get the child execution owner OID
						String childExecutionOwner =
							BPMDBUtil.getStringObjectID(QueryScorecardHelper.
								findScorecardByExecutionOID(request, linkage.getFrom_OID(), true).
									getOwner_OID());

						// This is the same ownership rule as in hasChildren. A zero-weight linkage
						// stays only when the target execution and the child's scorecard belong to
						// the current scorecard's owner. Every other zero-weight linkage is
						// dropped before any execution is resolved.
						if (targetExecutionOwnerOID.equalsIgnoreCase(primaryScorecardOwnerOID)
								&&
							childExecutionOwner.equalsIgnoreCase(primaryScorecardOwnerOID)) {
							//we can treat this as an alignment with weight > 0
							//if the parent is cascaded down
						} else {
							iter.remove();
						}
					}
				}

				// When every linkage was removed, the empty list is passed to the category filter
				// unchanged.
				if (linkages!=null && linkages.size()>0) {
					//now get other executions from the list of linkages
					linkages =
						ExecutionUtil.findExecutionsByLinkagesAndActiveTime(request, linkages, activeTime);
				}
			}

			//filter by category if defined from preference
			linkages = ExecutionUtil.filterByCategory(linkages, request);
		} catch (WBPMCommandException e) {
			if (e.getMessageCode()!=BasicCommandMessages.PERMISSION_NOT_SUFFICIENT_2) {
				if (logger.isLogging(100)) {
					logger.text(100,
						"findLinkagesByExecutionOIDAndActiveTimeAndRelation",
						"WBPMCommandException", e);
				}
			}
		}

		if (logger.isLogging(111)) {
			logger.exit(111,"findLinkagesByExecutionOIDAndActiveTimeAndRelation");
		}

		return linkages;
	}

	/******************************************************************************
	 * This method is to find all the initiatives by the initiative from execution OID
	 *
	 * @param request       - portlet request
	 * @param executionOID - execution OID
	 * @param activeTime    - active time
	 *
	 * @return List
	 ******************************************************************************
	 */
	public static List findInitiativesByObjectiveOIDAndActiveTime(
		PortletRequest request, BPMObjectID executionOID, long activeTime) {
		if (logger.isLogging(111)) {
			logger.entry(111,"findInitiativesByObjectiveOIDAndActiveTime");
		}

		List initiatives = null;
		try {
			//to get the initiatives by to objective OID
			//get linkages by to execution OID
			initiatives = QueryLinkageHelper.
				findLinkagesByToExecutionOID(
					request, 3, executionOID);

			// Only relation 3 linkages are used here, and no category filter is applied, unlike
			// the other find methods.
			if (initiatives!=null && initiatives.size()>0) {
				if (logger.isLogging(111)) {
					logger.text(111,
						"findInitiativesByObjectiveOIDAndActiveTime",
						"Number of initiatives found: " + initiatives.size());
				}

				//find initiatives from the list of linkages
				initiatives =
					findExecutionsByLinkagesAndActiveTime(request, initiatives, activeTime);
			}
		} catch (WBPMCommandException e) {
			if (e.getMessageCode()!=BasicCommandMessages.PERMISSION_NOT_SUFFICIENT_2) {
				if (logger.isLogging(100)) {
					logger.text(100,
						"loadChildren", "WBPMCommandException", e);
				}
			}
		}

		if (logger.isLogging(111)) {
			logger.exit(111,"findInitiativesByObjectiveOIDAndActiveTime");
		}

		return initiatives;
	}

	/******************************************************************************
	 * This method is to find the list of executions by the given linkages and active time
	 *
	 * @param request    - portlet request
	 * @param linkages   - linkages
	 * @param activeTime - active time
	 *
	 * @return List
	 ******************************************************************************
	 */
	public static List findExecutionsByLinkagesAndActiveTime(
		PortletRequest request, List linkages, long activeTime)
	throws WBPMCommandException {
		if (logger.isLogging(111)) {
			logger.entry(111,"findExecutionsByLinkagesAndActiveTime");
		}

		// Always returns a list, never null. For null or empty input the list is empty and
		// unsorted. Command exceptions from the lookup propagate to the caller.
		List executions = new ArrayList();

		if (linkages!=null && linkages.size() > 0) {
			if (logger.isLogging(111)) {
				logger.text(111,
					"findExecutionsByLinkagesAndActiveTime",
					"Number of linkages: " + linkages.size());
			}

			List executionOIDs = null;

			//construct the list of execution OIDs from the list of linkages returned
			//from above
			executionOIDs = new ArrayList();
			BPMCompLinkage linkage = null;
			for (int i=0; i<linkages.size(); i++) {
				linkage = (BPMCompLinkage)linkages.get(i);
				// One OID per linkage, in linkage order. Duplicate from OIDs are passed on as they
				// are.
				executionOIDs.add(linkage.getFrom_OID());
			}

			List list = null;
			if (executionOIDs.size() > 0) {
				if (logger.isLogging(111)) {
					logger.text(111,
						"findExecutionsByLinkagesAndActiveTime",
						"Number of executionOIDs: " + executionOIDs.size());
				}

				//get the executions
				list =
					QueryExecutionHelper.findExecutionsByExecutionOIDsAndReportTypeAndQueryTime(
						request, executionOIDs, QueryBPMObjectiveCommand.STATUS_AND_TREND,
						TimeUtil.getQueryTime(activeTime));

				if (list!=null && list.size() > 0) {
					if (logger.isLogging(111)) {
						logger.text(111,
							"findExecutionsByLinkagesAndActiveTime",
							"Number of executions found: " + list.size());
					}

					//check the active time of those executions and add the active
					//executions to the return list
					BPMObjective execution = null;
					for (int i=0; i<list.size(); i++) {
						execution = (BPMObjective)list.get(i);

						// The lookup may return null entries. Nulls and executions not active at
						// activeTime are skipped, so the result can be shorter than the linkage
						// list.
						if (execution!=null && isInActiveTimeRange(execution, activeTime)) {
							if (logger.isLogging(111)) {
								logger.text(111,
									"findExecutionsByLinkagesAndActiveTime",
									"Valid execution found: " + execution.getName());
							}
							executions.add(execution);
						}
					}
				}
			}

			//sort the list
			executions =
				BPMUtils.sortBPMObjectiveByName(executions);
		}

		if (logger.isLogging(111)) {
			logger.exit(111,
				"findExecutionsByLinkagesAndActiveTime",
				"Number of executions return: " + executions.size());
		}

		return executions;
	}

	/*******************************************************************************
	 * This method is to see if an execution is active at a give active time
	 *
	 * @param execution     - execution
	 * @param activeTime    - active time
	 *
	 * @return boolean
	 *******************************************************************************
	 */
	public static boolean isInActiveTimeRange(BPMObjective execution, long activeTime) {
		// Start is inclusive and completion is exclusive. With start 1000 and completion 2000,
		// times 1000 and 1999 are active and 2000 is not. A completion of Long.MAX_VALUE also
		// marks an open end, and this changes the result only when activeTime is itself
		// Long.MAX_VALUE. The execution must not be null; every caller here checks for null first.
		boolean isInActiveTimeRange =
			execution.getStart_Time() <= activeTime &&
			(execution.getCompletion_Time()>activeTime ||
			 execution.getCompletion_Time()==Long.MAX_VALUE) ? true : false;

		return isInActiveTimeRange;
	}

	/******************************************************************************
	 * This method is to see if the specified execution is a sub table element of current
	 * execution.
	 *
	 * @param request       - portlet request
	 * @param childObjectiveOID - execution OID
	 *
	 * @return boolean
	 ******************************************************************************
	 */
	public static boolean isSubexecution(
		PortletRequest request, BPMObjectID childObjectiveOID) throws WBPMCommandException {
		// Command exceptions propagate to the caller, unlike most checks in this class. A current
		// scorecard must be set in the state bean, and the linkage query result is iterated
		// without a null check. Owner and scorecard ids are compared with case-sensitive equals,
		// while hasChildren compares owners ignoring case.
		if (logger.isLogging(111)) {
			logger.entry(111,"isSubexecution");
		}

		boolean isSubexecution = false;

		String currentOwnerOID =
			BPMDBUtil.getStringObjectID(StateBean.
				getState(request).getCurrentScorecard().getOwner_OID());
		String currentScorecardOID =
			BPMDBUtil.getStringObjectID(StateBean.
				getState(request).getCurrentScorecard().getScorecardID());
		int linkageType = 1;
		// Linkage type 1 is used by default, and type 2 when the child is OBJECTIVEINITIATIVE.
		if (childObjectiveOID.getResourceType()==BPMResourceType.OBJECTIVEINITIATIVE) {
			linkageType = 2;
		}

		//find the linkages from this child objective
		List linkages = QueryLinkageHelper.
			findLinkagesByFromExecutionOID(request, linkageType, childObjectiveOID);
		BPMScorecard parentScorecard;
		for (int i=0; i<linkages.size(); i++) {
			BPMCompLinkage linkage = (BPMCompLinkage)linkages.get(i);
			parentScorecard = QueryScorecardHelper.
				findScorecardByExecutionOID(request, linkage.getTo_OID(), true);
			String parentOwnerOID =
				BPMDBUtil.getStringObjectID(parentScorecard.getOwner_OID());
			String parentScorecardOID =
				BPMDBUtil.getStringObjectID(parentScorecard.getScorecardID());
			//the parent scorecard must be the current scorecard with the same owner
			//for a sub execution
			if (currentOwnerOID.equals(parentOwnerOID) &&
				currentScorecardOID.equals(parentScorecardOID)) {
				isSubexecution = true;
				break;
			}
		}

		if (logger.isLogging(111)) {
			logger.exit(111,"isSubexecution");
		}

		return isSubexecution;
	}

	/*******************************************************************************
	 * This method is to see if the logon user owns the execution
	 *
	 * @param request           - portlet request
	 * @param executionOID - execution OID
	 *
	 * @return boolean
	 *******************************************************************************
	 */
	public static boolean isExecutionOwner(
		PortletRequest request, BPMObjectID executionOID) {
		if (logger.isLogging(111)) {
			logger.entry(111,"isExecutionOwner");
		}

		boolean isExecutionOwner = false;

		//get the logon user OID
		BPMObjectID userOID = QueryUserHelper.findCurrentUserID(request);

		BPMObjectID objectiveOwnerOID = null;
		try {
			objectiveOwnerOID = QueryScorecardHelper.
				findOwnerOIDByExecutionOID(request, executionOID, true);
		} catch (WBPMCommandException e) {
			// Any command exception, permission failures included, is logged and leaves the result
			// false.
			if (logger.isLogging(100)) {
				logger.text(100,
					"isExecutionOwner", "WBPMCommandException", e);
			}
		}

		if (objectiveOwnerOID != null) {
			// The user and owner are compared as numeric OID values, not as strings.
			isExecutionOwner =
				(BPMDBUtil.oidToLong(userOID) ==
				 BPMDBUtil.oidToLong(objectiveOwnerOID));
		}

		if (logger.isLogging(111)) {
			logger.exit(111,"isExecutionOwner");
		}

		return isExecutionOwner;
	}

	/*******************************************************************************
	 * This method is to see if the execution category is valid
	 *
	 * @param request           - portlet request
	 * @param categoryOIDString - category OID string
	 *
	 * @return boolean
	 *******************************************************************************
	 */
	public static boolean isCategoryValid(String categoryOIDString, PortletRequest request) {
		if (logger.isLogging(111)) {
			logger.entry(111,"isCategoryValid", "categoryOIDString = " + categoryOIDString);
		}

		boolean isCategoryValid = false;

		// A category whose resolved name equals ALL counts as invalid, so selecting it never
		// filters.
		if (!ExecutionCategoryUtil.getCategoryName(categoryOIDString, request).
			equals(ScorecardConstants.ALL)) {
			isCategoryValid = true;
		}

		if (logger.isLogging(111)) {
			logger.exit(111,"isCategoryValid");
		}

		return isCategoryValid;
	}

	/*******************************************************************************
	 * This method is to filter objectives by category
	 *
	 * @param bpmExecutions - list of executions
	 * @param request       - portlet request
	 *
	 * @return List
	 *******************************************************************************
	 */
	public static List filterByCategory(List bpmExecutions, PortletRequest request) {
		if (logger.isLogging(111)) {
			logger.entry(111,"filterByCategory");
		}

		// A null or empty input is returned as it is. Any list is also returned unchanged when no
		// category or ALL is selected.
		List filteredBPMExecutions = bpmExecutions;

		if (bpmExecutions!=null && bpmExecutions.size() > 0) {
			if (logger.isLogging(111)) {
				logger.text(111,
					"filterByCategory",
					"Number of executions before filtering by category: " +
					bpmExecutions.size());
			}

			//first get the selected category OID from state bean
			StateBean state = StateBean.getState(request);
			String categoryOIDString = state.getSelectedCategoryOidString();
			if (logger.isLogging(111)) {
				logger.text(111,"filterByCategory", "categoryOIDString: " + categoryOIDString);
			}

			boolean filterByCategory = false;
			if (categoryOIDString!=null && !categoryOIDString.equals(ScorecardConstants.ALL)) {
				filterByCategory = ExecutionUtil.isCategoryValid(categoryOIDString, request);
				// An invalid selected category is removed from the state bean, so later calls stop
				// filtering by it. This call then returns the list unfiltered.
				if (!filterByCategory) {
					//remove this from state
					state.removeSelectedCategoryOidString();
				}
			}

			if (filterByCategory) {
				// The selected category string must parse as a long. It is turned into an OID of
				// type EXECUTIONCATEGORY.
				BPMObjectID categoryOID =
					BPMDBUtil.longToOid(BPMResourceType.EXECUTIONCATEGORY, Long.valueOf(categoryOIDString));

				//since this is filtering executions by category, the given execution
				//list will not include anything other than alignments
				try {
					// On a command exception, filteredBPMExecutions keeps the original list, so
					// the caller gets it unfiltered.
					filteredBPMExecutions = QueryExecutionHelper.filterByCategory(
						bpmExecutions, categoryOID, ScorecardConstants.ALIGNMENTS, request);

					if (filteredBPMExecutions!=null) {
						if (logger.isLogging(111)) {
							logger.text(111,
								"filterByCategory",
								"Number of executions after filtering by category: " +
								filteredBPMExecutions.size());
						}
					}
				} catch (WBPMCommandException e) {
					if (logger.isLogging(100)) {
						logger.text(100, "filterByCategory", "WBPMCommandException", e);
					}
				}
			}
		}

		if (logger.isLogging(111)) {
			logger.exit(111,"filterByCategory");
		}

		return filteredBPMExecutions;
	}

	/*******************************************************************************
	 * This method is to filter out active other initiatives for specific active time
	 *
	 * @param otherInitiativeLinkages - list of linkages that are otherInitiatives for this execution
	 * @param activeTime              - active time to search for
	 * @param request                 - portlet request
	 *
	 * @return List
	 *******************************************************************************
	 */
	public static List getActiveOtherInitiatives(
		List otherInitiativeLinkages, long activeTime, PortletRequest request) {
		if (logger.isLogging(111)) {
			logger.entry(111,"getActiveOtherInitiatives");
		}

		List activeOtherInitiatives = new ArrayList();

		if (otherInitiativeLinkages!=null && otherInitiativeLinkages.size() > 0) {
			BPMObjective initiative = null;
			BPMCompLinkage link = null;
			for (int i=0; i<otherInitiativeLinkages.size(); i++) {
				// Reset on each pass so that a failed lookup cannot add the previous initiative a
				// second time.
				initiative = null;
				link = (BPMCompLinkage)otherInitiativeLinkages.get(i);
				try {
					// Each linkage is resolved on its own. A failure skips that initiative and the
					// loop goes on with the rest. Permission failures are skipped without logging.
					initiative = QueryExecutionHelper.
						findExecutionByExecutionOIDAndReportTypeAndQueryTime(
							request, link.getFrom_OID(), QueryBPMObjectiveCommand.STATUS_AND_TREND,
							TimeUtil.getQueryTime(activeTime));
				} catch (WBPMCommandException e) {
					if (e.getMessageCode()!=BasicCommandMessages.PERMISSION_NOT_SUFFICIENT_2) {
						if (logger.isLogging(100)) {
							logger.text(100,
								"loadChildren", "WBPMCommandException", e);
						}
					}
				}

				if (initiative!=null && isInActiveTimeRange(initiative, activeTime)) {
					activeOtherInitiatives.add(initiative);
				}
			}
		}
		if (logger.isLogging(111)) {
			logger.exit(111,"getActiveOtherInitiatives");
		}
		return activeOtherInitiatives;
	}

	/*******************************************************************************
	 * This method is to filter out active shared initiatives for specific active time
	 *
	 * @param sharedInitiatives - list of shared initiatives of this execution
	 * @param activeTime        - active time to search for
	 * @param request           - portlet request
	 *
	 * @return List
	 *******************************************************************************
	 */
	public static List getActiveSharedInitiatives(
			List sharedInitiatives, long activeTime, PortletRequest request) {
		if (logger.isLogging(111)) {
			logger.entry(111,"getActiveSharedInitiatives");
		}
		List activeSharedInitiatives = new ArrayList();

		if (sharedInitiatives!=null && sharedInitiatives.size() > 0) {
			BPMObjective initiative = null;
			BPMExecutionShare link = null;
			for (int i=0; i<sharedInitiatives.size(); i++) {
				// Reset on each pass, as in getActiveOtherInitiatives, so that a failed lookup
				// leaves nothing to add.
				initiative = null;
				link = (BPMExecutionShare)sharedInitiatives.get(i);
				try {
					// Shares are resolved through their execution OID rather than a from OID, and
					// the lookup gets the extra true flag.
					initiative = QueryExecutionHelper.
						findExecutionByExecutionOIDAndReportTypeAndQueryTime(
							request, link.getExecution_OID(), QueryBPMObjectiveCommand.STATUS_AND_TREND,
							TimeUtil.getQueryTime(activeTime), true);
				} catch (WBPMCommandException e) {
					if (e.getMessageCode()!=BasicCommandMessages.PERMISSION_NOT_SUFFICIENT_2) {
						if (logger.isLogging(100)) {
							logger.text(100,
								"loadChildren", "WBPMCommandException", e);
						}
					}
				}

				if (initiative!=null && isInActiveTimeRange(initiative, activeTime)) {
					activeSharedInitiatives.add(initiative);
				}
			}
		}
		if (logger.isLogging(111)) {
			logger.exit(111,"getActiveSharedInitiatives");
		}
		return activeSharedInitiatives;
	}
}
