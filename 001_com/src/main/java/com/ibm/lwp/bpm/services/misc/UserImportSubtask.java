package com.ibm.lwp.bpm.services.misc;

import com.ibm.lwp.bpm.async.DefaultSubTaskImpl;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.services.utils.FileSpecParameter;
import com.ibm.lwp.bpm.services.utils.InputParameters;
import com.ibm.lwp.bpm.services.utils.Parameter;
import com.ibm.lwp.bpm.services.utils.SubtaskUtils;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

public class UserImportSubtask extends DefaultSubTaskImpl {

	private static final Logger trcLog = LogManager.getLogManager().getLogger(UserImportSubtask.class);

	//******
	//Initial Parameter bag search keys and associated values
	//******
	
	//Initial input parameter identifies the fully-qualified file name for
	//the file to read and use to import the users.
	
	public static final String PARM_FILE = "subtask.key.filespec";
	
	//******
	// Subtask Properties used after processing
	//******
	
	private Properties _params = null; // Properties bag object containing the initial input parms
	private String _file = null;
	private String _ping = null;
	
	
//	 ------------------------------------------------------------------------------
	 // Method: UserImportSubTask.process
	 //
	 /***
	  * This method overrides the implemetation in DefaultSubTaskImpl. The signature
	  * has not changed in the method.
	  *
	  * see @return boolean notifying the Subtask caller as to whether the
	  * import process ran successfully
	  *
	  */
	 //------------------------------------------------------------------------------  
	
	// Overridden
	
	public boolean process(Properties p) {
		
		// The base implementation runs first, before the bag is cached and before any parameter is
		// read.
		super.process(p);
				
		_params = p; // cache for later access as needed
		
		if (trcLog.isLogging(111)) {			
			Object[] parms = new Object[] {p};
			trcLog.entry(111, "process", parms);
		}		

		boolean success = false;		
		
		// Any Throwable, including errors, is caught here. It is reported as exception detail and
		// turned into a false result, never rethrown.
		try {
			this.processParams(p);
			success = this.issueCommand();

		} catch (Throwable t) {
			trcLog.text(100, "process", "Throwable: ", t);
			success = false;
			reportExceptionDetailInfo("subtask.detail.command.exception", t.getMessage());
		} 
		
		if(trcLog.isLogging(111)) {
			trcLog.exit(111, "process", success);
		}

		return success;
	}
    
	//	----------------------------------------------------------------------
	// Method: getParameterDefinitions
	//
	/***
	 * The method overrides the equivalent method in the DefaultSubtaskImpl and
	 * returns the ordered definitions of the parameters collected for this task.
	 *
	 * @param locale
	 * @return an ArrayList of Parameters
	 *
	 */
	//----------------------------------------------------------------------

	public ArrayList getParameterDefinitions(Locale locale, int mode) {

		ArrayList list = new ArrayList();
		FileSpecParameter fileSpecParm;
		
		/*----------------------------*/
		/*  File to use in the import	   */
		/*----------------------------*/
		fileSpecParm = new FileSpecParameter(locale);
		// An empty default leaves the file field blank until the user supplies a path.
		fileSpecParm.setDefaultValue("");
		fileSpecParm.setBubbleHelp("async.subtask.userImport.bubblehelp.user.file");
		list.add(fileSpecParm);

		return list;
	}

	//----------------------------------------------------------------------
	// Method:  isValid
	//
	/***
	 * Checks to validate the initial input parameters supplied.
	 *
	 * see @param inputParameters
	 * see @param locale
	 * @return boolean 
	 *
	 */
	//----------------------------------------------------------------------
		

	public boolean isValid(InputParameters inputParameters, Locale locale) {

		final String methodName = "isValid";

		if (trcLog.isLogging(111)) {
			trcLog.entry(111, methodName);
		}
		
		// Starts from the base result. Once valid is false, the remaining parameters are skipped,
		// and only the PARM_FILE entry gets the file path check.
		boolean valid = super.isValid(inputParameters, locale);

		// Get an ArrayList of the InputParameters
		List list = inputParameters.getOrderedListOfParameters();

		// Walk the list
		for (int i = 0; i < list.size(); i++) {

			if (valid) {
				Parameter parm = (Parameter) list.get(i);

				// check validity
				if (PARM_FILE.equals(parm.getProperty_key()))
					valid = SubtaskUtils.isValidFilePath(inputParameters, PARM_FILE);
			}

		}

		if (trcLog.isLogging(111)) {
			trcLog.exit(111, methodName, valid);
		}

		return valid;

	}

    // ----------------------------------------------------------------------------
    // Method: processParams
    //
	/***
	 * Extracts the subtask specific parameters from the Properties bag passed
	 * in by process() and reports a parameter error if neither a file nor a
	 * ping value is given.
	 *
	 * @param p - properties bag containing the initial input parms
	 *
	 */
    //------------------------------------------------------------------------------  
    private void processParams(Properties p) throws WBPMCommandException, Throwable {
    	
		// Either a file spec or a PING value satisfies the check below. With only PING given,
		// _file stays null and is still passed to the client.
		_file = p.getProperty(PARM_FILE);
		_ping = p.getProperty("PING");

		// Same lookup as _file, so in the error branch defaultV is always null.
		String defaultV = p.getProperty(PARM_FILE); 
		if ((_ping == null) && (_file == null)) {
			SubtaskUtils.parmError(PARM_FILE, defaultV);
		}

	}
    
    //------------------------------------------------------------------------------
    // Method: UserImportSubtask.issueCommand
    //
    /***
     * Invoke the Command to create users.
     *
     * @return boolean indicating the success of the command execution
     *
     */
    //------------------------------------------------------------------------------  
    private boolean issueCommand() {
    	
    	final String methodName = "issueCommand";
    	
    	if(trcLog.isLogging(111)) {
    		Object[] parms = new Object[] {PARM_FILE,_file};
    		trcLog.entry(111, methodName, parms);
    	}        

    	VMMClient client = new VMMClient();
		// The prefix is set before the file is processed.
		client.setFilePrefix("file:///");
    	boolean success = false;
		try {
			success = client.processXmlFile(_file,getReportingUtil());
		} catch (Exception t) {
			trcLog.text(100, methodName, "Exception: ", t);
			success = false;
			reportExceptionDetailInfo("subtask.detail.command.exception", t.getMessage());
		}
    	
    	if(trcLog.isLogging(111)) {
			trcLog.exit(111, methodName, String.valueOf(success));
		}	
    	
    	return success;    	
    }
}
