package com.ibm.lwp.bpm.installer.initializer.cma;

/**
 * This interface used to initialize the CM8 Datastore.
 * <p>
 * This initializer will be used to create the new ItemType for the new Datastore.
 */
public interface CMAInitializer {

    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., " + "5724-S28, "
            + "(C) Copyright Example Corp. 2004 - " + "All Rights reserved. " + "US Government Users Restricted Rights - "
            + "Use, duplication or disclosure restricted by GSA ADP " + "Schedule Contract with Example Corp.";

    /**
     * Create a new ItemType.
     * @param serverName The CM8 server name.
     * @param userId the CM8 user name.
     * @param password the CM8 password.
     * @param schemaName the CM8 database schema name.
     * @param itemTypeName the ItemType name to create.
     * @param configuration other optional information for connecting to the server.
     * @param rmName the name of the Resource Manager used as default for the new ItemType.
     * @param collectionName the Collection name which will be stored into the new ItemType.
     *
     * @throws CMAInitializerException Any errors will be throwed as this Exception.
     */
    public void execute(String serverName, String userId, String password, String schemaName, String itemTypeName, String configuration, String rmName, String collectionName)
                        throws CMAInitializerException;
    
}
