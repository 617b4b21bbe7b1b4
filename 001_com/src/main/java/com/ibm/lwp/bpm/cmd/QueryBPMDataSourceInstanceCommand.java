/*
 * Looks up data source instance objects through their resource home, in one of three find modes
 * chosen with setMode. A caller sets the mode and its key (an object ID or a data source OID), and
 * isReadyToCallExecute checks both. internalExecute obtains the home and hands off to toExecute,
 * which dispatches on the mode. The single lookup fills _dataSourceInstance, the other two modes
 * fill _dataSourceInstanceList, and resultExist reports whether either produced anything. reset
 * clears all state so the same command object can run another query.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.objects.BPMDataSourceInstance;
import com.ibm.lwp.bpm.objects.BPMDataSourceInstanceHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**
 * This commmand is used to get datasourceinstance objects.
 * 
 */
public class QueryBPMDataSourceInstanceCommand extends AbstractModifyBaseCommand {

    private static final String COPYRIGHT = "Licensed Materials - Property of Northwind Systems, 5724-S28, "
                            + "\u00A9 Copyright Northwind Systems 2004 - 2007 - All Rights reserved. "
                            + "US Government Users Restricted Rights - Use, duplication or disclosure "
                            + "restricted by GSA ADP Schedule Contract with Northwind Systems.";

    /**
     * Initialize trace logger
     */
    private static final Logger trcLog = LogManager.getLogManager().getLogger(QueryBPMDataSourceInstanceCommand.class);

	/**
	 * Find modes passed to setMode; FIND_ALL_MODE needs no key, while the other two need
	 * setObjectID or setDataSource_OID respectively.
	 */
	public static final int FIND_ALL_MODE = 0;
	public static final int FIND_MODE_OBJECTID = 1;
	public static final int FIND_MODE_DATASOURCE_OID = 2;
	
	/**
	 * Obtained again on each internalExecute call and dropped by reset.
	 */
	private BPMDataSourceInstanceHome _dataSourceInstanceHome = null;
	
	/**
	 * Filled only in FIND_MODE_OBJECTID; the list modes leave it untouched.
	 */
	private BPMDataSourceInstance _dataSourceInstance = null;
	private List _dataSourceInstanceList = null;

	// -32768 marks a mode that has not been set yet
	private int _mode = NULLVALUE;
	/**
	 * Set only by toExecute; it stays false after execution when nothing was found.
	 */
	private boolean _resultExist = false;

	private BPMObjectID _objectID = null;
    private BPMObjectID _dataSource_OID = null;

	protected void internalExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException {
		if (trcLog.isLogging(110))
            trcLog.entry(110, "internalExecute()");

		// The home must be set before toExecute, since every find branch calls methods on it.
		_dataSourceInstanceHome = (BPMDataSourceInstanceHome) ResourceHomeFactory.getResourceHome(BPMDataSourceInstanceHome.class, null);

		toExecute();

		// Marks the command as having run; it is reached only when toExecute throws nothing.
		commandStatus = 1;
		if (trcLog.isLogging(110))
            trcLog.exit(110, "internalExecute()");
	}

	/**
	 * The && short-circuits, so when a key is missing only that is recorded and the mode validity
	 * check does not run.
	 */
	public boolean isReadyToCallExecute() {
		return (!existMissingParameters() && !existInvalidParameters());
	}

	/**
	 * Records at most one missing parameter per call. Example: mode FIND_MODE_OBJECTID with no
	 * object ID adds "ObjectID" and returns true; FIND_ALL_MODE needs nothing and falls to
	 * default.
	 */
	private boolean existMissingParameters() {
		boolean result = false;
		switch (_mode) {
			case NULLVALUE:
				addMissingParameter("FIND MODE");
				result = true;
				break;
			case FIND_MODE_OBJECTID:
				if (_objectID == null) {
					addMissingParameter("ObjectID");
					result = true;
				}
				break;
            case FIND_MODE_DATASOURCE_OID:
                if (_dataSource_OID == null) {
                    addMissingParameter("datasource_OID");
                    result = true;
                }
                break;

			default:
				break;
		}
		return result;
	}

	/**
	 * Any mode other than the three constants is invalid. Example: setMode(5) passes the missing
	 * check and is then reported here as an invalid "FIND MODE"; the unset marker would also land
	 * in default but is caught earlier by existMissingParameters.
	 */
	private boolean existInvalidParameters() {
		boolean result = false;
		switch (_mode) {
			case FIND_ALL_MODE :
			case FIND_MODE_OBJECTID :
			case FIND_MODE_DATASOURCE_OID :
				break;
			default :
				addInvalidParameter("FIND MODE");
				result = true;
		}

		return result;
	}

	private void toExecute() throws DataBackendException, WBPMCommandException {

		switch (_mode) {

			case FIND_ALL_MODE :
				if (trcLog.isLogging(110)){
		            trcLog.entry(110, "execute FIND_ALL_MODE");
				}
				_dataSourceInstanceList = _dataSourceInstanceHome.findAll();
				if (trcLog.isLogging(110)){
		            trcLog.exit(110, "execute FIND_ALL_MODE");
				}
				break;

			case FIND_MODE_OBJECTID :
				if (trcLog.isLogging(110)){
		            trcLog.entry(110, "execute FIND_MODE_OBJECTID", 
		                        new Object[]{"ObjectID", _objectID});
				}
				_dataSourceInstance = (BPMDataSourceInstance) _dataSourceInstanceHome.find(_objectID);
				if (trcLog.isLogging(110)){
		            trcLog.exit(110, "execute FIND_MODE_OBJECTID");
				}
				break;

            case FIND_MODE_DATASOURCE_OID :
                if (trcLog.isLogging(110)){
                    trcLog.entry(110, "execute FIND_MODE_DATASOURCE_OID", 
                                new Object[]{"datasource_OID", _dataSource_OID});
                }
                _dataSourceInstanceList = _dataSourceInstanceHome.findByDataSource_OID(_dataSource_OID);
                if (trcLog.isLogging(110)){
                    trcLog.exit(110, "execute FIND_MODE_DATASOURCE_OID");
                }
                break;

			default :
				break;
		}

		// A non-empty list or a found single instance counts as a result. Example:
		// FIND_MODE_DATASOURCE_OID returning a list of size 0 leaves _resultExist false.
		if (((_dataSourceInstanceList != null) && (_dataSourceInstanceList.size() > 0)) || (_dataSourceInstance != null)) {
			_resultExist = true;
		}
	}

	public void setObjectID(BPMObjectID objID) {
		_objectID = objID;
	}
	
    public void setDataSource_OID(BPMObjectID objID) {
        _dataSource_OID = objID;
    }

	public void setMode(int findMode) {
		_mode = findMode;
	}

	public boolean resultExist() {
		return _resultExist;
	}


	/**
	 * Holds a value only after FIND_MODE_OBJECTID; the list modes return their results through
	 * getDataSourceInstances.
	 */
	public BPMDataSourceInstance getDataSourceInstance() {
		return _dataSourceInstance;
	}

	public List getDataSourceInstances() {
		return _dataSourceInstanceList;
	}

	/**
	 * Returns every field to its initial value, including the mode back to the unset marker, so
	 * setMode must be called again before the command counts as ready.
	 */
	public void reset() {
		super.reset();
		_mode = NULLVALUE;
		_resultExist = false;
		_dataSourceInstanceHome = null;
		_dataSourceInstance = null;
		_dataSourceInstanceList = null;
		_objectID = null;
        _dataSource_OID = null;
	}
}
