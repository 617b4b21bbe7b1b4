/*
 * Creates a parent objective and two children on one scorecard and links each child to the parent
 * with weights 25 and 75. The children get values 100 and 200 one minute after the links' time.
 * The roll-up batch must then give the parent 0.25*100 + 0.75*200 = 175 at the first action time
 * the re-roll-up batch lists. After the second child gets a later value of 400, running the
 * re-roll-up for that action time must change the parent to 0.25*100 + 0.75*400 = 325. parentValue
 * reads the parent's stored value at a given action time.
 */
package com.ibm.lwp.bpm.rollup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.lwp.bpm.ShippedSchema;
import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.cmd.AddBPMLinkageCommand;
import com.ibm.lwp.bpm.cmd.AddBPMObjectiveCommand;
import com.ibm.lwp.bpm.objects.BPMScheduleActionTime;
import com.ibm.wps.puma.User;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Properties;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Roll-up on the shipped schema: a parent objective weighted 25% and 75% over two children gets its value from the
 * batch the scheduler runs, and again from a re-roll-up of that batch's action time after a child's value changed.
 */
public class RollupJobTest {

    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    /**
     * Looks up the parent's ACTUAL by its numeric object ID and the action time. If no row exists,
     * the assertion fails with the action time in its message.
     */
    private static double parentValue(BPMObjectID parent, long actionTime) throws Exception {
        try (Connection c = ShippedSchema.connect(); PreparedStatement s = c.prepareStatement(
                "SELECT ACTUAL FROM WBPM.EXECUTIONVALUE WHERE EXECUTION_OID = ? AND ACTIONTIME = ?")) {
            s.setLong(1, Long.parseLong(com.ibm.lwp.bpm.base.util.BPMUtils.getBPMObjectIdLong(parent)));
            s.setLong(2, actionTime);
            ResultSet rs = s.executeQuery();
            assertTrue("no rolled-up value at " + actionTime, rs.next());
            return rs.getDouble(1);
        }
    }

    @Test
    public void batchRollsChildrenUpByWeightAndReRollupRedoesAnActionTime() throws Exception {
        User user = ShippedSchema.create(folder);
        BPMObjectID scorecard = ShippedSchema.scorecard(user, "Sales");
        BPMObjectID[] objectives = new BPMObjectID[3];
        String[] names = { "Revenue", "East", "West" };
        for (int i = 0; i < 3; i++) {
            // objectives[0] is the parent, and objectives[1] and [2] are its children.
            AddBPMObjectiveCommand add = ShippedSchema.objective(user, scorecard, names[i], i == 0 ? 5 : 6);
            add.execute();
            objectives[i] = add.getObjective().getObjectID();
        }
        // The links are timed one hour back, and the values are stamped one minute after that.
        long linked = System.currentTimeMillis() - 3600000, measured = linked + 60000;
        for (int i = 1; i < 3; i++) {
            AddBPMLinkageCommand link = new AddBPMLinkageCommand();
            link.setUser(user);
            link.setFrom_OID(objectives[i]);
            link.setTo_OID(objectives[0]);
            link.setType(1);
            link.setWeight(i == 1 ? 25 : 75);
            link.setTime(linked);
            link.execute();
            // Child 1 gets 100 and child 2 gets 200, since each value is i * 100.
            ShippedSchema.value(user, objectives[i], measured, i * 100);
        }
        // checkLoop is expected to report a loop between the parent and a child already linked to
        // it, and none between the two siblings.
        assertTrue(BPMCheckLinkageLoop.checkLoop(objectives[0], objectives[1]));
        assertFalse(BPMCheckLinkageLoop.checkLoop(objectives[1], objectives[2]));

        assertEquals(4, ShippedSchema.runSubTask("BPMRollupBatch", BPMRollupBatch.class, new Properties()).getStatus());
        // The first action time the re-roll-up batch lists is taken as the one the roll-up just
        // wrote.
        long actionTime = ((BPMScheduleActionTime) BPMReRollupBatch.getActionTimes().get(0)).getAction_Time();
        assertEquals(0.25 * 100 + 0.75 * 200, parentValue(objectives[0], actionTime), 1e-9);

        // A newer value, 1000 ms after the first, raises child 2 from 200 to 400.
        ShippedSchema.value(user, objectives[2], measured + 1000, 400);
        Properties select = new Properties();
        // subtask.key.select names the action time to redo, given as its decimal string.
        select.setProperty("subtask.key.select", String.valueOf(actionTime));
        assertEquals(4, ShippedSchema.runSubTask("BPMReRollupBatch", BPMReRollupBatch.class, select).getStatus());
        assertEquals(0.25 * 100 + 0.75 * 400, parentValue(objectives[0], actionTime), 1e-9);
    }
}
