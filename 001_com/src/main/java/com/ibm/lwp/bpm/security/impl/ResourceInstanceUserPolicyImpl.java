package com.ibm.lwp.bpm.security.impl;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.cmd.BasicCommandMessages;
import com.ibm.lwp.bpm.objects.BPMPrincipal;
import com.ibm.lwp.bpm.objects.BPMResourceInstanceUserPolicy;
import com.ibm.lwp.bpm.security.Action;
import com.ibm.lwp.bpm.security.Role;
import com.ibm.lwp.bpm.security.SecurityException;
import com.ibm.lwp.bpm.security.policy.ResourceInstanceUserPolicy;

/**
 * 
 * This class holds a resource instance user policy.
 *  
 */
public class ResourceInstanceUserPolicyImpl implements
        ResourceInstanceUserPolicy {

    private int _operation;
    
    private BPMObjectID _resourceID;

    private Role _role;
    
	private BPMResourceType _resourceType;

	
    private BPMObjectID  _userId;
    private BPMObjectID  _roleId;
    

    /**
     * Copies the stored row. The action set OID is the key of the role, which is resolved lazily
     * in getRole.
     */
    ResourceInstanceUserPolicyImpl(BPMResourceInstanceUserPolicy resInstUserPolicy){
        
        this._roleId = resInstUserPolicy.getAction_Set_OID();
        this._resourceType = resInstUserPolicy.getResource_Type();
        this._operation = resInstUserPolicy.getOperation();
        this._userId = resInstUserPolicy.getUser_ID();
        this._resourceID = resInstUserPolicy.getResource_OID();
    }
    
    public BPMObjectID getUserID() {
        return _userId;
    }
    
    public BPMObjectID getResourceOID() {
        return _resourceID;
    }
    
    /**
     * Stored operation codes are 1 for grant and 2 for revoke, while the query methods take 0 and
     * 1. Any other stored value is neither grant nor revoke.
     */
    public boolean isGrant() {
        return BPMResourceInstanceUserPolicy.OPERATION_GRANT == _operation;
    }
    
    public boolean isRevoke() {
        return BPMResourceInstanceUserPolicy.OPERATION_REVOKE == _operation;
    }
    
	/**
	 * @return the resource type of this policy
	 */
	public BPMResourceType getResourceType() {
	    return _resourceType;
	}
	
    
    /**
     * <p>
     * Applies if the resource oid passed in is the same as the one in the
     * resourceinstance user policy, the role of the policy contains the
     * action performed and the user of the policy is the given user
     * </p>
     *  
     */
    public boolean isApplicable(BPMPrincipal user, BPMObjectID resourceOID, Action action)
            throws SecurityException {    
        
        // A null resource OID gives false before the role lookup, which can throw. user must not
        // be null once the resource and role checks pass.
        if(resourceOID == null){
            return false;
        }

        if (!resourceOID.equals(this.getResourceOID())){
            return false;
        }
        Role r = getRole();
        if (r == null || !r.hasAction(action)){
            return false;
        }

        if (! getUserID().equals(user.getObjectID())) {
            return false;
        } else {
            return true;
        }
        
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.lwp.bpm.security.policy.ResourceInstanceUserPolicy#getRole()
     */
    public Role getRole() throws SecurityException {
        // The role is cached after the first lookup. A missing role ID throws. If the role map has
        // no entry for the ID, null is returned and the lookup is repeated on the next call.
        if( _role == null )
        {
        	if (_roleId == null)
        		throw new SecurityException(BasicCommandMessages.BSEACL_CACHE_INIT_ERROR_0);
            _role = (Role) ACLCacheManager.getInstance().getIDsToRolesMaps().get(_roleId);
        }
        return _role;
    }
    
    
   
}
