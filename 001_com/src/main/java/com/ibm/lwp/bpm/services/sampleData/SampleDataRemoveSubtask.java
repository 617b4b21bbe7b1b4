/*
 * Removes installed sample data as an asynchronous subtask. getParameterDefinitions offers a user
 * file and, when LDAP is configured, two checkboxes; isValid reads those choices; process reads
 * the task properties and runs handleRemoval. Removal finds the sample hierarchy root and walks
 * its members depth-first, children before parents. For each member it deletes scorecards and the
 * principal plus low-OID alert, execution category and policy rows, then clears audit trail rows
 * and may process the user XML file. Choices pass between calls through static fields that setup
 * resets, isValid fills and process reads, shared by all instances.
 */
package com.ibm.lwp.bpm.services.sampleData;

import com.ibm.lwp.bpm.async.DefaultReportingUtil;
import com.ibm.lwp.bpm.async.SubTaskReporting;
import com.ibm.lwp.bpm.base.util.ScorecardUtils;
import com.ibm.lwp.bpm.cmd.DeleteBPMPrincipalCommand;
import com.ibm.lwp.bpm.cmd.DeleteBPMScorecardAllCommand;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.cmd.comp.member.BPMMemberException;
import com.ibm.lwp.bpm.cmd.comp.member.BPMMemberUtils;
import com.ibm.lwp.bpm.objects.BPMPrincipal;
import com.ibm.lwp.bpm.objects.BPMScorecard;
import com.ibm.lwp.bpm.security.AccessControlUtil;
import com.ibm.lwp.bpm.services.utils.CheckBoxParameter;
import com.ibm.lwp.bpm.services.utils.FileSpecParameter;
import com.ibm.lwp.bpm.services.utils.InputParameters;
import com.ibm.lwp.bpm.services.utils.Parameter;
import com.ibm.lwp.bpm.services.utils.ParameterImpl;
import com.ibm.lwp.bpm.services.utils.SubtaskUtils;
import com.ibm.lwp.bpm.util.jdbc.JdbcUtils;
import com.ibm.portal.puma.User;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.deployment.DeploymentServiceImpl;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

/**
 * SampleDataRemoveSubtask, a subtask of the AsyncService class.
 * It removes the Sample Data in the database
 */
public class SampleDataRemoveSubtask extends SampleDataSubtask 
{

    private static final Logger
	trcLog = LogManager.getLogManager().getLogger(SampleDataRemoveSubtask.class);

    /**
     * Message key used for every caught exception reported in this class, with the exception
     * message as its one argument.
     */
    public final static String EXCEPTION_REPORTING = "sampledata.remove.exception";

    private static final String SAMPLEDATALDAPLABEL = "async.subtask.sampledata.label.ldap.remove";

    protected static final String DEFAULT_XML_FILE = "SampleDataRemove.xml";

    private SubTaskReporting tasklog = null;

	/**
	 * Static flags carrying choices from isValid and processParams into handleRemoval; being
	 * static, they are shared by every instance.
	 */
	private static boolean _relativePath;
	private static String _SDUserFile;
	private static String _OIDString;
	private static boolean _isScheduled;
    private static boolean _writableLDAP;
    private static boolean _removeUsers;

    /**
     * setup
     * 
     * Gets the reporting utility from the scheduler, falling back to a
     * no-op version, and resets the LDAP related flags.
     * 
     */
	public void setup()
	{
		tasklog = getReportingUtil();
		if (tasklog == null) {
			tasklog = new DefaultReportingUtil();
		}
		super.setup();
		// Both LDAP flags start false here; isValid later sets them from the checkboxes.
		_writableLDAP = false;
        _removeUsers = false;

        // Marks setup as done so that process and getParameterDefinitions don't rerun it and reset
        // the flags isValid chose.
        _setupDone = true;
	}

	/**
	 * isValid
	 * 
	 * This determines if the user entered the correct parameters in the UI
	 * This ensures all the files exist as where they stand
	 * 
	 */
	public boolean isValid(InputParameters inputParms, Locale locale)
	{
		traceEntry(trcLog, "isValid");
		boolean bValid = true;

		bValid = super.isValid(inputParms, locale);

		// Flags start true so that, when the LDAP checkboxes are not offered, nothing below blocks
		// removal; only a listed, unchecked checkbox turns one off.
		_relativePath = true;
		_writableLDAP = true;
        _removeUsers = true;

		List params = inputParms.getOrderedListOfParameters();
		for (int i = 0; i < params.size(); i++)
		{
			// Once a parameter fails, later ones are skipped and their flags keep the true
			// defaults.
			if (bValid)
			{
				Parameter parm = (Parameter) params.get(i);
				String key = parm.getProperty_key();

				if (key == "subtask.key.filespec")
				{
					bValid = SubtaskUtils.isValidFilePath(inputParms, "subtask.key.filespec");
					// processParams later resets this to true and sets it false again only when
					// the xmlfile key is missing.
					_relativePath = false;
				}
				else if (key == "subtask.key.checkbox.first")
				{
					_writableLDAP = ((CheckBoxParameter)parm).isChecked();
				}
				else if (key == "subtask.key.checkbox.second")
				{
					_removeUsers = ((CheckBoxParameter)parm).isChecked();
				}
			}
		}
				
		//removing users requires a writable LDAP
        if (!(_writableLDAP) && _removeUsers)
        {            
			// Reached when users are to be removed but LDAP is not marked writable, e.g. first box
			// unchecked and second checked; the error message is put on the first checkbox and the
			// input is rejected.
			for (int i = 0; i < params.size(); i++)
			{
				Parameter parm = (Parameter) params.get(i);
				String key = parm.getProperty_key();
	
	        	
				if (key == "subtask.key.checkbox.first")
				{
					((ParameterImpl)parm).setErrorMessage("WBSE_SDATA_SECURITY_ENABLED_0");
				}
			}
			bValid = false;
            
        }
		
		return bValid;
	}


	/**
	 * process
	 * 
	 * a subtask.. actually does the work
	 * 
	 * @return true if successful, false otherwise
	 */
	public boolean process(Properties props)
	{
		traceEntry(trcLog, "process");
		boolean result = true;

		try
		{
			// setup runs only if not yet done, so flags set by isValid survive into handleRemoval.
			if (!_setupDone) setup();
			processParams(props);

          result = handleRemoval();
		}
		catch (Throwable t)
		{
			// Any failure, including a non-numeric root OID in Long.parseLong, is traced, reported
			// under EXCEPTION_REPORTING and turned into a false result rather than thrown.
			trcLog.text(100, "process","Throwable: ", t); 
			reportSingletonDetailInfo(EXCEPTION_REPORTING, new Object[] { t.getMessage() });
			result = false;
		}

		return result;
	}

	/**
	 * processParams
	 * 
	 * setup the different parameter values from the async service.
	 * 
	 */
	private void processParams(Properties props) throws WBPMCommandException, Throwable
	{
		traceEntry(trcLog, "processParams");
		Object[] args = new Object[0];

		// A run counts as scheduled when a scheduled time is present; only then are progress and
		// detail messages reported.
		_isScheduled = props.getProperty("key.task.scheduled.time") != null;
		
		// install specific stuff
		_relativePath = true;

		_SDUserFile = props
				.getProperty("key.services.sampledata.xmlfile");

		if (_SDUserFile == null) // must have been installed via CLI
		{
			_SDUserFile = props.getProperty("subtask.key.filespec");
			_relativePath = false; // has absolute path
		}

		// May be null, in which case handleRemoval falls back to SAMPLEDATAROOTPRINCIPALOID.
		_OIDString=props
				.getProperty("key.services.sampledata.rootoid");

	
		dumpParams(props);

		if (_isScheduled)
		{
			reportSingletonStatusInfo("sampledata.remove.detecting.install", 0.2,
					args); // section started and 20% complete
			reportSingletonDetailInfo("sampledata.remove.detecting.install", args);
		}

	}


	/**
	 * handleRemoval
	 * 
	 * 
	 * @return true if successful, false otherwise
	 */
	private boolean handleRemoval() throws CommandException, DataBackendException
	{
		traceEntry(trcLog, "issueCommand");
		boolean bOK = true;
		Object[] args = new Object[0];

		long oidLong;

		if (_OIDString == null)
		{
			oidLong = SAMPLEDATAROOTPRINCIPALOID;
		}
		else
			oidLong = Long.parseLong(_OIDString);;


		// Does the big hierarchy of Sample Data exist???
		// look for it 
		if (!findHierarchyRoot(oidLong))
		{
			// maybe it is LDAP and the installed root OID is not the default
			String sampleRootDN = "uid=dennis_michaels,o=defaultwimfilebasedrealm";
			
			// Second lookup, by a fixed DN in the default file-based realm; only when both lookups
			// fail is false returned, with nothing deleted.
			if (!findHierarchyRoot(sampleRootDN))
			{	
				// It is not there!
				if (_isScheduled)
					reportSingletonDetailInfo("sampledata.remove.notinstalled.error", args);
				bOK = false;
			}
		}

		if (bOK)
		{

			if (_isScheduled)
			{
				reportSingletonDetailInfo("sampledata.remove.progress.data",
						args);
				reportSingletonStatusInfo("sampledata.remove.progress.data", 0.8,
						args); // section started and 80% complete
			}

			// remove all sample data records (tables and co)
			this.RemoveOrgPass2(getRootDN(), getUser());

			// zilch various record "types"
			DeleteAuditTrailRecords();
			
			// With LDAP, user removal stays as chosen in isValid, and a scheduled run reports a
			// warning if it was not chosen; without LDAP, user removal is forced on.
			if (_lv.isLDAPConfigured())
	        {
	            if (_isScheduled && !_removeUsers)
	            {
	                reportSingletonDetailInfo("sampledata.remove.security.warning", args);
	            }
	        }
	        else
	        {
	            _removeUsers = true;
	        }	
			
			if (_removeUsers){

				if (_isScheduled) 
					reportSingletonDetailInfo("sampledata.import.progress.users",
							args);
				
				// Runs only after all database rows for the hierarchy and the audit trail have
				// been deleted.
				processXMLFile(_SDUserFile, _relativePath);
			}

			
			if (_isScheduled)
				reportSingletonDetailInfo("sampledata.remove.progress.complete",
						args);

		}
			
		return bOK;
		
	}


	/**
	 * RemoveOrgPass2
	 * 
	 * Walks the member hierarchy depth-first, removing the items of all
	 * children before the items of the given member itself.
	 * 
	 * @param strMember
	 * @param user
	 * 
	 */
	private void RemoveOrgPass2 (String strMember, 	User user) throws WBPMCommandException, com.ibm.lwp.bpm.security.SecurityException, BPMMemberException, DataBackendException
	{
		traceEntry(trcLog, "RemoveOrgPass2", strMember);
	        
	    List memberIDs = null;

		// A failed lookup yields an empty list, so the walk stops descending there but the member
		// itself is still processed.
		memberIDs = getChildrenIDs(strMember);
		
		// Post-order walk: for root A with children B and C, and D under B, items are removed in
		// the order D, B, C, A, so no member goes before its descendants; recursion depth equals
		// hierarchy depth.
		for (int i = 0; i < memberIDs.size(); i++)
		{
			RemoveOrgPass2( (String) memberIDs.get(i),user);
		}

		RemoveItemsPass2( strMember, user);
	}



	/**
	 * RemoveItemsPass2
	 * 
	 * It is the lowest level utility call prior to doing the
	 * DeleteBPMPrincipal command.
	 * 
	 * 
	 * @param strMemberID
	 * @param user
	 * 
	 *  
	 */
	private void RemoveItemsPass2(String strMemberID, User user) throws WBPMCommandException, com.ibm.lwp.bpm.security.SecurityException
	{
		final String methodName = "RemoveItemsPass2";
		traceEntry(trcLog, methodName, strMemberID);

		
		traceText(trcLog, "RemoveItemsPass2: ", strMemberID);

		// Scorecards are found through the member's principal, so they are removed before
		// RemovePrincipal deletes it.
		RemoveScorecards(user, strMemberID);
		
		// These three deletes do not use strMemberID: each member's call reruns the same
		// statements over all rows below 10000.
		DeleteAlertRecords();
		DeleteExecutionCategoryRecords();
		DeleteRIUPRecords();

		
		RemovePrincipal(user, strMemberID);
		traceExit(trcLog, methodName);
	}


	/**
	 * RemoveScorecards
	 * 
	 * Deletes all scorecards owned by the given member.
	 *  
	 */
	private void RemoveScorecards(User user, String strMemberID)
	{
		final String methodName = "RemoveScorecards";
		traceEntry(trcLog, methodName, strMemberID);
		
		DeleteBPMScorecardAllCommand delScorecardCMD = new DeleteBPMScorecardAllCommand();

		BPMScorecard scorecard;
		try
		{
			List scorecardsList = getScorecards(user, strMemberID);

			if (scorecardsList != null)
			{
				Iterator iterator = scorecardsList.iterator();

				while (iterator.hasNext())
				{
					// The one command object is reused, so it is reset before each scorecard is
					// set on it.
					delScorecardCMD.reset();
					scorecard = (BPMScorecard) iterator.next();
					
					delScorecardCMD.setScorecard_OID(scorecard.getScorecardID());
					delScorecardCMD.setScorecard(scorecard);
					
					delScorecardCMD.setUser(user);			
	
					// A WBPMCommandException from execute leaves the loop, so scorecards after the
					// failing one are not deleted; the error is reported, not thrown.
					delScorecardCMD.execute();
				}
			}
			else
			{
				traceText(trcLog, "Oops!!", "null scorecard List");
			}
		}
		catch (WBPMCommandException e)
		{
			trcLog.text(100, methodName, "WBPMCommandException: ", e);
			reportSingletonDetailInfo(EXCEPTION_REPORTING, new Object[] { e.getMessage() });

		}

		
		traceExit(trcLog, methodName);
	}

	/**
	 * RemovePrincipal
	 * 
	 * Deletes the principal of the given member.
	 *  
	 */
	private boolean RemovePrincipal(User user, String strMemberID) throws WBPMCommandException, com.ibm.lwp.bpm.security.SecurityException
	{
		final String methodName = "RemovePrincipal";
		traceEntry(trcLog, methodName, strMemberID);
		boolean result = false;
		
		BPMPrincipal bpmPrincipal;

		DeleteBPMPrincipalCommand delCommand = new DeleteBPMPrincipalCommand();
		
		try
		{
			bpmPrincipal = AccessControlUtil.getPrincipal(strMemberID);
			
			delCommand.setObjectID(bpmPrincipal.getObjectID());
			
			delCommand.execute();
			// True only when the delete ran without exception; RemoveItemsPass2 does not read the
			// result.
			result =  true;
		}
		catch (WBPMCommandException e)
		{
			trcLog.text(100, methodName, "WBPMCommandException: ", e);
			reportSingletonDetailInfo(EXCEPTION_REPORTING, new Object[] { e.getMessage() });

		}
		catch (com.ibm.lwp.bpm.security.SecurityException e)
		{
			trcLog.text(100, methodName, "SecurityException: ", e);
			reportSingletonDetailInfo(EXCEPTION_REPORTING, new Object[] { e.getMessage() });
		}

		traceExit(trcLog, methodName + " " + result);

		return result;

	}

	private List getChildrenIDs(String strMemberID) throws DataBackendException, BPMMemberException
	{
		final String methodName = "getChildrenIDs";
		traceEntry(trcLog, methodName, strMemberID);
		// Preset to an empty list so that a failed service call returns an empty list, not null.
		List childrenIDs = new ArrayList();
		
		try
		{
			childrenIDs = BPMMemberUtils.getPrimaryBPMMemberService().getChildrenIDs(strMemberID);
		}
		
		catch (DataBackendException e)
		{
			trcLog.text(100, methodName, "DataBackendException: ", e);
			reportSingletonDetailInfo(EXCEPTION_REPORTING, new Object[] { e.getMessage() });
			
		}
		catch (BPMMemberException e)
		{
			trcLog.text(100, methodName, "BPMMemberException: ", e);
			reportSingletonDetailInfo(EXCEPTION_REPORTING, new Object[] { e.getMessage() });

		}

		traceExit(trcLog, methodName + " childrenIDs: " + childrenIDs.toString());
		
		
		return childrenIDs;
	}

    private List getScorecards(User user, String strMemberID) throws WBPMCommandException
    {
		final String methodName = "getScorecard";
		traceEntry(trcLog, methodName, strMemberID);

        BPMPrincipal bpmPrincipal = null;

        try
		{
			bpmPrincipal = AccessControlUtil.getPrincipal(strMemberID);
		}
		catch (com.ibm.lwp.bpm.security.SecurityException e)
		{
			trcLog.text(100, methodName, "SecurityException: ", e);
			reportSingletonDetailInfo(EXCEPTION_REPORTING, new Object[] { e.getMessage() });
		}
		catch (WBPMCommandException e)
		{
			trcLog.text(100, methodName, "WBPMCommandException: ", e);
			reportSingletonDetailInfo(EXCEPTION_REPORTING, new Object[] { e.getMessage() });

		}

		traceExit(trcLog, methodName);
		
        // A failed principal lookup leaves bpmPrincipal null and yields a null list, which
        // RemoveScorecards traces and skips.
        List scorecards = (bpmPrincipal == null) ? null : ScorecardUtils.findScorecardsByOwnerOID(user, bpmPrincipal.getPrincipalID(), false);
        
        
        return scorecards;
    }

	/**
	 * 
	 * This method returns a List of Parameters to be used by the async service
	 * to display the parameters through the GUI
	 * 
	 */
	public ArrayList getParameterDefinitions(Locale locale, int id)
	{
		final String methodName = "getParameterDefinitions";
		traceEntry(trcLog, methodName);

		// Runs setup if needed, which resets the LDAP flags before the form is built.
		if (!_setupDone) setup();
		
		ArrayList parameterDefinitions = new ArrayList();

		String defaultFile;

		// Default user file is the portal home path, then DEFAULT_FILE_LOCATION, then
		// SampleDataRemove.xml.
		String strLocation = new DeploymentServiceImpl().getPortalHomePath() + DEFAULT_FILE_LOCATION;

		defaultFile = strLocation + DEFAULT_XML_FILE;


			// create a param
		FileSpecParameter removeUserFileParameter = new FileSpecParameter(locale);
		removeUserFileParameter.setLabel("async.subtask.sampledata.label.removeuserfile.path");

		removeUserFileParameter.setDefaultValue(defaultFile);
		removeUserFileParameter.setBubbleHelp("async.subtask.sampleData.bubblehelp.user.file");

		// add the param to the return List
		parameterDefinitions.add(removeUserFileParameter);


		//if LDAP
		if (_lv.isLDAPConfigured())
		{
			// Both checkboxes exist only when LDAP is configured and start unchecked; their keys
			// are the ones isValid looks for, so without LDAP isValid keeps both flags true.
			CheckBoxParameter writeableParameter = new CheckBoxParameter(locale);
			// 	 set the default state
			writeableParameter.setChecked(false);
			writeableParameter.setProperty_key("subtask.key.checkbox.first");
			writeableParameter.setLabel("async.subtask.sampledata.label.ldap.writable");
	
			writeableParameter.setRequired(false);
			writeableParameter.setBubbleHelp("async.subtask.sampleData.bubblehelp.removal.ldap");
	
			parameterDefinitions.add(writeableParameter);
	
			CheckBoxParameter removeUserParmeter = new CheckBoxParameter(locale);
			// 	 set the default state
			removeUserParmeter.setChecked(false);
			removeUserParmeter.setProperty_key("subtask.key.checkbox.second");
	
			removeUserParmeter.setLabel("async.subtask.sampledata.label.ldap.remove");
	
			removeUserParmeter.setRequired(false);
			removeUserParmeter.setBubbleHelp("async.subtask.sampleData.bubblehelp.removeusers");
	
			parameterDefinitions.add(removeUserParmeter);				
		}
		

		traceExit(trcLog, methodName);
		return parameterDefinitions;
	
	}

	private void DeleteAuditTrailRecords()
	{
		final String methodName = "AddExecutionStatus";
		traceEntry(trcLog, methodName);

		
		// Only the rows of the sample users, whose OIDs are below 10000, go.
		String deleteAuditTrail ="DELETE FROM "+super.getDBSchema()+ ".AUDITTRAIL WHERE OWNER_OID < 10000";
				
		((JdbcUtils)_jdbcUtilsVar.get()).executeUpdate(deleteAuditTrail);
				
		traceExit(trcLog, methodName);
	}

	private void DeleteAlertRecords()
	{
		final String methodName = "DeleteAlertRecords";
		traceEntry(trcLog, methodName);

		// Like the audit trail, this delete and the next two are limited to OIDs or user IDs
		// below 10000.
		String deleteAuditTrail ="DELETE FROM "+super.getDBSchema()+ ".ALERT WHERE OWNER_OID < 10000";
		
		((JdbcUtils)_jdbcUtilsVar.get()).executeUpdate(deleteAuditTrail);
	}

	
	private void DeleteExecutionCategoryRecords()
	{
		final String methodName = "DeleteExecutionCategoryRecords";
		traceEntry(trcLog, methodName );

		
		// Same pattern as the other deletes: the schema comes from getDBSchema, and the statement
		// runs through the JdbcUtils held in _jdbcUtilsVar.
		String deleteAuditTrail ="DELETE FROM "+super.getDBSchema()+ ".EXECUTIONCATEGORY WHERE OWNER_OID < 10000";

		((JdbcUtils)_jdbcUtilsVar.get()).executeUpdate(deleteAuditTrail);

		traceExit(trcLog, methodName);
	}

	private void DeleteRIUPRecords()
	{
		final String methodName = "DeleteRIUPRecords";
		traceEntry(trcLog, methodName);

		
		// This table is filtered on USER_ID rather than OWNER_OID, with the same limit of 10000.
		String deleteAuditTrail ="DELETE FROM "+super.getDBSchema()+ ".RESOURCEINSTANCEUSERPOLICY WHERE USER_ID < 10000";

		((JdbcUtils)_jdbcUtilsVar.get()).executeUpdate(deleteAuditTrail);

		traceExit(trcLog, methodName);
	}


}
