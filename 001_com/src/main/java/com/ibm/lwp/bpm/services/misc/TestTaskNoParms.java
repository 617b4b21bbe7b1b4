package com.ibm.lwp.bpm.services.misc;

import com.ibm.lwp.bpm.async.DefaultSubTaskImpl;
import com.ibm.lwp.bpm.async.SubTaskReporting;
import com.ibm.lwp.bpm.base.services.datastore.BPMDataStore;
import com.ibm.lwp.bpm.base.services.datastore.BPMTransaction;
import com.ibm.lwp.bpm.cmd.QueryBPMUserAttributesCommand;
import com.ibm.lwp.bpm.cmd.UpdateBPMUserAttributesCommand;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.objects.BPMUserAttribute;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * An asynchronous test task without input parameters. It reports some sample
 * status and detail messages while simulating a long running task, and offers
 * a helper to perform a dummy update of a user attribute.
 */


public class TestTaskNoParms extends DefaultSubTaskImpl {

	
	private final static Logger logger = LogManager.getLogManager().getLogger(TestTaskNoParms.class);

    //------------------------------------------------------------------------------
    // Method: TestTaskNoParms.process
    //
    /***
     * This method overrides the implemetation in DefaultSubTaskImpl. The signature
     * has not changed in the method.
     *
     * @param parms - properties bag containing initial input parms
     *
     */
    //------------------------------------------------------------------------------ 
    
    public boolean process(Properties parms) {

    	String mName = "process()";
        Object[] objs = new Object[] {parms};
        // The argument array is built even when tracing is off; only the entry trace itself is
        // guarded.
        if (logger.isLogging(111)) { logger.entry(111,mName,objs); }
        
        // The user may be null here; this method only traces that case and carries on without a
        // user.
        User user = this.getUser();
        
        if (user != null)
        {
        	if (logger.isLogging(111)) { logger.text(111,mName,"user.getFullName() = [" + user.getFullName() + "]");}     
        }
        else
        {
        	if (logger.isLogging(111)) { logger.text(111,mName,"this.getUser() = [NULL]");}     
        	
        }
              
        /*****
         * Some Sample Code to illustrate the use of SubTaskReporting
         *****/
        
        // Empty argument array for messages without parameters
        Object []obj = new Object[]{};
        
        // Get access to the reporting utility to use its methods to report data
        // regarding the progress of our subtask(s)
        SubTaskReporting srptUtil = this.getReportingUtil();
        
        // Report some initial status information
        srptUtil.reportStatus(.5, "testtask.process.test.message1", obj);
        
        // Report a few messages
        srptUtil.reportTaskDetail("testtask.process.test.detail1",obj);
        
        //Simulate a task
        try {
			// Blocks the calling thread for 30 seconds, between the 0.5 and 0.7 status reports. An
			// interrupt ends the wait early, is printed, the interrupt flag is restored and the
			// task returns false.
			Thread.sleep(30000);
		} catch (InterruptedException e) {
			e.printStackTrace();
			Thread.currentThread().interrupt();
			return false;
		}
        
        // These two values fill the parameters of the detailparms message, in this order.
        Object str[] = {"Hello", "Hype"};
		srptUtil.reportTaskDetail("testtask.process.test.detailparms",str);
        
        srptUtil.reportTaskDetail("testtask.process.test.detail3",obj);
        
        // Report some more completion status info
        srptUtil.reportStatus(.7, "testtask.process.test.message2", obj);
        
        // The exit trace is written before the last detail report, so that report comes after the
        // traced exit.
        if (logger.isLogging(111)) { logger.exit(111,mName);}
        
        // Report some final subtask detail and return code...you may also
        // use the standard routine reportCompletion(boolean completionStatus)
        // if desired or more easy        
        srptUtil.reportTaskDetail("testtask.process.test.detail3",obj);
        // Returns true here, whether or not a user was found; an interrupted wait has already
        // returned false.
        return true;

    }    
    
//	------------------------------------------------------------------------------
	// Method: doAnUpdateToMappingTable
	//
	/***
	 * This method performs a dummy update of the first user attribute found
	 * inside a transaction that is rolled back.
	 * 
	 * 
	 */

	public static void doAnUpdateToMappingTable() {
		
		// Start a  Transaction explictly to prepare for the update
		BPMTransaction transaction = BPMDataStore.getTransaction();
		// The transaction is begun here but never committed in this method; the update below runs
		// inside it.
		transaction.begin();
		try {
			List attibuteList = retrieveUserAttributes();
			// Requires at least one attribute. The query returns an empty list on failure, and get(0)
			// then throws; the transaction is still rolled back.
			BPMUserAttribute testAttibute = (BPMUserAttribute) attibuteList.get(0);
			updateUserAttribute(testAttibute);	
		} finally {
			// Ends the transaction, so the update is discarded rather than committed.
			transaction.rollback();	// Rollback dont commit
		}
	}
	
	//------------------------------------------------------------------------------
	// Method: updateUserAttribute
	//
	/***
	 * This method performs a dummy update of the given user attribute.
	 * 
	 * 
	 */

	public static void updateUserAttribute(BPMUserAttribute testAttribute) {

		String mName = "updateUserAttribute";

		try {

			UpdateBPMUserAttributesCommand uCmd = new UpdateBPMUserAttributesCommand();
			uCmd.setObjectID(testAttribute.getObjectID());
			uCmd.setAttribute("dummy");			
			traceLog(mName,testAttribute.getLabel_Key());
			
			// If the command is not ready, nothing is executed and nothing is traced.
			if (uCmd.isReadyToCallExecute()) {
				uCmd.execute();

				// Only a status of 1 is traced as an update; any other status passes silently.
				if (uCmd.getExecuteStatus() == 1) {
					if (logger.isLogging(111)) {
						logger.text(111, "execute","User Attribute"+testAttribute.getAttribute()+" has been updated for key"+" dont worry about it");
					}				
				}
			}
		} catch (WBPMCommandException e) {
			// Command failures are traced and printed, not rethrown, so the caller cannot tell a
			// failed update from a successful one.
			traceLog(mName,"Exception thrown");
			e.printStackTrace();
		}

	}
	
	//------------------------------------------------------------------------------
	// Method: retrieveUserAttributes
	//
    /***
     * Wrapper method to retrieve User Attribute from the QueryBPMUserAttributeObject
     * Commad object wrapper.
     *
     *
     */
    //------------------------------------------------------------------------------  
	 
	private static List retrieveUserAttributes() {

		// Returns this list even on failure or an empty result, so the caller never gets null.
		List cachedUserAttributesList = new ArrayList();

		String mName = "retrieveUserAttributes";

		try {

			QueryBPMUserAttributesCommand command = new QueryBPMUserAttributesCommand();
			command.setMode(QueryBPMUserAttributesCommand.FIND_ALL_MODE);
			command.execute();

			// Only a status of 1 copies attributes; any other status returns the empty list.
			if (command.getExecuteStatus() == 1) {

				List userAttributes = command.getUserAttributes();
				BPMUserAttribute userAttribute = null;
				if (userAttributes != null) {
					for (int i = 0; i < userAttributes.size(); i++) {
						userAttribute = (BPMUserAttribute) userAttributes.get(i);
						cachedUserAttributesList.add(userAttribute);
						traceLog(mName,userAttribute.getAttribute());
					}
				}
			}
		} catch (WBPMCommandException e) {
			traceLog(mName,"Exception thrown");
			e.printStackTrace();
		}

		return cachedUserAttributesList;
	}	
	
	// Writes a trace text if tracing is enabled

	private static void traceLog(String mName, String text) {
		
		if (logger.isLogging(111)) { logger.text(111,mName,text);}
		
	
	}	
	
}
