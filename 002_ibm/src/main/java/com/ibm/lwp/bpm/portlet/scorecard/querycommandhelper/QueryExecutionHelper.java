package com.ibm.lwp.bpm.portlet.scorecard.querycommandhelper;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.util.BPMDBUtil;
import com.ibm.lwp.bpm.base.util.BPMExecutionCategoryUtil;
import com.ibm.lwp.bpm.base.util.BPMUtils;
import com.ibm.lwp.bpm.base.util.ExecutionUtils;
import com.ibm.lwp.bpm.base.util.WpsIDUtil;
import com.ibm.lwp.bpm.cmd.QueryBPMExecutionCategoryAssociationCommand;
import com.ibm.lwp.bpm.cmd.QueryBPMObjectiveCommand;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.objects.BPMCategory;
import com.ibm.lwp.bpm.objects.BPMExecutionCategoryAssociation;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.lwp.bpm.portlet.scorecard.ScorecardConstants;
import com.ibm.lwp.bpm.portlet.scorecard.StateBean;
import com.ibm.lwp.bpm.portlet.scorecard.utils.ExecutionCategoryUtil;
import com.ibm.portal.puma.User;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * 
 * This class is used as a util class involving BPM execution query commands.
 * 
 */
public class QueryExecutionHelper {

   /**
    * All members are static and keep no state beyond the logger. Every lookup runs as the user
    * taken from the passed request.
    */
   private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, \u00a9 Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
   /**
    * Entry and exit traces use level 111 and are guarded by isLogging, so their message strings
    * are built only when tracing is on. Level 100 is used for commands that are not ready and for
    * caught exceptions.
    */
   private static Logger logger = LogManager.getLogManager().getLogger( QueryExecutionHelper.class );

   /**
    * This method is used to find an execution object based on the specified executionOID
    * 
    * @param wpsRequest
    * @param executionOID
    * @return
    * @throws WBPMCommandException
    */
   public static BPMObjective findExecutionByExecutionOID(PortletRequest wpsRequest,  BPMObjectID executionOID) throws WBPMCommandException {
      if (logger.isLogging(111)) {
         logger.entry( 111, "findExecutionByExecutionOID", executionOID );
      }
      
      // This overload keeps access control (bypass false). The scorecard list lookups without a
      // flag bypass it instead, so check the default before switching overloads.
      BPMObjective anExecution = findExecutionByExecutionOID(wpsRequest, executionOID, false);
      
      if (logger.isLogging(111)) {
         logger.exit( 111, "findExecutionByExecutionOID", anExecution );
      }
      return anExecution;
   }
   /**
    * This method is used to find an execution object based on the specified executionOID
    * 
    * @param wpsRequest
    * @param executionOID
    * @return
    * @throws WBPMCommandException
    */
   public static BPMObjective findExecutionByExecutionOID(PortletRequest wpsRequest,  BPMObjectID executionOID, boolean byPassAccessControl) throws WBPMCommandException {
      if (logger.isLogging(111)) {
         logger.entry( 111, "findExecutionByExecutionOID", executionOID );
      }
      
      BPMObjective anExecution = null;
      //find the execution object based on execution OID
      QueryBPMObjectiveCommand anExecutionCommand = new QueryBPMObjectiveCommand();
      anExecutionCommand.setUser(WpsIDUtil.getUser(wpsRequest));
      anExecutionCommand.setMode( QueryBPMObjectiveCommand.FIND_MODE_OBJECTID );
      anExecutionCommand.setObjectID(executionOID);
      anExecutionCommand.set_Bypass_ACL(byPassAccessControl);
      
       // When the command reports missing or invalid parameters, nothing is queried and null is
       // returned. Errors from execute propagate as WBPMCommandException.
       if( anExecutionCommand.isReadyToCallExecute() ) {
          anExecutionCommand.execute();
          anExecution = anExecutionCommand.getObjective();
       }
       else {
   	        logger.text(100, "findExecutionByExecutionOID", "NOT READY TO EXECUTE");
   	        logger.text(100, "findExecutionByExecutionOID", "Missing Parameters: "+anExecutionCommand.getMissingParameters());
   	        logger.text(100, "findExecutionByExecutionOID", "Invalid Parameters: "+anExecutionCommand.getInvalidParameters());
       }    
      
      if (logger.isLogging(111)) {
         logger.exit( 111, "findExecutionByExecutionOID", anExecution );
      }
      return anExecution;
   }
   
   /**
    * This method is used to find an execution object based on the specified executionOIDString
    * 
    * @param wpsRequest
    * @param executionOIDString
    * @return
 * @throws WBPMCommandException 
    */
   public static BPMObjective findExecutionByExecutionOIDString(String executionOIDString, PortletRequest wpsRequest) throws WBPMCommandException {
      if (logger.isLogging(111)) {
         logger.entry( 111, "findExecutionByExecutionOIDString(objectIDStr, request)", executionOIDString );
      }
      
      BPMObjective anExecution = findExecutionByExecutionOIDString(executionOIDString, wpsRequest, false);
      if( logger.isLogging( 111 ) ) {
          logger.exit( 111, "findExecutionByExecutionOIDString(objectIDStr, request)", anExecution );
       }
      return anExecution;      
   }
   
   /**
    * This method is used to find an execution object based on the specified executionOIDString
    * 
    * @param wpsRequest
    * @param executionOIDString
    * @return
 * @throws WBPMCommandException 
    */
   public static BPMObjective findExecutionByExecutionOIDString(String executionOIDString, PortletRequest wpsRequest, boolean byPassAccessControl) throws WBPMCommandException {
      if (logger.isLogging(111)) {
         logger.entry( 111, "findExecutionByExecutionOIDString(objectIDStr, request, byPassAccessControl)", "objectIDStr = "+executionOIDString+", byPassAccessControl = "+byPassAccessControl );
      }
      
        BPMObjective anExecution = null;
        if( executionOIDString != null ){
            BPMObjectID anExecutionOID = BPMDBUtil.getObjectIDFromString(executionOIDString);
            if( anExecutionOID != null ){
                // A null string, or one that getObjectIDFromString turns into null, yields null
                // without running a query.
                anExecution = findExecutionByExecutionOID(wpsRequest, anExecutionOID, byPassAccessControl);
            }
        }
      if( logger.isLogging( 111 ) ) {
          logger.exit( 111, "findExecutionByExecutionOIDString(objectIDStr, request, byPassAccessControl)", anExecution );
       }  
      return anExecution;
   }
   
   /**
    * This method is used to find an execution's name based on the specified executionOID
    * 
    * @param wpsRequest
    * @param executionOID
    * @return
    * @throws WBPMCommandException
    */
   public static String findExecutionNameByExecutionOID(PortletRequest wpsRequest,  BPMObjectID executionOID, boolean byPassAccessControl) throws WBPMCommandException {
   
      if (logger.isLogging(111)) {
         logger.entry( 111, "findExecutionNameByObjectiveOID(request, id, byPassAccessControl)", executionOID );
      }
   
      // Stays null when no execution is found or the command was not ready.
      String exeName = null;
   
      //find the execution object based on execution OID
      BPMObjective anExecution = findExecutionByExecutionOID(wpsRequest, executionOID, byPassAccessControl);
      if (anExecution != null) exeName = anExecution.getName(); 
   
      if (logger.isLogging(111)) {
         logger.exit( 111, "findExecutionNameByObjectiveOID(request, id, byPassAccessControl)", exeName );
      }
        
      return exeName;
        
   }
   /**
    * This method is used to find an execution's name based on the specified executionOID
    * 
    * @param wpsRequest
    * @param executionOID
    * @return
    * @throws WBPMCommandException
    */
   public static String findExecutionNameByExecutionOID(PortletRequest wpsRequest,  BPMObjectID executionOID) throws WBPMCommandException {
   
      if (logger.isLogging(111)) {
         logger.entry( 111, "findExecutionNameByObjectiveOID", executionOID );
      }
   
      String exeName = null;
   
      //find the execution object based on execution OID
      BPMObjective anExecution = findExecutionByExecutionOID(wpsRequest, executionOID, false);
      if (anExecution != null) exeName = anExecution.getName(); 
   
      if (logger.isLogging(111)) {
         logger.exit( 111, "findExecutionNameByObjectiveOID", exeName );
      }
        
      return exeName;
        
   }
   
   /**
    * This method is used to find an execution's name object based on the specified executionOIDString
    * 
    * @param wpsRequest
    * @param executionOIDString
    * @return
 * @throws WBPMCommandException 
    */
   public static String findExecutionNameByExecutionOIDString(String executionOIDString, PortletRequest wpsRequest) throws WBPMCommandException {
      if (logger.isLogging(111)) {
         logger.entry( 111, "findExecutionNameByExecutionOIDString(objectIDStr, request)", executionOIDString );
      }
      
      // Returns an empty string when no execution is found, unlike
      // findExecutionNameByExecutionOID, which returns null.
      String exeName = "";
   
      //find the execution object based on execution OID
      BPMObjective anExecution = findExecutionByExecutionOIDString(executionOIDString, wpsRequest);
      if (anExecution != null) exeName = anExecution.getName(); 
           
      if (logger.isLogging(111)) {
         logger.exit( 111, "findExecutionNameByExecutionOIDString(objectIDStr, request)", exeName );
      }
      
      return exeName;
   }
   
   /**
    * This method is used to find an execution's name object based on the specified executionOIDString
    * 
    * @param wpsRequest
    * @param executionOIDString
    * @return
 * @throws WBPMCommandException 
    */
   public static String findExecutionNameByExecutionOIDString(String executionOIDString, PortletRequest wpsRequest, boolean byPassAccessControl) throws WBPMCommandException {
      if (logger.isLogging(111)) {
         logger.entry( 111, "findExecutionNameByExecutionOIDString(objectIDStr, request, byPassAccessControl)", executionOIDString );
      }
      
      // Also returns an empty string, not null, when nothing is found.
      String exeName = "";
   
        //find the execution object based on execution OID
        BPMObjective anExecution = findExecutionByExecutionOIDString(executionOIDString, wpsRequest, byPassAccessControl);
        if (anExecution != null){
            exeName = anExecution.getName();
        }
        
      if (logger.isLogging(111)) {
         logger.exit( 111, "findExecutionNameByExecutionOIDString(objectIDStr, request, byPassAccessControl)", exeName );
      }
        
      return exeName;
   }
    
   /**
    * This method is used to find the executions within the scorecard based on the executionType.
    * 
    * @param objectiveType
    * @param scorecardOID
    * @param wpsRequest
    * @return
    * @throws WBPMCommandException
    */
    public static List findExecutionsByScorecardOIDAndType(int objectiveType, BPMObjectID scorecardOID, PortletRequest wpsRequest) throws WBPMCommandException {
        if (logger.isLogging(111)) {
            logger.entry( 111, "findExecutionsByScorecardOIDAndType", scorecardOID );
  	 }
       
        // Unlike the single-execution lookups, this default bypasses access control (true). The
        // owner flag is read from the request's StateBean.
        List executions = findExecutionsByScorecardOIDAndType(objectiveType, scorecardOID, wpsRequest, true);
       
        if (logger.isLogging(111)) {
            logger.exit( 111, "findExecutionsByScorecardOIDAndType", executions );
        }
       
        return executions;
    }
   
   /**
    * This method is used to find the executions within the scorecard based on the executionType.
    * 
    * @param objectiveType
    * @param scorecardOID
    * @param wpsRequest
    * @return
    * @throws WBPMCommandException
    */
    public static List findExecutionsByScorecardOIDAndType(int objectiveType, BPMObjectID scorecardOID, PortletRequest wpsRequest, boolean byPassAccessControl) throws WBPMCommandException {
        if (logger.isLogging(111)) {
           logger.entry( 111, "findExecutionsByScorecardOIDAndType", scorecardOID );
        }
       
        List executions = ExecutionUtils.findByScorecardOIDAndType( WpsIDUtil.getUser(wpsRequest), scorecardOID, byPassAccessControl , objectiveType , StateBean.getState(wpsRequest).isScorecardOwner());

        if (logger.isLogging(111)) {
            logger.exit( 111, "findExecutionsByScorecardOIDAndType", executions );
        }
       
        return executions;
    }
    
   public static List findExecutionsByScorecardOIDAndActiveTime(int executionType, BPMObjectID scorecardOID, PortletRequest wpsRequest, long activeTime) throws WBPMCommandException {
       
           if ( logger.isLogging(111)){
               logger.entry(111, "findExecutionsByScorecardOIDAndActiveTime", scorecardOID);
           }
           // Passing activeTime as both start and completion time asks for executions active at
           // that instant. For example, activeTime 1000 gives the window 1000 to 1000. Access
           // control is bypassed through the six-argument overload.
           List executions = findExecutionsByScorecardOIDAndStartTimeAndCompletionTime(executionType, scorecardOID, wpsRequest, activeTime, activeTime);
           if (logger.isLogging( 111 )) {
               logger.exit( 111, "findExecutionsByScorecardOIDAndActiveTime", executions);
           }
           return executions;
   }

   public static List findExecutionsByScorecardOIDAndStartTimeAndCompletionTime(int executionType, BPMObjectID scorecardOID, PortletRequest wpsRequest, long startTime, long completionTime) throws WBPMCommandException {
       
           if ( logger.isLogging(111)){
               logger.entry(111, "findExecutionsByScorecardOIDAndStartTimeAndCompletionTime", scorecardOID);
           }
           // This default bypasses access control (true).
           List executions = findExecutionsByScorecardOIDAndStartTimeAndCompletionTime(executionType, scorecardOID, wpsRequest, startTime, completionTime, true);
           if (logger.isLogging( 111 )) {
               logger.exit( 111, "findExecutionsByScorecardOIDAndStartTimeAndCompletionTime", executions);
           }
           return executions;
   }

   public static List findExecutionsByScorecardOIDAndStartTimeAndCompletionTime(int executionType, BPMObjectID scorecardOID, PortletRequest wpsRequest, long startTime, long completionTime, boolean byPassAccessControl) throws WBPMCommandException {
        if ( logger.isLogging(111)){
            logger.entry(111, "findExecutionsByScorecardOIDAndStartTimeAndCompletionTime", scorecardOID);
        }
        List executions = ExecutionUtils.findByScorecardOIDAndStartTimeAndCompletionTimeAndType(WpsIDUtil.getUser(wpsRequest), scorecardOID, startTime, completionTime, executionType, byPassAccessControl);
        if (logger.isLogging( 111 )) {
            logger.exit( 111, "findExecutionsByScorecardOIDAndStartTimeAndCompletionTime", executions);
        }
        return executions;
   }

   /**
    * This method is used to return the execution's value type
    * 
    * @param wpsRequest
    * @param executionOID
    * @return
    * @throws WBPMCommandException
    */
   public static String findValueTypeByExecutionOID(PortletRequest wpsRequest,  BPMObjectID executionOID) throws WBPMCommandException {
   
      if (logger.isLogging(111)) {
         logger.entry( 111, "findValueTypeByExecutionOID", executionOID );
      }
   
      // "1" is returned when the execution is not found or not visible under access control.
      // Otherwise the result is the execution's value type converted to a string.
      String exeValueType = "1";
   
      //find the execution object based on execution OID
      BPMObjective anExecution = findExecutionByExecutionOID(wpsRequest, executionOID);
      if (anExecution != null) exeValueType = String.valueOf(anExecution.getValue_Type()); 
   
      if (logger.isLogging(111)) {
         logger.exit( 111, "findValueTypeByExecutionOID", exeValueType );
      }
        
      return exeValueType;
        
   }

   /**
    * This method is used to return the execution's oid that has a like name with the
    * given objectiveName string within the given scorecard
    * 
    * @param wpsRequest
    * @param scorecardOID
    * @param objectiveName
    * @return BPMObjectID
    */
    public static BPMObjectID findExecutionByScorecardOIDAndLikeExecutionName(
                                                     PortletRequest wpsRequest,  
                                                     BPMObjectID scorecardOID, 
                                                     String objectiveName) {
   
        if (logger.isLogging(111)) {
            logger.entry( 111, "findExecutionByScorecardOIDAndExecutionName", 
                "scorecardOid: " + scorecardOID +  " objectiveName: " + objectiveName);
        }
        // The true passed here is isLikeName, not an access-control flag, so this overload always
        // does a like-name search.
        BPMObjectID retOID = findExecutionByScorecardOIDAndLikeExecutionName(wpsRequest, scorecardOID, objectiveName, true );
        if (logger.isLogging(111)) {
            logger.exit( 111, "findExecutionByScorecardOIDAndExecutionName", "oid: " + retOID );
        }
        
        return retOID;
    }
   
    /**
     * This method is used to return the execution's oid that has a name with the
     * given objectiveName string within the given scorecard.
     * 
     * 
     * @param request
     * @param scorecardOID
     * @param objectiveName
     * @param isLikeName - if true then find by like name, otherwise find exact name
     * @return
     */
    public static BPMObjectID findExecutionByScorecardOIDAndLikeExecutionName(PortletRequest wpsRequest , BPMObjectID scorecardOID, String objectiveName, boolean isLikeName ){
        if ( logger.isLogging(111) ) {
            logger.entry( 111, "findExecutionByScorecardOIDAndExecutionName","scorecardOid: " + scorecardOID +  " objectiveName: " + objectiveName);
        }
        
        BPMObjectID retOID = null;
        List executions;
        try {
            // Only the first match is returned when several executions match. A
            // WBPMCommandException is logged and swallowed, so null means either no match or a
            // failed query.
            executions = ExecutionUtils.findByScorecardOIDAndLikeName( WpsIDUtil.getUser(wpsRequest), scorecardOID , objectiveName, isLikeName , StateBean.getState(wpsRequest).isScorecardOwner());
            if (executions != null && executions.size() > 0){
                BPMObjective anExecution = (BPMObjective)executions.get(0);    
                if (anExecution != null){   
                    retOID = anExecution.getObjectID();
                }
            }
            
        } catch (WBPMCommandException e) {
            logger.text(100,  "findExecutionByScorecardOIDAndExecutionName", "WBPMCommandException", e );
        }
        
        if (logger.isLogging(111)) {
           logger.exit( 111, "findExecutionByScorecardOIDAndExecutionName", "oid: " + retOID );
        }
                
        return retOID;
        
    } 

   /**
    * This method is used to find an execution object based on the specified executionOID
    * 
    * @param wpsRequest
    * @param executionOID
    * @return
    * @throws WBPMCommandException
    */
   public static BPMObjective findExecutionByExecutionOIDAndReportTypeAndQueryTime(PortletRequest wpsRequest, 
            BPMObjectID executionOID, int reportType, long queryTime) throws WBPMCommandException {
       if (logger.isLogging(111)) {
           logger.entry( 111, "findExecutionByExecutionOIDAndReportTypeAndQueryTime", executionOID );
        }
        
        // This default keeps access control (bypass false).
        BPMObjective anExecution = findExecutionByExecutionOIDAndReportTypeAndQueryTime(wpsRequest, executionOID, reportType, queryTime, false);
        
        if (logger.isLogging(111)) {
           logger.exit( 111, "findExecutionByExecutionOIDAndReportTypeAndQueryTime", anExecution );
        }
        return anExecution;
   }
 
   /**
    * This method is used to find an execution object based on the specified executionOID
    * 
    * @param wpsRequest
    * @param executionOID
    * @return
    * @throws WBPMCommandException
    */
   public static BPMObjective findExecutionByExecutionOIDAndReportTypeAndQueryTime(PortletRequest wpsRequest, 
            BPMObjectID executionOID, int reportType, long queryTime, boolean byPassAccessControl) throws WBPMCommandException {
       if (logger.isLogging(111)) {
           logger.entry( 111, "findExecutionByExecutionOIDAndReportTypeAndQueryTime", executionOID );
        }
        
        BPMObjective anExecution = null;
      //find the execution object based on execution OID
      QueryBPMObjectiveCommand anExecutionCommand = new QueryBPMObjectiveCommand();
      anExecutionCommand.setUser(WpsIDUtil.getUser(wpsRequest));
      anExecutionCommand.setMode( QueryBPMObjectiveCommand.FIND_MODE_OBJECTID );
      anExecutionCommand.setObjectID(executionOID);
      
      anExecutionCommand.setReportType(reportType);
      anExecutionCommand.setQuery_Time(queryTime);
      anExecutionCommand.set_Bypass_ACL(byPassAccessControl);
      
       // Report type and query time are passed through to the command unchanged. Null is returned
       // when the command is not ready.
       if( anExecutionCommand.isReadyToCallExecute() ) {
          anExecutionCommand.execute();
          anExecution = anExecutionCommand.getObjective();
       }
       else {
   	        logger.text(100, "findExecutionByExecutionOIDAndReportTypeAndQueryTime", "NOT READY TO EXECUTE");
   	        logger.text(100, "findExecutionByExecutionOIDAndReportTypeAndQueryTime", "Missing Parameters: "+anExecutionCommand.getMissingParameters());
   	        logger.text(100, "findExecutionByExecutionOIDAndReportTypeAndQueryTime", "Invalid Parameters: "+anExecutionCommand.getInvalidParameters());
       }    
      
      if (logger.isLogging(111)) {
         logger.exit( 111, "findExecutionByExecutionOIDAndReportTypeAndQueryTime", anExecution );
      }
      return anExecution;
   }
   
   /**
    * This method is used to find the list of execution objects based on the 
    * specified list of executionOIDs
    * 
    * @param wpsRequest
    * @param executionOIDs
    * @return
    * @throws WBPMCommandException
    */
   public static List findExecutionsByExecutionOIDsAndReportTypeAndQueryTime(PortletRequest wpsRequest, 
            List executionOIDs, int reportType, long queryTime) throws WBPMCommandException {
       if (logger.isLogging(111)) {
           logger.entry( 111, "findExecutionsByExecutionOIDsAndReportTypeAndQueryTime" );
        }
        
        // This default keeps access control (bypass false). The result may be null.
        List executions = findExecutionsByExecutionOIDsAndReportTypeAndQueryTime(wpsRequest, executionOIDs, reportType, queryTime, false);
        
        if (logger.isLogging(111)) {
           logger.exit( 111, "findExecutionsByExecutionOIDsAndReportTypeAndQueryTime" );
        }
        return executions;
   }
 
   /**
    * This method is used to find the list of execution objects based on the 
    * specified list of executionOIDs
    * 
    * @param wpsRequest
    * @param executionOIDs
    * @return
    * @throws WBPMCommandException
    */
   public static List findExecutionsByExecutionOIDsAndReportTypeAndQueryTime(PortletRequest wpsRequest, 
            List executionOIDs, int reportType, long queryTime, boolean byPassAccessControl) throws WBPMCommandException {
       if (logger.isLogging(111)) {
           logger.entry( 111, "findExecutionsByExecutionOIDsAndReportTypeAndQueryTime" );
        }
        
        // Stays null when the command is not ready, so callers must handle null as well as an
        // empty list.
        List executions = null;
        
       //find executions based on the list of execution OIDs
      QueryBPMObjectiveCommand anExecutionCommand = new QueryBPMObjectiveCommand();
      anExecutionCommand.setUser(WpsIDUtil.getUser(wpsRequest));
      anExecutionCommand.setMode( QueryBPMObjectiveCommand.FIND_MODE_COLLECTION );
      anExecutionCommand.setCollection(executionOIDs);
      
      anExecutionCommand.setReportType(reportType);
      anExecutionCommand.setQuery_Time(queryTime);
      anExecutionCommand.set_Bypass_ACL(byPassAccessControl);
      
       if( anExecutionCommand.isReadyToCallExecute() ) {
          anExecutionCommand.execute();
          executions = anExecutionCommand.getObjectives();
       }
       else {
   	        logger.text(100, "findExecutionsByExecutionOIDsAndReportTypeAndQueryTime", "NOT READY TO EXECUTE");
   	        logger.text(100, "findExecutionsByExecutionOIDsAndReportTypeAndQueryTime", "Missing Parameters: "+anExecutionCommand.getMissingParameters());
   	        logger.text(100, "findExecutionsByExecutionOIDsAndReportTypeAndQueryTime", "Invalid Parameters: "+anExecutionCommand.getInvalidParameters());
       }    
      
      if (logger.isLogging(111)) {
         logger.exit( 111, "findExecutionsByExecutionOIDsAndReportTypeAndQueryTime" );
      }
      return executions;
   }

   /**
    * This method is used to determine whether the objective with the specified 
    * OID has a target
    * 
    * @param request
    * @param theObjectiveOID
    * @return
    * @throws WBPMCommandException
    */
   public static boolean trackTargets(
                            PortletRequest   request,
                            BPMObjectID      theObjectiveOID
    ) throws WBPMCommandException
   {
      if( logger.isLogging( 111) )
      {
         logger.entry( 111, "trackTargets", theObjectiveOID );
      }
      
      boolean trackTargets  = false;
      
      BPMObjective anObjective = findExecutionByExecutionOID(request, theObjectiveOID);
      if( logger.isLogging( 111) )
      {
         logger.text( 111, 
                      "trackTargets",
                      "anObjective: "+anObjective
                    );
      }
      
      if( anObjective != null )
      {
         // Only a Has_Target value of exactly 1 counts as tracking targets. Any other value, or an
         // objective not found under access control, gives false.
         trackTargets = (anObjective.getHas_Target() == BPMObjective.HAS_TARGETS_YES);
      }       
      
      if( logger.isLogging( 111) )
      {
         logger.text( 111, 
                      "trackTargets",
                      "trackTargets: "+trackTargets
                    );
      }   
       
      if( logger.isLogging( 111) )
      {
         logger.exit( 111, "trackTargets", Boolean.valueOf(trackTargets) );
      }
      return trackTargets;
   }

   public static List findExecutionsByScorecardOIDAndExecutionTypeAndReportTypeAndQueryTimeAndActiveTime(BPMObjectID scorecardOID, int executionType, int reportType, long queryTime, long activeTime, PortletRequest wpsRequest) throws WBPMCommandException {
        if ( logger.isLogging(111)){
            logger.entry(111, "findExecutionsByScorecardOIDAndExecutionTypeAndReportTypeAndQueryTimeAndActiveTime");
        }
        // Access control is always bypassed here, and the owner flag is read from the request's
        // StateBean.
        List executions = ExecutionUtils.findByScorecardOIDAndActiveTimeAndReportTypeAndQueryTimeAndType( WpsIDUtil.getUser(wpsRequest), scorecardOID, activeTime, reportType, queryTime, executionType, true, StateBean.getState(wpsRequest).isScorecardOwner());
        if (logger.isLogging( 111 )) {
            logger.exit( 111, "findExecutionsByScorecardOIDAndExecutionTypeAndReportTypeAndQueryTimeAndActiveTime", executions);
        }
        return executions;
   }
  
   public static List findExecutionsByScorecardOIDAndPerspectiveOIDAndExecutionTypeAndReportTypeAndQueryTimeAndActiveTime(BPMObjectID scorecardOID, BPMObjectID perspectiveOID, int executionType, int reportType, long queryTime, long activeTime, PortletRequest wpsRequest) throws WBPMCommandException {
        if ( logger.isLogging(111)){
            logger.entry(111, "findExecutionsByScorecardOIDAndPerspectiveOIDAndExecutionTypeAndReportTypeAndQueryTimeAndActiveTime");
        }
        // Access control is always bypassed here as well, with the owner flag taken from the
        // request's StateBean.
        List executions = ExecutionUtils.findByScorecardOIDAndPerspectiveOIDAndActiveTimeAndReportTypeAndQueryTimeAndType( WpsIDUtil.getUser(wpsRequest), scorecardOID, perspectiveOID, activeTime, reportType, queryTime, executionType, true, StateBean.getState(wpsRequest).isScorecardOwner() );
        if (logger.isLogging( 111 )) {
            logger.exit( 111, "findExecutionsByScorecardOIDAndPerspectiveOIDAndExecutionTypeAndReportTypeAndQueryTimeAndActiveTime", executions);
        }
        return executions;
   }         


   /**
    * Executions are fetched with access control bypassed, then narrowed by filterByCategory with
    * SHARED. The owners used for the category match come from the session's current scorecard, not
    * from scorecardOID.
    */
   public static List findExecutionsByScorecardOIDAndPerspectiveOIDAndCategoryOIDAAndExecutionTypeAndReportTypeAndQueryTimeAndActiveTime(BPMObjectID scorecardOID, BPMObjectID perspectiveOID, BPMObjectID categoryOID, int executionType, int reportType, long queryTime, long activeTime, PortletRequest wpsRequest) throws WBPMCommandException {
		
		if ( logger.isLogging(111)){
			logger.entry(111, "findExecutionsByScorecardOIDAndPerspectiveOIDAndCategoryOIDAAndExecutionTypeAndReportTypeAndQueryTimeAndActiveTime");
		}
		//get all the executions with the given scorecardOID, perspectiveOID and executionType.
		List executions = ExecutionUtils.findByScorecardOIDAndPerspectiveOIDAndActiveTimeAndReportTypeAndQueryTimeAndType( WpsIDUtil.getUser(wpsRequest), scorecardOID, perspectiveOID, activeTime, reportType, queryTime, executionType, true, StateBean.getState(wpsRequest).isScorecardOwner());
		//get the filtered list with the categoryOID specified
		List filteredExecutions = filterByCategory(executions, categoryOID, ScorecardConstants.SHARED, wpsRequest);
		if (logger.isLogging(111)) {
			logger.exit( 111, "findExecutionsByScorecardOIDAndPerspectiveOIDAndCategoryOIDAAndExecutionTypeAndReportTypeAndQueryTimeAndActiveTime", filteredExecutions);
		}
		return filteredExecutions;
   }

   /**
    * Same as the perspective variant but without the perspective restriction. The category owners
    * likewise come from the session's current scorecard, not from scorecardOID.
    */
   public static List findExecutionsByScorecardOIDAndCategoryOIDAAndExecutionTypeAndReportTypeAndQueryTimeAndActiveTime(BPMObjectID scorecardOID, BPMObjectID categoryOID, int executionType, int reportType, long queryTime, long activeTime, PortletRequest wpsRequest) throws WBPMCommandException {
		
		if ( logger.isLogging(111)){
			logger.entry(111, "findExecutionsByScorecardOIDAndCategoryOIDAAndExecutionTypeAndReportTypeAndQueryTimeAndActiveTime");
		}
		//get all the executions with the given scorecardOID and executionType.
		List executions = ExecutionUtils.findByScorecardOIDAndActiveTimeAndReportTypeAndQueryTimeAndType( WpsIDUtil.getUser(wpsRequest), scorecardOID, activeTime, reportType, queryTime, executionType, true, StateBean.getState(wpsRequest).isScorecardOwner());
		//get the filtered list with the categoryOID specified
		List filteredExecutions = filterByCategory(executions, categoryOID, ScorecardConstants.SHARED, wpsRequest);
		if (logger.isLogging(111)) {
			logger.exit( 111, "findExecutionsByScorecardOIDAndCategoryOIDAAndExecutionTypeAndReportTypeAndQueryTimeAndActiveTime", filteredExecutions);
		}
		return filteredExecutions;
   }

   
   
   /**
	* filter the given list of executions with a given categoryOID and return the executions that is associated
	* with the given category or its sub categories
	* @param List
	* @param BPMObjectID
	* @param String
	* @param PortletRequest
	* @return List
	*/
	public static List filterByCategory(List listToFilter, BPMObjectID categoryFilterOid, 
			String typeOfList, PortletRequest wpsRequest ) throws WBPMCommandException
	{
		if( logger.isLogging( 111) )
		{
			logger.entry( 111, "filterByCategory", 
					"listToFilter: "+listToFilter+", categoryFilterOid: "+categoryFilterOid+", typeOfList: " + typeOfList);
		}
		
   		List ownerOids= new ArrayList();
   		List tmpList = null;
   		List categoryOids = new ArrayList();
   		List subCategoryOids = new ArrayList();
   		int size = 0;
   		String categoryName = null;
   		// The returned list is the same object as listToFilter, so executions that do not match
   		// are removed from the caller's list in place. Pass a copy if the original list must stay
   		// intact.
   		List retList = listToFilter;
   		User user = WpsIDUtil.getUser(wpsRequest);
   		StateBean sb= StateBean.getState(wpsRequest.getPortletSession());
   		try {
			// The filter category is turned into its chain string. An owner's category is matched
			// when its display name, joined with ":", equals that string. Matching is by name
			// path, not by OID, so same-named categories of every owner all qualify.
			categoryName = ExecutionCategoryUtil.getCategoryChainString(ExecutionCategoryUtil.getCategoryChain(user, BPMExecutionCategoryUtil.findCategoryByCategoryOID(user, categoryFilterOid)));
			List tmpOids= new ArrayList();
			//For a SHARED list the owners come from the scorecard's shared executions, otherwise from the list itself
			if(typeOfList.equals(ScorecardConstants.SHARED)){
			    ownerOids= ExecutionCategoryUtil.getOwnersList(user, ExecutionUtils.findSharedExecutionsByScorecardOID( user, (sb.getCurrentScorecard().getScorecardID()), StateBean.getState(wpsRequest).isScorecardOwner() ),wpsRequest );
			}
			else{
			ownerOids= ExecutionCategoryUtil.getOwnersList(user, listToFilter, wpsRequest);
			}
			for(int i=0; i < ownerOids.size(); i++){
				tmpList = BPMUtils
						.sortBPMExecutionCategoryByName(ExecutionCategoryUtil
								.getCategoriesForOwner(user,
										(BPMObjectID) ownerOids.get(i),wpsRequest));
				for(int j=0; j<tmpList.size(); j++){
					String pName = BPMExecutionCategoryUtil.getDisplayName(user,(BPMCategory) tmpList.get(j),":");
					if(pName.equals(categoryName)){
						categoryOids.add(((BPMCategory)tmpList.get(j)).getObjectID()); 
					}	
				}
			
			}
			// The membership sets below are built only from subCategoryOids. categoryOids is not
			// used after this loop.
			for(int k=0; k<categoryOids.size(); k++){
				subCategoryOids.addAll(ExecutionCategoryUtil.getSubCategories((BPMObjectID)categoryOids.get(k)   , wpsRequest));
			
			}
			
			categoryOids=null;
			 
	        // A null or empty list is returned unchanged, without running the per-category
	        // queries.
	        if(retList != null && retList.size() > 0){
	        	BPMObjective anObj;
	        	List categoryContentOids = new ArrayList();
	        	// One OID set is built per sub category. If no sub categories were found, this
	        	// list stays empty and every execution in a non-empty retList is removed.
	        	for(int i=0; i< subCategoryOids.size() ; i++){
	        		categoryContentOids.add(findExecutionOIDsByCategoryOID(((BPMCategory)subCategoryOids.get(i)).getObjectID(), wpsRequest)); 
	        	}
	        	
	    		for(Iterator it = retList.iterator(); it.hasNext(); ){
	    			anObj = (BPMObjective)it.next();
					size = categoryContentOids.size();
					boolean found = false;
					for(int i=0; i< size ; i++){
						// Membership is tested on the string form from BPMDBUtil.getStringObjectID
						// of getObjectiveID. That string must match the strings stored by
						// findExecutionOIDsByCategoryOID. An execution is kept as soon as one set
						// contains it.
						if(((HashSet)categoryContentOids.get(i)).contains(BPMDBUtil.getStringObjectID((anObj.getObjectiveID()))))
						{
							found = true;
							break;
						}
					}
					if(!found)
					{
						// Removal goes through the iterator so the walk over the same list can
						// continue. Removing through the list itself would break the iteration for
						// the java.util collections.
						it.remove();
						continue;
					}
					


	    		}
	        }
		} catch (DataBackendException e) {
			// On DataBackendException an empty list is returned, since the category match could
			// not be completed. A WBPMCommandException is not caught here and propagates to the
			// caller.
			logger.text(100,  "filterByCategory", " has DataBackendException" );
			e.printStackTrace();
			retList = new ArrayList();
		}
	    if(logger.isLogging( 111))
	    {
	    	logger.exit(111, "filterByCategory", retList);
	    }
		return retList;
	}   



    /**
     * This method is used to retrieve a set of executionOIDs from a given
     * mapping table by query with the given categoryOID
     * 
     * @param categoryOID
     * @param request
     * @return HashSet - of executionOIDs associated with categoryOID in mapping table
     * @throws WBPMCommandException
     */
     public static HashSet findExecutionOIDsByCategoryOID(BPMObjectID categoryOID, PortletRequest request) throws WBPMCommandException {
         
         if (logger.isLogging(111)) {
             logger.entry( 111, "findExecutionOIDsByCategoryOID" );
         }
         
         List executionCategoryAssociations = null;
         // The result is always a set, never null. It stays empty when the command is not ready,
         // when the execute status is not 1, or when no associations exist.
         HashSet executionOIDs = new HashSet();
     
         //find the category association objects based on the categoryOID
         QueryBPMExecutionCategoryAssociationCommand aCategoryAssociationCommand = new QueryBPMExecutionCategoryAssociationCommand();
         aCategoryAssociationCommand.setUser(WpsIDUtil.getUser(request));
         aCategoryAssociationCommand.setMode( QueryBPMExecutionCategoryAssociationCommand.FIND_MODE_CATEGORY_OID );
         aCategoryAssociationCommand.setCategory_OID(categoryOID);
         
          if( aCategoryAssociationCommand.isReadyToCallExecute() ) {
              aCategoryAssociationCommand.execute();
              if (aCategoryAssociationCommand.getExecuteStatus() == 1){
                  executionCategoryAssociations = aCategoryAssociationCommand.getExecutionCategoryAssociations();
                  if (executionCategoryAssociations != null && executionCategoryAssociations.size() > 0){
                      //Get the executionOIDs from the list of category association objects
                	  int size = executionCategoryAssociations.size(); 
                      for (int i = 0; i < size; i++){
                          // OIDs are stored as strings, so lookups against this set must also use
                          // BPMDBUtil.getStringObjectID. Duplicate associations collapse to one
                          // entry.
                          executionOIDs.add(BPMDBUtil.getStringObjectID(((BPMExecutionCategoryAssociation) executionCategoryAssociations.get(i)).getExecution_OID()));
                      }
                  }
              }
          }
          else {
                logger.text(100, "findExecutionOIDsByCategoryOID", "NOT READY TO EXECUTE");
                logger.text(100, "findExecutionOIDsByCategoryOID", "Missing Parameters: "+aCategoryAssociationCommand.getMissingParameters());
                logger.text(100, "findExecutionOIDsByCategoryOID", "Invalid Parameters: "+aCategoryAssociationCommand.getInvalidParameters());
          }    
         
         if (logger.isLogging(111)) {
             logger.exit( 111, "findExecutionOIDsByCategoryOID", executionOIDs );
         }
           
         return executionOIDs;
           
     }

}
