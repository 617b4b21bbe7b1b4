/*
 * Home object for data-source instances. The constructor binds it to the lazily created instance
 * persister, create makes new BPMDataSourceInstanceImpl objects tied to it, and the one finder
 * forwards a parent data-source ID to that persister.
 */
package com.ibm.lwp.bpm.objects.impl;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.impl.BPMResourceHomeImpl;
import com.ibm.lwp.bpm.objects.BPMDataSourceInstance;
import com.ibm.lwp.bpm.objects.BPMDataSourceInstanceHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

public class BPMDataSourceInstanceHomeImpl extends BPMResourceHomeImpl
    implements BPMDataSourceInstanceHome
{
    private static final String COPYRIGHT
        = "Licensed Materials - Property of Northwind Labs, " +
          "5724-E76, 5655-R17, and 5655-M44, " +
          "(C) Copyright Northwind Labs 2001, 2007 - " +
          "All Rights reserved. " +
          "US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
          "by GSA ADP Schedule Contract with Northwind Labs";

    public BPMDataSourceInstanceHomeImpl() 
    {
	  super();
	  // create and findByDataSource_OID both cast this field, so it must stay a
	  // BPMDataSourceInstancePersister.
	  persister = BPMDataSourceInstancePersister.getPersister();
    }

    public BPMDataSourceInstance create() 
    {
	  return new BPMDataSourceInstanceImpl((BPMDataSourceInstancePersister) persister);
    }
    
   public List findByDataSource_OID(BPMObjectID dataSource_OID)
   	throws DataBackendException
   {
	   // The persister casts the ID to BPMObjectIDImpl, so any other BPMObjectID implementation
	   // fails there with ClassCastException.
	   return ((BPMDataSourceInstancePersister)persister).findByDataSource_OID(dataSource_OID);
   }

}
