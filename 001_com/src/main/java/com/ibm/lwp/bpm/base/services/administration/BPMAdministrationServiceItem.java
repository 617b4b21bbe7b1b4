package com.ibm.lwp.bpm.base.services.administration;

import com.ibm.wps.puma.User;

/**
 * This interface is implemented by any class that wants to be an action item
 * initiated by the BPMAdministrationService.
 */
public interface BPMAdministrationServiceItem {
    /**
     * Initializes the action item.
     */
    public boolean init() throws Exception;

    /**
     * Sets the user for this action item to run against.
     * @param user
     */
    public void setUser(User user);

    /**
     * Execute the action item.
     */
    public boolean execute() throws Exception;

    /**
     * BPMAdministrationServiceImpl never calls this; it calls setUser, init and execute, in that
     * order.
     */
    public void setParameter(String param);
}
