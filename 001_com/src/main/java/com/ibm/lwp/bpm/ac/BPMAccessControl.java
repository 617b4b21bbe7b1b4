package com.ibm.lwp.bpm.ac;

import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.lwp.bpm.objects.BPMPrincipal;
import com.ibm.lwp.bpm.security.AccessControl;
import com.ibm.lwp.bpm.security.WACResource;
import com.ibm.lwp.bpm.security.impl.ActionImpl;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

/**
 * 
 * Utility methods for access control for BPM.
 * Wrapper for underlying access control framework specific
 * methods related to objects in the BPM
 * 
 *
 */

public class BPMAccessControl
{
   private static final String COPYRIGHT =
      "Licensed Materials - Property of Example Corp., 5724-S28, \u00a9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

   /**
    * Each method here does one of two things: it asks AccessControl whether one action is allowed
    * on a resource, or it tests the integer state of an objective. The permission methods never
    * look at the objective state, and the state methods never check permission.
    */
   private static final Logger LOGGER = LogManager.getLogManager().getLogger(com.ibm.lwp.bpm.ac.BPMAccessControl.class);
   
   /**
    * Get permission to reject a scorecard execution
    * 
    * @param principal user requesting permission
    * @param resource resource that is the target of the permission check
    * @return true if user has permission to reject an Execution
    */
   public static boolean hasRejectScorecardPermission(BPMPrincipal principal, WACResource resource)
   throws WBPMCommandException, com.ibm.lwp.bpm.security.SecurityException 
   {
      String methodName = "hasRejectScorecardPermission";

      // Because of the isLogging guard, the argument array and the result string are built only
      // when tracing at this level is on.
      if (LOGGER.isLogging(111))
      {
         Object[] traceParams = { principal, resource};
         LOGGER.entry(111, methodName, traceParams);
      }

      // This false is always overwritten. If hasPermission throws, the exception reaches the
      // caller unchanged and no exit trace is written.
      boolean result = false;
      
      //principal has permission to reject if act on permission says so

      result = AccessControl.hasPermission(principal, resource, ActionImpl.APPROVE_REJECT);
      
      // The exit trace records only the boolean result, not the action that was checked.
      if (LOGGER.isLogging(111))
      {
         LOGGER.exit(111, methodName, "result " + result);
      }

      return result;
   }

   /**
    * Get permission to approve a scorecard execution
    * 
    * @param principal user requesting permission
    * @param resource resource that is the target of the permission check
    * @return true if user has permission to approve an Execution
    */
   public static boolean hasApproveScorecardPermission(BPMPrincipal principal, WACResource resource)
   throws WBPMCommandException, com.ibm.lwp.bpm.security.SecurityException 
   {
      // Approve checks APPROVE_REJECT, just as reject does. Through these methods the right to
      // approve cannot be granted apart from the right to reject.
      String methodName = "hasApproveScorecardPermission";

      if (LOGGER.isLogging(111))
      {
         Object[] traceParams = { principal, resource};
         LOGGER.entry(111, methodName, traceParams);
      }

      boolean result = false;
      
      // principal has permission to approve if act on permission says so

      result = AccessControl.hasPermission(principal, resource, ActionImpl.APPROVE_REJECT);
      
      if (LOGGER.isLogging(111))
      {
         LOGGER.exit(111, methodName, "result " + result);
      }

      return result;
   }
   
   /**
    * Get permission to submit a scorecard execution
    * 
    * @param principal user requesting permission
    * @param resource resource that is the target of the permission check
    * @return true if user has permission to submit an Execution
    */
   public static boolean hasSubmitScorecardPermission(BPMPrincipal principal, WACResource resource)
   throws WBPMCommandException, com.ibm.lwp.bpm.security.SecurityException 
   {
      // Submit checks its own SUBMIT action, so the right to submit can be granted without any
      // approve or reject right.
      String methodName = "hasSubmitScorecardPermission";

      if (LOGGER.isLogging(111))
      {
         Object[] traceParams = { principal, resource};
         LOGGER.entry(111, methodName, traceParams);
      }

      boolean result = false;
      
      // principal has permission to submit if act on permission says so

      result = AccessControl.hasPermission(principal, resource, ActionImpl.SUBMIT);
      
      if (LOGGER.isLogging(111))
      {
         LOGGER.exit(111, methodName, "result " + result);
      }

      return result;
   }
   
   /**
    * Get permission to reopen a scorecard execution
    * 
    * @param principal user requesting permission
    * @param resource resource that is the target of the permission check
    * @return true if user has permission to reopen an Execution
    */
   public static boolean hasReopenScorecardPermission(BPMPrincipal principal, WACResource resource)
   throws WBPMCommandException, com.ibm.lwp.bpm.security.SecurityException 
   {
      String methodName = "hasReopenScorecardPermission";

      if (LOGGER.isLogging(111))
      {
         Object[] traceParams = { principal, resource};
         LOGGER.entry(111, methodName, traceParams);
      }

      // Reopen is allowed through the same APPROVE_REJECT action as approve and reject. A
      // principal who may approve or reject may therefore also reopen.
      boolean result = false;
      
      // principal has permission to reopen if act on approve/reject permission says so

      result = AccessControl.hasPermission(principal, resource, ActionImpl.APPROVE_REJECT);
      
      if (LOGGER.isLogging(111))
      {
         LOGGER.exit(111, methodName, "result " + result);
      }

      return result;
   }
   /**
    * Get permission to reject a scorecard execution
    * 
    * @param principal user requesting permission
    * @param resource resource that is the target of the permission check
    * @return true if user has permission to reject an Execution
    */
   public static boolean hasRejectPermission(BPMPrincipal principal, WACResource resource)
   throws WBPMCommandException, com.ibm.lwp.bpm.security.SecurityException 
   {
      // This gives the same result as hasRejectScorecardPermission for the same arguments. Each
      // method with Scorecard in its name matches the same-named method without it.
      String methodName = "hasRejectExecutionPermission";

      if (LOGGER.isLogging(111))
      {
         Object[] traceParams = { principal, resource};
         LOGGER.entry(111, methodName, traceParams);
      }

      boolean result = false;
      
      // principal has permission to reject if act on permission says so

      result = AccessControl.hasPermission(principal, resource, ActionImpl.APPROVE_REJECT);
      
      if (LOGGER.isLogging(111))
      {
         LOGGER.exit(111, methodName, "result " + result);
      }

      return result;
   }

   /**
    * Get permission to approve a scorecard execution
    * 
    * @param principal user requesting permission
    * @param resource resource that is the target of the permission check
    * @return true if user has permission to approve an Execution
    */
   public static boolean hasApprovePermission(BPMPrincipal principal, WACResource resource)
   throws WBPMCommandException, com.ibm.lwp.bpm.security.SecurityException 
   {
      String methodName = "hasApprovePermission";

      if (LOGGER.isLogging(111))
      {
         Object[] traceParams = { principal, resource};
         LOGGER.entry(111, methodName, traceParams);
      }

      boolean result = false;

      // principal has permission to approve if act on permission says so

      result = AccessControl.hasPermission(principal, resource, ActionImpl.APPROVE_REJECT);
      
      if (LOGGER.isLogging(111))
      {
         LOGGER.exit(111, methodName, "result " + result);
      }

      return result;
   }
   
   /**
    * Get permission to submit a scorecard execution
    * 
    * @param principal user requesting permission
    * @param resource resource that is the target of the permission check
    * @return true if user has permission to submit an Execution
    */
   public static boolean hasSubmitPermission(BPMPrincipal principal, WACResource resource)
   throws WBPMCommandException, com.ibm.lwp.bpm.security.SecurityException 
   {
      String methodName = "hasSubmitPermission";

      if (LOGGER.isLogging(111))
      {
         Object[] traceParams = { principal, resource};
         LOGGER.entry(111, methodName, traceParams);
      }

      boolean result = false;

      // principal has permission to submit if act on permission says so

      result = AccessControl.hasPermission(principal, resource, ActionImpl.SUBMIT);
      
      if (LOGGER.isLogging(111))
      {
         LOGGER.exit(111, methodName, "result " + result);
      }

      return result;
   }
   
   /**
    * Get permission to reopen a scorecard execution
    * 
    * @param principal user requesting permission
    * @param resource resource that is the target of the permission check
    * @return true if user has permission to reopen an Execution
    */
   public static boolean hasReopenPermission(BPMPrincipal principal, WACResource resource)
   throws WBPMCommandException, com.ibm.lwp.bpm.security.SecurityException 
   {
      String methodName = "hasReopenPermission";

      if (LOGGER.isLogging(111))
      {
         Object[] traceParams = { principal, resource};
         LOGGER.entry(111, methodName, traceParams);
      }

      boolean result = false;
      
      // principal has permission to reopen if act on approve/reject permission says so

      result = AccessControl.hasPermission(principal, resource, ActionImpl.APPROVE_REJECT);
      
      if (LOGGER.isLogging(111))
      {
         LOGGER.exit(111, methodName, "result " + result);
      }

      return result;
   }
   
   
   /**
    * Get permission to delete a scorecard execution
    * 
    * @param principal user requesting permission
    * @param resource resource that is the target of the permission check
    * @return true if user has permission to delete an Execution
    */
   public static boolean hasDeletePermission(BPMPrincipal principal, WACResource resource)
   throws WBPMCommandException, com.ibm.lwp.bpm.security.SecurityException 
   {
      String methodName = "hasDeletePermission";

      if (LOGGER.isLogging(111))
      {
         Object[] traceParams = { principal, resource};
         LOGGER.entry(111, methodName, traceParams);
      }

      boolean result = false;
      
      // Delete checks its own DELETE action, separate from the approve/reject and submit actions.
      result = AccessControl.hasPermission(principal, resource, ActionImpl.DELETE);
      
      if (LOGGER.isLogging(111))
      {
         LOGGER.exit(111, methodName, "result " + result);
      }

      return result;
   }


   /**
    * determines if an execution can be rejected in the current state
    * of the objective
    */
   public static boolean canRejectExecution(BPMObjective objective)
   {
      String methodName = "canRejectExecution";

      // Unlike the permission methods, this builds the trace array before testing the log level,
      // so the array is made on every call.
      Object[] traceParams = { objective };
      if (LOGGER.isLogging(111))
          LOGGER.entry(111, methodName, traceParams);
      
      // This stays false when the objective is null, so a null objective is never accepted.
      boolean correctState = false;
      
      // The null test comes before getState, so a null objective writes no state trace and raises
      // no NullPointerException.
      if (null != objective && LOGGER.isLogging(111)) {
          LOGGER.text(111, methodName, "reject request, current state is " + 
                  objective.getState());
      }

      // check the state on the object itself: only states 2 and 3 can be rejected
      if (null != objective && 
            (BPMObjective.STATE_SUBMITTED == objective.getState() 
                  || BPMObjective.STATE_APPROVED == objective.getState()))
         correctState = true;

      // Here the result goes into the method-name argument of the exit trace, not into a separate
      // value as in the permission methods.
      if (LOGGER.isLogging(111))
         LOGGER.exit(111, methodName + " correctState:" + correctState);
      return(correctState);
   }         

   /**
    * determines if an execution can be approved in the current state
    */
   public static boolean canApproveExecution(BPMObjective objective)
   {
      // Approve accepts only state 2, one of the two states reject accepts. State 3 can be
      // rejected or reopened but not approved.
      String methodName = "canApproveObjective";

      Object[] traceParams = { objective };
      if (LOGGER.isLogging(111))
          LOGGER.entry(111, methodName, traceParams);
      
    
      boolean correctState = false;
      
      if (null != objective) 
      {
         if (LOGGER.isLogging(111)) {
            LOGGER.text(111, methodName, "approve request, current state is " + 
                  objective.getState());
         }
         if (BPMObjective.STATE_SUBMITTED == objective.getState())
         {
           correctState = true;                  
         }
      }
      
      if (LOGGER.isLogging(111))
         LOGGER.exit(111, methodName + " correctState:" + correctState);
      return(correctState);
   }


   /**
    * determines if an execution can be submitted in the current state
    */
   public static boolean canSubmitExecution(BPMObjective objective)
   {
      // Submit accepts states 1 and 4. Neither is accepted by the approve, reject or reopen
      // checks, so an objective open for submission is never open for those actions at the same
      // time.
      String methodName = "canSubmitExecution";

      Object[] traceParams = { objective };
      if (LOGGER.isLogging(111))
          LOGGER.entry(111, methodName, traceParams);
      
    
      boolean correctState = false;
      
      if (null != objective) 
      {
         if (LOGGER.isLogging(111)) {
            LOGGER.text(111, methodName, "submit request, current state is " + 
                  objective.getState());
         }
         
         // only states 4 and 1 can be submitted
         if (BPMObjective.STATE_REJECTED == objective.getState()
               ||
             BPMObjective.STATE_WORKING == objective.getState())
         {
            correctState = true;                 
         }
      }
      
      if (LOGGER.isLogging(111))
         LOGGER.exit(111, methodName + " correctState:" + correctState);
      return(correctState);
   }


   /**
    * determines if an execution can be reopened in the current state
    */
   public static boolean canReopenExecution(BPMObjective objective)
   {
      // Reopen accepts only state 3, which reject also accepts. State 2 can be approved or
      // rejected but not reopened.
      String methodName = "canReopenExecution";

      Object[] traceParams = { objective };
      if (LOGGER.isLogging(111))
          LOGGER.entry(111, methodName, traceParams);
      
    
      boolean correctState = false;

      if (null != objective) 
      {
         if (LOGGER.isLogging(111)) {
            LOGGER.text(111, methodName, "reopen request, current state is " + 
                  objective.getState());
         }
      
         if (BPMObjective.STATE_APPROVED == objective.getState())
         {
            correctState = true;
         }
      }
      
      if (LOGGER.isLogging(111))
         LOGGER.exit(111, methodName + " correctState:" + correctState);
      return(correctState);
   }

   /**
    * determines if an execution can be completed in the current state
    */
   public static boolean canCompleteExecution(BPMObjective objective)
   {
      // Complete works by exclusion: every state except 5 and 6 passes, including values none of
      // the other checks name, such as 0 or a negative number. A null objective still returns
      // false here, even though the rule itself only refuses two states.
      String methodName = "canCompleteExecution";

      Object[] traceParams = { objective };
      if (LOGGER.isLogging(111))
          LOGGER.entry(111, methodName, traceParams);
      
    
      boolean correctState = false;

      if (null != objective) 
      {
         if (LOGGER.isLogging(111)) {
            LOGGER.text(111, methodName, "complete request, current state is " + 
                  objective.getState());
         }
      
         // determine if in a state that can be completed
         if (objective.getState() != BPMObjective.STATE_COMPLETED &&
             objective.getState() != BPMObjective.STATE_TO_BE_DELETED)
         {
            correctState = true;
         }
      }
      
      if (LOGGER.isLogging(111))
         LOGGER.exit(111, methodName + " correctState:" + correctState);
      return(correctState);
   }


   /**
    * determines if an execution can be deleted in the current state
    */
   public static boolean canDeleteExecution(BPMObjective objective)
   {
      // Delete refuses only state 6. So state 5, which canCompleteExecution refuses, can still be
      // deleted, and so can every state the other checks accept.
      String methodName = "canDeleteExecution";

      Object[] traceParams = { objective };
      if (LOGGER.isLogging(111))
          LOGGER.entry(111, methodName, traceParams);
      
    
      boolean correctState = false;

      if (null != objective) 
      {
         if (LOGGER.isLogging(111)) {
            LOGGER.text(111, methodName, "delete request, current state is " + 
                  objective.getState());
         }
      
         // determine if in a state that can be deleted
         if (objective.getState() != BPMObjective.STATE_TO_BE_DELETED)
         {
            correctState = true;
         }
      }
      
      if (LOGGER.isLogging(111))
         LOGGER.exit(111, methodName + " correctState:" + correctState);
      return(correctState);
   }
}
