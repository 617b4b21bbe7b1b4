package com.ibm.lwp.bpm.portlet.maphierarchy.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.base.util.BPMDBUtil;
import com.ibm.lwp.bpm.objects.BPMHierarchy;
import com.ibm.lwp.bpm.portlet.maphierarchy.MapHierarchyConstants;
import com.ibm.lwp.bpm.portlet.maphierarchy.StateBean;
import com.ibm.lwp.bpm.portlet.maphierarchy.objects.BPMObjectMapHierarchy;
import com.ibm.lwp.bpm.ui.tablemodel.BaseTableModel;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.transaction.Status;
import javax.transaction.UserTransaction;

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
 * (ORDINAL, lowest first), through the DB2 driver and naming stand-ins on a fresh Derby folder.
 */
public class InitActionTest {

    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    /** No transaction manager here: each statement commits on its own (auto-commit). */
    public static class NoTransaction implements UserTransaction {
        public void begin() {}
        public void commit() {}
        public void rollback() {}
        public void setRollbackOnly() {}
        public int getStatus() { return Status.STATUS_NO_TRANSACTION; }
        public void setTransactionTimeout(int seconds) {}
    }

    @BeforeClass
    public static void database() throws Exception {
        System.setProperty("lwp.derby.home", folder.newFolder("derby").getPath());
        File naming = folder.newFile("naming.properties");
        try (FileWriter w = new FileWriter(naming)) {
            w.write("jdbc/pmfDS = jdbc:db2:WBPM\njava\\:comp/UserTransaction = " + NoTransaction.class.getName() + "\n");
        }
        System.setProperty("lwp.naming.file", naming.getPath());
        System.setProperty("java.naming.factory.initial", "com.ibm.websphere.naming.WsnInitialContextFactory");
        try (Connection c = DriverManager.getConnection("jdbc:db2:WBPM", "wbpm", "wbpm"); Statement s = c.createStatement()) {
            s.execute("CREATE TABLE WBPM.WBPM_ID_TABLE (RES_TYPE INTEGER, LAST_OID BIGINT)");
            for (int type = 0; type < 200; type++) { // the data store starts with an ID generator for every type
                if (BPMResourceType.fromInt(type) != null)
                    s.execute("INSERT INTO WBPM.WBPM_ID_TABLE VALUES (" + type + ", 100)");
            }
            s.execute("CREATE TABLE WBPM.LABEL (OID BIGINT NOT NULL, CREATED BIGINT NOT NULL, MODIFIED BIGINT NOT NULL, "
                    + "LABEL_KEY VARCHAR(254) NOT NULL, LOCALE VARCHAR(32) NOT NULL, VALUE VARCHAR(1024), DEFAULTVALUE VARCHAR(1024))");
            s.execute("CREATE TABLE WBPM.HIERARCHY (OID BIGINT NOT NULL, CREATED BIGINT NOT NULL, MODIFIED BIGINT NOT NULL, "
                    + "ATTRIBUTE_HIERACHY VARCHAR(254), ATTRIBUTE_UNIT_NAME VARCHAR(254), IMAGE_SMALL VARCHAR(254), "
                    + "IMAGE_LARGE VARCHAR(254), LABEL_KEY VARCHAR(254), ISPRIMARY INTEGER, ORDINAL INTEGER, READ_FROM INTEGER, "
                    + "ATTRIBUTE_LEAF_UNIT_NAME VARCHAR(254), PRIMARY KEY (OID))");
            s.execute("INSERT INTO WBPM.HIERARCHY (OID, CREATED, MODIFIED, LABEL_KEY, ISPRIMARY, ORDINAL, READ_FROM) VALUES "
                    + "(1, 0, 0, 'h.one', 0, 2, 0), (2, 0, 0, 'h.two', 0, 0, 0), (3, 0, 0, 'h.three', 1, 3, 1), "
                    + "(4, 0, 0, 'h.four', 0, 1, 0)");
        }
    }

    @Test
    public void hierarchiesAreListedByTheirOrderWithTheirPositions() throws Exception {
        final Map session = new HashMap();
        final PortletSession portletSession = (PortletSession) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {PortletSession.class}, new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        return method.getName().equals("setAttribute") ? session.put(args[0], args[1]) : session.get(args[0]);
                    }
                });
        PortletRequest request = (PortletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {PortletRequest.class}, new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        return method.getName().equals("getLocale") ? Locale.US : portletSession;
                    }
                });
        ActionMapping mapping = new ActionMapping();
        ActionForward success = new ActionForward("success", "/maphier.jsp", false);
        mapping.addForwardConfig(success);

        assertSame(success, new InitAction().execute(mapping, null, request));

        BaseTableModel model = (BaseTableModel) session.get(MapHierarchyConstants.MODEL_ID_MAPHIER);
        long[] expected = {2, 4, 1, 3};
        assertEquals(expected.length, model.getRowCount());
        for (int i = 0; i < expected.length; i++) {
            BPMObjectMapHierarchy row = (BPMObjectMapHierarchy) model.getRowData(i);
            assertEquals("row " + i, expected[i], BPMDBUtil.oidToLong(row.getObjectID()));
            assertEquals(i, row.getPosition());
        }
        BPMHierarchy primary = (BPMHierarchy) StateBean.getState(request)
                .getObject(MapHierarchyConstants.HIERARCHY_PRIMARY_INSTANCE);
        assertEquals(3, BPMDBUtil.oidToLong(primary.getObjectID()));
    }
}
