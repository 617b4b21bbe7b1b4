/*
 * Exercises GroupScorecardValidator without a running portal: PortletRequest and PortletSession
 * are dynamic proxies over two maps, so the validator's status message lands in attributes and the
 * navigator state in session, where a test can read or change them. The database is built once for
 * the class from the create script and holds one extra row. JUnit makes a new instance for each
 * test, so each test starts with empty maps.
 */
package com.ibm.lwp.bpm.portlet.navigator.validator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.base.util.BPMDBUtil;
import com.ibm.lwp.bpm.portlet.navigator.NavigatorConstants;
import com.ibm.lwp.bpm.portlet.navigator.NavigatorMessages;
import com.ibm.lwp.bpm.portlet.navigator.StateBean;
import com.ibm.lwp.bpm.portlet.navigator.actionforms.GroupScorecardActionForm;
import com.ibm.portal.WpsException;
import com.ibm.wps.services.puma.Puma;
import com.ibm.wps.util.MessageCode;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletSession;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The rules of the group scorecard form, for a registry user, on the shipped create script in a fresh Derby
 * folder holding one group scorecard named Sales.
 */
public class GroupScorecardValidatorTest {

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
            // OID 1 lets the update test use longToOid with 1 for this same scorecard and 2 for a
            // different one.
            s.execute("INSERT INTO WBPM.SCORECARD (OID, CREATED, MODIFIED, NAME, ISGROUP) VALUES (1, 0, 0, 'Sales', 1)");
        }
    }

    /**
     * Request attributes; assertRejected reads the status message back from here.
     */
    private final Map attributes = new HashMap();

    /**
     * Session attributes; every session proxy built over this map sees the same StateBean, so
     * state a test sets is the state the validator reads.
     */
    private final Map session = new HashMap();

    /** get/setAttribute work on the map; the other getters answer as the portal does for a logged-in user. */
    private Object portalObject(Class type, final Map values) {
        return Proxy.newProxyInstance(type.getClassLoader(), new Class[] {type}, new InvocationHandler() {
            public Object invoke(Object proxy, Method method, Object[] args) throws Exception {
                String name = method.getName();
                if (name.equals("getAttribute"))
                    return values.get(args[0]);
                if (name.equals("setAttribute"))
                    return values.put(args[0], args[1]);
                if (name.equals("getLocale"))
                    return Locale.US;
                if (name.equals("getUser"))
                    return Puma.findUserById("uid=manager1,o=defaultrealm");
                // Each getPortletSession call makes a new proxy, but all of them read and write
                // the one session map; any other method answers null.
                return name.equals("getPortletSession") ? portalObject(PortletSession.class, session) : null;
            }
        });
    }

    private GroupScorecardValidator validate(String name, String description) throws Exception {
        GroupScorecardActionForm form = new GroupScorecardActionForm();
        form.setName(name);
        form.setDescription(description);
        GroupScorecardValidator validator = new GroupScorecardValidator(form, (PortletRequest) portalObject(PortletRequest.class, attributes));
        validator.validate();
        return validator;
    }

    private WpsException assertRejected(String name, String description, MessageCode expected) throws Exception {
        // Exactly one error, as only the first failing check adds one; assertSame then requires
        // the very MessageCode constant to be in the request.
        assertEquals(1, validate(name, description).getErrors().size());
        WpsException message = (WpsException) attributes.get(NavigatorConstants.NAVIGATOR_STATUS_MESSAGE);
        assertSame(expected, message.getMessageCode());
        return message;
    }

    private static String text(int length) {
        char[] chars = new char[length];
        Arrays.fill(chars, 'x');
        return new String(chars);
    }

    @Test
    public void acceptsANewNameOf256CharactersAndADescriptionOf1024() throws Exception {
        // Spaces around the 256 x characters are trimmed before the length check, so the
        // 258-character input passes, and 1024 is the description limit itself.
        assertEquals(0, validate(" " + text(256) + " ", text(1024)).getErrors().size());
        assertNull(attributes.get(NavigatorConstants.NAVIGATOR_STATUS_MESSAGE));
    }

    @Test
    public void rejectsTheNameOfAnotherScorecardButLetsAnUpdateKeepItsOwn() throws Exception {
        // Outside update mode the trimmed name equals Sales, so it is refused.
        assertRejected(" Sales ", "", NavigatorMessages.WBPM_NAVIGATOR_BAD_INPUT_SCORECARD_NAME_DUPLICATE_0);

        StateBean state = StateBean.getState((PortletSession) portalObject(PortletSession.class, session));
        state.setGroupScorecardMode(NavigatorConstants.GROUP_SCORECARD_MODE_UPDATE);
        // In update mode with current scorecard 2, Sales still belongs to another scorecard; with
        // 1, the same scorecard, the name is accepted.
        state.setCurrentGroupScorecard(BPMDBUtil.longToOid(BPMResourceType.SCORECARD, 2));
        assertRejected("Sales", "", NavigatorMessages.WBPM_NAVIGATOR_BAD_INPUT_SCORECARD_NAME_DUPLICATE_0);
        state.setCurrentGroupScorecard(BPMDBUtil.longToOid(BPMResourceType.SCORECARD, 1));
        assertEquals(0, validate("Sales", "").getErrors().size());
    }
}
