/*
 * Inserts one pending status alert for the shipped owner while mail is turned off, runs the
 * notification batch, and checks that no mail arrives and the alert stays pending. It then turns
 * mail on through the global-setting command and runs the batch again. This time one message must
 * reach the SMTP server on this machine with the expected recipient, subject and text, and the
 * alert must no longer be pending. startSmtp is also used by other tests in this package, and
 * stopSmtp stops the server after each test.
 */
package com.ibm.lwp.bpm.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.lwp.bpm.ShippedSchema;
import com.ibm.lwp.bpm.base.util.BPMUtils;
import com.ibm.lwp.bpm.cmd.UpdateBPMGlobalSettingCommand;
import com.ibm.lwp.bpm.security.AccessControlUtil;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import java.net.ServerSocket;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Properties;

import javax.mail.internet.MimeMessage;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The notification batch on the shipped schema: a status alert whose mail is pending goes, once the administrator
 * enables mail, through the mail session bound in the naming stand-in to an SMTP server on this machine.
 */
public class NotificationJobTest {

    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private GreenMail smtp;

    @After
    public void stopSmtp() {
        // The null check covers a test that failed before its server was started.
        if (smtp != null) {
            smtp.stop();
        }
    }

    /** Starts an SMTP server on a free port of this machine and points the mail session at it. */
    static GreenMail startSmtp() throws Exception {
        int port;
        // Binding port 0 lets the operating system choose a free port. The socket is closed at
        // once so GreenMail can bind that same port.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        // The port property is set before the server starts and before any batch runs in this
        // test.
        System.setProperty("mail.smtp.port", String.valueOf(port));
        // The server listens on the loopback address only, speaking SMTP.
        GreenMail smtp = new GreenMail(new ServerSetup(port, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
        smtp.start();
        return smtp;
    }

    /**
     * Reads PENDING_EMAIL from the first row, which is the single alert the test inserts. With no
     * rows, next returns false and getInt throws.
     */
    private static int pending() throws Exception {
        try (Connection c = ShippedSchema.connect(); Statement s = c.createStatement();
                ResultSet rs = s.executeQuery("SELECT PENDING_EMAIL FROM WBPM.ALERT")) {
            rs.next();
            return rs.getInt(1);
        }
    }

    @Test
    public void pendingAlertIsMailedOnlyWhileMailIsEnabled() throws Exception {
        ShippedSchema.create(folder);
        smtp = startSmtp();
        String owner = BPMUtils.getBPMObjectIdLong(AccessControlUtil.getPrincipal(ShippedSchema.OWNER).getObjectID());
        // The alert starts with PENDING_EMAIL 1, and the same setup turns mail off so the first
        // batch has a pending alert but no mail to send.
        ShippedSchema.execute("INSERT INTO WBPM.ALERT (OID, CREATED, MODIFIED, ALERT_TYPE, OWNER_OID, MSG_KEY, MSG_PARAMETER_VALUES, "
                + "SUBJECT_KEY, SUBJECT_PARAMETER_VALUES, STATE, RESOURCETYPE, RESOURCE_OID, RESOURCEOWNER_OID, PENDING_EMAIL) VALUES "
                + "(1, 0, 0, 1, " + owner + ", 'A_005_message', 'Revenue,Sales,0', 'A_005_subject', '0,Revenue', 1, 12, 1, " + owner + ", 1)",
                "UPDATE WBPM.GLOBALSETTING SET VALUE = '0' WHERE SETTINGKEY = 'ENABLE_EMAIL_FLAG'");

        ShippedSchema.runSubTask("BPMNotificationBatch", BPMNotificationBatch.class, new Properties());
        // The negative check waits one second, while the positive check below waits up to ten.
        assertFalse(smtp.waitForIncomingEmail(1000, 1));
        // The alert is still pending after the first run, so the mail was held rather than
        // dropped.
        assertEquals(1, pending());

        // as the administrator's e-mail settings do
        UpdateBPMGlobalSettingCommand enable = new UpdateBPMGlobalSettingCommand();
        enable.setMode(2);
        enable.setKey("ENABLE_EMAIL_FLAG");
        enable.setValue("1");
        enable.execute();
        ShippedSchema.runSubTask("BPMNotificationBatch", BPMNotificationBatch.class, new Properties());
        assertTrue(smtp.waitForIncomingEmail(10000, 1));
        MimeMessage mail = smtp.getReceivedMessages()[0];
        // The regex strips any display name and angle brackets, so "Owner <x@localhost>" becomes
        // "x@localhost".
        assertEquals("manager1@localhost", mail.getAllRecipients()[0].toString().replaceAll(".*<|>.*", ""));
        // Only the prefix is checked, because the new status text follows it.
        assertTrue(mail.getSubject(), mail.getSubject().startsWith("The status of Revenue changed to "));
        assertTrue(String.valueOf(mail.getContent()).contains("The status of Revenue on scorecard Sales changed to "));
        // After sending, the pending count drops from 1 to 0.
        assertEquals(0, pending());
    }
}
