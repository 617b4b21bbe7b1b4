/*
 * Builds the top-level row of a scorecard tree for a portlet request. It resolves the viewer's
 * scorecard, which may mean looking one up or creating one, and caches it in _scorecard.
 * loadChildren then queries the objectives, other initiatives and shared initiatives that are
 * active at the end of the selected time period. It sorts them into per-perspective buckets in the
 * session StateBean and appends one child row per perspective, plus one for initiatives.
 * getObjectID and getTheScorecard work together: the first fills the key's object ID from the
 * scorecard that the second finds or creates.
 */
package com.ibm.lwp.bpm.portlet.scorecard.objects;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.base.util.BPMDBUtil;
import com.ibm.lwp.bpm.base.util.BPMUtils;
import com.ibm.lwp.bpm.base.util.ScorecardUtils;
import com.ibm.lwp.bpm.base.util.WpsIDUtil;
import com.ibm.lwp.bpm.cmd.BasicCommandMessages;
import com.ibm.lwp.bpm.cmd.QueryBPMObjectiveCommand;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.lwp.bpm.objects.BPMPerspective;
import com.ibm.lwp.bpm.objects.BPMScorecard;
import com.ibm.lwp.bpm.portlet.scorecard.ScorecardConstants;
import com.ibm.lwp.bpm.portlet.scorecard.ScorecardMessages;
import com.ibm.lwp.bpm.portlet.scorecard.ScorecardTable;
import com.ibm.lwp.bpm.portlet.scorecard.StateBean;
import com.ibm.lwp.bpm.portlet.scorecard.execution.ExecutionContext;
import com.ibm.lwp.bpm.portlet.scorecard.execution.ScorecardCreator;
import com.ibm.lwp.bpm.portlet.scorecard.querycommandhelper.QueryExecutionHelper;
import com.ibm.lwp.bpm.portlet.scorecard.querycommandhelper.QueryExecutionShareHelper;
import com.ibm.lwp.bpm.portlet.scorecard.querycommandhelper.QueryLinkageHelper;
import com.ibm.lwp.bpm.portlet.scorecard.querycommandhelper.QueryPerspectiveHelper;
import com.ibm.lwp.bpm.portlet.scorecard.utils.AnnotationUtil;
import com.ibm.lwp.bpm.portlet.scorecard.utils.ApprovalUtil;
import com.ibm.lwp.bpm.portlet.scorecard.utils.ExecutionCategoryUtil;
import com.ibm.lwp.bpm.portlet.scorecard.utils.ExecutionUtil;
import com.ibm.lwp.bpm.portlet.scorecard.utils.TimeUtil;
import com.ibm.lwp.bpm.security.AccessControlUtil;
import com.ibm.lwp.bpm.ui.BPMDescriptorFactory;
import com.ibm.lwp.bpm.ui.BPMObject;
import com.ibm.lwp.bpm.ui.BPMObjectDescriptor;
import com.ibm.lwp.bpm.ui.BPMObjectKey;
import com.ibm.portal.WpsException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.User;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.jetspeed.portlet.PortletRequest;

public class BPMObjectScorecard extends BPMObjectExpandable {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-S28, \u00a9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    /**
     * Cached Class object used only to name the logger below; it is filled on first use by class$.
     */
    static Class scorecardClass;

    private static Logger logger = LogManager.getLogManager().getLogger(scorecardClass == null ? (scorecardClass = class$("com.ibm.lwp.bpm.portlet.scorecard.objects.BPMObjectScorecard")) : scorecardClass); //$NON-NLS-1$

    /**
     * Scorecard cache for this row; while null, getObjectID and getTheScorecard try to look it up,
     * and resetTheScorecard returns it to null to force a new lookup.
     */
    private BPMScorecard _scorecard = null;

    /**
     * Descriptor shared by every instance, loaded once when the class is initialised and returned
     * by getDescriptor.
     */
    private static BPMObjectDescriptor _descriptor;

    private static BPMObjectDescriptor loadDescriptor(String aDescriptorName) {
        return BPMDescriptorFactory.getObjectDescriptor(aDescriptorName);
    }
    static {
        _descriptor = loadDescriptor("com.ibm.lwp.bpm.portlet.scorecard.objectdescriptors.BPMObjectDescriptorScorecard"); //$NON-NLS-1$
    }

    /**
     * The key supplies the WPS object ID from which getTheScorecard derives the owner, so it must
     * be set before any scorecard lookup.
     */
    public BPMObjectScorecard(BPMObjectKey aKey) {
        super();
        setKey(aKey);
    }

    /**
     * Rebuilds the child rows only when none exist yet or forceLoad is set, and always reports
     * success with true, including when a command exception was caught.
     */
    public boolean loadChildren(boolean forceLoad, PortletRequest request) {
        if (logger.isLogging(111)) {
            logger.entry(111, "loadChildren", "forceLoad = " + forceLoad); //$NON-NLS-1$ //$NON-NLS-2$
        }
        if (getChildren() == null || forceLoad) {
            if (logger.isLogging(111)) {
                logger.text(111, "loadChildren", "reloading children from database"); //$NON-NLS-1$ //$NON-NLS-2$
            }

            // The new empty list is installed before any query runs, so a failure below leaves an
            // empty child list, and later calls skip reloading unless forced.
            ArrayList theChildren = new ArrayList();
            setChildren(theChildren);

            StateBean state = StateBean.getState(request);
            // Both flags are cleared up front and set again only when a scorecard ID is found and
            // when at least one perspective exists.
            state.setScorecardFlag(false);
            state.setPerspectiveFlag(false);
            // The end of the selected time period, in milliseconds, is the reference instant for
            // every "active" query and filter below.
            long currentTimePeriodEndTimeStamp = ((Date) state.getTimePeriodEndDate()).getTime();
            // Calling getObjectID here may look up, or even create, the scorecard as a side
            // effect.
            if (getObjectID(request) != null) {
                state.setScorecardFlag(true);
                // load all objectives for the current time period in perspectives

                try {
                    StateBean.getState(request).setHasAddChildPermission(ApprovalUtil.hasAddChildPermissions(request));
                    String categoryOIDString = state.getSelectedCategoryOidString();

                    if (logger.isLogging(111)) {
                        logger.text(111, "loadChildren", "categoryOIDString: " + categoryOIDString); //$NON-NLS-1$ //$NON-NLS-2$
                    }

                    List objectives = null;
                    // Objectives are queried against the scorecard held in the state, while the
                    // linkage and share queries below use this row's own ID.
                    BPMObjectID scorecardOID = ((BPMObjectScorecard) state.getScorecard()).getObjectID();
                    boolean isCategoryValid = false;
                    // A category other than ALL is checked first; an invalid one is dropped from
                    // the state so that later requests stop filtering by it. For example, "123"
                    // that is still valid is converted with longToOid and filters the query, while
                    // an invalid "123" falls through to the unfiltered branch.
                    if (categoryOIDString != null && !categoryOIDString.equals(ScorecardConstants.ALL)) {
                        isCategoryValid = ExecutionCategoryUtil.isCategoryValid(categoryOIDString, request);
                        if (!isCategoryValid) {
                            state.removeSelectedCategoryOidString();
                        }
                    }
                    if (categoryOIDString != null && !categoryOIDString.equals(ScorecardConstants.ALL) && isCategoryValid) {
                        objectives = QueryExecutionHelper.findExecutionsByScorecardOIDAndCategoryOIDAAndExecutionTypeAndReportTypeAndQueryTimeAndActiveTime(scorecardOID, BPMDBUtil
                                .longToOid(BPMResourceType.EXECUTIONCATEGORY, Long.valueOf(categoryOIDString)), BPMObjective.TYPE_OBJECTIVE, QueryBPMObjectiveCommand.STATUS_AND_TREND,
                                TimeUtil.getQueryTime(currentTimePeriodEndTimeStamp), currentTimePeriodEndTimeStamp, request);
                    } else {
                        objectives = QueryExecutionHelper.findExecutionsByScorecardOIDAndExecutionTypeAndReportTypeAndQueryTimeAndActiveTime(scorecardOID, BPMObjective.TYPE_OBJECTIVE,
                                QueryBPMObjectiveCommand.STATUS_AND_TREND, TimeUtil.getQueryTime(currentTimePeriodEndTimeStamp), currentTimePeriodEndTimeStamp, request);

                    }

                    // Linkages pointing at this scorecard are reduced to the initiatives that are
                    // still active at the period end.
                    List linkages = QueryLinkageHelper.findLinkagesByToExecutionOID(request, 4, this.getObjectID());
                    List otherinitiatives = ExecutionUtil.getActiveOtherInitiatives(linkages, currentTimePeriodEndTimeStamp, request);
                    // Filter out subobjecives from initiative list
                    if (otherinitiatives != null && otherinitiatives.size() > 0) {
                        List allSubexecutions = null;
                        // The loop removes through the iterator so the list can shrink while it is
                        // walked; initiatives that are subexecutions are removed here.
                        Iterator it = otherinitiatives.iterator();
                        while (it.hasNext()) {
                            BPMObjective anInitiative = (BPMObjective) it.next();
                            boolean isSubexecution = ExecutionUtil.isSubexecution(request, anInitiative.getObjectiveID());
                            if (isSubexecution) {
                                it.remove();
                            }
                        }
                    }
                    List sharedInitiatives = QueryExecutionShareHelper.findByScorecardOIDAndExecutionType(request, this.getObjectID(), BPMObjective.TYPE_INITIATIVE);
                    List activeSharedInitiatives = ExecutionUtil.getActiveSharedInitiatives(sharedInitiatives, currentTimePeriodEndTimeStamp, request);
                    // All three lists are merged only to tell the annotation cache which
                    // executions may carry comments. For example, 3 objectives, 1 remaining other
                    // initiative and 1 active shared initiative give a list of 5.
                    List objectivesToCheckForCommentIndiator = new ArrayList();
                    if (objectives != null && objectives.size() > 0) {
                        if (logger.isLogging(111)) {
                            logger.text(111, "loadChildren", "Number of objectives (including shared objectives): " + objectives.size()); //$NON-NLS-1$ //$NON-NLS-2$
                        }
                        objectivesToCheckForCommentIndiator.addAll(objectives);
                    }
                    if (otherinitiatives != null && otherinitiatives.size() > 0) {
                        if (logger.isLogging(111)) {
                            logger.text(111, "loadChildren", "Number of other initiatives: " + otherinitiatives.size()); //$NON-NLS-1$ //$NON-NLS-2$
                        }
                        objectivesToCheckForCommentIndiator.addAll(otherinitiatives);
                    }
                    if (activeSharedInitiatives != null && activeSharedInitiatives.size() > 0) {
                        if (logger.isLogging(111)) {
                            logger.text(111, "loadChildren", "Number of other share initiatives: " + activeSharedInitiatives.size()); //$NON-NLS-1$ //$NON-NLS-2$
                        }
                        objectivesToCheckForCommentIndiator.addAll(activeSharedInitiatives);
                    }

                    if (logger.isLogging(111)) {
                        logger.text(111, "loadChildren", "Call web service to check comments for all executions: " + objectivesToCheckForCommentIndiator.size()); //$NON-NLS-1$ //$NON-NLS-2$
                    }
                    AnnotationUtil.setScorecardCommentIndicatorCacheManagerForAnnotationIDsWithCommentsInScorecard(objectivesToCheckForCommentIndiator, ((BPMObjectScorecard) state.getScorecard()).getObjectID(), request);

                    if (logger.isLogging(111)) {
                        logger.text(111, "loadChildren", "Load all perspectives...");
                    }
                    List perspectives = null;
                    // Perspectives are not filtered by scorecard; every one is loaded and ordered
                    // by name, which sets the order of the perspective rows.
                    perspectives = QueryPerspectiveHelper.findAllPerspectives();
                    if (perspectives != null) {
                        List sortedPerspectivedList = BPMUtils.sortBPMPerspectiveByName(perspectives);

                        if (sortedPerspectivedList.size() > 0) {
                            state.setPerspectiveFlag(true);
                        }
                        if (logger.isLogging(111)) {
                            logger.text(111, "loadChildren", "Create empty list in the session for each perpespective");
                        }
                        String key = "";
                        // Each perspective gets an empty bucket keyed by its string object ID, so
                        // that objectives can be grouped by perspective below.
                        for (int i = 0; i < sortedPerspectivedList.size(); i++) {
                            key = BPMDBUtil.getStringObjectID(((BPMPerspective) sortedPerspectivedList.get(i)).getPerspectiveID());
                            if (logger.isLogging(111)) {
                                logger.text(111, "loadChildren", "Create empty list in the session for perpespective: " + key);
                            }
                            state.getChildrenList().put(key, new ArrayList());
                        }
                        if (logger.isLogging(111)) {
                            logger.text(111, "loadChildren", "Create empty list in the session for Other Initiative");
                        }
                        // Two extra buckets, under fixed keys, hold the other initiatives and the
                        // shared initiatives separately from the perspective buckets.
                        state.getChildrenList().put(ScorecardConstants.OTHER_INITIATIVES_KEY, new ArrayList());
                        if (logger.isLogging(111)) {
                            logger.text(111, "loadChildren", "Create empty list in the session for Share Initiative");
                        }
                        state.getChildrenList().put(ScorecardConstants.SHARE_INITIATIVES_KEY, new ArrayList());
                        ArrayList tmp = null;
                        if (logger.isLogging(111)) {
                            logger.text(111, "loadChildren", "store objective list in the session");
                        }
                        if (objectives != null) {
                            for (int i = 0; i < objectives.size(); i++) {
                                BPMObjective objective = (BPMObjective) objectives.get(i);
                                // Each objective goes into the bucket of its own perspective OID;
                                // this relies on that perspective having received a bucket in the
                                // loop above.
                                key = BPMDBUtil.getStringObjectID(objective.getPerspective_OID());
                                if (logger.isLogging(111)) {
                                    logger.text(111, "loadChildren", "Store objective list in the session for perpespective: " + key);
                                }
                                tmp = (ArrayList) state.getChildrenList().get(BPMDBUtil.getStringObjectID(objective.getPerspective_OID()));
                                tmp.add(objective);
                            }
                        }
                        if (logger.isLogging(111)) {
                            logger.text(111, "loadChildren", "store other initiative list in the session");
                        }
                        if (otherinitiatives != null) {
                            for (int i = 0; i < otherinitiatives.size(); i++) {
                                BPMObjective objective = (BPMObjective) otherinitiatives.get(i);
                                tmp = (ArrayList) state.getChildrenList().get(ScorecardConstants.OTHER_INITIATIVES_KEY);
                                tmp.add(objective);
                            }
                        }

                        if (logger.isLogging(111)) {
                            logger.text(111, "loadChildren", "store share initiative list in the session");
                        }
                        if (activeSharedInitiatives != null) {
                            for (int i = 0; i < activeSharedInitiatives.size(); i++) {
                                BPMObjective objective = (BPMObjective) activeSharedInitiatives.get(i);
                                tmp = (ArrayList) state.getChildrenList().get(ScorecardConstants.SHARE_INITIATIVES_KEY);
                                tmp.add(objective);
                            }
                        }
                        if (logger.isLogging(111)) {
                            logger.text(111, "loadChildren", "Add child perspective...");
                        }
                        // The buckets are filled before the perspective rows are built; those rows
                        // receive the same state object and are appended to theChildren in sorted
                        // order.
                        for (int i = 0; i < sortedPerspectivedList.size(); i++) {
                            addChildPerspective(request, state, (BPMPerspective) sortedPerspectivedList.get(i), this, theChildren, forceLoad);
                        }
                    }
                    if (otherinitiatives != null) {
                        if (logger.isLogging(111)) {
                            logger.text(111, "loadChildren", "Number of other initiatives: " + otherinitiatives.size()); //$NON-NLS-1$ //$NON-NLS-2$
                        }
                    }

                    // Add others initiative in children list
                    if (otherinitiatives != null && otherinitiatives.size() > 0) {
                        if (logger.isLogging(111)) {
                            logger.text(111, "loadChildren", "Add child other initiatives perspective...");
                        }
                        ScorecardTable._addChildOtherInitiativesPerspective(request, state, this, theChildren, forceLoad);
                    } else {
                        if (activeSharedInitiatives != null) {
                            if (logger.isLogging(111)) {
                                logger.text(111, "loadChildren", "Number of share initiatives: " + activeSharedInitiatives.size()); //$NON-NLS-1$ //$NON-NLS-2$
                            }
                        }
                        if (activeSharedInitiatives != null && activeSharedInitiatives.size() > 0) {
                            if (logger.isLogging(111)) {
                                logger.text(111, "loadChildren", "Add child share initiatives perspective...");
                            }
                            ScorecardTable._addChildOtherInitiativesPerspective(request, state, this, theChildren, forceLoad);
                        }
                    }

                    if (logger.isLogging(111)) {
                        logger.text(111, "loadChildren", "Clear execution list in the session");
                    }
                    // The session buckets and the context's submit-permission list only hold data
                    // while this tree is being built, so both are emptied once all rows exist.
                    state.getChildrenList().clear();
                    if (logger.isLogging(111)) {
                        logger.text(111, "loadChildren", "Clear submittable execution list in the session");
                    }
                    ExecutionContext.getContext(request).getHasSubmitExecutionPermissionList().clear();

                } catch (WBPMCommandException e) {
                    // A permission-insufficient error is swallowed without logging; the child list
                    // stays as far as it was built.
                    if (e.getMessageCode() != BasicCommandMessages.PERMISSION_NOT_SUFFICIENT_2) {
                        if (logger.isLogging(100)) {
                            logger.text(100, "loadChildren", "WBPMCommandException", e); //$NON-NLS-1$ //$NON-NLS-2$
                        }
                    }
                }
            }
        }

        if (logger.isLogging(111)) {
            logger.exit(111, "loadChildren", "forceLoad = " + forceLoad); //$NON-NLS-1$ //$NON-NLS-2$
        }

        return true;
    }

    /**
     * Appends a perspective row through ScorecardTable, passing the list's current size as the
     * final argument, for example 2 when two rows are already present.
     */
    public static void addChildPerspective(PortletRequest request, StateBean state, BPMPerspective perspective, BPMObject parent, ArrayList anArrayList, boolean forceLoad) {
        ScorecardTable._addChildPerspective(request, state, perspective, parent, anArrayList, forceLoad, anArrayList.size());
    }

    /**
     * The scorecard is the root of the tree, so there is no parent to load and the call always
     * succeeds.
     */
    public boolean loadParent(boolean forceLoad) {
        return true;
    }

    public BPMObjectDescriptor getDescriptor() {
        return _descriptor;
    }

    /**
     * Returns the key's object ID. While no scorecard is cached, it also resolves the scorecard
     * and writes that scorecard's ID back into the key. If none is found, the key is set to the ID
     * it already had.
     */
    public BPMObjectID getObjectID(PortletRequest request) {
        if (logger.isLogging(111)) {
            logger.entry(111, "getObjectID"); //$NON-NLS-1$
        }

        BPMObjectID anObjectID = null;
        BPMObjectKey key = getKey();

        anObjectID = key.getObjectID();

        if (logger.isLogging(111)) {
            logger.text(111, "getObjectID", "entry anObjectID = " + anObjectID + "; _scorecard = " + _scorecard); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        }

        // A scorecard that is already cached means the key was filled on an earlier call, so the
        // lookup is skipped.
        if (_scorecard == null) {
            BPMScorecard scorecard = getTheScorecard(request);
            if (scorecard != null) {
                anObjectID = scorecard.getObjectID();
            }
            key.setObjectID(anObjectID);
        }

        if (logger.isLogging(111)) {
            logger.exit(111, "getObjectID", anObjectID); //$NON-NLS-1$
        }

        return anObjectID;
    }

    /**
     * Delegates with a null request, which is then handed to getTheScorecard and
     * StateBean.getState when no scorecard is cached yet.
     */
    public BPMObjectID getObjectID() {
        return getObjectID(null);
    }

    /**
     * Finds the scorecard once and caches it. In group view it looks one up by the current
     * scorecard name, if a name is set. Otherwise it uses the owner's primary scorecard and
     * creates one when none exists. Failures leave the cache null.
     */
    public BPMScorecard getTheScorecard(PortletRequest request) {
        if (logger.isLogging(111)) {
            logger.entry(111, "getTheScorecard", _scorecard); //$NON-NLS-1$
        }

        StateBean state = StateBean.getState(request);

        if (_scorecard == null) {
            try {
                // The owner's principal ID comes from the WPS user identified by this row's key,
                // not from the requesting user.
                BPMObjectID anObjectID = AccessControlUtil.getPrincipal((User) WpsIDUtil.getUser(getKey().getWpsObjectID())).getObjectID();
                if (state.isGroupView()) {
                    if (logger.isLogging(111)) {
                        logger.text(111, "getTheScorecard", "is Group View");
                    }
                    if (state.getCurrentScorecardName() != null) {
                        if (logger.isLogging(111)) {
                            logger.text(111, "getTheScorecard", "is Group View");
                        }
                        _scorecard = ScorecardUtils.findGroupScorecardByName(WpsIDUtil.getUser(request), state.getCurrentScorecardName());
                    }
                } else {
                    _scorecard = ScorecardUtils.findPrimaryScorecardByOwnerOID(WpsIDUtil.getUser(request), anObjectID);
                    if (_scorecard == null) {
                        _scorecard = ScorecardCreator.create(anObjectID, WpsIDUtil.getUser(request));
                    }
                }
            } catch (WBPMCommandException e) {
                // Lack of permission is turned into a status message on the request, where
                // ScorecardConstants.STATUS_MESSAGE holds it; other command errors are only
                // logged.
                if (e.getMessageCode() == BasicCommandMessages.PERMISSION_NOT_SUFFICIENT_2) {
                    WpsException ex = new WpsException(ScorecardMessages.WBPM_SCORECARD_NO_VIEW_PERMISSION_0);
                    request.setAttribute(ScorecardConstants.STATUS_MESSAGE, ex);
                } else {
                    if (logger.isLogging(100)) {
                        logger.text(100, "getTheScorecard", "WBPMCommandException", e); //$NON-NLS-1$ //$NON-NLS-2$
                    }
                }
            } catch (com.ibm.lwp.bpm.security.SecurityException e) {
                if (logger.isLogging(100)) {
                    logger.text(100, "getTheScorecard", "SecurityException", e); //$NON-NLS-1$ //$NON-NLS-2$
                }
            }
        }
        if (logger.isLogging(111)) {
            logger.exit(111, "getTheScorecard", _scorecard); //$NON-NLS-1$
        }

        return _scorecard;
    }

    /**
     * Clearing the cache makes the next getObjectID or getTheScorecard call look the scorecard up
     * again.
     */
    public void resetTheScorecard() {
        _scorecard = null;
    }

    public void setTheScorecard(BPMScorecard scorecard) {
        _scorecard = scorecard;
    }

    /**
     * Loads a class by name and rethrows a ClassNotFoundException as NoClassDefFoundError with the
     * original as its cause.
     */
    static Class class$(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
