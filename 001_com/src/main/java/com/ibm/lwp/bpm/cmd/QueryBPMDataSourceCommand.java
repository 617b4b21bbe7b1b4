/*
 * Looks up BPMDataSource objects in one of four modes: all of them, by object ID, by name, or by
 * configuration string. The caller sets the mode and its parameter, checks isReadyToCallExecute,
 * then runs the command. internalExecute fetches a BPMDataSourceHome, and toExecute calls the
 * finder for the mode. The object-ID mode fills a single BPMDataSource while the other modes fill
 * a List, and a flag notes whether anything was found; all of this is instance state cleared by
 * reset().
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.objects.BPMDataSource;
import com.ibm.lwp.bpm.objects.BPMDataSourceHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**
 * This command is used to query BPMDataSource objects, either all of them or
 * by object ID, name or configuration.
 */
public class QueryBPMDataSourceCommand extends AbstractModifyBaseCommand {
	/**
	 * FIND_ALL_MODE needs no parameter; each of the other three needs the one field set by its
	 * matching setter.
	 */
	public static final int FIND_ALL_MODE                                = 0;
	public static final int FIND_MODE_OBJECTID                           = 1;
	public static final int FIND_MODE_NAME                               = 2;
	public static final int FIND_MODE_CONFIG                             = 3;
	
    private BPMDataSourceHome _dataSourceHome = null;
    private BPMDataSource _dataSource = null;
    private List _dataSourceList = null;
    
    // -32768 marks a mode that has not been set
    private int _mode = NULLVALUE;
    /**
     * Set true in toExecute when either result holds something; only reset() returns it to false.
     */
    private boolean _resultExist = false;
    
    // Find mode = FIND_MODE_OBJECTID
    private BPMObjectID _objectID = null;
    // Find mode = FIND_MODE_NAME
    private String _name = null;
    // Find mode = FIND_MODE_CONFIG
    private String _config = null;

    private static final String COPYRIGHT =  
        "Licensed Materials - Property of IBM, 5724-S28, \u00a9 Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";    
    // Static initialization
    private static final Logger trcLog = 
    	LogManager.getLogManager().getLogger(com.ibm.lwp.bpm.cmd.QueryBPMDataSourceCommand.class);
    
     /**
     * The internal method to be implemented by the different command.
     */
    protected void internalExecute() 
        throws DataBackendException, ConcurrentModificationException, WBPMCommandException
    {
        if (trcLog.isLogging(110))
            trcLog.entry(110, "internalExecute()");

        // initialize the dataSource home.
        _dataSourceHome = (BPMDataSourceHome) ResourceHomeFactory.getResourceHome(BPMDataSourceHome.class, null);

        // toExecute needs the home assigned just above, because every branch calls a finder on it.
        toExecute();

        // Skipped if a finder throws, so in that case the status stays as it was.
        commandStatus = 1;

        if (trcLog.isLogging(110))
            trcLog.exit(110, "internalExecute()");
    }
    
    public boolean isReadyToCallExecute() {
            // Because of the short-circuit, length limits are checked only when nothing is
            // missing.
            return !existMissingParameters() && !existInvalidParameters();
    }

    /**
     * FIND_ALL_MODE and unknown modes have no case here, so they report nothing missing; unknown
     * modes are rejected by existInvalidParameters instead.
     */
    private boolean existMissingParameters() {
        boolean missingParam = false;

        switch (_mode) {
            case NULLVALUE :
                addMissingParameter("FIND_MODE");
                missingParam = true;
                break;
            case FIND_MODE_OBJECTID:
                if (_objectID == null) {
                    addMissingParameter("ObjectID");
                    missingParam = true;
                }
                break;
            case FIND_MODE_NAME:
                if (_name == null) {
                    addMissingParameter("name");
                    missingParam = true;
                }
                break;
            case FIND_MODE_CONFIG:
                if (_config == null) {
                    addMissingParameter("BPMDataSource config");
                    missingParam = true;
                }
                break;
         }
        return missingParam;
    }

    /**
     * Accepts the four known modes and rejects any other with "Find Mode". Names may have at most
     * 256 characters and configurations at most 1024, so a 300-character name fails while a
     * 256-character one passes. A null value is skipped here because the missing check already
     * reports it.
     */
    private boolean existInvalidParameters() {
        boolean invalidParam = false;

        switch (_mode) {
            case FIND_ALL_MODE:
                    break;
	        case FIND_MODE_OBJECTID:
	        		break;
	        case FIND_MODE_NAME:
	                if ((_name != null)&& (_name.length() > 256)) {
	                    addInvalidParameter("name");
	                    invalidParam = true;
	                } 
	        		break;
	        case FIND_MODE_CONFIG:
	                if ((_config != null) && (_config.length() > 1024)) {
                        addInvalidParameter("BPMDataSource config");
                        invalidParam = true;
                   }
	    			break;
	    default: {
                addInvalidParameter("Find Mode");
                invalidParam = true;
            }
        }
        return invalidParam;
    }

    /**
     * Runs exactly one finder for _mode; an unknown mode runs none, and only the result check
     * follows.
     */
    private void toExecute() throws DataBackendException, WBPMCommandException {
       switch (_mode) {
            case FIND_ALL_MODE: {
                if (trcLog.isLogging(110))
                    trcLog.entry(110, "execute FIND_ALL_MODE");
                // This finder takes no argument, which is why FIND_ALL_MODE needs nothing set.
                _dataSourceList = _dataSourceHome.findAll();
                if (trcLog.isLogging(110))
                    trcLog.exit(110, "execute FIND_ALL_MODE");
            }
            break;	       
	        case FIND_MODE_OBJECTID: {
	        	if (trcLog.isLogging(110))
	                trcLog.entry(110, "execute FIND_MODE_OBJECTID", 
	                		new Object[] {"ObjectID", _objectID });
	        	// The single-object lookup is stored in _dataSource rather than in the list.
	        	_dataSource = (BPMDataSource)_dataSourceHome.find(_objectID);
	        	if (trcLog.isLogging(110))
	                trcLog.exit(110, "execute FIND_MODE_OBJECTID");
	        }
	        break;	        
	        case FIND_MODE_NAME: {
	        	if (trcLog.isLogging(110))
	                trcLog.entry(110, "execute FIND_MODE_NAME", 
	                		new Object[] {"name", _name });
	        	_dataSourceList = _dataSourceHome.findByName(_name);
	        	if (trcLog.isLogging(110))
	                trcLog.exit(110, "execute FIND_MODE_NAME");
	         }
	        break;
	        case FIND_MODE_CONFIG: {
	        	if (trcLog.isLogging(110))
	                trcLog.entry(110, "execute FIND_MODE_CONFIG", 
	                		new Object[] {"Config", _config });
	         	_dataSourceList = _dataSourceHome.findByConfiguration(_config);
	         	if (trcLog.isLogging(110))
	                trcLog.exit(110, "execute FIND_MODE_CONFIG");
	         }
	       	break;	        	        
        }
            
        ////////////////////////////////////////////////////////////
        // If result exist, set to true
        ////////////////////////////////////////////////////////////
        if ((_dataSourceList != null && _dataSourceList.size() > 0) || _dataSource != null) {
            // For example, findAll returning an empty list with _dataSource still null leaves the
            // flag false.
            _resultExist = true;
        }            
    }

    /**
     * Set the objectID of the BPMDataSource to query.
     * 
     * @param objectID
     *            The value you want to set.
     */
    public void setObjectID(BPMObjectID objectID) {
        this._objectID = objectID;
    }

    /**
     * Set the mode of query method.
     * 
     * @param mode
     *            The value you want to set.
     */
    public void setMode(int mode) {
        this._mode = mode;
    }
    
    /**
     * Set the name of the BPMDataSource to query.
     * 
     * @param name
     *            The value you want to set.
     */
    public void setName(String name) {
         this._name = name;
    }

    /**
     * No length check here; a configuration longer than 1024 characters is rejected only during
     * FIND_MODE_CONFIG validation.
     */
    public void setConfig(String config) {
         this._config = config;
    }
    
    /**
     * Get existence of expected result.
     * 
     * @return boolean
     *            resultExist
     */
    public boolean resultExist() {
        return _resultExist;
    }
    
    /**
     * Get the List of BPMDataSource which matched to query result.
     * 
     * @return List 
     *            dataSources
     */
    public List getDataSources() {
        return _dataSourceList;
    }

    /**
     * Get the BPMDataSource which matched to query result.
     * 
     * @return BPMDataSource 
     *            dataSource
     */
    public BPMDataSource getDataSource() {
        // Non-null only after a successful FIND_MODE_OBJECTID run on a reset command.
        return _dataSource;
    }
    
    /**
     * Runs the base reset, then returns mode, parameters, home and results to their unset values
     * so the instance can take a new query.
     */
    public void reset() {
        super.reset();

        _mode = NULLVALUE;
        _resultExist = false;
        _dataSourceHome = null;
        _dataSource = null;
        _dataSourceList = null;
        _objectID = null;
        _name = null;
        _config = null;
    }    
}
