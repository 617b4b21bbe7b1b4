/*
 * Runs a HybridTask on a work-manager thread instead of the caller's thread. process saves the
 * task properties and status in fields, looks up the work manager through JNDI and submits this
 * object. The work manager later calls run, which hands those saved fields to a new HybridTask.
 * process therefore has to come before run, and the two fields are the only state the two calls
 * share.
 */
package com.ibm.lwp.bpm.async.impl;

import com.ibm.lwp.bpm.async.ITask;
import com.ibm.websphere.asynchbeans.Work;
import com.ibm.websphere.asynchbeans.WorkException;
import com.ibm.websphere.asynchbeans.WorkManager;
import com.ibm.websphere.scheduler.TaskStatus;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Properties;

import javax.naming.InitialContext;
import javax.naming.NamingException;

public class ControllerTask implements ITask,Work 
{
	private static final String COPYRIGHT = 
        "Licensed Materials - Property of Example Vendor, 5724-S28, " +
        "\u00A9 Copyright Example Vendor 2004 - 2007 - " +
        "All Rights reserved. US Government Users Restricted Rights - " +
        "Use, duplication or disclosure restricted by GSA ADP Schedule " +
        "Contract with Example Vendor.";
	
    private static final Logger LOGGER = 
    	LogManager.getLogManager().getLogger(ControllerTask.class); 
	/**
	 * Written by process on the caller's thread and read by run on the worker thread.
	 */
	Properties params = null;
	TaskStatus	status = null;
	boolean released = false;
	
	
	
    /**
     * Work.release()
     */
    public void release() {
        final String methodName = "release";
        final Object[] methodParms = new Object[] { this.params,this.status };
        if (LOGGER.isLogging(111)) {
            LOGGER.entry(111,methodName,methodParms);
        }
        // Only sets the flag; nothing in this class stops a run that is already in progress.
        released = true;
        // Exit method
        if (LOGGER.isLogging(111)) {
            LOGGER.exit(111,methodName);
        }
    }    
    
    /**
     * Work.run()
     */
    public void run() {
        
        final String methodName = "run";
        final Object[] methodParms = new Object[] { params,status };
        if (LOGGER.isLogging(111)) {
            LOGGER.entry(111,methodName,methodParms);
          }
        
	    //   execute our custom task
	       	HybridTask hb = new HybridTask();
	       	hb.process(params, status);

	      // Exit method
	      if (LOGGER.isLogging(111)) {
	          LOGGER.exit(111,methodName);
	      }
    }	
	
	public void process(Properties p, TaskStatus s) 
	{
	      final String methodName = "process";
		    
          final Object[] methodParms = new Object[] { p,s };
          if (LOGGER.isLogging(111)) {
              LOGGER.entry(111,methodName,methodParms);
          }
       
          params = p;
          status = s; 
          // start the controller task 
          try 
		{
			// The naming context is closed in the finally block whether the lookup succeeds or
			// throws.
			InitialContext ic = new InitialContext();
			WorkManager wm;
			try {
				wm = (WorkManager)ic.lookup("wm/default");
			} finally {
				ic.close();
			}
           // Start the Work
            if (wm != null)
            {
                LOGGER.text(112,methodName,"Controller Starting");
                // Submits this object so that the work manager invokes run with the fields saved
                // above.
                wm.startWork(this,true);
                LOGGER.text(112,methodName,"Controller Started Successfully");
            } 
		}
		catch(WorkException workException) {
            // Release if the Work gets rejected by the Work Manager.
            release();
			workException.printStackTrace();
		}
		catch(IllegalArgumentException argException) {
			argException.printStackTrace();
		}
		catch(NamingException nException) {
			nException.printStackTrace();
		}    
		 // Exit method
        if (LOGGER.isLogging(111)) {
            LOGGER.exit(111,methodName);
        }
	}

	
}
