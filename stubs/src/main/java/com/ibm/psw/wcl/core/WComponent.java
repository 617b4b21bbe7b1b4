// Stand-in for the widget library's component base (com.ibm.psw.wcl.core.WComponent): a part of a page
// that the renderer registered for its class turns into markup.
package com.ibm.psw.wcl.core;

import java.awt.ComponentOrientation;
import java.io.IOException;
import java.io.Serializable;

import javax.servlet.jsp.JspWriter;

import com.ibm.psw.wcl.core.renderer.IFastOutput;
import com.ibm.psw.wcl.core.renderer.IFastRender;
import com.ibm.psw.wcl.core.renderer.IRenderer;
import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.renderer.output.IOutput;

public abstract class WComponent implements IFastOutput, Serializable {

    private String id;
    private boolean visible = true;
    private WContainer parent;
    private ComponentOrientation orientation = ComponentOrientation.UNKNOWN;

    public String getID() {
        return id;
    }

    public void setID(String id) {
        this.id = id;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public WContainer getParent() {
        return parent;
    }

    void setParent(WContainer parent) {
        this.parent = parent;
    }

    /** UNKNOWN unless set: renderers then follow the request's locale. */
    public ComponentOrientation getComponentOrientation() {
        return orientation;
    }

    public void setComponentOrientation(ComponentOrientation orientation) {
        this.orientation = orientation;
    }

    /** Renders this component with the renderer registered for its class. */
    public IOutput getOutput(RenderingContext rc) throws RendererException {
        IRenderer renderer = getRenderer(rc);
        if (renderer == null) {
            throw new RendererException("No renderer registered for " + getClass().getName());
        }
        return renderer.render(rc, this);
    }

    /** Writes this component straight to the page when its renderer can; false when it cannot. */
    public boolean writeOutput(RenderingContext rc, JspWriter out) throws RendererException, IOException {
        IRenderer renderer = getRenderer(rc);
        return renderer instanceof IFastRender && ((IFastRender) renderer).fastRender(rc, out, this);
    }

    protected IRenderer getRenderer(RenderingContext rc) throws RendererException {
        return rc.getRendererFactory().getRenderer(getClass(), rc.getRendererInfo());
    }
}
