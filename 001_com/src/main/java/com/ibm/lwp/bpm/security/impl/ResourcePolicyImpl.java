package com.ibm.lwp.bpm.security.impl;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.cmd.BasicCommandMessages;
import com.ibm.lwp.bpm.objects.BPMResourcePolicy;
import com.ibm.lwp.bpm.security.Action;
import com.ibm.lwp.bpm.security.Role;
import com.ibm.lwp.bpm.security.policy.ResourcePolicy;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

/**
 * Implementation of <code>ResourcePolicy</code>.
 */
public class ResourcePolicyImpl implements ResourcePolicy
{
    /**
     * Logger for this class
     */
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(ACLCacheManager.class);

    /**
     * The starting point of the level range for this policy.
     */
    private int _startLevel;

    /**
     * The ending point of the level range for this policy.
     */
    private int _endLevel;

    /**
     * Role associated with this policy.
     */
    private Role _role;

    /**
     * BPM resource type
     */
    private BPMResourceType _resourceType;

    /**
     * Identification of the role associated with this policy.
     */
    private BPMObjectID _roleId;

    /**
     * Constructor of <code>ResourcePolicyImpl</code> based
     * on a <code>BPMResourcePolicy</code> instance.
     * 
     * @param policy
     */
    ResourcePolicyImpl(BPMResourcePolicy policy){
        _startLevel = policy.getStart_Level();
        _endLevel = policy.getEnd_Level();
        // The role is stored only as the action set OID here and is resolved later in getRole.
        _roleId = policy.getAction_Set_OID();
        _resourceType = policy.getResource_Type();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.lwp.bpm.security.policy.ResourcePolicy#getStartLevel()
     */
    public int getStartLevel()
    {

        return _startLevel;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.lwp.bpm.security.policy.ResourcePolicy#getEndLevel()
     */
    public int getEndLevel()
    {

        return _endLevel;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.lwp.bpm.security.policy.ResourcePolicy#getRole()
     */
    public Role getRole() throws com.ibm.lwp.bpm.security.SecurityException
    {
        // The role is looked up on first use. It is kept only once the lookup gives a non-null
        // value, so a miss is looked up again on the next call.
        if (_role == null)
        {
            // With no role id the policy cannot be resolved, so this throws instead of returning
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
     * @see com.ibm.lwp.bpm.security.policy.ResourcePolicy#getResourceType()
     */
    public BPMResourceType getResourceType()
    {
        return _resourceType;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.lwp.bpm.security.policy.ResourcePolicy#isApplicable(com.ibm.lwp.bpm.base.BPMResourceType,
     * com.ibm.lwp.bpm.security.Action, int)
     */
    public boolean isApplicable(BPMResourceType resourceType, Action action, int resourceLevel)
                                                                                                throws com.ibm.lwp.bpm.security.SecurityException
    {

        // The type should match this policy
        if (!resourceType.equals(getResourceType()))
        {
            return false;
        }

        // The action should be in the role of this policy
        Role role = getRole();
        if (role == null || !role.hasAction(action))
        {
            return false;
        }

        // The level should be between endLevel and startLevel, inclusive
        if (resourceLevel < getEndLevel() || resourceLevel > getStartLevel())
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
        if (o == null || !(o instanceof ResourcePolicy))
        {
            return false;
        }
        try
        {
            // Roles are compared by action set id and types by intValue, so any ResourcePolicy
            // with the same levels, action set and type is equal to this one.
            if (((ResourcePolicy) o).getStartLevel() != this.getStartLevel()
                || ((ResourcePolicy) o).getEndLevel() != this.getEndLevel()
                || ((ResourcePolicy) o).getRole().getActionSetId() != this.getRole().getActionSetId()
                || ((ResourcePolicy) o).getResourceType().intValue() != this.getResourceType().intValue())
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
            // If either role cannot be resolved, the policies count as unequal instead of passing
            // the exception on.
            if (LOGGER.isLogging(100))
            {
                LOGGER.message(100, "equals", e.getMessageCode(),
                               new Object[] { o }, e);
            }
            e.printStackTrace();
            return false;
        }
    }

}
