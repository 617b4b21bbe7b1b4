/*
 * Writes object IDs in local form to a PrintWriter. The factory is itself the only serializer it
 * hands out, so getSerializer and then writeObjectID both act on one shared writer.
 */
package com.ibm.lwp.bpm.base.services.serialize;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.id.BPMObjectIDImpl;
import com.ibm.portal.serialize.Serializer;
import com.ibm.portal.serialize.SerializerFactory;

import java.io.PrintWriter;

/**
 * Serializer factory that writes local object IDs to a print writer.
 */
class BPMPrintWriterSerializerFactory implements SerializerFactory, BPMObjectID.Serializer
{
    
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-S28, \u00a9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    private final PrintWriter writer;

    BPMPrintWriterSerializerFactory(final PrintWriter writer)
    {

        this.writer = writer;
    }

    /**
     * Returns this object only when it is an instance of the requested type; any other type throws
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

    /**
     * Every ID is cast to BPMObjectIDImpl, so other ID kinds throw ClassCastException. Printing
     * does not flush the writer.
     */
    public void writeObjectID(BPMObjectID id)
    {
        // access not logged
        StringBuffer buffer = new StringBuffer(10);

        ((BPMObjectIDImpl) id).writeLocal(buffer);
        writer.print(buffer);
    }
}
