/*
 * Exports a measurement template to a spreadsheet from a background subtask, driven by a
 * Properties map. process stores the map and then runs two steps in order. processParams fills the
 * instance fields, either by querying a stored composite template by oid or by building one in
 * memory from the zone, value, category, name and description parameters. issueCommand then passes
 * that composite and the chosen file format to the export command, which writes to the subtask's
 * output stream. Any failure in either step is logged, and process returns false.
 */
package com.ibm.lwp.bpm.services.clientExport;

import com.ibm.lwp.bpm.async.DefaultSubTaskImpl;
import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.base.util.BPMDBUtil;
import com.ibm.lwp.bpm.base.util.BPMUtils;
import com.ibm.lwp.bpm.cmd.BasicCommandMessages;
import com.ibm.lwp.bpm.cmd.ExportBPMMeasurementTemplateCommand;
import com.ibm.lwp.bpm.cmd.HandleCommandExceptions;
import com.ibm.lwp.bpm.cmd.QueryBPMMeasurementTemplateCategoryCommand;
import com.ibm.lwp.bpm.cmd.ResourceHomeFactory;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.cmd.comp.objects.BPMCompMeasurementTemplate;
import com.ibm.lwp.bpm.cmd.comp.objects.impl.BPMCompMeasurementTemplateImpl;
import com.ibm.lwp.bpm.objects.BPMMeasurementTemplate;
import com.ibm.lwp.bpm.objects.BPMMeasurementTemplateCategory;
import com.ibm.lwp.bpm.objects.BPMMeasurementTemplateCategoryHome;
import com.ibm.lwp.bpm.objects.BPMMeasurementTemplateHome;
import com.ibm.lwp.bpm.objects.BPMMeasurementTemplateStatus;
import com.ibm.lwp.bpm.objects.BPMMeasurementTemplateStatusHome;
import com.ibm.lwp.bpm.objects.BPMMeasurementTemplateValue;
import com.ibm.lwp.bpm.objects.BPMMeasurementTemplateValueHome;

import java.util.ArrayList;
import java.util.StringTokenizer;

 /**
  * Holds per-run state shared by processParams and issueCommand; the zone and value lists are
  * created once with the instance and are only appended to in the code here.
  */
 public class TemplateExportSubtask extends DefaultSubTaskImpl {
	 
	 
	 private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-S28, © Copyright Example Corp. 2004 - 2007 - All Rights reserved. "
		 + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by "
			 + "GSA ADP Schedule Contract with Example Corp.";
 
	/**
	 * The logger's Class is looked up once through classForName and cached in the static
	 * templateExportSubtaskClass field.
	 */
	private static final com.ibm.wps.logging.Logger trcLog = com.ibm.wps.logging.LogManager.getLogManager().getLogger(TemplateExportSubtask.templateExportSubtaskClass == null ? (TemplateExportSubtask.templateExportSubtaskClass = classForName("com.ibm.lwp.bpm.services.clientExport.TemplateExportSubtask")) : TemplateExportSubtask.templateExportSubtaskClass);
     /**
      * Property keys read from the params map; FORMAT_EXCEL and FORMAT_ODS are the two values that
      * PARM_FILE_FORMAT recognizes.
      */
     public static final String PARM_MEASUREMENT_TEMPLATE_OID = "MEASUREMENT_TEMPLATE_OID";
     public static final String PARM_COMP_MEASUREMENT_TEMPLATE_NAME = "COMP_MEASUREMENT_TEMPLATE_NAME";
     public static final String PARM_COMP_MEASUREMENT_TEMPLATE_DESCRIPTION = "COMP_MEASUREMENT_TEMPLATE_DESCRIPTION";
     public static final String PARM_COMP_MEASUREMENT_TEMPLATE_CATEGORYNAME = "COMP_MEASUREMENT_TEMPLATE_CATEGORYNAME";
     public static final String PARM_COMP_MEASUREMENT_TEMPLATE_ZONES = "COMP_MEASUREMENT_TEMPLATE_ZONES";
     public static final String PARM_COMP_MEASUREMENT_TEMPLATE_VALUES = "COMP_MEASUREMENT_TEMPLATE_VALUES";
     public static final String PARM_FILE_FORMAT = "FILE_FORMAT";
     public static final String FORMAT_EXCEL = "FORMAT_EXCEL";
     public static final String FORMAT_ODS = "FORMAT_ODS";
     private java.util.Properties _params = null;
     private BPMObjectID _measurementTemplateOid = null;
     private BPMMeasurementTemplate _measurementTemplate = null;
     private BPMMeasurementTemplateCategory _measurementTemplateCategory = null;
     private java.util.List _measurementTemplateZones = new ArrayList();
     private java.util.List _measurementTemplateValue = new ArrayList();
     private BPMCompMeasurementTemplate _compMeasurementTemplate = null;
     /**
      * Stays 0 when PARM_FILE_FORMAT is missing, blank or unrecognized, and that 0 is passed to
      * the export command unchanged.
      */
     private int _fileFormat = 0;
     /**
      * Set to the number of zone tokens minus one, so "3,5,7" gives 2; value parsing runs only
      * when this is above 0.
      */
     private int _ordinalCount = 0;
     private static final java.lang.String MSGKEY_STATUS_STARTED = "subtask.status.started";
     
     private static final java.lang.String MSGKEY_STATUS_COMPLETED = "subtask.status.completed";
     
     private static final java.lang.String MSGKEY_STATUS_FAILED = "subtask.status.failed";
     
     private static final java.lang.String MSGKEY_EXCEPTION = "subtask.exception";
     
     private static final java.lang.String MSGKEY_PROPERTY_LIST = "subtask.property.list";
     
     private static final java.lang.String MSGKEY_PROPERTY_ERROR = "subtask.property.list";
     
     /**
      * Assigned in setup from the base class; it can be null, so each use checks it first.
      */
     private com.ibm.lwp.bpm.async.SubTaskReporting tasklog = null;
     
     private com.ibm.lwp.bpm.base.BPMObjectID taskOid = null;
     
     private void setup() {
         tasklog = this.getReportingUtil();
     }
     
     /**
      * super.process runs before setup so the base class is initialized before getReportingUtil is
      * called. Returns true only when processParams and issueCommand both complete.
      */
     public boolean process (java.util.Properties params) {
         super.process(params);
         setup();
         _params = params;
         int i = 0;
         // At trace level 111, logs every recognized parameter name next to its raw value.
         if (trcLog.isLogging(111)) {
             trcLog.entry(111, "process", new Object[] { PARM_MEASUREMENT_TEMPLATE_OID, params.getProperty(PARM_MEASUREMENT_TEMPLATE_OID), PARM_FILE_FORMAT, 
			 					params.getProperty(PARM_FILE_FORMAT), PARM_COMP_MEASUREMENT_TEMPLATE_ZONES, params.getProperty(PARM_COMP_MEASUREMENT_TEMPLATE_ZONES),
			 					PARM_COMP_MEASUREMENT_TEMPLATE_VALUES, params.getProperty(PARM_COMP_MEASUREMENT_TEMPLATE_VALUES), PARM_COMP_MEASUREMENT_TEMPLATE_CATEGORYNAME,
			 					params.getProperty(PARM_COMP_MEASUREMENT_TEMPLATE_CATEGORYNAME), PARM_COMP_MEASUREMENT_TEMPLATE_DESCRIPTION, 
								params.getProperty(PARM_COMP_MEASUREMENT_TEMPLATE_DESCRIPTION), PARM_COMP_MEASUREMENT_TEMPLATE_NAME,
			    				params.getProperty(PARM_COMP_MEASUREMENT_TEMPLATE_NAME)});
         
         }
         boolean result = false;
         try {
             processParams();
             issueCommand();
             result = true;
         }
         catch (Throwable t) {
             trcLog.text(100, "process", "Exception calling ExportMeasurementTemplateCommand", t);
         
         }
         return result;
     }
     
     /**
      * Parses a decimal string and rethrows any failure unchanged; for example "12a" or null
      * throws NumberFormatException.
      */
     private long toLong(String string) throws Throwable {
         long value = 0L;
         try {
             value = Long.valueOf(string).longValue();
         }
         catch (Throwable t) {
             throw t;
         }
         return value;
     }
     
     /**
      * Same as toLong but for int, so values outside the int range such as "3000000000" also
      * throw.
      */
     private int toInt(String string) throws Throwable {
         int value = 0;
         try {
             value = Integer.valueOf(string).intValue();
         }
         catch (Throwable t) {
             throw t;
         }
         return value;
     }
     
     private void processParams() throws Throwable {
         if (trcLog.isLogging(111)) {
             trcLog.entry(111, "processParams", new Object[] { _params });
         }
         String templateOid = _params.getProperty(PARM_MEASUREMENT_TEMPLATE_OID);
         String templateStatusZones = _params.getProperty(PARM_COMP_MEASUREMENT_TEMPLATE_ZONES);
         String templateValues = _params.getProperty(PARM_COMP_MEASUREMENT_TEMPLATE_VALUES);
         String categoryName = _params.getProperty(PARM_COMP_MEASUREMENT_TEMPLATE_CATEGORYNAME);
         String translateDescription = _params.getProperty(PARM_COMP_MEASUREMENT_TEMPLATE_DESCRIPTION);
         String translateName = _params.getProperty(PARM_COMP_MEASUREMENT_TEMPLATE_NAME);
         String fileFormat = _params.getProperty(PARM_FILE_FORMAT);
         // Blank or missing oid skips the lookup; a non-numeric oid throws NumberFormatException
         // out of processParams.
         if (isNotNullParm(PARM_MEASUREMENT_TEMPLATE_OID, templateOid)) {
             _measurementTemplateOid = 
			 BPMDBUtil.longToOid(BPMResourceType.MEASUREMENTTEMPLATE, 
			                                               Long.valueOf(templateOid).longValue());
             // May return null when no template matches, in which case the composite is later
             // built from the individual parameters.
             _compMeasurementTemplate = getCompMeasurementTemplate(_measurementTemplateOid);
             if (trcLog.isLogging(111)) {
                 trcLog.text(111, "processParams", new StringBuffer().append("measurementTemplateOid:")
                     .append(BPMUtils.getBPMObjectIdLong(_measurementTemplateOid)).toString());
                 trcLog.text(111, "processParams", new StringBuffer().append("compMeasurementTemplate:")
                     .append(_compMeasurementTemplate).toString());
             }
         }
         if (isNotNullParm(PARM_FILE_FORMAT, fileFormat)) {
             if (FORMAT_EXCEL.equals(fileFormat)) {
                 _fileFormat = ExportBPMMeasurementTemplateCommand.FILE_FORMAT_MS_EXCEL;
             }
             else if (FORMAT_ODS.equals(fileFormat)) {
                 _fileFormat = ExportBPMMeasurementTemplateCommand.FILE_FORMAT_ODS;
             }
             else if (tasklog != null) {
                 tasklog.reportTaskDetail("subtask.property.list", new Object[] { _params.getProperty(PARM_FILE_FORMAT) });
             }
         }
         // Zones are comma-separated integers, and each token's position becomes the zone with its
         // value as the color: "3,5,7" yields (zone 0, color 3), (1, 5), (2, 7). A non-integer
         // token throws NumberFormatException.
         if (isNotNullParm(PARM_COMP_MEASUREMENT_TEMPLATE_ZONES, templateStatusZones)) {
             java.util.StringTokenizer tokenizer = new StringTokenizer(templateStatusZones, ",");
             int ordinal = 0;
             int i = 0;
             BPMMeasurementTemplateStatus status = null;
             for (i = 0; tokenizer.hasMoreTokens(); i++) {
                 int zone = Integer.parseInt(tokenizer.nextToken());
                 status = createFakeTemplateStatus(ordinal++, zone);
                 _measurementTemplateZones.add(status);
             }
             // After the loop, i equals the token count, so three zones give _ordinalCount 2.
             _ordinalCount = i - 1;
         }
         if (isNotNullParm(PARM_COMP_MEASUREMENT_TEMPLATE_VALUES, templateValues)) {
             // Values are formulas separated by '!', grouped so that each ordinal gets the same
             // number of consecutive time units.
             java.util.StringTokenizer tokenizer = new StringTokenizer(templateValues, "!");
             if (_ordinalCount > 0) {
                 // Example: _ordinalCount 2 and 6 tokens gives 3 per ordinal; ordinal 0 takes
                 // tokens 1 to 3 as time units 0 to 2, and ordinal 1 takes tokens 4 to 6.
                 int numberOfTimeUnitsPerOrdinal = tokenizer.countTokens() / _ordinalCount;
                 int ordinal = 0;
                 BPMMeasurementTemplateValue value = null;
                 // Rejects counts that don't divide evenly, such as 7 tokens for 2 ordinals (3 * 2
                 // != 7) or 1 token for 2 ordinals (0 * 2 != 1). Passing this check also means the
                 // inner loop never reads past the last token.
                 if (numberOfTimeUnitsPerOrdinal * _ordinalCount != tokenizer.countTokens()) {
                     throw HandleCommandExceptions.handleException(BasicCommandMessages.INVALID_INPUT_PARAMETER_1, new Object[] 
                         { "number of status and value defintions are inconsistent - must have same number of values for each ordinal" });
                 }
                 String token = null;
                 while (tokenizer.hasMoreTokens()) {
                     int TimeUnit = 0;
                     // Each pass of the outer while consumes exactly numberOfTimeUnitsPerOrdinal
                     // tokens and then advances the ordinal.
                     for (TimeUnit = 0; TimeUnit < numberOfTimeUnitsPerOrdinal; TimeUnit++) {
                         token = tokenizer.nextToken();
                         value = createFakeTemplateValue(ordinal, TimeUnit, token);
                         _measurementTemplateValue.add(value);
                     }
                     ordinal++;
                 }
             }
         }
         if (isNotNullParm(PARM_COMP_MEASUREMENT_TEMPLATE_CATEGORYNAME, categoryName)) {
             // An existing category with this name is used when the query finds one; otherwise an
             // in-memory category carrying only the name is created.
             _measurementTemplateCategory = queryCategoryByName(categoryName);
             if (_measurementTemplateCategory == null) {
                 _measurementTemplateCategory = createFakeTemplateCategory(categoryName);
             }
         }
         // The template object is built only when a name is given; its category id stays null when
         // no category parameter was supplied.
         if (isNotNullParm(PARM_COMP_MEASUREMENT_TEMPLATE_NAME, translateName)) {
             BPMObjectID tCategoryOid = null;
             if (_measurementTemplateCategory != null) {
                 tCategoryOid = _measurementTemplateCategory.getMeasurementTemplateCategoryID();
             }
             _measurementTemplate = createFakeTemplate(translateName, translateDescription, tCategoryOid);
         }
         // Runs when no oid was given or the oid query returned null. It combines whatever parts
         // were parsed above, so _measurementTemplate or the category may be null here.
         if (_compMeasurementTemplate == null) {
             _compMeasurementTemplate = new BPMCompMeasurementTemplateImpl(_measurementTemplate, 
			     											_measurementTemplateValue, 
															_measurementTemplateZones, 
															_measurementTemplateCategory);
         }
         if (_compMeasurementTemplate == null) {
             throw HandleCommandExceptions.handleException(BasicCommandMessages.INVALID_INPUT_PARAMETER_1, new Object[] 
                 { "template oid or data produces null template object" });
         }
         if (trcLog.isLogging(111)) {
             trcLog.exit(111, "processParams");
         }
     }
     
     /**
      * The command is reset before its inputs are set, and execute is called last. The user and
      * output stream come from the base subtask, and any command failure propagates as
      * WBPMCommandException.
      */
     private boolean issueCommand() throws WBPMCommandException {
         boolean result = false;
         ExportBPMMeasurementTemplateCommand cmd = null;
         cmd = new ExportBPMMeasurementTemplateCommand();
         cmd.reset();
         cmd.setUser(this.getUser());
         cmd.setOutputStream(getOutputStream());
         cmd.setCompMeasurementTemplate(_compMeasurementTemplate);
         cmd.setFileFormat(_fileFormat);
         cmd.execute();
         result = true;
         return result;
     }
     
     /**
      * Looks up a single category by exact name and returns null when the query reports no result.
      */
     private BPMMeasurementTemplateCategory queryCategoryByName(String name) throws WBPMCommandException {
         QueryBPMMeasurementTemplateCategoryCommand cmd = new QueryBPMMeasurementTemplateCategoryCommand();
         cmd.reset();
         cmd.setMode(QueryBPMMeasurementTemplateCategoryCommand.FIND_MODE_NAME);
         cmd.setName(name);
         cmd.execute();
         BPMMeasurementTemplateCategory category = null;
         if (cmd.resultExist()) {
             category = cmd.getTemplateCategory();
         }
         return category;
     }
     
     /**
      * Queries by template oid and returns whatever getTemplate yields, without a resultExist
      * check.
      */
     private BPMCompMeasurementTemplate getCompMeasurementTemplate(com.ibm.lwp.bpm.base.BPMObjectID tOid) throws WBPMCommandException {
         BPMCompMeasurementTemplate result = null;
         com.ibm.lwp.bpm.cmd.QueryBPMMeasurementTemplateCommand cmd = null;
         cmd = new com.ibm.lwp.bpm.cmd.QueryBPMMeasurementTemplateCommand();
         cmd.reset();
         cmd.setMode(com.ibm.lwp.bpm.cmd.QueryBPMMeasurementTemplateCommand.FIND_MODE_TEMPLATE_OID);
         cmd.setTemplate_OID(tOid);
         cmd.execute();
         result = cmd.getTemplate();
         return result;
     }
     
     /**
      * Reports the parameter name and its offending value to the task log when one is available,
      * then always throws an invalid-input exception naming the parameter.
      */
     private void parmError(java.lang.String parm, java.lang.String offending) throws WBPMCommandException {
         if (tasklog != null) {
             tasklog.reportTaskDetail("subtask.property.list", new Object[] { parm, offending });
         }
         throw HandleCommandExceptions.handleException(BasicCommandMessages.INVALID_INPUT_PARAMETER_1, new Object[] { parm });
     }
     
     /**
      * Returns false for null, empty or whitespace-only values, so "  " counts as absent; the parm
      * argument is not consulted.
      */
     private boolean isNotNullParm(java.lang.String parm, java.lang.String value) throws WBPMCommandException {
         boolean result = true;
         if (value == null || value.trim().equals("")) {
             result = false;
         }
         return result;
     }
     
     /**
      * Creates the object through its resource home and only sets fields on it; the second
      * argument becomes the description.
      */
     private static BPMMeasurementTemplate createFakeTemplate(String name, String translateName, BPMObjectID categorOid) {
         
		 BPMMeasurementTemplate fake = ((BPMMeasurementTemplateHome) 
									ResourceHomeFactory.getResourceHome(bpmMeasurementTemplateHomeClass == null ? 
												                         (bpmMeasurementTemplateHomeClass = classForName("com.ibm.lwp.bpm.objects.BPMMeasurementTemplateHome")) : bpmMeasurementTemplateHomeClass, null)).create();
         fake.setName(name);
         fake.setDescription(translateName);
         fake.setCategory_OID(categorOid);
         return fake;
     }
     
     /**
      * Stores the ordinal, the time unit and the formula text exactly as tokenized, without
      * trimming or validation.
      */
     private static BPMMeasurementTemplateValue createFakeTemplateValue(int Ordinal, int TimeUnit, String formula) {
         
		 BPMMeasurementTemplateValue fake = ((BPMMeasurementTemplateValueHome) 
									ResourceHomeFactory.getResourceHome(bpmMeasurementTemplateValueHomeClass == null ? 
												                        (bpmMeasurementTemplateValueHomeClass = classForName("com.ibm.lwp.bpm.objects.BPMMeasurementTemplateValueHome")) : bpmMeasurementTemplateValueHomeClass , null)).create();
         fake.setORDINAL(Ordinal);
         fake.setTIMEUNIT(TimeUnit);
         fake.setFORMULA(formula);
         return fake;
     }
     
     /**
      * The first argument is stored as MT_ZONE and the second as MT_COLOR; processParams passes
      * the running position first and the parsed token second.
      */
     private static BPMMeasurementTemplateStatus createFakeTemplateStatus(int zone, int color) {
         
		 BPMMeasurementTemplateStatus fake = ((BPMMeasurementTemplateStatusHome) 
									ResourceHomeFactory.getResourceHome(bpmMeasurementTemplateStatusHomeClass == null ? 
											                             (bpmMeasurementTemplateStatusHomeClass = classForName("com.ibm.lwp.bpm.objects.BPMMeasurementTemplateStatusHome")) : bpmMeasurementTemplateStatusHomeClass, null)).create();
         fake.setMT_COLOR(color);
         fake.setMT_ZONE(zone);
         return fake;
     }
     
     /**
      * Sets only the name on a newly created category object; no id is assigned here.
      */
     private static BPMMeasurementTemplateCategory createFakeTemplateCategory(String name) {
         
		 BPMMeasurementTemplateCategory fake = ((BPMMeasurementTemplateCategoryHome)
											ResourceHomeFactory.getResourceHome(bpmMeasurementTemplateCategoryHomeClass == null ?
														                        (bpmMeasurementTemplateCategoryHomeClass = classForName("com.ibm.lwp.bpm.objects.BPMMeasurementTemplateCategoryHome")) : bpmMeasurementTemplateCategoryHomeClass, null)).create();
         fake.setName(name);
         return fake;
     }
     
	/**
	 * Turns the checked ClassNotFoundException into a NoClassDefFoundError with the original as
	 * its cause, so it can be used inside field initializers and expressions.
	 */
	static Class classForName(String x0) { 
		try {
			return Class.forName(x0);
		} 
		catch (java.lang.ClassNotFoundException x1) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(x1); 
		} 
	}

	/**
	 * Class caches filled lazily on first use by the ternary checks above; there is no
	 * synchronization, but a repeated Class.forName call resolves the same class.
	 */
	static Class templateExportSubtaskClass, bpmMeasurementTemplateHomeClass, bpmMeasurementTemplateValueHomeClass, bpmMeasurementTemplateStatusHomeClass, bpmMeasurementTemplateCategoryHomeClass;
	
 }
