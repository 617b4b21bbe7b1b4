/*
 * Declares the database service contract: connections and the data source, the database kind,
 * schema names, fetch size, a machine ID, transactions and a lazy-delete flag. Subclasses supply
 * the behavior, and the constants give the codes that a getDBMS result can be compared against.
 */
package com.ibm.lwp.bpm.base.services.datastore;

import com.ibm.wps.services.Service;

import java.sql.Connection;
import java.sql.SQLException;

import javax.sql.DataSource;

public abstract class BPMDataStoreService extends Service {

	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, © Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    /**
     * The database kind codes run from 1001 to 1007, and no two share a value.
     */
    public static final int DBMS_DB2 = 1001;
    public static final int DBMS_ORACLE = 1002;
    public static final int DBMS_CLOUDSCAPE = 1003;
    public static final int DBMS_INFORMIX = 1004;
    public static final int DBMS_DB2_ZOS = 1005;
    public static final int DBMS_DB2_ISERIES = 1006;
    public static final int DBMS_SQLSERVER = 1007;
    public static final int DEFAULT_FETCH_SIZE = -1;
    public static final int DEFAULT_MAX_ROW = -1;

    public abstract Connection getConnection()
    throws SQLException;
    
    public abstract DataSource getDataSource();
    
    public abstract int getDBMS();

    public abstract String getSchema(String s);

    public abstract String getSchema();

    public abstract int getFetchSize();

    public abstract String getMachineID();
    
    public abstract BPMTransaction getTransaction();
    
    public abstract boolean isLazyDelete();
}
