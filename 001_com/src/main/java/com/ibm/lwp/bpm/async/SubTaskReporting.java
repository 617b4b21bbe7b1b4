package com.ibm.lwp.bpm.async;

/**
 * Provides the ability to report status and information about
 * the execution of subtasks. 
 *
 */
public interface SubTaskReporting {
	
	/**
	 * Reports the type and amount of progress that has been made during the 
	 * execution of the subtask. 
	 * @param progress double value representing the percent complete
	 * @param msgName ResourceBundle key for message detail
	 * @param msgParms array of parameters to be substituted for placemarkers in the
	 * nls message specified by msgName.
	 */
	public void reportStatus(double progress, String msgName, Object[] msgParms);
	
	/**
	 * Reports the detailed information regarding the execution of a subtask.
	 * @param msgName ResourceBundle key for message detail
	 * @param msgParms array of parameters to be substituted for placemarkers in the
	 * nls message specified by msgName.
	 */
	public void reportTaskDetail(String msgName, Object[] msgParms);
	
	/**
	 * Reports the type and amount of progress that has been made during the 
	 * execution of the subtask. 
	 * @param progress double value representing the percent complete
	 * @param msgValue message to be reported
	 */
	public void reportStatus(double progress, String msgValue);
	
	/**
	 * Reports the detailed information regarding the execution of a subtask.
	 * @param msgValue message to be reported
	 */
	public void reportTaskDetail(String msgValue);
	
}
