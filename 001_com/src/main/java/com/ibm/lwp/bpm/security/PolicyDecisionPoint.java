package com.ibm.lwp.bpm.security;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.base.util.BPMDBUtil;
import com.ibm.lwp.bpm.cmd.BasicCommandMessages;
import com.ibm.lwp.bpm.cmd.QueryBPMPrincipalCommand;
import com.ibm.lwp.bpm.cmd.QueryBPMSecurityActionSetCommand;
import com.ibm.lwp.bpm.cmd.QueryBPMSecurityResourceInstanceUserPolicyCommand;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.objects.BPMActionSet;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.lwp.bpm.objects.BPMPrincipal;
import com.ibm.lwp.bpm.objects.BPMResourceInstanceUserPolicy;
import com.ibm.lwp.bpm.objects.BPMScorecard;
import com.ibm.lwp.bpm.security.impl.ACLCacheManager;
import com.ibm.lwp.bpm.security.policy.ResourceInstanceUserPolicy;
import com.ibm.lwp.bpm.security.policy.ResourceUserPolicy;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 
 * Policy decision point provides an API which receives authorization related
 * requests and makes authorization decisions which are returned to the
 * requester.
 * 
 */
public class PolicyDecisionPoint {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-S28, \u00a9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	public static final String DELEGATOR = "DELEGATOR"; //$NON-NLS-1$

	private static final Logger LOGGER = LogManager.getLogManager()
			.getLogger(PolicyDecisionPoint.class);

	private static BPMObjectID delegateActionSetOID = null;
	
    /**
     * Returns true if the given user has the permission to perform the
     * specified action on the resource, otherwise false. If the value of the
     * given parameter or parameters is null, SecurityException will be
     * thrown.
     * 
     * @param pricipal
     *            the given user to access resource.
     * @param resource
     *            the target resource which will be accessed.
     * @param action
     *            the action to access resource.
     * @return The result of the given user's access decision.
     */

	public static boolean hasPermission(BPMPrincipal pricipal,
			WACResource resource, Action action) throws SecurityException {
		String method = "hasPermission(principal, resource, action)"; //$NON-NLS-1$
		Object[] params = { pricipal, resource, action };
		if (LOGGER.isLogging(111))
			LOGGER.entry(111, method, params);
		if (pricipal == null || resource == null || action == null)

{ // exception if no action or resource or no id
			throw new SecurityException(
					BasicCommandMessages.BSEACL_PARAM_ERROR_0);
		}
		// The parameters must be checked before this call, because getPrincipalList dereferences
		// the principal and the resource without null checks of its own.
		List principalList = getPrincipalList(pricipal, resource);

		boolean result = hasPermission(pricipal, principalList, resource,
				action);

		if (LOGGER.isLogging(111))
			LOGGER.exit(111, method, result);

		return result;

	}

	/**
	 * This method calculates permission between a principal and a WACResource
	 * for the given action.
	 * 
	 * @param principal
	 *            the principal requesting access
	 * @param principalList
	 *            the principal and its groups that appear in the limit set
	 * @param resource
	 *            the resource being accessed
	 * @param action
	 *            the action to perform on the resource
	 * @return true if the permission is granted
	 * @throws SecurityException
	 */
	private static boolean hasPermission(BPMPrincipal principal,
			List principalList, WACResource resource, Action action)
			throws SecurityException {

		final String method = "hasPermission(principal, principalList, resource, action)"; //$NON-NLS-1$
		if (LOGGER.isLogging(111))
			LOGGER.entry(111, method);

		// local variables
		PolicyInformationPoint pip;
		List applicableRoles;
		List applicableResourceUserPolicies = null;
		List applicableResourceInstanceUserPolicies = null;

		// get pip
		if (LOGGER.isLogging(111))
			LOGGER.text(111, method, "get PIP"); //$NON-NLS-1$
		pip = AccessControlUtil.getPIP();

		// get all roles that contain action
		if (LOGGER.isLogging(111))
			LOGGER.text(111, method,
					"get all roles that contain action"); //$NON-NLS-1$
		// These are the roles that contain the action; with none, no policy can grant it.
		applicableRoles = AccessControlUtil.getApplicableRoles(action);

		// if no role has the action then deny access
		if ((applicableRoles == null) || applicableRoles.isEmpty()) {
			if (LOGGER.isLogging(111))
				LOGGER.text(111, method,
						"role set is empty, no permission"); //$NON-NLS-1$
			return false;
		} else {

			// walk through all principals
			if ((principalList != null) && (principalList.size() > 0)) {
				if (LOGGER.isLogging(111))
					LOGGER.text(111, method,
							"principalList is not empty"); //$NON-NLS-1$
				Iterator it = principalList.iterator();
				// check for revoke policy
				Iterator it2 = principalList.iterator();

				if (LOGGER.isLogging(111))
					LOGGER.text(111, method,
							"check for revoke policy"); //$NON-NLS-1$
				while (it.hasNext()) {
					BPMPrincipal loopPrincipal = (BPMPrincipal) it.next();

					// Revocations are applied for every principal in the list before any grant is
					// looked at. A role revoked for the user or for any one of its groups is
					// therefore gone for all of them. checkRevokePolicy removes revoked roles from
					// applicableRoles in place; the value it returns is always 2 and carries no
					// decision.
					int revokeResult = checkRevokePolicy(pip, loopPrincipal,
							resource, action, applicableRoles);
					// Once the revocations have emptied the role list, no grant or resource policy
					// can match, so access is denied here without looking further.
					if ((applicableRoles == null) || applicableRoles.isEmpty()) {
						if (LOGGER.isLogging(111))
							LOGGER.text(111, method,
									"role set is empty, no permission"); //$NON-NLS-1$
						applicableResourceUserPolicies = null;
						applicableResourceInstanceUserPolicies = null;
						return false;
					}
				}

				// check for grant policy
				if (LOGGER.isLogging(111))
					LOGGER.text(111, method,
							"check for grant policy"); //$NON-NLS-1$
				// The grant pass walks the same principals from the start with its own iterator.
				// The first principal holding a role that is still in the list decides, and later
				// principals are not checked.
				while (it2.hasNext()) {
					BPMPrincipal loopPrincipal = (BPMPrincipal) it2.next();
					int grantResult = PolicyDecisionPoint.checkGrantPolicy(pip,
							loopPrincipal, resource, action, applicableRoles);
					if (0 == grantResult) {
						applicableResourceUserPolicies = null;
						applicableResourceInstanceUserPolicies = null;
						return true;
					}
				}
			}

			// Check the resource policy
			if (LOGGER.isLogging(111))
				LOGGER
						.text(
								111,
								method,
								"check all applicalbe resource policies and resource instance policies"); //$NON-NLS-1$
			// Reached when the principal list is empty or no grant matched. Only the requesting
			// principal itself, not its groups, is matched against the structure-based resource
			// policies here. Any result other than 0 denies.
			int result = PolicyDecisionPoint.isInResourcePolicy(pip,
					principal, resource, action, applicableRoles);

			// Permission give based on resource policy result
			if (0 == result) {
				applicableResourceUserPolicies = null;
				applicableResourceInstanceUserPolicies = null;
				return true;
			} else {
				applicableResourceUserPolicies = null;
				applicableResourceInstanceUserPolicies = null;
				return false;
			}
		}
	}

	private static List getPrincipalList(BPMPrincipal principal,
			WACResource resource) throws SecurityException {

		if (LOGGER.isLogging(111))
			LOGGER.entry(111, "getPrincipalList"); //$NON-NLS-1$

		if (LOGGER.isLogging(111))
			LOGGER.text(111, "getPrincipalList", //$NON-NLS-1$
					"principal: "+principal.getExtUser());
		if (LOGGER.isLogging(111))
			LOGGER.text(111, "getPrincipalList", //$NON-NLS-1$
					"principal ID: "+BPMDBUtil.oidToLong(principal.getPrincipalID()));
		if (LOGGER.isLogging(111))
			LOGGER.text(111, "getPrincipalList", //$NON-NLS-1$
					"resource: "+resource);
		
		// Only principals found in the limit set are kept, and an empty limit set gives an empty
		// list. Example: a principal P that is a member of groups G1 and G2, with a limit set
		// holding the IDs of G2 and of some other user X, yields the list [G2].
		List principalList = new ArrayList();
		List memberList = new ArrayList();
		List limitedSet = new ArrayList();

		// The principal goes first, so it is tested before its groups and keeps first place in the
		// result.
		memberList.add(principal);

		List parentList = principal.getMemberOfPrincipals();
		if (parentList != null && !parentList.isEmpty()) {
			memberList.addAll(Arrays.asList(parentList.toArray()));
		}

		getLimitSet(principal, resource, limitedSet);
		
		if (limitedSet != null && limitedSet.size() > 0) {

			Iterator memberIter = memberList.iterator();

			while (memberIter.hasNext()) {
				BPMPrincipal loopPrincipal = (BPMPrincipal) memberIter.next();
				if (LOGGER.isLogging(111))
					LOGGER.text(111, "getPrincipalList", //$NON-NLS-1$
							"check this principal: "+BPMDBUtil.oidToLong(loopPrincipal.getPrincipalID()));
				if (limitedSet.contains(loopPrincipal.getPrincipalID())) {
					if (LOGGER.isLogging(111))
						LOGGER.text(111, "getPrincipalList", //$NON-NLS-1$
								"Select this principal: "+BPMDBUtil.oidToLong(loopPrincipal.getPrincipalID()));
					principalList.add(loopPrincipal);
				}
			}
		}

		if (LOGGER.isLogging(111))
			LOGGER.exit(111, "getPrincipalList"); //$NON-NLS-1$
		return principalList;
	}

	/**
	 * Collects into limitedSet, by ID and without duplicates, the users named in resource instance
	 * user policies on the resource, then every key of the cached resource user policies. It then
	 * repeats for each ancestor until getParent returns null. The cache keys do not depend on the
	 * resource, so on ancestor levels they are only skipped as duplicates.
	 */
	private static void getLimitSet(BPMPrincipal principal,
			WACResource resource, List limitedSet) throws SecurityException {

		if (LOGGER.isLogging(111))
			LOGGER.entry(111, "getLimitSet"); //$NON-NLS-1$

		if (LOGGER.isLogging(111))
			LOGGER.text(111, "getLimitSet", //$NON-NLS-1$
					"get the related principal from RIUP first");
		QueryBPMSecurityResourceInstanceUserPolicyCommand security_resource_instance_user_policy_command = new QueryBPMSecurityResourceInstanceUserPolicyCommand();
		security_resource_instance_user_policy_command.reset();
		security_resource_instance_user_policy_command
				.setMode(QueryBPMSecurityResourceInstanceUserPolicyCommand.FIND_MODE_RESOURCETYPE_AND_RESOURCEOID);
		security_resource_instance_user_policy_command
				.setResource_Type(resource.getResourceType());
		security_resource_instance_user_policy_command.setResource_OID(resource
				.getObjectID());
		try {
			security_resource_instance_user_policy_command.execute();
		} catch (WBPMCommandException e) {
			// Query failures surface as SecurityException, so callers deal with a single exception
			// type.
			throw new SecurityException(
					BasicCommandMessages.BSEACL_CMD_ERROR_0, e);
		}

		List riupList = security_resource_instance_user_policy_command
				.getResourceInstanceUserPolicyList();
		
		if (LOGGER.isLogging(111) && riupList != null)
			LOGGER.text(111, "getLimitSet", //$NON-NLS-1$
					"Number of principals found from RIUP: "+riupList.size());

		if (riupList != null) {
			Iterator riupIter = riupList.iterator();
			BPMObjectID userOID = null;
			while (riupIter.hasNext()) {
				userOID = ((BPMResourceInstanceUserPolicy) riupIter.next())
						.getUser_ID();
				if (!limitedSet.contains(userOID)) {
					if (LOGGER.isLogging(111))
						LOGGER.text(111, "getLimitSet", //$NON-NLS-1$
								"Add user: "+BPMDBUtil.oidToLong(userOID));
					limitedSet.add(userOID);
				}
			}
		}

		if (LOGGER.isLogging(111))
			LOGGER.text(111, "getLimitSet", //$NON-NLS-1$
					"get the principallist from RUP");
		Iterator rupIter = null;
		Set rupKeySet = ACLCacheManager.getInstance().getResourceUserPolices()
				.keySet();
		
		if (LOGGER.isLogging(111) && rupKeySet != null)
			LOGGER.text(111, "getLimitSet", //$NON-NLS-1$
					"Number of principals found from RUP: "+rupKeySet.size());

		// collect the principals that have resource user policies
		if (rupKeySet != null && rupKeySet.size() > 0) {
			rupIter = rupKeySet.iterator();

			BPMObjectID userOID = null;
			while (rupIter.hasNext()) {
				userOID = (BPMObjectID) rupIter.next();
				if (!limitedSet.contains(userOID)) {
					if (LOGGER.isLogging(111))
						LOGGER.text(111, "getLimitSet", //$NON-NLS-1$
								"Add user: "+BPMDBUtil.oidToLong(userOID));
					limitedSet.add(userOID);
				}
			}

		}

		WACResource parent = resource.getParent(new Token());
		if (parent != null) {
			PolicyDecisionPoint.getLimitSet(principal, parent, limitedSet);
		}

		if (LOGGER.isLogging(111))
			LOGGER.exit(111, "getLimitSet"); //$NON-NLS-1$
	}

	/**
	 * Returns true if the given user has the permission to perform the
	 * specified action on a resource of the given type owned by the resource
	 * owner, otherwise false. If the value of the given parameter or
	 * parameters is null, or the resource type is not an objective, initiative
	 * or scorecard, SecurityException will be thrown.
	 * 
	 * @param principal
	 *            the given user to access the resource.
	 * @param resourceType
	 *            the specified resource type.
	 * @param action
	 *            the action to access resource.
	 * @param resourceOwner
	 *            the owner of the resource
	 * @return The result of the given user's permission decision.
	 */
	public static boolean hasPermission(BPMPrincipal principal,
			BPMResourceType resourceType, Action action,
			BPMPrincipal resourceOwner) throws SecurityException {
		String method = "hasPermission(principal, resourceType, action, resourceOwner)"; //$NON-NLS-1$
		Object[] params = { principal, resourceType, action, resourceOwner };
		if (LOGGER.isLogging(111))
			LOGGER.entry(111, method, params);
		// Only objectives, initiatives and scorecards can be checked by type; any other type is
		// refused like a null argument.
		if (principal == null || resourceType == null || action == null
				|| resourceOwner == null
				|| (!BPMResourceType.OBJECTIVEINITIATIVE.equals(resourceType)
						&& !BPMResourceType.OBJECTIVE.equals(resourceType) && !BPMResourceType.SCORECARD
						.equals(resourceType))) {// exception if no action or
			// resource or no id
			throw new SecurityException(
					BasicCommandMessages.BSEACL_PARAM_ERROR_0);
		}
		List principalList = PolicyDecisionPoint.getPrincipalList(principal,
				resourceType);

		boolean result = hasPermission(principal, principalList, resourceType,
				action, resourceOwner);

		return result;
	}

	/**
	 * This method calculates permission between a principal and a resource
	 * type for the given action.
	 * 
	 * @param principal
	 *            the principal requesting access
	 * @param principalList
	 *            the principal and its groups that appear in the limit set
	 * @param resourceType
	 *            the resource type
	 * @param action
	 *            the action to perform
	 * @param resourceOwner
	 *            the owner of the resource
	 * @return true if the permission is granted
	 * @throws SecurityException
	 */
	private static boolean hasPermission(BPMPrincipal principal,
			List principalList, BPMResourceType resourceType, Action action,
			BPMPrincipal resourceOwner) throws SecurityException {

		// local variables
		PolicyInformationPoint pip;
		List applicableRoles;
		List applicableResourceUserPolicies = null;

		// get pip
		pip = AccessControlUtil.getPIP();

		// get all roles that contain action
		applicableRoles = AccessControlUtil.getApplicableRoles(action);

		// walk through all principals
		if ((principalList != null) && (principalList.size() > 0)) {
			Iterator it = principalList.iterator();
			// check for revoke policy
			Iterator it2 = principalList.iterator();

			while (it.hasNext()) {
				BPMPrincipal loopPrincipal = (BPMPrincipal) it.next();

				int revokeResult = PolicyDecisionPoint.checkRevokePolicy(pip,
						loopPrincipal, resourceType, action, applicableRoles);
				if ((applicableRoles == null) || applicableRoles.isEmpty()) {
					applicableResourceUserPolicies = null;
					return false;
				}
			}

			// check for grant policy
			while (it2.hasNext()) {
				BPMPrincipal loopPrincipal = (BPMPrincipal) it2.next();
				int grantResult = PolicyDecisionPoint.checkGrantPolicy(pip,
						loopPrincipal, resourceType, action, applicableRoles);
				if (0 == grantResult) {
					applicableResourceUserPolicies = null;
					return true;
				}
			}
		}

		// Check the resource policy
		int result = PolicyDecisionPoint.isInResourcePolicy(pip, principal,
				resourceType, action, resourceOwner, applicableRoles);
		// permission give based on resource policy result
		if (0 == result) {

			applicableResourceUserPolicies = null;

			return true;

		} else {

			applicableResourceUserPolicies = null;

			return false;
		}
	}

	private static List getPrincipalList(BPMPrincipal principal,
			BPMResourceType resourceType) throws SecurityException {
		List principalList = new ArrayList();
		List memberList = new ArrayList();
		List limitedSet = new ArrayList();

		memberList.add(principal);

		List parentList = principal.getMemberOfPrincipals();
		if (parentList != null && !parentList.isEmpty()) {
			memberList.addAll(Arrays.asList(parentList.toArray()));
		}

		PolicyDecisionPoint.getLimitSet(principal, resourceType, limitedSet);

		if (limitedSet != null && limitedSet.size() > 0) {
			Iterator memberIter = memberList.iterator();

			while (memberIter.hasNext()) {
				BPMPrincipal loopPrincipal = (BPMPrincipal) memberIter.next();
				if (limitedSet.contains(loopPrincipal.getPrincipalID())) {
					principalList.add(loopPrincipal);
				}
			}
		}

		return principalList;
	}

	/**
	 * This is the type-level counterpart of the limit set. Without an instance there are no
	 * instance policies, so only the cached resource user policy keys are collected. Objectives
	 * and initiatives recurse once with SCORECARD; a scorecard or any other type stops there.
	 * Example: OBJECTIVE adds the cache keys, and the SCORECARD pass finds them all present and
	 * adds nothing.
	 */
	private static void getLimitSet(BPMPrincipal principal,
			BPMResourceType resourceType, List limitedSet)
			throws SecurityException {
		Iterator rupIter = null;
		Set rupKeySet = ACLCacheManager.getInstance().getResourceUserPolices()
				.keySet();
		// collect the principals that have resource user policies
		if (rupKeySet != null && rupKeySet.size() > 0) {
			rupIter = rupKeySet.iterator();

			BPMObjectID userOID = null;
			while (rupIter.hasNext()) {
				userOID = (BPMObjectID) rupIter.next();
				if (!limitedSet.contains(userOID)) {
					limitedSet.add(userOID);
				}
			}
		}

		if (resourceType.equals(BPMResourceType.OBJECTIVE)
				|| resourceType.equals(BPMResourceType.OBJECTIVEINITIATIVE)) {
			resourceType = BPMResourceType.SCORECARD;
			PolicyDecisionPoint.getLimitSet(principal, resourceType, limitedSet);
		}

	}

	/**
	 * Returns the children of the given resource on which the principal, or
	 * one of the principals it acts as delegate for, may perform the action.
	 * 
	 * @param principal
	 *            the principal requesting access
	 * @param parent
	 *            the parent resource
	 * @param action
	 *            the action to perform on the children
	 * @return the permitted child resources
	 */
	public static List getChildResources(BPMPrincipal principal,
			WACResource parent, Action action) throws SecurityException {
		String method = "getChildResources(principal, resource, action)"; //$NON-NLS-1$
		Object[] params = { principal, parent, action };
		if (LOGGER.isLogging(111))
			LOGGER.entry(111, method, params);

		if (principal == null || parent == null || action == null) { // exception
			// if
			// no
			// action
			// or
			// resource
			// or
			// no
			// id
			throw new SecurityException(
					BasicCommandMessages.BSEACL_PARAM_ERROR_0);
		}

		List resultList = new ArrayList();

		// A child is kept when the principal has permission on it or, failing that, when any
		// principal it acts as delegate for has. Results keep the order of childList.
		List childList = parent.getChildren(new Token());
		List limitedSet = new ArrayList();
		List principalList = new ArrayList();
		List memberList = new ArrayList();

		memberList.add(principal);

		List parentList = principal.getMemberOfPrincipals();
		if (parentList != null && !parentList.isEmpty()) {
			memberList.addAll(Arrays.asList(parentList.toArray()));
		}

		BPMPrincipal childPrincipal;
		if (childList != null && !childList.isEmpty()) {
			int i = 0;
			int childListSize = childList.size();
			for (; i < childListSize; i++) {
				WACResource loopChild = (WACResource) childList.get(i);

				limitedSet.clear();
				principalList.clear();
				PolicyDecisionPoint.getLimitSet(principal, loopChild, limitedSet);

				if (limitedSet != null && limitedSet.size() > 0) {
					Iterator memberIter = memberList.iterator();
					while (memberIter.hasNext()) {
						BPMPrincipal loopPrincipal = (BPMPrincipal) memberIter
								.next();
						if (limitedSet.contains(loopPrincipal.getPrincipalID())) {
							principalList.add(loopPrincipal);
						}
					}
				}

				if (!hasPermission(principal, principalList, loopChild,
						action)) {
					// check for delegator first to see if it have permission
					List delegatePrincipals = PolicyDecisionPoint
							.getDelegatePrincipals(principal);
					// Delegates are fetched anew for every child the principal itself is denied
					// on.
					Iterator iter = delegatePrincipals.iterator();
					while (iter.hasNext()) {
						childPrincipal = (BPMPrincipal) iter.next();
						// The delegate is judged with its own principal list, built from its own
						// groups, not with the list of the requesting principal.
						if (PolicyDecisionPoint.hasPermission(childPrincipal,
								PolicyDecisionPoint.getPrincipalList(
										childPrincipal, loopChild), loopChild,
								action)) {
							// have permission by delegator,return in list
							resultList.add(loopChild);
							// Stops at the first delegate that grants, so each child is added at
							// most once.
							break;
						}
					}

				} else {
					// have permission,return in list
					resultList.add(loopChild);
				}
			}
		}

		return resultList;
	}

	/**
	 * Returns the resources of the source list on which the principal, or one
	 * of the principals it acts as delegate for, may perform the action.
	 * 
	 * @param principal
	 *            the principal requesting access
	 * @param srcList
	 *            the resources to filter
	 * @param action
	 *            the action to perform on the resources
	 * @return the permitted resources
	 */
	public static List filterResources(BPMPrincipal principal, List srcList,
			Action action) throws SecurityException {
		String method = "filterResources(principal, resource, action)"; //$NON-NLS-1$
		Object[] params = { principal, srcList, action };
		if (LOGGER.isLogging(111))
			LOGGER.entry(111, method, params);

		// srcList may be null or empty, and then an empty list is returned. Its elements must be
		// WACResource instances or the cast below fails.
		if (principal == null || action == null) { // exception if no action or
			// resource or no id
			throw new SecurityException(
					BasicCommandMessages.BSEACL_PARAM_ERROR_0);
		}
		List memberList = new ArrayList();

		memberList.add(principal);

		List parentList = principal.getMemberOfPrincipals();
		if (parentList != null && !parentList.isEmpty()) {
			memberList.addAll(Arrays.asList(parentList.toArray()));
		}

		List resultList = new ArrayList();
		List limitedSet = new ArrayList();
		List principalList = new ArrayList();

		BPMPrincipal childPrincipal;
		if (srcList != null && !srcList.isEmpty()) {
			int i = 0;
			int childListSize = srcList.size();
			for (; i < childListSize; i++) {
				WACResource resource = (WACResource) srcList.get(i);
				// check permission by priciple first to see if it have
				// permission
				limitedSet.clear();
				principalList.clear();
				PolicyDecisionPoint.getLimitSet(principal, resource, limitedSet);

				if (limitedSet != null && limitedSet.size() > 0) {
					Iterator memberIter = memberList.iterator();
					while (memberIter.hasNext()) {
						BPMPrincipal loopPrincipal = (BPMPrincipal) memberIter
								.next();
						if (limitedSet.contains(loopPrincipal.getPrincipalID())) {
							principalList.add(loopPrincipal);
						}
					}
				}

				// Same rule as in getChildResources: the principal's own permission first, then
				// each delegate's, and each resource is added at most once.
				if (!hasPermission(principal, principalList, resource, action)) {
					List delegatePrincipals = PolicyDecisionPoint
							.getDelegatePrincipals(principal);
					Iterator iter = delegatePrincipals.iterator();
					while (iter.hasNext()) {
						childPrincipal = (BPMPrincipal) iter.next();
						if (PolicyDecisionPoint.hasPermission(childPrincipal,
								PolicyDecisionPoint.getPrincipalList(
										childPrincipal, resource), resource,
								action)) {
							resultList.add(resource);
							break;
						}
					}

				} else {
					resultList.add(resource);
				}
			}
		}
		return resultList;
	}

	/**
	 * This method removes from the applicable roles every role revoked for the
	 * principal on the resource, its resource type or any of its ancestors.
	 * 
	 * @param pip
	 * @param principal
	 * @param resource
	 * @param action
	 * @param applicableRoles
	 * @return neutral (2)
	 * @throws SecurityException
	 */
	private static int checkRevokePolicy(PolicyInformationPoint pip,
			BPMPrincipal principal, WACResource resource, Action action,
			List applicableRoles) throws SecurityException {
		int result;

		// check if the there are applicable roles
		if ((applicableRoles == null) || applicableRoles.isEmpty()) {
			// With no roles left nothing more can be revoked, so the walk up the parents stops
			// here.
			result = 2;
		} else {

			// get the applicable resource policies
			List applicableResourceUserPolicies = pip
					.getApplicableResourceUserPolicies(principal, resource
							.getResourceType(), action,
							ResourceUserPolicy.REVOKE);

			Role loopRole = null;
			ResourceUserPolicy loopResourceUserPolicy = null;
			ResourceInstanceUserPolicy loopResourceInstanceUserPolicy = null;
			// At each level, type-level revokes are applied before instance revokes, then the walk
			// continues with the parent. All of them remove roles from the caller's list.
			if (applicableResourceUserPolicies != null
					&& !applicableResourceUserPolicies.isEmpty()) {
				int i;
				for (i = 0; i < applicableResourceUserPolicies.size(); i++) {
					loopResourceUserPolicy = (ResourceUserPolicy) applicableResourceUserPolicies
							.get(i);
					loopRole = loopResourceUserPolicy.getRole();
					if (applicableRoles.contains(loopRole)) {
						applicableRoles.remove(loopRole);
					}
				}
			}

			// get the resource specific instances
			List applicableResourceInstanceUserPolicies = pip
					.getApplicableResourceInstanceUserPolicies(principal,
							resource, action, ResourceInstanceUserPolicy.REVOKE);
			if (applicableResourceInstanceUserPolicies != null
					&& !applicableResourceInstanceUserPolicies.isEmpty()) {
				int i;
				for (i = 0; i < applicableResourceInstanceUserPolicies.size(); i++) {
					loopResourceInstanceUserPolicy = (ResourceInstanceUserPolicy) applicableResourceInstanceUserPolicies
							.get(i);
					loopRole = loopResourceInstanceUserPolicy.getRole();
					if (applicableRoles.contains(loopRole)) {
						applicableRoles.remove(loopRole);
					}
				}
			}

			// if parent not null check in parent level
			WACResource parent = resource.getParent(new Token());
			if (parent != null) {
				result = checkRevokePolicy(pip, principal, parent, action,
						applicableRoles);
			} else {
				result = 2;
			}
		}

		return result;
	}

	private static int checkRevokePolicy(PolicyInformationPoint pip,
			BPMPrincipal principal, BPMResourceType resourceType,
			Action action, List applicableRoles) throws SecurityException {
		int result;

		// get the applicable resource policies
		List applicableResourceUserPolicies = pip.getApplicableResourceUserPolicies(principal, resourceType, action, ResourceUserPolicy.REVOKE);

		Role loopRole = null;
		ResourceUserPolicy loopResourceUserPolicy = null;
		if (applicableResourceUserPolicies != null
				&& !applicableResourceUserPolicies.isEmpty()) {
			int i;
			for (i = 0; i < applicableResourceUserPolicies.size(); i++) {
				loopResourceUserPolicy = (ResourceUserPolicy) applicableResourceUserPolicies.get(i);
				loopRole = loopResourceUserPolicy.getRole();
				if (applicableRoles.contains(loopRole)) {
					applicableRoles.remove(loopRole);
				}
			}
		}

		// objectives and initiatives are also checked at scorecard level
		BPMResourceType type = null;
		// Objectives and initiatives are also checked once at the SCORECARD type; a scorecard ends
		// the chain.
		if (resourceType != null
				&& (resourceType.equals(BPMResourceType.OBJECTIVE) 
						|| resourceType.equals(BPMResourceType.OBJECTIVEINITIATIVE)))
			type = BPMResourceType.SCORECARD;
		if (type != null) {
			result = checkRevokePolicy(pip, principal, type, action,
					applicableRoles);
		} else {
			result = 2;
		}

		return result;
	}

	/**
	 * This method checks whether one of the applicable roles is granted to the
	 * principal on the resource, its resource type or any of its ancestors.
	 * 
	 * @param pip
	 * @param principal
	 * @param resource
	 * @param action
	 * @param applicableRoles
	 * @return 0 if a grant was found, otherwise neutral (2)
	 * @throws SecurityException
	 */
	private static int checkGrantPolicy(PolicyInformationPoint pip,
			BPMPrincipal principal, WACResource resource, Action action,
			List applicableRoles) throws SecurityException {
		// At each level, instance policies are tried before type policies, then the parent. The
		// method returns only 0 (grant found) or 2. A policy grants only through a role still in
		// applicableRoles, so roles removed by the revoke pass cannot grant.
		int result = 2;
		List applicableResourceUserPolicies = null;
		List applicableResourceInstanceUserPolicies = null;

		// get the resource specific specific policies
		applicableResourceInstanceUserPolicies = pip.getApplicableResourceInstanceUserPolicies(
				principal, resource, action, ResourceInstanceUserPolicy.GRANT);
		// if some policies found
		if ((applicableResourceInstanceUserPolicies != null)
				&& !(applicableResourceInstanceUserPolicies.isEmpty())) {
			int i;
			ResourceInstanceUserPolicy loopResourceInstanceUserPolicy = null;
			for (i = 0; i < applicableResourceInstanceUserPolicies.size(); i++) {
				loopResourceInstanceUserPolicy = (ResourceInstanceUserPolicy) applicableResourceInstanceUserPolicies
						.get(i);
				if (applicableRoles.contains(loopResourceInstanceUserPolicy
						.getRole())) {
					return 0;
				}

			}
		}

		applicableResourceUserPolicies = pip.getApplicableResourceUserPolicies(
				principal, resource.getResourceType(), action, ResourceUserPolicy.GRANT);
		// if some policies found
		if ((applicableResourceUserPolicies != null)
				&& !applicableResourceUserPolicies.isEmpty()) {
			int i;
			ResourceUserPolicy loopResourceUserPolicy = null;
			for (i = 0; i < applicableResourceUserPolicies.size(); i++) {
				loopResourceUserPolicy = (ResourceUserPolicy) applicableResourceUserPolicies
						.get(i);
				if (applicableRoles.contains(loopResourceUserPolicy.getRole())) {
					return 0;
				}

			}
		}

		// if parent not null check in parent level
		WACResource parent = resource.getParent(new Token());
		if (parent != null) {
			result = checkGrantPolicy(pip, principal, parent, action,
					applicableRoles);
		} else {
			result = 2;
		}

		return result;
	}

	private static int checkGrantPolicy(PolicyInformationPoint pip,
			BPMPrincipal principal, BPMResourceType resourceType,
			Action action, List applicableRoles) throws SecurityException {
		int result = 2;
		List applicableResourceUserPolicies = null;

		applicableResourceUserPolicies = pip.getApplicableResourceUserPolicies(
				principal, resourceType, action, ResourceUserPolicy.GRANT);
		// if some policies found
		if ((applicableResourceUserPolicies != null)
				&& !applicableResourceUserPolicies.isEmpty()) {
			int i;
			ResourceUserPolicy loopResourceUserPolicy = null;
			for (i = 0; i < applicableResourceUserPolicies.size(); i++) {
				loopResourceUserPolicy = (ResourceUserPolicy) applicableResourceUserPolicies
						.get(i);
				if (applicableRoles.contains(loopResourceUserPolicy.getRole())) {
					return 0;
				}

			}
		}

		// objectives and initiatives are also checked at scorecard level
		BPMResourceType type = null;
		// This uses the same scorecard fallback as the revoke and resource policy checks.
		if (resourceType != null
				&& (resourceType.equals(BPMResourceType.OBJECTIVE) 
						|| resourceType.equals(BPMResourceType.OBJECTIVEINITIATIVE)))
			type = BPMResourceType.SCORECARD;
		if (type != null) {
			result = checkGrantPolicy(pip, principal, type, action,
					applicableRoles);
		} else {
			result = 2;
		}

		return result;
	}

	/**
	 * This method is used to find out if any resource instance policies are
	 * applicable for a particular operation on a particular resource or one
	 * of its ancestors.
	 * 
	 * @param pip
	 *            the PolicyInformationPoint instance that can be used to get
	 *            information on the various resource instance policies and
	 *            resource policies applicable
	 * @param resource
	 *            the resource to which the policy limits must be applied
	 * @param action
	 *            the action on the resource
	 * @param distance
	 *            the distance between the structure nodes
	 * @param applicableRoles
	 *            the list of roles containing the action
	 * @return the integral value indicating whether the policy check was
	 *         successfully applied or unsuccessfully applied or neutral
	 */
	private static int checkResourceInstancePolicy(PolicyInformationPoint pip,
			WACResource resource, Action action, int distance,
			List applicableRoles) throws SecurityException {
		// The recursion ends above the root, where getParent yields null and the method returns
		// neutral. The distance is not recomputed for ancestors.
		int result = 2;

		// return neutral for null or empty applicableRoles
		if ((applicableRoles == null) || applicableRoles.isEmpty()) {
			return result;
		}

		// if resource is null return neutral
		if (resource == null) {
			return result;
		}

		// check if some resourceinstance user policy is applicable
		result = pip.checkApplicableResourceInstancePolicies(resource, action,
				distance, applicableRoles);

		// if result is neutral, check in the parent
		if (PolicyInformationPoint.NO_POLICY_EXISTS == result) {
			result = PolicyDecisionPoint.checkResourceInstancePolicy(pip, resource
					.getParent(new Token()), action, distance, applicableRoles);
		}

		return result;
	}

	/**
	 * This method is used to find out if any resource policies are applicable
	 * for a particular operation on a particular resource or one of its
	 * ancestors.
	 * 
	 * @param pip
	 *            the PolicyInformationPoint instance that can be used to get
	 *            information on the various resource instance policies and
	 *            resource policies applicable
	 * @param resource
	 *            the resource to which the policy limits must be applied
	 * @param action
	 *            the action on the resource
	 * @param distance
	 *            the distance between the structure nodes
	 * @param applicableRoles
	 *            the list of roles containing the action
	 * @return the integral value indicating whether the policy check was
	 *         successfully applied or unsuccessfully applied or neutral
	 */
	private static int checkResourcePolicy(PolicyInformationPoint pip,
			WACResource resource, Action action, int distance,
			List applicableRoles) throws SecurityException {
		// As in checkResourceInstancePolicy, ancestors are tried with the same distance until one
		// gives a non-neutral result or the root is passed.
		int result = 2;

		// return neutral for null or empty applicableRoles
		if ((applicableRoles == null) || applicableRoles.isEmpty()) {
			return result;
		}

		// if resource is null return neutral
		if (resource == null) {
			return result;
		}

		// check if resource policy is applicable for resource and action
		// operands
		result = pip.checkApplicableResourcePolicies(resource.getResourceType(),
				action, distance, applicableRoles);

		// if result is neutral, check in the parent
		if (PolicyInformationPoint.NO_POLICY_EXISTS == result) {
			result = PolicyDecisionPoint.checkResourcePolicy(pip, resource
					.getParent(new Token()), action, distance, applicableRoles);
		}

		return result;
	}

	/**
	 * This method is used to find out if any resource policies are applicable
	 * for a particular operation on a particular resource type; objectives and
	 * initiatives fall back to the scorecard type.
	 * 
	 * @param pip
	 *            the PolicyInformationPoint instance that can be used to get
	 *            information on the various resource instance policies and
	 *            resource policies applicable
	 * @param resourceType
	 *            the resource type to which the policy limits must be applied
	 * @param action
	 *            the action on the resource
	 * @param distance
	 *            the distance between the structure nodes
	 * @param applicableRoles
	 *            the list of roles containing the action
	 * @return the integral value indicating whether the policy check was
	 *         successfully applied or unsuccessfully applied or neutral
	 */
	private static int checkResourcePolicy(PolicyInformationPoint pip,
			BPMResourceType resourceType, Action action, int distance,
			List applicableRoles) throws SecurityException {
		int result = 2;
		// For objectives and initiatives, a neutral result (2) at the type level is retried once
		// at the SCORECARD type; other types keep the neutral result.
		result = pip.checkApplicableResourcePolicies(resourceType, action,
				distance, applicableRoles);

		if (PolicyInformationPoint.NO_POLICY_EXISTS == result) {
			BPMResourceType type = null;
			if (resourceType != null
					&& (resourceType.equals(BPMResourceType.OBJECTIVE) 
							|| resourceType.equals(BPMResourceType.OBJECTIVEINITIATIVE)))
				type = BPMResourceType.SCORECARD;
			if (type != null) {
				result = checkResourcePolicy(pip, type, action, distance,
						applicableRoles);
			}
		}

		// An empty or null role list yields 1 whatever the lookups returned. The resource overload
		// of checkResourcePolicy returns 2 for that case instead.
		if ((applicableRoles == null) || applicableRoles.isEmpty()) {
			return 1;
		}

		return result;
	}

	/**
	 * This method determines whether there is a resource association between a
	 * given user and a given resource.
	 * 
	 * @param pip
	 *            the PolicyInformationPoint pip
	 * @param principal
	 *            the principl requesting access the resource
	 * @param resource
	 *            the resource which is being accessed
	 * @param action
	 *            the action to access the resource
	 * @param applicableRoles
	 *            the roles containing the action
	 * @return 0 if the association grants access, otherwise the policy check
	 *         result or neutral (2)
	 */
	private static int isInResourcePolicy(PolicyInformationPoint pip,
			BPMPrincipal principal, WACResource resource, Action action,
			List applicableRoles) throws SecurityException {
		int result = 2;

		// return neutral for null or empty applicableRoles
		if ((applicableRoles == null) || applicableRoles.isEmpty()) {
			return result;
		}

		// strucutureNode belongs to the resource and structureNode to the principal; the distance
		// is taken from the resource's node to the principal's.
		StructureNode strucutureNode = resource.getStrucutureNode();

		// get the structure node for the principal
		StructureNode structureNode = AccessControlUtil
				.getStructureNode(principal);

		// if any one the 2 is null, return neutral
		if ((strucutureNode == null) || (structureNode == null)) {
			return result;
		}

		// get the distance-to-node predicate from the 2 nodes
		int distance = -32768;
		try {
			distance = strucutureNode.getDistanceToNode(structureNode);
		} catch (SecurityException se) {
			// A NoRelationshipException means the two nodes are unrelated, which counts as neutral
			// (2) rather than as an error. Every other SecurityException propagates.
			if (se instanceof NoRelationshipException) {
				return result;
			} else {// exception
				// if some ohter exception occurred.
				throw se;
			}
		}

		// A resource on a group scorecard is only considered by structure when the distance is 0;
		// at any other distance the result stays neutral.
		if (PolicyDecisionPoint.isResourceOnGroupScorecard(resource)
				&& distance != 0) {
			return result;
		}

		// check the applicability of resource instance policy
		result = PolicyDecisionPoint.checkResourceInstancePolicy(pip, resource,
				action, distance, applicableRoles);

		// if result is neutral, check for resource policy applicability
		if (2 == result) {
			result = PolicyDecisionPoint.checkResourcePolicy(pip, resource,
					action, distance, applicableRoles);
		}

		return result;
	}

	private static int isInResourcePolicy(PolicyInformationPoint pip,
			BPMPrincipal principal, BPMResourceType resourceType, Action action,
			BPMPrincipal resourceOwner, List applicableRoles)
			throws SecurityException {
		int result = 2;

		// return neutral for null or empty applicableRoles
		if ((applicableRoles == null) || applicableRoles.isEmpty()) {
			return result;
		}

		// Without a resource instance, the owner's node takes the place of the resource's node.
		StructureNode strucutureNode = AccessControlUtil
				.getStructureNode(resourceOwner);

		// get the structure node for the principal
		StructureNode structureNode = AccessControlUtil
				.getStructureNode(principal);

		// if any one the 2 is null, return neutral
		if ((strucutureNode == null) || (structureNode == null)) {
			return result;
		}

		// get the distance-to-node predicate from the 2 nodes
		int distance = -32768;
		try {
			// Only type-level resource policies apply here, with the same scorecard fallback.
			distance = strucutureNode.getDistanceToNode(structureNode);
		} catch (SecurityException se) {
			if (se instanceof NoRelationshipException) {
				return result;
			} else {// exception
				// if some ohter exception occurred.
				throw se;
			}
		}

		// check the applicability of resource policy
		result = PolicyDecisionPoint.checkResourcePolicy(pip, 
				resourceType, action, distance, applicableRoles);

		return result;
	}

	
	/**
	 * Returns the object ID of the DELEGATOR action set, or null when no such action set exists.
	 */
	private static BPMObjectID getDelegatorOID() throws WBPMCommandException {
		final String method = "getDelegatorOID"; //$NON-NLS-1$   
		if (LOGGER.isLogging(111))
			LOGGER.entry(111, "enter getDelegatorOID"); //$NON-NLS-1$		

		// The ID is looked up once and kept in a static field for all later calls. If no action
		// set is found, the field stays null and the query runs again on the next call.
		if (delegateActionSetOID == null) {
			BPMActionSet actionSet = null;
		    
			QueryBPMSecurityActionSetCommand action_set_command = new QueryBPMSecurityActionSetCommand();
			action_set_command.reset();
			action_set_command.setMode(QueryBPMSecurityActionSetCommand.FIND_MODE_NAME);
			action_set_command.setAction_Set_Name(PolicyDecisionPoint.DELEGATOR);
			
			action_set_command.execute();
			
			List action_set_list = action_set_command.getActionSetList();
		    
			if (action_set_list == null) {
				if (LOGGER.isLogging(100))
					LOGGER.text(100, method,
							"delegator not found in table actionset"); //$NON-NLS-1$    
			} else {
			    // Only the first matching action set is used.
			    if ( action_set_list.size() > 0 )
			    	actionSet = (BPMActionSet) action_set_list.get(0);
				else {
				    if (LOGGER.isLogging(100))
						LOGGER.text(100, method,
								"actionset List size is 0"+
								",delegator not found in table actionset"); //$NON-NLS-1$
			    }	
			}

		    if (actionSet!=null) {
			    delegateActionSetOID = actionSet.getObjectID();
		    }
		} else {
			if (LOGGER.isLogging(111))
				LOGGER.text(111, method,
						"delegator oid have cached, will return cached oid"); //$NON-NLS-1$	
		}

		if (LOGGER.isLogging(111))
			LOGGER.exit(111, "exit getDelegatorOID"); //$NON-NLS-1$		
			
		return delegateActionSetOID;
	}

	/**
	 * Returns the principals on which the given principal holds an instance policy with the
	 * DELEGATOR action set. getChildResources and filterResources let the principal act with the
	 * permissions of each of them.
	 */
	public static List getDelegatePrincipals(BPMPrincipal principal)
			throws SecurityException {
		final String method = "getDelegatePricipals"; //$NON-NLS-1$   
		if (LOGGER.isLogging(111))
			LOGGER.entry(111, "enter getDelegatePricipals"); //$NON-NLS-1$		

		// Never returns null: a null principal or a null query result gives an empty list.
		List delegatePrincipals = new ArrayList();
		if (principal != null)
			try {
				BPMObjectID actionSetOID = getDelegatorOID();

				List riupList = null;

				// The given principal is the user of these policies, and the resource of each one,
				// of type PRINCIPAL, is the delegate.
				QueryBPMSecurityResourceInstanceUserPolicyCommand riup_query_command = new QueryBPMSecurityResourceInstanceUserPolicyCommand();
				riup_query_command.reset();
				riup_query_command
						.setMode(QueryBPMSecurityResourceInstanceUserPolicyCommand.FIND_MODE_OPERATION_AND_USEROID_AND_ACTIONSETOID_AND_RESOURCETYPE);
				riup_query_command.setUser_OID(principal.getObjectID());
				riup_query_command.setAction_Set_OID(actionSetOID);
				riup_query_command.setResource_Type(BPMResourceType.PRINCIPAL);
				riup_query_command
						.setOperation(BPMResourceInstanceUserPolicy.OPERATION_GRANT);
				riup_query_command.execute();

				riupList = riup_query_command
						.getResourceInstanceUserPolicyList();
				QueryBPMPrincipalCommand principal_query_command = new QueryBPMPrincipalCommand();

				BPMPrincipal delegatePrincipal = null;
				if (riupList != null) {
					Iterator iter = riupList.iterator();
					while (iter.hasNext()) {
						BPMResourceInstanceUserPolicy riup = (BPMResourceInstanceUserPolicy) iter
								.next();
						// The same command object is reused for each policy, so it is reset before
						// the ID is set, clearing what the previous pass set.
						principal_query_command.reset();
						principal_query_command
								.setMode(QueryBPMPrincipalCommand.FIND_MODE_OBJECTID);
						principal_query_command.setObjectID(riup
								.getResource_OID());

						principal_query_command.execute();
						delegatePrincipal = principal_query_command
								.getPrincipal();
						if (delegatePrincipal != null) {
							// Several policies can point at the same principal; each delegate
							// appears once, compared with equals.
							if (!delegatePrincipals
									.contains(delegatePrincipal)) {
							    if (LOGGER.isLogging(111))
									LOGGER.text(111,
											method,
											"a principal added to the result list"+delegatePrincipal.getExtUser());						
								delegatePrincipals.add(delegatePrincipal);
								
							}
						}
					}
				} else {
					if (LOGGER.isLogging(111))
						LOGGER.text(111, method,
								"riup query result is null"); //$NON-NLS-1$ 
				}

			} catch (WBPMCommandException e) {
				if (LOGGER.isLogging(100))
					LOGGER.message(100, method,
							BasicCommandMessages.BSEACL_CMD_ERROR_0,
							new Object[0], e);

				// The wrapped exception carries the command exception itself.
				throw new SecurityException(
						BasicCommandMessages.BSEACL_CMD_ERROR_0, e);
			}
			
		if (LOGGER.isLogging(111))
			LOGGER.exit(111, "exit getDelegatePrincipals"); //$NON-NLS-1$		
		
		return delegatePrincipals;
	}

	public static boolean isResourceOnGroupScorecard(WACResource resource)
			throws SecurityException {
		// A scorecard answers for itself, and an objective answers for its parent, which is cast
		// to BPMScorecard. Any other resource counts as not on a group scorecard.
		if (resource instanceof BPMScorecard)
			return ((BPMScorecard)resource).isGroupScorecard();
		else if (resource instanceof BPMObjective) //only for BPMObjective
			return (((BPMScorecard)resource.getParent(new Token())).isGroupScorecard());
		return false;
	}
	
}
