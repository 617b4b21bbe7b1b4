/*
 * Picks and creates the content adapter that stores, reads and removes content for the configured
 * repository type. The no-argument method looks up "CMAdapterType" in the global Configuration
 * properties, while the overload takes the type from the caller. A value equal to the CM8 constant
 * gives a new ContentAdapterICM and one equal to FILESYSTEM gives a new ContentAdapterFS. Every
 * other value, null included, is logged and rejected with ContentRepositoryConfigException.
 */
package com.ibm.lwp.common.cma;

import com.ibm.lwp.common.cma.exception.CMAMessages;
import com.ibm.lwp.common.cma.exception.ContentRepositoryAccessException;
import com.ibm.lwp.common.cma.exception.ContentRepositoryConfigException;
import com.ibm.lwp.common.cma.impl.ContentAdapterFS;
import com.ibm.lwp.common.cma.impl.ContentAdapterICM;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

public class ContentAdapterFactory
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

  private final static Logger trcLog = LogManager.getLogManager().getLogger(
      ContentAdapterFactory.class);

  /**
   * Same key string as in CMAConfigFactory, so an adapter and a configuration chosen without an
   * explicit type follow one setting.
   */
  private static final String CMATYPE = "CMAdapterType";

  /**
   * Get a content adapter for the repository type set in the global
   * configuration
   * 
   * @return the adapter for CM8 or FILESYSTEM
   * @throws ContentRepositoryConfigException
   */
  public static ContentAdapter getContentAdapter()
      throws ContentRepositoryAccessException, ContentRepositoryConfigException
  {
    String sCMAdapterType = null;

    try
    {
      // Throws if the properties resource could not be loaded at class initialisation or on the
      // last reload; an absent key yields null.
      sCMAdapterType = Configuration.getValue(CMATYPE);
    }
    catch (Exception ex)
    {
      trcLog.message(100, "handleException",
          CMAMessages.RETRIEVE_GLOBALCONFIG_ERROR_0, null, ex);

      // Any lookup failure is logged and rethrown as a config exception carrying the original
      // cause.
      throw new ContentRepositoryConfigException(
          CMAMessages.RETRIEVE_GLOBALCONFIG_ERROR_0, null, ex);
    }

    // The constant comes first in the comparison so a null type falls through safely to the error
    // branch instead of throwing.
    if (CMAConstant.CMTYPE_CM8.equals(sCMAdapterType))
    {
      // A new adapter is created per call, so the caller owns it and is responsible for calling
      // release on it.
      return new ContentAdapterICM();
    }
    else if (CMAConstant.CMTYPE_FILESYSTEM.equals(sCMAdapterType))
    {
      return new ContentAdapterFS();
    }
    else
    {
      trcLog.message(100, "handleException",
          CMAMessages.NON_SUPPORTED_REPOSITORY_TYPE_1, new Object[]
          { sCMAdapterType });
      // Only the log records which type was rejected; the exception's argument array is null.
      throw new ContentRepositoryConfigException(
          CMAMessages.NON_SUPPORTED_REPOSITORY_TYPE_1, null);
    }

  }

  /**
   * Get a content adapter for the specified repository type
   * 
   * @param cmType
   *          CM8 or FILESYSTEM
   * @return the adapter for the repository type
   * @throws ContentRepositoryConfigException
   */
  public static ContentAdapter getContentAdapter(String cmType)
      throws ContentRepositoryAccessException, ContentRepositoryConfigException
  {
    // Same selection without reading configuration; the caller's string must match a constant
    // exactly, including case.
    if (CMAConstant.CMTYPE_CM8.equals(cmType))
    {
      return new ContentAdapterICM();
    }
    else if (CMAConstant.CMTYPE_FILESYSTEM.equals(cmType))
    {
      return new ContentAdapterFS();
    }
    else
    {
      trcLog.message(100, "handleException",
          CMAMessages.NON_SUPPORTED_REPOSITORY_TYPE_1, new Object[]
          { cmType });
      throw new ContentRepositoryConfigException(
          CMAMessages.NON_SUPPORTED_REPOSITORY_TYPE_1, null);
    }
  }

}
