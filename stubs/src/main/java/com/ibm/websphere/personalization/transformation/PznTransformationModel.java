// Stand-in for the personalization engine's rule model
// (com.ibm.websphere.personalization.transformation.PznTransformationModel). The engine is not
// rebuilt: a rule's result is kept in the session under the rule's path, and invalidating the rule
// drops it so that it is evaluated again.
package com.ibm.websphere.personalization.transformation;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import com.ibm.websphere.personalization.PersonalizationException;

public final class PznTransformationModel {

    private PznTransformationModel() {
    }

    public static void invalidate(HttpServletRequest request, String rulePath) throws PersonalizationException {
        HttpSession session = request.getSession(false);
        if (session != null) {
            session.removeAttribute(rulePath);
        }
    }
}
