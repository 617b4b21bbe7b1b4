package com.ibm.lwp.bpm.objects;

import com.ibm.lwp.bpm.base.BPMObjectID;

/**
 * Unlike the other resources here, this interface does not extend BPMResource and declares only
 * getters.
 */
public interface BPMCategory {
    /**
     * Get the name of this BPM resource
     * @return BPM resource name
     */
    public abstract String getName();
    /**
     * This gets a reference to the Parent of this category.
     * @return the parent ObjectID
     */
    public abstract BPMObjectID getParent_OID();
    /**
     * This is the primary key of the BPM Category resource.
     * @return the BPM Category  identifier
     */
    public abstract BPMObjectID getObjectID();
}
