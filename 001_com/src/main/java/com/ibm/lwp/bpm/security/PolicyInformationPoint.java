package com.ibm.lwp.bpm.security;

import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.objects.BPMPrincipal;

import java.util.List;

/**
 * This interface defines the Access Control Policy Information Point (PIP).
 * @ibm-api 
 */
public interface PolicyInformationPoint {
	
	/* indicate that there is at least one applicable policy related to the object and the Action.*/
	public static final int APPLICALBE_POLICY_FOUND = 0;
	
	/* indicate that there is no applicable policy related to the object and the Action.*/
	public static final int NO_APPLICALBE_POLICY_FOUND = 1;
	
	/* indicate that there is no policy related to the resourceType.*/
	public static final int NO_POLICY_EXISTS = 2;
	
	/* Get ResourceUserPolicies for the specified BPMResourceType and Action. . 
	 * The List of ResourceUserPolicies contain all the applicable ResourceUserPolicies
	 * and belong to the user related to inputted BPMPrincipal.
	 * @return List of ResourceUserPolicy. 
	 */
	public List getApplicableResourceUserPolicies(BPMPrincipal principal, BPMResourceType resourceType, Action action, int operation) throws SecurityException;
	
	/* Get ResourceUserPolicies for the specified BPMResourceType. 
	 * The List of ResourceUserPolicies contain all the applicable ResourceUserPolicies. 
	 * @return List of ResourceUserPolicy. 
	 */
	public List getApplicableRUPUsers(BPMResourceType resourceType, List roles, int operation) throws SecurityException;
	
	/* Get ResourceInstanceUserPolicies for the specified WACResource and Action. 
	 * The List of ResourceInstanceUserPolicies contain all the applicable ResourceInstanceUserPolicies
	 * and belong to the user related to inputted BPMPrincipal.
	 * @return List of ResourceInstanceUserPolicy. 
	 */
	public List getApplicableResourceInstanceUserPolicies(BPMPrincipal principal, WACResource resource, Action action, int operation) throws SecurityException;
	
	/* Get ResourceInstanceUserPolicies for the specified WACResource and Action. 
	 * The List of ResourceInstanceUserPolicies contain all the applicable ResourceInstanceUserPolicies 
	 * and the user who is related to these policies.
	 * @return List of ResourceInstanceUserPolicy. 
	 */
	public List getApplicableRIUPUsers(WACResource resource, List roles, int operation) throws SecurityException;
	
	/* Get ResourcePolicies for the given ResourceType. 
	 * The List of ResourcePolicies contain all the applicable ResourcePolicies. 
	 * @param  resourceType, inputted object in questioned.
	 * @return List of ResourcePolicies. 
	 * @throw SecurityException
	 */
	public List getApplicableResourcePolicies(BPMResourceType resourceType) throws SecurityException;
	
	/* Check if there is a ResourcePolicy for the specified BPMResourceType and Role.          
	 * @param  resourceType, inputted object in questioned.
	 * @param  requestAction, requested Action.
	 * @param  requestRole, requested Role.
	 * @param  resourcePolicies, List of ResourcePolicy.
	 * @return policy code, one of the constants above 
	 * @throw SecurityException
	 */
	public int checkApplicableResourcePolicies(BPMResourceType resourceType, Action requestAction, int requestRole, List resourcePolicies) throws SecurityException;
	
	/* Get ResourceInstancePolicies for the given WACResource. 
	 * The List of ResourceInstancePolicies contain all the applicable ResourceInstancePolicies. 
	 * @param  resource, inputted object in questioned.
 	 * @return List of ResourceInstancePolicies. 
 	 * @throw SecurityException
	 */
	public List getApplicableResourceInstancePolicies(WACResource resource) throws SecurityException;
	
	/* Check if there is a ResourceInstancePolicy for the specified WACResource and Role.          
	 * @param  resource, inputted object in questioned.
	 * @param  requestAction, requested Action.
	 * @param  requestRole, requested Role.
	 * @param  resourceInstancePolicies, List of ResourceInstancePolicy for a specified WACResource.
	 * @return policy code, one of the constants above 
	 * @throw SecurityException
	 */
	public int checkApplicableResourceInstancePolicies(WACResource resource, Action requestAction, int requestRole, List resourceInstancePolicies) throws SecurityException;
}
