package com.ibm.lwp.bpm.portlet.scorecard.querycommandhelper;

import com.ibm.lwp.bpm.cmd.QueryBPMGlobalSettingCommand;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.objects.BPMGlobalSetting;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

/**
 * Looks up a single global setting by its key. All lookups are static; the public constructor
 * holds no state.
 */
public class QueryGlobalSettingHelper {

	private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-S28, \u00A9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
  
  /**
   * the current logger
   */  
  private static Logger logger = LogManager.getLogManager().getLogger(QueryGlobalSettingHelper.class);
  
  /**
  * Simple Constructor
  */
  public QueryGlobalSettingHelper() {
  }
  
  /**
   * This method is used to find out the specific glbalSetting
   * object which matches the given key string value 
   * @param key The string value used to find out the globalSetting
   * @return BPMGlobalSetting The globalSetting object or null
   * @exception WBPMCommandException 
   */
  public static BPMGlobalSetting findGlobalSettingByKey(String key) throws WBPMCommandException {
    
    final String localMethodName = "findGlobalSettingByKey";
    if (logger.isLogging(111)) logger.entry(111, localMethodName, key);
    
    BPMGlobalSetting gSetting = null;
    QueryBPMGlobalSettingCommand queryCmd = new QueryBPMGlobalSettingCommand();
    
    queryCmd.setMode(QueryBPMGlobalSettingCommand.FIND_MODE_KEY);
    queryCmd.setKey(key);
    
    if (queryCmd.isReadyToCallExecute()) {
      queryCmd.execute();
      // There is no resultExist check here. Whatever getGlobalSetting returns after execute is
      // handed back. Null is returned when the command is not ready.
      gSetting = queryCmd.getGlobalSetting();
    } else {
      logger.text( 100, localMethodName, "NOT READY TO EXECUTE");
      logger.text( 100, localMethodName, "Missing Parameters: "
         + queryCmd.getMissingParameters());
      logger.text( 100, localMethodName, "Invalid Parameters: "
        + queryCmd.getInvalidParameters());
    }
    
    if (logger.isLogging(111)) logger.exit(111, localMethodName);
    
    return gSetting;
  }    
}
