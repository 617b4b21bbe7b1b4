/*
 * Runs the scheduled alert check against one objective and reads the alerts it wrote from the
 * database. The objective gets flat targets of 100 and 80, three status zones and a value of 70
 * from yesterday. AlertCheckingActivity is then run as a sub task. The test reads the owner's
 * alerts in OID order and the objective's last alerted status.
 */
package com.ibm.lwp.bpm.statustrend;

import static org.junit.Assert.assertEquals;

import com.ibm.lwp.bpm.ShippedSchema;
import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.cmd.AddBPMObjectiveCommand;
import com.ibm.lwp.bpm.cmd.AddBPMObjectiveStatusCommand;
import com.ibm.lwp.bpm.cmd.AddBPMObjectiveTargetSetCommand;
import com.ibm.wps.puma.User;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Properties;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The alert check on the shipped schema: an objective whose targets are 100 (green above) and 80 (red below) gets
 * an actual value of 70; the scheduled check turns it red and leaves a status alert and a milestone alert for the
 * scorecard's owner.
 */
public class AlertCheckJobTest {

    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void objectiveThatTurnsRedGetsAStatusAlertForItsOwner() throws Exception {
        User user = ShippedSchema.create(folder);
        // Times are offsets from the current clock. One day is 86,400,000 milliseconds.
        long now = System.currentTimeMillis(), day = 86400000L;
        AddBPMObjectiveCommand add = ShippedSchema.objective(user, ShippedSchema.scorecard(user, "Sales"), "Revenue", 6);
        add.setHasTargets(1);
        add.setStart_Time(now - 30 * day);
        add.setCompletion_Time(now + 30 * day);
        // The last alerted status and trend start at -1, which differs from the status 0 that the
        // check must store afterwards.
        add.setLastAlertedStatus(-1);
        add.setLastAlertedTrend(-1);
        add.execute();
        BPMObjectID objective = add.getObjective().getObjectID();
        // Ordinal 0 is 100 and ordinal 1 is 80 at both ends of the span, so each target stays flat
        // across the span.
        for (int ordinal = 0; ordinal < 2; ordinal++) {
            AddBPMObjectiveTargetSetCommand targets = new AddBPMObjectiveTargetSetCommand();
            targets.setUser(user);
            targets.setObjective_OID(objective);
            targets.setOrdinal(ordinal);
            targets.setTimes(new ArrayList(Arrays.asList(now - 30 * day, now + 30 * day)));
            double target = ordinal == 0 ? 100 : 80;
            targets.setValues(new ArrayList(Arrays.asList(target, target)));
            targets.execute();
        }
        // Zones 0, 1 and 2 get colors 2, 1 and 0.
        for (int zone = 0; zone < 3; zone++) {
            AddBPMObjectiveStatusCommand status = new AddBPMObjectiveStatusCommand();
            status.setUser(user);
            status.setObjective_OID(objective);
            status.setStatus_Zone(zone);
            status.setStatus_Color(2 - zone);
            status.execute();
        }
        // The value 70 is below the red target of 80.
        ShippedSchema.value(user, objective, now - day, 70);

        assertEquals(4, ShippedSchema.runSubTask("AlertCheckingActivity", AlertCheckingActivity.class, new Properties()).getStatus());

        try (Connection c = ShippedSchema.connect(); Statement s = c.createStatement()) {
            // Only alerts whose recipient is the resource's owner are selected. They are ordered
            // by OID so they come back in the order they were created.
            ResultSet rs = s.executeQuery("SELECT SUBJECT_KEY, SUBJECT_PARAMETER_VALUES, MSG_PARAMETER_VALUES FROM WBPM.ALERT "
                    + "WHERE OWNER_OID = RESOURCEOWNER_OID ORDER BY OID");
            rs.next();
            // The subject key and both parameter lists are joined with spaces, so a single
            // comparison checks all three columns.
            assertEquals("A_005_subject 0,Revenue Revenue,Sales,0", rs.getString(1) + " " + rs.getString(2) + " " + rs.getString(3));
            rs.next();
            assertEquals("A_022_subject", rs.getString(1));
            // The query has no WHERE clause, so the first execution row returned is the one that
            // gets checked.
            rs = s.executeQuery("SELECT LAST_ALERTED_STATUS FROM WBPM.EXECUTION");
            rs.next();
            // After the check, the status it alerted on is stored as the last alerted status.
            assertEquals(0, rs.getInt(1));
        }
    }
}
