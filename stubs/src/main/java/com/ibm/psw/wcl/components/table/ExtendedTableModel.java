// Stand-in for the widget library's table model (com.ibm.psw.wcl.components.table.ExtendedTableModel):
// rows and columns of values, with the selection of rows.
package com.ibm.psw.wcl.components.table;

import java.util.List;

public interface ExtendedTableModel {

    int getColumnCount();

    String getColumnName(int column);

    int getRowCount();

    Object getValueAt(int row, int column);

    /** AbstractExtendedTableModel.NO_SELECTION, SINGLE_SELECTION or MULTIPLE_SELECTION. */
    int getSelectionMode();

    void setSelectionMode(int selectionMode);

    boolean isSelectedIndex(int row);

    boolean isSelectionEmpty();

    int[] getSelectedRows();

    /** The row selected last, or -1. */
    int getLeadSelectionIndex();

    /** Selects rows from..to; rows newly selected or unselected go into changed when it is not null. */
    void addSelectionInterval(int from, int to, List changed);

    void removeSelectionInterval(int from, int to, List changed);

    void clearSelection(List changed);
}
