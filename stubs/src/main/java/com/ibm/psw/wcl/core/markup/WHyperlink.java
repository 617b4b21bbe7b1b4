// Stand-in for the widget library's hyperlink (com.ibm.psw.wcl.core.markup.WHyperlink): writes an <a>
// tag around its text and child components.
package com.ibm.psw.wcl.core.markup;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.servlet.jsp.JspWriter;

import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.renderer.output.IOutput;
import com.ibm.psw.wcl.core.renderer.output.html.HTMLDocumentFragmentWrapper;
import com.ibm.psw.wcl.core.renderer.output.html.IHTMLDocumentFragmentOutput;
import com.ibm.psw.wcl.renderers.util.HTMLEntityResolver;

public class WHyperlink extends WContainer {

    private final String text;
    private final Map attributes = new LinkedHashMap();

    public WHyperlink() {
        this(null, null);
    }

    /** @param text the link text, or null for a link around its children only */
    public WHyperlink(String href, String text) {
        if (href != null) {
            attributes.put("href", href);
        }
        this.text = text;
    }

    public void setAttribute(String name, String value) {
        attributes.put(name, value);
    }

    public void setOnClick(String script) {
        attributes.put("onclick", script);
    }

    public IOutput getOutput(RenderingContext rc) throws RendererException {
        HTMLDocumentFragmentWrapper wrapper = rc.getDocumentFactory().createHTMLDocumentFragmentWrapper();
        wrapper.appendToContentBuffer("<a" + attributes(attributes) + ">");
        if (text != null) {
            wrapper.appendToContentBuffer(HTMLEntityResolver.resolve(text));
        }
        for (int i = 0; i < getChildComponentCount(); i++) {
            IOutput child = getChildComponent(i).getOutput(rc);
            if (child instanceof IHTMLDocumentFragmentOutput) {
                wrapper.appendToHeadBuffer(((IHTMLDocumentFragmentOutput) child).serializeHeadFragment());
                wrapper.appendToContentBuffer(((IHTMLDocumentFragmentOutput) child).serializeContentFragment());
            }
        }
        wrapper.appendToContentBuffer("</a>");
        return wrapper.createOutput(rc);
    }

    public boolean writeOutput(RenderingContext rc, JspWriter out) throws IOException {
        return false;
    }

    /** The value made safe inside a double-quoted attribute. */
    static String quote(String value) {
        return value == null ? "" : value.replaceAll("\"", "&quot;");
    }

    /** name="value" pairs, each led by a space; null values are left out. */
    static String attributes(Map attributes) {
        StringBuffer buffer = new StringBuffer();
        for (Iterator i = attributes.entrySet().iterator(); i.hasNext();) {
            Map.Entry entry = (Map.Entry) i.next();
            if (entry.getValue() != null) {
                buffer.append(' ').append(entry.getKey()).append("=\"").append(quote((String) entry.getValue())).append('"');
            }
        }
        return buffer.toString();
    }
}
