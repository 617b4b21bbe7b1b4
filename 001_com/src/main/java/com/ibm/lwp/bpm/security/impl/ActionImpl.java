/*
 * Represents a security action either by name, through the shared constants, or by a database
 * record. Whichever of name or numeric ID is missing is filled in by a
 * QueryBPMSecurityActionsCommand lookup on first use. getActionName looks up by object ID while
 * the name is null or empty, and getActionID looks up by name while the ID is still negative.
 * Resolved values are stored in the instance fields, and equals and hashCode both compare by the
 * resolved ID, so either may run a query.
 */
package com.ibm.lwp.bpm.security.impl;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.id.BPMObjectIDImpl;
import com.ibm.lwp.bpm.cmd.BasicCommandMessages;
import com.ibm.lwp.bpm.cmd.QueryBPMSecurityActionsCommand;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.objects.BPMAction;
import com.ibm.lwp.bpm.security.Action;
import com.ibm.lwp.bpm.security.SecurityException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.List;

/**
 * 
 * This class encapsulates the actions that can be performed on a resource.
 *  
 */
public class ActionImpl implements Action {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-S28, \u00A9 Copyright Example Vendor Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp."; 

    // Basic Logging Setup
    private static final Logger LOGGER = LogManager
            .getLogManager().getLogger(ACLCacheManager.class);

    /**
     * These are the available actions for BSE WAC
     */
    public static ActionImpl VIEW = new ActionImpl("VIEW");

    /**
     * Each shared constant starts with only a name and ID -1. Its ID is stored by the first
     * getActionID call and then seen by every caller of that constant.
     */
    public static ActionImpl DELETE = new ActionImpl("DELETE");

    public static ActionImpl EDIT = new ActionImpl("EDIT");
    		
    public static ActionImpl SUBMIT = new ActionImpl("SUBMIT");
    
    public static ActionImpl ADD_CHILD = new ActionImpl("ADD_CHILD");
    
    public static ActionImpl CREATE = new ActionImpl("CREATE");

    public static ActionImpl PUSH_TO = new ActionImpl("PUSH_TO");
    
	public static ActionImpl GRANT = new ActionImpl("GRANT");
	public static ActionImpl REVOKE = new ActionImpl("REVOKE");
	public static ActionImpl APPROVE_REJECT = new ActionImpl("APPROVE_REJECT");
	public static ActionImpl DELEGATE = new ActionImpl("DELEGATE");
	public static ActionImpl PUSH_FROM = new ActionImpl("PUSH_FROM");
    
    public static ActionImpl TRANSFER_FROM = new ActionImpl("TRANSFER_FROM");
    public static ActionImpl TRANSFER_TO = new ActionImpl("TRANSFER_TO");    
    public static ActionImpl IMPORT = new ActionImpl("IMPORT");
    public static ActionImpl EXPORT = new ActionImpl("EXPORT");
   
    // These are the underlying "physical" database ids/names
    private long actionID = -1;

    private String actionName = null;

    /**
     * Set only by the BPMAction constructor; instances built by name keep a null oid.
     */
    private BPMObjectID oid;

    /** This constructor is protected, callers should use one of the static instances.*/     
    protected ActionImpl(String actionName) {
        // Leaves actionID at -1 and oid null, so the ID must later come from a lookup by name.
        this.actionName = actionName;
    }

    protected ActionImpl(BPMAction action) {
        // Casts to BPMObjectIDImpl and uses its cache key value as the numeric ID, the same way
        // the lookups derive it.
        this.actionID = ((BPMObjectIDImpl) action.getObjectID()).getCacheKey().getValue();
        this.actionName = action.getAction_Name();
        this.oid = action.getObjectID();
    }

    public String getActionName() throws SecurityException {
        if (actionName == null || actionName.length() == 0) {
            try {
                QueryBPMSecurityActionsCommand cmd = new QueryBPMSecurityActionsCommand();
                cmd.reset();
                cmd.setMode(QueryBPMSecurityActionsCommand.FIND_MODE_OBJECTID);
                cmd.setObjectID(this.oid);
                cmd.execute();
                BPMAction action = cmd.getAction();
                if (action != null) {
                    // The ID is taken from this instance's oid, not from the returned record, and
                    // nothing changes when no record is found.
                    this.actionID = ((BPMObjectIDImpl) oid).getCacheKey().getValue();
                    this.actionName = action.getAction_Name();
                }
            } catch (WBPMCommandException e) {
                if (LOGGER.isLogging(100)) {
                    LOGGER.message(100, "getActionName", e
                            .getMessageCode(), e);
                }
                e.printStackTrace();
                // Command failures reach callers only as a SecurityException carrying the command
                // error code.
                throw new SecurityException(
                        BasicCommandMessages.BSEACL_CMD_ERROR_0, e);
            }
        }
        return actionName;
    }

    public long getActionID() throws SecurityException {
        // A negative ID means unresolved; with a null name the method returns -1 without a query.
        if (actionID < 0) {
            if (actionName != null) {
                try {
                    QueryBPMSecurityActionsCommand cmd = new QueryBPMSecurityActionsCommand();
                    cmd.reset();
                    cmd.setMode(QueryBPMSecurityActionsCommand.FIND_MODE_NAME);
                    cmd.setAction_Name(this.actionName);
                    cmd.execute();
                    List l = cmd.getActionList();
                    // Only a single match is accepted. With zero or several matches actionID stays
                    // -1, so every later call queries again.
                    if (l != null && l.size() == 1) {
                        BPMAction action = (BPMAction) l.get(0);
                        this.actionID = ((BPMObjectIDImpl) action.getObjectID()).getCacheKey().getValue();
                    }
                } catch (WBPMCommandException e) {
                    if (LOGGER.isLogging(100)) {
                        LOGGER.message(100, "getActionID", e
                                .getMessageCode(), e);
                    }
                    e.printStackTrace();
                    // Unlike getActionName, this wraps the command exception's cause rather than
                    // the exception itself.
                    throw new SecurityException(
                            BasicCommandMessages.BSEACL_CMD_ERROR_0, e
                                    .getCause());
                }
            }
        }
        return actionID;
    }
    
    public boolean equals(Object otherObject) {
        if (otherObject != null && otherObject instanceof ActionImpl) {
            ActionImpl other = (ActionImpl) otherObject;
            try {
                // Equality rests only on the resolved IDs, so two instances whose lookups both
                // find nothing compare equal at -1.
                if (getActionID() != other.getActionID()) {
                    return false;
                }
            }
            catch (SecurityException se) {
                if (LOGGER.isLogging(100)) {
                    LOGGER.message(100, "equals", se.getMessageCode(), new Object[] {otherObject}, se);
                }
                // A failed lookup makes the objects unequal, even when an instance is compared
                // with itself.
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    public int hashCode() {
        try {
            long id = getActionID();
            // Folds the high and low 32 bits together. For id 5 this gives 5; for an unresolved -1
            // the two halves cancel to 0.
            return (int) (id ^ (id >>> 32));
        } catch (SecurityException se) {
            // Matches the hash of an unresolved ID, so failed and unresolved actions share hash 0.
            return 0;
        }
    }
}
