/*
 * Updates one stored execution association in place. The caller sets the object ID and any of the
 * two endpoint IDs and the link type, checks isReadyToCallExecute, and then runs the command.
 * internalExecute resolves the association home, and toExecute finds the record by ID, copies over
 * only the values that were set, and stores it. Validation and execution read the same instance
 * fields, so all setters must run before both, and reset clears them for the next use.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.objects.BPMExecutionAssociation;
import com.ibm.lwp.bpm.objects.BPMExecutionAssociationHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

/**
 * This class is WBPMPortletCommand for update an ExecutionAssociation
 * object. The updatable parameters are To_OID, From_OID,
 * Type.
 *
 */

public class UpdateBPMExecutionAssociationCommand
    extends AbstractModifyBaseCommand {

  private static final String COPYRIGHT =
      "Licensed Materials - Property of Example Corp, " +
      "5724-S28, " +
      "© Copyright Example Corp. 2004 - 2007 - " +
      "All Rights reserved. " +
      "US Government Users Restricted Rights - " +
      "Use, duplication or disclosure restricted " +
      "by GSA ADP Schedule Contract with Example Corp.";


  /**
   * The command's Class is loaded once through classForName and cached in the static commandClass
   * field, and the logger is keyed by it.
   */
  private static final Logger trcLog = LogManager.getLogManager().getLogger(
        (UpdateBPMExecutionAssociationCommand.commandClass == null) ?
        (UpdateBPMExecutionAssociationCommand.commandClass = classForName("com.ibm.lwp.bpm.cmd.UpdateBPMExecutionAssociationCommand")) :
        UpdateBPMExecutionAssociationCommand.commandClass);

  private BPMExecutionAssociationHome _executionAssociationHome = null;
  private BPMExecutionAssociation _executionAssociation = null;

  private BPMObjectID _objectID = null;
  private BPMObjectID _to_OID = null;
  private BPMObjectID _from_OID = null;

  /**
   * This holds NULLVALUE until setType runs. An int cannot be null, so _associationTypeIsSet, not
   * this value, decides whether the type is validated and written.
   */
  private int _association_Type = NULLVALUE;


  //helper bool fields only for primitive types
  private boolean _associationTypeIsSet = false;

  protected void internalExecute()
  throws DataBackendException, ConcurrentModificationException, WBPMCommandException {

    if (trcLog.isLogging(110)) {
      trcLog.entry(110, "internalExecute()", new Object[] {
              "To_OID", _to_OID,
              "From_OID", _from_OID,
              "Link_Type", "" + _association_Type});
    }

    _executionAssociationHome = (BPMExecutionAssociationHome)
        ResourceHomeFactory.getResourceHome((executionAssociationHomeClass == null) ?
                                            (executionAssociationHomeClass = classForName("com.ibm.lwp.bpm.objects.BPMExecutionAssociationHome")) :
                                            executionAssociationHomeClass, null);

    //update BPMExecutionAssociation
    toExecute();
    // This is reached only when toExecute returns without throwing, so a missing record or a
    // backend failure leaves commandStatus as it was.
    commandStatus = 1;

    if (trcLog.isLogging(110)) {
      trcLog.exit(110, "internalExecute()");
    }
  }


  /**
   * The && short-circuits: when ObjectID is missing, existInvalidParameters does not run, so a bad
   * link type is reported only once an ID has been supplied.
   */
  public boolean isReadyToCallExecute() {
    return !existMissingParameters() && !existInvalidParameters();
  }


  private boolean existMissingParameters() {
    boolean missingParameterExist = false;

   if (_objectID == null) {
     addMissingParameter("ObjectID");
     missingParameterExist = true;
   }

   return missingParameterExist;
 }

  private boolean existInvalidParameters() {
    boolean invalidParameterExist = false;

    // only link types 1 and 2 are accepted
    if(_associationTypeIsSet) {
        // For example, after setType with a value that matches neither constant, Link_Type is
        // recorded as invalid and the command is not ready. If setType was never called, the check
        // is skipped.
        if ((_association_Type != BPMExecutionAssociation.LINK_TYPE_INITIATIVE_OBJECTIVE) &&
            (_association_Type != BPMExecutionAssociation.LINK_TYPE_INITIATIVE_SCORECARD)) {
          addInvalidParameter("Link_Type");
          invalidParameterExist = true;
          }
      }
      return invalidParameterExist;
  }


  private void toExecute()
   throws DataBackendException, ConcurrentModificationException, WBPMCommandException{

     // A null result means no record has this ID. It is raised through the shared exception
     // handler with the ID as its argument, before anything is changed.
     _executionAssociation = (BPMExecutionAssociation)_executionAssociationHome.find(_objectID);
     if (_executionAssociation == null) {
       throw HandleCommandExceptions.handleException(this,
                    BasicCommandMessages.RECORD_DOES_NOT_EXIST_ERROR_1,
                    new Object[] {_objectID});
     }
     accessControl(_executionAssociation);

    fillPara();
    _executionAssociation.store();
}




   private void accessControl(BPMExecutionAssociation executionAssociation)
   throws WBPMCommandException {
     // no access checks are applied
 }


  /**
   * A null ID counts as not given, so this command cannot clear To_OID or From_OID. The link type
   * uses its flag instead, because any int can be passed to setType.
   */
  private void fillPara() {
    //fill fields if the value is set
    if (_to_OID != null) {
      _executionAssociation.setTo_OID(_to_OID);
    }
    if (_from_OID != null) {
      _executionAssociation.setFrom_OID(_from_OID);
    }
    if (_associationTypeIsSet){
        _executionAssociation.setLink_Type(_association_Type);
    }
    }

 public void setObjectID(BPMObjectID objectID) {
   _objectID = objectID;
 }



 public void setTo_OID(BPMObjectID to_OID) {
   _to_OID = to_OID;
 }



 public void setFrom_OID(BPMObjectID from_OID) {
   _from_OID = from_OID;
 }


    public void setType(int association_Type) {
        _association_Type = association_Type;
        _associationTypeIsSet = true;
    }



  /**
   * The type flag is cleared along with the values and the cached home and record, so a reused
   * instance does not carry an earlier link type into the next update.
   */
  public void reset() {
    super.reset();
    _executionAssociationHome = null;
    _executionAssociation = null;

    _objectID = null;
    _to_OID = null;
    _from_OID = null;

    _association_Type = NULLVALUE;

    _associationTypeIsSet = false;
  }


  static Class executionAssociationHomeClass;
  static Class commandClass;

  /**
   * A ClassNotFoundException becomes a NoClassDefFoundError with the original as its cause, so
   * static initializers such as the logger's can call this without handling a checked exception.
   */
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw (NoClassDefFoundError)(new NoClassDefFoundError()).initCause(e);
    }
  }

}
