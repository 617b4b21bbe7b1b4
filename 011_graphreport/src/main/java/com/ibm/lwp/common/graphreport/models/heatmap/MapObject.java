/*
 * Builds one node of a heat map of objectives and initiatives and writes it, with its linked
 * nodes, as nested execution XML elements. A caller constructs the root and calls populateData
 * with a depth. populateData fills the attribute map through populateAttributes, which calls
 * getOwner for scorecard details, then builds child and parent MapObject nodes through
 * populateChildrenData and populateParentData, and finally derives count and flag attributes.
 * Child nodes are created with dataType "children" or "parent", so each recursion follows only one
 * direction, and all of them get the same query time. createXML must run after populateData, since
 * it only walks the lists and the attribute map that population filled.
 */
package com.ibm.lwp.common.graphreport.models.heatmap;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.util.BPMDBUtil;
import com.ibm.lwp.bpm.base.util.WpsIDUtil;
import com.ibm.lwp.bpm.cmd.MilestoneUtil;
import com.ibm.lwp.bpm.cmd.QueryBPMObjectiveCommand;
import com.ibm.lwp.bpm.cmd.QueryBPMScorecardCommand;
import com.ibm.lwp.bpm.cmd.QueryBPMUserAttributesCommand;
import com.ibm.lwp.bpm.cmd.comp.member.BPMMember;
import com.ibm.lwp.bpm.cmd.comp.member.BPMMemberUtils;
import com.ibm.lwp.bpm.cmd.comp.objects.BPMCompLinkage;
import com.ibm.lwp.bpm.objects.BPMMeasurement;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.lwp.bpm.objects.BPMObjectiveValue;
import com.ibm.lwp.bpm.objects.BPMScorecard;
import com.ibm.lwp.bpm.objects.BPMUserAttribute;
import com.ibm.lwp.bpm.security.AccessControlUtil;
import com.ibm.lwp.bpm.ui.util.FormatUtil;
import com.ibm.lwp.common.graphreport.querycommandhelper.QueryExecutionHelper;
import com.ibm.lwp.common.graphreport.querycommandhelper.QueryExecutionTargetHelper;
import com.ibm.lwp.common.graphreport.querycommandhelper.QueryLinkageHelper;
import com.ibm.portal.puma.User;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.IOException;
import java.io.Serializable;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * Instances are built only through the constructors and filled by populateData; the lists hold
 * other MapObjects, so a populated root owns a small tree of nodes. Only endDate and the scorecard
 * owner, name and e-mail fields are non-transient, so only they are part of the serialized form.
 */
public class MapObject implements Serializable {
    /* This class holds data for a map object which contains its information and its linkages
     * to its children objectives/initiatives and parents objectives.
     */

    private static final String copyright = "Licensed Materials - Property of IBM, 5724-S28, " +
            "\u00a9 Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users " +
            "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP " +
            "Schedule Contract with IBM Corp.";
    /**
     * Maps attribute names to escaped values; every put goes through XMLAttributes, so values are
     * already XML-escaped when createXML writes them. Like the other transient collections, this
     * is null after Java deserialization, because field initializers do not run then.
     */
    private transient Map attributes = new XMLAttributes();
    /**
     * alignments and dependencies hold linked nodes of the same type as this one, split by linkage
     * weight; initiatives holds the cross-type nodes found by populateChildrenData.
     */
    private transient List alignments = new ArrayList();
    private transient List dependencies = new ArrayList();
    private transient List initiatives = new ArrayList();
    private transient User currentUser;    // the current user
    /**
     * Parent-side counterparts of alignments and dependencies, filled by populateParentData with
     * the same weight rule.
     */
    private transient List parentAlignments = new ArrayList();
    private transient List parentDependencies = new ArrayList();
    /**
     * Set by the constructor from isObjective to BPMObjective.TYPE_OBJECTIVE or TYPE_INITIATIVE;
     * the populate methods branch on it to choose linkage types.
     */
    private transient int type;
    private transient String openTag = "<execution";
    private transient String closeTag = "</execution>";
    /**
     * Execution whose attributes and links this node describes; passed to every lookup and written
     * into expandUrl.
     */
    private transient BPMObjectID mapObjectID;
    private transient String rootPath;
    /**
     * Wall-clock time when this node was constructed, unlike endDate, which holds the time the
     * caller passed in.
     */
    private transient long currentTime;
    /**
     * Status read from the execution in populateAttributes; it stays 0 if that lookup never ran,
     * and getStatusCount uses it plus one as an array index.
     */
    private transient long status;
    /**
     * Shared unchanged with every linked node and written out by createXML only for an "all" node
     * at level 2.
     */
    private transient List menuItems;
    private transient BPMObjectID ownerID;
    /**
     * Point in time the tree describes: the constructor's currentTime argument, handed unchanged
     * to every linked node and passed as both start and completion time to the linkage queries.
     */
    private long endDate;
    /**
     * wmmUser, scorecardName, email, scorecardOwner and ownerID are side results of getOwner, read
     * by populateAttributes right after that call.
     */
    private String wmmUser;
    private String scorecardName;
    private String email;
    private User scorecardOwner;
    private transient String dataType;
    private transient boolean isObjective;

    private static Logger logger = LogManager.getLogManager().getLogger(MapObject.class);
    private static final String PUMA_EMAIL_ADDRESS_ATTR = "ibm-primaryEmail";
    private static final String WBSE_LABEL_ID_FOR_USER_EMAIL_ATTR = "wbse.usersettings.map.user.email";
    /**
     * Shared by all instances and overwritten on every getIbmPrimaryEmail call, so it only holds
     * the latest lookup.
     */
    private static String ibmPrimaryEmail;

    /**
     * Delegates with dataType "all", which makes the node populate and write both children and
     * parents.
     */
    public MapObject(BPMObjectID mapObjectID, User currentUser,
                     String rootPath, List menuItems, long currentTime,
                     boolean isObjective) {
        this(mapObjectID, currentUser, rootPath, menuItems, currentTime,
                isObjective, "all");
    }

    /**
     * dataType is expected to be "all", "children" or "parent"; any other value makes populateData
     * add no linked nodes and no count or flag attributes.
     */
    public MapObject(BPMObjectID mapObjectID, User currentUser,
                     String rootPath, List menuItems, long currentTime,
                     boolean isObjective, String dataType) {
        this.mapObjectID = mapObjectID;
        this.currentUser = currentUser;
        this.rootPath = rootPath;
        this.menuItems = menuItems;
        this.isObjective = isObjective;
        // 1 = objective, 2 = initiative
        if (isObjective) {
            this.type = BPMObjective.TYPE_OBJECTIVE;
        } else {
            this.type = BPMObjective.TYPE_INITIATIVE;
        }
        // Sets the field to the present moment; on the next line currentTime is the parameter,
        // which shadows the field, so endDate gets the caller's time.
        this.currentTime = (new Date()).getTime();
        this.endDate = currentTime;
        this.dataType = dataType;
    }

    /**
     * Method populateAttributes.
     * Retrieve the attributes from the execution objectives and add to the hash map
     *
     * @param request
     * @param mapObjectID
     * @param level
     * @return boolean
     */
    private boolean populateAttributes(HttpServletRequest request,
                                       BPMObjectID mapObjectID, int level) {
        String methodName = "populateAttributes";

        logger.entry(111, methodName);

        BPMObjective bpmobj;
        int dataLevel;

        // normal hierarchy;
        // OBJ 1
        //  |- OBJ 1.2
        //     |- OBJ 1.4
        //     |- OBJ 1.5
        //  |- OBJ 1.3
        //     |- OBJ 1.6
        //     |- OBJ 1.7

        // original:
        // OBJ 1
        //  |- OBJ 1.2
        //  |- OBJ 1.3

        // root level
        // OBJ 1
        if (level <= 0) {
            // Depth-zero nodes only feed their status into the parent's counts, so the lighter
            // query is requested; deeper nodes also get the trend.
            dataLevel = QueryBPMObjectiveCommand.STATUS_ONLY;
        }
        // children and parents
        // level == 1:
        //  OBJ 1.2
        // level == 2:
        //  OBJ 1.4
        //  OBJ 1.5
        else {
            dataLevel = QueryBPMObjectiveCommand.STATUS_AND_TREND;
        }

        try {
            // Queries at the earlier of the requested time and now, so a future time falls back to
            // the present: endDate 2000 with currentTime 1500 queries at 1500.
            long time = endDate > currentTime ? currentTime : endDate;

            // A null result is handled as the current user not being allowed to see this
            // execution, and the node is dropped by returning false.
            bpmobj = QueryExecutionHelper.findExecutionByExecutionOIDAndExecutionTypeAndReportTypeAndQueryTimeAndUser(mapObjectID, type, dataLevel, time, currentUser);

            if (bpmobj != null) {
                // Recorded at every depth, including zero, because the parent's getStatusCount
                // reads it.
                status = bpmobj.getStatus();

                if (level > 0) // because at top level we need fewer attributes
                {
                    // Get the metric type 
                    int metricType = bpmobj.getValue_Type();
                    // ordinal stays 0 when there is no milestone and is then used to pick the
                    // final target below.
                    int ordinal = 0;

                    // Get the current milestone and display it
                    double milestoneValue = 0.0d;
                    String milestoneValueStr = "";
                    BPMMeasurement milestone = bpmobj.getNearestAndBestMilestone();

                    // Without a milestone, milestoneTarget is an empty string and milestoneValue
                    // stays 0.0, which is then the base for the variance below.
                    if (milestone != null) {
                        milestoneValue = milestone.getTargetValue();
                        milestoneValueStr = FormatUtil.getMetricDisplayValue(request.getLocale(), metricType, milestoneValue);
                        ordinal = milestone.getOrdinal();
                    }
                    attributes.put("milestoneTarget", milestoneValueStr);


                    // Current actual
                    double actualValue = 1.79769E308;
                    String actualValueStr = "";

                    List l = bpmobj.getRecentObjectiveValues();

                    if ((l != null) && (l.size() > 0)) {
                        // The first recent value is taken as the current actual; the second, used
                        // for change below, as the previous one.
                        actualValue = ((BPMObjectiveValue) l.get(0)).getActual();
                    }

                    if (actualValue != 1.79769E308) {
                        actualValueStr = FormatUtil.getMetricDisplayValue(request.getLocale(), metricType, actualValue);
                    }
                    attributes.put("actual", actualValueStr);


                    // Variance from milestone value
                    String varianceStr = "";
                    // Boolean and status metrics get no variance; it also stays empty when the
                    // objective has no targets or no actual value.
                    if (metricType != BPMObjective.VALUE_TYPE_BOOLEAN && metricType != BPMObjective.VALUE_TYPE_STATUS) {
                        if (bpmobj.getHas_Target() != BPMObjective.HAS_TARGETS_NO) {
                            if (actualValue != 1.79769E308) {
                                // The difference is always formatted as a percentage, whatever the
                                // metric's own value type.
                                varianceStr = FormatUtil.getMetricDisplayValue(request.getLocale(), BPMObjective.VALUE_TYPE_PERCENTAGE, FormatUtil.getRealPercentageDifference(actualValue, milestoneValue));
                            }
                        }
                    }
                    attributes.put("variance", varianceStr);


                    // Change from the previous actual value
                    String changeStr = "";
                    if (metricType != BPMObjective.VALUE_TYPE_BOOLEAN && metricType != BPMObjective.VALUE_TYPE_STATUS) {
                        if (actualValue != 1.79769E308) {
                            // Needs at least two recent values; with only one, change stays empty.
                            if ((l != null) && (l.size() > 1)) {
                                double previousActualValue = ((BPMObjectiveValue) l.get(1)).getActual();
                                changeStr = FormatUtil.getMetricDisplayValue(request.getLocale(), BPMObjective.VALUE_TYPE_PERCENTAGE, FormatUtil.getRealPercentageDifference(actualValue, previousActualValue));
                            }
                        }
                    }
                    attributes.put("change", changeStr);

                    // final target
                    String finalTargetStr = "";
                    double finalTargetValue;
                    // Long.MAX_VALUE as start time puts no upper limit on which target counts as
                    // the last for this ordinal.
                    BPMMeasurement finalTarget = QueryExecutionTargetHelper.findLastTargetByExecutionOIDAndOrdinalAndStartTime(bpmobj.getObjectID(), ordinal, Long.MAX_VALUE);
                    
                    // With no current milestone, the last target is swapped for the nearest and
                    // best target at that target's action time, judged against the actual value,
                    // which may still be the marker literal.
                    if(milestone == null && finalTarget != null) {
                    	 finalTarget =MilestoneUtil.findNearestAndBestTarget(bpmobj.getObjectID(), finalTarget.getActionTime(), actualValue);
                    }
                    
                    if (finalTarget != null) {
                        finalTargetValue = finalTarget.getTargetValue();
                        finalTargetStr = FormatUtil.getMetricDisplayValue(request.getLocale(), metricType, finalTargetValue);
                    }
                    attributes.put("finalTarget", finalTargetStr);

                    // Get the objective name
                    String name = bpmobj.getName();
                    attributes.put("name", name);
                    // status and trend are stored as their decimal text, as XMLAttributes escapes
                    // the string form anyway.
                    attributes.put("status", String.valueOf(status));
                    attributes.put("trend", String.valueOf(bpmobj.getTrend()));

                    // Get the owner name for the scorecard
                    attributes.put("owner", "N/A");
                    // Defaults to N/A and is overwritten only by a non-empty name; getOwner also
                    // fills the scorecard fields used further down.
                    String owner = getOwner(bpmobj.getScorecard_OID());

                    if ((owner != null) && (owner.length() > 0))
                        attributes.put("owner", owner);

                    // canViewPDM is true only when the viewer owns the scorecard. scorecardOwner
                    // is set only by a getOwner call that got that far; if it is still null here,
                    // the exception is caught below and the node is dropped.
                    if (currentUser.getObjectID().equals(scorecardOwner.getObjectID()))
                        attributes.put("canViewPDM", String.valueOf("true"));
                    else
                        attributes.put("canViewPDM", String.valueOf("false"));

                    // Expand URL
                    StringBuffer buf = new StringBuffer();
                    // The request parameter is appended as it is, giving the text null when
                    // absent; the ampersands become &amp; when XMLAttributes stores the URL, as
                    // XML attribute text requires.
                    buf.append(rootPath + "?");
                    buf.append("oid=");
                    buf.append(BPMDBUtil.getStringObjectID(mapObjectID) + "&");
                    buf.append("modelCmd=QRY&");
                    buf.append("modelKey_statusMap=");
                    buf.append(request.getParameter("modelKey_statusMap"));
                    buf.append("&dataType=" + dataType);
                    attributes.put("expandUrl", buf.toString());

                    String typeLetter;

                    if (isObjective) {
                        typeLetter = "o";
                    } else {
                        typeLetter = "i";
                    }

                    // o for objective and i for initiative, taken from isObjective; the
                    // constructor keeps isObjective and type in step.
                    attributes.put("type", typeLetter);

                    // Filters
                    attributes.put("XXX__TYPE__XXX", String.valueOf(type));

                    // Data used by drawing
                    attributes.put("XXX__WMMID__XXX", wmmUser);
                    attributes.put("XXX__SCORECARD_NAME__XXX", scorecardName);
                    // Values that getOwner left null are stored as null, and createXML prints them
                    // as the text null.
                    attributes.put("XXX__OWNERID__XXX", BPMDBUtil.getStringObjectID(ownerID));
                    attributes.put("XXX__OBJECTID__XXX", BPMDBUtil.getStringObjectID(this.mapObjectID));
                    attributes.put("XXX__EMAIL__XXX", email);
                }

                // true means the execution was visible, whatever the depth; only a null lookup or
                // an exception gives false.
                return true;
            } else {
                logger.text(111,
                        methodName, "underlying user has no permission to view this objective, filtered.");
            }
        } catch (Exception ex) {
            // Any failure is printed and turns into false, so populateData drops this node instead
            // of failing the whole map.
            ex.printStackTrace(System.err);
        }

        return false;
    }

    /**
     * Method populateOtherAttributes.
     *
     * @param dataType
     */
    private void populateOtherAttributes(String dataType) {
        // showIcon counts only same-type links in both directions, while expandable also counts
        // the cross-type initiatives list. Example for "all": no alignments, dependencies or
        // parents but 2 initiatives give showIcon false and expandable true.
        if ("all".equals(dataType)) {
            // showIcon
            int childrenCount = alignments.size() + dependencies.size() +
                    parentAlignments.size() + parentDependencies.size();
            attributes.put("showIcon", String.valueOf(childrenCount > 0));

            // expandable
            childrenCount = childrenCount + initiatives.size();
            attributes.put("expandable", String.valueOf(childrenCount > 0));
        }
        // parent
        else if ("parent".equals(dataType)) {
            // For parent nodes both flags depend only on parent links, and a node with none loses
            // its expandUrl.
            int childrenCount = parentAlignments.size() +
                    parentDependencies.size();

            // showIcon
            attributes.put("showIcon", String.valueOf(childrenCount > 0));

            // expandable
            attributes.put("expandable", String.valueOf(childrenCount > 0));

            if (childrenCount == 0) {
                attributes.remove("expandUrl");
            }
        }
        // children
        else if ("children".equals(dataType)) {
            // Example for a children node: no alignments or dependencies but 1 initiative give
            // showIcon false and expandable true, and expandUrl is kept because the total is 1.
            int childrenCount = alignments.size() + dependencies.size();

            // showIcon
            attributes.put("showIcon", String.valueOf(childrenCount > 0));

            // expandable
            childrenCount = childrenCount + initiatives.size();
            attributes.put("expandable", String.valueOf(childrenCount > 0));

            if (childrenCount == 0) {
                attributes.remove("expandUrl");
            }
        }
    }

    /**
     * Method populateChildrenData.
     *
     * @param request
     * @param level
     */
    private void populateChildrenData(HttpServletRequest request, int level) {
        // Fills initiatives, alignments and dependencies with nodes built at the given level,
        // which the caller has already lowered by one, and dataType "children", so they only look
        // further down. Linked nodes whose populateData returns false are skipped. An exception
        // ends the walk and leaves whatever was added so far.
        if (logger.isLogging(111)) {
            logger.entry(111, "populateChildrenData");
        }

        try {
            List children = null;
            int linkType;

            if (this.type == BPMObjective.TYPE_OBJECTIVE) {
                if (logger.isLogging(111)) {
                    logger.text(111, "populateChildrenData", "This is an objectives.");
                }

                // Same-type linkage type used by the shared query after this branch.
                linkType = 1;

                if (logger.isLogging(111)) {
                    logger.text(111, "populateChildrenData", "trying to get all the linked initiatives");
                }

                if (logger.isLogging(111)) {
                    logger.text(111, "populateChildrenData", "endDate: " + endDate);
                }

                // Linkages of type 3 pointing to this objective; the from side of each becomes an
                // initiative node.
                children = QueryLinkageHelper.findLinkagesByToExecutionOIDAndTypeAndStartTimeAndCompletionTimeAndUser(mapObjectID, 3, endDate, endDate, currentUser);

                if (children != null && !children.isEmpty()) {
                    if (logger.isLogging(111)) {
                        logger.text(111, "populateChildrenData", "Number of initiatives: " + children.size());
                    }

                    BPMCompLinkage childLinkage;
                    BPMObjective bpmobj = null;

                    for (int i = 0; i < children.size(); i++) {
                        if (logger.isLogging(111)) {
                            logger.text(111, "populateChildrenData", "Initiative: " + i);
                        }

                        childLinkage = (BPMCompLinkage) children.get(i);

                        // Looked up here only to check its time window; the node built below
                        // repeats the lookup in its own populateAttributes.
                        bpmobj = 
                                QueryExecutionHelper.findExecutionByExecutionOID(currentUser, childLinkage.getFrom_OID());


                        if (bpmobj != null && logger.isLogging(111)) {
                            logger.text(111, "populateChildrenData", "Initiative start time: " + bpmobj.getStart_Time());
                        }

                        if (bpmobj != null && logger.isLogging(111)) {
                            logger.text(111, "populateChildrenData", "Initiative completion time: " + bpmobj.getCompletion_Time());
                        }

                        // Initiatives not active at endDate are left out, even though their
                        // linkage was returned.
                        if (bpmobj != null && (isInActiveTimeRange(bpmobj, endDate))) {
                            if (logger.isLogging(111)) {
                                logger.text(111, "populateChildrenData", "It is an active initiative");
                            }

                            MapObject node =
                                    new MapObject(childLinkage.getFrom_OID(),
                                            currentUser, rootPath, menuItems,
                                            endDate, false, "children");

                            // The node is kept only if it is visible to the current user and
                            // populated without error.
                            if (node.populateData(request, level, true)) {
                                if (logger.isLogging(111)) {
                                    logger.text(111, "populateChildrenData", "Add the active initiative " + bpmobj.getName() + " to the list");
                                }

                                initiatives.add(node);
                            }
                        }
                    }
                }
            } else if (this.type == BPMObjective.TYPE_INITIATIVE) {
                if (logger.isLogging(111)) {
                    logger.text(111, "populateChildrenData", "This is an initiatives.");
                }

                linkType = 2;

                // The following section of code is for traversing to all parent objectives if the current mapObject is initiative
                if (logger.isLogging(111)) {
                    logger.text(111, "populateChildrenData", "trying to get all the parent objectives");
                }

                // The same type-3 linkage read from the other end: this initiative is the from
                // side and each to side becomes an objective node. These objectives go into
                // initiatives too, so that list holds the cross-type nodes in both cases, and
                // unlike the branch above they get no active-time check.
                children = QueryLinkageHelper.findLinkagesByFromExecutionOIDAndTypeAndStartTimeAndCompletionTimeAndUser(mapObjectID, 3, endDate, endDate, currentUser);

                if (children != null && !children.isEmpty()) {
                    BPMCompLinkage childLinkage;
                    MapObject node;

                    for (int i = 0; i < children.size(); i++) {
                        childLinkage = (BPMCompLinkage) children.get(i);

                        node = new MapObject(childLinkage.getTo_OID(),
                                currentUser, rootPath, menuItems, endDate, true,
                                "children");

                        if (node.populateData(request, level, true)) {
                            initiatives.add(node);
                        }
                    }
                }
        // End of parent objectives traversal
            } else {
                // Any other type gets no linked nodes at all.
                if (logger.isLogging(111)) {
                    logger.exit(111, "populateChildrenData");
                }

                return;
            }

            if (logger.isLogging(111)) {
                logger.text(111, "populateChildrenData", "trying to get all the children objectives/initiatives");
            }

            // Same-type linkages pointing to this node; each from side becomes a child of the same
            // kind as this node.
            children = QueryLinkageHelper.findLinkagesByToExecutionOIDAndTypeAndStartTimeAndCompletionTimeAndUser(mapObjectID, linkType, endDate, endDate, currentUser);

            if (children != null && !children.isEmpty()) {
                BPMCompLinkage childLinkage;
                MapObject node;

                for (int i = 0; i < children.size(); i++) {
                    childLinkage = (BPMCompLinkage) children.get(i);
                    node = new MapObject(childLinkage.getFrom_OID(),
                            currentUser, rootPath, menuItems, endDate, this.type == BPMObjective.TYPE_OBJECTIVE, "children");

                    if (node.populateData(request, level, true)) {
                        // A weight of exactly 0.0 makes a dependency; any other weight, negative
                        // included, makes an alignment.
                        if (childLinkage.getWeight() == 0.0d) {
                            // DEPENDENCY
                            dependencies.add(node);
                        } else {
                            // ALIGNMENT
                            alignments.add(node);
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace(System.err);
        }

        if (logger.isLogging(111)) {
            logger.exit(111, "populateChildrenData");
        }
    }

    /**
     * Method populateParentData.
     * Retrieve all the parent objectives/initiatives for this execution objective.
     *
     * @param request
     * @param level
     */
    private void populateParentData(HttpServletRequest request, int level) {
        // Mirrors the shared part of populateChildrenData: same-type linkages starting from this
        // node, whose to sides become parent nodes of the same kind. Those nodes get dataType
        // "parent", so their own population follows only parent links.
        if (logger.isLogging(111)) {
            logger.entry(111, "populateParentData");
        }

        List parent = null;
        int linkType;

        if (this.type == BPMObjective.TYPE_OBJECTIVE) {
            linkType = 1;
        } else if (this.type == BPMObjective.TYPE_INITIATIVE) {
            linkType = 2;
        } else {
            if (logger.isLogging(111)) {
                logger.exit(111, "populateParentData");
            }

            return;
        }

        if (logger.isLogging(111)) {
            logger.text(111, "populateParentData", "trying to get all the parent objectives/initiatives");
        }

        try {
            parent = QueryLinkageHelper.findLinkagesByFromExecutionOIDAndTypeAndStartTimeAndCompletionTimeAndUser(mapObjectID, linkType, endDate, endDate, currentUser);

            if (parent != null && !parent.isEmpty()) {
                BPMCompLinkage parentLinkage;
                MapObject node;

                for (int i = 0; i < parent.size(); i++) {
                    parentLinkage = (BPMCompLinkage) parent.get(i);
                    node = new MapObject(parentLinkage.getTo_OID(),
                            currentUser, rootPath, menuItems, endDate, this.type == BPMObjective.TYPE_OBJECTIVE, "parent");

                    // As for children, a parent that cannot be seen or populated is skipped.
                    if (node.populateData(request, level, true)) {
                        if (parentLinkage.getWeight() == 0.0d) {
                            // DEPENDENCY
                            parentDependencies.add(node);
                        } else {
                            // ALIGNMENT
                            parentAlignments.add(node);
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace(System.err);
        }

        if (logger.isLogging(111)) {
            logger.exit(111, "populateParentData");
        }
    }

    /**
     * Method populateData.
     * Creates the detailed map objective for only a particular depth
     *
     * @param request
     * @param level           depth in the heat map
     * @param checkPermission whether the attributes of this object are populated and checked first
     * @return boolean true if worked
     */
    public boolean populateData(HttpServletRequest request, int level, boolean checkPermission) {
        // Levels fall by one per step, so level 2 gives this node full attributes, linked nodes at
        // level 1 with full attributes and their own counts, and their linked nodes at level 0
        // with status only. With checkPermission false the attribute query is skipped and status
        // stays 0, but linked nodes are still built.
        String count = "0;0;0";

        try {
            // Populate the attributes
            if (checkPermission) {
                if (!populateAttributes(request, this.mapObjectID, level)) {
                    return false;
                }
            }

            if (level > 0)
            {
                // Populate the children map objectives
                if (("all".equals(dataType)) ||
                        ("children".equals(dataType))) {
                    populateChildrenData(request, level - 1);

                    // count is the status tally of alignments and dependencies, in
                    // getStatusCount's format.
                    count = getStatusCount("children");
                    attributes.put("count", count);

                    // Remove the expandUrl attribute at the second level
                    if ((level == 2) && checkPermission) {
                        // Only nodes populated at level 2 with checkPermission lose expandUrl
                        // here; other nodes lose it only through populateOtherAttributes.
                        attributes.remove("expandUrl");
                    }
                }

                // Populate the parent map objectives
                if (("all".equals(dataType)) ||
                        ("parent".equals(dataType))) {
                    populateParentData(request, level - 1);
                    count = getStatusCount("parent");

                    // For an "all" node parent counts go to count2 so they do not overwrite the
                    // child counts in count; for a parent node they are its only counts.
                    if ("all".equals(dataType)) {
                        attributes.put("count2", count);
                    } else {
                        attributes.put("count", count);
                    }

                    // Remove the expandUrl attribute at the second level
                    if ((level == 2) && checkPermission) {
                        attributes.remove("expandUrl");
                    }
                }

                // Populate other attribute if needed
                populateOtherAttributes(dataType);
            }

            // true even when linked lookups failed, because those methods catch their own
            // exceptions.
            return true;
        } catch (Exception ex) {
            ex.printStackTrace(System.err);
            return false;
        }
    }

    /**
     * Method getStatusCount.
     *
     * @return String
     */
    // if type is parent instead of children, means parent count. 
    private String getStatusCount(String type) {
        String colorCount = "";

        // Slot index is status plus one, so statuses -1 to 2 map to slots 0 to 3, and any other
        // status throws, which populateData's catch turns into false. Only slots 3, 2 and 1 are
        // written, highest first, so status -1 is counted but not shown: child statuses 2, 2 and 0
        // give "2;0;1".
        long[] count = {0, 0, 0, 0};
        List childNodes = alignments;
        List childDepNodes = dependencies;

        // The parameter shadows the type field; any value other than parent, in any case, selects
        // the child lists.
        if (type.equalsIgnoreCase("parent")) {
            childNodes = parentAlignments;
            childDepNodes = parentDependencies;
        }

        for (int i = 0; i < childNodes.size(); i++) {
            MapObject node = (MapObject) childNodes.get(i);
            count[(int) node.status + 1]++;
        }

        for (int i = 0; i < childDepNodes.size(); i++) {
            MapObject node = (MapObject) childDepNodes.get(i);
            count[(int) node.status + 1]++;
        }

        colorCount = new StringBuffer().
                append(count[3]).
                append(";").
                append(count[2]).
                append(";").
                append(count[1]).
                toString();

        return colorCount;
    }

    /**
     * Method createXML.
     *
     * @param writer
     * @param level
     */
    // at level 0 only output children
    // at higher level output children and parent
    // but, we only generate top 2 level.
    public void createXML(Writer writer, int level) throws IOException {
        // A null writer produces no output.
        if (writer == null) {
            return;
        }

        int childLevel = level - 1;

        // output the opening
        writer.write(openTag);

        // Attributes are written only for "all" nodes or below level 2, so a children or parent
        // node written at level 2 gives a bare element. Keys are written as they are, and HashMap
        // gives no fixed attribute order.
        if (dataType.equals("all") || (level < 2)) {

            // output the data
            Iterator it = attributes.entrySet().iterator();
            Map.Entry entry;

            while (it.hasNext()) {
                entry = (Map.Entry) it.next();
                writer.write(new StringBuffer().
                        append(" ").
                        append(entry.getKey()).
                        append("=\"").
                        append(entry.getValue()).
                        append("\"").
                        toString());
            }
        }

        // close the tag
        writer.write(">");

        // if this execution has objectives children which how children
        if (level == 2) {
            // Nested elements are written only at level 2; linked nodes are written with level 1,
            // so they show their attributes but no nesting of their own, even if their lists are
            // filled.
            if ((alignments != null) && !alignments.isEmpty()) {
                writer.write("<alignments>");

                for (int i = 0; i < alignments.size(); i++) {
                    ((MapObject) alignments.get(i)).createXML(writer, childLevel);
                }

                writer.write("</alignments>");
            }

            if ((dependencies != null) && !dependencies.isEmpty()) {
                writer.write("<dependencies>");

                for (int i = 0; i < dependencies.size(); i++) {
                    ((MapObject) dependencies.get(i)).createXML(writer, childLevel);
                }

                writer.write("</dependencies>");
            }

            if ((initiatives != null) && !initiatives.isEmpty()) {
                writer.write("<others>");

                for (int i = 0; i < initiatives.size(); i++) {
                    ((MapObject) initiatives.get(i)).createXML(writer, childLevel);
                }

                writer.write("</others>");
            }
        }

        // if this execution has children which how children
        if (level == 2) {
            if (dataType.equals("all")) {
                // The parents wrapper is used only for "all" nodes; for other dataTypes parent
                // alignments and dependencies follow straight after any child groups.
                writer.write("<parents>");
            }

            if ((parentAlignments != null) && !parentAlignments.isEmpty()) {
                writer.write("<alignments>");

                for (int i = 0; i < parentAlignments.size(); i++) {
                    ((MapObject) parentAlignments.get(i)).createXML(writer,
                            childLevel);
                }

                writer.write("</alignments>");
            }

            if ((parentDependencies != null) && !parentDependencies.isEmpty()) {
                writer.write("<dependencies>");

                for (int i = 0; i < parentDependencies.size(); i++) {
                    ((MapObject) parentDependencies.get(i)).createXML(writer,
                            childLevel);
                }

                writer.write("</dependencies>");
            }

            if (dataType.equals("all")) {
                writer.write("</parents>");
            }
            if ((level == 2) && dataType.equals("all")) {
                // Each menu item becomes an empty element named by its key; every list entry must
                // be a DataModelImpl.MenuItem or the cast throws.
                writer.write("<menuitems>");

                DataModelImpl.MenuItem item;

                for (Iterator it = menuItems.iterator(); it.hasNext(); ) {
                    item = (DataModelImpl.MenuItem) it.next();
                    writer.write(new StringBuffer().
                            append("<").
                            append(item.key).
                            append(" label=\"").
                            append(item.label).
                            append("\" template=\"").
                            append(item.value).
                            append("\" />").toString());
                }

                writer.write("</menuitems>");
            }
        }

        // close the tag        
        writer.write(this.closeTag);
    }

    /**
     * Method getOwner.
     * Looks up the scorecard and fills in its owner, name and e-mail.
     *
     * @param scorecardOID
     * @return the common name of the scorecard owner, or an empty string
     */
    private String getOwner(BPMObjectID scorecardOID)
    {
        // An execute status of 1 is taken as success; otherwise, or on an exception, the empty
        // string is returned, and fields set before the failure stay set.
        String owner = "";

        try {
            QueryBPMScorecardCommand qbsc = new QueryBPMScorecardCommand();
            qbsc.setUser(currentUser);
            qbsc.setMode(QueryBPMScorecardCommand.FIND_MODE_OBJECTID);
            qbsc.setObjectID(scorecardOID);
            qbsc.execute();

            if (1 == qbsc.getExecuteStatus()) {
                BPMScorecard scorecard = qbsc.getScorecard();
                // ownerID and the fields set below are side results that populateAttributes reads
                // right after this call.
                ownerID = scorecard.getOwner_OID();

                String extUser = AccessControlUtil.getPrincipal(ownerID).getExtUser();

                scorecardOwner = WpsIDUtil.getUser(extUser);
                wmmUser = WpsIDUtil.getStringObjectID(scorecardOwner.getObjectID());

                scorecardName = scorecard.getScorecardName();

                if (scorecardName == null) {
                    scorecardName = "";
                }

                // Asks the member service for the common name and for the e-mail attribute named
                // by getIbmPrimaryEmail; this local list shadows the attributes field.
                List attributes = new ArrayList();
                attributes.add("cn");
                attributes.add(getIbmPrimaryEmail());
                BPMMember member = BPMMemberUtils.getBPMMemberService().getMember(extUser, attributes);

                owner = member.getAttribute("cn").toString();
                email = member.getEmailAddress();
            }
        } catch (Exception ex) {
            ex.printStackTrace(System.err);
        }

        return owner;
    }

    /**
     * Reads the configured attribute name from the database on every call and falls back to
     * PUMA_EMAIL_ADDRESS_ATTR when the lookup gives null.
     */
    private static String getIbmPrimaryEmail() {
        ibmPrimaryEmail = getFieldAttributeFromDB(WBSE_LABEL_ID_FOR_USER_EMAIL_ATTR);

        if (ibmPrimaryEmail == null) {
            ibmPrimaryEmail = PUMA_EMAIL_ADDRESS_ATTR;
        }

        logger.exit(111, "getIbmPrimaryEmail", ibmPrimaryEmail);

        return ibmPrimaryEmail;
    }

    /**
     * Returns the attribute of the first row for the label key, or null when the command does not
     * report status 1, returns no list, or throws; failures are logged, not rethrown.
     */
    private static String getFieldAttributeFromDB(String labelKey) {
        final String methodName = "getFieldAttributeFromDB";

        logger.entry(111, methodName, labelKey);

        String attribute = null;

        try {
            QueryBPMUserAttributesCommand cmd = new QueryBPMUserAttributesCommand();
            cmd.setMode(QueryBPMUserAttributesCommand.FIND_MODE_LABEL_KEY);
            cmd.setLabel_Key(labelKey);
            cmd.execute();

            if (cmd.getExecuteStatus() == 1)
            {
            	ArrayList list = (ArrayList)cmd.getUserAttributes();
            	if (list != null)
	            {
	              BPMUserAttribute bpmUserAttribute = (BPMUserAttribute)list.get(0);
	              attribute = bpmUserAttribute.getAttribute();
	            }
	            else
	            {
	              logger.text(111, methodName, "attribute NOT FOUND");
	            }
            }
        } catch (Exception ex) {
            logger.text(111,
                    methodName, "Fail to find WMM attribute from db", ex);
        }
        if (attribute != null) {
            logger.exit(111, methodName, attribute);
        } else {
            logger.text(111, methodName, "null returned");
        }

        return attribute;
    }

    /**
     * Started at or before time and not completed by it: start 100 and completion 200 are active
     * at 100 and 150 but not at 200, and a completion of Long.MAX_VALUE counts as open-ended.
     */
    private static boolean isInActiveTimeRange(BPMObjective obj, long time) {
        boolean result = (obj.getStart_Time() <= time) &&
                ((obj.getCompletion_Time() > time) ||
                        (obj.getCompletion_Time() == Long.MAX_VALUE));

        return result;
    }

    /**
     * This class extends the HashMap and makes sure that any key-value
     * pair is properly formatted as an XML attribute.
     */
    static class XMLAttributes extends HashMap {
        /**
         * @see java.util.HashMap#put(Object, Object)
         */
        public Object put(Object key, Object value) {
            // Null values, and values whose toString gives null, are stored as given; everything
            // else is stored as the escaped String, so get returns a String, not the original
            // object.
            if (value == null) {
                return super.put(key, value);
            }

            String valueStr = value.toString();

            if (valueStr == null) {
                return super.put(key, value);
            }

            // The ampersand has to be escaped first, or the ampersands added by the later
            // replacements would be escaped again: "a<b" gives "a&lt;b" in this order but
            // "a&amp;lt;b" if the ampersand went second.
            valueStr = valueStr.replaceAll("&", "&amp;").replaceAll("<",
                    "&lt;").replaceAll(">", "&gt;");
            // Single quotes are turned into a numeric character reference, double quotes into &quot;.
            valueStr = valueStr.replaceAll("'", "&#39;").replaceAll("\"",
                    "&quot;");

            return super.put(key, valueStr);
        }
    }
}
