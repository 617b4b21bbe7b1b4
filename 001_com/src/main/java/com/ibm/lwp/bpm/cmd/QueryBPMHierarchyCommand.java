/*
 * Looks up hierarchy records in one of four modes: all of them, one by object ID, a list by label
 * key, or a list by primary flag. The caller sets the mode and its input, isReadyToCallExecute
 * validates them, internalExecute obtains the BPMHierarchyHome, and toExecute stores the outcome
 * in either the single hierarchy or the list. resultExist, getHierarchy and getHierarchys expose
 * that outcome until reset clears it.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.objects.BPMHierarchy;
import com.ibm.lwp.bpm.objects.BPMHierarchyHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

public class QueryBPMHierarchyCommand extends AbstractBaseCommand {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-S28, \u00a9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /** trace log variable */
    private static final Logger trcLog = LogManager.getLogManager().getLogger(
            ((QueryBPMHierarchyCommand.commandClass == null)
                    ? (QueryBPMHierarchyCommand.commandClass = loadClass("com.ibm.lwp.bpm.cmd.QueryBPMHierarchyCommand"))
                    : QueryBPMHierarchyCommand.commandClass));

    /** Find all the Hierarchys */
    public static final int FIND_ALL_MODE = 1;
    /** Find by object id */
    public static final int FIND_MODE_OBJECTID = 2;
    /** Find by label key */
    public static final int FIND_MODE_LABEL_KEY = 3;
    /** Find by primary flag */
    public static final int FIND_MODE_PRIMARY = 4;

    /** Required reference to the hierarchy home manager */
    private BPMHierarchyHome _hierarchyHome = null;
    /** Instance object that results from this query (@see Modes) */
    private BPMHierarchy _hierarchy = null;
    /** Instance object list that results from this query (@see Modes) */
    private List _hierarchyList = null;

    /** Result exist flag. true if the result exists. Otherwise false */
    private boolean _resultExist = false;

    /** Object ID of the Hierarchy to return */
    private BPMObjectID _objectID = null;

    /** find mode */
    private int _mode = NULLVALUE;

    /** label key */
    private String _label_Key = null;
    /** primary */
    private int _primary = NULLVALUE;

    /** Lazily loaded class references */
    static Class commandClass;
    /**
     * Class of BPMHierarchyHome, resolved by name on the first internalExecute and kept for later
     * runs.
     */
    static Class hierarchyHomeClass;

    /**
     * Default Constructor.
     */
    public QueryBPMHierarchyCommand() {
    }

    /**
     * Obtains the home on every run, because reset nulls it and every known mode in toExecute
     * dereferences it. commandStatus becomes 1 only if the query returns without throwing.
     */
    protected void internalExecute()
            throws DataBackendException,
            ConcurrentModificationException,
            WBPMCommandException {
        if (trcLog.isLogging(110)) {
            trcLog.entry(110, "internalExecute()");
        }

        _hierarchyHome = (BPMHierarchyHome) ResourceHomeFactory.getResourceHome(
                ((hierarchyHomeClass == null) ? (hierarchyHomeClass = loadClass("com.ibm.lwp.bpm.objects.BPMHierarchyHome"))
                        : hierarchyHomeClass), null);

        toExecute();
        commandStatus = 1;

        if (trcLog.isLogging(110)) {
            trcLog.exit(110, "internalExecute()");
        }
    }

    /**
     * The && skips existInvalidParameters when something is missing, so an unset primary flag is
     * reported only as missing, not also as invalid.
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
        case FIND_MODE_LABEL_KEY:
            if (_label_Key == null) {
                addMissingParameter("Label_Key");
                exists = true;
            }
            break;
        case FIND_MODE_PRIMARY:
            // NULLVALUE marks the flag as unset, which is why _primary starts at NULLVALUE and
            // reset restores it.
            if (_primary == NULLVALUE) {
                addMissingParameter("IsPrimary");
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
        case FIND_MODE_LABEL_KEY:
            break;
        case FIND_MODE_PRIMARY:
            // The flag must equal BPMHierarchy.PRIMARY_NO or BPMHierarchy.PRIMARY_YES; any other
            // integer is recorded as "IsPrimary".
            if (_primary != BPMHierarchy.PRIMARY_NO && _primary != BPMHierarchy.PRIMARY_YES) {
                addInvalidParameter("IsPrimary");
                exists = true;
            }
            break;
        // Any mode outside the four FIND_ constants, for example 9, is recorded as "Inapplicable
        // Mode".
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

        // Only FIND_MODE_OBJECTID fills the single _hierarchy; the other three modes fill
        // _hierarchyList.
        switch (_mode) {
        case FIND_ALL_MODE:
            if (trcLog.isLogging(110)) {
                trcLog.entry(110, "execute FIND_ALL_MODE");
            }
            _hierarchyList = _hierarchyHome.findAll();
            if (trcLog.isLogging(110)) {
                trcLog.exit(110, "execute FIND_ALL_MODE");
            }
            break;
        case FIND_MODE_OBJECTID:
            if (trcLog.isLogging(110)) {
                trcLog.entry(110, "execute FIND_MODE_OBJECTID",
                        new Object[] {"ObjectID", _objectID});
            }
            _hierarchy = (BPMHierarchy) _hierarchyHome.find(_objectID);
            if (trcLog.isLogging(110)) {
                trcLog.exit(110, "execute FIND_MODE_OBJECTID");
            }
            break;
        case FIND_MODE_LABEL_KEY:
            if (trcLog.isLogging(110)) {
                trcLog.entry(110, "execute FIND_MODE_LABEL_KEY",
                        new Object[] {"Label_Key", _label_Key});
            }
            _hierarchyList = _hierarchyHome.findByLabel_Key(_label_Key);
            if (trcLog.isLogging(110)) {
                trcLog.exit(110, "execute FIND_MODE_LABEL_KEY");
            }
            break;
        case FIND_MODE_PRIMARY:
            if (trcLog.isLogging(110)) {
                // The int flag is boxed into an Integer because the trace parameters are passed as
                // an Object array.
                trcLog.entry(110, "execute FIND_MODE_PRIMARY",
                        new Object[] {"IsPrimary", new Integer(_primary)});
            }

            _hierarchyList = _hierarchyHome.findByPrimary(_primary);

            if (trcLog.isLogging(110)) {
                trcLog.exit(110, "execute FIND_MODE_PRIMARY");
            }
            break;
        default:
            break;
        }

        // A result exists when the list is non-empty or the single hierarchy is non-null. The flag
        // is never set back to false here, so only reset clears it between queries.
        if ((_hierarchyList != null && _hierarchyList.size() > 0) || _hierarchy != null) {
            _resultExist = true;
        }
    }

    /**
	 * @param mode The mode to set.
	 */
	public void setMode(int mode) {
		_mode = mode;
	}
    
    /**
     * @param objectID The objectID to set.
     */
    public void setObjectID(BPMObjectID objectID) {
        _objectID = objectID;
    }

    /**
     * @param label_Key The label_Key to set.
     */
    public void setLabel_Key(String label_Key) {
        _label_Key = label_Key;
    }

    /**
     * @param primary The primary to set.
     */
    public void setPrimary(int primary) {
        // When the mode is FIND_MODE_PRIMARY, the value must be PRIMARY_NO or PRIMARY_YES to pass
        // validation.
        _primary = primary;
    }
   
    /**
     * Meaningful only after execute; false after reset.
     */
    public boolean resultExist() {
        return _resultExist;
    }

    public BPMHierarchy getHierarchy() {
        return _hierarchy;
    }

    /**
     * Raw List filled by FIND_ALL_MODE, FIND_MODE_LABEL_KEY or FIND_MODE_PRIMARY; null after an
     * object-ID lookup.
     */
    public List getHierarchys() {
        return _hierarchyList;
    }

    /**
     * Calls super.reset() and then restores mode and primary flag to NULLVALUE and nulls the other
     * inputs, outputs and the home, so the next execute must be configured afresh.
     */
    public void reset() {
        super.reset();
        _mode = NULLVALUE;
        _resultExist = false;
        _hierarchyHome = null;
        _hierarchy = null;
        _hierarchyList = null;
        _objectID = null;
        
        _label_Key = null;
        _primary = NULLVALUE;
    }

    /**
     * Resolves a class by name for the cached Class fields; a missing class becomes a
     * NoClassDefFoundError carrying the ClassNotFoundException as its cause.
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
