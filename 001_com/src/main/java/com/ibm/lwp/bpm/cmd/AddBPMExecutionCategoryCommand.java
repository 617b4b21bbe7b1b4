/*
 * Creates and persists one execution category with a name, an owner and an optional parent,
 * serving as the AddBPMCategoryCommand for execution categories. The name and owner OID are
 * required, and the parent may stay null. internalExecute obtains the category home, and toExecute
 * creates, fills and stores the category without any permission check. getExecutionCategory
 * returns the result until reset clears it.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.objects.BPMExecutionCategory;
import com.ibm.lwp.bpm.objects.BPMExecutionCategoryHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

/**
 * @see BPMExecutionCategory
 */
public class AddBPMExecutionCategoryCommand extends AbstractModifyBaseCommand 
		implements AddBPMCategoryCommand {

	/**
	 * Both are null until execution and are set back to null by reset.
	 */
	private BPMExecutionCategoryHome _executionCategoryHome = null;
	private BPMExecutionCategory _executionCategory = null;
    
	/**
	 * Parameter name.
	 */
	private String _name = null;
	
	/**
	 * Parameter owner_OID.
	 */
	private BPMObjectID _owner_OID = null;
    
	/**
	 * Parameter parent_OID.
	 */
	private BPMObjectID _parent_OID = null;
	
	private static final Logger trcLog = LogManager.getLogManager().getLogger(AddBPMExecutionCategoryCommand.class);

	/**
	 * Contructor.
	 */
	public AddBPMExecutionCategoryCommand() {
		super();
	}
    
	protected void internalExecute() throws DataBackendException,
		ConcurrentModificationException, WBPMCommandException {

        if (trcLog.isLogging(110))
        {
            trcLog.entry(110, "internalExecute()", 
                    new Object[] {
                    	"name", _name, 
                    	"owner_OID", _owner_OID, 
                    	"parent_OID", _parent_OID
                    });
        }
		
    	// Get a reference to necessary resource home
		_executionCategoryHome = (BPMExecutionCategoryHome) 
			ResourceHomeFactory.getResourceHome(BPMExecutionCategoryHome.class, null);
			
		// The home must be assigned before toExecute runs. commandStatus changes only if storing
		// succeeds.
		toExecute();
        commandStatus = 1;

        if (trcLog.isLogging(110))
        {
            trcLog.exit(110, "internalExecute()");
		}
    }
	
   public boolean isReadyToCallExecute()
   {
       // The short-circuit means existInvalidParameters is consulted only once both name and owner
       // are present.
       return !existMissingParameters() &&
              !existInvalidParameters();
   }
   
   	private boolean existMissingParameters()
   	{
	   // The parent is not checked here, so a null parent is accepted.
	   boolean missingParameters = false;
		
	   // name
	   if (_name == null) 
	   {
		   addMissingParameter("name");
		   missingParameters = true;
	   }
	   	
			
	   // owner_OID
	   if (_owner_OID == null)
	   {	
		   addMissingParameter("owner_OID");
		   missingParameters = true;
	   }
	   
	   return missingParameters;
   }
	private boolean existInvalidParameters() {
		boolean invalidParameters = false;
		
		return invalidParameters;
	}
	
	private void toExecute() throws DataBackendException,
		ConcurrentModificationException, WBPMCommandException {
		
		// create comes before fillPara so the setters have an object to act on. store then
		// persists the filled category.
		_executionCategory = _executionCategoryHome.create();
		
		fillPara();
		_executionCategory.store();
	}
	
	private void fillPara(){	
		
		_executionCategory.setName( _name );
		_executionCategory.setOwner_OID( _owner_OID );
		// A null parent is passed straight to the setter, because the parent is optional.
		_executionCategory.setParent_OID( _parent_OID );

	}

	/**
	 * @param _name The _name to set.
	 */
	public void setName(String _name) {
		this._name = _name;
	}

	/**
	 * @param _owner_OID The _owner_OID to set.
	 */
	public void setOwner_OID(BPMObjectID _owner_OID) {
		this._owner_OID = _owner_OID;
	}

	/**
	 * @param _parent_OID The _parent_OID to set.
	 */
	public void setParent_OID(BPMObjectID _parent_OID) {
		this._parent_OID = _parent_OID;
	}

	/**
	 * @return Returns _executionCategory.
	 */
	public BPMExecutionCategory getExecutionCategory() {
		// Null before a successful execution and after reset.
		return _executionCategory;
	}
	
	public void reset()
	{
	    // After the inherited reset, the result, the home, the name and both OIDs return to null.
	    super.reset();
	    _executionCategory = null;
	    
	    _executionCategoryHome = null;
		_name = null;
		_owner_OID = null;
		_parent_OID = null;

	}
}
