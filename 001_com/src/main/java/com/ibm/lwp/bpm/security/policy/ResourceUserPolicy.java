/*
 * Extends Policy to link a resource type to a user ID with a grant or revoke flag, using 0 for
 * GRANT and 1 for REVOKE. isApplicable tests a principal, a resource type and an action, and
 * equals is redeclared.
 */
package com.ibm.lwp.bpm.security.policy;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.objects.BPMPrincipal;
import com.ibm.lwp.bpm.security.Action;
import com.ibm.lwp.bpm.security.SecurityException;

public interface ResourceUserPolicy extends Policy {
    public static final int GRANT = 0;
    public static final int REVOKE = 1;

    public boolean isGrant();

    public boolean isRevoke();

    public BPMResourceType getResourceType();
    
    public boolean isApplicable(BPMPrincipal user, BPMResourceType resourceType, Action action) throws SecurityException;

    public BPMObjectID getUserID();
    
    public boolean equals(Object object);
    
}
