package com.ibm.lwp.bpm.base.datastore.cleanup;

/**
 * A class that creates implementations of the ResourceCleaner interface.
 *
 */

public class ResourceCleanerFactory
{
private static final String COPYRIGHT =
  "Licensed Materials - Property of IBM, 5724-S28, " +
  "\u00A9 Copyright IBM Corp. 2004 - 2007 - All Rights reserved. " + 
  "US Government Users Restricted Rights - Use, duplication or disclosure " +
  "restricted by GSA ADP Schedule Contract with IBM Corp.";

  private static ResourceCleaner cleaner = null;


    /**
     * @return a Reference to a cleaner instance, or null if it could not be created
     */
  public static ResourceCleaner getResourceCleaner  () {
    // create the instance only once
    if ( cleaner == null ) {

        // create it via reflection
      try {
        // The class is loaded by name, so this package has no compile-time dependency on the
        // implementation. That class needs a public no-argument constructor.
        cleaner   = ( ResourceCleaner )
        Class.forName( "com.ibm.pmf.datastore.impl.PMFResourceCleanerImpl" ).newInstance();
      } catch ( Exception ex ) {
        // Any failure leaves cleaner null, so the next call tries to load it again.
        ex.printStackTrace( System.err );
      }
    }

    return  cleaner;
  }

}
