/*
 * Exposes cache settings through static methods, forwarding each call to one BPMCacheService that
 * the static initializer fetches from ServiceManager when the class is first initialized. The
 * lookup runs only once, so every later call uses the same service instance. If the lookup fails,
 * the class cannot be initialized.
 */
package com.ibm.lwp.bpm.base.services.cache;

import com.ibm.wps.services.ServiceManager;

public class BPMCache
{
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, © Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	public static String getProperty(String s)
	{
		return cService.getProperty(s);
	}

	public static String getMaxEntries()
	{
		// Returns the raw string stored under MaxEntries, and any conversion to a number is left
		// to the caller.
		return cService.getProperty("MaxEntries");
	}

	public static String getCheckInterval()
	{
		return cService.getProperty("CheckInterval");
	}
	
	private static final BPMCacheService cService;
	static Class bpmCacheServiceClass;

	static Class classForName(String className) {
	    try {
	        try {
	            return Class.forName(className);
	        } catch (ClassNotFoundException e) {
	            throw new NoClassDefFoundError().initCause(e);
	        }
	    } catch (Throwable t) {
	        throw rethrow(t);
	    }
	}

	private static <T extends Throwable>RuntimeException rethrow(Throwable thrown)
	      throws T {
	  throw (T) thrown;
	}
	static
	{
		cService = (BPMCacheService)ServiceManager.getService(bpmCacheServiceClass == null ? (bpmCacheServiceClass = classForName("com.ibm.lwp.bpm.base.services.cache.BPMCacheService")) : bpmCacheServiceClass, true);
	}
}
