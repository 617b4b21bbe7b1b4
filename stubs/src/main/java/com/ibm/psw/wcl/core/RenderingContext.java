// Stand-in for the widget library's rendering context (com.ibm.psw.wcl.core.RenderingContext): what a
// renderer needs to write one request's markup: output buffers, triggers, resources, the browser and
// the renderers registered with the facade.
package com.ibm.psw.wcl.core;

import java.awt.ComponentOrientation;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import com.ibm.psw.wcl.core.renderer.RendererFactory;
import com.ibm.psw.wcl.core.renderer.RendererInfo;
import com.ibm.psw.wcl.core.renderer.output.DocumentFactory;
import com.ibm.psw.wcl.core.trigger.TriggerFactory;

public class RenderingContext extends TriggerContext {

    private final DocumentFactory documentFactory = new DocumentFactory();

    public RenderingContext(HttpServletRequest request, ServletContext servletContext, HttpServletResponse response,
            WclFacade facade, String actionURL, RendererInfo rendererInfo) {
        super(request, servletContext, response, facade, actionURL, rendererInfo);
    }

    public DocumentFactory getDocumentFactory() {
        return documentFactory;
    }

    public TriggerFactory getTriggerFactory() {
        return new TriggerFactory(getActionURL());
    }

    public RendererFactory getRendererFactory() {
        return getFacade() != null ? getFacade().getRendererFactory(this) : RendererFactory.getDefault();
    }

    /** The URL of a widget library resource (script, image) below the facade's resource path. */
    public String getResourceURL(String path) {
        return getFacade() != null ? getFacade().getResourcePath() + "/" + path : path;
    }

    public DeviceContext getDeviceContext() {
        return new DeviceContext(getRequest().getHeader("User-Agent"));
    }

    public ComponentOrientation getComponentOrientation() {
        return ComponentOrientation.getOrientation(getLocale());
    }
}
