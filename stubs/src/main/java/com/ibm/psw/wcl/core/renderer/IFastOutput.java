// Stand-in for the widget library's self-writing component (com.ibm.psw.wcl.core.renderer.IFastOutput).
package com.ibm.psw.wcl.core.renderer;

import java.io.IOException;

import javax.servlet.jsp.JspWriter;

import com.ibm.psw.wcl.core.RenderingContext;

public interface IFastOutput {

    /** @return true when the markup was written, false when the caller must use the regular output */
    boolean writeOutput(RenderingContext rc, JspWriter out) throws RendererException, IOException;
}
