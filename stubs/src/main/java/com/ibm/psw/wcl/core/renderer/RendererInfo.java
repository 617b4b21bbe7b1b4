// Stand-in for the widget library's markup description (com.ibm.psw.wcl.core.renderer.RendererInfo): the
// markup language renderers are registered and looked up for.
package com.ibm.psw.wcl.core.renderer;

import java.io.Serializable;

public class RendererInfo implements Serializable {

    public static final RendererInfo HTML_ALL = new RendererInfo("HTML");
    public static final RendererInfo XHTML_ALL = new RendererInfo("XHTML");

    private final String markup;

    public RendererInfo(String markup) {
        this.markup = markup;
    }

    public String getMarkup() {
        return markup;
    }

    public boolean equals(Object o) {
        return o instanceof RendererInfo && ((RendererInfo) o).markup.equals(markup);
    }

    public int hashCode() {
        return markup.hashCode();
    }
}
