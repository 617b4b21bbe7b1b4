package com.ibm.lwp.bpm.admin.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.ibm.lwp.bpm.admin.BpmConstants;
import com.ibm.lwp.bpm.admin.forms.FinancialForm;
import com.ibm.lwp.bpm.portlet.admin.BpmAdminMessages;
import com.ibm.portal.WpsException;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.struts.Globals;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessages;
import org.junit.Test;

/**
 * Saving the fiscal quarters: the four start dates must come in order within the year.
 */
public class FinancialActionTest {

    /** A portal object whose get/set/removeAttribute work on the map; any other getter returns the map's value under its name. */
    private static Object portalObject(Class type, final Map values) {
        return Proxy.newProxyInstance(type.getClassLoader(), new Class[] {type}, new InvocationHandler() {
            public Object invoke(Object proxy, Method method, Object[] args) {
                if (method.getName().equals("getAttribute"))
                    return values.get(args[0]);
                if (method.getName().equals("setAttribute"))
                    return values.put(args[0], args[1]);
                if (method.getName().equals("removeAttribute"))
                    return values.remove(args[0]);
                return values.get(method.getName());
            }
        });
    }

    @Test
    public void quartersOutOfOrderAreRejected() throws Exception {
        Map attributes = new HashMap();
        attributes.put("getPortletSession", portalObject(PortletSession.class, new HashMap()));
        PortletRequest req = (PortletRequest) portalObject(PortletRequest.class, attributes);
        ActionMapping mapping = new ActionMapping();
        ActionForward success = new ActionForward("success", "/financial.jsp", false);
        ActionForward fail = new ActionForward("fail", "/financialEdit.jsp", false);
        mapping.addForwardConfig(success);
        mapping.addForwardConfig(fail);
        FinancialForm form = new FinancialForm();
        form.setQuarterOne("01/01");
        form.setQuarterTwo("07/01");
        form.setQuarterThree("04/01");
        form.setQuarterFour("10/01");

        ActionForward forward = new FinancialAction().execute(mapping, form, req);

        assertSame(fail, forward);
        WpsException status = (WpsException) attributes.get(BpmConstants.STATUS_MESSAGE);
        assertSame(BpmAdminMessages.WBPM_INVALID_FINANCIAL_DATES_SEQ_0, status.getMessageCode());
        ActionMessages errors = (ActionMessages) attributes.get(Globals.ERROR_KEY);
        assertEquals(4, errors.size());
    }
}
