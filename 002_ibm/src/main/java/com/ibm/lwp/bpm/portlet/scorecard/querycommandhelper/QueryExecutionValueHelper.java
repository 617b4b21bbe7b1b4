package com.ibm.lwp.bpm.portlet.scorecard.querycommandhelper;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.util.WpsIDUtil;
import com.ibm.lwp.bpm.cmd.QueryBPMObjectiveValueCommand;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.objects.BPMObjectiveValue;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.List;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * Static lookups of objective values through QueryBPMObjectiveValueCommand. Each call builds its
 * own command, so no query state is shared between calls or threads.
 */
public class QueryExecutionValueHelper {

  private final static String COPYRIGHT=
    "Licensed Materials - Property of Example Corp, 5724-S28, \u00A9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  /**
   *  the current logger
   */ 
  private static Logger logger = LogManager.getLogManager().getLogger(QueryExecutionValueHelper.class);

  /**
   * This method is used to find out the
   * BPMobjectiveValue information that match the objectiveValue_OID
   * 
   * @param req The current PortletRequest
   * @param objectiveValue_OID The objectiveValue object id
   * @return BPMobjectiveValue The objectiveValue result or null
   * @exception WBPMCommandException 
   */
  public static BPMObjectiveValue findExecutionValueByExecutionValueOID(
    
      PortletRequest req,
    BPMObjectID objectiveValue_OID)
    throws WBPMCommandException {

    final String localMethodName = "findExecutionValueByExecutionValueOID";

    BPMObjectiveValue objectiveValue = null;
    QueryBPMObjectiveValueCommand queryObjectValueCmd = null;

    // Entry and exit tracing is guarded by isLogging, so nothing is traced unless level 111 is
    // enabled.
    if (logger.isLogging(111))
      logger.entry(
        111,
        localMethodName,
        objectiveValue_OID);
    
    //create a QueryObjectiveValueCommand, pass the object id in
    //and get the object back
    queryObjectValueCmd = new QueryBPMObjectiveValueCommand();
    
    queryObjectValueCmd.setMode(QueryBPMObjectiveValueCommand.FIND_MODE_OBJECTID);
    queryObjectValueCmd.setObjectID(objectiveValue_OID);
    // The command is given the user taken from the portlet request. The request is used for
    // nothing else here.
    queryObjectValueCmd.setUser(WpsIDUtil.getUser(req));
    
    // If the command reports it is not ready, execute is never called. The method logs the missing
    // and invalid parameters at level 100 and returns null instead of throwing. Only a
    // WBPMCommandException from execute reaches the caller.
    if (queryObjectValueCmd.isReadyToCallExecute()) {
      queryObjectValueCmd.execute();

      // if the object value exist in database
      if (queryObjectValueCmd.resultExist()) {
        // return queried BPMobjectiveValue
        objectiveValue = queryObjectValueCmd.getObjectiveValue();
      } 

    } else {
      logger.text(
        100,
        localMethodName,
        "NOT READY TO EXECUTE");
      logger.text(
        100,
        localMethodName,
        "Missing Parameters: "
          + queryObjectValueCmd.getMissingParameters());
      logger.text(
        100,
        localMethodName,
        "Invalid Parameters: "
          + queryObjectValueCmd.getInvalidParameters());
    }

    if (logger.isLogging(111))
      logger.exit(111, localMethodName);

    return objectiveValue;
  }

  /**
   * This method is used to find out all the
   * BPMobjectiveValue information that associated with the 
   * execution_OID.
   * 
   * @param req The current PortletRequest
   * @param execution_OID The object id
   * @return List The result List contain all
   *          objects or null
   * @exception WBPMCommandException 
   */
  public static List findExecutionValuesByExecutionOID(
      
      PortletRequest req,
    BPMObjectID execution_OID)
    throws WBPMCommandException {

    final String localMethodName = "findExecutionValuesByExecutionOID";
    if (logger.isLogging(111))
      logger.entry(
        111,
        localMethodName,
        execution_OID);

    List objectiveValues = null;

    //create a QueryObjectValueCommand, pass the object id in
    //and get the object back
    QueryBPMObjectiveValueCommand queryObjValueCmd =
      new QueryBPMObjectiveValueCommand();

    queryObjValueCmd.setMode(QueryBPMObjectiveValueCommand.FIND_MODE_OBJECTIVE_OID);
    // The execution OID goes into setObjective_OID, not setObjectID as in the single-value lookup.
    // The list query uses that field as its key.
    queryObjValueCmd.setObjective_OID(execution_OID);
    queryObjValueCmd.setUser(WpsIDUtil.getUser(req));
    
    if (queryObjValueCmd.isReadyToCallExecute()) {
      queryObjValueCmd.execute();

      // if the object Value exist in database
      if (queryObjValueCmd.resultExist()) {
        // return queried list of BPMobjectiveValue
        objectiveValues = queryObjValueCmd.getObjectiveValues();
      } 

    } else {
      logger.text(
        100,
        localMethodName,
        "NOT READY TO EXECUTE");
      logger.text(
        100,
        localMethodName,
        "Missing Parameters: "
          + queryObjValueCmd.getMissingParameters());
      logger.text(
        100,
        localMethodName,
        "Invalid Parameters: "
          + queryObjValueCmd.getInvalidParameters());
    }

    if (logger.isLogging(111))
      logger.exit(111, localMethodName);

    return objectiveValues;
  }

  /**
     * This method is used to find out all the
     * BPMobjectiveValue information that associated with the 
     * execution_OID within the given time range.
     * 
     * @param req The current PortletRequest
     * @param execution_OID The object id
     * @param startTime The start of the time range
     * @param endTime The end of the time range
     * @return List The result List contain all
     *          objects or null
     * @exception WBPMCommandException 
     */
  public static List findExecutionValuesByExecutionOIDAndStartTimeAndEndTime(
    PortletRequest req,
    BPMObjectID execution_OID,
    long startTime,
    long endTime)
    throws WBPMCommandException {

    final String localMethodName = "findExecutionValuesByExecutionOIDAndStartTimeAndEndTime";
    if (logger.isLogging(111))
      logger.entry(
        111,
        localMethodName);

    List objectiveValues = null;

    //create a QueryObjectValueCommand, pass the object id in
    //and get the object back
    QueryBPMObjectiveValueCommand queryObjValueCmd =
      new QueryBPMObjectiveValueCommand();
    queryObjValueCmd.reset();

    queryObjValueCmd.setMode(QueryBPMObjectiveValueCommand.FIND_MODE_OBJECTIVE_OID_AND_TIMEPERIOD);
    queryObjValueCmd.setObjective_OID(execution_OID);
    // startTime and endTime are passed on unchanged, in whatever unit the caller uses. Nothing
    // here checks that start is not after end, so any such rule is left to the command's own
    // validation.
    queryObjValueCmd.setStartDate(startTime);
    queryObjValueCmd.setEndDate(endTime);
    queryObjValueCmd.setUser(WpsIDUtil.getUser(req));
    
    if (queryObjValueCmd.isReadyToCallExecute()) {
      queryObjValueCmd.execute();

      // if the object Value exist in database
      if (queryObjValueCmd.resultExist()) {
        // return queried list of BPMobjectiveValue
        objectiveValues = queryObjValueCmd.getObjectiveValues();
      } 

    } else {
      logger.text(
        100,
        localMethodName,
        "NOT READY TO EXECUTE");
      logger.text(
        100,
        localMethodName,
        "Missing Parameters: "
          + queryObjValueCmd.getMissingParameters());
      logger.text(
        100,
        localMethodName,
        "Invalid Parameters: "
          + queryObjValueCmd.getInvalidParameters());
    }

    if (logger.isLogging(111))
      logger.exit(111, localMethodName);

    return objectiveValues;
  }
}
