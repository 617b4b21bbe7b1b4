// Stand-in for the portal server's object identifier (com.ibm.wps.datastore.id.ObjectIDImpl): a
// resource type with a long value (how a portal ObjectID is kept in a database column), and the
// resource's unique name where it has one.
package com.ibm.wps.datastore.id;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.util.DataBackendException;

public class ObjectIDImpl implements ObjectID, Serializable {

    private final ResourceType type;
    private final long value;
    private final String uniqueName;

    public ObjectIDImpl(ResourceType type, long value) {
        this(type, value, null);
    }

    public ObjectIDImpl(ResourceType type, long value, String uniqueName) {
        this.type = type;
        this.value = value;
        this.uniqueName = uniqueName;
    }

    public ResourceType getResourceType() {
        return type;
    }

    public String getUniqueName() {
        return uniqueName;
    }

    public long getValue() {
        return value;
    }

    /** Writes the ID's value into the statement; a null ID becomes SQL NULL. */
    public static void write(ObjectIDImpl objectID, PreparedStatement st, int index) throws SQLException {
        if (objectID == null) {
            st.setNull(index, Types.BIGINT);
        } else {
            st.setLong(index, objectID.value);
        }
    }

    /** The ID of the given type held in the column, or null where it is NULL. */
    public static ObjectID read(ResultSet rs, int index, ResourceType type) throws SQLException, DataBackendException {
        long v = rs.getLong(index);
        return rs.wasNull() ? null : new ObjectIDImpl(type, v);
    }

    /** Same type and value; the unique name is not compared. */
    public boolean equals(Object o) {
        if (!(o instanceof ObjectIDImpl)) {
            return false;
        }
        ObjectIDImpl that = (ObjectIDImpl) o;
        return value == that.value && (type == null ? that.type == null : type.equals(that.type));
    }

    public int hashCode() {
        return (int) (value ^ (value >>> 32));
    }

    /** The text form, "<resource type>_<value>", which SerializationMgr writes and reads. */
    public String toString() {
        return type + "_" + value;
    }
}
