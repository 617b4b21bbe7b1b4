/*
 * Declares a migration subtask that adds nothing to its base class.
 */
package com.ibm.lwp.bpm.services.systemData;

import com.ibm.lwp.bpm.async.DefaultSubTaskImpl;

public class SystemDataMigrationSubtask extends DefaultSubTaskImpl{

}
