// Stand-in for the widget library's cell content (com.ibm.psw.wcl.core.cell.CellInfo): the value a cell
// renderer writes.
package com.ibm.psw.wcl.core.cell;

public class CellInfo {

    private final Object value;

    public CellInfo(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
