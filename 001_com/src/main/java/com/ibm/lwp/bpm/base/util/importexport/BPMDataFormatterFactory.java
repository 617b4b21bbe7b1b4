/*
 * Creates import and export formatters and initializes each one with the source object and object
 * kind before returning it. Each direction has two variants: one picks the formatter by code and
 * knows only the sheet formatter, and the other instantiates a given class reflectively.
 */
package com.ibm.lwp.bpm.base.util.importexport;

import com.ibm.lwp.bpm.base.util.importexport.sheet.BPMSheetDataExportFormatter;
import com.ibm.lwp.bpm.base.util.importexport.sheet.BPMSheetDataImportFormatter;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;

public class BPMDataFormatterFactory {
	
	/**
	 * Any failure is caught and returned as null: a class without an accessible no-arg
	 * constructor, a class that does not implement BPMDataImportFormatter, or an exception thrown
	 * by init.
	 */
	public static BPMDataImportFormatter newImportInstance(Object source,
			Class formatterClass, short objectType){
		BPMDataImportFormatter formatter;
		try{
			formatter = (BPMDataImportFormatter) formatterClass.newInstance();
			formatter.init(source, objectType);
			return formatter;
		}catch(Exception e){
			return null;
		}
	}

	/**
	 * An exception thrown by init propagates to the caller, and an unknown formatter code returns
	 * null.
	 */
	public static BPMDataImportFormatter newImportInstance(Object source, short formatterType, short objectType)
	    throws WBPMCommandException{
		if(formatterType==BPMDataFormatter.SHEET_DATA_FORMATTER){
			BPMDataImportFormatter formatter = new BPMSheetDataImportFormatter();
			formatter.init(source, objectType);
			return formatter;
		}
		return null;
	}
	
	public static BPMDataExportFormatter newExportInstance(Object source, short formatterType, short objectType){
		if(formatterType==BPMDataFormatter.SHEET_DATA_FORMATTER){
			BPMDataExportFormatter formatter = new BPMSheetDataExportFormatter();
			formatter.init(source, objectType);
			return formatter;
		}
		return null;
	}
	
	/**
	 * As with the import variant, every exception from instantiation, the cast or init becomes a
	 * null return.
	 */
	public static BPMDataExportFormatter newExportInstance(Object source, Class formatterClass, short objectType){
		BPMDataExportFormatter formatter;
		try{
			formatter = (BPMDataExportFormatter) formatterClass.newInstance();
			formatter.init(source, objectType);
			return formatter;
		}catch(Exception e){
			return null;
		}
	}
}
