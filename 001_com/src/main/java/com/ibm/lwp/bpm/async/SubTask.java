package com.ibm.lwp.bpm.async;

import com.ibm.lwp.bpm.services.utils.InputParameters;
import com.ibm.wps.puma.User;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Properties;

/**
 *  The SubTask Interface provides methods for subtask implementations to perform
 * 	the business processing tasks associated with the subtask.
 *
 */
public interface SubTask{
	/**
	 * Property keys share the "key.services." prefix; changing a value breaks any code that reads
	 * the old key.
	 */
	public static final String PROP_CLASSNAME = "key.services.classname";
	public static final String PROP_REPORTUTILNAME = "key.services.reportutil.classname";
	public static final String PROP_USERNAME = "key.services.username";
	public static final String PROP_USERPASSWORD = "key.services.password"; 
	public static final String PROP_FILE_NAME = "key.services.filename";
	public static final String PROP_FILETYPE = "key.services.filetype";
	public static final String PROP_TASK_OID = "key.services.taskoid";
	
	public static final String CODE_SUCCESS="SERVICE_SUCCESS";
	public static final String CODE_FAILURE="SERVICE_FAILURE";
	/**
	 * One code covers both a missing execution and a denied view, so callers cannot tell the two
	 * apart from it.
	 */
	public static final String CODE_EXECUTION_NOT_FOUND="EXECUTION NOT FOUND OR YOU ARE NOT AUTHORIZED TO VIEW THE INFORMATION";
	public static final String HTTP_SERVICEPARAMS="SERVICEParams";
	public static final String PROP_XML_TYPE="file_download_xml";
	public static final String PROP_ODS_TYPE="file_download_ods";
	public static final String PROP_XSL_TYPE = "file_download_xsl";

    /**
     * Parameter keys share the "subtask.key." prefix, separate from the property keys above.
     */
    public static final String DATE_PARAMETER_KEY = "subtask.key.date";
    public static final String TIME_PARAMETER_KEY = "subtask.key.time";
    public static final String TIME_STAMP_PARAMETER_KEY = "subtask.key.timestamp";
    public static final String SELECT_PARAMETER_KEY = "subtask.key.select";
    public static final String FILESPEC_PARAMETER_KEY = "subtask.key.filespec";
    public static final String ACTIONTIME_PARAMETER_KEY = "subtask.key.actiontime";
    public static final String CHECKBOX_PARAMETER_KEY = "subtask.key.checkbox";
    
    public static final String FORM_INPUT_INDICATOR = "form_input_indicator_";

	/**
	 * Processes the subtask and implements the business logic associated with the subtask.
	 * 
	 * @param params - input parameter values acquired via the subtask input parameter support
     * declared via {@link #getParameterDefinitions(Locale,int)}
	 * @return true if the subtask executed successfully
	 */
	public boolean process(Properties params);
	/**
	 * Validates the specified input parameters to a subtask. The results of the validation
	 * should be placed into the ParameterImpl being used.
	 * 
	 * @param inParms - the input parameter to be validated.
	 * @param locale the locale 
	 * @return true if the parameters pass validation rules
	 */
	public boolean isValid(InputParameters inParms, Locale locale);
	
	/**
	 * Allows for the specification of an alternative means of reporting status and detailed
	 * information about the execution.
	 * @param utilRef
	 */
	public void setReportingUtil( SubTaskReporting utilRef );

	/**
	 * Allows for the specification of an OutputStream which is used by the subtask to write the 
	 * report results out to.
	 * @param stream
	 */
	public void setOutputStream(OutputStream stream);

	/**
	 * Set the user invoking the subtask.
	 * @param user
	 */
	public void setUser(User user);

	/**
	 * Declares the parameter definitions for this subtask.
	 * 
	 * @param locale the locale
	 * @param methodToCall selects the set of parameter definitions
	 * @return an ArrayList containing the parameter definitions.
  	 */
	public ArrayList getParameterDefinitions( Locale locale, int methodToCall );

}
