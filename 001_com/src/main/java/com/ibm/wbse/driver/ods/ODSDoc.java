/*
 * Manual exercise of the spreadsheet API. It takes the singleton document and its first sheet, and
 * reads one cell. It then writes text, date, time and date-time values into row 0, reading each
 * back. The calendar is shifted forward from now by 5 days, then 4 hours, then 40 minutes. Finally
 * it saves the document to a fixed local path. Any exception is only printed.
 */
package com.ibm.wbse.driver.ods;

import com.ibm.wbse.driver.Sheet;
import com.ibm.wbse.driver.SpreadsheetDoc;

import java.util.Calendar;

public class ODSDoc {
	
	/**
	 * to test the new elements
	 */
	public static void main(String[] args) {
		try {
			 SpreadsheetDoc doc = SpreadsheetDoc.getInstance();
			 Sheet sheet = doc.getSheet(0);
			 System.out.println("Row 1, Col 0 is " + sheet.getCellValue(1, 0));
			 sheet.setCellValue(0, 0, "NEWVALUE");
			 Calendar cal = Calendar.getInstance();
			 // The calendar is changed in place, so the later time and date-time cells build on
			 // this offset.
			 cal.add(Calendar.DATE, 5);
			 sheet.setCellDateValue(0, 1, cal.getTime());
			 System.out.println("Row 0, Col 1 is " + sheet.getCellValue(0, 1));
			 cal.add(Calendar.HOUR, 4);
			 sheet.setCellTimeValue(0, 2, cal.getTime());
			 System.out.println("Row 0, Col 2 is " + sheet.getCellValue(0, 2));
			 System.out.println("Row 0, Col 2 is " + sheet.getCellTimeValue(0, 2).toString());
			 cal.add(Calendar.MINUTE, 40);
			 sheet.setCellDateTimeValue(0, 3, cal.getTime());
			 System.out.println("Row 0, Col 3 is " + sheet.getCellValue(0, 3));
			 System.out.println("Row 0, Col 3 is " + sheet.getCellDateValue(0, 3).toString());
			 doc.save("d:\\aaa\\newFile.ods");
		} catch (Exception e){
			e.printStackTrace();
		}
	}
}
