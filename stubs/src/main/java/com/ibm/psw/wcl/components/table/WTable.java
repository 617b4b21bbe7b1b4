// Stand-in for the widget library's table (com.ibm.psw.wcl.components.table.WTable): shows the rows of a
// table model a page at a time, with an optional first column for selecting rows, and takes the
// paging and selection its form posts back.
package com.ibm.psw.wcl.components.table;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.cell.AWCell;
import com.ibm.psw.wcl.core.cell.CellInfo;
import com.ibm.psw.wcl.core.form.WForm;
import com.ibm.psw.wcl.core.renderer.ICellRenderer;
import com.ibm.psw.wcl.core.renderer.RendererInfo;
import com.ibm.psw.wcl.core.renderer.output.IOutput;
import com.ibm.psw.wcl.core.renderer.output.html.HTMLDocumentFragmentWrapper;
import com.ibm.psw.wcl.renderers.util.HTMLEntityResolver;

public class WTable extends WComponent {

    /** Features: sorting, filtering, paging, shaded rows, field descriptions on focus. */
    public static final int SORTING = 1;
    public static final int FILTERING = 2;
    public static final int PAGING = 4;
    public static final int SHADING = 8;
    public static final int FIELD_DESCRIPTIONS = 32;

    private static final ICellRenderer TEXT_RENDERER = new TextCellRenderer();

    private final ExtendedTableModel model;
    private final List columns = new ArrayList();
    private final WTableColumn selectionColumn;
    private final Map components = new HashMap();
    private final Vector userActions = new Vector();
    private WForm ownForm;
    private int pageSize;
    private int currentPage;
    private boolean actionbarShown = true;

    public WTable(String id, ExtendedTableModel model) {
        setID(id);
        this.model = model;
        selectionColumn = new WTableColumn(id + "_select", "");
        String[] names = {"action", "topPageTextEntry", "bottomPageTextEntry", "topPageButton", "bottomPageButton",
            "actionBarButton", "toolbar", "list"};
        int[] types = {WTableComponent.ACTION, WTableComponent.PAGE_ENTRY, WTableComponent.PAGE_ENTRY,
            WTableComponent.BUTTON, WTableComponent.BUTTON, WTableComponent.BUTTON, WTableComponent.TOOLBAR,
            WTableComponent.LIST};
        for (int i = 0; i < names.length; i++) {
            components.put(names[i], new WTableComponent(this, names[i], types[i]));
        }
    }

    public ExtendedTableModel getModel() {
        return model;
    }

    // ---- columns and cells

    /** With a selection column the model's columns start at table column 1. */
    public boolean selectionColumnExists() {
        return model.getSelectionMode() != AbstractExtendedTableModel.NO_SELECTION;
    }

    private int offset() {
        return selectionColumnExists() ? 1 : 0;
    }

    public int getColumnCount() {
        return model.getColumnCount() + offset();
    }

    public ITableColumnModel getColumnModel() {
        while (columns.size() < model.getColumnCount()) {
            columns.add(new WTableColumn(getID() + "_col" + columns.size(), model.getColumnName(columns.size())));
        }
        return new ITableColumnModel() {
            public WTableColumn getColumn(int index) {
                return selectionColumnExists() ? (index == 0 ? selectionColumn : (WTableColumn) columns.get(index - 1))
                        : (WTableColumn) columns.get(index);
            }

            public int getColumnCount() {
                return WTable.this.getColumnCount();
            }
        };
    }

    /** The selection column holds Boolean.TRUE for selected rows, the others the model's values. */
    public Object getValueAt(int row, int column) {
        if (selectionColumnExists() && column == 0) {
            return Boolean.valueOf(isRowSelected(row));
        }
        return model.getValueAt(row, column - offset());
    }

    public AWCell getCell(int row, int column) {
        return new AWCell() {
        };
    }

    public CellInfo getCellInfo(int row, int column) {
        return new TableCellInfo(this, row, column);
    }

    public ICellRenderer getCellRenderer(RendererInfo info, int row, int column) {
        ICellRenderer renderer = getColumnModel().getColumn(column).getCellRenderer();
        return renderer != null ? renderer : TEXT_RENDERER;
    }

    // ---- paging

    /** Rows per page; 0 (the default) shows all rows on one page. */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
        setCurrentPage(currentPage);
    }

    /** 0-based; 0 when there are no rows. */
    public int getCurrentPage() {
        return Math.max(0, Math.min(currentPage, getPageCount() - 1));
    }

    public void setCurrentPage(int page) {
        currentPage = Math.max(0, page);
    }

    public int getPageCount() {
        int rows = model.getRowCount();
        return pageSize <= 0 ? (rows > 0 ? 1 : 0) : (rows + pageSize - 1) / pageSize;
    }

    public int getFirstVisibleRow() {
        return pageSize <= 0 ? 0 : getCurrentPage() * pageSize;
    }

    /** One past the last row on the current page. */
    public int getLastVisibleRow() {
        int rows = model.getRowCount();
        return pageSize <= 0 ? rows : Math.min(rows, getFirstVisibleRow() + pageSize);
    }

    public int getMinimumRowsDisplayed() {
        return 0;
    }

    /** Rows are shown in model order. */
    public int getViewRowIndex(int modelRow) {
        return modelRow;
    }

    // ---- selection

    public int getLastSelectedModelRow() {
        return model.getLeadSelectionIndex();
    }

    public int getSelectedRowCount() {
        return model.getSelectedRows().length;
    }

    public boolean isRowSelected(int row) {
        return model.isSelectedIndex(row);
    }

    public void clearSelection() {
        model.clearSelection(null);
    }

    /** The selection column, or -1. */
    public int getSelectedColumn() {
        return selectionColumnExists() ? 0 : -1;
    }

    // ---- sorting: this stand-in shows rows in model order

    public int getSortedColumnCount() {
        return 0;
    }

    public int getSortedColumnIndex(int column) {
        return -1;
    }

    public boolean isColumnSorted(int column) {
        return false;
    }

    // ---- layout

    public String getDescription() {
        return null;
    }

    public WTableComponent getTableComponent(String name) {
        return (WTableComponent) components.get(name);
    }

    /** The Options offered in the action bar; "WTABLE_ACTION_ITEM" values can be chosen. */
    public Vector getUserActions() {
        return userActions;
    }

    public boolean isActionbarVisible() {
        return actionbarShown && !userActions.isEmpty();
    }

    public boolean isAnchoring() {
        return false;
    }

    public boolean isCollapsed() {
        return false;
    }

    public boolean isFeatureEnabled(int feature) {
        return feature == PAGING;
    }

    public boolean isFilterRowVisible() {
        return false;
    }

    public boolean isFooterVisible() {
        return true;
    }

    public boolean isHeaderVisible() {
        return true;
    }

    public boolean isPagingRowVisible() {
        return false;
    }

    /** The form the table is in, or a form of its own when it is in none. */
    public WForm getForm() {
        for (WContainer c = getParent(); c != null; c = c.getParent()) {
            if (c instanceof WForm) {
                return (WForm) c;
            }
        }
        if (ownForm == null) {
            ownForm = new WForm(getID() + "Form");
        }
        return ownForm;
    }

    // ---- requests

    /**
     * Takes what the table's form posted: the selection column, the page field, and the call in
     * the action field (page(n), select(row), toggleActionbar); a link (GET) brings the call only.
     * False when the request holds no action field of this table.
     */
    public boolean handleRequest(HttpServletRequest request) {
        if (!isPosted(request)) {
            return false;
        }
        String call = parameter(request, getTableComponent("action").getName());
        if (selectionColumnExists() && "POST".equalsIgnoreCase(request.getMethod())) {
            String[] checked = parameters(request, getID() + "client-select");
            List rows = checked != null ? Arrays.asList(checked) : new ArrayList();
            for (int row = getFirstVisibleRow(); row < getLastVisibleRow(); row++) {
                if (rows.contains(String.valueOf(row))) {
                    model.addSelectionInterval(row, row, null);
                } else {
                    model.removeSelectionInterval(row, row, null);
                }
            }
        }
        String[] prefixes = {"top", "bottom"};
        for (int i = 0; i < prefixes.length; i++) {
            if (parameter(request, getTableComponent(prefixes[i] + "PageButton").getName()) != null) {
                try {
                    setCurrentPage(Integer.parseInt(parameter(request,
                        getTableComponent(prefixes[i] + "PageTextEntry").getName()).trim()) - 1);
                } catch (RuntimeException e) {
                    // not a page number: the page stays
                }
            }
        }
        if (parameter(request, getTableComponent("actionBarButton").getName()) != null) {
            call = parameter(request, getID() + "actionBarActions");
        }
        if (call == null || call.length() == 0) {
            return true;
        }
        int open = call.indexOf('(');
        String command = open < 0 ? call : call.substring(0, open);
        int argument = -1;
        if (open >= 0 && call.endsWith(")")) {
            try {
                argument = Integer.parseInt(call.substring(open + 1, call.length() - 1));
            } catch (NumberFormatException e) {
                return true;
            }
        }
        if (command.equals("page") && argument > 0) {
            setCurrentPage(argument - 1);
        } else if (command.equals("select") && argument >= 0 && argument < model.getRowCount()) {
            if (model.isSelectedIndex(argument)) {
                model.removeSelectionInterval(argument, argument, null);
            } else {
                model.addSelectionInterval(argument, argument, null);
            }
        } else if (command.equals("toggleActionbar")) {
            actionbarShown = !actionbarShown;
        }
        return true;
    }

    /** Whether the request posts this table's form. */
    public boolean isPosted(HttpServletRequest request) {
        return parameter(request, getTableComponent("action").getName()) != null;
    }

    /** The values of the parameter, also when the portal prefixed its name with a namespace. */
    static String[] parameters(HttpServletRequest request, String name) {
        String[] values = request.getParameterValues(name);
        for (Enumeration e = request.getParameterNames(); values == null && e.hasMoreElements();) {
            String candidate = (String) e.nextElement();
            if (candidate.endsWith(name)) {
                values = request.getParameterValues(candidate);
            }
        }
        return values;
    }

    /** The first value of the parameter (see parameters), or null. */
    public static String parameter(HttpServletRequest request, String name) {
        String[] values = parameters(request, name);
        return values != null && values.length > 0 ? values[0] : null;
    }

    /** Writes a cell's value as escaped text. */
    private static class TextCellRenderer implements ICellRenderer, java.io.Serializable {
        public IOutput renderCell(RenderingContext rc, AWCell cell, CellInfo cellInfo) {
            HTMLDocumentFragmentWrapper wrapper = rc.getDocumentFactory().createHTMLDocumentFragmentWrapper();
            Object value = cellInfo.getValue();
            wrapper.appendToContentBuffer(value != null ? HTMLEntityResolver.resolve(value.toString()) : "&nbsp;");
            return wrapper.createOutput(rc);
        }
    }
}
