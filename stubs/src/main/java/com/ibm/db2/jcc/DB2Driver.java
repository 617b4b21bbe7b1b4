// Stand-in for the DB2 JDBC driver (com.ibm.db2.jcc.DB2Driver), which can't be had: it takes the jdbc:db2: and
// jdbc:db2j: URLs and hands them on to embedded Apache Derby. The database name is the last part of the URL path
// with a leading '*' dropped (jdbc:db2:WBPM, jdbc:db2://host:port/WBPM, jdbc:db2:*LOCAL/WBPM and jdbc:db2j:WBPM
// all name WBPM; host and port are ignored; jdbc:db2: names are upper-cased, as DB2 folds them). It is a Derby
// database in the folder named by the system property lwp.derby.home (unset: Derby's own default, the working
// folder), created on first use; Derby's log, derby.log, goes to that folder too. Attributes after ';'
// (shutdown=true, user=...) go on to Derby as they are. The other DB2 driver class names extend this class, so
// loading any of them registers it; DriverManager also finds it through META-INF/services/java.sql.Driver.
package com.ibm.db2.jcc;

import java.io.File;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

public class DB2Driver implements Driver {

    static {
        try {
            DriverManager.registerDriver(new DB2Driver());
        } catch (SQLException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public boolean acceptsURL(String url) {
        return url != null && (url.startsWith("jdbc:db2:") || url.startsWith("jdbc:db2j:"));
    }

    public Connection connect(String url, Properties info) throws SQLException {
        return acceptsURL(url) ? DriverManager.getConnection(derbyURL(url), info) : null;
    }

    static String derbyURL(String url) {
        String rest = url.substring(url.indexOf(':', 5) + 1);
        int semi = rest.indexOf(';');
        String name = semi < 0 ? rest : rest.substring(0, semi);
        String attributes = semi < 0 ? "" : rest.substring(semi);
        name = name.substring(name.lastIndexOf('/') + 1);
        if (name.startsWith("*")) {
            name = name.substring(1);
        }
        if (url.startsWith("jdbc:db2:")) {
            name = name.toUpperCase();
        }
        String home = System.getProperty("lwp.derby.home");
        if (home != null) {
            new File(home).mkdirs();
            System.getProperties().putIfAbsent("derby.stream.error.file", new File(home, "derby.log").getPath());
        }
        if (attributes.indexOf("shutdown=") < 0) {
            attributes += ";create=true";
        }
        return "jdbc:derby:" + (home == null ? name : new File(home, name).getPath()) + attributes;
    }

    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
        return new DriverPropertyInfo[0];
    }

    public int getMajorVersion() {
        return 1;
    }

    public int getMinorVersion() {
        return 0;
    }

    public boolean jdbcCompliant() {
        return true;
    }

    public Logger getParentLogger() throws SQLFeatureNotSupportedException {
        throw new SQLFeatureNotSupportedException();
    }
}
