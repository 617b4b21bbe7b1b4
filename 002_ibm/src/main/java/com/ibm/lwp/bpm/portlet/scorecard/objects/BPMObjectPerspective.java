/*
 * Models a perspective node of the scorecard tree and fills its child list on demand. loadChildren
 * runs in one of two modes. When the object has a key, it loads the perspective's objectives,
 * optionally narrowed by the selected category. Without a key, it gathers the "other" and shared
 * initiatives of the parent scorecard. In both modes a list already held in the StateBean's
 * children map is preferred over a query. Entries are then sorted by name, and each one is handed
 * to ScorecardUtil.addChildExecution, which builds the child objects into the list owned by this
 * node.
 */
package com.ibm.lwp.bpm.portlet.scorecard.objects;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.base.util.BPMDBUtil;
import com.ibm.lwp.bpm.base.util.BPMUtils;
import com.ibm.lwp.bpm.cmd.BasicCommandMessages;
import com.ibm.lwp.bpm.cmd.QueryBPMObjectiveCommand;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.lwp.bpm.portlet.scorecard.ScorecardConstants;
import com.ibm.lwp.bpm.portlet.scorecard.StateBean;
import com.ibm.lwp.bpm.portlet.scorecard.querycommandhelper.QueryExecutionHelper;
import com.ibm.lwp.bpm.portlet.scorecard.querycommandhelper.QueryExecutionShareHelper;
import com.ibm.lwp.bpm.portlet.scorecard.querycommandhelper.QueryLinkageHelper;
import com.ibm.lwp.bpm.portlet.scorecard.utils.ExecutionCategoryUtil;
import com.ibm.lwp.bpm.portlet.scorecard.utils.ExecutionUtil;
import com.ibm.lwp.bpm.portlet.scorecard.utils.ScorecardUtil;
import com.ibm.lwp.bpm.portlet.scorecard.utils.TimeUtil;
import com.ibm.lwp.bpm.ui.BPMDescriptorFactory;
import com.ibm.lwp.bpm.ui.BPMObjectDescriptor;
import com.ibm.lwp.bpm.ui.BPMObjectKey;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.jetspeed.portlet.PortletRequest;

public class BPMObjectPerspective extends BPMObjectExpandable
{

    private final static String COPYRIGHT = "Licensed Materials - Property of Example Vendor - All Rights reserved.";

    /**
   * Issues logging and tracing commands.
   */
    private static Logger logger = LogManager.getLogManager().getLogger(BPMObjectPerspective.class);

    /**
     * Display name shown for the perspective; starts as the empty-string constant rather than
     * null.
     */
    private String _displayName = ScorecardConstants.EMPTY_STRING;
    /**
     * Continuation and tail flags are only stored and read in this class; nothing here sets or
     * interprets them.
     */
    private boolean _isContinuation = false;
    private boolean _isTail = false;

    //Need define a static BPMObjectDescriptorPerspective object which contains the methods customized for this type of object
    private static BPMObjectDescriptor _descriptor = BPMObjectPerspective.loadDescriptor( "com.ibm.lwp.bpm.portlet.scorecard.objectdescriptors.BPMObjectDescriptorPerspective" );

    /**
     * Resolved once, when the class is initialised, so every perspective instance shares the same
     * descriptor.
     */
    private static BPMObjectDescriptor loadDescriptor( String descriptorName )
    {
        BPMObjectDescriptor descriptor = BPMDescriptorFactory.getObjectDescriptor( descriptorName );
        return descriptor;
    }



    /**
     * The key decides which branch loadChildren takes: a null key selects the pseudo-scorecard
     * path.
     */
    public BPMObjectPerspective( BPMObjectKey key )
    {
        setKey( key );
    }

    /**
     * gets children
     * @param forceLoad if true force reload of children
     */
  @SuppressWarnings( "unchecked" )
    public boolean loadChildren( boolean forceLoad, PortletRequest request )
    {
    // Always returns true, even when a query fails. hasChildren is only ever set to true here,
    // never reset, so a reload that finds nothing leaves the earlier flag unchanged.
    if (logger.isLogging(111))
    logger.entry(111, "loadChildren", "forceLoad = "+forceLoad);
        // Children are rebuilt only when none exist yet or a refresh is forced; otherwise the
        // existing list is kept untouched.
        if ( ( getChildren() == null ) || ( forceLoad ) )
        {

            //Only load the child objects when the children of the object are not initialized or a refresh operation is performed.
            ArrayList children = new ArrayList();
            // The empty list is attached before it is filled, so a command exception part-way
            // through still leaves this node with whatever children were added up to that point.
            setChildren( children );

      // The StateBean for this request supplies the cached child lists, the time period end and
      // the category filter used below.
      StateBean stateBean = StateBean.getState(request);

            if (getKey() != null) // Current Scorecard
            {

              List list = null;
              try {
                // The children map is keyed by the perspective's OID string. A non-null hit skips
                // both queries below, and the stored value must be an ArrayList or the cast fails.
                list = (ArrayList)stateBean.getChildrenList().get(BPMDBUtil.getStringObjectID(getObjectID()));
                if (list == null) {
                  if (logger.isLogging(111))
                    logger.text(111, "loadChildren", "Objective list is not in session for perspective: " + BPMDBUtil.getStringObjectID(getObjectID()));
                  // The end of the selected time period, in milliseconds, serves as both the
                  // active time and the basis of the query time.
                  long endTime = ((Date)stateBean.getTimePeriodEndDate()).getTime();
                  BPMObjectID scorecardOID = ((BPMObjectScorecard)stateBean.getScorecard()).getObjectID();
                  String categoryOIDString = stateBean.getSelectedCategoryOidString();
                  if (logger.isLogging(111))
                    logger.text(111, "loadChildren", "categoryOIDString: " + categoryOIDString);

          /*
           * If the user selects a category from category filter, categoryOIDString won't be null,
           * check if the category is still valid, if so, it will be applied to objective filter, otherwise, remove it from state
          */
                  boolean isCategoryValid = false;
                  // A category other than ALL is checked first. An invalid one is removed from the
                  // state so later loads fall back to the unfiltered query.
                  if ((categoryOIDString != null) && (!categoryOIDString.equals(ScorecardConstants.ALL))){
                    isCategoryValid = ExecutionCategoryUtil.isCategoryValid(categoryOIDString, request);
                    if (!isCategoryValid){
                      stateBean.removeSelectedCategoryOidString();
                    }
                  }
                  // The condition repeats the null and ALL tests because isCategoryValid is only
                  // computed for a real category; with ALL or null it stays false.
                  if ((categoryOIDString != null) && (!categoryOIDString.equals(ScorecardConstants.ALL)) && (isCategoryValid)){

                    // The stored category string is parsed as a long and turned into an
                    // execution-category OID; a non-numeric string makes Long.valueOf throw.
                    BPMObjectID categoryOID = BPMDBUtil.longToOid(BPMResourceType.EXECUTIONCATEGORY, Long.valueOf(categoryOIDString));
                    list = QueryExecutionHelper.findExecutionsByScorecardOIDAndPerspectiveOIDAndCategoryOIDAAndExecutionTypeAndReportTypeAndQueryTimeAndActiveTime(
                       scorecardOID,
                       this.getObjectID(),
                       categoryOID,
                       BPMObjective.TYPE_OBJECTIVE,
                       QueryBPMObjectiveCommand.STATUS_AND_TREND,
                       TimeUtil.getQueryTime(endTime),
                       endTime,
                       request);
                  } else {

                    // Same query without the category, used for ALL, for no selection, or for a
                    // category that just failed validation.
                    list = QueryExecutionHelper.findExecutionsByScorecardOIDAndPerspectiveOIDAndExecutionTypeAndReportTypeAndQueryTimeAndActiveTime(
                    scorecardOID,
                    this.getObjectID(),
                      BPMObjective.TYPE_OBJECTIVE,
                      QueryBPMObjectiveCommand.STATUS_AND_TREND,
                    TimeUtil.getQueryTime(endTime),
                    endTime,
                    request);
                  }
                } else {
                  if (logger.isLogging(111))
                    logger.text(111, "loadChildren", "Found objective list in session for perspective: " + BPMDBUtil.getStringObjectID(getObjectID()));
                }

                if (logger.isLogging(111))
                  logger.text(111, "loadChildren", "Total number of objectives: " + (list != null ? list.size() : 0));

                List sublist = null;
                // A null or empty result skips filtering and sorting, so no children are added.
                if ( ( list != null ) && ( list.size() > 0 ) )
                {
                  if (logger.isLogging(111))
                    logger.text(111, "loadChildren", "Filter subexecutions from alignments list");

                  boolean isSubexecution;
                  for (Iterator iter = list.iterator(); iter.hasNext();) {
                    BPMObjective execution = (BPMObjective)iter.next();
                    if (logger.isLogging(111))
                      logger.text(111, "loadChildren", "Checking execution: " + execution.getName());
                    if (logger.isLogging(111))
                      logger.text(111, "loadChildren", "Execution OID: " + BPMDBUtil.oidToLong(execution.getObjectiveID()));
                    // Subexecutions are removed in place through the iterator. If the list came
                    // from the state's map, that stored list is shortened as well.
                    isSubexecution = ExecutionUtil.isSubexecution(request, execution.getObjectiveID());
                    if (isSubexecution) {
                      if (logger.isLogging(111))
                        logger.text(111, "loadChildren", "Removing subexecution from alignments list: " + execution.getName());
                      iter.remove();
                    }
                  }

                  //has children
                  setHasChildren(true);

                  // Children are added in the order of the name-sorted list, not the order the
                  // query returned.
                  sublist = BPMUtils.sortBPMObjectiveByName(list);

                  Object object = null;

                  for ( int i = 0; i < sublist.size(); i++ )
                  {
                    // forceLoad is passed on so each child can decide whether to reload its own
                    // subtree.
                    ScorecardUtil.addChildExecution(request, stateBean, (BPMObjective)sublist.get(i), this, children, forceLoad);
                  }
                }
              } catch (WBPMCommandException wbe) {
                // Permission failures are ignored silently; any other command error is logged at
                // level 100 and loading stops for this node.
                if (wbe.getMessageCode()!= BasicCommandMessages.PERMISSION_NOT_SUFFICIENT_2)
                    if (logger.isLogging(100))
                      logger.text(100, "loadChildren", "WBPMCommandException", wbe);
              }
      } else { // Pseudo Scorecard: other initiatives and/or share initiatives

        try {
              List allInitiativeList = new ArrayList();

              long endTime = ((Date)stateBean.getTimePeriodEndDate()).getTime();

              List otherInitiativeList = null;
              // The pseudo-scorecard path reads its other-initiative list from a fixed key rather
              // than a per-perspective OID.
              otherInitiativeList = (ArrayList)stateBean.getChildrenList().get(ScorecardConstants.OTHER_INITIATIVES_KEY);
              if (otherInitiativeList == null) {
                // Linkages are looked up against the parent's object ID, so this path needs
                // getParent() to be non-null.
                List executionLinkageList = QueryLinkageHelper.findLinkagesByToExecutionOID(request, 4, this.getParent().getObjectID());
                // Only initiatives active at endTime are kept. Subexecution filtering below
                // applies only to this freshly queried list, not to one found in the state.
                otherInitiativeList = ExecutionUtil.getActiveOtherInitiatives(executionLinkageList, endTime, request);

                if ( ( otherInitiativeList != null ) && ( otherInitiativeList.size() > 0 ) )
                {
                  List subOtherInitiativeList = null;
                  boolean isSubexecution;
                  for (Iterator iter = otherInitiativeList.iterator(); iter.hasNext();) {
                    BPMObjective initiative = (BPMObjective)iter.next();
                    isSubexecution = ExecutionUtil.isSubexecution(request, initiative.getObjectiveID());
                    if (isSubexecution) {
                      iter.remove();
                    }
                  }
                }

              } else {
                if (logger.isLogging(111))
                  logger.text(111, "loadChildren", "Found other initiative list in session. Number of objectives = " + otherInitiativeList.size());
              }

              // Either source list may be null; only non-empty ones are merged into
              // allInitiativeList, other initiatives first.
              if (otherInitiativeList != null) {
                if (logger.isLogging(111))
                  logger.text(111, "loadChildren", "Number of other initiatives: " + otherInitiativeList.size());
                if (otherInitiativeList.size() > 0) {
                      allInitiativeList.addAll(otherInitiativeList);
                }
              }

              List shareInitiativeList = null;
              shareInitiativeList = (ArrayList)stateBean.getChildrenList().get(ScorecardConstants.SHARE_INITIATIVES_KEY);
              if (shareInitiativeList == null) {
                // Shared initiatives are selected by the parent scorecard's OID and the initiative
                // type. Unlike the other initiatives, they are not filtered for subexecutions.
                List executionShareList = QueryExecutionShareHelper.findByScorecardOIDAndExecutionType(request, getParent().getObjectID(), BPMObjective.TYPE_INITIATIVE);

                // A share that has both lists containing the same initiative would add it twice,
                // since the merge does no duplicate check.
                shareInitiativeList = ExecutionUtil.getActiveSharedInitiatives(executionShareList, endTime, request);
              } else {
                if (logger.isLogging(111))
                  logger.text(111, "loadChildren", "Found share initiative list in session. Number of objectives = " + shareInitiativeList.size());
              }

              if (shareInitiativeList != null) {
                if (logger.isLogging(111))
                  logger.text(111, "loadChildren", "Number of share initiatives: " + shareInitiativeList.size());
                if (shareInitiativeList.size() > 0) {
                      allInitiativeList.addAll(shareInitiativeList);
                }
              }

              if (logger.isLogging(111))
                logger.text(111, "loadChildren", "Total number of active other and share initiatives: " + allInitiativeList.size());

              // The null test can never fail because allInitiativeList is created locally; only
              // the size check decides.
              if ( ( allInitiativeList != null ) && ( allInitiativeList.size() > 0 ) ) {

                //has children
                setHasChildren(true);
                // Sorting the merged list interleaves other and shared initiatives by name.
                List sublist = BPMUtils.sortBPMObjectiveByName(allInitiativeList);

                Object object = null;
                for ( int i = 0; i < sublist.size(); i++ ) {
                  ScorecardUtil.addChildExecution(request, stateBean, (BPMObjective)sublist.get(i), this, children, forceLoad);
                }
              }
        } catch (WBPMCommandException wbe) {
          // Same handling as the scorecard branch: insufficient permission is not logged, other
          // command errors are.
          if (wbe.getMessageCode()!= BasicCommandMessages.PERMISSION_NOT_SUFFICIENT_2)
              if (logger.isLogging(100))
                logger.text(100, "loadChildren", "WBPMCommandException", wbe);
        }
      }
        }
    if (logger.isLogging(111))
        logger.exit(111, "loadChildren", true);
    return true;
    }

    /**
     * No parent loading is done here; the call is a no-op that reports success.
     */
    public boolean loadParent( boolean forceLoad )
    {
        return true;
    }

    /**
     * Returns the class-wide descriptor loaded at class initialisation.
     */
    public BPMObjectDescriptor getDescriptor()
    {

        return _descriptor;

    }

    public String getDisplayName()
    {
        return _displayName;
    }

    public void setDisplayName(String displayName)
    {
        this._displayName = displayName;
    }

    public boolean isContinuation()
    {
        return _isContinuation;
    }

    public void setContinuation(boolean value)
    {
        this._isContinuation = value;
    }

    public boolean isTail()
    {
        return _isTail;
    }

    public void setTail(boolean value)
    {
        this._isTail = value;
    }


}
