package com.ibm.lwp.bpm.base.datastore.impl;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.base.datastore.BPMResource;
import com.ibm.lwp.bpm.base.datastore.BPMResourceHome;
import com.ibm.lwp.bpm.base.datastore.id.BPMObjectIDImpl;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * This is the implementation of the BPMResourceHome.
 */
public abstract class BPMResourceHomeImpl implements BPMResourceHome {

    private static final String COPYRIGHT = "/illegal/";

    /**
     * A shared empty list instance. find(Collection) returns a new empty list for null or empty
     * input, so no caller shares the list object it gets.
     */
    protected static final List EMPTY_LIST = new ArrayList(0);

    /**
     * The Persister for this BPMResourceHome, must be
     * initialized in specific subclasses.
     */
    protected BPMResourcePersister persister;

    /**
     * This is a public interface to the abstract root table
     * of all the others with the same identifier, like it is
     * indicated in the BPMResourceHome interface.
     * It does no more than calling persister.find() with
     * a BPMObjectID the implementation.
     *
     * @throws IllegalArgumentException if id is of an invalid type
     * @throws DataBackendException id there are any problems with the DB
     * @see com.ibm.lwp.bpm.base.datastore.id.BPMObjectIDImpl#getImplementation()
     * @return the BPMResource, or null if there is no BPMResource with
     * the given BPMObjectID
     */
    public BPMResource find(BPMObjectID objectID) throws DataBackendException {
        // A null objectID fails with NullPointerException. An ID that is not a BPMObjectIDImpl, or
        // whose getImplementation() result is not one, fails with ClassCastException. Both happen
        // before the persister is called.
        return persister.find((BPMObjectIDImpl) ((BPMObjectIDImpl) objectID).getImplementation());
    }

    
    /**
     * This is a public interface to the abstract root table
     * of all the others with the same identifier, like it is
     * indicated in the BPMResourceHome interface.
     * It does no more than calling persister.find() with
     * the given BPMObjectIDs.
     *
     * @throws IllegalArgumentException if any of the objectIDs is of an invalid type
     * @throws DataBackendException if there are problems with the DB
     * @return the BPMResources, or an empty list if there are no BPMResources for this ResourceType
     * with the given BPMObjectIDs
     */
    public List find(Collection objectIDs) throws DataBackendException {
    	// Null or empty input returns without calling the persister, so no query is issued for an
    	// empty ID list.
    	if(objectIDs==null || objectIDs.isEmpty())
    		return new ArrayList(0);
    	else
    		return persister.find(objectIDs);
    }


    /**
     * see BPMResourceHome#findAll
     * @throws DataBackendException if there are problems with the DB backend
     */
    public List findAll() throws DataBackendException {
        return persister.findAll();
    }

    /**
     * This is a public interface to the abstract root table
     * of all the others with the same identifier, like it is
     * indicated in the BPMResourceHome interface.
     * It does no more than calling persister.exists() with
     * a BPMObjectID the implementation.
     *
     * @throws java.lang.IllegalArgumentException if objectID is of wrong type or null
     * @throws DataBackendException if there are any Problems with the DB connection
     * @see com.ibm.lwp.bpm.base.datastore.id.BPMObjectIDImpl#getImplementation()
     * @return true if there is a BPMResource with the given BPMObjectID
     */
    public boolean exists(BPMObjectID objectID) throws DataBackendException {
        // Has the same cast chain as find(BPMObjectID): a null ID gives NullPointerException and a
        // foreign ID type gives ClassCastException.
        return persister.exists((BPMObjectIDImpl) ((BPMObjectIDImpl) objectID).getImplementation());
    }

    /**
     * Checks whether the object is already stored.
     * This is a "friendly" method which should only be used in subclasses
     * of BPMResourceHomeImpl.
     *
     * @param object is the object to be checked, must not be null
     * @throws java.lang.IllegalArgumentException if an illegal object is given or the object
     * is null
     */
    protected void checkIsStored(BPMResource object) {
        if (object == null)
            throw new IllegalArgumentException("BackendObject must not be null!");
        // A BPMResource that is not a BPMResourceImpl fails here with ClassCastException.
        if ( !((BPMResourceImpl) object).existsInDB() )
            throw new IllegalArgumentException("The BackendObject has to be stored first!");
    }

    /**
     * Checks whether the ResourceType and the BPMObjectID do match.
     * This is a "friendly" method which should only be used in subclasses
     * of BPMResourceHomeImpl.
     *
     * @param objectID is the object to be checked, must not be null
     * @param expectedType is the expected type that is going to be excepted
     * @throws java.lang.IllegalArgumentException if an illegal object is given or the object
     * is null
     */
    protected static void checkResourceType(BPMObjectID objectID, BPMResourceType expectedType) {
        if (objectID == null)
            throw new IllegalArgumentException("ObjectID must not be null!");
        // equals is called on expectedType, so expectedType must not be null. An objectID whose
        // resource type is null compares unequal and is rejected.
        if (!expectedType.equals(objectID.getResourceType()))
            throw new IllegalArgumentException("ObjectID is of wrong ResourceType! (was '" +
                objectID.getResourceType() + "' but expected '" + expectedType + "')");
    }

    /**
     * Deletes the given object from the DB (if it exists).
     * @throws IllegalArgumentException if objectID is null
     * @throws DataBackendException if there are errors accessing the DB
     * @throws ConcurrentModificationException if the object has been modified concurrently
     */
    public void delete(BPMObjectID objectID) throws DataBackendException,
    	ConcurrentModificationException {
        // The ID is passed on as cast, without getImplementation(). An ID that is not a
        // BPMObjectIDImpl throws ClassCastException.
        if (objectID == null)
            throw new IllegalArgumentException("ObjectID must not be null!");
        
        persister.delete((BPMObjectIDImpl) objectID);
    }
}
