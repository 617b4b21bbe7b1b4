/*
 * Serves as the entry point for task objects. It takes the shared BPMTaskPersister and creates new
 * BPMTaskImpl instances bound to it. Name and type lookups go to that persister, and each method
 * casts the inherited field back before calling it.
 */
package com.ibm.lwp.bpm.objects.impl;

import com.ibm.lwp.bpm.base.datastore.impl.BPMResourceHomeImpl;
import com.ibm.lwp.bpm.objects.BPMTask;
import com.ibm.lwp.bpm.objects.BPMTaskHome;

import java.util.List;

public class BPMTaskHomeImpl extends BPMResourceHomeImpl implements BPMTaskHome {
    private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Examplesoft 2001, 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";

    public BPMTaskHomeImpl() {
        persister = BPMTaskPersister.getPersister();
    }

    /**
     * The new task starts with type -1 and a null name until its setters run.
     */
    public BPMTask create() {
        return new BPMTaskImpl((BPMTaskPersister) persister);
    }

    public List findByName(String name)
            throws com.ibm.wps.util.DataBackendException {

        return ((BPMTaskPersister) persister).findByName(name);
    }

    public List findByType(int type) throws com.ibm.wps.util.DataBackendException {

        return ((BPMTaskPersister) persister).findByType(type);
    }

}
