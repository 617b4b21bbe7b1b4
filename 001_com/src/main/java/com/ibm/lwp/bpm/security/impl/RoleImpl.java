/*
 * RoleImpl represents an action set record as a role whose actions are loaded on first request.
 * The action set's OID is the key for a query command, and each returned action OID is resolved
 * through the ACLCacheManager's id-to-action map. getActions(BPMResourceType) intersects those
 * loaded actions with the cache's action list for one resource type. Equality rests only on the
 * numeric action set id taken from the object id's cache key.
 */
package com.ibm.lwp.bpm.security.impl;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.base.datastore.id.BPMObjectIDImpl;
import com.ibm.lwp.bpm.cmd.BasicCommandMessages;
import com.ibm.lwp.bpm.cmd.QueryBPMSecurityActionSetActionCommand;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.objects.BPMActionSet;
import com.ibm.lwp.bpm.objects.BPMActionSetAction;
import com.ibm.lwp.bpm.security.Action;
import com.ibm.lwp.bpm.security.Role;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RoleImpl implements Role
{

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-S28, © Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    /**
     * Logger for this class
     */
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(ACLCacheManager.class);

    private List actions = new ArrayList();

    private BPMObjectID roleID;

    private long actionSetID;

    private String roleName;

    protected RoleImpl(BPMActionSet actionSet)
    {
        // The cast requires the action set's object id to be a BPMObjectIDImpl; the cache key
        // value stored here is what getActionSetId returns and what equals compares.
        actionSetID = ((BPMObjectIDImpl) actionSet.getObjectID()).getCacheKey().getValue();
        roleID = actionSet.getActionSetID();
        roleName = actionSet.getAction_Set_Name();
    }

    /**
     * @see com.ibm.lwp.bpm.security.Role#hasAction(com.ibm.lwp.bpm.security.Action)
     */
    public boolean hasAction(Action action) throws com.ibm.lwp.bpm.security.SecurityException
    {
        // A null action returns false at once, without triggering the lazy action load in
        // getActions.
        if (action != null && getActions().contains(action))
        {
            return true;
        }
        return false;
    }

    /**
     * @see com.ibm.lwp.bpm.security.Role#getActions()
     */
    public synchronized List getActions() throws com.ibm.lwp.bpm.security.SecurityException
    {
        // The list counts as unloaded while empty, so an action set with no actions is queried
        // again on every call; synchronization keeps concurrent callers from loading into the
        // shared list at the same time.
        if (actions == null || actions.size() <= 0)
        {
            // query the action set's actions and resolve them through the cache
            QueryBPMSecurityActionSetActionCommand queryAS = new QueryBPMSecurityActionSetActionCommand();
            queryAS.reset();
            queryAS.setMode(QueryBPMSecurityActionSetActionCommand.FIND_MODE_ACTIONSET_OID);
            queryAS.setAction_Set_OID(this.roleID);

            try
            {
                queryAS.execute();
                BPMActionSetAction setAction = null;
                Action action = null;
                // Clearing before the loop makes the list hold only the rows returned by this
                // query.
                actions.clear();
                Iterator it = queryAS.getActionSetActionList().iterator();

                while (it.hasNext())
                {
                    setAction = (BPMActionSetAction) it.next();
                    action = (Action) ACLCacheManager.getInstance().getIdsToActionsMaps().get(
                            setAction.getAction_OID());
                    // Any action OID absent from the cache aborts the load with a
                    // cache-initialization error.
                    if (action == null)
                    {
                        throw new com.ibm.lwp.bpm.security.SecurityException(
                                                                             BasicCommandMessages.BSEACL_CACHE_INIT_ERROR_0);
                    }
                    actions.add(action);
                }
            }
            catch (WBPMCommandException e)
            {
                // Command failures are logged at level 100 and rethrown as a SecurityException
                // that keeps the original exception as its cause.
                if (LOGGER.isLogging(100))
                {
                    LOGGER.message(100, "getActions", e.getMessageCode(), e);
                }
                throw new com.ibm.lwp.bpm.security.SecurityException(BasicCommandMessages.BSEACL_CMD_ERROR_0,
                                              e);
            }
        }

        // The internal list itself is returned, so every caller sees the same instance.
        return actions;
    }

    /**
     * @see com.ibm.lwp.bpm.security.Role#getActions(com.ibm.lwp.bpm.base.BPMResourceType)
     */
    public List getActions( BPMResourceType resourcetype ) throws com.ibm.lwp.bpm.security.SecurityException
    {

        List roleActions = getActions();
        // A resource type with no entry in the cache map gives null here, which yields an empty
        // result.
        List typeActions = (List) ACLCacheManager.getInstance().
            getResourcetypesToActions().get( resourcetype );
        List thisActions = new ArrayList();
        if (roleActions != null && typeActions != null){
            Iterator it = roleActions.iterator();
            while (it.hasNext()) {
                Action act = (Action) it.next();
                // For example, role actions [A, B, C] and type actions [B, C, D] give [B, C], in
                // the role list's order.
                if (typeActions.contains(act)){
                    thisActions.add( act );
                }
            }
        }
        return thisActions;
    }
    /**
     * @see com.ibm.lwp.bpm.security.Role#getActionSetId()
     */
    public long getActionSetId()
    {
        return actionSetID;
    }

    public String getActionSetName()
    {
        return roleName;
    }

    public boolean equals(Object role)
    {
        // Only RoleImpl instances can be equal, and two with the same actionSetID are equal
        // whatever their names or action lists.
        if (role != null && role instanceof RoleImpl
            && this.actionSetID == ((RoleImpl) role).getActionSetId())
        {
            return true;
        }
        return false;
    }
}
