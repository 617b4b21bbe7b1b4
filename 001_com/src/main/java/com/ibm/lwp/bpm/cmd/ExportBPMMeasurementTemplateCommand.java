/*
 * Exports a measurement template to an output stream as a spreadsheet in one of two formats. The
 * caller sets the stream and the composite template, and optionally the format, which defaults to
 * MS Excel, then checks isReadyToCallExecute. internalExecute calls toExecute, which picks an
 * exporter by format, writes the template through it and copies the exporter's template, target
 * and zone counts into fields. It then sets the status to 1 and traces those counts on exit. The
 * getters read the counts after a run, and reset returns every field to its initial value.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.util.BPMExportExcelUtils;
import com.ibm.lwp.bpm.base.util.BPMImportExportUtils;
import com.ibm.lwp.bpm.base.util.importexport.sheet.ods.BPMExportODSUtils;
import com.ibm.lwp.bpm.cmd.comp.objects.BPMCompMeasurementTemplate;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.io.OutputStream;

/**
 * Command class to export the selected Measurement Templates into a selected
 * file format.
 * 
 * 
 */
public class ExportBPMMeasurementTemplateCommand extends
		AbstractModifyBaseCommand {
	private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor Ltd., 5724-S28, © "
			+ "Copyright Sample Vendor Ltd. 2004 - 2007 - All Rights reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with Sample Vendor Ltd.";
	
	private static final Logger trcLog = LogManager.getLogManager().getLogger(ExportBPMMeasurementTemplateCommand.class);

	/**
	 * The only format codes that pass the invalid-parameter check; any other value given to
	 * setFileFormat is reported as "FileFormat".
	 */
	public static final int FILE_FORMAT_MS_EXCEL = 0;
	public static final int FILE_FORMAT_ODS = 1;

	////Local variables
	private BPMCompMeasurementTemplate _compMeasurementTemplate = null;
	private OutputStream _outputStream = null;
	private int _fileFormat = FILE_FORMAT_MS_EXCEL;
	
	/**
	 * Set only by toExecute after an export and zeroed by reset, so they read 0 before the first
	 * run.
	 */
	private int _numberOfTemplateExported = 0;
	private int _numberOfTargetsExported = 0;
	private int _numberOfZonesExported = 0;

	/**
	 * Contructor
	 */
	public ExportBPMMeasurementTemplateCommand() {
		super();
	}

	/**
	 * Because of the short-circuit, the invalid-parameter checks run, and add their messages, only
	 * when no parameter is missing.
	 */
	public boolean isReadyToCallExecute() {
		return !(this.existMissingParameters() || this.existInvalidParameters());
	}

	/**
	 * Both parameters are checked one after the other, so a call with neither set records two
	 * missing names.
	 */
	private boolean existMissingParameters() {
		boolean missingInputs = false;
		if (this._outputStream == null) {
			this.addMissingParameter("outputStream");
			missingInputs = true;
		}
		if (this._compMeasurementTemplate == null) {
			this.addMissingParameter("compMeasurementTemplate");
			missingInputs = true;
		}
		return missingInputs;
	}

	private boolean existInvalidParameters() {
		boolean existInvalidParameters = false;
		// Only the two formats pass this check. toExecute has an exporter for each of
		// them.
		if (this._fileFormat != ExportBPMMeasurementTemplateCommand.FILE_FORMAT_MS_EXCEL
				&& this._fileFormat != ExportBPMMeasurementTemplateCommand.FILE_FORMAT_ODS) {
			this.addInvalidParameter("FileFormat");
			existInvalidParameters = true;
		}
		// Check if the template has all the information required for exporting
		if (this._compMeasurementTemplate != null) {
			if (this._compMeasurementTemplate.getDefinition() == null) {
				this.addInvalidParameter("Template Definition");
				existInvalidParameters = true;
			}
			if (this._compMeasurementTemplate.getCategory() == null) {
				this.addInvalidParameter("Template Category");
				existInvalidParameters = true;
			}
			// A null list and a list of size 0 are both rejected; for example, a template with
			// zero targets adds "Template Targets" and makes the command not ready.
			if (this._compMeasurementTemplate.getTargets() == null
					|| (this._compMeasurementTemplate.getTargets() != null && this._compMeasurementTemplate
							.getTargets().size() <= 0)) {
				this.addInvalidParameter("Template Targets");
				existInvalidParameters = true;
			}
			if (this._compMeasurementTemplate.getZones() == null
					|| (this._compMeasurementTemplate.getZones() != null && this._compMeasurementTemplate
							.getZones().size() <= 0)) {
				this.addInvalidParameter("Template Zones");
				existInvalidParameters = true;
			}
		}
		return existInvalidParameters;
	}

	protected void internalExecute() throws DataBackendException,
			ConcurrentModificationException, WBPMCommandException {
		if (trcLog.isLogging(110)) {
			trcLog.entry(110, "internalExecute()",
					new Object[] {
							"outputStream=" + this._outputStream,
							"fileFormat=" + String.valueOf(this._fileFormat) });
		}
		// Plug in toExeucte method
		this.toExecute();

		// Set command status to SUCCESS
		this.commandStatus = 1;
		// The counts traced here are the ones copied from the exporter during this run.
		if (trcLog.isLogging(110)) {
			String statString = "numberOfTemplateExported="
					+ String.valueOf(this._numberOfTemplateExported)
					+ ", numberOfTargetsExported="
					+ String.valueOf(this._numberOfTargetsExported)
					+ ", numberOfZonesExported="
					+ String.valueOf(this._numberOfZonesExported);
			trcLog.exit(110, "internalExecute()", statString);
		}
	}

	/**
	 * @throws DataBackendException
	 * @throws ConcurrentModificationException
	 * @throws WBPMCommandException
	 */
	private void toExecute() throws DataBackendException,
			ConcurrentModificationException, WBPMCommandException {
		// Set BPMExportUtils according to file format
		BPMImportExportUtils exportUtils = null;
		switch (this._fileFormat) {
		case FILE_FORMAT_MS_EXCEL:
			exportUtils = new BPMExportExcelUtils();
			break;
		case FILE_FORMAT_ODS:
			exportUtils = new BPMExportODSUtils();
			break;
		// Any other format leaves exportUtils null, so nothing is written and the counts keep
		// their previous values.
		default:
			break;
		}

		// The stream is passed to the exporter as given; this command neither flushes nor closes
		// it.
		if (exportUtils != null) {
			// Process export
			exportUtils.exportMeasurementTemplate(this._outputStream,
					this._compMeasurementTemplate);
			// Get statistics
			this._numberOfTemplateExported = exportUtils
					.getNumberOfTemplateExported();
			// Read from the exporter created above, so these counts describe this run only.
			this._numberOfTargetsExported = exportUtils
					.getNumberOfTargetsExported();
			this._numberOfZonesExported = exportUtils
					.getNumberOfZonesExported();
		}
	}

	/**
	 * Set output stream.
	 * 
	 * @param outputStream
	 */
	public void setOutputStream(OutputStream outputStream) {
		this._outputStream = outputStream;
	}

	/**
	 * Set file format.
	 * 
	 * @param format
	 */
	public void setFileFormat(int format) {
		this._fileFormat = format;
	}

	/**
	 * Set BPMCompMeasurementTemplate.
	 * 
	 * @param compMeasurementTemplate
	 */
	public void setCompMeasurementTemplate(
			BPMCompMeasurementTemplate compMeasurementTemplate) {
		this._compMeasurementTemplate = compMeasurementTemplate;
	}

	/**
	 * Get the number of templates exported
	 * @return Number of templates exported
	 */
	public int getNumberOfTemplateExported() {
		return this._numberOfTemplateExported;
	}

	/**
	 * Get the number of targets exported
	 * @return Number of targets exported
	 */
	public int getNumberOfTargetsExported() {
		return this._numberOfTargetsExported;
	}

	/**
	 * Get the number of zones exported
	 * @return Number of zones exported
	 */
	public int getNumberOfZonesExported() {
		return this._numberOfZonesExported;
	}

	/**
	 * Restores the defaults so the command can be reused: the format goes back to MS Excel rather
	 * than the last chosen one, and the stream reference is dropped without being closed.
	 */
	public void reset() {
		super.reset();
		this._compMeasurementTemplate = null;
		this._outputStream = null;
		this._fileFormat = FILE_FORMAT_MS_EXCEL;
		this._numberOfTemplateExported = 0;
		this._numberOfTargetsExported = 0;
		this._numberOfZonesExported = 0;
	}
}
