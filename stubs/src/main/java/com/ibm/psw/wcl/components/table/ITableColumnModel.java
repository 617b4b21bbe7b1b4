// Stand-in for the widget library's column list (com.ibm.psw.wcl.components.table.ITableColumnModel).
package com.ibm.psw.wcl.components.table;

public interface ITableColumnModel {

    WTableColumn getColumn(int index);

    int getColumnCount();
}
