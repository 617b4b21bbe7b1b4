// Stand-in for the DB2 "net" JDBC driver (COM.ibm.db2.jdbc.net.DB2Driver, jdbc:db2://host:port/db URLs): the same
// Derby hand-on as com.ibm.db2.jcc.DB2Driver, which loading this class registers.
package COM.ibm.db2.jdbc.net;

public class DB2Driver extends com.ibm.db2.jcc.DB2Driver {
}
