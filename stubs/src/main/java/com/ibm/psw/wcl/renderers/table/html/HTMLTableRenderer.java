// Stand-in for the widget library's table renderer (com.ibm.psw.wcl.renderers.table.html.HTMLTableRenderer):
// writes a WTable as a plain HTML table (header, the rows of the current page through the columns' cell
// renderers, the table's fields), and the helpers its subclasses build richer tables with.
package com.ibm.psw.wcl.renderers.table.html;

import java.util.ResourceBundle;
import java.util.Vector;

import com.ibm.psw.uil.util.UilMessageFormat;
import com.ibm.psw.wcl.components.table.ITableColumnModel;
import com.ibm.psw.wcl.components.table.WTable;
import com.ibm.psw.wcl.components.table.WTableColumn;
import com.ibm.psw.wcl.components.table.WTableComponent;
import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.form.Option;
import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.renderer.output.IOutput;
import com.ibm.psw.wcl.core.renderer.output.html.HTMLDocumentFragmentWrapper;
import com.ibm.psw.wcl.core.renderer.output.html.IHTMLDocumentFragmentOutput;
import com.ibm.psw.wcl.renderers.core.html.HTMLComponentRenderer;
import com.ibm.psw.wcl.renderers.util.HTMLEntityResolver;

public class HTMLTableRenderer extends HTMLComponentRenderer {

    /** The table icons, all of one size, below the facade's resource path. */
    private static final String IMAGE_PATH = "com/ibm/psw/wcl/renderers/table/html/images/";
    private static final String IMAGE_SIZE = "16";

    public IOutput render(RenderingContext rc, Object component) throws RendererException {
        HTMLDocumentFragmentWrapper wrapper = rc.getDocumentFactory().createHTMLDocumentFragmentWrapper();
        wrapper.createBuffers();
        if (component instanceof WTable) {
            WTable table = (WTable) component;
            createTableList(rc, wrapper, table);
            wrapper.appendToContentBuffer(getTableComponentOutput(rc, table, "action").serializeContentFragment());
        } else if (component instanceof WTableComponent) {
            WTableComponent part = (WTableComponent) component;
            if (part.getType() == WTableComponent.TOOLBAR) {
                createTableToolBar(rc, wrapper, part.getTable());
            } else if (part.getType() == WTableComponent.LIST) {
                createTableList(rc, wrapper, part.getTable());
            }
        } else {
            throw new RendererException("Render object is not a WTable or a WTableComponent.");
        }
        return wrapper.createOutput(rc);
    }

    /** The user actions as a select list with its button; nothing when there are none. */
    protected void createTableToolBar(RenderingContext rc, HTMLDocumentFragmentWrapper wrapper, WTable table)
            throws RendererException {
        Vector actions = table.getUserActions();
        if (actions.isEmpty()) {
            return;
        }
        ResourceBundle bundle = getResourceBundle(rc, table);
        wrapper.appendToContentBuffer("<select name=\"" + makeUnique(rc, "actionBarActions", table) + "\">");
        wrapper.appendToContentBuffer("<option value=\"NOP\">"
                + HTMLEntityResolver.resolve(bundle.getString("TEXT_TABLE_ACTIONS_SELECT_LABEL")) + "</option>");
        for (int i = 0; i < actions.size(); i++) {
            Option option = (Option) actions.elementAt(i);
            if (option.isVisible()) {
                wrapper.appendToContentBuffer("<option value=\"user(" + i + ")\">"
                        + HTMLEntityResolver.resolve(option.getDisplayText()) + "</option>");
            }
        }
        wrapper.appendToContentBuffer("</select>");
        wrapper.appendToContentBuffer(getTableComponentOutput(rc, table, "actionBarButton").serializeContentFragment());
    }

    /** The header row and the rows of the current page, then the page field when there are several pages. */
    protected void createTableList(RenderingContext rc, HTMLDocumentFragmentWrapper wrapper, WTable table)
            throws RendererException {
        ITableColumnModel columns = table.getColumnModel();
        wrapper.appendToContentBuffer("<table" + renderCssStyles(rc, table, "tbl1") + renderDirection(rc, table)
                + (table.getDescription() != null ? " summary=\"" + HTMLEntityResolver.resolve(table.getDescription()) + "\"" : "")
                + "><tr>");
        for (int c = 0; c < table.getColumnCount(); c++) {
            WTableColumn column = columns.getColumn(c);
            if (column.isVisible()) {
                wrapper.appendToContentBuffer("<th scope=\"col\" id=\"" + column.getID() + "\">"
                        + HTMLEntityResolver.resolve(String.valueOf(column.getHeaderValue())) + "</th>");
            }
        }
        wrapper.appendToContentBuffer("</tr>");
        for (int row = table.getFirstVisibleRow(); row < table.getLastVisibleRow(); row++) {
            wrapper.appendToContentBuffer("<tr>");
            for (int c = 0; c < table.getColumnCount(); c++) {
                WTableColumn column = columns.getColumn(c);
                if (!column.isVisible()) {
                    continue;
                }
                wrapper.appendToContentBuffer("<td headers=\"" + column.getID() + "\">");
                if (c == 0 && table.selectionColumnExists()) {
                    wrapper.appendToContentBuffer("<input type=\""
                            + (table.getModel().getSelectionMode() == 0 ? "radio" : "checkbox") + "\" name=\""
                            + makeUnique(rc, "client-select", table) + "\" value=\"" + row + "\""
                            + (table.isRowSelected(row) ? " checked=\"checked\"" : "") + " />");
                } else {
                    IOutput cell = table.getCellRenderer(rc.getRendererInfo(), row, c)
                            .renderCell(rc, table.getCell(row, c), table.getCellInfo(row, c));
                    if (cell instanceof IHTMLDocumentFragmentOutput) {
                        wrapper.appendToHeadBuffer(((IHTMLDocumentFragmentOutput) cell).serializeHeadFragment());
                        wrapper.appendToContentBuffer(((IHTMLDocumentFragmentOutput) cell).serializeContentFragment());
                    }
                }
                wrapper.appendToContentBuffer("</td>");
            }
            wrapper.appendToContentBuffer("</tr>");
        }
        wrapper.appendToContentBuffer("</table>");
        if (table.getPageCount() > 1) {
            Object[] pages = {String.valueOf(table.getCurrentPage() + 1), String.valueOf(table.getPageCount())};
            wrapper.appendToContentBuffer(UilMessageFormat.format(getResourceBundle(rc, table).getString("TEXT_PAGE_COUNT"), pages)
                    + getTableComponentOutput(rc, table, "bottomPageTextEntry").serializeContentFragment()
                    + getTableComponentOutput(rc, table, "bottomPageButton").serializeContentFragment());
        }
    }

    /** The output of the named table part (see WTable). */
    protected IHTMLDocumentFragmentOutput getTableComponentOutput(RenderingContext rc, WTable table, String name)
            throws RendererException {
        WTableComponent part = table.getTableComponent(name);
        if (part == null) {
            throw new RendererException("The table has no part " + name);
        }
        return (IHTMLDocumentFragmentOutput) part.getOutput(rc);
    }

    /** The name made unique for the table and, through the context, for the page. */
    protected String makeUnique(RenderingContext rc, String name, WTable table) {
        return rc.encodeName(table.getID() + name);
    }

    protected String getAnchoredURL(String url, String anchor) {
        return url + "#" + anchor;
    }

    protected ResourceBundle getResourceBundle(RenderingContext rc, WTable table) {
        return ResourceBundle.getBundle("com.ibm.psw.wcl.nls.WclInternalResources", rc.getLocale());
    }

    /** "Total: n", and the selected count when rows can be selected. */
    protected String getStatusText(RenderingContext rc, WTable table) {
        ResourceBundle bundle = getResourceBundle(rc, table);
        String text = UilMessageFormat.format(bundle.getString("TEXT_STATUS_TOTAL"),
                new Object[] {String.valueOf(table.getModel().getRowCount())});
        if (table.selectionColumnExists()) {
            text += " " + UilMessageFormat.format(bundle.getString("TEXT_STATUS_SELECTED"),
                    new Object[] {String.valueOf(table.getSelectedRowCount())});
        }
        return HTMLEntityResolver.resolve(text);
    }

    /** With field descriptions on, focusing a control shows its description in the status bar. */
    protected String getFDAOnFocus(RenderingContext rc, WTable table, String key) {
        if (!table.isFeatureEnabled(WTable.FIELD_DESCRIPTIONS)) {
            return null;
        }
        return "window.status='" + key + "';return true;";
    }

    protected String getFDAOnBlur(RenderingContext rc, WTable table) {
        return table.isFeatureEnabled(WTable.FIELD_DESCRIPTIONS) ? "window.status='';return true;" : null;
    }

    protected String getImageValue(RenderingContext rc, WTable table, String imageKey) {
        return rc.getResourceURL(IMAGE_PATH + imageKey.toLowerCase() + ".gif");
    }

    protected String getImageWidth(RenderingContext rc, WTable table, String imageKey) {
        return IMAGE_SIZE;
    }

    protected String getImageHeight(RenderingContext rc, WTable table, String imageKey) {
        return IMAGE_SIZE;
    }
}
