/*
 * Personalization application object that keeps a request context and a session ID. It hands both
 * initialization and the annotation-state query to AnnotationApplicationObjectUtil. init passes
 * this object to the helper, and getAnnotationState reads the currently stored context and session
 * ID, both of which are null until set.
 */
package com.ibm.lwp.bpm.base.util;

import com.ibm.websphere.personalization.applicationObjects.SelfInitializingApplicationObject;

public class AnnotationApplicationObject implements
    SelfInitializingApplicationObject, java.io.Serializable
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-S28, \u00a9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private com.ibm.websphere.personalization.RequestContext _context = null;

    private String _sessionID = null;

    public AnnotationApplicationObject()
    {
    }

    public void init(com.ibm.websphere.personalization.RequestContext context)
    {
        AnnotationApplicationObjectUtil.init(context, this);
    }

    /**
     * Synchronized on this object, so concurrent state queries on one instance run one at a time;
     * the setters are not synchronized.
     */
    public synchronized boolean getAnnotationState()
    {
        return AnnotationApplicationObjectUtil.getAnnotationState(
            this.getContext(),
            this.getSessionID());
    }
    
    public com.ibm.websphere.personalization.RequestContext getContext()
    {
        return _context;
    }
    
    public void setContext(
        com.ibm.websphere.personalization.RequestContext context)
    {
        this._context = context;
    }

    public String getSessionID()
    {
        return _sessionID;
    }
    
    public void setSessionID(String sessionID)
    {
        this._sessionID = sessionID;
    }
}
