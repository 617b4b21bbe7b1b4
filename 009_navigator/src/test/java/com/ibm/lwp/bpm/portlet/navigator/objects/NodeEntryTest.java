package com.ibm.lwp.bpm.portlet.navigator.objects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.ibm.lwp.bpm.base.util.WpsIDUtil;
import com.ibm.lwp.bpm.cmd.comp.member.BPMMember;
import com.ibm.lwp.bpm.cmd.comp.member.BPMMemberUtils;
import com.ibm.lwp.bpm.cmd.comp.member.BPMView;
import com.ibm.lwp.bpm.portlet.navigator.NavigatorConstants;
import com.ibm.lwp.bpm.ui.BPMObjectKey;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletSession;
import org.junit.Test;

/**
 * A navigator entry turning the members below it into child entries, each filled by
 * NodeEntryLoader, for the users of the stand-in portal's registry.
 */
public class NodeEntryTest {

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

    private static BPMMember member(String dn, String cn) {
        BPMMember member = BPMMemberUtils.createBPMMember(dn);
        member.setAttribute("cn", cn);
        return member;
    }

    @Test
    public void loadsThePortalUsersAmongTheMembersAsChildrenThroughItsLoader() throws Exception {
        Map session = new HashMap();
        // the user attributes as a first NavigatorUtil lookup leaves them in the session
        session.put(NavigatorConstants.WMM_ATTRIB_FOR_USER_NAME_SESSION_ATTRIB, "cn");
        session.put(NavigatorConstants.WMM_ATTRIB_FOR_USER_EMAIL_SESSION_ATTRIB, "mail");
        Map request = new HashMap();
        request.put("getSession", portalObject(PortletSession.class, session));
        BPMView view = new BPMView("manager", "cn");
        NodeEntry manager = NodeEntry.getNodeEntry(BPMObjectKey.getBPMObjectKey(WpsIDUtil.getUser("uid=manager1,o=defaultrealm").getObjectID()));
        List members = Arrays.asList(new BPMMember[] {
            member("uid=user2,o=defaultrealm", "Ulf User"),
            member("cn=sales,o=defaultrealm", "sales"),
            member("uid=user1,o=defaultrealm", "Uma User")});

        manager.loadChildren((PortletRequest) portalObject(PortletRequest.class, request), members, view);

        List children = manager.getChildren();
        assertEquals(2, children.size());
        String[] ids = {"uid=user2,o=defaultrealm", "uid=user1,o=defaultrealm"};
        for (int i = 0; i < ids.length; i++) {
            NodeEntry child = (NodeEntry) children.get(i);
            assertSame(BPMObjectKey.getBPMObjectKey(WpsIDUtil.getUser(ids[i]).getObjectID()), child.getKey());
            assertEquals(ids[i], child.getMemberID());
            assertSame(view, child.getBpmView());
            assertSame(manager, child.getParent());
        }
    }
}
