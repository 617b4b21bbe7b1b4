/*
 * Copies a BPMObjective's values into an ExecutionActionForm in two separate steps: general
 * details (perspective id, name, summary) and metric details (value type, data source, roll-up,
 * milestone). Each public method casts its Object argument to BPMObjective, so any other type
 * raises ClassCastException before the form is touched. Entry and exit are traced only when the
 * shared logger reports level 111 as enabled.
 */
package com.ibm.lwp.bpm.portlet.scorecard.utils;

import com.ibm.lwp.bpm.base.util.BPMDBUtil;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.lwp.bpm.portlet.scorecard.execution.actionform.ExecutionActionForm;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.util.MessageResources;

/**
 * Utility class for the objectives common form;
 */
public class ObjectiveActionFormUtil extends ExecutionActionFormUtil {

    // Logger
    static Class objectiveActionFormUtilClass;
    /**
     * The class is looked up by its string name once and cached in the static field; if the lookup
     * failed, classForName would throw NoClassDefFoundError and class initialization would fail.
     */
    private static Logger logger = LogManager.getLogManager().getLogger((objectiveActionFormUtilClass == null) ? (objectiveActionFormUtilClass = classForName("com.ibm.lwp.bpm.portlet.scorecard.utils.ObjectiveActionFormUtil")) : objectiveActionFormUtilClass);
  
    public void setGeneralDetails(ExecutionActionForm form, Object object) {
      if (logger.isLogging(111)) {
        logger.entry(111, "setGeneralDetails", form, object);
      }

        // Copy the data object to the form.
        BPMObjective objective = (BPMObjective) object;
 
        // The perspective reference is stored on the form as the string form of its object id,
        // produced by BPMDBUtil.
        form.setPerspective(BPMDBUtil.getStringObjectID(objective.getPerspective_OID()));

        form.setExecutionName(objective.getName());
        
        form.setExecutionDescription(objective.getSummary());
                     
      MessageResources messageResources = MessageResources.getMessageResources("nls.ObjectiveResources");
      String dateFormat = messageResources.getMessage("general.details.dateFormat");
      
      if (GenericValidator.isBlankOrNull(dateFormat))
          dateFormat = "MM/dd/yyyy";

        if (logger.isLogging(111)) {
          logger.exit(111, "setGeneralDetails", form);
        }
    }
    
    public void setMetricDetails(ExecutionActionForm form, Object object)
    {
          if (logger.isLogging(111)) {
            logger.entry(111, "setMetricDetails", form, object);
          }
          
          BPMObjective objective = (BPMObjective) object;
          
          // The numeric value type is kept as its decimal string, so a value type of 2 becomes
          // "2".
          form.setMetricType(String.valueOf(objective.getValue_Type()));
          
          // Roll-up type 6 means the data is recorded manually.
          if (objective.getRollUp_Type() == BPMObjective.ROLLUP_TYPE_MANUAL) {
              // No roll-up type is written here, so rollupType keeps whatever value the form
              // already held.
              form.setDataSource("record_data_manually");
          } else {
              // Any roll-up type other than manual means aggregation from direct linkages, and the
              // numeric type is kept as a string.
              form.setDataSource("aggregate_from_direct_linkages");
              form.setRollupType(String.valueOf(objective.getRollUp_Type()));
          }            
          
          form.setMilestone(String.valueOf(objective.getMilestone()));
          
          if (logger.isLogging(111)) {
            logger.exit(111, "setMetricDetails", form);
          }
      }

  /**
   * Needed by the Logger
   */
  static Class classForName(String className) {
    try {
      // Class.forName also runs the static initializers of the named class.
      return Class.forName(className);
    } catch (ClassNotFoundException x) {
      // NoClassDefFoundError has no constructor that takes a cause, so initCause attaches the
      // original exception; initCause returns Throwable, hence the cast.
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(x);
    }
  }

  private static final String COPYRIGHT = "Licensed Materials - Property of Samplefirm, 5724-S28, \251 Copyright Samplefirm 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Samplefirm.";

}
