// Stand-in for the widget library's table tag (<wcl:table/>, taglib /lwp-wcl): shows the table model held
// in the portlet session (or request) as a WTable kept in the facade's page under the given name (the
// names the actions look it up by), each cell through the BPM cell renderer or the column's renderer the
// page names, written by the renderer the portlet registered for WTable; its forms and links go to the
// given portlet action.
package com.ibm.psw.wcl.tags.core;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.TagSupport;

import com.ibm.psw.wcl.components.table.ExtendedTableModel;
import com.ibm.psw.wcl.components.table.WTable;
import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WclFacade;
import com.ibm.psw.wcl.core.renderer.ICellRenderer;
import com.ibm.psw.wcl.core.renderer.RendererInfo;
import com.ibm.psw.wcl.core.renderer.output.IOutput;
import com.ibm.psw.wcl.core.renderer.output.html.IHTMLDocumentFragmentOutput;

public class TableTag extends TagSupport {

    private static final String CELL_RENDERER = "com.ibm.lwp.bpm.ui.renderer.BPMCellRenderer";

    private String facade;
    private String page;
    private String name;
    private String model;
    private String scope;
    private String pageSize;
    private String action;
    private String renderers;

    public void setFacade(String facade) {
        this.facade = facade;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setAction(String action) {
        this.action = action;
    }

    /** The class names of the columns' cell renderers, in column order, separated by commas. */
    public void setRenderers(String renderers) {
        this.renderers = renderers;
    }

    public int doEndTag() throws JspException {
        HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
        Object tableModel = "request".equals(scope) ? request.getAttribute(model) : request.getSession().getAttribute(model);
        if (tableModel != null) {
            WJspPage jspPage = page(pageContext, facade, page);
            WTable table = (WTable) jspPage.getAttribute(name);
            if (table == null || table.getModel() != tableModel) {
                table = new WTable(name, (ExtendedTableModel) tableModel);
                String[] names = renderers != null ? renderers.split(",") : null;
                int first = table.selectionColumnExists() ? 1 : 0;
                String cells = CELL_RENDERER;
                try {
                    for (int c = first; c < table.getColumnCount(); c++) {
                        cells = names != null ? names[c - first].trim() : CELL_RENDERER;
                        table.getColumnModel().getColumn(c).setCellRenderer((ICellRenderer) Class.forName(cells).newInstance());
                    }
                } catch (Exception e) {
                    throw new JspException("Cannot create the cell renderer " + cells, e);
                }
                jspPage.setAttribute(name, table);
            }
            if (pageSize != null) {
                table.setPageSize(Integer.parseInt(pageSize));
            }
            write(pageContext, facade, table, action);
        }
        return EVAL_PAGE;
    }

    /** The facade's page of the name (the facade is the portlet session attribute named facadeKey). */
    static WJspPage page(PageContext pageContext, String facadeKey, String name) {
        HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
        WclFacade facade = (WclFacade) request.getSession().getAttribute(facadeKey);
        TriggerContext tc = new TriggerContext(request, pageContext.getServletContext(), null, facade, null, null);
        return (WJspPage) facade.getPageManager(tc).getPage(tc, name);
    }

    /** Writes the component with the renderer the facade holds for it; links and forms go to the action. */
    static void write(PageContext pageContext, String facadeKey, WComponent component, String action) throws JspException {
        HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
        WclFacade facade = (WclFacade) request.getSession().getAttribute(facadeKey);
        RenderingContext rc = new RenderingContext(request, pageContext.getServletContext(),
                (HttpServletResponse) pageContext.getResponse(), facade,
                request.getContextPath() + (action != null ? action : ""), RendererInfo.HTML_ALL);
        try {
            if (!component.writeOutput(rc, pageContext.getOut())) {
                IOutput output = component.getOutput(rc);
                if (output instanceof IHTMLDocumentFragmentOutput) {
                    pageContext.getOut().write(((IHTMLDocumentFragmentOutput) output).serializeHeadFragment());
                    pageContext.getOut().write(((IHTMLDocumentFragmentOutput) output).serializeContentFragment());
                }
            }
        } catch (IOException e) {
            throw new JspException(e);
        } catch (Exception e) {
            throw new JspException("Cannot render " + component.getID() + ": " + e, e);
        }
    }
}
