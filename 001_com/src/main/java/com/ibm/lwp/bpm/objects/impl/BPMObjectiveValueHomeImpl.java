/*
 * Serves as the home for objective values. The constructor fetches the shared
 * BPMObjectiveValuePersister once, create() builds value objects bound to it, and each finder
 * casts the stored persister back to that type, delegates the query and returns the persister's
 * list as is.
 */
package com.ibm.lwp.bpm.objects.impl;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.impl.BPMResourceHomeImpl;
import com.ibm.lwp.bpm.objects.BPMObjectiveValue;
import com.ibm.lwp.bpm.objects.BPMObjectiveValueHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

public class BPMObjectiveValueHomeImpl extends BPMResourceHomeImpl implements BPMObjectiveValueHome
{

    /**  constructor **/
    public  BPMObjectiveValueHomeImpl() { 
       // create() and every finder cast this field to BPMObjectiveValuePersister. Once the
       // persister's static field is set, getPersister() returns that same object, so homes built
       // after that share one persister.
       this.persister = BPMObjectiveValuePersister.getPersister(); 
    }

    /** Returns an instance of the persister object. **/
    public BPMObjectiveValue create()
    {
        return new BPMObjectiveValueImpl( (BPMObjectiveValuePersister)persister);
    }

    /** forwarded to the persister **/
    public List findByObjective_OID(BPMObjectID objective_OID)
    throws DataBackendException {
    	return ((BPMObjectiveValuePersister)persister).findByObjective_OID(objective_OID);
    }

    /** forwarded to the persister **/
    public List findByTime(long aTime)
    throws DataBackendException {
        return ((BPMObjectiveValuePersister)persister).findByTime(aTime);
    }

    /** forwarded to the persister **/
    public List findByTimePeriod(long aTime, long bTime)
    throws DataBackendException {
        return ((BPMObjectiveValuePersister)persister).findByTimePeriod(aTime, bTime);
    }

    /** forwarded to the persister **/
    public List findByObjective_OIDAndTimePeriod(BPMObjectID objective_OID, long aTime, long bTime)
    throws DataBackendException {
    	// The persister filters on EXECUTION_OID plus an ACTIONTIME range and passes DESC
    	// ordering.
    	return ((BPMObjectiveValuePersister)persister).findByObjective_OIDAndTimePeriod(objective_OID, aTime, bTime);
    }
    
    /** forwarded to the persister **/
    public List findByObjective_OIDAndTimeAndPrevious(BPMObjectID objective_OID, long timestamp, int maxNumber)
    throws DataBackendException {
    	// The persister trims the result with subList when the query returns more than maxNumber
    	// rows. For example, 10 rows with maxNumber 3 give the first 3.
    	return ((BPMObjectiveValuePersister)persister).findByObjective_OIDAndTimeAndPrevious(objective_OID, timestamp, maxNumber);
    }

    /** forwarded to the persister **/
    public List findByObjective_OIDAndTime(BPMObjectID objective_OID, long actiontime)
    throws DataBackendException {
    	return ((BPMObjectiveValuePersister)persister).findByObjective_OIDAndTime(objective_OID, actiontime);
    }

	public List findByObjective_OIDAndTimeAndOrderbyActionTime(BPMObjectID objective_OID, long actiontime) throws DataBackendException {
    	return ((BPMObjectiveValuePersister)persister).findByObjective_OIDAndTimeAndOrderbyActionTime(objective_OID, actiontime);
	}

}
