package com.ibm.lwp.bpm.base.datastore;

import com.ibm.lwp.bpm.base.BPMIdentifiable;
import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.Date;

/**
 * Interface that all WBPM resource objects implement.
 *
 */
public interface BPMResource extends BPMIdentifiable
{
/**
 * Fields of an interface are implicitly public, static and final, so these constants are visible
 * to and inherited by every implementing class.
 */
static final String COPYRIGHT =
  "Licensed Materials - Property of IBM, 5724-S28, " +
  "\u00A9 Copyright IBM Corp. 2004 - 2007 - All Rights reserved. " + 
  "US Government Users Restricted Rights - Use, duplication or disclosure " +
  "restricted by GSA ADP Schedule Contract with IBM Corp.";

  final String FIELD_OBJECTID      = "ObjectID";
  final         int     NULLVALUE       = -32768;    
  /**
   * 1.79769E308 is a finite value just below Double.MAX_VALUE, so it must be matched exactly; a
   * comparison against Double.MAX_VALUE does not find it.
   */
  final         double  DOUBLENULLVALUE = 1.79769E308;

    /**
     * Returns the date this resource was created.
     *
     * @return date which specifies the creation date of this resource
     */
  public Date            getCreated();

    /**
     * @param objectId The object ID to set.
     */
  public void setObjectID( BPMObjectID objectId );

    /**
     * Returns the date this resource was last modified.
     *
     * @return Date which specifies the last modified date of this resource
     */
  public Date     getLastModified();

    /**
     * @param lastMod The last modification date.
     */
  public void setLastModified( Date lastMod );


    /**
     * @return True if this object is persistent.
     */
  public boolean existsInDB();
  

    /**
     * Stores this object.
     *
     * @throws DataBackendException
     * @throws ConcurrentModificationException if this object was
     * modified concurrently.
     */
  public void store() throws DataBackendException, 
                             ConcurrentModificationException;
    /**
     * Delete this object.
     *
     *
     * @throws DataBackendException
     * @throws ConcurrentModificationException if this object is
     * already or is concurrently modified and not up to date.
     */
  public void delete() throws DataBackendException, 
                              ConcurrentModificationException;

}
