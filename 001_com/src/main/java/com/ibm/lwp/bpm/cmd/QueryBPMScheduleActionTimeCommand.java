/*
 * Looks up schedule action time records through a resource home in one of three modes: all
 * records, one record by object ID, or the records for an action time. Callers set the mode and
 * that mode's parameter, check isReadyToCallExecute, then execute. internalExecute fetches the
 * home, and toExecute runs the matching finder and stores either a single object or a list for the
 * getters. reset() clears results, parameters and the set flags so the instance can be reused.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.objects.BPMScheduleActionTime;
import com.ibm.lwp.bpm.objects.BPMScheduleActionTimeHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

public class QueryBPMScheduleActionTimeCommand extends AbstractBaseCommand
{
  private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, © Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
  /**
   * The logger's class is resolved through loadClass and cached in the static selfClass field.
   */
  private static final Logger trcLog = LogManager.getLogManager().getLogger(QueryBPMScheduleActionTimeCommand.selfClass == null ? (QueryBPMScheduleActionTimeCommand.selfClass = loadClass("com.ibm.lwp.bpm.cmd.QueryBPMScheduleActionTimeCommand")) : QueryBPMScheduleActionTimeCommand.selfClass);
  public static final int FIND_MODE_ALL = 1;
  public static final int FIND_MODE_OBJECTID = 2;
  public static final int FIND_MODE_TIME = 3;

  private BPMScheduleActionTimeHome _scheduleActionTimeHome = null;

  private BPMScheduleActionTime _scheduleActionTime = null;
  private List _scheduleActionTimeList = null;

  // -32768 marks the mode as not yet chosen
  private int _mode = NULLVALUE;
  /**
   * Set to true by toExecute when a finder returned a non-empty list or an object; only reset()
   * sets it back to false.
   */
  private boolean _resultExist = false;

  private BPMObjectID _objectID = null;

  /**
   * Records whether setMode was called, so an unset mode is detected without testing the mode's
   * value.
   */
  private boolean _modeIsSet = false;

  private long _action_Time = 0L;
  /**
   * Lets an explicit action time of 0 count as set, since 0 is also the field's default.
   */
  private boolean _actionTimeIsSet = false;
  static Class selfClass;
  static Class scheduleActionTimeHomeClass;

  protected void internalExecute()
    throws DataBackendException, ConcurrentModificationException, WBPMCommandException
  {
    if (trcLog.isLogging(110))
      trcLog.entry(110, "internalExecute()");
    // The home is fetched on every execution and must be in place before toExecute calls its
    // finders.
    _scheduleActionTimeHome = (BPMScheduleActionTimeHome)ResourceHomeFactory.getResourceHome(scheduleActionTimeHomeClass == null ? (scheduleActionTimeHomeClass = loadClass("com.ibm.lwp.bpm.objects.BPMScheduleActionTimeHome")) : scheduleActionTimeHomeClass, null);

    toExecute();
    // Reached only when toExecute returns without throwing, so a failed lookup leaves
    // commandStatus as it was.
    commandStatus = 1;

    if (trcLog.isLogging(110))
      trcLog.exit(110, "internalExecute()");
  }

  public boolean isReadyToCallExecute() {
    // The && short-circuits, so the invalid-parameter check runs only when nothing is missing.
    return (!existMissingParameters()) && (!existInvalidParameters());
  }

  private boolean existMissingParameters() {
    boolean missing = false;
    if (!_modeIsSet) {
      addMissingParameter("Mode");
      missing = true;

      // Returning early skips the per-mode checks, so with no mode and no ObjectID only Mode is
      // recorded.
      return missing;
    }
    switch (_mode)
    {
    case FIND_MODE_OBJECTID:
      if (_objectID == null) {
        addMissingParameter("ObjectID");
        missing = true;
      }
      break;
    case FIND_MODE_TIME:
       if (!_actionTimeIsSet) {
        addMissingParameter("Action_Time");
        missing = true;
      }
      break;
    // FIND_MODE_ALL needs no parameter, and any other mode value also lands here without being
    // reported.
    default:
    }

    return missing;
  }

  private boolean existInvalidParameters() {
    return false;
  }

  private void toExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException {
    switch (_mode)
    {
    case FIND_MODE_ALL:
      if (trcLog.isLogging(110)) {
        trcLog.entry(110, "execute FIND_MODE_ALL", new Object[] { "ObjectID", this._objectID });
      }
      _scheduleActionTimeList = _scheduleActionTimeHome.findAll();
      if (trcLog.isLogging(110)) {
        trcLog.exit(110, "execute FIND_MODE_ALL");
      }
      break;
    case FIND_MODE_OBJECTID:
      if (trcLog.isLogging(110)) {
        trcLog.entry(110, "execute FIND_MODE_OBJECTID", new Object[] { "ObjectID", this._objectID });
      }
      _scheduleActionTime = ((BPMScheduleActionTime)_scheduleActionTimeHome.find(this._objectID));
      if (trcLog.isLogging(110)) {
        trcLog.exit(110, "execute FIND_MODE_OBJECTID");
      }
      break;
    case FIND_MODE_TIME:
      if (trcLog.isLogging(110)) {
        trcLog.entry(110, "execute FIND_MODE_TIME", new Object[] { "ObjectID", this._objectID });
      }
      _scheduleActionTimeList = _scheduleActionTimeHome.findByTime(this._action_Time);
      if (trcLog.isLogging(110)) {
        trcLog.exit(110, "execute FIND_MODE_TIME");
      }
      break;
    // A mode outside the three constants runs no finder and leaves both result fields as they
    // were.
    default:
    }

    // An empty list does not count as a result, so findAll returning no rows does not set
    // _resultExist.
    if (((_scheduleActionTimeList != null) && (_scheduleActionTimeList.size() > 0)) || (_scheduleActionTime != null))
    {
      _resultExist = true;
    }
  }

  private void accessControl(BPMScheduleActionTime oid) throws WBPMCommandException
  {
  }

  public void setObjectID(BPMObjectID objectID) {
    _objectID = objectID;
  }

  public void setMode(int _mode){
    this._mode = _mode;
    _modeIsSet = true;
  }

  public void setAction_Time(long _action_Time)
  {
    this._action_Time = _action_Time;
    _actionTimeIsSet = true;
  }

  public BPMScheduleActionTime getScheduleActionTime()
  {
    return _scheduleActionTime;
  }

  public List getScheduleActionTimes()
  {
    return _scheduleActionTimeList;
  }

  public void reset() {
    super.reset();

    _scheduleActionTimeHome = null;
    _scheduleActionTime = null;
    _scheduleActionTimeList = null;
    _resultExist = false;
    _objectID = null;

    _mode = NULLVALUE;
    _modeIsSet = false;

    // _action_Time keeps its value, but clearing the flag means FIND_MODE_TIME needs
    // setAction_Time again before it is ready.
    _actionTimeIsSet = false;
  }

  // Resolves a class by name, turning a missing class into NoClassDefFoundError
  static Class loadClass(String paramString) {
    try {
      return Class.forName(paramString);
    } catch (ClassNotFoundException localClassNotFoundException) {
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(localClassNotFoundException);
    }
  }
}
