package com.ibm.lwp.bpm.util.jdbc;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

/**
 * <p>Description: This class is a high level utility for JDBC database operations,
 * it hides many details such as resource opening/closing and exception handling
 * when submitting db operations.</p>
 */
public final class JdbcUtils {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, " +
        "5724-S28, \u00a9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. US" +
        " Government Users Restricted Rights - Use, duplication or disclosure" +
        " restricted by GSA ADP Schedule Contract with Example Corp.";

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(
        JdbcUtils.class);

    /** Field SQL_RETRY_TIMES */
    public static final int SQL_RETRY_TIMES = 3;

    /** Field SQL_RETRY_WAIT_INTERVAL */
    public static final long SQL_RETRY_WAIT_INTERVAL = 1000;


    /**
     * The single connection used by every statement of this instance; set by a constructor and
     * cleared by shutdown.
     */
    private Connection _connection;

    /**
     * This method implements a graceful method to close JDBC objects.
     *
     * @param rs a {@link java.sql.ResultSet} object.
     * @param stmt a {@link java.sql.Statement} object.
     * @param con a {@link java.sql.Connection} object.
     */
    public static final boolean safeClose(ResultSet rs, Statement stmt, Connection con) {
        boolean ret = true;
        try {
            if (rs != null) {
                rs.close();
            }
        } catch (Exception e) {
            ret = false;
            e.printStackTrace(System.err);
        }
        try {
            if (stmt != null) {
                stmt.close();
            }
        } catch (Exception e) {
            ret = false;
            e.printStackTrace(System.err);
        }
        try {
            if (con != null) {
                con.close();
            }
        } catch (Exception e) {
            ret = false;
            e.printStackTrace(System.err);
        }
        return ret;
    }

    /**
     * <p>Constructor JdbcUtils.</p>
     */
    public JdbcUtils() {
        // Read through this class's loader; if the resource is missing the stream is null, and the
        // stream constructor then throws RuntimeException.
        this(readConfiguration());
        if (LOGGER.isLogging(111)) {
            LOGGER.text(111, "<new>jdbcUtils()",
                "read configuration from connection.properties");
        }
    }

    /**
     * Copies connection.properties into memory and closes the resource stream; returns null if
     * the resource is missing.
     */
    private static InputStream readConfiguration() {
        InputStream is = JdbcUtils.class.getClassLoader().getResourceAsStream("connection.properties");
        if (is == null) {
            return null;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = is.read(buf)) != -1;) {
                out.write(buf, 0, n);
            }
            return new ByteArrayInputStream(out.toByteArray());
        } catch (IOException e) {
            e.printStackTrace(System.err);
            throw new RuntimeException("fail to establish jdbc connection");
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace(System.err);
            }
        }
    }

    /**
     * <p>Constructor JdbcUtils.</p>
     *
     * @param is a {@link java.io.InputStream} object.
     */
    public JdbcUtils(InputStream is) {
        // Expects jdbc.driver, jdbc.url and optional prop.* keys. Any failure becomes a
        // RuntimeException without a cause; the original is printed to System.err. The stream is
        // not closed here.
        String mthName = "<new>jdbcUtils(InputStream)";
        try {
            Properties p = new Properties();
            p.load(is);
            LOGGER.text(111, mthName, "using jdbc driver "
                + p.getProperty("jdbc.driver"));
            // Loading and instantiating the driver lets it register with DriverManager before
            // getConnection is called.
            Class.forName(p.getProperty("jdbc.driver")).newInstance();
            LOGGER.text(111, mthName, "connect to " + p.getProperty("jdbc.url"));
            _connection = DriverManager.getConnection(p.getProperty("jdbc.url"),
                extractConnectionProp(p));
            // Created only after the connection succeeds.
            sequences = new HashMap();
        } catch (Throwable e) {
            e.printStackTrace(System.err);
            throw new RuntimeException("fail to establish jdbc connection");
        }
    }

    /**
     * <p>Constructor JdbcUtils.</p>
     *
     * @param con a {@link java.sql.Connection} object.
     */
    public JdbcUtils(Connection con) {
        // Accepts only an open connection; null or closed throws RuntimeException. The instance
        // then uses, and shutdown closes, the caller's connection.
        String mthName = "<new>jdbcUtils(Connection)";
        if (con != null) {
            boolean closed = true;
            try {
                closed = con.isClosed();
            } catch (SQLException e) {
                e.printStackTrace(System.err);
                throw new RuntimeException("The connection is closed or fail to connect.");
            }
            if (!closed) {
                _connection = con;
                sequences = new HashMap();
                LOGGER.text(111, mthName,
                    "create instance using existing connection.");
                return;
            }
        }
        if (LOGGER.isLogging(100)) {
            LOGGER.text(100, "<new>jdbcUtils()",
                "The connection is not available, fail to init JdbcUtils");
        }
        throw new RuntimeException("The connection is not available, fail to init JdbcUtils");
    }

    /**
     * <p>executeQuery.</p>
     *
     * @param query a {@link java.lang.String} object.
     * @param processor a {@link com.ibm.lwp.bpm.util.jdbc.ResultSetProcessor} object.
     * @return a {@link java.lang.Object} object.
     * @throws com.ibm.lwp.bpm.util.jdbc.DataAccessException if any.
     */
    public Object executeQuery(String query, ResultSetProcessor processor)
        throws DataAccessException {
        // Binds nothing, so the query must have no placeholders.
        return executeQuery(query, new StatementPreparer() {

            public void prepare(PreparedStatement ps) throws SQLException {
                // nothing to do here
            }
        }, processor);
    }

    /**
     * <p>executeQuery.</p>
     *
     * @param query a {@link java.lang.String} object.
     * @param param0 a long.
     * @param processor a {@link com.ibm.lwp.bpm.util.jdbc.ResultSetProcessor} object.
     * @return a {@link java.lang.Object} object.
     * @throws com.ibm.lwp.bpm.util.jdbc.DataAccessException if any.
     */
    public Object executeQuery(final String query, final long param0, ResultSetProcessor processor)
        throws DataAccessException {
        String mthName = "executeQuery";
        Object args[] = {
            query, String.valueOf(param0)};
        if (LOGGER.isLogging(111)) LOGGER.entry(111, mthName, args);

        // JDBC parameter indexes start at 1, so param0 fills the first placeholder.
        return executeQuery(query, new StatementPreparer() {
            public void prepare(PreparedStatement ps) throws SQLException {
                ps.setLong(1, param0);
            }
        }, processor);
    }

    /**
     * <p>executeQuery.</p>
     *
     * @param query a {@link java.lang.String} object.
     * @param param0 a long.
     * @param param1 a long.
     * @param processor a {@link com.ibm.lwp.bpm.util.jdbc.ResultSetProcessor} object.
     * @return a {@link java.lang.Object} object.
     * @throws com.ibm.lwp.bpm.util.jdbc.DataAccessException if any.
     */
    public Object executeQuery(final String query, final long param0, final long param1,
        ResultSetProcessor processor) throws DataAccessException {
        String mthName = "executeQuery";
        Object args[] = {
            query, String.valueOf(param0), String.valueOf(param1)};
        if (LOGGER.isLogging(111)) LOGGER.entry(111, mthName, args);

        return executeQuery(query, new StatementPreparer() {
            public void prepare(PreparedStatement ps) throws SQLException {
                ps.setLong(1, param0);
                ps.setLong(2, param1);
            }
        }, processor);
    }


    /**
     * <p>executeQuery.</p>
     *
     * @param query a {@link java.lang.String} object.
     * @param preparer a {@link com.ibm.lwp.bpm.util.jdbc.StatementPreparer} object.
     * @param processor a {@link com.ibm.lwp.bpm.util.jdbc.ResultSetProcessor} object.
     * @return a {@link java.lang.Object} object.
     * @throws com.ibm.lwp.bpm.util.jdbc.DataAccessException if any.
     */
    public Object executeQuery(String query, StatementPreparer preparer,
        ResultSetProcessor processor) throws DataAccessException {
        // The result set is closed after the processor returns, so the processor must read
        // everything it needs and must not return the result set itself.
        String mthName = "executeQuery";
        Object args[] = {
            query};
        if (LOGGER.isLogging(111)) LOGGER.entry(111, mthName, args);

        if (LOGGER.isLogging(111)) {
            LOGGER.text(111, mthName,
                "Submitting JDBC query [" + query + "]");
        }

        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            ps = _connection.prepareStatement(query);
            preparer.prepare(ps);
            rs = (ResultSet) executeSqlOpInternal(ps, true);
            Object object = processor.process(rs);
            if (LOGGER.isLogging(111)) {
                LOGGER.exit(111, mthName);
            }
            return object;
        } catch (SQLException e) {
            // Only SQLException is wrapped; runtime exceptions from the preparer or processor pass
            // through unchanged.
            throw new DataAccessException("Fail to query database, sql=[" + query + "]", e);
        } finally {
            // The connection is passed as null so it stays open for later calls.
            JdbcUtils.safeClose(rs, ps, null);
        }

    }

    /**
     * This method executes a non-query sql operation.
     *
     * @param update a {@link java.lang.String} object.
     * @return int The number of rows in database affected by the operation, such as deletion/update.
     * @throws DataAccessException Fail to udpate to the database
     */
    public int executeUpdate(final String update) throws DataAccessException {
        // Binds nothing, so the statement must have no placeholders.
        return executeUpdate(update, new StatementPreparer() {

            public void prepare(PreparedStatement ps) throws SQLException {
                // nothing to do
            }
        });
    }

    /**
     * Binds param to the first placeholder.
     */
    public int executeUpdate(final String update, final long param) throws DataAccessException {
        String mthName = "executeUpdate";
        Object args[] = {
            update, String.valueOf(param)};
        if (LOGGER.isLogging(111)) LOGGER.entry(111, mthName, args);

        return executeUpdate(update, new StatementPreparer() {
            public void prepare(PreparedStatement ps) throws SQLException {
                ps.setLong(1, param);
            }
        });
    }

    public int executeUpdate(final String update, final long param0, final long param1) throws DataAccessException {
        String mthName = "executeUpdate";
        Object args[] = {
            update, String.valueOf(param0), String.valueOf(param1)};
        if (LOGGER.isLogging(111)) LOGGER.entry(111, mthName, args);

        return executeUpdate(update, new StatementPreparer() {
            public void prepare(PreparedStatement ps) throws SQLException {
                ps.setLong(1, param0);
                ps.setLong(2, param1);
            }
        });
    }

    /**
     * This method executes a non-query sql operation.
     *
     * @param update a {@link java.lang.String} object.
     * @param preparer a {@link com.ibm.lwp.bpm.util.jdbc.StatementPreparer} object.
     * @return int The number of rows in database affected by the operation, such as deletion/update.
     * @throws DataAccessException Fail to udpate to the database
     */
    public int executeUpdate(String update, StatementPreparer preparer) throws DataAccessException {
        // Returns the row count reported by the driver; the statement is closed afterwards and the
        // connection stays open.
        String mthName = "executeUpdate";
        Object args[] = {
            update, preparer};
        if (LOGGER.isLogging(111)) LOGGER.entry(111, mthName, args);

        if (LOGGER.isLogging(111)) {
            LOGGER.text(111, mthName, "Submitting JDBC Update ["
                + update + "]");
        }

        PreparedStatement ps = null;
        try {
            ps = _connection.prepareStatement(update);
            preparer.prepare(ps);
            Integer updated = (Integer) executeSqlOpInternal(ps, false);
            if (LOGGER.isLogging(111)) {
                LOGGER.exit(111, mthName, updated.intValue());
            }
            return updated.intValue();
        } catch (SQLException e) {
            throw new DataAccessException("Fail to udpate database, sql=[" + update + "]", e);
        } finally {
            // The connection is passed as null so it stays open for later calls.
            JdbcUtils.safeClose(null, ps, null);
        }

    }

    /**
     * This method is intended to execute query sql statements or update sql statements.
     *
     * @param ps a {@link java.sql.PreparedStatement} object.
     * @param isQueryOp a boolean.
     * @return a {@link java.lang.Object} object.
     * @throws java.sql.SQLException if any.
     */
    private Object executeSqlOpInternal(PreparedStatement ps, boolean isQueryOp)
        throws SQLException {
        // Returns a ResultSet for a query and an Integer row count otherwise; callers cast
        // according to isQueryOp.
        String mthName = "executeSqlOpInternal";

        Object args[] = {
            ps, new Boolean(isQueryOp)};
        if (LOGGER.isLogging(111)) LOGGER.entry(111, mthName, args);

        // Attempts count from 1. With SQL_RETRY_TIMES of 3 and a 1000 ms wait, there are at most
        // three attempts and two waits, about 2 s, before the third SQLException is rethrown.
        int cnt = 0;
        for (;;) {
            cnt++;
            try {
                if (isQueryOp) {
                    return ps.executeQuery();
                }
                return new Integer(ps.executeUpdate());
            } catch (SQLException e) {
                if (cnt >= SQL_RETRY_TIMES) {
                    throw e;
                }
                e.printStackTrace(System.err);
                LOGGER.text(101, mthName,
                    "Fail to communicate with databse, try again");

                try {
                    // If the wait is interrupted, the trace is printed, the interrupt flag is
                    // restored and the last SQLException is rethrown.
                    Thread.sleep(SQL_RETRY_WAIT_INTERVAL);
                } catch (InterruptedException e1) {
                    e1.printStackTrace(System.err);
                    Thread.currentThread().interrupt();
                    throw e;
                }
            }
        }

    }

    /**
     * This method extract connection related configurations.
     *
     * @param p a {@link java.util.Properties} object.
     * @return a {@link java.util.Properties} object.
     */
    private Properties extractConnectionProp(Properties p) {
        String mthName = "extractConnectionProp";
        Object args[] = {
            p};
        if (LOGGER.isLogging(111)) LOGGER.entry(111, mthName, args);


        Properties con = new Properties();
        LOGGER.text(111, mthName, "extracting connection configuration:");
        for (Iterator i = p.keySet().iterator(); i.hasNext();) {
            String key = (String) i.next();
            // For example, "prop.user" is passed as "user". The length check skips a bare "prop.",
            // which would give an empty key.
            if (key != null && key.length() > 5 && key.startsWith("prop.")) {
                con.setProperty(key.substring(5), p.getProperty(key));
                // values may hold credentials, so they are not written to the log
                LOGGER.text(111, mthName, "key=[" + key.substring(5) + "],value=[***]");
            }
        }
        return con;
    }

    private Map sequences;

    /**
     * Returns the next value of the named sequence. The first call for a name starts the
     * sequence at the current time in milliseconds; every later call increases it by one.
     */
    public synchronized long getSequence(String sequenceName) {
        String mthName = "getSequence";
        Object args[] = {
            sequenceName};
        if (LOGGER.isLogging(111)) LOGGER.entry(111, mthName, args);

        // Sequences live only in this instance's memory; a new instance starts every name again
        // from the clock.
        MutableLong seq = (MutableLong) sequences.get(sequenceName);
        if (seq == null) {
            // If the clock reads 5000, this call returns 5000 and the next calls for the same name
            // return 5001, 5002 and so on.
            long value = System.currentTimeMillis();
            sequences.put(sequenceName, new MutableLong(value));
            if (LOGGER.isLogging(111))
                LOGGER.text(111, mthName, "Get sequence for " + sequenceName + ":"
                    + value);
            return value;
        }
        return seq.increase();
    }

    public void shutdown() {
        String name = "shutdown";
        Object args[] = {};

        if (LOGGER.isLogging(111)) LOGGER.entry(111, name, args);

        try {
            // Closes the connection even when the caller supplied it. After a successful close,
            // this instance can no longer run statements.
            _connection.close();
            _connection = null;
            if (LOGGER.isLogging(111)) LOGGER.exit(111, name);
        } catch (SQLException e) {
            LOGGER.text(100, name, "Fail to finalize JdbcUtils", e);
        }
    }
}
