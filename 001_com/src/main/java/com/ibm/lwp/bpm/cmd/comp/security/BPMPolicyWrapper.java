package com.ibm.lwp.bpm.cmd.comp.security;

import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.base.datastore.BPMResource;

/**
 * Helper class to wrap policy and BPMResourceType information together
 *
 */
public class BPMPolicyWrapper {
    public final static String COPYRIGHT = 
        "Licensed Materials - Property of Example Corp, "+
        "5724-S28, " +
        "© Copyright Example Corp. 2004 - 2007 - " +
        "All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."
        ;

    // BPMPolicy object
    BPMResource _policy = null; 
    // BPMResourceType
    BPMResourceType _type = null; 
    // inherited value
    boolean _inherited = false;  
    // whether it is in effect
    boolean _inEffect = false;

    /**
     * Create a BPMPolicyWrapper
     * 
     * @param policy
     * @param type
     * @param inherited
     * @param inEffect
     */
    public BPMPolicyWrapper( BPMResource policy, BPMResourceType type, boolean inherited, boolean inEffect)
    {
        // Arguments are stored without null checks, so getPolicy and getResource_Type return null
        // when null was passed.
        _policy = policy;
        _type =  type;
        _inherited = inherited;
        _inEffect = inEffect;
    }
    
    /**
     * Return the policy object
     * 
     * @return
     */
    public BPMResource getPolicy()
    {
        return _policy;
    }
    
    /**
     * Returns the inherited flag
     * 
     * @return
     */
    public boolean is_inherited()
    {
        return _inherited;
    }
    
    /**
     * Returns the inEffect flag
     * 
     * @return
     */
    public boolean is_inEffect()
    {
        return _inEffect;
    }
    
    /**
     * Set the inEffect flag
     * 
     * @param inEffect
     */
    public void setInEffect(boolean inEffect)
    {
        // This is the only public setter, so in-effect status is the one value callers outside
        // this package can change after construction. Policy, type and inherited keep their
        // constructor values unless code in this package writes the fields directly.
        _inEffect = inEffect;
    }
    
    /**
     * Returns the BPMResourceType condition
     * 
     * @return
     */
    public BPMResourceType getResource_Type()
    {
        return _type;
    }
}
