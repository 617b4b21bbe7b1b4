/*
 * Deletes schedule action time records in one of three modes chosen with setMode: all records, one
 * record by object ID, or the records found for an action time. isReadyToCallExecute requires a
 * mode and, depending on that mode, the ID or the time; internalExecute then fetches the home, and
 * toExecute branches on the mode. The two list modes share deleteList, which passes each record to
 * accessControl and then deletes it, while the single-ID mode reports an absent record as an
 * error. Flags record whether mode and time were set, because the field values alone cannot show
 * this.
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

public class DeleteBPMScheduleActionTimeCommand
  extends AbstractBaseCommand
{
  
  private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-S28, © Copyright Sample Vendor 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
  /**
   * The class is loaded by name once and cached in scheduleActionTimeCommandClass, which has no
   * initializer, so the value stored here is kept.
   */
  private static final Logger trcLog = LogManager.getLogManager().getLogger((DeleteBPMScheduleActionTimeCommand.scheduleActionTimeCommandClass == null ? (DeleteBPMScheduleActionTimeCommand.scheduleActionTimeCommandClass = loadClass("com.ibm.lwp.bpm.cmd.DeleteBPMScheduleActionTimeCommand")) : DeleteBPMScheduleActionTimeCommand.scheduleActionTimeCommandClass));
  /**
   * These are the values accepted by setMode; both the validation and toExecute switch on them.
   */
  public static final int DELETE_MODE_ALL = 1;
  public static final int DELETE_MODE_OBJECTID = 2;
  public static final int DELETE_MODE_TIME = 3;
  private BPMScheduleActionTimeHome _scheduleActionTimeHome = null;
  private BPMScheduleActionTime _scheduleActionTime = null;
  private List _scheduleActionTimeList = null;
  /**
   * _modeIsSet, not this value, decides whether a mode was given.
   */
  private int _mode = NULLVALUE;
  private BPMObjectID _objectID = null;
  private boolean _modeIsSet = false;
  /**
   * Zero is a legal time, so _actionTimeIsSet is what tracks whether setAction_Time was called.
   */
  private long _action_Time = 0L;
  private boolean _actionTimeIsSet = false;
  
  protected void internalExecute()
    throws DataBackendException, ConcurrentModificationException, WBPMCommandException
  {
    if (trcLog.isLogging(110)) {
      trcLog.entry(110, "internalExecute()");
    }
    _scheduleActionTimeHome = ((BPMScheduleActionTimeHome)ResourceHomeFactory.getResourceHome((scheduleActionTimeHomeClass == null ? (scheduleActionTimeHomeClass = loadClass("com.ibm.lwp.bpm.objects.BPMScheduleActionTimeHome")) : scheduleActionTimeHomeClass), null));
    
    toExecute();
    
    commandStatus = 1;
    if (trcLog.isLogging(110)) {
      trcLog.exit(110, "internalExecute()");
    }
  }
  
  public boolean isReadyToCallExecute()
  {
    return (!existMissingParameters()) && (!existInvalidParameters());
  }
  
  private boolean existMissingParameters()
  {
    boolean missingReturnValue = false;
    // Returns early, because the per-mode checks below mean nothing until a mode is known.
    if (!_modeIsSet) {
      addMissingParameter("Mode");
      return true;
    }
    
    // DELETE_MODE_ALL needs no further parameter, so it has no case here; a mode value outside 1
    // to 3 also passes, and toExecute then matches no case and deletes nothing.
    switch (_mode)
    {
    case DELETE_MODE_OBJECTID: 
      if (_objectID == null) {
        addMissingParameter("ObjectID");
        missingReturnValue = true;
      }
      break;
    case DELETE_MODE_TIME: 
      if (!_actionTimeIsSet) {
        addMissingParameter("Action_Time");
        missingReturnValue = true;
      }
      break;
    }
    
    return missingReturnValue;
  }
  
  
  private boolean existInvalidParameters()
  {
    return false;
  }
  
  private void toExecute()
    throws DataBackendException, ConcurrentModificationException, WBPMCommandException
  {
    switch (_mode)
    {
    case DELETE_MODE_ALL: 
      if (trcLog.isLogging(110)) {
        trcLog.entry(110, "execute DELETE_MODE_ALL", new Object[] { "ObjectID", _objectID });
      }
      // Every record the home returns is deleted, with no filter applied.
      _scheduleActionTimeList = _scheduleActionTimeHome.findAll();
      deleteList();
      if (trcLog.isLogging(110)) {
        trcLog.exit(110, "execute DELETE_MODE_ALL");
      }
      break;
    case DELETE_MODE_OBJECTID: 
      if (trcLog.isLogging(110)) {
        trcLog.entry(110, "execute DELETE_MODE_OBJECTID", new Object[] { "ObjectID", _objectID });
      }
      _scheduleActionTime = ((BPMScheduleActionTime)_scheduleActionTimeHome.find(_objectID));
      // Unlike the list modes, an absent record here is an error carrying the ID.
      if (_scheduleActionTime != null)
      {
        accessControl(_scheduleActionTime);
        _scheduleActionTime.delete();
        if (trcLog.isLogging(110)) {
          trcLog.exit(110, "execute DELETE_MODE_OBJECTID");
        }
      }
      else
      {
        throw HandleCommandExceptions.handleException(this, BasicCommandMessages.RECORD_DOES_NOT_EXIST_ERROR_1, new Object[] { _objectID });
      }
      break;
    case DELETE_MODE_TIME: 
      if (trcLog.isLogging(110)) {
        trcLog.entry(110, "execute DELETE_MODE_TIME", new Object[] { "ObjectID", _objectID });
      }
      // The records deleted are those findByTime returns for _action_Time; for example, after
      // setAction_Time(5000) in DELETE_MODE_TIME, 5000 is passed here.
      _scheduleActionTimeList = _scheduleActionTimeHome.findByTime(_action_Time);
      deleteList();
      if (trcLog.isLogging(110)) {
        trcLog.exit(110, "execute DELETE_MODE_TIME");
      }
      break;
    }
  }
  static Class scheduleActionTimeCommandClass;
  static Class scheduleActionTimeHomeClass;
  
  /**
   * Deletes the records in _scheduleActionTimeList in list order; a null or empty list deletes
   * nothing. Afterwards _scheduleActionTime is left pointing at the last record handled.
   */
  private void deleteList()
    throws WBPMCommandException, DataBackendException, ConcurrentModificationException
  {
    if (_scheduleActionTimeList != null) {
      for (int i = 0; i < _scheduleActionTimeList.size(); i++)
      {
        _scheduleActionTime = ((BPMScheduleActionTime)_scheduleActionTimeList.get(i));
        accessControl(_scheduleActionTime);
        _scheduleActionTime.delete();
      }
    }
  }
  
  private void accessControl(BPMScheduleActionTime scheduleActionTime)
    throws WBPMCommandException
  {
  }
  
  public void setObjectID(BPMObjectID aObjectID)
  {
    _objectID = aObjectID;
  }
  
  /**
   * Marks the mode as given even when the value is outside the three constants.
   */
  public void setMode(int aMode)
  {
    _mode = aMode;
    _modeIsSet = true;
  }
  
  public void setAction_Time(long aAction_Time)
  {
    _action_Time = aAction_Time;
    _actionTimeIsSet = true;
  }
  
  /**
   * Clears the mode and both set-flags, so a reused instance needs setMode, and setAction_Time for
   * the time mode, called again before it is ready.
   */
  public void reset()
  {
    super.reset();
    
    _scheduleActionTimeHome = null;
    _scheduleActionTime = null;
    _objectID = null;
    _mode = NULLVALUE;
    _modeIsSet = false;
    _actionTimeIsSet = false;
  }
  
  // Loads a class by name, turning a missing class into NoClassDefFoundError
  static Class loadClass(String className)
  {
    try {
      Class clazz = Class.forName(className);
      return clazz;
    } catch (ClassNotFoundException cnfe) {
      // initCause keeps the ClassNotFoundException as the cause; the cast is needed because
      // initCause returns Throwable.
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(cnfe);
    }
  }
}
