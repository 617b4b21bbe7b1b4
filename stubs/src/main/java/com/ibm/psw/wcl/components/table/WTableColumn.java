// Stand-in for the widget library's table column (com.ibm.psw.wcl.components.table.WTableColumn): header,
// visibility and the renderer of the column's cells.
package com.ibm.psw.wcl.components.table;

import java.io.Serializable;

import com.ibm.psw.wcl.core.renderer.ICellRenderer;

public class WTableColumn implements Serializable {

    private final String id;
    private Object headerValue;
    private boolean visible = true;
    private ICellRenderer cellRenderer;

    public WTableColumn(String id, Object headerValue) {
        this.id = id;
        this.headerValue = headerValue;
    }

    public String getID() {
        return id;
    }

    public Object getHeaderValue() {
        return headerValue;
    }

    public void setHeaderValue(Object headerValue) {
        this.headerValue = headerValue;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /** The renderer of this column's cells, or null for the table's plain text renderer. */
    public ICellRenderer getCellRenderer() {
        return cellRenderer;
    }

    public void setCellRenderer(ICellRenderer cellRenderer) {
        this.cellRenderer = cellRenderer;
    }

    /** This stand-in neither filters nor sorts columns. */
    public ITableFilter getFilter() {
        return null;
    }

    public boolean isFilterable() {
        return false;
    }

    public boolean isSortable() {
        return false;
    }

    public boolean isSortedAscending() {
        return true;
    }
}
