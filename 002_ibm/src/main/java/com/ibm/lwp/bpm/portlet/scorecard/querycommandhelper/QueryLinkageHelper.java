/*
 * Looks up linkages between execution objects with QueryBPMLinkageCommand, matching on the target
 * (to) OID, the source (from) OID, or both, and filtering each query by linkage type and an active
 * time window. The ByToExecutionOID and ByFromExecutionOID variants read a single point in time
 * from the request's StateBean and pass it as both window bounds. The hasInward and hasOutward
 * checks are built on those variants. Every query creates a fresh command, sets its mode and
 * parameters, and runs it only when the command reports it is ready. Otherwise it logs the missing
 * and invalid parameters and returns null, while a WBPMCommandException from execute goes to the
 * caller.
 */
package com.ibm.lwp.bpm.portlet.scorecard.querycommandhelper;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.util.WpsIDUtil;
import com.ibm.lwp.bpm.cmd.QueryBPMLinkageCommand;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.cmd.comp.objects.BPMCompLinkage;
import com.ibm.lwp.bpm.portlet.scorecard.StateBean;
import com.ibm.portal.puma.User;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Date;
import java.util.List;

import org.apache.jetspeed.portlet.PortletRequest;

public class QueryLinkageHelper {

  private final static String COPYRIGHT =
    "Licensed Materials - Property of Example Corp, 5724-S28, \u00A9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  private static Logger logger =
    LogManager.getLogManager().getLogger(QueryLinkageHelper.class);

  /**
   * Returns true when at least one linkage into executionOID, at the state bean's time period end,
   * has a weight above zero. For example, weights [0, 2.5] give true and [0] gives false. A null
   * list gives false, and so does an empty list.
   */
  public static boolean hasInwardDirectLinkages(PortletRequest req, int type, BPMObjectID executionOID)
    throws WBPMCommandException {

    // Starts false and is only ever set to true, so the result does not depend on the order of the
    // linkages.
    boolean isHasDirectLinkages = false;
    List linkages = findLinkagesByToExecutionOID(req,type, executionOID);
    if (linkages != null) {
      BPMCompLinkage linkage = null;
      for (int i = 0; i < linkages.size(); i++) {
        linkage = (BPMCompLinkage) linkages.get(i);
        if (linkage.getWeight() > 0)
          isHasDirectLinkages = true;
      }
    }

    return isHasDirectLinkages;
  }

  /**
   * Does the same check as hasInwardDirectLinkages, but for linkages leaving executionOID, found
   * through findLinkagesByFromExecutionOID.
   */
  public static boolean hasOutwardDirectLinkages(PortletRequest req, int type, BPMObjectID executionOID)
    throws WBPMCommandException {

    boolean isHasDirectLinkages = false;
    List linkages = findLinkagesByFromExecutionOID(req, type, executionOID);
    if (linkages != null) {
      BPMCompLinkage linkage = null;
      for (int i = 0; i < linkages.size(); i++) {
        linkage = (BPMCompLinkage) linkages.get(i);
        if (linkage.getWeight() > 0)
          isHasDirectLinkages = true;
      }
    }

    return isHasDirectLinkages;
  }

  /**
   * This method is to find all linkages which have 
   * execution_OID as to_OID
   */
  public static List findLinkagesByToExecutionOIDAndTypeAndTime(
    PortletRequest req,
    int type,
    BPMObjectID execution_OID,
    long startTime, 
    long endTime)
    throws WBPMCommandException {

    final String localMethodName = "findLinkagesByToExecutionOIDAndTypeAndTime";
    if (logger.isLogging(111))
      logger.entry(
        111,
        localMethodName,
        execution_OID);

    List linkages = null;
    QueryBPMLinkageCommand cmd = new QueryBPMLinkageCommand();
    
    // This mode matches the target OID, the type and the active time, so to_OID, type and both
    // time bounds must be set before isReadyToCallExecute is consulted.
    cmd.setMode(QueryBPMLinkageCommand.FIND_MODE_TO_AND_TYPE_AND_ACTIVETIME);
    cmd.setStart_Time(startTime);
    cmd.setCompletion_Time(endTime);
    cmd.setTo_OID(execution_OID);
    cmd.setType(type); 
    cmd.setUser(WpsIDUtil.getUser(req)); 
    
    // When the command is not ready, execute is skipped and linkages stays null. A caller
    // therefore gets null both here and whenever the command itself returns null.
    if (cmd.isReadyToCallExecute()) {
      cmd.execute();
      // The command's list is returned as given, with no null or empty check; callers such as
      // hasInwardDirectLinkages check for null themselves.
      linkages = cmd.getLinkages();
    } else {
      logger.text(
        100,
        localMethodName,
        "NOT READY TO EXECUTE");
      logger.text(
        100,
        localMethodName,
        "Missing Parameters: "
          + cmd.getMissingParameters());
      logger.text(
        100,
        localMethodName,
        "Invalid Parameters: "
          + cmd.getInvalidParameters());
    }

    if (logger.isLogging(111))
      logger.exit(111, localMethodName, linkages);
    return linkages;
  }

  /**
   * This method is to find all linkages which have 
   * execution_OID as to_OID
   */
  public static List findLinkagesByToExecutionOID(
    PortletRequest req,
    int type,
    BPMObjectID execution_OID)
    throws WBPMCommandException {

    final String localMethodName = "findLinkagesByToExecutionOID";
    if (logger.isLogging(111))
      logger.entry(
        111,
        localMethodName,
        execution_OID);

    // Since this is point in time...time period start/end are the same
    StateBean sb = StateBean.getState(req);
    long timePeriodEndDate = ((Date) sb.getTimePeriodEndDate()).getTime();
    
    // The same millisecond value is passed as start and completion time, so the query asks for
    // linkages active at that one instant. For example, an end date of 1000 ms searches the window
    // [1000, 1000].
    List linkages = findLinkagesByToExecutionOIDAndTypeAndTime(req, type, execution_OID, timePeriodEndDate, timePeriodEndDate);
    
    if (logger.isLogging(111))
      logger.exit(111, localMethodName, linkages);
    return linkages;
  }
    
  /**
   * This method is to find all linkages which have 
   * execution_OID as from_OID
   */
  public static List findLinkagesByFromExecutionOIDAndTypeAndTime(
    PortletRequest req,
    int type,
    BPMObjectID execution_OID,
    long startTime, 
    long endTime)
    throws WBPMCommandException {

    final String localMethodName = "findLinkagesByFromExecutionOIDAndTypeAndTime";
    
    if (logger.isLogging(111))
      logger.entry(
        111,
        localMethodName,
        execution_OID);

    List linkages = null;
    QueryBPMLinkageCommand cmd = new QueryBPMLinkageCommand();
    // Mirrors findLinkagesByToExecutionOIDAndTypeAndTime, but it sets from_OID instead of to_OID,
    // which the FROM mode requires.
    cmd.setMode(QueryBPMLinkageCommand.FIND_MODE_FROM_AND_TYPE_AND_ACTIVETIME);
    cmd.setStart_Time(startTime);
    cmd.setCompletion_Time(endTime);
    cmd.setFrom_OID(execution_OID);
    cmd.setType(type);
    cmd.setUser(WpsIDUtil.getUser(req));
    
    if (cmd.isReadyToCallExecute()) {
      cmd.execute();
      linkages = cmd.getLinkages();
    } else {
      logger.text(
        100,
        localMethodName,
        "NOT READY TO EXECUTE");
      logger.text(
        100,
        localMethodName,
        "Missing Parameters: "
          + cmd.getMissingParameters());
      logger.text(
        100,
        localMethodName,
        "Invalid Parameters: "
          + cmd.getInvalidParameters());
    }

    if (logger.isLogging(111))
      logger.exit(111, localMethodName, linkages);
    return linkages;
  }

  /**
   * This method is to find all linkages which have 
   * execution_OID as from_OID
   */
  public static List findLinkagesByFromExecutionOID(
    PortletRequest req,
    int type,
    BPMObjectID execution_OID)
    throws WBPMCommandException {

    final String localMethodName = "findLinkagesByFromExecutionOID";
    if (logger.isLogging(111))
      logger.entry(111, localMethodName, execution_OID);

    // Since this is point in time...time period start/end are the same
    StateBean sb = StateBean.getState(req);
    long timePeriodEndDate = ((Date) sb.getTimePeriodEndDate()).getTime();
    
    List linkages = findLinkagesByFromExecutionOIDAndTypeAndTime(req, type, execution_OID, timePeriodEndDate, timePeriodEndDate);
    
    if (logger.isLogging(111))
      logger.exit(111, localMethodName, linkages);
    return linkages;
  }

  /**
   * This method is to find the first linkage from from_OID
   * to to_OID of the given type and time range, or null
   */
  public static BPMCompLinkage findLinkageByBetweenExecutionOIDAndTypeAndTime(
    BPMObjectID from_OID,
    BPMObjectID to_OID,
    int type,
    long startTime, 
    long endTime,
    User user)
    throws WBPMCommandException {

    final String localMethodName = "findLinkageByBetweenExecutionOID";
    if (logger.isLogging(111))
      logger.entry(111, localMethodName, from_OID, to_OID);

    BPMCompLinkage linkage = null;
    QueryBPMLinkageCommand cmd = new QueryBPMLinkageCommand();
    // This mode needs both endpoints as well as the type and time bounds, so it narrows the match
    // to linkages running from from_OID to to_OID.
    cmd.setMode(QueryBPMLinkageCommand.FIND_MODE_TOFROM_AND_TYPE_AND_ACTIVETIME);
    cmd.setFrom_OID(from_OID);
    cmd.setTo_OID(to_OID);
    cmd.setType(type);
    cmd.setStart_Time(startTime);
    cmd.setCompletion_Time(endTime);
    cmd.setUser(user);
    
    if (cmd.isReadyToCallExecute()) {
      cmd.execute();
      List linkages = cmd.getLinkages();
      // Only the element at index 0 is returned and any further matches are ignored. A null list
      // and an empty list both leave linkage as null.
      if (linkages != null && linkages.size() > 0) {
        if (logger.isLogging(111))
          logger.text(111, localMethodName, "# of linkages found: " + linkages.size());
        linkage = (BPMCompLinkage) linkages.get(0);
      } else {
        if (logger.isLogging(111))
          logger.text(111, localMethodName, "no linkages found");
      }
    }
    else
    {
      logger.text(100, localMethodName, "NOT READY TO EXECUTE");
      logger.text(100, localMethodName, "Missing Parameters: " + cmd.getMissingParameters());
      logger.text(100, localMethodName, "Invalid Parameters: " + cmd.getInvalidParameters());
    }

    if (logger.isLogging(111))
      logger.exit(111, localMethodName, linkage);
    return linkage;
  }
}
