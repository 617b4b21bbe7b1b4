// Stand-in for the widget library's direct-writing renderer (com.ibm.psw.wcl.core.renderer.IFastRender):
// writes a component's markup straight to the JSP writer.
package com.ibm.psw.wcl.core.renderer;

import java.io.IOException;

import javax.servlet.jsp.JspWriter;

import com.ibm.psw.wcl.core.RenderingContext;

public interface IFastRender {

    /** @return true when the markup was written, false when the caller must use render() */
    boolean fastRender(RenderingContext rc, JspWriter out, Object component) throws RendererException, IOException;
}
