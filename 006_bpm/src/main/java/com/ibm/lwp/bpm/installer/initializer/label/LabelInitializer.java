/*
 * Replaces every row of the label table with captions loaded from per-locale property files on the
 * class path. execute stores the connection, builds SQL for the optionally schema-qualified table,
 * turns off auto-commit, deletes all rows, inserts each key of each file in
 * LabelInitializerHelp.propertyFileName, and commits once. The file index picks the locale, and
 * the id counter keeps rising across files. A missing file is reported and skipped. An SQL or I/O
 * failure throws DBInitializerException before the commit, leaving the rollback to the caller.
 */
package com.ibm.lwp.bpm.installer.initializer.label;

import com.ibm.lwp.bpm.installer.initializer.DBInitializer;
import com.ibm.lwp.bpm.installer.initializer.DBInitializerException;
import com.ibm.lwp.bpm.installer.initializer.ErrorType;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * LabelInitializer implement the DBInitializer interface to initalize all label caption.
 *
 */
public class LabelInitializer implements DBInitializer {


    /**
     * Static, so all instances share it. Each execute call overwrites it with its argument.
     */
    private static Connection conn = null;
    private String insertLabelSql = null;
    private String deleteAllLabel = null;
    /**
     * Next id to insert. init does not reset it, so a second execute on the same instance
     * continues where the first stopped.
     */
    private long id = 41000000000000L;
    private String schema = null;
    private String table = "label";
    
    private void init(){
        table = "label";
        // With schema "APP" the table becomes APP.label, while null or empty leaves plain label.
        // table is reset first so repeated calls never prefix twice, and setSchema only takes
        // effect at the next execute.
        if(null != schema && !schema.equals("")){
            table = schema + "." + table;
        }
        long initTime = new Date().getTime();
        // Both time columns get one timestamp taken here and embedded as a literal, so all rows of
        // a run share it. The statement reads insert into label values (?,T,T,?,?,?,?) and relies
        // on the table's column order.
        insertLabelSql = (new StringBuffer()).append("insert into ").append(table).append(" values (?,").append(initTime).append(",").append(initTime).append(",?,?,?,?)").toString();
        deleteAllLabel = (new StringBuffer()).append("delete from ").append(table).toString();
    }
    
    /**
     * execute method (interface method)
     *
     * Deletes all existing labels and inserts the labels of every
     * property file into the label table using the given connection.
     * @throws DBInitializerException
     */
    public void execute(Connection sqlConn) throws DBInitializerException {

        String fileDirectory = getPath();
        conn = sqlConn;
        init();
        try {

            // With auto-commit off, the delete and all the inserts form one transaction, committed
            // at the end.
            conn.setAutoCommit(false);

            deleteLabel(conn);

            for (int i = 0; i < LabelInitializerHelp.propertyFileName.length; i++) {

                if(!insertLabel(conn, fileDirectory, i))
                    System.out.println("File "+LabelInitializerHelp.propertyFileName[i]+" is missing!");
            }

            conn.commit();
            conn.setAutoCommit(true);


        } catch (SQLException e) {
            // No rollback happens here, and auto-commit stays off.
            throw new DBInitializerException(ErrorType.INTERNAL_ERROR,"The system found SQL Exception!",e);
        }
    }

    private void deleteLabel(Connection conn) throws DBInitializerException {
        PreparedStatement s = null;
        try{
            s = conn.prepareStatement(deleteAllLabel);
            s.executeUpdate();
            s.close();
        }catch(SQLException e){
            throw new DBInitializerException(ErrorType.INTERNAL_ERROR,"The system found SQL Exception while delete labels!",e);
        }finally{
            if(s != null){
                try { s.close(); } catch(SQLException ignore) { }
            }
        }
    }

    /**
     * This method insertLabel inserts the properties to the label table.
     *
     * @param connection
     * @param fileDirectory
     * @param i
     * @return false if the property file could not be found
     * @exception DBInitializerException
     */
    private boolean insertLabel(Connection connection, String fileDirectory,
            int i) throws DBInitializerException{

        String propertyFileLocale;
        String pathFileName = null;
        // Set up the FileName from which the label data will be read
        propertyFileLocale = LabelInitializerHelp.propertyFileName[i];
        pathFileName = fileDirectory + propertyFileLocale;
        Properties properties = new Properties();
        InputStream in = null;
        PreparedStatement ps = null;
                       
        // The locale comes from the index alone. It is null only for an index outside the locale
        // array, which execute's loop never passes, since both arrays have 24 entries.
        if (LabelInitializerHelp.getPropertyFileLocale(propertyFileLocale, i) != null) {            
        	Locale locale;
            try {
                locale = LabelInitializerHelp.getPropertyFileLocale(propertyFileLocale, i);                

                ps = connection.prepareStatement(insertLabelSql);

                
                in = this.getClass().getResourceAsStream(pathFileName);
                if(null == in ){
                	throw (new FileNotFoundException("pathFileName"));
                }
                properties.load(in);

                if (properties != null && !properties.isEmpty()) {
                    // propertyNames follows hash order, not file order, so ids are not assigned in
                    // the order the keys appear in the file.
                    Enumeration e = (Enumeration) properties.propertyNames();

                    if (e != null) {

                        while (e.hasMoreElements()) {
                            String temp = e.nextElement().toString();
                            String caption = properties.getProperty(temp);
                            System.out.println("Key:" + temp + " Value:" + caption +
                                    " locale:" + locale.toString() + "ID:"+this.id);

                            // Parameters 2 to 5 are the key, the locale string such as "zh_CN",
                            // and the caption twice.
                            ps.setLong(1, id);
                            ps.setString(2, temp);
                            ps.setString(4, caption);
                            ps.setString(3, locale.toString());
                            ps.setString(5, caption);
                            ps.executeUpdate();
                            id++;
                        }
                    }
                }
                in.close();
            } catch (FileNotFoundException e) {
                // execute prints the missing file name and continues with the next file.
                return false;
            } catch (IOException e) {

                throw new DBInitializerException(ErrorType.INTERNAL_ERROR,"The system found IO Exception",e);
            } catch (SQLException e) {
                System.out.println("SQLException: " + e.getMessage());
                throw new DBInitializerException(ErrorType.INTERNAL_ERROR,"The system found SQL Exception while insert label!",e);
            } finally {
                if (ps != null) {
                    try { ps.close(); } catch (SQLException ignore) { }
                }
                if (in != null) {
                    try { in.close(); } catch (IOException ignore) { }
                }
            }

        } else {

            throw new DBInitializerException(ErrorType.INTERNAL_ERROR,"Property file name is error! the right name is like filename_xx_xx.properties! The xx_xx is locale!",null);
        }

        return true;
    }

    /**
     * This method retrieves the property file path
     * @return the resource path of this class's package, ending with "/"
     */
    private String getPath() {

        // Turns the package name into a resource directory:
        // com.ibm.lwp.bpm.installer.initializer.label becomes
        // /com/ibm/lwp/bpm/installer/initializer/label/.
        StringBuffer b = new StringBuffer();
        StringBuffer b2 = new StringBuffer();

        String directory = this.getClass().getPackage().getName();

        StringTokenizer pathToken = new StringTokenizer(directory, ".");

        b2.append("/");

        while (pathToken.hasMoreTokens()) {
            b2.append(pathToken.nextToken());
            b2.append("/");
        }

        b.append(new String(b2));

        return new String(b);
    }
    
    public String getSchema() {
        return schema;
    }
    
    public void setSchema(String schema) {
        this.schema = schema;
    }
}
