/*
 * Holds the settings and running counts for one export or import request, either system-wide or
 * for a single user's scorecards or objectives. A constructor records the request type, up to two
 * time windows, the user, the current clock time and the local hour offset. While the request is
 * processed, callers bump resource counters, and most of these also add to a shared XML element
 * count. For system requests, that count is checked against a fixed limit of 15000. Input file
 * names are handed out one at a time through an index, and two lazily created maps hold wrappers
 * still waiting to be stored or to have links resolved. reset() clears this per-run state but
 * keeps the request settings.
 */
package com.ibm.lwp.bpm.exportimport.sysExport;

import com.ibm.lwp.bpm.async.SubTaskReporting;
import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.portal.puma.User;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class BPMExportRequest {	
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, \u00a9 Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	//These parameters indicate what action to take and is an input from the calling method
	public static final int EXPORT_SYSTEM = 1;
	public static final int IMPORT_SYSTEM = 2;
	/**
	 * isSystem() matches only codes 1 and 2, so a request of type SYSTEM_IMPORT_EXPORT is not
	 * treated as a system request, and hasElementCountLimitReached() is always false for it.
	 */
	public static final int SYSTEM_IMPORT_EXPORT = 3;
	public static final int EXPORT_USER_SCORECARD = 11;
	public static final int EXPORT_USER_OBJECTIVE = 12;
	public static final int IMPORT_USER_SCORECARD = 13;
	public static final int IMPORT_USER_OBJECTIVE = 14;

	//************* Supported Versions Constants *************//

	public static final String VERSION = "6.1";
	/**
	 * Older releases, separated by '#', that isValidRelease searches with a substring match; the
	 * current VERSION is checked separately by isCurrentRelease.
	 */
	public static final String VERSIONS_SUPPORTED = "2.6#6.0#6.0.2";

	public static final String MAX_VALUE_DATE = "01/01/9999 12:00:00 AM";

	public static final String EXTRA_DIRECTORY_NAME = "activeinsight_sysexport";

	/**
	 * Group and table names kept as String constants; no method in this class reads them.
	 */
	public static final String TABLE_SCORECARD 			= "ScorecardGroup";
	public static final String TABLE_OBJECTIVE 			= "ObjectiveGroup";
	public static final String TABLE_ACTION 			= "ActionGroup";
	public static final String TABLE_TEMPLATE 			= "MeasurementTemplateGroup";
	public static final String TABLE_POLICY 			= "ResourcePolicyGroup";	
	public static final String TABLE_ALERT 				= "Alert";
	public static final String TABLE_DATASOURCE 		= "DataSource";
	public static final String TABLE_EXECUTION_CATEGORY = "ExecutionCategory";
	public static final String TABLE_LINKAGE 			= "Linkage";
	public static final String TABLE_GLOBALSETTING 		= "GlobalSetting";
	public static final String TABLE_HIERARCHY 			= "Hierarchy";
	public static final String TABLE_LABEL 				= "Label";
	public static final String TABLE_PERSPECTIVE 		= "Perspective";
	public static final String TABLE_PRINCIPAL 			= "Principal";
	public static final String TABLE_SCHEDULE 			= "ScheduleAction";
	public static final String TABLE_SCORECARD_CATEGORY = "ScorecardCategory";
	public static final String TABLE_SECURITYCONF 		= "SecurityConf";
	public static final String TABLE_USERATTRIBUTE 		= "UserAttribute";
	public static final String TABLE_WEBRESOURCE 		= "WebResource";

	// *** Properties in this class *** //
	private int xmlElementCountLimit = 15000;
	/**
	 * The no-argument constructor leaves this at EXPORT_SYSTEM, so isSystem() is true until
	 * setRequestType changes it.
	 */
	private int requestType = EXPORT_SYSTEM;
	private int requestMode = 0;
	private OutputStream outputStream = null;
	private InputStream inputStream = null;
	private String directoryPath = null;
	private String currentFilename = null;
	private boolean appendDirectoryToPath = false;
	private long startTime = 0;
	private long endTime = 0;
	private long targetsStartTime = 0;
	private long targetsEndTime = 0;
	private int timeZone = 0;
	private long currentTime = 0;
	/**
	 * Filled on first call to getCurrentTimeForFileName and never cleared, not even by reset().
	 */
	private String currentTimeString = null;  // This holds currentTime in a "filename friendly" String
	private BPMObjectID category_OID = null;
	private Locale locale = Locale.getDefault();
	// Utilities
	private User user;  // The user doing the export /import
	private SubTaskReporting reportingUtil;

	// Resource counters
	private int resourceCount = 0;
	private int scorecardCount = 0;
	private int scorecardUpdatedCount = 0;
	private int objectiveCount = 0;
	private int objectiveUpdatedCount = 0;
	private int objectiveSkippedCount = 0;
	private int zoneCount = 0;
	private int associationCount = 0;
	private int associationUpdatedCount = 0;
	private int targetCount = 0;
	private int valueCount = 0;
	private int valueSkipCount = 0;
	private int valueUpdatedCount = 0;
	private int templatesCount = 0;

	// File set bookkeeping
	private int xmlElementCount = 0;
	/**
	 * Changed only through its setter and incrementcurrentFileSetCount, and set back to 0 by
	 * reset().
	 */
	private int currentFileSetCount = 0;
	private String[] inputFilenames = null;
	/**
	 * Position of the next name getNextInputFilename will return; setInputFilenames sets it to 0,
	 * but reset() leaves it unchanged.
	 */
	private int inputFileIndex = 0;

	// Wrapped resources that still need to be stored or have their links resolved
	private HashMap pendingStore;
	/**
	 * Maps an origin key to a list of wrappers, while pendingStore maps a parent OID to one
	 * objective wrapper; both start null, are created on first add, and return to null on reset().
	 */
	private HashMap pendingLinkResolution;

	//Perspective default
	private BPMObjectID defaultPerspectiveOID = null;

	/**
	 * Leaves the user null and all time windows at 0, so hasTimeRange() and hasTargetsTimeRange()
	 * both return false until setters are called.
	 */
	public BPMExportRequest() {
		currentTime = System.currentTimeMillis();
		// Get current time zone and DST offset					
		Calendar calendar = new GregorianCalendar();		
		// Offsets are in milliseconds and integer division truncates to whole hours, for example
		// (-18000000 + 3600000) / 3600000 = -4; a +5:30 zone gives 19800000 / 3600000 = 5.
		timeZone = (calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET)) / (1000*60*60);
	}

	public BPMExportRequest(int newRequestType, User user) {
		requestType = newRequestType;
		this.user = user;
		currentTime = System.currentTimeMillis();
		// Get current time zone and DST offset
		Calendar calendar = new GregorianCalendar();		
		timeZone = (calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET)) / (1000*60*60);
	}

	/**
	 * Sets only the main time window; the targets window stays 0, so hasTargetsTimeRange() returns
	 * false.
	 */
	public BPMExportRequest(int newRequestType, long startTime, long endTime, User user) {
		requestType = newRequestType;
		this.startTime = startTime;
		this.endTime = endTime;
		this.user = user;
		currentTime = System.currentTimeMillis();
		// Get current time zone and DST offset
		Calendar calendar = new GregorianCalendar();		
		timeZone = (calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET)) / (1000*60*60);
	}

	/**
	 * The mode is stored as given, with no check against any set of values.
	 */
	public BPMExportRequest(int newRequestType, int mode, long startTime, 
			long endTime, long targetsStartTime, long targetsEndTime, User user)
	{
		requestType = newRequestType;
		requestMode = mode;
		this.startTime = startTime;
		this.endTime = endTime;
		this.targetsStartTime = targetsStartTime;
		this.targetsEndTime = targetsEndTime;
		this.user = user;
		currentTime = System.currentTimeMillis();
		// Get current time zone and DST offset
		Calendar calendar = new GregorianCalendar();		
		timeZone = (calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET)) / (1000*60*60);
	}

	/**
	 * Clears counters, file-set bookkeeping, the input name list, the pending maps and the default
	 * perspective. It keeps the request type, mode, time windows, streams, user, locale, directory
	 * path and current file name, so the same request can be run again.
	 */
	public void reset() {
		inputFilenames = null;
		currentFileSetCount = 0;
		xmlElementCount = 0;
		resourceCount = 0;
		scorecardCount = 0;
		scorecardUpdatedCount = 0;
		objectiveCount = 0;
		objectiveUpdatedCount = 0;
		objectiveSkippedCount = 0;
		zoneCount = 0;
		associationCount = 0;
		associationUpdatedCount = 0;
		targetCount = 0;
		valueCount = 0;
		valueSkipCount = 0;
		valueUpdatedCount = 0;
		templatesCount = 0;
		defaultPerspectiveOID = null;
		pendingStore = null;
		pendingLinkResolution = null;
	}

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

	public long getCurrentTime() {
		return currentTime;
	}

	public void setCurrentTime(long currentTime) {
		this.currentTime = currentTime;
	}

	public int getRequestType() {
		return requestType;
	}

	public void setRequestType(int requestType) {
		this.requestType = requestType;
	}

	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public long getEndTime() {
		return endTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public boolean hasTimeRange() {
		// Returns true only when both startTime and endTime are nonzero. For example, start=0 with
		// end=Long.MAX_VALUE gives false, and start=5 with end=10 gives true.
		return !( (endTime == 0) || (startTime == 0)
				|| ((startTime == 0) && (endTime == Long.MAX_VALUE) ));
	}

	public long getTargetsStartTime() {
		return targetsStartTime;
	}

	public void setTargetsStartTime(long targetsStartTime) {
		this.targetsStartTime = targetsStartTime;
	}
	
	public long getTargetsEndTime() {
		return targetsEndTime;
	}
	
	public void setTargetsEndTime(long targetsEndTime) {
		this.targetsEndTime = targetsEndTime;
	}

	public boolean hasTargetsTimeRange() {
		// Uses the same rule as hasTimeRange, applied to the targets window: both ends must be
		// nonzero.
		return !( (targetsEndTime == 0) || (targetsStartTime == 0) 
				|| ((targetsStartTime == 0) && (targetsEndTime == Long.MAX_VALUE) ));
	}

	public void setCategory_OID(BPMObjectID categoryOID)
	{
		this.category_OID = categoryOID;
	}
	
	public BPMObjectID getCategory_OID()
	{
		return this.category_OID;
	}
	
	public int getTimeZone() {
		return timeZone;
	}

	public void setTimeZone(int timeZone) {
		this.timeZone = timeZone;
	}

	public boolean isSystem() {
		// Only EXPORT_SYSTEM (1) and IMPORT_SYSTEM (2) count; the user-level codes 11 to 14 and
		// code 3 do not.
		return (requestType == EXPORT_SYSTEM) || (requestType == IMPORT_SYSTEM);
	}

	public boolean isCurrentRelease(String release) {
		return VERSION.equals(release);
	}

	public boolean isValidRelease(String release) {
		// Accepts the exact current version or any substring of the supported list. For example,
		// "6.0.2" is found at index 8 of "2.6#6.0#6.0.2". A null release fails equals and then
		// makes String.indexOf throw NullPointerException.
		return isCurrentRelease(release) || 
			   (VERSIONS_SUPPORTED.indexOf(release) >= 0); 
	}

	public int getRequestMode() {
		return requestMode;
	}

	public void setRequestMode(int requestMode) {
		this.requestMode = requestMode;
	}

	public SubTaskReporting getReportingUtil() {
		return reportingUtil;
	}

	public void setReportingUtil(SubTaskReporting reportingUtil) {
		this.reportingUtil = reportingUtil;
	}
	
	public int getElementCount()
	{
		return xmlElementCount;
	}
	
	public void setElementCount(int elementCount)
	{
		xmlElementCount = elementCount;
	}

	public void incrementElementCount()
	{
		++xmlElementCount;
	}
	
	public void incrementElementCount(int incr)
	{
		xmlElementCount += incr;
	}

	public int elementsNeededToReachLimit()
	{
		// Goes negative once the count passes the limit, for example 15000 - 15200 = -200.
		return xmlElementCountLimit - xmlElementCount; 
	}

	public boolean hasElementCountLimitReached()
	{
		// The limit is only reported for system requests; for user requests this is false however
		// high the count goes.
		return ((xmlElementCountLimit - xmlElementCount <= 0) && isSystem());
	}
	
	public int getElementCountLimit()
	{
		return xmlElementCountLimit;
	}

	public String getDirectoryPath() {
		return directoryPath;
	}

	public void setDirectoryPath(String directoryPath) {
		this.directoryPath = directoryPath;
	}

	public OutputStream getOutputStream() {
		return outputStream;
	}

	public void setOutputStream(OutputStream outputStream) {
		this.outputStream = outputStream;
	}

	public int getCurrentFileSetCount() {
		return currentFileSetCount;
	}

	public void setCurrentFileSetCount(int currentFileSetCount) {
		this.currentFileSetCount = currentFileSetCount;
	}

	public void incrementcurrentFileSetCount(){
		++currentFileSetCount;
	}
	
	/**
	 * Returns the time in filename friendly format.
	 * @return String
	 */
	public String getCurrentTimeForFileName()
	{
		// Formats only once, on first call, so a later setCurrentTime does not change the returned
		// string. If currentTime is 0 at the first call, the method returns null and tries again
		// next time.
		if(currentTimeString == null && currentTime != 0)
			currentTimeString = BPMExportUtils.formatTimeForFilename(currentTime,false);
		
		return currentTimeString;
	}

	public int getInputFileIndex() {
		return inputFileIndex;
	}

	public void setInputFileIndex(int inputFileIndex) {
		this.inputFileIndex = inputFileIndex;
	}

	public String[] getInputFilenames() {
		return inputFilenames;
	}

	public boolean hasMoreInputFilenames()
	{
		// False when no names were set or when every name has already been handed out by
		// getNextInputFilename.
		return (inputFilenames != null) && inputFileIndex < inputFilenames.length;
	}
	
	public boolean hasInputFilenamesSet()
	{
		return (inputFilenames != null);
	}
	
	public String getNextInputFilename()
	{
		// Returns the name at the current index and then advances it. With names {"a","b"}, the
		// calls return "a", "b", then null.
		if(inputFilenames != null && inputFileIndex < inputFilenames.length)
			return inputFilenames[inputFileIndex++];

		return null;
	}
	
	public String getCurrentFilename()
	{
		return currentFilename;
	}

	public void setInputFilenames(String[] files) {
		// The caller's array is stored directly, not copied.
		inputFilenames = files;
		inputFileIndex = 0;  // reset this
	}
	
	public boolean appendNewDirectory()
	{
		return appendDirectoryToPath;
	}

	public void setAppendNewDirectory(boolean append)
	{
		appendDirectoryToPath = append;
	}
	
	public void setCurrentFilename(String file) {
		currentFilename = file;
	}

	public InputStream getInputStream() {
		return inputStream;
	}

	public void setInputStream(InputStream inputStream) {
		this.inputStream = inputStream;
	}

	public HashMap getLinksPendingResolution()
	{
		return pendingLinkResolution;
	}

	public void setPendingResolution(HashMap pendingResolution)
	{
		this.pendingLinkResolution = pendingResolution;
	}

	public HashMap getPendingStore()
	{
		return pendingStore;
	}
	
	public void setPendingStore(HashMap pendingObjectives)
	{
		this.pendingStore = pendingObjectives;
	}
	
	public void addToPendingStore(BPMResourceWrapper.ObjectiveWrapper wrap, String parentOID)
	{
		// The map is created with initial capacity 20 on first use.
		if(pendingStore == null)
			pendingStore = new HashMap(20);
		
		// The wrapper records its parent OID as its key before being stored under that same key. A
		// second wrapper with the same parent OID replaces the first, because HashMap.put
		// overwrites.
		wrap.setKey(parentOID);
		pendingStore.put(parentOID, wrap);		
	}

	public void addToPendingResolution(BPMResourceWrapper recur, String originKey)
	{
		if(pendingLinkResolution == null)
			pendingLinkResolution = new HashMap(20);
		
		// Each origin key holds a list, so many wrappers can wait on the same origin. They are
		// appended in call order, and the same wrapper added twice appears twice.
		List resolve = (List)pendingLinkResolution.get(originKey);

		if(resolve == null)
		{
			resolve = new ArrayList();
			pendingLinkResolution.put(originKey, resolve);
		}
		
		// The wrapper's key is set to the origin key, so it can later be matched back to its list
		// entry.
		recur.setKey(originKey);
		resolve.add(recur);			
	}

	/**
	 * Returns the defaultPerspectiveOID.
	 * @return BPMObjectID
	 */
	public BPMObjectID getDefaultPerspectiveOID() {
		return defaultPerspectiveOID;
	}

	/**
	 * Sets the defaultPerspectiveOID.
	 * @param defaultPerspectiveOID The defaultPerspectiveOID to set
	 */
	public void setDefaultPerspectiveOID(BPMObjectID defaultPerspectiveOID) {
		this.defaultPerspectiveOID = defaultPerspectiveOID;
	}

	/**
	 * Returns the locale.
	 * @return Locale
	 */
	public Locale getLocale() {
		return locale;
	}

	/**
	 * Sets the locale.
	 * @param locale The locale to set
	 */
	public void setLocale(Locale locale) {
		this.locale = locale;
	}

	/**
	 * Returns the objectiveCount.
	 * @return int
	 */
	public int getObjectiveCount() {
		return objectiveCount;
	}

	/**
	 * Sets the objectiveCount.
	 * @param objectiveCount The objectiveCount to set
	 */
	public void setObjectiveCount(int objectiveCount) {
		this.objectiveCount = objectiveCount;
	}

	/**
	 * Also adds one to the XML element count, so each objective moves the request toward the
	 * element limit.
	 */
	public void incrementObjectiveCount() {
		++objectiveCount;
		++xmlElementCount;
	}

	/**
	 * Returns the resourceCount.
	 * @return int
	 */
	public int getResourceCount() {
		return resourceCount;
	}

	/**
	 * Sets the resourceCount.
	 * @param resourceCount The resourceCount to set
	 */
	public void setResourceCount(int resourceCount) {
		this.resourceCount = resourceCount;
	}

	/**
	 * Unlike the objective, zone, target, value, association, template and scorecard increments,
	 * the resource increments leave the XML element count alone.
	 */
	public void incrementResourceCount() {
		++resourceCount;
	}

	public void incrementResourceCount(int i) {
		resourceCount+=i;
	}

	/**
	 * Returns the objectiveUpdatedCount.
	 * @return int
	 */
	public int getObjectiveUpdatedCount() {
		return objectiveUpdatedCount;
	}

	/**
	 * Sets the objectiveUpdatedCount.
	 * @param objectiveUpdatedCount The objectiveUpdatedCount to set
	 */
	public void setObjectiveUpdatedCount(int objectiveUpdatedCount) {
		this.objectiveUpdatedCount = objectiveUpdatedCount;
	}

	/**
	 * Updated and skipped objectives are not added to the XML element count.
	 */
	public void incrementObjectiveUpdatedCount() {
		++objectiveUpdatedCount;
	}

	/**
	 * Returns the objectiveSkippedCount.
	 * @return int
	 */
	public int getObjectiveSkippedCount() {
		return objectiveSkippedCount;
	}

	/**
	 * Sets the objectiveSkippedCount.
	 * @param objectiveSkippedCount The objectiveSkippedCount to set
	 */
	public void setObjectiveSkippedCount(int objectiveSkippedCount) {
		this.objectiveSkippedCount = objectiveSkippedCount;
	}

	public void incrementObjectiveSkippedCount() {
		++objectiveSkippedCount;
	}

	/**
	 * Returns the targetCount.
	 * @return int
	 */
	public int getTargetCount() {
		return targetCount;
	}

	/**
	 * Sets the targetCount.
	 * @param targetCount The targetCount to set
	 */
	public void setTargetCount(int targetCount) {
		this.targetCount = targetCount;
	}

	/**
	 * Each target also adds one XML element.
	 */
	public void incrementTargetCount() {
		++targetCount;
		++xmlElementCount;
	}

	/**
	 * Returns the valueCount.
	 * @return int
	 */
	public int getValueCount() {
		return valueCount;
	}

	/**
	 * Sets the valueCount.
	 * @param valueCount The valueCount to set
	 */
	public void setValueCount(int valueCount) {
		this.valueCount = valueCount;
	}

	/**
	 * Each value also adds one XML element; skipped and updated values do not.
	 */
	public void incrementValueCount() {
		++valueCount;
		++xmlElementCount;
	}

	/**
	 * Returns the valueSkipCount.
	 * @return int
	 */
	public int getValueSkipCount() {
		return valueSkipCount;
	}

	/**
	 * Sets the valueSkipCount.
	 * @param valueSkipCount The valueSkipCount to set
	 */
	public void setValueSkipCount(int valueSkipCount) {
		this.valueSkipCount = valueSkipCount;
	}

	public void incrementValueSkipCount() {
		++valueSkipCount;
	}

	/**
	 * Returns the valueUpdatedCount.
	 * @return int
	 */
	public int getValueUpdatedCount() {
		return valueUpdatedCount;
	}

	/**
	 * Sets the valueUpdatedCount.
	 * @param valueUpdatedCount The valueUpdatedCount to set
	 */
	public void setValueUpdatedCount(int valueUpdatedCount) {
		this.valueUpdatedCount = valueUpdatedCount;
	}

	public void incrementValueUpdatedCount() {
		++valueUpdatedCount;
	}

	/**
	 * Returns the associationCount.
	 * @return int
	 */
	public int getAssociationCount() {
		return associationCount;
	}

	/**
	 * Sets the associationCount.
	 * @param associationCount The associationCount to set
	 */
	public void setAssociationCount(int associationCount) {
		this.associationCount = associationCount;
	}

	/**
	 * Each association also adds one XML element.
	 */
	public void incrementAssociationCount() {
		++associationCount;
		++xmlElementCount;
	}

	/**
	 * Returns the associationUpdatedCount.
	 * @return int
	 */
	public int getAssociationUpdatedCount() {
		return associationUpdatedCount;
	}

	/**
	 * Sets the associationUpdatedCount.
	 * @param associationUpdatedCount The associationUpdatedCount to set
	 */
	public void setAssociationUpdatedCount(int associationUpdatedCount) {
		this.associationUpdatedCount = associationUpdatedCount;
	}

	/**
	 * Unlike updated objectives, values and scorecards, each updated association also adds one XML
	 * element.
	 */
	public void incrementAssociationUpdatedCount() {
		++associationUpdatedCount;
		++xmlElementCount;
	}

	/**
	 * Returns the zoneCount.
	 * @return int
	 */
	public int getZoneCount() {
		return zoneCount;
	}

	/**
	 * Sets the zoneCount.
	 * @param zoneCount The zoneCount to set
	 */
	public void setZoneCount(int zoneCount) {
		this.zoneCount = zoneCount;
	}

	/**
	 * Each zone also adds one XML element.
	 */
	public void incrementZoneCount() {
		++zoneCount;
		++xmlElementCount;
	}
	
	public int getTemplateCount()
	{
		return templatesCount;
	}
	
	public void setTemplateCount(int templatesCount)
	{
		this.templatesCount = templatesCount;
	}
	
	/**
	 * Each template also adds one XML element.
	 */
	public void incrementTemplateCount()
	{
		++templatesCount;
		++xmlElementCount;
	}

	public int getScorecardUpdatedCount() {
		return scorecardUpdatedCount;
	}

	public void setScorecardUpdatedCount(int count) {
		scorecardUpdatedCount = count;
	}

	/**
	 * Updated scorecards are not added to the XML element count.
	 */
	public void incrementScorecardUpdatedCount() {
		++scorecardUpdatedCount;
	}
	
	public int getScorecardCount() {
		return scorecardCount;
	}

	public void setScorecardCount(int count) {
		scorecardCount = count;
	}

	/**
	 * Each scorecard also adds one XML element.
	 */
	public void incrementScorecardCount() {
		++scorecardCount;
		++xmlElementCount;
	}

	/**
	 * This sets the count properties for objectives, zones, targets, associations, and values
	 * back to 0
	 */
	public void resetObjectiveGroupCounts() {
		// Leaves the XML element count, file-set count, resource, scorecard, template and updated
		// or skipped objective counts unchanged. This means the element limit check still sees
		// everything counted so far.
		objectiveCount = 0;
		zoneCount = 0;
		associationCount = 0;
		associationUpdatedCount = 0;
		targetCount = 0;
		valueCount = 0;
		valueSkipCount = 0;
		valueUpdatedCount = 0;
	}

}
