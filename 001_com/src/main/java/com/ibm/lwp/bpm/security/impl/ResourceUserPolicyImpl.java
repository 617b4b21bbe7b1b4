package com.ibm.lwp.bpm.security.impl;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.cmd.BasicCommandMessages;
import com.ibm.lwp.bpm.objects.BPMPrincipal;
import com.ibm.lwp.bpm.objects.BPMResourceUserPolicy;
import com.ibm.lwp.bpm.security.Action;
import com.ibm.lwp.bpm.security.Role;
import com.ibm.lwp.bpm.security.policy.ResourceUserPolicy;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

/**
 * Implementation of <code>ResourceUserPolicy</code>.
 */
public class ResourceUserPolicyImpl implements ResourceUserPolicy
{

    /**
     * Logger for this class
     */
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(ACLCacheManager.class);

    /**
     * Operation of this policy: 1 for grant, 2 for revoke.
     */
    private int _operation;

    /**
     * The role object defining the resource access for the user object.
     */
    private Role _role;

    /**
     * Identification for the role associated with this policy
     */
    private BPMObjectID _roleId;

    /**
     * Resource type targeted by this policy
     */
    private BPMResourceType _resourceType;

    /**
     * Identification of user against which this policy is to be applied
     */
    private BPMObjectID _userId;

    /**
     * Constructor of <code>ResourceUserPolicyImpl</code> based on a
     * <code>BPMResourceUserPolicy</code> instance.
     * 
     * @param policy
     */
    ResourceUserPolicyImpl(BPMResourceUserPolicy policy)
    {

        // initialize the fields
        _roleId = policy.getAction_Set_OID();
        _resourceType = policy.getResource_Type();
        // Only 1 means grant and only 2 means revoke. Any other value makes both isGrant and
        // isRevoke false.
        _operation = policy.getOperation();
        _userId = policy.getUser_ID();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.lwp.bpm.security.policy.ResourceUserPolicy#isGrant()
     */
    public boolean isGrant()
    {

        return BPMResourceUserPolicy.OPERATION_GRANT == _operation;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.lwp.bpm.security.policy.ResourceUserPolicy#isRevoke()
     */
    public boolean isRevoke()
    {

        return BPMResourceUserPolicy.OPERATION_REVOKE == _operation;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.lwp.bpm.security.policy.ResourceUserPolicy#getResourceType()
     */
    public BPMResourceType getResourceType()
    {
        return _resourceType;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.lwp.bpm.security.policy.ResourceUserPolicy#getRole()
     */
    public Role getRole() throws com.ibm.lwp.bpm.security.SecurityException
    {
        // The role is resolved on first use. A null lookup result is not kept, so the lookup
        // repeats on the next call.
        if (_role == null)
        {
            // Without a role id the policy cannot be resolved, so this fails instead of returning
            // null.
            if (_roleId == null)
            {
                throw new com.ibm.lwp.bpm.security.SecurityException(
                                                                     BasicCommandMessages.BSEACL_CACHE_INIT_ERROR_0);
            }
            _role = (Role) ACLCacheManager.getInstance().getIDsToRolesMaps().get(_roleId);
        }
        return _role;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.lwp.bpm.security.policy.ResourceUserPolicy#getUserID()
     */
    public BPMObjectID getUserID()
    {

        return _userId;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.lwp.bpm.security.policy.ResourceUserPolicy#isApplicable(com.ibm.lwp.bpm.objects.BPMPrincipal,
     * com.ibm.lwp.bpm.base.BPMResourceType, com.ibm.lwp.bpm.security.Action)
     */
    public boolean isApplicable(BPMPrincipal user, BPMResourceType resourceType, Action action)
                                                                                               throws com.ibm.lwp.bpm.security.SecurityException
    {

        // The resource type should match that of this policy
        if (!getResourceType().equals(resourceType))
        {
            return false;
        }

        // The action should be in the role of this policy
        if (getRole() == null || !getRole().hasAction(action))
        {
            return false;
        }

        // The user ID should match that of this policy
        if (!getUserID().equals(user.getObjectID()))
        {
            return false;
        }

        return true;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object o)
    {
        if (o == null || !(o instanceof ResourceUserPolicy))
        {
            return false;
        }
        try
        {
            // The operation is not compared. A grant and a revoke with the same type, role and
            // user are equal.
            if (((ResourceUserPolicy) o).getResourceType().intValue() != this._resourceType.intValue()
                || ((ResourceUserPolicy) o).getRole().getActionSetId() != this.getRole().getActionSetId()
                || !((ResourceUserPolicy) o).getUserID().equals(_userId))
            {
                return false;
            }
            else
            {
                return true;
            }
        }
        catch (com.ibm.lwp.bpm.security.SecurityException e)
        {
            // If either role cannot be resolved, the policies count as unequal. The failure is
            // only logged, and no stack trace is printed.
            if (LOGGER.isLogging(100))
            {
                LOGGER.message(100, "equals", e.getMessageCode(),
                               new Object[] { o }, e);
            }
            return false;
        }
    }

}
