package com.ibm.lwp.bpm.security;

import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.objects.BPMPrincipal;
import com.ibm.lwp.bpm.security.impl.ActionImpl;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Iterator;
import java.util.List;

/**
 * Entry point for permission checks that fall back to the principal's delegates.
 */
public class AccessControl {
	static Class accessControlClass;
	private static final Logger LOGGER = LogManager.getLogManager().getLogger(accessControlClass == null ? (accessControlClass = loadClass("com.ibm.lwp.bpm.security.AccessControl")) : accessControlClass);
	private static final String COPYRIGHT = "Licensed Materials - " +
											"Property of Example Corp., 5724-S28, \u00a9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. " +
											"US Government Users Restricted Rights - Use, duplication or disclosure restricted by " +
											"GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Interface for checking whether a principal has permission for a specific
	 * action on a resource. When the principal can't perform the action
	 * itself, its delegates are checked too, and the principal has
	 * permission if any of them can perform the action.
	 * 
	 * @param principal
	 *            the principal to check
	 * @param resource
	 *            the resource instance on which to perform the action
	 * @param action
	 *            the action to perform
	 * @return true or false which indicates that if a principal has permission to perform
	 *         this action
	 * @throws SecurityException
	 */
	public static final boolean hasPermission(BPMPrincipal principal, WACResource resource, Action action)
		throws SecurityException {

		if(LOGGER.isLogging(111))
			LOGGER.entry(111, "hasPermission");

		// The direct check comes first. Delegates are consulted only if it fails and the action is
		// not DELEGATE, so permission to delegate is never gained through a delegate.
		boolean permission = PolicyDecisionPoint.hasPermission(principal, resource, action);

		if(LOGGER.isLogging(111))
			LOGGER.text(111, "hasPermission", "hasPermission: " + permission);

		// cascade delegate
		if(!action.equals(ActionImpl.DELEGATE) && !permission) {
			// get delegates
			List delegatePrincipals = PolicyDecisionPoint.getDelegatePrincipals(principal);
			if(LOGGER.isLogging(111))
				LOGGER.text(111, "hasPermission", "check each delegate role's permission");

			// Each delegate is checked through PolicyDecisionPoint directly, so a delegate's own
			// delegates are never consulted and the chain is one level deep.
			for(Iterator iter = delegatePrincipals.iterator(); iter.hasNext();) {
				BPMPrincipal delegatePrincipal = (BPMPrincipal) iter.next();

				if(LOGGER.isLogging(111))
					LOGGER.text(111, "hasPermission", "check delegate principal: "
						+ delegatePrincipal.getExtUser());

				if(PolicyDecisionPoint.hasPermission(delegatePrincipal, resource, action)) {
					permission = true;
					// The first delegate with permission is enough.
					break;
				}
			}
		}

		if(LOGGER.isLogging(111))
			LOGGER.exit(111, "hasPermission", permission);

		return permission;
	}

	/**
	 * Interface for checking whether a principal has permission for a specific
	 * action on a resource type. When the principal can't perform the action
	 * itself, its delegates are checked too, and the principal has
	 * permission if any of them can perform the action.
	 * 
	 * @param principal
	 *            the principal to check
	 * @param resourceType
	 *            the type of resource
	 * @param action
	 *            the action to perform
	 * @param rolePerformer
	 *            the principal passed on to the policy check
	 * @return true or false which indicates that if a principal has permission to perform
	 *         this action
	 * @throws SecurityException
	 */
	public static final boolean hasPermission(BPMPrincipal principal, BPMResourceType resourceType, Action action,
		BPMPrincipal rolePerformer) throws SecurityException {

		// Same cascade as the resource variant, with rolePerformer passed unchanged to each
		// delegate check.
		boolean permission = PolicyDecisionPoint.hasPermission(principal, resourceType, action, rolePerformer);

		if(!action.equals(ActionImpl.DELEGATE) && !permission) {
			// get delegates
			List delegatePrincipals = PolicyDecisionPoint.getDelegatePrincipals(principal);

			for(Iterator iter = delegatePrincipals.iterator(); iter.hasNext();)
				if(PolicyDecisionPoint.hasPermission((BPMPrincipal) iter.next(), resourceType, action, rolePerformer)) {
					permission = true;
					break;
				}
		}

		return permission;
	}

	/**
	 * Rethrows a missing class as NoClassDefFoundError so that it can run from the static logger
	 * initializer.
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
