/*
 * Serves as the home for measurement template categories. The constructor binds the inherited
 * persister field to the shared category persister, create returns a new unsaved category tied to
 * it, and findByName forwards to the persister's name query.
 */
package com.ibm.lwp.bpm.objects.impl;

import com.ibm.lwp.bpm.base.datastore.impl.BPMResourceHomeImpl;
import com.ibm.lwp.bpm.objects.BPMMeasurementTemplateCategory;
import com.ibm.lwp.bpm.objects.BPMMeasurementTemplateCategoryHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**
 * The measurement template category home.
 *
 */
public class BPMMeasurementTemplateCategoryHomeImpl extends BPMResourceHomeImpl implements BPMMeasurementTemplateCategoryHome {

    /**
     * Constructor.
     */
    public BPMMeasurementTemplateCategoryHomeImpl() {
        persister = BPMMeasurementTemplateCategoryPersister.getPersister();
    }

    /**
     * @see com.ibm.lwp.bpm.objects.BPMMeasurementTemplateCategoryHome#create()
     */
    public BPMMeasurementTemplateCategory create() {
        return new BPMMeasurementTemplateCategoryImpl((BPMMeasurementTemplateCategoryPersister) persister);
    }

    /**
     * @see com.ibm.lwp.bpm.objects.BPMMeasurementTemplateCategoryHome#findByName(String)
     */
    public List findByName(String name) throws DataBackendException {
        // Returns a list because names are matched by equality and nothing here makes them unique.
        return ((BPMMeasurementTemplateCategoryPersister) persister).findByName(name);
    }

}
