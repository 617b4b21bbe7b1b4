/*
 * Updates one stored execution-to-category association. After the caller sets the object ID and,
 * optionally, new execution and category IDs, internalExecute resolves the association home and
 * toExecute loads the record by ID. fillPara then copies the non-null IDs onto the record, and
 * store persists it. Only the object ID is validated, and reset returns every field to null so the
 * instance can be reused.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.objects.BPMExecutionCategoryAssociation;
import com.ibm.lwp.bpm.objects.BPMExecutionCategoryAssociationHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

/**
 * This class is WBPMPortletCommand for update an CategoryAssociation
 * object. The updatable parameters are Category_OID,
 * Execution_OID.
 *
 */

public class UpdateBPMExecutionCategoryAssociationCommand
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
   * Trace log
   */
  private static final Logger trcLog = LogManager.getLogManager().getLogger(
        (UpdateBPMExecutionCategoryAssociationCommand.commandClass == null) ?
        (UpdateBPMExecutionCategoryAssociationCommand.commandClass = classForName("com.ibm.lwp.bpm.cmd.UpdateBPMExecutionCategoryAssociationCommand")) :
        UpdateBPMExecutionCategoryAssociationCommand.commandClass);

  private BPMExecutionCategoryAssociationHome _executionCategoryAssociationHome = null;
  private BPMExecutionCategoryAssociation _executionCategoryAssociation = null;

  private BPMObjectID _objectID = null;
  private BPMObjectID _execution_OID = null;
  private BPMObjectID _category_OID = null;


  protected void internalExecute()
  throws DataBackendException, ConcurrentModificationException, WBPMCommandException {

    if (trcLog.isLogging(110)) {
      trcLog.entry(110, "internalExecute()", new Object[] {
              "execution_OID", _execution_OID,
              "category_OID", _category_OID});
    }

    // The home Class is resolved through classForName on first use and cached in the static field,
    // so later runs skip the lookup.
    _executionCategoryAssociationHome = (BPMExecutionCategoryAssociationHome)
        ResourceHomeFactory.getResourceHome((executionCategoryAssociationHomeClass == null) ?
                                            (executionCategoryAssociationHomeClass = classForName("com.ibm.lwp.bpm.objects.BPMExecutionCategoryAssociationHome")) :
                                            executionCategoryAssociationHomeClass, null);

    //update BPMExecutionCategoryAssociation
    toExecute();
    // This is reached only when toExecute returns without throwing, so a missing record or a
    // backend failure leaves commandStatus unchanged.
    commandStatus = 1;

    if (trcLog.isLogging(110)) {
      trcLog.exit(110, "internalExecute()");
    }
  }


  /**
   * Readiness comes down to a non-null object ID, because existInvalidParameters always returns
   * false. A missing ID is also recorded through addMissingParameter.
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

    return invalidParameterExist;
  }


  private void toExecute()
   throws DataBackendException, ConcurrentModificationException, WBPMCommandException{

     // A null find result becomes a record-does-not-exist error that carries the ID, so fillPara
     // and store never run on a missing record.
     _executionCategoryAssociation = (BPMExecutionCategoryAssociation)_executionCategoryAssociationHome.find(_objectID);
     if (_executionCategoryAssociation == null) {
       throw HandleCommandExceptions.handleException(this,
                    BasicCommandMessages.RECORD_DOES_NOT_EXIST_ERROR_1,
                    new Object[] {_objectID});
     }

     accessControl(_executionCategoryAssociation);
     fillPara();
     _executionCategoryAssociation.store();
 }


   private void accessControl(BPMExecutionCategoryAssociation executionCategoryAssociation)
   throws WBPMCommandException {
     // no access checks are applied
 }


 /**
  * A null value means not given, so neither ID can be cleared here. For example, setting only the
  * category ID moves the association to that category and keeps its execution ID.
  */
 private void fillPara() {
   //fill fields if the value is set
   if (_execution_OID != null) {
     _executionCategoryAssociation.setExecution_OID(_execution_OID);
   }
   if (_category_OID != null) {
     _executionCategoryAssociation.setCategory_OID(_category_OID);
   }
  }

 public void setObjectID(BPMObjectID objectID) {
   _objectID = objectID;
 }



 public void setExecution_OID(BPMObjectID execution_OID) {
   _execution_OID = execution_OID;
 }



 public void setCategory_OID(BPMObjectID category_OID) {
   _category_OID = category_OID;
 }



  /**
   * Along with the three IDs, the cached home and record are dropped, so the next use must set the
   * object ID again before the command is ready.
   */
  public void reset() {
    super.reset();
    _executionCategoryAssociationHome = null;
    _executionCategoryAssociation = null;

    _objectID = null;
    _execution_OID = null;
    _category_OID = null;
  }


  static Class executionCategoryAssociationHomeClass;
  static Class commandClass;

  /**
   * ClassNotFoundException is wrapped as the cause of a NoClassDefFoundError, which lets the
   * static initializers above call this without checked exceptions.
   */
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw (NoClassDefFoundError)(new NoClassDefFoundError()).initCause(e);
    }
  }

}
