package com.ibm.lwp.bpm.security.impl;

import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.cmd.BasicCommandMessages;
import com.ibm.lwp.bpm.cmd.QueryBPMSecurityActionResourceTypeCommand;
import com.ibm.lwp.bpm.cmd.QueryBPMSecurityActionSetCommand;
import com.ibm.lwp.bpm.cmd.QueryBPMSecurityActionsCommand;
import com.ibm.lwp.bpm.cmd.QueryBPMSecurityResourcePolicyCommand;
import com.ibm.lwp.bpm.cmd.QueryBPMSecurityResourceUserPolicyCommand;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.objects.BPMAction;
import com.ibm.lwp.bpm.objects.BPMActionResourceType;
import com.ibm.lwp.bpm.objects.BPMActionSet;
import com.ibm.lwp.bpm.objects.BPMResourcePolicy;
import com.ibm.lwp.bpm.objects.BPMResourceUserPolicy;
import com.ibm.lwp.bpm.security.Action;
import com.ibm.lwp.bpm.security.SecurityException;
import com.ibm.lwp.bpm.security.policy.ResourcePolicy;
import com.ibm.lwp.bpm.security.policy.ResourceUserPolicy;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Class to cache all the security related objects.
 **/
public class ACLCacheManager {
		
	private static final String COPYRIGHT = "Licensed Materials - Property of Northwind Systems, " +
	"5724-S28, " +
	"\u00a9 Copyright Northwind Systems 2004 - 2007" +
	" - All Rights reserved. " + 
	"US Government Users Restricted Rights - " +
	"Use, duplication or disclosure restricted by GSA ADP Schedule " +
	"Contract with Northwind Systems.";	
	
	private static final Logger LOGGER = LogManager.getLogManager().getLogger(ACLCacheManager.class);
			
	/**
	 * Each map is built on first request from one query and then kept. Later changes come only
	 * through the set and remove methods. All access runs through synchronized methods of the
	 * single shared instance.
	 */
	private HashMap resourcePolicies;
	private HashMap resourceUserPolices;			
	private HashMap idsToActionsMap;
	private HashMap idsToRolesMap;
	private HashMap namesToRolesMap;
	private HashMap resourcetypesToActionsMap;
				
	//protected constructor; use getInstance() for the shared instance
	protected ACLCacheManager(){      
	}
		
	/**
	 * Created when the class loads, so getInstance never returns null.
	 */
	private static ACLCacheManager _manager = new ACLCacheManager();
	
	/**
	 * Get the static instace of the current ACLCacheManger.
	 * @return ACLCacheManager.
	 */
	public static ACLCacheManager getInstance() {
	  									
		return _manager;
	}
			
	/**
	 * Return all the cached ResourceType to Action Map.
	 * If ResourceType to Action Map does not exist, create it.
	 * @return HashMap.
	 * @throw SecurityException	.
	 */
	public synchronized HashMap getResourcetypesToActions() throws SecurityException {	  
			
		// The field is assigned before the query runs. setActionResourceType calls back into this
		// method, and since synchronized is reentrant, that call finds the map non-null and
		// returns it instead of querying again. Without the early assignment the load would
		// recurse without end.
		if(resourcetypesToActionsMap == null) {
			
			resourcetypesToActionsMap = new HashMap();					
					
			QueryBPMSecurityActionResourceTypeCommand cmd = new QueryBPMSecurityActionResourceTypeCommand();
			cmd.reset();
			cmd.setMode(QueryBPMSecurityActionResourceTypeCommand.FIND_ALL_MODE);		
	
			try {
				cmd.execute();
			}
			catch(WBPMCommandException ce) {
				// The command failure is kept as the cause, wrapped under the generic command
				// error code.
				resourcetypesToActionsMap = null;
				throw new SecurityException(BasicCommandMessages.BSEACL_CMD_ERROR_0, ce);
			}
			
			List resoucrTypes = cmd.getActionResourceTypes();
			
			BPMResourceType resourceType = null;			
			
			if (resoucrTypes != null) {				
			
				for(Iterator it = resoucrTypes.iterator(); it.hasNext();) {	
			  									
					BPMActionResourceType type = (BPMActionResourceType)it.next();
					
					try {
						setActionResourceType(type);
					}
					catch(SecurityException se) {
						resourcetypesToActionsMap = null;
						throw se;
					}
				}
			}
		}				
		
		return resourcetypesToActionsMap;  
	}	
	
	/**
	 * Set the cached ResourceType to Action Map.
	 * @param BPMActionResourceType	.
	 * @throw SecurityException	.
	 */	
	public synchronized void setActionResourceType(BPMActionResourceType actionResourceType) throws SecurityException {	  
			
		// Loads the action map first if needed. An action ID not present there is rejected with a
		// parameter error, so action rows must exist before their resource-type links.
		Action action = (Action)getIdsToActionsMaps().get(actionResourceType.getAction_OID());
		if (action == null){
			throw new SecurityException(BasicCommandMessages.BSEACL_PARAM_ERROR_0);
		}
		
		BPMResourceType resourceType = actionResourceType.getResource_Type();
		
		List actions = (List)getResourcetypesToActions().get(resourceType);
		
		if (actions == null) {
				
			List newActions = new ArrayList();
			newActions.add(action);
			resourcetypesToActionsMap.put(resourceType, newActions);
		}
		else {
			
			// Skips an action already listed for this type, as judged by Action.equals, so each
			// list holds an action at most once.
			if(!actions.contains(action)) {
				
				actions.add(action);
				// The list was changed in place and is already in the map; the put leaves the same
				// entry.
				resourcetypesToActionsMap.put(resourceType, actions);
			}
		}
	}
	
	/**
	 * Return all the cached ResourcePolicy Map.
	 * If ResourcePolicy Map does not exist, create it.
	 * @return HashMap.
	 * @throw SecurityException	.
	 */
	public synchronized HashMap getResourcePolices() throws SecurityException {	  
			
		// Same early assignment as getResourcetypesToActions. setResourcePolicy calls back here
		// and receives the partly filled map.
		if(resourcePolicies == null) {
			
			resourcePolicies = new HashMap();					
					
			QueryBPMSecurityResourcePolicyCommand cmd = new QueryBPMSecurityResourcePolicyCommand();
			cmd.reset();
			cmd.setMode(QueryBPMSecurityResourcePolicyCommand.FIND_MODE_ALL);		
	
			try {
				cmd.execute();
			}
			catch(WBPMCommandException ce) {
				resourcePolicies = null;
				throw new SecurityException(BasicCommandMessages.BSEACL_CMD_ERROR_0, ce);
			}
			
			List result = cmd.getResourcePolicyList();
			
			BPMResourcePolicy resourcePolicy = null;			
			
			if (result != null) {				
			
				for(Iterator it = result.iterator(); it.hasNext();) {				
			  									
					resourcePolicy = (BPMResourcePolicy)it.next();
					
					setResourcePolicy(resourcePolicy);
				}
			}
		}				
		
		return resourcePolicies;  
	}	
	
	/**
	 * Return all the cached ResourceUserPolicy Map(UserID to ResourceUserPolicy List).
	 * If ResourceUserPolicy Map does not exist, create it.
	 * @return HashMap.
	 * @throw SecurityException	.
	 */
	public synchronized HashMap getResourceUserPolices() throws SecurityException {	  
			
		// Keyed by user ID; each value is a list of that user's policies. setResourceUserPolicy
		// relies on the same early assignment when it calls back here.
		if(resourceUserPolices == null) {
			
			resourceUserPolices = new HashMap();										
					
			QueryBPMSecurityResourceUserPolicyCommand cmd = new QueryBPMSecurityResourceUserPolicyCommand();
			cmd.reset();
			cmd.setMode(QueryBPMSecurityResourceUserPolicyCommand.FIND_MODE_ALL);		
	
			try {
				cmd.execute();
			}
			catch(WBPMCommandException ce) {
				resourceUserPolices = null;
				throw new SecurityException(BasicCommandMessages.BSEACL_CMD_ERROR_0, ce);
			}
			
			List result = cmd.getResourceUserPolicyList();
			
			BPMResourceUserPolicy resourceUserPolicy = null;			
			
			if (result != null) {
				
				for(Iterator it = result.iterator(); it.hasNext();) {				
			  									
					resourceUserPolicy = (BPMResourceUserPolicy)it.next();
					
					setResourceUserPolicy(resourceUserPolicy);					
				}
			}
		}				
		
		return resourceUserPolices;  
	}	
	
	/**
	 * Return all BPMAction objects as the cached action map keyed by ID.
	 * If the map does not exist, create it.
	 * @return HashMap.
	 * @throw SecurityException	.
	 */
	public synchronized HashMap getIdsToActionsMaps() throws SecurityException {	  		 
						
		if (idsToActionsMap == null) {
			
			idsToActionsMap = new HashMap();
					
			QueryBPMSecurityActionsCommand cmd = new QueryBPMSecurityActionsCommand();
			cmd.reset();
			cmd.setMode(QueryBPMSecurityActionsCommand.FIND_MODE_ALL);
	
			try {
				cmd.execute();
			}
			catch(WBPMCommandException ce) {
				idsToActionsMap = null;
				throw new SecurityException(BasicCommandMessages.BSEACL_CMD_ERROR_0, ce);
			}
			
			List actions = cmd.getActionList();		
			
			ActionImpl actionImpl = null;			
			
			if (actions != null) {
				
				for(Iterator it = actions.iterator(); it.hasNext();) {  								
			  									
					BPMAction action = (BPMAction)it.next();
					
					//put action into cached map
					actionImpl = new ActionImpl(action);					
					// Keyed by the action's object ID, the same value setActionResourceType looks
					// up through getAction_OID.
					idsToActionsMap.put(action.getObjectID(), actionImpl);											
				}
			}
		}
		
		return idsToActionsMap;				  												 			
	}
	
	/**
	 * Return all BPMActionSet objects as the cached role map keyed by ID.
	 * If the map does not exist, create it.
	 * @return HashMap.
	 * @throw SecurityException	.
	 */
	public synchronized HashMap getIDsToRolesMaps() throws SecurityException {	  		 
						
		// Fills the ID map and the name map together from one query. Whichever getter runs first
		// loads both, and the other then returns its map without a query.
		if (idsToRolesMap == null) {
			
			idsToRolesMap = new HashMap();
			namesToRolesMap = new HashMap();			
					
			QueryBPMSecurityActionSetCommand cmd = new QueryBPMSecurityActionSetCommand();
			cmd.reset();
			cmd.setMode(QueryBPMSecurityActionSetCommand.FIND_MODE_ALL);
	
			try {
				cmd.execute();
			}
			catch(WBPMCommandException ce) {
				idsToRolesMap = null;
				namesToRolesMap = null;
				throw new SecurityException(BasicCommandMessages.BSEACL_CMD_ERROR_0, ce);
			}
			
			List actionSets = cmd.getActionSetList();		
			
			RoleImpl role = null;			
			
			if (actionSets != null) {
				
				for(Iterator it = actionSets.iterator(); it.hasNext();) {  								
											
					BPMActionSet actionSet = (BPMActionSet)it.next();
					
					role = new RoleImpl(actionSet);					
					idsToRolesMap.put(actionSet.getObjectID(), role);					
					// If two action sets share a name, only the later one stays in the name map;
					// both stay in the ID map.
					namesToRolesMap.put(actionSet.getAction_Set_Name(), role);					
				}
			}
		}
		
		return idsToRolesMap;				  		
	}
	
	/**
	 * Return all BPMActionSet objects as the cached role map keyed by name.
	 * If the map does not exist, create it.
	 * @return HashMap.
	 * @throw SecurityException	.
	 */
	public synchronized HashMap getNamesToRolesMaps() throws SecurityException {	  		 
						
		// Same load as getIDsToRolesMaps. It fills both maps, so calling either getter first gives
		// the same result.
		if (namesToRolesMap == null) {
			
			idsToRolesMap = new HashMap();
			namesToRolesMap = new HashMap();			
					
			QueryBPMSecurityActionSetCommand cmd = new QueryBPMSecurityActionSetCommand();
			cmd.reset();
			cmd.setMode(QueryBPMSecurityActionSetCommand.FIND_MODE_ALL);
	
			try {
				cmd.execute();
			}
			catch(WBPMCommandException ce) {
				idsToRolesMap = null;
				namesToRolesMap = null;
				throw new SecurityException(BasicCommandMessages.BSEACL_CMD_ERROR_0, ce);
			}
			
			List actionSets = cmd.getActionSetList();		
			
			RoleImpl role = null;			
			
			if (actionSets != null) {
				
				for(Iterator it = actionSets.iterator(); it.hasNext();) {  								
											
					BPMActionSet actionSet = (BPMActionSet)it.next();
					
					role = new RoleImpl(actionSet);					
					idsToRolesMap.put(actionSet.getObjectID(), role);					
					namesToRolesMap.put(actionSet.getAction_Set_Name(), role);					
				}
			}
		}
		
		return namesToRolesMap;				  		
	}
		
	/**
	 * Set the cached ResourcePolicy object.
	 * @throw SecurityException	.
	 */
	public synchronized void setResourcePolicy(BPMResourcePolicy bpmResourcePolicy) throws SecurityException {
			
		//get policies for a particular resourcetype
		List policies = (List)getResourcePolices().get(bpmResourcePolicy.getResource_Type());
		
		//policies already cached for this resource type
		if (policies != null) {
			
			ResourcePolicy policy = new ResourcePolicyImpl(bpmResourcePolicy);
			
			ResourcePolicy tmpPolicy = null;			
			
			int idx = -1;
			
			//search for the policy with the same resoucetype and role
			for (int i=0; i<policies.size(); i++) {
				
				tmpPolicy = (ResourcePolicy)policies.get(i);
				
				// A policy with the same resource type and role replaces the cached one at the
				// same index. This keeps at most one policy per role in each type's list and
				// preserves list order.
				if ((tmpPolicy.getResourceType().equals(policy.getResourceType())) && (tmpPolicy.getRole().equals(policy.getRole()))) {
					
					idx = i;
					break;						
				}				
			}
			
			//not found, add
			if (idx == -1) {
				
				policies.add(policy);	
			}
			//replace 
			else {
				
				policies.set(idx, policy);
			}		
			
			//always goes back to the cache
			resourcePolicies.put(bpmResourcePolicy.getResource_Type(), policies);												
		}
		
		//first time for this resoucetype, add it in
		else {
			
			// First policy for this resource type starts a new list.
			List newPolicies = new ArrayList();
			newPolicies.add(new ResourcePolicyImpl(bpmResourcePolicy));
			resourcePolicies.put(bpmResourcePolicy.getResource_Type(), newPolicies);			
		}								
	}
	
	/**
	 * Set the cached ResourceUserPolicy object.
	 * @throw SecurityException	.
	 */
	public synchronized void setResourceUserPolicy(BPMResourceUserPolicy bpmResourceUserPolicy) throws SecurityException {
		
		//get the list of ResourceUserPolicy for a particular UserID from the resourceUserpolicy map
		List policies = (List)getResourceUserPolices().get(bpmResourceUserPolicy.getUser_ID());
		
		//policies already cached for this user id
		if (policies != null) {
			
			ResourceUserPolicy policy = new ResourceUserPolicyImpl(bpmResourceUserPolicy);
			
			ResourceUserPolicy tmpPolicy = null;
			
			int idx = -1;
			
			//search for the policy with the same user id, resoucetype and role
			for (int i=0; i<policies.size(); i++) {
				
				tmpPolicy = (ResourceUserPolicy)policies.get(i);					
				
				// Matches on resource type, role and user ID. A match is replaced in place;
				// otherwise the policy is appended.
				if ((tmpPolicy.getResourceType().equals(policy.getResourceType())) && (tmpPolicy.getRole().equals(policy.getRole())) && (tmpPolicy.getUserID().equals(policy.getUserID()))) {
					
					idx = i;
					break;						
				}				
			}
			
			//not found, add
			if (idx == -1) {
				
				policies.add(policy);						
			}
			//replace 
			else {
				
				policies.set(idx, policy);
			}		
			
			//always goes back to the cache
			resourceUserPolices.put(bpmResourceUserPolicy.getUser_ID(), policies);						
		}
		
		//first time for this user id, add it in
		else {
			
			List newPolicies = new ArrayList();
			newPolicies.add(new ResourceUserPolicyImpl(bpmResourceUserPolicy));
			resourceUserPolices.put(bpmResourceUserPolicy.getUser_ID(), newPolicies);			
		}									
	}
	
	/**
	 * Remove the cached ResourceUserPolicy object.
	 * @throw SecurityException	.
	 */
	public synchronized void removeResourceUserPolicy(BPMResourceUserPolicy bpmResourceUserPolicy) throws SecurityException {
					
		// Nothing cached for this user means nothing to remove. Removal depends on
		// ResourceUserPolicyImpl.equals matching a fresh wrapper to the cached one. A list emptied
		// this way stays in the map.
		List policies = (List)getResourceUserPolices().get(bpmResourceUserPolicy.getUser_ID());
		if (policies == null) {
			return;
		}	
		
		//remove the single object out of the list
		policies.remove(new ResourceUserPolicyImpl(bpmResourceUserPolicy));			
			
		resourceUserPolices.put(bpmResourceUserPolicy.getUser_ID(), policies);							
	}	
	
	/**
	 * Remove the cached ResourcePolicy object.
	 * @throw SecurityException	.
	 */
	public synchronized void removeResourcePolicy(BPMResourcePolicy bpmResourcePolicy) throws SecurityException {
				
		// Same rules as removeResourceUserPolicy, keyed by resource type and relying on
		// ResourcePolicyImpl.equals.
		List policies = (List)getResourcePolices().get(bpmResourcePolicy.getResource_Type());
		if (policies == null) {
			return;
		}	
		
		//remove a single object
		policies.remove(new ResourcePolicyImpl(bpmResourcePolicy));			
		
		//put back
		resourcePolicies.put(bpmResourcePolicy.getResource_Type(), policies);			
	}	
	
}
