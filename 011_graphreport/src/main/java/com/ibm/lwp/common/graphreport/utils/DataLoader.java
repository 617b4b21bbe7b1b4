/*
 * Builds the data series for an execution's charts: target milestone lines keyed by ordinal, one
 * actual-value line, and color zones keyed by status zone. loadMilestoneLines dispatches on the
 * chart type. For "targetSchedule" it first asks hasActualValue whether any actual value exists,
 * then calls loadAllMilestones or loadPartialMilestones for ordinal 0, 1, 2 and so on until one
 * returns null; "lineChart" always loads full lines. Every point carries the raw action time in
 * milliseconds as its x value, a label formatted in the client's timezone with the shared date
 * pattern, and a number that uses '.' as the decimal separator. Query failures are logged, not
 * thrown, and leave an empty map or a null line.
 */
package com.ibm.lwp.common.graphreport.utils;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.util.BPMUtils;
import com.ibm.lwp.bpm.base.util.TimeUtil;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.label.LabelManager;
import com.ibm.lwp.bpm.label.exception.InitializeException;
import com.ibm.lwp.bpm.objects.BPMMeasurement;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.lwp.bpm.objects.BPMObjectiveStatus;
import com.ibm.lwp.bpm.objects.BPMObjectiveValue;
import com.ibm.lwp.common.graphreport.beans.Line;
import com.ibm.lwp.common.graphreport.beans.Point;
import com.ibm.lwp.common.graphreport.beans.Zone;
import com.ibm.lwp.common.graphreport.querycommandhelper.QueryExecutionHelper;
import com.ibm.lwp.common.graphreport.querycommandhelper.QueryExecutionStatusHelper;
import com.ibm.lwp.common.graphreport.querycommandhelper.QueryExecutionTargetHelper;
import com.ibm.lwp.common.graphreport.querycommandhelper.QueryExecutionValueHelper;
import com.ibm.portal.puma.User;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * This class contains static methods to load data lines for line chart's data
 * parts, normally for Actual's values line and for milestone lines.
 */
public class DataLoader {
    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-S28, \u00a9 Copyright IBM Corp. " +
        "2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication " +
        "or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * One logger shared by every static method; each trace call is guarded by isLogging, so
     * message strings, including the extra date formatting they do, are built only when that level
     * is enabled.
     */
    private static Logger logger = LogManager.getLogManager().getLogger(DataLoader.class);

    /**
     * Pattern passed to TimeUtil.formatDateWithFormat for every point label and trace line. It is
     * a non-final static, so changing it affects all later calls in the JVM.
     */
    private static String formatString = "MM/dd/yy";
    /**
     * Set lazily by loadActualValueLines on its first call; it stays null if
     * LabelManager.getInstance throws, and the next call then tries again.
     */
    private static LabelManager labelManager = null;

    /**
     * Load milestones to a HashMap.
     * @param chartType
     * @param locale
     * @param executionOID
     * @param clientTimezoneOffset
     * @param user
     * @return HashMap contains points.
     */
    public static HashMap loadMilestoneLines(
        String chartType,
        Locale locale,
        BPMObjectID executionOID,
        int clientTimezoneOffset,
        User user) {

        // Entry and exit traces bracket the dispatch; the offset is only logged here and is passed
        // on unchanged to the chart-specific loaders.
        if (logger.isLogging(111))
            logger.entry(111, "loadMilestoneLines");
        if (logger.isLogging(111))
            logger.text(
                111,
                "loadMilestoneLines",
                "Client timezone offset: " + clientTimezoneOffset);

        // Any chart type other than the two names below matches neither branch and returns this
        // empty map; a null chartType throws NullPointerException at equals.
        HashMap result = new HashMap();
        if (chartType.equals("targetSchedule"))
            result =
                loadMilestoneLines_targetsScheduleChart(
                    user,
                    locale,
                    executionOID,
                    clientTimezoneOffset);

        else if (chartType.equals("lineChart"))
            result = loadMilestoneLines_lineChart(locale, executionOID, clientTimezoneOffset);

        if (logger.isLogging(111))
            logger.exit(111, "loadMilestoneLines");
        return result;
    }

    /**
     * Load milestones to a HashMap for the targets schedule chart.
     * If the actual value has not been fetched then all the milestones will be
     * displayed otherwise, the last milestones line will be cut off.
     * @param locale
     * @param executionOID
     * @param clientTimezoneOffset
     * @param user
     * @return returns HashMap for milestone lines.
     */
    private static HashMap loadMilestoneLines_targetsScheduleChart(
        User user,
        Locale locale,
        BPMObjectID executionOID,
        int clientTimezoneOffset) {

        // Loads milestone lines for the schedule chart, where each line is either complete or
        // trimmed around the current time, depending on whether actual values exist.
        if (logger.isLogging(111))
            logger.entry(111, "loadMilestoneLines_targetsScheduleChart");
        HashMap result = new HashMap();
        // Decided once for all ordinals. With no actual value yet, every target of each ordinal is
        // drawn; otherwise each line keeps the closed targets returned for the current time, plus
        // all open ones.
        boolean hasActualValue = hasActualValue(user, executionOID);
        boolean loadAll = !hasActualValue;
        Line line = null;
        int ordinal = 0;
        while (true) {
            if (loadAll)
                line = loadAllMilestones(ordinal, locale, executionOID, clientTimezoneOffset);
            else
                line = loadPartialMilestones(ordinal, locale, executionOID, clientTimezoneOffset);
            if (line == null)
                break;
            // Keys are the ordinal as a string, "0", "1", and so on, matching the id each loader
            // sets on its line.
            result.put(String.valueOf(ordinal), line);
            ordinal++;
        }
        if (logger.isLogging(111))
            logger.exit(111, "loadMilestoneLines_targetsScheduleChart");
        return result;
    }

    /**
     *  Load partial milestones line.
     *  Load the Closed points first, then we load the Open points.
     * @param ordinal
     * @param locale
     * @param executionOID
     * @param clientTimezoneOffset
     * @return returns Line for this ordinal.
     */
    private static Line loadPartialMilestones(
        int ordinal,
        Locale locale,
        BPMObjectID executionOID,
        int clientTimezoneOffset) {

        if (logger.isLogging(111))
            logger.entry(111, "loadPartialMilestones");
        // Stays null when both queries return nothing or a query throws; the caller treats null as
        // "no more ordinals".
        Line line = null;
        List closedPoints = new ArrayList();
        List openPoints = new ArrayList();
        try {
            // Closed targets: the current time and a count of 4 are passed, so at most four past
            // targets of this ordinal are expected back.
            List closedMilestones =
                QueryExecutionTargetHelper
                    .findLastNTargetsByExecutionOIDAndOrdinalAndStartTimeAndCount(
                    executionOID,
                    ordinal,
                    BPMUtils.currentTimeMillis(),
                    4);
            if (closedMilestones != null) {
                if (logger.isLogging(111))
                    logger.text(111, "loadPartialMilestones", "closed point:");
                Iterator iterator = closedMilestones.iterator();
                // Each closed target becomes a point whose x value is the millisecond time as a
                // string and whose label is the client-local date.
                while (iterator.hasNext()) {
                    BPMMeasurement measurement = (BPMMeasurement) iterator.next();
                    // The Date is only used for formatting; the point's x value comes straight
                    // from getActionTime.
                    Date milestoneTime = new Date(measurement.getActionTime());
                    if (logger.isLogging(111))
                        logger.text(
                            111,
                            "loadPartialMilestones",
                            "milestone Time(Client): "
                                + TimeUtil.formatTime(
                                    locale,
                                    milestoneTime,
                                    clientTimezoneOffset));
                    if (logger.isLogging(111))
                        logger.text(
                            111,
                            "loadPartialMilestones",
                            "milestone Date(Client): "
                                + TimeUtil.formatDateWithFormat(
                                    locale,
                                    milestoneTime,
                                    clientTimezoneOffset,
                                    formatString));
                    // Target value formatted with the US-locale formatter, for example 1500.25
                    // becomes "1500.25" and 7.0 becomes "7".
                    String targetValue = formatNumber(measurement.getTargetValue());
                    if (logger.isLogging(111))
                        logger.text(
                            111,
                            "loadPartialMilestones",
                            "target: " + targetValue);
                    if (logger.isLogging(111))
                        logger.text(
                            111,
                            "loadPartialMilestones",
                            "-----------------------------");
                    // Inserting at index 0 reverses the query order: results [c, b, a] become [a,
                    // b, c]. The last element returned by the query ends up first in the line.
                    closedPoints.add(
                        0,
                        new Point(
                            String.valueOf(measurement.getActionTime()),
                            String.valueOf(
                                TimeUtil.formatDateWithFormat(
                                    locale,
                                    milestoneTime,
                                    clientTimezoneOffset,
                                    formatString)),
                            targetValue));
                }
                if (logger.isLogging(111))
                    logger.text(
                        111,
                        "loadPartialMilestones",
                        "closed points: " + closedPoints.toString());
            }

            // Open targets run from a fresh current time up to Long.MAX_VALUE, so every future
            // target of this ordinal is included. Note the helper takes the ordinal first and the
            // execution id last, unlike the closed-target query.
            List openMilestones =
                QueryExecutionTargetHelper.findTargetsByExecutionOIDAndOrdinalAndStartTimeAndEndTime(
                    ordinal,
                    BPMUtils.currentTimeMillis(),
                    Long.MAX_VALUE,
                    executionOID);
            if (openMilestones != null) {
                if (logger.isLogging(111))
                    logger.text(111, "loadPartialMilestones", "open point:");
                // Open points are appended, so they keep the order the query returns, unlike the
                // closed points above.
                Iterator iterator = openMilestones.iterator();
                while (iterator.hasNext()) {
                    BPMMeasurement measurement = (BPMMeasurement) iterator.next();
                    Date milestoneTime = new Date(measurement.getActionTime());
                    if (logger.isLogging(111))
                        logger.text(
                            111,
                            "loadPartialMilestones",
                            "milestone Time(Client): "
                                + TimeUtil.formatTime(
                                    locale,
                                    milestoneTime,
                                    clientTimezoneOffset));
                    if (logger.isLogging(111))
                        logger.text(
                            111,
                            "loadPartialMilestones",
                            "milestone Date(Client): "
                                + TimeUtil.formatDateWithFormat(
                                    locale,
                                    milestoneTime,
                                    clientTimezoneOffset,
                                    formatString));
                    String targetValue = formatNumber(measurement.getTargetValue());
                    if (logger.isLogging(111))
                        logger.text(
                            111,
                            "loadPartialMilestones",
                            "target: " + targetValue);
                    if (logger.isLogging(111))
                        logger.text(
                            111,
                            "loadPartialMilestones",
                            "-----------------------------");
                    openPoints.add(
                        new Point(
                            String.valueOf(measurement.getActionTime()),
                            String.valueOf(
                                TimeUtil.formatDateWithFormat(
                                    locale,
                                    milestoneTime,
                                    clientTimezoneOffset,
                                    formatString)),
                            targetValue));
                }
                if (logger.isLogging(111))
                    logger.text(
                        111,
                        "loadPartialMilestones",
                        "open points: " + openPoints.toString());
            }
            // A line is built only if either query produced a point, so an ordinal with targets on
            // only one side of the current time still gets a line.
            if (!closedPoints.isEmpty() || !openPoints.isEmpty()) {
                line = new Line();
                // Drop the first open point if it has the same time as the last closed point.
                // Both queries read the current time separately, so a target at the boundary can
                // come back from both. Only the first open point is compared with the last closed
                // point; a duplicate anywhere else stays in the line.
                if (closedPoints.size() > 0 && openPoints.size() > 0) {
                    // The x values compared are the millisecond strings, so the match must be
                    // exact to the millisecond.
                    Point lastClosedPoint = (Point) closedPoints.get(closedPoints.size() - 1);
                    Point firstOpenPoint = (Point) openPoints.get(0);
                    if (lastClosedPoint.getXValue().equals(firstOpenPoint.getXValue()))
                        openPoints.remove(0);
                }
                // Id is the ordinal string, the same value the caller uses as the map key.
                line.setId(String.valueOf(ordinal));
                // addAll appends the open points to closedPoints in place. Closed points come
                // first, then open ones.
                closedPoints.addAll(openPoints);
                // The cast holds because closedPoints was created as an ArrayList; after addAll it
                // is the whole line.
                line.setPoints((ArrayList) closedPoints);
                if (logger.isLogging(111))
                    logger.text(
                        111,
                        "loadPartialMilestones",
                        "line " + ordinal + ": " + line.serialize());
            }
        }
        catch (WBPMCommandException e) {
            // Only the query calls throw here, and they run before the line is built, so the
            // method returns null and the caller's loop stops.
            logger.text(
                100,
                "loadPartialMilestones",
                "WBPMCommandException: " + e);
        }
        if (logger.isLogging(111))
            logger.exit(111, "loadPartialMilestones");
        return line;
    }

    /**
     *  Load the whole milestones line.
     * @param ordinal
     * @param locale
     * @param executionOID
     * @param clientTimezoneOffset
     * @return returns Line for this ordinal.
     */
    private static Line loadAllMilestones(
        int ordinal,
        Locale locale,
        BPMObjectID executionOID,
        int clientTimezoneOffset) {
        // Loads every target of one ordinal, with no split at the current time.
        if (logger.isLogging(111))
            logger.entry(111, "loadAllMilestones");
        Line line = null;
        List points = new ArrayList();
        try {
            // A window from Long.MIN_VALUE to Long.MAX_VALUE admits any action time, so all
            // targets of this ordinal come back, kept in query order.
            List milestones =
                QueryExecutionTargetHelper.findTargetsByExecutionOIDAndOrdinalAndStartTimeAndEndTime(
                    ordinal,
                    Long.MIN_VALUE,
                    Long.MAX_VALUE,
                    executionOID);
            if (milestones != null) {
                Iterator iterator = milestones.iterator();
                while (iterator.hasNext()) {
                    BPMMeasurement measurement = (BPMMeasurement) iterator.next();
                    Date milestoneTime = new Date(measurement.getActionTime());
                    if (logger.isLogging(111))
                        logger.text(
                            111,
                            "loadAllMilestones",
                            "milestone Time(Client): "
                                + TimeUtil.formatTime(
                                    locale,
                                    milestoneTime,
                                    clientTimezoneOffset));
                    if (logger.isLogging(111))
                        logger.text(
                            111,
                            "loadAllMilestones",
                            "milestone Date(Client): "
                                + TimeUtil.formatDateWithFormat(
                                    locale,
                                    milestoneTime,
                                    clientTimezoneOffset,
                                    formatString));
                    String targetValue = formatNumber(measurement.getTargetValue());
                    if (logger.isLogging(111))
                        logger.text(
                            111,
                            "loadAllMilestones",
                            "target: " + targetValue);
                    if (logger.isLogging(111))
                        logger.text(
                            111,
                            "loadAllMilestones",
                            "-----------------------------");
                    // Points are appended in query order, unlike the closed points in
                    // loadPartialMilestones, which are reversed.
                    points.add(
                        new Point(
                            String.valueOf(measurement.getActionTime()),
                            String.valueOf(
                                TimeUtil.formatDateWithFormat(
                                    locale,
                                    milestoneTime,
                                    clientTimezoneOffset,
                                    formatString)),
                            targetValue));
                }
            }
            // An ordinal with no targets yields null, which is how both milestone loops detect the
            // end.
            if (!points.isEmpty()) {
                line = new Line();
                line.setId(String.valueOf(ordinal));
                line.setPoints((ArrayList) points);
                if (logger.isLogging(111))
                    logger.text(
                        111,
                        "loadAllMilestones",
                        "line " + ordinal + ": " + line.serialize());
            }
        }
        catch (WBPMCommandException e) {
            // On failure the line stays null, so the caller stops at this ordinal even if later
            // ordinals have targets.
            logger.text(
                100,
                "loadAllMilestones",
                "WBPMCommandException: " + e);
        }
        if (logger.isLogging(111))
            logger.exit(111, "loadAllMilestones");
        return line;
    }

    /**
     * Load all milestones lines for lineChart's data.
     * @param locale
     * @param executionOID
     * @param clientTimezoneOffset
     * @return returns the HashMap contains Lines.
     */
    private static HashMap loadMilestoneLines_lineChart(
        Locale locale,
        BPMObjectID executionOID,
        int clientTimezoneOffset) {

        // Loads full milestone lines for the plain line chart; unlike the schedule chart, it never
        // checks for actual values.
        if (logger.isLogging(111))
            logger.entry(111, "loadMilestoneLines_lineChart");
        HashMap result = new HashMap();
        Line line = null;
        int ordinal = 0;
        // Same stop rule as the schedule loop: the first ordinal without targets ends the map, so
        // keys run "0" up to one less than the count of lines.
        while (true) {
            line = loadAllMilestones(ordinal, locale, executionOID, clientTimezoneOffset);
            if (line == null)
                break;
            result.put(String.valueOf(ordinal), line);
            ordinal++;
        }
        if (logger.isLogging(111))
            logger.exit(111, "loadMilestoneLines_lineChart");
        return result;
    }

    /**
     * Load Actual value lines.
     * @param chartType
     * @param locale
     * @param executionOID
     * @param clientTimezoneOffset
     * @param user
     * @return returns the HashMap contains Lines.
     */
    public static HashMap loadActualValueLines(
        String chartType,
        Locale locale,
        BPMObjectID executionOID,
        int clientTimezoneOffset,
        User user) {

        if (logger.isLogging(111))
            logger.entry(111, "loadActualValueLines");

        if (logger.isLogging(111))
            logger.text(
                111,
                "loadActualValueLines",
                "Client timezone offset: " + clientTimezoneOffset);

        if (logger.isLogging(111))
            logger.text(111, "loadActualValueLines", "User: " + user);

        // The manager is fetched before the queries; a failure is only logged and does not stop
        // the actual values from loading.
        try {
            if (labelManager == null)
                labelManager = LabelManager.getInstance();
        }
        catch (InitializeException e1) {
            logger.text(
                100,
                "loadActualValueLines",
                "WBSELabelManager",
                e1);
        }

        // Always holds at most one entry, key "0", the single actual-value line.
        HashMap result = new HashMap();
        Point point = null;
        List points = new ArrayList();
        List milestones = null;
        // Start and end both default to the current time, read separately; they are then widened
        // or narrowed according to the execution's targets.
        long startTime = BPMUtils.currentTimeMillis();
        long endTime = BPMUtils.currentTimeMillis();
        try {
            // Check this execution for track targets.
            BPMObjective execution =
                QueryExecutionHelper.findExecutionByExecutionOID(user, executionOID);
            // With targets, the time window is bounded by the targets of ordinal 0. Without them,
            // or when the execution is not found, the else branch widens the window.
            if (execution != null && execution.getHas_Target() == BPMObjective.HAS_TARGETS_YES) {
                if (logger.isLogging(111))
                    logger.text(111, "loadActualValueLines", "Track targets: true");
                if (chartType.equals("targetSchedule")) {
                    if (logger.isLogging(111)) {
                        logger.text(
                            111,
                            "loadActualValueLines",
                            "find the milestone line with 4 last fixed points and ordinal = 0");
                    }
                    // Same closed-target query that loadPartialMilestones runs for ordinal 0.
                    milestones =
                        QueryExecutionTargetHelper
                            .findLastNTargetsByExecutionOIDAndOrdinalAndStartTimeAndCount(
                            executionOID,
                            0,
                            BPMUtils.currentTimeMillis(),
                            4);
                    if (milestones != null && milestones.size() > 0) {
                        BPMMeasurement lastClosedPoint =
                            (BPMMeasurement) milestones.get(milestones.size() - 1);
                        if (lastClosedPoint != null)
                            startTime = lastClosedPoint.getActionTime();
                    }
                }
                else if (chartType.equals("lineChart")) {
                    if (logger.isLogging(111))
                        logger.text(111, "loadActualValueLines", "find the first milestone");
                    // For the line chart, the earliest target of ordinal 0 (searched from
                    // Long.MIN_VALUE) sets the start, so actual values before the first target are
                    // left out.
                    BPMMeasurement firstMilestone =
                        QueryExecutionTargetHelper
                            .findFirstTargetByExecutionOIdAndOrdinalAndStartTime(
                            executionOID,
                            0,
                            Long.MIN_VALUE);
                            
                    if (logger.isLogging(111))
                        logger.text(111, "loadActualValueLines", "firstMilestone: " + firstMilestone);
                    if (firstMilestone != null)
                        startTime = firstMilestone.getActionTime();
                }
                
                if (logger.isLogging(111))
                    logger.text(111, "loadActualValueLines", "start time: " + startTime);
                
                // Latest target of ordinal 0, searched up to Long.MAX_VALUE, bounds the end of the
                // window.
                BPMMeasurement lastMilestone =
                        QueryExecutionTargetHelper
                            .findLastTargetByExecutionOIDAndOrdinalAndStartTime(
                                executionOID,
                                0,
                                Long.MAX_VALUE);
                
                if (logger.isLogging(111))
                    logger.text(111, "loadActualValueLines", "lastMilestone: " + lastMilestone);
                // reset the end time to the last milestone time if that is earlier.
                if (lastMilestone != null)
                    if (lastMilestone.getActionTime() < endTime)
                        endTime = lastMilestone.getActionTime();
                // Example: with the current time at 1000 and the last target at 800, endTime
                // becomes 800; with the last target at 1200, it stays 1000. Values after the final
                // target, or in the future, are never drawn.
                if (logger.isLogging(111))
                    logger.text(111, "loadActualValueLines", "end time: " + endTime);
            }
            else {
                if (logger.isLogging(111))
                    logger.text(111, "loadActualValueLines", "Track targets: false");
                // Execution found without targets: the window is unbounded at both ends. Execution
                // not found: the start stays at the current time while the end is Long.MAX_VALUE.
                if (execution != null)
                    startTime = Long.MIN_VALUE;
                endTime = Long.MAX_VALUE;
            }

            // Fetches the actual values of this execution for the user within [startTime,
            // endTime], as computed above.
            List executionValues =
                QueryExecutionValueHelper.findExecutionValuesByExecutionOIDAndStartTimeAndEndTime(
                    user,
                    executionOID,
                    startTime,
                    endTime);
            if (executionValues != null) {
                // Reassigned for every value; it holds only the current point's formatted actual.
                String actualText = "";
                // The pattern keeps at most two decimals and drops trailing zeros, so 3.14159
                // becomes "3.14" and 2.0 becomes "2". Like formatNumber, it always uses '.' as
                // the decimal separator.
                NumberFormat numberFormat =
                    new DecimalFormat("#.##", new DecimalFormatSymbols(new Locale("en", "US")));
                if (logger.isLogging(111))
                    logger.text(
                        111,
                        "loadActualValueLines",
                        "Total actual value points: " + executionValues.size());
                Iterator iterator = executionValues.iterator();
                while (iterator.hasNext()) {
                    BPMObjectiveValue measurement = (BPMObjectiveValue) iterator.next();
                    // Formatted with the two-decimal pattern, while target points use
                    // formatNumber, so an actual of 1.005 and a target of 1.005 can show different
                    // text.
                    actualText = numberFormat.format(measurement.getActual());
                    Date actionTime = new Date(measurement.getTime());
                    if (logger.isLogging(111))
                        logger.text(
                            111,
                            "loadActualValueLines",
                            "Action time(Client): "
                                + TimeUtil.formatTime(
                                    locale,
                                    actionTime,
                                    clientTimezoneOffset));
                    if (logger.isLogging(111))
                        logger.text(
                            111,
                            "loadActualValueLines",
                            "Action date(Client): "
                                + TimeUtil.formatDateWithFormat(
                                    locale,
                                    actionTime,
                                    clientTimezoneOffset,
                                    formatString));
                    if (logger.isLogging(111))
                        logger.text(
                            111,
                            "loadActualValueLines",
                            "Actual value: " + actualText);
                    if (logger.isLogging(111))
                        logger.text(
                            111,
                            "loadActualValueLines",
                            "-----------------------------");
                    // Built like the milestone points: millisecond x value, client-local date
                    // label and formatted actual value.
                    point =
                        new Point(
                            String.valueOf(measurement.getTime()),
                            String.valueOf(
                                TimeUtil.formatDateWithFormat(
                                    locale,
                                    actionTime,
                                    clientTimezoneOffset,
                                    formatString)),
                            actualText);
                    // Inserting at index 0 reverses the query order, the same as the closed
                    // milestone points.
                    points.add(0, point);
                }
            }
            // The line is added even when no values were found, so the map then holds key "0" with
            // an empty point list. Only a query exception leaves the map empty.
            Line line = new Line();
            // The id "-1" keeps this line apart from the milestone line ids, which start at "0",
            // even though its map key is "0".
            line.setId(String.valueOf("-1"));
            line.setPoints((ArrayList) points);
            result.put(String.valueOf("0"), line);
        }
        catch (WBPMCommandException e) {
            logger.text(
                100,
                "loadActualValueLines",
                "WBPMCommandException: " + e);
        }
        if (logger.isLogging(111))
            logger.exit(111, "loadActualValueLines");
        return result;
    }

    /**
     * Load Zones for the executionOID.
     * @param executionOID
     * @return returns the HashMap contains Zones.
     */
    public static HashMap loadZones(BPMObjectID executionOID) {
        if (logger.isLogging(111))
            logger.entry(111, "loadZones");
        // Keyed by the status zone number as a string; if two statuses share a zone number, the
        // later one overwrites the earlier.
        HashMap result = new HashMap();
        try {
            List statuses =
                QueryExecutionStatusHelper.findExecutionStatusByExecutionOID(executionOID);
            if (statuses != null) {
                Iterator iterator = statuses.iterator();
                while (iterator.hasNext()) {
                    BPMObjectiveStatus status = (BPMObjectiveStatus) iterator.next();
                    Zone zone = new Zone();
                    // Only the color is set on each zone; the numeric status color is turned into
                    // a name by getColorString.
                    zone.setColor(getColorString(status.getStatus_Color()));                    
                    result.put(String.valueOf(status.getStatus_Zone()), zone);
                }
            }
        }
        catch (WBPMCommandException e) {
            // On failure the zones added so far are returned, which is none, since the only query
            // is what throws.
            logger.text(
                100,
                "loadZones",
                "WBPMCommandException: " + e);
        }
        if (logger.isLogging(111))
            logger.exit(111, "loadZones");
        return result;
    }

    /**
     * Return the color's string from integer number.
     * @param colorNum
     * @return returns the color's string.
     */
    private static String getColorString(int colorNum) {
        // Maps the status color code to a name: 0 gives "red", 1 "yellow", 2 "green"; any other
        // value, such as 3 or -1, gives "unknown".
        String colorString = "";

        switch (colorNum) {
            case 0 :
                colorString = "red";
                break;
            case 1 :
                colorString = "yellow";
                break;
            case 2 :
                colorString = "green";
                break;
            default :
                colorString = "unknown";
        }
        return colorString;
    }

    /**
     * Format the input double value to the string with US locale.
     * @param value
     * @return returns the string value with US locale.
     */
    public static String formatNumber(double value) {
        // A US-locale instance always uses '.' for decimals, whatever the server's default locale;
        // the standard instance keeps at most three fraction digits, so 1234.5678 becomes
        // "1234.568".
        DecimalFormat format =
            (DecimalFormat) NumberFormat.getInstance(new Locale("en", "US"));
        // Whole numbers print without a trailing separator, so 7.0 becomes "7", not "7.".
        format.setDecimalSeparatorAlwaysShown(false);
        // Grouping is switched off, so 1234567 prints as "1234567" rather than "1,234,567", which
        // keeps the text parseable as a plain number.
        format.setGroupingUsed(false);
        return format.format(value);
    }

    /**
     * Is the actual value fetched already?
     * @param user
     * @param executionOID
     * @return returns true if the actual value fetched already.
     */
    public static boolean hasActualValue(User user, BPMObjectID executionOID) {
        // Decides whether the schedule chart trims its milestone lines; the trace name used here
        // is "loadZones".
        if (logger.isLogging(111))
            logger.entry(111, "loadZones");
        boolean result = false;
        try {
            // Asks for at most one value at or before Long.MAX_VALUE, so any stored actual value
            // of the execution counts, past or future.
            List values =
                QueryExecutionValueHelper.findLastNExecutionValuesByExecutionOIDAndActionTimeAndCount(
                    user,
                    executionOID,
                    Long.MAX_VALUE,
                    1);
            // True when at least one value exists; a null or empty list gives false.
            result = (values != null && values.size() > 0);
        }
        catch (WBPMCommandException e) {
            // A query failure leaves the result false, so the schedule chart then draws every
            // target of each ordinal.
            logger.text(
                100,
                "loadZones",
                "WBPMCommandException: " + e);
        }
        if (logger.isLogging(111))
            logger.exit(111, "loadZones");
        return result;
    }

}
