/*
 * Picks and creates the configuration object for a content repository type. The no-argument method
 * reads the type under the key "CMAdapterType" from the global Configuration properties, while the
 * other takes it from the caller. Both compare it with the CM8 and FILESYSTEM constants and return
 * a new CMAConfigICM or CMAConfigFS. Any other value, null included, is logged and raised as
 * ContentRepositoryConfigException.
 */
package com.ibm.lwp.common.cma;

import com.ibm.lwp.common.cma.exception.CMAMessages;
import com.ibm.lwp.common.cma.exception.ContentRepositoryConfigException;
import com.ibm.lwp.common.cma.impl.CMAConfigFS;
import com.ibm.lwp.common.cma.impl.CMAConfigICM;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

public class CMAConfigFactory {

	private static final String COPYRIGHT = "Licensed Materials - "
			+ "Property of Acme Software, " + "5724-S28, "
			+ "©"
			+ " Copyright Acme Software Inc. "
			+ "2004 - 2007 - "
			+ "All Rights reserved. "
			+ "US Government Users "
			+ "Restricted Rights - "
			+ "Use, duplication "
			+ "or disclosure restricted"
			+ " by GSA ADP Schedule "
			+ "Contract with " + "Acme Software Inc.";

	private static final Logger trcLog = LogManager.getLogManager().getLogger(
			CMAConfigFactory.class);

	private static final String CMATYPE = "CMAdapterType";

	/**
	 * Get the CM Adapter's configuration for the repository type set in the
	 * global configuration
	 * 
	 * @return the configuration for CM8 or FILESYSTEM
	 * @throws ContentRepositoryConfigException
	 */
	public static CMAConfig getCMAConfig()
			throws ContentRepositoryConfigException {

		String sCMAdapterType = null;

		try {
			// getValue throws when the properties resource failed to load; a key that is absent
			// returns null instead, which ends in the unsupported-type branch below.
			sCMAdapterType = Configuration.getValue(CMATYPE);
		} catch (Exception ex) {
			trcLog.message(100, "handleException",
					CMAMessages.RETRIEVE_GLOBALCONFIG_ERROR_0, null, ex);

			// The failure is logged, then wrapped with its cause, so callers only ever see the
			// config exception type.
			throw new ContentRepositoryConfigException(
					CMAMessages.RETRIEVE_GLOBALCONFIG_ERROR_0, null, ex);
		}

		// Calling equals on the constant keeps a null type from throwing NullPointerException, and
		// each call builds a new instance with nothing cached.
		if (CMAConstant.CMTYPE_CM8.equals(sCMAdapterType)) {
			return new CMAConfigICM();
		} else if (CMAConstant.CMTYPE_FILESYSTEM.equals(sCMAdapterType)) {
			return new CMAConfigFS();
		} else {
			trcLog.message(100, "handleException",
					CMAMessages.NON_SUPPORTED_REPOSITORY_TYPE_1,
					new Object[] { sCMAdapterType });
			// The offending type value reaches only the log, because the thrown exception is built
			// with null arguments.
			throw new ContentRepositoryConfigException(
					CMAMessages.NON_SUPPORTED_REPOSITORY_TYPE_1, null);
		}

	}

	/**
	 * Get the CM Adapter's configuration with the specified repository type
	 * 
	 * @param cmType
	 *            CM8 or FILESYSTEM
	 * @return the configuration for the repository type
	 * @throws ContentRepositoryConfigException
	 */
	public static CMAConfig getCMAConfig(String cmType)
			throws ContentRepositoryConfigException {
		// Same dispatch without the configuration lookup; matching is exact and case-sensitive, so
		// "cm8" or "FileSystem" is rejected.
		if (CMAConstant.CMTYPE_CM8.equals(cmType)) {
			return new CMAConfigICM();
		} else if (CMAConstant.CMTYPE_FILESYSTEM.equals(cmType)) {
			return new CMAConfigFS();
		} else {
			trcLog.message(100, "handleException",
					CMAMessages.NON_SUPPORTED_REPOSITORY_TYPE_1,
					new Object[] { cmType });
			throw new ContentRepositoryConfigException(
					CMAMessages.NON_SUPPORTED_REPOSITORY_TYPE_1, null);
		}
	}

}
