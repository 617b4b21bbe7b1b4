/*
 * Loads a JKS keystore from a file and keeps it on the instance, so later calls reuse it. Both
 * getKeyStore methods call initKeyStore only while no keystore is held. initKeyStore fills in a
 * missing path from a class-path resource and a missing password from the BPM global setting
 * KEYSTORE_PASSWORD, then loads the file. main runs the same load with a path and password taken
 * from the command line.
 */
package com.ibm.lwp.wbse.security.keystore;

import com.ibm.lwp.bpm.cmd.QueryBPMGlobalSettingCommand;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.FileInputStream;
import java.security.KeyStore;

/**
 * This class gives access to the WBSE keystore file.
 */
	
public class KeystoreHandler {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., " +
    "0000-X00, " +
    "© Copyright Example Corp. 2000 - 2000 - " +
    "All Rights reserved. " +
    "Use, duplication or disclosure restricted by " +
    "contract with Example Corp.";	
    
	// Logger for this class
    protected Logger logger = LogManager.getLogManager().getLogger(getClass());
    
    private static String keyStoreType = "JKS";
    private static String storefileName = "WBSE/security/wbseSystem.keystore";

    private KeyStore keyStore = null;
    
    public KeyStore getKeyStore() throws Exception {
        // The keystore is loaded on first use
        if (this.keyStore == null)
            initKeyStore(null, null);

        return this.keyStore;
    }
    
    /**
     * Explicit arguments only take effect when no keystore has been loaded yet; once one is
     * cached, it is returned whatever path or password is passed.
     */
    public KeyStore getKeyStore(String keyStoreURI, String keyStorePWD) throws Exception {
        // The keystore is loaded on first use; later calls ignore the arguments
        if (this.keyStore == null)
            initKeyStore(keyStoreURI, keyStorePWD);

        return this.keyStore;
    }
 
    private String getKeyStoreURI() {
    	
    	String keyStoreURI = null;
        // The resource name is resolved through this class's class loader, and its URL path is
        // used as the file path to open.
        keyStoreURI = KeystoreHandler.class.getClassLoader().getResource(storefileName).getPath();
        if(logger.isLogging(111))
        	logger.text(102, "getKeyStoreURI", "keyStoreURI is " + keyStoreURI);
        return keyStoreURI;
    }
    
    private String getKeyStorePW() {
    	
    	String pw = "";
    	
    	// If building or running the setting query throws, the error is logged and the initial
    	// value of pw is returned.
    	try {
    			QueryBPMGlobalSettingCommand command = new QueryBPMGlobalSettingCommand();
    			command.setKey("KEYSTORE_PASSWORD");
    			command.setMode(QueryBPMGlobalSettingCommand.FIND_MODE_KEY);
    			command.execute();
    			pw = command.getGlobalSetting().getValue();
    			
                if(logger.isLogging(111))
                	logger.text(102, "getKeyStorePW", "keyStore password was retrieved");
    	}
    	catch (Exception e)
    	{
            logger.text(100, "getKeyStorePW", e.getMessage());
    	}
    	
    	return pw;
    }
    
    private KeyStore initKeyStore(String keyStoreURI, String keyStorePWD) throws Exception {

        KeyStore newkeystore = null;
        
        try {
            if(logger.isLogging(111))
            	logger.entry(102, "initKeyStore");
            
            //If no keystore URI is provided, calculate it
            if (keyStoreURI == null || keyStoreURI.length() == 0)
                keyStoreURI = getKeyStoreURI();
            
            //If no keystore password is provided, check the BPM configuration
            if (keyStorePWD == null || keyStorePWD.length() == 0)
                keyStorePWD = getKeyStorePW();

            // Create an empty key store, using the specified type
            newkeystore = KeyStore.getInstance(keyStoreType);

            // Load the key store using the specified file
            FileInputStream fis = new FileInputStream(keyStoreURI);

            // The finally block closes the stream whether or not load succeeds, so a wrong
            // password or corrupt file does not leave the file open.
            try {
                newkeystore.load(fis, keyStorePWD.toCharArray());
            } finally {
                fis.close();
            }
            
            // The field is set only after a successful load, so after a failure it stays null and
            // the next getKeyStore call tries to load again.
            keyStore = newkeystore;
            
            if(logger.isLogging(111))
            	logger.exit(102, "initKeyStore");
            
        } catch (Exception e) {
            logger.text(100, "initKeyStore", e.getMessage());
            // The exception is rethrown after logging, so callers still see why loading failed.
            throw e;

        }
        return newkeystore;
    }
    
    public static void main(String[] args) {

    	KeystoreHandler kh = new KeystoreHandler();
        
    	try {
    		// Expects the keystore path in args[0] and the password in args[1]; any exception,
    		// including one from missing arguments, is printed.
    		kh.getKeyStore(args[0], args[1]);
        }catch (Exception e) {
            e.printStackTrace();
        }  
    	
    }
}
