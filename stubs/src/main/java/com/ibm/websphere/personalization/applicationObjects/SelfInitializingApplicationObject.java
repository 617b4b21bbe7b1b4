// Stand-in for the personalization engine's
// com.ibm.websphere.personalization.applicationObjects.SelfInitializingApplicationObject: an
// application object the engine creates and initializes with the request context.
package com.ibm.websphere.personalization.applicationObjects;

import com.ibm.websphere.personalization.RequestContext;

public interface SelfInitializingApplicationObject {

    void init(RequestContext context);
}
