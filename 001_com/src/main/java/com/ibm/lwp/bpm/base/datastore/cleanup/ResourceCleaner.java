package com.ibm.lwp.bpm.base.datastore.cleanup;

import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;

/**
 * A class that cleanups the datastore from resources that are
 * not used anymore.
 *
 */

public interface ResourceCleaner
{
/**
 * Implicitly public static final. The Collection parameters below are raw, so the compiler accepts
 * any element type and callers must pass ObjectIDs only. Failures of a whole run come back as
 * DataBackendException.
 */
static final String COPYRIGHT =
  "Licensed Materials - Property of IBM, 5724-S28, " +
  "\u00A9 Copyright IBM Corp. 2004 - 2007 - All Rights reserved. " + 
  "US Government Users Restricted Rights - Use, duplication or disclosure " +
  "restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Delete a collection of pagetrees from the datastore.
     *
     * @param pagetreeIds  collection of ObjectIDs of pagetrees to delete
     * @throws DataBackendException in case of an overall error
     */
  public void deleteUnregisteredPageTree( Collection pagetreeIds )
    throws DataBackendException;

    /**
     * Cleanup all unregistered resources from the datastore.
     *
     * @throws DataBackendException in case of an overall error
     */
  public void deleteUnregisteredResources()
    throws DataBackendException;

    /**
     * Cleanup a collection of component trees from the datastore.
     *
     * @param componentIds  collections of ObjectIDs of component roots
     * to cleanup.
     * @throws DataBackendException in case of an overall error
     */
  public void cleanupComponentTree( Collection componentIds )
    throws DataBackendException;

    /**
     * Cleanup a collection of portlets instances from the datastore.
     *
     * @param portletIds  collection of ObjectIDs of portlet roots
     * to cleanup.
     * @throws DataBackendException in case of an overall error
     */
  public void cleanupPortletInstances( Collection portletIds )
    throws DataBackendException;

    /**
     * @param listener the listener to add.
     * @param type the type of resources that the listener wants
     * to be informed about.
     */
  public void addListener( DeleteResourceListener listener, 
                           BPMResourceType type );

    /**
     * @param listener the listener to remove.
     * @param type the type of resources that the listener wanted
     * to be informed about.
     */
  public void removeListener( DeleteResourceListener     listener, 
                           BPMResourceType type );

}
