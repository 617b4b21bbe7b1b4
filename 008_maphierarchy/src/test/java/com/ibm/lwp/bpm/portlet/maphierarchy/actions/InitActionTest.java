/*
 * Builds a database once for the class from the shared create script, then runs InitAction against
 * it through proxy request and session objects. The first test checks that the table model left in
 * the session lists the four seeded hierarchies sorted by ORDINAL, each with its row index as
 * position, and that the primary hierarchy is kept in the StateBean. The second test reverses the
 * loaded rows and checks that fixupActionIcons renumbers positions to the new row indexes. The
 * database is shared by both tests, but each test gets its own session map.
 */
package com.ibm.lwp.bpm.portlet.maphierarchy.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.ibm.lwp.bpm.base.util.BPMDBUtil;
import com.ibm.lwp.bpm.objects.BPMHierarchy;
import com.ibm.lwp.bpm.portlet.maphierarchy.MapHierarchyConstants;
import com.ibm.lwp.bpm.portlet.maphierarchy.StateBean;
import com.ibm.lwp.bpm.portlet.maphierarchy.objectloaders.BPMObjectLoaderMapHierarchy;
import com.ibm.lwp.bpm.portlet.maphierarchy.objects.BPMObjectMapHierarchy;
import com.ibm.lwp.bpm.ui.tablemodel.BaseTableModel;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The first screen lists the hierarchies from the database in the order MappingCompare gives them
 * (ORDINAL, lowest first), on the shipped create script in a fresh Derby folder (DB2 driver and naming stand-ins).
 */
public class InitActionTest {

    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    @BeforeClass
    public static void database() throws Exception {
        // Sets the home folder to a new directory of the class rule before the connection below is
        // opened.
        System.setProperty("lwp.derby.home", folder.newFolder("derby").getPath());
        // The initial context factory is set as a system property so that any naming lookup made
        // during the tests picks it up.
        System.setProperty("java.naming.factory.initial", "com.ibm.websphere.naming.WsnInitialContextFactory");
        try (Connection c = DriverManager.getConnection("jdbc:db2:WBPM", "wbpm", "wbpm"); Statement s = c.createStatement()) {
            // The path is relative to the working directory. Each line is run as a whole
            // statement, so a statement in the script must sit on one line, and lines starting
            // with "-" (SQL comments) are skipped.
            for (String line : Files.readAllLines(Paths.get("../003_dbsetup/config/db2/sql/create.sql"))) {
                if (!line.isEmpty() && !line.startsWith("-")) {
                    s.execute(line.replace("@SCHEMA@", "WBPM"));
                }
            }
            // ORDINALs are 2, 0, 3, 1 for OIDs 1 to 4, so sorting lowest first gives OIDs 2, 4, 1,
            // 3 as expected below. Only OID 3 has ISPRIMARY 1.
            s.execute("INSERT INTO WBPM.HIERARCHY (OID, CREATED, MODIFIED, LABEL_KEY, ISPRIMARY, ORDINAL, READ_FROM) VALUES "
                    + "(1, 0, 0, 'h.one', 0, 2, 0), (2, 0, 0, 'h.two', 0, 0, 0), (3, 0, 0, 'h.three', 1, 3, 1), "
                    + "(4, 0, 0, 'h.four', 0, 1, 0)");
        }
    }

    @Test
    public void hierarchiesAreListedByTheirOrderWithTheirPositions() throws Exception {
        // The plain map backs the proxy session, so the test can read back whatever the action
        // stores.
        Map session = new HashMap();
        PortletRequest request = request(session);
        ActionMapping mapping = new ActionMapping();
        // The forward is registered under "success" so that the one execute returns can be
        // compared by identity.
        ActionForward success = new ActionForward("success", "/maphier.jsp", false);
        mapping.addForwardConfig(success);

        // The form argument is null, so InitAction must not need one.
        assertSame(success, new InitAction().execute(mapping, null, request));

        BaseTableModel model = (BaseTableModel) session.get(MapHierarchyConstants.MODEL_ID_MAPHIER);
        long[] expected = {2, 4, 1, 3};
        assertEquals(expected.length, model.getRowCount());
        // Position must equal the row index, 0 to 3, not the ORDINAL value.
        for (int i = 0; i < expected.length; i++) {
            BPMObjectMapHierarchy row = (BPMObjectMapHierarchy) model.getRowData(i);
            assertEquals("row " + i, expected[i], BPMDBUtil.oidToLong(row.getObjectID()));
            assertEquals(i, row.getPosition());
        }
        // StateBean.getState reads through the proxy request, so the state comes from the same
        // session map.
        BPMHierarchy primary = (BPMHierarchy) StateBean.getState(request)
                .getObject(MapHierarchyConstants.HIERARCHY_PRIMARY_INSTANCE);
        assertEquals(3, BPMDBUtil.oidToLong(primary.getObjectID()));
    }

    @Test
    public void reorderedRowsTakeTheirNewRowIndexAsPosition() throws Exception {
        Map session = new HashMap();
        PortletRequest request = request(session);
        ActionMapping mapping = new ActionMapping();
        mapping.addForwardConfig(new ActionForward("success", "/maphier.jsp", false));
        new InitAction().execute(mapping, null, request);
        BaseTableModel model = (BaseTableModel) session.get(MapHierarchyConstants.MODEL_ID_MAPHIER);
        List rows = new ArrayList();
        // Walking backwards puts OIDs 3, 1, 4, 2 into rows with their old positions 3, 2, 1, 0.
        for (int i = model.getRowCount() - 1; i >= 0; i--) {
            BPMObjectMapHierarchy row = (BPMObjectMapHierarchy) model.getRowData(i);
            // Each row gets a mutable one-entry attribute list, wrapped in ArrayList because
            // Arrays.asList alone is fixed-size.
            row.setAttributes(new ArrayList(Arrays.asList(new Object[] {"action links"})));
            rows.add(row);
        }

        BPMObjectLoaderMapHierarchy.fixupActionIcons(rows, request);

        for (int i = 0; i < rows.size(); i++) {
            // After fixupActionIcons the old positions 3, 2, 1, 0 must read 0, 1, 2, 3.
            assertEquals("row " + i, i, ((BPMObjectMapHierarchy) rows.get(i)).getPosition());
        }
    }

    /** A request in the US locale whose session keeps its attributes in the given map. */
    private PortletRequest request(final Map session) {
        // setAttribute stores into the map. Any other call is answered with map.get(args[0]), so
        // only one-argument lookups such as getAttribute are served.
        final PortletSession portletSession = (PortletSession) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {PortletSession.class}, new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        return method.getName().equals("setAttribute") ? session.put(args[0], args[1]) : session.get(args[0]);
                    }
                });
        // getLocale answers Locale.US. Every other call, such as getSession, answers the proxy
        // session.
        return (PortletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {PortletRequest.class}, new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        return method.getName().equals("getLocale") ? Locale.US : portletSession;
                    }
                });
    }
}
