package com.ibm.lwp.bpm.base.datastore.id;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.ibm.lwp.bpm.ShippedSchema;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Local portal ids on the shipped schema: an id handed out for a global id is released, made vacant and then handed
 * out again for the next new global id.
 */
public class BPMIdTest {

    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void releasedAndVacatedLocalPortalIdIsHandedOutAgain() throws Exception {
        ShippedSchema.create(folder);
        BPMPortalIdDescriptor descriptor = new BPMPortalIdDescriptor();
        int lpid = descriptor.getLpid(new byte[] { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10 });

        descriptor.changeLPIDState(lpid, BPMPortalIdDescriptor.STATE_RELEASED);
        assertFalse(descriptor.existsLpid(lpid));
        descriptor.changeLPIDState(lpid, BPMPortalIdDescriptor.STATE_VACANT);
        assertEquals(lpid, descriptor.getLpid(new byte[] { 2, 2, 3, 4, 5, 6, 7, 8, 9, 10 }));
    }
}
