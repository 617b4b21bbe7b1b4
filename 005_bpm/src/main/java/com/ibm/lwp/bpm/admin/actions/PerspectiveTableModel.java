package com.ibm.lwp.bpm.admin.actions;

import com.ibm.lwp.bpm.admin.forms.PerspectiveBean;
import com.ibm.psw.wcl.components.table.AbstractExtendedTableModel;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Table model whose rows are whole PerspectiveBean objects kept in insertion order. Every column
 * of a row returns the same bean.
 */
public class PerspectiveTableModel extends AbstractExtendedTableModel {

  private static final String COPYRIGHT =
      "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, " +
      "(C) Copyright Example Vendor 2001, 2007 - All Rights reserved. " +
      "US Government Users Restricted Rights - Use, duplication or disclosure " +
      "restricted by GSA ADP Schedule Contract with Example Vendor.";

  private static Logger logger = LogManager.getLogManager().getLogger(PerspectiveTableModel.class);

  private List data = new ArrayList();
  private ArrayList columnNames;
  public static final int UP = -1;
  public static final int DOWN = 1;

  /**
   * Constructor for the PerspectiveTableModel.
   * 
   * @param columnNames the column names to display on the UI.
   */
  public PerspectiveTableModel(ArrayList columnNames) {
    this.columnNames = columnNames;
  }

  /**
   * The getColumnCount method.
   * 
   * @return the column count.
   */
  public int getColumnCount() {
    return columnNames.size();
  }


  /**
   * This method is used to get the heading for each column in the table.
   * 
   * @param column the column location.
   * @return the column descriptor.
   */
  public String getColumnName(int column) {
    return  ((column < 0) || (column >= columnNames.size())) ? "" : (String)columnNames.get(column);
  }

  /**
   * The getRowCount method is used to indicate how many rows are in the table.
   * 
   * @return the number of rows.
   */
  public int getRowCount() {
    return data.size();
  }

  /**
   * The column index is ignored and the whole row object is returned.
   */
  public Object getValueAt(int rowIndex, int columnIndex) {
    return  data.get(rowIndex);
  }


  /**
   * Use this method to retrieve a particular data row from this model.
   * 
   * @param rowIndex the row to retrieve.
   * @return the PerspectiveBean associted with rowIndex.
   */
  public Object getRowData(int rowIndex) {
    return  data.get(rowIndex);
  }


  /**
   * Values that are not PerspectiveBean are dropped without an event. A bad index throws from
   * List.set.
   */
  public void setRowData(int rowIndex, Object value) {
    if(value instanceof PerspectiveBean) {
      data.set(rowIndex, value);
      fireTableRowsUpdated(rowIndex, rowIndex); 
    }
  }

  public void insertRowData(int rowIndex, Object value) {
    if(value instanceof PerspectiveBean) {
      data.add(rowIndex, value);
      fireTableRowsInserted(rowIndex, rowIndex);
    }
  }

  /**
   * Takes the class from row 0, so with no rows this throws IndexOutOfBoundsException.
   */
  public Class getColumnClass(int c) {
    return  getValueAt(0, c).getClass();
  }


  /**
   * This method is used to add a perspective row to the table.
   * 
   * @param o added to the row list if it is a PerspectiveBean.
   */
  public void addRow(Object o) {
    if (o instanceof PerspectiveBean) {
      // ArrayList.add always returns true, so every accepted bean fires a change event. Duplicate
      // beans are kept.
      if(data.add(o)) {
        fireTableDataChanged();
      }
    }
  }

  /**
   * This method is used to remove a row from the table.
   * 
   * @param rowIndex the row to remove.
   */
  public void removeRow(int rowIndex) {
    if(logger.isLogging(111)) {
      logger.entry(111, "removeRow", new Integer(rowIndex));
    }

    // An out-of-range index leaves the list unchanged and fires no event. It is only logged, at
    // level 111.
    try {
      data.remove(rowIndex);
      fireTableDataChanged();
      if(logger.isLogging(111)) {
        logger.exit(111, "removeRow"); 	
      }
    }
    catch (IndexOutOfBoundsException e) {
      if(logger.isLogging(111)) {
        logger.text(111, "removeRow", "An IndexOutOfBoundsException is caught");
        logger.exit(111, "removeRow");
      }
    }
  }

  /**
   * This method is used to swap a row in the table.
   * 
   * @param rowIndex the row indes to be swapped.
   * @param direction can be either UP (-1) or DOWN (1).
   */
  public void swapRows(int rowIndex, int direction) {
    Object repl, toInsert;

    try {
      toInsert = data.get(rowIndex);

      // Only -1 moves the row up, and any other direction moves it down. For example, swapRows(2,
      // UP) exchanges rows 2 and 1.
      if (direction == UP) {
        // In both branches the neighbour is read before any set. Moving row 0 up or the last row
        // down therefore throws before the list changes.
        repl = data.get(rowIndex-1);
        data.set(rowIndex, repl);
        data.set(rowIndex-1, toInsert);
        fireTableDataChanged();
      }
      else {
        repl = data.get(rowIndex+1);
        data.set(rowIndex+1, toInsert);
        data.set(rowIndex, repl);
        fireTableDataChanged();
      }
    }
    catch (IndexOutOfBoundsException e) {
      System.out.println("swapRows : IndexOutOfBoundsException is caught.");
      e.printStackTrace();
    }
  }

  /**
   * This method is used to populate the table with information from the Iterator.
   * 
   * @param resultIt the iterator to obtain the information.
   */
  public void populateTableModel(Class dataClass ,Iterator resultIt) {
    if(logger.isLogging(111)) {
      logger.entry(111, "populateTableModel");
    }
    // A failure of the iterator itself ends the load, and rows already added are kept.
    try {
      while(resultIt.hasNext()) {
        Object obj = resultIt.next();
        // A failure on one item is logged and skipped so the remaining items still load. Items
        // that are not beans are skipped silently by addRow.
        try {
          addRow(obj);
        }
        catch(Exception e) {
          if(logger.isLogging(111)) {
            logger.text(111, "populateTableModel", "An Exception is caught.", e);
          }
        } 
      }
    }
    catch(Exception e) {
      if(logger.isLogging(111)) {
        logger.text(111, "populateTableModel", "An Exception is caught.", e);
      }
    } 
    if(logger.isLogging(111)) {
      logger.exit(111, "populateTableModel");
    }
  }


  /**
   * Remove all of the rows from the table model.
   */
  public void clear() {
    data.clear();
    fireTableDataChanged();
  }

}
