package com.ibm.lwp.bpm.base.datastore.cleanup;

import com.ibm.lwp.bpm.base.BPMObjectID;

/**
 * A listener that receives cleanup notifications from the ResourceCleaner.
 *
 */

public interface DeleteResourceListener
{
/**
 * Implicitly public static final. The delete call only marks an object, and commit or rollback
 * arrive later as separate calls with the same id. A listener must therefore keep its pending
 * state per id between the two phases.
 */
static final String COPYRIGHT =
  "Licensed Materials - Property of IBM, 5724-S28, " +
  "\u00A9 Copyright IBM Corp. 2004 - 2007 - All Rights reserved. " + 
  "US Government Users Restricted Rights - Use, duplication or disclosure " +
  "restricted by GSA ADP Schedule Contract with IBM Corp.";


    /**
     * Inform this listener about an object that is being deleted.
     * The listener has to determine if it is responsible
     * deleting the given object.
     * This is the first phase of a two phase commit protocol.
     * A listener must not delete the given object yet, but should keep
     * it as 'being deleted' till either commit or rollback is invoked
     * later on.
     *
     * @param id the  ObjectID of the object to delete.
     */
  public void            delete( BPMObjectID id );

    /**
     * Perform an actual deletion of a given object.
     * This is the second phase of the two phase commit protocol.
     *
     * @param id  the  ObjectID of the object to commit deletion for.
     */
  public void           commit( BPMObjectID id );

    /**
     * Cancel the pending deletion of the given object.
     * This is the second phase of the two phase commit protocol.
     *
     * @param id  the  ObjectID of the object to rollback deletion for.
     */
  public void           rollback( BPMObjectID id );

}
