/*
 * Holds the data behind a scorecard chart: string display properties plus maps of milestone lines,
 * status zones and actual value lines, and converts all of it to and from semicolon-separated
 * text. The maps are filled in one of three ways: through DataLoader for the request's current
 * objective, from a measurement template via computed targets and zone statuses, or by
 * deserialize. Which fields the text holds depends on chartType, so serialize and deserialize must
 * keep the same field order. serialize looks map entries up by the keys "0", "1" and so on, so
 * writers must keep keys consecutive from "0".
 */
package com.ibm.lwp.bpm.portlet.scorecard.execution;

import com.ibm.lwp.bpm.base.util.ComputeTargetUtils;
import com.ibm.lwp.bpm.base.util.TimeUtil;
import com.ibm.lwp.bpm.base.util.WpsIDUtil;
import com.ibm.lwp.bpm.cmd.comp.objects.BPMCompMeasurementTemplate;
import com.ibm.lwp.bpm.objects.BPMMeasurement;
import com.ibm.lwp.bpm.objects.BPMMeasurementTemplateStatus;
import com.ibm.lwp.bpm.portlet.scorecard.StateBean;
import com.ibm.lwp.common.graphreport.beans.Line;
import com.ibm.lwp.common.graphreport.beans.Point;
import com.ibm.lwp.common.graphreport.beans.Zone;
import com.ibm.lwp.common.graphreport.utils.BPMStringTokenizer;
import com.ibm.lwp.common.graphreport.utils.DataLoader;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.apache.jetspeed.portlet.PortletRequest;

public class TargetScheduleObject
{
	private static Logger logger = LogManager.getLogManager().getLogger(TargetScheduleObject.class);
	
	private String startDate = null;
	private String endDate = null;
	private String currentDateLabel = null;
	private String currentDate = null;
	private String valueType = null;
	private String currentMilestoneType = null;
	private String newMilestoneType = null;
	private String readOnly= null;
	private String isStarted = null;
	private String chartType = null;
	private String fiscalYear = null;
	private String currencyFormat = null;
	private boolean dataLoaded = false;
	private int clientTimeZoneOffset;
	private String hideLabel = null;
	private String colorblind = null;
	private String selectionStartDate = null;
	private String selectionEndDate = null;
	private boolean fromFlashMovie = true;
	
	/**
	 * All three maps are keyed by a string index; deserialize adds into the current maps without
	 * clearing them.
	 */
	private HashMap milestoneLines = new HashMap();
	private HashMap zones = new HashMap();
	private HashMap actualValueLines = new HashMap();
	
	/**
	 * Joins zone colors within their single field, and ends the ID at the start of a line's text,
	 * as read by getLineID.
	 */
	private final String SEPARATOR = "|";
	/**
	 * Date pattern for the point labels and the trace output of getMilestoneLines.
	 */
	private static String formatString = "MM/dd/yy"; 
	
	public void loadData(PortletRequest request){
		loadData(request, true);
	}
	
	
	public void loadData(PortletRequest request, boolean loadActualValues){
		// chartType and clientTimeZoneOffset must be set before this call, because they are passed
		// to DataLoader; milestone lines and zones are always replaced, and actual value lines
		// only when loadActualValues is true.
		setMilestoneLines(DataLoader.loadMilestoneLines(chartType, request.getLocale(), StateBean.getState(request).getCurrentObjective(), getClientTimeZoneOffset(), 
				WpsIDUtil.getUser(request)));
		setZones(DataLoader.loadZones(StateBean.getState(request).getCurrentObjective()));
		
		if(loadActualValues)
			setActualValueLines(DataLoader.loadActualValueLines(chartType, request.getLocale(), StateBean.getState(request).getCurrentObjective(), getClientTimeZoneOffset(), WpsIDUtil.getUser(request)));

	}
	
	public void loadData(BPMCompMeasurementTemplate JOB, double MIN, double MAX, int startOrdinal, Locale LOCALE){
		// startDate and endDate must hold epoch milliseconds as decimal text; new Long throws
		// NumberFormatException on null or non-numeric values. Actual value lines are left as they
		// were.
		setMilestoneLines(getMilestoneLines(JOB, new Date(new Long(getStartDate()).longValue()), new Date(new Long(getEndDate()).longValue()), MIN, MAX, startOrdinal, LOCALE));
		setZones(getZones(JOB));

	}
	
	/**
	 * computeTargets yields a list of lists of BPMMeasurement; each inner list becomes one Line
	 * whose ID and map key is its position, so three inner lists give keys "0", "1" and "2". On
	 * any exception the error is logged and the lines built so far are returned, so callers get a
	 * partial or empty map rather than an exception.
	 */
	public static HashMap getMilestoneLines(BPMCompMeasurementTemplate JOB, Date START_DATE, Date END_DATE, double MIN, double MAX, int startOrdinal, Locale LOCALE){
		if(logger.isLogging(111)) {
			logger.entry(111, "getMilestoneLines");
		}
		
		HashMap milestoneLines = new HashMap();
		Line milestoneLine = null;
		
		try{
			List LISTtargetMeasurments = ComputeTargetUtils.computeTargets(JOB, START_DATE, END_DATE, MIN, MAX, startOrdinal, LOCALE);
			
			Iterator milestoneIter = LISTtargetMeasurments.iterator();
			int counter = 0;
			while(milestoneIter.hasNext()){
				ArrayList points = new ArrayList();
				Iterator iterEntry = ((List)milestoneIter.next()).iterator();
				while(iterEntry.hasNext()){
					BPMMeasurement mesmt = (BPMMeasurement)iterEntry.next();
					Date dateObject = new Date(mesmt.getActionTime());
					if(logger.isLogging(111)) {
						logger.text(111, "getMilestoneLines", ("milestone Time(Client): " + TimeUtil.formatTime(LOCALE, dateObject, 0 )));
						logger.text(111, "getMilestoneLines", ("milestone Date(Client): " + TimeUtil.formatDateWithFormat( LOCALE, dateObject, 0, formatString )));
						logger.text(111, "getMilestoneLines", ("target: " + DataLoader.formatNumber(mesmt.getTargetValue())));
						logger.text(111, "getMilestoneLines", ("-----------------------------"));
					}
					// Each point carries the action time in milliseconds, the date formatted with
					// formatString, and the formatted target value.
					points.add(new Point(String.valueOf(mesmt.getActionTime()), String.valueOf(TimeUtil.formatDateWithFormat( LOCALE, dateObject, 0, formatString)), DataLoader.formatNumber(mesmt.getTargetValue()))); 
				}
				// An empty inner list builds a Line with no points, which serialize writes as an
				// empty field.
				milestoneLine = new Line();
				milestoneLine.setId(String.valueOf(counter));
				milestoneLine.setPoints(points);
				if(logger.isLogging(111)) {
					logger.text(111, "getMilestoneLines", ("line " + counter + ": " + milestoneLine.serialize()));
				}
				milestoneLines.put(String.valueOf(counter), milestoneLine);
				counter++;
			}
		}catch(Exception e){
			e.printStackTrace();
			logger.text(100, "getMilestoneLines", ("Exception in getMilestoneLines: " + e.getMessage()));
		}
		
		if(logger.isLogging(111)) {
			logger.exit(111, "getMilestoneLines");
		}
		return milestoneLines; 
	}
	
	/**
	 * Zones are keyed by the template's zone number, not by list position, so serialize sees them
	 * only when the zone numbers run from 0 without gaps. A later status with the same zone number
	 * replaces the earlier one. A null zone list gives an empty map.
	 */
	public static HashMap getZones(BPMCompMeasurementTemplate JOB){
		if(logger.isLogging(111)) {
			logger.entry(111, "getZones");
		}
		
		Zone zone = null;
		HashMap zones = new HashMap();
		
		List zoneList = JOB.getZones();
		if (zoneList != null) {
			Iterator zoneIter = zoneList.iterator();

			while (zoneIter.hasNext()) {
				BPMMeasurementTemplateStatus templateStatus = 
					(BPMMeasurementTemplateStatus) zoneIter.next();
				zone = new Zone();
				zone.setColor(getColorString(templateStatus.getMT_COLOR()));
				zones.put(String.valueOf(templateStatus.getMT_ZONE()), zone);
			}
		}
		
		if(logger.isLogging(111)) {
			logger.exit(111, "getZones");
		}
		return zones; 
	}

	/**
	 * Codes 0, 1 and 2 map to red, yellow and green; any other code gives "unknown".
	 */
	private static String getColorString(int colorCode){
		if(logger.isLogging(111)) {
			logger.entry(111, "getColorString");
		}
		
		String colorString = "";
		switch  (colorCode) {
		case 0:
			colorString = "red";
			break;
		case 1:
			colorString = "yellow";
			break;
		case 2:
			colorString = "green";
			break;
		default:
			colorString = "unknown";
			break;
		}
		
		if(logger.isLogging(111)) {
			logger.exit(111, "getColorString");
		}
		
		return colorString;
	}
	
	
	/**
	 * chartType must be set. For "lineChart" the output is
	 * chartType;currentDateLabel;currentDate;startDate;endDate;valueType;currencyFormat;newMilestoneType;colorblind;hideLabel;zones;actual
	 * lines;milestone lines. A null property is appended as the text "null".
	 */
	public String serialize(){
		if(logger.isLogging(111)) {
			logger.entry(111, "serialize");
		}
		
		StringBuffer obBuff = new StringBuffer();
		
		//for basic properties
		obBuff.append(getChartType());
		obBuff.append(";");
		obBuff.append(getCurrentDateLabel());
		obBuff.append(";");
		obBuff.append(getCurrentDate());
		obBuff.append(";");		
		obBuff.append(getStartDate());
		obBuff.append(";");
		obBuff.append(getEndDate());
		obBuff.append(";");
		obBuff.append(getValueType());
		obBuff.append(";");		
		obBuff.append(getCurrencyFormat());
		obBuff.append(";");
		obBuff.append(getNewMilestoneType());
		obBuff.append(";");
		obBuff.append(String.valueOf(getColorblind()));
		obBuff.append(";");
		if(getChartType().equals("lineChart")){
			obBuff.append(String.valueOf(getHideLabel()));
			obBuff.append(";");
		}
		// For "targetSchedule", readOnly, isStarted and fiscalYear take the place of hideLabel.
		if(getChartType().equals("targetSchedule")){
			obBuff.append(getReadOnly());
			obBuff.append(";");		
			obBuff.append(getIsStarted());
			obBuff.append(";");		
			obBuff.append(getFiscalYear());
			obBuff.append(";");
		}
		
		//for milestone zone lines
		for(int i=0; i<getZones().size(); i++){
			// All zones share one field, joined by "|", while each line below gets its own
			// ";"-separated field.
			if ( i > 0 ) obBuff.append(SEPARATOR); 
			obBuff.append(((Zone)getZones().get(String.valueOf(i))).serialize());
		}	
		// The separator is written even when a map is empty, so the later fields keep their
		// positions.
		obBuff.append(";");
		//for actual value lines
		for(int i=0; i<getActualValueLines().size(); i++){
			if ( i > 0 ) obBuff.append(";"); 
			obBuff.append(((Line)getActualValueLines().get(String.valueOf(i))).serialize());
		}				
		obBuff.append(";");
		//for milestone lines
		for(int i=0; i<getMilestoneLines().size(); i++){
			if ( i > 0 ) obBuff.append(";"); 
			obBuff.append(((Line)getMilestoneLines().get(String.valueOf(i))).serialize());
		}			
		
		if(logger.isLogging(111)) {
			logger.exit(111, "serialize");
		}
		return obBuff.toString();
		
	}
	
	/**
	 * Tokens are read in serialize's order, except that when fromFlashMovie is true (the default),
	 * two selection dates are expected right after chartType. serialize never writes those, so its
	 * output parses back in order only after setFromFlashMovie(false).
	 */
	public void deserialize(String textString){
		if(logger.isLogging(111)) {
			logger.entry(111, "deserialize");
		}
		
		String token="";
		BPMStringTokenizer tokens = new BPMStringTokenizer(textString, ";");
		//deserialize basic properties
		setChartType(tokens.nextToken());
		if(isFromFlashMovie()){
			if(logger.isLogging(111)) {
				logger.text(111, "deserialize", "It is from flash movie.");
			}
			setSelectionStartDate(tokens.nextToken());
			setSelectionEndDate(tokens.nextToken());
		}		
		setCurrentDateLabel(tokens.nextToken());
		setCurrentDate(tokens.nextToken());		
		setStartDate(tokens.nextToken());
		setEndDate(tokens.nextToken());
		setValueType(tokens.nextToken());
		setCurrencyFormat(tokens.nextToken());
		setNewMilestoneType(tokens.nextToken());
		setColorblind(tokens.nextToken());
		
		if(getChartType().equals("lineChart")){
			setHideLabel(tokens.nextToken());
		}
		if(getChartType().equals("targetSchedule")){
			if(logger.isLogging(111)) {
				logger.text(111, "deserialize", "It is targets schedule.");
			}
			setReadOnly(tokens.nextToken());
			setIsStarted(tokens.nextToken());
			setFiscalYear(tokens.nextToken());
		}
		
		//for milestone zone lines
		token = tokens.nextToken();
		// Each "|"-separated part of the zone field becomes one Zone color, keyed "0", "1" and so
		// on in order.
		BPMStringTokenizer subTokens1 = new BPMStringTokenizer(token, "|");
		int counter = 0;
		while(subTokens1.hasMoreTokens()){
			Zone z = new Zone();
			z.setColor(subTokens1.nextToken());
			getZones().put(String.valueOf(counter), z);
			counter++;
		}
		
		
		//for actual value and milestone lines
		String lineID = "";
		Line line = null;
		
		int counter2 = 0;
		
		// Every remaining token is one serialized line, whose ID is the text before its first "|".
		while(tokens.hasMoreTokens()){
			token = tokens.nextToken();	
			//empty tokens are skipped
			if ( token == null || token.trim().length() == 0) continue;
			lineID = getLineID(token);
			line = new Line();
			line.deserialize(token);
			
			// A line with ID "-1" is always stored under key "0", so when several appear only the
			// last one is kept. Other lines get consecutive milestone keys from "0" in order of
			// appearance.
			if(isActualValueLine(lineID)){
				getActualValueLines().put(String.valueOf(0), line);
			}else{
				//get the data for milestone line
				getMilestoneLines().put(String.valueOf(counter2), line);
				counter2++;		
			}
		}				
		if(logger.isLogging(111)) {
			logger.exit(111, "deserialize");
		}
	}
	
	/**
	 * Returns "" when the text yields no token, and "" never matches the actual-value ID.
	 */
	private String getLineID(String lineString){
		String returnString = "";
		
		BPMStringTokenizer subTokens = new BPMStringTokenizer(lineString, SEPARATOR);
		if (subTokens.hasMoreTokens()){
			returnString = subTokens.nextToken();
		}
		
		return returnString;
	}
	
	public boolean isMilestoneTypeChanged(){
		// currentMilestoneType must be set through its setter first, because deserialize never
		// fills it and equals would be called on null.
		return !getCurrentMilestoneType().equals(getNewMilestoneType());
		
	}
	
	private boolean isActualValueLine(String ID){
		return (ID.equals("-1"));
	}	
	
	public Line getActualLine(String ID) {
		return (Line)getActualValueLines().get(ID);
	}
	
	public Line getMilestoneLine(String ID) {
		return (Line)getMilestoneLines().get(ID);
	}
	
	public Zone getZone(String ID) {
		return (Zone)getZones().get(ID);
	}
		
	/**
	 * Stores under any ID, but serialize writes an entry only if its key lies within "0" up to the
	 * map size minus one.
	 */
	public void setActualLine(Line newLine, String ID){
		getActualValueLines().put(ID, newLine);
	}
	
	public void setMilestoneLine(Line newLine, String ID){
		getMilestoneLines().put(ID, newLine);
	}
	
	public void setZone(Zone newZone, String ID){
		getZones().put(ID, newZone);
	}

	public HashMap getActualValueLines() {
		return actualValueLines;
	}

	public String getCurrentDate() {
		return currentDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public HashMap getMilestoneLines() {
		return milestoneLines;
	}

	public String getReadOnly() {
		return readOnly;
	}

	public String getStartDate() {
		return startDate;
	}

	public String getValueType() {
		return valueType;
	}

	public HashMap getZones() {
		return zones;
	}

	/**
	 * Replaces the map reference itself; the loadData methods install their results through these
	 * setters.
	 */
	public void setActualValueLines(HashMap actualValueLines) {
		this.actualValueLines = actualValueLines;
	}

	public void setCurrentDate(String currentDate) {
		this.currentDate = currentDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public void setMilestoneLines(HashMap milestoneLines) {
		this.milestoneLines = milestoneLines;
	}

	public void setReadOnly(String readOnly) {
		this.readOnly = readOnly;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public void setValueType(String valueType) {
		this.valueType = valueType;
	}

	public void setZones(HashMap zones) {
		this.zones = zones;
	}

	public String getChartType() {
		return chartType;
	}

	public void setChartType(String chartType) {
		this.chartType = chartType;
	}

	public String getCurrentMilestoneType() {
		return currentMilestoneType;
	}

	public String getNewMilestoneType() {
		return newMilestoneType;
	}

	public void setCurrentMilestoneType(String currentMilestoneType) {
		this.currentMilestoneType = currentMilestoneType;
	}

	public void setNewMilestoneType(String newMilestoneType) {
		this.newMilestoneType = newMilestoneType;
	}

	public boolean isDataLoaded() {
		return dataLoaded;
	}

	public void setDataLoaded(boolean dataLoaded) {
		this.dataLoaded = dataLoaded;
	}

	public String getCurrentDateLabel() {
		return currentDateLabel;
	}

	public void setCurrentDateLabel(String currentDateLabel) {
		this.currentDateLabel = currentDateLabel;
	}

	public String getIsStarted() {
		return isStarted;
	}

	public void setIsStarted(String isStarted) {
		this.isStarted = isStarted;
	}

	public String getFiscalYear() {
		return fiscalYear;
	}

	public void setFiscalYear(String fiscalYear) {
		this.fiscalYear = fiscalYear;
	}

	public String getCurrencyFormat() {
		return currencyFormat;
	}

	public void setCurrencyFormat(String currencyFormat) {
		this.currencyFormat = currencyFormat;
	}

	public int getClientTimeZoneOffset() {
		return clientTimeZoneOffset;
	}

	public void setClientTimeZoneOffset(int clientTimeZoneOffset) {
		this.clientTimeZoneOffset = clientTimeZoneOffset;
	}
	public String getColorblind() {
		return colorblind;
	}

	public String getHideLabel() {
		return hideLabel;
	}

	public void setColorblind(String colorblind) {
		this.colorblind = colorblind;
	}


	public void setHideLabel(String hideLabel) {
		this.hideLabel = hideLabel;
	}
	public String getSelectionEndDate() {
		return selectionEndDate;
	}
	public void setSelectionEndDate(String selectionEndDate) {
		this.selectionEndDate = selectionEndDate;
	}
	public String getSelectionStartDate() {
		return selectionStartDate;
	}
	public void setSelectionStartDate(String selectionStartDate) {
		this.selectionStartDate = selectionStartDate;
	}
	/**
	 * Defaults to true, which makes deserialize read the two selection dates.
	 */
	public boolean isFromFlashMovie() {
		return fromFlashMovie;
	}
	public void setFromFlashMovie(boolean fromFlashMovie) {
		this.fromFlashMovie = fromFlashMovie;
	}

}
