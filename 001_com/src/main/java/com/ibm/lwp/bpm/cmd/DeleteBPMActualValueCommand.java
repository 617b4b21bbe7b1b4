package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.services.datastore.BPMDataStore;
import com.ibm.lwp.bpm.base.services.datastore.BPMTransaction;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.lwp.bpm.objects.BPMObjectiveValue;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.Iterator;
import java.util.List;

/**
 * Deletes one objective value by object ID. When that value is the one its objective currently
 * reflects, it also recomputes the objective's action time and actual from the values that remain.
 */
public class DeleteBPMActualValueCommand
	extends AbstractModifyBaseCommand
{
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, " + "\u00a9 Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - " + "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	private static final Logger trcLog = LogManager.getLogManager().getLogger(DeleteBPMActualValueCommand.class);

	private BPMObjectID _objectID = null;

	/**
	 * Description: Perform the Command internal execute
	 */
	protected void internalExecute()
		throws DataBackendException, ConcurrentModificationException, WBPMCommandException
	{
		if (trcLog.isLogging(110))
		{
			trcLog.entry(110, "internalExecute()",
				new Object[]
				{
					"ObjectID", _objectID
				});
		}
				
		toExecute();
		
		// Status 1 is set only when toExecute returns without throwing.
		commandStatus = 1;
		
		if (trcLog.isLogging(110))
		{
			trcLog.exit(110, "internalExecute()");
		}
	} // internalExectute



	/**
	 * Description: Checks whether all necessary parameters for this Command are satisfied.
	 * @return boolean
	 */
	public boolean isReadyToCallExecute()
	{
		// Ready only when an object ID is set, because existInvalidParameters always returns
		// false.
		boolean isReadyToCallExecute = !(existMissingParameters() || existInvalidParameters());

		return isReadyToCallExecute;
	} // isReadyToCallExecute




		
	/**
	 * Description: Checks if all necessary parameters for execution of the Command exist.
	 * @return boolean
	 */
	private boolean existMissingParameters()  
	{
		boolean missingParameter = false;
				
		if(_objectID == null) {
			addMissingParameter( "ObjectID" );
			missingParameter = true;
		 }
		
		return missingParameter;
	} // existMissingParameters

		
	/**
	 * Description: Checks if all parameters held by the Command have a valid value assigned.
	 * @return boolean
	 */
	private boolean existInvalidParameters()  
	{
		boolean invalidParameter = false;
					
		return invalidParameter;
	} // existInvalidParameters

	

	/**
	 * Description: Execute to delete a BPMObjectiveValue instance. If it is the latest value the 
	 * values of the corresponding BPMObjective has to be recalculated.
	 */
	private void toExecute()
		throws DataBackendException, ConcurrentModificationException, WBPMCommandException
	{
		// The lookups, the delete and the objective update share one transaction, so the delete
		// and the recalculation commit together.
		BPMTransaction transaction = BPMDataStore.getTransaction();
		transaction.begin();

		try
		{
			QueryBPMObjectiveValueCommand queryObjVal = new QueryBPMObjectiveValueCommand();
			queryObjVal.setUser( getUser() );
			queryObjVal.setMode( QueryBPMObjectiveValueCommand.FIND_MODE_OBJECTID );
			queryObjVal.setObjectID ( _objectID );
			queryObjVal.execute();
			BPMObjectiveValue objVal = queryObjVal.getObjectiveValue();
			if ( objVal == null  ) 
			{ 
				throw HandleCommandExceptions.handleException ( 
						this, 
						BasicCommandMessages.RECORD_DOES_NOT_EXIST_ERROR_1 , 
						new Object[]
						{ 
							_objectID 
						}
				);
			}
			// The time of the value being deleted; it is later compared with the objective's
			// action time.
			long recentTime = objVal.getTime();
			
			QueryBPMObjectiveCommand queryObj = new QueryBPMObjectiveCommand();	
			queryObj.setUser( getUser() );
			queryObj.setMode( QueryBPMObjectiveCommand.FIND_MODE_OBJECTID );
			queryObj.setObjectID( objVal.getObjective_OID() );
			queryObj.execute();
			BPMObjective objective = queryObj.getObjective();
			if ( objective == null  ) 
			{ 
				throw HandleCommandExceptions.handleException ( 
						this, 
						BasicCommandMessages.RECORD_DOES_NOT_EXIST_ERROR_1 , 
						new Object[]
						{ 
							objVal.getObjective_OID() 
						}
				);
			}
							
			// If this equals recentTime, the value being deleted is the one the objective
			// reflects, and recalculation is needed.
			long timeOfRecentValue = objective.getActionTime();
			
			// The delete runs before the re-query so that the later query of the objective's
			// values sees only the values that remain.
			DeleteBPMObjectiveValueCommand delObjValCmd = new DeleteBPMObjectiveValueCommand();
			delObjValCmd.setUser(getUser());
			delObjValCmd.setObjectID( _objectID );
			delObjValCmd.execute();
			
			// If the ObjectiveValue that will be deleted is the most recent one the
			// values in the corresponding BPMObjective have to be recalculated
			if ( timeOfRecentValue == recentTime )
			{
				// The query command is reset before reuse so the object ID from the first query is
				// not carried into the objective query.
				queryObjVal.reset();
				queryObjVal.setUser(getUser());
				queryObjVal.setMode(QueryBPMObjectiveValueCommand.FIND_MODE_OBJECTIVE_OID);
				queryObjVal.setObjective_OID(objective.getObjectiveID());
				queryObjVal.execute();
				BPMObjectiveValue mostRecentValue = null;
				// Starting at -1 lets the first value with a time of zero or more win. Example:
				// times 5, 9, 7 select the value at 9.
				long mostRecentTime = -1;
				
				if ( queryObjVal.resultExist() )
				{
					List objectiveValues = queryObjVal.getObjectiveValues();
					Iterator objectIterator = objectiveValues.iterator();
					while ( objectIterator.hasNext() )
					{
						BPMObjectiveValue mostRecentVal = (BPMObjectiveValue) objectIterator.next();
						// The comparison is strict, so among values with equal times the first one
						// returned is kept.
						if( mostRecentVal.getTime() > mostRecentTime )
						{
							mostRecentValue = mostRecentVal;
							mostRecentTime = mostRecentVal.getTime();
						}
					}
					UpdateBPMObjectiveCommand updateObjective = new UpdateBPMObjectiveCommand();
					updateObjective.setUser( getUser() );
					updateObjective.setObjectID( objective.getObjectiveID() );
					updateObjective.setActionTime( mostRecentValue.getTime() );
					updateObjective.setActual( mostRecentValue.getActual() );
					updateObjective.execute();
				}
				else
				{
					UpdateBPMObjectiveCommand updateObjective = new UpdateBPMObjectiveCommand();
					updateObjective.setUser( getUser() );
					updateObjective.setObjectID( objective.getObjectiveID() );
					// With no values left, the objective's action time and actual both go back to
					// zero.
					updateObjective.setActionTime( 0L );
					updateObjective.setActual( 0.0 );
					updateObjective.execute();				
				}
			}
		}
		catch ( WBPMCommandException wbpmCommandExc )
		{
			// A failure marks the transaction rollback-only and is rethrown; the commit in the
			// finally block ends the transaction on every path.
			transaction.setRollbackOnly();
			throw wbpmCommandExc;
		}
		catch ( RuntimeException e )
		{
			transaction.setRollbackOnly();
			throw e;
		}
		finally
		{
			transaction.commit();
		}
	}		

	
	/**
	 * Description: This method assigns the BPMObjectID to delete
	 * @param objectID BPMObjectID
	 */
	public void setObjectID(BPMObjectID objectID)
	{
		_objectID = objectID;
	}

	
	/**
	 * Description: This method resets all parameters and local objects
	 */
	public void reset()
	{
		super.reset();
		_objectID = null;
	}

	

}
