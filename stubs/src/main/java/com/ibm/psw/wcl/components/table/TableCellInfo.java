// Stand-in for the widget library's table cell content (com.ibm.psw.wcl.components.table.TableCellInfo):
// the row and column of a cell; its value is read from the table when asked for.
package com.ibm.psw.wcl.components.table;

import com.ibm.psw.wcl.core.cell.CellInfo;

public class TableCellInfo extends CellInfo {

    private final WTable table;
    private final int row;
    private final int column;

    public TableCellInfo(WTable table, int row, int column) {
        super(null);
        this.table = table;
        this.row = row;
        this.column = column;
    }

    public int getRow() {
        return row;
    }

    public int getColumn() {
        return column;
    }

    public Object getValue() {
        return table.getValueAt(row, column);
    }
}
