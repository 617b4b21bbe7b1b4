/*
 * Adds an execution to a category by creating and storing an association between the two OIDs,
 * after checking that the current user may edit that execution. Both OIDs are required, and no
 * value checks exist beyond that. toExecute creates the association, fills it, runs accessControl,
 * stores it, and then reports the addition to the auditor together with the category's display
 * name. accessControl loads the execution through a QueryBPMObjectiveCommand and asks
 * AccessControl for EDIT permission, unless the bypass flag is set.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.util.BPMExecutionCategoryUtil;
import com.ibm.lwp.bpm.objects.BPMExecutionCategory;
import com.ibm.lwp.bpm.objects.BPMExecutionCategoryAssociation;
import com.ibm.lwp.bpm.objects.BPMExecutionCategoryAssociationHome;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.lwp.bpm.security.AccessControl;
import com.ibm.lwp.bpm.security.AccessControlUtil;
import com.ibm.lwp.bpm.security.impl.ActionImpl;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

public class AddBPMExecutionCategoryAssociationCommand extends
		AbstractModifyBaseCommand {

	/**
	 * Both are null until execution and are cleared by reset.
	 */
	private BPMExecutionCategoryAssociationHome _executionCategoryAssociationHome = null;
	private BPMExecutionCategoryAssociation _executionCategoryAssociation = null;
  
	/**
	 * Parameter execution_OID.
	 */
	private BPMObjectID _execution_OID = null;
	
	/**
	 * Parameter category_OID.
	 */
	private BPMObjectID _category_OID = null;

	private static final Logger trcLog = LogManager.getLogManager().getLogger(AddBPMExecutionCategoryAssociationCommand.class);

	/**
	 * Contructor.
	 */
	public AddBPMExecutionCategoryAssociationCommand() {
		super();
	}
    
	protected void internalExecute() throws DataBackendException,
		ConcurrentModificationException, WBPMCommandException {

        // Trace output is produced only at level 110, and the OIDs are passed as objects rather
        // than converted.
        if (trcLog.isLogging(110))
        {
            trcLog.entry(110, "internalExecute()", 
                    new Object[] {
				    	"execution_OID", _execution_OID,
				    	"category_OID", _category_OID
					});
        }
        	
		
    	// Get a reference to resource home
		_executionCategoryAssociationHome = (BPMExecutionCategoryAssociationHome) 
			ResourceHomeFactory.getResourceHome(BPMExecutionCategoryAssociationHome.class, null);
			
	    // toExecute relies on the home assigned just above. commandStatus is set only when
	    // toExecute completes without throwing.
	    toExecute();
	    commandStatus = 1;
	    
	    if (trcLog.isLogging(110))
	    {
	        trcLog.exit(110, "internalExecute()");
        }
    }
	
   /**
    * When an OID is missing, the short-circuit skips existInvalidParameters.
    */
   public boolean isReadyToCallExecute()
   {
       return !existMissingParameters() &&
              !existInvalidParameters();
   }
   
   private boolean existMissingParameters()
   {
	   // Each OID is checked separately, so both names are reported when both are null.
	   boolean missingParameters = false;
		
	   // execution_OID
	   if (_execution_OID == null) 
	   {
		   addMissingParameter("execution_OID");
		   missingParameters = true;
	   }
	   	
	   // category_OID
	   if (_category_OID == null) 
	   {
		   addMissingParameter("category_OID");
		   missingParameters = true;
	   }
	   
	   return missingParameters;
   }
   
	private boolean existInvalidParameters()
	{
		boolean invalidParameters = false;
		
		return invalidParameters;
	}
	
   private void toExecute() throws DataBackendException,
		ConcurrentModificationException, WBPMCommandException {
				
		// A fresh association is created on each execution. Any earlier result is replaced.
		_executionCategoryAssociation =  _executionCategoryAssociationHome.create();
        
        // fillPara must run before accessControl, because accessControl reads the execution OID
        // back from the association.
        fillPara();
        
        // accessControl
        accessControl(_executionCategoryAssociation);
        
        // Use executionCategoryAssociation to execute;
        _executionCategoryAssociation.store();
        
        // This runs only after store succeeds. The category is found through the OID stored on the
        // association, and an exception from store means the auditor is never called.
        BPMExecutionCategory category=(BPMExecutionCategory)BPMExecutionCategoryUtil.findCategoryByCategoryOID(getUser(), _executionCategoryAssociation.getCategory_OID());
        // The display name is built with ":" as the separator and is passed on as a prefix for the
        // audit entry.
        String defaultResInScenPrefix=BPMExecutionCategoryUtil.getDisplayName(getUser(), category, ":");
        _auditor.setForAddToCat(_executionCategoryAssociation.getExecution_OID(), defaultResInScenPrefix);
	}

    private void accessControl(BPMExecutionCategoryAssociation associationR) throws WBPMCommandException 
    {
       // With the bypass flag set, no query and no permission check are done, and the caller goes
       // straight on to store.
       if ( get_Bypass_ACL() )
            return;
       // Get execution
       QueryBPMObjectiveCommand queryExecuCmd = new QueryBPMObjectiveCommand();
       // The query command is reset before use and runs as the same user as this command.
       queryExecuCmd.reset();
       queryExecuCmd.setUser(getUser());
       queryExecuCmd.setMode( QueryBPMObjectiveCommand.FIND_MODE_OBJECTID);
       queryExecuCmd.setObjectID(associationR.getExecution_OID());
       queryExecuCmd.execute();
       BPMObjective execution = queryExecuCmd.getObjective();
         
       // The initial true is always overwritten by hasPermission. If a SecurityException is
       // thrown, the catch block throws instead.
       boolean isHasPermission = true;
       try
       {
              isHasPermission = AccessControl.hasPermission(AccessControlUtil.getPrincipal(getUserDN()), execution, ActionImpl.EDIT);
       }
       catch (com.ibm.lwp.bpm.security.SecurityException e)
       {
              // The security failure is wrapped into a command exception carrying the user and the
              // execution, and the original exception is kept as the cause.
              throw HandleCommandExceptions.handleException( this, BasicCommandMessages.SECURITY_ERROR_2, new Object[]{getUser(),execution},e);
       }

       if ( !isHasPermission )
       {
              // A denied permission throws with the user's name and the action "add". This happens
              // before store, so nothing is persisted.
              throw HandleCommandExceptions.handleException( this, BasicCommandMessages.PERMISSION_NOT_SUFFICIENT_2, new Object[]{getUser().getName(),"add"});
       }
    }
	
	private void fillPara()
	{
		// The execution OID set here is the one accessControl later reads from the association.
		_executionCategoryAssociation.setExecution_OID( _execution_OID );
		_executionCategoryAssociation.setCategory_OID( _category_OID );
	}

	/**
	 * @param _execution_OID The _execution_OID to set.
	 */
	public void setExecution_OID(BPMObjectID _execution_OID) 
	{
		this._execution_OID = _execution_OID;
	}

	/**
	 * @param _category_OID The _category_OID to set.
	 */
	public void setCategory_OID(BPMObjectID _category_OID) 
	{
		this._category_OID = _category_OID;
	}
	
	public BPMExecutionCategoryAssociation getExecutionCategoryAssociation() 
	{
		// Returns null until an execution creates the association, and again after reset.
		return _executionCategoryAssociation;
	}
	
	public void reset()
	{
	    // The inherited state is cleared first, then the home, the result and both OIDs.
	    super.reset();
	    _executionCategoryAssociation = null;
	    _executionCategoryAssociationHome = null ;
		_execution_OID = null;
		_category_OID = null;
	}
}
