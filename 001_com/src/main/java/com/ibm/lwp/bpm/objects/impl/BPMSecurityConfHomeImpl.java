/*
 * Serves as the entry point for security configuration objects. It binds itself to the shared
 * BPMSecurityConfPersister and creates new BPMSecurityConfImpl instances tied to that persister.
 * Each finder is forwarded to the matching persister query, and its list is returned unchanged.
 */
package com.ibm.lwp.bpm.objects.impl;

import com.ibm.lwp.bpm.base.datastore.impl.BPMResourceHomeImpl;
import com.ibm.lwp.bpm.objects.BPMSecurityConf;
import com.ibm.lwp.bpm.objects.BPMSecurityConfHome;

import java.util.List;

public class BPMSecurityConfHomeImpl extends BPMResourceHomeImpl implements
        BPMSecurityConfHome {
    private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Examplesoft 2001, 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";

    public BPMSecurityConfHomeImpl() {
        // Each method below casts the inherited persister field back to BPMSecurityConfPersister.
        // This assignment is what makes those casts hold.
        persister = BPMSecurityConfPersister.getPersister();
    }

    /**
     * Returns a fresh object with default field values, for example SecurityConf_Type -1.
     */
    public BPMSecurityConf create() {
        return new BPMSecurityConfImpl((BPMSecurityConfPersister) persister);

    }

    public List findByName(String name)
            throws com.ibm.wps.util.DataBackendException {

        return ((BPMSecurityConfPersister) persister).findByName(name);
    }

    public List findByNameAndSecurityConf_Type(String name, int securityConf_Type)
            throws com.ibm.wps.util.DataBackendException {

        return ((BPMSecurityConfPersister) persister).findByNameAndSecurityConf_Type(
                name, securityConf_Type);
    }

    public List findByConfType(int Conf_Type)
            throws com.ibm.wps.util.DataBackendException {

        return ((BPMSecurityConfPersister) persister).findByConfType(Conf_Type);
    }

}
