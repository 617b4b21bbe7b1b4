/*
 * Reads and writes one execution record in a BPMSheet row, whose cells 0 to 8 hold name,
 * perspective, value type, roll-up type, summary, milestone, start time, completion time and type.
 * It owns one reusable child handler each for targets, zones, values, categories and associations,
 * all bound to the same sheet. On export, nextHandler writes a section header just below the
 * highest row any of these handlers occupies and moves the matching handler there. On import, the
 * row-number lists choose the row a child handler points at, and the same child instance is moved
 * on each call rather than a new one being made.
 */
package com.ibm.lwp.bpm.base.util.importexport.sheet;

import com.ibm.lwp.bpm.base.util.importexport.BPMExecutionAssociationHandler;
import com.ibm.lwp.bpm.base.util.importexport.BPMExecutionCategoryHandler;
import com.ibm.lwp.bpm.base.util.importexport.BPMExecutionHandler;
import com.ibm.lwp.bpm.base.util.importexport.BPMExecutionTargetHandler;
import com.ibm.lwp.bpm.base.util.importexport.BPMExecutionValueHandler;
import com.ibm.lwp.bpm.base.util.importexport.BPMExecutionZoneHandler;
import com.ibm.lwp.bpm.base.util.importexport.Utils;

import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class BPMSheetExecutionHandler extends BPMSheetHandlerBase implements
		BPMExecutionHandler {
	/**
	 * Row numbers, as Integer, of this execution's target rows; sortTargets reorders this list and
	 * getTargetHandler(int) indexes into it.
	 */
	private List targetsRowNums;

	/**
	 * Number of value columns each target row carries; it stays null until set, and
	 * getTargetOridinalSize reads null as 0.
	 */
	private Integer targetOrdinalSize;

	private List zonesRowNums;

	private List valuesRowNums;

	private List categoryRowNums;

	private List associationsRowNums;

	private BPMSheetExecutionAssociationHandler associationHandler;

	private BPMSheetExecutionCategoryHandler categoryHandler;

	private BPMSheetExecutionTargetHandler targetHandler;

	private BPMSheetExecutionValueHandler valueHandler;

	private BPMSheetExecutionZoneHandler zoneHandler;

	/**
	 * Every child handler gets this same sheet, so reads and writes from any of them land in one
	 * sheet.
	 */
	public BPMSheetExecutionHandler(BPMSheet sheet) {
		super.setSheet(sheet);
		this.associationHandler = new BPMSheetExecutionAssociationHandler();
		this.associationHandler.setSheet(sheet);

		this.categoryHandler = new BPMSheetExecutionCategoryHandler();
		this.categoryHandler.setSheet(sheet);

		this.targetHandler = new BPMSheetExecutionTargetHandler();
		this.targetHandler.setSheet(sheet);
		
		this.valueHandler = new BPMSheetExecutionValueHandler();
		this.valueHandler.setSheet(sheet);
		
		this.zoneHandler = new BPMSheetExecutionZoneHandler();
		this.zoneHandler.setSheet(sheet);
	}

	public List getAssociationsRowNums() {
		return associationsRowNums;
	}

	public void setAssociationsRowNums(List associationsRowNums) {
		this.associationsRowNums = associationsRowNums;
	}

	public List getCategoryRowNums() {
		return categoryRowNums;
	}

	public void setCategoryRowNums(List categoryRowNums) {
		this.categoryRowNums = categoryRowNums;
	}

	public List getTargetsRowNums() {
		return targetsRowNums;
	}

	public void setTargetsRowNums(List targetsRowNums) {
		this.targetsRowNums = targetsRowNums;
	}

	public List getValuesRowNums() {
		return valuesRowNums;
	}

	public void setValuesRowNums(List valuesRowNums) {
		this.valuesRowNums = valuesRowNums;
	}

	public List getZonesRowNums() {
		return zonesRowNums;
	}

	public void setZonesRowNums(List zonesRowNums) {
		this.zonesRowNums = zonesRowNums;
	}

	public int getTargetOridinalSize() {
		// An unset size is fixed to 0 on first read, so initTargetHanlder then asks for a target
		// header with no value columns.
		if (targetOrdinalSize == null)
			targetOrdinalSize = new Integer(0);

		return targetOrdinalSize.intValue();
	}

	public String getName() {
		return getName(getRowNo());
	}
	
	private String getName(int rowNum) {
		return super.getSheet().getCellValue(rowNum, 0);
	}
	public String getPerspectiveName() {
		return Utils.safeTrim(super.getSheet().getCellValue(getRowNo(), 1));
	}

	public int getValue_Type() {
		// The cell is parsed as a double and truncated, so a cell of 2.0 gives 2; text that does
		// not parse gives -32768 rather than an exception, and the other numeric getters below
		// follow the same rule.
		try {
			return (int) Double.parseDouble(super.getSheet().getCellValue(
					getRowNo(), 2));
		} catch (NumberFormatException e) {
			return -32768;
		}
	}

	public int getRollUp_Type() {
		try {
			return (int) Double.parseDouble(super.getSheet().getCellValue(
					getRowNo(), 3));
		} catch (NumberFormatException e) {
			return -32768;
		}
	}

	public String getSummary() {
		return super.getSheet().getCellValue(getRowNo(), 4);
	}

	public int getMilestone() {
		try {
			return (int) Double.parseDouble(super.getSheet().getCellValue(
					getRowNo(), 5));
		} catch (NumberFormatException e) {
			return -32768;
		}
	}

	public Date getStart_Time() {
		return super.getSheet().getCellDateTimeValue(getRowNo(), 6);
	}

	public Date getCompletion_Time() {
		return super.getSheet().getCellDateTimeValue(getRowNo(), 7);
	}

	public int getType() {
		try {
			return (int) Double.parseDouble(super.getSheet().getCellValue(
					getRowNo(), 8));
		} catch (NumberFormatException e) {
			return -32768;
		}
	}

	public void sortTargets(final boolean ascend) {
		// Each comparison reads the target time in column 2 of both rows through the shared
		// targetHandler; with ascend false the sign flips, so later times sort first.
		Collections.sort(this.targetsRowNums, new Comparator() {
			public int compare(Object o1, Object o2) {
				Date d1 = targetHandler
						.getTime(((Integer) o1).intValue());
				Date d2 = targetHandler
						.getTime(((Integer) o2).intValue());
				return (ascend ? 1 : -1) * d1.compareTo(d2);
			}
		});
	}

	public int getTargetsSize() {
		return Utils.safeGetCollectionSize(targetsRowNums);
	}

	public BPMExecutionTargetHandler getTargetHandler(int index) {
		// The one target handler is reused, so clearing drops values collected for the previous
		// row before the handler moves to the row stored at position index.
		this.targetHandler.clear();
		this.targetHandler.setRowNo(((Integer) targetsRowNums.get(index))
				.intValue());
		this.targetHandler.setOrdinalSize(targetOrdinalSize);
		return this.targetHandler;
	}

	public int getZonesSize() {
		return Utils.safeGetCollectionSize(this.zonesRowNums);
	}

	public BPMExecutionZoneHandler getZoneHandler(int index) {
		// This moves the shared zone handler, so a handler returned by an earlier call now points
		// at this row as well.
		this.zoneHandler.setRowNo(((Integer) zonesRowNums.get(index))
				.intValue());
		return this.zoneHandler;
	}

	public int getValuesSize() {
		return Utils.safeGetCollectionSize(this.valuesRowNums);
	}

	public BPMExecutionValueHandler getValueHandler(int index) {
		this.valueHandler.setRowNo(((Integer) valuesRowNums.get(index)).intValue());
		return this.valueHandler;
	}

	public int getCategoriesSize() {
		return Utils.safeGetCollectionSize(this.categoryRowNums);
	}

	public BPMExecutionCategoryHandler getCategoryHandler(int index) {
		this.categoryHandler.setRowNo(((Integer) categoryRowNums
				.get(index)).intValue());
		return this.categoryHandler;
	}

	public int getAssociationsSize() {
		return Utils.safeGetCollectionSize(this.associationsRowNums);
	}

	public BPMExecutionAssociationHandler getAssociationHandler(int index) {
		this.associationHandler.setRowNo(((Integer) associationsRowNums
				.get(index)).intValue());
		return this.associationHandler;
	}

	public void setName(String name) {
		super.getSheet().setCellValue(getRowNo(), 0, name);
	}

	public void setPerspectiveName(String perspectiveName) {
		super.getSheet().setCellValue(getRowNo(), 1, perspectiveName);
	}

	public void setValue_Type(int type) {
		super.getSheet().setCellValue(getRowNo(), 2, type);
	}

	public void setRollUp_Type(int type) {
		super.getSheet().setCellValue(getRowNo(), 3, type);
	}

	public void setSummary(String summary) {
		super.getSheet().setCellValue(getRowNo(), 4, summary);
	}

	public void setMilestone(int milestone) {
		super.getSheet().setCellValue(getRowNo(), 5, milestone);
	}

	public void setStart_Time(Date start) {
		super.getSheet().setCellValue(getRowNo(), 6, start);
	}

	public void setCompletion_Time(Date completion) {
		super.getSheet().setCellValue(getRowNo(), 7, completion);
	}

	public void setType(int type) {
		super.getSheet().setCellValue(getRowNo(), 8, type);
	}

	public void setTargetOridinalSize(int targetOridinalSize) {
		this.targetOrdinalSize = new Integer(targetOridinalSize);
	}

	/*
	 * returns The Handler that matches the requested load
	 */
	public Object nextHandler(Class classRequested) {
		// Each branch writes the header for the requested record kind and returns that kind's
		// handler placed on the row the sheet returns; a class that matches none of them goes to
		// the base class.
		if (BPMExecutionAssociationHandler.class.equals(classRequested)) {
			return initAssociationHanlder();
		}

		if (BPMExecutionTargetHandler.class.equals(classRequested)) {
			return initTargetHanlder();
		}

		if (BPMExecutionValueHandler.class.equals(classRequested)) {
			return initValueHanlder();
		}

		if (BPMExecutionCategoryHandler.class.equals(classRequested)) {
			return initCategoryHanlder();
		}

		if (BPMExecutionZoneHandler.class.equals(classRequested)) {
			return initZoneHanlder();
		}

		if (BPMExecutionHandler.class.equals(classRequested)) {
			return initExecutionHandler();
		}
		// base
		return super.nextHandler(classRequested);
	}

	private Object initExecutionHandler() {
		// The header goes one row after the highest row used so far, and this handler moves to the
		// row the sheet returns for the new record.
		setRowNo(super.getSheet().setExecutionHeader(getCurrentRowNum() + 1));
		return this;
	}

	private Object initZoneHanlder() {
		this.zoneHandler.setRowNo(super.getSheet().setExecutionZoneHeader(
				getCurrentRowNum() + 1));
		return this.zoneHandler;
	}

	private Object initValueHanlder() {
		this.valueHandler.setRowNo(super.getSheet().setExecutionValueHeader(
				getCurrentRowNum() + 1));
		return this.valueHandler;
	}

	private Object initCategoryHanlder() {
		this.categoryHandler.setRowNo(super.getSheet().setExecutionCategoryHeader(
				getCurrentRowNum() + 1));
		return this.categoryHandler;
	}

	private Object initTargetHanlder() {
		// The header is built with as many value columns as the ordinal size, and clearing the
		// collected values lets addValue start writing at column 3 again.
		this.targetHandler.setRowNo(super.getSheet().setExecutionTargetHeader(
				getCurrentRowNum() + 1, getTargetOridinalSize()));
		this.targetHandler.setOrdinalSize(getTargetOridinalSize());
		this.targetHandler.clear();
		return this.targetHandler;
	}

	private Object initAssociationHanlder() {
		this.associationHandler.setRowNo(super.getSheet()
				.setExecutionAssociationHeader(getCurrentRowNum() + 1));
		return this.associationHandler;
	}

	/**
	 * @return the highest row number used by this record and its target,
	 *         zone, association, value and category handlers
	 */
	public int getCurrentRowNum() {
		// Takes the largest row among this record and all five child handlers; for example, an
		// execution on row 10 whose targets end on row 14 gives 14, so the next header starts on
		// row 15.
		int index = super.getRowNo();
		if (this.zoneHandler.getRowNo() > index) {
			index = this.zoneHandler.getRowNo();
		}
		if (this.targetHandler.getRowNo() > index) {
			index = this.targetHandler.getRowNo();
		}
		if (this.associationHandler.getRowNo() > index) {
			index = this.associationHandler.getRowNo();
		}
		if (this.valueHandler.getRowNo() > index) {
			index = this.valueHandler.getRowNo();
		}
		if (this.categoryHandler.getRowNo() > index) {
			index = this.categoryHandler.getRowNo();
		}
		return index;
	}
	/**
	 * Remark on a specific row that it not valid for import, if for any reason it is not valid
	 */
	public boolean ignore(int rowInd) {
		// A row whose name cell is empty is logged and skipped on import.
		if (Utils.isNull(getName(rowInd))) {
			logIgnoreMsg(rowInd , "Execution");
			return	true;
		}
		return false;
	}
	/**
	 * @return Returns the associationHandler.
	 */
	public BPMSheetExecutionAssociationHandler getAssociationHandler() {
		return this.associationHandler;
	}

	/**
	 * @return Returns the targetHandler.
	 */
	public BPMSheetExecutionTargetHandler getTargetHandler() {
		// The ordinal size is passed on only once one has been set; otherwise the handler keeps
		// the size it already had.
		if (this.targetOrdinalSize!=null) {
			this.targetHandler.setOrdinalSize(this.targetOrdinalSize);
		}
		return this.targetHandler;
	}

	/**
	 * @return Returns the valueHandler.
	 */
	public BPMSheetExecutionValueHandler getValueHandler() {
		return this.valueHandler;
	}

	/**
	 * @return Returns the categoryHandler.
	 */
	public BPMSheetExecutionCategoryHandler getCategoryHandler() {
		return this.categoryHandler;
	}

	/**
	 * @return Returns the zoneHandler.
	 */
	public BPMSheetExecutionZoneHandler getZoneHandler() {
		return this.zoneHandler;
	}

	/**
	 * save the record style as data
	 */
	public void save() {
		super.getSheet().setExecutionDataStyle(getRowNo());
	}
}
