package com.ibm.lwp.common.graphreport.models.table;

import com.ibm.lwp.bpm.statustrend.ReportObjectAttributeImage;
import com.ibm.psw.wcl.components.table.AbstractExtendedTableModel;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Row store for the report tables. A row is normally an Object[] whose element i fills column i.
 * The column list is kept by reference, not copied.
 */
public class ReportObjectiveTableModel extends AbstractExtendedTableModel  {

	private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software Ltd., 5724-S28, \u00a9 Copyright Acme Software Ltd. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software Ltd."; //$NON-NLS-1$

	private static Logger logger = LogManager.getLogManager().getLogger(ReportObjectiveTableModel.class);
	
	/** 
	 *  Data section 
	 */ 
	private List data;

	/**
	 * The names of the columns of the table.
	 */
	private List columnNames;

   /**
    * The offset of the time zone to use for rendering dates
	*/
	private int stateTimezoneOffset = 0;

	/* Bidi-enabled status */
	private boolean bidiEnabled = false;
   

	/**
	 * Creates a table model with the given column names.
	 */
	public ReportObjectiveTableModel(List columns) {

		super();

		if (logger.isLogging(111)) {
			logger.exit(111, "ReportObjectiveTableModel() ..."); //$NON-NLS-1$
		}
		
		this.data = new ArrayList();
		this.columnNames = columns;

	}   
   
	/**
	 * Returns the number of columns in the table
	 */
	public int getColumnCount() {

		return this.columnNames.size();
	}
	/**
	 * Retrieves the name of the column
	 */
	public String getColumnName(int col) {

		String retstr = ""; // cannot return null //$NON-NLS-1$

		// An out-of-range index gives an empty string.
		if ((col >= 0) && (col < this.columnNames.size())) {
			retstr = (String) columnNames.get(col);
		}

		return retstr;
	}
	
	public int getRowCount() {
		return this.data.size();
	}
	/**
	 * Retrieves the Object from the TabelData Model
	 */
	public Object getValueAt(int row, int col) {
		// "?" is returned for a row that is not an Object[], or for a column past the row's
		// length. A row index out of range throws from List.get.
		Object result = "?"; //$NON-NLS-1$
   		Object rowdata = this.data.get(row);
		if ( logger.isLogging(111)) {
			logger.entry(111, "rowdata = " + rowdata.getClass().getName());	
		}
		
		if ( rowdata instanceof Object[] ) {
			Object[] input_array = (Object[]) rowdata;
			if ( col < input_array.length ) {
				if ( input_array[col] instanceof String ) {
					result = (String) input_array[col];
				} else  if ( input_array[col] instanceof Date ) {
					result = (Date) input_array[col];			
				}else {					
					// Any value that is not a String or a Date must be a
					// ReportObjectAttributeImage. A null passes the cast and is returned as null.
					result = (ReportObjectAttributeImage) input_array[col];
				}
			}
		}
		
		return result;		
	}

   /**
	* Convenience method to add a row to the table.
	*/
   public void addRow(Object row) {
      // Only null fails this test, so a null row is dropped and no event fires.
      if (row instanceof Object) {
		  if ( this.data.add(row) ) {
			  this.fireTableDataChanged();
		  }  
      }
   }

   public void clear() {
	   this.data.clear();
	   // The change event fires even when the model was already empty.
	   this.fireTableDataChanged();
   }
   /**
	* @see com.ibm.psw.wcl.components.table.ExtendedTableModel#getClientTimezoneOffset()
	*/
	public int getClientTimezoneOffset() {
		// The offset is only stored and returned here.
		return stateTimezoneOffset;
	}

	/**
	 * @see com.ibm.psw.wcl.components.table.ExtendedTableModel#setClientTimezoneOffset(int)
	 */
	public void setClientTimezoneOffset(int offset) {
		this.stateTimezoneOffset = offset;
	}
	
	/**
	 * @see com.ibm.psw.wcl.components.table.ExtendedTableModel#isBidiEnabled()
	 */
	public boolean isBidiEnabled() {
		return this.bidiEnabled;
	}

	/**
	 * @see com.ibm.psw.wcl.components.table.ExtendedTableModel#setBidiEnabled(boolean)
	 */
	public void setBidiEnabled(boolean bidiEnabled) {
		this.bidiEnabled = bidiEnabled;
	}

}
