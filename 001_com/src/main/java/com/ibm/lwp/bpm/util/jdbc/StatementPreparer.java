package com.ibm.lwp.bpm.util.jdbc;

import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * <p>Description: This interface defines the preparation method for dynamic query</p>
 */
public interface StatementPreparer {

	/**
	 * This method set the parameters of the dynamic db query ps
	 * @param ps an object which can be used to set parameters to the dynamic query.
	 */
	public void prepare(PreparedStatement ps) throws SQLException;
}
