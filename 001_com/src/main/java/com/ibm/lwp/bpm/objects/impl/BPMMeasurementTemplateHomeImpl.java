/*
 * Serves as the home for measurement templates. The constructor binds the inherited persister
 * field to the shared template persister, and create returns a new unsaved template tied to it.
 * Both finders cast that field and forward their argument.
 */
package com.ibm.lwp.bpm.objects.impl;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.impl.BPMResourceHomeImpl;
import com.ibm.lwp.bpm.objects.BPMMeasurementTemplate;
import com.ibm.lwp.bpm.objects.BPMMeasurementTemplateHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**
 * The measurement template home.
 *
 */
public class BPMMeasurementTemplateHomeImpl extends BPMResourceHomeImpl implements BPMMeasurementTemplateHome {

    /**
     * Constructor.
     */
    public BPMMeasurementTemplateHomeImpl() {
        // getPersister builds the template persister on first use, so later homes reuse that
        // instance.
        persister = BPMMeasurementTemplatePersister.getPersister();
    }

    /**
     * @see com.ibm.lwp.bpm.objects.BPMMeasurementTemplateHome#create()
     */
    public BPMMeasurementTemplate create() {
        return new BPMMeasurementTemplateImpl((BPMMeasurementTemplatePersister) persister);
    }

    /**
     * @see com.ibm.lwp.bpm.objects.BPMMeasurementTemplateHome#findByName(String)
     */
    public List findByName(String name) throws DataBackendException {
        return ((BPMMeasurementTemplatePersister) persister).findByName(name);
    }

    /**
     * @see com.ibm.lwp.bpm.objects.BPMMeasurementTemplateHome#findByCategory_OID(BPMObjectID)
     */
    public List findByCategory_OID(BPMObjectID the_measurement_template_category_OID) throws DataBackendException {
        // Looks up templates by a category's object ID, using the persister's category query.
        return ((BPMMeasurementTemplatePersister) persister).findByCategory_OID(the_measurement_template_category_OID);
    }
}
