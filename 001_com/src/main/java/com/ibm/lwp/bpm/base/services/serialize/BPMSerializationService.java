/*
 * Implements the serialization service by handing out a new factory on each call for string
 * buffers, strings and print writers, and by moving object IDs into and out of JDBC statements and
 * result sets. On write, a database column holds an ID as the long value of its cache key; reading
 * is delegated to BPMObjectIDImpl.
 */
package com.ibm.lwp.bpm.base.services.serialize;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.base.datastore.id.BPMObjectIDImpl;
import com.ibm.portal.serialize.DeserializerFactory;
import com.ibm.portal.serialize.SerializerFactory;

import java.io.PrintWriter;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

public class BPMSerializationService implements BPMSerialization
{

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-S28, \u00a9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * @see com.ibm.lwp.bpm.base.services.serialize.BPMSerialization#
     *      getStringBufferSerializerFactory(java.lang.StringBuffer, boolean)
     */
    public SerializerFactory getStringBufferSerializerFactory(StringBuffer sb,
        boolean globalScope)
                                                              {
        // access not logged

        return new BPMStringBufferSerializerFactory(sb, globalScope);
    }

    /**
     * @see com.ibm.lwp.bpm.base.
     *      services.serialize.BPMSerialization#getStringDeserializerFactory
     * (java.lang.String, int)
     */
    public DeserializerFactory getStringDeserializerFactory(String encoded_object_name, int offset)
                                                            {
        // access not logged

        return new BPMStringDeserializerFactory(encoded_object_name, offset);
    }

    /**
     * @see com.ibm.lwp.bpm.base.services.serialize.BPMSerialization#
     *      getPrintWriterSerializerFactory(java.io.PrintWriter)
     */
    public SerializerFactory getPrintWriterSerializerFactory(PrintWriter pw)
                                                             {
        // access not logged
        return new BPMPrintWriterSerializerFactory(pw);
    }

    /**
     * @see com.ibm.lwp.bpm.base.services.serialize.BPMSerialization#
     *      writeObjectID
     */
    public void writeObjectID(BPMObjectID object_id, PreparedStatement statement,
        int keyPos) throws SQLException
                       {
        // A null ID fails this instanceof test and is handled by the next branch, which stores SQL
        // NULL.
        if (object_id instanceof BPMObjectIDImpl) {
            BPMObjectIDImpl oid = (BPMObjectIDImpl) object_id;

            // Only the numeric value of the ID's cache key goes into the parameter at keyPos.
            statement.setLong(keyPos, oid.getCacheKey().getValue());
        } else if (object_id == null) {
            // BIGINT matches the long bound by setLong, so present and absent IDs use the same SQL
            // type.
            statement.setNull(keyPos, Types.BIGINT);
        } else {
            // Any non-null ID that is not a BPMObjectIDImpl is rejected before the statement is
            // touched.
            throw new IllegalArgumentException(
                "ObjectID is of wrong type (" + object_id.getClass() + ").");
        }
    }

    /**
     * @see com.ibm.lwp.bpm.base.services.serialize.BPMSerialization#read
     */
    public BPMObjectID read(ResultSet set, int keyPos, BPMResourceType typ)
        throws SQLException
   {
        // Decoding, including any use of typ, is left entirely to BPMObjectIDImpl.read.
        return BPMObjectIDImpl.read(set, keyPos, typ);
    }

}
