/*
 * Extends Policy to link a resource instance OID to a user ID with a grant or revoke flag. GRANT
 * is 0 and REVOKE is 1. isApplicable tests a principal, an instance OID and an action.
 */
package com.ibm.lwp.bpm.security.policy;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.objects.BPMPrincipal;
import com.ibm.lwp.bpm.security.Action;
import com.ibm.lwp.bpm.security.SecurityException;

public interface ResourceInstanceUserPolicy extends Policy {
    
    public static final int GRANT = 0;
    
    public static final int REVOKE = 1;
    
    public BPMObjectID getResourceOID();
    
    public BPMObjectID getUserID();
    
    public boolean isGrant();

    public boolean isRevoke();
    
    public boolean isApplicable(BPMPrincipal user, BPMObjectID resourceOID, Action action) throws SecurityException;

}
