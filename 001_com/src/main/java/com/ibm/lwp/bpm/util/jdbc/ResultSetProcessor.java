package com.ibm.lwp.bpm.util.jdbc;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * <p>Description: This interface defines the processing methods which is applied
 * to the query result</p>
 */
public interface ResultSetProcessor {

	/**
	 * This method processes the query result, such as building java object from flat format data.
	 * @param rs result set of jdbc query
	 * @return Object process results	
	 */
	public Object process(ResultSet rs) throws SQLException;
}
