package com.ibm.lwp.bpm.base.services.administration;

import com.ibm.wps.services.Service;

/**
 * Base class of the administration service; the logic lives in the implementation.
 */

public abstract class BPMAdministrationService extends Service {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-S28, "
			+ "\u00a9 Copyright Example Vendor Inc. 2004 - 2007 - All Rights reserved. US Government Users "
			+ "Restricted Rights - Use, duplication or disclosure restricted by GSA "
			+ "ADP Schedule Contract with Example Vendor Inc.";

}
