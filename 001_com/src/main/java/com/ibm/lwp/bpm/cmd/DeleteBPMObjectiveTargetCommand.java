package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.services.datastore.BPMDataStore;
import com.ibm.lwp.bpm.base.services.datastore.BPMTransaction;
import com.ibm.lwp.bpm.objects.BPMMeasurement;
import com.ibm.lwp.bpm.objects.BPMMeasurementHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.Iterator;
import java.util.List;

/**
 * Deletes target object(s) based on the object id, the objective and/or the actiontime
 *
 * In order to succeed execution, the <em>mode</em> parameter must be 
 * provided and the other parameters depend on the mode
 * The parameters are:
 *
 * mode: tells the mode of operation, must be one of the following values
 * DELETE_MODE_OBJECTID, DELETE_MODE_OBJECTIVE_OID, DELETE_MODE_TIMEPERIOD
 * DELETE_MODE_OBJECTIVE_OID_AND_TIMEPERIOD
 *
 * <b>example of usage</b>
 *
 * <pre>
 * DeleteBPMObjectiveTargetCommand x = new DeleteBPMObjectiveTargetCommand();
 * x.setUser(user);
 * x.setObjective_OID(objective_OID);
 * x.setStart_Time(start);
 * x.setEnd_Time(end);
 * x.setMode(DeleteBPMObjectiveTargetCommand.DELETE_MODE_OBJECTIVE_OID_AND_TIMEPERIOD);
 * x.execute();
 * </pre>
 *
 */
public class DeleteBPMObjectiveTargetCommand extends AbstractModifyBaseCommand
{	
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-S28, \u00a9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	private static final Logger trcLog = 
	  LogManager.getLogManager().getLogger(DeleteBPMObjectiveTargetCommand.class); 
	/**
	* delete target by object_oid
	*/
	public static final int DELETE_MODE_OBJECTID = 1;
	/** 
	* delete target by objective_oid
	*/
	public static final int DELETE_MODE_OBJECTIVE_OID = 2;
	/** 
	* delete target by timeperiod
	*/
	public static final int DELETE_MODE_TIMEPERIOD = 3;
	/** 
	* delete target by objective_oid and timeperiod
	*/
	public static final int DELETE_MODE_OBJECTIVE_OID_AND_TIMEPERIOD = 4;

	private BPMMeasurementHome _measurementHome = null;
	private BPMMeasurement _measurement = null;
	private List _measurementList = null;
	
	private BPMObjectID _objectID = null;
	private BPMObjectID _objective_OID = null;
	
	/**
	 * _mode starts at Short.MIN_VALUE, which means no mode was chosen, and existMissingParameters
	 * reports that as a missing FIND_MODE. Any other value outside 1 to 4 passes the check but
	 * matches no case in toExecute, so nothing is deleted and the command still ends with status
	 * 1.
	 */
	private int _mode = Short.MIN_VALUE;
	/**
	 * These defaults cover every non-negative time. The two time modes still require both setters
	 * to be called, which _startIsSet and _endIsSet track.
	 */
	private long _start_Time = 0;
	private long _end_Time = Long.MAX_VALUE;
	/**
	 * _ordinal is used only when _ordinalIsSet is true. reset clears the flag but keeps the old
	 * value, which then appears only in trace output.
	 */
	private int _ordinal = Short.MIN_VALUE;
	
	private boolean _startIsSet = false;
	private boolean _endIsSet = false;
	private boolean _ordinalIsSet = false;
	/**
	* Empty constuctor
	*/
	public DeleteBPMObjectiveTargetCommand()
	{
		super();
	}
	
	/**
	* This method perform the command operations
	* @throws DataBackendException 
	* @throws ConcurrentModificationException 
	* @throws WBPMCommandException 
	*/
	protected void internalExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException 
	{
		if (trcLog.isLogging(110))
		{
			trcLog.entry(110, "internalExecute()");
		}

		// The home is looked up again on every execution because reset sets it to null.
		_measurementHome = (BPMMeasurementHome)
						ResourceHomeFactory.getResourceHome(BPMMeasurementHome.class, null);
		toExecute();
		
		// Reached only when no deletion threw.
		commandStatus = 1; 

		if (trcLog.isLogging(110))
		{
			trcLog.exit(110, "internalExecute()");
		}

	}

	/**
	* Checks if all mandatory parameters are set
	* @return boolean true if no any missing or invalid parameter
	*/
	public boolean isReadyToCallExecute()
	{
		return (!existMissingParameters() && !existInvalidParameters());
	}

	/**
	* Checks if all mandatory parameters are set
	* @return boolean true if there are missing parameters
	*/
	private boolean existMissingParameters()
	{
		boolean returnCode = false;

		
		switch(_mode)
		{
			case Short.MIN_VALUE:
				addMissingParameter ("FIND_MODE");
				returnCode = true;
				break;
			case DELETE_MODE_OBJECTID:
				// ObjectID must be set
				if (_objectID == null)
				{
					addMissingParameter ("ObjectID");
					returnCode = true;
				}
				break;
			case DELETE_MODE_OBJECTIVE_OID:
				// Objective_oid must be set
				if (_objective_OID == null)
				{
					addMissingParameter ("objective_OID");
					returnCode = true;
				}				
				break;
			case DELETE_MODE_TIMEPERIOD:
				// Start_Time and End_Time must be set
				if ( _startIsSet  == false)
				{
					// When neither bound is set, "actiontime" is added twice, once for each bound.
					addMissingParameter ("actiontime");
					returnCode = true;
				}
				if ( _endIsSet  == false)
				{
					addMissingParameter ("actiontime");
					returnCode = true;
				}
				break;
			case DELETE_MODE_OBJECTIVE_OID_AND_TIMEPERIOD:
				// Objective_oid and actiontime must be set
				if (_objective_OID == null)
				{
					addMissingParameter ("objective_OID");
					returnCode = true;
				}
				// Start_Time and End_Time must be set
				if ( _startIsSet  == false)
				{
					addMissingParameter ("actiontime");
					returnCode = true;
				}
				if ( _endIsSet  == false)
				{
					addMissingParameter ("actiontime");
					returnCode = true;
				}				
				break;
		}
		return returnCode;
	}
	
	/**
	* Checks for invalid parameters; none are currently checked
	* @return boolean true if there are invalid parameters
	*/
	private boolean existInvalidParameters()
	{
		boolean returnCode = false;
		return returnCode;
	}

	/**
	* Performs the actual DB deletion
	*
	* @exception DataBackendException, WBPMCommandException
	*/
	private void toExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException
	{
		
		
		switch(_mode)
		{
			case DELETE_MODE_OBJECTID:
			{
				if (trcLog.isLogging(110)) trcLog.entry(110,"delete by objectID", new Object[] {"ObjectID",_objectID});
				// A single id that finds nothing is an error here. In the list modes below, an
				// empty result deletes nothing and returns normally.
				_measurement = (BPMMeasurement)_measurementHome.find(_objectID);
				if (_measurement != null )
				{
					deleteOne(_measurement);	
					if (trcLog.isLogging(110)) trcLog.exit(110,"delete by objectID");    				
				}
				else
				{
					throw HandleCommandExceptions.handleException( this,BasicCommandMessages.RECORD_DOES_NOT_EXIST_ERROR_1,
			                                                     new Object[] { _objectID } );					
				}
				break;
			}
			case DELETE_MODE_OBJECTIVE_OID:
			{
               	if (trcLog.isLogging(110)) trcLog.entry(110,"delete by _objective_OID", new Object[] {"objective_OID",_objective_OID, "ordinal",String.valueOf(_ordinal)});	                
                
                // Query through the System cache
                if (_ordinalIsSet)
                {
                	// With an ordinal, only that ordinal's targets under the objective are
                	// deleted. Without one, all of the objective's targets are.
                	_measurementList = TargetsCacheManager.getInstance().findByObjective_OIDAndOrdinal(_objective_OID,_ordinal);
                }
                else
                {
                	_measurementList = TargetsCacheManager.getInstance().findByObjective_OID(_objective_OID);
                }
                
                // A null or empty result is not an error.
                if ( _measurementList != null && _measurementList.size() > 0	)
                {                     	
                	for (Iterator i = _measurementList.iterator() ;i.hasNext();)
                	{
                		_measurement = (BPMMeasurement) i.next();
                		deleteOne(_measurement);
                	}
                }
                if (trcLog.isLogging(110)) trcLog.exit(110,"delete by _objective_OID");
				break;
			}
			case DELETE_MODE_TIMEPERIOD:
			{
				if (trcLog.isLogging(110)) trcLog.entry(110,"delete by timeperiod", new Object[] {"actiontime",String.valueOf(_start_Time),
                                                          												"actiontime",String.valueOf(_end_Time),
                                                          												"ordinal", String.valueOf(_ordinal)});
                
                // Query to the DB
                if (_ordinalIsSet)
                {
                	// Same ordinal rule as the objective mode, but this query goes to the home
                	// instead of the cache.
                	_measurementList = _measurementHome.findByTimePeriodAndOrdinal(_start_Time,_end_Time,_ordinal);
                }
                else
                {
                	_measurementList = _measurementHome.findByTimePeriod(_start_Time,_end_Time);                	
                }
                
                if ( _measurementList != null && _measurementList.size() > 0 )
                {
                	for (Iterator i = _measurementList.iterator() ;i.hasNext();)
                	{
                		_measurement = (BPMMeasurement) i.next();
                		deleteOne(_measurement);
                	}
                }
                if (trcLog.isLogging(110)) trcLog.exit(110,"delete by timeperiod");
				break;
			}
			case DELETE_MODE_OBJECTIVE_OID_AND_TIMEPERIOD:
			{
				if (trcLog.isLogging(110)) trcLog.entry(110,"delete by _objective_OID and timeperiod", new Object[] {"objective_OID",_objective_OID, 
                                              											"actiontime",String.valueOf(_start_Time),
                                                            									"actiontime",String.valueOf(_end_Time),
                                                            									"ordinal",String.valueOf(_ordinal)});	                
                
                // Query through the cache when the ordinal is set, otherwise to the DB
                if (_ordinalIsSet)
                {
                	// Only the ordinal variant of this combined query goes through the cache.
                	// Without an ordinal the home is queried.
                	_measurementList = TargetsCacheManager.getInstance().findByObjective_OIDAndTimePeriodAndOrdinal(_objective_OID,_start_Time,_end_Time,_ordinal);
                }
                else
                {
                	_measurementList = _measurementHome.findByObjective_OIDAndTimePeriod(_objective_OID,_start_Time,_end_Time);                	
                }

                if ( _measurementList != null && _measurementList.size() > 0 )
                {
                	for (Iterator i = _measurementList.iterator() ;i.hasNext();)
                	{
                		_measurement = (BPMMeasurement) i.next();
                		deleteOne(_measurement);
                	}
                }
                if (trcLog.isLogging(110)) trcLog.exit(110,"delete by _objective_OID and timeperiod");
				break;
			}
		}

		return;
	}
	
	/**
	* delete one BPMMeasurement object in a transaction
	*
	* @param measurement BPMMeasurement object	
	* @exception WBPMCommandException, DataBackendException, ConcurrentModificationException
	*/
	private void deleteOne( BPMMeasurement measurement) throws WBPMCommandException, DataBackendException, ConcurrentModificationException	
	{
		// Not needed to authorize the deletion
		accessControl(measurement);
		
		// Each measurement gets its own transaction. When a later one fails, the ones already
		// deleted in this run stay committed.
		BPMTransaction tx = BPMDataStore.getTransaction();
		try
		{
			// The target leaves the cache before its row is deleted, both inside the same
			// transaction.
			tx.begin();
			
			// Before deleting update the Cache
			TargetsCacheManager.getInstance().removeTarget(measurement);
			
			//	delete the object
			measurement.delete();
		}
		catch (DataBackendException e)
		{
			// Only these two exception types mark the transaction for rollback. The commit in
			// finally runs on every path, including after that mark and after an unchecked
			// exception.
			tx.setRollbackOnly();
			throw e;
		}		
		catch (ConcurrentModificationException e)
		{
			tx.setRollbackOnly();
			throw e;
		}
		finally
		{
			tx.commit();
		}
	}
	
	
	/**
	* not needed to authorize and audit 
	*/
	private void accessControl( BPMMeasurement measurement) throws WBPMCommandException
	{
	}
	
	/**
	* Setter method for the Object ID
	*
	* @param oid BPMObjectID
	*/
	public void setObjectID( BPMObjectID oid )
	{
		_objectID = oid;
	}
	
	/**
	* Setter method for the objective OID
	*
	* @param objective_oid BPMObjectID
	*/
	public void setObjective_OID( BPMObjectID objective_oid )
	{
		_objective_OID = objective_oid;		
	}
	
	/**
	* Setter for the start date 
	*
	* @param start_criteria long date value
	*/
	public void setStart_Time( long start_criteria )
	{
		_start_Time = start_criteria;
		_startIsSet = true;
	}

	/**
	* Setter for the end date 
	*
	* @param end_criteria long date value
	*/
	public void setEnd_Time ( long end_criteria )
	{
		_end_Time = end_criteria;
		_endIsSet = true;
	}
	
	/**
	* Setter for the ordinal  
	*
	* @param ordinal int value
	*/
	public void setOrdinal (int ordinal )
	{
		_ordinal = ordinal;
		_ordinalIsSet = true;
	}
	
	/**
	* setter for the delete mode 
	*
	* @param mode
	*/
	public void setMode(int mode)
	{
		_mode = mode;
	}

	/**
	* cleaner of the parameters object values 
	*/
	public void reset()
	{
		super.reset();
		
		// Every field that internalExecute or a setter fills is cleared here except _ordinal; see
		// its declaration.
		_measurementHome = null;
		_measurement = null;
		_measurementList = null;
		_objectID = null;
		_objective_OID = null;
		_mode = Short.MIN_VALUE;
		_start_Time =0;
		_end_Time = Long.MAX_VALUE;
		_startIsSet = false;
		_endIsSet = false;	
		_ordinalIsSet = false;
	}
}
