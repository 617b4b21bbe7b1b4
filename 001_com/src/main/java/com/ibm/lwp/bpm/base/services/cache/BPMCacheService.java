/*
 * Declares the contract for a cache settings service: looking up one setting by key, and getting
 * the whole set of settings as a Properties object.
 */
package com.ibm.lwp.bpm.base.services.cache;

import com.ibm.wps.services.Service;
import com.ibm.wps.util.Properties;

public abstract class BPMCacheService extends Service
{
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, © Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	   public abstract String getProperty(String s);
	   public abstract Properties getAllProperties();
}
