// Stand-in for the Cloudscape JDBC driver (com.ibm.db2j.jdbc.DB2jDriver, jdbc:db2j: URLs): the same Derby hand-on
// as com.ibm.db2.jcc.DB2Driver, which loading this class registers.
package com.ibm.db2j.jdbc;

public class DB2jDriver extends com.ibm.db2.jcc.DB2Driver {
}
