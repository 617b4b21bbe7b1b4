// Stand-in for the personalization engine's request context
// (com.ibm.websphere.personalization.RequestContext), handed in by the engine: attributes of the
// request being personalized.
package com.ibm.websphere.personalization;

public interface RequestContext {

    Object getRequestAttribute(String name);

    void setRequestAttribute(String name, Object value);
}
