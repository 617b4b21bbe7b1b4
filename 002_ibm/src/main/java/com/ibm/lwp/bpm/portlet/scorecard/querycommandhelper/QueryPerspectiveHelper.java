/*
 * Looks up BPM perspectives, either all of them or one by object ID, through
 * QueryBPMPerspectiveCommand. Neither method takes a portlet request; each builds a fresh command,
 * sets a mode and any key, and executes only when isReadyToCallExecute is true. A command that is
 * not ready is reported through the logged missing and invalid parameters, and the method returns
 * null. Execution failures pass up as WBPMCommandException.
 */
package com.ibm.lwp.bpm.portlet.scorecard.querycommandhelper;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.cmd.QueryBPMPerspectiveCommand;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.objects.BPMPerspective;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.List;

public class QueryPerspectiveHelper
{
  private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-S28, © Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
  static Class class$com$ibm$lwp$bpm$portlet$scorecard$querycommandhelper$QueryPerspectiveHelper;
  /**
   * The logger is resolved once at class load, and the cached Class field is filled lazily by
   * class$.
   */
  private static Logger logger = LogManager.getLogManager().getLogger(class$com$ibm$lwp$bpm$portlet$scorecard$querycommandhelper$QueryPerspectiveHelper == null ? (class$com$ibm$lwp$bpm$portlet$scorecard$querycommandhelper$QueryPerspectiveHelper = class$("com.ibm.lwp.bpm.portlet.scorecard.querycommandhelper.QueryPerspectiveHelper")) : class$com$ibm$lwp$bpm$portlet$scorecard$querycommandhelper$QueryPerspectiveHelper);

  public static List findAllPerspectives()
    throws WBPMCommandException
  {
    if (logger.isLogging(111)) {
      logger.entry(111, "findAllPerspectives");
    }
    // This stays null unless execute runs, which is how callers tell a not-ready command from a
    // result.
    List perspectives = null;
    QueryBPMPerspectiveCommand qBpmPerspectiveCmd = new QueryBPMPerspectiveCommand();
    // FIND_ALL_MODE needs no further parameters here, and the result is read with getPerspectives.
    qBpmPerspectiveCmd.setMode(QueryBPMPerspectiveCommand.FIND_ALL_MODE);

    if (qBpmPerspectiveCmd.isReadyToCallExecute()) {
      qBpmPerspectiveCmd.execute();
      perspectives = qBpmPerspectiveCmd.getPerspectives();
    }
    else {
      logger.text(100, "findAllPerspectives", "NOT READY TO EXECUTE");
      logger.text(100, "findAllPerspectives", "Missing Parameters: " + qBpmPerspectiveCmd.getMissingParameters());
      logger.text(100, "findAllPerspectives", "Invalid Parameters: " + qBpmPerspectiveCmd.getInvalidParameters());
    }
    if (logger.isLogging(111)) {
      logger.exit(111, "findAllPerspectives");
    }
    return perspectives;
  }

  public static BPMPerspective findPerspectiveByPerspectiveOID(BPMObjectID perspectiveOID)
    throws WBPMCommandException
  {
    if (logger.isLogging(111)) {
      // The entry trace records the requested OID, which the all-perspectives lookup has no
      // equivalent of.
      logger.entry(111, "findPerspectiveByPerspectiveOID", perspectiveOID);
    }
    BPMPerspective perspective = null;
    QueryBPMPerspectiveCommand qBpmPerspectiveCmd = new QueryBPMPerspectiveCommand();
    qBpmPerspectiveCmd.setMode(QueryBPMPerspectiveCommand.FIND_MODE_OBJECTID);
    // The OID is set only after FIND_MODE_OBJECTID, so the readiness check sees both the mode and
    // its key.
    qBpmPerspectiveCmd.setObjectID(perspectiveOID);

    if (qBpmPerspectiveCmd.isReadyToCallExecute()) {
      qBpmPerspectiveCmd.execute();
      perspective = qBpmPerspectiveCmd.getPerspective();
    }
    else {
      // These log lines are the only trace of why a lookup returned null without executing.
      logger.text(100, "findPerspectiveByPerspectiveOID", "NOT READY TO EXECUTE");
      logger.text(100, "findPerspectiveByPerspectiveOID", "Missing Parameters: " + qBpmPerspectiveCmd.getMissingParameters());
      logger.text(100, "findPerspectiveByPerspectiveOID", "Invalid Parameters: " + qBpmPerspectiveCmd.getInvalidParameters());
    }
    if (logger.isLogging(111)) {
      logger.exit(111, "findPerspectiveByPerspectiveOID");
    }
    return perspective;
  }
  // Loads a class by name for the cached class-literal field used by the logger.
  static Class class$(String className) { try { return Class.forName(className); } catch (ClassNotFoundException e) { throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e); } }

}
