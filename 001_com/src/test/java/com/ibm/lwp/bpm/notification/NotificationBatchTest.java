package com.ibm.lwp.bpm.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.lwp.bpm.ShippedSchema;
import com.ibm.lwp.bpm.base.util.BPMUtils;
import com.ibm.lwp.bpm.security.AccessControlUtil;
import com.icegreen.greenmail.util.GreenMail;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

import javax.mail.internet.MimeMessage;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The notification batch over pending alerts that the mail text is not made from as usual: one whose owner is gone
 * from the registry, an approval without comments, and a status and a target alert without message parameters. The
 * batch takes the first two first (more tries left) and goes on past them all. (A class of its own: the mail service keeps its mail session, and so the SMTP port, for the whole JVM.)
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
    public void alertsOfAGoneOwnerOrWithoutCommentsOrParametersDoNotStopTheBatch() throws Exception {
        ShippedSchema.create(folder);
        smtp = NotificationJobTest.startSmtp();
        String owner = BPMUtils.getBPMObjectIdLong(AccessControlUtil.getPrincipal(ShippedSchema.OWNER).getObjectID());
        String columns = "INSERT INTO WBPM.ALERT (OID, CREATED, MODIFIED, ALERT_TYPE, OWNER_OID, MSG_KEY, MSG_PARAMETER_VALUES, "
                + "SUBJECT_KEY, SUBJECT_PARAMETER_VALUES, STATE, RESOURCETYPE, RESOURCE_OID, RESOURCEOWNER_OID, PENDING_EMAIL) VALUES ";
        ShippedSchema.execute("INSERT INTO WBPM.PRINCIPAL (OID, CREATED, MODIFIED, EXTUSER) VALUES (900, 0, 0, 'uid=gone,o=defaultrealm')",
                columns + "(1, 0, 0, 1, 900, 'A_005_message', 'Revenue,Sales,0', 'A_005_subject', '0,Revenue', 1, 12, 1, 900, 3)",
                columns + "(2, 0, 0, 1, " + owner + ", 'A_002_message', NULL, 'A_002_subject', 'Sales', 1, 17, 1, " + owner + ", 2)",
                columns + "(3, 0, 0, 1, " + owner + ", 'A_005_message', 'Revenue,Sales,0', 'A_005_subject', '0,Revenue', 1, 12, 1, " + owner + ", 1)",
                columns + "(4, 0, 0, 1, " + owner + ", 'A_005_message', NULL, 'A_005_subject', '0,Revenue', 1, 12, 1, " + owner + ", 1)",
                columns + "(5, 0, 0, 1, " + owner + ", 'A_007_message', NULL, 'A_007_subject', 'Revenue', 1, 12, 1, " + owner + ", 1)",
                "UPDATE WBPM.GLOBALSETTING SET VALUE = '1' WHERE SETTINGKEY = 'ENABLE_EMAIL_FLAG'");

        ShippedSchema.runSubTask("BPMNotificationBatch", BPMNotificationBatch.class, new Properties());
        assertTrue(smtp.waitForIncomingEmail(10000, 4));
        MimeMessage[] mails = smtp.getReceivedMessages();
        assertEquals(4, mails.length);
        assertEquals("Scorecard Sales was approved", mails[0].getSubject());
        assertEquals("Your scorecard was approved. Comments: No comments", String.valueOf(mails[0].getContent()).trim());
        // the alerts with one try left, in no set order
        List<String> subjects = new ArrayList<String>();
        for (int i = 1; i < mails.length; i++) {
            subjects.add(mails[i].getSubject().replaceFirst(" changed to .+", " changed to"));
        }
        Collections.sort(subjects);
        assertEquals("[A target of Revenue is due, The status of Revenue changed to, The status of Revenue changed to]", subjects.toString());
    }
}
