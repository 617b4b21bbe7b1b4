package com.ibm.lwp.bpm.base.datastore.id;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.ibm.lwp.bpm.ShippedSchema;
import com.ibm.lwp.bpm.base.BPMResourceType;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.InetAddress;
import java.nio.file.Files;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Local portal ids on the shipped schema: an id handed out for a global id is released, made vacant and then handed
 * out again for the next new global id. A transient id made on a host whose address is IPv6 reads back.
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

    @Test
    public void transientIdOfAnIPv6HostReadsBack() throws Exception {
        File hosts = folder.newFile("hosts");
        Files.write(hosts.toPath(), ("::1 " + InetAddress.getLocalHost().getHostName() + "\n").getBytes("UTF-8"));
        Process child = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Djdk.net.hosts.file=" + hosts,
                "-Djava.net.preferIPv6Addresses=true", "-cp", System.getProperty("java.class.path"), BPMIdTest.class.getName())
                .redirectErrorStream(true).start();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        InputStream in = child.getInputStream();
        for (int b; (b = in.read()) != -1;) {
            out.write(b);
        }
        assertEquals(out.toString(), 0, child.waitFor());
    }

    /** Run by the case above on the IPv6 host: makes a transient id and exits 0 if its text reads back to it. */
    public static void main(String[] args) {
        BPMTransientObjectID id = new BPMTransientObjectID(BPMResourceType.OBJECTIVE);
        System.exit(id.equals(BPMTransientObjectID.read(id.toString())) ? 0 : 1);
    }
}
