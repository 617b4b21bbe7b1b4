/*
 * Gives static access to database settings and connections by delegating every call to a single
 * BPMDataStoreService obtained from ServiceManager in the static initializer. The lookup happens
 * once, on first use of the class, and all callers then share that service. Results and
 * exceptions, such as the SQLException from getConnection, come straight from the service
 * unchanged.
 */
package com.ibm.lwp.bpm.base.services.datastore;

import com.ibm.wps.services.ServiceManager;

import java.sql.Connection;
import java.sql.SQLException;

import javax.sql.DataSource;

public class BPMDataStore {

	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, © Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    public BPMDataStore()
    {
    }

    public static Connection getConnection()
    throws SQLException
    {
        return cService.getConnection();
    }
    
    public static DataSource getDataSource()
    {
    	return cService.getDataSource();
    }

    public static int getDBMS()
    {
        return cService.getDBMS();
    }

    public static String getSchema(String s)
    {
        return cService.getSchema(s);
    }

    public static String getSchema()
    {
        return cService.getSchema();
    }

    public static int getFetchSize()
    {
        return cService.getFetchSize();
    }

    public static String getMachineID()
    {
        return cService.getMachineID();
    }
    
    public static BPMTransaction getTransaction() {
    	return cService.getTransaction();
    }
    
    public static boolean isLazyDelete() {
    	return cService.isLazyDelete();
    }

    private static final BPMDataStoreService cService;
    static Class bpmDataStoreServiceClass;

    static Class classForName(String className) {
        try {
            try {
                return Class.forName(className);
            } catch (ClassNotFoundException e) {
                // initCause returns the error typed as Throwable, so the outer catch passes it
                // through rethrow. A missing class therefore surfaces as NoClassDefFoundError,
                // with the ClassNotFoundException as its cause.
                throw new NoClassDefFoundError().initCause(e);
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    private static <T extends Throwable>RuntimeException rethrow(Throwable thrown)
          throws T {
      // The unchecked cast lets any Throwable escape without a throws clause at the call site, and
      // the return type only allows callers to write throw rethrow(t).
      throw (T) thrown;
    }
    static
    {
        cService = (BPMDataStoreService)ServiceManager.getService(bpmDataStoreServiceClass == null ? (bpmDataStoreServiceClass = classForName("com.ibm.lwp.bpm.base.services.datastore.BPMDataStoreService")) : bpmDataStoreServiceClass, true);
    }
}
