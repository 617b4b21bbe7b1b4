/*
 * Looks up tasks in one of three find modes: every task, one task by object ID, or tasks by name.
 * isReadyToCallExecute validates the mode and its input, recording problem names through the
 * inherited helpers. internalExecute then obtains the task home from ResourceHomeFactory, and
 * toExecute calls the matching finder. getTask returns the result of a lookup by ID, getTasks
 * returns the list results, and resultExist says whether either is non-empty. reset clears
 * everything, the mode included, for reuse.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.objects.BPMTask;
import com.ibm.lwp.bpm.objects.BPMTaskHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

public class QueryBPMTaskCommand extends AbstractBaseCommand {

    private static final String COPYRIGHT = "Licensed Materials - Property of Northwind Software, " + "5724-S28, " + "© Copyright Northwind Software 2004 - 2007 - All Rights reserved. " + "US Government Users Restricted Rights - " + "Use, duplication or disclosure restricted by GSA ADP Schedule " + "Contract with Northwind Software.";

    private static final Logger trcLog = LogManager.getLogManager().getLogger(QueryBPMTaskCommand.class);

    /**
     * Mode values for setMode. 0 selects every task and needs no further input.
     */
    public static final int FIND_MODE_ALL = 0;
    public static final int FIND_MODE_OBJECTID = 1;
    public static final int FIND_MODE_NAME = 2;
    private BPMTaskHome _home = null;
    private BPMTask _object = null;
    private List _objectList = null;
    // -32768 marks a mode that has not been set
    private int _mode = NULLVALUE;
    private BPMObjectID _objectID = null;
    private String _name = null; //Name of the object to search for
	
    /**
     * Set only to true by toExecute and cleared only by reset, so a later run without reset keeps
     * an earlier true.
     */
    private boolean _resultExist = false;
    
    protected void internalExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException {
        if (trcLog.isLogging(110))
            trcLog.entry(110,"internalExecute()");
        
        // toExecute uses this home without a null check, so it is looked up before the dispatch on
        // each run.
        this._home = (BPMTaskHome)ResourceHomeFactory.getResourceHome(BPMTaskHome.class, null);
        this.toExecute();
        this.commandStatus = 1;
        if (trcLog.isLogging(110))
            trcLog.exit(110,"internalExecute()");
    }

    public boolean isReadyToCallExecute() {
        // Both checks are stored first so that each records its names. Combining them with &&
        // directly would skip the invalid check once something is missing.
        boolean missing = this.existMissingParameters();
        boolean invalid = this.existInvalidParameters();
        return( !missing && !invalid );
    }

    private boolean existMissingParameters() {
        boolean missing = false;

        // There is no flag for setMode here, so an unset mode shows only as NULLVALUE and is
        // reported as FIND_MODE.
        switch( this._mode ){
            case NULLVALUE:
                this.addMissingParameter("FIND_MODE");
                missing = true;
                break;
                
            case FIND_MODE_OBJECTID:
                if( this._objectID == null ){
                    this.addMissingParameter("ObjectID");
                    missing = true;
                }
                break;
            
            // A null name counts as missing; an empty string passes this check.
            case FIND_MODE_NAME:
            	if( this._name == null ){
            		this.addMissingParameter("Name");
            		missing = true;
            	}
        }
        return( missing );
    }

    private boolean existInvalidParameters(){
        boolean invalid = false;

        // Any mode outside the three constants, NULLVALUE included, is reported as Find Mode. An
        // unset mode therefore appears in both the missing and the invalid lists.
        switch( this._mode ){
            case FIND_MODE_ALL:
            case FIND_MODE_OBJECTID:
                break;
                
            case FIND_MODE_NAME:
            	// Names of up to 256 characters pass and a 257-character name is invalid. The null
            	// test keeps this check from failing when the name has already been reported
            	// missing.
            	if (_name != null && _name.length() > 256 ){	
                    this.addInvalidParameter("Name");
                    invalid = true;
                }
                break;
            default:
                this.addInvalidParameter("Find Mode");
                invalid = true;
        }
        return( invalid );
        }

    private void toExecute() throws DataBackendException, WBPMCommandException{
        switch( this._mode ){
            case FIND_MODE_ALL:
                if (trcLog.isLogging(110))
                    trcLog.entry(110,"execute FIND_MODE_ALL");
                this._objectList = this._home.findAll();
                if (trcLog.isLogging(110))
                    trcLog.exit(110,"execute FIND_MODE_ALL");
                break;
                
            case FIND_MODE_OBJECTID:
                if (trcLog.isLogging(110))
                    trcLog.entry(110,"execute FIND_MODE_OBJECTID", new Object[]{"ObjectID",this._objectID});
                this._object = (BPMTask)this._home.find(this._objectID);
                if (trcLog.isLogging(110))
                    trcLog.exit(110,"execute FIND_MODE_OBJECTID");
                break;
            case FIND_MODE_NAME:
            	if (trcLog.isLogging(110))
            		trcLog.entry(110,"execute FIND_MODE_NAME", new Object[]{"Name",this._name});
            	
            	this._objectList = this._home.findByName(_name);
            	
            	if (trcLog.isLogging(110))
            		trcLog.exit(110,"execute FIND_MODE_NAME");
            	break;
        }

        // A result exists when a list lookup returned at least one task or the lookup by ID
        // returned non-null.
        if( ((this._objectList != null) && (this._objectList.size() > 0)) || this._object != null)
            this._resultExist = true;
    }

    public void setObjectID(BPMObjectID theObjectID){
        this._objectID = theObjectID;
    }

    public void setMode(int theMode){
        this._mode = theMode;
    }
    
    public void setName(String name){
    	_name = name; 
    }

    public boolean resultExist(){
        return( this._resultExist );
    }

    public BPMTask getTask(){
        return this._object;
    }

    public List getTasks(){
        return this._objectList;
    }    

    /**
     * Unlike the setters, this also restores the mode to NULLVALUE, so a reused command must call
     * setMode again.
     */
    public void reset(){
        super.reset();
        this._mode = NULLVALUE;
        this._resultExist = false;
        this._object = null;
        this._objectList = null;
        this._home = null;
        this._objectID = null;
        _name = null;
    }
}
