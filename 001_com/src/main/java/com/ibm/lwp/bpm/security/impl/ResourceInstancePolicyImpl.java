package com.ibm.lwp.bpm.security.impl;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.cmd.BasicCommandMessages;
import com.ibm.lwp.bpm.objects.BPMResourceInstancePolicy;
import com.ibm.lwp.bpm.security.Action;
import com.ibm.lwp.bpm.security.Role;
import com.ibm.lwp.bpm.security.SecurityException;
import com.ibm.lwp.bpm.security.policy.ResourceInstancePolicy;

/**
 * 
 * This class implements the ResourceInstancePolicy interface by encapsulating a row in the "table" of
 * resourceinstancepolicies.
 *  
 */
public class ResourceInstancePolicyImpl implements ResourceInstancePolicy {
    private int _startLevel;

    private int _endLevel;

    private Role _role;

    private BPMResourceType _resourceType;

    private BPMObjectID _resourceID;
    
    private BPMObjectID _roleId;
    

    /**
     * The action set OID of the stored row serves as the key of this policy's role. The role
     * itself is looked up only when first needed.
     */
    ResourceInstancePolicyImpl(BPMResourceInstancePolicy resInstPolicy){
        this._startLevel = resInstPolicy.getStart_Level();
        this._endLevel = resInstPolicy.getEnd_Level();
        this._roleId = resInstPolicy.getAction_Set_OID();
        this._resourceType = resInstPolicy.getResource_Type();
        this._resourceID = resInstPolicy.getResource_OID();
    }
    
    public BPMObjectID getResourceOID() {
        return _resourceID;
    }

 
    public int getStartLevel() {
        return _startLevel;
    }

    public int getEndLevel() {
        return _endLevel;
    }
    
    /**
     * <p>
     * Applies if startLevel >= level && endLevel <= level
     * and role for the resource instance policy contains the action and the
     * resource oid passed in is the same as the one in the resourceinstance
     * policy
     * </p>
     *  
     */
    public boolean isApplicable(BPMObjectID resourceOID,
            Action action, int examineLevel)
            throws SecurityException {
        
        boolean result = true;
        // resourceOID must not be null.
        if (!resourceOID.equals(this.getResourceOID())){
            return false;
        }
        
        Role r = getRole();
        if (r == null || !r.hasAction(action)) {
            return false;
        }
        
        // Applies only when endLevel <= examineLevel <= startLevel, so startLevel is the upper
        // bound. With start 5 and end 2, levels 2 to 5 apply, and 1 and 6 do not.
        if(examineLevel > this.getStartLevel() || examineLevel <  this.getEndLevel()){
            return false;
        }
                
        return result;
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.lwp.bpm.security.policy.ResourceInstancePolicy#getRole()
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
    
	/**
	 * @return the resource type of this policy
	 */
	public BPMResourceType getResourceType() {
		return _resourceType;
	}
	
	}
