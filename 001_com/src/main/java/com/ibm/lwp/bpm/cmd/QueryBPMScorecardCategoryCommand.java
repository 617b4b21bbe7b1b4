/*
 * Looks up scorecard categories through a resource home, returning all categories, one category by
 * object ID, or the categories for a given parent ID. The caller sets a mode and its parameter,
 * checks isReadyToCallExecute, then executes. internalExecute fetches the home, and toExecute runs
 * the mode's finder, stores a single object or a list, and records whether anything was found. The
 * mode counts as unset while it holds NULLVALUE, the value both the field initializer and reset()
 * give it.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.objects.BPMScorecardCategory;
import com.ibm.lwp.bpm.objects.BPMScorecardCategoryHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

public class QueryBPMScorecardCategoryCommand extends AbstractModifyBaseCommand
  implements QueryBPMCategoryCommand
{
  private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, © Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
  private static final Logger trcLog = LogManager.getLogManager().getLogger(QueryBPMScorecardCategoryCommand.selfClass == null ? (QueryBPMScorecardCategoryCommand.selfClass = loadClass("com.ibm.lwp.bpm.cmd.QueryBPMScorecardCategoryCommand")) : QueryBPMScorecardCategoryCommand.selfClass);
  public static final int FIND_ALL_MODE = 1;
  public static final int FIND_MODE_OBJECTID = 2;
  public static final int FIND_MODE_PARENT_OID = 3;

  private BPMScorecardCategoryHome _scorecardCategoryHome = null;

  private BPMScorecardCategory _scorecardCategory = null;
  private List _scorecardCategoryList = null;

  // -32768 marks the mode as not yet chosen
  private int _mode = NULLVALUE;
  /**
   * Recomputed from the result fields on every execution and exposed through resultExist().
   */
  private boolean _resultExist = false;

  private BPMObjectID _objectID = null;

  private BPMObjectID _parent_OID = null;
  static Class selfClass;
  static Class scorecardCategoryHomeClass;

  protected void internalExecute()
    throws DataBackendException, ConcurrentModificationException, WBPMCommandException
  {
    if (trcLog.isLogging(110))
      trcLog.entry(110, "internalExecute()");
    // The home must be in place before toExecute calls its finders.
    _scorecardCategoryHome = (BPMScorecardCategoryHome)ResourceHomeFactory.getResourceHome(scorecardCategoryHomeClass == null ? (scorecardCategoryHomeClass = loadClass("com.ibm.lwp.bpm.objects.BPMScorecardCategoryHome")) : scorecardCategoryHomeClass, null);

    toExecute();
    // Reached only when no lookup threw, so a failure leaves commandStatus as it was.
    commandStatus = 1;

    if (trcLog.isLogging(110))
      trcLog.exit(110, "internalExecute()");
  }

  public boolean isReadyToCallExecute()
  {
    // Because && short-circuits, an unset mode reports only FIND_MODE as missing and never reaches
    // the invalid check, which would also flag it.
    return (!existMissingParameters()) && (!existInvalidParameters());
  }

  private boolean existMissingParameters() {
    boolean missing = false;
    switch (_mode)
    {
    // Passing NULLVALUE to setMode is therefore treated the same as never calling setMode.
    case NULLVALUE:
      addMissingParameter("FIND_MODE");
      missing = true;
      break;
    case FIND_MODE_OBJECTID:
      if (_objectID == null) {
        addMissingParameter("ObjectID");
        missing = true;
      }
      break;
    case FIND_MODE_PARENT_OID:
       if (_parent_OID == null) {
        addMissingParameter("parent_oid");
        missing = true;
      }
      break;
    // FIND_ALL_MODE needs no parameter; unknown modes also land here and are caught by
    // existInvalidParameters instead.
    default:
    }

    return missing;
  }

  private boolean existInvalidParameters() {
    boolean invalid = false;
    switch (_mode)
    {
    case FIND_ALL_MODE:
    case FIND_MODE_OBJECTID:
    case FIND_MODE_PARENT_OID:
       break;
    // Any mode other than the three constants, for example 5, records Inapplicable Mode and makes
    // the command not ready.
    default:
      addInvalidParameter("Inapplicable Mode");
      invalid = true;
    }

    return invalid;
  }

  private void toExecute() throws DataBackendException, WBPMCommandException {
    // A mode outside the three constants matches no case and runs no finder.
    switch (_mode)
    {
    case FIND_ALL_MODE:
      if (trcLog.isLogging(110)) {
        trcLog.entry(110, "execute FIND_ALL_MODE");
      }
      _scorecardCategoryList = _scorecardCategoryHome.findAll();
      if (trcLog.isLogging(110)) {
        trcLog.exit(110, "execute FIND_ALL_MODE");
      }
      break;
    case FIND_MODE_OBJECTID:
      if (trcLog.isLogging(110)) {
        trcLog.entry(110, "execute FIND_MODE_OBJECTID", new Object[] { "ObjectID", this._objectID });
      }
      _scorecardCategory = ((BPMScorecardCategory)_scorecardCategoryHome.find(this._objectID));
      if (trcLog.isLogging(110)) {
        trcLog.exit(110, "execute FIND_MODE_OBJECTID");
      }
      break;
    case FIND_MODE_PARENT_OID:
      if (trcLog.isLogging(110)) {
        trcLog.entry(110, "execute FIND_MODE_PARENT_OID", new Object[] { "parent_oid", this._parent_OID });
      }
      // Uses the parent ID supplied through setParent_OID, which existMissingParameters requires
      // in this mode.
      _scorecardCategoryList = _scorecardCategoryHome.findByParent_OID(this._parent_OID);
      if (trcLog.isLogging(110)) {
        trcLog.exit(110, "execute FIND_MODE_PARENT_OID");
      }
      break;
    }

    // Result fields from an earlier execution are not cleared here, so a list from a previous run
    // still counts unless reset() ran in between. An empty list counts as no result.
    if (((_scorecardCategoryList != null) && (_scorecardCategoryList.size() > 0)) || (_scorecardCategory != null))
    {
      _resultExist = true;
    } else {
      _resultExist = false;
    }
  }

  public void setObjectID(BPMObjectID objectID) {
    _objectID = objectID;
  }

  public void setParent_OID(BPMObjectID parent_OID) {
    _parent_OID = parent_OID;
  }

  public void setMode(int _mode)
  {
    // No flag is kept, so existMissingParameters detects an unset mode only by the NULLVALUE
    // value.
    this._mode = _mode;
  }

  public boolean resultExist()
  {
    return _resultExist;
  }

  public BPMScorecardCategory getScorecardCategory()
  {
    return _scorecardCategory;
  }

  public List getScorecardCategories()
  {
    return _scorecardCategoryList;
  }

  public void reset()
  {
    super.reset();

    // Restoring NULLVALUE makes the next readiness check report FIND_MODE as missing until setMode
    // is called again.
    _mode = NULLVALUE;
    _resultExist = false;
    _scorecardCategoryHome = null;
    _scorecardCategory = null;
    _scorecardCategoryList = null;
    _objectID = null;
    _parent_OID = null;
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
