package com.ibm.lwp.bpm.base.datastore.impl;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

/**
 * BPMPersister is an abstract base class for all persister objects
 * and subsumes some basic functionality for this family of classes.
 */
public abstract class BPMPersister {

    private static final String COPYRIGHT = "/illegal/";

    private static final Logger logger = LogManager.getLogManager().getLogger(BPMPersister.class);
    
    /**
     * Nobody can instantiate this class directly.
     */
    protected BPMPersister() {
        // Each trace call is guarded by isLogging, so entry/exit tracing does no work when that
        // level is disabled.
        if (logger.isLogging(112)) {
            logger.entry( 112, "<init>");
        }

        if (logger.isLogging(112)) {
            logger.exit ( 112, "<init>");
        }
    }
    
    /**
     * Garbage collection
     * @throws Throwable
     */
    protected void finalize() throws Throwable {
        // finalize only traces. It releases nothing, so no cleanup depends on garbage collection.
        if ( logger.isLogging(112) ) {
            logger.entry( 112, "finalize" );
        }
        
        if ( logger.isLogging(112) ) {
            logger.exit( 112, "finalize" );
        }
    }
    
  
}
