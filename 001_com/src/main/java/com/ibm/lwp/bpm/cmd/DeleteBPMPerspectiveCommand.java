/*
 * Deletes perspective records, either one by object ID or every perspective under a given parent
 * ID. A caller sets one or both IDs through the setters and checks isReadyToCallExecute; when
 * internalExecute runs, it fetches the perspective home and hands off to toExecute. Before each
 * delete, checkForOIDReferences refuses the deletion if an objective or a child perspective still
 * points at the perspective, and the auditor is given the ID being removed. reset clears all
 * per-run state so the instance can be reused.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.id.BPMObjectIDImpl;
import com.ibm.lwp.bpm.objects.BPMPerspective;
import com.ibm.lwp.bpm.objects.BPMPerspectiveHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.Iterator;
import java.util.List;

public class DeleteBPMPerspectiveCommand
  extends AbstractModifyBaseCommand
{
  
  private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-S28, © Copyright Sample Vendor 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
  /**
   * The class is loaded by name once and cached in perspectiveCommandClass; that field has no
   * initializer, so the value stored here during static initialization is kept.
   */
  private static final Logger trcLog = LogManager.getLogManager().getLogger((DeleteBPMPerspectiveCommand.perspectiveCommandClass == null ? (DeleteBPMPerspectiveCommand.perspectiveCommandClass = loadClass("com.ibm.lwp.bpm.cmd.DeleteBPMPerspectiveCommand")) : DeleteBPMPerspectiveCommand.perspectiveCommandClass));
  private BPMPerspectiveHome _perspectiveHome = null;
  private BPMPerspective _perspective = null;
  private List _perspectiveList = null;
  private BPMObjectID _objectID = null;
  private BPMObjectID _parent_OID = null;
  
  protected void internalExecute()
    throws DataBackendException, ConcurrentModificationException, WBPMCommandException
  {
    if (trcLog.isLogging(110)) {
      trcLog.entry(110, "internalExecute()");
    }
    // The home is fetched on every run and nulled again by reset, so toExecute can only rely on it
    // after this line.
    _perspectiveHome = ((BPMPerspectiveHome)ResourceHomeFactory.getResourceHome((perspectiveHomeClass == null ? (perspectiveHomeClass = loadClass("com.ibm.lwp.bpm.objects.BPMPerspectiveHome")) : perspectiveHomeClass), null));
    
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
    
    // Only both IDs being absent counts as missing; when both are given, toExecute uses the object
    // ID and ignores the parent ID.
    if ((_objectID == null) && (_parent_OID == null)) {
      addMissingParameter("ObjectID or Parent_OID  is Missing");
      missingReturnValue = true;
    }
    return missingReturnValue;
  }
  
  
  private boolean existInvalidParameters()
  {
    return false;
  }
  
  /**
   * Blocks deletion of a perspective that is still referenced: it first queries, as the current
   * user, for objectives whose perspective is perspID, then for perspectives whose parent is
   * perspID, and throws the reference error tagged EXECUTION or PERSPECTIVE for the first kind
   * found. The message casts perspID to BPMObjectIDImpl for its cache key, so another ID
   * implementation would fail here with ClassCastException.
   */
  private void checkForOIDReferences(BPMObjectID perspID)
    throws WBPMCommandException
  {
    QueryBPMObjectiveCommand qoc = new QueryBPMObjectiveCommand();
    qoc.setUser(getUser());
    qoc.setMode(QueryBPMObjectiveCommand.FIND_MODE_PERSPECTIVE_OID);
    qoc.setPerspective_OID(perspID);
    qoc.execute();
    if (qoc.resultExist()) {
      throw HandleCommandExceptions.handleException(this, BasicCommandMessages.DELETE_COMMAND_REFERENCE_ERROR_2, new Object[] { "EXECUTION", ((BPMObjectIDImpl)perspID).getCacheKey().getValue() + "(" + perspID + ")" });
    }
    QueryBPMPerspectiveCommand qpc = new QueryBPMPerspectiveCommand();
    qpc.setMode(QueryBPMPerspectiveCommand.FIND_MODE_PARENT_OID);
    qpc.setParent_OID(perspID);
    qpc.execute();
    if (qpc.resultExist())
      throw HandleCommandExceptions.handleException(this, BasicCommandMessages.DELETE_COMMAND_REFERENCE_ERROR_2, new Object[] { "PERSPECTIVE", ((BPMObjectIDImpl)perspID).getCacheKey().getValue() + "(" + perspID + ")" });
  }
  
  private void toExecute()
    throws DataBackendException, ConcurrentModificationException, WBPMCommandException
  {
    if (_objectID != null)
    {
      if (trcLog.isLogging(110)) {
        trcLog.entry(110, "delete by objectID", new Object[] { "ObjectID", _objectID });
      }
      
      // In this mode a missing record is an error carrying the ID, unlike the parent mode, where
      // an empty result just deletes nothing.
      _perspective = ((BPMPerspective)_perspectiveHome.find(_objectID));
      if (_perspective == null) {
        throw HandleCommandExceptions.handleException(this, BasicCommandMessages.RECORD_DOES_NOT_EXIST_ERROR_1, new Object[] { _objectID });
      }
      
      // The reference check and the audit registration both come before delete(), so a referenced
      // perspective is never removed.
      checkForOIDReferences(_objectID);
      
      _auditor.setForDelete(_objectID);
      
      if (null != _perspective.getParent_OID())
      {
      }
      _perspective.delete();
      if (trcLog.isLogging(110)) {
        trcLog.exit(110, "delete by objectID");
      }
    }
    else if (_parent_OID != null)
    {
      if (trcLog.isLogging(110)) {
        trcLog.entry(110, "delete by parent_OID", new Object[] { "parent_oid", _parent_OID });
      }
      
      // A null or empty list skips the loop, and the command still finishes with nothing deleted.
      _perspectiveList = _perspectiveHome.findByParent_OID(_parent_OID);
      if ((_perspectiveList != null) && (_perspectiveList.size() > 0))
      {
        Iterator itr = _perspectiveList.iterator();
        while (itr.hasNext())
        {
          _perspective = ((BPMPerspective)itr.next());
          BPMObjectID perspId = _perspective.getObjectID();
          // A referenced child throws out of the loop; children earlier in the list have already
          // had delete() called by then.
          checkForOIDReferences(perspId);
          _auditor.setForDelete(perspId);
          if (null != _perspective.getParent_OID())
          {
          }
          _perspective.delete();
        }
      }
      if (trcLog.isLogging(110)) {
        trcLog.exit(110, "delete by parent_OID");
      }
    }
  }
  static Class perspectiveCommandClass;
  static Class perspectiveHomeClass;
  
  public void setObjectID(BPMObjectID aObjectID)
  {
    _objectID = aObjectID;
  }
  
  public void setParent_OID(BPMObjectID aParent_OID)
  {
    _parent_OID = aParent_OID;
  }
  
  /**
   * Clears both IDs so the next run must set them again; otherwise a leftover object ID would take
   * precedence over a newly set parent ID.
   */
  public void reset()
  {
    super.reset();
    
    _perspectiveHome = null;
    _perspective = null;
    _perspectiveList = null;
    _objectID = null;
    _parent_OID = null;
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
