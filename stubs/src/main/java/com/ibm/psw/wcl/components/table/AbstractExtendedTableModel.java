// Stand-in for the widget library's table model base
// (com.ibm.psw.wcl.components.table.AbstractExtendedTableModel): keeps the row selection; subclasses
// hold the data and report their changes through the fire methods.
package com.ibm.psw.wcl.components.table;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

public abstract class AbstractExtendedTableModel implements ExtendedTableModel, Serializable {

    /** Selection modes: rows can't be selected, one row at a time, any rows. */
    public static final int NO_SELECTION = -1;
    public static final int SINGLE_SELECTION = 0;
    public static final int MULTIPLE_SELECTION = 2;

    private int selectionMode = NO_SELECTION;
    private final SortedSet selected = new TreeSet();
    private int lead = -1;

    public int getSelectionMode() {
        return selectionMode;
    }

    public void setSelectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        if (selectionMode == NO_SELECTION) {
            clearSelection(null);
        } else if (selectionMode == SINGLE_SELECTION && selected.size() > 1) {
            int keep = lead >= 0 ? lead : ((Integer) selected.last()).intValue();
            clearSelection(null);
            addSelectionInterval(keep, keep, null);
        }
    }

    public boolean isSelectedIndex(int row) {
        return selected.contains(new Integer(row));
    }

    public boolean isSelectionEmpty() {
        return selected.isEmpty();
    }

    public int[] getSelectedRows() {
        int[] rows = new int[selected.size()];
        int i = 0;
        for (Iterator it = selected.iterator(); it.hasNext();) {
            rows[i++] = ((Integer) it.next()).intValue();
        }
        return rows;
    }

    public int getSelectedRowCount() {
        return selected.size();
    }

    public int getLeadSelectionIndex() {
        return lead;
    }

    public void addSelectionInterval(int from, int to, List changed) {
        if (selectionMode == SINGLE_SELECTION) {
            int[] old = getSelectedRows();
            for (int i = 0; i < old.length; i++) {
                if (old[i] != to) {
                    removeSelectionInterval(old[i], old[i], changed);
                }
            }
            from = to;
        }
        for (int row = Math.min(from, to); row <= Math.max(from, to); row++) {
            if (selected.add(new Integer(row)) && changed != null) {
                changed.add(new Integer(row));
            }
        }
        lead = to;
    }

    public void removeSelectionInterval(int from, int to, List changed) {
        for (int row = Math.min(from, to); row <= Math.max(from, to); row++) {
            if (selected.remove(new Integer(row)) && changed != null) {
                changed.add(new Integer(row));
            }
            if (row == lead) {
                lead = -1;
            }
        }
    }

    public void clearSelection(List changed) {
        if (changed != null) {
            changed.addAll(selected);
        }
        selected.clear();
        lead = -1;
    }

    /** Drops the selection of rows that are gone. */
    public void fireTableDataChanged() {
        int rows = getRowCount();
        if (!selected.isEmpty() && ((Integer) selected.last()).intValue() >= rows) {
            selected.tailSet(new Integer(rows)).clear();
            if (lead >= rows) {
                lead = -1;
            }
        }
    }

    /** Moves the selection of the rows at and below from down by the rows inserted. */
    public void fireTableRowsInserted(int from, int to) {
        int count = to - from + 1;
        SortedSet moved = selected.tailSet(new Integer(from));
        Object[] rows = moved.toArray();
        moved.clear();
        for (int i = 0; i < rows.length; i++) {
            selected.add(new Integer(((Integer) rows[i]).intValue() + count));
        }
        if (lead >= from) {
            lead += count;
        }
    }

    /** Rows changed in place keep their selection. */
    public void fireTableRowsUpdated(int from, int to) {
    }
}
