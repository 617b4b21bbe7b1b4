/*
 * Checks that a batch roll-up writes a status into a status objective from its one linked number
 * child. The test creates the user, scorecard, parent and child with the ShippedSchema helpers,
 * adds two constant targets and three status zones to the child, links the child to the parent and
 * records one child value. It then runs BPMRollupBatch as a sub task. It takes the first action
 * time from BPMReRollupBatch and reads the parent's stored actual at that time straight from
 * WBPM.EXECUTIONVALUE.
 */
package com.ibm.lwp.bpm.rollup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.lwp.bpm.ShippedSchema;
import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.cmd.AddBPMLinkageCommand;
import com.ibm.lwp.bpm.cmd.AddBPMObjectiveCommand;
import com.ibm.lwp.bpm.cmd.AddBPMObjectiveStatusCommand;
import com.ibm.lwp.bpm.cmd.AddBPMObjectiveTargetSetCommand;
import com.ibm.lwp.bpm.objects.BPMScheduleActionTime;
import com.ibm.wps.puma.User;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Properties;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Roll-up into a status objective on the shipped schema: a number child whose targets are 100 (green above) and 80
 * (red below) is turned into its status for the parent, also where the database holds no trend count setting.
 */
public class StatusRollupJobTest {

    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aStatusParentGetsItsChildsStatusWhenNoTrendCountIsSet() throws Exception {
        User user = ShippedSchema.create(folder);
        // The setting row is removed after the schema is created and before any objective exists,
        // so the whole roll-up runs without it.
        ShippedSchema.execute("DELETE FROM WBPM.GLOBALSETTING WHERE SETTINGKEY = 'NUMBER_TREND_CALC_VALUES'");
        // One day is 24 × 60 × 60 × 1000 = 86,400,000 milliseconds, and every time below is an
        // offset from the current clock.
        long now = System.currentTimeMillis(), day = 86400000L;
        BPMObjectID scorecard = ShippedSchema.scorecard(user, "Sales");
        AddBPMObjectiveCommand parent = ShippedSchema.objective(user, scorecard, "Health", 5);
        // ShippedSchema.objective returns a command that has not yet run, so the value type has to
        // be set before execute.
        parent.setValue_Type(5);
        parent.execute();
        AddBPMObjectiveCommand child = ShippedSchema.objective(user, scorecard, "Revenue", 6);
        child.setHasTargets(1);
        // The child spans 30 days either side of now, so the value recorded one day ago falls
        // inside its span.
        child.setStart_Time(now - 30 * day);
        child.setCompletion_Time(now + 30 * day);
        child.execute();
        BPMObjectID revenue = child.getObjective().getObjectID();
        // Each ordinal gets the same value at both ends of the span, so its target stays flat: 100
        // for ordinal 0 and 80 for ordinal 1.
        for (int ordinal = 0; ordinal < 2; ordinal++) {
            AddBPMObjectiveTargetSetCommand targets = new AddBPMObjectiveTargetSetCommand();
            targets.setUser(user);
            targets.setObjective_OID(revenue);
            targets.setOrdinal(ordinal);
            targets.setTimes(new ArrayList(Arrays.asList(now - 30 * day, now + 30 * day)));
            double target = ordinal == 0 ? 100 : 80;
            targets.setValues(new ArrayList(Arrays.asList(target, target)));
            targets.execute();
        }
        // Zones 0, 1 and 2 get colors 2, 1 and 0, since the color is 2 minus the zone.
        for (int zone = 0; zone < 3; zone++) {
            AddBPMObjectiveStatusCommand status = new AddBPMObjectiveStatusCommand();
            status.setUser(user);
            status.setObjective_OID(revenue);
            status.setStatus_Zone(zone);
            status.setStatus_Color(2 - zone);
            status.execute();
        }
        AddBPMLinkageCommand link = new AddBPMLinkageCommand();
        link.setUser(user);
        link.setFrom_OID(revenue);
        link.setTo_OID(parent.getObjective().getObjectID());
        link.setType(1);
        link.setWeight(100);
        // The link starts two days ago, a day before the child value, so that value lies within
        // the link's time.
        link.setTime(now - 2 * day);
        link.execute();
        // The value 120 lies above the green target of 100.
        ShippedSchema.value(user, revenue, now - day, 120);

        // The sub task must report status 4. Without that, the check below would read a table that
        // no roll-up has written.
        assertEquals(4, ShippedSchema.runSubTask("BPMRollupBatch", BPMRollupBatch.class, new Properties()).getStatus());
        // The action time of the run is taken from the first entry of the re-roll-up schedule list
        // and is used as the key for the stored row.
        long actionTime = ((BPMScheduleActionTime) BPMReRollupBatch.getActionTimes().get(0)).getAction_Time();
        try (Connection c = ShippedSchema.connect(); PreparedStatement s = c.prepareStatement(
                "SELECT ACTUAL FROM WBPM.EXECUTIONVALUE WHERE EXECUTION_OID = ? AND ACTIONTIME = ?")) {
            // The object ID is turned into its numeric form through a string, because
            // EXECUTION_OID is compared as a long.
            s.setLong(1, Long.parseLong(com.ibm.lwp.bpm.base.util.BPMUtils.getBPMObjectIdLong(parent.getObjective().getObjectID())));
            s.setLong(2, actionTime);
            ResultSet rs = s.executeQuery();
            assertTrue("no rolled-up status at " + actionTime, rs.next());
            // The rolled-up actual has to be exactly 2, since the delta is 0.
            assertEquals(2, rs.getDouble(1), 0);
        }
    }
}
