/*
 * Reads and writes one measurement-target row, with the time unit in column 2 and a fixed number
 * of formulas from column 3 onward. The values list caches the formulas for the current row.
 * clear() empties it, and the parent handler calls clear() whenever it repoints this handler at a
 * different row.
 */
package com.ibm.lwp.bpm.base.util.importexport.sheet;

import com.ibm.lwp.bpm.base.util.importexport.BPMMeasurementTemplateTargetHandler;

import java.util.ArrayList;
import java.util.List;

public class BPMSheetMeasurementTemplateTargetHandler extends BPMSheetHandlerBase  implements BPMMeasurementTemplateTargetHandler
{
	private int valuesSize;
	private List values;
	
	public BPMSheetMeasurementTemplateTargetHandler()
	{
		super();
		this.values = new ArrayList();
	}
	
	public int getTimeUnit()
	{
		return getTimeUnit(getRowNo());
	}
	
	public void clear()
	{
		this.values.clear();
	}
	
	// column 2: time unit
	public int getTimeUnit(int rowNo) 
	{		
		// The cell text is parsed as a double and then truncated, so "2.0" and "2.7" both give 2.
		return (int)Double.parseDouble(super.getSheet().getCellValue(rowNo, 2));
	}

	// formulas start at column 3
	public List getFormulas() 
	{	
		// The cells are read again only when the cache holds fewer than valuesSize entries; with
		// valuesSize 3, this reads columns 3, 4 and 5.
		if(this.values.size() < valuesSize)
		{
			this.values.clear();
			for (int i = 0; i < valuesSize; i++) 
			{
				this.values.add(super.getSheet().getCellValue(getRowNo(), 3 + i));
			}
		}
		return this.values;
	}
	
	void setFormulasSize(int valuesSize) 
	{
		this.valuesSize = valuesSize;
	}

	public void setTimeUnit(int timeUnit)
	{
		super.getSheet().setCellValue(getRowNo(), 2, timeUnit);
	}

	public void addFormula(String formula) 
	{
		// Formulas beyond valuesSize are silently dropped; the second formula accepted lands in
		// column 4.
		if(this.values.size() < valuesSize)
		{
			this.values.add(formula);
			super.getSheet().setCellValue(getRowNo(),	3 + this.values.size()-1, formula);
		}
	}

	public boolean ignore(int rowNo)
	{
		try 
		{
			// A row whose time unit cell fails to parse is logged and skipped.
			getTimeUnit(rowNo);
		}
		catch (RuntimeException e) 
		{
			logIgnoreMsg(rowNo,"Measurement Template Target");
			return true;
		}		
		
		return false;
	}

	public void save()
	{
		super.getSheet().setTemplateTargetDataStyle(getRowNo(), this.valuesSize);
	}
}
