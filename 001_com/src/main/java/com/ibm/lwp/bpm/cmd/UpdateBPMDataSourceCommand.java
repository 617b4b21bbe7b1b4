package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.objects.BPMDataSource;
import com.ibm.lwp.bpm.objects.BPMDataSourceHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

/**
 * Updates the attributes of a data source.
 */
public class UpdateBPMDataSourceCommand extends AbstractModifyBaseCommand {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-S28, \u00a9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * The logger is keyed by this class. The Class object is loaded by name once and cached in
	 * updateBPMDataSourceCommandClass, so later uses share it.
	 */
	private static final Logger trcLog = LogManager.getLogManager().getLogger(UpdateBPMDataSourceCommand.updateBPMDataSourceCommandClass == null ? (UpdateBPMDataSourceCommand.updateBPMDataSourceCommandClass = loadClass("com.ibm.lwp.bpm.cmd.UpdateBPMDataSourceCommand")) : UpdateBPMDataSourceCommand.updateBPMDataSourceCommandClass);

	private BPMDataSourceHome _dataSourceHome = null;

	private BPMDataSource _dataSource = null;

	// parameter fields
	private BPMObjectID _objectID = null;//key

	private String _name = null;

	private String _description = null;

	private String _source_Attributes = null;

	private String _wsdl = null;

	private String _http_Config = null;

	private String _request_Config = null;
	
	private String _response_Config = null;
	
	/**
	 * A config setter sets its flag even for null. That lets a caller clear a stored config by
	 * passing null. A config whose setter was never called keeps its stored value.
	 */
	private boolean _httpConfigIsSet = false;
	private boolean _requestConfigIsSet = false;
	private boolean _responseConfigIsSet = false;
	
	static Class updateBPMDataSourceCommandClass;
	static Class bpmDataSourceHomeClass;

	/**
	 * Default constructor. 
	 */
	public UpdateBPMDataSourceCommand() {
		super();
	}
	
	/**
	 * Looks up the data source home and updates the data source.
	 * 
	 * @throws DataBackendException if the database access fails.
	 * @throws ConcurrentModificationException if the data source was modified concurrently.
	 */
	protected void internalExecute() throws DataBackendException,
			ConcurrentModificationException, WBPMCommandException {
		// initialize database
		_dataSourceHome = (BPMDataSourceHome) ResourceHomeFactory.getResourceHome(bpmDataSourceHomeClass == null ? (bpmDataSourceHomeClass = loadClass("com.ibm.lwp.bpm.objects.BPMDataSourceHome")) : bpmDataSourceHomeClass, null);

		// Jump to execute the update logism
		toExecute();

		//set status
		commandStatus = 1;

		if (trcLog.isLogging(110)) {
			trcLog.exit(110, "internalExecute()");
		}
	}

	/**
	 * Method has to be called by all commands to determine whether all necessary
	 * parameters are available and those parameters have the right value to the
	 * correct operation of the command.
	 * 
	 * @return True if the command can be executed, otherwise false.
	 */
	public boolean isReadyToCallExecute() {
		// If the object ID is missing, || skips the invalid-parameter checks. Only the missing key
		// is reported in that case.
		return !(existMissingParameters() || existInvalidParameters());
	}

	/**
	 * Method checks the missing parameters.
	 */
	private boolean existMissingParameters() {
		boolean result = false;
		if (_objectID == null) {
			addMissingParameter("ObjectID");
			result = true;
		}
		return result;
	}

	/**
	 * Check the invalid parameters.
	 */
	private boolean existInvalidParameters() {
		boolean result = false;
		if (_name != null) {
			// Null means "leave unchanged" and is not checked. A given name must be 1 to 256
			// characters and must not be blank after trimming.
			if ((_name.length() > 256) || (_name.trim().equals(""))) {
				addInvalidParameter("name");
				result = true;
			}
		}
		if (_description != null) {
			if (_description.length() > 1024) {
				addInvalidParameter("description");
				result = true;
			}
		}
		if (_wsdl != null) {
			// Length is measured before trimming, so surrounding spaces count toward the 1024
			// limit. A value of only spaces is rejected as blank.
			if ((_wsdl.length() > 1024) || (_wsdl.trim().equals(""))) {
				addInvalidParameter("WSDL");
				result = true;
			}
		}
		if (_source_Attributes != null) {
			// Source attributes have no length limit here. They only have to be non-blank.
			if (_source_Attributes.trim().equals("")) {
				addInvalidParameter("source_Attributes");
				result = true;
			}
		}
		// The config values may be empty or blank. Only the 256-character limit applies.
		if (_http_Config != null) {
			if (_http_Config.length() > 256) {
				addInvalidParameter("httpConfig");
				result = true;
			}
		}
		if (_request_Config != null) {
			if (_request_Config.length() > 256) {
				addInvalidParameter("requestConfig");
				result = true;
			}
		}
		if (_response_Config != null)	{
			if (_response_Config.length() > 256) {
				addInvalidParameter("responseConfig");
				result = true;
			}
		}
		return result;
	}

	/**
	 * This method finds BPM DataSource bean at first
	 * then Sets them fields, auditlog
	 * finally store bpmDataSource
	 */
	private void toExecute() throws DataBackendException,
			ConcurrentModificationException, WBPMCommandException {

		//get DataSource information from db
		_dataSource = (BPMDataSource) _dataSourceHome.find(_objectID);

		// If no record has this ID, RECORD_DOES_NOT_EXIST_ERROR_1 is raised with the ID as its
		// argument, and nothing is stored.
		if (_dataSource != null) {
			fillPara();
			// store() runs even when fillPara changed no field.
			_dataSource.store();

		} else {
			throw HandleCommandExceptions.handleException(this,
					BasicCommandMessages.RECORD_DOES_NOT_EXIST_ERROR_1,
					new Object[] { _objectID });
		}
	}

	/**
	 * This method updates the changed fields of the BPMDataSource object.
	 * Changes of name, description, source attributes and WSDL are audited.
	 */
	private void fillPara() {
		//Depends on input value decision which field will be changed
		if (_name != null) {
			// A field is audited and set only when it really changes. The audit entry reads the
			// old value before the setter overwrites it, so this order matters.
			if (_name.equals(_dataSource.getName()) == false) {
				_auditor.setForUpdate(_dataSource.getObjectID(), "name", _dataSource.getName(), _name);
				_dataSource.setName(_name);
			}
		}

		if (_description != null) {
			if (_description.equals(_dataSource.getDescription()) == false) {
				_auditor.setForUpdate(_dataSource.getObjectID(), "description", _dataSource.getDescription(), _description);
				_dataSource.setDescription(_description);
			}
		}

		if (_source_Attributes != null) {
			if (_source_Attributes.equals(_dataSource.getSource_Attributes()) == false) {
				_auditor.setForUpdate(_dataSource.getObjectID(), "source_Attributes", _dataSource.getSource_Attributes(), _source_Attributes);
				_dataSource.setSource_Attributes(_source_Attributes);
			}
		}

		if (_wsdl != null) {
			if (_wsdl.equals(_dataSource.getWSDL()) == false) {
				_auditor.setForUpdate(_dataSource.getObjectID(), "WSDL", _dataSource.getWSDL(), _wsdl);
				_dataSource.setWSDL(_wsdl);
			}
		}
		
		// Config changes are not audited, unlike the four fields above. A config is written when
		// exactly one side is null or both differ. For example, stored "x" with an explicit null
		// becomes null.
		if (_httpConfigIsSet) {
			boolean setHttpConfig = false;
			if (_http_Config != null) {
				if (!_http_Config.equals(_dataSource.getHttpConfig())) {
					setHttpConfig = true;
				}
			} else if (_dataSource.getHttpConfig() != null) {
				setHttpConfig = true;
			}
			
			if (setHttpConfig) {
				_dataSource.setHttpConfig(_http_Config);
			}
		}

		if (_responseConfigIsSet) { 
			boolean setResponseConfig = false;
			if (_response_Config != null) {
				if (!_response_Config.equals(_dataSource.getResponseConfig())) {
					setResponseConfig = true;
				}
			} else if (_dataSource.getResponseConfig() != null) {
				setResponseConfig = true;
			}
			
			if (setResponseConfig) {
				_dataSource.setResponseConfig(_response_Config);
			}		
		}
		
		if (_requestConfigIsSet) { 
			boolean setRequestConfig = false;
			if (_request_Config != null) {
				if (!_request_Config.equals(_dataSource.getRequestConfig())) {
					setRequestConfig = true;
				}
			} else if (_dataSource.getRequestConfig() != null) {
				setRequestConfig = true;
			}
			
			if (setRequestConfig) {
				_dataSource.setRequestConfig(_request_Config);
			}			
		}
	}

	/**
	 * Setter method of objectID
	 */
	public void setObjectID(BPMObjectID objectID) {
		_objectID = objectID;
	}

	/**
	 * Setter method of name
	 */
	public void setName(String name) {
		_name = name;
	}

	/**
	 * Setter method of description
	 */
	public void setDescription(String description) {
		_description = description;
	}

	/**
	 * Setter method of source_Attributes
	 */
	public void setSource_Attributes(String source_Attributes) {
		_source_Attributes = source_Attributes;
	}

	/**
	 * Setter method of wsdl
	 */
	public void setWSDL(String wsdl) {
		_wsdl = wsdl;
	}

	/**
	 * Setter method of httpConfig.
	 */
	public void setHttpConfig(String httpConfig)
	{
		_http_Config = httpConfig;
		_httpConfigIsSet = true;
	}

	/**
	 * Setter method of responseConfig
	 */
	public void setResponseConfig(String responseConfig) {
		_response_Config = responseConfig;
		_responseConfigIsSet = true;
	}

	/**
	 * Setter method of requestConfig.
	 */
	public void setrequestConfig(String requestConfig) {
		_request_Config = requestConfig;
		_requestConfigIsSet = true;
	}

	/**
	 * Reset all fields
	 */
	public void reset() {
		super.reset();
		_dataSourceHome = null;
		_dataSource = null;
		_objectID = null;
		_name = null;
		_description = null;
		_source_Attributes = null;
		_wsdl = null;
		_http_Config = null;
		_response_Config = null;
		_request_Config = null;
		// The flags are reset with the values. Otherwise a reused command would clear configs it
		// was never given.
		_httpConfigIsSet = false;
		_requestConfigIsSet = false;
		_responseConfigIsSet = false;
	}
	
	/**
	 * Loads a class by name. A ClassNotFoundException is rethrown as a NoClassDefFoundError with
	 * the original as its cause, so static initializers need not handle a checked exception.
	 */
	static Class loadClass(String paramString)
    {
	    try
        {
            return Class.forName(paramString);
        }
        catch (ClassNotFoundException classnotfoundexception)
        {
            throw (NoClassDefFoundError) (new NoClassDefFoundError()).initCause(classnotfoundexception);
        }
    }
}
