/*
 * Creates and looks up organizations by parent, by portal owner, by a name pattern, from a root
 * ID, or all at once, returning each result as an untyped List.
 */
package com.ibm.lwp.bpm.objects;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.BPMResourceHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

public interface BPMOrganizationHome extends BPMResourceHome {

    public static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-S28, \u00A9 Copyright Examplesoft Inc. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Inc.";

    
   public BPMOrganization create();

   public List findByParent_OID(BPMObjectID pParent)
        throws DataBackendException;

   public List findByOwner_OID(com.ibm.portal.ObjectID pOwner)
        throws DataBackendException;

   public List findLikeName(String likeName)
        throws DataBackendException;
   
   public List findAll() throws DataBackendException;

   /**
    * findRoot takes a BPMObjectID starting point while findAll takes none, and both throw
    * DataBackendException when the backend fails.
    */
   public List findRoot(BPMObjectID pRoot)
   throws DataBackendException;

}
