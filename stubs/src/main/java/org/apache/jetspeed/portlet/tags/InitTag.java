// Stand-in for the portal server's portlet JSP tags (<portletAPI:init/>, taglib /lwp-portlet): makes the
// portlet's request, response and configuration the page attributes and scripting variables
// portletRequest, portletResponse and portletConfig.
package org.apache.jetspeed.portlet.tags;

import javax.servlet.jsp.tagext.TagSupport;

public class InitTag extends TagSupport {

    /** The request attribute under which the portal hands the JSP the portlet's PortletConfig. */
    public static final String CONFIG = "org.apache.jetspeed.portlet.PortletConfig";

    public int doStartTag() {
        pageContext.setAttribute("portletRequest", pageContext.getRequest());
        pageContext.setAttribute("portletResponse", pageContext.getResponse());
        pageContext.setAttribute("portletConfig", pageContext.getRequest().getAttribute(CONFIG));
        return SKIP_BODY;
    }
}
