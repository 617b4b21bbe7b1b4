// Stand-in for the widget library's render tag (<wcl:render/>, taglib /lwp-wcl): keeps any component
// (menu, form...) in the facade's page under the given name and writes it with the renderer the portlet
// registered for it.
package com.ibm.psw.wcl.tags.core;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import com.ibm.psw.wcl.core.WComponent;

public class RenderTag extends TagSupport {

    private String facade;
    private String page;
    private String name;
    private Object value;
    private String action;

    public void setFacade(String facade) {
        this.facade = facade;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public int doEndTag() throws JspException {
        if (value != null) {
            TableTag.page(pageContext, facade, page).setAttribute(name, value);
            TableTag.write(pageContext, facade, (WComponent) value, action);
        }
        return EVAL_PAGE;
    }
}
