/*
 * Command-line tool that opens a DB2 connection from host, port and database name and loads
 * initial data into the given schema. Six initializers run one after another on that single shared
 * connection, each given the schema before its execute call. The first exception stops the
 * remaining steps. The outcome is reported on standard output as result=success or result=fail,
 * followed by the stack trace on failure. The connection is rolled back if needed and closed at
 * the end in every case.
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
 * Command-line tool that loads the initial data into a DB2 database.
 */
public class WBSEDB2Initializer {
    
    /**
     * @param args the parameters for database connection.
     */
    public static void main(String[] args) {
        // Arguments are host, database, port, user, password and schema in that order; fewer than
        // six throws ArrayIndexOutOfBoundsException before any connection is opened.
        insertData(args[0], args[1], args[2], args[3],args[4],args[5]);
    }
    
    public static void insertData(String host, String db, String port, String user, String password, String schema) {
        Connection conn = null;
        
        try {
            // Loading the driver class lets DriverManager find a driver for the jdbc:db2 URL.
            Class.forName("com.ibm.db2.jcc.DB2Driver");
            
            conn = DriverManager.getConnection("jdbc:db2://" + host +":" + port +"/" + db, user, password);
            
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
            
            // Printed only if all six execute calls returned without throwing.
            System.out.println("result=success");
        } catch (Exception e) {
            // Catches driver-loading, connection and initializer failures alike; steps after the
            // failing one do not run.
            System.out.println("result=fail");
            e.printStackTrace(System.out);
        } finally {
            // If no connection was opened, conn is null and the NullPointerException from
            // getAutoCommit is swallowed by the empty catch.
            try {
                // A failed step leaves its transaction open, which close refuses; roll it back first.
                if (!conn.getAutoCommit()) {
                    conn.rollback();
                }
                conn.close();
            } catch (Exception e1) {}
        }
    }
    
}
