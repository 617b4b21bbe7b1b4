/*
 * Adds one global setting as a key and value pair. The key (at most 32 characters) and the value
 * (at most 256) are both required. internalExecute looks up the setting home, then toExecute
 * creates, fills and stores the setting. It tells the mail service when one of three mail keys is
 * added and hands the stored setting to BPMGlobalSettingUtils.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.util.BPMGlobalSettingUtils;
import com.ibm.lwp.bpm.notification.BPMNotificationMailService;
import com.ibm.lwp.bpm.objects.BPMGlobalSetting;
import com.ibm.lwp.bpm.objects.BPMGlobalSettingHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

public class AddBPMGlobalSettingCommand extends AbstractBaseCommand {

    private static final Logger trcLog =
        LogManager.getLogManager().getLogger(
            AddBPMGlobalSettingCommand.commandClass == null
				? commandClass =
					loadClass("com.ibm.lwp.bpm.cmd.AddBPMGlobalSettingCommand")
				: AddBPMGlobalSettingCommand.commandClass);

	
	private BPMGlobalSettingHome _globalSettingHome = null;
	
	private BPMGlobalSetting _globalSetting = null;

	private String _key = null;

	private String _value = null;
    
	protected void internalExecute()
		throws DataBackendException, ConcurrentModificationException,
			WBPMCommandException {
        if (trcLog.isLogging(110)) {
            trcLog.entry(
                110,
                "internalExecute()",
				new Object[] { "SettingKey", _key,
					"value", _value});
        }
        		
		_globalSettingHome = 
			(BPMGlobalSettingHome)ResourceHomeFactory.
				getResourceHome(homeClass == null ?
						homeClass = loadClass("com.ibm.lwp.bpm.objects.BPMGlobalSettingHome")
					: homeClass,
					null);
		toExecute();
		
		commandStatus = 1;
		if (trcLog.isLogging(110)) {
            trcLog.exit(110, "internalExecute()");
        }
	}

	public boolean isReadyToCallExecute() {
		// The || short-circuits: a missing key or value stops the length checks from running, so
		// only the missing names are reported.
		return !(existMissingParameters() || existInvalidParameters());
	}

	private boolean existInvalidParameters() {
		boolean invalid = false;
		// Limits are inclusive: a 32-character key passes and a 33-character one is invalid, while
		// a value is invalid from 257 characters on.
		if (_key != null && _key
				.length() > 32) {
			addInvalidParameter("SettingKey");
			invalid = true;
		}
		if (_value != null && _value.length()
					> 256) {
			addInvalidParameter("value");
			invalid = true;
		}
		return invalid;
	}

	private boolean existMissingParameters() {
		boolean missing = false;
		if (_key == null) {
			addMissingParameter("SettingKey");
			missing = true;
		}
		if (_value == null) {
			addMissingParameter("value");
			missing = true;
		}
		return missing;
	}

	private void toExecute() 
		throws DataBackendException, ConcurrentModificationException {
		
		_globalSetting = _globalSettingHome.create();
		
		fillPara();
		
		_globalSetting.store();
		// The key is matched exactly and case-sensitively, which relies on _key being non-null as
		// the missing-parameter check requires.
		if(_key.equals("ENABLE_EMAIL_FLAG") 
				|| _key.equals("EMAIL_JNDI_FOREGROUND")
				|| _key.equals("EMAIL_JNDI_BACKGROUND")) {
			// A mail-related setting was stored; notify the mail service of the change.
			BPMNotificationMailService
			.settingsChanged(true);
		}
		// Runs after store and after any mail notification, passing the stored setting object.
		BPMGlobalSettingUtils.addGlobalSettingParameter(_globalSetting);
	}

	private void fillPara() {
		_globalSetting.setKey(_key);
		_globalSetting.setValue(_value);
	}

	public void setKey(String key) {
		_key = key;
	}

	public void setValue(String value) {
		_value = value;
	}

	public BPMGlobalSetting getGlobalSetting() {
		return _globalSetting;
	}

	/**
	 * Returns the command to its unset state so it can be reused for another key.
	 */
	public void reset() {
		super.reset();
		
		_globalSetting = null;
		_globalSettingHome = null;
		_key = null;
		_value = null;
	}
	static Class commandClass;
	
	static Class homeClass;
	
    static Class loadClass(String className) {
    	
        try {
        	return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
