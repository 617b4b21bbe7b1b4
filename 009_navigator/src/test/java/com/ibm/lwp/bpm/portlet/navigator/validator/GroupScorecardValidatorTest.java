package com.ibm.lwp.bpm.portlet.navigator.validator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.ibm.lwp.bpm.portlet.navigator.NavigatorConstants;
import com.ibm.lwp.bpm.portlet.navigator.NavigatorMessages;
import com.ibm.lwp.bpm.portlet.navigator.actionforms.GroupScorecardActionForm;
import com.ibm.portal.WpsException;
import com.ibm.wps.util.MessageCode;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.apache.jetspeed.portlet.PortletRequest;
import org.junit.Test;

/**
 * The length rules of the group scorecard form, which reject it before the duplicate-name lookup
 * reaches the datastore.
 */
public class GroupScorecardValidatorTest {

    private final Map attributes = new HashMap();

    private PortletRequest request() {
        return (PortletRequest) Proxy.newProxyInstance(PortletRequest.class.getClassLoader(),
                new Class[] {PortletRequest.class}, new InvocationHandler() {
            public Object invoke(Object proxy, Method method, Object[] args) {
                if (method.getName().equals("getAttribute"))
                    return attributes.get(args[0]);
                if (method.getName().equals("setAttribute"))
                    return attributes.put(args[0], args[1]);
                return null;
            }
        });
    }

    private void assertRejected(String name, String description, MessageCode expected) throws Exception {
        GroupScorecardActionForm form = new GroupScorecardActionForm();
        form.setName(name);
        form.setDescription(description);
        GroupScorecardValidator validator = new GroupScorecardValidator(form, request());

        validator.validate();

        assertEquals(1, validator.getErrors().size());
        assertSame(expected, ((WpsException) attributes.get(NavigatorConstants.NAVIGATOR_STATUS_MESSAGE)).getMessageCode());
    }

    private static String text(int length) {
        char[] chars = new char[length];
        Arrays.fill(chars, 'x');
        return new String(chars);
    }

    @Test
    public void rejectsANameOver256AndADescriptionOver1024Characters() throws Exception {
        assertRejected(" " + text(257) + " ", "", NavigatorMessages.WBPM_NAVIGATOR_BAD_INPUT_NAME_0);
        assertRejected(" " + text(256) + " ", text(1025), NavigatorMessages.WBPM_NAVIGATOR_BAD_INPUT_DESCRIPTION_0);
    }
}
