package com.ibm.lwp.bpm.base.util.importexport.sheet.ods;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.util.BPMImportExportUtils;
import com.ibm.lwp.bpm.base.util.importexport.BPMDataFormatter;
import com.ibm.lwp.bpm.base.util.importexport.BPMDataFormatterFactory;
import com.ibm.lwp.bpm.base.util.importexport.BPMImportUtils;
import com.ibm.lwp.bpm.base.util.importexport.sheet.BPMSheet;
import com.ibm.lwp.bpm.cmd.BasicCommandMessages;
import com.ibm.lwp.bpm.cmd.HandleCommandExceptions;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.cmd.comp.objects.BPMCompMeasurementTemplate;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.portal.puma.User;
import com.ibm.wbse.driver.SpreadsheetDoc;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.DataBackendException;

import java.io.InputStream;

/**
 * Reads the first sheet of an ODS stream into a BPMODSSheet and hands it to BPMImportUtils. The
 * count getters report what that delegate recorded.
 */
public class BPMImportODSUtils extends BPMImportExportUtils {

	// Trace Logger
	private static final Logger _trcLog = LogManager.getLogManager().getLogger(BPMImportODSUtils.class);

	/**
	 * Created on first use. setImportUtils replaces it, and the count getters then read the new
	 * instance.
	 */
	private BPMImportUtils importUtils;

	public BPMImportUtils getImportUtils() {
		if (importUtils == null) {
			importUtils = new BPMImportUtils();
		}
		return importUtils;
	}

	public void setImportUtils(BPMImportUtils utils) {
		importUtils = utils;
	}

	public int getNumberOfAssociationsAdded() {
		return getImportUtils().getNumberOfAssociationsAdded();
	}

	public int getNumberOfAssociationsUpdated() {
		return getImportUtils().getNumberOfAssociationsUpdated();
	}

	public int getNumberOfObjectivesAdded() {
		return getImportUtils().getNumberOfObjectivesAdded();
	}

	public int getNumberOfObjectivesImported() {
		return getImportUtils().getNumberOfObjectivesImported();
	}

	public int getNumberOfObjectivesUpdated() {
		return getImportUtils().getNumberOfObjectivesUpdated();
	}

	public int getNumberOfObjectivesSkipped() {
		return getImportUtils().getNumberOfObjectivesSkipped();
	}

	public int getNumberOfTargetsImported() {
		return getImportUtils().getNumberOfTargetsImported();
	}

	public int getNumberOfTemplateImported() {
		return getImportUtils().getNumberOfTemplateImported();
	}

	public int getNumberOfValuesAdded() {
		return getImportUtils().getNumberOfValuesAdded();
	}

	public int getNumberOfValuesSkipped() {
		return getImportUtils().getNumberOfValuesSkipped();
	}

	public int getNumberOfValuesUpdated() {
		return getImportUtils().getNumberOfValuesUpdated();
	}

	public int getNumberOfZonesImported() {
		return getImportUtils().getNumberOfZonesImported();
	}

	/**
	 * Imports values into an objective from an ODS spreadsheet stream.
	 * 
	 * @param objective
	 * @param inputStream
	 * @param dateRangeStartId
	 * @param dateRangeEndId
	 * @param range
	 * @param measId
	 * @param user
	 * @throws WBPMCommandException
	 */
	public void importObjective(BPMObjective objective, InputStream inputStream, int dateRangeStartId, int dateRangeEndId, long range, long measId, User user) throws WBPMCommandException, DataBackendException {
		// Used only as the method name in the trace entry.
		String exceptionString = "importObjective";
		try {
			// use transform stream to generate Sheet
			getImportUtils().importObjective(objective, BPMDataFormatterFactory.newImportInstance(
				transformToBPMSheet(inputStream), BPMDataFormatter.SHEET_DATA_FORMATTER, BPMDataFormatter.EXECUTION), dateRangeStartId, dateRangeEndId, range, measId, user);
		} catch (Exception e) {
			// Any Exception is logged and replaced by the generic IMPORT_FILE_IO_OR_FORMAT_ERROR
			// with no arguments, including a WBPMCommandException from transformToBPMSheet or the
			// delegate. The specific cause appears only in the trace log.
			_trcLog.text(100, exceptionString, "I/O exception.", e);
			throw HandleCommandExceptions.handleException(BasicCommandMessages.IMPORT_FILE_IO_OR_FORMAT_ERROR, new Object[0]);
		}
	}
	
	/**
	 * Imports a measurement template from an InputStream.
	 * @param inputStream the InputStream to read data from
	 * @return the imported measurement template
	 * @throws WBPMCommandException
	 */	
	public BPMCompMeasurementTemplate importMeasurementTemplate(InputStream inputStream) throws WBPMCommandException {
		// There is no catch here, unlike the other imports, so a WBPMCommandException from parsing
		// or from the delegate reaches the caller unchanged. The arguments (0, 1) match the
		// template export.
		return getImportUtils().importMeasurementTemplate(BPMDataFormatterFactory.newImportInstance(transformToBPMSheet(inputStream),
			BPMDataFormatter.SHEET_DATA_FORMATTER, BPMDataFormatter.TEMPLATE));
	}
	/**
	 * Imports a scorecard from an InputStream.
	 * @param ownerId
	 * @param inputStream
	 * @param dateRangeStart
	 * @param dateRangeEnd
	 * @param measId
	 * @param ept
	 * @param user
	 * @throws WBPMCommandException
	 */
	public void importScorecard(BPMObjectID ownerId, InputStream inputStream, int dateRangeStart, int dateRangeEnd, long measId, long ept, User user) throws WBPMCommandException, DataBackendException {
		String exceptionString = "importScorecard";
		try {
			// Uses the same (0, 0) formatter arguments as importObjective and the objective and
			// scorecard exports.
			getImportUtils().importScorecard(ownerId, BPMDataFormatterFactory.newImportInstance(transformToBPMSheet(inputStream),
				BPMDataFormatter.SHEET_DATA_FORMATTER, BPMDataFormatter.EXECUTION), dateRangeStart, dateRangeEnd, measId, ept, user);
		} catch (Exception e) {
			// Errors are collapsed as in importObjective: the original exception is only traced.
			_trcLog.text(100, exceptionString, "I/O exception.", e);
			throw HandleCommandExceptions.handleException(BasicCommandMessages.IMPORT_FILE_IO_OR_FORMAT_ERROR, new Object[0]);
		}
	}

	/**
	 * Create a Sheet object from the first sheet of a spreadsheet document in an InputStream
	 * 
	 * @param inputStream an InputStream object which holds the spreadsheet document
	 * @throws WBPMCommandException
	 * @return Sheet - the sheet that was created
	 */
	public BPMSheet transformToBPMSheet(InputStream inputStream) throws WBPMCommandException {
		// transform inputStream to a Sheet
		try {
			// The whole document is parsed, but only sheet 0 is used and other sheets are ignored.
			// The stream is not closed here, so the caller keeps ownership of it.
			SpreadsheetDoc ss = SpreadsheetDoc.getInstance(inputStream);
			BPMODSSheet sheet = new BPMODSSheet(ss.getSheet(0));
			return sheet;
		} catch (Exception e) {
			_trcLog.text(100, "transformToBPMSheet", "Exception Message = " + e.toString(), e);
			throw HandleCommandExceptions.handleException(BasicCommandMessages.IMPORT_FILE_IO_OR_FORMAT_ERROR_1, new Object[] { inputStream });
		}
	}

}
