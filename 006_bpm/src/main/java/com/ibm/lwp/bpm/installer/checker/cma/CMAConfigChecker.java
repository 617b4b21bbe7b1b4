package com.ibm.lwp.bpm.installer.checker.cma;

import com.ibm.mm.sdk.common.DKResourceMgrDefICM;
import com.ibm.mm.sdk.common.DKSMSCollectionDefICM;

/**
 * A interface to check the CMA configuration.
 * 
 */
public interface CMAConfigChecker {
    /**
     * Check if an item type name exists
     * 
     * @param datasource - name of datastore
     * @param userName - user name
     * @param password - password
     * @param schemaName - schema name
     * @param extraOptions - extra options
     * @param itemTypeName  - item type name
     * @exception CMAConfigException
     */
    public void check (
            String datasource, 
            String userName, 
            String password, 
            String schemaName, 
            String extraOptions,
            String itemTypeName) throws CMAConfigException;
    
    /**
     * Retrieves definitions of all the resource managers defined in the given datastore.
     * 
     * @param datasource - name of datastore
     * @param username - user name
     * @param password - password
     * @param schema - schema name
     * @param extraOptions - extra options
     * @return DKResourceMgrDefICM [] resourceManagerDefinitions
     * @exception CMAConfigException
     */    
    DKResourceMgrDefICM[] getRMCollection(
            String datasource, 
            String username, 
            String password, 
            String schema, 
            String extraOptions) throws CMAConfigException;
    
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
    DKSMSCollectionDefICM[] getSMSCollection(
            String datasource, 
            String username, 
            String password, 
            String schema, 
            String extraOptions) throws CMAConfigException;
}
