/*
 * Exercises the subtask framework rather than doing business work. process traces the current user
 * and the optional date and time inputs, then sends status reports at 0.5 and 0.7 with several
 * message keys, always returning true when it completes. getParameterDefinitions builds one of
 * each parameter kind for the input form. isValid adds a date/time check on top of the superclass
 * validation. That check depends on definition order, since it reads the parameter right after
 * each date parameter as its time.
 */
package com.ibm.lwp.bpm.services.misc;

import com.ibm.lwp.bpm.async.DefaultSubTaskImpl;
import com.ibm.lwp.bpm.async.SubTaskReporting;
import com.ibm.lwp.bpm.services.utils.CheckBoxParameter;
import com.ibm.lwp.bpm.services.utils.DateParameter;
import com.ibm.lwp.bpm.services.utils.FileSpecParameter;
import com.ibm.lwp.bpm.services.utils.InputParameters;
import com.ibm.lwp.bpm.services.utils.Parameter;
import com.ibm.lwp.bpm.services.utils.ParameterImpl;
import com.ibm.lwp.bpm.services.utils.SelectParameter;
import com.ibm.lwp.bpm.services.utils.TimeParameter;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.User;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

public class TestTask extends DefaultSubTaskImpl {
    public boolean process(Properties params) {
	
        if (logger.isLogging(111)) {
            String pName = "process()";
            Object[] pA = new Object[1];
            pA[0] = params;
            logger.entry(111, pName, pA);
		}		
		User user = null;
		// getUser may return null; both cases are only traced.
		user = this.getUser();
		
		if (user != null) {
			if (logger.isLogging(111)) {
				String pName = "process()";
				logger.text(111, pName, "user.getFullName() = [" + user.getFullName()  + "]");	
			}
		} else {
			if (logger.isLogging(111)) {
				String pName = "process()";
				logger.text(111, pName, "this.getUser() = [NULL]");	
			}
		}
		
		
		// The date arrives as a string of epoch milliseconds, e.g. "0" becomes the epoch itself. A
		// non-numeric value makes the Long constructor throw NumberFormatException, which process
		// does not catch.
		String dateStr  = (String) params.get( "subtask.key.date");
		if(dateStr!=null){
			Long lvalue = new Long(dateStr);
			Date value = new Date( lvalue.longValue());
			if (logger.isLogging(111)) {
				String pName = "process()";
				logger.text(111, pName, "DATE PARAMETER = [" + dateStr  + "]");	
			}
			if (logger.isLogging(111)) {
				String pName = "process()";
				logger.text(111, pName, "DATE = [" + value  + "]");	
			}		
		}
		
		
		// The time string is only traced, never parsed.
		String timeStr  = (String) params.get( "subtask.key.time");
		if(timeStr!=null){
			if (logger.isLogging(111)) {
				String pName = "process()";
				logger.text(111, pName, "TIME PARAMETER = [" + timeStr  + "]");	
			}			
		}
		// Empty argument array for messages that take no substitutions.
		Object[] notransarray = new Object[0];
		
		SubTaskReporting report = getReportingUtil();		
		// Status reports go out at 0.5 and then at 0.7, with four detail lines between them, one
		// of which formats two arguments.
		report.reportStatus(0.5, "testtask.process.test.message1");
		report.reportTaskDetail("testtask.process.test.detail1", notransarray);
		report.reportTaskDetail("testtask.process.test.detail2", notransarray);
		report.reportTaskDetail("testtask.process.test.detail3", notransarray);		
		// test formatting of message parameters
		report.reportTaskDetail("testtask.process.test.detailparms", new Object[]{"Hello","Hype"});
		
		
		report.reportStatus(0.7, "testtask.process.test.message2", notransarray);
		
		
		if (logger.isLogging(111)) {
			String pName = "process()";
			logger.exit(111, pName);
		}
        return true;
    }

    /**
     * Builds the list of test parameters shown for this task.
     */
    public ArrayList getParameterDefinitions(Locale locale, int mode) {
    	// The time parameter is added directly after the date parameter because isValid reads
    	// index k + 1 as the time for a date at index k.
    	ArrayList list = new ArrayList();
        // Create the parameters
    	DateParameter datePar = new DateParameter(locale,mode);
    	datePar.setRequired( false);
        TimeParameter timePar = new TimeParameter(locale,mode);
        timePar.setRequired( false);
        // Add the parameters to the list
        list.add(datePar);
        list.add(timePar);
        
        // Code to test select parameter
        ArrayList values = new ArrayList();
        // The select parameter receives two parallel lists of three entries each, values and
        // labels in the same order.
        values.add("One");
        values.add("Two");
        values.add("Three");
        ArrayList labels = new ArrayList();
        labels.add("labelsOne");
        labels.add("labelsTwo");
        labels.add("labelsThree");     
        list.add(new SelectParameter(locale, values, labels));
        
        
        // Code to test file parameter without browse
        FileSpecParameter fileSpec1 = new FileSpecParameter( locale);
        // Property keys distinguish the two file and two checkbox parameters; fileSpec2 switches
        // its type to file browse while fileSpec1 keeps its default type.
        fileSpec1.setProperty_key("subtask.key.filespecNON-BROWSE");
        fileSpec1.setRequired( false);
        list.add( fileSpec1);
        
        
        // Code to test file parameter with browse
        FileSpecParameter fileSpec2 = new FileSpecParameter( locale);
        fileSpec2.setProperty_key("subtask.key.filespecBROWSE");
        fileSpec2.setType( Parameter.TYPE_FILEBROWSE);
        list.add( fileSpec2);      
        
   
        // Code to test checkbox parameter 
        CheckBoxParameter box1 = new CheckBoxParameter( locale);
        box1.setProperty_key("subtask.key.checkboxFIRST");
        list.add( box1);
        
        
        
        // Code to test checkbox parameter 
        CheckBoxParameter box2 = new CheckBoxParameter( locale);
        box2.setRequired(false);
        box2.setProperty_key("subtask.key.checkboxSECOND");
         list.add( box2);
        
        
        
        return list;
    }
    
    /**
     * Returns true when the parameters of the input parameters are valid
     * 
     * Override to provide detailed information about the date/time parameters.
     * 
     * @param inputParams set of parameters that the task is extracting from the user.
     * @param locale
     * @return boolean value indicating whether result
     */
    public boolean isValid(InputParameters inputParams, Locale locale) {
		final String pName = "isValid";
	
        if (logger.isLogging(111)) {
            logger.entry(111, pName);
        }

		// The superclass decides the result. The date/time pass below only clears error messages
		// and traces the computed timestamp, so valid is returned unchanged.
		boolean valid = super.isValid(inputParams, locale);
		if (valid) {
			List paramsList = inputParams.getOrderedListOfParameters();
			int k = 0;
			for (k = 0; k < paramsList.size(); k++) {
				// Every parameter's error message is cleared first, so messages from an earlier
				// validation do not linger.
				ParameterImpl inParm = (ParameterImpl) paramsList.get(k);
				// reset error message
				inParm.setErrorMessage(null); 

				// type 1 is a date parameter, followed by its time parameter
				if (inParm.getType() == Parameter.TYPE_DATE) {
					long dateTimeL;
					trace(logger, pName, "Sanity Check " + inParm.getType());
					// do some date/time-stamp sanity checks
					final String dateS = inParm.getValue();
					// Requires a parameter after each date parameter; a date parameter in last
					// position would make get(k + 1) throw IndexOutOfBoundsException.
					final Parameter timePar = (Parameter) paramsList.get(k + 1);
					final String timeS = timePar.getValue();

					// Combines the date and time strings with the client's time zone offset into a
					// single long timestamp, used here only for tracing.
					dateTimeL =	inputParams.getTimeStamp( 
					 			locale,
					 			inputParams.getClientTimeZoneOffset(),
					 			dateS,
					 			timeS); 
					trace(logger, pName, "Sanity Check long date-time =" + dateTimeL);

					
		        		        
				} // type DATE
				
			}
	    // The exit trace is written only on the valid path; an invalid result returns without it.
	    if (logger.isLogging(111)) {
	        logger.exit(111, pName);
	    }						
			return valid;
		} else {
			return valid;
		}
	}
    

	
    
    // Logger
    private static final Logger logger = LogManager.getLogManager().getLogger(TestTask.class);
}
