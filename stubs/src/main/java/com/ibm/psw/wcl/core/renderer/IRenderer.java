// Stand-in for the widget library's renderer interface (com.ibm.psw.wcl.core.renderer): turns a
// component into markup output.
package com.ibm.psw.wcl.core.renderer;

import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.renderer.output.IOutput;

public interface IRenderer {

    IOutput render(RenderingContext rc, Object component) throws RendererException;
}
