package com.ibm.lwp.bpm.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.lwp.bpm.ShippedSchema;
import com.ibm.lwp.bpm.base.util.BPMUtils;
import com.ibm.lwp.bpm.security.AccessControlUtil;
import com.icegreen.greenmail.util.GreenMail;

import java.util.Properties;

import javax.mail.internet.MimeMessage;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The notification batch over pending alerts that the mail text is not made from as usual: one whose owner is gone
 * from the registry, and an approval without comments. The batch takes them first (more tries left) and goes on
 * past them. (A class of its own: the mail service keeps its mail session, and so the SMTP port, for the whole JVM.)
 */
public class NotificationBatchTest {

    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private GreenMail smtp;

    @After
    public void stopSmtp() {
        if (smtp != null) {
            smtp.stop();
        }
    }

    @Test
    public void alertsOfAGoneOwnerOrWithoutCommentsDoNotStopTheBatch() throws Exception {
        ShippedSchema.create(folder);
        smtp = NotificationJobTest.startSmtp();
        String owner = BPMUtils.getBPMObjectIdLong(AccessControlUtil.getPrincipal(ShippedSchema.OWNER).getObjectID());
        String columns = "INSERT INTO WBPM.ALERT (OID, CREATED, MODIFIED, ALERT_TYPE, OWNER_OID, MSG_KEY, MSG_PARAMETER_VALUES, "
                + "SUBJECT_KEY, SUBJECT_PARAMETER_VALUES, STATE, RESOURCETYPE, RESOURCE_OID, RESOURCEOWNER_OID, PENDING_EMAIL) VALUES ";
        ShippedSchema.execute("INSERT INTO WBPM.PRINCIPAL (OID, CREATED, MODIFIED, EXTUSER) VALUES (900, 0, 0, 'uid=gone,o=defaultrealm')",
                columns + "(1, 0, 0, 1, 900, 'A_005_message', 'Revenue,Sales,0', 'A_005_subject', '0,Revenue', 1, 12, 1, 900, 3)",
                columns + "(2, 0, 0, 1, " + owner + ", 'A_002_message', NULL, 'A_002_subject', 'Sales', 1, 17, 1, " + owner + ", 2)",
                columns + "(3, 0, 0, 1, " + owner + ", 'A_005_message', 'Revenue,Sales,0', 'A_005_subject', '0,Revenue', 1, 12, 1, " + owner + ", 1)",
                "UPDATE WBPM.GLOBALSETTING SET VALUE = '1' WHERE SETTINGKEY = 'ENABLE_EMAIL_FLAG'");

        ShippedSchema.runSubTask("BPMNotificationBatch", BPMNotificationBatch.class, new Properties());
        assertTrue(smtp.waitForIncomingEmail(10000, 2));
        MimeMessage[] mails = smtp.getReceivedMessages();
        assertEquals(2, mails.length);
        assertEquals("Scorecard Sales was approved", mails[0].getSubject());
        assertEquals("Your scorecard was approved. Comments: No comments", String.valueOf(mails[0].getContent()).trim());
        assertTrue(mails[1].getSubject(), mails[1].getSubject().startsWith("The status of Revenue changed to "));
    }
}
