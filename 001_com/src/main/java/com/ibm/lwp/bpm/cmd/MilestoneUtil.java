/*
 * Builds a schedule of milestone times between a start date and an end date, gives each time a
 * target value interpolated by elapsed time, and offers static helpers that pick a target line for
 * an actual value by comparing zone colors. For an instance, the constructor stores its inputs,
 * sets the period flags, chooses the calendar step in setTimeFieldAndDays, loads the quarter,
 * half-year and year settings, and then runs calculateTargets, which fills the parallel lists read
 * by getTimes, getValues and toString. For the static path, the public lookups fetch targets
 * through computeTargetsAtTime and zone statuses through getZoneStatus. They then scan the targets
 * with findColorOnOtherSideOfTarget and rank colors with betterColor, where -1 is unknown and 0, 1
 * and 2 are red, yellow and green.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.util.TimeUtil;
import com.ibm.lwp.bpm.objects.BPMMeasurement;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.lwp.bpm.objects.BPMObjectiveStatus;
import com.ibm.lwp.bpm.objects.BPMObjectiveValue;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class MilestoneUtil {
   private static final String COPYRIGHT = 
      "Licensed Materials - Property of IBM, 5724-S28, \u00a9 Copyright IBM Corp. 2004 - 2007 - All Rights reserved. " +
      "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule " +
      "Contract with IBM Corp.";

    /**
     * Starting value of the string that toString builds.
     */
    private static final String EMPTY_STRING = "";

   // trace level used for all logging in this class
   private static final int TRACE_LEVEL = 110;
    
   /**
    * Milestone period constant as passed to the constructor; the _is* flags below are derived from
    * it once and are not refreshed by setType.
    */
   private int _type;
   private Date _startDate;
   private Date _endDate;
   private double           _startValue;
   private double           _endValue;
   /**
    * Locale for every calendar and date format built here. The constructor overwrites this default
    * with its loc argument.
    */
   private Locale           _locale = Locale.getDefault();
   /**
    * Milestone times as Long milliseconds, from the start date to the end date. The entry at an
    * index pairs with the Double in _vList at the same index.
    */
   private List             _tList;
   /**
    * Target values as Doubles, parallel to _tList. Both lists are set together at the end of
    * calculateTargets.
    */
   private List             _vList;
   
   /**
    * Calendar field and amount that calculateTargets adds to step past the current milestone. When
    * the type matches no flag, these defaults give one-day steps.
    */
   private int _timeField = Calendar.DATE;
   private int _amountOfTime = 1;
   private boolean _isHourly;
   private boolean _isDaily;
   private boolean _isWeekly;
   private boolean _isBiWeekly;
   private boolean _isMonthly;
   private boolean _isBiMonthly;
   private boolean _isQuarterly;
   private boolean _isSemiYearly;
   private boolean _isYearly;
   /**
    * Quarter boundaries from TimeUtil, used only when the quarterly end of a period is found.
    */
   private List _quarterSettings = null;
   private List _halfYearSettings = null;
   /**
    * Year boundary setting from TimeUtil, used only by the yearly branch of setToEndOfMilestone.
    */
   private String _yearSettingString = null;
   
   private static final Logger trcLog = LogManager.getLogManager().getLogger(MilestoneUtil.class);
   
   /**
    * Construct a MilestoneUtil object.  Compute targets.
    * 
    * @param startDate   Target start date
    * @param endDate     Target end date
    * @param startVal    Target start value
    * @param endVal      Target end value
    * @param numberPerOurs not used
    * @param type        Target type
    * @param loc         Locale used for the calendars
    */
   public MilestoneUtil(Date startDate, 
                        Date endDate, 
                        double startVal, 
                        double endVal,
                        int numberPerOurs,
                        int type,
                        Locale loc)
   {
      // The date fields are kept as given, so the start must be set before calculateTargets reads
      // it.
      _startDate = startDate;
      _endDate = endDate;
      _startValue = startVal;
      _endValue = endVal;
      _type = type;
      _locale = loc;

      // Exactly one flag is true when type matches one of the objective's milestone constants, and
      // none is true otherwise.
      _isHourly = BPMObjective.MILESTONE_HOURLY == type;
      _isDaily = BPMObjective.MILESTONE_DAILY == type;
      _isWeekly = BPMObjective.MILESTONE_WEEKLY == type;
      _isBiWeekly = BPMObjective.MILESTONE_BI_WEEKLY == type;
      _isMonthly = BPMObjective.MILESTONE_MONTHLY == type;
      _isBiMonthly = BPMObjective.MILESTONE_BI_MONTHLY == type;
      _isQuarterly = BPMObjective.MILESTONE_QUARTELY == type;
      _isSemiYearly = BPMObjective.MILESTONE_SEMIYEARLY == type;
      _isYearly = BPMObjective.MILESTONE_YEARLY == type;

      // Must run after the flags are set, because it reads them to choose _timeField and
      // _amountOfTime.
      setTimeFieldAndDays();
      
      // The settings must be loaded before calculateTargets, because setToEndOfMilestone passes
      // them to TimeUtil for quarterly, semi-yearly and yearly milestones.
      _quarterSettings = TimeUtil.getQuarterSettingStrings();
      _halfYearSettings = TimeUtil.getHalfyearSettingStrings();
      _yearSettingString = TimeUtil.getYearSettingString();
      
      // Runs last, once every field it reads has its final value.
      calculateTargets();
   }

   /**
    * Picks the step that moves a calendar from one milestone end into the next period. For
    * quarters, half-years and years it steps a single day, so the step leaves the just-ended
    * period and setToEndOfMilestone then snaps forward to the end of the next one. This handles
    * periods of uneven length, such as months of different sizes in a quarter.
    */
   private void setTimeFieldAndDays()
   {
      // This test stands apart from the else-if chain below. That is harmless, because a type sets
      // at most one flag, so the chain never matches after an hourly type.
      if(_isHourly)
      {
         _timeField = Calendar.HOUR_OF_DAY;
         _amountOfTime = 1;
      }
      if(_isDaily) // every day
      {
         _timeField = Calendar.DATE;
         _amountOfTime = 1;
      }
      else if(_isWeekly)
      {
         _timeField = Calendar.WEEK_OF_YEAR;
         _amountOfTime = 1;
      }
      else if(_isBiWeekly)
      {
         _timeField = Calendar.WEEK_OF_YEAR;
         _amountOfTime = 2;
      }
      else if (_isMonthly)
      {
         _timeField = Calendar.MONTH;
         _amountOfTime = 1;
      }
      else if (_isBiMonthly)
      {
         _timeField = Calendar.MONTH;
         _amountOfTime = 2;
      }
      else if (_isQuarterly)
      {
         _timeField = Calendar.DAY_OF_YEAR;
         _amountOfTime = 1;
      }
      else if (_isSemiYearly)
      {
         _timeField = Calendar.DAY_OF_YEAR;
         _amountOfTime = 1;
      }
      else if (_isYearly)
      {
         _timeField = Calendar.DAY_OF_YEAR;
         _amountOfTime = 1;
      }
   }

   
   /**
    * Moves gc to the end of the milestone period that holds it, using the TimeUtil helper for the
    * active flag. The calendar TimeUtil returns replaces gc, so callers must use the returned
    * object. With no flag set, gc comes back untouched.
    */
   private GregorianCalendar setToEndOfMilestone(GregorianCalendar gc)
   {
      if (_isHourly)
      {
         gc = TimeUtil.setToEndOfHour(gc);
      }
      if(_isDaily) // every day
      {
         gc = TimeUtil.setToEndOfDay(gc);
      }
      else if(_isWeekly)
      {
         gc = TimeUtil.setToEndOfWeek(gc);
      }
      else if (_isBiWeekly)
      {
         gc = TimeUtil.setToEndOfEvenWeek(gc);
      }
      else if (_isMonthly)
      {
         gc = TimeUtil.setToEndOfMonth(gc);
      }
      else if (_isBiMonthly)
      {
         gc = TimeUtil.setToEndOfEvenMonth(gc);
      }
      else if (_isQuarterly)
      {
         // Quarters and half-years use the configured setting lists, so period ends follow those
         // settings and not fixed calendar quarters.
         gc = TimeUtil.setToEndOfQuarter(gc, _quarterSettings);
      }
      
      else if (_isSemiYearly)
      {
         gc = TimeUtil.setToEndOfHalfYear(gc, _halfYearSettings);
      }
      
      else if (_isYearly)
      {
         gc = TimeUtil.setToEndOfYear(gc, _yearSettingString);
      }
      return gc;
   }
   

   /**
    * Convenience method to get a date from a date/time string.
    *
    * @param s a string date/time, date and time separated by a space
    * @param locale the locale to use to parse the string.
    * @return the parsed date
    */
   private static Date getDate(String s, Locale locale)
   {
      String sDateString = getDateString(s);
      String sTimeString = getTimeString(s);
      Date d1 = TimeUtil.parseDate(locale, sDateString);
      long nDate = 0;
      if (null != d1)
         nDate = d1.getTime();
      Date d2 = null;

      long nTime = 0;
      d1 = TimeUtil.parseTime(locale, sTimeString);
      if (null != d1)
         nTime = d1.getTime();
      // Example: a date part parsed to D ms, a time part parsed to T ms and a raw offset of R ms
      // give D + T + R. An unparsable date leaves only T + R, a time near the epoch.
      long lddate = nTime+ nDate + TimeZone.getDefault().getRawOffset();
      Date ddate = new Date(lddate);
      return ddate;     
   }
   
   /**
    * Returns everything before the first space, or the whole string when it has no space.
    */
   private static String getDateString(String s)
   {
     String ret = s;
     int i = s.indexOf(" ");
     if (i >= 0)
        ret = s.substring(0,i);
     return ret;
   }
   
   /**
    * Rebuilds a time string from the text after the first space: it takes two hour digits, appends
    * ":00:00", and then appends the three characters that start at the next space. Example: "x 09
    * PM" gives "09:00:00 PM". With no space, s comes back whole. Otherwise s needs at least two
    * characters after the first space, and three from the second space if there is one, or
    * substring throws.
    */
   private static String getTimeString(String s)
   {
     String ret = s;
     String openingBracket = " ";
     int iOpening = s.indexOf(openingBracket);
     if (iOpening >= 0) {
        ret = s.substring(iOpening+1, iOpening+3);
        ret += ":00:00";
        int iClosing = s.indexOf(openingBracket, iOpening+1);
        if (iClosing >= 0)
           ret += s.substring(iClosing, iClosing+3);
     }
     return ret;
   }
   
   
   private Date getEndDate()
   {
      return _endDate;
   }
   
   private int getType()
   {
      return _type;
   }
   
   private Date getStartDate()
   {
      return _startDate;
   }
   
   
   private void setEndDate(Date dt)
   {
      _endDate = dt;
   }
   
   private void setType(int type)
   {
      _type = type;
   }
   
   private void setStartDate(Date dt)
   {
      _startDate = dt;
   }
   
   private Locale getLocale()
   {
      return _locale;
   }
   
   private void setLocale(Locale loc)
   {
      _locale = loc;
   }
   
   
   /**
    * Compute measurement values based on start and end values and a list
    * of times.  The times and measurement values are parallel, so a
    * measurement value of 5.3 at index 4 of the measurements list will occur
    * at the time at index 4 of the times list.
    *
    * @param start the value for the first measurement
    * @param end the value for the last measurement
    * @times the times for the measurements
    */
   private static List computeValues(double start, double end, List times)
   {
      ArrayList values = new ArrayList();

      // If times hasn't been set, then no values can be created yet.
      if (times == null)
         return null;

      // Set the last value.
      int count = times.size();
      // With a single time, that time gets the end value and start is dropped. An empty list would
      // reach times.get(-1), but calculateTargets always passes at least two times.
      if (count == 1)
      {
         values.add(new Double(end));
         return values;
      }

      // Set the first value.
      values.add(new Double(start));
      double nLastValue = start;

      // Compute the increment and set the middle values.
      double incr = end - start;
      // The list must hold Long values; the casts unbox them. When the first and last times are
      // equal and middle times exist, the division by zero gives infinite or NaN values.
      long interval = (Long)times.get(count - 1) - (Long)times.get(0);
      long last_time = (Long)times.get(0);
      for (int i = 1; i < (count - 1); i++)
      {
         long cur_time = (Long)times.get(i);
         // The value grows by this gap's share of the total span. Rounding can build up over many
         // steps, but it never affects the last value, which is set to end directly.
         nLastValue += (cur_time - last_time) * incr / interval;
         values.add(new Double(nLastValue));
         last_time = cur_time;
      }

      // Set the last value.
      values.add(new Double(end));
      return values;
   }
   
   /**
    * This method calculates the intermediate targets for this object.
    */
   private void calculateTargets()
   {
      ArrayList times = new ArrayList();

      GregorianCalendar gCal = new GregorianCalendar(_locale);
      gCal.setTime(_startDate);

      // gc is built but never read after this point; only gCal and gEndCal drive the schedule.
      GregorianCalendar gc = new GregorianCalendar(_locale);
      gc.setTime(_startDate);

      GregorianCalendar gEndCal = new GregorianCalendar(_locale);
      gEndCal.setTime(_endDate);
      
      long curr_time = gCal.getTime().getTime();
      times.add(new Long(curr_time));
             
      // The extra second moves a start that already sits at the end of a period into the next
      // period, so the first milestone is not a copy of the start time. A start inside a period
      // stays in that period and is snapped to its end.
      gCal.add(Calendar.SECOND, 1);
               
      gCal = setToEndOfMilestone(gCal);

      // Milestones on or after the end date are skipped. The end time is added once after the
      // loop, so a period end that equals the end date is not listed twice.
      while(gCal.before(gEndCal))
      {
         curr_time = gCal.getTime().getTime();
         times.add(new Long(curr_time));
         
         // advance the calendar to the next milestone
         gCal.add(_timeField, _amountOfTime);

         gCal = setToEndOfMilestone(gCal);
      }
      
      // set the end time
      curr_time = gEndCal.getTime().getTime();
      // The end date is always the final entry, even when it falls in the middle of a period.
      times.add(new Long(curr_time));
      
      List values = 
         MilestoneUtil.computeValues(_startValue, _endValue, times);

      // The lists are set only when interpolation produced values. With times from this method
      // that is always so, because computeValues returns null only for a null list.
      if(times != null && values != null)
      {
         _tList = times;
         _vList = values;
      }
   }
   
   
   /**
    * @return milestone measurements
    * @see #calculateTargets()
    * @see #toString()
    */
   public List getTimes()
   {
      return _tList;
   }
   
   
   /**
    * @return milestone values
    * @see #calculateTargets()
    * @see #toString()
    */
   public List getValues()
   {
      return _vList;
   }
   
   /**
    * @see #calculateTargets()
    * @see #getValues()
    * @see #toString()
    */
   public String toString()
   {
      // Prints each time as a short locale date followed by "=value; ". Two milestones on the same
      // day, such as hourly ones, therefore print the same date. It relies on _tList and _vList
      // having equal length.
      StringBuffer buf = new StringBuffer();
      DateFormat df = 
         DateFormat.getDateInstance(DateFormat.SHORT, _locale);
      String s = EMPTY_STRING;
      for(int i=0; i<_tList.size(); i++)
      {
         buf.append(df.format(new Date(((Long)_tList.get(i)).longValue())));
         buf.append("=");
         buf.append(((Double)(_vList.get(i))).doubleValue());
         buf.append("; ");
      }
      s = buf.toString();
      return s;
   }


   //============================================
   // determine which zone the measurement is in
   //============================================
   
   /**
    * Return the last milestone of a specified objective
    * 
    * @param objectiveOID The OID of the objective
    * @return the last milestone
    */
   public static BPMMeasurement getLastMilestone(BPMObjectID objectiveOID) throws WBPMCommandException
   {
      QueryBPMObjectiveTargetCommand cmd = new QueryBPMObjectiveTargetCommand();
      cmd.reset();
      cmd.setMode(QueryBPMObjectiveTargetCommand.FIND_MODE_OBJECTIVE_OID_AND_TIMEPERIOD_BEFORE);
      
      cmd.setObjective_OID(objectiveOID);
      cmd.setStart_Time(Long.MAX_VALUE);
      cmd.setCount(1);
      cmd.execute();

      // get the targets
      List list = cmd.getTargets();
      if (list == null || list.size() == 0)
         return null;
      else
         return (BPMMeasurement)list.get(0);
   }
   
   /**
    * Get the milestone target that is nearest the current value of the objective.
    *
    * @param boObjective       Current objective.
    * @param boCurrentValue    Current value of the objective, may be null.
    */
   public static BPMMeasurement getNearestTargetToCurrentValue(BPMObjective boObjective,
                                                               BPMObjectiveValue boCurrentValue)
      throws WBPMCommandException
   {
      long lCurrentTime = 0;
      long lTarget = 0;
      double dCurrentValue = 0.0;
      
      if (boCurrentValue != null)
      {
         lCurrentTime = boCurrentValue.getTime();
         dCurrentValue = boCurrentValue.getActual();
      }
      else
      {
         // get from objective instead, since current value may not be available
         lCurrentTime = boObjective.getActionTime();
         dCurrentValue = boObjective.getActual();
      }

      // compute the list of target values depending on current time
      List qcCurrentTarget = computeTargetsAtTime(boObjective.getObjectiveID(), lCurrentTime);
      
      BPMMeasurement boCurrentTarget = null;
      
      // loop through the list of targets and look for the target value
      // nearest to the current value.
      double dDiff;
      double dLeastDiff = Double.MAX_VALUE;
      
      if (qcCurrentTarget != null)
      {
         for (int i=0; i < qcCurrentTarget.size(); i++)
         {
            BPMMeasurement boMeasurement = (BPMMeasurement)qcCurrentTarget.get(i);
   
            dDiff = Math.abs(boMeasurement.getTargetValue() - dCurrentValue);
            // The strict comparison keeps the earlier target on a tie. The result stays null if
            // the command returned no list or an empty list.
            if (dDiff < dLeastDiff)
            {
               dLeastDiff = dDiff;
               boCurrentTarget = boMeasurement;
            }
         }
      }
      
      return boCurrentTarget;
   }
      
   /**
    * Compute targets at a particular point of time.
    * 
    * @param objectiveOID  The OID of the objective
    * @param time          The point of time
    * @return list of measurement at this time
    */
   public static List computeTargetsAtTime(BPMObjectID objectiveOID, long time) throws WBPMCommandException
   {
      ComputeTargetUsingNearestMilestonesCommand computeTargetCmd = new ComputeTargetUsingNearestMilestonesCommand();
      computeTargetCmd.setMode(ComputeTargetUsingNearestMilestonesCommand.FIND_MODE_COMPUTE_TARGET);
      computeTargetCmd.setObjective_OID(objectiveOID);
      computeTargetCmd.setTime(time);

      computeTargetCmd.execute();

      List listOfMeasurements = computeTargetCmd.getMeasurements();
      return listOfMeasurements;
   }
   
   /**
    * Query the list of zone status (colors) of an objective.
    * 
    * @param objectiveOID The OID of the objective
    * @return the list of objective statuses
    */
   public static List getZoneStatus(BPMObjectID objectiveOID) throws WBPMCommandException
   {
      List listOfObjectiveStatus = null;
      
      QueryBPMObjectiveStatusCommand statusCmd = new QueryBPMObjectiveStatusCommand();
      statusCmd.reset();

      statusCmd.setMode(QueryBPMObjectiveStatusCommand.FIND_MODE_OBJECTIVE_OID);
      statusCmd.setObjectiveOID(objectiveOID);

      statusCmd.execute();
      listOfObjectiveStatus = statusCmd.getObjectiveStatusList();
      
      return listOfObjectiveStatus;
   }
   
   /**
    * Find the nearest and best target to the specified value.
    * 
    * @param measurements           List of measurements (targets)
    * @param listOfObjectiveStatus  List of zone statuses and their colors
    * @param value                  The value to compare to
    */
   public static BPMMeasurement findNearestAndBestTarget(
      List measurements,
      List listOfObjectiveStatus,
      double value)
   {
      boolean bTracing = trcLog.isLogging(TRACE_LEVEL);
   
      if(bTracing)
      {
         trcLog.entry(TRACE_LEVEL, "findNearestAndBestTarget(targets, zoneStatus, actualValue)");
      }
      
      if(measurements == null || listOfObjectiveStatus == null) 
      {
         // could not find the list of targets
         if (bTracing)
         {
            trcLog.exit(TRACE_LEVEL, "findNearestAndBestTarget(targets, zoneStatus, actualValue)", "targets is null or zone status is null.");
         }

         return null;
      }
      
      int numberOfTargets = measurements.size();
      if (bTracing)
      {
         trcLog.text(
            TRACE_LEVEL,
            "findNearestAndBestTarget(targets, zoneStatus, actualValue)",
            "Number of targets: " + numberOfTargets);
         trcLog.text(
            TRACE_LEVEL,
            "findNearestAndBestTarget(targets, zoneStatus, actualValue)",
            "actualValue: " + value);
      }
      
      // find the target threshold the actual value falls into
      double[] targetValues = new double[numberOfTargets];
      // numberOfTargets stands for "below every target" until a target is met or passed.
      int actualValueZone = numberOfTargets;
      
      for (int i=0;i<numberOfTargets;i++)
      {
         targetValues[i] = ((BPMMeasurement)measurements.get(i)).getTargetValue();
         if (bTracing)
         {
            trcLog.text(
               TRACE_LEVEL,
               "findNearestAndBestTarget(targets, zoneStatus, actualValue)",
               "targetValues " + i + ": " + targetValues[i]);
         }
         
         // The first target the value meets or exceeds names the zone. For targets ordered high to
         // low, 80, 50 and 20 with the value 60 give zone 1, between 80 and 50. A value under 20
         // leaves zone 3.
         if (actualValueZone == numberOfTargets && value >= targetValues[i])
         {
            actualValueZone = i;
         }
      }
      if (bTracing)
      {
         trcLog.text(
            TRACE_LEVEL,
            "findNearestAndBestTarget(targets, zoneStatus, actualValue)",
            "actualValueZone: " + actualValueZone);
      }
      
      // find closest target line.  Take care of indexOutofBounds.
      int targetLine = -1;
      // A value below every target has no line of its own, so the last line, which is the lowest
      // for descending targets, is taken as the nearest.
      if (actualValueZone == numberOfTargets)
         targetLine = actualValueZone - 1;
      else
         targetLine = actualValueZone;
      if (bTracing)
      {
         trcLog.text(
            TRACE_LEVEL,
            "findNearestAndBestTarget(targets, zoneStatus, actualValue)",
            "targetLine: " + targetLine);
      }
      double prevDiff = Math.abs(targetValues[targetLine] - value);
      int prevColor = -1;
      int nextColor = -1;

      int numberOfZones = listOfObjectiveStatus.size();
      if (bTracing)
      {
         trcLog.text(
            TRACE_LEVEL,
            "findNearestAndBestTarget(targets, zoneStatus, actualValue)",
            "numberOfZones: " + numberOfZones);
      }
      
      int[] statusColors = new int[numberOfZones];
      for (int i=0;i<numberOfZones;i++)
      {
         statusColors[i] = ((BPMObjectiveStatus)listOfObjectiveStatus.get(i)).getStatus_Color();
         if (bTracing)
         {
            trcLog.text(
               TRACE_LEVEL,
               "findNearestAndBestTarget(targets, zoneStatus, actualValue)",
               "statusColors " + i + ": " + statusColors[i]);
         }
      }
      
      if (bTracing)
      {
         trcLog.text(
            TRACE_LEVEL,
            "findNearestAndBestTarget(targets, zoneStatus, actualValue)",
            "Find a closest target line.  Use this line to look for a closest best color zone...");
      }
      
      prevDiff = Math.abs(targetValues[targetLine] - value); // closest target
      // The scan starts from the color of the value's own zone. A target line is switched to only
      // when it leads to a better color, or to an equal color that is closer.
      prevColor = statusColors[actualValueZone]; // color of actual value zone
      nextColor = -1; // unknown
      if (bTracing)
      {
         trcLog.text(
            TRACE_LEVEL,
            "findNearestAndBestTarget(targets, zoneStatus, actualValue)",
            "prevDiff: " + prevDiff + " = " + targetValues[targetLine] + " - " + value);
         trcLog.text(
            TRACE_LEVEL,
            "findNearestAndBestTarget(targets, zoneStatus, actualValue)",
            "prevColor: " + prevColor);
         trcLog.text(
            TRACE_LEVEL,
            "findNearestAndBestTarget(targets, zoneStatus, actualValue)",
            "nextColor: " + nextColor);
      }
      
      for (int i=0;i<numberOfTargets;i++)
      {
         if (bTracing)
         {
            trcLog.text(
               TRACE_LEVEL,
               "findNearestAndBestTarget(targets, zoneStatus, actualValue)",
               "i: " + i);
            trcLog.text(
               TRACE_LEVEL,
               "findNearestAndBestTarget(targets, zoneStatus, actualValue)",
               "find Color On Other Side Of Target...");
         }
         
         nextColor = findColorOnOtherSideOfTarget(i, value, targetValues[i], statusColors);

         if (bTracing)
         {
            trcLog.text(
               TRACE_LEVEL,
               "findNearestAndBestTarget(targets, zoneStatus, actualValue)",
               "nextColor: " + nextColor);
         }
         

         if (prevColor == nextColor) // same color
         {
            if (bTracing)
            {
               trcLog.text(
                  TRACE_LEVEL,
                  "findNearestAndBestTarget(targets, zoneStatus, actualValue)",
                  "color is the same as the one we've already picked, then just see if the distance is closer than the one we picked before");
            }
            
            double diff = Math.abs(targetValues[i] - value);
            
            if (bTracing)
            {
               trcLog.text(
                  TRACE_LEVEL,
                  "findNearestAndBestTarget(targets, zoneStatus, actualValue)",
                  "diff: " + diff + " = " + targetValues[i] + " - " + value);
            }
            
            // Only lines whose far color equals the current best color compete on distance, and
            // ties keep the earlier line.
            if (diff < prevDiff) // closer
            {
               prevDiff = diff;
               targetLine = i;
            }
         }
         else if (betterColor(prevColor,nextColor)) // next color better
         {
            if (bTracing)
            {
               trcLog.text(
                  TRACE_LEVEL,
                  "findNearestAndBestTarget(targets, zoneStatus, actualValue)",
                  "not the same color as we already picked, see if it is a BETTER color");
            }
            // A better color wins even when this line is farther away. The distance is reset so
            // later lines of the same color compete against this one.
            prevColor = nextColor;
            targetLine = i;
            prevDiff = Math.abs(targetValues[i] - value);
         }
      }
      
      BPMMeasurement boBestTarget = null;
      
      // targetLine is never -1 by this point, because it is set from actualValueZone before the
      // scan.
      if (targetLine != -1)
      {
         if (bTracing)
         {
            trcLog.text(
               TRACE_LEVEL,
               "findNearestAndBestTarget(targets, zoneStatus, actualValue)",
               "best target line: " + targetLine);
         }
         boBestTarget = (BPMMeasurement)measurements.get(targetLine);
         if (bTracing)
         {
            trcLog.text(
               TRACE_LEVEL,
               "findNearestAndBestTarget(targets, zoneStatus, actualValue)",
               "best measurement: value = " + boBestTarget.getTargetValue() + ", actiontime = " + boBestTarget.getActionTime() + ", ordinal = " + boBestTarget.getOrdinal());
         }
      }

      if (bTracing)
      {
         trcLog.exit(TRACE_LEVEL, "findNearestAndBestTarget(targets, zoneStatus, actualValue)");
      }
      
      return boBestTarget;
   }
   
   /**
    * Returns the color of the zone across target line ordinal from the value. When the target is
    * above the value, the value is on the lower side, so the zone above, colorY[ordinal], is
    * returned. Otherwise the zone below, colorY[ordinal + 1], is returned. colorY must have at
    * least ordinal + 2 entries for the second case.
    */
   private static int findColorOnOtherSideOfTarget(
      int ordinal,
      double value,
      double targetX,
      int[] colorY)
   {
      boolean bTracing = trcLog.isLogging(TRACE_LEVEL);
      if (bTracing)
      {
         trcLog.entry(TRACE_LEVEL, "findColorOnOtherSideOfTarget");
      }

      if (bTracing)
      {
         trcLog.text(
            TRACE_LEVEL,
            "findColorOnOtherSideOfTarget",
            "targetOrdinal: " + ordinal);
      }
      if (bTracing)
      {
         trcLog.text(
            TRACE_LEVEL,
            "findColorOnOtherSideOfTarget",
            "actualValue: " + value);
      }
      if (bTracing)
      {
         trcLog.text(
            TRACE_LEVEL,
            "findColorOnOtherSideOfTarget",
            "targetValue: " + targetX);
      }
      
      int representativeValue = -1;
      
      // A value equal to the target counts as lying above it, which matches the >= test that
      // findNearestAndBestTarget uses to assign zones.
      if (targetX > value)
         representativeValue = colorY[ordinal];
      else
         representativeValue = colorY[ordinal + 1];

      if (bTracing)
      {
         trcLog.exit(TRACE_LEVEL, "findColorOnOtherSideOfTarget");
      }
      
      return representativeValue;
   }
   
   /**
    * Ranks colors as unknown (-1) below red (0) below yellow (1) below green (2), and returns true
    * only when newColor ranks strictly higher than oldColor. An oldColor outside -1 to 2 matches
    * no case and gives false. For example, (0, 1) gives true, while (1, 1) and (2, 0) give false.
    */
   private static boolean betterColor(int oldColor, int newColor)
   {
      boolean bTracing = trcLog.isLogging(TRACE_LEVEL);
      if (bTracing)
      {
         trcLog.entry(TRACE_LEVEL, "betterColor");
      }

      if (bTracing)
      {
         trcLog.text(
            TRACE_LEVEL,
            "betterColor",
            "oldColor: " + oldColor);
      }
      if (bTracing)
      {
         trcLog.text(
            TRACE_LEVEL,
            "betterColor",
            "newColor: " + newColor);
      }
      
      boolean bRetval = false;
      
      switch (oldColor)
      {
         case -1:
            // unknown
            if (newColor != -1)
            {
               // other than unknown
               if (bTracing)
               {
                  trcLog.text(
                     TRACE_LEVEL,
                     "betterColor",
                     "Current is unknown and new is NOT unknown, next zone is better");
               }
               
               bRetval = true;
            }
            break;
         case 0:
            // red
            if (newColor == 2 || newColor == 1)
            {
               // green or yellow
               if (bTracing)
               {
                  trcLog.text(
                     TRACE_LEVEL,
                     "betterColor",
                     "Current is red and new is green/yellow, next zone is better");
               }
               
               bRetval = true;
            }
            break;
         case 1:
            // yellow
            if (newColor == 2)
            {
               // green
               if (bTracing)
               {
                  trcLog.text(
                     TRACE_LEVEL,
                     "betterColor",
                     "Current is yellow and new is green, next zone is better");
               }
               
               bRetval = true;
            }
            break;
         // Nothing ranks above green, so the result stays false.
         case 2:
            // green
            if (bTracing)
            {
               trcLog.text(
                  TRACE_LEVEL,
                  "betterColor",
                  "Current is green and new is green, no change");
            }
            break;
      }
      
      if (bTracing)
      {
         trcLog.exit(TRACE_LEVEL, "betterColor");
      }
      return bRetval;
   }

   /**
    * Find nearest and best target to actual value and return the value
    * 
    * @param objectiveOID The objective to find the threshold
    * @param time The point of time of the calculation
    * @param actualValue The value to compare to
    */
   public static BPMMeasurement findNearestAndBestTarget(
      BPMObjectID objectiveOID, 
      long time, 
      double actualValue) 
      throws WBPMCommandException
   {
      boolean bTracing = trcLog.isLogging(TRACE_LEVEL);
   
      if(bTracing)
      {
         trcLog.entry(TRACE_LEVEL, "findNearestAndBestTarget(objectiveOID, time, value)");
      }

      List targets = computeTargetsAtTime(objectiveOID,time);
      List zoneStatus = getZoneStatus(objectiveOID);
      BPMMeasurement boBestTarget = findNearestAndBestTarget(targets, zoneStatus, actualValue);
      
      if(bTracing)
      {
         trcLog.exit(TRACE_LEVEL, "findNearestAndBestTarget(objectiveOID, time, value)");
      }

      return boBestTarget;
   }

   /**
    * Class to hold the best target value and if it is a positive/negative 
    */
   public static class TargetThreshold
   {
      private double _targetValue;
      private boolean _thresholdValue;
      
      public TargetThreshold(double targetValue, boolean thresholdValue)
      {
         _targetValue = targetValue ;
         _thresholdValue = thresholdValue;
      }
      
      public double getTargetValue()
      {
         return _targetValue;
      }
      
      public boolean isPositiveThreshold()
      {
         return _thresholdValue;
      }
   }

   /**
    * Find nearest and best target to actual value and return both 
    * the value and if the best target is more positive than the previous
    * target.
    * 
    * @param objectiveOID The objective to find the threshold
    * @param time The point of time of the calculation
    * @param actualValue The value to compare to
    */
   public static TargetThreshold findNearestBestTargetAndThreshold(BPMObjectID objectiveOID, long time, double actualValue) throws WBPMCommandException
   {
      boolean bTracing = trcLog.isLogging(TRACE_LEVEL);
   
      if(bTracing)
      {
         trcLog.entry(TRACE_LEVEL, "findNearestBestTargetAndThreshold(objectiveOID, time, value)");
      }

      List targets = computeTargetsAtTime(objectiveOID,time);
      List zoneStatus = getZoneStatus(objectiveOID);
      BPMMeasurement boBestTarget = findNearestAndBestTarget(targets, zoneStatus, actualValue);
      
      TargetThreshold threshold = null;
      
      if (boBestTarget != null)
      {
         int ordinal = boBestTarget.getOrdinal();
         
         boolean positive = false;
         
         // Example: zone colors 1 at the ordinal and 2 at ordinal + 1 make betterColor true, so
         // the threshold is marked positive. Colors 2 and 1 leave it false.
         if (betterColor(((BPMObjectiveStatus)zoneStatus.get(ordinal)).getStatus_Color(),
                         ((BPMObjectiveStatus)zoneStatus.get(ordinal+1)).getStatus_Color()))
            positive = true;
         
         threshold = new MilestoneUtil.TargetThreshold(boBestTarget.getTargetValue(), positive);
      }
      
      if(bTracing)
      {
         trcLog.exit(TRACE_LEVEL, "findNearestBestTargetAndThreshold(objectiveOID, time, value)");
      }

      return threshold;
   }

   /**
    * Find nearest and worst target to actual value and return both 
    * the value and if the worst target is more positive than the previous
    * target.
    * 
    * @param objectiveOID The objective to find the threshold
    * @param time The point of time of the calculation
    * @param actualValue The value to compare to
    */
   public static TargetThreshold findNearestWorstTargetAndThreshold(BPMObjectID objectiveOID, long time, double actualValue) throws WBPMCommandException
   {
      boolean bTracing = trcLog.isLogging(TRACE_LEVEL);
   
      if(bTracing)
      {
         trcLog.entry(TRACE_LEVEL, "findNearestWorstTargetAndThreshold(objectiveOID, time, value)");
      }

      List targets = computeTargetsAtTime(objectiveOID,time);
      List zoneStatus = getZoneStatus(objectiveOID);
      BPMMeasurement boWorstTarget = findNearestAndWorstTarget(targets, zoneStatus, actualValue);
      
      TargetThreshold threshold = null;
      
      if (boWorstTarget != null)
      {
         int ordinal = boWorstTarget.getOrdinal();
         
         boolean positive = false;
         
         if (betterColor(((BPMObjectiveStatus)zoneStatus.get(ordinal)).getStatus_Color(),
                         ((BPMObjectiveStatus)zoneStatus.get(ordinal+1)).getStatus_Color()))
            positive = true;
         
         if (bTracing)
         {
            trcLog.text(
                  TRACE_LEVEL,
                  "findNearestWorstTargetAndThreshold(objectiveOID, time, value)",
                  "threshold: " + positive);
            trcLog.text(
                  TRACE_LEVEL,
                  "findNearestWorstTargetAndThreshold(objectiveOID, time, value)",
                  "worst targtet value: " + boWorstTarget.getTargetValue());
         }
         
         
         
         // NOTE: the parameters:  targetvalue, positive
         threshold = new MilestoneUtil.TargetThreshold(boWorstTarget.getTargetValue(), positive);
      }
      
      if(bTracing)
      {
         trcLog.exit(TRACE_LEVEL, "findNearestWorstTargetAndThreshold(objectiveOID, time, value)");
      }

      return threshold;
   }

   /**
    * Find the nearest and worst target to the specified value.
    * 
    * @param measurements           List of measurements (targets)
    * @param listOfObjectiveStatus  List of zone statuses and their colors
    * @param value                  The value to compare to
    */
   public static BPMMeasurement findNearestAndWorstTarget(
      List measurements,
      List listOfObjectiveStatus,
      double value)
   {
      boolean bTracing = trcLog.isLogging(TRACE_LEVEL);
   
      if(bTracing)
      {
         trcLog.entry(TRACE_LEVEL, "findNearestAndWorstTarget(targets, zoneStatus, actualValue)");
      }
      
      if(measurements == null || listOfObjectiveStatus == null) 
      {
         // could not find the list of targets
         if (bTracing)
         {
            trcLog.exit(TRACE_LEVEL, "findNearestAndWorstTarget(targets, zoneStatus, actualValue)", "targets is null or zone status is null.");
         }

         return null;
      }
      
      int numberOfTargets = measurements.size();
      if (bTracing)
      {
         trcLog.text(
            TRACE_LEVEL,
            "findNearestAndWorstTarget(targets, zoneStatus, actualValue)",
            "Number of targets: " + numberOfTargets);
         trcLog.text(
            TRACE_LEVEL,
            "findNearestAndWorstTarget(targets, zoneStatus, actualValue)",
            "actualValue: " + value);
      }
      
      // find the target threshold the actual value falls into
      double[] targetValues = new double[numberOfTargets];
      int actualValueZone = numberOfTargets;
      
      for (int i=0;i<numberOfTargets;i++)
      {
         targetValues[i] = ((BPMMeasurement)measurements.get(i)).getTargetValue();
         if (bTracing)
         {
            trcLog.text(
               TRACE_LEVEL,
               "findNearestAndWorstTarget(targets, zoneStatus, actualValue)",
               "targetValues " + i + ": " + targetValues[i]);
         }
         
         if (actualValueZone == numberOfTargets && value >= targetValues[i])
         {
            actualValueZone = i;
         }
      }
      if (bTracing)
      {
         trcLog.text(
            TRACE_LEVEL,
            "findNearestAndWorstTarget(targets, zoneStatus, actualValue)",
            "actualValueZone: " + actualValueZone);
      }
      
      // find closest target line.  Take care of indexOutofBounds.
      int targetLine = -1;
      if (actualValueZone == numberOfTargets)
         targetLine = actualValueZone - 1;
      else
         targetLine = actualValueZone;
      if (bTracing)
      {
         trcLog.text(
            TRACE_LEVEL,
            "findNearestAndWorstTarget(targets, zoneStatus, actualValue)",
            "targetLine: " + targetLine);
      }
      double prevDiff = Math.abs(targetValues[targetLine] - value);
      int prevColor = -1;
      int nextColor = -1;

      int numberOfZones = listOfObjectiveStatus.size();
      if (bTracing)
      {
         trcLog.text(
            TRACE_LEVEL,
            "findNearestAndWorstTarget(targets, zoneStatus, actualValue)",
            "numberOfZones: " + numberOfZones);
      }
      
      int[] statusColors = new int[numberOfZones];
      for (int i=0;i<numberOfZones;i++)
      {
         statusColors[i] = ((BPMObjectiveStatus)listOfObjectiveStatus.get(i)).getStatus_Color();
         if (bTracing)
         {
            trcLog.text(
               TRACE_LEVEL,
               "findNearestAndWorstTarget(targets, zoneStatus, actualValue)",
               "statusColors " + i + ": " + statusColors[i]);
         }
      }
      
      if (bTracing)
      {
         trcLog.text(
            TRACE_LEVEL,
            "findNearestAndWorstTarget(targets, zoneStatus, actualValue)",
            "Find a closest target line.  Use this line to look for a closest worst color zone...");
      }
      
      prevDiff = Math.abs(targetValues[targetLine] - value); // closest target
      prevColor = statusColors[actualValueZone]; // color of actual value zone
      nextColor = -1; // unknown
      if (bTracing)
      {
         trcLog.text(
            TRACE_LEVEL,
            "findNearestAndWorstTarget(targets, zoneStatus, actualValue)",
            "prevDiff: " + prevDiff + " = " + targetValues[targetLine] + " - " + value);
         trcLog.text(
            TRACE_LEVEL,
            "findNearestAndWorstTarget(targets, zoneStatus, actualValue)",
            "prevColor: " + prevColor);
         trcLog.text(
            TRACE_LEVEL,
            "findNearestAndWorstTarget(targets, zoneStatus, actualValue)",
            "nextColor: " + nextColor);
      }
      
      for (int i=0;i<numberOfTargets;i++)
      {
         if (bTracing)
         {
            trcLog.text(
               TRACE_LEVEL,
               "findNearestAndWorstTarget(targets, zoneStatus, actualValue)",
               "i: " + i);
            trcLog.text(
               TRACE_LEVEL,
               "findNearestAndWorstTarget(targets, zoneStatus, actualValue)",
               "find Color On Other Side Of Target...");
         }
         
         nextColor = findColorOnOtherSideOfTarget(i, value, targetValues[i], statusColors);

         if (bTracing)
         {
            trcLog.text(
               TRACE_LEVEL,
               "findNearestAndWorstTarget(targets, zoneStatus, actualValue)",
               "nextColor: " + nextColor);
         }
         

         if (prevColor == nextColor) // same color
         {
            if (bTracing)
            {
               trcLog.text(
                  TRACE_LEVEL,
                  "findNearestAndWorstTarget(targets, zoneStatus, actualValue)",
                  "color is the same as the one we've already picked, then just see if the distance is closer than the one we picked before");
            }
            
            double diff = Math.abs(targetValues[i] - value);
            
            if (bTracing)
            {
               trcLog.text(
                  TRACE_LEVEL,
                  "findNearestAndWorstTarget(targets, zoneStatus, actualValue)",
                  "diff: " + diff + " = " + targetValues[i] + " - " + value);
            }
            
            if (diff < prevDiff) // closer
            {
               prevDiff = diff;
               targetLine = i;
            }
         }
         else if (!betterColor(prevColor,nextColor)) // next color worse
         {
            if (bTracing)
            {
               trcLog.text(
                  TRACE_LEVEL,
                  "findNearestAndWorstTarget(targets, zoneStatus, actualValue)",
                  "not the same color as we already picked, see if it is a WORSE color");
            }
            prevColor = nextColor;
            targetLine = i;
            prevDiff = Math.abs(targetValues[i] - value);
         }
      }
      
      BPMMeasurement boWorstTarget = null;
      
      if (targetLine != -1)
      {
         if (bTracing)
         {
            trcLog.text(
               TRACE_LEVEL,
               "findNearestAndWorstTarget(targets, zoneStatus, actualValue)",
               "worst target line: " + targetLine);
         }
         boWorstTarget = (BPMMeasurement)measurements.get(targetLine);
         if (bTracing)
         {
            trcLog.text(
               TRACE_LEVEL,
               "findNearestAndWorstTarget(targets, zoneStatus, actualValue)",
               "worst measurement: value = " + boWorstTarget.getTargetValue() + ", actiontime = " + boWorstTarget.getActionTime() + ", ordinal = " + boWorstTarget.getOrdinal());
         }
      }

      if (bTracing)
      {
         trcLog.exit(TRACE_LEVEL, "findNearestAndWorstTarget(targets, zoneStatus, actualValue)");
      }
      
      return boWorstTarget;
   }
}
