package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.objects.BPMObjectiveStatus;
import com.ibm.lwp.bpm.objects.BPMObjectiveStatusHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.Iterator;
import java.util.List;

/**
 * This command removes object in the database associating the given parameters
 * with an objectiveStatus object.
 * There are two modes to execute this command:
 * <ul>
 * <li>By objectID</li>
 * <li>By objective_OID</li>
 * </ul>
 */
public class DeleteBPMObjectiveStatusCommand extends AbstractModifyBaseCommand {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-S28, " +
    "\u00a9 Copyright Example Vendor 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - " +
    "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

   static Class class$com$ibm$lwp$bpm$cmd$DeleteBPMObjectiveStatusCommand;

   private static final Logger trcLog = LogManager.getLogManager().getLogger(
                                  (class$com$ibm$lwp$bpm$cmd$DeleteBPMObjectiveStatusCommand == null ? (class$com$ibm$lwp$bpm$cmd$DeleteBPMObjectiveStatusCommand = class$("com.ibm.lwp.bpm.cmd.DeleteBPMObjectiveStatusCommand")) : class$com$ibm$lwp$bpm$cmd$DeleteBPMObjectiveStatusCommand ));
   
   
   /** The objective status home. */
   private BPMObjectiveStatusHome _objectiveStatusHome     = null;
   /** The objective status. */
   private BPMObjectiveStatus     _objectiveStatus         = null;
   /** The objective status list. */
   private List                       _objectiveStatusList     = null;
   /** The object id. */
   private BPMObjectID            _objectID                    = null;
   /** The objective oid. */
   private BPMObjectID _objective_OID = null;   
      
   protected void internalExecute() throws com.ibm.wps.util.DataBackendException,
                                           com.ibm.wps.util.ConcurrentModificationException,
                                           WBPMCommandException {
   
      if(trcLog.isLogging(110))
         trcLog.entry(110, "internalExecute()");
   
      _objectiveStatusHome = (BPMObjectiveStatusHome)ResourceHomeFactory.getResourceHome(BPMObjectiveStatusHome.class, null);
   
      toExecute();

      commandStatus = 1;
      if(trcLog.isLogging(110))
         trcLog.exit(110, "internalExecute()");
   }

   public boolean isReadyToCallExecute() {
      return !(existMissingParameters() || existInvalidParameters());
   }
   
   /**
    * Exist missing parameters.
    * 
    * @return true, if neither the object id nor the objective oid is set
    */
   private boolean existMissingParameters() {

      boolean missingParameterExist = false;

      if (_objectID == null && _objective_OID == null) {

         addMissingParameter("ObjectID or Objective OID is Missing");
         missingParameterExist = true;
      }

      return missingParameterExist;

   }
   
   /**
    * Exist invalid parameters.
    * 
    * @return always false
    */
   private boolean existInvalidParameters() {
   
      return false;
   
   }
   
   /**
    * To execute.
    * 
    * @throws DataBackendException the data backend exception
    * @throws ConcurrentModificationException the concurrent modification exception
    * @throws WBPMCommandException WBPM command exception
    */
   private void toExecute() throws DataBackendException,
                                   ConcurrentModificationException,
                                   WBPMCommandException{
   
      if (_objectID != null ) {
         if(trcLog.isLogging(110))
            trcLog.entry(110, "delete by objectID", new Object [] { "ObjectID", _objectID });
   
         _objectiveStatus = (BPMObjectiveStatus)_objectiveStatusHome.find(_objectID);

         if (_objectiveStatus == null) {
            throw HandleCommandExceptions.handleException(this,
               BasicCommandMessages.RECORD_DOES_NOT_EXIST_ERROR_1,
               new Object [] {_objectID }
            );
         }

         accessControl(_objectiveStatus);
         _auditor.setForDelete(_objectiveStatus.getObjectID());
         _objectiveStatus.delete();

         if(trcLog.isLogging(110))
            trcLog.exit(110, "delete by objectID");
   
      }
      else if (  _objective_OID != null) {
   
         if(trcLog.isLogging(110))
            trcLog.entry(110, "delete by objective_OID", new Object [] { "objective_OID", _objective_OID });
   
         _objectiveStatusList = _objectiveStatusHome.findByObjective_OID(_objective_OID);

         if (_objectiveStatusList != null && _objectiveStatusList.size() > 0) {
             
             Iterator iterator = _objectiveStatusList.iterator();
             while (iterator.hasNext()){
                 _objectiveStatus = (BPMObjectiveStatus)iterator.next();
                 _auditor.setForDelete(_objectiveStatus.getObjectID());
                 _objectiveStatus.delete();
             }
         }
           
         if(trcLog.isLogging(110))
            trcLog.exit(110, "delete by objective_OID");
         
      }
   
   
   }
   
   /**
    * Access control.
    * 
    * @param objectiveStatus the objective status
    * 
    * @throws WBPMCommandException WBPM command exception
    */
   private void accessControl(BPMObjectiveStatus objectiveStatus) throws WBPMCommandException {}   
   
   /**
    * Sets the object id.
    * 
    * @param value the new object id
    */
   public void setObjectID                 (BPMObjectID value )       {_objectID     = value;}
   
   /**
    * Sets the objective_ oid.
    * 
    * @param value the new objective_oid
    */
   public void setObjective_OID                 (BPMObjectID value )       {_objective_OID     = value;}
   
   public void reset() {
      super.reset();
      _objectiveStatusHome = null;
      _objectiveStatus = null;
      _objectiveStatusList = null;
      _objectID = null;
      _objective_OID = null;
      
   }
   static Class class$(String x0) {
       try {
           return Class.forName(x0);
       } 
       catch (ClassNotFoundException x1) {
           throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(x1);
       } 
   }
}
