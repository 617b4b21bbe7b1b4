/*
 * Declares the calls a category delete command offers: set the object ID and user, check
 * readiness, execute, and read the status.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.portal.puma.User;

/**
 * DeleteCategory Command 
 */
public interface DeleteBPMCategoryCommand
{
    public void setObjectID(BPMObjectID value);
    public void setUser(User param);
    public boolean isReadyToCallExecute();
    public void execute() throws WBPMCommandException;
    public int getExecuteStatus();
}
