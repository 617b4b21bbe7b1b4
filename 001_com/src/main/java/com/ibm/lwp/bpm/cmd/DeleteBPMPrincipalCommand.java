/*
 * Deletes a single principal record identified by its object ID. A caller sets the ID and checks
 * isReadyToCallExecute; internalExecute then fetches the principal home, and toExecute finds the
 * record, passes it to accessControl, registers it with the auditor and deletes it. reset clears
 * the home, the found principal and the ID so the instance can be reused for another ID.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.objects.BPMPrincipal;
import com.ibm.lwp.bpm.objects.BPMPrincipalHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

public class DeleteBPMPrincipalCommand
  extends AbstractBaseCommand
{
  
  private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-S28, © Copyright Sample Vendor 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
  /**
   * The class is loaded by name once and cached in principalCommandClass, which has no
   * initializer, so the value stored during static initialization is kept.
   */
  private static final Logger trcLog = LogManager.getLogManager().getLogger((DeleteBPMPrincipalCommand.principalCommandClass == null ? (DeleteBPMPrincipalCommand.principalCommandClass = loadClass("com.ibm.lwp.bpm.cmd.DeleteBPMPrincipalCommand")) : DeleteBPMPrincipalCommand.principalCommandClass));
  private BPMPrincipalHome _principalHome = null;
  private BPMPrincipal _principal = null;
  private BPMObjectID _objectID = null;
  
  protected void internalExecute()
    throws DataBackendException, ConcurrentModificationException, WBPMCommandException
  {
    if (trcLog.isLogging(110)) {
      trcLog.entry(110, "internalExecute()");
    }
    _principalHome = ((BPMPrincipalHome)ResourceHomeFactory.getResourceHome((principalHomeClass == null ? (principalHomeClass = loadClass("com.ibm.lwp.bpm.objects.BPMPrincipalHome")) : principalHomeClass), null));
    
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
    
    // The ID is the only required parameter; without it the command is not ready, and toExecute
    // would delete nothing.
    if (_objectID == null) {
      addMissingParameter("ObjectID is Missing");
      missingReturnValue = true;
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
    if (_objectID != null)
    {
      if (trcLog.isLogging(110)) {
        trcLog.entry(110, "delete by objectID", new Object[] { "ObjectID", _objectID });
      }
      
      // A null result means no record has this ID and becomes a record-does-not-exist error
      // carrying the ID, so the command never reports success for an absent principal.
      _principal = ((BPMPrincipal)_principalHome.find(_objectID));
      if (_principal == null) {
        throw HandleCommandExceptions.handleException(this, BasicCommandMessages.RECORD_DOES_NOT_EXIST_ERROR_1, new Object[] { _objectID });
      }
      
      accessControl(_principal);
      // The auditor is given the ID read back from the loaded principal, and this happens before
      // delete() is called on it.
      _auditor.setForDelete(_principal.getObjectID());
      
      _principal.delete();
      if (trcLog.isLogging(110)) {
        trcLog.exit(110, "delete by objectID");
      }
    }
  }
  static Class principalCommandClass;
  static Class principalHomeClass;
  
  private void accessControl(BPMPrincipal principal)
    throws WBPMCommandException
  {
  }
  
  public void setObjectID(BPMObjectID aObjectID)
  {
    _objectID = aObjectID;
  }
  
  /**
   * Drops per-run state, including the ID, so a reused instance must be given a new ID before it
   * is ready again.
   */
  public void reset()
  {
    super.reset();
    
    _principalHome = null;
    _principal = null;
    _objectID = null;
  }
  
  // Loads a class by name, turning a missing class into NoClassDefFoundError
  static Class loadClass(String className)
  {
    try {
      Class clazz = Class.forName(className);
      return clazz;
    } catch (ClassNotFoundException cnfe) {
      // initCause keeps the original exception as the cause of the error.
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(cnfe);
    }
  }
}
