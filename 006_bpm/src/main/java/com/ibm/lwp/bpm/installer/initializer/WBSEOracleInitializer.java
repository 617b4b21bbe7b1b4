/*
 * Command-line tool that loads initial data into an Oracle database through the thin driver. main
 * builds one URL that carries user and password along with host, port and service name, and passes
 * it with the schema to insertData. insertData connects through an OracleDataSource, then runs six
 * initializers in a fixed order on that one connection, each given the schema first. Success or
 * failure is printed as result=success or result=fail, and the connection is rolled back if needed
 * and closed in the finally block.
 */
package com.ibm.lwp.bpm.installer.initializer;

import com.ibm.lwp.bpm.installer.initializer.label.LabelInitializer;
import com.ibm.lwp.bpm.installer.initializer.maphierarchy.HierarchyInitializer;
import com.ibm.lwp.bpm.installer.initializer.mapuser.UserInitializer;
import com.ibm.lwp.bpm.installer.initializer.perspective.PerspectiveInitializer;
import com.ibm.lwp.bpm.installer.initializer.template.TemplateCategoryInitializer;
import com.ibm.lwp.bpm.installer.initializer.template.TemplateInitializer;

import java.sql.Connection;

import oracle.jdbc.pool.OracleDataSource;

/**
 * Command-line tool that loads the initial data into an Oracle database.
 */
public class WBSEOracleInitializer {
    
    /**
     * @param args the parameters for database connection.
     */
    public static void main(String[] args) {
        // Arguments are host, service or database name, port, user, password and schema in that
        // order; fewer than six throws ArrayIndexOutOfBoundsException.
        String host     = args[0];
        String source   = args[1];
        String port     = args[2];
        String user     = args[3];
        String password = args[4];
        String schema   = args[5];
        
        // User "u", password "p", host "dbhost", port "1521" and source "ORCL" give
        // "jdbc:oracle:thin:u/p@dbhost:1521/ORCL".
        String url = "jdbc:oracle:thin:"+user + "/" + password + "@" +host + ":" + port +"/" + source;
        
        insertData(url,schema);
    }
    
    /**
     * Expects a complete thin URL that already contains the credentials; schema is passed only to
     * the initializers.
     */
    public static void insertData(String url, String schema) {
        Connection conn = null;
        
        try {
            
            
            OracleDataSource ds;
            ds = new OracleDataSource();
            ds.setURL(url);
            
            
            // No user or password is given here, so the login comes from the URL set above.
            conn = ds.getConnection();
            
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
            
            // Printed only when all six steps returned without throwing.
            System.out.println("result=success");
        } catch (Exception e) {
            // Catches connection and initializer failures alike; steps after the failing one are
            // skipped.
            System.out.println("result=fail");
            e.printStackTrace(System.out);
        } finally {
            try {
                // Close errors are ignored so the printed result stands, even when conn is still
                // null.
                // A failed step leaves its transaction open, which close refuses; roll it back first.
                if (!conn.getAutoCommit()) {
                    conn.rollback();
                }
                conn.close();
            } catch (Exception e1) {}
        }
    }
    
}
