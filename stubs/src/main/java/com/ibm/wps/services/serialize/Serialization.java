// Stand-in for the portal server's serialization service interface: writes portal ObjectIDs as text
// and reads them back. An ObjectIDImpl is written as "<resource type>_<value>"; another ObjectID
// (a well-known one of ObjectIDConstants) as its unique name; a configured page (page.<unique name>) is read by its name.
package com.ibm.wps.services.serialize;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.portal.serialize.Deserializer;
import com.ibm.portal.serialize.DeserializerFactory;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.portal.serialize.Serializer;
import com.ibm.portal.serialize.SerializerFactory;
import com.ibm.wps.datastore.id.ObjectIDImpl;
import com.ibm.wps.services.ServicesMessages;
import com.ibm.wps.util.ObjectIDConstants;

public class Serialization {

    /** @param globalScope ignored: every ID is written the same way */
    public SerializerFactory getStringBufferSerializerFactory(final StringBuffer sb, boolean globalScope) {
        return new SerializerFactory() {
            public Serializer getSerializer(Class type) {
                return new ObjectID.Serializer() {
                    public void writeObjectID(ObjectID objectID) {
                        sb.append(objectID instanceof ObjectIDImpl ? objectID.toString() : objectID.getUniqueName());
                    }
                };
            }
        };
    }

    public DeserializerFactory getStringDeserializerFactory(final String text, final int offset) {
        return new DeserializerFactory() {
            public Deserializer getDeserializer(Class type) {
                return new ObjectID.Deserializer() {
                    public ObjectID readObjectID() throws SerializationException {
                        return read(text.substring(offset));
                    }
                };
            }
        };
    }

    static ObjectID read(String s) throws SerializationException {
        ObjectID known = (ObjectID) constant(ObjectIDConstants.class, s, true);
        if (known != null) {
            return known;
        }
        if (com.ibm.wps.services.config.Config.getParameters().getString("page." + s) != null) {
            return new ObjectIDImpl(ResourceType.CONTENT_NODE, 0, s); // a configured page
        }
        int sep = s.lastIndexOf('_');
        ResourceType type = sep > 0 ? (ResourceType) constant(ResourceType.class, s.substring(0, sep), false) : null;
        try {
            if (type != null) {
                return new ObjectIDImpl(type, Long.parseLong(s.substring(sep + 1)));
            }
        } catch (NumberFormatException e) {
            // not an ID
        }
        throw new SerializationException(ServicesMessages.DESERIALIZATION_INVALID_INPUT_1, new Object[] { s }, null);
    }

    /** The public constant of the class whose unique name (byUniqueName) or text form is the name. */
    private static Object constant(Class cls, String name, boolean byUniqueName) {
        Field[] fields = cls.getFields();
        for (int i = 0; i < fields.length; i++) {
            if (!Modifier.isStatic(fields[i].getModifiers())) {
                continue;
            }
            try {
                Object value = fields[i].get(null);
                String text = byUniqueName ? (value instanceof ObjectID ? ((ObjectID) value).getUniqueName() : null)
                        : String.valueOf(value);
                if (name.equals(text)) {
                    return value;
                }
            } catch (IllegalAccessException e) {
                // skip
            }
        }
        return null;
    }
}
