package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.objects.BPMScorecardCategory;
import com.ibm.lwp.bpm.objects.BPMScorecardCategoryHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**
 * used to delete the Scorecard Category
 */
public class DeleteBPMScorecardCategoryCommand extends AbstractModifyBaseCommand implements DeleteBPMCategoryCommand
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, \u00a9 Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	//Trace
    private static final Logger trcLog = LogManager.getLogManager().getLogger(DeleteBPMScorecardCategoryCommand.class);
	
	// Scorecard Category Home Interface
	private BPMScorecardCategoryHome _scorecardCategoryHome = null;
	
	// Scorecard Category being deleted
	private BPMScorecardCategory _scorecardCategory = null;
	
	//  Scorecard Category List used to hold a list of BPMScorecardCategory instances
	private List _scorecardCategoryList = null;
	
	// Scorecard CategoryID (Key)
	private BPMObjectID _objectID = null;

	/**
	 * Construct a new DeleteBPMScorecardCategoryCommand object
	 */
	public DeleteBPMScorecardCategoryCommand()
	{
		super();
	}

	/**
	 * Delete BPM Scorecard Category 
	 *
	 * @exception WBPMCommandException 
	 */
	protected void internalExecute()
		throws DataBackendException, ConcurrentModificationException, WBPMCommandException
	{
		if (trcLog.isLogging(110)) 
        {
            trcLog.entry(110,"internalExecute()");
        } 

		// The home is looked up on every execute because reset clears it and toExecute needs it to
		// find the category.
		_scorecardCategoryHome = (BPMScorecardCategoryHome) ResourceHomeFactory.getResourceHome(BPMScorecardCategoryHome.class,null);
		toExecute();
		
		commandStatus = 1;
    	
    	if (trcLog.isLogging(110)) 
        {
            trcLog.exit(110, "internalExecute()");
        } 
	}
	
	/**
	 * Checks that no parameter is missing or invalid
	 */
	public boolean isReadyToCallExecute()
	{
		boolean result = !(existMissingParameters() || existInvalidParameters());
		return result;
	}

	/**
	 *   Check for the missing parameters
	 * @return  true  if there are missing parameters 
	 */
	private boolean existMissingParameters() 
	{
		boolean boolExist = false;  
		
		if (_objectID == null) 
	    {
        	addMissingParameter("ObjectID  is Missing");
	        boolExist = true;
	    }
		 
		return boolExist ;
	}
	
	/**
	 * Check for invalid parameters
	 * @return true  if there are invalid parameters 
	 */
	private boolean existInvalidParameters() 
	{
		boolean boolExist = false;
		return boolExist;
	}

	/**
	 * execute the command to check for OID References (currently does nothing)
	 */
    private void checkForOIDReferences(BPMObjectID objectID) throws WBPMCommandException{
    }
    
	/**
	 * execute the command to delete the scorecard category
	 * @exception DataBackendException
	 * @exception ConcurrentModificationException
	 * @exception WBPMCommandException 
	 */
	 private void toExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException
	 {
		String method = "toExecute";
		
		// With no object ID nothing is deleted and no error is raised; isReadyToCallExecute is
		// what reports the missing ID.
		if ( this._objectID != null)
		{
			if (trcLog.isLogging(110)) 
			{
			    trcLog.entry(110,"delete by objectID", new Object[] { "ObjectID", _objectID });
			} 
			
			_scorecardCategory = (BPMScorecardCategory) _scorecardCategoryHome.find(_objectID);
			
			// Check for when the scorecard category specified does not exist
			if (_scorecardCategory == null) 
            {
				Object[] parms = { _objectID };
            	// A category that cannot be found is an error, and the message carries the
            	// requested ID.
            	throw HandleCommandExceptions.handleException(this, 
            	      BasicCommandMessages.RECORD_DOES_NOT_EXIST_ERROR_1, parms);
            } 
			else  
            {
				// Check for Scorecard_OID references
				checkForOIDReferences(_objectID);
				
				// Delete the Scorecard Category from the database
      		  	_scorecardCategory.delete();

				if (trcLog.isLogging(110))
      		  	{
      		  		trcLog.exit(110,"delete by objectID");
      		  	}
            }   
		}
	}
	
	/** 
	 * Set the objectID
	 *
	 * @param objectID 
	 */
	public void setObjectID(BPMObjectID objectID)
	{
		_objectID = objectID;
	}
	

   /**
	* Reset input parms
	*/
	public void reset()
	{
		// This also clears the object ID, so setObjectID must be called again before the next
		// execute. The home is fetched again by internalExecute.
		super.reset();
		_scorecardCategoryHome = null;
		_scorecardCategory = null;
		_scorecardCategoryList = null;
		_objectID = null;
	}

}
