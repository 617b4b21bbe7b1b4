/*
 * Declares creation and lookup for BPMGlobalSetting records by exact key, by key through
 * findLikeKey, or with no filter; each finder returns a raw List, so even an exact key lookup
 * yields a list the caller must unpack.
 */
package com.ibm.lwp.bpm.objects;

import com.ibm.lwp.bpm.base.datastore.BPMResourceHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

public interface BPMGlobalSettingHome extends BPMResourceHome {
    String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-S28, © Copyright Acme Software 2004 - 2007 - "
            + "All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by "
            + "GSA ADP Schedule Contract with Acme Software.";

    public BPMGlobalSetting create();

    public List findByKey(String aKey) throws DataBackendException;

    public List findLikeKey(String aKey) throws DataBackendException;

    public List findAll() throws DataBackendException;
}
