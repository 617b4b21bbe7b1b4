/*
 * Computes target values for one objective by linear interpolation between stored target
 * measurements on either side of requested times, giving one value per ordinal. A caller resets
 * the command, sets the mode, objective and time or time list (plus an ordinal count in the
 * multi-time mode), checks isReadyToCallExecute, then executes. internalExecute dispatches through
 * toExecute to the single-time or multi-time path. Both paths pull stored targets from
 * TargetsCacheManager and feed pairs of them to the shared static interpolation routine. Results
 * stay in instance fields until reset and are read back through getMeasurements, getDBMeasurements
 * and resultExist.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.util.BPMUtils;
import com.ibm.lwp.bpm.objects.BPMMeasurement;
import com.ibm.lwp.bpm.objects.BPMMeasurementHome;
import com.ibm.lwp.bpm.objects.BPMObjectiveStatus;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ComputeTargetUsingNearestMilestonesCommand extends AbstractBaseCommand
{
  @Override
  protected void internalExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException
  {
    if (trcLog.isLogging(110))
      trcLog.entry(110, "internalExecute()");

    toExecute();
    // commandStatus is set to 1 only after toExecute returns, so any exception from the
    // computation leaves it unchanged.
    commandStatus = 1;

    if (trcLog.isLogging(110))
      trcLog.exit(110, "internalExecute()");
  }

  public boolean isReadyToCallExecute()
  {
    // The invalid check runs only when nothing is missing; existInvalidParameters dereferences
    // _times, which the missing check has already found non-null in the multi-time mode.
    final boolean parametersOk = !existMissingParameters() && !existInvalidParameters(); 
    return parametersOk;
  }

  private boolean existMissingParameters()
  {
    boolean result = false;
    // An unset mode reports only FIND_MODE as missing. Any other unknown mode passes here and is
    // rejected as inapplicable by existInvalidParameters. The single-time mode needs no ordinal
    // count because one can be derived from status zones.
    switch (_mode)
    {
      case NULLVALUE:
        addMissingParameter("FIND_MODE");
        result = true;
        break;
      case FIND_MODE_COMPUTE_TARGET:
        // A flag is checked rather than comparing _time with its reset value.
        if (timeIsSet == false)
        {
          addMissingParameter("actiontime");
          result = true;
        }
        if (_objective_OID == null)
        {
          addMissingParameter("objective_OID");
          result = true;
        }
        break;
      case FIND_MODE_COMPUTE_N_TARGETS:
        // _times has no flag; a null array is what counts as missing.
        if (_times == null)
        {
          addMissingParameter("actiontime");
          result = true;
        }
        if (_objective_OID == null)
        {
          addMissingParameter("objective_OID");
          result = true;
        }
        if (ordinalCountIsSet == false)
        {
          addMissingParameter("ordinal count");
          result = true;
        }
        break;
      default:
        break;
    }
    return result;
  }

  private boolean existInvalidParameters()
  {
    boolean result = false;
    switch (_mode)
    {
      case FIND_MODE_COMPUTE_TARGET:
        // no checking necessary
        break;
      case FIND_MODE_COMPUTE_N_TARGETS:
        if (_ordinal_Count < 1)
        {
          addInvalidParameter("Ordinal Count must be greater than zero.");
          result = true;
        }
        // Times must be non-increasing, and equal neighbours pass: {300, 200, 200, 100} is valid,
        // while {300, 400} stops at the first rise and is reported once.
        if (_times.length > 0)
        {
          long tNminus1 = _times[0];
          for (int j = 1; j < _times.length; j++)
          {
            long tN = _times[j];
            if (tN > tNminus1)
            {
              // yes, this means we will ignore additional invalid parameters
              addInvalidParameter("Times must be in descending order.");
              result = true;
              break;
            }
            tNminus1 = tN;
          }
        }
        else
        {
          addInvalidParameter("Must specify at least 1 time value.");
          result = true;
        }
        break;
      default:
        addInvalidParameter("Inapplicable Mode");
        result = true;
        break;
    }
    return result;
  }

  private void toExecute() throws DataBackendException, WBPMCommandException
  {
    switch (_mode)
    {
      case FIND_MODE_COMPUTE_TARGET:
        if (trcLog.isLogging(110))
        {
          trcLog.entry(110, "execute FIND_MODE_COMPUTE_TARGET",
              new Object[] { "objective", BPMUtils.getBPMObjectIdLong(_objective_OID), "ordinals",
                  String.valueOf(_ordinal_Count), "mode", String.valueOf(_mode), "time", String.valueOf(_time) });
        }

        _targets = computeUsingNearestMilestone();

        if (trcLog.isLogging(110))
          trcLog.exit(110, "execute FIND_MODE_COMPUTE_TARGET");
        break;
      case FIND_MODE_COMPUTE_N_TARGETS:
        if (trcLog.isLogging(110))
        {
          // Builds a space-separated list of the requested times, used only for the trace entry.
          String theList = "";
          if (_times != null)
          {
            for (int j = 0; j < _times.length; j++)
              theList = theList + " " + String.valueOf(_times[j]);
          }
          trcLog.entry(110, "execute FIND_MODE_COMPUTE_N_TARGETS",
              new Object[] { "objective", BPMUtils.getBPMObjectIdLong(_objective_OID), "ordinals",
                  String.valueOf(_ordinal_Count), "mode", String.valueOf(_mode), "time list", theList });
        }

        _targets = computeMultipleUsingNearestMilestone();

        if (trcLog.isLogging(110))
          trcLog.exit(110, "execute FIND_MODE_COMPUTE_N_TARGETS");
        break;
      default:
        break;
    }

    // In the multi-time mode _targets holds one inner list per requested time, so it counts as a
    // result even when those inner lists are empty.
    if (_targets != null && _targets.size() > 0)
      _resultExist = true;
  }

  private List computeUsingNearestMilestone() throws WBPMCommandException, DataBackendException
  {
    if (trcLog.isLogging(110))
      trcLog.entry(110, "computeUsingNearestMilestone");

    List bpmMeasurementList = null;
    int numOrdinals = 0;

    // Without an explicit count, the number of ordinals comes from the objective's status zones.
    // An explicit count of zero yields no ordinals and therefore a null result.
    if (ordinalCountIsSet == false)
      numOrdinals = getOrdinalList().size();
    else
      numOrdinals = _ordinal_Count;

    bpmMeasurementList = new ArrayList();
    List beforeMeasurementList = null;
    List afterMeasurementList = null;

    // The home is fetched once and passed into every interpolation call of this execution.
    BPMMeasurementHome measurementHome = (BPMMeasurementHome) ResourceHomeFactory.getResourceHome(BPMMeasurementHome.class, null);

    List dbTargetData = new ArrayList(_ordinal_Count);
    for (int currOrdinal = 0; currOrdinal < numOrdinals; currOrdinal++)
    {
      List pair = new ArrayList(2);

      // Takes the first entry of the stored targets preceding and following _time for this
      // ordinal.
      beforeMeasurementList = TargetsCacheManager.getInstance().findByPreviousAndObjective_OIDAndOrdinal(_time, 1, _objective_OID, currOrdinal);
      afterMeasurementList = TargetsCacheManager.getInstance().findByNextAndObjective_OIDAndOrdinal(_time, 1, _objective_OID, currOrdinal);

      // without a later target the earlier one is used on both sides
      if (afterMeasurementList == null || (afterMeasurementList != null && afterMeasurementList.size() == 0))
        afterMeasurementList = beforeMeasurementList;

      // An ordinal with no earlier target is skipped, even if a later one exists, because the
      // fallback above only substitutes the earlier side for the later one.
      if (beforeMeasurementList != null && afterMeasurementList != null && beforeMeasurementList.size() != 0 && afterMeasurementList.size() != 0)
      {
        final BPMMeasurement beforeMeasurement = (BPMMeasurement) beforeMeasurementList.get(0);
        final BPMMeasurement afterMeasurement = (BPMMeasurement) afterMeasurementList.get(0);
        pair.add(beforeMeasurement);
        // When both sides have the same action time, only one measurement is recorded in the pair
        // kept for getDBMeasurements.
        if (beforeMeasurement.getActionTime() != afterMeasurement.getActionTime())
          pair.add(afterMeasurement);
        dbTargetData.add(pair);

        if (trcLog.isLogging(110))
          trcLog.text(110, "computeUsingNearestMilestone", "before and after ordinal " + currOrdinal + " before "
              + BPMUtils.getBPMObjectIdLong(beforeMeasurement.getMeasurementID()) + " after " + BPMUtils.getBPMObjectIdLong(afterMeasurement.getMeasurementID()));

        double targetValue1 = beforeMeasurement.getTargetValue();
        double targetValue2 = afterMeasurement.getTargetValue();
        long time1 = beforeMeasurement.getActionTime();
        long time2 = afterMeasurement.getActionTime();
        BPMMeasurement aBPMMeasurement = null;

        // With before value 10 at time 100 and after value 20 at time 200, a _time of 150 gives
        // 15. When only an earlier target exists, both sides are the same and the result is that
        // target's value at _time.
        aBPMMeasurement = computeMeasurement(targetValue1, targetValue2, time1, time2, _time, currOrdinal, measurementHome);

        // A null result comes from two targets at the same time with different values, and that
        // ordinal is then left out.
        if (aBPMMeasurement != null)
        {
          bpmMeasurementList.add(aBPMMeasurement);
          if (trcLog.isLogging(110))
            trcLog.text(110, "computeUsingNearestMilestone", "computed target value of " + aBPMMeasurement.getTargetValue() + " at time " + _time
                + " for ordinal " + currOrdinal);
        }
      }
    }
    BPMUtils.sortBPMMeasurementByOrdinal(bpmMeasurementList);
    // An empty result returns null and leaves _dbTargetData as it was, which is null after reset.
    if (bpmMeasurementList.size() == 0)
    {
      if (trcLog.isLogging(110))
        trcLog.exit(110, "computeUsingNearestMilestone", "null target list"); //$NON-NLS-1$
      return null;
    }

    _dbTargetData = dbTargetData;

    if (trcLog.isLogging(110))
      trcLog.exit(110, "computeUsingNearestMilestone", bpmMeasurementList.size() + " targets computed"); //$NON-NLS-1$

    return bpmMeasurementList;
  }

  private List computeMultipleUsingNearestMilestone() throws DataBackendException
  {
    final boolean tracing = trcLog.isLogging(110);
    if (tracing)
      trcLog.entry(110, "computeMultipleUsingNearestMilestone");

    BPMMeasurementHome measurementHome = (BPMMeasurementHome) ResourceHomeFactory.getResourceHome(BPMMeasurementHome.class, null);

    BPMMeasurement earliestMeasurement = null;

    List beforeMeasurementList = null;
    List afterMeasurementList = null;

    // _times is descending, so its last element is the earliest requested time. The target
    // preceding it, looked up for ordinal 0 only, anchors the start of the range for every
    // ordinal.
    beforeMeasurementList = TargetsCacheManager.getInstance().findByPreviousAndObjective_OIDAndOrdinal(_times[_times.length - 1], 1, _objective_OID, 0);
    if (beforeMeasurementList == null || (beforeMeasurementList != null && beforeMeasurementList.size() == 0))
    {
      if (tracing)
      {
        Date aTime = new Date(_times[_times.length - 1]);
        trcLog.text(110, "computeMultipleUsingNearestMilestone", "WARNING: no targets found before specified time " + aTime.getTime());
      }
      return null;
    }
    else
      earliestMeasurement = (BPMMeasurement) beforeMeasurementList.get(0);

    // _times[0] is the latest requested time. If no stored target follows it, the one preceding it
    // is used instead, so the range can end before that time.
    afterMeasurementList = TargetsCacheManager.getInstance().findByNextAndObjective_OIDAndOrdinal(_times[0], 1, _objective_OID, 0);
    if (afterMeasurementList == null || (afterMeasurementList != null && afterMeasurementList.size() == 0))
    {
      afterMeasurementList = TargetsCacheManager.getInstance().findByPreviousAndObjective_OIDAndOrdinal(_times[0], 1, _objective_OID, 0);

      if (afterMeasurementList == null || (afterMeasurementList != null && afterMeasurementList.size() == 0))
      {
        // target data is missing from DB
        if (tracing)
        {
          Date aTime = new Date(_times[0]);
          trcLog.text(110, "computeMultipleUsingNearestMilestone", "WARNING: no targets found after specified time " + aTime.getTime());
        }
        return null;
      }
    }

    List bpmMeasurementList = new ArrayList(_ordinal_Count);
    // For each ordinal, the stored targets between the two anchor times are fetched. Any ordinal
    // without data aborts the whole computation with null.
    for (int i = 0; i < _ordinal_Count; i++)
    {
      List beforeList = TargetsCacheManager.getInstance().findByObjective_OIDAndTimePeriodAndOrdinal(_objective_OID, earliestMeasurement.getActionTime(), ((BPMMeasurement) afterMeasurementList.get(0)).getActionTime(), i);

      if (beforeList != null && beforeList.size() > 0)
      {
        // This happens when the range end came from the fallback lookup. The last stored value is
        // copied to a new measurement at _times[0], holding the target flat up to the latest
        // requested time so the interpolation walk can reach it. For example, value 50 at time 400
        // with _times[0] = 500 appends value 50 at time 500.
        if (_times[0] > ((BPMMeasurement) afterMeasurementList.get(0)).getActionTime())
        {
        // add in another version of DB value as _after_

          final BPMMeasurement lastOneFromList = (BPMMeasurement) beforeList.get(beforeList.size() - 1);
          final double act = lastOneFromList.getTargetValue();
          final BPMMeasurement tempMeasurement = measurementHome.create();

          tempMeasurement.setTargetValue(act);
          tempMeasurement.setActionTime(_times[0]);
          tempMeasurement.setOrdinal(i);
          beforeList.add(tempMeasurement);
        }

        // The outer list is indexed by ordinal, which is the shape computeMeasurement expects.
        bpmMeasurementList.add(beforeList);
      }
      else
      {
        if (tracing)
          trcLog.exit(110, "computeMultipleUsingNearestMilestone" + "problem with ordinal " + i); //$NON-NLS-1$
        return null;
      }
    }

    List computedList = computeMeasurement(bpmMeasurementList, measurementHome);
    // The per-ordinal lists, including any appended copy, are kept for getDBMeasurements even when
    // computeMeasurement returned null.
    _dbTargetData = bpmMeasurementList;
    if (tracing)
      trcLog.exit(110, "computeMultipleUsingNearestMilestone");
    return computedList;
  }

  private List getOrdinalList() throws WBPMCommandException
  {
    if (trcLog.isLogging(110))
      trcLog.entry(110, "getOrdinalList");

    int statusZone;
    List ordinalList = new ArrayList();
    List objectiveStatusList;
    // A fresh query command is reset before its parameters are set and run synchronously here.
    QueryBPMObjectiveStatusCommand queryObjectiveStatusCmd = new QueryBPMObjectiveStatusCommand();

    // query over objective status table for objective
    queryObjectiveStatusCmd.reset();
    queryObjectiveStatusCmd.setMode(QueryBPMObjectiveStatusCommand.FIND_MODE_OBJECTIVE_OID);
    queryObjectiveStatusCmd.setObjectiveOID(_objective_OID);
    queryObjectiveStatusCmd.execute();
    objectiveStatusList = queryObjectiveStatusCmd.getObjectiveStatusList();

    // construct ordinal list by removing the last ordinal from the list
    if (objectiveStatusList != null)
    {
      // Status zones that are not contiguous raise an exception instead of producing an ordinal
      // list.
      if (!StatusUtil.contiguousStatusOrdinals(objectiveStatusList))
        throw HandleCommandExceptions.handleException(this, BasicCommandMessages.STATUS_ZONES_NOT_CONTIGUOUS_1, new Object[] { _objective_OID });

      for (int i = 0; i < objectiveStatusList.size(); i++)
      {
        statusZone = ((BPMObjectiveStatus) objectiveStatusList.get(i)).getStatus_Zone();
        // The zone equal to the status count minus one is skipped, so zones 0 to 3 yield ordinals
        // 0, 1 and 2. A null status list yields an empty list and so no ordinals.
        if (statusZone != (objectiveStatusList.size() - 1))
          ordinalList.add(new Integer(statusZone));
      }
    }

    if (trcLog.isLogging(110))
      trcLog.exit(110, "getOrdinalList", ordinalList);
    return ordinalList;
  }

  /**
   * Interpolates, for every time in the time list, a target for each ordinal
   * and returns one list of measurements per time.
   */
  private List computeMeasurement(List targets, BPMMeasurementHome measurementHome)
  {
    final boolean tracing = trcLog.isLogging(110);
    if (tracing)
      trcLog.entry(110, "computeMeasurement(List targets, BPMMeasurementHome measurementHome)");

    // Null or empty input returns null rather than an empty per-time structure.
    if (targets == null || targets.size() == 0)
    {
      if (tracing)
        trcLog.exit(110, "computeMeasurement(List targets, BPMMeasurementHome measurementHome)", "no target list");
      return null;
    }

    long time1 = 0;
    long time2 = 0;
    double targetValue1 = 0.0;
    double targetValue2 = 0.0;

    int timeListSize = _times.length;
    List compositeList = new ArrayList(timeListSize);

    // 1. compute an array of lists where array index is time, thus
    // reversing objective ordinal and time as index keys and grouping
    // target by time.
    List[] computedMeasurements = new ArrayList[timeListSize];
    for (int j = 0; j < timeListSize; j++)
    {
      computedMeasurements[j] = new ArrayList(targets.size());
    }

    for (int ordin = 0; ordin < targets.size(); ordin++)
    {
      final List measurementsForOrdinal = (List) targets.get(ordin);

      if (measurementsForOrdinal != null && measurementsForOrdinal.size() > 0)
      {
        // Filling starts at the last index, the earliest requested time, and moves toward index 0
        // as later times are reached. Each slot of computedMeasurements lines up with the same
        // slot of _times.
        int index = timeListSize - 1;
        // time to fill entry into computedMeasurement at the given index
        long fillTime = _times[index];

        // initialize before and after info with first measurement in list
        BPMMeasurement beforeM = (BPMMeasurement) measurementsForOrdinal.get(0);
        long beforeTime = beforeM.getActionTime();
        double beforeValue = beforeM.getTargetValue();

        // A single stored measurement allows no interpolation, so every requested time must equal
        // its action time. Any other time makes the whole method return null, discarding the
        // results of earlier ordinals.
        if (measurementsForOrdinal.size() == 1)
        {
          // only 1 measurement exists
          while (index >= 0)
          {
            // consider only those at the EXACT period
            if (beforeTime != fillTime)
              return null;

            computedMeasurements[index--].add(beforeM);
            if (index >= 0)
              fillTime = _times[index];
          }
        }
        else
        {
          // Consecutive stored measurements form before/after segments. The walk relies on the
          // list being in ascending action-time order, which matches reading the descending _times
          // from its end.
          for (int j = 1; j < measurementsForOrdinal.size() && index >= 0; j++)
          {
            final BPMMeasurement m = (BPMMeasurement) measurementsForOrdinal.get(j);
            final long afterTime = m.getActionTime();
            final double afterValue = m.getTargetValue();

            // determine which times are between before and afterTime
            while (afterTime >= fillTime)
            {
              // Each requested time not past the segment's end is interpolated in this segment
              // before the next later time is taken. Example: segment 100..200 with times {250,
              // 180, 120} fills 120 and 180 here, while 250 waits for a later segment.
              final BPMMeasurement computed = computeMeasurement(beforeValue, afterValue, beforeTime, afterTime, fillTime, ordin, measurementHome);
              computedMeasurements[index--].add(computed);

              if (tracing)
              {
                String msg = null;

                msg = "before oid:" + BPMUtils.getBPMObjectIdLong(beforeM.getMeasurementID()) + " time:" + beforeTime + " value:" + beforeValue;
                trcLog.text(110, "computeMeasurement(List targets, BPMMeasurementHome measurementHome)", msg);

                msg = "after oid:" + BPMUtils.getBPMObjectIdLong(m.getMeasurementID()) + " time:" + afterTime + " value:" + afterValue;
                trcLog.text(110, "computeMeasurement(List targets, BPMMeasurementHome measurementHome)", msg);

                msg = "computed time:" + computed.getActionTime() + " value:" + computed.getTargetValue() + " ordinal:" + ordin;
                trcLog.text(110, "computeMeasurement(List targets, BPMMeasurementHome measurementHome)", msg);
              }

              // Once index drops below zero every requested time is filled, so the loop stops
              // before reading _times[-1]. The enclosing for loop also tests index.
              if (index < 0)
                break;

              fillTime = _times[index];
            }

            // The end of this segment becomes the start of the next one.
            beforeM = m;
            beforeTime = afterTime;
            beforeValue = afterValue;
          }

          // Requested times later than the last stored measurement stay unfilled, which rejects
          // the whole computation.
          if (index != -1)
          {
            String msg = "not enough data";
            // This message is logged at level 100 without a level check, so it does not depend on
            // the tracing flag.
            trcLog.text(100, "computeMeasurement(List targets, BPMMeasurementHome measurementHome)", msg);
            if (tracing)
              trcLog.exit(110, "computeMeasurement(List targets, BPMMeasurementHome measurementHome)");
            return null;
          }
        }
      }
      else
      {
        // An ordinal without measurements is only traced and adds nothing, so the per-time lists
        // can be shorter than the ordinal count and their positions then no longer match ordinal
        // numbers.
        if (tracing)
        {
          String msg = "no targets for objective " + BPMUtils.getBPMObjectIdLong(_objective_OID) + ", ordinal " + ordin;
          trcLog.text(110, "computeMeasurement(List targets, BPMMeasurementHome measurementHome)", msg);
        }
      }
    }

    // 2. collate measurements by ordered time for final return
    for (int j = 0; j < timeListSize; j++)
    {
      // The result keeps _times order: index 0 holds the latest time's measurements, and each
      // inner list is in ordinal order.
      compositeList.add(computedMeasurements[j]);
    }

    if (tracing)
      trcLog.exit(110, "computeMeasurement(List targets, BPMMeasurementHome measurementHome)");
    return compositeList;
  }

  public static BPMMeasurement computeMeasurement(double beforeTargetValue, double afterTargetValue, long beforeActionTime, long afterActionTime, long actionTime, int ordinal) throws Exception
  {
    // Looks up a measurement home on every call and delegates to the private overload. The broad
    // throws Exception covers the lookup.
    BPMMeasurementHome measurementHome = (BPMMeasurementHome) ResourceHomeFactory.getResourceHome(BPMMeasurementHome.class, null);
    return computeMeasurement(beforeTargetValue, afterTargetValue, beforeActionTime, afterActionTime, actionTime, ordinal, measurementHome);
  }

  /**
   * private method is used by both "public" computeMeasurement and internally to avoid re-creation of home for each measurement
   *
   */
  private static BPMMeasurement computeMeasurement(double beforeTargetValue, double afterTargetValue, long beforeActionTime, long afterActionTime, long actionTime, int ordinal, BPMMeasurementHome measurementHome)
  {
    double computedValue = .00;

    // The measurement is created before the time check, so one is created even when null is
    // returned.
    BPMMeasurement computedMeasurement = measurementHome.create();

    // Equal action times leave no slope. Matching values return that value, and differing values
    // return null so callers can drop the ordinal.
    if (beforeActionTime == afterActionTime)
    {
      if (afterTargetValue == beforeTargetValue)
        computedValue = beforeTargetValue;
      else
      {
        if (trcLog.isLogging(110))
          trcLog.entry(110, "computeMeasurement", "T1 equals T2, and V1 equals V2; can't compute new target");

        return null;
      }
    }
    else
    {
      // The value difference is a double, so dividing by the long time span is floating-point.
      // Values 10 and 20 at times 100 and 200 give 15 at time 150 and 25 at time 250, because
      // times outside the span extrapolate along the same line.
      computedValue = beforeTargetValue + ((afterTargetValue - beforeTargetValue) / (afterActionTime - beforeActionTime)) * (actionTime - beforeActionTime);
    }

    // The result carries the requested time and the caller's ordinal, not those of either source
    // measurement.
    computedMeasurement.setTargetValue(computedValue);
    computedMeasurement.setActionTime(actionTime);
    computedMeasurement.setOrdinal(ordinal);

    return computedMeasurement;
  }

  public void setMode(int mode)
  {
    _mode = mode;
  }

  public boolean resultExist()
  {
    return _resultExist;
  }

  /**
   * Sets objective_OID <code> objective_OID</code>
   */
  public void setObjective_OID(BPMObjectID objective_OID)
  {
    _objective_OID = objective_OID;
  }

  /**
   * Sets time <code>time</code>
   */
  public void setTime(long time)
  {
    _time = time;
    // The flag is what existMissingParameters checks for the single-time mode.
    timeIsSet = true;
  }

  /**
   * Sets time list <code>times</code>
   */
  public void setTimes(long[] times)
  {
    // No flag is set: a null array counts as missing, and the descending order is checked only in
    // existInvalidParameters.
    _times = times;
  }

  /**
   * Sets ordinal_Count <code>ordinal_Count</code>
   */
  public void setOrdinal_Count(int ordinal_Count)
  {
    _ordinal_Count = ordinal_Count;
    // Setting any count, even zero, stops the single-time path from deriving ordinals from status
    // zones.
    ordinalCountIsSet = true;
  }

  public List getMeasurements()
  {
    // Single-time mode gives measurements sorted by ordinal, or null. Multi-time mode gives one
    // list per entry of _times, or null.
    return _targets;
  }

  public List getDBMeasurements()
  {
    // Holds the stored targets behind the computation: per-ordinal pairs in single-time mode and
    // per-ordinal lists in multi-time mode.
    return _dbTargetData;
  }

  public void reset()
  {
    // Every parameter, flag and result returns to its default so the instance can be reused.
    // setTime and setOrdinal_Count must be called again afterwards.
    super.reset();

    _mode = NULLVALUE;
    _resultExist = false;
    _time = NULLVALUE;
    _times = null;
    _ordinal_Count = 0;
    _objective_OID = null;
    timeIsSet = false;
    ordinalCountIsSet = false;
    _targets = null;
    _dbTargetData = null;
  }

  /** The constant used to identify multiple targets to be computed. */
  public static final int FIND_MODE_COMPUTE_N_TARGETS = 2;

  /** The constant used to identify a single target to be computed. */
  public static final int FIND_MODE_COMPUTE_TARGET = 1;

  private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, \u00a9 Copyright IBM Corp. 2004 - 2007 - All Rights reserved. " //$NON-NLS-1$
      + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " //$NON-NLS-1$
      + "GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

  /**
   * NULLVALUE until setMode is called, and existMissingParameters reports that value as missing.
   */
  private int _mode = NULLVALUE;

  /** The default parameter values */

  private boolean _resultExist = false;

  /**
   * Level 110 is checked before each trace call so trace strings are only built when that level is
   * on.
   */
  private static final Logger trcLog = LogManager.getLogManager().getLogger(ComputeTargetUsingNearestMilestonesCommand.class); // $NON-NLS-1$

  /**
   * Read only by the single-time path.
   */
  private long _time = NULLVALUE;

  /**
   * Requested times, latest first, as enforced by existInvalidParameters.
   */
  private long[] _times = null;

  private BPMObjectID _objective_OID = null;

  /**
   * In the multi-time mode this is the loop bound over ordinals and must be at least 1.
   */
  private int _ordinal_Count = 0;

  private List _targets = null;
  private List _dbTargetData = null;

  private boolean timeIsSet = false;

  private boolean ordinalCountIsSet = false;
}
