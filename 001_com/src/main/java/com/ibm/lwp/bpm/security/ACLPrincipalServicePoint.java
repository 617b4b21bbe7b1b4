/*
 * Works out which principals may perform an action on a resource. It first adds members picked by
 * level-range role policies, taking instance policies and then type policies up the parent chain.
 * Next it adds users and group members named in grant policies, then removes those named in revoke
 * policies who fail a full permission check. One shared list collects the results and is filled in
 * place by every helper. A working role list is also shared between the two level-range checks,
 * and roles are removed from it as they are resolved. Backend and member-lookup failures are
 * rethrown as SecurityException.
 */
package com.ibm.lwp.bpm.security;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.util.WMMUtils;
import com.ibm.lwp.bpm.cmd.BasicCommandMessages;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.cmd.comp.member.BPMMemberException;
import com.ibm.lwp.bpm.objects.BPMPrincipal;
import com.ibm.lwp.bpm.security.impl.ACLCacheManager;
import com.ibm.lwp.bpm.security.policy.ResourceInstancePolicy;
import com.ibm.lwp.bpm.security.policy.ResourceInstanceUserPolicy;
import com.ibm.lwp.bpm.security.policy.ResourcePolicy;
import com.ibm.lwp.bpm.security.policy.ResourceUserPolicy;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ACLPrincipalServicePoint {
	static Class aclPrincipalServicePointClass;
	/**
	 * These are the only two accepted values for the includeAdministrator flag of
	 * queryEligibleUsers; any other value is rejected.
	 */
	public static final int ADMIN_INCLUDED = 1;
	public static final int ADMIN_EXCLUDED = 2;
	private static final Logger LOGGER = LogManager.getLogManager().getLogger(aclPrincipalServicePointClass == null ? (aclPrincipalServicePointClass = loadClass("com.ibm.lwp.bpm.security.ACLPrincipalServicePoint")) : aclPrincipalServicePointClass);
	private static final String ADMINISTRATOR = "ADMINISTRATOR";

	/**
	 * Returns a list of distinct BPMPrincipal objects, deduplicated with contains before each add.
	 * The steps run in a fixed order: level policies first, then grants, then revocations. This
	 * order lets a revocation remove users that earlier steps added.
	 */
	public static List queryEligibleUsers(WACResource resource, Action action, int includeAdministrator)
		throws WBPMCommandException, SecurityException {
		if(LOGGER.isLogging(111))
			LOGGER.entry(111, "queryEligibleUsers", new Object[] {"resource", resource, "action", action, "flag",
				String.valueOf(includeAdministrator)});

		// A null resource or action, or a flag other than ADMIN_INCLUDED or ADMIN_EXCLUDED, fails
		// with a parameter error before any lookup is made.
		if(resource == null || action == null
			|| (includeAdministrator != ADMIN_INCLUDED && includeAdministrator != ADMIN_EXCLUDED))
			throw new SecurityException(BasicCommandMessages.BSEACL_PARAM_ERROR_0);

		PolicyInformationPoint pip = AccessControlUtil.getPIP();
		List eligibleUsers = new ArrayList();

		// roleList is consumed by checkRIP and then checkRP, which remove each role once a policy
		// for it is found. roleListP is passed, unchanged by them, to the grant and revoke checks.
		List roleList = AccessControlUtil.getApplicableRoles(action);
		List roleListP = AccessControlUtil.getApplicableRoles(action);
		// leave out the administrator role when the flag excludes it
		if(includeAdministrator == ADMIN_EXCLUDED) {
			// The administrator role is looked up by name in the cache manager's name-to-role map
			// and removed from both lists.
			Object adminRole = ACLCacheManager.getInstance().getNamesToRolesMaps().get(ADMINISTRATOR);

			roleList.remove(adminRole);
			roleListP.remove(adminRole);
		}

		// checkRIP runs before checkRP on the same list, so a role settled by an instance policy
		// is no longer considered by the type policies.
		if(roleList != null && !roleList.isEmpty())
			checkRIP(pip, resource, eligibleUsers, roleList);
		if(roleList != null && !roleList.isEmpty())
			checkRP(pip, resource, eligibleUsers, roleList);

		// check policies
		checkGrantedPolices(pip, resource, eligibleUsers, roleListP);
		// The revoke pass runs after grants, so a granted user can still be removed here.
		checkRevokedPolices(pip, resource, eligibleUsers, roleListP, action);

		if(LOGGER.isLogging(111))
			LOGGER.exit(111, "queryEligibleUsers", eligibleUsers);

		return eligibleUsers;
	}

	/**
	 * Collects revoked IDs from type-level user policies, instance-level user policies on the
	 * resource, and instance-level user policies on its direct parent only. Each revoked user, or
	 * each member of a revoked group, is removed from eligibleUsers if AccessControl.hasPermission
	 * then returns false. A revoked user who still has permission, for example through a delegate,
	 * stays in the list.
	 */
	private static void checkRevokedPolices(PolicyInformationPoint pip, WACResource resource, List eligibleUsers,
		List roleList, Action originalAction) throws SecurityException {
		// revoke/deny
		List revokedUsers = pip.getApplicableRUPUsers(resource.getResourceType(), roleList, ResourceUserPolicy.REVOKE);
		revokedUsers.addAll(pip.getApplicableRIUPUsers(resource, roleList, ResourceInstanceUserPolicy.REVOKE));

		Token t = new Token();
		// get parent and check the restriction on itself and it's parent.
		WACResource parentResource = resource.getParent(t);
		if(parentResource != null)
			revokedUsers.addAll(pip.getApplicableRIUPUsers(parentResource, roleList, ResourceInstanceUserPolicy.REVOKE));

		if(revokedUsers == null || revokedUsers.isEmpty())
			return;

		Iterator iterator = null;
		try {
			for(iterator = revokedUsers.iterator(); iterator.hasNext();) {
				// Each entry is a BPMObjectID, which is resolved to a principal so its external
				// user can be tested as a group.
				BPMObjectID userOid = (BPMObjectID) iterator.next();
				BPMPrincipal revokedUser = AccessControlUtil.getPrincipal(userOid);
				// expand group id
				if(WMMUtils.isAGroup(revokedUser.getExtUser())) {
					// A group is expanded to its member IDs; an empty or null member list skips
					// the group.
					List revokedUsersOnGroup = WMMUtils.getMembersForGroup(revokedUser.getExtUser());
					if(revokedUsersOnGroup == null || revokedUsersOnGroup.isEmpty())
						continue;
					for(Iterator iterator2 = revokedUsersOnGroup.iterator(); iterator2.hasNext();) {
						revokedUser = AccessControlUtil.getPrincipal((String) iterator2.next());
						// remove the eligible users which no longer
						// have the permission
						if(eligibleUsers.contains(revokedUser)) {
							// Only users already in the list are checked; revoked users who were
							// never eligible are ignored.
							if(!AccessControl.hasPermission(revokedUser, resource, originalAction))
								eligibleUsers.remove(revokedUser);
						}
					}
				}
				else {
					// user
					if(!eligibleUsers.contains(revokedUser))
						continue;
					if(!AccessControl.hasPermission(revokedUser, resource, originalAction))
						eligibleUsers.remove(revokedUser);
				}
			}
		}
		catch(BPMMemberException bpme) {
			// Member and backend errors are rethrown with their cause, not the caught exception
			// itself; command errors keep the caught exception.
			throw new SecurityException(BasicCommandMessages.BSEACL_WMM_ERROR_0, bpme.getCause());
		}
		catch(DataBackendException e) {
			throw new SecurityException(BasicCommandMessages.BSEACL_WMM_ERROR_0, e.getCause());
		}
		catch(WBPMCommandException e) {
			throw new SecurityException(BasicCommandMessages.BSEACL_CMD_ERROR_0, e);
		}
	}

	/**
	 * Gathers grant IDs from the same three sources as the revoke check: type, instance, and
	 * direct parent instance. It adds each user, or each member of a granted group, unless already
	 * present.
	 */
	private static void checkGrantedPolices(PolicyInformationPoint pip, WACResource resource, List eligibleUsers,
		List roleList) throws SecurityException {
		List grantedUsers = pip.getApplicableRUPUsers(resource.getResourceType(), roleList, ResourceUserPolicy.GRANT);
		grantedUsers.addAll(pip.getApplicableRIUPUsers(resource, roleList, ResourceInstanceUserPolicy.GRANT));

		Token t = new Token();
		// also check the parent resource for granted users.
		WACResource parentResource = resource.getParent(t);
		if(parentResource != null)
			grantedUsers.addAll(pip.getApplicableRIUPUsers(parentResource, roleList, ResourceInstanceUserPolicy.GRANT));

		if(grantedUsers == null || grantedUsers.isEmpty())
			return;

		Iterator iterator = null;
		try {
			for(iterator = grantedUsers.iterator(); iterator.hasNext();) {
				BPMObjectID userOid = (BPMObjectID) iterator.next();
				BPMPrincipal grantedUser = AccessControlUtil.getPrincipal(userOid);
				// convert the group to the user
				if(WMMUtils.isAGroup(grantedUser.getExtUser())) {
					List grantedUsersOnGroup = WMMUtils.getMembersForGroup(grantedUser.getExtUser());
					if(grantedUsersOnGroup == null || grantedUsersOnGroup.isEmpty())
						continue;
					for(Iterator iterator2 = grantedUsersOnGroup.iterator(); iterator2.hasNext();) {
						grantedUser = AccessControlUtil.getPrincipal((String) iterator2.next());
						if(!eligibleUsers.contains(grantedUser))
							eligibleUsers.add(grantedUser);
					}
				}
				else if(!eligibleUsers.contains(grantedUser))
					eligibleUsers.add(grantedUser);
			}
		}
		catch(BPMMemberException bpme) {
			throw new SecurityException(BasicCommandMessages.BSEACL_WMM_ERROR_0, bpme.getCause());
		}
		catch(DataBackendException e) {
			throw new SecurityException(BasicCommandMessages.BSEACL_WMM_ERROR_0, e.getCause());
		}
		catch(WBPMCommandException e) {
			throw new SecurityException(BasicCommandMessages.BSEACL_CMD_ERROR_0, e);
		}
	}

	/**
	 * Handles resource-type policies for the roles still in roleList. For each matching policy it
	 * adds members in the policy's level range and then drops that role, so the nearest level of
	 * the parent chain decides each role. Example: with roles {A, B}, a policy for A here removes
	 * A, and the recursion looks for B on the parent. The walk stops when no roles remain or there
	 * is no parent.
	 */
	private static void checkRP(PolicyInformationPoint pip, WACResource resource, List eligibleUsers, List roleList)
		throws WBPMCommandException, SecurityException {
		List resourcePolicies = pip.getApplicableResourcePolicies(resource.getResourceType());

		if(resourcePolicies != null && !resourcePolicies.isEmpty()) {
			Iterator iterator = resourcePolicies.iterator();

			while(iterator.hasNext()) {
				ResourcePolicy resourcePolicy = (ResourcePolicy) iterator.next();
				Role role = resourcePolicy.getRole();
				if(roleList.contains(role)) {
					// For a resource on a group scorecard, only level 0 is used, and only when the
					// policy's range covers it (start at least 0, end at most 0). Otherwise the
					// policy adds nothing, though the role is still removed.
					if(PolicyDecisionPoint.isResourceOnGroupScorecard(resource)) {
						if(resourcePolicy.getStartLevel() >= 0 && resourcePolicy.getEndLevel() <= 0) {
							getUserBetweenLevels(resource, 0, 0, eligibleUsers);
						}
					}
					else
						getUserBetweenLevels(resource, resourcePolicy.getStartLevel(), resourcePolicy.getEndLevel(),
							eligibleUsers);
					// The role is removed whether or not any users were added, so ancestors cannot
					// supply it.
					roleList.remove(role);
				}
			}
		}

		if(roleList == null || roleList.isEmpty())
			return;

		Token t = new Token();
		// The recursion reuses the same, now smaller, roleList and the same result list.
		WACResource parent = resource.getParent(t);
		if(parent != null)
			// check if there is restriction in permission assignment on
			// parent
			checkRP(pip, parent, eligibleUsers, roleList);
	}

	/**
	 * Works like checkRP, but reads policies attached to this resource instance and then to each
	 * parent instance.
	 */
	private static void checkRIP(PolicyInformationPoint pip, WACResource resource, List eligibleUsers, List roleList)
		throws WBPMCommandException, SecurityException {
		List resourcePolicies = pip.getApplicableResourceInstancePolicies(resource);

		if(resourcePolicies != null && !resourcePolicies.isEmpty()) {
			Iterator iterator = resourcePolicies.iterator();

			while(iterator.hasNext()) {
				ResourceInstancePolicy resourceInstancePolicy = (ResourceInstancePolicy) iterator.next();
				Role role = resourceInstancePolicy.getRole();
				if(roleList.contains(role)) {
					if(PolicyDecisionPoint.isResourceOnGroupScorecard(resource)) {
						if(resourceInstancePolicy.getStartLevel() >= 0 && resourceInstancePolicy.getEndLevel() <= 0)
							getUserBetweenLevels(resource, 0, 0, eligibleUsers);
					}
					else
						getUserBetweenLevels(resource, resourceInstancePolicy.getStartLevel(), resourceInstancePolicy
							.getEndLevel(), eligibleUsers);
					roleList.remove(role);
				}
			}
		}

		if(roleList == null || roleList.isEmpty())
			return;

		Token t = new Token();
		WACResource parent = resource.getParent(t);
		if(parent != null)
			// check if there is restriction in permission assignment on
			// parent
			checkRIP(pip, parent, eligibleUsers, roleList);
	}

	/**
	 * Adds every member of the resource's structure node whose level lies between sLevel and
	 * eLevel. Despite the name usersDropped, this is the result list, and members are appended to
	 * it only if absent.
	 */
	private static void getUserBetweenLevels(WACResource resource, int sLevel, int eLevel, List usersDropped)
		throws WBPMCommandException, SecurityException {
		// The start level must be at least the end level. For example, (2, 0) passes, while (0, 1)
		// fails with a parameter error.
		if(sLevel < eLevel)
			throw new SecurityException(BasicCommandMessages.BSEACL_PARAM_ERROR_0);

		// The structure node is cast to BPMPrincipal, and its external user is the root of the
		// level lookup.
		BPMPrincipal principal = ((BPMPrincipal) resource.getStrucutureNode());

		try {
			List users = WMMUtils.getMembersInLevelRange(principal.getExtUser(), sLevel, eLevel);
			// add the members within the level range that aren't listed yet
			if(users != null && !users.isEmpty()) {
				for(Iterator iterator = users.iterator(); iterator.hasNext();) {
					BPMPrincipal u = AccessControlUtil.getPrincipal((String) iterator.next());
					if(!usersDropped.contains(u))
						usersDropped.add(u);
				}
			}
		}
		catch(BPMMemberException bpme) {
			throw new SecurityException(BasicCommandMessages.BSEACL_WMM_ERROR_0, bpme.getCause());
		}
		catch(DataBackendException e) {
			throw new SecurityException(BasicCommandMessages.BSEACL_WMM_ERROR_0, e.getCause());
		}
	}

	/**
	 * Used only to fill the cached Class for the logger. A missing class becomes a
	 * NoClassDefFoundError that keeps the original cause.
	 */
	static Class loadClass(String s) {
		try {
			return Class.forName(s);
		}
		catch (ClassNotFoundException classnotfoundexception) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(classnotfoundexception);
		}
	}
}
