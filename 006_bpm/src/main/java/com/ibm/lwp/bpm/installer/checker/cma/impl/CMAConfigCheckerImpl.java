package com.ibm.lwp.bpm.installer.checker.cma.impl;

import com.ibm.lwp.bpm.installer.checker.cma.CMAConfigChecker;
import com.ibm.lwp.bpm.installer.checker.cma.CMAConfigException;
import com.ibm.lwp.bpm.installer.checker.cma.ItemTypeAlreadyExistsException;
import com.ibm.lwp.bpm.installer.checker.cma.ItemTypeInvalidException;
import com.ibm.mm.sdk.common.DKConfigurationMgmtICM;
import com.ibm.mm.sdk.common.DKDatastoreAdminICM;
import com.ibm.mm.sdk.common.DKDatastoreDefICM;
import com.ibm.mm.sdk.common.DKException;
import com.ibm.mm.sdk.common.DKItemTypeDefICM;
import com.ibm.mm.sdk.common.DKResourceMgrDefICM;
import com.ibm.mm.sdk.common.DKSMSCollectionDefICM;
import com.ibm.mm.sdk.common.dkIterator;
import com.ibm.mm.sdk.server.DKDatastoreICM;

import java.util.Vector;

/**
 * A implementation of CMAConfigChecker.
 * 
 */
public class CMAConfigCheckerImpl implements CMAConfigChecker {

    /**
     * Copyright for this class.
     */
    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-S28, " + "(C) Copyright IBM Corp. 2004 - All Rights reserved. "
        + "US Government Users Restricted Rights - Use, duplication or disclosure restricted "
        + "by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Check if an item type name exists
     * 
     * @param datasource - name of datastore
     * @param username - user name
     * @param password - password
     * @param schema - schema name
     * @param extraOptions - extra options
     * @param itemTypeName  - item type name
     * @exception CMAConfigException
     */
    public void check(
            String datasource, 
            String username, 
            String password, 
            String schema, 
            String extraOptions,
            String itemTypeName) 
        throws CMAConfigException {

        // Declared outside the try so the finally block can disconnect it, whichever step fails.
        DKDatastoreICM dsICM = null;
        
        try {
            // Builds the connect options. Schema " S1 " with extra "OPT=1" gives
            // "SCHEMA=S1;OPT=1". Extra options alone are passed trimmed, and null is passed when
            // both are null.
            String fullOptions = null;
            
            if (null != schema) {
                fullOptions = "SCHEMA=" + schema.trim();
            }
            
            if (null != extraOptions) {
                fullOptions = (null == fullOptions) ? extraOptions.trim() : fullOptions + ";" + extraOptions.trim();
            }
                        
            // Created before connect, so the finally block also calls disconnect when connect
            // itself throws. Name validation runs only after a successful connect, so a connection
            // failure is reported as a plain CMAConfigException even for an invalid name.
            dsICM = new DKDatastoreICM();
                        
            // connect database
            dsICM.connect(datasource,username,password,fullOptions);
                        
            // get data store definition
            DKDatastoreDefICM dsDefICM =dsICM.datastoreDef(); 
                        
            // check item type name validation
            checkNameValidation (itemTypeName);
            
            // check if item type existed in database
            DKItemTypeDefICM itemTypeDefICM = (DKItemTypeDefICM)dsDefICM.retrieveEntity(itemTypeName);
            
            // A non-null definition means the name is taken. Null means the check passes and the
            // method returns normally.
            if (null != itemTypeDefICM) {
                // Found. Throw a exception.
                throw new ItemTypeAlreadyExistsException();
            }
        } catch (ItemTypeAlreadyExistsException taee) {
            // These two catches must stay ahead of catch (Exception), or the subclasses would
            // become a plain CMAConfigException. Each rethrows a new instance, and the original
            // trace goes only to standard error.
            taee.printStackTrace();
            throw new ItemTypeAlreadyExistsException();
        } catch (ItemTypeInvalidException tie) {
            tie.printStackTrace();
            throw new ItemTypeInvalidException();
        } catch (DKException dke) {
            // Any other failure, including connect and lookup errors, reaches the caller as a
            // CMAConfigException with no message.
            dke.printStackTrace();
            throw new CMAConfigException();
        } catch (Exception e) {
            e.printStackTrace();
            throw new CMAConfigException();
        } finally {
            // Start finalization work
            // connect is always needed to disconnect
            // so if this object is null, just ignore
            if (null != dsICM) {
                // Disconnect errors are printed and swallowed so they never replace the exception
                // already in flight.
                try {
                    dsICM.disconnect();
                } catch (DKException dke) {
                    dke.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                
                dsICM = null;
            }
        } // end try-catch-finally block
    }

    /**
     * Retrieves definitions of all the resource managers defined in the given datastore.
     * 
     * @param datasource - name of datastore
     * @param username - user name
     * @param password - password
     * @param schema - schema name
     * @param extraOptions - extra options
     * @return DKResourceMgrDefICM[] resourceManagerDefinitions
     * @exception CMAConfigException
     */    
    public DKResourceMgrDefICM[] getRMCollection(
            String datasource, 
            String username, 
            String password, 
            String schema, 
            String extraOptions) 
        throws CMAConfigException {
        
        DKDatastoreICM dsICM = null;

        // step 1: Connect to datastore and get resource managers.
        
        try {
            // Same option string as in check: "SCHEMA=" plus the trimmed schema, then ';' and the
            // trimmed extras, or null when both are null.
            String fullOptions = null;
            if (null != schema)
                fullOptions = "SCHEMA=" + schema.trim();
                
            if (null != extraOptions)
                fullOptions = (null == fullOptions) ? extraOptions.trim() : fullOptions + ";" + extraOptions.trim();
                
            // connect database
            dsICM = new DKDatastoreICM();
            dsICM.connect(datasource,username,password,fullOptions);
            
            DKDatastoreDefICM dsDefICM = dsICM.datastoreDef();
            DKDatastoreAdminICM dsAdminICM = dsDefICM.datastoreAdmin();
            DKConfigurationMgmtICM configMgmtICM = dsAdminICM.configurationManagement();
            
            // retrieve all resource managers
            dkIterator itrResourceMgrs = configMgmtICM.rmConfigurationMgmt().listResourceMgrs().createIterator();
            
            // store all resource manager definitions in a Vector
            Vector rmDefsVector = new Vector();
            // An empty iterator yields a zero-length array, never null.
            while (itrResourceMgrs.more()) {
                DKResourceMgrDefICM rmDefICM = (DKResourceMgrDefICM) itrResourceMgrs.next();
                rmDefsVector.add(rmDefICM);
            } // end while statement

            // copy vector to an array
            DKResourceMgrDefICM[] resourceManagerDefinitions = new DKResourceMgrDefICM[rmDefsVector.size()];
            rmDefsVector.copyInto(resourceManagerDefinitions);
            return resourceManagerDefinitions;

        } catch (DKException dke) {
            dke.printStackTrace();
            // Both catches use the same message, so callers cannot tell an SDK error from a cast
            // or other runtime failure.
            throw new CMAConfigException ("Could not retrieve the Resource Manager Information in Content Manager!"); 
        } catch (Exception e) {
            e.printStackTrace();
            throw new CMAConfigException ("Could not retrieve the Resource Manager Information in Content Manager!"); 
        } finally {
            // Start finalization work
            // Disconnect
            if (null != dsICM) {
                // Runs after the array is built, and failures here are swallowed so the array
                // still reaches the caller.
                try {
                    dsICM.disconnect();
                } catch (DKException dke) {
                    dke.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dsICM = null;
            }
        } // end try-catch-finally block
    }
    
    /**
     * Retrieves definitions of all the SMS collections defined in the given datastore.
     * 
     * @param datasource - name of datastore
     * @param username - user name
     * @param password - password
     * @param schema - schema name
     * @param extraOptions - extra options
     * @return DKSMSCollectionDefICM[] smsCollections
     * @exception CMAConfigException
     */    
    public DKSMSCollectionDefICM[] getSMSCollection(
            String datasource, 
            String username, 
            String password, 
            String schema, 
            String extraOptions) 
        throws CMAConfigException {
        
        DKDatastoreICM dsICM = null;

        // step 1: Connect to datastore and get SMS collections
        try {
            String fullOptions = null;
            if (null != schema) {                
                fullOptions = "SCHEMA=" + schema.trim();
            }
            if (null != extraOptions) {
                fullOptions = (null == fullOptions) ? extraOptions.trim() : fullOptions + ";" + extraOptions.trim();
            }

            // connect database
            dsICM = new DKDatastoreICM();
            dsICM.connect(datasource, username, password, fullOptions);

            DKDatastoreDefICM dsDefICM = dsICM.datastoreDef();
            DKDatastoreAdminICM dsAdminICM = dsDefICM.datastoreAdmin();
            DKConfigurationMgmtICM configMgmtICM = dsAdminICM.configurationManagement();

            // retrieve all SMS collections
            dkIterator itrSMSCollection = configMgmtICM.rmConfigurationMgmt().listSMSCollections().createIterator();

            // store all SMS collection in a Vector
            Vector smsCollectionDefsVector = new Vector();
            // Same pattern as getRMCollection: no collections gives an empty array.
            while (itrSMSCollection.more()) {
                DKSMSCollectionDefICM smsCollectionDefICM = (DKSMSCollectionDefICM) itrSMSCollection.next();
                smsCollectionDefsVector.add(smsCollectionDefICM);
            } // end while statement

            // copy vector to an array
            DKSMSCollectionDefICM[] smsCollections = new DKSMSCollectionDefICM[smsCollectionDefsVector.size()];
            smsCollectionDefsVector.copyInto(smsCollections);

            return smsCollections;
        } catch (DKException dke) {
            dke.printStackTrace();
            throw new CMAConfigException (
                    "Could not retrieve the SMS Collection Information in Content Manager!"); 
        } catch (Exception e) {
            e.printStackTrace();
            throw new CMAConfigException (
                    "Could not retrieve the SMS Collection Information in Content Manager!"); 
        } finally {
            // Start finalization work
            // Disconnect
            if (null != dsICM) {
                try {
                    dsICM.disconnect();
                } catch (DKException dke) {
                    dke.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dsICM = null;
            }
        } // end try-catch-finally block
    }
    
    /**
     * check the name validation for item type.
     * 
     * @param itemTypeName - item type name
     * @exception ItemTypeInvalidException
     */
    private static void checkNameValidation (String itemTypeName) throws ItemTypeInvalidException {
        // null name
        if (null == itemTypeName) {
            throw new ItemTypeInvalidException();
        }
                
        // length of it can't be greater than 15
        if (itemTypeName.length() > 15) {
            // Examples: "Claim_2" passes; "2Claim", "_Claim" and "Claim-2" fail; any 16-character
            // name fails on length.
            throw new ItemTypeInvalidException();
        }
        
        // all chars in name can only be digits, letters, or '_'
        // and first char can't be a digit or '_'
        for (int i=0; i<itemTypeName.length(); i++) {
            // Only ASCII letters and digits count, so accented and other Unicode letters fail. An
            // empty name skips the loop and passes.
            if (0 == i) { // first char
                if (!((itemTypeName.charAt(i) >= 'a' && itemTypeName.charAt(i) <= 'z') || 
                      (itemTypeName.charAt(i) >= 'A' && itemTypeName.charAt(i) <= 'Z'))) 
                    throw new ItemTypeInvalidException();
            } else {
                if (!((itemTypeName.charAt(i) >= 'a' && itemTypeName.charAt(i) <= 'z') || 
                      (itemTypeName.charAt(i) >= 'A' && itemTypeName.charAt(i) <= 'Z') ||
                      (itemTypeName.charAt(i) >= '0' && itemTypeName.charAt(i) <= '9') ||
                      itemTypeName.charAt(i) == '_')) 
                    throw new ItemTypeInvalidException();
            }
        }
    }
}
