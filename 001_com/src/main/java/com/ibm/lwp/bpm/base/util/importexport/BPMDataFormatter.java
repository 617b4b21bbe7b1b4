/*
 * Shared constants for the import and export formatters: codes that pick the formatter kind and
 * the object kind, plus the header and column labels that group the fields of an execution, an
 * execution share or a measurement template into sections such as Targets, Zones, Values,
 * Categories and Associations. Interface fields are implicitly public, static and final, so
 * implementers and callers read them as constants.
 */
package com.ibm.lwp.bpm.base.util.importexport;

public interface BPMDataFormatter {
	/**
	 * Formatter kind codes. The factory's short-typed methods build a sheet formatter only for
	 * SHEET_DATA_FORMATTER and return null for any other code.
	 */
	public short SHEET_DATA_FORMATTER = 0;
	public short XML_DATA_FORMATTER = 1;
	
	/**
	 * Object kind codes passed as objType to init. They reuse the values 0 and 1 of the formatter
	 * codes, so swapping the two short arguments still compiles and gives the wrong result.
	 */
	public short EXECUTION = 0;
	public short TEMPLATE = 1;
	
	public String NAME_EXECUTION = "Execution";
	public String NAME_MEASUREMENT_TEMPLATE = "MeasurementTemplate";
	
	public String REQUIRE = "*";
	
	//EXECUTION_NAME_FIELD
	public String EXECUTION_HEADER = "Execution Name";
	public String FIELD_EXECUTION_NAME = "Execution Name";
	public String FIELD_PERSPECTIVE_NAME = "Perspective Name";
	public String FIELD_VALUE_TYPE = "Value Type";
	public String FIELD_ROLLUP_TYPE = "Rollup Type";
	public String FIELD_SUMMARY = "Summary";
	public String FIELD_MILESTONE = "Milestone";
	public String FIELD_START_TIME = "Start Time";
	public String FIELD_COMPLETION_TIME = "Completion Time";
	public String FIELD_TYPE = "Type";
	
	public String TARGETS_HEADER = "Targets";
	public String FIELD_TARGET_TIME = "Time";
	/**
	 * REQUIRE is appended to mark a column as required, giving "Value 0*". FIELD_FORMULA_VALUE_0
	 * becomes "Formula 0*" the same way.
	 */
	public String FIELD_TARGET_VALUE_0 = "Value 0" + REQUIRE;
	public String FIELD_TARGET_VALUE = "Value";
	
	public String ZONES_HEADER = "Zones";
	public String FIELD_ZONE = "Zone";
	public String FIELD_COLOR = "Color";
	
	public String VALUES_HEADER = "Values";
	/**
	 * Same text as FIELD_TARGET_TIME, so only the enclosing section header tells the two columns
	 * apart.
	 */
	public String FIELD_ACTION_TIME = "Time";
	public String FIELD_ACTUAL_VALUE = "Value";
	
	public String EXECUTION_CATEGORIES_HEADER = "Categories";
	public String FIELD_PATH = "Path";
	
	public String ASSOCIATIONS_HEADER = "Associations";
	public String FIELD_LINK_TYPE = "Type";
	public String FIELD_TO_OBJECTIVE_NAME = "To Objective";
	
	public String EXECUTION_SHARE_HEADER = "Execution Share Name";
	public String FIELD_EXECUTION_SHARE_NAME = "Execution Share Name";
	public String FIELD_OWNER_NAME = "Owner";
	public String FIELD_SCORECARD_NAME = "Scorecard";
	
	public String TEMPLATE_HEADER = "Template Name";
	public String FIELD_TEMPLATE_NAME = "Template Name";
	public String FIELD_DESCRIPTION = "Description";
	public String FIELD_CATEGORY = "Category";
	public String FIELD_TIME_INTERVAL = "Time Interval";
	public String FIELD_FORMULA_VALUE_0 = "Formula 0" + REQUIRE;
	public String FIELD_FORMULA_VALUE = "Formula";
	
	public String BLANK_VALUE = "";
}
