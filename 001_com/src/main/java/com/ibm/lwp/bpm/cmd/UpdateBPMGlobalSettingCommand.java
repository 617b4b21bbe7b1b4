package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.impl.BPMMaxRowManager;
import com.ibm.lwp.bpm.base.util.BPMGlobalSettingUtils;
import com.ibm.lwp.bpm.notification.BPMNotificationMailService;
import com.ibm.lwp.bpm.objects.BPMGlobalSetting;
import com.ibm.lwp.bpm.objects.BPMGlobalSettingHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

public class UpdateBPMGlobalSettingCommand extends AbstractBaseCommand {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";

    /** update mode flag - update via objectID */
    public static final int UPDATE_MODE_OBJECTID = 1;

    /** update mode flag - update via key */
    public static final int UPDATE_MODE_KEY = 2;

    /** Trace Logger */
    private static final Logger trcLog = LogManager.getLogManager().getLogger(
            loadClass(("com.ibm.lwp.bpm.cmd.UpdateBPMGlobalSettingCommand")));

    private BPMGlobalSettingHome _globalSettingHome = null;
    private BPMGlobalSetting _globalSetting = null;

    /**
     * -32768 means no mode was set. It is then reported as missing and also as invalid, because it
     * is neither update mode.
     */
    private int _mode = NULLVALUE;
    private BPMObjectID _objectID = null;
    private String _key = null;
    private String _value = null;

    protected void internalExecute() throws DataBackendException, ConcurrentModificationException,
            WBPMCommandException {
        if (trcLog.isLogging(110))
            trcLog.entry(110, "internalExecute()", new Object[] { "SettingKey", _key, "value", _value });

        _globalSettingHome = (BPMGlobalSettingHome) ResourceHomeFactory.getResourceHome(
                loadClass(("com.ibm.lwp.bpm.objects.BPMGlobalSettingHome")), null);
        toExecute();
        // Status 1 is set only after toExecute returns without throwing.
        commandStatus = 1;
        if (trcLog.isLogging(110))
            trcLog.exit(110, "internalExecute()");
    }

    public boolean isReadyToCallExecute() {
        return (!existMissingParameters() && !existInvalidParameters());
    }

    /**
     * Validate the parameters and add possible missing parameter. 
     * 
     * @return <code>true</code> if some parameter missed, <code>false</code> otherwise.
     */
    private boolean existMissingParameters() {
        boolean missingParam = false;
        // Only the identifier that the chosen mode uses is required. Key mode does not need an
        // object ID, and object-ID mode does not need a key.
        if (_mode == UPDATE_MODE_OBJECTID) {
            if (_objectID == null) {
                addMissingParameter("id");
                missingParam = true;
            }
        }
        else if (_mode == UPDATE_MODE_KEY) {
            if (_key == null) {
                addMissingParameter("SettingKey");
                missingParam = true;
            }
        }
        else if (_mode == NULLVALUE) {
            addMissingParameter("Update_Mode");
            missingParam = true;
        }
        return missingParam;
    }

    /**
     * Validate the parameters and add possible invalid parameters
     * 
     * @return <code>true</code> if some parameter invalid, <code>false</code> otherwise.
     */
    private boolean existInvalidParameters() {
        boolean invalidParam = false;
        if (_mode != UPDATE_MODE_OBJECTID && _mode != UPDATE_MODE_KEY) {
            addInvalidParameter("Update_Mode");
            invalidParam = true;
        }
        // Keys may be up to 32 characters and values up to 254. Null passes both checks.
        if (_key != null && _key.length() > 32) {
            addInvalidParameter("SettingKey");
            invalidParam = true;
        }
        // For this key, compared ignoring case, the value must parse as an int. A null value also
        // fails, because Integer.parseInt(null) throws NumberFormatException. The failure is
        // recorded under SettingKey.
        if(_key != null && "MAXIMUM_SEARCH_RESULT".equalsIgnoreCase(_key)){
            try{
                Integer.parseInt(_value);
            }catch(NumberFormatException e){
                addInvalidParameter("SettingKey");
                invalidParam = true;
            }
        }
        if (_value != null && _value.length() > 254) {
            addInvalidParameter("value");
            invalidParam = true;
        }
        return invalidParam;
    }

    /**
     * Performs the actual execution of this command
     * 
     * @exception DataBackendException
     *                thrown if there is an error accessing the data backend
     * @exception ConcurrentModificationException
     *                thrown if there is an attempt to modify an object that is currently
     *                being modified elsewhere
     * @exception WBPMCommandException
     *                the super class of all command exceptions
     */
    private void toExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException {
        if (_mode == UPDATE_MODE_OBJECTID) {
            _globalSetting = (BPMGlobalSetting) _globalSettingHome.find(_objectID);
            if (_globalSetting != null) {
                fillPara();
                // The record is stored before the cache is touched, so the cache changes only
                // after the store succeeds.
                _globalSetting.store();
                //update cached global setting info
                BPMGlobalSetting setting = BPMGlobalSettingUtils.findGlobalSettingParameter(_objectID);
                // A cached entry is patched in place with the non-null inputs and the stored
                // last-modified time. If none is cached, the stored object itself is added.
                if(setting != null) {
                    if(_key!=null)
                        setting.setKey(_key);
                    if(_value != null) 
                        setting.setValue(_value);
                    setting.setLastModified(_globalSetting.getLastModified());
                } else {
                    BPMGlobalSettingUtils.addGlobalSettingParameter(_globalSetting);
                }
                // This checks the key passed in, not the stored key. In object-ID mode without a
                // key, equalsIgnoreCase(null) is false, so the max row is left alone.
                if("MAXIMUM_SEARCH_RESULT".equalsIgnoreCase(_key)){
                    try{
                        BPMMaxRowManager.getInstance().setMaxRow(Integer.parseInt(_value));
                     }catch(NumberFormatException e){
                         trcLog.text(100,"toExecute", e.getMessage(),e);
                         // The record is already stored at this point. A value that does not parse
                         // only sets the max row to -1 and is traced, and the update still
                         // completes.
                         BPMMaxRowManager.getInstance().setMaxRow(-1);
                     }
                }
            }
            else
                throw HandleCommandExceptions.handleException(this,
                        BasicCommandMessages.RECORD_DOES_NOT_EXIST_ERROR_1, new Object[] { _objectID });
        }
        // Only one branch can run, because validation allows just the two modes.
        if (_mode == UPDATE_MODE_KEY) {
            List list = _globalSettingHome.findByKey(_key);
            // The key must match exactly one record. Otherwise the status becomes 2 and the error
            // reports ("1", found count), e.g. three duplicates give ("1", "3"), and a null list
            // reports "0".
            if (list != null && list.size() == 1) {
                _globalSetting = (BPMGlobalSetting) list.get(0);
                fillPara();
                _globalSetting.store();
                //update the cached global setting info
                BPMGlobalSetting setting = BPMGlobalSettingUtils.findGlobalSettingParameter(_key);
                if(setting != null) {
                    if(_key!=null)
                        setting.setKey(_key);
                    if(_value != null) 
                        setting.setValue(_value);
                    setting.setLastModified(_globalSetting.getLastModified());
                } else {
                    BPMGlobalSettingUtils.addGlobalSettingParameter(_globalSetting);
                }
                // _key is non-null here because key mode requires it.
                if(_key.equalsIgnoreCase("MAXIMUM_SEARCH_RESULT")){
                    try{
                        BPMMaxRowManager.getInstance().setMaxRow(Integer.parseInt(_value));
                    }catch(NumberFormatException e){
                        trcLog.text(100,"toExecute", e.getMessage(),e);
                        BPMMaxRowManager.getInstance().setMaxRow(-1);
                    }
                }
            }
            else {
                commandStatus = 2;
                String expectedRecCount = "1";
                String foundRecCount = "0";
                if (list != null)
                    foundRecCount = String.valueOf(list.size());
                throw HandleCommandExceptions.handleException(this,
                        BasicCommandMessages.RECORD_COUNT_INVALID_2, new Object[] { expectedRecCount,
                                foundRecCount });
            }
        }
        // The key is reread from the stored record so that object-ID updates without a key still
        // notify the mail service. These keys are matched case-sensitively.
        if (_globalSetting != null) {
            _key = _globalSetting.getKey();
            if ("ENABLE_EMAIL_FLAG".equals(_key)
                    || "EMAIL_JNDI_FOREGROUND".equals(_key)
                    || "EMAIL_JNDI_BACKGROUND".equals(_key))
                BPMNotificationMailService.settingsChanged(true);
        }
    }

    /**
     * A null key or value leaves the stored field unchanged, so neither can be cleared through
     * this command.
     */
    private void fillPara() {
        if (_key != null)
            _globalSetting.setKey(_key);
        if (_value != null)
            _globalSetting.setValue(_value);
    }

    /**
     * Set the flag determining whether updated global setting via ObjectID or key. 
     * The allowed values are UPDATE_MODE_OBJECTID and UPDATE_MODE_KEY.
     * 
     * @param mode - the flag updating mode
     */
    public void setMode(int mode) {
        _mode = mode;
    }

    /**
     * Set the ID of a global setting record.
     * 
     * @param id - The ID to identify the object
     */
    public void setObjectID(BPMObjectID id) {
        _objectID = id;
    }

    /**
     * Set the key of the global setting.
     * @param key - the key to identify the set up
     */
    public void setKey(String key){
        _key = key;
    }
    
    /**
     * Set the value of this global settings
     * @param value - the value of the key
     */
    public void setValue(String value){
        _value = value;
    }
    

    /**
     * Reset the home, setting, object id, key and value fields of this command.
     */
    public void reset() {
        // _mode is not reset, so a reused command keeps it until it is set again.
        super.reset();

        _globalSettingHome = null;
        _globalSetting = null;
        _objectID = null;

        _key = null;
        _value = null;
    }

    private static Class loadClass(String className){
        Class clz;
        try{
            clz = Class.forName(className);
        }catch (ClassNotFoundException cnfe){
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(cnfe);
        }
        return clz;
    }
}
