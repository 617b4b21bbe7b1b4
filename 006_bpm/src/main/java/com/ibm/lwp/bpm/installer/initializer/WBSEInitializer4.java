/*
 * Command-line tool that connects to a database chosen by type name and loads initial data into
 * the given schema. Unlike WBSEInitializer, db2 and db2_zos here connect to a network host and
 * port. The host argument also serves as the remote host for db2_i5. From main, db2_i5 always uses
 * the remote driver because main passes "true" for useAs400. After connecting, six initializers
 * run in a fixed order on the one connection. The first exception prints result=fail and skips the
 * rest; the connection is rolled back if needed and closed at the end.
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
public class WBSEInitializer4 {
    
    /**
     * @param args the parameters for database connection.
     */
    public static void main(String[] args) {
        // Always reads seven arguments: type, source, user, password, schema, host and port, even
        // for types that use neither host nor port.
        insertData(args[0], args[1], args[2], args[3], args[4],args[5],args[6], "true");
    }
    
    public static void insertData(String dbType, String source, String user, String password, String schema, String as400Host,String port,String useAs400) {
        Connection conn = null;
        try {
            if ("db2".equalsIgnoreCase(dbType)) {
                Class.forName("com.ibm.db2.jcc.DB2Driver");
                conn = DriverManager.getConnection("jdbc:db2://" + as400Host + ":"+port +"/" + source, user, password);
            } else if ("db2_zos".equalsIgnoreCase(dbType)) {
                Class.forName("com.ibm.db2.jcc.DB2Driver");
                conn = DriverManager.getConnection("jdbc:db2://" + as400Host + ":"+port +"/" + source, user, password);
            } else if (dbType.equalsIgnoreCase("db2_i5")) {
                // The native branch below runs only when insertData is called directly with a
                // useAs400 other than "true".
                if (useAs400.equalsIgnoreCase("true")) {
                    Class.forName("com.ibm.as400.access.AS400JDBCDriver");
                    String jdbcUrl = "jdbc:as400://" + as400Host + "/" + source;
                    conn = DriverManager.getConnection(jdbcUrl, user, password);
                } else {
                    Class.forName("com.ibm.db2.jdbc.app.DB2Driver");
                    conn = DriverManager.getConnection("jdbc:db2:*local", user, password);
                }
            } else if ("cloudscape".equalsIgnoreCase(dbType)) {
                Class.forName("com.ibm.db2j.jdbc.DB2jDriver");
                // Host and port are not used for this type; only source goes into the URL.
                conn = DriverManager.getConnection("jdbc:db2j:" + source, user, password);
            } else {
                // Thrown inside the try, so it prints result=fail and conn stays null for the
                // finally block.
                throw new Exception("Unsupport DB type: " + dbType);
            }
            
            // The steps run in a fixed order: label, hierarchy, user attribute, perspective,
            // template category, template, each given the schema first.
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
            
            // Printed only after all six steps returned without throwing.
            System.out.println("result=success");
        } catch (Exception e) {
            // Any exception, from driver loading to the last step, lands here and stops the
            // remaining steps.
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
