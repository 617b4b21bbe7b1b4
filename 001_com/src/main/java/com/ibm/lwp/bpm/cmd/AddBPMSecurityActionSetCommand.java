/*
 * Creates and stores one new action set record from a name and an optional description held on the
 * command. Callers fill the fields through the setters. isReadyToCallExecute then records any
 * missing or over-long parameter on the base command. internalExecute looks up the home, creates
 * the record, copies the fields onto it, stores it and hands its ID to the auditor. The created
 * record stays readable through getActionSet until reset clears it along with the inputs.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.objects.BPMActionSet;
import com.ibm.lwp.bpm.objects.BPMActionSetHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

public class AddBPMSecurityActionSetCommand extends AbstractModifyBaseCommand
{
   /**
    * Fetched anew on every internalExecute call and cleared by reset, so toExecute relies on
    * internalExecute having set it first.
    */
   private BPMActionSetHome _actionSetHome = null;
   private BPMActionSet _actionSet = null;
   private String _action_Set_Name = null;
   private String _action_Set_Description = null;
   private static final Logger trcLog = LogManager.getLogManager().getLogger(AddBPMSecurityActionSetCommand.class);


   /**
    * Traces the inputs, gets the action set home and runs toExecute. commandStatus becomes 1 only
    * if toExecute returns, since any exception skips that line and the exit trace.
    */
   protected void internalExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException
   {
      if(trcLog.isLogging(110))
      {
         Object[] parms = {"Action_Set_Name", _action_Set_Name, "Description", _action_Set_Description};
         trcLog.entry(110, "internalExecute()", parms);
      }
      _actionSetHome = (BPMActionSetHome)ResourceHomeFactory.getResourceHome(BPMActionSetHome.class, null);
      toExecute();
      commandStatus = 1;
      if(trcLog.isLogging(110))
         trcLog.exit(110, "internalExecute()");
   }

   public boolean isReadyToCallExecute()
   {
      // The missing check runs first, and && stops on its result, so with a null name the length
      // checks are not run and nothing is recorded as invalid in that call.
      return !existMissingParameters() && !existInvalidParameters();
   }

   private boolean existInvalidParameters()
   {
      boolean invalidParmNo = false;
      // A 64-character name passes and a 65-character one is reported. A null name is left to the
      // missing check.
      if(_action_Set_Name != null && _action_Set_Name.length() > 64)
      {
         addInvalidParameter("Action_Set_Name");
         invalidParmNo = true;
      }
      // Both length checks run independently, so a call can report the name and the description
      // together. A null description is allowed and is stored as null.
      if(_action_Set_Description != null && _action_Set_Description.length() > 1024)
      {
         addInvalidParameter("Description");
         invalidParmNo = true;
      }
      return invalidParmNo;
   }

   private boolean existMissingParameters()
   {
      boolean missingParmNo = false;
      if(_action_Set_Name == null)
      {
         addMissingParameter("Action_Set_Name");
         missingParmNo = true;
      }
      return missingParmNo;
   }

   /**
    * The fields are copied after create, and the auditor is told only after store returns, so a
    * failing store throws before any audit entry is set.
    */
   private void toExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException
   {
      _actionSet = _actionSetHome.create();
      fillPara();
      accessControl(_actionSet);
      _actionSet.store();
      _auditor.setForAdd(getActionSet().getActionSetID());
   }

   private void accessControl(BPMActionSet bpmactionset) throws WBPMCommandException
   {
   }

   private void fillPara()
   {
      _actionSet.setAction_Set_Name(_action_Set_Name);
      _actionSet.setDescription(_action_Set_Description);
   }

   public void setAction_Set_Description(String action_Description)
   {
      _action_Set_Description = action_Description;
   }

   public void setAction_Set_Name(String action_Set_Name)
   {
      _action_Set_Name = action_Set_Name;
   }

   public BPMActionSet getActionSet()
   {
      return _actionSet;
   }

   /**
    * Clears the result and all inputs so the command can be reused. Afterwards getActionSet
    * returns null and a readiness check reports the name as missing.
    */
   public void reset()
   {
      super.reset();
      _actionSet = null;
      _actionSetHome = null;
      _action_Set_Name = null;
      _action_Set_Description = null;
   }

   private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-S28, \251 Copyright Example Vendor Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";
}
