// Stand-in for the widget library's trigger context (com.ibm.psw.wcl.core.TriggerContext): the
// context in which a request is handed to the components (see AContext).
package com.ibm.psw.wcl.core;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import com.ibm.psw.wcl.core.renderer.RendererInfo;

public class TriggerContext extends AContext {

    private final RendererInfo rendererInfo;

    public TriggerContext(HttpServletRequest request, ServletContext servletContext, HttpServletResponse response,
            WclFacade facade, String actionURL, RendererInfo rendererInfo) {
        super(request, servletContext, response, facade, actionURL);
        this.rendererInfo = rendererInfo != null ? rendererInfo : RendererInfo.HTML_ALL;
    }

    public RendererInfo getRendererInfo() {
        return rendererInfo;
    }
}
