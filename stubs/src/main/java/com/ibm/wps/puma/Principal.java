// Stand-in for the portal server's user-registry member (com.ibm.wps.puma.Principal): a plain value
// holder for one user or group, filled by the user registry with its identifier, its ObjectID and
// its attributes (LDAP names: cn, uid, givenName, sn, mail, preferredLanguage, ...).
package com.ibm.wps.puma;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.InvalidMemberIdException;
import com.ibm.portal.puma.MemberNotFoundException;
import com.ibm.portal.puma.SchemaViolationException;
import com.ibm.wps.util.DataBackendException;

public class Principal implements com.ibm.portal.puma.Principal, java.io.Serializable {

    private final ObjectID objectID;
    private final String id;
    private final Map attributes;

    /**
     * @param objectID the identifier the portal gives the member
     * @param id the member's unique identifier (distinguished name)
     * @param attributes attribute name to value (a String, or a List of values)
     */
    public Principal(ObjectID objectID, String id, Map attributes) {
        this.objectID = objectID;
        this.id = id;
        this.attributes = attributes == null ? new HashMap() : new HashMap(attributes);
    }

    public String getId() {
        return id;
    }

    public ObjectID getObjectID() {
        return objectID;
    }

    /** The common name, or the identifier where the member has none. */
    public String getName() {
        String cn = (String) getAttribute("cn");
        return cn == null ? id : cn;
    }

    public String getCommonName()
        throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException {
        return (String) getAttribute("cn");
    }

    /** The value of an attribute; the first value where it has several. */
    public Object getAttribute(String name) {
        Object value = attributes.get(name);
        if (value instanceof List) {
            List values = (List) value;
            return values.isEmpty() ? null : values.get(0);
        }
        return value;
    }

    public Object get(String name) {
        return getAttribute(name);
    }

    public List getAsList(String name) {
        Object value = attributes.get(name);
        if (value == null) {
            return new ArrayList();
        }
        return value instanceof List ? new ArrayList((List) value) : new ArrayList(Collections.singletonList(value));
    }

    /** Gives the attributes these values (the member manager's update). */
    public void putAttributes(Map values) {
        attributes.putAll(values);
    }

    public Enumeration getAttributeNames() {
        return Collections.enumeration(new ArrayList(attributes.keySet()));
    }

    public boolean equals(Object o) {
        return o instanceof Principal && o.getClass() == getClass() && id != null && id.equalsIgnoreCase(((Principal) o).id);
    }

    public int hashCode() {
        return id == null ? 0 : id.toLowerCase().hashCode();
    }

    public String toString() {
        return id;
    }
}
