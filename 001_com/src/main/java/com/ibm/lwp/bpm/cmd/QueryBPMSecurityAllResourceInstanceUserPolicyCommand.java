/*
 * Collects, for one security resource, every user policy that applies to it and flags which ones
 * are in effect. toExecute gathers the resource's own instance policies first, then those of its
 * parent scorecard when the resource is an objective or objective initiative, then the type-level
 * policies for its resource type and, for objectives, for the scorecard type as well. Each
 * candidate is checked by isOverride against the shared _policyList built so far, so the order of
 * these calls sets precedence. A later candidate that matches an earlier entry's action set and
 * user displaces it only when it denies what that entry grants and that entry is still in effect.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.base.datastore.BPMResource;
import com.ibm.lwp.bpm.base.util.BPMUtils;
import com.ibm.lwp.bpm.base.util.ScorecardUtils;
import com.ibm.lwp.bpm.cmd.comp.security.BPMPolicyWrapper;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.lwp.bpm.objects.BPMResourceInstanceUserPolicy;
import com.ibm.lwp.bpm.objects.BPMResourceUserPolicy;
import com.ibm.lwp.bpm.objects.BPMScorecard;
import com.ibm.lwp.bpm.security.WACResource;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.List;

public class QueryBPMSecurityAllResourceInstanceUserPolicyCommand extends
		AbstractModifyBaseCommand {

	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, © Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or "
			+ "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private static final Logger trcLog = LogManager.getLogManager().getLogger(
			QueryBPMSecurityAllResourceInstanceUserPolicyCommand.class);

	/**
	 * Used both as the inherited flag and as the in-effect flag passed to BPMPolicyWrapper.
	 */
	private static final boolean IN_EFFECT = true;

	private static final boolean NOT_IN_EFFECT = false;

	/**
	 * Stays null until toExecute runs, is rebuilt on each run, and is cleared again by reset;
	 * every element is a BPMPolicyWrapper.
	 */
	private List _policyList = null;

	/**
	 * Set to true by toExecute when at least one wrapper was collected; cleared only by reset.
	 */
	private boolean _resultExist = false;

	// parameters

	WACResource _resource = null;

	protected void internalExecute() throws DataBackendException,
			ConcurrentModificationException, WBPMCommandException {

		String methodName = "internalExecute()";
		Object args[] = { "Resource_OID", _resource };
		if (trcLog.isLogging(110)) {
			trcLog.entry(110, methodName, args);
		}

		// If toExecute throws, the status assignment below is skipped.
		toExecute();

		commandStatus = 1;

		if (trcLog.isLogging(110)) {
			trcLog.exit(110, methodName);
		}

	}

	/**
	 * Calling this has a side effect: when the resource is missing, "resource" is recorded through
	 * addMissingParameter.
	 */
	public boolean isReadyToCallExecute() {
		return !existMissingParameters() && !existInvalidParameters();
	}

	private boolean existInvalidParameters() {
		return false;
	}

	private boolean existMissingParameters() {
		boolean missingParameters = false;

		if (_resource == null) {
			missingParameters = true;
			addMissingParameter("resource");
		}

		return missingParameters;
	}

	private void toExecute() throws DataBackendException,
			ConcurrentModificationException, WBPMCommandException {
		final String methodName = "toExecute";
		if (trcLog.isLogging(110)) {
			trcLog.entry(110, methodName);
		}

		// A fresh list per run keeps a repeated execute from stacking results on an earlier run's
		// list.
		_policyList = new ArrayList();
		// The resource's own instance policies go in first and are flagged as not inherited; every
		// one of them is added, and duplicates within the set are added but flagged not in effect.
		appendUniqueRIUP(_resource, _policyList, NOT_IN_EFFECT);
		// 1) Get inherited policies of the resource instance's parent resource
		// instance
		//    Ex: For an Objective, its parent BPMResourceInstance is the
		//        BPMScorecard.
		WACResource parent = getParent(_resource);
		// getParent returns null for any type other than objective or objective initiative, so
		// other resources skip this step.
		if (parent != null)
			appendUniqueRIUP(parent, _policyList, IN_EFFECT);
		// 2) Get inherited rups for the resource instance's resource type
		BPMResourceType cardRT;
		cardRT = _resource.getResourceType();
		// Type-level policies are added only when isOverride accepts them, so they cannot re-add a
		// user and action set pair already covered above unless they deny what it grants.
		appendUniqueRUP(cardRT, _policyList, IN_EFFECT);
		// 3) For objectives, also get inherited rups for the scorecard
		// resource type
		if (cardRT == BPMResourceType.OBJECTIVE
				|| cardRT == BPMResourceType.OBJECTIVEINITIATIVE) {
			 // An objective's type-level rules alone are not enough; the scorecard type's policies
			 // are checked last and therefore have the lowest precedence.
			 cardRT = BPMResourceType.SCORECARD;
			 appendUniqueRUP(cardRT, _policyList, IN_EFFECT);
		}

		if (_policyList != null && _policyList.size() > 0)
			_resultExist = true;

		if (trcLog.isLogging(110)) {
			trcLog.exit(110, methodName);
		}
	}

	/**
	 * Loads the scorecard as the command's current user through QueryBPMScorecardCommand by object
	 * ID; the result is whatever that command returns, which is not checked here.
	 */
	private BPMScorecard findScorecardByID(BPMObjectID scorecardOID)
			throws WBPMCommandException {
		String methodName = "findScorecardByID";
		Object args[] = { scorecardOID };
		if (trcLog.isLogging(111)) {
			trcLog.entry(111, methodName, args);
		}

		final QueryBPMScorecardCommand command = new QueryBPMScorecardCommand();
		command.setUser(getUser());
		command.setMode(QueryBPMScorecardCommand.FIND_MODE_OBJECTID);
		command.setObjectID(scorecardOID);
		command.execute();
		final BPMScorecard scorecard = command.getScorecard();
		if (trcLog.isLogging(111)) {
			trcLog.exit(111, methodName + " result:" + scorecard);
		}
		return scorecard;

	}

	/**
	 * Only objectives and objective initiatives have a parent here, their scorecard, looked up
	 * from the objective's scorecard OID; a null resource or any other type yields null.
	 */
	private WACResource getParent(WACResource resource)
			throws WBPMCommandException {
		BPMScorecard connector = null;
		if (null != resource) {
			BPMResourceType type = resource.getResourceType();
			if (type == BPMResourceType.OBJECTIVE
					|| type == BPMResourceType.OBJECTIVEINITIATIVE) {
				// The cast holds because the type check above limits this branch to objective
				// types.
				BPMObjective obj = (BPMObjective) _resource;
				connector = findScorecardByID(obj.getScorecard_OID());
			}
		}
		return connector;
	}

	/**
	 * Unlike appendUniqueRIUP, a candidate that isOverride rejects is dropped entirely rather than
	 * kept as not in effect, and every wrapper added here is flagged in effect.
	 */
	private void appendUniqueRUP(BPMResourceType resourceType, List policyList,
			boolean inherited) throws WBPMCommandException {
		String methodName = "appendUniqueRUP";

		BPMResourceUserPolicy available = null;
		List allResourceUserPolicyList = getAllResourceUserPolicies(resourceType);

		if (trcLog.isLogging(111)) {
			for (int i = 0; i < allResourceUserPolicyList.size(); i++) {
				available = (BPMResourceUserPolicy) allResourceUserPolicyList
						.get(i);
				trcLog.text(111, methodName, "===>>> Found RUP, policyID:"
						+ BPMUtils.getBPMObjectIdLong(available.getObjectID())
						+ " type:" + available.getResource_Type()
						+ " actionSetOID:"
						+ BPMUtils.getBPMObjectIdLong(available
								.getAction_Set_OID()) + " userID:"
						+ available.getUser_ID() + " operation:"
						+ available.getOperation());
			}
		}

		if (allResourceUserPolicyList != null) {
			for (int i = 0; i < allResourceUserPolicyList.size(); i++) {
				available = (BPMResourceUserPolicy) allResourceUserPolicyList
						.get(i);
				// isOverride may also flip an earlier RIUP to not in effect or remove an earlier
				// RUP from the list before this candidate is added.
				if (isOverride(available, _policyList)) {
					BPMPolicyWrapper wrapper = new BPMPolicyWrapper(available,
							BPMResourceType.RESOURCEUSERPOLICY, inherited,
							IN_EFFECT);
					policyList.add(wrapper);
				}
			}
		}

	}

	/**
	 * Every instance policy of the resource is added; isOverride only decides whether its wrapper
	 * is flagged in effect. A null result from the lookup adds nothing.
	 */
	private void appendUniqueRIUP(final WACResource resource, List policyList,
			boolean inherited) throws WBPMCommandException {
		String methodName = "appendUniqueRIUP";

		BPMResourceInstanceUserPolicy available = null;
		List allResourceInstanceUserPolicyList = getAllResourceInstanceUserPolicies(
				resource.getResourceType(), resource.getObjectID());

		if (trcLog.isLogging(111) && allResourceInstanceUserPolicyList != null) {
			for (int i = 0; i < allResourceInstanceUserPolicyList.size(); i++) {
				available = (BPMResourceInstanceUserPolicy) allResourceInstanceUserPolicyList
						.get(i);
				trcLog.text(111, methodName, "===>>> Found RIUP, policyID:"
						+ BPMUtils.getBPMObjectIdLong(available.getObjectID())
						+ " resourceOID:" + available.getResource_OID()
						+ " type:" + available.getResource_Type()
						+ " actionSetOID:"
						+ BPMUtils.getBPMObjectIdLong(available
								.getAction_Set_OID()) + " userID:"
						+ available.getUser_ID() + " operation:"
						+ available.getOperation());
			}
		}

		if (allResourceInstanceUserPolicyList != null) {
			for (int i = 0; i < allResourceInstanceUserPolicyList.size(); i++) {
				available = (BPMResourceInstanceUserPolicy) allResourceInstanceUserPolicyList
						.get(i);
				// In effect when no earlier entry has the same action set and user, or when this
				// policy is a deny that displaced an earlier granting entry.
				if (isOverride(available, _policyList)) {
					BPMPolicyWrapper wrapper = new BPMPolicyWrapper(available,
							BPMResourceType.RESOURCEINSTANCEUSERPOLICY,
							inherited, IN_EFFECT);
					policyList.add(wrapper);
				} else {
					// For example, two grants for action set A and user U: the first has no match
					// and is in effect; the second matches the first, cannot override a grant with
					// a grant, and is kept here as not in effect.
					BPMPolicyWrapper wrapper = new BPMPolicyWrapper(available,
							BPMResourceType.RESOURCEINSTANCEUSERPOLICY,
							inherited, NOT_IN_EFFECT);
					policyList.add(wrapper);
				}
			}
		}

		if (trcLog.isLogging(111)) {
			trcLog.text(111, methodName,
					"Resource Instance User Policy resource:"
							+ allResourceInstanceUserPolicyList);
		}
	}

	private String getResourceNameFromPolicy(final BPMPolicyWrapper policy)
			throws WBPMCommandException {
		String resourceName = null;
		BPMObjectID resourceOID = null;
		BPMResourceType resourceType = null;

		resourceType = policy.getResource_Type();

		resourceOID = policy.getPolicy().getObjectID();
		resourceName = getNameFromResourceOID(resourceOID);

		return resourceName;
	}

	private String getNameFromResourceOID(BPMObjectID resourceOID)
			throws WBPMCommandException {
		String result = null;
		BPMObjectID resOID = null;

		BPMResourceType resourceType = resourceOID.getResourceType();
		if (resourceType == BPMResourceType.SCORECARD) {
			// use scorecard owner name for display name
			BPMScorecard scorecard = ScorecardUtils
					.findScorecardByScorecardOID(getUser(), resourceOID);
			resOID = scorecard.getOwner_OID();
			result = BPMUtils.getOwnerNameFromPrincipal(resOID);
		}

		else if (resourceType == BPMResourceType.OBJECTIVE
				|| resourceType == BPMResourceType.OBJECTIVEINITIATIVE) {
			BPMObjective ocard = BPMUtils.findObjectiveByID(getUser(),
					resourceOID);
			result = ocard.getName();
		} else {
			result = "id:" + resourceOID.toString();
		}

		// the computed name is not handed back to the caller
		return null;
	}

	/**
	 * Returns true when the candidate should be treated as in effect. If no collected wrapper has
	 * the same action set and user, the result stays true. A match makes it false, unless the
	 * matched entry grants, the candidate denies, and the entry is still in effect. In that case
	 * an RIUP entry is flipped to not in effect and an RUP entry is removed, and true is returned
	 * at once. Example: an in-effect RIUP grant for A and U, then a scorecard RUP deny for A and
	 * U, leaves the RIUP not in effect and lets the RUP in.
	 */
	private static boolean isOverride(BPMResource policy,
			final List policyList) {
		boolean result = true;

		BPMObjectID actionSetOID = QueryBPMSecurityAllResourceInstanceUserPolicyCommand
				.getActionSetOIDFromPolicy(policy);
		BPMObjectID userOID = QueryBPMSecurityAllResourceInstanceUserPolicyCommand
				.getUserOIDFromPolicy(policy);
		// does this policy have an operation grant
		boolean grant = QueryBPMSecurityAllResourceInstanceUserPolicyCommand
				.isOperationGrantFromPolicy(policy);
		BPMResourceType type = policy.getObjectID().getResourceType();

		if (policyList != null) {
			// walk the collected policies from the last one backwards
			for (int j = policyList.size()-1; j >= 0; j--) {
				// Scanning from the end visits the most recently added entries first, so the
				// newest matching grant is the one displaced.
				BPMPolicyWrapper part = (BPMPolicyWrapper) policyList.get(j);

				BPMObjectID aSetOID = QueryBPMSecurityAllResourceInstanceUserPolicyCommand
						.getActionSetOIDFromPolicyWrapper(part);
				BPMObjectID uOID = QueryBPMSecurityAllResourceInstanceUserPolicyCommand
						.getUserOIDFromPolicyWrapper(part);
				boolean oGrant = QueryBPMSecurityAllResourceInstanceUserPolicyCommand
						.isOperationGrantFromPolicyWrapper(part);
				boolean inEffect = part.is_inEffect();

				// A match that cannot be overridden does not stop the scan; an earlier matching
				// entry may still be an in-effect grant that this deny overrides.
				if (aSetOID.equals(actionSetOID) && uOID.equals(userOID)) {
					result = false;

					if (oGrant && !grant && inEffect) {
						if (part.getResource_Type() == BPMResourceType.RESOURCEINSTANCEUSERPOLICY) {
							part.setInEffect(NOT_IN_EFFECT);
							if (trcLog.isLogging(111))
								trcLog.text(
										111,
										"isDuplicateActionSet",
										"--->>> set in effect = false for RIUP "
												+ policyInfo(part
														.getPolicy())
												+ " actionSetOID:"
												+ BPMUtils
														.getBPMObjectIdLong(aSetOID)
												+ " userID:"
												+ BPMUtils
														.getBPMObjectIdLong(uOID)
												+ " grant:" + oGrant);

						} else {
							// Removing by index is safe here because the method returns
							// immediately afterward.
							policyList.remove(j);
							if (trcLog.isLogging(111))
								trcLog.text(
										111,
										"isDuplicateActionSet",
										"--->>> remove "
												+ policyInfo(part
														.getPolicy())
												+ " actionSetOID:"
												+ BPMUtils
														.getBPMObjectIdLong(aSetOID)
												+ " userID:"
												+ BPMUtils
														.getBPMObjectIdLong(uOID)
												+ " grant:" + oGrant);

						}
						return true;
					}
					if (trcLog.isLogging(111))
						trcLog.text(
								111,
								"isDuplicateActionSet",
								"--->>> no change for "
										+ policyInfo(policy)
										+ " actionSetOID:"
										+ BPMUtils
												.getBPMObjectIdLong(actionSetOID)
										+ " userID:"
										+ BPMUtils
												.getBPMObjectIdLong(userOID)
										+ " grant:" + grant);
				}
			}
		}
		if (trcLog.isLogging(111))
			trcLog.text(111, "isDuplicateActionSet",
					"--->>> uniqueCandidate:" + result + " "
							+ policyInfo(policy)
							+ " actionSetOID:"
							+ BPMUtils.getBPMObjectIdLong(actionSetOID)
							+ " userID:" + BPMUtils.getBPMObjectIdLong(userOID));
		return result;
	}

	/**
	 * Builds a log description for RIUP and RUP policies; any other policy type yields null.
	 */
	private static String policyInfo(BPMResource policy) {
		String result = null;
		BPMObjectID policyOID = policy.getObjectID();
		BPMResourceType type = policyOID.getResourceType();

		if (type == BPMResourceType.RESOURCEINSTANCEUSERPOLICY) {
			result = "policyID:"
					+ BPMUtils.getBPMObjectIdLong(policyOID)
					+ " resourceOID:"
					+ BPMUtils
							.getBPMObjectIdLong(((BPMResourceInstanceUserPolicy) policy)
									.getResource_OID()) + " type:"
					+ ((BPMResourceInstanceUserPolicy) policy).getResource_Type();
		} else if (type == BPMResourceType.RESOURCEUSERPOLICY) {
			result = "policyID:"
					+ BPMUtils.getBPMObjectIdLong(policyOID)
					+ " type:"
					+ ((BPMResourceUserPolicy) policy).getResource_Type();
		}

		return result;
	}

	private static BPMObjectID getResourceOIDFromPolicyWrapper(
			BPMPolicyWrapper policy) {
		return getResourceOIDFromPolicy(policy.getPolicy());
	}

	private static BPMObjectID getResourceOIDFromPolicy(BPMResource policy) {
		BPMResourceType type = policy.getObjectID().getResourceType();
		BPMObjectID rid = null;
		if (type == BPMResourceType.RESOURCEINSTANCEUSERPOLICY) {
			rid = ((BPMResourceInstanceUserPolicy) policy).getResource_OID();
		}
		return rid;

	}

	private static BPMResourceType getResourceTypeFromPolicyWrapper(
			BPMPolicyWrapper policy) {
		return getResourceTypeFromPolicy(policy.getPolicy());
	}

	private static BPMResourceType getResourceTypeFromPolicy(BPMResource policy) {
		BPMResourceType type = null;
		BPMResourceType resourceType = policy.getObjectID().getResourceType();
		if (resourceType == BPMResourceType.RESOURCEINSTANCEUSERPOLICY) {
			type = ((BPMResourceInstanceUserPolicy) policy).getResource_OID()
					.getResourceType();
		} else if (resourceType == BPMResourceType.RESOURCEUSERPOLICY) {
			type = ((BPMResourceUserPolicy) policy).getResource_Type();
		}
		return type;

	}

	private static BPMObjectID getActionSetOIDFromPolicyWrapper(
			BPMPolicyWrapper policy) {
		return getActionSetOIDFromPolicy(policy.getPolicy());
	}

	/**
	 * The action set OID is read from whichever policy class the policy's object ID type names;
	 * any other type gives null.
	 */
	private static BPMObjectID getActionSetOIDFromPolicy(BPMResource policy) {
		BPMObjectID asOID = null;
		BPMResourceType type = policy.getObjectID().getResourceType();
		if (type == BPMResourceType.RESOURCEINSTANCEUSERPOLICY) {
			asOID = ((BPMResourceInstanceUserPolicy) policy)
					.getAction_Set_OID();
		} else if (type == BPMResourceType.RESOURCEUSERPOLICY) {
			asOID = ((BPMResourceUserPolicy) policy).getAction_Set_OID();
		}
		return asOID;

	}

	private static BPMObjectID getUserOIDFromPolicyWrapper(
			BPMPolicyWrapper policy) {
		return getUserOIDFromPolicy(policy.getPolicy());
	}

	/**
	 * The user OID is read the same way as the action set OID, keyed on the policy's object ID
	 * type; other types give null.
	 */
	private static BPMObjectID getUserOIDFromPolicy(BPMResource policy) {
		BPMObjectID uOID = null;
		BPMResourceType type = policy.getObjectID().getResourceType();

		if (type == BPMResourceType.RESOURCEINSTANCEUSERPOLICY) {
			uOID = ((BPMResourceInstanceUserPolicy) policy).getUser_ID();
		} else if (type == BPMResourceType.RESOURCEUSERPOLICY) {
			uOID = ((BPMResourceUserPolicy) policy).getUser_ID();
		}

		return uOID;
	}

	private static boolean isOperationGrantFromPolicyWrapper(
			BPMPolicyWrapper policy) {
		return isOperationGrantFromPolicy(policy.getPolicy());
	}

	/**
	 * Any policy type other than RIUP or RUP counts as not a grant.
	 */
	private static boolean isOperationGrantFromPolicy(BPMResource policy) {
		boolean grant = false;
		BPMResourceType resourceType = policy.getObjectID().getResourceType();

		// operation 1 means grant
		if (resourceType == BPMResourceType.RESOURCEINSTANCEUSERPOLICY) {
			if (((BPMResourceInstanceUserPolicy) policy).getOperation() == BPMResourceInstanceUserPolicy.OPERATION_GRANT) {
				grant = true;
			}
		} else if (resourceType == BPMResourceType.RESOURCEUSERPOLICY) {
			if (((BPMResourceUserPolicy) policy).getOperation() == BPMResourceUserPolicy.OPERATION_GRANT) {
				grant = true;
			}
		}

		return grant;
	}

	private void accessControl(BPMResourceInstanceUserPolicy resourceUserPolicy)
			throws WBPMCommandException {
		// no access checks are performed
	}

	/**
	 * Fetches every resource user policy with FIND_MODE_ALL and keeps those whose resource type
	 * equals the given one. It returns an empty list, never null, for a null type or an empty
	 * query result.
	 */
	private List getAllResourceUserPolicies(BPMResourceType resourceType)
			throws WBPMCommandException {
		final String methodName = "getAllResourceUserPolicies";
		Object[] args = {};
		List thisResourceUserPolicyList = null;

		thisResourceUserPolicyList = new ArrayList();
		if (resourceType != null) {

			final QueryBPMSecurityResourceUserPolicyCommand cmd = new QueryBPMSecurityResourceUserPolicyCommand();

			// Resetting before setting the mode keeps the helper command free of leftover
			// parameters.
			cmd.reset();
			cmd.setMode(QueryBPMSecurityResourceUserPolicyCommand.FIND_MODE_ALL);
			cmd.execute();
			List rup_list = cmd.getResourceUserPolicyList();
			BPMResourceUserPolicy bps;
			if (rup_list != null) {
				// get all
				for (int i = 0; i < rup_list.size(); i++) {
					bps = (BPMResourceUserPolicy) rup_list.get(i);
					// select by resource_type
					if (resourceType.equals(bps.getResource_Type())) {
						thisResourceUserPolicyList.add(bps);
					}
				}

			}
		}
		return thisResourceUserPolicyList;
	}

	/**
	 * Queries instance policies narrowed to one resource type and OID. If either argument is null,
	 * no query runs and null is returned, which callers treat as no policies.
	 */
	private List getAllResourceInstanceUserPolicies(
			BPMResourceType resourceType, BPMObjectID resourceOID)
			throws WBPMCommandException {
		final String methodName = "getAllResourceInstanceUserPolicies";
		Object[] args = {};
		List thisResourceInstanceUserPolicyList = null;

		// QueryResourceInstanceUserPolicyCommand : limit by type and id
		// (resource_oid)
		if (resourceType != null && resourceOID != null) {

			final QueryBPMSecurityResourceInstanceUserPolicyCommand qruipCmd = new QueryBPMSecurityResourceInstanceUserPolicyCommand();

			qruipCmd.reset();
			qruipCmd.setMode(QueryBPMSecurityResourceInstanceUserPolicyCommand.FIND_MODE_RESOURCETYPE_AND_RESOURCEOID);
			qruipCmd.setResource_Type(resourceType);
			qruipCmd.setResource_OID(resourceOID);
			qruipCmd.execute();

			thisResourceInstanceUserPolicyList = qruipCmd
					.getResourceInstanceUserPolicyList();
		}
		// May also be null if the query command itself returns no list.
		return thisResourceInstanceUserPolicyList;

	}

	// -- Setter and Getter Methods ----------------------------------------

	public void setResource(WACResource resource) {
		// Required before execution; isReadyToCallExecute reports it as missing while it is null.
		_resource = resource;
	}

	/**
	 * False until a run collects at least one wrapper, and false again after reset.
	 */
	public boolean resultExist() {
		return _resultExist;
	}

	/**
	 * Null before the first run and after reset; otherwise the live list built by toExecute, with
	 * the in-effect flags set by isOverride.
	 */
	public List getPolicyList() {
		return _policyList;
	}

	/**
	 * Clears the resource too, so a reused command needs setResource again before it is ready to
	 * execute.
	 */
	public void reset() {
		super.reset();
		_resultExist = false;
		_policyList = null;
		_resource = null;
	}

}
