package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.util.BPMImportExcelUtils;
import com.ibm.lwp.bpm.base.util.BPMImportExportUtils;
import com.ibm.lwp.bpm.base.util.importexport.sheet.ods.BPMImportODSUtils;
import com.ibm.lwp.bpm.cmd.comp.objects.BPMCompMeasurementTemplate;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.io.InputStream;

/**
 * Reads one measurement template from an Excel or ODS stream. Results are exposed through getters
 * after execute and cleared by reset.
 */
public class ImportBPMMeasurementTemplateCommand extends AbstractModifyBaseCommand {
/*!!
====================
com.ibm.lwp.bpm.cmd.ImportBPMMeasurementTemplateCommand

Class/Bean Description:Imports a measurement template from Excel file or ODS file input stream.

Method detail:
void setInputStream (InputStream inputStream)
void setFileFormat (int fileFormat)
BPMCompMeasurementTemplate getCompMeasurementTemplate ()
int getNumberOfTemplateImported ()
int getNumberOfTargetsImported ()
int getNumberOfZonesImported ()
void reset ()
boolean isReadyToCallExecute ()

====================
!!*/
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., " +
									"5724-S28, " +
									"© Copyright Example Corp. 2004 - 2007 - " +
									"All Rights reserved. " +
									"US Government Users Restricted Rights - " +
									"Use, duplication or disclosure restricted by " +
									"GSA ADP Schedule Contract with Example Corp.";
	private static final Logger trcLog = LogManager.getLogManager().getLogger((ImportBPMMeasurementTemplateCommand.importBPMMeasurementTemplateCommandClass == null ? (ImportBPMMeasurementTemplateCommand.importBPMMeasurementTemplateCommandClass = loadClass("com.ibm.lwp.bpm.cmd.ImportBPMMeasurementTemplateCommand")) : ImportBPMMeasurementTemplateCommand.importBPMMeasurementTemplateCommandClass));

	// File format constants
	public static final int FILE_FORMAT_MS_EXCEL = 0;
	public static final int FILE_FORMAT_ODS = 1;

	private BPMCompMeasurementTemplate _compMeasurementTemplate = null; // Output, filled by the import utility's importMeasurementTemplate()

	// Input parameters
	private InputStream _inputStream = null;
	/**
	 * Excel is the default format, so only the input stream has to be set.
	 */
	private int _fileFormat = FILE_FORMAT_MS_EXCEL;

	// Result returned to the caller
	private int _numberOfTemplateImported = 0;
	private int _numberOfTargetsImported = 0;
	private int _numberOfZonesImported = 0;

	/**
	 * The && stops at the first true result, so invalid parameters are only checked and recorded
	 * when no required parameter is missing.
	 */
	public boolean isReadyToCallExecute() {
		return (!existMissingParameters() && !existInvalidParameters());
	}

	/*!!
	 ====================
	existMissingParameters
	Check existence of missing parameters.

	 Inputs:

	 Outputs;
	boolean missingParameter; 	True;	If a missing parameter exists.
							              	False;  All required parameters are set.

	 ====================
	!!*/
	private boolean existMissingParameters() {
		boolean missingParameter = false;

		// The stream is the only required input, because the file format always starts with a
		// value.
		if ( _inputStream == null ) {
			addMissingParameter("InputStream");
			missingParameter = true;
		}
		return missingParameter;
	}

	/*!!
	 ====================
	existInvalidParameters
	Check existence of invalid parameters.

	 Inputs:

	 Outputs;
	boolean invalidParameter; 	True;	   If an invalid parameter exists.
							                    False;  All set parameters pass input validation.

	 ====================
	!!*/
	private boolean existInvalidParameters() {
		 boolean invalidParameter = false;

		 // Any value besides 0 and 1 is recorded as invalid.
		 {
			switch (_fileFormat) {
				case FILE_FORMAT_MS_EXCEL:
				case FILE_FORMAT_ODS:
					break;
				default:
					addInvalidParameter("FileFormat");
					invalidParameter = true;
					break;
			}
	  	}

		return invalidParameter;
	}

   /*!!
		 ====================
		 internalExecute
		 Imports a measurement template from Excel file or ODS file input stream.

		 Inputs:
		InputStream _inputStream;          Excel/ODS file input stream
		int _fileFormat;                   File format (Excel or ODS)

		 Outputs;

		 ====================
   !!*/
	protected void internalExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException {
		if (trcLog.isLogging(110))
			trcLog.entry(110, "internalExecute()",
						 new Object[] {"inputStream=" + _inputStream,
									   "fileFormat=" + String.valueOf(_fileFormat)});

		// The status is set only after toExecute returns, so an exception from the import leaves
		// commandStatus unchanged.
		toExecute();

		commandStatus = 1;
		if (trcLog.isLogging(110))
			trcLog.exit(110, "internalExecute()",
						"compMeasurementTemplate=" + _compMeasurementTemplate +
						", numberOfTemplateImported=" + String.valueOf(_numberOfTemplateImported) +
						", numberOfTargetsImported=" + String.valueOf(_numberOfTargetsImported) +
						", numberOfZonesImported=" + String.valueOf(_numberOfZonesImported));
	}

	/*!!
	====================
	toExecute
	Executes the import of BPM measurement templates.
	Calls the appropriate import file format utility (MS Excel or ODS) according to the file format.

	Inputs:

	Outputs;
	BPMCompMeasurementTemplate _compMeasurementTemplate;	 Result of the command, BPM Measurement Template Data Container Component Object.
	int _numberOfTemplateImported;                           Number of import measurement template.
	int _numberOfTargetsImported;                            Number of import targets.
	int _numberOfZonesImported;                              Number of import zones.

	Methods:
	BPMCompMeasurementTemplate importMeasurementTemplate(InputStream inputStream)

	====================
	!!*/
	private void toExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException {
		BPMImportExportUtils bpmImportExportUtils = null;

		// A format other than the two constants creates no utility. The outputs then keep their
		// reset values: a null template and zero counts.
		switch ( _fileFormat ) {
			case FILE_FORMAT_MS_EXCEL:
				bpmImportExportUtils = new BPMImportExcelUtils();
				break;
			case FILE_FORMAT_ODS:
				bpmImportExportUtils = new BPMImportODSUtils();
				break;
		}

		if (bpmImportExportUtils != null) {
			// A new utility is created for each execution, so the counts are read from the
			// instance that performed this import.
			_compMeasurementTemplate = bpmImportExportUtils.importMeasurementTemplate(_inputStream);
			_numberOfTemplateImported = bpmImportExportUtils.getNumberOfTemplateImported();
			_numberOfTargetsImported = bpmImportExportUtils.getNumberOfTargetsImported();
			_numberOfZonesImported = bpmImportExportUtils.getNumberOfZonesImported();
		}
	}

/*!!
====================
setInputStream
 setInputStream is a public method to set input stream.

Inputs:
InputStream inputStream;   InputStream.

Outputs;
None

====================
!!*/
	public void setInputStream(InputStream inputStream) {
		// The stream is only stored here. This command itself neither opens nor closes it.
		_inputStream = inputStream;
	}

	public void setFileFormat(int fileFormat) {
		_fileFormat = fileFormat;
	}

	public BPMCompMeasurementTemplate getCompMeasurementTemplate() {
		return _compMeasurementTemplate;
	}

	public int getNumberOfTemplateImported() {
		return _numberOfTemplateImported;
	}

	public int getNumberOfTargetsImported() {
		return _numberOfTargetsImported;
	}

	public int getNumberOfZonesImported() {
		return _numberOfZonesImported;
	}

	public void reset() {
		  // The parent state is reset first. The fields then return to the values of their
		  // initializers, so a reused command starts like a new one.
		  super.reset();

		  // Input parameters
		  _inputStream = null;
		  _fileFormat = FILE_FORMAT_MS_EXCEL;

		  // Output parameters
		  _compMeasurementTemplate = null;

		  // Result returned to the caller
		  _numberOfTemplateImported = 0;
		  _numberOfTargetsImported = 0;
		  _numberOfZonesImported = 0;
	}

static Class loadClass(String className) {
	Class clazz;
	try {
		clazz = Class.forName(className);
	}
	catch (ClassNotFoundException ex) {
		throw (NoClassDefFoundError)(new NoClassDefFoundError()).initCause(ex);
	}
	return clazz;
}

static Class importBPMMeasurementTemplateCommandClass;
}
