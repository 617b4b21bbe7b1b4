/*
 * Declares a command contract: set a name, parent ID and user, check readiness, run execute, then
 * read the execution status.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.portal.puma.User;

/**
 * Command for adding a BPM category.
 */
public interface AddBPMCategoryCommand 
{

    void setName(String name);
    void setParent_OID(BPMObjectID parentOID);
    void setUser(User user);
    boolean isReadyToCallExecute();
    void execute() throws WBPMCommandException;
    int getExecuteStatus();

}
