/*
 * Handles the portlet actions of a scorecard target-schedule editor: opening it, saving it,
 * cancelling, applying a stored target template, and exporting the schedule as a template. The
 * schedule travels as a serialized string in the action form's target field. Methods deserialize
 * it into a TargetScheduleObject, compare it with the copy held in ExecutionContext, and write it
 * back to ExecutionContext user data for redisplay. save runs the target update, the start-time
 * update and alert generation inside one datastore transaction. process works on instance state
 * filled through the setters and turns differences in milestone lines and zones into delete and
 * create calls, in a fixed order of steps.
 */
package com.ibm.lwp.bpm.portlet.scorecard.execution;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.services.datastore.BPMDataStore;
import com.ibm.lwp.bpm.base.services.datastore.BPMTransaction;
import com.ibm.lwp.bpm.base.util.AlertUtils;
import com.ibm.lwp.bpm.base.util.BaseURLUtil;
import com.ibm.lwp.bpm.base.util.ComputeTargetUtils;
import com.ibm.lwp.bpm.base.util.WpsIDUtil;
import com.ibm.lwp.bpm.cmd.BasicCommandMessages;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.cmd.comp.objects.BPMCompLinkage;
import com.ibm.lwp.bpm.cmd.comp.objects.BPMCompMeasurementTemplate;
import com.ibm.lwp.bpm.objects.BPMMeasurement;
import com.ibm.lwp.bpm.objects.BPMMeasurementTemplateValue;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.lwp.bpm.portlet.scorecard.ScorecardConstants;
import com.ibm.lwp.bpm.portlet.scorecard.ScorecardMessages;
import com.ibm.lwp.bpm.portlet.scorecard.ScorecardTable;
import com.ibm.lwp.bpm.portlet.scorecard.StateBean;
import com.ibm.lwp.bpm.portlet.scorecard.execution.actionform.ExecutionActionForm;
import com.ibm.lwp.bpm.portlet.scorecard.execution.tableobject.BPMObjectTargetTemplate;
import com.ibm.lwp.bpm.portlet.scorecard.execution.validator.TargetTemplateValidator;
import com.ibm.lwp.bpm.portlet.scorecard.querycommandhelper.QueryExecutionTargetHelper;
import com.ibm.lwp.bpm.portlet.scorecard.querycommandhelper.QueryLinkageHelper;
import com.ibm.lwp.bpm.portlet.scorecard.querycommandhelper.QueryMeasurementTemplateHelper;
import com.ibm.lwp.bpm.portlet.scorecard.utils.ExecutionActionFormUtil;
import com.ibm.lwp.bpm.portlet.scorecard.utils.ExecutionUtil;
import com.ibm.lwp.bpm.portlet.scorecard.utils.ExportUtil;
import com.ibm.lwp.bpm.portlet.scorecard.utils.TableModel;
import com.ibm.lwp.bpm.portlet.scorecard.utils.TargetTemplateUtil;
import com.ibm.lwp.bpm.portlet.scorecard.utils.TargetUtil;
import com.ibm.lwp.bpm.ui.tablemodel.BaseTableModel;
import com.ibm.lwp.common.graphreport.beans.Line;
import com.ibm.lwp.common.graphreport.beans.Point;
import com.ibm.lwp.common.graphreport.beans.Zone;
import com.ibm.lwp.wbse.security.user.UserHandler;
import com.ibm.portal.WpsException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletWindow;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;

public class TargetScheduleProcessor
{
   private static final String COPYRIGHT =
      "Licensed Materials - Property of Example Corp, "
         + "5724-S28, "
         + "\u00a9 Copyright Example Corp. "
         + "2004 - 2007 - "
         + "All Rights reserved. "
         + "US Government Users Restricted Rights - "
         + "Use, "
         + "duplication "
         + "or disclosure restricted by GSA ADP "
         + "Schedule Contract with Example Corp.";

   /**
    * Every trace call in this class is guarded by isLogging(111) and logs at that same level, so
    * building the message strings costs nothing when tracing is off.
    */
   private static Logger logger =
      LogManager.getLogManager().getLogger(
         TargetScheduleProcessor.class);

   /**
    * Default constructor
    */
   public TargetScheduleProcessor()
   {
      super();
   }

   /**
    * Opens the editor. It resets the execution context, stores the display and contrast choices in
    * the portlet session, loads the current execution, and prepares the form and target schedule.
    * It then switches the window to solo mode and chooses update or view mode from the edit
    * permission.
    */
   public void init(ActionForm form, PortletRequest request) throws Exception
   {
      if (logger.isLogging(111))
         logger.entry(111, "init");

      // Clears the context before anything below repopulates it, so nothing left from an earlier
      // edit is mixed into the new one.
      ExecutionContext.getContext(request).clear();

      //set display mode
      String displayMode =
         request.getParameter("displayMode");
      // An absent parameter leaves the session flag as it was. "flash" removes the text-only flag,
      // and any other value sets it to "Yes".
      if (displayMode != null)
      {
         if (displayMode.equals("flash"))
         {
            request.getSession().removeAttribute(
               "targetScheduleUseTextOnly");
         }
         else
         {
            request.getSession().setAttribute(
               "targetScheduleUseTextOnly",
               "Yes");
         }
      }

      //set display contrast mode
      String contrastMode =
         request.getParameter("contrastMode");
      // Works like the display mode: "normal" removes the high-contrast flag, any other value sets
      // it, and an absent parameter changes nothing.
      if (contrastMode != null)
      {
         if (contrastMode.equals("normal"))
         {
            request.getSession().removeAttribute(
               "targetScheduleAndGraphUseHighContrast");
         }
         else
         {
            request.getSession().setAttribute(
               "targetScheduleAndGraphUseHighContrast",
               "Yes");
         }
      }

      StateBean.getState(request).setTargetObject(
         request.getParameter(ScorecardConstants.TARGET_OBJECT));

      // These two calls must come before the form setup below, which reads getCurrentExecution
      // from the context.
      ExecutionUtil.setCurrentExecutionObjectID(request);
      ExecutionUtil.setCurrentExecution(request);

      ExecutionActionForm executionActionForm = (ExecutionActionForm) form;

      executionActionForm.initAllOptions(request);

      ExecutionActionFormUtil.setBasicSettings(
         executionActionForm,
         ExecutionContext.getContext(request)
            .getCurrentExecution(),
         request);

      // The cast needs the current execution to be a BPMObjective; any other type throws
      // ClassCastException here.
      TargetUtil.initTargetScheduleObject(
         "targetSchedule",
         (BPMObjective) ExecutionContext.getContext(request)
            .getCurrentExecution(),
         request);

      TargetUtil.setUp((ExecutionActionForm) form, request);

      StateBean.getState(request).setCaller(
         ExecutionConstant.SHOW_TARGET_SCHEDULE_ACTION);

      //set portlet window to solo mode
      request.getWindow().setWindowState(PortletWindow.State.SOLO);
      // The action name chosen here decides whether the editor opens editable ("execution.update")
      // or read-only ("execution.view").
      if (ExecutionUtil.canEditExecution(request))
         ExecutionContext.getContext(request).setExecutionAction(
            "execution.update");
      else
         ExecutionContext.getContext(request).setExecutionAction(
            "execution.view");

      if (logger.isLogging(111))
         logger.exit(111, "init");
   }

   /**
    * Decides whether the schedule changed and, if so, writes the targets in one transaction. A
    * changed milestone type always forces an update. Otherwise the form's schedule is compared
    * with the loaded one, and only when data was loaded. Failures inside the transaction are
    * caught and turned into a status-message request attribute, not rethrown. The current
    * objective and the context are cleared at the end, whether or not anything was written.
    */
   public void save(ActionForm form, PortletRequest request) throws Exception
   {
      if (logger.isLogging(111))
         logger.entry(111, "save");

      StateBean bean = StateBean.getState(request);
      ExecutionActionForm actionForm = (ExecutionActionForm) form;

      TargetScheduleObject currentTargetSchedule =
         ExecutionContext
            .getContext(request)
            .getTargetScheduleObject();

      // With no schedule in the context, nothing is compared or written, but the cleanup at the
      // end still runs.
      if (currentTargetSchedule != null)
      {
         // The milestone from the form is stored first so that isMilestoneTypeChanged below
         // compares it with the loaded type.
         currentTargetSchedule.setNewMilestoneType(
            TargetUtil.getMilestoneTypeString(
               new Integer(actionForm.getMilestone())));

         if (logger.isLogging(111))
            logger.text(
               111,
               "save",
               "Is milestone type changed: "
                  + currentTargetSchedule.isMilestoneTypeChanged());

         if (logger.isLogging(111))
            logger.text(
               111,
               "save",
               "Is data loaded: " + currentTargetSchedule.isDataLoaded());

         //get current and new target schedule
         boolean doUpdate = false;
         TargetScheduleObject currentTargetScheduleObject = null;
         TargetScheduleObject newTargetScheduleObject = null;

         // A milestone type change rewrites the targets without comparing lines. When neither
         // branch applies, doUpdate stays false and nothing is saved.
         if (currentTargetSchedule.isMilestoneTypeChanged())
         {
            doUpdate = true;
         }
         else if (currentTargetSchedule.isDataLoaded())
         {
            currentTargetScheduleObject = currentTargetSchedule;

            newTargetScheduleObject = new TargetScheduleObject();
            // The flag and the timezone offset are set before deserialize is called, matching how
            // every other parse of the form's target string in this class is prepared.
            newTargetScheduleObject.setFromFlashMovie(true);
            newTargetScheduleObject.setClientTimeZoneOffset(
               StateBean.getState(request).getClientTimezoneOffset());
            newTargetScheduleObject.deserialize(
               ((ExecutionActionForm) form).getTarget());

            doUpdate =
               TargetUtil.isTargetScheduleChanged(
                  currentTargetScheduleObject,
                  newTargetScheduleObject);
         }

         if (logger.isLogging(111))
            logger.text(
               111,
               "save",
               "Do update TargetSchedule: " + doUpdate);

         if (doUpdate)
         {
            // The transaction is obtained outside the lock. The synchronized block only stops two
            // saves from overlapping on this same processor instance.
            BPMTransaction tx = BPMDataStore.getTransaction();
            synchronized (this)
            {
               try
               {
                  tx.begin();

                  // A false result means the targets were not written. The transaction is rolled
                  // back, a failure message is attached to the request, and the editor drops back
                  // to view mode in a normal window.
                  boolean succeed =
                     TargetUtil.updateTargets(
                        (ExecutionActionForm) form,
                        request);

                  if (succeed)
                  {
                     // The start-time update and the alerts run before commit so they belong to
                     // the same transaction as the targets. The table refresh runs only after
                     // commit.
                     this.updateExecutionStartTime(
                        (ExecutionActionForm) form,
                        request);

                     generateAlert((ExecutionActionForm) form, request);

                     tx.commit();

                     ScorecardTable._refreshExecution(
                        request,
                        StateBean.getState(request).getTargetObject(),
                        StateBean.getState(request).getCurrentObjective());
                  }
                  else
                  {
                     tx.rollback();

                     WpsException exception =
                        new WpsException(
                           ScorecardMessages.WBPM_SCORECARD_UPDATE_TARGET_FAIL_0);

                     request.setAttribute(
                        ScorecardConstants.STATUS_MESSAGE,
                        exception);

                     ExecutionContext.getContext(request).setExecutionAction(
                        "execution.view");
                     request.getWindow().setWindowState(PortletWindow.State.NORMAL);
                  }
               }
               catch (Exception ex)
               {
                  // Any exception rolls the whole transaction back. A permission-code
                  // WBPMCommandException becomes the no-permission message; everything else
                  // becomes the generic error with the original exception as its cause.
                  tx.rollback();
                  ex.printStackTrace();

                  WpsException exception = null;

                  boolean isNoPermissionException = false;
                  if (ex instanceof WBPMCommandException)
                  {
                     if (((WBPMCommandException) ex).getMessageCode()
                        == BasicCommandMessages.PERMISSION_NOT_SUFFICIENT_2)
                        isNoPermissionException = true;
                  }

                  if (isNoPermissionException)
                  {
                     exception =
                        new WpsException(
                           ScorecardMessages.WBPM_NO_PERMISSION_0);
                  }
                  else
                  {
                     exception =
                        new WpsException(ScorecardMessages.WBPM_ERROR_0);
                     exception.initCause(ex);
                  }

                  request.setAttribute(
                     ScorecardConstants.STATUS_MESSAGE,
                     exception);

                  ExecutionContext.getContext(request).setExecutionAction(
                     "execution.view");
                  request.getWindow().setWindowState(PortletWindow.State.NORMAL);
               }
            }
         }
      }
      // Runs after both the update and the no-change paths, because the catch above does not
      // rethrow.
      bean.removeCurrentObjective();

      ExecutionContext.getContext(request).clear();

      if (logger.isLogging(111))
         logger.exit(111, "save");
   }

   /**
    * Leaves the editor without saving by restoring the normal window and dropping the current
    * objective and execution context.
    */
   public void cancel(PortletRequest request) throws Exception
   {
      request.getWindow().setWindowState(PortletWindow.State.NORMAL);

      StateBean bean = StateBean.getState(request);
      bean.removeCurrentObjective();

      ExecutionContext.getContext(request).clear();
   }

   /**
    * Opens the template picker. It first parks the form's serialized schedule in the context user
    * data so the chart can be redisplayed. It then resets the category filter to "all" with an
    * empty category list, and builds the template table while the reload flag is set.
    */
   public void selectTargetTemplateInit(
      ActionForm form,
      PortletRequest request)
      throws Exception
   {
      if (logger.isLogging(111))
         logger.entry(111, "selectTargetTemplateInit");

      ExecutionActionForm actionForm = (ExecutionActionForm) form;

      //save current target schedule
      ExecutionContext.getContext(request).setUserData(
         actionForm.getTarget());

      //set table drop down list category
      //by default, display all categories
      ExecutionContext.getContext(request).setCurrentTargetTemplateCategory(
         "all");
      ExecutionContext
         .getContext(request)
         .setTargetTemplateCategories(new ArrayList());
      // The reload flag is true only while the table and form are set up below, and is reset to
      // false afterward. Later category changes in selectTargetTemplateCategory therefore run with
      // it false.
      ExecutionContext.getContext(request).setTargetTemplateCategoryReload(
         true);

      // hasActualValue returns a string, and only the exact value "true" counts as true.
      ExecutionContext.getContext(request).setHasActualValue(TargetUtil.hasActualValue(request).equals("true"));
      
      TargetTemplateUtil.setUpTargetTemplateTable(
         (ExecutionActionForm) form,
         request);

      ExecutionActionFormUtil.initSelectTargetTemplate(
         (ExecutionActionForm) form,
         request);

      ExecutionContext.getContext(request).setTargetTemplateCategoryReload(
         false);

      //set portlet window to solo mode
      request.getWindow().setWindowState(PortletWindow.State.SOLO);

      if (logger.isLogging(111))
         logger.exit(111, "selectTargetTemplateInit");
   }

   /**
    * Validates the chosen template. If there are no errors, it applies the template to the span of
    * the base line between the begin and end locations. It recomputes the lines and zones and
    * stores the result as the context user data. It returns the validator's errors, which are
    * empty on success. With errors, the schedule and the table are left untouched.
    */
   public ActionErrors selectTargetTemplateSave(
      ActionForm form,
      PortletRequest request)
      throws Exception
   {
      if (logger.isLogging(111))
         logger.entry(111, "selectTargetTemplateSave");

      ExecutionActionForm actionForm = (ExecutionActionForm) form;

      TargetTemplateValidator targetTemplateErrors =
         new TargetTemplateValidator(
            actionForm,
            request);

      //get the selected target template measurement ID from Table Model
      BaseTableModel model =
         (BaseTableModel) request.getPortletSession().getAttribute(
            "model.id.target.template");

      //set number of selected target template
      int selectedTargetTemplateCount = 0;
      // Without a table model in the session, the validator is told zero rows were selected.
      if (model != null)
         selectedTargetTemplateCount = model.getSelectedRowCount();
      targetTemplateErrors.setSelectedTargetTemplateCount(
         selectedTargetTemplateCount);

      //set validation mode
      targetTemplateErrors.setMode(TargetTemplateValidator.SELECT_TARGET_TEMPLATE);

      //validate
      if (logger.isLogging(111))
         logger.text(
            111,
            "selectTargetTemplateSave",
            "Validate selecting target template ...");
      targetTemplateErrors.validate();

      if (targetTemplateErrors.getErrors().isEmpty())
      {
         if (logger.isLogging(111))
            logger.text(
               111,
               "selectTargetTemplateSave",
               "No errors in validation.");
         BPMObjectTargetTemplate template = null;
         if (model != null)
            template =
               TargetTemplateUtil.getSelectedTargetTemplate(model);

         TargetScheduleObject targetSchedule =
            new TargetScheduleObject();

         //get the target schedule from the latest target schedule from flash movie
         targetSchedule.setFromFlashMovie(true);
         if (logger.isLogging(111))
            logger.text(
               111,
               "selectTargetTemplateSave",
               "Target schedule from flash movie: "
                  + ((ExecutionActionForm) form).getTarget());
         // The schedule parsed here is the one currently shown in the client, not the one loaded
         // in the context.
         targetSchedule.deserialize(((ExecutionActionForm) form).getTarget());

         int beginLocation =
            TargetUtil.getBeginLocationToApplyTemplate(
               targetSchedule,
               request);
         int endLocation =
            TargetUtil.getEndLocationToApplyTemplate(targetSchedule);

         if (logger.isLogging(111))
            logger.text(
               111,
               "selectTargetTemplateSave",
               "Begin location: " + beginLocation);
         if (logger.isLogging(111))
            logger.text(
               111,
               "selectTargetTemplateSave",
               "End location: " + endLocation);

         // Either location being -1 means there is no span to apply the template to. The user data
         // is then not rewritten, though the table is still cleared.
         if (beginLocation != -1 && endLocation != -1)
         {
            //get template and perform computations
            if (logger.isLogging(111))
               logger.text(
                  111,
                  "selectTargetTemplateSave",
                  "start getting selected template");
            BPMCompMeasurementTemplate compMT =
               QueryMeasurementTemplateHelper
                  .findMeasurementTemplateByMeasurementTemplateOID(
                  request,
                  template.getObjectID());
            if (logger.isLogging(111))
               logger.text(
                  111,
                  "selectTargetTemplateSave",
                  "end getting selected template");

            //get two dates, targets and the current milestone
            if (compMT != null)
            {
               Line baseLine = TargetUtil.getLine(targetSchedule, 0);
               Point p1 = TargetUtil.getPoint(beginLocation, baseLine.getPoints());
               Point p2 = TargetUtil.getPoint(endLocation, baseLine.getPoints());

               long date1 = new Long(p1.getXValue()).longValue();
               Date start = new Date(date1);
               long date2 = new Long(p2.getXValue()).longValue();
               Date end = new Date(date2);
               double value1 = new Double(p1.getYValue()).doubleValue();
               double value2 = new Double(p2.getYValue()).doubleValue();
               BPMObjective uimiExecution =
                  (
                     BPMObjective) ExecutionContext
                        .getContext(request)
                        .getCurrentExecution();

               if (logger.isLogging(111))
                  logger.text(111, "selectTargetTemplateSave", "");
               if (logger.isLogging(111))
                  logger.text(
                     111,
                     "selectTargetTemplateSave",
                     "Begin time: " + date1);
               if (logger.isLogging(111))
                  logger.text(
                     111,
                     "selectTargetTemplateSave",
                     "End time: " + date2);
               if (logger.isLogging(111))
                  logger.text(
                     111,
                     "selectTargetTemplateSave",
                     "Begin date: " + start);
               if (logger.isLogging(111))
                  logger.text(
                     111,
                     "selectTargetTemplateSave",
                     "End date: " + end);
               if (logger.isLogging(111))
                  logger.text(
                     111,
                     "selectTargetTemplateSave",
                     "Begin value: " + value1);
               if (logger.isLogging(111))
                  logger.text(
                     111,
                     "selectTargetTemplateSave",
                     "End value: " + value2);
               if (logger.isLogging(111))
                  logger.text(
                     111,
                     "selectTargetTemplateSave",
                     "Milestone: " + uimiExecution.getMilestone());
                  if (logger.isLogging(111))
                     logger.text(
                        111,
                        "selectTargetTemplateSave",
                        "compute template targets ...");
               // Computed from the template, the two endpoint dates and values, the execution's
               // milestone and the request locale. The result is one entry per template target
               // line.
               List results =
                  ComputeTargetUtils.computeTargets(
                     compMT,
                     start,
                     end,
                     value1,
                     value2,
                     uimiExecution.getMilestone(),
                     request.getLocale());
                  TargetUtil.dumpComputedTemplateTargets(results, request);
               // An empty or null result leaves the parsed schedule unchanged. Otherwise the lines
               // are replaced first, and the zones are then rebuilt from the template on the
               // updated schedule.
               if (results != null && results.size() > 0)
               {
                  if (logger.isLogging(111))
                     logger.text(
                        111,
                        "selectTargetTemplateSave",
                        "Total new template target lines: "
                           + results.size());
                  if (logger.isLogging(111))
                     logger.text(
                        111,
                        "selectTargetTemplateSave",
                        "change lines ...");
                  TargetScheduleObject updatedTargetSchedule =
                     TargetUtil.changeLines(results, targetSchedule, request);

                  if (logger.isLogging(111))
                     logger.text(
                        111,
                        "selectTargetTemplateSave",
                        "change zones ...");
                  targetSchedule =
                     TargetUtil.changeZones(compMT, updatedTargetSchedule);
               }

               //Update the target schedule
               ExecutionContext.getContext(request).setUserData(
                  targetSchedule.serialize());
            }
         }

         //Clear table
         TableModel.clear(
            request.getPortletSession(false),
            "model.id.target.template");
      }

      //set portlet window to solo mode
      request.getWindow().setWindowState(PortletWindow.State.SOLO);

      if (logger.isLogging(111))
         logger.exit(111, "selectTargetTemplateSave");

      return targetTemplateErrors.getErrors();
   }

   /**
    * Leaves the picker without applying anything. It drops the category list, puts the form's
    * schedule back into user data, keeps solo mode and clears the template table.
    */
   public void selectTargetTemplateCancel(
      ActionForm form,
      PortletRequest request)
      throws Exception
   {
      ExecutionContext.getContext(request).setTargetTemplateCategories(null);

      restoreTargetSchedule(form, request);

      request.getWindow().setWindowState(PortletWindow.State.SOLO);

      //Clear table
      TableModel.clear(
         request.getPortletSession(false),
         "model.id.target.template");

   }

   /**
    * Ends editing the same way cancel does: drops the current objective and context, and returns
    * the window to normal.
    */
   public void done(PortletRequest request) throws Exception
   {
      StateBean bean = StateBean.getState(request);
      bean.removeCurrentObjective();

      ExecutionContext.getContext(request).clear();

      request.getWindow().setWindowState(PortletWindow.State.NORMAL);
   }

   /**
    * Re-filters the template table by the category chosen in the form. The reload flag is not set
    * here.
    */
   public void selectTargetTemplateCategory(
      ActionForm form,
      PortletRequest request)
      throws Exception
   {
      if (logger.isLogging(111))
         logger.entry(111, "selectTargetTemplateCategory");

      ExecutionContext
         .getContext(request)
         .setCurrentTargetTemplateCategory(
         ((ExecutionActionForm) form).getTemplateCategory());
      TargetTemplateUtil.setUpTargetTemplateTable(
         (ExecutionActionForm) form,
         request);

      //set portlet window to solo mode
      request.getWindow().setWindowState(PortletWindow.State.SOLO);
      if (logger.isLogging(111))
         logger.exit(111, "selectTargetTemplateCategory");
   }

   /**
    * Prepares the export-as-template form and keeps the window in solo mode.
    */
   public void exportTargetScheduleAsTemplateInit(
      ActionForm form,
      PortletRequest request)
      throws Exception
   {
      if (logger.isLogging(111))
         logger.entry(111, "exportTargetScheduleAsTemplateInit");

      ExecutionActionFormUtil.initExportTargetTemplate(
         (ExecutionActionForm) form,
         request);

      //set portlet window to solo mode
      request.getWindow().setWindowState(PortletWindow.State.SOLO);

      if (logger.isLogging(111))
         logger.exit(111, "exportTargetScheduleAsTemplateInit");
   }

   /**
    * Validates the export form. If it is valid, it builds the service properties from the form,
    * the zone colours and the computed template formulas, and stores the export service URL and
    * the formulas in the StateBean. It then restores the schedule to the user data. The errors are
    * returned either way, and an empty result means the export was set up.
    */
   public ActionErrors exportTargetScheduleAsTemplateSave(
      ActionForm form,
      PortletRequest request)
      throws Exception
   {
      if (logger.isLogging(111))
         logger.entry(111, "exportTargetScheduleAsTemplateSave");

      ExecutionActionForm actionForm = (ExecutionActionForm) form;

      //Validate Export Template
      TargetTemplateValidator targetTemplateErrors =
         new TargetTemplateValidator(actionForm, request);

      targetTemplateErrors.setMode(TargetTemplateValidator.EXPORT_TARGET_TEMPLATE);

      targetTemplateErrors.validate();

      if (targetTemplateErrors.getErrors().isEmpty())
      {
         if (logger.isLogging(111))
            logger.text(
               111,
               "exportTargetScheduleAsTemplateSave",
               "No errors in validation.");

         if (logger.isLogging(111))
            logger.text(
               111,
               "exportTargetScheduleAsTemplateSave",
               "TemplateExportSubtask.PARM_FILE_FORMAT: "
                  + actionForm.getFileFormat());

         Properties props = new Properties();

         props.setProperty(
            "FILE_FORMAT",
            actionForm.getFileFormat());
         // Name, description and category are trimmed before they go into the properties.
         props.setProperty(
            "COMP_MEASUREMENT_TEMPLATE_NAME",
            actionForm.getTemplateName().trim());
         props.setProperty(
            "COMP_MEASUREMENT_TEMPLATE_DESCRIPTION",
            actionForm.getTemplateDescription().trim());
         props.setProperty(
            "COMP_MEASUREMENT_TEMPLATE_CATEGORYNAME",
            actionForm.getTemplateCategoryName().trim());

         TargetScheduleObject targetSchedule = new TargetScheduleObject();
         targetSchedule.setFromFlashMovie(true);
         targetSchedule.deserialize(((ExecutionActionForm) form).getTarget());

         StringBuffer zoneColors = new StringBuffer();
         // Zones are looked up by string keys "0" to "n-1". A key missing from that range yields
         // null and a NullPointerException on getColor.
         HashMap zones = targetSchedule.getZones();
         int[] zoneColorsArr = new int[zones.size()];
         for (int i = 0; i < zones.size(); i++)
         {
            int zoneColor =
               TargetTemplateUtil.getColorValue(
                  ((Zone) zones.get("" + i)).getColor());
            // Each colour is followed by a comma, so two zones with values 3 and 5 give "3,5,"
            // with a trailing comma. The same values go into the array used below.
            zoneColors.append(zoneColor);
            zoneColors.append(",");
            zoneColorsArr[i] = zoneColor;
         }

         props.setProperty(
            "COMP_MEASUREMENT_TEMPLATE_ZONES",
            zoneColors.toString());

         if (logger.isLogging(111))
            logger.text(
               111,
               "exportTargetScheduleAsTemplateSave",
               "zoneColors: " + zoneColors.toString());

         StringBuffer formula = new StringBuffer();
         ArrayList targets =
            TargetTemplateUtil.computeTemplateTargets(
               targetSchedule,
               request);
         //Compute Target Line
         int currentMilestone = new Integer(actionForm.getMilestone()).intValue();
         // The number of real target lines is derived from the zone colour array. It is then
         // passed with the computed targets and the form's milestone to build one template value
         // per target.
         int realTargets =
            ComputeTargetUtils.computeRealTargetLine(zoneColorsArr);

         List templateTargets =
            ComputeTargetUtils.computeTemplateValues(
               targets,
               realTargets,
               currentMilestone,
               null);
         for (int i = 0; i < templateTargets.size(); i++)
         {
            BPMMeasurementTemplateValue value =
               (BPMMeasurementTemplateValue) templateTargets.get(i);
            // Formulas are joined with "!" after each one, so two values give "f1!f2!". This
            // string is what the StateBean holds for the dispatcher under EXPORT_TARGET_TEMPLATE.
            formula.append(value.getFORMULA());
            formula.append("!");
         }

         //Save export parms and hand over to action class in dispatcher
         StateBean bean = StateBean.getState(request);
         bean.setObject(
            ScorecardConstants.EXPORT_TARGET_TEMPLATE,
            formula.toString());
         if (logger.isLogging(111))
            logger.text(
               111,
               "exportTargetScheduleAsTemplateSave",
               "valueFormulas: " + formula.toString());

         // Names the export subtask class that the service URL below is built for, together with
         // the file name and file type derived from the chosen format.
         props.setProperty(
            "key.services.classname",
            "com.ibm.lwp.bpm.services.clientExport.TemplateExportSubtask");

         props.setProperty(
            "key.services.filename",
            ExportUtil.getDefaultFileName(actionForm.getFileFormat()));

         props.setProperty(
            "key.services.filetype",
            ExportUtil.getFileType(actionForm.getFileFormat()));
         if (logger.isLogging(111))
            logger.text(
               111,
               "exportTargetScheduleAsTemplateSave",
               "SubTask.PROP_FILETYPE: "
                  + ExportUtil.getFileType(actionForm.getFileFormat()));

         // The URL is built from all the properties set above, so every property must be in place
         // before this call.
         String url = BaseURLUtil.getServiceURL(request, props);
         bean.setObject(ScorecardConstants.EXPORT_URL_PARM, url);
         if (logger.isLogging(111))
            logger.text(
               111,
               "exportTargetScheduleAsTemplateSave",
               "EXPORT_URL_PARM: " + url);

         //restore the latest target schedule
         restoreTargetSchedule(form, request);

         UserHandler.setUser(request);
      }

      //Use solo mode
      request.getWindow().setWindowState(PortletWindow.State.SOLO);

      if (logger.isLogging(111))
         logger.exit(111, "exportTargetScheduleAsTemplateSave");

      return targetTemplateErrors.getErrors();
   }

   /**
    * Leaves the export form without exporting, restoring the schedule from the form and keeping
    * solo mode.
    */
   public void exportTargetScheduleAsTemplateCancel(
      ActionForm form,
      PortletRequest request)
      throws Exception
   {
      ExecutionContext.getContext(request).setTargetTemplateCategories(null);

      restoreTargetSchedule(form, request);

      //use solo mode
      request.getWindow().setWindowState(PortletWindow.State.SOLO);
   }

   /**
    * Does the same as exportTargetScheduleAsTemplateCancel: drops the category list, restores the
    * schedule from the form and keeps solo mode.
    */
   public void exportTargetScheduleAsTemplateReturn(
      ActionForm form,
      PortletRequest request)
      throws Exception
   {
      ExecutionContext.getContext(request).setTargetTemplateCategories(null);

      restoreTargetSchedule(form, request);

      //use solo mode
      request.getWindow().setWindowState(PortletWindow.State.SOLO);
   }

   /**
    * Applies the difference between the current and the new schedule to the datastore. Both
    * schedules, the execution OID and the request must be set through the setters first; if either
    * schedule is null, nothing happens. Milestone lines are keyed "0" to "n-1" by position. A
    * line's id is its stored ordinal as a string, or "undefined" for a line not yet stored. The
    * steps run in order: delete removed lines, move lines up, move lines down, add new lines, and
    * then replace the zones if they changed.
    */
   public void process() throws Exception
   {
      if (logger.isLogging(111))
         logger.entry(111, "process");

      if (getCurrentTargetSchedule() == null
         || getNewTargetSchedule() == null)
      {
         if (logger.isLogging(111))
            logger.exit(111, "process");
         return;
      }

      HashMap currentMilestoneLines =
         getCurrentTargetSchedule().getMilestoneLines();
      if (logger.isLogging(111))
         logger.text(111, "process", "Existing milestone lines");
      for (int i = 0; i < currentMilestoneLines.size(); i++)
      {
         Line line = (Line) currentMilestoneLines.get("" + i);
         if (logger.isLogging(111))
            logger.text(111, "process", i + " ---- " + line.serialize());
      }

      //get new lines
      HashMap newMilestoneLines =
         getNewTargetSchedule().getMilestoneLines();
      if (logger.isLogging(111))
         logger.text(111, "process", "New milestone lines");
      for (int i = 0; i < newMilestoneLines.size(); i++)
      {
         Line line = (Line) newMilestoneLines.get("" + i);
         if (logger.isLogging(111))
            logger.text(111, "process", i + " ---- " + line.serialize());
      }

      //step 1: delete this line
      //any lines existing in the current target schedule object
      //but not existing in the updated target schedule object should be removed
      if (currentMilestoneLines != null
         && currentMilestoneLines.size() > 0)
      {
            for (int i = 0; i < currentMilestoneLines.size(); i++)
            {
            Line line = (Line) currentMilestoneLines.get("" + i);
            if (line != null)
               {
                boolean delete = deleteThisLine(line);
                  if (delete)
                     {
                     if (logger.isLogging(111))
                        logger.text(
                           111,
                           "process",
                           "Delete this line: " + line.getId());
                     if (logger.isLogging(111))
                     logger.text(111 ,"process","Delete this line: " + line.getId());
                     TargetDeletor.delete(new Integer(line.getId()).intValue(),getExecutionOID(),WpsIDUtil.getUser(getRequest()));
                     }
               }
            }
         }
      //step II, If this line moves up, process it first.
      if (newMilestoneLines != null && newMilestoneLines.size() > 0)
      {
         for (int i = 0; i < newMilestoneLines.size(); i++)
         {
            Line line = (Line)newMilestoneLines.get(""+i);
            if (!isNewLine(line.getId()) && i <= new Integer(line.getId()).intValue())
            {
               //this line need to be moved up
               if (logger.isLogging(111))
                  logger.text(111 ,"process","This line need to be moved up (ordinal number decrease) or has the same ordinal number.");
               processLine(i,line);
            }
         }
      }

      //step III, deal with lines moved down
      newMilestoneLines = getNewTargetSchedule().getMilestoneLines();
      if (newMilestoneLines != null && newMilestoneLines.size() > 0)
      {
         for (int i = newMilestoneLines.size()-1; i >=0; i--)
         {
            Line line = (Line)newMilestoneLines.get(""+i);
            if (!isNewLine(line.getId()) && i > new Integer(line.getId()).intValue())
            {
               //this line need to be moved down
               if (logger.isLogging(111))
                  logger.text(111 ,"process","This line need to be moved down (ordinal number increase).");
               processLine(i,line);
            }

         }
      }


      //step IV: process new lines
      if (newMilestoneLines != null && newMilestoneLines.size() > 0)
      {
         for (int i = 0; i < newMilestoneLines.size(); i++)
         {
            Line line = (Line) newMilestoneLines.get("" + i);
            if (isNewLine(line.getId()))
            {
               if (logger.isLogging(111))
                  logger.text(111 ,"process","process new milestone lines.");
               //new line need to be added
               processNewLine(i,line);

            }
         }
      }

      //step V: check if zones have been changed and update them if necessary
      HashMap updatedZones = getNewTargetSchedule().getZones();
      HashMap currentZones = getCurrentTargetSchedule().getZones();
      if (updatedZones != null && currentZones != null)
      {
         boolean needToUpdate = false;
         // Zones count as changed when the count differs or any colour differs at the same index.
         // In that case the stored statuses are all deleted and recreated from the new zones. If
         // either map is null, this step is skipped.
         if (currentZones.size() == updatedZones.size())
         {
            for (int i = 0; i < currentZones.size(); i++)
            {
               Zone current = (Zone) currentZones.get("" + i);
               Zone updated = (Zone) updatedZones.get("" + i);

               if (current.getColor().equals(updated.getColor()))
               {
               }
               else
               {
                  needToUpdate = true;
                  break;
               }
            }
         }
         else
         {
            //the number of zones has changed
            needToUpdate = true;
         }
         if (needToUpdate)
         {
            if (logger.isLogging(111))
               logger.text(111 ,"process","Update zones.");
            ExecutionStatusDeletor.delete(getExecutionOID(),WpsIDUtil.getUser(getRequest()));
            ExecutionStatusCreator.create(getExecutionOID(),updatedZones,WpsIDUtil.getUser(getRequest()));
         }
      }

      if (logger.isLogging(111))
         logger.exit(111, "process");
   }

   /**
    * Returns true unless a line in the new schedule has the same id. A line whose id is
    * "undefined" never matches a stored one, and an empty new schedule marks every line for
    * deletion.
    */
   private boolean deleteThisLine(Line l) throws Exception
   {
      if (logger.isLogging(111))
         logger.entry(111, "deleteThisLine");

      boolean result = true; //default is true to delete this line

      //Logic: to see if the given "l" is in the updated new Target Schedule
      HashMap newMilestoneLines =
         getNewTargetSchedule().getMilestoneLines();
      if (newMilestoneLines != null && newMilestoneLines.size() > 0)
      {
         for (int i = 0; i < newMilestoneLines.size(); i++)
         {
            Line l1 = (Line) newMilestoneLines.get("" + i);
            if (l1.getId().equals(l.getId()))
            {
               result = false;
               break;
            }
         }
      }

      if (logger.isLogging(111))
         logger.text(111, "deleteThisLine", String.valueOf(result));
      if (logger.isLogging(111))
         logger.exit(111, "deleteThisLine");
      return result;
   }

   /**
    * Stores a line that has no ordinal yet. Its id is replaced by its position in the new schedule
    * before it is created, so the "undefined" marker is gone afterward.
    */
   private void processNewLine(int lineNumber,Line l) throws Exception {
      if (logger.isLogging(111))
         logger.entry(111, "processNewLine");
      if (l != null)
      {
         if (isNewLine(l.getId()))
         {
            if (logger.isLogging(111))
               logger.text(111 ,"processNewLine","Add this new line: " + lineNumber);
            if (logger.isLogging(111))
               logger.text(111 ,"processNewLine","Add this new line: " + lineNumber);
            l.setId(String.valueOf(lineNumber));
            TargetCreator.create(getExecutionOID(),l,WpsIDUtil.getUser(getRequest()));

         }
      }
      if (logger.isLogging(111))
         logger.exit(111, "processNewLine");
   }

   /**
    * Looks up the stored line by the new line's id, which must equal that line's key in the
    * current map. If the ordinal is unchanged, only the points are compared; a serialized form
    * that matches exactly means nothing is written. If the ordinal changed, the id is set to the
    * new position and the line is rewritten whole.
    */
   private void processLine(int lineNumber,Line newLine) throws Exception {
      if (logger.isLogging(111))
         logger.entry(111, "processLine");
      if (newLine != null)
      {
         HashMap currentMilestoneLines = getCurrentTargetSchedule().getMilestoneLines();
         if (currentMilestoneLines != null && currentMilestoneLines.size() > 0)
         {
            Line currentLine = (Line)currentMilestoneLines.get(newLine.getId());
            if (currentLine.getId().equals(String.valueOf(lineNumber)))
            {
               //same ordinal number but any points changed?
               if (currentLine.serialize().equals(newLine.serialize()))
               {

               }
               else
                  processLine_pointChange(currentLine,newLine);
            }
            else
            {
               //ordinal number is changed
               newLine.setId(String.valueOf(lineNumber));
               processLine_ordinalChange(currentLine,newLine);
            }
         }
      }
      if (logger.isLogging(111))
         logger.exit(111, "processLine");
   }

   /**
    * Finds the first point, within the length both lines share, whose x or y differs. From that
    * point to the end, the stored points are deleted and the new points are recreated. Example:
    * stored x 10,20,30 and new x 10,25,30,40 give a mismatch at 1, a delete over 20..30, and a
    * create for 25, 30 and 40. With no mismatch, only extra points are appended or missing tail
    * points deleted. Equal lengths with matching values write nothing, even when labels differ.
    */
   private void processLine_pointChange(Line currentLine,Line newLine) throws Exception {
      if (logger.isLogging(111))
         logger.entry(111, "processLine_pointChange");
      if (logger.isLogging(111))
         logger.text(111 ,"processLine_pointChange","currentLine: " + currentLine.serialize());
      if (logger.isLogging(111))
         logger.text(111 ,"processLine_pointChange","newLine: " + newLine.serialize());


      //find which point value is changed
      int mismatch = -1;
      int length =
         currentLine.getPoints().size()
            <= newLine.getPoints().size()
            ? currentLine.getPoints().size()
            : newLine.getPoints().size();

       if (logger.isLogging(111))
          logger.text(111 ,"processLine_pointChange","lenght: " + length);
      Point currentPoint = null;
      Point newPoint = null;
      // When either line has no points, the length is 0 and mismatch stays -1, so only the length
      // comparison below applies.
      for (int i = 0; i < length; i++)
      {
         currentPoint = (Point) currentLine.getPoints().get(i);
         newPoint = (Point) newLine.getPoints().get(i);

         if (currentPoint.getYValue().equals(newPoint.getYValue())
            && currentPoint.getXValue().equals(newPoint.getXValue()))
         {
         }
         else
         {
            mismatch = i;
            if (logger.isLogging(111))
               logger.text(111 ,"processLine_pointChange","Location to the first point in the current line that is not matched: " + mismatch);
            break;
         }
      }

      //one point has changed
      if (mismatch >= 0)
      {
         //step 1, delete existing points
         long startTime = new Long(currentPoint.getXValue()).longValue();
         Point tempPoint =  (Point)currentLine.getPoints().get(currentLine.getPoints().size() -1);
         long endTime = new Long(tempPoint.getXValue()).longValue();

         TargetDeletor.delete(new Integer(currentLine.getId()).intValue(),startTime,endTime,getExecutionOID(),WpsIDUtil.getUser(getRequest()));


         //step2, using new points to create points
         Line newTempLine = new Line();
         newTempLine.setId(newLine.getId());
         ArrayList points = new ArrayList();
         for (int i = mismatch;i<newLine.getPoints().size();i++){
            Point p = new Point();
            p.setXValue(((Point)newLine.getPoints().get(i)).getXValue());
            p.setXLabel(((Point)newLine.getPoints().get(i)).getXLabel());
            p.setYValue(((Point)newLine.getPoints().get(i)).getYValue());
            if (logger.isLogging(111))
               logger.text(111 ,"processLine_pointChange","Point to add: " + p.toString());
            points.add(p);
         }
         newTempLine.setPoints(points);

         TargetCreator.create(getExecutionOID(),newTempLine,WpsIDUtil.getUser(getRequest()));


      }
      else
      {
         //if the new line has been extended, add points at the end of the line
          int newLineSize = newLine.getPoints().size();
          int currentLineSize = currentLine.getPoints().size();
         // No mismatch and a longer new line: only points from the old length onward are created,
         // under the same line id.
         if (newLineSize > currentLineSize)
         {
            if (logger.isLogging(111))
               logger.text(111 ,"processLine_pointChange","Some new target points have been created");
            Line newTempLine = new Line();
            newTempLine.setId(newLine.getId());
            ArrayList points = new ArrayList();
            for (int j = currentLineSize;j<newLineSize;j++){
               Point p1 = new Point();
               p1.setXValue(((Point)newLine.getPoints().get(j)).getXValue());
               p1.setXLabel(((Point)newLine.getPoints().get(j)).getXLabel());
               p1.setYValue(((Point)newLine.getPoints().get(j)).getYValue());
               if (logger.isLogging(111))
                   logger.text(111 ,"processLine_pointChange","Point to add: " + p1.toString());
               points.add(p1);
            }
            newTempLine.setPoints(points);

            TargetCreator.create(getExecutionOID(),newTempLine,WpsIDUtil.getUser(getRequest()));

         }

         //if the new line has been shrunk, delete the points missing in the new schedule's line
         else if (newLineSize < currentLineSize)
         {
            if (logger.isLogging(111))
               logger.text(111 ,"processLine_pointChange","some existing target points have been removed");
           Point startPoint =
               (Point) currentLine.getPoints().get(newLineSize);
            Point endPoint =
               (Point) currentLine.getPoints().get(currentLineSize - 1);

            long startTime = new Long(startPoint.getXValue()).longValue();
            long endTime = new Long(endPoint.getXValue()).longValue();
            if (logger.isLogging(111))
               logger.text(111 ,"processLine_pointChange","start time: " + startTime);
            if (logger.isLogging(111))
                  logger.text(111 ,"processLine_pointChange","end time: " + endTime);

            TargetDeletor.delete(new Integer(currentLine.getId()).intValue(),startTime,endTime,getExecutionOID(),WpsIDUtil.getUser(getRequest()));
         }
      }

      if (logger.isLogging(111))
         logger.exit(111, "processLine_pointChange");
   }

   /**
    * Deletes the stored line over its full time range, from the first to the last point, and
    * creates the new line under the ordinal already set on it by processLine. A stored line with
    * no points throws IndexOutOfBoundsException at the first get.
    */
   private void processLine_ordinalChange(Line currentLine, Line newLine) throws Exception
   {
     if (logger.isLogging(111))
         logger.entry(111, "processLine_ordinalChange");
      if (logger.isLogging(111))
         logger.text(111 ,"processLine_ordinalChange","Current line: " + currentLine.serialize());
      if (logger.isLogging(111))
         logger.text(111 ,"processLine_ordinalChange","New line: " + newLine.serialize());


     Point firstPoint = (Point)currentLine.getPoints().get(0);
     Point lastPoint =  (Point)currentLine.getPoints().get(currentLine.getPoints().size() - 1);

     long startTime = new Long(firstPoint.getXValue()).longValue();
     long endTime = new Long(lastPoint.getXValue()).longValue();

     //delete the whole line from datastore
     TargetDeletor.delete(new Integer(currentLine.getId()).intValue(),startTime,endTime,getExecutionOID(),WpsIDUtil.getUser(getRequest()));

     //create a line with new ordinal number
     TargetCreator.create(getExecutionOID(),newLine,WpsIDUtil.getUser(getRequest()));

     if (logger.isLogging(111))
         logger.exit(111, "processLine_ordinalChange");
   }

   /**
    * "undefined" marks a line that has no stored ordinal yet. A null id throws
    * NullPointerException.
    */
   private boolean isNewLine(String lineId)
   {
      return lineId.equals("undefined");
   }

   public TargetScheduleObject getCurrentTargetSchedule()
   {
      return _currentTargetSchedule;
   }

   public TargetScheduleObject getNewTargetSchedule()
   {
      return _newTargetSchedule;
   }

   public void setCurrentTargetSchedule(TargetScheduleObject targetScheduleObject)
   {
      _currentTargetSchedule = targetScheduleObject;
   }

   public void setNewTargetSchedule(TargetScheduleObject targetScheduleObject)
   {
      _newTargetSchedule = targetScheduleObject;
   }

   public BPMObjectID getExecutionOID()
   {
      return _execution_oid;
   }

   public void setExecutionOID(BPMObjectID l)
   {
      _execution_oid = l;
   }

   public PortletRequest getRequest()
   {
      return _request;
   }

   public void setRequest(PortletRequest request)
   {
      _request = request;
   }

   /**
    * State read by process and its helpers. These fields start null and are only filled through
    * the setters.
    */
   private TargetScheduleObject _currentTargetSchedule = null;
   private TargetScheduleObject _newTargetSchedule = null;

   private BPMObjectID _execution_oid = null;

   private PortletRequest _request = null;

   /**
    * Round-trips the form's target string through a TargetScheduleObject and stores the
    * re-serialized result as the context user data. The form's schedule then becomes the one
    * redisplayed.
    */
   public void restoreTargetSchedule(
      ActionForm form,
      PortletRequest request)
   {
      TargetScheduleObject lastTargetSchedule =
         new TargetScheduleObject();
      lastTargetSchedule.setFromFlashMovie(true);
      lastTargetSchedule.deserialize(
         ((ExecutionActionForm) form).getTarget());
      ExecutionContext.getContext(request).setUserData(
         lastTargetSchedule.serialize());
   }

   /**
    * Queries the first target of the current objective. When there is one and its action time
    * differs from the execution's start time, the execution is updated with that time. Nothing
    * changes when there is no target or no current execution.
    */
   public void updateExecutionStartTime(
      ExecutionActionForm actionForm,
      PortletRequest request)
      throws Exception
   {
      if (logger.isLogging(111))
         logger.entry(111, "updateExecutionStartTime");

      BPMMeasurement firstTarget =
         QueryExecutionTargetHelper.findFirstTargetByExecutionOID(
            StateBean.getState(request).getCurrentObjective());

      if (logger.isLogging(111))
         logger.text(
            111,
            "updateExecutionStartTime",
            "firstTarget: " + firstTarget);
      if (firstTarget != null)
      {
         BPMObjective execution =
            (
               BPMObjective) ExecutionContext
                  .getContext(request)
                  .getCurrentExecution();
         if (execution != null
            && firstTarget.getActionTime() != execution.getStart_Time())
         {
            ExecutionUpdator.update(firstTarget.getActionTime(), request);
         }
      }

      if (logger.isLogging(111))
         logger.exit(111, "updateExecutionStartTime");
   }

   /**
    * Collects the target OIDs of all linkages that start at the current objective. The relation
    * used is 1 for an objective-type execution and 2 otherwise. It runs the alert check for them
    * with the A_019 message and subject keys. No alert is run when there are no linkages or every
    * entry in the list is null.
    */
   public void generateAlert(
      ExecutionActionForm actionForm,
      PortletRequest request)
      throws Exception
   {
      if (logger.isLogging(111))
         logger.entry(111, "generateAlert");

      com.ibm.portal.puma.User user = null;
      BPMObjectID fromExecutionOID =
         StateBean.getState(request).getCurrentObjective();

      //Get linkage relation
      int linkageRelation = 2;

      if (ExecutionContext.getContext(request).getExecutionType()
         == BPMObjective.TYPE_OBJECTIVE)
      {
         linkageRelation =
            1;
      }
      if (logger.isLogging(111))
         logger.text(
            111,
            "generateAlert",
            "linkageRelation: " + linkageRelation);

      //Get all linked components based on above relation and from executionOID
      List componentLinkageList =
         QueryLinkageHelper.findLinkagesByFromExecutionOID(
            request,
            linkageRelation,
            fromExecutionOID);

      ArrayList toObjectIDs = null;
      if (componentLinkageList != null && componentLinkageList.size() > 0)
      {
         if (logger.isLogging(111))
            logger.text(
               111,
               "generateAlert",
               "Number of linkages: " + componentLinkageList.size());

         BPMCompLinkage linkage = null;
         toObjectIDs = new ArrayList();
         for (int i = 0; i < componentLinkageList.size(); i++)
         {
            linkage = (BPMCompLinkage) componentLinkageList.get(i);
            // Null entries in the linkage list are skipped, so the OID list can end up empty even
            // when the linkage list is not.
            if (linkage != null)
               toObjectIDs.add(linkage.getTo_OID());
         }

         if (toObjectIDs.size() > 0)
         {
            // The user is only looked up when at least one target OID will be checked.
            user = WpsIDUtil.getUser(request);
            if (logger.isLogging(111))
               logger.text(
                  111,
                  "generateAlert",
                  "Execute alertCheckTargets ...");
            AlertUtils.alertCheckTargets(
               user,
               "A_019_message",
               "A_019_subject",
               toObjectIDs,
               fromExecutionOID);
         }
      }

      if (logger.isLogging(111))
         logger.exit(111, "generateAlert");
   }
}
