/*
 * Maps 10-byte global IDs to integer local IDs kept in the WBPM_GUPID_DESC table, which is
 * schema-qualified when a schema is set, where each row carries a state of occupied, released or
 * vacant. getLpid checks a static cache shared by all instances, then queries occupied rows, and
 * on a miss calls createLocalPortalId to reuse the lowest vacant ID or append MAX+1. It caches a
 * result only after the transaction commits. getGupid and existsLpid look up by local ID without
 * the cache, and changeLPIDState moves a row between states. Global IDs are stored as 20-character
 * uppercase hex built by convertGupid and read back by convertHexString.
 */
package com.ibm.lwp.bpm.base.datastore.id;

import com.ibm.lwp.bpm.base.datastore.DataStoreMessages;
import com.ibm.lwp.bpm.base.services.datastore.BPMDataStore;
import com.ibm.lwp.bpm.base.services.datastore.BPMTransaction;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Hashtable;

public class BPMPortalIdDescriptor {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-S28, © Copyright Example Vendor 2004 - 2007 - "
            + "All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP "
            + "Schedule Contract with Example Vendor.";

    /**
     * Byte count of a global ID; convertGupid writes two hex digits per byte, so the stored GUPID
     * column value is 20 characters.
     */
    public static final int GUPID_LENGTH = 10;

    private static final Logger logger = LogManager.getLogManager().getLogger(BPMPortalIdDescriptor.class);

    /**
     * Static, so every instance shares it. It maps ByteArrayKey to Integer, and also Integer to
     * itself. Entries are only ever added, and Hashtable's synchronized methods make single get
     * and put calls thread-safe.
     */
    private static final Hashtable cache = new Hashtable(2);

    /**
     * A row moves from O to R through changeLPIDState, and from R to V or back to O;
     * createLocalPortalId claims V rows before appending new ones.
     */
    public static final String STATE_OCCUPIED = "O";
    public static final String STATE_RELEASED = "R";
    public static final String STATE_VACANT = "V";

    private String table = null;
    private String schema = null;

    /**
     * Static monitor that serializes createLocalPortalId's claim-or-insert-then-select across all
     * instances, but only among threads of this JVM.
     */
    private static Object lock = new Object();

    /**
     * With schema "BPM" the table name becomes "BPM.WBPM_GUPID_DESC"; a null or empty schema
     * leaves it unqualified.
     */
    BPMPortalIdDescriptor() {
        schema = BPMDataStore.getSchema();
        table = "WBPM_GUPID_DESC";

        if (schema != null && schema.length() > 0) {
            table = schema + "." + table;
        }
    }

    /**
     * Returns the local ID for an occupied global ID, creating one if none exists. The array must
     * be exactly 10 bytes or IllegalArgumentException is thrown before any lookup. A cache hit
     * skips the database entirely.
     */
    public int getLpid(byte[] gupid) throws DataBackendException {
        Connection connection = null;
        PreparedStatement statement = null;
        ResultSet resultSet = null;
        BPMTransaction tx = null;
        Integer id = null;

        if (gupid.length != GUPID_LENGTH) {
            throw (new IllegalArgumentException("Global unique ID must consist of " + GUPID_LENGTH + "bytes."));
        }

        // Wrapped in ByteArrayKey because raw arrays use identity equality and hashing, so a fresh
        // array with the same bytes would never match.
        id = (Integer) cache.get(new ByteArrayKey(gupid));

        if (id == null) {
            try {
                tx = BPMDataStore.getTransaction();
                tx.begin();

                connection = BPMDataStore.getConnection();
                tx.begin();

                String sqlStmt = "SELECT LOCAL_PID FROM " + table + " WHERE (GUPID = ?) AND (STATE = '" + STATE_OCCUPIED
                        + "')";

                statement = connection.prepareStatement(sqlStmt);
                // The global ID is bound as its hex string, matching how createLocalPortalId
                // writes it.
                statement.setString(1, convertGupid(gupid));

                if (logger.isLogging(112)) {
                    logger.text(112, "store", "Submitting JDBC statement [" + sqlStmt + "]: " + statement);
                }

                resultSet = statement.executeQuery();

                if (resultSet.next()) {
                    id = new Integer(resultSet.getInt(1));

                    tx.commit();
                } else {
                    try {
                        // Runs inside the same transaction; the new row becomes visible to others
                        // only when the commit below succeeds.
                        id = createLocalPortalId(connection, gupid);

                        // A failed commit lost the new row, so its ID is not cached.
                        if (!tx.commit()) {
                            throw (new DataBackendException(DataStoreMessages.COULD_NOT_INSERT_NEW_LOCAL_PORTAL_ID_1,
                                    new Object[] { convertGupid(gupid) }));
                        }
                    } catch (DataBackendException e) {
                        // Rethrown unchanged so the outer handler rolls back and logs it.
                        throw e;
                    }
                }

                // Reached only after an existing row was found or a new one committed, so the
                // cache never holds an ID that is not in the table.
                cache.put(id, id);
                cache.put(new ByteArrayKey(gupid), id);
            } catch (SQLException ex) {
                tx.rollback();

                if (logger.isLogging(100)) {
                    logger.message(100, "getLpid", DataStoreMessages.DATABASE_ACCESS_ERROR_0, ex);
                }

                throw (new DataBackendException(DataStoreMessages.DATABASE_ACCESS_ERROR_0, null, ex));
            } catch (ConcurrentModificationException e) {
                tx.rollback();
            } catch (DataBackendException e) {
                tx.rollback();

                logger.message(100, "getLpid", DataStoreMessages.DATABASE_ACCESS_ERROR_0, e);

                throw e;
            } finally {
                jdbcCleanup("getLpid", resultSet, statement, connection);
            }
        }

        // A null id here comes only from the swallowed concurrent-modification path; every other
        // failure has already thrown.
        if (id == null) {
            throw (new DataBackendException(DataStoreMessages.OBJECT_NOT_FOUND_0));
        }

        return id.intValue();
    }

    /**
     * Reverse lookup by local ID against occupied rows only, always hitting the database. With no
     * matching row it rolls back and throws OBJECT_NOT_FOUND.
     */
    public byte[] getGupid(int lpid) throws DataBackendException {
        Connection connection = null;
        PreparedStatement statement = null;
        ResultSet resultSet = null;
        BPMTransaction tx = null;
        byte[] gupid = null;

        try {
            tx = BPMDataStore.getTransaction();
            tx.begin();

            connection = BPMDataStore.getConnection();

            String sqlStmt = "SELECT GUPID FROM " + table + " WHERE (LOCAL_PID = ?) AND (STATE = '" + STATE_OCCUPIED + "')";

            statement = connection.prepareStatement(sqlStmt);

            statement.setInt(1, lpid);

            if (logger.isLogging(112)) {
                logger.text(112, "getGupid", "Submitting JDBC statement [" + sqlStmt + "]: " + statement);
            }

            resultSet = statement.executeQuery();

            if (resultSet.next()) {
                // convertHexString trims and requires 20 hex characters; otherwise it throws
                // IllegalArgumentException, which the RuntimeException handler rolls back, logs
                // and rethrows.
                gupid = convertHexString(resultSet.getString(1));

                tx.commit();
            } else {
                tx.rollback();

                throw (new DataBackendException(DataStoreMessages.OBJECT_NOT_FOUND_0));
            }
        } catch (SQLException e) {
            tx.rollback();

            if (logger.isLogging(100)) {
                logger.message(100, "getGupid", DataStoreMessages.DATABASE_ACCESS_ERROR_0, e);
            }

            throw (new DataBackendException(DataStoreMessages.DATABASE_ACCESS_ERROR_0, null, e));
        } catch (RuntimeException e) {
            tx.rollback();

            if (logger.isLogging(100)) {
                logger.message(100, "getGupid", DataStoreMessages.INTERNAL_ERROR_0, e);
            }

            throw e;
        } finally {
            jdbcCleanup("getGupid", resultSet, statement, connection);
        }

        return gupid;
    }

    /**
     * True only for an occupied row. Unlike the other lookups it opens no transaction, and it does
     * not consult the cache.
     */
    public boolean existsLpid(int lpid) throws DataBackendException {
        Connection connection = null;
        PreparedStatement statement = null;
        ResultSet resultSet = null;
        boolean result = false;

        try {
            connection = BPMDataStore.getConnection();
            String sqlStmt = "SELECT GUPID FROM " + table + " WHERE (LOCAL_PID = ?) AND (STATE = '" + STATE_OCCUPIED + "')";

            statement = connection.prepareStatement(sqlStmt);

            statement.setInt(1, lpid);

            if (logger.isLogging(112)) {
                logger.text(112, "existsLpid", "Submitting JDBC statement [" + sqlStmt + "]: " + statement);
            }

            resultSet = statement.executeQuery();

            if (resultSet.next()) {
                result = true;
            } else {
                result = false;
            }
        } catch (SQLException e) {
            if (logger.isLogging(100)) {
                logger.message(100, "existsLpid", DataStoreMessages.DATABASE_ACCESS_ERROR_0, e);
            }

            throw (new DataBackendException(DataStoreMessages.DATABASE_ACCESS_ERROR_0, null, e));
        } catch (RuntimeException e) {
            if (logger.isLogging(100)) {
                logger.message(100, "existsLpid", DataStoreMessages.INTERNAL_ERROR_0, e);
            }

            throw e;
        } finally {
            jdbcCleanup("existsLpid", resultSet, statement, connection);
        }

        return result;
    }

    /**
     * Changes state through a conditional UPDATE that matches only the expected prior state, so
     * exactly one row must change.
     */
    public void changeLPIDState(int lpid, String newState) throws DataBackendException {
        Connection connection = null;
        PreparedStatement statement = null;
        BPMTransaction tx = null;

        try {
            tx = BPMDataStore.getTransaction();
            tx.begin();

            connection = BPMDataStore.getConnection();

            // change state of the entry
            String updateStmt = "UPDATE " + table + " SET STATE = ? WHERE (LOCAL_PID = ?) AND (STATE = ?)";
            statement = connection.prepareStatement(updateStmt);
            statement.setString(1, newState);
            statement.setInt(2, lpid);
            // A released entry comes from an occupied one; a vacant or occupied one from a released one.
            statement.setString(3, STATE_RELEASED.equals(newState) ? STATE_OCCUPIED : STATE_RELEASED);

            if (logger.isLogging(112)) {
                logger.text(112, "releaseLpid", "Submitting JDBC statement [" + updateStmt + "]: " + statement);
            }

            // Example: releasing local ID 7 while its row is already R, or when no row 7 exists,
            // updates 0 rows, so the transaction rolls back and OBJECT_NOT_FOUND is thrown.
            if (statement.executeUpdate() != 1) {
                tx.rollback();
                if (logger.isLogging(100)) {
                    logger.message(100, "releaseLpid", DataStoreMessages.OBJECT_NOT_FOUND_0);
                }

                throw (new DataBackendException(DataStoreMessages.OBJECT_NOT_FOUND_0, null));
            }

            tx.commit();
        } catch (SQLException ex) {
            tx.rollback();
            if (logger.isLogging(100)) {
                logger.message(100, "releaseLpid", DataStoreMessages.DATABASE_ACCESS_ERROR_0, ex);
            }

            throw (new DataBackendException(DataStoreMessages.DATABASE_ACCESS_ERROR_0, null, ex));
        } catch (RuntimeException ex) {
            tx.rollback();
            if (logger.isLogging(100)) {
                logger.message(100, "releaseLpid", DataStoreMessages.INTERNAL_ERROR_0, ex);
            }

            throw ex;
        } finally {
            jdbcCleanup("releaseGupid", null, statement, connection);
        }

    }

    /**
     * Closes the result set, then the statement, then the connection. Each close has its own try,
     * so a failure closing one is only logged and the rest are still closed. Null arguments are
     * skipped.
     */
    private void jdbcCleanup(String method, ResultSet jdbcResultSet, PreparedStatement statement, Connection connection) {
        try {
            if (jdbcResultSet != null) {
                jdbcResultSet.close();
            }
        } catch (SQLException e) {
            if (logger.isLogging(100)) {
                logger.message(100, "getGupid", DataStoreMessages.CLEANUP_ERROR_0, e);
            }
        }

        try {
            if (statement != null) {
                statement.close();
            }
        } catch (SQLException e) {
            if (logger.isLogging(100)) {
                logger.message(100, "getGupid", DataStoreMessages.CLEANUP_ERROR_0, e);
            }
        }

        try {
            if (connection != null) {
                connection.close();
            }
        } catch (SQLException e) {
            if (logger.isLogging(100)) {
                logger.message(100, "getGupid", DataStoreMessages.CLEANUP_ERROR_0, e);
            }
        }
    }

    /**
     * Must run on the caller's connection inside the caller's open transaction; it never commits.
     * It first claims the lowest vacant local ID by UPDATE, and if no row changes it inserts
     * MAX+1. It then reads the chosen ID back.
     */
    private Integer createLocalPortalId(Connection connection, byte[] gupid) throws DataBackendException,
            ConcurrentModificationException, SQLException {
        PreparedStatement updateStatement = null;
        PreparedStatement insertStatement = null;
        PreparedStatement selectStatement = null;
        ResultSet result = null;
        Integer newId = null;

        if (logger.isLogging(111)) {
            logger.entry(111, "createLocalPortalId");
        }

        String updateStmt = "UPDATE " + table + " SET GUPID = '";
        // Example: with vacant rows 3 and 5, row 3 gets the new GUPID and state O. The hex string
        // is placed in the SQL text rather than bound.
        String updateWhereClause = "', STATE = 'O' WHERE LOCAL_PID IN (SELECT MIN(LOCAL_PID) FROM " + table + " WHERE STATE = '"
                + STATE_VACANT + "')";

        // 1st try to update freed local portal id
        updateStatement = connection.prepareStatement(updateStmt + convertGupid(gupid) + updateWhereClause);

        // Example: if the highest LOCAL_PID is 41, the new occupied row gets 42.
        String insertStmt = "INSERT INTO " + table + " (LOCAL_PID, GUPID, STATE) SELECT MAX(LOCAL_PID)+1, '";

        String insertWhereClause = "', 'O' FROM " + table;

        // Holding the monitor stops two local threads from both picking the same minimum vacant ID
        // or the same MAX+1 before either reads its result.
        synchronized (lock) {
            if (updateStatement.executeUpdate() == 1) {
                updateStatement.close();
            } else {
                updateStatement.close();

                insertStatement = connection.prepareStatement(insertStmt + convertGupid(gupid) + insertWhereClause);

                // Any count other than one means no ID was assigned, so the caller's transaction
                // is rolled back by getLpid's handler.
                if (insertStatement.executeUpdate() != 1) {
                    throw (new DataBackendException(DataStoreMessages.COULD_NOT_INSERT_NEW_LOCAL_PORTAL_ID_1,
                            new Object[] { convertGupid(gupid) }));
                }
                insertStatement.close();
            }

            // Neither the UPDATE nor the INSERT returns the chosen ID, so it is read back by GUPID
            // within the same transaction.
            String sqlStmt = "SELECT LOCAL_PID FROM " + table + " WHERE (GUPID = ?) AND (STATE = '" + STATE_OCCUPIED + "')";
            selectStatement = connection.prepareStatement(sqlStmt);
            selectStatement.setString(1, convertGupid(gupid));

            result = selectStatement.executeQuery();

            if (result.next()) {
                newId = new Integer(result.getInt(1));
            } else {
                throw (new DataBackendException(DataStoreMessages.INTERNAL_ERROR_0));
            }

        }

        if (selectStatement != null) {
            selectStatement.close();
        }
        if (result != null) {
            result.close();
        }

        if (logger.isLogging(111)) {
            logger.exit(111, "createLocalPortalId");
        }

        return newId;
    }

    /**
     * Turns each byte into two uppercase hex digits, reading it as unsigned 0..255. For example,
     * byte -1 becomes 255 and then "FF", and byte 10 becomes "a", then "A", then padded to "0A".
     * Any length other than 10 is rejected.
     */
    static String convertGupid(byte[] aGupid) {
        StringBuffer buffer = new StringBuffer(20);

        if (aGupid.length != GUPID_LENGTH) {
            throw (new IllegalArgumentException("Global unique ID must consist of " + GUPID_LENGTH + "bytes."));
        }

        for (int i = 0; i < aGupid.length; i++) {
            int charVal = (aGupid[i] < 0) ? 256 + aGupid[i] : aGupid[i];
            String hex = Integer.toString(charVal, 16).toUpperCase();

            if (hex.length() == 1) {
                buffer.append('0');
            }
            buffer.append(hex);
        }

        return buffer.toString();
    }

    /**
     * Inverse of convertGupid: each character pair is parsed in base 16 and cast to byte, so "FF"
     * gives 255 and then -1. Characters that are not hex make Integer.parseInt throw
     * NumberFormatException, a subclass of IllegalArgumentException.
     */
    static byte[] convertHexString(String aHexString) {
        String hexString = aHexString.trim();

        if (hexString.length() != GUPID_LENGTH * 2) {
            logger.message(100, "convertHexString()", DataStoreMessages.GUPID_FORMAT_INVALID_1, new Object[] { "0x"
                    + hexString });
            throw (new IllegalArgumentException("Format of GUPID [" + hexString + "] is invalid. " + GUPID_LENGTH * 2
                    + " characters expected, but was " + hexString.length() + "."));
        }

        byte[] result = new byte[GUPID_LENGTH];

        for (int i = 0; i < GUPID_LENGTH; i++) {
            result[i] = (byte) Integer.parseInt(hexString.substring(i * 2, i * 2 + 2), 16);
        }

        return result;
    }

    private String getTable() {
        return table;
    }

    /**
     * Lets the Hashtable compare global IDs by content. The array is held by reference, not
     * copied.
     */
    private static class ByteArrayKey {
        private byte[] bytes;
        private int hashValue;

        ByteArrayKey(byte[] bytes) {
            this.bytes = bytes;

            hashValue = 0;

            // XORs each byte shifted by 0, 8, 16 and 24 bits, cycling with the & 31 mask; bytes
            // are sign-extended first. Example: {1, 2} gives 1 ^ (2 << 8) = 0x201.
            int shift = 0;
            for (int i = 0; i < bytes.length; i++) {
                hashValue ^= (bytes[i] << shift);
                shift = (shift + 8) & 31;
            }
        }

        public boolean equals(Object other) {
            if (!(other instanceof ByteArrayKey)) {
                return false;
            }
            return Arrays.equals(this.bytes, ((ByteArrayKey) other).bytes);
        }

        public int hashCode() {
            return hashValue;
        }
    }
}
