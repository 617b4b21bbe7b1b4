package com.ibm.lwp.bpm.objects.impl;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.base.datastore.id.BPMObjectIDImpl;
import com.ibm.lwp.bpm.base.datastore.impl.BPMCondition;
import com.ibm.lwp.bpm.base.datastore.impl.BPMConditionsExt;
import com.ibm.lwp.bpm.base.datastore.impl.BPMDataStoreMapping;
import com.ibm.lwp.bpm.base.datastore.impl.BPMResourceImpl;
import com.ibm.lwp.bpm.base.datastore.impl.BPMResourcePersister;
import com.ibm.wps.util.DataBackendException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

/**
 * Maps execution share objects to the WBPM.EXECUTIONSHARE table. putValues and getValues handle
 * only the last two columns, EXECUTION_OID then SCORECARD_OID. Keep the column array and both
 * methods in the same order.
 */
public class BPMExecutionSharePersister extends BPMResourcePersister {
	/**
	 * Set lazily by getPersister and used by Mapping.getResourceImpl. It is a separate object from
	 * INSTANCE.
	 */
	private static BPMExecutionSharePersister persister;
	private static final class Mapping extends BPMDataStoreMapping 
		{/*MappingBegin*/
		Mapping()
		    {
	    		super( MODE_WITH_OID,"WBPM","EXECUTIONSHARE",
					new String[] {"OID","CREATED","MODIFIED","EXECUTION_OID","SCORECARD_OID"},
					null);
		    }
		/*----------*/
		/**
		 * Returns the resource implementation for this mapping.
		 * @return BPMResourceImpl
		 */
		public BPMResourceImpl getResourceImpl()
		    {
		     // Each new object is bound to the shared persister held in the static field.
		     return new BPMExecutionShareImpl((BPMExecutionSharePersister)persister);
		    }
		 /*----------*/
		 /**
		  * Returns the resource type for this mapping.
		  * @return BPMResourceType
		  */
		 public BPMResourceType getResourceType()
		     {
 			  return BPMResourceType.EXECUTIONSHARE;
		     }
		/*----------*/
		/* (non-Javadoc)
		 * @see com.ibm.lwp.bpm.base.datastore.impl.BPMDataStoreMapping#putValues(com.ibm.lwp.bpm.base.datastore.impl.BPMResourceImpl, java.sql.PreparedStatement, int)
		 */
		protected void putValues(BPMResourceImpl theResource, PreparedStatement stmt, int idx) throws SQLException {
			BPMExecutionShareImpl execution = (BPMExecutionShareImpl) theResource;
			// idx arrives as the first parameter slot for this mapping's own columns. Each write
			// moves it on by one, so these two lines must follow the column array order.
			writeObjectID(stmt, idx++, (BPMObjectIDImpl) execution.getExecution_OID());
			writeObjectID(stmt, idx++, (BPMObjectIDImpl) execution.getScorecard_OID());		
		}
		/* (non-Javadoc)
		 * @see com.ibm.lwp.bpm.base.datastore.impl.BPMDataStoreMapping#getValues(com.ibm.lwp.bpm.base.datastore.impl.BPMResourceImpl, java.sql.ResultSet, int)
		 */
		protected void getValues(BPMResourceImpl theResource, ResultSet resSet, int idx) throws SQLException {
			BPMExecutionShareImpl execution = (BPMExecutionShareImpl) theResource;

			// Reads back in the same order putValues wrote.
			execution.setExecution_OID(
									 readObjectID(resSet, idx++, BPMResourceType.OBJECTIVE));					
			execution.setScorecard_OID(
									readObjectID(resSet, idx++, BPMResourceType.SCORECARD));	
		}
		/*----------*/
	    }/*MappingEnd*/
	/*----------*/
	public static final BPMExecutionSharePersister INSTANCE = 
									   new BPMExecutionSharePersister();
	/*----------*/
	/**
	 * Constructor for BPMExecutionSharePersister.
	 */
	private BPMExecutionSharePersister()
	    {
	     super(new Mapping());
	     // The mapping is built before this object exists, so its back link can only be set once
	     // super has returned.
	     theMapping.setPersister(this);
	    }
	/*----------*/
	/**
	 * Returns the shared instance of this persister, creating it on first use.
	 * @return BPMExecutionSharePersister
	 */
	public static BPMExecutionSharePersister getPersister()
	    {
	   	 if ( persister == null )
	                persister = new BPMExecutionSharePersister();
	   	 return persister;
	    }
	/*----------*/
	/**
	 * Returns a list of all instances that are associated
	 * with an Execution.
	 * @return List
	 * @param finder the Execution that is to be found
	 */
	public List findByExecution_OID(BPMObjectID finder) throws DataBackendException
	    {
	     // The cast throws ClassCastException for any BPMObjectID that is not a BPMObjectIDImpl.
	     BPMCondition condition = BPMConditionsExt.foreignOIDCondition("EXECUTION_OID",(BPMObjectIDImpl)finder );
	     // The search goes through the shared persister from getPersister, not through this
	     // instance.
	     return getPersister().findInternal(condition);
	    }
	/*----------*/
	/**
	 * Returns a list of all instances that are associated
	 * with a Scorecard.
	 * @return List
	 * @param finder the Scorecard that is to be found
	 */
	public List findByScorecard_OID(BPMObjectID finder) throws DataBackendException
	    {
	     BPMCondition condition = BPMConditionsExt.foreignOIDCondition("SCORECARD_OID",(BPMObjectIDImpl)finder );
	     return getPersister().findInternal(condition);
	    }
	/*----------*/
	/**
	 * Returns the instance that is associated
	 * with a Scorecard and an Execution.
	 * @return Object
	 * @param finder1 the Scorecard that is to be found
	 * @param finder2 the Execution that is to be found
	 */
	public Object findByScorecard_OIDAnd_Execution_OID(BPMObjectID finder1, BPMObjectID finder2) throws DataBackendException
	    {
	    BPMCondition condition = null;
	    // Both IDs must match: the scorecard is the first argument and the execution is the
	    // second.
	    condition = BPMConditionsExt.twoObjectIDCondition(
	         "SCORECARD_OID", (BPMObjectIDImpl) finder1,
	         "EXECUTION_OID",(BPMObjectIDImpl) finder2 );
	    // The caller gets one object rather than a list.
	    return findSingleObject(condition);
	    }
}
