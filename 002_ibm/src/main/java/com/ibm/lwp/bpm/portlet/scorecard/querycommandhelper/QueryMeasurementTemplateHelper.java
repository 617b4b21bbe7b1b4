/*
 * Looks up measurement templates, either all of them or one by template OID, for the scorecard
 * portlet. Each lookup builds a new QueryBPMMeasurementTemplateCommand, sets its mode and any key,
 * and calls execute only if the command says it is ready. When it is not ready, the command's
 * missing and invalid parameters are logged and null is returned instead of throwing.
 * WBPMCommandException from execute passes straight to the caller. The only state shared between
 * calls is the class logger.
 */
package com.ibm.lwp.bpm.portlet.scorecard.querycommandhelper;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.cmd.QueryBPMMeasurementTemplateCommand;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.cmd.comp.objects.BPMCompMeasurementTemplate;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.List;

import org.apache.jetspeed.portlet.PortletRequest;

public class QueryMeasurementTemplateHelper
{
  private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-S28, © Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
  static Class class$com$ibm$lwp$bpm$portlet$scorecard$querycommandhelper$QueryMeasurementTemplateHelper;
  /**
   * The logger is created once, when the class is initialized. The cached Class field is filled on
   * first use through class$, and later reads reuse it.
   */
  private static Logger logger = LogManager.getLogManager().getLogger(class$com$ibm$lwp$bpm$portlet$scorecard$querycommandhelper$QueryMeasurementTemplateHelper == null ? (class$com$ibm$lwp$bpm$portlet$scorecard$querycommandhelper$QueryMeasurementTemplateHelper = class$("com.ibm.lwp.bpm.portlet.scorecard.querycommandhelper.QueryMeasurementTemplateHelper")) : class$com$ibm$lwp$bpm$portlet$scorecard$querycommandhelper$QueryMeasurementTemplateHelper);

  public static List findAllMeasurementTemplates(PortletRequest request)
    throws WBPMCommandException
  {
    // This stays null unless the command executes, so callers must treat null as meaning the
    // command was not ready.
    List templatesList = null;
    if (logger.isLogging(111)) {
      logger.entry(111, "findAllMeasurementTemplates");
    }
    // A new command on each call means no mode or parameters carry over from an earlier lookup.
    QueryBPMMeasurementTemplateCommand templateCommand = new QueryBPMMeasurementTemplateCommand();
    // The mode chooses what execute fetches and which getter holds the result; FIND_ALL_MODE pairs
    // with getTemplates.
    templateCommand.setMode(QueryBPMMeasurementTemplateCommand.FIND_ALL_MODE);

    if (templateCommand.isReadyToCallExecute())
    {
      templateCommand.execute();
      templatesList = templateCommand.getTemplates();
    }
    else {
      // The not-ready branch only logs these three lines and falls through to return null.
      logger.text(100, "findAllMeasurementTemplates", "NOT READY TO EXECUTE");
      logger.text(100, "findAllMeasurementTemplates", "Missing Parameters: " + templateCommand.getMissingParameters());
      logger.text(100, "findAllMeasurementTemplates", "Invalid Parameters: " + templateCommand.getInvalidParameters());
    }
    if (logger.isLogging(111)) {
      logger.exit(111, "findAllMeasurementTemplates");
    }
    return templatesList;
  }

  public static BPMCompMeasurementTemplate findMeasurementTemplateByMeasurementTemplateOID(PortletRequest request, BPMObjectID measurementTemplateOID)
    throws WBPMCommandException
  {
    BPMCompMeasurementTemplate bpmTemplate = null;
    if (logger.isLogging(111)) {
      logger.entry(111, "findMeasurementTemplateByMeasurementTemplateOID");
    }
    QueryBPMMeasurementTemplateCommand templateCommand = new QueryBPMMeasurementTemplateCommand();
    // The mode is set before the OID so the command knows which parameter its readiness check
    // expects.
    templateCommand.setMode(QueryBPMMeasurementTemplateCommand.FIND_MODE_TEMPLATE_OID);
    templateCommand.setTemplate_OID(measurementTemplateOID);

    if (templateCommand.isReadyToCallExecute())
    {
      templateCommand.execute();
      // In this mode the single result is read with getTemplate, not the list getter used above.
      bpmTemplate = templateCommand.getTemplate();
    }
    else {
      logger.text(100, "findMeasurementTemplateByMeasurementTemplateOID", "NOT READY TO EXECUTE");
      logger.text(100, "findMeasurementTemplateByMeasurementTemplateOID", "Missing Parameters: " + templateCommand.getMissingParameters());
      logger.text(100, "findMeasurementTemplateByMeasurementTemplateOID", "Invalid Parameters: " + templateCommand.getInvalidParameters());
    }
    if (logger.isLogging(111)) {
      logger.exit(111, "findMeasurementTemplateByMeasurementTemplateOID");
    }
    return bpmTemplate;
  }
  // Loads a class by name for the cached class-literal field used by the logger.
  static Class class$(String className) { try { return Class.forName(className); } catch (ClassNotFoundException e) { throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e); } }

}
