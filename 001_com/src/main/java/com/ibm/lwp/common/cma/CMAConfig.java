/*
 * Declares what a repository configuration object must offer: loading, saving and refreshing its
 * settings, which may fail with ContentRepositoryConfigException, and exchanging those settings as
 * a Hashtable; CMAConfigFactory returns implementations of it.
 */
package com.ibm.lwp.common.cma;

import com.ibm.lwp.common.cma.exception.ContentRepositoryConfigException;

import java.util.Hashtable;

public interface CMAConfig
{
  /**
   * Fields in an interface are implicitly public static final, so every implementing class
   * inherits this constant.
   */
  final static String COPYRIGHT = 
     "Licensed Materials - "    +
     "Property of Acme Software, " +  
     "5724-S28, "               +  
     "©"                        +
     " Copyright Acme Software Inc. " +
     "2004 - 2007 - "           +
     "All Rights reserved. "    +
     "US Government Users "     +
     "Restricted Rights - "     +
     "Use, duplication "        +
     "or disclosure restricted" +
     " by GSA ADP Schedule "    +
     "Contract with "           +
     "Acme Software Inc.";  

    void loadConfig() throws ContentRepositoryConfigException;
    void saveConfig() throws ContentRepositoryConfigException;
    void setConfig(Hashtable props);
    Hashtable readConfig();
    void refresh() throws ContentRepositoryConfigException;

}
