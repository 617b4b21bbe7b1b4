/*
 * One step that loads initial data through a given JDBC connection, reporting failure as
 * DBInitializerException.
 */
package com.ibm.lwp.bpm.installer.initializer;

import java.sql.Connection;

public interface DBInitializer {
    public void execute(Connection conn) throws DBInitializerException;
    
}
