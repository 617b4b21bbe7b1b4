/*
 * Creates and stores one resource instance policy that links a resource, given by its object ID
 * and resource type, to an action set over a start and end level. All five inputs are required,
 * and isReadyToCallExecute reports each one not yet set. No value or range checks are made.
 * internalExecute gets the policy home and runs toExecute. toExecute fills and stores the policy,
 * adds it to the RIPCacheManager cache and passes its ID to the auditor, in that order.
 * getResourceInstancePolicy returns the stored policy until reset.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.cache.ripriup.RIPCacheManager;
import com.ibm.lwp.bpm.objects.BPMResourceInstancePolicy;
import com.ibm.lwp.bpm.objects.BPMResourceInstancePolicyHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

public class AddBPMSecurityResourceInstancePolicyCommand extends AbstractModifyBaseCommand
{
   private BPMResourceInstancePolicyHome _resourceInstancePolicyHome = null;
   private BPMResourceInstancePolicy _resourceInstancePolicy = null;
   private BPMObjectID _resource_OID = null;
   private BPMResourceType _resource_Type = null;
   private BPMObjectID _action_Set_OID = null;
   /**
    * Both levels start at NULLVALUE and carry separate flags, because an int cannot be null. Any
    * int counts as given once its setter runs.
    */
   private int _start_Level = NULLVALUE;
   private int _end_Level = NULLVALUE;
   private boolean _startLevelIsSet = false;
   private boolean _endLevelIsSet = false;
   private static final Logger trcLog = LogManager.getLogManager().getLogger(AddBPMSecurityResourceInstancePolicyCommand.class);


   protected void internalExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException
   {
      if(trcLog.isLogging(110))
      {
         // Resource type and levels go through String.valueOf, so an unset type traces as "null"
         // and unset levels trace as the NULLVALUE number.
         Object[] parms = {"Action_Set_OID", _action_Set_OID, "Resource_OID", _resource_OID, "Resource_Type", String.valueOf(_resource_Type), "Start_Level", String.valueOf(_start_Level), "End_Level", String.valueOf(_end_Level)};
         trcLog.entry(110, "internalExecute()", parms);
      }
      // Fetched on every run and cleared by reset, so toExecute depends on this lookup happening
      // first.
      _resourceInstancePolicyHome = (BPMResourceInstancePolicyHome)ResourceHomeFactory.getResourceHome(BPMResourceInstancePolicyHome.class, null);
      toExecute();
      commandStatus = 1;
      if(trcLog.isLogging(110))
         trcLog.exit(110, "internalExecute()");
   }

   public boolean isReadyToCallExecute()
   {
      // Since existInvalidParameters returns false, readiness depends only on all five inputs
      // being present. For example, a start level greater than the end level still passes.
      return !existMissingParameters() && !existInvalidParameters();
   }

   private boolean existInvalidParameters()
   {
      return false;
   }

   /**
    * Every check runs even after one fails, so a fresh command reports all five parameter names in
    * one call.
    */
   private boolean existMissingParameters()
   {
      boolean missingParmNo = false;
      if(_resource_OID == null)
      {
         addMissingParameter("Resource_OID");
         missingParmNo = true;
      }
      if(_resource_Type == null)
      {
         addMissingParameter("Resource_Type");
         missingParmNo = true;
      }
      if(_action_Set_OID == null)
      {
         addMissingParameter("Action_Set_OID");
         missingParmNo = true;
      }
      // The level checks use the flags rather than the values, since NULLVALUE itself may be
      // passed to the setters.
      if(!_startLevelIsSet)
      {
         addMissingParameter("Start_Level");
         missingParmNo = true;
      }
      if(!_endLevelIsSet)
      {
         addMissingParameter("End_Level");
         missingParmNo = true;
      }
      return missingParmNo;
   }

   private void toExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException
   {
      // The policy is created and filled before store. The fill is where all five inputs,
      // including unchecked levels, reach the record.
      _resourceInstancePolicy = _resourceInstancePolicyHome.create();
      fillPara();
      accessControl(_resourceInstancePolicy);
      _resourceInstancePolicy.store();
      // The cache is updated only after store returns, so a failing store never leaves an unsaved
      // policy in the cache. A failure here comes after the policy is already stored.
      RIPCacheManager.getInstance().addRIP(getResourceInstancePolicy());
      // The audit entry is set last, after both the store and the cache update have succeeded.
      _auditor.setForAdd(getResourceInstancePolicy().getResourceInstancePolicyID());
   }

   private void accessControl(BPMResourceInstancePolicy bpmresourceinstancepolicy) throws WBPMCommandException
   {
   }

   private void fillPara()
   {
      _resourceInstancePolicy.setResource_OID(_resource_OID);
      _resourceInstancePolicy.setAction_Set_OID(_action_Set_OID);
      _resourceInstancePolicy.setResource_Type(_resource_Type);
      _resourceInstancePolicy.setStart_Level(_start_Level);
      _resourceInstancePolicy.setEnd_Level(_end_Level);
   }

   public void setAction_Set_OID(BPMObjectID action_Set_OID)
   {
      _action_Set_OID = action_Set_OID;
   }

   public void setEnd_Level(int end_Level)
   {
      _end_Level = end_Level;
      _endLevelIsSet = true;
   }

   public void setResource_OID(BPMObjectID resource_OID)
   {
      _resource_OID = resource_OID;
   }

   /**
    * The only setter for _resource_Type, which the missing check reports as Resource_Type.
    */
   public void setResource_Type_OID(BPMResourceType resource_Type_OID)
   {
      _resource_Type = resource_Type_OID;
   }

   /**
    * The value is not compared with the end level here or anywhere in this class.
    */
   public void setStart_Level(int start_Level)
   {
      _start_Level = start_Level;
      _startLevelIsSet = true;
   }

   public BPMResourceInstancePolicy getResourceInstancePolicy()
   {
      return _resourceInstancePolicy;
   }

   /**
    * Clears both level flags along with the values, so a reused command again reports Start_Level
    * and End_Level missing until they are set.
    */
   public void reset()
   {
      super.reset();
      _resourceInstancePolicy = null;
      _resourceInstancePolicyHome = null;
      _resource_OID = null;
      _resource_Type = null;
      _action_Set_OID = null;
      _start_Level = NULLVALUE;
      _end_Level = NULLVALUE;
      _startLevelIsSet = false;
      _endLevelIsSet = false;
   }

   private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-S28, \251 Copyright Example Vendor Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";
}
