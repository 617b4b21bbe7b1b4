// Stand-in for the personalization engine's context
// (com.ibm.websphere.personalization.context.PersonalizationContext), handed in by the engine.
package com.ibm.websphere.personalization.context;

import com.ibm.websphere.personalization.RequestContext;

public interface PersonalizationContext extends RequestContext {

    /** The request being personalized (a TransformationPortletRequest in a portlet). */
    Object getRequestObject();
}
