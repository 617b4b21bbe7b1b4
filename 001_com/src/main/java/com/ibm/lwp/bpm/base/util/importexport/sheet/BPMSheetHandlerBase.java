/*
 * Holds the shared row cursor and sheet reference for handlers that import and export data through
 * spreadsheet cells, and adds logging and exception helpers. Subclasses read and write cells at
 * getRowNo() through getSheet(). nextHandler moves the cursor down one row and calls clear() so
 * per-row state resets before the same instance is reused for the next record.
 */
package com.ibm.lwp.bpm.base.util.importexport.sheet;

import com.ibm.lwp.bpm.base.util.importexport.BPMHanlderBase;
import com.ibm.lwp.bpm.cmd.BasicCommandMessages;
import com.ibm.lwp.bpm.cmd.HandleCommandExceptions;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

public abstract class BPMSheetHandlerBase	implements BPMHanlderBase
{
	/**
	 * Zero-based sheet row that this handler currently reads or writes; it stays 0 until it is
	 * set.
	 */
	private int rowNo;
	private BPMSheet sheet;
	private static final Logger _trcLog = LogManager.getLogManager().getLogger(BPMSheetHandlerBase.class);
	
	public BPMSheetHandlerBase()
	{
		super();
	}

	public int getRowNo() {
		return rowNo;
	}

	public void setRowNo(int rowNo) {
		this.rowNo = rowNo;
	}

	public BPMSheet getSheet() {
		return sheet;
	}

	public void setSheet(BPMSheet sheet) {
		this.sheet = sheet;
	}

	/**
	 * Returns this same instance for the next record rather than a new handler; handlerClass plays
	 * no part at this level.
	 */
	public Object nextHandler(Class handlerClass) 
	{
		setRowNo(getRowNo() + 1);
		clear();
		return this;
	}

	public void clear() 
	{
	}
	
	public abstract boolean ignore(int rowNo)  throws WBPMCommandException;

	public void logIgnoreMsg(int rowNo,String handlerName)
	{
		if(_trcLog.isLogging(101))
			_trcLog.text(101,"ignore", handlerName + " in row: " + rowNo + " is not well fomatted, ignore");
	}

	/**
	 * Logs the exception, or a row and column summary when e is null, and then always throws; the
	 * row number goes into the message exactly as passed.
	 */
	public void throwNumberFormatException(Exception e, String traceInfo, String columnName, int rowNo) throws WBPMCommandException 
	{
		_trcLog.text(100, traceInfo, (e!=null?e.toString(): "exception: row number=" + rowNo + " column=" + columnName));
		throw HandleCommandExceptions.handleException(BasicCommandMessages.IMPORT_NUMBER_FORMAT_EXCEPTION_ERROR_2,	new Object[] { columnName, String.valueOf(rowNo)});
	}
	
	public void throwInvalidDataException(String traceInfo, String columnName, int rowNo) throws WBPMCommandException 
	{
		if(_trcLog.isLogging(100))
			_trcLog.text(100, traceInfo, " Invalid data for (" + columnName + ")");
		throw HandleCommandExceptions.handleException(BasicCommandMessages.IMPORT_INVALID_DATA_ERROR_2,	new Object[] { columnName, new Integer(rowNo).toString()});
	}
	
	/**
	 * Converts the zero-based cursor to a one-based row for display, so rowNo 4 gives "5".
	 */
	public String getPosition()
	{
		return String.valueOf(BPMSheetHandlerBase.this.getRowNo() + 1);
	}
}
