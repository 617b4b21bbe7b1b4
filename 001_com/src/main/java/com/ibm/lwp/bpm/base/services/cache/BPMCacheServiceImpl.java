/*
 * Keeps the property set handed to init and answers key lookups from it, printing the two cache
 * settings to standard output when they arrive. Lookups never return null, because a missing
 * property set or a missing key yields an empty string, so callers of getProperty need no null
 * check.
 */
package com.ibm.lwp.bpm.base.services.cache;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.Properties;

public class BPMCacheServiceImpl
extends BPMCacheService
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, © Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	/**
	 * The class literal is cached in bpmCacheServiceImplClass, which keeps the value set here
	 * because that field, declared further down, has no initializer to overwrite it.
	 */
	private static final Logger logger = LogManager.getLogManager().getLogger(BPMCacheServiceImpl.bpmCacheServiceImplClass == null ? (BPMCacheServiceImpl.bpmCacheServiceImplClass = classForName("com.ibm.lwp.bpm.base.services.cache.BPMCacheServiceImpl")) : BPMCacheServiceImpl.bpmCacheServiceImplClass);	
	private Properties iProperties = null;

	@Override
	public void init(Properties properties)
	throws Exception
	{
        iProperties = properties;
        
		//Print the configured cache settings
        if (iProperties != null)
        {
	        System.out.println("Measurement Cache Max Entries = " + iProperties.getString("MaxEntries"));
	        System.out.println("Measurement Cache Check Interval = " + iProperties.getString("CheckInterval")); 
        }	
	}

	@Override
	public void destroy()
	{
	}

    public String getProperty(String s)
    {
		String obj = null;
		
		if (iProperties != null)
			obj = iProperties.getString(s);
		
		// For example, a key that is absent from the properties gives "" rather than null.
		return obj != null ? obj : "";
    }

    public Properties getAllProperties()
    {
		// Returns the stored object itself, or null if init has not run yet or was given null.
		return iProperties;
    }
    static Class bpmCacheServiceImplClass;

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
}
