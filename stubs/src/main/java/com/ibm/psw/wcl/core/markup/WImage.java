// Stand-in for the widget library's image (com.ibm.psw.wcl.core.markup.WImage): writes an <img> tag.
package com.ibm.psw.wcl.core.markup;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.servlet.jsp.JspWriter;

import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.renderer.output.IOutput;
import com.ibm.psw.wcl.core.renderer.output.html.HTMLDocumentFragmentWrapper;

public class WImage extends WComponent {

    private String url;
    private final Map attributes = new LinkedHashMap();

    public WImage(String url) {
        this.url = url;
    }

    public void setURL(String url) {
        this.url = url;
    }

    public void setAltText(String altText) {
        attributes.put("alt", altText);
    }

    public void setTitle(String title) {
        attributes.put("title", title);
    }

    public void setBorder(String border) {
        attributes.put("border", border);
    }

    public void setAlign(String align) {
        attributes.put("align", align);
    }

    public void setHeight(String height) {
        attributes.put("height", height);
    }

    public IOutput getOutput(RenderingContext rc) {
        HTMLDocumentFragmentWrapper wrapper = rc.getDocumentFactory().createHTMLDocumentFragmentWrapper();
        wrapper.appendToContentBuffer("<img src=\"" + WHyperlink.quote(url) + "\"" + WHyperlink.attributes(attributes) + " />");
        return wrapper.createOutput(rc);
    }

    public boolean writeOutput(RenderingContext rc, JspWriter out) throws IOException {
        return false;
    }
}
