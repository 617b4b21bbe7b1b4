// Stand-in for the personalization engine's portlet request wrapper
// (com.ibm.websphere.personalization.transformation.TransformationPortletRequest), handed in by the
// engine.
package com.ibm.websphere.personalization.transformation;

import javax.servlet.http.HttpServletRequest;

public interface TransformationPortletRequest {

    HttpServletRequest getServletRequest();
}
