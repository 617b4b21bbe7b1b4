/*
 * Declares the shared policy contract: a Role, whose lookup may throw SecurityException, and a
 * BPMResourceType.
 */
package com.ibm.lwp.bpm.security.policy;

import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.security.Role;
import com.ibm.lwp.bpm.security.SecurityException;

public interface Policy {

    public Role getRole() throws SecurityException;

    public BPMResourceType getResourceType();

}
