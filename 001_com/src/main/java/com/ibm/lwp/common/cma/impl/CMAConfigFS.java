/*
 * Provides repository configuration as a Hashtable taken from the shared Configuration class,
 * loaded at most once until refresh is called. The table and the loaded flag are static, so all
 * instances share one copy. Building a second instance does not reload, and setConfig on any
 * instance replaces the table every instance reads. Saving does nothing.
 */
package com.ibm.lwp.common.cma.impl;

import com.ibm.lwp.common.cma.CMAConfig;
import com.ibm.lwp.common.cma.exception.CMAMessages;
import com.ibm.lwp.common.cma.exception.ContentRepositoryConfigException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Hashtable;
import java.util.Properties;

public class CMAConfigFS implements CMAConfig
{
   private static final String COPYRIGHT =
  			"Licensed Materials - Property of Example Vendor, 5724-S28, " +
        "© Copyright Example Vendor Co. 2004 - 2007 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication " +
        "or disclosure restricted by GSA ADP Schedule Contract " +
        "with Example Vendor Co.";
	
  private static final Logger trcLog = LogManager.getLogManager().getLogger(CMAConfigFS.class);
  
  private static Hashtable     _config      = null;
  private static boolean       _initialized = false;

  public CMAConfigFS() throws ContentRepositoryConfigException
  {
    loadConfig();
  }
  
  public void loadConfig() throws ContentRepositoryConfigException
  {
    // The flag is set only after a successful load, so a failed attempt leaves it false and the
    // next call tries again.
    if(!_initialized) {
      Properties props = new Properties();
      try {
        com.ibm.lwp.common.cma.Configuration.reload();
        _config = com.ibm.lwp.common.cma.Configuration.getConfigurations();
      } catch (Exception e) {
        trcLog.message(100, "CMAConfigFS",  CMAMessages.LOAD_CONFIGINFO_ERROR_0, null, e);
        // Logs and rethrows with the original exception kept as the cause.
        throw new ContentRepositoryConfigException( CMAMessages.LOAD_CONFIGINFO_ERROR_0, null, e);
      }
      _initialized = true;
    }
  }
  
  public void saveConfig() throws ContentRepositoryConfigException
  {
    // Saving the configuration is not supported
  }
  
  public void setConfig(Hashtable config)
  {
    _config = config;
  }
  
  public Hashtable readConfig()
  {
    return _config;
  }
  
  public void refresh() throws ContentRepositoryConfigException
  {
    // Clearing the flag first makes loadConfig call reload instead of returning early.
    _initialized = false;
    loadConfig();
  }
}
