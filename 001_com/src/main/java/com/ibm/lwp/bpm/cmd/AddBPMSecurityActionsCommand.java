/*
 * Creates and stores one new action record from a name and an optional description. The setters
 * fill the inputs, and isReadyToCallExecute records missing or too-long values on the base
 * command. internalExecute then obtains the action home, creates the action, copies the inputs
 * onto it, stores it and passes its ID to the auditor. getAction returns that action until reset
 * empties the command for reuse.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.objects.BPMAction;
import com.ibm.lwp.bpm.objects.BPMActionHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

public class AddBPMSecurityActionsCommand extends AbstractModifyBaseCommand
{
   private BPMActionHome _actionHome = null;
   private BPMAction _action = null;
   private String _action_Name = null;
   private String _action_Description = null;
   private static final Logger trcLog = LogManager.getLogManager().getLogger(AddBPMSecurityActionsCommand.class);


   protected void internalExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException
   {
      if(trcLog.isLogging(110))
      {
         Object[] parms = {"Action_Name", _action_Name, "Description", _action_Description};
         trcLog.entry(110, "internalExecute()", parms);
      }
      // The home is looked up on each run rather than kept across runs, and reset drops it again.
      _actionHome = (BPMActionHome)ResourceHomeFactory.getResourceHome(BPMActionHome.class, null);
      toExecute();
      // Reached only when toExecute completed without an exception, so a failed create or store
      // leaves commandStatus unchanged.
      commandStatus = 1;
      if(trcLog.isLogging(110))
         trcLog.exit(110, "internalExecute()");
   }

   public boolean isReadyToCallExecute()
   {
      // Missing parameters are checked first, and a missing name stops evaluation before the
      // length checks run.
      return !existMissingParameters() && !existInvalidParameters();
   }

   private boolean existInvalidParameters()
   {
      boolean invalidParmNo = false;
      // The limit is 64 characters: a 64-character name is accepted and one of 65 is reported as
      // Action_Name.
      if(_action_Name != null && _action_Name.length() > 64)
      {
         addInvalidParameter("Action_Name");
         invalidParmNo = true;
      }
      // Only descriptions longer than 1024 characters are rejected. Null passes here and reaches
      // the stored action as null.
      if(_action_Description != null && _action_Description.length() > 1024)
      {
         addInvalidParameter("Description");
         invalidParmNo = true;
      }
      return invalidParmNo;
   }

   private boolean existMissingParameters()
   {
      boolean missingParmNo = false;
      if(_action_Name == null)
      {
         addMissingParameter("Action_Name");
         missingParmNo = true;
      }
      return missingParmNo;
   }

   /**
    * The order matters: the inputs are copied onto the new action before store, and the audit
    * entry uses getAction, which reads the field assigned on the first line here.
    */
   private void toExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException
   {
      _action = _actionHome.create();
      fillPara();
      accessControl(_action);
      _action.store();
      _auditor.setForAdd(getAction().getActionID());
   }

   private void accessControl(BPMAction bpmaction) throws WBPMCommandException
   {
   }

   private void fillPara()
   {
      _action.setAction_Name(_action_Name);
      _action.setDescription(_action_Description);
   }

   public void setAction_Description(String action_Description)
   {
      _action_Description = action_Description;
   }

   public void setAction_Name(String action_Name)
   {
      _action_Name = action_Name;
   }

   public BPMAction getAction()
   {
      return _action;
   }

   /**
    * Also clears the base command state through super.reset, then drops the result and inputs so
    * the next run starts from nothing.
    */
   public void reset()
   {
      super.reset();
      _action = null;
      _actionHome = null;
      _action_Name = null;
      _action_Description = null;
   }

   private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-S28, \251 Copyright Example Vendor Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";
}
