package com.ibm.lwp.bpm.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import com.ibm.lwp.bpm.ShippedSchema;
import com.ibm.lwp.bpm.cmd.comp.member.BPMMemberUtils;
import com.ibm.lwp.bpm.security.impl.ACLCacheManager;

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

    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    @BeforeClass
    public static void schema() throws Exception {
        ShippedSchema.create(folder);
    }

    @Test
    public void rolesLoadOnceTheirTableIsBackAfterAFailedQuery() throws Exception {
        ShippedSchema.execute("RENAME TABLE WBPM.ACTIONSET TO ACTIONSET_AWAY");
        try {
            ACLCacheManager.getInstance().getIDsToRolesMaps();
            fail("the role query ran without its table");
        } catch (SecurityException expected) {
        } finally {
            ShippedSchema.execute("RENAME TABLE WBPM.ACTIONSET_AWAY TO ACTIONSET");
        }
        assertNotNull(ACLCacheManager.getInstance().getNamesToRolesMaps().get("OWNER"));
        assertEquals(9, ACLCacheManager.getInstance().getIDsToRolesMaps().size());
    }

    @Test
    public void peopleOfAGroupThatHoldsAGroupAreAllListed() throws Exception {
        assertEquals(Arrays.asList("uid=manager1,o=defaultrealm", "uid=user1,o=defaultrealm", "uid=user2,o=defaultrealm"),
                BPMMemberUtils.getBPMMemberService().getGroupMembers("cn=bpmusers,o=defaultrealm"));
    }
}
