// Stand-in for the portal server's user registry (the implementation behind PumaService, Puma and
// the user-management home at portal:service/usermanagement/Puma). Users and groups are read once
// from an LDIF file named by the "registry" setting (a class-path resource or a file): records
// separated by blank lines, one "attribute: value" per line ("attribute:: value" for Base64, kept as
// bytes, such as a jpegPhoto), '#' for comments. A record whose
// objectClass is groupOfNames or groupOfUniqueNames is a group and names its members (distinguished
// names) in member or uniqueMember; every other record is a user, whose userPassword is kept as the
// password and not as an attribute. The member manager (com.ibm.websphere.wim.client.LocalServiceProvider)
// adds, changes and removes users in this same store. As a naming ObjectFactory it hands the naming
// service the registered PumaService (bound as the user-management home).
package com.ibm.wps.services.puma;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.Hashtable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.spi.ObjectFactory;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.portal.puma.MemberNotFoundException;
import com.ibm.portal.puma.PumaException;
import com.ibm.portal.um.AttributeDefinition;
import com.ibm.portal.um.PumaHome;
import com.ibm.portal.um.PumaProfile;
import com.ibm.wps.datastore.id.ObjectIDImpl;
import com.ibm.wps.puma.Group;
import com.ibm.wps.puma.Principal;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.Service;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.ServicesMessages;
import com.ibm.wps.util.Properties;

public class PumaServiceImpl extends Service implements PumaService, PumaHome, PumaProfile, ObjectFactory {

    private static final String GROUP_CLASSES = " groupofnames groupofuniquenames ";
    private static final String[] MEMBER_ATTRIBUTES = { "member", "uniqueMember" };

    /** Distinguished name (lower case) to User or Group, in file order. */
    private final Map members = new LinkedHashMap();
    /** Group distinguished name (lower case) to the distinguished names (lower case) of its members. */
    private final Map memberNames = new HashMap();

    public void init(Properties settings) throws Exception {
        String registry = settings.getString("registry", "puma-registry.ldif");
        InputStream in = new File(registry).isFile() ? new FileInputStream(registry)
                : PumaServiceImpl.class.getClassLoader().getResourceAsStream(registry);
        if (in == null) {
            throw new PumaException(ServicesMessages.REGISTRY_UNREADABLE_1, new Object[] { registry });
        }
        try {
            read(new BufferedReader(new InputStreamReader(in, "UTF-8")));
        } finally {
            in.close();
        }
    }

    private void read(BufferedReader reader) throws IOException {
        Map record = new LinkedHashMap();
        for (String line = reader.readLine(); ; line = reader.readLine()) {
            if (line == null || line.trim().length() == 0) {
                if (!record.isEmpty()) {
                    add(record);
                    record = new LinkedHashMap();
                }
                if (line == null) {
                    return;
                }
            } else if (!line.startsWith("#")) {
                int colon = line.indexOf(':');
                String name = line.substring(0, colon).trim();
                List values = (List) record.get(name);
                if (values == null) {
                    values = new ArrayList();
                    record.put(name, values);
                }
                String value = line.substring(colon + 1);
                values.add(value.startsWith(":") ? (Object) Base64.getMimeDecoder().decode(value.substring(1).trim())
                        : value.trim());
            }
        }
    }

    private void add(Map record) {
        String dn = (String) ((List) record.remove("dn")).get(0);
        boolean group = false;
        for (Iterator it = valuesOf(record, "objectClass").iterator(); it.hasNext();) {
            group |= GROUP_CLASSES.indexOf(" " + ((String) it.next()).toLowerCase() + " ") >= 0;
        }
        Map attributes = new HashMap();
        for (Iterator it = record.entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            List values = (List) e.getValue();
            attributes.put(e.getKey(), values.size() == 1 ? values.get(0) : values);
        }
        String key = dn.toLowerCase();
        if (group) {
            List names = new ArrayList();
            for (int i = 0; i < MEMBER_ATTRIBUTES.length; i++) {
                for (Iterator it = valuesOf(record, MEMBER_ATTRIBUTES[i]).iterator(); it.hasNext();) {
                    names.add(((String) it.next()).toLowerCase());
                }
            }
            memberNames.put(key, names);
            members.put(key, new Group(objectID(ResourceType.USER_GROUP, key), dn, attributes));
        } else {
            attributes.remove("userPassword");
            List passwords = valuesOf(record, "userPassword");
            members.put(key, new User(objectID(ResourceType.USER, key), dn, attributes,
                    passwords.isEmpty() ? null : (String) passwords.get(0)));
        }
    }

    private static List valuesOf(Map record, String name) {
        List values = (List) record.get(name);
        return values == null ? new ArrayList() : values;
    }

    /** A value that stays the same for the same distinguished name. */
    private static ObjectID objectID(ResourceType type, String dn) {
        long value = 17;
        for (int i = 0; i < dn.length(); i++) {
            value = 31 * value + dn.charAt(i);
        }
        return new ObjectIDImpl(type, value & 0xFFFFFFFFFFFFL);
    }

    /** Adds a user (the member manager's create); false where the distinguished name is taken. */
    public synchronized boolean addUser(String dn, Map attributes, String password) {
        String key = dn.toLowerCase();
        if (members.containsKey(key)) {
            return false;
        }
        members.put(key, new User(objectID(ResourceType.USER, key), dn, attributes, password));
        return true;
    }

    /** Removes the user or group (the member manager's delete); false where there is none. */
    public synchronized boolean remove(String dn) {
        String key = String.valueOf(dn).toLowerCase();
        memberNames.remove(key);
        return members.remove(key) != null;
    }

    /** Every user, in file order. */
    public List getUsers() {
        return select(members.values(), User.class);
    }

    private static List select(Collection principals, Class type) {
        List result = new Vector();
        for (Iterator it = principals.iterator(); it.hasNext();) {
            Object p = it.next();
            if (type.isInstance(p)) {
                result.add(p);
            }
        }
        return result;
    }

    private Principal find(String id, Class type) throws MemberNotFoundException {
        Object p = id == null ? null : members.get(id.toLowerCase());
        if (!type.isInstance(p)) {
            throw new MemberNotFoundException(ServicesMessages.USER_NOT_FOUND_1, new Object[] { id });
        }
        return (Principal) p;
    }

    public User findUserById(String id) throws MemberNotFoundException {
        return (User) find(id, User.class);
    }

    public Group findGroupById(String id) throws MemberNotFoundException {
        return (Group) find(id, Group.class);
    }

    public List findUserByAttribute(String attribute, String value) {
        return select(withAttribute(attribute, value), User.class);
    }

    public List findGroupByAttribute(String attribute, String value) {
        return select(withAttribute(attribute, value), Group.class);
    }

    private List withAttribute(String attribute, String value) {
        List result = new ArrayList();
        for (Iterator it = members.values().iterator(); it.hasNext();) {
            Principal p = (Principal) it.next();
            for (Iterator v = p.getAsList(attribute).iterator(); v.hasNext();) {
                if (String.valueOf(v.next()).equalsIgnoreCase(value)) {
                    result.add(p);
                    break;
                }
            }
        }
        return result;
    }

    public List findMemberByGroup(Group group) {
        List result = new Vector();
        List names = (List) memberNames.get(group.getId().toLowerCase());
        for (Iterator it = names == null ? new ArrayList().iterator() : names.iterator(); it.hasNext();) {
            Object member = members.get(it.next());
            if (member != null) {
                result.add(member);
            }
        }
        return result;
    }

    public List findNestedMemberByGroup(Group group) {
        List result = new Vector();
        collectMembers(group, result);
        return result;
    }

    private void collectMembers(Group group, List result) {
        for (Iterator it = findMemberByGroup(group).iterator(); it.hasNext();) {
            Object member = it.next();
            if (!result.contains(member)) {
                result.add(member);
                if (member instanceof Group) {
                    collectMembers((Group) member, result);
                }
            }
        }
    }

    /** The groups naming the member directly. */
    private List groupsOf(Principal member) {
        List result = new Vector();
        String dn = member.getId().toLowerCase();
        for (Iterator it = memberNames.entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            if (((List) e.getValue()).contains(dn)) {
                result.add(members.get(e.getKey()));
            }
        }
        return result;
    }

    private List nestedGroupsOf(Principal member) {
        List result = new Vector();
        List todo = groupsOf(member);
        while (!todo.isEmpty()) {
            Group g = (Group) todo.remove(0);
            if (!result.contains(g)) {
                result.add(g);
                todo.addAll(groupsOf(g));
            }
        }
        return result;
    }

    public List findGroupByUser(User user) {
        return groupsOf(user);
    }

    public List findNestedGroupByUser(User user) {
        return nestedGroupsOf(user);
    }

    public List findGroupByGroup(Group group) {
        return groupsOf(group);
    }

    public List findNestedGroupByGroup(Group group) {
        return nestedGroupsOf(group);
    }

    public Map getAttributeDefinitions(String memberType, boolean includeAll) {
        Map result = new TreeMap();
        Class type = "Group".equalsIgnoreCase(memberType) ? Group.class : User.class;
        for (Iterator it = select(members.values(), type).iterator(); it.hasNext();) {
            for (java.util.Enumeration names = ((Principal) it.next()).getAttributeNames(); names.hasMoreElements();) {
                final String name = (String) names.nextElement();
                result.put(name, new AttributeDefinition() {
                    public String getName() {
                        return name;
                    }
                });
            }
        }
        return result;
    }

    public PumaProfile getProfile() {
        return this;
    }

    /**
     * The list is built from the attribute names that loaded or added users actually hold, so an
     * attribute no user holds is left out, whereas the portal reports the user attributes its
     * registry schema defines.
     */
    public List getDefinedUserAttributeDefinitions() {
        return new ArrayList(getAttributeDefinitions("PersonAccount", true).values());
    }

    /**
     * All four arguments are ignored, so any reference gives the registered service. The
     * ObjectFactory contract lets a factory return null when it cannot build an object from the
     * reference, but this one never returns null: it gives the service or throws.
     */
    public Object getObjectInstance(Object reference, Name name, Context context, Hashtable environment) {
        return ServiceManager.getService(PumaService.class, true);
    }
}
