/*
 * Appends object IDs as text to a caller's StringBuffer, acting as both the factory and the only
 * serializer it returns. The crossPortals flag is fixed at construction from the service's
 * globalScope argument. It selects local form, which accepts transient and persistent IDs, or
 * global form, which accepts persistent IDs only.
 */
package com.ibm.lwp.bpm.base.services.serialize;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.id.BPMObjectIDImpl;
import com.ibm.lwp.bpm.base.datastore.id.BPMTransientObjectID;
import com.ibm.portal.serialize.Serializer;
import com.ibm.portal.serialize.SerializerFactory;

class BPMStringBufferSerializerFactory implements SerializerFactory,
    BPMObjectID.Serializer
{

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-S28, \u00a9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    private final StringBuffer sb;
    private final boolean crossPortals;

    BPMStringBufferSerializerFactory(final StringBuffer sb, final boolean crossPortals)
    {
        this.sb = sb;
        this.crossPortals = crossPortals;
    }

    /**
     * Returns this object only for a type it is an instance of; any other type throws
     * IllegalArgumentException.
     */
    public Serializer getSerializer(Class type)
    {
        // access not logged
        if (type.isInstance(this)) {
            return this;
        }

        throw new IllegalArgumentException(
            this.getClass().getName() + " defines no serializer for " + type);
    }

    public void writeObjectID(BPMObjectID object_id)
    {
        // access not logged
        if (!crossPortals) {
            // Transient IDs are tested before BPMObjectIDImpl. A null or any other object falls
            // through to the IllegalArgumentException, whose message shows the offending value.
            if (object_id instanceof BPMTransientObjectID) {
                ((BPMTransientObjectID) object_id).writeLocal(sb);
            } else if (object_id instanceof BPMObjectIDImpl) {
                ((BPMObjectIDImpl) object_id).writeLocal(sb);
            } else {
                throw new IllegalArgumentException(
                    "The object supplied is no valid object ID. ["
                        + object_id
                        + "]");
            }
        } else {
            // The cast is tried first. A transient ID's ClassCastException becomes
            // UnsupportedOperationException, and any other wrong type rethrows the original. A
            // null ID is not caught here, because the cast passes and the write call on null
            // fails.
            try {
                ((BPMObjectIDImpl) object_id).write(sb);
            } catch (ClassCastException e) {
                if (object_id instanceof BPMTransientObjectID) {
                    throw new UnsupportedOperationException(
                                                            "Transient object IDs cannot be serialized for a global scope. ["
                                                            + e.getMessage()
                                                            + "]");
                }
                throw e;
            }
        }
    }
}
