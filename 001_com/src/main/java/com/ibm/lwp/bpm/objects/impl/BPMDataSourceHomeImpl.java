/*
 * Home object for data sources. It binds to the shared data-source persister at construction,
 * creates new BPMDataSourceImpl objects tied to it, and forwards each name or configuration lookup
 * to that persister's matching finder.
 */
package com.ibm.lwp.bpm.objects.impl;

import com.ibm.lwp.bpm.base.datastore.impl.BPMResourceHomeImpl;
import com.ibm.lwp.bpm.objects.BPMDataSource;
import com.ibm.lwp.bpm.objects.BPMDataSourceHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

public class BPMDataSourceHomeImpl extends BPMResourceHomeImpl
    implements BPMDataSourceHome
{
    private static final String COPYRIGHT
        = "Licensed Materials - Property of Northwind Labs, " +
          "5724-E76, 5655-R17, and 5655-M44, " +
          "(C) Copyright Northwind Labs 2001, 2007 - " +
          "All Rights reserved. " +
          "US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
          "by GSA ADP Schedule Contract with Northwind Labs";

    public BPMDataSourceHomeImpl() 
    {
	  super();
	  // Takes the lazily created persister, the same one whose finders run the queries. create and
	  // the finders cast this field, so it must stay a BPMDataSourcePersister.
	  persister = BPMDataSourcePersister.getPersister();
    }

    public BPMDataSource create() 
    {
	  // The new object's own fields all start null. Its source attributes must be set before it is
	  // stored, since the persister calls getBytes on them.
	  return new BPMDataSourceImpl((BPMDataSourcePersister) persister);
    }
    
   public List findByName(String name)
   	throws DataBackendException
   {
	   return ((BPMDataSourcePersister)persister).findByName(name);
   }
   
   public List findLikeName(String name)
   	throws DataBackendException
   {
	   return ((BPMDataSourcePersister)persister).findLikeName(name);
   }
   
   public List findByConfiguration(String configuration)
   	throws DataBackendException
   {
	   return ((BPMDataSourcePersister)persister).findByConfiguration(configuration);
   }

}
