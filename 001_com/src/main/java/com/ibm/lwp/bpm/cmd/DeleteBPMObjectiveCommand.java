/*
 * Deletes BPM objectives selected by one key: an objective ID, or a scorecard, perspective or
 * data-source-instance OID, tested in that order so the first key that is set wins.
 * internalExecute fetches the objective home from ResourceHomeFactory and then runs toExecute,
 * which finds the objectives. For each one it checks delete permission, records the ID with the
 * auditor, deletes the objective and drops its targets from TargetsCacheManager. accessControl
 * reads the objective being handled from the _objective field, so that field must be set before
 * each permission check.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.util.ScorecardUtils;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.lwp.bpm.objects.BPMObjectiveHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.Iterator;
import java.util.List;

public class DeleteBPMObjectiveCommand extends AbstractModifyBaseCommand {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-S28, " +
    "\u00a9 Copyright Example Vendor 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - " +
    "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

   static Class class$com$ibm$lwp$bpm$cmd$DeleteBPMObjectiveCommand;

   /**
    * Logger for entry and exit tracing at level 110, keyed on a Class resolved by name through
    * class$ and cached in the static field above.
    */
   private static final Logger trcLog = LogManager.getLogManager().getLogger(
                                  (class$com$ibm$lwp$bpm$cmd$DeleteBPMObjectiveCommand == null ? (class$com$ibm$lwp$bpm$cmd$DeleteBPMObjectiveCommand = class$("com.ibm.lwp.bpm.cmd.DeleteBPMObjectiveCommand")) : class$com$ibm$lwp$bpm$cmd$DeleteBPMObjectiveCommand ));
   
   
   // Commands's fields
   private BPMObjectiveHome _objectiveHome     = null;
   /**
    * The objective currently being processed; accessControl reads both the objective and its
    * scorecard OID from this field.
    */
   private BPMObjective     _objective         = null;
   /**
    * Result of the most recent finder call, read only inside toExecute.
    */
   private List                       _objectiveList     = null;
   private BPMObjectID            _objectID                    = null;
   private BPMObjectID _scorecard_OID = null;
   private BPMObjectID _perspective_OID = null;
   /**
    * Key for the data-source-instance branch, which is tested last and is filled by
    * setDataSource_Instance_OID.
    */
   private BPMObjectID _dataSource_OID = null;
   
   //***************************************************************************
   //
   // Overridden Methods
   //
   //***************************************************************************
   protected void internalExecute() throws com.ibm.wps.util.DataBackendException,
                                           com.ibm.wps.util.ConcurrentModificationException,
                                           WBPMCommandException {
   
      // The home is looked up on every run because reset sets it to null; the status becomes 1
      // only if toExecute returns without an exception.
      if(trcLog.isLogging(110))
         trcLog.entry(110, "internalExecute()");
   
      _objectiveHome = (BPMObjectiveHome)ResourceHomeFactory.getResourceHome(BPMObjectiveHome.class, null);
   
      //Delete the BPMObjective(s).
      toExecute();
   
      //Change the command status
      this.commandStatus = 1;
      if(trcLog.isLogging(110))
         trcLog.exit(110, "internalExecute()");
   }   
   
   public boolean isReadyToCallExecute() {
      // Short-circuited: when no key is set, existInvalidParameters is not called, and it always
      // returns false anyway.
      return !(existMissingParameters() || existInvalidParameters());
   }
   
   private boolean existMissingParameters() {
   
      boolean missingParameterExist = false;
   
      // Only the case where all four keys are null counts as missing; any one key that is set is
      // enough.
      if (_objectID == null && _scorecard_OID == null && _perspective_OID == null && _dataSource_OID == null) {
   
         addMissingParameter("ObjectID or Scorecard_OID or Perspective_OID or Measurement_OID or DataSource_OID  is Missing");
         missingParameterExist = true;
      }
   
      return missingParameterExist;
   
   }
   private boolean existInvalidParameters() {
   
      return false;
   
   }
   
   private void toExecute() throws DataBackendException,
                                   ConcurrentModificationException,
                                   WBPMCommandException{
   
      // A single ID is looked up directly; unlike the OID branches, a missing record here is an
      // error.
      if (_objectID != null ) {
         if(trcLog.isLogging(110))
            trcLog.entry(110, "delete by objectID", new Object [] { "ObjectID", _objectID });
   
         _objective = (BPMObjective)_objectiveHome.find(_objectID);
   
         // When find returns null, RECORD_DOES_NOT_EXIST_ERROR_1 is raised with the requested ID,
         // before any permission check or audit entry.
         if (_objective == null) {
            throw HandleCommandExceptions.handleException(this,
               BasicCommandMessages.RECORD_DOES_NOT_EXIST_ERROR_1,
               new Object [] {_objectID }
            );
         }
   
         // Permission is checked before the audit entry and the delete, so a refused objective
         // leaves no audit record and stays in place.
         accessControl();
         _auditor.setForDelete(_objective.getObjectID());
         _objective.delete();
         // After the objective is deleted, its cached targets are dropped so the cache keeps
         // nothing keyed by the removed ID.
         TargetsCacheManager.getInstance().removeTargetsForAnObjective(_objectID);
         if(trcLog.isLogging(110))
            trcLog.exit(110, "delete by objectID");
   
      }
      else if ( _scorecard_OID != null ) {
   
         if(trcLog.isLogging(110))
            trcLog.entry(110, "delete by scorecard_OID", new Object [] { "scorecare_oid", _scorecard_OID });
   
         // Every objective of the scorecard is deleted; a null or empty result skips the loop
         // without error.
         _objectiveList = _objectiveHome.findByScorecard_OID(_scorecard_OID);
   
         if (_objectiveList != null && _objectiveList.size() > 0) {
   
            Iterator iterator = _objectiveList.iterator();
            while (iterator.hasNext()){
               // The field is assigned rather than a local variable, and that is what makes
               // accessControl check this objective.
               _objective = (BPMObjective)iterator.next();
               // If permission is refused midway, the exception ends the loop: objectives already
               // handled stay deleted and the rest are untouched.
               accessControl();
               _auditor.setForDelete(_objective.getObjectID());
               _objective.delete();
               TargetsCacheManager.getInstance().removeTargetsForAnObjective(_objective.getObjectID());
            }
         }
   
         if(trcLog.isLogging(110)) {
            trcLog.exit(110, "delete by scorecard_OID");
         }
   
      }
      else if (  _perspective_OID != null) {
   
         if(trcLog.isLogging(110))
            trcLog.entry(110, "delete by perspective_OID", new Object [] { "perspective_oid", _perspective_OID });
   
         // Same per-objective sequence as the scorecard branch, with objectives found by
         // perspective.
         _objectiveList = _objectiveHome.findByPerspective_OID(_perspective_OID);
   
         if (_objectiveList != null && _objectiveList.size() > 0) {
             
             Iterator iterator = _objectiveList.iterator();
             while (iterator.hasNext()){
                 _objective = (BPMObjective)iterator.next();
                 accessControl();
                 _auditor.setForDelete(_objective.getObjectID());
                 _objective.delete();
                 TargetsCacheManager.getInstance().removeTargetsForAnObjective(_objective.getObjectID());
             }
         }
   
         if(trcLog.isLogging(110))
            trcLog.exit(110, "delete by perspective_OID");
   
      }
      else if (  _dataSource_OID != null) {
          
          if(trcLog.isLogging(110))
              trcLog.entry(110, "delete by dataSource_OID", new Object [] { "datasource_instance_oid", _dataSource_OID });
          
          // Same sequence again, with objectives found by data source instance; a null or empty
          // list deletes nothing.
          _objectiveList = _objectiveHome.findByDataSource_Instance_OID(_dataSource_OID);
          
          if (_objectiveList != null && _objectiveList.size() > 0) {
              
              Iterator iterator = _objectiveList.iterator();
              while (iterator.hasNext()){
                  _objective = (BPMObjective)iterator.next();
                  accessControl();
                  _auditor.setForDelete(_objective.getObjectID());
                  _objective.delete();
                  TargetsCacheManager.getInstance().removeTargetsForAnObjective(_objective.getObjectID());
              }
          }
          
          if(trcLog.isLogging(110))
              trcLog.exit(110, "delete by dataSource_OID");
          
      }
   
   
   }
   
   // Checks that the current user may delete the current objective.
   private void accessControl() throws WBPMCommandException {
   
         ScorecardUtils.findScorecardByScorecardOID(getUser(),_objective.getScorecard_OID());
   
         boolean hasPermission = false;
         try {
         // Permission is evaluated for the principal built from the user's DN, against the current
         // objective, for the DELETE action.
         hasPermission = com.ibm.lwp.bpm.security.AccessControl.hasPermission(
                                   com.ibm.lwp.bpm.security.AccessControlUtil.getPrincipal(getUserDN()),
                                   _objective,
                                   com.ibm.lwp.bpm.security.impl.ActionImpl.DELETE);
   
         } catch (com.ibm.lwp.bpm.security.SecurityException ex) {
            // A security-layer failure is wrapped as SECURITY_ERROR_2 naming the user and the
            // objective, and the original exception is kept as the cause.
            throw HandleCommandExceptions.handleException(this,
               BasicCommandMessages.SECURITY_ERROR_2,
               new Object [] {getUser(), _objective }, ex);
         }
   
   
         // A plain refusal raises PERMISSION_NOT_SUFFICIENT_2 with the user's name and the action
         // word delete.
         if (!hasPermission) {
            throw HandleCommandExceptions.handleException(this,
               BasicCommandMessages.PERMISSION_NOT_SUFFICIENT_2,
               new Object [] {getUser().getName(), "delete"} );
         }
   
   
      }
   
   
   //***************************************************************************
   //
   // Commands's methods starting with "get" or "set" are used to get or set
   // the values of the fields required to execute the commands.
   //
   //***************************************************************************
   public void setObjectID                 (BPMObjectID value )       {_objectID     = value;}
   public void setScorecard_OID            (BPMObjectID value )       {_scorecard_OID     = value;}
   public void setPerspective_OID          (BPMObjectID value )       {_perspective_OID     = value;}
   public void setDataSource_Instance_OID          (BPMObjectID value )       {_dataSource_OID     = value;}
   
   
   /**
    * Clears the lookup state as well as the keys, so no home, list or objective from an earlier
    * run carries into the next one.
    */
   public void reset() {
      super.reset();
      _objectiveHome = null;
      _objective = null;
      _objectiveList = null;
      _objectID = null;
      _scorecard_OID = null;
      _perspective_OID = null;
      _dataSource_OID = null;
   }
   /**
    * Resolves a class by name for the static logger field; a missing class becomes a
    * NoClassDefFoundError that keeps the original exception as its cause.
    */
   static Class class$(String x0) {
       try {
           return Class.forName(x0);
       } 
       catch (ClassNotFoundException x1) {
           throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(x1);
       } 
   }
}
