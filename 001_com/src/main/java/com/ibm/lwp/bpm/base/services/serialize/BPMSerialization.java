package com.ibm.lwp.bpm.base.services.serialize;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.portal.serialize.DeserializerFactory;
import com.ibm.portal.serialize.SerializerFactory;

import java.io.PrintWriter;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * The BPMSerialization is the interface for the serialization service.
 */
public interface BPMSerialization
{

    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-S28, \u00a9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Get a factory generating serializers that append object IDs
     * to a string buffer.
     * @param sb the string buffer receiving the output
     * @param globalScope if true, the IDs are written for the global scope;
     *   if false, a local-scope factory is returned.
     */
    public SerializerFactory getStringBufferSerializerFactory(StringBuffer sb,
        boolean globalScope)
                                                              ;

    /**
     * Get a factory generating deserializers that read object IDs
     * from a string, starting at the given offset.
     * @param s the serialized input
     * @param offset the position to start reading at
     */
    public DeserializerFactory getStringDeserializerFactory(String s, int offset)
                                                            ;

    /**
     * Get a factory generating serializers that write local object IDs
     * to a print writer.
     */
    public SerializerFactory getPrintWriterSerializerFactory(PrintWriter pw)
                                                             ;

    /**
     * Set a serialized identifier into a prepared statement.
     * @param id is the identifier; if null, the parameter is set to NULL.
     * @param statement is the precompiled statement.
     * @param keyPos is the parameter position of the id.
     * @throws IllegalArgumentException is thrown if the id is of
     *   a wrong type.
     * @throws SQLException is thrown to signal an SQL error.
     */
    public void writeObjectID(BPMObjectID id, PreparedStatement statement,
        int keyPos) throws SQLException
                       ;
    /**
     * Read an object ID from a result set.
     * @param set is the result set.
     * @param keyPos is the parameter position of the id.
     * @param typ is the expected object type.
     * @return the object identifier.
     * @throws SQLException is thrown to signal an SQL error.
     */
    public BPMObjectID read(ResultSet set, int keyPos, BPMResourceType typ)
        throws SQLException
                    ;
}
