/*
 * Runs an add-global-setting command with missing or invalid input and inspects the
 * WBPMCommandException it throws: its message code, the parameter list in its first argument and
 * the command's execute status. run() is the shared driver for both tests. Each test resets the
 * command before setting parameters, so the setters of one run do not carry into the next.
 */
package com.ibm.lwp.bpm.cmd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

/**
 * The parameter checks of the command template (AbstractBaseCommand.execute): a command that is
 * not ready fails before it reaches the data store.
 */
public class AbstractBaseCommandTest {

    /**
     * 33 characters long; the key must be rejected as an invalid SettingKey, but only once the
     * value is also present.
     */
    private static final String LONG_KEY = "123456789012345678901234567890123";

    private static WBPMCommandException run(AddBPMGlobalSettingCommand cmd) {
        try {
            cmd.execute();
        } catch (WBPMCommandException e) {
            // Status 2 is what each failed run here must leave on the command.
            assertEquals(2, cmd.getExecuteStatus());
            return e;
        }
        fail("execute() passed a command that is not ready");
        return null;
    }

    @Test
    public void missingParametersAreReportedBeforeInvalidOnes() {
        AddBPMGlobalSettingCommand cmd = new AddBPMGlobalSettingCommand();
        cmd.reset();
        cmd.setKey(LONG_KEY);
        assertFalse(cmd.isReadyToCallExecute());
        WBPMCommandException e = run(cmd);
        assertSame(BasicCommandMessages.MISSING_INPUT_PARAMETER_1, e.getMessageCode());
        String args = String.valueOf(e.getMessageArguments()[0]);
        assertTrue(args, args.contains("[value]"));
        assertFalse(args, args.contains("SettingKey"));
        assertTrue(e.getMessage(), e.getMessage().startsWith("CMDO0030E"));
    }

    @Test
    public void invalidParameterFailsAndResetForgetsEarlierRuns() {
        AddBPMGlobalSettingCommand cmd = new AddBPMGlobalSettingCommand();
        cmd.reset();
        cmd.setKey(LONG_KEY);
        cmd.setValue("v");
        WBPMCommandException e = run(cmd);
        assertSame(BasicCommandMessages.INVALID_INPUT_PARAMETER_1, e.getMessageCode());
        assertEquals("Parameter: [SettingKey]; ", String.valueOf(e.getMessageArguments()[0]));

        cmd.reset();
        cmd.setKey("k");
        StringBuffer value = new StringBuffer();
        // Builds 257 x characters; the command must name only the value as invalid, while the
        // short key k passes.
        for (int i = 0; i < 257; i++) {
            value.append('x');
        }
        cmd.setValue(value.toString());
        e = run(cmd);
        assertEquals("Parameter: [value]; ", String.valueOf(e.getMessageArguments()[0]));
    }
}
