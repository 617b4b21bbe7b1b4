// Stand-in for the widget library's container renderer
// (com.ibm.psw.wcl.renderers.core.html.HTMLContainerRenderer): a span around the visible children.
package com.ibm.psw.wcl.renderers.core.html;

import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.renderer.output.IOutput;
import com.ibm.psw.wcl.core.renderer.output.html.HTMLDocumentFragmentWrapper;

public class HTMLContainerRenderer extends HTMLComponentRenderer {

    public IOutput render(RenderingContext rc, Object component) throws RendererException {
        if (!(component instanceof WContainer)) {
            throw new RendererException("Render object is not a WContainer.");
        }
        WContainer container = (WContainer) component;
        HTMLDocumentFragmentWrapper wrapper = rc.getDocumentFactory().createHTMLDocumentFragmentWrapper();
        wrapper.createBuffers();
        if (container.isLayering()) {
            renderLayeringScripts(rc, wrapper);
        }
        wrapper.appendToContentBuffer("<span" + renderCssStyles(rc, container, "cont1")
                + (container.getID() != null ? " id=\"" + container.getID() + "\"" : "") + ">");
        for (int i = 0; i < container.getChildComponentCount(); i++) {
            if (container.getChildComponent(i).isVisible()) {
                appendChild(rc, wrapper, container.getChildComponent(i));
            }
        }
        wrapper.appendToContentBuffer("</span>");
        return wrapper.createOutput(rc);
    }

    /** Adds to the head the script that shows one layer (child element) of a container and hides the others. */
    protected void renderLayeringScripts(RenderingContext rc, HTMLDocumentFragmentWrapper wrapper) {
        wrapper.appendToHeadBuffer("<script type=\"text/javascript\">"
                + "function wclShowLayer(containerID, index) {"
                + " var layers = document.getElementById(containerID).children;"
                + " for (var i = 0; i < layers.length; i++) layers[i].style.display = (i == index) ? '' : 'none';"
                + "}</script>");
    }
}
