package com.ibm.lwp.bpm.installer.initializer.label;

import com.ibm.lwp.bpm.util.DBAccess;

import java.sql.Connection;

/** This Main class will run imports all the labels into the label table with
 * the appropriates locales.
 *
 */
public class LabelImport {

    /**
     * main
     *
     * This is main invocation function for inserting all the labels into the label
     * table with the appropriate locales.
     */
    public static void main(String[] args) {


        DBAccess dbaccess = null;

        try{

            dbaccess = DBAccess.getInstance();
            Connection conn = dbaccess.getConnection();
            // A null connection ends the run with neither the success nor the failure message.
            if(null == conn){
                System.out.println("can not get the connection!");
                return;
            }
            // No schema is set, so rows go to the unqualified table "label".
            new LabelInitializer().execute(conn);
            dbaccess.close();
            dbaccess = null;
        }catch(Exception e){
            System.out.println("Import labels finish failed.");
            e.printStackTrace();
            return;
        }finally{
            if(null != dbaccess){
                try{
                    // A failed execute leaves its transaction open, which close refuses.
                    if(null != dbaccess.getConnection() && !dbaccess.getConnection().getAutoCommit()){
                        dbaccess.rollback();
                    }
                    dbaccess.close();
                }catch(Exception ce){
                    ce.printStackTrace();
                }
            }
        }
        System.out.println("Import labels finish successfully.");
    }
}
