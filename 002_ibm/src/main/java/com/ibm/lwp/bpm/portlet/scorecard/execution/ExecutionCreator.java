/*
 * Creates a scorecard execution (an objective or a sub execution) from a Struts form and
 * per-request state, all inside one datastore transaction. createSave begins the transaction and
 * calls create, which builds and runs an AddBPMObjectiveCommand. createSave then adds targets and
 * status, a parent linkage and category associations, and rolls back on any exception. After
 * commit it updates the scorecard table only for objectives that start on or before the state's
 * period end and, for top-level objectives, pass categoryFilterMatch. StateBean and
 * ExecutionContext carry the scorecard, current objective and selected categories between steps;
 * createSave clears the current objective and the context once done.
 */
package com.ibm.lwp.bpm.portlet.scorecard.execution;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.base.services.datastore.BPMDataStore;
import com.ibm.lwp.bpm.base.services.datastore.BPMTransaction;
import com.ibm.lwp.bpm.base.util.BPMDBUtil;
import com.ibm.lwp.bpm.base.util.BPMUtils;
import com.ibm.lwp.bpm.base.util.TimeUtil;
import com.ibm.lwp.bpm.base.util.WpsIDUtil;
import com.ibm.lwp.bpm.cmd.AddBPMObjectiveCommand;
import com.ibm.lwp.bpm.objects.BPMCategory;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.lwp.bpm.portlet.scorecard.ScorecardConstants;
import com.ibm.lwp.bpm.portlet.scorecard.ScorecardTable;
import com.ibm.lwp.bpm.portlet.scorecard.StateBean;
import com.ibm.lwp.bpm.portlet.scorecard.execution.actionform.ExecutionActionForm;
import com.ibm.lwp.bpm.portlet.scorecard.objects.BPMObjectScorecard;
import com.ibm.lwp.bpm.portlet.scorecard.querycommandhelper.QueryExecutionHelper;
import com.ibm.lwp.bpm.portlet.scorecard.utils.ExecutionActionFormUtil;
import com.ibm.lwp.bpm.portlet.scorecard.utils.ExecutionCategoryUtil;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.commons.validator.GenericValidator;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletWindow;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;

/**
 * Reads and writes the execution object ID kept by BaseExecution; createSave sets it once the
 * objective exists, and every later step reads it back.
 */
public class ExecutionCreator extends BaseExecution
{
    /**
     * Shared by all instances; level 111 guards entry and exit tracing, while level 100 is used
     * for failure notes.
     */
    private static Logger logger = LogManager.getLogManager().getLogger(ExecutionCreator.class);

    /**
     * Builds and runs an AddBPMObjectiveCommand from the form. Returns null without creating
     * anything when the form has no perspective or the state holds no scorecard. Throws the
     * command's exception whenever the execute status is not 1, or a new one when the command was
     * never ready and holds none.
     */
    private BPMObjective create(long currentTime, ExecutionActionForm f, PortletRequest portletRequest) throws Exception
    {
        if (logger.isLogging(111))
            logger.entry(111, "create");
        // Stays null on the early-out path, which is how createSave knows that nothing was
        // created.
        BPMObjective objective = null;
        boolean executeStatus = false;

        String perspectiveID = f.getPerspective();
        // The empty branch is the early-out: no command is built, and the method falls through to
        // return null.
        if (perspectiveID == null || (BPMObjectScorecard)StateBean.getState(portletRequest).getScorecard() == null)
        {
        } else
        {
            // Declared outside the try so that the status check after it can read the command's
            // exception.
            AddBPMObjectiveCommand command;
            try
            {
                // A perspective string that cannot be parsed throws here and leaves through the
                // catch below.
                BPMObjectID perspectiveIDtmp = BPMDBUtil.getObjectIDFromString(perspectiveID);
                // If we are creating a sub execution, use the perspective of its parent execution.
                if (ExecutionContext.getContext(portletRequest).getExecutionType() == BPMObjective.TYPE_INITIATIVE)
                {
                    // For a sub execution the parent is looked up from the state's current
                    // objective, so the form's own perspective value is only parsed, never stored.
                    perspectiveIDtmp = 
                        QueryExecutionHelper.findExecutionByExecutionOID(portletRequest, StateBean.getState(portletRequest).getCurrentObjective()).getPerspective_OID();
                }
                command = new AddBPMObjectiveCommand();
                // The name is stored trimmed, so the form must supply a non-null name.
                command.setName(f.getExecutionName().trim());
                if (!GenericValidator.isBlankOrNull(f.getExecutionDescription()))
                    command.setSummary(f.getExecutionDescription());
                // Only the objective and initiative types are copied; any other context type
                // leaves the type unset by this method.
                if (ExecutionContext.getContext(portletRequest).getExecutionType() == BPMObjective.TYPE_OBJECTIVE)
                    command.setType(BPMObjective.TYPE_OBJECTIVE);
                else if (ExecutionContext.getContext(portletRequest).getExecutionType() == BPMObjective.TYPE_INITIATIVE)
                    command.setType(BPMObjective.TYPE_INITIATIVE);
                command.setPerspective_OID(perspectiveIDtmp);
                command.setScorecard_OID(((BPMObjectScorecard)StateBean.getState(portletRequest).getScorecard()).getObjectID());
                String tmp = f.getMetricType();
                int valueType;
                // A blank metric type falls back to currency, while "2" gives a value type of 2; a
                // non-numeric string throws NumberFormatException and aborts the create.
                if (!GenericValidator.isBlankOrNull(tmp))
                    valueType = Integer.parseInt(tmp);
                else 
                    valueType = BPMObjective.VALUE_TYPE_CURRENCY;
                command.setValue_Type(valueType);
                // Starts as manual, so a data source option that matches none of the three strings
                // keeps the manual roll-up.
                int rollUpType = BPMObjective.ROLLUP_TYPE_MANUAL;
                String dataSourceOption = f.getDataSource();
                // The option is matched by exact string, and only the aggregate option reads the
                // form's roll-up type, which must parse as an integer. dataSourceOption must be
                // non-null for equals to run.
                if (dataSourceOption.equals("record_data_manually"))
                    rollUpType = BPMObjective.ROLLUP_TYPE_MANUAL; // Record manually
                else if (dataSourceOption.equals("aggregate_from_direct_linkages"))
                    rollUpType = new Integer(f.getRollupType()).intValue(); // Aggregate from direct linkages. 
                else if (dataSourceOption.equals("external_resource"))
                    rollUpType = BPMObjective.ROLLUP_TYPE_EXTERNAL; // Connect to external resource.
                command.setRollUp_Type(rollUpType);
                // The milestone string must parse as an integer; for example "0" gives 0, and
                // anything else throws.
                command.setMilestone(new Integer(f.getMilestone()).intValue());
                command.setUser(WpsIDUtil.getUser(portletRequest));
                if (f.getTrackTargets()) 
                    command.setHasTargets(BPMObjective.HAS_TARGETS_YES);
                else
                    command.setHasTargets(BPMObjective.HAS_TARGETS_NO);
                
                // Use the first target date, or the current time when targets are not tracked
                long timeLong = 0;
                // The first target date is parsed in the request's locale. createSave later
                // compares the created objective's start time with the state's period end, so a
                // later target date can keep the new objective out of the table.
                if (f.getTrackTargets())
                    timeLong = (TimeUtil.parseDate(portletRequest.getLocale(), f.getFirstTargetDate())).getTime();
                else
                    timeLong = currentTime;
                command.setStart_Time(timeLong);

                // When the command is not ready, nothing executes, executeStatus stays false, and
                // the check after the try throws.
                if (command.isReadyToCallExecute())
                {
                    if (logger.isLogging(111))
                        logger.text(111, "create", "Execute add command ...");
                    command.execute();
                    // Status 1 is the only value treated as success.
                    executeStatus = (command.getExecuteStatus() == 1) ? true : false;
                    objective = command.getObjective();
                } else
                {
                    logger.text(100, "create", "Command is not ready to call execute");
                }      
            } catch (Exception e)
            {
                // The trace is printed and the same exception is rethrown unchanged, so
                // createSave's rollback handler receives it.
                e.printStackTrace();
                throw e;
            }
            // Reached only when the try finished without throwing, so command has been assigned at
            // this point.
            if (!(executeStatus))
            {
                logger.text(100, "create", "Command execute status is not ok.");
                throw command.getException() != null ? command.getException() : new Exception("Command is not ready to call execute");
            }
        }
        if (logger.isLogging(111))
            logger.exit(111, "create");
        // Null only on the early-out path; every failing path throws instead.
        return objective;
    }

    public void createInit(ActionForm form, PortletRequest portletRequest) throws Exception
    {
        super.createInit(form, portletRequest);
    }

    /**
     * Order matters. The objective must exist before targets, status, linkage and categories can
     * use its ID. Commit follows only when all of them succeed. Table and state updates come after
     * commit, so a rolled-back create never reaches the view.
     */
    public void createSave(ActionForm form, PortletRequest portletRequest) throws Exception
    {
        // The base class step runs first, before logging and before the form is read.
        super.createSave(form, portletRequest);
        if (logger.isLogging(111))
            logger.entry(111, "createSave");
        ExecutionActionForm f = (ExecutionActionForm) form;
        // Reset the track targets checkbox of the form.
        ExecutionActionFormUtil.resetTrackTargetsCheckBox(f);
        // Begun before create, so the rollback and commit below bracket every creation step.
        BPMTransaction tx = BPMDataStore.getTransaction();
        tx.begin();
        BPMObjective objective = null;
        String selectedCatOidsStr = null;
        try
        {
            // One timestamp goes to create, which uses it as the start time when targets are not
            // tracked, and to TargetCreator.
            long currentTime = BPMUtils.currentTimeMillis();
            objective = create(currentTime, f, portletRequest);
            // The rollback undoes the begun transaction, and the empty error set is still set
            // before returning.
            if (objective == null)
            {
                logger.text(100, "createSave", "No perspective or scorecard, execution not created.");
                tx.rollback();
                // Errors, even none, keep the caller from reporting a created objective.
                setActionErrors(new ActionErrors());
                return;
            }
            // Stored on the instance; the creators, the request attribute and the table update all
            // read it back through getExecutionObjectID.
            setExecutionObjectID(objective.getObjectID());
            
            // Targets are created before status, and both only when the form tracks targets.
            if (f.getTrackTargets())
            {
                TargetCreator.create(currentTime, getExecutionObjectID(), f, portletRequest);
                ExecutionStatusCreator.create(getExecutionObjectID(), f, portletRequest);
            }
            // If executionType is sub execution
            if (ExecutionContext.getContext(portletRequest).getExecutionType() == BPMObjective.TYPE_INITIATIVE)
            {
                // Links the new sub execution under the state's current objective, with relation 3
                // and weight 0.0.
                Linkage lk = new Linkage();
                lk.setLinkageRelation(3);
                lk.setWeight(0.0);
                lk.setLinkedExecutionOID(getExecutionObjectID());
                
                LinkageCreator.create(lk, StateBean.getState(portletRequest).getCurrentObjective(), WpsIDUtil.getUser(portletRequest));
            }
            // A comma-separated string of category numbers, also reused after commit for the table
            // filter. The context must hold a non-null string for length() to run.
            selectedCatOidsStr = ExecutionContext.getContext(portletRequest).getSelectedCategories();
            if (selectedCatOidsStr.length() > 0)
            {
                BPMObjectID categoryID = null;
                StringTokenizer s = new StringTokenizer(selectedCatOidsStr, ",");
                while (s.hasMoreTokens())
                {
                    String categoryIDstr = s.nextToken();
                    // Each token must parse as a long. For example, "12,40" creates two
                    // associations, and StringTokenizer skips the empty token in "12,,40".
                    categoryID = BPMDBUtil.longToOid(BPMResourceType.EXECUTIONCATEGORY, Long.valueOf(categoryIDstr));
                    CategoryAssociationCreator.create(categoryID, getExecutionObjectID(), portletRequest);
                }
            }
        } catch (Exception e)
        {
            // Also reached when create succeeded but a later step failed, so a half-built
            // execution is rolled back rather than committed.
            e.printStackTrace();
            tx.rollback();
            // The execution was not created; rethrow to the caller.
            throw e;
        }
        // Reached only when the objective was created and no step threw.
        tx.commit();

        // Expands the parent node for a sub execution; it reads the current objective before that
        // objective is removed further down.
        if (ExecutionContext.getContext(portletRequest).getExecutionType() == BPMObjective.TYPE_INITIATIVE)
        {
            BPMObjectID parentExecutionOID = 
                StateBean.getState(portletRequest).getCurrentObjective();
            StateBean state = StateBean.getState(portletRequest);
            state.expandObjectiveID(parentExecutionOID);
        }
        // Exposes the new object ID to the rest of this request.
        portletRequest.setAttribute(ScorecardConstants.SCORECARD_NEWLY_CREATED_OBJECTIVE, this.getExecutionObjectID());
        // With a start time after the period end, neither table update runs, yet the objective
        // stays committed; equal times still qualify.
        if (objective.getStart_Time() <= ((Date) StateBean.getState(portletRequest).getTimePeriodEndDate()).getTime())
        {
            // Top-level objectives are added directly, subject to the category filter; sub
            // executions refresh their parent's node with no category check.
            if (getExecutionObjectID().getResourceType() == BPMResourceType.OBJECTIVE)
            {
                if (categoryFilterMatch(selectedCatOidsStr, portletRequest))
                { // Add newly created objective to the scorecard table
                    ScorecardTable._addObjective(portletRequest, getExecutionObjectID(), false);
                } 
            } else if (getExecutionObjectID().getResourceType() == BPMResourceType.OBJECTIVEINITIATIVE)
            { // Refresh the scorecard table node where this sub execution is added
                ScorecardTable._refreshExecution(portletRequest, StateBean.getState(portletRequest).getTargetObject(), 
                    StateBean.getState(portletRequest).getCurrentObjective(), true, false, false, true);
            }
        }
        // Now reset current selected objective
        StateBean.getState(portletRequest).removeCurrentObjective();
        // Clears the uploaded file and the creation context so the next create starts empty.
        f.setFormFile(null);
        ExecutionContext.getContext(portletRequest).clear();
        // The success forward and the return to normal window state happen only when every earlier
        // step succeeded.
        setForwardString("success");
        PortletWindow window = portletRequest.getWindow();
        window.setWindowState(PortletWindow.State.NORMAL);
        if (logger.isLogging(111))
            logger.exit(111, "createSave");
    }

    /**
     * Decides whether the new objective belongs in the currently filtered table. It matches when
     * the objective has no categories, or when no filter is set or the filter is ALL. Otherwise it
     * needs one of its category numbers to equal a category from getSubCategories of the selected
     * filter. For example, "12,40" against sub categories numbered 7 and 40 matches on the second
     * token.
     */
    private boolean categoryFilterMatch(String catOidStr, PortletRequest portletRequest)
    {
        if (logger.isLogging(111))
            logger.entry(111, "categoryFilterMatch", new Object[] {catOidStr});
        boolean catFilterMatch = false;
        if ((catOidStr == null) || (catOidStr.trim().length() == 0))
            catFilterMatch = true;
        else if ((StateBean.getState(portletRequest).getSelectedCategoryOidString() != null) &&
            (!StateBean.getState(portletRequest).getSelectedCategoryOidString().equals(ScorecardConstants.ALL)))
        {
            List filterCategories = null;
            String selectedCategoryOidString = StateBean.getState(portletRequest).getSelectedCategoryOidString();
            // The selected filter string must parse as a long here, since only null and ALL are
            // excluded above.
            BPMObjectID selectedCategoryOid = BPMDBUtil.longToOid(BPMResourceType.EXECUTIONCATEGORY, Long.valueOf(selectedCategoryOidString));
            filterCategories = ExecutionCategoryUtil.getSubCategories(selectedCategoryOid, portletRequest);
            BPMObjectID filterCatOid = null;
            String filterCatOidStr = null;
            StringTokenizer s = new StringTokenizer(catOidStr, ",");
            int catCount = 0;
            // The outer loop stops after the first matching token; the break only ends the inner
            // scan.
            while (s.hasMoreTokens() && (!catFilterMatch))
            {
                String linkageCatOidStr = s.nextToken();
                for (catCount = 0; catCount < filterCategories.size(); catCount++)
                {
                    filterCatOid = ((BPMCategory) filterCategories.get(catCount)).getObjectID();
                    // Category IDs become decimal strings of their long value so that they compare
                    // with the tokens of the context string.
                    filterCatOidStr = new Long(BPMDBUtil.oidToLong(filterCatOid)).toString();
                    if (filterCatOidStr.equals(linkageCatOidStr))
                    {
                        catFilterMatch = true;
                        break;
                    }
                }
            }
        } else
            catFilterMatch = true;
        if (logger.isLogging(111))
            logger.exit(111, "categoryFilterMatch");
        return catFilterMatch;
    }

	private static final String COPYRIGHT="Licensed Materials - Property of Acme Vendor, 5724-S28, \u00A9 Copyright Acme Vendor 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Vendor.";
}
