package com.ibm.lwp.bpm.base.datastore.impl;

import com.ibm.lwp.bpm.base.services.datastore.BPMDataStore;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

/**
 * Lazily creates one shared instance, which reads the MAXIMUM_SEARCH_RESULT row from the
 * wbpm.globalsetting table once and caches it as the maximum row count. A value of -1 means no row
 * was found or the lookup failed, and a failure is logged at level 100. setMaxRow replaces the
 * cached value for every caller of the shared instance.
 */
public class BPMMaxRowManager {
	//@formatter:off
	private final static String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-S28, " +
          "\u00a9 Copyright Example Vendor 2004 - 2007" +
          " - All Rights reserved. US Government Users Restricted Rights - Use, " +
          "duplication or disclosure restricted by GSA ADP Schedule " +
          "Contract with Example Vendor.";
	// @formatter:on

	private static BPMMaxRowManager _manager = null;
	private static final Logger LOGGER = LogManager.getLogManager().getLogger(BPMMaxRowManager.class);
	/**
	 * Stays -1 unless a row parses; if several rows match, the last one read wins.
	 */
	private int _maxRow = -1;

	protected BPMMaxRowManager() {
	}

	public static synchronized BPMMaxRowManager getInstance() {
		if (null == _manager) {
			_manager = new BPMMaxRowManager();
			// init runs inside the synchronized getInstance, so the query runs only on the first
			// call, even when first calls are concurrent.
			_manager.init();
		}
		return _manager;
	}

	private void init() {
		final String METHOD_NAME = "init";
		Connection conn = null;
		Statement st = null;
		try {
			conn = BPMDataStore.getConnection();
			ResultSet rs = null;
			String query = "select value from wbpm.globalsetting where settingkey = 'MAXIMUM_SEARCH_RESULT'";
			st = conn.createStatement();
			rs = st.executeQuery(query);

			while (rs.next()) {
				// Integer.parseInt throws NumberFormatException on non-numeric text, and the catch
				// turns that into -1.
				_maxRow = Integer.parseInt(rs.getString(1));
			}

			st.close();
		}
		catch (Exception e) {
			if (LOGGER.isLogging(100))
				LOGGER.text(100, METHOD_NAME, e.getMessage(), e);
			_maxRow = -1;
		}
		finally {
			// The finally block releases the statement and the connection whether or not the query
			// succeeded, and it ignores errors raised while closing.
			try {
				if (st != null)
					st.close();
			}
			catch (Exception ignored) {
			}
			try {
				if (conn != null)
					conn.close();
			}
			catch (Exception ignored) {
			}
		}

		System.out.println("globalsetting max row size >>" + _maxRow);
	}

	public int getMaxRow() {
		return _maxRow;
	}

	public synchronized void setMaxRow(int _maxRow) {
		this._maxRow = _maxRow;
	}

}
