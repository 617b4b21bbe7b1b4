// Stand-in for the widget library's HTML renderer base (com.ibm.psw.wcl.renderers): the helpers its
// renderers share for style classes and writing direction.
package com.ibm.psw.wcl.renderers.core.html;

import java.awt.ComponentOrientation;

import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.renderer.IRenderer;
import com.ibm.psw.wcl.core.renderer.output.IOutput;
import com.ibm.psw.wcl.core.renderer.output.html.HTMLDocumentFragmentWrapper;
import com.ibm.psw.wcl.core.renderer.output.html.IHTMLDocumentFragmentOutput;
import com.ibm.psw.wcl.core.renderer.RendererException;

public abstract class HTMLComponentRenderer implements IRenderer {

    /** The class attribute, led by a space. */
    protected String renderCssStyles(RenderingContext rc, Object component, String cssClass) {
        return " class=\"" + cssClass + "\"";
    }

    /** The dir attribute for the component's orientation, led by a space. */
    protected String renderDirection(RenderingContext rc, Object component) {
        ComponentOrientation o = component instanceof WComponent
                ? getComponentOrientation(rc, (WComponent) component) : rc.getComponentOrientation();
        return o.isLeftToRight() ? " dir=\"ltr\"" : " dir=\"rtl\"";
    }

    /** The component's own orientation, else the one of the request's locale. */
    protected ComponentOrientation getComponentOrientation(RenderingContext rc, WComponent component) {
        ComponentOrientation o = component.getComponentOrientation();
        return o == null || o == ComponentOrientation.UNKNOWN ? rc.getComponentOrientation() : o;
    }

    /** Adds a child's head and content markup to the buffer. */
    protected void appendChild(RenderingContext rc, HTMLDocumentFragmentWrapper wrapper, WComponent child)
            throws RendererException {
        IOutput output = child.getOutput(rc);
        if (output instanceof IHTMLDocumentFragmentOutput) {
            wrapper.appendToHeadBuffer(((IHTMLDocumentFragmentOutput) output).serializeHeadFragment());
            wrapper.appendToContentBuffer(((IHTMLDocumentFragmentOutput) output).serializeContentFragment());
        }
    }
}
