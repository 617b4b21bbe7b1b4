package com.ibm.lwp.bpm.portlet.navigator.objects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ibm.lwp.bpm.base.util.WpsIDUtil;
import com.ibm.lwp.bpm.cmd.comp.member.BPMMemberUtils;
import com.ibm.lwp.bpm.cmd.comp.member.BPMView;
import com.ibm.lwp.bpm.ui.BPMObjectKey;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletSession;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A navigator entry loading the members below it in the employee hierarchy (manager attribute) of the stand-in
 * portal's registry as child entries, each filled by NodeEntryLoader, on the shipped create script in a fresh
 * Derby folder with the hierarchies and user attributes the installer seeds.
 */
public class NodeEntryTest {

    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    @BeforeClass
    public static void database() throws Exception {
        System.setProperty("lwp.derby.home", folder.newFolder("derby").getPath());
        System.setProperty("java.naming.factory.initial", "com.ibm.websphere.naming.WsnInitialContextFactory");
        try (Connection c = DriverManager.getConnection("jdbc:db2:WBPM", "wbpm", "wbpm"); Statement s = c.createStatement()) {
            for (String line : Files.readAllLines(Paths.get("../003_dbsetup/config/db2/sql/create.sql"))) {
                if (!line.isEmpty() && !line.startsWith("-")) {
                    s.execute(line.replace("@SCHEMA@", "WBPM"));
                }
            }
            // as 006_bpm's HierarchyInitializer and UserInitializer seed them
            s.execute("INSERT INTO WBPM.HIERARCHY (OID, ATTRIBUTE_HIERACHY, ATTRIBUTE_UNIT_NAME, LABEL_KEY, ISPRIMARY, ORDINAL, "
                    + "READ_FROM, ATTRIBUTE_LEAF_UNIT_NAME) VALUES (1, 'manager', 'cn', 'wbse.hierarchies.map.hierarchy.employee', "
                    + "0, 0, 0, NULL), (2, 'manager', 'departmentNumber', 'wbse.hierarchies.map.hierarchy.organization', 1, 1, 1, 'cn')");
            s.execute("INSERT INTO WBPM.USERATTRIBUTE (OID, ATTRIBUTE, LABEL_KEY, ORDINAL) VALUES "
                    + "(1, 'mail', 'wbse.usersettings.map.user.email', 0), (2, 'cn', 'wbse.usersettings.map.user.fullname', 1)");
        }
    }

    /** get/setAttribute work on the map; any other getter returns the map's value under its name. */
    private static Object portalObject(Class type, final Map values) {
        return Proxy.newProxyInstance(type.getClassLoader(), new Class[] {type}, new InvocationHandler() {
            public Object invoke(Object proxy, Method method, Object[] args) {
                if (method.getName().equals("getAttribute"))
                    return values.get(args[0]);
                if (method.getName().equals("setAttribute"))
                    return values.put(args[0], args[1]);
                return values.get(method.getName());
            }
        });
    }

    @Test
    public void loadsTheMembersBelowItInTheViewAsChildrenThroughItsLoader() throws Exception {
        Map request = new HashMap();
        request.put("getSession", portalObject(PortletSession.class, new HashMap()));
        PortletRequest portletRequest = (PortletRequest) portalObject(PortletRequest.class, request);
        BPMView employees = BPMMemberUtils.getView("manager", "cn");
        NodeEntry manager = NodeEntry.getNodeEntry(BPMObjectKey.getBPMObjectKey(WpsIDUtil.getUser("uid=manager1,o=defaultrealm").getObjectID()));
        manager.setMemberID("uid=manager1,o=defaultrealm");

        assertTrue(manager.loadChildren(true, portletRequest, employees));

        List children = manager.getChildren();
        String[] ids = {"uid=user1,o=defaultrealm", "uid=user2,o=defaultrealm"};
        assertEquals(ids.length, children.size());
        for (int i = 0; i < ids.length; i++) {
            NodeEntry child = (NodeEntry) children.get(i);
            assertSame(BPMObjectKey.getBPMObjectKey(WpsIDUtil.getUser(ids[i]).getObjectID()), child.getKey());
            assertEquals(ids[i], child.getMemberID());
            assertSame(employees, child.getBpmView());
            assertSame(manager, child.getParent());
        }
        // loaded children stay unless a reload is asked for
        assertTrue(manager.loadChildren(false, portletRequest, employees));
        assertSame(children, manager.getChildren());
        assertTrue(manager.loadChildren(true, portletRequest, employees));
        assertNotSame(children, manager.getChildren());
    }
}
