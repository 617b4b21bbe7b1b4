/*
 * Runs a line-oriented SQL script against one of several DB2-family or Cloudscape databases. main
 * maps positional arguments onto insertData. insertData picks a JDBC driver and URL from the
 * database type, opens the connection, then runs each remaining script line as its own statement.
 * Blank lines, lines starting with a space and lines starting with "-" are skipped. Progress and
 * outcome go to standard output, and the reader and connection are closed in the finally block
 * whatever happened.
 */
package com.ibm.lwp.bpm.installer.initializer;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class WBSE_DB_Initializer {

        /* ------------------------------------------------------------- */
        /*     MAIN                                                      */
        /* ------------------------------------------------------------- */
        /** Calls the insertData method
         * @param args values for various database info
         */
        public static void main (String args[]) {


                // Expects at least six arguments, the script path last. The db2_i5 type reads three more (remote flag,
                // host, script path), so a shorter array ends in ArrayIndexOutOfBoundsException.
                String DBType = args[0];
                String DBName = args[1];
                String userID = args[2];
                String password = args[3];
                String wasDS = args[4] ;

                // Only db2_i5 reads the fixed positions 5 to 7. Any other type takes the last
                // argument as the script path and ignores anything in between, so "db2 MYDB u p ds
                // /tmp/a.sql" runs /tmp/a.sql.
                if(DBType.equalsIgnoreCase("db2_i5")){
                                String isRemote = args[5];
                                String host = args[6];
                                String path = args[7];

                                insertData(DBType, DBName, userID, password,wasDS, isRemote, host, path);
                }
                else
                    insertData(DBType, DBName, userID, password,wasDS, null, null, args[args.length - 1]);

        }



        /**
         * isRemote and host are read only in the db2_i5 branch, so other types may pass null for
         * them. The connection stays in JDBC's default auto-commit mode, so lines that succeeded
         * before a failing line stay applied, and the lines after it are not run.
         */
        public static void insertData(String DBType, String DBName, String userID, String password, String wasDS, String isRemote, String host, String path) {
                Connection conn = null;
                BufferedReader in = null;

                try {
                        // db2 and db2_zos build the same jdbc:db2:<DBName> URL and differ only in
                        // the driver class loaded. Class.forName loads the driver so that
                        // DriverManager can find it.
                        if (("db2".equalsIgnoreCase(DBType))) {

                                Class.forName("COM.ibm.db2.jdbc.app.DB2Driver");
                                conn = DriverManager.getConnection("jdbc:db2:"+DBName, userID, password);

                        } else if ("db2_zos".equalsIgnoreCase(DBType)) {

                                Class.forName("com.ibm.db2.jcc.DB2Driver");
                                conn = DriverManager.getConnection("jdbc:db2:"+DBName, userID, password);

                        } else if (DBType.equalsIgnoreCase("db2_i5")) {
                                if(isRemote.equalsIgnoreCase("true")){
                                        Class.forName("com.ibm.as400.access.AS400JDBCDriver");
                                        conn = DriverManager.getConnection("jdbc:as400://"+host+"/"+wasDS, userID, password);
                            }
                                else{
                                        Class.forName("com.ibm.db2.jdbc.app.DB2Driver");
                                        conn = DriverManager.getConnection("jdbc:db2:"+"*LOCAL/" + wasDS, userID, password);
                            }
                        } else if ("cloudscape".equalsIgnoreCase(DBType)) {

                                Class.forName("com.ibm.db2j.jdbc.DB2jDriver");
                                conn = DriverManager.getConnection("jdbc:db2j:"+DBName, userID, password);

                        } else {
                                // An unknown type fails before the file is opened. The generic
                                // catch prints result=fail, and conn stays null.
                                throw new Exception("Unsupport DB type: "+DBType);
                        }

                        PreparedStatement ps = null;
                        // open file
                        in = new BufferedReader(new FileReader(path));
                        String str;
                        while ((str = in.readLine()) != null) {
                                 // The empty-line test must come first, because substring(0,1) on
                                 // an empty string throws StringIndexOutOfBoundsException.
                                 if (str.length() == 0) {//empty line
                                         continue;
                                 }
                                 // Indented lines are skipped entirely, so a statement continued
                                 // on an indented line is not executed.
                                 if ((str.substring(0,1)).equals(" ")) {//line starting with a blank
                                         continue;
                                 }
                                 // Any other line is sent verbatim as one statement, so each
                                 // statement must fit on a single line.
                                 if (!(str.substring(0,1)).equals("-")) {//skip comment lines
                                         ps = conn.prepareStatement(str);
                                         // The finally closes the statement even when execute
                                         // throws. The SQLException then leaves the loop and ends
                                         // the script at that line.
                                         try {
                                                 ps.execute();
                                         } finally {
                                                 ps.close();
                                         }
                                         System.out.println("statement - " + str);
                                 }                                 
                        }
                        in.close();
                        // Printed only after every line has run. Of the failure branches, the SQL
                        // and generic ones print "result=fail".
                        System.out.println("result=success");
                }catch (FileNotFoundException e) {
                        //quit - do not attempt to continue
                        System.out.println("File does not exist. ");
                } catch (SQLException e) {
                        System.out.println("result=fail");
                        System.out.println("SQL Error in prepare statement.  Exception: " + e);
                        e.printStackTrace();
                        e.getSQLState();
                        e.getErrorCode();
                } catch (Exception e) {
                        System.out.println("result=fail");
                        e.printStackTrace(System.out);
                } finally {
                        try {
                                if (in != null) {
                                        in.close();
                                }
                        } catch (Exception e) {
                        }
                        // If no connection was opened, conn is null, and the exception from
                        // closing it is absorbed by the empty catch.
                        try {
                                conn.close();
                        } catch (Exception e) {
                        }
                }
        }
}
