package com.ibm.lwp.common.cma;

import com.ibm.lwp.common.cma.exception.CMAMessages;
import com.ibm.lwp.common.cma.exception.ContentRepositoryConfigException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Holds one Properties object loaded from CMAdapter.properties, shared by the whole class loader.
 */
public class Configuration
{
  private static final String COPYRIGHT = "Licensed Materials - " +
      "Property of Acme Software, " +
      "5724-S28, " +
      "©" +
      " Copyright Acme Software Inc. " +
      "2004 - 2007 - " +
      "All Rights reserved. " +
      "US Government Users " +
      "Restricted Rights - " +
      "Use, duplication " +
      "or disclosure restricted" +
      " by GSA ADP Schedule " +
      "Contract with " +
      "Acme Software Inc.";

  /** Resource Bundle for config information */
  private static Properties _config = new Properties();

  /** On the first use, did the initialization succeed? */
  private static boolean _isInitialized = false;

  //static Logger instance for log/trace
  private final static Logger trcLog = LogManager.getLogManager().getLogger(
      Configuration.class);

  /**
   * Initialize the global configuration
   */
  static
  {
    InputStream input = null;

    // initialize the config information
    try
    {
      // If the resource is not found this returns null. Properties.load(null) then throws
      // NullPointerException, which the catch below handles, so _isInitialized stays false.
      input =
          Configuration.class.getClassLoader().getResourceAsStream(
              CMAConstant.RESOURCE);
      _config.load(input);
      _isInitialized = true;
    }
    catch (Exception ex2)
    {
      trcLog.message(100, "CMAConfigICM",
          CMAMessages.LOAD_CONFIGINFO_ERROR_0, null, ex2);
    }
    finally
    {
      closeInput(input);
    }

  }

  /**
   * Retrieve a value from the config file
   * 
   * @return String The value of the key in the config
   * 
   * @exception ContentRepositoryConfigException
   */
  public static String getValue(String key)
      throws ContentRepositoryConfigException
      {
    // Once the first load has failed, every lookup throws until a reload succeeds.
    if (_isInitialized != true)
    {
      throw new ContentRepositoryConfigException(
          CMAMessages.RETRIEVE_GLOBALCONFIG_ERROR_0,
          null);
    }
    else
    {
      // A missing key returns null rather than throwing, so callers must handle null.
      return _config.getProperty(key);
    }
  }

  /**
   * reload the config
   */
  public static void reload()
  {
    InputStream input = null;

    // initialize the config information
    try
    {
      input =
          Configuration.class.getClassLoader().getResourceAsStream(
              CMAConstant.RESOURCE);
      // Loads into the existing Properties. Keys deleted from the file keep their old values; only
      // added or changed keys take effect.
      _config.load(input);
      // A failed reload leaves the flag as it was, so a configuration that loaded earlier stays
      // usable.
      _isInitialized = true;
    }
    catch (Exception ex2)
    {
      trcLog.message(100, "CMAConfigICM",
          CMAMessages.LOAD_CONFIGINFO_ERROR_0, null, ex2);
    }
    finally
    {
      closeInput(input);
    }
  }

  /**
   * close the config stream if it was opened
   */
  private static void closeInput(InputStream input)
  {
    if (input != null)
    {
      try
      {
        input.close();
      }
      catch (IOException ex)
      {
        // nothing more can be done with the stream
      }
    }
  }

  /**
   * get the properties
   */
  public static Properties getConfigurations()
  {
    // Returns the shared object itself. Changes made through it are seen by getValue.
    return _config;
  }
}
