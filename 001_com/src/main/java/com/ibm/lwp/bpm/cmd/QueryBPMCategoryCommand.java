package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.portal.puma.User;

/**
 * Lets category queries be prepared and run through the same mode, parameter and readiness steps
 * as the query commands.
 */
public interface QueryBPMCategoryCommand {

    /**
     * Sets the current object ID for command parameter.
     * @param objectID - The objectID to set.
     */
    public void setObjectID(BPMObjectID objectID);

    /**
     * Sets the current parent object ID for command parameter.
     * @param parentOID - The objectID to set.
     */
    public void setParent_OID(BPMObjectID parentOID);

    /**
     * Selects which lookup execute performs. The accepted values are not declared in this
     * interface.
     */
    public void setMode(int findMode);
    
    /**
     * Sets the user for command parameter.
     * @param user - The User checking security.
     */
    public void setUser(User user);
    /**
     * Check if this command is ready to runs
     * 
     * @return true if this command is ready to run, false otherwise.
     */
    public boolean isReadyToCallExecute();
        
    /**
     * Callers are expected to check isReadyToCallExecute first.
     */
    public void execute() throws WBPMCommandException;

    public int getExecuteStatus();

}
