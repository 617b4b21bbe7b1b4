/*
 * Checks that permission and membership lookups hold up on one shared schema that is created once
 * for the whole class. One test breaks the role table, then restores it and checks that the ACL
 * cache loads its roles afterwards. Another checks that a nested group is expanded into its users.
 * The rest build scorecards, objectives, attachments and policies through the commands, then check
 * the outcome with AccessControl.hasPermission or by expecting a WBPMCommandException. All tests
 * share the schema and the owner, so each one creates its own scorecard under its own name instead
 * of relying on rows made by another test.
 */
package com.ibm.lwp.bpm.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.lwp.bpm.ShippedSchema;
import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.base.datastore.id.BPMObjectIDImpl;
import com.ibm.lwp.bpm.base.util.BPMDBUtil;
import com.ibm.lwp.bpm.cmd.AddBPMObjectiveAttachmentCommand;
import com.ibm.lwp.bpm.cmd.AddBPMObjectiveCommand;
import com.ibm.lwp.bpm.cmd.AddBPMScorecardCommand;
import com.ibm.lwp.bpm.cmd.AddBPMSecurityResourcePolicyCommand;
import com.ibm.lwp.bpm.cmd.AddBPMSecurityResourceUserPolicyCommand;
import com.ibm.lwp.bpm.cmd.BasicCommandMessages;
import com.ibm.lwp.bpm.cmd.DeleteBPMObjectiveAttachmentCommand;
import com.ibm.lwp.bpm.cmd.UpdateBPMObjectiveAttachmentCommand;
import com.ibm.lwp.bpm.cmd.UpdateBPMSecurityResourcePolicyCommand;
import com.ibm.lwp.bpm.cmd.UpdateBPMSecurityResourceUserPolicyCommand;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.cmd.comp.member.BPMMemberUtils;
import com.ibm.lwp.bpm.objects.BPMPrincipal;
import com.ibm.lwp.bpm.objects.BPMResourceUserPolicy;
import com.ibm.lwp.bpm.objects.BPMScorecard;
import com.ibm.lwp.bpm.security.impl.ACLCacheManager;
import com.ibm.lwp.bpm.security.impl.ActionImpl;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.authentication.Authentication;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Lookups behind the access checks, on the shipped schema and the registry stand-in: the cached roles after a
 * query that failed once, and the people of a group that holds another group.
 */
public class AccessLookupJobTest {

    /**
     * The folder is a class rule, so one schema holds for every test in the class and is removed
     * after the last one.
     */
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    /**
     * The user returned by ShippedSchema.create. Every test uses this user as the owner, and the
     * fail messages below refer to this user as manager1.
     */
    static User owner;

    @BeforeClass
    public static void schema() throws Exception {
        owner = ShippedSchema.create(folder);
    }

    @Test
    public void rolesLoadOnceTheirTableIsBackAfterAFailedQuery() throws Exception {
        // The rename makes the role query fail at the next cache lookup.
        ShippedSchema.execute("RENAME TABLE WBPM.ACTIONSET TO ACTIONSET_AWAY");
        try {
            ACLCacheManager.getInstance().getIDsToRolesMaps();
            // fail throws an AssertionError, which the SecurityException catch does not swallow,
            // so a lookup that wrongly succeeds still fails the test.
            fail("the role query ran without its table");
        } catch (SecurityException expected) {
        } finally {
            // The table is renamed back in finally, even when the assertion fails, because later
            // tests use the same schema.
            ShippedSchema.execute("RENAME TABLE WBPM.ACTIONSET_AWAY TO ACTIONSET");
        }
        // This succeeds only if the failed attempt left no empty or broken cache behind and the
        // lookup loads the roles again.
        assertNotNull(ACLCacheManager.getInstance().getNamesToRolesMaps().get("OWNER"));
        // Nine role entries are expected by ID once the reload succeeds.
        assertEquals(9, ACLCacheManager.getInstance().getIDsToRolesMaps().size());
    }

    @Test
    public void peopleOfAGroupThatHoldsAGroupAreAllListed() throws Exception {
        // List equality also checks order, so the members must come back as these three names in
        // exactly this sequence.
        assertEquals(Arrays.asList("uid=manager1,o=defaultrealm", "uid=user1,o=defaultrealm", "uid=user2,o=defaultrealm"),
                BPMMemberUtils.getBPMMemberService().getGroupMembers("cn=bpmusers,o=defaultrealm"));
    }

    @Test
    public void aStoredPolicyOfARoleThatIsNotCachedLeavesTheOwnersAccess() throws Exception {
        BPMPrincipal principal = AccessControlUtil.getPrincipal(ShippedSchema.OWNER);
        AddBPMScorecardCommand add = new AddBPMScorecardCommand();
        // reset is called even on a new command, matching how every command in these tests is
        // prepared before its setters.
        add.reset();
        add.setUser(owner);
        add.setOwner_OID(principal.getObjectID());
        add.setName("Policies");
        add.execute();
        BPMScorecard scorecard = add.getScorecard();
        // a grant on the scorecard to a role that the cached roles do not hold
        ShippedSchema.execute("INSERT INTO WBPM.RESOURCEINSTANCEUSERPOLICY (OID, OPERATION, USER_ID, ACTION_SET_OID, "
                + "RESOURCE_OID, RESOURCE_TYPE) VALUES (1, 1, " + ((BPMObjectIDImpl) principal.getObjectID()).getCacheKey().getValue()
                + ", 99, " + ((BPMObjectIDImpl) scorecard.getObjectID()).getCacheKey().getValue() + ", 17)");
        // The owner must keep VIEW, so a stored policy whose role is missing from the cache must
        // not break or override the owner's access.
        assertTrue(AccessControl.hasPermission(principal, scorecard, ActionImpl.VIEW));
    }

    @Test
    public void anAttachmentIsDeletedOnlyByAUserWhoMayChangeItsObjective() throws Exception {
        AddBPMObjectiveCommand objective = ShippedSchema.objective(owner, ShippedSchema.scorecard(owner, "Attachments"), "Staff trained", 6);
        objective.execute();
        AddBPMObjectiveAttachmentCommand add = new AddBPMObjectiveAttachmentCommand();
        add.reset();
        add.setUser(owner);
        add.setObjective_OID(objective.getObjective().getObjectID());
        add.setName("Plan");
        add.execute();
        DeleteBPMObjectiveAttachmentCommand delete = new DeleteBPMObjectiveAttachmentCommand();
        delete.reset();
        // A separate login gives a user who does not own the objective's scorecard.
        delete.setUser(Authentication.getService().doFullLogin("user1", "user1", null, null));
        delete.setObjectID(add.getObjectiveAttachment().getObjectID());
        try {
            delete.execute();
            fail("user1 deleted an attachment of manager1's objective");
        } catch (WBPMCommandException expected) {
            // assertSame compares identity, so the exception must carry this exact message-code
            // constant.
            assertSame(BasicCommandMessages.PERMISSION_NOT_SUFFICIENT_2, expected.getMessageCode());
        }
        // After reset, the user and the object ID must both be set again, because reset clears
        // what the refused attempt had set.
        delete.reset();
        delete.setUser(owner);
        delete.setObjectID(add.getObjectiveAttachment().getObjectID());
        // The owner's delete must run without an exception.
        delete.execute();
    }

    @Test
    public void anAttachmentIsAddedOrChangedOnlyByAUserWhoMayChangeItsObjective() throws Exception {
        AddBPMObjectiveCommand objective = ShippedSchema.objective(owner, ShippedSchema.scorecard(owner, "Plans"), "Cost savings", 6);
        objective.execute();
        User user1 = Authentication.getService().doFullLogin("user1", "user1", null, null);
        AddBPMObjectiveAttachmentCommand add = new AddBPMObjectiveAttachmentCommand();
        add.reset();
        add.setUser(user1);
        add.setObjective_OID(objective.getObjective().getObjectID());
        add.setName("Plan");
        try {
            add.execute();
            fail("user1 added an attachment to manager1's objective");
        } catch (WBPMCommandException expected) {
            assertSame(BasicCommandMessages.PERMISSION_NOT_SUFFICIENT_2, expected.getMessageCode());
        }
        // The name and objective are set again after reset. The only change from the refused
        // attempt is the user.
        add.reset();
        add.setUser(owner);
        add.setObjective_OID(objective.getObjective().getObjectID());
        add.setName("Plan");
        add.execute();
        // user1 moves it to an objective of user1's own scorecard
        AddBPMScorecardCommand card = new AddBPMScorecardCommand();
        card.reset();
        card.setUser(user1);
        card.setOwner_OID(AccessControlUtil.getPrincipal("uid=user1,o=defaultrealm").getObjectID());
        card.setName("Own plans");
        card.execute();
        AddBPMObjectiveCommand own = ShippedSchema.objective(user1, card.getScorecard().getObjectID(), "Own savings", 6);
        own.execute();
        UpdateBPMObjectiveAttachmentCommand update = new UpdateBPMObjectiveAttachmentCommand();
        update.reset();
        update.setUser(user1);
        update.setObjectID(add.getObjectiveAttachment().getObjectID());
        update.setObjective_OID(own.getObjective().getObjectID());
        try {
            update.execute();
            fail("user1 moved an attachment of manager1's objective");
        } catch (WBPMCommandException expected) {
            assertSame(BasicCommandMessages.PERMISSION_NOT_SUFFICIENT_2, expected.getMessageCode());
        }
        update.reset();
        update.setUser(owner);
        update.setObjectID(add.getObjectiveAttachment().getObjectID());
        // The owner changes only the name and keeps the objective, and this update must succeed.
        update.setName("Budget");
        update.execute();
    }

    @Test
    public void aGrantGivenToAnotherUserNoLongerGivesTheFirstOneAccess() throws Exception {
        AddBPMScorecardCommand card = new AddBPMScorecardCommand();
        card.reset();
        card.setUser(owner);
        card.setOwner_OID(AccessControlUtil.getPrincipal(ShippedSchema.OWNER).getObjectID());
        card.setName("Granted");
        card.execute();
        BPMScorecard scorecard = card.getScorecard();
        BPMPrincipal admin = AccessControlUtil.getPrincipal("uid=wpsadmin,o=defaultrealm");
        AddBPMSecurityResourceUserPolicyCommand add = new AddBPMSecurityResourceUserPolicyCommand();
        add.reset();
        add.setUser(owner);
        add.setOperation(BPMResourceUserPolicy.OPERATION_GRANT);
        // The command names a resource type and an action set but no single scorecard.
        add.setResource_Type(BPMResourceType.SCORECARD);
        add.setAction_Set_OID(BPMDBUtil.longToOid(BPMResourceType.ACTIONSET, 1));
        add.setUser_OID(admin.getObjectID());
        add.execute();
        // Before the update, the grant gives the admin VIEW on a scorecard created by the owner.
        assertTrue(AccessControl.hasPermission(admin, scorecard, ActionImpl.VIEW));
        UpdateBPMSecurityResourceUserPolicyCommand update = new UpdateBPMSecurityResourceUserPolicyCommand();
        update.reset();
        update.setUser(owner);
        update.setObjectID(add.getResourceUserPolicy().getObjectID());
        // Only the user is changed, and the grant moves from the admin to user2.
        update.setUser_OID(AccessControlUtil.getPrincipal("uid=user2,o=defaultrealm").getObjectID());
        update.execute();
        // The admin must lose VIEW, so the check cannot keep using the user the policy had before
        // the update.
        assertFalse(AccessControl.hasPermission(admin, scorecard, ActionImpl.VIEW));
    }

    @Test
    public void aLevelPolicyGivenToAnotherRoleNoLongerGivesTheFirstRolesActions() throws Exception {
        AddBPMScorecardCommand card = new AddBPMScorecardCommand();
        card.reset();
        card.setUser(owner);
        card.setOwner_OID(AccessControlUtil.getPrincipal(ShippedSchema.OWNER).getObjectID());
        card.setName("Levels");
        card.execute();
        BPMPrincipal director = AccessControlUtil.getPrincipal("uid=director1,o=defaultrealm");
        // the administrators' actions for the owner's manager (level 1), then only the viewers'
        AddBPMSecurityResourcePolicyCommand add = new AddBPMSecurityResourcePolicyCommand();
        add.reset();
        add.setUser(owner);
        add.setResource_Type(BPMResourceType.SCORECARD);
        add.setAction_Set_OID(BPMDBUtil.longToOid(BPMResourceType.ACTIONSET, 7));
        // Equal start and end levels limit the policy to level 1.
        add.setStart_Level(1);
        add.setEnd_Level(1);
        add.execute();
        assertTrue(AccessControl.hasPermission(director, card.getScorecard(), ActionImpl.DELETE));
        UpdateBPMSecurityResourcePolicyCommand update = new UpdateBPMSecurityResourcePolicyCommand();
        update.reset();
        update.setUser(owner);
        update.setObjectID(add.getResourcePolicy().getObjectID());
        // Only the action set changes. The levels stay as they were.
        update.setAction_Set_OID(BPMDBUtil.longToOid(BPMResourceType.ACTIONSET, 1));
        update.execute();
        // director1 must lose DELETE once the policy's action set is replaced.
        assertFalse(AccessControl.hasPermission(director, card.getScorecard(), ActionImpl.DELETE));
    }
}
