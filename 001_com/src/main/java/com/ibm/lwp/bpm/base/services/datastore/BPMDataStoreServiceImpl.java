/*
 * Reads the data store settings in init, finds a DataSource and the JTA UserTransaction through
 * Naming, opens one connection to check its isolation level, and then passes itself to a new
 * BPMIDFactory. After init, getConnection gives out connections and turns on auto-commit when no
 * JTA transaction is on the thread. getTransaction wraps the one shared UserTransaction in a new
 * BPMTransaction on each call. inspect writes configuration, connection and database metadata to a
 * Formatter. init must run first, because the data source and transaction fields stay null until
 * it has run.
 */
package com.ibm.lwp.bpm.base.services.datastore;

import com.ibm.lwp.bpm.base.datastore.DataStoreMessages;
import com.ibm.lwp.bpm.base.datastore.id.BPMIDFactory;
import com.ibm.wps.diagnosis.Formatter;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.ServiceUnavailableException;
import com.ibm.wps.services.config.Config;
import com.ibm.wps.services.naming.Naming;
import com.ibm.wps.util.Properties;
import com.ibm.wps.util.StringUtils;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.SQLException;

import javax.sql.DataSource;
import javax.transaction.Status;
import javax.transaction.SystemException;
import javax.transaction.UserTransaction;

/**
 * DBMS_* constants and DEFAULT_FETCH_SIZE are used here without a qualifier, so they come from
 * BPMDataStoreService or one of its supertypes.
 */
public class BPMDataStoreServiceImpl extends BPMDataStoreService
{
    private static final String                                    COPYRIGHT                            = "Licensed Materials - Property of Northwind Systems, 5724-S28, © Copyright Northwind Systems 2004 - 2007 - All Rights reserved. "
                                                                                                                + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule "
                                                                                                                + "Contract with Northwind Systems.";

    /**
     * A single static logger is shared by all instances. Each costly text build below is guarded
     * by an isLogging check, so the string is only built when that level is on.
     */
    private static final Logger                                    logger                               = LogManager.getLogManager().getLogger(BPMDataStoreServiceImpl.class);

    /**
     * This is the standard Java EE JNDI name of the container's UserTransaction. It is looked up
     * without a context, unlike the data source.
     */
    private static final String                                    transactionJNDIName                  = "java:comp/UserTransaction";

    /** Data source for this service */
    private DataSource                                             iDataSource;

    /** JTA user transaction */
    private UserTransaction                                        iUserTransaction;

    /** User id for getting connections from the data source */
    private String                                                 iUserID;

    /** Password for getting connections from the data source */
    private String                                                 iPassword;

    /** Database management system */
    private int                                                    iDBMS                                = DBMS_DB2;

    /** Configured fetch size, -1 if not set */
    private int                                                    iFetchSize                           = DEFAULT_FETCH_SIZE;

    /** True if the scheduled cleanup is enabled and asynchronous beans are available */
    private boolean                                                iLazyDelete                          = false;

    /** Schema name */
    private String                                                 schema                               = null;

    
    /**
     * Configuration is read first, then the data source and the transaction are looked up, and the
     * ID factory is set up last. Only a missing data source or a missing UserTransaction makes
     * init throw. A failing connection probe is only logged, so init can finish while the database
     * is unreachable.
     */
    public void init(Properties props) throws Exception
    {
        // When datasource.name is absent, this JNDI name is used. dsContext may be null, and it is
        // passed to the lookup as given.
        String dsName = props.getString("datasource.name", "java:comp/env/jdbc/pmfDS"); //$NON-NLS-1$
        String dsContext = props.getString("datasource.context"); //$NON-NLS-1$
        props.getString("scheduler.cleanup.taskname", "java:comp/env/ejb/wpsSchedulerTask"); //$NON-NLS-1$ //$NON-NLS-2$

        // Absent keys give empty strings, not null. So the schema is "" when none is configured,
        // and that is what both getSchema methods return.
        iUserID = props.getString("datasource.userid", ""); //$NON-NLS-1$
        iPassword = props.getString("datasource.password", ""); //$NON-NLS-1$
        schema = props.getString("datasource.schema", ""); //$NON-NLS-1$
        
        // Credentials are used only as a pair. For example, userid "bpm" with an empty password
        // sets both to null, and getConnectionInternal then calls the DataSource without
        // arguments.
        if (iUserID.length() == 0 || iPassword.length() == 0)
        {
            iUserID = null;
            iPassword = null;
        }

        // Names are matched without regard to case, and anything unrecognized becomes DB2. For
        // example, "oracle" gives DBMS_ORACLE, while "postgres" gives DBMS_DB2.
        iDBMS = convertDBMS(props.getString("datasource.dbms", "DB2")); //$NON-NLS-1$ //$NON-NLS-2$
        // The fetch size is logged only when it differs from DEFAULT_FETCH_SIZE, so the default
        // value is never reported.
        iFetchSize = props.getInteger("datasource.fetchsize", DEFAULT_FETCH_SIZE); //$NON-NLS-1$
        if (iFetchSize != DEFAULT_FETCH_SIZE)
        {
            logger.text(102, "<init>", "DataStoreServiceImpl: fetchsize set to " + iFetchSize); //$NON-NLS-1$ //$NON-NLS-2$ 
        }
        
        if (logger.isLogging(110))
        {
            // The password is always shown as a mask. The schema line shows a blank rather than
            // "<empty>" when unset, because init gives it "" instead of null.
            logger.text(110, "<init>", "DataStoreService configuration: " + StringUtils.lineSeparator //$NON-NLS-1$ //$NON-NLS-2$
                         + "\tdatasource.name       = " + (dsName != null ? dsName : "<empty>") + StringUtils.lineSeparator //$NON-NLS-1$
                         + "\tdatasource.context    = " + (dsContext != null ? dsContext : "<empty>") + StringUtils.lineSeparator //$NON-NLS-1$
                         + "\tdatasource.userid     = " + (iUserID != null ? iUserID : "<empty>") + StringUtils.lineSeparator //$NON-NLS-1$
                         + "\tdatasource.password   = " + (iPassword != null ? "XXXXXXXX" : "<empty>") + StringUtils.lineSeparator //$NON-NLS-1$
                         + "\tdatasource.fetchsize  = " + (iFetchSize != DEFAULT_FETCH_SIZE ? "" + iFetchSize : "<empty>") + StringUtils.lineSeparator //$NON-NLS-1$
                         + "\tdatasource.dbms       = " + convertDBMS(iDBMS) + StringUtils.lineSeparator //$NON-NLS-1$
                         + "\tdatasource.schema       = " + (schema != null ? schema : "<empty>") + StringUtils.lineSeparator); //$NON-NLS-1$
        }

        // The lookup result is cast straight to DataSource. A null result is caught on the next
        // line, before any connection is attempted.
        iDataSource = (DataSource)Naming.lookup(dsContext, dsName);
        // Throwing here stops init before the UserTransaction lookup, so iUserTransaction is still
        // null when this exception propagates.
        if (iDataSource == null)
        {
            throw new ServiceUnavailableException(DataStoreMessages.DATASOURCE_NOT_FOUND_1, new Object[] { dsName});
        }

        // Lazy delete needs two flags. was.asynchbeans comes from the global Config parameters,
        // and scheduler.cleanup.enabled comes from this service's own properties. For example,
        // cleanup enabled with asynchbeans false leaves iLazyDelete false.
        boolean bAsychronBeans = Config.getParameters().getBoolean("was.asynchbeans", false); //$NON-NLS-1$
        boolean bSchedulerEnabled = props.getBoolean("scheduler.cleanup.enabled", false); //$NON-NLS-1$
        if (bSchedulerEnabled && bAsychronBeans)
        {
            if (logger.isLogging(110))
            {
                logger.text(110, "<init>", "was.asynchbeans is true."); //$NON-NLS-1$ //$NON-NLS-2$
                logger.text(110, "<init>", "scheduler.cleanup.enabled is true, try to start scheduled cleanup service"); //$NON-NLS-1$ //$NON-NLS-2$
            }
            iLazyDelete = true;
        }

        if (logger.isLogging(110))
        {
            logger.text(110, "<init>", "Found DataSource [" + iDataSource.getClass().getName() + "]: " + iDataSource.toString());
        }
        
        // get user transaction context from JNDI
        iUserTransaction = (UserTransaction)Naming.lookup(transactionJNDIName);

        // getConnection and getTransaction both depend on this object, so a missing one makes the
        // whole service unavailable.
        if (iUserTransaction == null)
        {
            throw new ServiceUnavailableException(DataStoreMessages.USERTRANSACTION_NOT_FOUND_0);
        }
        else
        {
            if (logger.isLogging(110))
            {
                logger.text(110, "<init>", "Found UserTransaction [" + iUserTransaction.getClass().getName() + "]: " + iUserTransaction.toString());
            }
        }
        
        // Check transaction isolation level
        Connection conn = null;
        // The probe connection comes from getConnectionInternal, so auto-commit is not adjusted.
        // Any exception while opening or reading it is caught below and logged only when logging
        // is on.
        try
        {
            conn = getConnectionInternal();
            
            int txIsolationLevel = conn.getTransactionIsolation();
            // Only READ_COMMITTED passes without a message. Any other level is reported by its
            // readable name; for example, JDBC level 8 is reported as "TRANSACTION_SERIALIZABLE".
            if (txIsolationLevel != Connection.TRANSACTION_READ_COMMITTED)
            {
                logger.message(101, "init", DataStoreMessages.TX_ISOLATION_LEVEL_NOT_READ_COMMITTED_1, new Object[] { convertTransactionIsolation(txIsolationLevel)});
            }

            if (logger.isLogging(110))
            {
                logger.text(110, "<init>", "Connection properties: " + StringUtils.lineSeparator //$NON-NLS-1$ //$NON-NLS-2$ 
                             + "\timplementation class: " + conn.getClass().getName() + StringUtils.lineSeparator //$NON-NLS-1$
                             + "\tautoCommit: " + String.valueOf(conn.getAutoCommit()) + StringUtils.lineSeparator //$NON-NLS-1$ 
                             + "\tisReadOnly: " + String.valueOf(conn.isReadOnly()) + StringUtils.lineSeparator //$NON-NLS-1$ 
                             + "\tgetCatalog: " + conn.getCatalog() + StringUtils.lineSeparator //$NON-NLS-1$ 
                             + "\ttransactionIsolation: " + convertTransactionIsolation(conn.getTransactionIsolation()) + StringUtils.lineSeparator); //$NON-NLS-1$

                // Metadata is read from the same probe connection, and only when the detailed
                // logging level is on.
                DatabaseMetaData metaData = conn.getMetaData();
                logger.text(110, "<init>", "DatabaseMetaData properties: " + StringUtils.lineSeparator //$NON-NLS-1$ //$NON-NLS-2$
                             + StringUtils.lineSeparator
                             + "\tgetURL: " + metaData.getURL() + StringUtils.lineSeparator //$NON-NLS-1$ 
                             + "\tgetUserName: " + metaData.getUserName() + StringUtils.lineSeparator //$NON-NLS-1$ 
                             + "\tisReadOnly: " + String.valueOf(metaData.isReadOnly()) + StringUtils.lineSeparator //$NON-NLS-1$ 
                             + "\tgetDatabaseProductName: " + metaData.getDatabaseProductName() + StringUtils.lineSeparator //$NON-NLS-1$ 
                             + "\tgetDatabaseProductVersion: " + metaData.getDatabaseProductVersion() + StringUtils.lineSeparator //$NON-NLS-1$ 
                             + "\tgetDriverName: " + metaData.getDriverName() + StringUtils.lineSeparator //$NON-NLS-1$ 
                             + "\tgetDriverVersion: " + metaData.getDriverVersion() + StringUtils.lineSeparator //$NON-NLS-1$ 
                             + "\tgetDriverMajorVersion: " + String.valueOf(metaData.getDriverMajorVersion()) + StringUtils.lineSeparator //$NON-NLS-1$ 
                             + "\tgetDriverMinorVersion: " + String.valueOf(metaData.getDriverMinorVersion()) + StringUtils.lineSeparator //$NON-NLS-1$ 
                             + "\tgetMaxConnections: " + String.valueOf(metaData.getMaxConnections()) + StringUtils.lineSeparator //$NON-NLS-1$
                             + "\tgetMaxRowSize: " + String.valueOf(metaData.getMaxRowSize()) + StringUtils.lineSeparator //$NON-NLS-1$ 
                             + "\tdoesMaxRowSizeIncludeBlobs: " + String.valueOf(metaData.doesMaxRowSizeIncludeBlobs()) + StringUtils.lineSeparator //$NON-NLS-1$ 
                             + "\tsupportsTransactions: " + String.valueOf(metaData.supportsTransactions()) + StringUtils.lineSeparator //$NON-NLS-1$ 
                             + "\tgetDefaultTransactionIsolation: " + convertTransactionIsolation(metaData.getDefaultTransactionIsolation()) + StringUtils.lineSeparator); //$NON-NLS-1$
            }            
        }
        catch (Exception e)
        {
            if (logger.isLogging(110))
            {
                logger.text(110, "inspect", "Unable to get Connection", e); //$NON-NLS-1$ 
            }
        }
        finally
        {
            // The probe connection is always closed here, whether or not the checks above
            // succeeded, and errors on close are ignored.
            if (conn != null)
            {
                try
                {
                    conn.close();
                }
                catch (SQLException e)
                {
                    // Do nothing
                }
            }
        }
        
        // Initialize id factory
        BPMIDFactory idFactory = new BPMIDFactory();
        // The factory is initialized only after the data source and the UserTransaction are in
        // place, and it receives this service.
        idFactory.init(this);
    }

    /**
     * Only the data source reference is dropped; the other configuration fields keep their values.
     */
    public void destroy()
    {
        iDataSource = null;
    }

    /**
     * The output has four sections in a fixed order: configuration, data source, connection
     * without a transaction, then connection and database metadata inside a transaction. The
     * transaction begun here is always ended in the finally block.
     */
    public void inspect(Formatter formatter)
    {
        BPMTransaction transaction = null;
        Connection conn = null;

        // The password is masked here in the same way as in the init log output.
        formatter.addHeader(1, "DataStoreService configuration"); //$NON-NLS-1$
        formatter.beginItems();
        formatter.addItem("datasource.userid", iUserID != null ? iUserID : "<empty>"); //$NON-NLS-1$
        formatter.addItem("datasource.password", iPassword != null ? "XXXXXXXX" : "<empty>"); //$NON-NLS-1$
        formatter.addItem("datasource.dbms", convertDBMS(iDBMS)); //$NON-NLS-1$
        formatter.addItem("datasource.schema ", schema != null ? schema : "<empty>"); //$NON-NLS-1$
        formatter.endItems();

        formatter.addHeader(1, "DataSource properties"); //$NON-NLS-1$
        formatter.beginItems();
        formatter.addItem("implementation class", iDataSource.getClass().getName()); //$NON-NLS-1$
        formatter.addItem("properties", iDataSource.toString()); //$NON-NLS-1$
        formatter.endItems();

        // Get connection information first without a transaction, then inside a transaction
        try
        {
            // The wrapper is created but not begun yet, so the first section shows the thread's
            // transaction status before inspect starts its own transaction.
            transaction = getTransaction();
            // getConnectionInternal is used so that the connection shows the settings the data
            // source gives, before getConnection changes auto-commit.
            conn = getConnectionInternal(); // Open a connection directly from the DataSource without a transaction open

            formatter.addHeader(1, "Connection properties (internal, without transaction)"); //$NON-NLS-1$
            formatter.beginItems();
            formatter.addItem("implementation class", conn.getClass().getName()); //$NON-NLS-1$
            formatter.addItem("autoCommit", String.valueOf(conn.getAutoCommit())); //$NON-NLS-1$
            formatter.addItem("isReadOnly", String.valueOf(conn.isReadOnly())); //$NON-NLS-1$
            formatter.addItem("getCatalog", conn.getCatalog()); //$NON-NLS-1$
            formatter.addItem("transactionIsolation", convertTransactionIsolation(conn.getTransactionIsolation())); //$NON-NLS-1$
            formatter.addItem("transaction.getStatus", transaction.getStatusAsString()); //$NON-NLS-1$
            formatter.endItems();

            // The first connection is closed before begin, so the second connection is obtained
            // with the transaction already on the thread.
            conn.close(); // Close the current connection and reopen it inside a transaction

            // If a JTA transaction is already on the thread, the wrapper marks itself nested and
            // will not commit that outer transaction in the finally block.
            transaction.begin();
            // A transaction is now active, so getConnection leaves auto-commit as the container
            // set it and only logs when it is on.
            conn = getConnection(); // Opens a connection from the DataSource inside a transaction

            formatter.addHeader(1, "Connection properties (inside transaction)"); //$NON-NLS-1$
            formatter.beginItems();
            formatter.addItem("implementation class", conn.getClass().getName()); //$NON-NLS-1$
            formatter.addItem("autoCommit", String.valueOf(conn.getAutoCommit())); //$NON-NLS-1$
            formatter.addItem("isReadOnly", String.valueOf(conn.isReadOnly())); //$NON-NLS-1$
            formatter.addItem("getCatalog", conn.getCatalog()); //$NON-NLS-1$
            formatter.addItem("transactionIsolation", convertTransactionIsolation(conn.getTransactionIsolation())); //$NON-NLS-1$
            formatter.addItem("transaction.getStatus", transaction.getStatusAsString()); //$NON-NLS-1$
            formatter.endItems();

            // Database metadata is read from the connection obtained inside the transaction.
            DatabaseMetaData metaData = conn.getMetaData();

            formatter.addHeader(1, "Database properties (DatabaseMetaData)"); //$NON-NLS-1$
            formatter.beginItems();
            formatter.addItem("getURL", metaData.getURL()); //$NON-NLS-1$
            formatter.addItem("getUserName", metaData.getUserName()); //$NON-NLS-1$
            formatter.addItem("isReadOnly", String.valueOf(metaData.isReadOnly())); //$NON-NLS-1$
            formatter.addItem("getDatabaseProductName", metaData.getDatabaseProductName()); //$NON-NLS-1$
            formatter.addItem("getDatabaseProductVersion", metaData.getDatabaseProductVersion()); //$NON-NLS-1$
            formatter.addItem("getDriverName", metaData.getDriverName()); //$NON-NLS-1$
            formatter.addItem("getDriverVersion", metaData.getDriverVersion()); //$NON-NLS-1$
            formatter.addItem("getDriverMajorVersion", String.valueOf(metaData.getDriverMajorVersion())); //$NON-NLS-1$
            formatter.addItem("getDriverMinorVersion", String.valueOf(metaData.getDriverMinorVersion())); //$NON-NLS-1$
            formatter.addItem("getMaxConnections", String.valueOf(metaData.getMaxConnections())); //$NON-NLS-1$
            formatter.addItem("getMaxRowSize", String.valueOf(metaData.getMaxRowSize())); //$NON-NLS-1$
            formatter.addItem("doesMaxRowSizeIncludeBlobs", String.valueOf(metaData.doesMaxRowSizeIncludeBlobs())); //$NON-NLS-1$
            formatter.addItem("supportsTransactions", String.valueOf(metaData.supportsTransactions())); //$NON-NLS-1$
            formatter.addItem("getDefaultTransactionIsolation", convertTransactionIsolation(metaData.getDefaultTransactionIsolation())); //$NON-NLS-1$
            formatter.endItems();
        }
        catch (Exception e)
        {
            // The transaction is marked rollback-only, so the commit in the finally block rolls it
            // back. BPMTransaction.commit then returns false, and that result is not checked here.
            transaction.setRollbackOnly();

            if (logger.isLogging(110))
            {
                logger.text(110, "inspect", "Unable to get Connection", e); //$NON-NLS-1$ 
            }
        }
        finally
        {
            // This closes whichever connection is current: the first one if failure came before it
            // was closed, otherwise the one from inside the transaction.
            if (conn != null)
            {
                try
                {
                    conn.close();
                }
                catch (SQLException e)
                {
                    // Do nothing
                }
            }

            // If begin was never reached, the wrapper is not started and its commit is ignored and
            // returns true.
            if (transaction != null)
            {
                transaction.commit();
            }
        }
    }

    /**
     * The connection returned is never null on success. It is closed before any SQLException from
     * the auto-commit handling is rethrown, so the caller never receives a half-configured
     * connection.
     */
    public Connection getConnection() throws SQLException
    {
        Connection conn = null;
        try
        {
            // UnsatisfiedLinkError is an Error, not an SQLException. It gets a DB2-specific
            // message and is rethrown unchanged. The check uses the static BPMDataStore.getDBMS(),
            // not iDBMS.
            conn = getConnectionInternal();
        }
        catch (UnsatisfiedLinkError e)
        {
            // Native driver libraries could not be loaded
            if (BPMDataStore.getDBMS() == DBMS_DB2 && logger.isLogging(100))
            {
                logger.message(100, "getConnection", DataStoreMessages.DB2_ENVIRONMENT_NOT_CONFIGURED_PROPERLY_0, e);
            }
            throw e;
        }
        // With no JTA transaction on the thread, each statement must commit by itself, so
        // auto-commit is forced on. Inside a transaction, the container's setting is left as it
        // is.
        try
        {
            // Check on pending database transaction
            if (iUserTransaction.getStatus() == Status.STATUS_NO_TRANSACTION)
            {
                // If there is no pending transaction turn on auto-commit
                conn.setAutoCommit(true);
            }
            else
            {
                if (conn.getAutoCommit() && logger.isLogging(111))
                {
                    logger.text(111, "getConnection", "Auto-commit is switched on, although there is an active transaction.");
                }
            }
        }
        catch (SQLException e)
        {
            // The connection is closed before the SQLException is rethrown, so a failed setup does
            // not leave an open connection.
            try
            {
                conn.close();
            }
            catch (SQLException closeException)
            {
                // Do nothing
            }
            throw e;
        }
        catch (SystemException e)
        {
            // If the transaction status cannot be read, the error is logged only, and the
            // connection is returned without any auto-commit adjustment.
            if (logger.isLogging(110))
            {
                logger.text(110, "getConnection", "Error accessing UserTransaction", e); //$NON-NLS-1$
            }
        }
        return conn;
    }
    
    /**
     * Gets a connection directly from the data source, using the configured
     * user id and password if set.
     */
    private Connection getConnectionInternal() throws SQLException
    {
        Connection conn = null;

        // A null user ID means init found incomplete credentials, and in that case the password is
        // null too.
        if (iUserID == null)
        {
            conn = iDataSource.getConnection();
        }
        else
        {
            // Both values are non-empty here, because init nulls them together otherwise.
            conn = iDataSource.getConnection(iUserID, iPassword);
        }
        
        return conn;
    }

    /**
     * Returns the data source for this service.
     * @return the data source
     */
    public DataSource getDataSource()
    {
        return iDataSource;
    }

    /**
     * Gets the user id for the data source
     * @return String
     */
    public String getUserID()
    {
        // The value is null when init dropped incomplete credentials, and null before init.
        return iUserID;
    }

    /**
     * Gets the password for the data source
     * @return String
     */
    public String getPassword()
    {
        // This returns the configured password as stored, or null under the same conditions as the
        // user ID.
        return iPassword;
    }

    /**
     * @return the database management system number
     */
    public int getDBMS()
    {
        // The value is one of the DBMS_* constants set by convertDBMS during init, and DBMS_DB2
        // before init.
        return iDBMS;
    }

    /**
     * @return the configured database schema name
     */
    public String getSchema(String DModelType)
    {
        return schema;
    }

    /**
     * @return the configured database schema name
     */
    public String getSchema()
    {
        // The value is "" when no schema is configured and null before init.
        return schema;
    }
    
    /**
     * @return the configured fetch size
     */
    public int getFetchSize()
    {
        // The value equals DEFAULT_FETCH_SIZE unless datasource.fetchsize was configured.
        return iFetchSize;
    }
    
    /**
     * Creates a new transaction.
     * 
     * @return a new transaction wrapper
     * @see com.ibm.lwp.bpm.base.services.datastore.BPMTransaction
     */
    public BPMTransaction getTransaction()
    {
        // Each call gives a new wrapper around the one shared UserTransaction. Each wrapper keeps
        // its own started and nested state, so begin, commit and rollback must be called on the
        // same instance.
        return new BPMTransaction(iUserTransaction);
    }
    
    /**
     * @return iLazyDelete
     */
    public boolean isLazyDelete()
    {
        // This is true only when both was.asynchbeans and scheduler.cleanup.enabled were true
        // during init.
        return iLazyDelete;
    }

    /**
     * Converts the DBMS name to an internal number
     * @param dbms Name
     * @return DBMS number
     */
    static int convertDBMS(String dbms)
    {
        // equalsIgnoreCase returns false for null, so a null name also falls through to DB2.
        // "DB2_ZOS" and "DB2_ISERIES" must match in full; for example, "db2_zos" gives
        // DBMS_DB2_ZOS.
        if ("ORACLE".equalsIgnoreCase(dbms))
        {
            return DBMS_ORACLE;
        }
        if ("CLOUDSCAPE".equalsIgnoreCase(dbms))
        {
            return DBMS_CLOUDSCAPE;
        }
        if ("INFORMIX".equalsIgnoreCase(dbms))
        {
            return DBMS_INFORMIX;
        }
        if ("DB2_ZOS".equalsIgnoreCase(dbms))
        {
            return DBMS_DB2_ZOS;
        }
        if ("DB2_ISERIES".equalsIgnoreCase(dbms))
        {
            return DBMS_DB2_ISERIES;
        }
        if ("SQLSERVER".equalsIgnoreCase(dbms))
        {
            return DBMS_SQLSERVER;
        }
        return DBMS_DB2;
    }

    /**
     * Transforms the DBMS number to a more readable DBMS name
     * @param dbms DBMS number
     * @return DBMS name
     */
    static String convertDBMS(int dbms)
    {
        // This is the inverse of convertDBMS(String), used in log and inspect output. Known names
        // survive the round trip, and any other number gives "<unknown>".
        String ret = null;
        switch (dbms)
        {
            case DBMS_DB2:
                ret = "DB2";
                break;
            case DBMS_ORACLE:
                ret = "ORACLE";
                break;
            case DBMS_CLOUDSCAPE:
                ret = "CLOUDSCAPE";
                break;
            case DBMS_INFORMIX:
                ret = "INFORMIX";
                break;
            case DBMS_DB2_ZOS:
                ret = "DB2_ZOS";
                break;
            case DBMS_DB2_ISERIES:
                ret = "DB2_ISERIES";
                break;
            case DBMS_SQLSERVER:
                ret = "SQLSERVER";
                break;
            default:
                ret = "<unknown>";
                break;
        }
        return ret;
    }
    
    /**
     * Transforms the transaction isolation number
     * to a more readable name according to JDBC
     * @param level transaction isolation level
     * @return transaction isolation name
     */
    static String convertTransactionIsolation(int level)
    {
        // Levels outside the five JDBC constants give "<unknown>" instead of throwing.
        String ret = null;
        switch (level)
        {
            case Connection.TRANSACTION_NONE:
                ret = "TRANSACTION_NONE";
                break;
            case Connection.TRANSACTION_READ_UNCOMMITTED:
                ret = "TRANSACTION_READ_UNCOMMITTED";
                break;
            case Connection.TRANSACTION_READ_COMMITTED:
                ret = "TRANSACTION_READ_COMMITTED";
                break;
            case Connection.TRANSACTION_REPEATABLE_READ:
                ret = "TRANSACTION_REPEATABLE_READ";
                break;
            case Connection.TRANSACTION_SERIALIZABLE:
                ret = "TRANSACTION_SERIALIZABLE";
                break;
            default:
                ret = "<unknown>";
                break;
        }
        return ret;
    }

    /**
     * Transforms the JTA transaction status to a more readable name
     * @param status transaction status
     * @return status name followed by the number in brackets
     */
    static String convertTransactionStatus(int status)
    {
        // A capacity of 30 fits the longest label plus the number; for example,
        // "STATUS_NO_TRANSACTION [6]" is 25 characters.
        StringBuffer ret = new StringBuffer(30);
        switch (status)
        {
            case Status.STATUS_ACTIVE:
                ret.append("STATUS_ACTIVE [");
                break;
            case Status.STATUS_MARKED_ROLLBACK:
                ret.append("STATUS_MARKED_ROLLBACK [");
                break;
            case Status.STATUS_PREPARED:
                ret.append("STATUS_PREPARED [");
                break;
            case Status.STATUS_COMMITTED:
                ret.append("STATUS_COMMITTED [");
                break;
            case Status.STATUS_ROLLEDBACK:
                ret.append("STATUS_ROLLEDBACK [");
                break;
            case Status.STATUS_UNKNOWN:
                ret.append("STATUS_UNKNOWN [");
                break;
            case Status.STATUS_NO_TRANSACTION:
                ret.append("STATUS_NO_TRANSACTION [");
                break;
            case Status.STATUS_PREPARING:
                ret.append("STATUS_PREPARING [");
                break;
            case Status.STATUS_COMMITTING:
                ret.append("STATUS_COMMITTING [");
                break;
            case Status.STATUS_ROLLING_BACK:
                ret.append("STATUS_ROLLING_BACK [");
                break;
            // Unknown codes return early without the bracketed number. For example, 42 gives
            // "<unknown>", not "<unknown>42]".
            default:
                ret.append("<unknown>");
                return ret.toString();
        }
        // Known codes get their number appended. For example, Status.STATUS_ACTIVE, which is 0,
        // gives "STATUS_ACTIVE [0]".
        ret.append(status).append("]");
        return ret.toString();
    }
    
    /**
     * Gets the machine ID.
     * @return String
     */
    public String getMachineID()
    {
        return null;
    }
}
