/*
 * Tests how AlertsEditBean reads its settings, using dynamic-proxy fakes of the Jetspeed request,
 * session, data and settings interfaces, each backed by a map. request() builds these fakes: the
 * test-filled data and settings maps, plus a new empty session on each call. Each call to
 * request() therefore starts without a stored bean, while calls on one request object share its
 * session and the bean kept there.
 */
package com.ibm.lwp.bpm.portlet.alerts.objects.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.ibm.lwp.bpm.portlet.alerts.AlertsConstants;
import com.ibm.lwp.bpm.portlet.alerts.beans.AlertsEditBean;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.apache.jetspeed.portlet.PortletData;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.jetspeed.portlet.PortletSettings;
import org.junit.Test;

/**
 * The alerts edit settings, read through AlertsEditBean as the portlet's actions do: each comes
 * from the user's portlet data, else from the portlet settings, else from the default.
 */
public class AlertsUtilTest {

    /**
     * User portlet data (checked first), portlet settings (checked second), and the request's
     * getter-name-to-value map. All three start empty for each test.
     */
    private final Map data = new HashMap();
    private final Map settings = new HashMap();
    private final Map request = new HashMap();

    /** A portal object: get/setAttribute work on the map; any other getter returns the map's value under its name. */
    private static Object portalObject(Class type, final Map values) {
        // Proxies exactly one interface, loaded through that interface's own class loader.
        return Proxy.newProxyInstance(type.getClassLoader(), new Class[] {type}, new InvocationHandler() {
            public Object invoke(Object proxy, Method method, Object[] args) {
                // Attribute calls use args[0] as the map key. setAttribute returns the value it
                // replaced, as Map.put does.
                if (method.getName().equals("getAttribute"))
                    return values.get(args[0]);
                if (method.getName().equals("setAttribute"))
                    return values.put(args[0], args[1]);
                // Any other method returns the map's entry under its own name, ignoring its
                // arguments. A name with no entry returns null.
                return values.get(method.getName());
            }
        });
    }

    private PortletRequest request() {
        // The same session object answers both getSession and getPortletSession, so a bean stored
        // through one name is found through the other.
        Object session = portalObject(PortletSession.class, new HashMap());
        request.put("getSession", session);
        request.put("getPortletSession", session);
        request.put("getData", portalObject(PortletData.class, data));
        request.put("getPortletSettings", portalObject(PortletSettings.class, settings));
        return (PortletRequest) portalObject(PortletRequest.class, request);
    }

    @Test
    public void eachSettingComesFromPortletDataThenSettingsThenDefault() {
        // The blank page size in the data ("  ") and the blank days value in the settings (" ")
        // are expected to count as unset.
        data.put(AlertsConstants.ALERTS_SHOW_COMPL_ATTRIBUTE, "true");
        data.put(AlertsConstants.ALERTS_PAGE_SIZE_ATTRIBUTE, "  ");
        settings.put(AlertsConstants.DEFAULT_ALERTS_SHOW_COMPL_ATTRIBUTE, "false");
        settings.put(AlertsConstants.DEFAULT_ALERTS_PAGE_SIZE_ATTRIBUTE, "10");
        settings.put(AlertsConstants.DEFAULT_ALERTS_COMPL_NDAYS_ATTRIBUTE, " ");

        AlertsEditBean bean = AlertsEditBean.getInstanceFromSession(request());

        // The data's "true" wins over the settings' "false". The page size falls back from blank
        // data to the settings' 10. The days fall back from blank settings to the default 7.
        assertEquals("true", bean.getShowCompletedAlerts());
        assertEquals("10", bean.getNumberOfAlertsPerPage());
        assertEquals("7", bean.getCalerts_numberOfDays());
    }

    @Test
    public void refreshRereadsTheStoredDataIntoTheSessionBean() {
        PortletRequest req = request();
        AlertsEditBean bean = AlertsEditBean.getInstanceFromSession(req);
        // With nothing stored anywhere, the page size defaults to 5.
        assertEquals("5", bean.getNumberOfAlertsPerPage());

        data.put(AlertsConstants.ALERTS_PAGE_SIZE_ATTRIBUTE, "20");
        // Changing the stored data does not touch the bean already held in the session.
        assertEquals("5", AlertsEditBean.getInstanceFromSession(req).getNumberOfAlertsPerPage());
        AlertsEditBean.refreshInstanceFromSession(req);

        // refresh updates the same session bean in place rather than replacing it, so the
        // reference from the start now reads 20.
        assertSame(bean, AlertsEditBean.getInstanceFromSession(req));
        assertEquals("20", bean.getNumberOfAlertsPerPage());
    }
}
