/*
 * Scans a BPMSheet once during init and indexes where each execution, execution share or
 * measurement template sits, so later load calls can point the sheet handlers at the right rows
 * without rescanning. For execution content, a header row whose first cell starts with "Execution
 * Name" is followed by the record row. The trimmed first cell of that record row becomes the key
 * in a name-to-row map. The rows after it, grouped under Targets, Zones, Values, Categories or
 * Associations subheaders in column 1, go into per-type maps keyed by that record row. Template
 * content records only the first accepted template and its Targets and Zones rows. init must run
 * before any load or iterator call.
 */
package com.ibm.lwp.bpm.base.util.importexport.sheet;

import com.ibm.lwp.bpm.base.util.importexport.BPMDataImportFormatter;
import com.ibm.lwp.bpm.base.util.importexport.BPMExecutionHandler;
import com.ibm.lwp.bpm.base.util.importexport.BPMExecutionShareHandler;
import com.ibm.lwp.bpm.base.util.importexport.BPMMeasurementTemplateHandler;
import com.ibm.lwp.bpm.base.util.importexport.Utils;
import com.ibm.lwp.bpm.cmd.BasicCommandMessages;
import com.ibm.lwp.bpm.cmd.HandleCommandExceptions;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BPMSheetDataImportFormatter extends BPMSheetDataFormatter implements BPMDataImportFormatter {

	private static final Logger _trcLog = LogManager.getLogManager().getLogger(BPMSheetDataImportFormatter.class);

	/**
	 * Trimmed execution name to the Integer row of its record; a duplicate name overwrites the
	 * earlier row.
	 */
	private Map executionRowMap = null;

	/**
	 * Each related-data map is keyed by the Integer row of an execution record and holds a List of
	 * Integer row numbers belonging to that record, in sheet order.
	 */
	private Map targetsRowMap = null;
	
	/**
	 * Execution record row to the number of consecutive Value header cells in its Targets header,
	 * counted from column 3.
	 */
	private Map targetsValuesNumMap = null;

	private Map zonesRowMap = null;

	private Map valuesRowMap = null;

	private Map categoriesRowMap = null;

	private Map associationsRowMap = null;

	private Map executionShareRowMap = null;
	
	/**
	 * Row of the single accepted template record; stays null when none is found, which makes
	 * loadMeasureTemplateHandler return null.
	 */
	private Integer templateRowNum = null;
	
	private List templateTargetsRowNums = null;
	
	private List templateZonesRowNums = null;
	
	/**
	 * Number of Formula header cells in the template Targets header; null if no Targets header was
	 * seen.
	 */
	private Integer templateTargetsFormularNum = null;
	

	/**
	 * Only EXECUTION content scans for executions and shares, as two independent passes over the
	 * whole sheet; any other contentType is treated as template content.
	 */
	public void init(Object sheet, short contentType)
		throws WBPMCommandException {
		super.init((BPMSheet) sheet);
		if (contentType == EXECUTION) {
			initExecution();
			initExecutionShare();
		} else {
			initTemplate();
		}
	}

	/**
	 * Walks rows after record row i until the next execution or share header or the sheet end, and
	 * returns the stopping row so the caller can resume there. A non-empty column 1 that starts,
	 * ignoring case, with a known section name switches the current type. Every other row,
	 * including one with unrecognised column-1 text, is filed under the current type. Rows before
	 * any section header have a null type and are dropped by addExecutionRelatedDataRow.
	 */
	private int initExecutionRelatedData(int i) throws WBPMCommandException {
		String type = null;
		int j = 1;
		for (j = i + 1; j < getSheet().getRowSize() && !executionRelatedDataEnd(j); j++) {
			String relatedDataTypeName =
				getSheet().getCellValue(j, 1);
			if (!Utils.isNull(relatedDataTypeName))
				// handle the begin of the related date, maybe a new data record begin
			{
				if (relatedDataTypeName
					.trim()
					.toLowerCase()
					.startsWith("Targets".toLowerCase())) {
					type = "Targets";
					// The Value-column count is stored under record row i before any Targets data
					// row is filed, because getExecutionHandler reads it for each such row.
					initTargetsHeader(j,i);
					continue;
				} else if (
					relatedDataTypeName
						.trim()
						.toLowerCase()
						.startsWith("Zones".toLowerCase())) {
					type = "Zones";
					continue;
				} else if (
					relatedDataTypeName
						.trim()
						.toLowerCase()
						.startsWith("Values".toLowerCase())) {
					type = "Values";
					continue;
				} else if (
					relatedDataTypeName
						.trim()
						.toLowerCase()
						.startsWith(
							"Categories".toLowerCase())) {
					type = "Categories";
					continue;
				} else if (
					relatedDataTypeName
						.trim()
						.toLowerCase()
						.startsWith(
							"Associations".toLowerCase())) {
					type = "Associations";
					continue;
				}
			}
			addExecutionRelatedDataRow(i, type, j);
		}
		return j;
	}

	/**
	 * True for a row whose first cell begins with either header, which marks the start of the next
	 * record block.
	 */
	private boolean executionRelatedDataEnd(int objectiveRelatedDataRowNum) {
		return Utils.safeTrimIgnoreCaseStartWith(
			getSheet().getCellValue(objectiveRelatedDataRowNum, 0),
			"Execution Name")
			|| Utils.safeTrimIgnoreCaseStartWith(
				getSheet().getCellValue(objectiveRelatedDataRowNum, 0),
				"Execution Share Name");
	}


	/**
	 * Picks the handler for the section type, lets it reject the row through ignore, then appends
	 * the row number to the List for objectiveRowNum in that type's map. The List is created on
	 * first use. An unknown or null type only logs and stores nothing.
	 */
	private void addExecutionRelatedDataRow(
		int objectiveRowNum,
		String currentType,
		int objectiveRelatedDataRowNum) throws WBPMCommandException {
		if (_trcLog.isLogging(110)) {
			_trcLog.entry(
				110,
				"addExecutionRelatedDataRow",
				new Object[] {
					"objectiveRowNum",
					objectiveRowNum + "",
					"currentType",
					currentType,
					"objectiveRelatedDataRowNum",
					objectiveRelatedDataRowNum + "" });
		}

		//get handler
		BPMSheetHandlerBase handler =
			getExecutionHandler(objectiveRowNum, currentType);
		if (handler == null) {
			_trcLog.text(
				101,
				"addTemplateRelatedDataRow",
				"unknow record where type = "
					+ currentType
					+ " in row "
					+ objectiveRelatedDataRowNum);
			return;
		}

		//check if ignorebefore add it to handler
		if (handler.ignore(objectiveRelatedDataRowNum))
			return;

		if (_trcLog.isLogging(110)) {
			_trcLog.text(
				110,
				"addExecutionRelatedDataRow",
				"handler class: " + handler.getClass());
		}

		//get related data map by type
		Map relatedDataMap = getObjectiveRelatedDataMap(currentType);
		if (relatedDataMap == null)
			return;

		if (_trcLog.isLogging(110)) {
			_trcLog.text(
				110,
				"addExecutionRelatedDataRow",
				"succeed in find data map ");
		}

		//get related data list, if it's null, create it
		List relatedDataRowNums =
			(List) relatedDataMap.get(new Integer(objectiveRowNum));
		if (relatedDataRowNums == null) {
			relatedDataRowNums = new ArrayList();
			relatedDataMap.put(
				new Integer(objectiveRowNum),
				relatedDataRowNums);
		}

		//put current data row num into data list (the relatedDataMap has also been modified, as the reference changed)
		relatedDataRowNums.add(new Integer(objectiveRelatedDataRowNum));
	}


	/**
	 * Matching uses reference equality, so dataType must be one of the literals assigned in
	 * initExecutionRelatedData. For Targets, the handler's ordinal size is set to the Value-column
	 * count stored for rowType, or 0 if none, before the caller runs its ignore check.
	 */
	private BPMSheetHandlerBase getExecutionHandler(
		int rowType,
		String dataType) {
		BPMSheetHandlerBase result = null;

		if (dataType == "Targets") {
			result = getSheetExecutionHandler().getTargetHandler();
			((BPMSheetExecutionTargetHandler) result).setOrdinalSize(safeParseInteger((Integer) getTargetsValuesNumMap().get(new Integer(rowType))));
		} else if (dataType == "Zones") {
			result = getSheetExecutionHandler().getZoneHandler();
		} else if (dataType == "Values") {
			result = getSheetExecutionHandler().getValueHandler();
		} else if (dataType == "Categories") {
			result = getSheetExecutionHandler().getCategoryHandler();
		} else if (dataType == "Associations") {
			result = getSheetExecutionHandler().getAssociationHandler();
		}

		return result;
	}
	
	/**
	 * Only Targets and Zones have template handlers; any other type, including null, yields null.
	 */
	private BPMSheetHandlerBase getMeasurementTemplateHandler(String dataType) {
		if (dataType == "Targets") {
			return getSheetMeasureTemplateHandler().getTargetHandler();
		} else if (dataType == "Zones") {
			return getSheetMeasureTemplateHandler().getZoneHandler();
		}
		return null;
	}



	/**
	 * Uses the same reference-equality matching and returns the lazily created map for the type,
	 * or null for an unknown type.
	 */
	private Map getObjectiveRelatedDataMap(String dataType) {
		Map result = null;
		if (dataType == "Targets") {
			result = getTargetsRowMap();
		} else if (dataType == "Zones") {
			result = getZonesRowMap();
		} else if (dataType == "Values") {
			result = getValuesRowMap();
		} else if (dataType == "Categories") {
			result = getCategoriesRowMap();
		} else if (dataType == "Associations") {
			result = getAssociationsRowMap();
		}
		return result;
	}

	/**
	 * Counts consecutive header cells from column 3 that pass the Value prefix test and stores the
	 * count under record row i. Example: header cells Value1, Value2, Note in columns 3 to 5 stop
	 * the loop at column 5, so 5-3 = 2. If column 3 already fails, the count is 0.
	 */
	private void initTargetsHeader(int j, int i) {
		int colNum = 3;
		for(colNum = 3; colNum < getSheet().getColumnSize(j); colNum++){
			if(!Utils.safeTrimIgnoreCaseStartWith(getSheet().getCellValue(j,colNum),"Value".toLowerCase())){
				break;
			}
		}
		getTargetsValuesNumMap().put(new Integer(i), new Integer(colNum-3));

	}

	/**
	 * For each accepted record row, registers the trimmed name and collects its related rows. A
	 * rejected record row is not registered, and scanning simply continues below it.
	 */
	private void initExecution() throws WBPMCommandException {
		String execution = "initExecution";

		for (int i = 0; i < getSheet().getRowSize(); i++) {
			if (Utils.safeTrimIgnoreCaseStartWith(
				getSheet().getCellValue(i, 0),
				"Execution Name")) {
				i++;
				if (i < getSheet().getRowSize()
					&& !getSheetExecutionHandler().ignore(i)) {
					String currentName = getSheet().getCellValue(i, 0);
					getExecutionRowMap().put(currentName.trim(), new Integer(i));
					// The result is the header row where related data stopped; subtracting one
					// lets the loop's i++ land on that header instead of skipping it.
					i = initExecutionRelatedData(i) - 1;
				}
			}
		}
	}

	/**
	 * Same header scan for "Execution Share Name", but only the record row is kept, since shares
	 * have no related-data sections here.
	 */
	private void initExecutionShare() throws WBPMCommandException {
		String execution = "initExecutionShare";

		for (int i = 0; i < getSheet().getRowSize(); i++) {
			if (Utils.safeTrimIgnoreCaseStartWith(
				getSheet().getCellValue(i, 0),
				"Execution Share Name")) {
				i++;
				if (i < getSheet().getRowSize()
					&& !getSheetExecutionShareHandler().ignore(i)) {
					String currentName = getSheet().getCellValue(i, 0);
					getExecutionShareRowMap().put(currentName.trim(), new Integer(i));
				}
			}
		}
	}

	/**
	 * Stops after the first template whose record row the handler accepts. Any exception,
	 * including runtime ones from the handlers, becomes the import format error.
	 */
	private void initTemplate() throws WBPMCommandException {
		try {

			for (int i = 0; i < getSheet().getRowSize(); i++) {
				if (Utils.safeTrimIgnoreCaseStartWith(
					getSheet().getCellValue(i, 0),
					"Template Name")) {
					i++;
					if (i < getSheet().getRowSize()
						&& !getSheetMeasureTemplateHandler().ignore(i)) {
						templateRowNum = new Integer(i);
						initTemplateRelatedData(i);
						
						break;//only for one measurement template
					}
				}
			}
		} catch (Exception e) {
			throw HandleCommandExceptions.handleException(
				BasicCommandMessages.IMPORT_FILE_IO_OR_FORMAT_ERROR_1,
				new Object[] { "template (null pointer or null content" });
		}
	}
	
	/**
	 * Reads rows after the template record while column 0 stays empty, so the first row with a
	 * non-empty column 0 ends the template. Section names here must match exactly, ignoring case
	 * and surrounding space. A row with any other non-empty column-1 text is skipped, being
	 * neither a header nor data.
	 */
	private void initTemplateRelatedData(int i) throws WBPMCommandException {
		String type = null;
		for (int j = i + 1; j < getSheet().getRowSize() && Utils.isNull(getSheet().getCellValue(j, 0)); j++) {
			String relatedDataTypeName =
				getSheet().getCellValue(j, 1);
			if (!Utils.isNull(relatedDataTypeName))
				// handle the begin of the related date, maybe a new data record begin
			{
				if (relatedDataTypeName.trim().equalsIgnoreCase(
					"Targets")) {
					type = "Targets";	
					initTemplateTargetsHeader(j);
				} else if (
					relatedDataTypeName.trim().equalsIgnoreCase(
						"Zones")) {
					type = "Zones";
				}
			} else {
				addTemplateRelatedDataRow(j, type);
			}

		}
	}
	
	/**
	 * Same counting as initTargetsHeader but for Formula cells, kept as one field. A later Targets
	 * header would overwrite the count.
	 */
	private void initTemplateTargetsHeader(int j) {
		int colNum = 0;
		//count the "formula" cells following the first three columns
		for(colNum = 3; colNum < getSheet().getColumnSize(j); colNum++){
			if(!Utils.safeTrimIgnoreCaseStartWith(getSheet().getCellValue(j,colNum),"Formula")){
				break;
			}
		}
		this.templateTargetsFormularNum = new Integer(colNum-3);
	}

	/**
	 * The handler decides only through ignore; accepted rows are appended to the template list for
	 * their type.
	 */
	private void addTemplateRelatedDataRow(int rowNum, String type) throws WBPMCommandException {
		BPMSheetHandlerBase handler =
			getMeasurementTemplateHandler(type);
		if (handler == null) {
			_trcLog.text(
				101,
				"addTemplateRelatedDataRow",
				"unknow record where type = "
					+ type
					+ " in row "
					+ rowNum);
			return;
		}

		//check if ignore before add it to handler
		if (handler.ignore(rowNum))
			return;
		
		if(type == "Targets") {
			getTemplateTargetsRowNums().add(new Integer(rowNum));	
		} else if(type == "Zones") {
			getTemplateZonesRowNums().add(new Integer(rowNum));
		}
	}

	/**
	 * The maps and lists below are created on first access, so their getters never return null.
	 */
	private Map getExecutionRowMap() {
		if (executionRowMap == null) {
			executionRowMap = new HashMap();
		}
		return executionRowMap;
	}

	private Map getExecutionShareRowMap() {
		if (executionShareRowMap == null) {
			executionShareRowMap = new HashMap();
		}
		return executionShareRowMap;
	}

	public Map getAssociationsRowMap() {
		if (this.associationsRowMap == null) {
			this.associationsRowMap = new HashMap();
		}
		return associationsRowMap;
	}

	public Map getCategoriesRowMap() {
		if (this.categoriesRowMap == null) {
			this.categoriesRowMap = new HashMap();
		}
		return categoriesRowMap;
	}

	public Map getTargetsRowMap() {
		if (this.targetsRowMap == null) {
			this.targetsRowMap = new HashMap();
		}
		return targetsRowMap;
	}

	public Map getValuesRowMap() {
		if (this.valuesRowMap == null) {
			this.valuesRowMap = new HashMap();
		}
		return valuesRowMap;
	}

	public Map getZonesRowMap() {
		if (this.zonesRowMap == null) {
			this.zonesRowMap = new HashMap();
		}
		return zonesRowMap;
	}

	public Map getTargetsValuesNumMap() {
		if (this.targetsValuesNumMap == null) {
			this.targetsValuesNumMap = new HashMap();
		}
		return targetsValuesNumMap;
	}

	/**
	 * A section with no rows hands the handler null rather than an empty list, and a missing Value
	 * count becomes 0. Returns null for a blank or unknown name.
	 */
	public BPMExecutionHandler loadExecutionHandler(String execution) {
		if (Utils.isNull(execution))
			return null;

		Integer value = (Integer) getExecutionRowMap().get(execution.trim());
		if (value == null)
			return null;

		//set load information for handler
		getSheetExecutionHandler().setRowNo(value.intValue());
		getSheetExecutionHandler().setTargetsRowNums(
			(List) getTargetsRowMap().get(value));
		getSheetExecutionHandler().setZonesRowNums(
			(List) getZonesRowMap().get(value));
		getSheetExecutionHandler().setValuesRowNums(
			(List) getValuesRowMap().get(value));
		getSheetExecutionHandler().setCategoryRowNums(
			(List) getCategoriesRowMap().get(value));
		getSheetExecutionHandler().setAssociationsRowNums(
				(List) getAssociationsRowMap().get(value));

		getSheetExecutionHandler().setTargetOridinalSize(safeParseInteger((Integer) getTargetsValuesNumMap().get(value)));
		
		return getSheetExecutionHandler();
	}
	
	/**
	 * Only the row number is set; returns null for a blank or unknown name.
	 */
	public BPMExecutionShareHandler loadExecutionShareHandler(String execution) {
		if (Utils.isNull(execution))
			return null;

		Integer value =
			(Integer) getExecutionShareRowMap().get(execution.trim());
		if (value == null)
			return null;

		//set load information for handler
		getSheetExecutionShareHandler().setRowNo(value.intValue());

		return getSheetExecutionShareHandler();
	}

	/**
	 * Treats a missing count as 0.
	 */
	private int safeParseInteger(Integer integer) {
		if(integer == null)
			return 0;
		return integer.intValue();
	}
	/**
	 * Iteration order follows the HashMap, not sheet order.
	 */
	public Iterator getExecutionNamesIterator() {
		return getExecutionRowMap().keySet().iterator();
	}

	public Iterator getExecutionShareNamesIterator() {
		return getExecutionShareRowMap().keySet().iterator();
	}

	/**
	 * The target and zone lists are always non-null because of their getters, but the formula
	 * count may be null when no Targets header existed.
	 */
	public BPMMeasurementTemplateHandler loadMeasureTemplateHandler() {
		if (templateRowNum == null)
			return null;
		
		//set load information for handler
		getSheetMeasureTemplateHandler().setRowNo(this.templateRowNum.intValue());
		getSheetMeasureTemplateHandler().setTargetsRowNums(getTemplateTargetsRowNums());
		getSheetMeasureTemplateHandler().setZonesRowNums(getTemplateZonesRowNums());
		getSheetMeasureTemplateHandler().setTargetFormularNum(this.templateTargetsFormularNum);
		return getSheetMeasureTemplateHandler();
	}

	public Integer getTemplateRowNum() {
		return templateRowNum;
	}

	public List getTemplateTargetsRowNums() {
		if(templateTargetsRowNums == null)
		{
			templateTargetsRowNums = new ArrayList();
		}
		return templateTargetsRowNums;
	}

	public List getTemplateZonesRowNums() {
		if(templateZonesRowNums == null)
		{
			templateZonesRowNums = new ArrayList();
		}
		return templateZonesRowNums;
	}

}
