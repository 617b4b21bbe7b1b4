// Stand-in for the widget library's text field (com.ibm.psw.wcl.core.form.WTextEntry): a one-line input
// whose text the facade takes over from each submitted form.
package com.ibm.psw.wcl.core.form;

import java.io.IOException;

import javax.servlet.jsp.JspWriter;

import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.renderer.output.IOutput;
import com.ibm.psw.wcl.core.renderer.output.html.HTMLDocumentFragmentWrapper;
import com.ibm.psw.wcl.renderers.util.HTMLEntityResolver;

public class WTextEntry extends WComponent {

    private final String initialText;
    private String text;

    public WTextEntry(String id, String text) {
        setID(id);
        this.initialText = text;
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /** Back to the text the field was created with. */
    public void reset() {
        text = initialText;
    }

    public IOutput getOutput(RenderingContext rc) {
        HTMLDocumentFragmentWrapper wrapper = rc.getDocumentFactory().createHTMLDocumentFragmentWrapper();
        wrapper.appendToContentBuffer("<input type=\"text\" id=\"" + rc.encodeName(getID()) + "\" name=\""
                + rc.encodeName(getID()) + "\" value=\"" + HTMLEntityResolver.resolve(text) + "\" />");
        return wrapper.createOutput(rc);
    }

    public boolean writeOutput(RenderingContext rc, JspWriter out) throws IOException {
        return false;
    }
}
