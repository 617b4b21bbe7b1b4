/*
 * Declares creation and lookup for BPMLabel records by label key, by key through
 * findLikeLabel_Key, by locale, by key and locale together, or with no filter. Every finder
 * returns a raw List, including the one taking both key and locale.
 */
package com.ibm.lwp.bpm.objects;

import com.ibm.lwp.bpm.base.datastore.BPMResourceHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

public interface BPMLabelHome extends BPMResourceHome {
    String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-S28, © Copyright Acme Software 2004 - 2007 - "
            + "All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by "
            + "GSA ADP Schedule Contract with Acme Software.";

    public BPMLabel create();

    public List findAll() throws DataBackendException;

    public List findByLabel_Key(String aLabel_Key) throws DataBackendException;

    public List findLikeLabel_Key(String aLabel_Key) throws DataBackendException;

    public List findByLabel_KeyAndLocale(String aLabel_Key, String aLocale) throws DataBackendException;

    public List findByLocale(String aLocale) throws DataBackendException;
}
