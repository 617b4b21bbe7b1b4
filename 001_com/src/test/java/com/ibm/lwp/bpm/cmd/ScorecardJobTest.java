/*
 * Runs scorecard, objective, alert and template commands through the full command path and checks
 * the results through query commands, resource homes or direct SQL. dataStore() must run first: it
 * points Derby at a fresh folder, selects the naming factory, runs the create script line by line,
 * adds rows a fresh schema lacks and then looks up the test user. The helpers reset each command
 * and set the user before execute. Tests build scorecards under distinct names because the schema
 * is shared by the whole class.
 */
package com.ibm.lwp.bpm.cmd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.ibm.lwp.bpm.ShippedSchema;
import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.base.util.BPMDBUtil;
import com.ibm.lwp.bpm.objects.BPMAlert;
import com.ibm.lwp.bpm.objects.BPMAlertHome;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.lwp.bpm.objects.BPMScorecard;
import com.ibm.lwp.bpm.objects.BPMScorecardHome;
import com.ibm.lwp.bpm.security.AccessControlUtil;
import com.ibm.portal.puma.User;
import com.ibm.wps.command.TransactionControl;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.puma.PumaService;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

import javax.naming.InitialContext;
import javax.transaction.Status;
import javax.transaction.UserTransaction;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A command job end to end: the shipped create script on a fresh Derby folder, the data store service and the
 * transaction bound in the default naming file, a user from the registry.
 */
public class ScorecardJobTest {

    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    /**
     * The same name finds the user in the registry and gives the owner principal for new
     * scorecards.
     */
    private static final String DN = "uid=manager1,o=defaultrealm";

    private static User user;

    @BeforeClass
    public static void dataStore() throws Exception {
        // Set before the first connection, so the database is created inside this class's
        // temporary folder; the naming property must also be set before any InitialContext is
        // built.
        System.setProperty("lwp.derby.home", folder.newFolder("derby").getPath());
        System.setProperty("java.naming.factory.initial", "com.ibm.websphere.naming.WsnInitialContextFactory");
        try (Connection c = DriverManager.getConnection("jdbc:db2:WBPM", "wbpm", "wbpm"); Statement s = c.createStatement()) {
            // The path is relative to the working directory, so the test must run from a module
            // folder beside 003_dbsetup. Each non-empty line that does not start with a dash is
            // run as one statement, with its schema placeholder replaced.
            for (String line : Files.readAllLines(Paths.get("../003_dbsetup/config/db2/sql/create.sql"))) {
                if (!line.isEmpty() && !line.startsWith("-")) {
                    s.execute(line.replace("@SCHEMA@", "WBPM"));
                }
            }
            // what the installer and the administrator add: the primary hierarchy, a user attribute, the owner's role
            s.execute("INSERT INTO WBPM.HIERARCHY (OID, ATTRIBUTE_HIERACHY, ATTRIBUTE_UNIT_NAME, ISPRIMARY, READ_FROM) "
                    + "VALUES (1, 'manager', 'cn', 1, 0)");
            s.execute("INSERT INTO WBPM.USERATTRIBUTE (OID, ATTRIBUTE, ORDINAL) VALUES (1, 'cn', 0)");
            // Rows 4 to 6 link action set 4 to actions 6, 5 and 1, and the policy row below grants
            // set 4 on resource type 17 at levels 0 to 0.
            s.execute("INSERT INTO WBPM.ACTIONSETACTION (OID, ACTION_SET_OID, ACTION_OID) VALUES (4, 4, 6), (5, 4, 5), (6, 4, 1)");
            s.execute("INSERT INTO WBPM.RESOURCEPOLICY (OID, RESOURCE_TYPE, ACTION_SET_OID, START_LEVEL, END_LEVEL) "
                    + "VALUES (1, 17, 4, 0, 0)");
        }
        user = ((PumaService) ServiceManager.getService(PumaService.class, true)).findUserById(DN);
    }

    private static AddBPMScorecardCommand addScorecard(String name) throws Exception {
        AddBPMScorecardCommand add = new AddBPMScorecardCommand();
        add.reset();
        add.setUser(user);
        // The owner is the user's own principal, so each new scorecard belongs to the test user.
        add.setOwner_OID(AccessControlUtil.getPrincipal(DN).getObjectID());
        add.setName(name);
        // the name lookup is for group scorecards; the scorecard portlet gives personal ones no name
        add.setScorecardGroup(true);
        add.execute();
        return add;
    }

    private static QueryBPMScorecardCommand findScorecard(String name) throws Exception {
        QueryBPMScorecardCommand query = new QueryBPMScorecardCommand();
        query.reset();
        query.setUser(user);
        query.setMode(QueryBPMScorecardCommand.FIND_MODE_NAME);
        query.setName(name);
        query.execute();
        return query;
    }

    @Test
    public void scorecardAndObjectiveAddedInATransactionAreFoundAfterItsCommitOnly() throws Exception {
        // One TransactionControl is started twice: the scorecard of the rolled-back run must not
        // be found afterwards, and the committed scorecard and its objective both must be.
        TransactionControl tx = TransactionControlFactory.createTransactionControl(user);
        tx.startTransaction();
        addScorecard("Dropped");
        tx.rollbackTransaction();
        assertNull(findScorecard("Dropped").getScorecard());

        tx.startTransaction();
        BPMObjectID scorecard = addScorecard("Sales").getScorecard().getObjectID();
        AddBPMObjectiveCommand add = new AddBPMObjectiveCommand();
        add.reset();
        add.setUser(user);
        add.setScorecard_OID(scorecard);
        add.setName("Revenue");
        // Type, value type and roll-up type are all 1, the same values used wherever an objective
        // is added in this class.
        add.setType(1);
        add.setValue_Type(1);
        add.setRollUp_Type(1);
        add.execute();
        tx.commitTransaction();

        // The name lookup must return the id the add gave, and the scorecard query must list
        // exactly the one objective.
        assertEquals(scorecard, findScorecard("Sales").getScorecard().getObjectID());
        QueryBPMObjectiveCommand query = new QueryBPMObjectiveCommand();
        query.reset();
        query.setUser(user);
        query.setMode(QueryBPMObjectiveCommand.FIND_MODE_SCORECARD_OID);
        query.setScorecard_OID(scorecard);
        query.execute();
        assertEquals(1, query.getObjectives().size());
        assertEquals("Revenue", ((BPMObjective) query.getObjectives().get(0)).getName());
    }

    @Test
    public void aScorecardMarkedForDeletionStaysMarkedWhenItsSummaryChanges() throws Exception {
        BPMObjectID scorecard = addScorecard("Retired").getScorecard().getObjectID();
        UpdateBPMScorecardCommand mark = new UpdateBPMScorecardCommand();
        mark.reset();
        mark.setUser(user);
        mark.setObjectID(scorecard);
        // 1 marks the scorecard for deletion; the later update sets only the summary, and this
        // flag must still read 1 after it.
        mark.setTo_Be_Deleted(1);
        mark.execute();

        UpdateBPMScorecardCommand summary = new UpdateBPMScorecardCommand();
        summary.reset();
        summary.setUser(user);
        summary.setObjectID(scorecard);
        summary.setSummary("Closed");
        summary.execute();

        // Reads through the scorecard home, with null as the second argument, so the stored values
        // are checked without a query command.
        BPMScorecard stored = (BPMScorecard) ((BPMScorecardHome) ResourceHomeFactory.getResourceHome(BPMScorecardHome.class, null))
                .find(scorecard);
        assertEquals("Closed", stored.getSummary());
        assertEquals(1, stored.getTo_Be_Deleted());
    }

    @Test
    public void aScorecardUpdateAppliesTheGroupFlagItIsGiven() throws Exception {
        BPMObjectID scorecard = addScorecard("Regrouped").getScorecard().getObjectID();
        UpdateBPMScorecardCommand update = new UpdateBPMScorecardCommand();
        update.reset();
        update.setUser(user);
        update.setObjectID(scorecard);
        // addScorecard created the scorecard as a group scorecard, so false is a real change that
        // the stored object must show.
        update.setScorecardGroup(false);
        update.execute();

        BPMScorecard stored = (BPMScorecard) ((BPMScorecardHome) ResourceHomeFactory.getResourceHome(BPMScorecardHome.class, null))
                .find(scorecard);
        assertFalse(stored.isGroupScorecard());
    }

    @Test
    public void aScorecardDeletedByItsIdAloneGoesWithItsObjectives() throws Exception {
        BPMObjectID scorecard = addScorecard("Closed down").getScorecard().getObjectID();
        AddBPMObjectiveCommand add = new AddBPMObjectiveCommand();
        add.reset();
        add.setUser(user);
        add.setScorecard_OID(scorecard);
        add.setName("Output");
        add.setType(1);
        add.setValue_Type(1);
        add.setRollUp_Type(1);
        add.execute();

        // Only the scorecard id names what to delete; the query below must then count zero rows
        // for the scorecard and for objectives pointing at it.
        DeleteBPMScorecardAllCommand delete = new DeleteBPMScorecardAllCommand();
        delete.reset();
        delete.setUser(user);
        delete.setScorecard_OID(scorecard);
        delete.execute();

        try (Connection c = DriverManager.getConnection("jdbc:db2:WBPM", "wbpm", "wbpm");
                PreparedStatement s = c.prepareStatement("SELECT (SELECT COUNT(*) FROM WBPM.SCORECARD WHERE OID = ?), "
                        + "(SELECT COUNT(*) FROM WBPM.EXECUTION WHERE SCORECARD_OID = ?) FROM SYSIBM.SYSDUMMY1")) {
            s.setLong(1, BPMDBUtil.oidToLong(scorecard));
            s.setLong(2, BPMDBUtil.oidToLong(scorecard));
            ResultSet r = s.executeQuery();
            r.next();
            assertEquals("scorecard rows", 0, r.getInt(1));
            assertEquals("objective rows", 0, r.getInt(2));
        }
    }

    @Test
    public void aFailedTemplateDeleteEndsItsTransaction() throws Exception {
        DeleteBPMMeasurementTemplateCommand delete = new DeleteBPMMeasurementTemplateCommand();
        delete.reset();
        // No template with id 4711 is added here; the delete must fail with the composite template
        // error and leave no transaction open on the thread.
        delete.setTemplate_OID(BPMDBUtil.longToOid(BPMResourceType.MEASUREMENTTEMPLATE, 4711));
        try {
            delete.execute();
            fail("a template without values was deleted");
        } catch (WBPMCommandException e) {
            assertEquals(BasicCommandMessages.COMPOSITE_MEASUREMENT_TEMPLATE_ERROR_1, e.getMessageCode());
        }
        assertEquals(Status.STATUS_NO_TRANSACTION,
                ((UserTransaction) new InitialContext().lookup("java:comp/UserTransaction")).getStatus());
    }

    @Test
    public void anAlertUpdateStoresTheResourceOwnerItIsGiven() throws Exception {
        // Alert 1 starts with resource owner 0, so a change to another principal is visible when
        // it is read back.
        ShippedSchema.execute("INSERT INTO WBPM.ALERT (OID, CREATED, MODIFIED, ALERT_TYPE, OWNER_OID, STATE, RESOURCEOWNER_OID, PENDING_EMAIL) "
                + "VALUES (1, 0, 0, 1, 0, 1, 0, 0)");
        BPMObjectID owner = AccessControlUtil.getPrincipal("uid=user1,o=defaultrealm").getObjectID();
        BPMObjectID alert = BPMDBUtil.longToOid(BPMResourceType.ALERT, 1);
        UpdateBPMAlertCommand update = new UpdateBPMAlertCommand();
        update.setObjectID(alert);
        update.setResourceOwner_OID(owner);
        update.execute();

        BPMAlert stored = (BPMAlert) ((BPMAlertHome) ResourceHomeFactory.getResourceHome(BPMAlertHome.class, null)).find(alert);
        assertEquals(owner, stored.getResourceOwner_OID());
    }

    @Test
    public void theNameLookupPassesOverAPersonalScorecardOfTheSameName() throws Exception {
        // A personal scorecard (ISGROUP 0) named Team is inserted first, with id 900; the lookup
        // must pass over it and return the group scorecard added after it.
        ShippedSchema.execute("INSERT INTO WBPM.SCORECARD (OID, CREATED, MODIFIED, NAME, ISGROUP) VALUES (900, 0, 0, 'Team', 0)");
        BPMObjectID group = addScorecard("Team").getScorecard().getObjectID();
        assertEquals(group, findScorecard("Team").getScorecard().getObjectID());
    }
}
