package com.ibm.lwp.bpm.base.datastore;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.List;

/**
 * Home interface for finding and deleting resources.
 *
 */
public interface BPMResourceHome 
{
/**
 * Implicitly public static final, as with every interface field. The two find overloads take
 * BPMObjectID and Collection, which are unrelated types, so find(null) does not compile and a null
 * argument needs a cast to pick one. Collection and List are raw, so the compiler does not check
 * element types.
 */
static final String COPYRIGHT =
  "Licensed Materials - Property of IBM, 5724-S28, " +
  "\u00A9 Copyright IBM Corp. 2004 - 2007 - All Rights reserved. " + 
  "US Government Users Restricted Rights - Use, duplication or disclosure " +
  "restricted by GSA ADP Schedule Contract with IBM Corp.";


     /**
     * Finds and returns a <code>BPMResource</code> with the given
     * ObjectID.
     *
     * @param objectId The objectid of the resource
     * @return The resource
     * @throws DataBackendException
     */

  public BPMResource                    find( BPMObjectID objectId )
      throws DataBackendException;



     /**
     * Finds and returns a <code>List</code> of <code>BPMResource</code>s with the given
     * ObjectIDs.
     *
     * @param objectIds <code>Collection</code> containing <code>BPMObjectID</code>s of the resources
     * @return The resources as <code>List</code>
     * @throws DataBackendException
     */

  public List            find( Collection objectIds ) 
      throws DataBackendException;

    /**
     * Returns List of all available resource objects.
     *
     * @return all available resource objects as <code>List</code>.
     * @throws DataBackendException
     */

    public List            findAll()
      throws DataBackendException;

    /**
     * Check if the given objectID exists in database.
     *
     * @param objectID the object id
     * @return true if object exists
     * @throws DataBackendException
     */
  public boolean  exists( BPMObjectID objectID )
      throws DataBackendException;


    /**
     * Delete the  object with the given ID.
     *
     *
     * @param objectId The object id of the entry to delete.
     * @throws DataBackendException
     * @throws ConcurrentModificationException
     */

  public void     delete( BPMObjectID objectId )
      throws  DataBackendException, 
      ConcurrentModificationException;

}
