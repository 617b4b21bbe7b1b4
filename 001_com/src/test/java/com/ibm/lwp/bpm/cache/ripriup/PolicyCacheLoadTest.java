/*
 * Renames both policy tables away while the two cache managers are first fetched, and puts them
 * back in a finally block even if getInstance throws. It then inserts one user policy and one
 * instance policy for scorecard 5 and expects each cache to return exactly one entry. The
 * getInstance calls must run while the tables are gone, or the failed first load is never
 * exercised.
 */
package com.ibm.lwp.bpm.cache.ripriup;

import static org.junit.Assert.assertEquals;

import com.ibm.lwp.bpm.ShippedSchema;
import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.base.util.BPMDBUtil;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The policy caches of resource instances, on the shipped schema. They load when their class loads, so this class
 * runs in a JVM of its own, where no other test has loaded them.
 */
public class PolicyCacheLoadTest {

    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void policiesAreFoundOnceTheirTablesAreBackAfterAFailedFirstLoad() throws Exception {
        ShippedSchema.create(folder);
        ShippedSchema.execute("RENAME TABLE WBPM.RESOURCEINSTANCEUSERPOLICY TO RIUP_AWAY",
                "RENAME TABLE WBPM.RESOURCEINSTANCEPOLICY TO RIP_AWAY");
        try {
            RIUPCacheManager.getInstance();
            RIPCacheManager.getInstance();
        } finally {
            ShippedSchema.execute("RENAME TABLE WBPM.RIUP_AWAY TO RESOURCEINSTANCEUSERPOLICY",
                    "RENAME TABLE WBPM.RIP_AWAY TO RESOURCEINSTANCEPOLICY");
        }
        // Both RESOURCE_TYPE columns take the scorecard type's int value, the same type used by
        // longToOid and by the two lookups, so the inserted rows match the queried id.
        int type = BPMResourceType.SCORECARD.intValue();
        ShippedSchema.execute("INSERT INTO WBPM.RESOURCEINSTANCEUSERPOLICY (OID, OPERATION, USER_ID, ACTION_SET_OID, "
                + "RESOURCE_OID, RESOURCE_TYPE) VALUES (1, 1, 2, 1, 5, " + type + ")",
                "INSERT INTO WBPM.RESOURCEINSTANCEPOLICY (OID, RESOURCE_TYPE, RESOURCE_OID, ACTION_SET_OID, START_LEVEL, "
                + "END_LEVEL) VALUES (1, " + type + ", 5, 1, 0, 0)");
        BPMObjectID scorecard = BPMDBUtil.longToOid(BPMResourceType.SCORECARD, 5);
        assertEquals(1, RIUPCacheManager.getInstance().getRIUP_ResourceOID_ResourceType(scorecard, BPMResourceType.SCORECARD).size());
        assertEquals(1, RIPCacheManager.getInstance().getRIP_ResourceOID_ResourceType(scorecard, BPMResourceType.SCORECARD).size());
    }
}
