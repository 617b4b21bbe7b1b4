/*
 * Reads and writes one measurement-zone row, with the zone in column 2 and the color in column 3;
 * both are read back by parsing the cell text as a number and truncating it.
 */
package com.ibm.lwp.bpm.base.util.importexport.sheet;

import com.ibm.lwp.bpm.base.util.importexport.BPMMeasurementTemplateZoneHandler;

public class BPMSheetMeasurementTemplateZoneHandler extends BPMSheetHandlerBase  implements BPMMeasurementTemplateZoneHandler
{
	public int getZone() 
	{
		return getZone(getRowNo());
	}
	
	// column 2: zone
	public int getZone(int rowNo) 
	{
		return (int)Double.parseDouble(super.getSheet().getCellValue(rowNo, 2));
	}
	
	public int getColor() 
	{
		return getColor(getRowNo());
	}
	
	// column 3: color
	public int getColor(int rowNo) 
	{
		return (int)Double.parseDouble(super.getSheet().getCellValue(rowNo, 3));
	}

	public void setZone(int zone) 
	{
		super.getSheet().setCellValue(getRowNo(), 2, zone);
	}

	public void setColor(int color) 
	{
		super.getSheet().setCellValue(getRowNo(), 3, color);
	}

	public boolean ignore(int rowNo)
	{
		try
		{
			// Both cells must parse as numbers, and if either one fails the row is ignored.
			getColor(rowNo);
			getZone(rowNo);
		} 
		catch (RuntimeException e) 
		{
			logIgnoreMsg(rowNo,"Measurement Template Zone");
			return true;
		}		
		return false;
	}

	public void save()
	{
		// Styles the zone row; the setters write the values directly.
		super.getSheet().setTemplateZoneDataStyle(getRowNo());
	}
}
