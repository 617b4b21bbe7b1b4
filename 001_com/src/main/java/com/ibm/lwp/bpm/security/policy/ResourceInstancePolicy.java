/*
 * Extends Policy for a single resource instance named by an object ID, adds start and end levels,
 * and tests applicability for an instance OID, action and level.
 */
package com.ibm.lwp.bpm.security.policy;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.security.Action;
import com.ibm.lwp.bpm.security.SecurityException;

public interface ResourceInstancePolicy extends Policy {

    public BPMObjectID getResourceOID();
    
    public int getStartLevel();

    public int getEndLevel();
    
    public boolean isApplicable(BPMObjectID resourceOID, Action action, int level) throws SecurityException;

}
