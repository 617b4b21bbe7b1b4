/*
 * Command-line tool that picks a JDBC driver and URL from a database type name and loads initial
 * data into the given schema. Supported types are db2, db2_zos, db2_i5 and cloudscape, matched
 * without regard to case; db2_i5 further chooses between a remote driver and a local native one.
 * Once connected, six initializers run in a fixed order on the same connection, each given the
 * schema first. Any exception stops the sequence and prints result=fail; otherwise result=success
 * is printed. The finally block rolls back and closes the connection.
 */
package com.ibm.lwp.bpm.installer.initializer;

import com.ibm.lwp.bpm.installer.initializer.label.LabelInitializer;
import com.ibm.lwp.bpm.installer.initializer.maphierarchy.HierarchyInitializer;
import com.ibm.lwp.bpm.installer.initializer.mapuser.UserInitializer;
import com.ibm.lwp.bpm.installer.initializer.perspective.PerspectiveInitializer;
import com.ibm.lwp.bpm.installer.initializer.template.TemplateCategoryInitializer;
import com.ibm.lwp.bpm.installer.initializer.template.TemplateInitializer;

import java.sql.Connection;
import java.sql.DriverManager;

/**
 * Command-line tool that loads the initial data into the database.
 */
public class WBSEInitializer {
    
    /**
     * @param args the parameters for database connection.
     */
    public static void main(String[] args) {
        String dbType = args[0]; //db2, db2_zos, db2_i5 or cloudscape
        String source = args[1]; //db for db2.
        String user = args[2];
        String password =args[3];
        String schema = args[4];
        // Only db2_i5 reads the sixth and seventh arguments, so it needs seven; the other types
        // need five, and any extra arguments are ignored.
        if (dbType.equalsIgnoreCase("db2_i5")) {
            String useAs400 = args[5];
          String as400Host = args[6];
            
            insertData(dbType, source, user, password,schema,useAs400, as400Host);
        } else {
            // The null values are read only in the db2_i5 branch, which this call does not take.
            insertData(dbType, source, user, password,schema,null, null);
        }
    }
    
    public static void insertData(String dbType, String source, String user, String password, String schema, String useAs400, String as400Host) {
        Connection conn = null;
        try {
            // db2 and db2_zos build the same URL, e.g. source "SAMPLE" gives "jdbc:db2:SAMPLE".
            if ("db2".equalsIgnoreCase(dbType)) {
                Class.forName("com.ibm.db2.jcc.DB2Driver");
                conn = DriverManager.getConnection("jdbc:db2:" + source, user, password);
            } else if ("db2_zos".equalsIgnoreCase(dbType)) {
                Class.forName("com.ibm.db2.jcc.DB2Driver");
                conn = DriverManager.getConnection("jdbc:db2:" + source, user, password);
            } else if (dbType.equalsIgnoreCase("db2_i5")) {
                // Any value other than "true", in any case, picks the native driver; a null value,
                // possible only when insertData is called directly, throws NullPointerException
                // and ends in result=fail.
                if (useAs400.equalsIgnoreCase("true")) {
                    Class.forName("com.ibm.as400.access.AS400JDBCDriver");
                    String jdbcUrl = "jdbc:as400://" + as400Host + "/" + source;
                    conn = DriverManager.getConnection(jdbcUrl, user, password);
                } else {
                    Class.forName("com.ibm.db2.jdbc.app.DB2Driver");
                    // This URL names the local database, so source and as400Host are not used.
                    conn = DriverManager.getConnection("jdbc:db2:*local", user, password);
                }
            } else if ("cloudscape".equalsIgnoreCase(dbType)) {
                Class.forName("com.ibm.db2j.jdbc.DB2jDriver");
                // Source "mydb" gives "jdbc:db2j:mydb".
                conn = DriverManager.getConnection("jdbc:db2j:" + source, user, password);
            } else {
                // Thrown inside the try, so an unknown type prints result=fail and leaves conn
                // null.
                throw new Exception("Unsupport DB type: " + dbType);
            }
            
            // The steps run in a fixed order: label, hierarchy, user attribute, perspective,
            // template category, template.
            LabelInitializer label = new LabelInitializer();
            System.out.println("Begin initialize label.");
            label.setSchema(schema);
            label.execute(conn);
            System.out.println("Initializing label over.");
            
            HierarchyInitializer hierarchy = new HierarchyInitializer();
            System.out.println("Begin initialize hierarchy.");
            hierarchy.setSchema(schema);
            hierarchy.execute(conn);
            System.out.println("Initializing hierarchy over.");
            
            UserInitializer user2 = new UserInitializer();
            System.out.println("Begin initialize user attribute.");
            user2.setSchema(schema);
            user2.execute(conn);
            System.out.println("Initializing user attribute over.");
            
            PerspectiveInitializer perspective = new PerspectiveInitializer();
            System.out.println("Begin initialize perspective.");
            perspective.setSchema(schema);
            perspective.execute(conn);
            System.out.println("Initializing perspective over.");
            
            TemplateCategoryInitializer templateCategory = new TemplateCategoryInitializer();
            System.out.println("Begin initialize template category.");
            templateCategory.setSchema(schema);
            templateCategory.execute(conn);
            System.out.println("Initializing template category over.");
            
            TemplateInitializer template = new TemplateInitializer();
            System.out.println("Begin initialize template.");
            template.setSchema(schema);
            template.execute(conn);
            System.out.println("Initializing template over.");
            
            // Reached only when every execute call returned without throwing.
            System.out.println("result=success");
        } catch (Exception e) {
            System.out.println("result=fail");
            e.printStackTrace(System.out);
        } finally {
            try {
                // Close errors are ignored, including the case where no connection was opened.
                // A failed step leaves its transaction open, which close refuses; roll it back first.
                if (!conn.getAutoCommit()) {
                    conn.rollback();
                }
                conn.close();
            } catch (Exception e) {}
        }
    }
    
}
