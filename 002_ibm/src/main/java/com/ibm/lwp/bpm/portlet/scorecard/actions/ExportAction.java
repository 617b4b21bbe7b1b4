/*
 * Drives the portlet's export page as a Struts dispatch action. init prepares the export form for
 * the scorecard or objective held as current in the session StateBean. save validates the form and
 * turns it into a set of service properties from which a download service URL is built, and cancel
 * leaves the page. The StateBean is shared across these requests: init clears the stored export
 * URL, save stores a new URL plus an export-invoked flag, and both a successful save and cancel
 * drop the current objective. The form's initialized flag links the calls, so init reloads the
 * export options only after a successful save or a cancel, and the window stays in SOLO state
 * while the export page is shown.
 */
package com.ibm.lwp.bpm.portlet.scorecard.actions;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.base.util.BPMDBUtil;
import com.ibm.lwp.bpm.base.util.BPMUtils;
import com.ibm.lwp.bpm.base.util.BaseURLUtil;
import com.ibm.lwp.bpm.cmd.BasicCommandMessages;
import com.ibm.lwp.bpm.cmd.QueryBPMObjectiveCommand;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.lwp.bpm.portlet.scorecard.ScorecardConstants;
import com.ibm.lwp.bpm.portlet.scorecard.ScorecardMessages;
import com.ibm.lwp.bpm.portlet.scorecard.StateBean;
import com.ibm.lwp.bpm.portlet.scorecard.actionforms.ExportActionForm;
import com.ibm.lwp.bpm.portlet.scorecard.actions.validator.ExportValidator;
import com.ibm.lwp.bpm.portlet.scorecard.querycommandhelper.QueryExecutionHelper;
import com.ibm.lwp.bpm.portlet.scorecard.utils.ExecutionUtil;
import com.ibm.lwp.bpm.portlet.scorecard.utils.ImportExportUtil;
import com.ibm.lwp.bpm.portlet.scorecard.utils.ScorecardUtil;
import com.ibm.lwp.bpm.portlet.scorecard.utils.TimeUtil;
import com.ibm.lwp.wbse.security.user.UserHandler;
import com.ibm.portal.WpsException;
import com.ibm.portal.puma.User;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.struts.action.WpsDispatchAction;

import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Properties;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletWindow;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;

/**
 * Each public method takes the mapping, form and request and returns the forward named success or
 * failure. The form is always cast to ExportActionForm: in save and cancel another form type
 * throws ClassCastException to the caller, while init catches it and returns the failure forward.
 */
public class ExportAction extends WpsDispatchAction
{

   private static MessageResources resources = MessageResources.getMessageResources("nls.ObjectiveResources");
   private static MessageResources scorecardResources = MessageResources.getMessageResources("nls.ScorecardResources");

   private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-S28, \u00a9 Copyright Example Vendor Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

   /** Logger */
   private static Logger logger = LogManager.getLogManager().getLogger(ExportAction.class);

   //Initialize the export objectives page.
   public ActionForward init(ActionMapping mapping, ActionForm form, PortletRequest request)
   {
      if (logger.isLogging(111))
         logger.entry(111, "init", mapping, form);

      // Stays null unless a catch block below sets it, and it is written to the request under the
      // status message key either way.
      WpsException exception = null;
      // Any caught exception sets this to false, which selects the failure forward and clears the
      // current objective from the state.
      boolean exportable = true;

      try
      {
         StateBean state = StateBean.getState(request);
         state.setCaller(ScorecardConstants.EXPORT_INIT_ACTION);
         // Clears any download URL left by an earlier save; save stores the next URL under this
         // same key.
         state.setObject(ScorecardConstants.EXPORT_URL_PARM, ScorecardConstants.EMPTY_STRING);
         state.removeShowFilterPanel();

         ExecutionUtil.setCurrentExecutionObjectID(request);

         ExportActionForm exportForm = (ExportActionForm) form;

         // initialize the exportOptions selection only once....
         if (!exportForm.isInitialized())
         {
            // save marks the form initialized after a validation failure, so returning here keeps
            // the options the user had chosen instead of resetting them.
            exportForm.initExportOptions(request);
         }

         // Both flags are cleared first, so with no current objective, or with a resource type
         // matched by neither branch, the form ends up as neither scorecard nor objective.
         exportForm.setScorecard(false);
         exportForm.setObjective(false);

         // determine if objective or scorecard.  If objective, is it status or achievement or quantitative.
         if (state != null)
         {
            BPMObjectID currentObjective = state.getCurrentObjective();
            if (currentObjective != null)
            {
               if (currentObjective.getResourceType().equals(BPMResourceType.SCORECARD))
               {
                  exportForm.setScorecard(true);
               }
               else if (currentObjective.getResourceType().equals(BPMResourceType.OBJECTIVE)
                  || currentObjective.getResourceType().equals(BPMResourceType.OBJECTIVEINITIATIVE))
               {
                  exportForm.setObjective(true);

                  // get the objectives
                  BPMObjective obj = QueryExecutionHelper.findExecutionByExecutionOID(request, currentObjective);
                  if (logger.isLogging(111))
                     logger.text(111, "init", "objective value:" + obj.getValue_Type());

                  // if this is an objective and value type is status, don't allow export of target or value
                  if (obj.getValue_Type() == BPMObjective.VALUE_TYPE_STATUS)
                  {
                     exportForm.setExportTargetsPermission(false);
                     exportForm.setExportPropertyTargets(false);

                     if (logger.isLogging(111))
                        logger.text(111, "init", "objective type is status");
                  }
                  else
                  {
                     // export target and actual value is allow
                     exportForm.setExportTargetsPermission(true);
                     exportForm.setExportPropertyTargets(true);
                  }
               }
            }
         }

         //set date range to be beginning of year and end of year 
         exportForm.setExportFromDate(TimeUtil.getBeginningOfYear(request.getLocale()));
         // The default date range is the year bounds from TimeUtil for the request locale; save
         // only applies a range when the specify-date checkbox stays selected.
         exportForm.setExportToDate(TimeUtil.getEndOfYear(request.getLocale()));

         // The export page fills the portal window alone; save on success and cancel put it back
         // to NORMAL.
         request.getWindow().setWindowState(PortletWindow.State.SOLO);
      }
      catch (WBPMCommandException e)
      {
         // A permission failure maps to the no-permission message without logging or a cause,
         // while any other command failure is logged and wrapped as the general error with its
         // cause attached.
         if (e.getMessageCode() == BasicCommandMessages.PERMISSION_NOT_SUFFICIENT_2)
         {
            exception = new WpsException(ScorecardMessages.WBPM_NO_PERMISSION_0);
         }
         else
         {
            logger.text(100, "init", "WBPMCommandException", e);
            exception = new WpsException(ScorecardMessages.WBPM_ERROR_0);
            exception.initCause(e);
         }
         exportable = false;
      }
      catch (Exception e)
      {
         logger.text(100, "init", "Exception", e);
         exception = new WpsException(ScorecardMessages.WBPM_ERROR_0);
         exception.initCause(e);
         exportable = false;
      }

      request.setAttribute(ScorecardConstants.STATUS_MESSAGE, exception);
      if (logger.isLogging(111))
         logger.exit(111, "init");

      if (exportable)
      {
         return mapping.findForward("success");
      }
      else
      {
         (StateBean.getState(request)).removeCurrentObjective();
         // The current objective is removed before the failure forward so a failed init does not
         // leave it selected in the session.
         return mapping.findForward("failure");
      }

   }

   //  Save/process the export objectives.
   public ActionForward save(ActionMapping mapping, ActionForm form, PortletRequest request) throws Exception
   {
      if (logger.isLogging(111))
         logger.entry(111, "save");

      // remove the highlighted object from request scope
      ScorecardUtil.removeHighlightedObject(request, true);

      // setup validation
      ExportValidator validator = new ExportValidator((ExportActionForm) form, request);
      ExportActionForm exportForm = (ExportActionForm) form;

      StateBean state = StateBean.getState(request);
      state.removeShowFilterPanel();

      ActionErrors errors = null;
      ActionForward forward = null;
      String url = null;
      // Starts as failure and is only replaced when validation passes; the validation-error branch
      // below leaves it unchanged.
      forward = mapping.findForward("failure");

      // if user decided not to select/export property targets, rest the checkbox.
      ImportExportUtil.resetExportPropertyTargetsCheckBox(exportForm);

      // if user decided not to select/export property actual values, rest the checkbox.
      ImportExportUtil.resetExportPropertyActualValuesCheckBox(exportForm);

      // If the checkbox to specify date range is unselected.
      ImportExportUtil.resetSelectDateCheckBox(exportForm);

      // validate export from and export to date
      validator.validate();
      // Runs after the three checkbox resets so the checks see the form in its final state; only
      // an empty error list leads into the export branch.
      errors = validator.getErrors();

      if (logger.isLogging(111))
         logger.text(111, "save", "after validation");

      if (errors.size() == 0)
      {
         try
         {
            // Success is set before the URL is built; an exception below returns the failure
            // forward directly instead.
            forward = mapping.findForward("success");
            String url_object_id = exportForm.getUrl_object_id();

            // The object id string carried in the form is parsed back into a BPMObjectID and
            // reduced to the id string that the subtask receives as SCORECARD_OID or
            // OBJECTIVE_OID.
            BPMObjectID objectID = BPMDBUtil.getObjectIDFromString(url_object_id);
            String id = BPMUtils.getBPMObjectIdLong(objectID);
            int clientTimezoneOffset = state.getClientTimezoneOffset();
            long exportFromDateInLong = 0L;
            long exportToDateInLong = 0L;
            long parmValueAndTargetStartTime = 0L;
            // Without a specified date the value-and-target window runs from 0 to Long.MAX_VALUE,
            // covering every timestamp, so no value or target is excluded by date.
            long parmValueAndTargetEndTime = Long.MAX_VALUE;
            long parmObjectiveStartTime = 0L;
            long parmObjectiveEndTime = Long.MAX_VALUE;
            GregorianCalendar endDate = null;

            // if the checkbox to specify date is selected, use the specified date range.
            if (logger.isLogging(111))
               logger.text(111, "save", "before isSpecifyDate");

            if (exportForm.isExportSpecifyDate())
            {

               // Both dates are parsed with the client timezone offset held in the state; the to
               // date goes through a calendar so setToEndOfDay can adjust it before its
               // milliseconds become the upper bound.
               exportFromDateInLong = ImportExportUtil.getDateTime(request, ((ExportActionForm) form).getExportFromDate(), clientTimezoneOffset).getTime();
               Date endDate2 = ImportExportUtil.getDateTime(request, ((ExportActionForm) form).getExportToDate(), clientTimezoneOffset);

               endDate = new GregorianCalendar();
               endDate.setTime(endDate2);
               exportToDateInLong = com.ibm.lwp.bpm.base.util.TimeUtil.setToEndOfDay(endDate).getTime().getTime();

               if (logger.isLogging(111))
               {
                  logger.text(111, "save", "start date:" + exportFromDateInLong);
                  logger.text(111, "save", "end date:" + exportToDateInLong);
               }

               parmValueAndTargetStartTime = exportFromDateInLong;
               parmValueAndTargetEndTime = exportToDateInLong;

            }

            // These ints pick strings through the helpers below; for example a format equal to
            // FILE_FORMAT_ODS gives file_download_ods, FORMAT_ODS and the default ODS file name,
            // and mode 3 gives EXPORT_OBJECTIVES_TARGETS_AND_VALUES.
            int mode = exportForm.getMode();
            int format = exportForm.getFormat();

            // determine parmObjectiveStartTime, parmObjectiveEndTime and category
            long startDate = ((Date) StateBean.getState(request).getTimePeriodEndDate()).getTime();
            long endDate2 = ((Date) StateBean.getState(request).getTimePeriodEndDate()).getTime();
            // The selected category oid string is only sent for scorecard exports.
            String category = StateBean.getState(request).getSelectedCategoryOidString();

            parmObjectiveStartTime = startDate;
            parmObjectiveEndTime = endDate2;

            if (logger.isLogging(111))
            {
               logger.text(111, "save", "mode:" + mode);
               logger.text(111, "save", "format:" + format);
               logger.text(111, "save", "startDate:" + startDate);
               logger.text(111, "save", "endDate:" + endDate2);
               logger.text(111, "save", "category:" + category);
            }

            // Keys starting with key.services are read by BaseURLUtil.getServiceURL together with
            // the subtask keys; every value is a string, so times go out as decimal text, for
            // example 0 and 9223372036854775807 when no date range is chosen.
            Properties properties = new Properties();

            // set Download paremeter
            String fileName = getDefaultFileName(format);
            properties.setProperty("key.services.filename", fileName);

            // set service parameters
            String className = ScorecardConstants.EMPTY_STRING;

            // The scorecard flag set in init picks the subtask. A scorecard also sends the
            // objective time window and category, while anything else, including an object init
            // matched as neither type, is exported as an objective with only its oid.
            if (exportForm.isScorecard())
            {
               if (logger.isLogging(111))
                  logger.text(111, "save", "scorecard");

               // set service parameters for scorecard export
               className = "com.ibm.lwp.bpm.services.clientExport.ScorecardExportSubtask";
               properties.setProperty("key.services.classname", className);
               properties.setProperty("SCORECARD_OID", id);
               properties.setProperty("OBJECTIVE_START_TIME", String.valueOf(parmObjectiveStartTime));
               properties.setProperty("OBJECTIVE_END_TIME", String.valueOf(parmObjectiveEndTime));
               properties.setProperty("CATEGORY", category);
            }
            else
            {
               if (logger.isLogging(111))
                  logger.text(111, "save", "objective");

               // set service parameters for objective export
               className = "com.ibm.lwp.bpm.services.clientExport.ObjectiveExportSubtask";

               properties.setProperty("key.services.classname", className);
               properties.setProperty("OBJECTIVE_OID", id);

            }

            // Format, mode, the value-and-target window and the timezone offset are sent for both
            // kinds of export.
            String fileDownloadFormat = getFileType(format);
            properties.setProperty("key.services.filetype", fileDownloadFormat);
            properties.setProperty("FILE_FORMAT", getFormatParmValue(format));
            properties.setProperty("MODE", getModeParmValue(mode));

            properties.setProperty("VALUE_AND_TARGET_START_TIME", String.valueOf(parmValueAndTargetStartTime));
            properties.setProperty("PARM_VALUE_AND_TARGET_END_TIME", String.valueOf(parmValueAndTargetEndTime));

            // Add time zone offset
            properties.setProperty("TIME_ZONE_OFFSET", Integer.toString(clientTimezoneOffset));

            // The URL is not opened here; it is kept in the session state with the YES
            // export-invoked flag, and init clears it again on the next visit.
            url = BaseURLUtil.getServiceURL(request, properties);
            state.setObject(ScorecardConstants.EXPORT_URL_PARM, url);
            state.setObject(ScorecardConstants.EXPORT_INVOKED, ScorecardConstants.YES_STRING);
         }
         // catch any exceptions
         catch (Exception e)
         {
            // Any failure while building the URL is reported with the export-failed message and no
            // cause attached. Only the cause of the caught exception is logged, and returning here
            // skips setting the user on the thread and the exit log entry.
            WpsException exception = new WpsException(ScorecardMessages.WBPM_SCORECARD_EXPORT_COMMAND_FAILED_0);

            if (logger.isLogging(111))
               logger.text(111, "save", "exception message" + e.getCause());

            request.setAttribute(ScorecardConstants.STATUS_MESSAGE, exception);
            request.getWindow().setWindowState(PortletWindow.State.SOLO);
            return mapping.findForward("failure");
         }
      }

      // Set the user on the thread.
      UserHandler.setUser(request);

      // if there are errors, go to failure path
      if (errors.size() > 0)
      {
         // on error, keep the window in solo state.
         request.getWindow().setWindowState(PortletWindow.State.SOLO);
         // The forward stays failure, and the form is marked initialized so the next init keeps
         // the options the user entered.
         saveErrors(request, errors);
         exportForm.setInitialized(true);
      }
      // send user to scorecard page.
      else
      {
         // After a successful export the current objective is dropped and the initialized flag is
         // reset, so the next visit to the export page rebuilds its options in init.
         forward = mapping.findForward("success");

         // back to the scorecard page
         state.removeCurrentObjective();

         // initialize that export options have to be initialized the next time it transitions to export page
         exportForm.setInitialized(false);

         // Leaving the export page returns the window from SOLO to its normal size.
         request.getWindow().setWindowState(PortletWindow.State.NORMAL);

      }

      if (logger.isLogging(111))
         logger.exit(111, "save");

      return forward;
   }

   // Cancel the export objective page.
   public ActionForward cancel(ActionMapping mapping, ActionForm form, PortletRequest request) throws Exception
   {
      if (logger.isLogging(111))
         logger.entry(111, "cancel", mapping, form);

      // remove the highlighted object from request scope
      ScorecardUtil.removeHighlightedObject(request, true);

      // Behaves like the success path of save without exporting: options are reloaded on the next
      // init, the current objective and filter panel are cleared, the window goes back to NORMAL,
      // and the success forward is always returned.
      ExportActionForm exportForm = (ExportActionForm) form;

      // initialize that export options have to be initialized the next time it transitions to export page
      exportForm.setInitialized(false);

      StateBean state = StateBean.getState(request);
      state.removeCurrentObjective();
      state.removeShowFilterPanel();

      request.getWindow().setWindowState(PortletWindow.State.NORMAL);

      if (logger.isLogging(111))
         logger.exit(111, "cancel");

      return mapping.findForward("success");

   }

   /**
    * Return the objective oid with the given name
    * Return null if objective does not exist.
    */
   private BPMObjectID getObjectiveByName(User user, BPMObjectID scorecardOid, String objectiveName)
   {
      if (logger.isLogging(111))
         logger.entry(111, "getObjectiveByName", "User: " + user + " scorecardOid: " + scorecardOid + " objectiveName: " + objectiveName);

      // initialize
      BPMObjectID oid = null;

      // setup to query objective and get its oid
      QueryBPMObjectiveCommand cmd = new QueryBPMObjectiveCommand();
      // Matches objectives under the scorecard whose name is like the given one. Only the first
      // result is taken, so several matches resolve to whichever the command lists first.
      cmd.setMode(QueryBPMObjectiveCommand.FIND_MODE_SCORECARDOID_AND_LIKE_NAME);
      cmd.setScorecard_OID(scorecardOid);
      cmd.setName(objectiveName);
      cmd.setUser(user);

      if (cmd.isReadyToCallExecute())
      {
         try
         {
            // A command failure only prints its stack trace, so the method returns null here too,
            // just as when nothing matches or the command is not ready.
            cmd.execute();
            if (cmd.resultExist())
            {
               BPMObjective bpmObjective = (BPMObjective) (cmd.getObjectives().get(0));
               if (bpmObjective != null)
                  oid = bpmObjective.getObjectID();
            }
         }
         catch (WBPMCommandException wbpme)
         {
            wbpme.printStackTrace();
         }

      }

      else
      // not ready
      {
         // When parameters are missing or invalid the command is not run; they are logged at level
         // 112 and null is returned.
         if (logger.isLogging(112))
         {
            logger.text(112, "getObjectiveByName", "NOT READY TO EXECUTE");
            logger.text(112, "getObjectiveByName", "Missing Parameters: " + cmd.getMissingParameters());
            logger.text(112, "getObjectiveByName", "Invalid Parameters: " + cmd.getInvalidParameters());
         }
      }

      if (logger.isLogging(111))
         logger.exit(111, "getObjectiveByName", "oid: " + oid);

      return oid;
   }

   /**
    * Resolves an id to an objective id: a scorecard id becomes the named objective inside it via
    * getObjectiveByName, an objective or objective-initiative id is returned unchanged, and any
    * other resource type gives null. A null oid throws NullPointerException.
    */
   private BPMObjectID getObjectiveOidToUse(User user, BPMObjectID oid, String objectiveName)
   {
      if (logger.isLogging(111))
         logger.entry(111, "getObjectiveOidToUse", "User: " + user + " oid: " + oid + " objectiveName: " + objectiveName);

      BPMObjectID useThisOid = null;

      // if scorecard, then get the objective's oid
      if (oid.getResourceType().equals(BPMResourceType.SCORECARD))
      {
         useThisOid = getObjectiveByName(user, oid, objectiveName);
      }
      // if objective, then the oid will be used
      else if (oid.getResourceType().equals(BPMResourceType.OBJECTIVE) || oid.getResourceType().equals(BPMResourceType.OBJECTIVEINITIATIVE))
      {
         useThisOid = oid;
      }

      if (logger.isLogging(111))
         logger.exit(111, "getObjectiveOidToUse", "useThisOid: " + useThisOid);

      return useThisOid;
   }

   /**
    * Maps the form's format to the download file type for the service URL; any value other than
    * the Excel or ODS constants, including an unknown one, falls back to the XML type.
    */
   private String getFileType(int format)
   {
      if (logger.isLogging(111))
         logger.entry(111, "getFileType", "formatValue: " + format);

      String fileType = ScorecardConstants.EMPTY_STRING;

      if (format == ScorecardConstants.FILE_FORMAT_EXCEL)
      {
         fileType = "file_download_xsl";
      }
      else if (format == ScorecardConstants.FILE_FORMAT_ODS)
      {
         fileType = "file_download_ods";
      }
      else
      {
         fileType = "file_download_xml";
      }

      if (logger.isLogging(111))
         logger.exit(111, "getFileType");

      return fileType;

   }

   /**
    * Makes the same three-way choice as getFileType but yields the FILE_FORMAT value for the
    * subtask; for example FILE_FORMAT_EXCEL gives FORMAT_EXCEL, and anything unmatched gives
    * FORMAT_XML.
    */
   private String getFormatParmValue(int format)
   {
      if (logger.isLogging(111))
         logger.entry(111, "getFormatParmValue", "formatValue: " + format);

      String formatValue = ScorecardConstants.EMPTY_STRING;

      if (format == ScorecardConstants.FILE_FORMAT_EXCEL)
      {
         formatValue = "FORMAT_EXCEL";
      }
      else if (format == ScorecardConstants.FILE_FORMAT_ODS)
      {
         formatValue = "FORMAT_ODS";
      }
      else
      {
         formatValue = "FORMAT_XML";
      }

      if (logger.isLogging(111))
         logger.exit(111, "getFormatParmValue");

      return formatValue;

   }

   /**
    * Unlike the format helpers, mode has no fallback. Values 0 to 3 map to the four export modes,
    * for example 1 gives EXPORT_OBJECTIVES_TARGETS, and any other value leaves the EMPTY_STRING
    * constant as the MODE property.
    */
   private String getModeParmValue(int parmValue)
   {
      String modeParmValue = ScorecardConstants.EMPTY_STRING;

      if (parmValue == 0)
      {
         modeParmValue = "EXPORT_OBJECTIVES";
      }
      else if (parmValue == 1)
      {
         modeParmValue = "EXPORT_OBJECTIVES_TARGETS";
      }
      else if (parmValue == 2)
      {
         modeParmValue = "EXPORT_OBJECTIVES_VALUES";
      }
      else if (parmValue == 3)
      {
         modeParmValue = "EXPORT_OBJECTIVES_TARGETS_AND_VALUES";
      }

      return modeParmValue;
   }

   /**
    * Picks the download file name with the same branches and XML fallback as getFileType and
    * getFormatParmValue, so for any format the three results belong to one file kind.
    */
   private String getDefaultFileName(int format)
   {
      if (logger.isLogging(111))
         logger.entry(111, "getDefaultFileNamee", "formatValue: " + format);

      String defaultFileName = ScorecardConstants.EMPTY_STRING;

      if (format == ScorecardConstants.FILE_FORMAT_EXCEL)
      {
         defaultFileName = ScorecardConstants.DEFAULT_FILENAME_EXCEL;
      }
      else if (format == ScorecardConstants.FILE_FORMAT_ODS)
      {
         defaultFileName = ScorecardConstants.DEFAULT_FILENAME_ODS;
      }
      else
      {
         defaultFileName = ScorecardConstants.DEFAULT_FILENAME_XML;
      }

      if (logger.isLogging(111))
         logger.exit(111, "getFormatParmValue");

      return defaultFileName;

   }

}
