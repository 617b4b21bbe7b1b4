package com.ibm.lwp.bpm.base.util.importexport.sheet.ods;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.util.BPMImportExportUtils;
import com.ibm.lwp.bpm.base.util.importexport.BPMDataExportFormatter;
import com.ibm.lwp.bpm.base.util.importexport.BPMDataFormatter;
import com.ibm.lwp.bpm.base.util.importexport.BPMDataFormatterFactory;
import com.ibm.lwp.bpm.base.util.importexport.BPMExportUtils;
import com.ibm.lwp.bpm.cmd.BasicCommandMessages;
import com.ibm.lwp.bpm.cmd.HandleCommandExceptions;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.cmd.comp.objects.BPMCompMeasurementTemplate;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.portal.puma.User;
import com.ibm.wbse.driver.Sheet;
import com.ibm.wbse.driver.SpreadsheetDoc;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.DataBackendException;

import java.io.OutputStream;

/**
 * Writes BPM data as a one-sheet ODS document. Each export builds a fresh document, lets
 * BPMExportUtils fill the first sheet, then saves it to the caller's stream.
 */
public class BPMExportODSUtils extends BPMImportExportUtils {

	// Trace Logger
	private static final Logger _trcLog = LogManager.getLogManager().getLogger(BPMExportODSUtils.class);
	
	/**
	 * Package-visible and created on first use. The count getters read whichever instance is
	 * current, so replacing it through setExportUtils changes what they report.
	 */
	BPMExportUtils exportUtils;

	public BPMExportUtils getExportUtils() {
		if (exportUtils == null) {
			exportUtils = new BPMExportUtils();
		}
		return exportUtils;
	}

	public void setExportUtils(BPMExportUtils utils) {
		exportUtils = utils;
	}
	/**
	 * @return int returns the number of objectives exported
	 */
	public int getNumberOfObjectivesExported() {
		return getExportUtils().getNumberOfObjectivesExported();
	}

	public int getNumberOfTargetsExported() {
		return getExportUtils().getNumberOfTargetsExported();
	}
	/**
	 * @return int returns the number of zones exported
	 */
	public int getNumberOfZonesExported() {
		return getExportUtils().getNumberOfZonesExported();
	}

	public int getNumberOfValuesExported() {
		return getExportUtils().getNumberOfValuesExported();
	}

	public int getNumberOfTemplateExported() {
		return getExportUtils().getNumberOfTemplateExported();
	}

	public int getNumberOfAssociationsExported() {
		return getExportUtils().getNumberOfAssociationsExported();
	}

	/**
	 * Export measurements from a given template
	 * @param out the OutputStream to write spreadsheet content to.
	 * @param template the measurement template to export
	 * @throws WBPMCommandException
	 */
	public void exportMeasurementTemplate(OutputStream out,BPMCompMeasurementTemplate template) throws WBPMCommandException {
		SpreadsheetDoc ss = SpreadsheetDoc.getInstance();
		// Sheet type 1, with the factory's second argument 0, is the same pair
		// importMeasurementTemplate reads with.
		BPMDataExportFormatter formatter = generateDataFormatter("exportMeasurementTemplate", ss, BPMDataFormatter.TEMPLATE, "MeasurementTemplate");	
		getExportUtils().exportMeasurementTemplate(formatter, template);
		// Saving comes last, so if the delegate throws, nothing is written to out.
		ss.save(out);
	}
	private BPMDataExportFormatter generateDataFormatter(String methodName, SpreadsheetDoc ss, short sheetType, String name) throws WBPMCommandException {
		BPMODSSheet sheet = generateSheet(methodName, ss, name);
		return BPMDataFormatterFactory.newExportInstance(sheet, BPMDataFormatter.SHEET_DATA_FORMATTER, sheetType);
	}

	/**
	 * Reuses the first sheet of the new document and renames it. Any failure is logged under
	 * methodName and rethrown as IMPORT_INVALID_DATA_ERROR_2, even though this runs on export.
	 */
	private BPMODSSheet generateSheet(String methodName, SpreadsheetDoc ss, String name) throws WBPMCommandException {
		Sheet sheet = null;

		try {
			sheet = ss.getSheet(0);
			sheet.setName(name);
		} catch (Exception e) {
			_trcLog.text(100, methodName, " ODS Exception ", e);
			throw HandleCommandExceptions.handleException(BasicCommandMessages.IMPORT_INVALID_DATA_ERROR_2, new Object[] { " ODS Exception "});
		}
		return new BPMODSSheet(sheet);
	}

	/**
	 * Exports an objective to the stream as an ODS spreadsheet.
	 * @param objective
	 * @param out an OutputStream
	 * @param dateRangeStartId
	 * @param dateRangeEndId
	 * @param range
	 * @param measId
	 * @param user
	 * @throws WBPMCommandException
	 */
	public void exportObjective(BPMObjective objective, OutputStream out, int dateRangeStartId, int dateRangeEndId, long range, long measId, User user) throws WBPMCommandException, DataBackendException  {
		SpreadsheetDoc ss = SpreadsheetDoc.getInstance();
		// Objective and scorecard exports share sheet type 0 and the "Execution" name, matching
		// the (0, 0) pair used on the import side.
		BPMDataExportFormatter formatter = generateDataFormatter("exportObjective", ss, BPMDataFormatter.EXECUTION, "Execution");
		getExportUtils().exportObjective(objective, formatter, dateRangeStartId, dateRangeEndId, range, measId, user);
		ss.save(out);
	}
	/**
	 * @param eptsId
	 * @param out
	 * @param dateRangeStartId
	 * @param dateRangeEndId
	 * @param range
	 * @param measId
	 * @param owner
	 * @param ept
	 * @param user
	 * @param person
	 * @param org
	 * @throws WBPMCommandException
	 */
	public void exportScorecard(BPMObjectID eptsId, OutputStream out, int dateRangeStartId, int dateRangeEndId, long range, long measId, long owner, long ept, User user, BPMObjectID person, BPMObjectID org) throws WBPMCommandException, DataBackendException {
		SpreadsheetDoc ss = SpreadsheetDoc.getInstance();
		// Trace entries from sheet setup are labelled "exportObjective" here as well.
		BPMDataExportFormatter formatter = generateDataFormatter("exportObjective", ss, BPMDataFormatter.EXECUTION, "Execution");
		getExportUtils().exportScorecard(eptsId, formatter, dateRangeStartId, dateRangeEndId, range, measId, owner, ept, user, person, org);
		ss.save(out);
	}
}
