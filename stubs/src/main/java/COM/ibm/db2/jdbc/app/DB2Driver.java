// Stand-in for the DB2 "app" JDBC driver (COM.ibm.db2.jdbc.app.DB2Driver): the same Derby hand-on as
// com.ibm.db2.jcc.DB2Driver, which loading this class registers.
package COM.ibm.db2.jdbc.app;

public class DB2Driver extends com.ibm.db2.jcc.DB2Driver {
}
