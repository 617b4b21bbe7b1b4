package com.ibm.lwp.bpm.security.impl;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.cmd.BasicCommandMessages;
import com.ibm.lwp.bpm.cmd.QueryBPMSecurityResourceInstancePolicyCommand;
import com.ibm.lwp.bpm.cmd.QueryBPMSecurityResourceInstanceUserPolicyCommand;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.objects.BPMPrincipal;
import com.ibm.lwp.bpm.objects.BPMResourceInstancePolicy;
import com.ibm.lwp.bpm.objects.BPMResourceInstanceUserPolicy;
import com.ibm.lwp.bpm.security.Action;
import com.ibm.lwp.bpm.security.PolicyInformationPoint;
import com.ibm.lwp.bpm.security.Role;
import com.ibm.lwp.bpm.security.SecurityException;
import com.ibm.lwp.bpm.security.WACResource;
import com.ibm.lwp.bpm.security.policy.ResourceInstancePolicy;
import com.ibm.lwp.bpm.security.policy.ResourceInstanceUserPolicy;
import com.ibm.lwp.bpm.security.policy.ResourcePolicy;
import com.ibm.lwp.bpm.security.policy.ResourceUserPolicy;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * <p>
 * This class is used by the policy administration point and policy decision
 * point.
 * </p>
 */
public class PolicyInformationPointImpl implements PolicyInformationPoint {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-S28, \u00A9 Copyright Example Vendor Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp."; 
    
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(
            ACLCacheManager.class);

    /**
     * The single instance is created when the class loads, and getInstance always returns this
     * same object.
     */
    private static PolicyInformationPointImpl _pip = new PolicyInformationPointImpl();
    
    public static PolicyInformationPointImpl getInstance() {
        return _pip;
    }
    
    /** 
     * Singleton - cannot be instantiated directly. Call getInstance(). 
     **/
    protected PolicyInformationPointImpl() {
    }

    /**
     * Gets the list of ResourceUserPolicies that
     * <ul>
     *  <li>The resourceType of the resource is equal to the resourceType in the policy.</li>
     *  <li>The <code>userID</code> is equal to the object ID of the principle.</li>
     *  <li>The operation equals <code>operation</code></li>
     *  <li>The <code>roleSet</code> of the policy contains the 
     *  <code>action</code></li>
     * </ul>
     * <p>
     * If no ResourceUserPolicies can be found that meet all of these 
     * criteria, an empty list is returned.
     * </p>
     * @param principal
     *            the user who has the role
     * @param resourceType
     *            the resource type
     * @param action
     *            the specific action required of the role
     * @param operation
     *            - 0 for grant, 1 for revoke
     * @return a list of all elements of type <code>ResourceUserPolicyImpl</code>
     * @throws SecurityException  
     */
    public List getApplicableResourceUserPolicies( 
            BPMPrincipal principal, 
            BPMResourceType resourceType, 
            Action action, 
            int operation) throws SecurityException {
    	
    	// Never returns null. A null argument, an empty or missing cache map, or no entry for the
    	// principal all give an empty list.
    	List result = new ArrayList();
    	
        ResourceUserPolicyImpl rup;
    	
        if ((principal == null) || (resourceType == null) || (action == null)) {
        	return result;
        }

        ACLCacheManager cacheMgr = ACLCacheManager.getInstance();
        // The cache map is keyed by principal object ID, and each value is a list whose entries
        // are cast to ResourceUserPolicyImpl.
        HashMap principalToPolicyMap = cacheMgr.getResourceUserPolices();
        
        if ((principalToPolicyMap == null) || (principalToPolicyMap.size() < 1)) {
        	return result;
        }
        
        // Get a list of the ResourceUserPolicies for this principal who can
        // do action "action" on resource resourceType.
        
        List resourceUserPolicyList=(List)principalToPolicyMap.get(principal.getObjectID());
    	
        if (resourceUserPolicyList == null) {
        	return result;
        }
        
        // Return all applicable policies whose operation matches the requested one.
        for (int j=0; j < resourceUserPolicyList.size(); j++) {
        	rup=(ResourceUserPolicyImpl)resourceUserPolicyList.get(j);

        	if (rup.isApplicable(principal, resourceType, action)) {
        		// Callers pass 0 for grant and 1 for revoke. Any other operation value matches
        		// nothing, so the result is empty.
        		if ((operation == ResourceUserPolicy.GRANT) && (rup.isGrant())) {
        			result.add(rup);
        		} else if ((operation == ResourceUserPolicy.REVOKE) && (rup.isRevoke())) {
        			result.add(rup);
        		}
        	}
        }
    	
    	return result;
    }
    
    /**
     * Gets a list of all resource instance user policies that meets these
     * criteria:
     * <ul>
     *  <li>
     *  The resourceType of the resource is equal to the resourceType in
     *  the resource instance user policy
     *  </li>
     *  <li>
     *  The userID of the resource instance user policy is equal to user ID of
     *  the principle
     *  </li>
     *  <li>
     *  The oid of the resource is equal to the resource oid described in the
     *  policy
     *  </li>
     *  <li>
     *  The roleSet of the policy contains the action that is being tested on
     *  </li>
     * </ul>
     * <p>
     * If no policies can be found that match all of these criteria, an empty
     * list is returned.
     * </p>
     * 
     * @param principal
     *            - A BPMPrincipal object
     * @param resource
     *            - The resource used to get the resourceType and resource object ID
     * @param action
     *            - The action that is being tested for in the resource instance user policy
     * @param operation
     *            - 0 for grant, 1 for revoke
     * @return a list of <code>ResourceInstanceUserPolicy</code> objects
     * @throws SecurityException
     */
    public List getApplicableResourceInstanceUserPolicies( 
            BPMPrincipal principal, 
            WACResource resource, 
            Action action,
            int operation) 
        throws SecurityException {
        
        final String methodName = "getApplicableResourceInstanceUserPolicies";
        List resourceInstanceUserPolicies = new ArrayList();

        // Now get resource instance user policies or return the empty list.
        if (principal == null || resource == null || action == null) {
            return resourceInstanceUserPolicies;
        }
        // Unlike the resource user policies, these are read from the store on every call. The
        // query narrows by resource type, resource OID and user OID, and isApplicable then also
        // requires the policy's role to contain the action.
        try {
            BPMObjectID actionSetOID = null;
            QueryBPMSecurityResourceInstanceUserPolicyCommand cmd = 
                new QueryBPMSecurityResourceInstanceUserPolicyCommand();
            cmd.reset();
            cmd.setMode(QueryBPMSecurityResourceInstanceUserPolicyCommand.FIND_MODE_RESOURCETYPE_AND_RESOURCEOID_AND_USEROID);
            cmd.setResource_Type(resource.getResourceType());
            cmd.setResource_OID(resource.getObjectID());
            cmd.setUser_OID(principal.getObjectID());
            cmd.execute();
            List useraccess = cmd.getResourceInstanceUserPolicyList();
            if (useraccess != null) {
                for (Iterator iter = useraccess.iterator(); iter.hasNext();) {
                    BPMResourceInstanceUserPolicy userpol = (BPMResourceInstanceUserPolicy) iter.next();
                    
                    ResourceInstanceUserPolicy rpIUserImpl = 
                        new ResourceInstanceUserPolicyImpl(userpol);
                    if ((rpIUserImpl.isApplicable(
                            principal,
                            resource.getObjectID(),
                            action)) &&
                            ((((operation == ResourceInstanceUserPolicy.GRANT) && (rpIUserImpl.isGrant())) ||
                            ((operation == ResourceInstanceUserPolicy.REVOKE) && (rpIUserImpl.isRevoke()))))) {
                            
                        resourceInstanceUserPolicies.add(rpIUserImpl);
                    }
                }
            }
        } catch (WBPMCommandException e) {
            // A command failure is rethrown as a SecurityException carrying the cause, so callers
            // never get a partial list.
            e.printStackTrace();
            throw new SecurityException(
                    BasicCommandMessages.BSEACL_CMD_ERROR_0, e);
        }
        
        return resourceInstanceUserPolicies;
    }


    /**
     * Gets a list of all policies applicable to a given resource type.
     * @param resourceType Type of resource
     * @return
     *            a list of ResourcePolicy objects, or null
     * @exception SecurityException
     */
    public List getApplicableResourcePolicies(BPMResourceType resourceType) 
    	throws SecurityException
    {
       // May return null: when resourceType is null, when the cache map is null, or when the type
       // has no entry. Callers must check for null.
       ACLCacheManager cacheMgr = ACLCacheManager.getInstance();

       HashMap resourceToPolicyMap = cacheMgr.getResourcePolices();
       List rpForThisResType = null;

       // Get a list of the ResourcePolicies for this resourceType.
       if (resourceType != null && resourceToPolicyMap != null)
          rpForThisResType=(List)resourceToPolicyMap.get(resourceType); 
       
       return rpForThisResType;
    }

    
    /**
     * Checks the resource policies of the given resource type against the
     * roles in <code>roleSet</code>. Roles whose policy does not apply are
     * removed from <code>roleSet</code>.
     * @param resourceTypeOID
     *            The resource type on which we want to check the ACL
     * @param action
     *            action to check
     * @param policyType
     *            allow or deny
     * @param roleSet 
     * 					a list of roles, the roles we want to check the ACL for
     * @return 
     *       0 if a policy for one of the roles applies,
     *       1 if roleSet is null or no roles are left,
     *       2 otherwise
     * @exception SecurityException 
     */
    public int checkApplicableResourcePolicies(
	        BPMResourceType resourceTypeOID, 
	        Action action, 
	        int policyType, 
    		List roleSet) 
    	throws SecurityException
    {  
        // roleSet is changed in place. Each role whose policy was examined and did not apply is
        // removed, and the first applicable policy ends the scan. For example, with roleSet [A,
        // B], a non-applicable policy for A and an applicable one for B, A is removed, B stays,
        // and the result is 0. If neither applies, both are removed and the result is 1. The
        // result is 2 only when some role in roleSet had no policy in the list.
        List rpForRTList = getApplicableResourcePolicies(resourceTypeOID);
        int result = PolicyInformationPoint.NO_POLICY_EXISTS;      
        Role role = null;

        if (rpForRTList != null && roleSet != null) {
        	ResourcePolicy resPolicy;
	        // Stop at the first policy of a role in roleSet that applies;
	        // roles whose policy does not apply are dropped from roleSet.
        	
        	for (int i = 0; i < rpForRTList.size(); i++) {
			    resPolicy = (ResourcePolicy) rpForRTList.get(i);
			    role = resPolicy.getRole();
			
                // if resourcepolicy's role is contained in roleSet list then check policy type
			    if (roleSet.contains(role)) {
        			// The matching role is not removed, so a 0 result leaves roleSet non-empty and
        			// the check below keeps it at 0.
        			if (resPolicy.isApplicable(resourceTypeOID, action, policyType)) {
        				result = PolicyInformationPoint.APPLICALBE_POLICY_FOUND;
        				break;
        			}
        			// remove the role from the roleSet list
        			roleSet.remove(role);
			    }
            }  
        }
        
        // no roles left to check
        if (roleSet == null || roleSet.isEmpty()) {
            // This overrides any earlier result, and it also applies when there were no policies
            // at all but roleSet was already empty.
            result = PolicyInformationPoint.NO_APPLICALBE_POLICY_FOUND;
        }
        
        return result;
    }
   

 
    /**
     * Gets the resource instance policies of the given resource.
     * @param resource
     * @return a list of <code>ResourceInstancePolicy</code> objects
     * @throws SecurityException
     */
    public List getApplicableResourceInstancePolicies(WACResource resource) 
    	throws SecurityException
    {
        // The first list holds the raw query result and may become null. The second list holds the
        // wrapped policies and is the one returned, so the method never returns null.
        List resourceInstancePolicies = new ArrayList();
        List resourceInstancePolices = new ArrayList();
        if(resource != null){
            QueryBPMSecurityResourceInstancePolicyCommand cmd = new QueryBPMSecurityResourceInstancePolicyCommand();          
            cmd.reset();
            // This method reads from the store on every call. It selects by resource type and
            // resource OID only, with no role or action filter.
            cmd.setMode(QueryBPMSecurityResourceInstancePolicyCommand.FIND_MODE_RESOURCETYPE_AND_RESOURCEOID);
            cmd.setResource_Type_OID(resource.getResourceType());
            cmd.setResource_OID(resource.getObjectID());
            
            try{
                cmd.execute();
            }catch(WBPMCommandException e){
                e.printStackTrace();
                throw new SecurityException(BasicCommandMessages.BSEACL_CMD_ERROR_0, e);
            }
            
            resourceInstancePolicies = cmd.getResourceInstancePolicyList();    
            if(resourceInstancePolicies != null && !resourceInstancePolicies.isEmpty()){
                ResourceInstancePolicy rpIImpl;
                for(Iterator i = resourceInstancePolicies.iterator(); i.hasNext();){
                    BPMResourceInstancePolicy resInstPol = (BPMResourceInstancePolicy)i.next();
                    rpIImpl = new ResourceInstancePolicyImpl(resInstPol);
                    resourceInstancePolices.add(rpIImpl);
                }
            }
        }
        return resourceInstancePolices;
    }
    
    
    /**
     * Checks the resource instance policies of the given resource against the
     * roles in <code>roleSet</code>. Roles whose policy does not apply are
     * removed from <code>roleSet</code>.
     * @param resource
     *            The resource on which we want to check the ACL
     * @param action
     *            action to check
     * @param policyType
     *            allow or deny
     * @param roleSet 
     *          a list of roles, the roles we want to check the ACL for
     * @return 
     *       0 if a policy for one of the roles applies,
     *       1 if roleSet is null or no roles are left,
     *       2 otherwise
     * @throws SecurityException
     */
    public int checkApplicableResourceInstancePolicies(
		        WACResource resource, 
	            Action action, 
		        int policyType, 
				List roleSet) 
    	throws SecurityException
    {       
        // Same contract as checkApplicableResourcePolicies, but using the instance policies of
        // this one resource. roleSet is shortened in place in the same way.
        List rpListForRIRoleSet = getApplicableResourceInstancePolicies(resource);
        ResourceInstancePolicy rpInstance = null;
        
        int result = PolicyInformationPoint.NO_POLICY_EXISTS;
        Role role = null;
        
        if (rpListForRIRoleSet != null && rpListForRIRoleSet.size() > 0 && roleSet != null) {
	        // Stop at the first policy of a role in roleSet that applies;
	        // roles whose policy does not apply are dropped from roleSet.
        
	        for (int j = 0 ; j < rpListForRIRoleSet.size(); j++) {
	            rpInstance = (ResourceInstancePolicy) rpListForRIRoleSet.get(j);
	            role = rpInstance.getRole();
	            // if resourcepolicy's role is contained in roleSet list then check policy type
	            if (roleSet.contains(role)) {
	                if (rpInstance.isApplicable(resource.getObjectID(), action, policyType)){
	                    result = PolicyInformationPoint.APPLICALBE_POLICY_FOUND;
	                    break;
	                }
	                roleSet.remove(role);
	            }          
	        }
        } 
        if (roleSet == null || roleSet.isEmpty()) {
            result = PolicyInformationPoint.NO_APPLICALBE_POLICY_FOUND;
        }
        return result;
    }
     
    /**
     * Gets a list of user IDs that meet these criteria:
     * <ul>
     *  <li>The user must have a resource user policy with a role in roleSet</li>
     *  <li>The resource type of the policy must be the given resource type,
     *      or SCORECARD when the given type is OBJECTIVE or
     *      OBJECTIVEINITIATIVE.</li>
     *  <li>The operation of the policy must match <code>operation</code>
     *      (0 for grant, 1 for revoke).</li>
     * </ul>
     * 
     * @param resource
     * @param roleSet
     * @param operation
     * @return a list of user IDs
     * @throws SecurityException
     */
    public List getApplicableRUPUsers(BPMResourceType resource, List roleSet, int operation) 
    throws SecurityException{
        // Scans every principal's resource user policies in the cache. Each user ID is added at
        // most once, in the map's iteration order.
        List users = new ArrayList();
        
        if (resource == null || roleSet == null){
            return users;
        }
        
        ACLCacheManager cacheMgr=ACLCacheManager.getInstance();
        
        HashMap resourceUserPoll = cacheMgr.getResourceUserPolices();
        List resUserPoll = null;
        
        if(resourceUserPoll != null && resourceUserPoll.size() > 0){
            Set set = resourceUserPoll.keySet();
            Object key = null;
            if(set != null){
                for(Iterator i = set.iterator(); i.hasNext();){
                    key = i.next();
                    resUserPoll = (List)resourceUserPoll.get(key);
                    if(resUserPoll != null && !resUserPoll.isEmpty()){
                        ResourceUserPolicy rp = null;
                        for(Iterator j = resUserPoll.iterator(); j.hasNext();){
                            rp = (ResourceUserPolicy)j.next();

                            if(!users.contains(rp.getUserID())){
                                if(roleSet.contains(rp.getRole())){
                                    // A SCORECARD policy also counts when the requested type is
                                    // OBJECTIVE or OBJECTIVEINITIATIVE. The reverse does not hold.
                                    if((resource.equals(rp.getResourceType())) 
                                        || (rp.getResourceType().equals(BPMResourceType.SCORECARD)
                                            && (resource.equals(BPMResourceType.OBJECTIVE) || resource.equals(BPMResourceType.OBJECTIVEINITIATIVE)) ) ){
                                        if((operation == ResourceUserPolicy.GRANT && rp.isGrant()) 
                                                || (operation == ResourceUserPolicy.REVOKE && rp.isRevoke())){
                                            users.add(rp.getUserID());	//Add to list if not present
                                            // Once this key's user is listed, the rest of that
                                            // user's policies cannot add anything, so the inner
                                            // loop stops.
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return users;
 
    }

    /**
     * Gets a list of user IDs that meet these criteria:
     * <ul>
     *  <li>The user must have a resource instance user policy for the
     *      resource with a role in roleSet</li>
     *  <li>The operation of the policy must match <code>operation</code>
     *      (0 for grant, 1 for revoke).</li>
     * </ul>
     * 
     * @param resource
     * @param roleSet
     * @param operation
     * @return a list of user IDs
     * @throws SecurityException
     */
    public List getApplicableRIUPUsers(WACResource resource, List roleSet, int operation)
    throws SecurityException{
        // Mode 5 queries all user policies on the resource, with no user filter. Only role
        // membership and operation are checked, never an action. Users appear once each, in query
        // order.
        Role r;
        List users = new ArrayList();
        
        if (resource == null || roleSet == null){
            return users;
        }
        
        
        List resInstanceUserPolicies = null;
        QueryBPMSecurityResourceInstanceUserPolicyCommand rIUserPolicyCommand = null;
        try {
            rIUserPolicyCommand = new QueryBPMSecurityResourceInstanceUserPolicyCommand();
            rIUserPolicyCommand.reset();
            rIUserPolicyCommand.setMode(QueryBPMSecurityResourceInstanceUserPolicyCommand.FIND_MODE_RESOURCETYPE_AND_RESOURCEOID);
            rIUserPolicyCommand.setResource_Type(resource.getResourceType());
            rIUserPolicyCommand.setResource_OID(resource.getObjectID());
            rIUserPolicyCommand.execute();
            
            List resInstPolicies = rIUserPolicyCommand.getResourceInstanceUserPolicyList();
            if (resInstPolicies != null) {
                for (int i = 0; i < resInstPolicies.size(); i++) {
                    BPMResourceInstanceUserPolicy bpm = (BPMResourceInstanceUserPolicy) resInstPolicies.get(i);
                    ResourceInstanceUserPolicy resInstanceUserPolicy = new ResourceInstanceUserPolicyImpl(bpm);
                    if (!users.contains(resInstanceUserPolicy.getUserID())) {
                        r = resInstanceUserPolicy.getRole();
                        if (roleSet.contains(r) 
                                && ((operation == ResourceInstanceUserPolicy.GRANT && resInstanceUserPolicy.isGrant())
                                || (operation == ResourceInstanceUserPolicy.REVOKE && resInstanceUserPolicy.isRevoke()))) {
                            users.add(resInstanceUserPolicy.getUserID());
                        }
                    }
                }
            }
        } catch (WBPMCommandException e) {
            e.printStackTrace();
            throw new SecurityException(
                    BasicCommandMessages.BSEACL_CMD_ERROR_0, e);
        }
        return users;
    }
}
