// Stand-in for the collaboration portal's person tag (com.ibm.wkplc.people.portal.taglib.PersonTag): the
// "live name" of a person; without the awareness server it writes the display name, marked with the
// person's distinguished name.
package com.ibm.wkplc.people.portal.taglib;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

public class PersonTag extends TagSupport {

    private String value;
    private String displayName;
    private String leftAlign;

    /** The person's distinguished name. */
    public void setValue(String value) {
        this.value = value;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setLeftAlign(String leftAlign) {
        this.leftAlign = leftAlign;
    }

    public int doStartTag() throws JspException {
        String name = displayName != null ? displayName : value;
        try {
            pageContext.getOut().print("<span class=\"livename\"" + ("true".equals(leftAlign) ? " style=\"text-align:left\"" : "")
                    + " title=\"" + escape(value) + "\">" + escape(name) + "</span>");
        } catch (IOException e) {
            throw new JspException(e.toString());
        }
        return SKIP_BODY;
    }

    public int doEndTag() {
        return EVAL_PAGE;
    }

    public void release() {
        super.release();
        value = null;
        displayName = null;
        leftAlign = null;
    }

    private static String escape(String text) {
        if (text == null) {
            return "";
        }
        return text.replaceAll("&", "&amp;").replaceAll("<", "&lt;").replaceAll(">", "&gt;").replaceAll("\"", "&quot;");
    }
}
