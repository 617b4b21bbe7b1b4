/*
 * Helpers for the scorecard portlet's target templates. They rebuild the session table of
 * templates, build a weekly line-chart schedule object from a template, decide whether a template
 * fits the current execution, and turn chart lines back into lists of measurements.
 * isTemplateMatched reads the current objective, the selected category and the serialized user
 * data from ExecutionContext, then runs a chain of checks: category, actual values or selected
 * range, line count, zone count, zone colors and boolean shape. The chain stops at the first check
 * that fails. getColorString and getColorValue convert zone colors between int codes and names.
 * Every method is static and keeps no state of its own beyond the logger.
 */
package com.ibm.lwp.bpm.portlet.scorecard.utils;

import com.ibm.lwp.bpm.base.util.BPMDBUtil;
import com.ibm.lwp.bpm.base.util.ComputeTargetUtils;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.cmd.comp.objects.BPMCompMeasurementTemplate;
import com.ibm.lwp.bpm.objects.BPMMeasurement;
import com.ibm.lwp.bpm.objects.BPMMeasurementTemplateCategory;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.lwp.bpm.portlet.scorecard.execution.ExecutionContext;
import com.ibm.lwp.bpm.portlet.scorecard.execution.TargetScheduleObject;
import com.ibm.lwp.bpm.portlet.scorecard.execution.actionform.ExecutionActionForm;
import com.ibm.lwp.bpm.portlet.scorecard.execution.objectdescriptor.BPMObjectDescriptorTargetTemplate;
import com.ibm.lwp.bpm.portlet.scorecard.execution.tableobject.BPMObjectTargetTemplate;
import com.ibm.lwp.bpm.portlet.scorecard.execution.tableobject.BPMObjectTargetTemplateTable;
import com.ibm.lwp.bpm.portlet.scorecard.querycommandhelper.QueryMeasurementTemplateCategoryHelper;
import com.ibm.lwp.bpm.ui.BPMObjectKey;
import com.ibm.lwp.bpm.ui.tablemodel.BaseTableModel;
import com.ibm.lwp.common.graphreport.beans.Line;
import com.ibm.lwp.common.graphreport.beans.Point;
import com.ibm.lwp.common.graphreport.beans.Zone;
import com.ibm.lwp.common.graphreport.utils.CurrencyFormatter;
import com.ibm.lwp.common.graphreport.utils.TimeFormatter;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.struts.util.LabelValueBean;
import org.apache.struts.util.MessageResources;

public class TargetTemplateUtil {

	private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-S28, © Copyright Examplesoft 2004 - 2007 " +
	"- All Rights reserved. "
		   + "US Government Users Restricted Rights - Use, duplication or disclosure " +
		   "restricted by GSA ADP Schedule Contract with Examplesoft.";
	
  	private static Logger logger = LogManager.getLogManager().getLogger(TargetTemplateUtil.class);
  	
	/**
	 * The form argument is never read; all the work is done by reloadTableModel.
	 */
	public static void setUpTargetTemplateTable(ExecutionActionForm executionForm, PortletRequest request){
  		if (logger.isLogging(111)) {
    		logger.entry(111, "setUpTargetTemplateTable");
  		}
  		
  	    reloadTableModel(request);
  		
	  	if (logger.isLogging(111)) {
    		logger.exit(111, "setUpTargetTemplateTable");
  		}
  		
  	}
	
	/**
	 * Rebuilds the session table model stored under the key model.id.target.template from the
	 * templates that belong to the current objective's scorecard.
	 */
	public static void reloadTableModel(PortletRequest request) {
		
		if (logger.isLogging(111)) {
    		logger.entry(111, "reloadTableModel");
  		}
		
		// The current execution is cast to BPMObjective, so the context must hold an objective;
		// its scorecard OID keys the table.
		BPMObjective execution = (BPMObjective)ExecutionContext.getContext(request).getCurrentExecution();
		BPMObjectTargetTemplateTable table = new BPMObjectTargetTemplateTable(BPMObjectKey.getBPMObjectKey(execution.getScorecard_OID()));
		BPMObjectDescriptorTargetTemplate descriptor = new BPMObjectDescriptorTargetTemplate();
		String modelId = "model.id.target.template";
		// The existing model is read before clear, so that the same instance can be handed to
		// populate. getPortletSession(false) asks for no new session, so a session must already
		// exist.
		BaseTableModel tableModel = (BaseTableModel) request.getPortletSession(false).getAttribute(modelId);
		TableModel.clear(request.getPortletSession(false), modelId);
		TableModel.populate(request, table, tableModel, modelId, descriptor, true);
		
		if (logger.isLogging(111)) {
    		logger.exit(111, "reloadTableModel");
  		}
	}
	
	/**
	 * Builds a weekly line chart. Its x-axis starts at the fixed date 01/01/06 and has one week
	 * per value in the template's first ordinal. The template data is then loaded with a value
	 * range of 0 to 10000 and 3 decimal places.
	 */
	public static TargetScheduleObject getTargetScheduleObject(BPMCompMeasurementTemplate template, PortletRequest request){
  		if (logger.isLogging(111)) {
    		logger.entry(111, "getTargetScheduleObject");
  		}
  		
  		// Parsing and data loading use en_US whatever the request says, while the currency format
  		// and the current-date label use the request locale.
  		Locale locale = new Locale("en", "US");
  		
  		TargetScheduleObject scheduleObject = new TargetScheduleObject();
		scheduleObject.setChartType("lineChart");
		scheduleObject.setHideLabel("true");
		
		// setup labels
		scheduleObject.setColorblind(String.valueOf(TargetUtil.getColorBlindness(request)));
		scheduleObject.setValueType("percent");
		scheduleObject.setCurrencyFormat(CurrencyFormatter.getFormatedCurrency(request.getLocale()));
		scheduleObject.setCurrentMilestoneType("weekly");
		
		// Today at the start of day, in the default time zone, becomes the current-date marker,
		// both as epoch milliseconds and as a formatted label.
		GregorianCalendar date = new GregorianCalendar(TimeZone.getDefault(), request.getLocale());
		date = com.ibm.lwp.bpm.base.util.TimeUtil.setToBeginningOfDay(date);
		scheduleObject.setCurrentDateLabel(TimeFormatter.getFormatedTime(String.valueOf(date.getTime().getTime()), request.getLocale()));
		scheduleObject.setCurrentDate(String.valueOf(date.getTime().getTime()));
		
		// setup date
		GregorianCalendar cal = new GregorianCalendar();
		// If this parse returns null, cal keeps the current time, and the start date becomes now
		// rather than 01/01/06.
		Date startDate = com.ibm.lwp.bpm.base.util.TimeUtil.parseDate(new Locale("en", "US"), "01/01/06");
		Date d = startDate;
		if (d != null){
			cal.setTime(d);
			cal = com.ibm.lwp.bpm.base.util.TimeUtil.setToBeginningOfDay(cal);
		}				
		scheduleObject.setStartDate(String.valueOf(cal.getTime().getTime()));
		
		// setup lines, zones, and points
		String[] valuesArray = template.getValuesArrayByOrdinal(0);
		if (logger.isLogging(111)) {
			logger.text(111, "getTargetScheduleObject", "valuesArray: " + valuesArray);
		}
		int numberTimeIntervals = valuesArray.length;
		if (logger.isLogging(111)) {
			logger.text(111, "getTargetScheduleObject", "numberTimeIntervals: " + numberTimeIntervals);
		}
		String endDate = calcEndDate(numberTimeIntervals, "01/01/06");
		if (logger.isLogging(111)) {
			logger.text(111, "getTargetScheduleObject", "endDate: " + endDate);
		}
		d = com.ibm.lwp.bpm.base.util.TimeUtil.parseDate(locale, endDate);
		if (logger.isLogging(111)) {
			logger.text(111, "getTargetScheduleObject", "d: " + d);
		}
		// The end date is moved to the end of its day, so that the whole last day falls inside the
		// range. If the parse returns null, cal keeps the start-of-day start date instead.
		if (d != null){
			cal.setTime(d);
			cal = com.ibm.lwp.bpm.base.util.TimeUtil.setToEndOfDay(cal);
		}
		if (logger.isLogging(111)) {
			logger.text(111, "getTargetScheduleObject", "endDate: " + String.valueOf(cal.getTime().getTime()));
		}
		scheduleObject.setEndDate(String.valueOf(cal.getTime().getTime()));
		
		double minValue = 0.0;
		int decimalPlaces = 3;
		scheduleObject.loadData(template, minValue, 10000.0, decimalPlaces, locale);
		
		if (logger.isLogging(111)) {
			logger.text(111, "getTargetScheduleObject", "userdata: " + scheduleObject.serialize());
		}
		
		if (logger.isLogging(111)) {
    		logger.exit(111, "getTargetScheduleObject");
  		}
  		
		return scheduleObject;
  	}
	
	public static String getParameter(PortletRequest request, String paramName) {
		return request.getParameter(paramName);
	}
	
	/**
	 * Parses startDate as an en_US short date, sets its week of year to numberTimeIntervals and
	 * formats the result back as an en_US short date. getTargetScheduleObject can therefore parse
	 * the result again with the same locale.
	 */
	public static String calcEndDate(int numberTimeIntervals, String startDate){
		if (logger.isLogging(111)) {
    		logger.entry(111, "calcEndDate");
  		}
    		
		if (logger.isLogging(111)) {
			logger.text(111, "calcEndDate", "numberTimeIntervals: " + numberTimeIntervals);
		}
		
		// get start date
		Date d = com.ibm.lwp.bpm.base.util.TimeUtil.parseDate(new Locale("en", "US"), startDate);
		if (logger.isLogging(111)) {
			logger.text(111, "calcEndDate", "startDate: " + d);
		}
		
		// set to start date
		Calendar cal = new GregorianCalendar();
		// startDate must parse, because setTime needs a non-null Date.
		cal.setTime(d);
		
		if (logger.isLogging(111)) {
			logger.text(111, "calcEndDate", "calendar(before set week_of_year): " + cal);
		}
		
		// set week
		cal.set(Calendar.WEEK_OF_YEAR, numberTimeIntervals);
		
		if (logger.isLogging(111)) {
			logger.text(111, "calcEndDate", "calendar(after set week_of_year): " + cal);
		}
		
		// calculate date
		d = cal.getTime();
		
		if (logger.isLogging(111)) {
			logger.text(111, "calcEndDate", "endDate: " + d);
		}
		
		// format date
		DateFormat df = DateFormat.getDateInstance(DateFormat.SHORT, new Locale("en","US"));
		String endDate = df.format(d);
		
		if (logger.isLogging(111)) {
			logger.text(111, "calcEndDate", "endDateString: " + endDate);
		}
		
		if (logger.isLogging(111)) {
    		logger.exit(111, "calcEndDate");
  		}
  		
		return endDate;
	}
	
	/**
	 * A template always fails when its category differs from the selected one, unless the
	 * selection is all. If there are no actual values and no selected range, any non-boolean
	 * objective then matches. Otherwise the stored schedule must match the template in line count,
	 * zone count and each zone color. Boolean objectives must also pass isBooleanTypeTemplate.
	 */
	public static boolean isTemplateMatched(BPMCompMeasurementTemplate template, PortletRequest request){
		if (logger.isLogging(111)) {
    		logger.entry(111, "isTemplateMatched");
  		}
  		
		boolean isMatched = false; 
		String selectedTargetTemplateCategory = ExecutionContext.getContext(request).getCurrentTargetTemplateCategory();
		String templateCategory = BPMDBUtil.getStringObjectID(template.getCategory().getObjectID());
		BPMObjective objective = (BPMObjective)ExecutionContext.getContext(request).getCurrentExecution();
		
		if (categoryMatched(selectedTargetTemplateCategory, templateCategory)){
			if (logger.isLogging(111)) {
	    		logger.text(111, "isTemplateMatched", "Category is matched.");
			}
			
			TargetScheduleObject targetScheduleObject = new TargetScheduleObject();
			// The context's user data is deserialized into a schedule, and its selection dates,
			// lines and zones feed every check below.
			targetScheduleObject.deserialize(ExecutionContext.getContext(request).getUserData());
					
			if (hasActualValue(request) || hasSelectedRange(targetScheduleObject)){
				if (logger.isLogging(111)) {
		    		logger.text(111, "isTemplateMatched", "Has actual values or has a range selected.");
		    	}
		    	
				if (isNumberOfLinesMatched(targetScheduleObject, template)) {
					if (logger.isLogging(111)) {
			    		logger.text(111, "isTemplateMatched", "Number of lines are matched.");
			    	}
					
					if (isNumberOfZonesMatched(targetScheduleObject, template)) {
						if (logger.isLogging(111)) {
				    		logger.text(111, "isTemplateMatched", "Number of zones are matched.");
				    	}
				    	
						// Zone colors are compared only after the zone counts are equal, because
						// isZoneColorMatched indexes the template's color array by the schedule's
						// zone count.
						isMatched = isZoneColorMatched(targetScheduleObject, template);
						
						if (isMatched) {
							if (logger.isLogging(111)) {
					    		logger.text(111, "isTemplateMatched", "Zones colors are matched.");
					    	}
					    	
					    	// value type 4: boolean
					    	if (objective.getValue_Type() == BPMObjective.VALUE_TYPE_BOOLEAN){
					    		isMatched = isBooleanTypeTemplate(template, request);
					    	}
					    	
						}
					}
				}
			} else { // no actual values and no range selected
		    	
		    	// Even with nothing plotted, a boolean objective accepts only templates whose
		    	// computed lines stay at a constant 0 or 1.
		    	if (objective.getValue_Type() == BPMObjective.VALUE_TYPE_BOOLEAN){
		    		isMatched = isBooleanTypeTemplate(template, request);
		    	} else {
		    		isMatched = true;
		    	}
			}
	
		}
		
		if (logger.isLogging(111)) {
    		logger.text(111, "isTemplateMatched", "Is matched: " + String.valueOf(isMatched));
		}
		
		if (logger.isLogging(111)) {
    		logger.exit(111, "isTemplateMatched");
  		}
  		
		return isMatched;
	}
	
	/**
	 * A selection of all matches any category; otherwise the two IDs must be equal strings.
	 * category1 must be non-null, and so must category2 when category1 is not all.
	 */
	private static boolean categoryMatched(String category1, String category2){
		boolean isMatched = false;
		
		if (logger.isLogging(111)) {
    		logger.text(111, "categoryMatched", "Selected category: " + category1);
		}
		
		if (logger.isLogging(111)) {
    		logger.text(111, "categoryMatched", "Current category: " + category2);
		}
		
		if (category1.equals("all")) {
			isMatched = true;
		} else if (category2.equals(category1)) {
			isMatched = true;
		}
		
		return isMatched;
	}
	
	/**
	 * The schedule must have exactly one line per template ordinal. For example, 3 ordinals need 3
	 * lines.
	 */
	private static boolean isNumberOfLinesMatched(TargetScheduleObject targetScheduleObject, BPMCompMeasurementTemplate template){
		boolean isMatched = false;
		HashMap lines = targetScheduleObject.getMilestoneLines();
		if (lines.size() == template.getOrdinalCount()){
			isMatched = true;
		}
		return isMatched;
	}
	
	private static boolean isNumberOfZonesMatched(TargetScheduleObject targetScheduleObject, BPMCompMeasurementTemplate template){
		boolean isMatched = false;
		
		HashMap zones = targetScheduleObject.getZones();
		
		if (zones.size() == template.getZones().size()){
			isMatched = true;
		}
		return isMatched;
	}
	
	/**
	 * Walks the zones by the string keys 0, 1, 2 and so on. Each zone's color name is compared
	 * with the template's int code, translated by getColorString, and the first mismatch returns
	 * false. For example, a green zone matches the code 2. The keys must run without gaps from 0.
	 */
	private static boolean isZoneColorMatched(TargetScheduleObject targetScheduleObject, BPMCompMeasurementTemplate template){
		if (logger.isLogging(111)) {
    		logger.entry(111, "isZoneColorMatched");
  		}
  		
		boolean isMatched = true;
		HashMap zones = targetScheduleObject.getZones();
		int[] zoneColors = template.getZoneColorsArray();
		
		for (int i=0; i<zones.size();i++){
			if (logger.isLogging(111)) {
	    		logger.text(111, "isZoneColorMatched", "Ordinal: " + String.valueOf(i));
			}
			
			String targetColor = ((Zone)zones.get(String.valueOf(i))).getColor();
			
			if (logger.isLogging(111)) {
	    		logger.text(111, "isZoneColorMatched", "Target color: " + targetColor);
			}
			
			String templateColor = getColorString(zoneColors[i]);
            
            if (logger.isLogging(111)) {
        		logger.text(111, "isZoneColorMatched", "Template color: " + templateColor);
    		}
			
			if (!targetColor.equals(templateColor)){
				isMatched = false;
				break;
			}
		}
		
		if (logger.isLogging(111)) {
    		logger.exit(111, "isZoneColorMatched");
  		}
  		
		return isMatched;
	}
	
	/**
	 * Maps the color code 0 to red, 1 to yellow and 2 to green. Any other code gives unknown.
	 */
	public static String getColorString(int color){
		String colorStr = "";
		
		switch (color){
			case 0:
				colorStr = "red";
				break;
			case 2:
				colorStr = "green";
				break;
			case 1:
				colorStr = "yellow";
				break;
			default:
				colorStr = "unknown";
				break;
		}
		return colorStr;
	}
	
	/**
	 * The reverse of getColorString. Any unrecognised name, including unknown, yields 2, the same
	 * as green. color must be non-null.
	 */
	public static int getColorValue(String color){
		int colorValue = 2;
		
		if (color.equals("green")){
			colorValue = 2;
		} else if (color.equals("yellow")){
			colorValue = 1;
		} else if (color.equals("red")){
			colorValue = 0;
		}
		
		return colorValue;
	}
	
	/**
	 * Returns the row data of the first selected row. The result is null when the model is null,
	 * when no row is selected, or when that row holds no data. The row data must be a
	 * BPMObjectTargetTemplate for the cast to succeed.
	 */
	public static BPMObjectTargetTemplate getSelectedTargetTemplate(BaseTableModel tableModel) {
		if (logger.isLogging(111)) {
    		logger.entry(111, "getSelectedTargetTemplate");
  		}
		
		BPMObjectTargetTemplate template = null;
		Object rowData = null;
		
		if (tableModel != null) {
			int[] selectedRows = tableModel.getSelectedRows();
			if (logger.isLogging(111)) {
	    		logger.text(111, "getSelectedTargetTemplate", "selectedRows: " + selectedRows.length);
			}
			if ( selectedRows.length > 0 ) {
				int index = selectedRows[0];
				if (logger.isLogging(111)) {
		    		logger.text(111, "getSelectedTargetTemplate", "index: " + index);
				}
				rowData = tableModel.getRowData(index);
				template = (BPMObjectTargetTemplate)rowData;
				
				if (template == null){
					if (logger.isLogging(111)) {
			    		logger.text(111, "getSelectedTargetTemplate", "targetTemplate is null");
					}
				}
			}
		}
		
		if (logger.isLogging(111)) {
    		logger.exit(111, "getSelectedTargetTemplate");
  		}
  		
		return template;
	}
	
	public static boolean hasActualValue(PortletRequest request){
		return ExecutionContext.getContext(request).hasActualValue();
	}
	
	/**
	 * True only when both selection dates are set, meaning neither is the literal undefined, and
	 * the two differ. A start equal to the end counts as no range.
	 */
	public static boolean hasSelectedRange(TargetScheduleObject scheduleObject){
		boolean hasSelectedRange = false;
		if (scheduleObject.getSelectionStartDate().equals("undefined")){
	        
		} else {
			if (scheduleObject.getSelectionEndDate().equals("undefined")){
			
			} else {
				if (scheduleObject.getSelectionStartDate().equals(scheduleObject.getSelectionEndDate())){
					
				} else {
					hasSelectedRange = true;
				}
			}
		}
		
		return hasSelectedRange;
	}
	
	/**
	 * Builds label/value pairs for the category drop-down. Each pair takes the category name as
	 * its label and the string form of its object ID as its value. Returns null when the query
	 * throws or finds no categories, so callers must handle null.
	 */
	public static ArrayList getTemplateCategories(PortletRequest request){
		if (logger.isLogging(111)) {
    		logger.entry(111, "getTemplateCategories", "");
		}
		
		ArrayList templateCategories = null;
		List categories = null;
		try {
			categories = QueryMeasurementTemplateCategoryHelper.findAllMeasurementTemplateCategories(request);
			if (categories != null && categories.size() > 0){
				templateCategories = new ArrayList();
	    		
				for (int i=0; i<categories.size();i++){
	    			BPMMeasurementTemplateCategory categoryObject = (BPMMeasurementTemplateCategory)categories.get(i);
	    			String id = BPMDBUtil.getStringObjectID(categoryObject.getObjectID()); 
	    			templateCategories.add(new LabelValueBean(categoryObject.getName(), id));
	    		}
				
				String selectCategory = MessageResources.getMessageResources("nls.ObjectiveResources")
						.getMessage(request.getLocale(), "wbse.scorecard.text.targetTemplate.export.selectCategory");

				// The localized prompt is inserted at index 0 after the loop, so it comes before
				// every category; its value select.category is distinct from any category ID.
				templateCategories.add(0, new LabelValueBean(selectCategory, "select.category"));
			}
		} catch (WBPMCommandException e) {
			// A failed query is only printed, and the method falls through to return null.
			e.printStackTrace();
		} 
		
		if (logger.isLogging(111)) {
    		logger.exit(111, "getTemplateCategories");
		}
		
		return templateCategories;
	}
	
	/**
	 * Converts each schedule line, read by the keys 0, 1, 2 and so on, into a list of
	 * BPMMeasurement. Each measurement is built from a point's x and y values and tagged with its
	 * line index. The outer list keeps line order, so index i holds line i.
	 */
	public static ArrayList computeTemplateTargets(TargetScheduleObject scheduleObject, PortletRequest request) {
		if (logger.isLogging(111)) {
    		logger.entry(111, "computeTemplateTargets", "");
		}
		
		HashMap lines = scheduleObject.getMilestoneLines();
		
		if (logger.isLogging(111)) {
    		logger.text(111, "computeTemplateTargets", "Total number of lines: " + lines.size());
		}
    	
    	ArrayList targets = new ArrayList();

    	for (int i=0; i<lines.size();i++){
    		if (logger.isLogging(111)) {
        		logger.text(111, "computeTemplateTargets", "Line " + i);
    		}
    		
    		ArrayList lineObj = ((Line)lines.get(String.valueOf(i))).getPoints();
    		
    		if (logger.isLogging(111)) {
        		logger.text(111, "computeTemplateTargets", "Number of points: " + lineObj.size());
    		}
    		
    		ArrayList array = new ArrayList();
    		
    		for (int j=0; j<lineObj.size();j++){
    			if (logger.isLogging(111)) {
            		logger.text(111, "computeTemplateTargets", "Point " + j);
        		}
    			Point pointObj = (Point)lineObj.get(j);
    			BPMMeasurement m = ComputeTargetUtils.createBPMMeasurement(i, new Long(pointObj.getXValue()).longValue(), new Double(pointObj.getYValue()).doubleValue());
    			array.add(m);
    		}
    		
    		targets.add(array);
    	}
    	
    	if (logger.isLogging(111)) {
    		logger.exit(111, "computeTemplateTargets");
		}
		
    	return targets;
	}
	
	/**
	 * A template counts as boolean when it has exactly two zones and computing its targets over
	 * 2006 passes two tests. The tests use values 0.0 and then 1.0, and each must yield exactly
	 * one line that stays flat at 0 or 1. Any exception is printed and treated as not boolean.
	 */
	private static boolean isBooleanTypeTemplate(BPMCompMeasurementTemplate template, PortletRequest request) {
		if (logger.isLogging(111)) {
    		logger.entry(111, "isBooleanTypeTemplate", "");
		}
		
		boolean isBooleanTypeTemplate = false;
		
		if (template.getZones().size() == 2){
			try {
				Date startDate = com.ibm.lwp.bpm.base.util.TimeUtil.parseDate(new Locale("en", "US"), "1/1/2006");
		    	Date endDate = com.ibm.lwp.bpm.base.util.TimeUtil.parseDate(new Locale("en", "US"), "12/31/2006"); 
				
		    	// test with value 0.0
				List verticalBPMMeasurements = ComputeTargetUtils.computeTargets(template, startDate, endDate, 0.0, 0.0, 3, request.getLocale());
				
				// The second computation runs only when the first passes, so a template that fails
				// at 0.0 is never tested at 1.0.
				if (verticalBPMMeasurements != null && verticalBPMMeasurements.size() == 1){
					if (isBooleanTypeLine(verticalBPMMeasurements)) {
						
						// test with value 1.0
						verticalBPMMeasurements = ComputeTargetUtils.computeTargets(template, startDate, endDate, 1.0, 1.0, 3, request.getLocale());
						
						if (verticalBPMMeasurements != null && verticalBPMMeasurements.size() == 1){
							if (isBooleanTypeLine(verticalBPMMeasurements)) {
								isBooleanTypeTemplate = true;
							}
						}
					}
				}
			} catch (Exception e){
				e.printStackTrace();
			}
		}
		
		if (logger.isLogging(111)) {
    		logger.exit(111, "isBooleanTypeTemplate");
		}
		
		return isBooleanTypeTemplate;
	}
	
	/**
	 * In each inner list, the first target must be exactly 0.0 or 1.0, and every later target must
	 * equal it. For example, [1.0, 1.0] passes and [0.0, 1.0] fails. break leaves only the inner
	 * loop, but result is never reset to true. An empty outer list returns true.
	 */
	private static boolean isBooleanTypeLine(List verticalBPMMeasurements) {
		if (logger.isLogging(111)) {
    		logger.entry(111, "isBooleanTypeLine", "");
		}
		
		boolean result = true;
		List temp = null;
		
		Iterator iter = verticalBPMMeasurements.iterator();
		while (iter.hasNext()){
			temp = (List)iter.next();
			int index = 1;
			double previousTargetValue = 0.0;
			
			Iterator iterator = temp.iterator();
			while (iterator.hasNext()){
				
				BPMMeasurement m = (BPMMeasurement)iterator.next();
				
				if (index == 1){
					double v = m.getTargetValue();
					if (v == 0.0 || v == 1.0){
						previousTargetValue = v;
					} else {
						result = false;
						break;
					}
				} else {
					if (m.getTargetValue() == previousTargetValue) {
					} else {
						result = false;
						break;
					}
				}
				index++;
			}
		}
		
		if (logger.isLogging(111)) {
			logger.exit(111, "isBooleanTypeLine");
		}
		
		return result;
	}
}
