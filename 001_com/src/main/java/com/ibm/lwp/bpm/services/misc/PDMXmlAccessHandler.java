package com.ibm.lwp.bpm.services.misc;

import com.ibm.portal.puma.User;
import com.ibm.wps.command.xml.XmlCommand;
import com.ibm.wps.services.datastore.DataStore;
import com.ibm.wps.services.datastore.Transaction;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.StringWriter;

import org.xml.sax.InputSource;

/**
 * <p>
 * Runs an XmlAccess request read from a file within a datastore transaction.
 * </p>
 */

public class PDMXmlAccessHandler {

	/**
	 * This methods represents a call to the XmlCommand, provides all the necessary
	 * parameters to its attributes.
	 * 
	 * @param user for which the xml command needs to performed.
	 * @param xmlFile name of the XML file to be used for making the xml access call
	 * @return boolean value indicating whether the successful call to the xml access
	 * command was made or not, if successful a value of true is returned and hence false
	 * is returned if not successful
	 */
	
    public boolean revokeXmlCommand(User user, String xmlFile) {
        // Stays false unless the command reports status 1 and the commit completes.
        boolean commandStatus = false;
        InputSource source;
        FileInputStream in = null;
        Transaction t = null;
        boolean begun = false;
        try {
            // The file is opened before the transaction begins, so a missing file returns false
            // without starting one.
            in = new FileInputStream(xmlFile);
            source = new InputSource(in);
            StringWriter writer = new StringWriter();
            t = getTransaction();
            t.begin();
            begun = true;
            // making xml access command call
            XmlCommand xmlCommand = new XmlCommand();
            xmlCommand.setUser(user);
            xmlCommand.setInputSource(source);
            xmlCommand.setOutputWriter(writer);
            xmlCommand.execute();
            // Only status 1 is treated as success and committed. Every other status rolls back.
            int status = xmlCommand.getExecuteStatus();

            // if error occurs, rollback the transaction to revert any updates
            if (status == 1) {
                t.commit();
                commandStatus = true;
            } else {
                t.rollback();
            }
        } catch (Exception e) {
            // Any exception is printed and the method returns false.
            e.printStackTrace();
            if (begun) {
                try {
                    t.rollback();
                } catch (Exception re) {
                    re.printStackTrace();
                }
            }
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ioe) {
                    ioe.printStackTrace();
                }
            }
        }

        return commandStatus;
    }

    /**
     * @return Returns the transaction.
     */
    private Transaction getTransaction() {
        // Fetched from DataStore on every call, not cached.
        return DataStore.getTransaction();
    }
}
