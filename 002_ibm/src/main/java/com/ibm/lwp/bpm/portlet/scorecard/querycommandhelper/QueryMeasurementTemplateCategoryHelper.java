/*
 * Reads measurement template categories through QueryBPMMeasurementTemplateCategoryCommand: either
 * every category, or the one category that matches an object ID. Each method creates a new
 * command, sets its mode and then any ID, and executes it only when the command reports it is
 * ready. If it is not ready, the method logs the missing and invalid parameters and returns null.
 * A WBPMCommandException from execute goes to the caller.
 */
package com.ibm.lwp.bpm.portlet.scorecard.querycommandhelper;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.cmd.QueryBPMMeasurementTemplateCategoryCommand;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.objects.BPMMeasurementTemplateCategory;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.List;

import org.apache.jetspeed.portlet.PortletRequest;

public class QueryMeasurementTemplateCategoryHelper {

  private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-S28, \u00A9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
  
  private static Logger logger = LogManager.getLogManager().getLogger(QueryMeasurementTemplateCategoryHelper.class);
  
  /**
   * Returns whatever list the command's getTemplateCategories gives. It is null when the command
   * was not ready to execute.
   */
  public static List findAllMeasurementTemplateCategories(
      
      PortletRequest request) throws WBPMCommandException {
    
    List templateCategories = null;
    
    final String localMethodName = "findAllMeasurementTemplateCategories";
    
    if (logger.isLogging(111)) logger.entry(111, localMethodName);
    
    QueryBPMMeasurementTemplateCategoryCommand queryCmd = new QueryBPMMeasurementTemplateCategoryCommand();
    // FIND_ALL_MODE needs no further parameters, so readiness here depends only on the mode being
    // set.
    queryCmd.setMode(QueryBPMMeasurementTemplateCategoryCommand.FIND_ALL_MODE);
    
    if (queryCmd.isReadyToCallExecute()) {
      queryCmd.execute();
      templateCategories = queryCmd.getTemplateCategories();
    } else {
      logger.text( 100, "queryDataSource", "NOT READY TO EXECUTE");
      logger.text( 100, "queryDataSource", "Missing Parameters: " + queryCmd.getMissingParameters());
      logger.text( 100, "queryDataSource", "Invalid Parameters: " + queryCmd.getInvalidParameters());
    }
    
    if (logger.isLogging(111)) logger.exit(111, localMethodName);

    return templateCategories;
  }
  
  /**
   * Returns the category whose object ID matches measurementTemplateCategoryOID. It returns null
   * when the command was not ready, and otherwise returns whatever getTemplateCategory yields.
   */
  public static BPMMeasurementTemplateCategory 
  findMeasurementTemplateCategoryByMeasurementTemplateCategoryOID(
    
      PortletRequest request, BPMObjectID measurementTemplateCategoryOID)
    throws WBPMCommandException {
    
    BPMMeasurementTemplateCategory matchedMTCategory = null;
    
    final String localMethodName = "findMeasurementTemplateCategoryByMeasurementTemplateCategoryOID";
    
    if (logger.isLogging(111)) logger.entry(111, localMethodName);
    
    QueryBPMMeasurementTemplateCategoryCommand queryCmd = new QueryBPMMeasurementTemplateCategoryCommand();
    // FIND_MODE_OBJECTID uses the object ID set on the next line, so the mode and ID must both be
    // set before isReadyToCallExecute is checked.
    queryCmd.setMode(QueryBPMMeasurementTemplateCategoryCommand.FIND_MODE_OBJECTID);
    queryCmd.setObjectID(measurementTemplateCategoryOID);
    
    if (queryCmd.isReadyToCallExecute()) {
      queryCmd.execute();
      // The command's single result is returned with no resultExist check here, unlike the value
      // helpers that check before reading.
      matchedMTCategory = queryCmd.getTemplateCategory();
    } else {
      logger.text( 100, "queryDataSource", "NOT READY TO EXECUTE");
      logger.text( 100, "queryDataSource", "Missing Parameters: " + queryCmd.getMissingParameters());
      logger.text( 100, "queryDataSource", "Invalid Parameters: " + queryCmd.getInvalidParameters());
    }
    
    if (logger.isLogging(111)) logger.exit(111, localMethodName);

    return matchedMTCategory;
  }
}
