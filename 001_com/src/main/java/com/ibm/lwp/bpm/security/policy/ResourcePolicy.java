/*
 * Extends Policy for a resource type rather than an object ID. It carries start and end levels,
 * tests applicability for a type, action and level, and redeclares equals.
 */
package com.ibm.lwp.bpm.security.policy;

import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.security.Action;
import com.ibm.lwp.bpm.security.SecurityException;

public interface ResourcePolicy extends Policy {
    
    public int getStartLevel();

    public int getEndLevel();
    
    public BPMResourceType getResourceType();
    
    public boolean isApplicable(BPMResourceType resourceType, Action action, int level) throws SecurityException;

    public boolean equals(Object object);
    
}
