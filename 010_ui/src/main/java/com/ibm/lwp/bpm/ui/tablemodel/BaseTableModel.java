/*
 * Table model backed by an in-memory list of row objects and a caller-supplied list of column
 * names. Rows are added, inserted, replaced, removed, swapped or cleared by methods that fire a
 * table change event after changing the list. Add, insert and set accept only BPMObject instances
 * and drop anything else without notice. getValueAt returns the whole row object after telling it
 * which column is being rendered, so a renderer should read the row straight after that call. Rows
 * can be found by key with a linear scan.
 */
package com.ibm.lwp.bpm.ui.tablemodel;

import com.ibm.lwp.bpm.ui.BPMObject;
import com.ibm.lwp.bpm.ui.BPMObjectKey;
import com.ibm.psw.wcl.components.table.AbstractExtendedTableModel;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BaseTableModel extends AbstractExtendedTableModel

{
    private static final String COPYRIGHT = 
    "Licensed Materials - Property of Example, 5724-S28, "+					   
	"\u00A9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. "+
	"US Government Users Restricted Rights -"+
	" Use, duplication or disclosure restricted by GSA ADP Schedule"+
	" Contract with Example Corp.";

    private static Logger logger = LogManager.getLogManager().getLogger(BaseTableModel.class);

    public static  int DEFAULT = 0;
    public static int SCORECARD_DETAILS = 1;

    private List data;
    private List columnNames;
    /**
     * Not read by any method here; callers hold it through getType and setType.
     */
    private int type = DEFAULT;

    /**
     * swapRows compares only against UP, so DOWN and any other value both move the row down.
     */
    public static final int UP = -1;
    public static final int DOWN = 1;

    public BaseTableModel(List names)
    {
	data = new ArrayList();
	// The list is kept by reference, so setColumnName writes into the caller's list, and a null
	// list makes getColumnCount throw.
	this.columnNames = names;
    }

    public int getType()
    {
		return type;
    }

    public void setType( int type )
    {
		this.type = type;
    }

    public int getColumnCount()
    {
		return columnNames.size();
    }

    public void setColumnName(int col, String name)
    {
		// Out-of-range columns are ignored rather than raising an error.
		if ( col >= 0 && col < columnNames.size() )
		{
			columnNames.set( col, name );
		}
    }


    public String getColumnName(int col)
    {
		if ( col >= 0 && col < columnNames.size() )
		{
		    return (String)columnNames.get( col );
		}
		else
		{
		    // An out-of-range column yields an empty header instead of an exception.
		    return "";
		}
    }

    public int getRowCount()
    {
		return data.size();
    }

    /**
     * Returns the row object and tells it which column is being rendered.
     */
    public Object getValueAt(int row, int col)
    {
	if (logger.isLogging(111)) {
		
		logger.entry(111,"getValueAt",new Integer(row), new Integer(col));
	}		
	// Stays null when the row index is out of range, because the exception is caught below.
	Object obj = null;
		try
		{
		    obj = data.get( row );
		    // The same row object serves every column, so it is told which column the next render
		    // is for.
		    if ( obj instanceof BPMObject )
		    {
				((BPMObject)obj).setCurrentRenderIndex( col );
		    }
		}
		catch ( IndexOutOfBoundsException e )
		{
			if (logger.isLogging(111)) {
				logger.text(111,"getValueAt","An IndexOutOfBoundsException is caught.");
				logger.exit(111,"getValueAt");
			}			
		}
		return obj;
    }

    public Object getRowData(int row)
    {
		// Unlike getValueAt there is no range check, so a bad index throws.
		return data.get(row);
    }

    public void setRowData( int row, Object obj )
    {
		if ( obj instanceof BPMObject )
		{
		    // Replaces an existing slot only; an invalid row throws before any event fires.
		    data.set( row, obj );
		    fireTableRowsUpdated(row, row);
		}
    }

    public void insertRowData( int index, Object obj )
    {
		if ( obj instanceof BPMObject )
		{
		    data.add( index, obj );
		    fireTableRowsInserted(index, index);
		}
    }

    public Class getColumnClass(int column) 
    {   
		// Takes the class from row 0. On an empty table getValueAt returns null, so the answer is
		// Object.class. This call also sets row 0's render index.
		Object value = getValueAt(0,column);
		return value == null ? Object.class : value.getClass();
    }


    public void addRow( Object obj )
    {
		if ( obj instanceof BPMObject )
		{
		    // ArrayList.add returns true, so the change event fires for every accepted row.
		    if ( data.add( obj ) )
		    {
		 		this.fireTableDataChanged();
		    }
		}
    }

    public void removeRow( int row )
    {
	if (logger.isLogging(111)) {
		logger.entry(111,"removeRow",new Integer(row));
	}		
	try
	{
	    // For an invalid index the exception is logged and no event fires.
	    data.remove( row );

	    this.fireTableDataChanged();
	    if (logger.isLogging(111)) {
		logger.exit(111,"removeRow");
	    }		
	}
	catch ( IndexOutOfBoundsException e )
	{
	    if (logger.isLogging(111)) {
			logger.text(111,"removeRow","An IndexOutOfBoundsException is caught");
			logger.exit(111,"removeRow");
	    }		
	}
    }

    /**
     * Swaps the given row with its neighbour above (UP) or below (any other direction).
     */
    public void swapRows( int row, int direction )
    {
	try
	{
	    // The first get fails before any set, so a bad index leaves the list unchanged. For
	    // example, row 3 with UP swaps rows 2 and 3, while row 0 with UP fails on get(-1) and
	    // changes nothing.
	    Object objA = data.get( row );

	    if ( direction == UP )
	    {
		Object objB = data.get( row - 1);
		data.set( row, objB );
		data.set( row - 1, objA );
		this.fireTableDataChanged();
	    }
	    else // DOWN
	    {
		// Moving the last row down fails here on get(row + 1), before either set.
		Object objB = data.get( row + 1);
		data.set( row + 1, objA );
		data.set( row, objB );
		this.fireTableDataChanged();
	    }
	}
	catch ( IndexOutOfBoundsException e )
	{
	    System.out.println("swapRows : IndexOutOfBoundsException is caught.");
	    e.printStackTrace();
	}
    }

    /**
     * The class argument is not used. Each element goes through addRow, so non-BPMObject elements
     * are skipped.
     */
    public void populateTableModel(Class type, Iterator metaIter)
    {
	if (logger.isLogging(111)) {
		logger.entry(111,"populateTableModel");
	}		
	try {
		while ( metaIter.hasNext() )
		{
		    Object next = metaIter.next();
		    // A failure on one element is logged and the loop continues with the next.
		    try
		    {
			this.addRow( next );
		    }
		    catch ( Exception ex )
		    {
			if (logger.isLogging(111)) {
				logger.text(111,"populateTableModel","An Exception is caught.",ex);
			}			
		    }
		}
	} catch ( Exception ex )
	{
		if (logger.isLogging(111)) {
			logger.text(111,"populateTableModel","An Exception is caught.",ex);
		}			
	}
	 if (logger.isLogging(111)) {
	    logger.exit(111,"populateTableModel");
	}		
	
    }
    /**
     * Remove all rows from our table and refresh the table. 
     */
    public void clear() {
       data.clear();
       this.fireTableDataChanged();
    }
    
    /**
     * Linear search for the row whose object has the given key; -1 if none.
     */
    public int getObjectPosition(BPMObjectKey key)
    {
		int row = -1;

		if (key != null)
		{
		    int rowCount = this.getRowCount();
		    for ( int x=0; x<rowCount; x++ )
		    {
				// The cast holds because the add, insert and set methods store only BPMObject
				// rows. Calling equals on the given key means a row with a null key does not
				// throw.
				BPMObjectKey keyA = ((BPMObject)data.get(x)).getKey();
				if (key.equals(keyA))
				{
				    row = x;
				    break;
				}
		    }
		}
		return row;
    }

    public int getObjectPosition(BPMObject obj)
    {
		// Returns -1 for a null object or a null key instead of scanning.
		if(obj == null)
			return -1;
		
		BPMObjectKey key = obj.getKey();

		if(key == null)
			return -1;
		
		return getObjectPosition(key);
    }
}
