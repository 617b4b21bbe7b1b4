// Stand-in for the widget library's text area (com.ibm.psw.wcl.core.form.WTextArea): a multi-line input
// whose text the facade takes over from each submitted form.
package com.ibm.psw.wcl.core.form;

import java.io.IOException;

import javax.servlet.jsp.JspWriter;

import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.renderer.output.IOutput;
import com.ibm.psw.wcl.core.renderer.output.html.HTMLDocumentFragmentWrapper;
import com.ibm.psw.wcl.renderers.util.HTMLEntityResolver;

public class WTextArea extends WComponent {

    private String text;

    public WTextArea(String id, String text) {
        setID(id);
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public IOutput getOutput(RenderingContext rc) {
        HTMLDocumentFragmentWrapper wrapper = rc.getDocumentFactory().createHTMLDocumentFragmentWrapper();
        wrapper.appendToContentBuffer("<textarea id=\"" + rc.encodeName(getID()) + "\" name=\"" + rc.encodeName(getID())
                + "\">" + HTMLEntityResolver.resolve(text) + "</textarea>");
        return wrapper.createOutput(rc);
    }

    public boolean writeOutput(RenderingContext rc, JspWriter out) throws IOException {
        return false;
    }
}
