/*
 * Looks up global setting records in one of four modes: all records, one by object ID, a list
 * through findLikeKey, or one by exact key. Callers set the mode and the object ID or key,
 * isReadyToCallExecute validates them, and internalExecute obtains the BPMGlobalSettingHome before
 * toExecute runs the query. The two single-result modes ask BPMGlobalSettingUtils first and query
 * the home only when it returns null, passing what they load to addGlobalSettingParameter. Results
 * are read through getGlobalSetting, getGlobalSettings and resultExist, and reset prepares the
 * instance for reuse.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.util.BPMGlobalSettingUtils;
import com.ibm.lwp.bpm.objects.BPMGlobalSetting;
import com.ibm.lwp.bpm.objects.BPMGlobalSettingHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**
 * Query command for global settings.
 */
public class QueryBPMGlobalSettingCommand extends AbstractBaseCommand {

    /** Copyright notice */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-S28, \u00a9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /** trace log variable */
    private static final Logger trcLog = LogManager.getLogManager().getLogger(
            ((QueryBPMGlobalSettingCommand.commandClass == null)
                    ? (QueryBPMGlobalSettingCommand.commandClass = loadClass("com.ibm.lwp.bpm.cmd.QueryBPMGlobalSettingCommand"))
                    : QueryBPMGlobalSettingCommand.commandClass));

    /** Find all the global settings */
    public static final int FIND_ALL_MODE = 1;
    /** Find by object id */
    public static final int FIND_MODE_OBJECTID = 2;
    /** Find by like key */
    public static final int FIND_LIKE_MODE_KEY = 3;
    /** Find by key */
    public static final int FIND_MODE_KEY = 4;
    
    /** Required reference to the global setting home manager */
    private BPMGlobalSettingHome _globalSettingHome = null;
    /** Instance object that results from this query (@see Modes) */
    private BPMGlobalSetting _globalSetting = null;
    /** Instance object list that results from this query (@see Modes) */
    private List _globalSettingList = null;

    /**
     * Starts as NULLVALUE, which existMissingParameters reports as "FIND_MODE"; accepted values
     * are the four FIND_ constants 1 to 4.
     */
    private int _mode = NULLVALUE;

    /** Result exist flag. true if the result exists. Otherwise false */
    private boolean _resultExist = false;
    
    /** Object ID of the global setting to return */
    private BPMObjectID _objectID = null;
    /** key of global setting to return */
    private String _key = null;

    /** Lazily loaded class references */
    static Class commandClass;
    /**
     * Class of BPMGlobalSettingHome, resolved by name on the first internalExecute and reused
     * afterwards.
     */
    static Class globalSettingHomeClass;

    /**
     * Default Constructor.
     */
    public QueryBPMGlobalSettingCommand() {
    }

    /**
     * Fetches the home on every run, since reset sets it to null. commandStatus is set to 1 only
     * when toExecute returns normally, so the value 2 set for a duplicate key survives, because
     * that exception leaves before this assignment.
     */
    protected void internalExecute()
            throws DataBackendException,
            ConcurrentModificationException,
            WBPMCommandException {
        if (trcLog.isLogging(110)) {
            trcLog.entry(110, "internalExecute()");
        }

        _globalSettingHome = (BPMGlobalSettingHome) ResourceHomeFactory
                .getResourceHome(
                        ((globalSettingHomeClass == null)
                                ? (globalSettingHomeClass = loadClass("com.ibm.lwp.bpm.objects.BPMGlobalSettingHome"))
                                : globalSettingHomeClass), null);
        
        toExecute();
        commandStatus = 1;

        if (trcLog.isLogging(110)) {
            trcLog.exit(110, "internalExecute()");
        }
    }
    
    /**
     * A missing key stops evaluation at the &&, so the length check in existInvalidParameters is
     * reached only when the required inputs are present.
     */
    public boolean isReadyToCallExecute() {
        return !existMissingParameters() && !existInvalidParameters();
    }

    /**
     * Handle missing parameters of the command.
     * 
     * @return <code>true</code> if there are some missing parameters,
     *         otherwise <code>false</code>.
     */
    private boolean existMissingParameters() {

        boolean exists = false;

        // FIND_ALL_MODE needs nothing and takes the default branch; both key modes need a non-null
        // key, reported as "SettingKey". An empty string passes this check.
        switch (_mode) {
        case NULLVALUE:
            addMissingParameter("FIND_MODE");
            exists = true;
            break;
        case FIND_MODE_OBJECTID:
            if (_objectID == null) {
                addMissingParameter("ObjectID");
                exists = true;
            }
            break;            
        case FIND_LIKE_MODE_KEY:
            if (_key == null) {
                addMissingParameter("SettingKey");
                exists = true;
            }
            break;
        case FIND_MODE_KEY:
            if (_key == null) {
                addMissingParameter("SettingKey");
                exists = true;
            }
            break;
        default:
            break;
        }

        return exists;
    }

    /**
     * Handle invalid parameters of the command.
     * 
     * @return <code>true</code> if there are some invalid parameters,
     *         otherwise <code>false</code>.
     */
    private boolean existInvalidParameters() {

        boolean exists = false;

        switch (_mode) {
        case FIND_ALL_MODE:
        case FIND_MODE_OBJECTID:
            break;
        case FIND_LIKE_MODE_KEY:
            // Keys longer than 32 characters are rejected: a 33-character key is flagged, and a
            // 32-character key passes. The null guard keeps length() from being called on a
            // missing key.
            if (_key != null && _key.length() > 32) {
                addInvalidParameter("SettingKey");
                exists = true;
            }
            break;
        case FIND_MODE_KEY:
            if (_key != null && _key.length() > 32) {
                addInvalidParameter("SettingKey");
                exists = true;
            }
            break;            
        // Any other mode value, such as 5, is recorded as "Inapplicable Mode".
        default:
            addInvalidParameter("Inapplicable Mode");
            exists = true;
            break;
        }

        return exists;
    }
    
    /**
     * Perform the real logic.
     * 
     * @throws DataBackendException
     *                 For accessing to underlying persistent data model.
     * @throws WBPMCommandException
     */
    private void toExecute() throws DataBackendException, WBPMCommandException {

        // FIND_ALL_MODE and FIND_LIKE_MODE_KEY fill _globalSettingList; FIND_MODE_OBJECTID and
        // FIND_MODE_KEY fill _globalSetting.
        switch (_mode) {
        case FIND_ALL_MODE:
            if (trcLog.isLogging(110)) {
                trcLog.entry(110, "execute FIND_ALL_MODE");
            }
            _globalSettingList = _globalSettingHome.findAll();
            if (trcLog.isLogging(110)) {
                trcLog.exit(110, "execute FIND_ALL_MODE");
            }
            break;
        case FIND_MODE_OBJECTID:  
            if (trcLog.isLogging(110)) {
                trcLog.entry(110, "execute FIND_MODE_OBJECTID",
                		new Object[] {"ObjectID", _objectID });
            }
            
            // BPMGlobalSettingUtils is asked first; only when it yields null is the home queried
            // by object ID, and the loaded setting is then passed to addGlobalSettingParameter.
            _globalSetting = BPMGlobalSettingUtils.findGlobalSettingParameter(_objectID);
            if (_globalSetting == null) {
            	_globalSetting = (BPMGlobalSetting) _globalSettingHome
            			.find(_objectID);              
            	BPMGlobalSettingUtils.addGlobalSettingParameter(_globalSetting);
            }
            
            if (trcLog.isLogging(110)) {
                trcLog.exit(110, "execute FIND_MODE_OBJECTID");
            }
            break;
        case FIND_LIKE_MODE_KEY:
            if (trcLog.isLogging(110)) {
                trcLog.entry(110, "execute FIND_MODE_KEY",
                        new Object[] {"SettingKey", _key});
            }
            _globalSettingList = _globalSettingHome.findLikeKey(_key);
            if (trcLog.isLogging(110)) {
                trcLog.exit(110, "execute FIND_MODE_KEY");
            }
            break;
        case FIND_MODE_KEY:  
            if (trcLog.isLogging(110)) {
                trcLog.entry(110, "execute FIND_MODE_KEY",
                		new Object[] {"SettingKey", _key });
            }
            
            // The same order as the object-ID mode, keyed by the setting key:
            // BPMGlobalSettingUtils first, and the home's findByKey only on a null result.
            _globalSetting = BPMGlobalSettingUtils.findGlobalSettingParameter(_key);
            if (_globalSetting == null) {
            	List objs = _globalSettingHome.findByKey(_key);  
                // The key must match at most one record. With three matches, the status becomes 2
                // and the exception carries expected "1" and actual "3". With exactly one match,
                // the setting is taken and registered with BPMGlobalSettingUtils. With none, or a
                // null list, _globalSetting stays null.
                if (objs != null && objs.size() > 1) {
                    commandStatus = 2;
                    String expected = "1";
                    String actual = String.valueOf(objs.size());
                    throw HandleCommandExceptions.handleException(this,
                            BasicCommandMessages.RECORD_COUNT_INVALID_2, new Object[] {
                                    expected, actual});
                }
                else if (objs != null && objs.size() == 1) {
                	_globalSetting = (BPMGlobalSetting) objs.get(0);
                	BPMGlobalSettingUtils.addGlobalSettingParameter(_globalSetting);
                }
                else
                	_globalSetting = null;
            }
            
            if (trcLog.isLogging(110)) {
                trcLog.exit(110, "execute FIND_MODE_KEY");
            }
            break;            
        default:
            break;
        }

        // Only ever sets the flag to true; it returns to false only through reset, so call reset
        // between queries for resultExist to describe the latest one.
        if ((_globalSettingList != null && _globalSettingList.size() > 0)
                || _globalSetting != null) {
            _resultExist = true;
        }
    }

    public void setObjectID(BPMObjectID objectID) {
        _objectID = objectID;
    } 
    
    public void setKey(String key) {
        _key = key;
    }
    
    public void setMode(int mode) {
        _mode = mode;
    }
    
    /**
     * Meaningful only after execute; false after reset.
     */
    public boolean resultExist() {
        return _resultExist;
    }

    public BPMGlobalSetting getGlobalSetting() {
        return _globalSetting;
    }

    /**
     * Raw List filled by FIND_ALL_MODE or FIND_LIKE_MODE_KEY; null for the single-result modes.
     */
    public List getGlobalSettings() {
        return _globalSettingList;
    }

    /**
     * Calls super.reset() and then clears mode, inputs, outputs and the home, so each reuse needs
     * setMode and its key or object ID again.
     */
    public void reset() {
        super.reset();
        _mode = NULLVALUE;
        _resultExist = false;
        _globalSettingHome = null;
        _globalSetting = null;
        _globalSettingList = null;
        _objectID = null;
        _key = null;
    }    

    /**
     * Resolves a class by name for the cached Class fields, rethrowing ClassNotFoundException as a
     * NoClassDefFoundError that keeps the original as its cause.
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
