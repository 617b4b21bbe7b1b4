/*
 * Creates a Content Manager ItemType through the ICM SDK. execute connects to the datastore and
 * walks from the datastore definition down to resource-manager configuration to resolve the
 * resource manager and collection codes. It then fills in a new ItemType definition and adds it.
 * Each failure is logged and rethrown as CMAInitializerException: the duplicate-name error maps to
 * DUPLICATE_ITEMTYPE_ERROR and all others to INTERNAL_ERROR. The datastore is disconnected in the
 * finally block whether or not creation succeeded.
 */
package com.ibm.lwp.bpm.installer.initializer.cma.impl;

import com.ibm.lwp.bpm.installer.custombean.Logger;
import com.ibm.lwp.bpm.installer.initializer.cma.CMAErrorType;
import com.ibm.lwp.bpm.installer.initializer.cma.CMAInitializer;
import com.ibm.lwp.bpm.installer.initializer.cma.CMAInitializerException;
import com.ibm.mm.sdk.common.DKConfigurationMgmtICM;
import com.ibm.mm.sdk.common.DKDatastoreAdminICM;
import com.ibm.mm.sdk.common.DKDatastoreDefICM;
import com.ibm.mm.sdk.common.DKException;
import com.ibm.mm.sdk.common.DKItemTypeDefICM;
import com.ibm.mm.sdk.common.DKRMConfigurationMgmtICM;
import com.ibm.mm.sdk.server.DKDatastoreICM;

public class CMInitializerImpl implements CMAInitializer {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., " + "5724-S28, "
            + "(C) Copyright Example Corp. 2004 - " + "All Rights reserved. " + "US Government Users Restricted Rights - "
            + "Use, duplication or disclosure restricted by GSA ADP " + "Schedule Contract with Example Corp.";

    private static final String IT_DESCRIPTION = "This ItemType is used by WBCR to store all attachment documents.";
    private static final String DATASTORE = "com.ibm.mm.sdk.server.DKDatastoreICM";

    /**
     * @see com.ibm.lwp.bpm.installer.initializer.cma.CMAInitializer#execute
     */
    public void execute(String serverName, String userId, String password, String schemaName, String itemTypeName,
            String configuration, String rmName, String collectionName) throws CMAInitializerException {
        DKDatastoreICM datastore = null;
        try {
            // The connect options string joins the trimmed schema and configuration. Schema " S1 "
            // with configuration "X=1" gives "SCHEMA=S1;X=1", either alone gives just that part,
            // and two nulls pass null.
            String dataStoreParamString = null;
            if (null != schemaName) {
                dataStoreParamString = "SCHEMA=" + schemaName.trim();
            }

            if (null != configuration) {
                dataStoreParamString = (null == dataStoreParamString) ? configuration.trim()
                        : dataStoreParamString + ";" + configuration.trim();
            }
            datastore = new DKDatastoreICM();

            datastore.connect(serverName, userId, password, dataStoreParamString);

            // Each accessor is reached from the previous one. Only the last, dkRM, is used below,
            // to look up the resource manager and collection codes.
            DKDatastoreDefICM dkDatastoreDef = datastore.datastoreDef();
            DKDatastoreAdminICM dkAdmin = dkDatastoreDef.datastoreAdmin();
            DKConfigurationMgmtICM dkConfigMgmt = dkAdmin.configurationManagement();
            DKRMConfigurationMgmtICM dkRM = dkConfigMgmt.rmConfigurationMgmt();

            DKItemTypeDefICM itemTypeDef = new DKItemTypeDefICM(datastore);
            itemTypeDef.setName(itemTypeName);
            itemTypeDef.setDescription(IT_DESCRIPTION);
            // Classification and the XDO class name and ID are fixed values, the same for every
            // ItemType this method creates.
            itemTypeDef.setClassification((short) 1);
            itemTypeDef.setXDOClassName("DKLobICM");
            itemTypeDef.setXDOClassID(1);
            itemTypeDef.setDefaultRMCode(dkRM.retrieveResourceMgr(rmName).getRMCode());
            // The collection is looked up within the resource manager named by rmName, so
            // collectionName must belong to that resource manager.
            itemTypeDef.setDefaultCollCode((dkRM.retrieveSMSCollection(collectionName,
                    dkRM.retrieveResourceMgr(rmName).getRMCode())).getSMSCollectionCode());

            // The definition is only built in memory until add sends it to the datastore.
            itemTypeDef.add();

        } catch (DKException e) {
            e.printStackTrace();
            Logger.getInstance().logException(e);
            // 4012: an ItemType with the same name already exists
            if (4012 == e.getErrorId()) {
                throw new CMAInitializerException(CMAErrorType.DUPLICATE_ITEMTYPE_ERROR,
                        "The specified ItemType has already existed!", e);
            }
            else {
                throw new CMAInitializerException(CMAErrorType.INTERNAL_ERROR,
                        "Could not build the specified ItemType in Content Manager!", e);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().logException(e);
            throw new CMAInitializerException(CMAErrorType.INTERNAL_ERROR,
                    "Could not build the specified ItemType in Content Manager!", e);
        } finally {
            //disconnect
            try {
                // Disconnect failures are only logged. They never replace the
                // CMAInitializerException already being thrown, and they never turn a success into
                // a failure.
                if (null != datastore) {
                    datastore.disconnect();
                    datastore = null;
                }
            } catch (DKException e) {
                e.printStackTrace();
                Logger.getInstance().logException(e);
            } catch (Exception e) {
                e.printStackTrace();
                Logger.getInstance().logException(e);
            }
        }

    }
}
