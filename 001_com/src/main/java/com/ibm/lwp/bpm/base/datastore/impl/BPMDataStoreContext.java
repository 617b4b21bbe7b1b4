/*
 * Manages one JDBC unit of work on the BPM data store. init joins or begins the current
 * BPMTransaction and takes a connection. prepareStatement, executeQuery and executeUpdate then
 * work on a single current statement and result set, and remember the SQL text for error
 * reporting. The handleException overloads mark the transaction rollback-only, log, and return an
 * exception for the caller to throw. release closes result, statement and connection, then commits
 * the transaction if init began one, so init comes first and release belongs on every exit path.
 */
package com.ibm.lwp.bpm.base.datastore.impl;

import com.ibm.lwp.bpm.base.datastore.DataStoreMessages;
import com.ibm.lwp.bpm.base.services.datastore.BPMDataStore;
import com.ibm.lwp.bpm.base.services.datastore.BPMDataStoreService;
import com.ibm.lwp.bpm.base.services.datastore.BPMTransaction;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class BPMDataStoreContext {
	private final static String COPYRIGHT =
		"Licensed Materials - Property of IBM, 5724-S28, " + //$NON-NLS-1$
			"\u00a9 Copyright IBM Corp. 2004 - 2007 - All Rights reserved. " + //$NON-NLS-1$
			"US Government Users Restricted Rights - " + //$NON-NLS-1$
			"Use, duplication or disclosure restricted by GSA " + //$NON-NLS-1$
			"ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	private BPMPersister persister;

	private BPMTransaction transaction;
	private Connection conn;
	private PreparedStatement stmt;
	private ResultSet result;

	/**
	 * SQL of the latest prepareStatement call; while null, handleException picks the message
	 * variants without an SQL argument.
	 */
	private String sql;

	private static final Logger logger =
		LogManager.getLogManager().getLogger(BPMDataStoreContext.class);

	public BPMDataStoreContext(BPMPersister persister) {
		this.persister = persister;
	}

	public BPMTransaction getTransaction() {
		return transaction;
	}

	public Connection getConnection() {
		return conn;
	}

	public void init() throws SQLException {
		init(true);
	}

	/**
	 * With requireTransaction false and a status of 6, no transaction is begun and the field is
	 * null, so later rollback marking and the commit in release are skipped; in every other case
	 * begin is called and the transaction kept.
	 */
	public void init(boolean requireTransaction) throws SQLException {
		if (logger.isLogging(111)) {
			logger.entry(
				111,
				"init",
				Boolean.valueOf(requireTransaction)); //$NON-NLS-1$
		}

		BPMTransaction transaction = BPMDataStore.getTransaction();
		if (logger.isLogging(111)) {
			logger.text(
				111,
				"init",
				new StringBuffer().append("Initial transaction state: ").append(transaction.getStatusAsString()).toString()); //$NON-NLS-1$
		}
		if (transaction.getStatus() == 6) {
			if (requireTransaction) {
				transaction.begin();
				this.transaction = transaction;
			} else {
				this.transaction = null;
			}
		} else {
			transaction.begin();
			this.transaction = transaction;
		}
		if (logger.isLogging(111)) {
			logger.text(
				111,
				"init",
				new StringBuffer().append("New transaction state: ").append(transaction.getStatusAsString()).toString()); //$NON-NLS-1$
		}
		conn = BPMDataStore.getConnection();

		stmt = null;
		result = null;

		if (logger.isLogging(111)) {
			logger.exit(111, "init"); //$NON-NLS-1$
		}
	}

	/**
	 * With SQL recorded, error code -803 selects the unique-key message and any other code the
	 * generic access message, both taking the SQL as argument; with no SQL, the argument-free
	 * access message. The DataBackendException overload then marks rollback and logs.
	 */
	public DataBackendException handleException(SQLException ex) {
		DataBackendException exce = null;
		if (sql != null) {
			//special case where there is a duplicate
			if (ex.getErrorCode() == -803) {
				exce =
					new DataBackendException(
						DataStoreMessages.DATABASE_UNIQUE_KEY_ERROR_1,
						new Object[] { sql },
						ex);
			} else {
				exce =
					new DataBackendException(
						DataStoreMessages.DATABASE_ACCESS_ERROR_1,
						new Object[] { sql },
						ex);
			}
		} else {
			exce =
				new DataBackendException(
					DataStoreMessages.DATABASE_ACCESS_ERROR_0,
					null,
					ex);
		}
		return handleException(exce);
	}

	/**
	 * Runtime failures are wrapped as an internal error and then handled like any other backend
	 * failure.
	 */
	public DataBackendException handleException(RuntimeException ex) {
		return handleException(
			new DataBackendException(
				DataStoreMessages.INTERNAL_ERROR_0,
				null,
				ex));
	}

	/**
	 * Marks rollback-only before logging and hands back the same exception, so callers can write
	 * throw ctx.handleException(e).
	 */
	public DataBackendException handleException(DataBackendException ex) {
		if (transaction != null) {
			transaction.setRollbackOnly();
		}
		if (sql != null) {
			//special case where there is a duplicate
			if (ex.getMessageCode() == DataStoreMessages.DATABASE_UNIQUE_KEY_ERROR_1) {
				logger.message(
					100,
					"handleException", //$NON-NLS-1$
					DataStoreMessages.DATABASE_UNIQUE_KEY_ERROR_1,
					new Object[] { sql },
					ex);
			} else {
				logger.message(
					100,
					"handleException", //$NON-NLS-1$
					DataStoreMessages.DATABASE_ACCESS_ERROR_1,
					new Object[] { sql },
					ex);
			}
		} else {
			logger.message(
				100,
				"handleException", //$NON-NLS-1$
				DataStoreMessages.DATABASE_ACCESS_ERROR_0,
				ex);
		}
		return ex;
	}

	/**
	 * Same rollback marking, logged under the object-not-found message; the exception comes back
	 * unchanged.
	 */
	public ConcurrentModificationException handleException(ConcurrentModificationException ex) {
		if (transaction != null) {
			transaction.setRollbackOnly();
		}
		logger.message(100, "handleException", DataStoreMessages.OBJECT_NOT_FOUND_0, ex); //$NON-NLS-1$
		return ex;
	}
	/**
	 * Closes result, then statement, then connection, each in its own try, so a failing close is
	 * logged and does not stop the rest or the commit.
	 */
	public void release() {
		if (logger.isLogging(111)) {
			logger.entry(111, "release"); //$NON-NLS-1$
		}
		try {
			if (result != null)
				result.close();
		} catch (SQLException ex) {
			//Tuck away
			logger.message(
				100,
				"release", //$NON-NLS-1$
				DataStoreMessages.CLEANUP_ERROR_0);
			if (logger.isLogging(110)) {
				logger.text(
					110,
					"release", //$NON-NLS-1$
					"Exception ignored.", //$NON-NLS-1$
					ex);
			}
		}
		try {
			if (stmt != null)
				stmt.close();
		} catch (SQLException ex) {
			//Tuck away
			logger.message(
				100,
				"release", //$NON-NLS-1$
				DataStoreMessages.CLEANUP_ERROR_0);
			if (logger.isLogging(110)) {
				logger.text(
					110,
					"release", //$NON-NLS-1$
					"Exception ignored.", //$NON-NLS-1$
					ex);
			}
		}
		try {
			if (conn != null)
				conn.close();
		} catch (SQLException ex) {
			//Tuck away
			logger.message(
				100,
				"release", //$NON-NLS-1$
				DataStoreMessages.CLEANUP_ERROR_0);
			if (logger.isLogging(110)) {
				logger.text(
					110,
					"release", //$NON-NLS-1$
					"Exception ignored.", //$NON-NLS-1$
					ex);
			}
		}
		// Commits only a transaction this context began in init; when init ran without one,
		// nothing is committed.
		if (transaction != null) {
			if (logger.isLogging(111)) {
				logger.text(
					111,
					"release", //$NON-NLS-1$
					"Committing transaction"); //$NON-NLS-1$
			}
			transaction.commit();
			if (logger.isLogging(111)) {
				logger.text(
					111,
					"release", //$NON-NLS-1$
					new StringBuffer().append("New transaction state: ").append(transaction.getStatusAsString()).toString()); //$NON-NLS-1$
			}
		}
		if (logger.isLogging(111)) {
			logger.exit(111, "release"); //$NON-NLS-1$
		}
	}

	/**
	 * Only one statement is open at a time: a new one closes the previous statement first. The SQL
	 * is recorded before preparing, so a failure while preparing is still reported with its text.
	 */
	public PreparedStatement prepareStatement(String sql) throws SQLException {
		this.sql = sql;
		if (stmt != null) {
			stmt.close();
		}
		stmt = conn.prepareStatement(sql);
		int fetchSize = BPMDataStore.getFetchSize();
		if (fetchSize != BPMDataStoreService.DEFAULT_FETCH_SIZE) {
			stmt.setFetchSize(fetchSize);
		}		
		return stmt;
	}

	public ResultSet executeQuery() throws SQLException {
		// Closing the previous result keeps at most one result set open; release closes the last
		// one.
		if (result != null)
			result.close();
		if (logger.isLogging(111)) {
			logger.text(
				111,
				"executeQuery", //$NON-NLS-1$
				"Submitting JDBC statement [{0}]: {1}", //$NON-NLS-1$
				new Object[] { sql, stmt });
		}
		result = stmt.executeQuery();
		return result;
	}

	public int executeUpdate() throws SQLException {
		int updateCount;
		if (logger.isLogging(111)) {
			logger.text(
				111,
				"executeUpdate", //$NON-NLS-1$
				"Submitting JDBC statement [{0}]: {1}", //$NON-NLS-1$
				new Object[] { sql, stmt });
		}
		// On SQL Server a statement can yield several results, so execute is used and the update
		// counts are walked. For counts 0 then 3: the first gives 0, getMoreResults is false with
		// count 3 so 3 is kept, then the count is -1 and 3 is returned. A result set also ends the
		// loop.
		if (BPMDataStore.getDBMS() != BPMDataStoreService.DBMS_SQLSERVER) {
			updateCount = stmt.executeUpdate();
		} else {
			stmt.execute();
			// walk the remaining results and keep the last update count
			updateCount = stmt.getUpdateCount();
			while (!stmt.getMoreResults() && stmt.getUpdateCount() != -1) {
				updateCount = stmt.getUpdateCount();
			}
		}
		return updateCount;
	} 
}
