/*
 * Checks a linkage or push request taken from an ExecutionActionForm before it is carried out.
 * validate() reads the linkage type and action, then runs a chain of private checks that share the
 * _linkageValidationFail flag: once a check sets it, the checks after it are skipped. Each failing
 * check adds an entry to the ActionErrors held by BaseValidator and stores a WpsException on the
 * request under ScorecardConstants.STATUS_MESSAGE. The ids, counts, selected owners, execution
 * type and linkage action must be set through the setters before validate() runs. The static
 * weight and suggested-target checks take their errors and request as arguments, so they can also
 * be called without an instance.
 */
package com.ibm.lwp.bpm.portlet.scorecard.execution.validator;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.id.BPMObjectIDImpl;
import com.ibm.lwp.bpm.base.util.BPMDBUtil;
import com.ibm.lwp.bpm.base.util.ScorecardUtils;
import com.ibm.lwp.bpm.base.util.WpsIDUtil;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.label.LabelManager;
import com.ibm.lwp.bpm.label.exception.InitializeException;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.lwp.bpm.objects.BPMScorecard;
import com.ibm.lwp.bpm.portlet.scorecard.ScorecardConstants;
import com.ibm.lwp.bpm.portlet.scorecard.ScorecardMessages;
import com.ibm.lwp.bpm.portlet.scorecard.StateBean;
import com.ibm.lwp.bpm.portlet.scorecard.execution.ExecutionContext;
import com.ibm.lwp.bpm.portlet.scorecard.execution.Linkage;
import com.ibm.lwp.bpm.portlet.scorecard.execution.Scorecard;
import com.ibm.lwp.bpm.portlet.scorecard.execution.ScorecardCreator;
import com.ibm.lwp.bpm.portlet.scorecard.execution.actionform.ExecutionActionForm;
import com.ibm.lwp.bpm.portlet.scorecard.execution.tableobject.BPMObjectExecution;
import com.ibm.lwp.bpm.portlet.scorecard.querycommandhelper.QueryExecutionHelper;
import com.ibm.lwp.bpm.portlet.scorecard.querycommandhelper.QueryLinkageHelper;
import com.ibm.lwp.bpm.portlet.scorecard.querycommandhelper.QueryUserHelper;
import com.ibm.lwp.bpm.portlet.scorecard.utils.ApprovalUtil;
import com.ibm.lwp.bpm.portlet.scorecard.utils.LinkageUtil;
import com.ibm.lwp.bpm.portlet.scorecard.utils.ScorecardUtil;
import com.ibm.lwp.bpm.portlet.scorecard.utils.StringUtil;
import com.ibm.lwp.bpm.portlet.scorecard.utils.ValidationUtil;
import com.ibm.lwp.bpm.rollup.BPMCheckLinkageLoop;
import com.ibm.lwp.bpm.ui.tablemodel.BaseTableModel;
import com.ibm.lwp.wbse.security.user.UserHandler;
import com.ibm.portal.WpsException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import org.apache.commons.validator.GenericValidator;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.struts.action.ActionErrors;

/**
 * This class is validation for A Push/linkage.
 */
public class LinkageValidator extends BaseValidator
{
  private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, \u00a9 Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  /**
   * Shared by the static and instance checks; every debug call is guarded by isLogging so the
   * message strings are only built when that level is on.
   */
  private static Logger logger = LogManager.getLogManager().getLogger(LinkageValidator.class);

  /**
   * Compared with "push.execution" in validate; any other value, the empty default included, takes
   * the linkage path (selected execution and duplicate checks) instead of the push path.
   */
  private String _linkageAction = "";
  /**
   * The execution chosen as the link target; null fails verifySelectedExecution, and it is paired
   * with _sourceExecutionId in the loop check and the duplicate query.
   */
  private BPMObjectID _targetExecutionId = null;
  private BPMObjectID _sourceExecutionId = null;
  /**
   * Only tested for null here: a non-null list turns on the duplicate-linkage check, and its
   * contents are never read.
   */
  private ArrayList _linkages = null;
  /**
   * Compared with BPMObjective.TYPE_OBJECTIVE and TYPE_INITIATIVE to pick messages, labels and the
   * permission path; any other value matches neither branch.
   */
  private int _executionType;
  /**
   * Reset to false at the start of validate and set to true by each failing check; the later
   * checks test it before they run.
   */
  private boolean _linkageValidationFail = false;
  /**
   * Only read and written through its accessors; verifyWeight reports through the errors and the
   * request and does not set it.
   */
  private boolean _weightValidationFail = false;
  /**
   * A count of zero makes verifySelectedOwner fail, which stops every later check.
   */
  private int _selectedOwnerCount = 0;
  /**
   * Read only on the push path for initiatives; zero fails with the objective-not-selected
   * message.
   */
  private int _selectedObjectiveCount = 0;
  /**
   * Table whose selected rows are walked in verifyPushToScorecardPermission; it must be set before
   * a push reaches the scorecard permission check.
   */
  private BaseTableModel _selectedOwners = null;
  /**
   * Property keys for ActionErrors entries; each is added with a null message, and the readable
   * text travels in the STATUS_MESSAGE request attribute instead.
   */
  private static final String WEIGHT = "weight";
  private static final String LINK_TO_NAME = "linkToName";
  private static final String LINKAGE_TYPE = "linkageType";
  private static final String LINK_TO_OBJECTIVE = "linkToObjective";
  private static final String LINKED_OBJECTIVE = "linkedObjective";
  private static final String INVALID_LINKAGE = "invalidLinkage";
  private static final String SUGGESTED_TARGET = "suggestedTarget";
  private static final String PUSH_EXECUTION_NAME = "pushExecutionName";
  private static final String PUSH_EXECUTION_DESCRIPTION = "pushExecutionDescription";

  /**
   * LinkageValidator constructor
   */
  public LinkageValidator()
  {}

  /**
   * LinkageValidator constructor
   */
  public LinkageValidator(ExecutionActionForm form, PortletRequest pr)
  {
    // BaseValidator keeps the form and request; getActionForm and getRequest return them later.
    super(form, pr);
  }

  /**
   * Runs the linkage/push checks one after another; each check runs only while no
   * earlier check has marked the linkage validation as failed. The weight is checked
   * last, only when no errors were collected.
   */
  public void validate() throws Exception
  {
    if (logger.isLogging(111))
      logger.entry(111, "validate");
    
    ExecutionActionForm executionForm = (ExecutionActionForm)getActionForm();
    // equals is called on the form values, so a null linkage type (or a null linkage action two
    // lines down) throws here; the form and caller must supply them.
    boolean isDirect = executionForm.getLinkageType().equals("direct");
    boolean isIndirect = executionForm.getLinkageType().equals("indirect");
    // Chooses the path: a push checks the name, the description, the objective count for
    // initiatives, permissions and the suggested target, while a plain linkage checks the selected
    // execution and duplicates.
    boolean isPushExecution = getLinkageAction().equals("push.execution");
    
    // Start with the assumption that linkage validation will succeed
    setLinkageValidationFail(false);
    
    if (logger.isLogging(111))
      logger.text(111, "validate", "Verify selected owner ...");
    // Runs without a guard, so when no owner is selected it is the only check that runs and the
    // request carries only its message.
    verifySelectedOwner();
    
    if (!isLinkageValidationFail())
    {
      if (logger.isLogging(111))
        logger.text(111, "validate", "Verify linkage type ...");
      verifyLinkageType(isDirect, isIndirect);
    }
    if (!isLinkageValidationFail() && isPushExecution)
    {
      if (logger.isLogging(111))
        logger.text(111, "validate", "Verify new execution name ...");
      verifyNewExecutionName();
    }
    if (!isLinkageValidationFail() && isPushExecution)
    {
      if (logger.isLogging(111))
        logger.text(111, "validate", "Verify new execution description ...");
      verifyNewExecutionDescription();
    }

    if (!isLinkageValidationFail() && !isPushExecution)
    {
      if (logger.isLogging(111))
        logger.text(111, "validate", "Verify selected execution ...");
      verifySelectedExecution();
    }
    // Only initiatives need a selected objective when pushed; for objectives this step is skipped.
    if (!isLinkageValidationFail() && isPushExecution && BPMObjective.TYPE_INITIATIVE == getExecutionType())
    {
      if (logger.isLogging(111))
        logger.text(111, "validate", "Verify selected objective for push initiative ...");
      verifySelectedObjectiveForPushInitiative();
    }
    if (!isLinkageValidationFail() && isPushExecution)
    {
      if (logger.isLogging(111))
        logger.text(111, "validate", "Verify push to permission ...");
      verifyPushToPermission();
    }
    // A null linkage list skips the duplicate query entirely, even on the linkage path.
    if (!isLinkageValidationFail() && (null != getLinkages()) && !isPushExecution)
    {
      if (logger.isLogging(111))
        logger.text(111, "validate", "Verify duplicated linkage ...");
      verifyDuplicatedLinkage();
    }
    if (!isLinkageValidationFail() && isPushExecution)
    {
      if (logger.isLogging(111))
        logger.text(111, "validate", "Verify suggest target ...");
      // This check adds an error but never sets the fail flag, so after validate the flag can be
      // false while errors are present.
      verifySuggestedTarget(executionForm.getSuggestedTarget(), getErrors(), getRequest());
    }

    // Gated on the error count rather than the flag, so any earlier error, including a
    // suggested-target error, skips the weight check. The weight is checked only for direct
    // linkages whose data source is "aggregate_from_direct_linkages" and whose rollup type string
    // equals ROLLUP_TYPE_WEIGHTED.
    if ((getErrors().size() == 0) && isDirect)
    {
      if (executionForm.getDataSource().equals("aggregate_from_direct_linkages")
        && executionForm.getRollupType().equals(String.valueOf(BPMObjective.ROLLUP_TYPE_WEIGHTED)))
      {
        if (logger.isLogging(111))
          logger.text(111, "validate", "Verify weight ...");
        verifyWeight(executionForm.getWeight(), getErrors(), getRequest());
      }
    }
    
    // Logs the collected errors on exit, so a trace shows which keys were added.
    if (logger.isLogging(111))
      logger.exit(111, "validate", getErrors());
  }
  
  private void verifyNewExecutionName()
  {
    if (logger.isLogging(111))
      logger.entry(111, "verifyNewExecutionName", "name = " + ((ExecutionActionForm)getActionForm()).getPushExecutionName().trim());
    
    // Trimmed first, so a name of only spaces counts as blank; a null name from the form would
    // throw here.
    String name = ((ExecutionActionForm)getActionForm()).getPushExecutionName().trim();
    String labelText = "";
    WpsException we = null;
    
    if (GenericValidator.isBlankOrNull(name))
    {
      getErrors().add(
        PUSH_EXECUTION_NAME, 
        null);
      // The required-value message is filled with the name label that matches the execution type;
      // for other types labelText keeps its initial value.
      if (BPMObjective.TYPE_OBJECTIVE == getExecutionType())
      {
        labelText =
          getLabelManager().getLabelByKey(
            "wbse.scorecard.text.basicSettings.objectiveName",
            getRequestLocale(),
            getNonconfiglabels());
      }
      else if (BPMObjective.TYPE_INITIATIVE == getExecutionType())
      {
        labelText =
          getLabelManager().getLabelByKey(
            "wbse.scorecard.text.basicSettings.initiativeName",
            getRequestLocale(),
            getNonconfiglabels());
      }
      we = new WpsException(ScorecardMessages.WBPM_BAD_INPUT_NULL_VALUE_REQUIRED_1, new Object[] {labelText});

    }
    else
    {
      // StringUtil.getLength is given the request's character encoding; a length of 256 passes and
      // 257 fails.
      if (StringUtil.getLength(name, getRequest().getCharacterEncoding()) > 256)
        we = new WpsException(ScorecardMessages.WBPM_BAD_INPUT_NAME_0);
    }
    // Common reporting step: it adds the error key, replaces any earlier status message on the
    // request and stops the remaining checks.
    if (we != null)
    {
      getErrors().add(
        PUSH_EXECUTION_NAME, 
        null);
      getRequest().setAttribute(
        ScorecardConstants.STATUS_MESSAGE, 
        we);
      setLinkageValidationFail(true);
    }
    if (logger.isLogging(111))
      logger.exit(111, "verifyNewExecutionName");
  }
  
  private void verifyNewExecutionDescription()
  {
    if (logger.isLogging(111))
      logger.entry(111, "verifyNewExecutionDescription", "description = " + ((ExecutionActionForm)getActionForm()).getPushExecutionDescription().trim());
    
    // The trimmed description is optional: a blank value skips the length test and can never fail.
    String description = ((ExecutionActionForm)getActionForm()).getPushExecutionDescription().trim();
    WpsException we = null;
    
    if (!GenericValidator.isBlankOrNull(description))
    {
      // Same measure as the name with a limit of 1024: a length of 1024 passes and 1025 fails.
      if (StringUtil.getLength(description, getRequest().getCharacterEncoding()) > 1024)
        we = new WpsException(ScorecardMessages.WBPM_BAD_INPUT_DESCRIPTION_0);
    }
    if (we != null)
    {
      getErrors().add(
        PUSH_EXECUTION_DESCRIPTION, 
        null);
      getRequest().setAttribute(
        ScorecardConstants.STATUS_MESSAGE, 
        we);
      setLinkageValidationFail(true);
    }
    if (logger.isLogging(111))
      logger.exit(111, "verifyNewExecutionDescription");
  }
  
  private void verifySelectedOwner()
  {
    if (logger.isLogging(111))
      logger.entry(111, "verifySelectedOwner");
    
    // Only the count set through setSelectedOwnerCount is checked here, not the owner table
    // itself.
    if (getSelectedOwnerCount() == 0)
    {
      getErrors().add(
        LINK_TO_NAME,
        null);
      WpsException we = new WpsException(ScorecardMessages.WBPM_BAD_INPUT_USER_NOT_SELECTED_0);
      getRequest().setAttribute(
        ScorecardConstants.STATUS_MESSAGE, 
        we);
      setLinkageValidationFail(true);
    }
    if (logger.isLogging(111))
      logger.exit(111, "verifySelectedOwner");
  }
 
  private void verifyLinkageType(boolean isDirect, boolean isIndirect)
  {
    if (logger.isLogging(111))
      logger.entry(111, "verifyLinkageType");
      
    // Reached when the form's linkage type is neither "direct" nor "indirect"; the message is
    // filled with the localised linkage-type label.
    if (!isDirect && !isIndirect)
    {
      String labelText =
        getLabelManager().getLabelByKey("wbse.scorecard.text.linkage.type",
          getRequestLocale(),
          getNonconfiglabels());
      getErrors().add(
        LINKAGE_TYPE,
        null);
      WpsException we = new WpsException(ScorecardMessages.WBPM_BAD_INPUT_NULL_VALUE_REQUIRED_1, new Object[] {labelText});
      getRequest().setAttribute(
        ScorecardConstants.STATUS_MESSAGE, 
        we);
      setLinkageValidationFail(true);
    }

    if (logger.isLogging(111))
      logger.exit(111, "verifyLinkageType");
  }
  
  private void verifySelectedExecution() throws Exception
  {
    if (logger.isLogging(111))
      logger.entry(111, "verifySelectedExecution");
    
    // No target chosen: the message depends on the execution type, and for any other type the
    // exception stays null.
    if (getTargetExecutionId() == null)
    {
      getErrors().add(
        LINK_TO_OBJECTIVE,
        null);

      WpsException we = null;
      if (BPMObjective.TYPE_OBJECTIVE == getExecutionType())
      {
        we = new WpsException(ScorecardMessages.WBPM_BAD_INPUT_OBJECTIVE_NOT_SELECTED_0);
      }
      else if (BPMObjective.TYPE_INITIATIVE == getExecutionType())
      {
        we = new WpsException(ScorecardMessages.WBPM_BAD_INPUT_INITIATIVE_NOT_SELECTED_0);
      }
      getRequest().setAttribute(
        ScorecardConstants.STATUS_MESSAGE, 
        we);
      setLinkageValidationFail(true);
    }
    else
    {
      // checkLoop is given the target first and the source second; a true result is reported with
      // the linkage-loop message and stops the chain.
      if (BPMCheckLinkageLoop.checkLoop(getTargetExecutionId(), getSourceExecutionId()))
      {
        getErrors().add(
          LINKED_OBJECTIVE, 
          null);
        WpsException we = new WpsException(ScorecardMessages.WBPM_BAD_INVALID_GENERATE_LINKAGE_LOOP_0);
        getRequest().setAttribute(
          ScorecardConstants.STATUS_MESSAGE, 
          we);
        setLinkageValidationFail(true);
      }
    }
    
    if (logger.isLogging(111))
      logger.exit(111, "verifySelectedExecution");
  }
  
  private void verifySelectedObjectiveForPushInitiative()
  {
    if (logger.isLogging(111))
      logger.entry(111, "verifySelectedObjectiveForPushInitiative");
    
    if (getSelectedObjectiveCount() == 0)
    {
      getErrors().add(
        LINK_TO_OBJECTIVE,
        null);
      WpsException we = new WpsException(ScorecardMessages.WBPM_BAD_INPUT_OBJECTIVE_NOT_SELECTED_0);
      getRequest().setAttribute(
        ScorecardConstants.STATUS_MESSAGE, 
        we);
      setLinkageValidationFail(true);
    }  
    if (logger.isLogging(111))
      logger.exit(111, "verifySelectedObjectiveForPushInitiative");
  }
 
  private void verifyDuplicatedLinkage() throws WBPMCommandException
  {
    if (logger.isLogging(111))
      logger.entry(111, "verifyDuplicatedLinkage");
       
    // The type code passed to the query comes from the ExecutionContext on the request (1 for an
    // objective, 2 otherwise), while the message below is chosen from this validator's own
    // execution type.
    int targetType = 2;
    if (ExecutionContext.getContext(getRequest()).getExecutionType() == BPMObjective.TYPE_OBJECTIVE)
    {
      //This is an objective
      targetType = 1;
    }
    
    // The end of the selected time period, in milliseconds, is passed as both time arguments of
    // the query below; getTimePeriodEndDate must return a Date or the cast fails.
    long timePeriodEndTime = ((Date)StateBean.getState(getRequest()).getTimePeriodEndDate()).getTime();     
    // A non-null result means a linkage of that type already exists between the target and the
    // source for the current user, so a new one is rejected.
    if (QueryLinkageHelper.findLinkageByBetweenExecutionOIDAndTypeAndTime(getTargetExecutionId(), getSourceExecutionId(), targetType, timePeriodEndTime, timePeriodEndTime, WpsIDUtil.getUser(getRequest())) != null)
    {
      getErrors().add(
        INVALID_LINKAGE, 
        null);
      WpsException we = null;
      if (BPMObjective.TYPE_OBJECTIVE == getExecutionType())
      {
        we = new WpsException(ScorecardMessages.WBPM_BAD_INVALID_LINKAGE_DUPLICATE_OBJECTIVE_0);
      }
      else if (BPMObjective.TYPE_INITIATIVE == getExecutionType())
      {
        we = new WpsException(ScorecardMessages.WBPM_BAD_INVALID_LINKAGE_DUPLICATE_INITIATIVE_0);
      }
      getRequest().setAttribute(
        ScorecardConstants.STATUS_MESSAGE, 
        we);
      setLinkageValidationFail(true);
    }  
    if (logger.isLogging(111))
      logger.exit(111, "verifyDuplicatedLinkage");
  }
 
  /**
   * This method verfies if a weight is valid.
   * @param weight
   * @param errors
   * @param pr
   */
  public static void verifyWeight(String weight, ActionErrors errors, PortletRequest pr)
  {
    if (logger.isLogging(111))
      logger.entry(111, "verifyWeight", weight, errors);

    WpsException we = null;
    boolean numberFormatExceptionOccured = false;
    Locale locale = pr.getLocale();
    // Bundle of objective labels for the request locale, handed to LabelManager as the source of
    // the weight label.
    ResourceBundle objectiveResourceBundle = ResourceBundle.getBundle("nls.ObjectiveResources", locale);
    LabelManager labelManager = null;
    // If LabelManager fails to initialise, the stack trace is printed and labelManager stays null;
    // it is only read in the blank-weight branch.
    try {
      if (labelManager == null)
        labelManager =  LabelManager.getInstance();
    } catch (InitializeException ie) {
      ie.printStackTrace();
    }
    if (GenericValidator.isBlankOrNull(weight))
    {
      String labelText = labelManager.getLabelByKey("wbse.scorecard.text.linkage.weight", locale, objectiveResourceBundle);
      errors.add(
        WEIGHT,
        null);
      we = new WpsException(ScorecardMessages.WBPM_BAD_INPUT_NULL_VALUE_REQUIRED_1, new Object[] {labelText});
      
    }
    else
    {
      double weightValue = 0;
      // Parsed with the request locale, and a null result marks the text as not a number. For
      // example, "abc" gives the invalid-number message, "0" and "-2" give the weight message
      // because weights must be above zero, and "0.5" passes.
      Number weightNumber = ValidationUtil.parseNumber(weight, pr.getLocale());

      if(weightNumber != null)
      {
    	  weightValue = weightNumber.doubleValue();
      }
      else
      {
    	  numberFormatExceptionOccured = true;
      }
      
      if (numberFormatExceptionOccured)
      {
        errors.add(
          WEIGHT,
          null);
        we = new WpsException(ScorecardMessages.WBPM_BAD_INPUT_INVALID_NUMBER_0);
      }
      else if (weightValue <= 0)
      {
        errors.add(
          WEIGHT, 
          null);
        we = new WpsException(ScorecardMessages.WBPM_BAD_INPUT_INVALID_DIRECT_LINKAGE_WEIGHT_0);
      }
    }
    // Works only on the errors and request passed in; it never touches the instance fail flag, so
    // it can be called statically from other validators.
    if (we != null)
    {
      pr.setAttribute(
        ScorecardConstants.STATUS_MESSAGE, 
        we);
    }
    if (logger.isLogging(111))
      logger.exit(111, "verifyWeight", errors);
  }
  
  /**
   * This method verifies if a suggested target is valid.
   * @param suggestedTarget
   * @param errors
   * @param pr
   */
  public static void verifySuggestedTarget(String suggestedTarget, ActionErrors errors, PortletRequest pr)
  {
    if (logger.isLogging(111))
      logger.entry(111, "verifySuggestedTarget", suggestedTarget, errors);

    WpsException we = null;
    LabelManager labelManager = null;
    try {
      if (labelManager == null)
        labelManager =  LabelManager.getInstance();
    } catch (InitializeException ie) {
      ie.printStackTrace();
    }
    // An empty or blank target is accepted; otherwise it only has to parse as a number in the
    // request locale, and no range is checked.
    if (!GenericValidator.isBlankOrNull(suggestedTarget))
    {
      Number targetNumber = ValidationUtil.parseNumber(suggestedTarget, pr.getLocale());

      if (targetNumber==null)
      {
        errors.add(
          SUGGESTED_TARGET,
          null);
        we = new WpsException(ScorecardMessages.WBPM_BAD_INPUT_ACTUAL_VALUE_VALUE_0);
      }
    }
    if (we != null)
    {
      pr.setAttribute(
        ScorecardConstants.STATUS_MESSAGE, 
        we);
    }
    if (logger.isLogging(111))
      logger.exit(111, "verifySuggestedTarget", errors);
  }
  
  /**
   * This method checks if the push/linkage is allowed or not
   * @throws Exception
   */
  public void verifyPushToPermission() throws Exception
  {
    if (logger.isLogging(111))
      logger.entry(111, "verifyPushToPermission");
    
    // Objectives are always checked against the owners' scorecards; initiatives are checked by the
    // push type of the objective selected in the linked-execution table.
    if (BPMObjective.TYPE_OBJECTIVE == getExecutionType())
    {
      if (logger.isLogging(111))
        logger.text(111, "verifyPushToPermission", "Push an objective.");
      verifyPushToScorecardPermission();
    }
    else if (BPMObjective.TYPE_INITIATIVE == getExecutionType())
    {
      if (logger.isLogging(111))
        logger.text(111, "verifyPushToPermission", "Push an initiative.");
      BPMObjectID sourceExecutionId = null;
      // The table is read from the portlet session under "model.id.linked.execution", and
      // LinkageUtil picks its selected row; push types other than the two below run no permission
      // check.
      BPMObjectExecution objective = LinkageUtil.getSelectedObjective((BaseTableModel)getRequest().getPortletSession().getAttribute("model.id.linked.execution"));
      int pushType = objective.getPushType();

      if (Linkage.PUSH_TYPE_PUSH_INITIATIVE_TO_SCORECARD == pushType)
      {
        if (logger.isLogging(111))
          logger.text(111, "verifyPushToPermission", "Push an initiative to a scorecard.");
        verifyPushToScorecardPermission();
      }
      else if (Linkage.PUSH_TYPE_PUSH_INITIATIVE_TO_OBJECTIVE == pushType)
      {
        if (logger.isLogging(111))
          logger.text(111, "verifyPushToPermission", "Push an initiative to an objective.");
        // The selected row's object id is the objective whose push permission is then looked up.
        sourceExecutionId = objective.getObjectID();
        verifyPushToObjectivePermission(sourceExecutionId);
      }
    }
    if (logger.isLogging(111))
      logger.exit(111, "verifyPushToPermission");
  }
  
  /**
   * This method verifies the permission for pushing to scorecard.
   * @throws Exception
   */
  public void verifyPushToScorecardPermission() throws Exception
  {
    if (logger.isLogging(111))
      logger.entry(111, "verifyPushToScorecardPermission");
    
    WpsException we = null;
    BaseTableModel selectedOwners = getSelectedOwners();
    boolean hasPushToScorecardPermission = true;
    BPMObjectID ownerOID = null;
    BPMScorecard scorecard = null;
    // The scorecard list is indexed by the owner table's row number, so it needs an entry for
    // every row, in the same order as the rows.
    List scorecardList = ExecutionContext.getContext(getRequest()).getScorecardList();
    
    // Validate the owner list that user selects
    for (int i = 0; i < selectedOwners.getRowCount(); i++) 
    {
        Scorecard scorecardObject = (Scorecard)scorecardList.get(i);
        if(selectedOwners.isSelectedIndex(i))
        {
          if (logger.isLogging(111))
            logger.text(111, "verifyPushToScorecardPermission", new StringBuffer("row ").append(i).append(" is selected.").toString());
          // Rows whose scorecard is marked as used are skipped without a permission check.
          if(!scorecardObject.isUsed())
          {
            ownerOID = scorecardObject.getUser().getOwnerOID();
            if (logger.isLogging(111))
              logger.text(111, "verifyPushToScorecardPermission", new StringBuffer("owner_oid: ").append(BPMDBUtil.oidToLong(ownerOID)).toString());
            
            // A selected owner with no scorecard gets one created through ScorecardCreator, and
            // the new id is stored on the list entry, so validation itself can create scorecards
            // and later runs find them by id.
            if(scorecardObject.getScorecardOID() == null) 
            {
              scorecard = ScorecardCreator.create(ownerOID, UserHandler.getUser(getRequest()));
              if (scorecard != null) 
              {
                  scorecardObject.setScorecardOID(scorecard.getScorecardID());    
              } 
            } 
            else 
            {
                scorecard = ScorecardUtils.findScorecardByScorecardOID(WpsIDUtil.getUser(getRequest()),scorecardObject.getScorecardOID());
            }  
            if(scorecard != null) 
            {
              if (logger.isLogging(111))
                logger.text(111, "verifyPushToScorecardPermission", new StringBuffer("Check push to permission for scorecard: ").append(ScorecardUtil.getScorecardName(getRequestLocale(), scorecard.getScorecardName())).toString());
              // The first denied scorecard stops the loop, leaving ownerOID and scorecard pointing
              // at that row so the message below can name the owner and the scorecard.
              if (!ApprovalUtil.hasPushToScorecardPermissions(scorecard, getRequest()))
              {
                hasPushToScorecardPermission = false; 
                break;
              }
            }
            else
            {   
              // When a scorecard cannot be created or found, the row is only logged and does not
              // fail the validation.
              logger.text(100, "verifyPushToScorecardPermission", new StringBuffer("Could not create the scorecard for owner ").append(BPMDBUtil.oidToLong(ownerOID)).append(".").toString());
            }
          }
         }
    } 

    // The no-permission message takes two values: the denied owner's user name and the localised
    // scorecard name.
    if (!hasPushToScorecardPermission)
    {
      String userName = QueryUserHelper.findUserNameByUserOID(ownerOID);
      getErrors().add(
        LINK_TO_NAME, 
        null);
      we = new WpsException(ScorecardMessages.WBPM_COULD_NOT_PUSH_NO_PERMISSION_2, new Object[] {userName, ScorecardUtil.getScorecardName(getRequestLocale(), scorecard.getScorecardName())});
      setLinkageValidationFail(true);
    }
    if (we != null)
    {
      getRequest().setAttribute(
        ScorecardConstants.STATUS_MESSAGE, 
        we);
    }
    if (logger.isLogging(111))
      logger.exit(111, "verifyPushToScorecardPermission");
  }
  
  /**
   * This method verifies the permission for pushing to an objective.
   * @throws Exception
   */
  public void verifyPushToObjectivePermission(BPMObjectID sourceExecutionId) throws Exception
  {
    if (logger.isLogging(111))
      logger.entry(111, "verifyPushToObjectivePermission");
    
    WpsException we = null;
    boolean hasPushToObjectivePermission = true;
    // A null result means the objective no longer exists; that case fails with its own message and
    // logs the id's cache key.
    BPMObjective objective = QueryExecutionHelper.findExecutionByExecutionOID(getRequest(), sourceExecutionId);
    
    if (objective != null)
    {
      if (logger.isLogging(111))
        logger.text(111, "verifyPushToObjectivePermission", "The objective exists.");
      // An objective that exists but does not grant push permission to the request's user fails
      // with the objective-permission message.
      if (!ApprovalUtil.hasPushToObjectivePermissions(getRequest(), objective))
      {
        if (logger.isLogging(111))
          logger.text(111, "verifyPushToObjectivePermission", "Can not push the initiative to the scorecard.");
        hasPushToObjectivePermission = false;
      }
      if (!hasPushToObjectivePermission)
      {
        getErrors().add(
          LINK_TO_NAME, 
          null);
        we = new WpsException(ScorecardMessages.WBPM_COULD_NOT_PUSH_NO_OBJECTIVE_PERMISSION_0);
        setLinkageValidationFail(true);
      }
    }
    else
    {
      getErrors().add(
        LINK_TO_NAME, 
        null);
      we = new WpsException(ScorecardMessages.WBPM_OBJECTIVE_NOT_EXIST_0);
      setLinkageValidationFail(true);
      logger.text(100, "verifyPushToObjectivePermission", new StringBuffer("Could not find the objective ").append(((BPMObjectIDImpl)sourceExecutionId).getCacheKey().getValue()).append(".").toString());
    }
    
    if (we != null)
    {
      getRequest().setAttribute(
        ScorecardConstants.STATUS_MESSAGE, 
        we);
    }
    if (logger.isLogging(111))
      logger.exit(111, "verifyPushToObjectivePermission");
  }
  
  /**
   *  Gets the linkageAction attribute of this validator
   *
   * @return    The linkageAction value
   */
  public String getLinkageAction()
  {
    // Read by validate to choose between the push and linkage paths.
    return _linkageAction;
  }

  /**
   *  Sets the linkageAction attribute of this validator
   *
   * @param linkageAction  The new linkageAction value
   */
  public void setLinkageAction(String linkageAction)
  {
    _linkageAction = linkageAction;
  }

  /**
   * Gets the sourceExecutionId
   */
  public BPMObjectID getSourceExecutionId()
  {
    return _sourceExecutionId;
  }

  /**
   * Gets the targetExecutionId
   */
  public BPMObjectID getTargetExecutionId()
  {
    return _targetExecutionId;
  }

  /**
   * Sets the sourceExecutionId
   * @param sourceExecutionId The sourceExecutionId to set.
   */
  public void setSourceExecutionId(BPMObjectID sourceExecutionId)
  {
    _sourceExecutionId = sourceExecutionId;
  }

  /**
   * Sets the targetExecutionId
   * @param targetExecutionId The targetExecutionId to set.
   */
  public void setTargetExecutionId(BPMObjectID targetExecutionId)
  {
    _targetExecutionId = targetExecutionId;
  }

  /**
   * Gets the linkages
   */
  public ArrayList getLinkages()
  {
    return _linkages;
  }

  /**
   * Sets the linkages
   * @param linkages The linkages to set
   */
  public void setLinkages(ArrayList linkages)
  {
    _linkages = linkages;
  }

  /**
   * Gets the executionType
   */
  public int getExecutionType()
  {
    return _executionType;
  }

  /**
   * Sets the executionType
   * @param eType The executionType to set
   */
  public void setExecutionType(int eType)
  {
    _executionType = eType;
  }

  /**
   * Gets the linkageValidationFail
   */
  public boolean isLinkageValidationFail()
  {
    return _linkageValidationFail;
  }

  /**
   * Sets the linkageValidationFail
   * @param b The linkageValidationFail to set
   */
  public void setLinkageValidationFail(boolean b)
  {

    // validate resets this to false before it runs its checks, so a value set earlier is
    // overwritten; read it after validate to see whether the chain stopped early.
    _linkageValidationFail = b;
  }

  /**
   * Gets the weightValidationFail
   */
  public boolean isWeightValidationFail()
  {
    return _weightValidationFail;
  }
  
  /**
   * Sets the weightValidationFail
   * @param b The weightValidationFail to set
   */
  public void setWeightValidationFail(boolean b)
  {

    _weightValidationFail = b;
  }

  /**
   * Gets the selectedOwnerCount
   */
  public int getSelectedOwnerCount()
  {
    return _selectedOwnerCount;
  }

  /**
   * Sets the selectedOwnerCount
   * @param i The selectedOwnerCount to set
   */
  public void setSelectedOwnerCount(int i)
  {
    _selectedOwnerCount = i;
  }

  /**
   * Gets the selectedObjectiveCount
   */
  public int getSelectedObjectiveCount()
  {
    return _selectedObjectiveCount;
  }

  /**
   * Sets the selectedObjectiveCount
   * @param i The selectedObjectiveCount to set
   */
  public void setSelectedObjectiveCount(int i)
  {
    _selectedObjectiveCount = i;
  }

  /**
   * Gets the selectedOwners
   */
  public BaseTableModel getSelectedOwners()
  {
    return _selectedOwners;
  }

  /**
   * Sets the selectedOwners
   * @param bftm The selectedOwners to set
   */
  public void setSelectedOwners(BaseTableModel bftm)
  {
    _selectedOwners = bftm;
  }

}
