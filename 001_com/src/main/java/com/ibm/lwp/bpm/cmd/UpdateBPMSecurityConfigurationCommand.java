package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.objects.BPMSecurityConf;
import com.ibm.lwp.bpm.objects.BPMSecurityConfHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

/**
 * This class represents the command
 * {@link com.ibm.lwp.bpm.cmd.UpdateBPMSecurityConfigurationCommand UpdateBPMSecurityConfigurationCommand}.
 * <br>[
 * <p>
      *  THIS COMMAND USES THE  MODEL CLASSES OF SECURITY MODEL AND CAN BE USED FOR THIS PURPOSE, ONLY !
 * </p>
 * ]<br>
 *
 * <br>[
 * <p>
      * A Security Configuration object contains meta data that can be used in providing flexibility for the
      * custom security modules. This new management concept gives the administrator a way to create and change
      * module parameters.
 * </p>
 * ]<br>
 */

public class UpdateBPMSecurityConfigurationCommand extends AbstractBaseCommand
{

  private static final Logger trcLog = LogManager.getLogManager().getLogger(com.ibm.lwp.bpm.cmd.UpdateBPMSecurityConfigurationCommand.class);  
  
  /**
   * private fields:
   */
  private BPMSecurityConfHome	_home	=									null;			// (C!)
  private BPMSecurityConf			_object	=									null;			// (RP!)
  private BPMObjectID 				_objectID 								= null;			// (P!)
  
  private String 							_name  										= null;			// (P)
  private String 							_description  						= null;			// (P)
  private String 							_config  									= null;			// (P)
  /**
   * These flags separate "not set" from "set to null", so description and configuration can be
   * cleared to null. Name has no flag, and a null name always means unchanged.
   */
  private boolean							_descriptionIsSet					= false;  
  private boolean							_configIsSet							= false;

	/**
	 * This method is conform to the the java Command pattern, and valid only for command ready for execute.
	 * <p>
	 *  Loads the security configuration referenced by the object ID and stores the changed values.
	 * </p>
	 * <p>
	 *  Command return parameters are included in the command attributes (RP!).
	 * </p>
	 *
	 * @exception DataBackendException
	 * @exception ConcurrentModificationException
	 * @exception WBPMCommandException
	 */ 
	protected void internalExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException
	{
		if( trcLog.isLogging (110) )
			trcLog.entry( 110, "internalExecute()", new Object[] { "Name", _name, "Description", _description });

		// Looked up on every run because reset() sets the home to null.
		_home = (BPMSecurityConfHome) ResourceHomeFactory.getResourceHome(com.ibm.lwp.bpm.objects.BPMSecurityConfHome.class, null);
		
		toExecute();
		
		commandStatus = 1;
			
		if (trcLog.isLogging (110) )
			trcLog.exit( 110, "internalExecute()");
	}

 /**
 * This method can be used to determine whether the command has all its mandatory parameters set
 * and is ready to call execute() . This method is public to allow the debugging and testing of a command.
  *
  * @return boolean true if ready for execute()
  */
  public boolean isReadyToCallExecute()
  {
    // Because of short-circuit evaluation, length checks run only when the object ID is present.
    return !existMissingParameters() && !existInvalidParameters();
  }

  /**
   * @return boolean check if any parameters are invalid
   */
  private boolean existInvalidParameters()
  {
    boolean invPara = false;
    
		// A 256-character name passes and 257 is rejected. The configuration text has no length
		// check here.
		if(_name!=null && _name.length()>256)
		{
			addInvalidParameter("Name");
			invPara=true;
		}
		if(_description!=null && _description.length()>1024)
		{
			addInvalidParameter("Description");
			invPara=true;
		}    
    return invPara;
  }

  /**
   * @return boolean check if any parameters are missing
   */
  private boolean existMissingParameters()
  {
    boolean missingParameters = false;
    
		if(_objectID==null)
		{
			addMissingParameter("ObjectID");
			missingParameters=true;
		}
    return missingParameters;
  }


 /**
  * Loads the security configuration, applies the set parameters and stores it.
  */ 
  private void toExecute() throws WBPMCommandException, DataBackendException, ConcurrentModificationException
  {
		// A null result means no configuration has this ID and is reported as a missing record.
		_object = (BPMSecurityConf) _home.find(_objectID);

		if (_object!=null)
		{
			// Values are applied to the object before accessControl() runs, so any check placed in
			// that hook sees the new values, not the stored ones. store() runs only after both.
			fillPara();			accessControl();			_object.store();		}
		else
			throw HandleCommandExceptions.handleException
				(this, BasicCommandMessages.RECORD_DOES_NOT_EXIST_ERROR_1, new Object[] {_objectID});
  }
  /**
   * Access control hook; performs no check.
   */
  private void accessControl()
  {
  }


 /**
 *  This method fills changes into the audit record and the security configuration.
 */
  private void fillPara()
  {
		// The name is audited and written only when it differs from the stored one, so resending
		// the current name leaves no audit entry. A stored null counts as different from any
		// supplied name.
		if (_name!=null && !_name.equals(_object.getName()))
		{
			_auditor.setForUpdate(_objectID, "Name", _object.getName(), _name);
			_object.setName(_name);
		}
		if (_descriptionIsSet)
		{
			// This is a null-aware comparison: if both values are null, nothing changes. For
			// example, stored "x" with a supplied null is audited and clears the description.
			boolean  same = false;
			if (_description!=null)
			{ if (_description.equals(_object.getDescription())) same=true; }	// check null 
			else
			{ if (_object.getDescription()==null) same=true; }
			if (!same)
			{
				_auditor.setForUpdate(_objectID, "Description", _object.getDescription(), _description);
				_object.setDescription(_description);
			}
		}
		// This uses the same null-aware rule as the description. Only setConfiguration() sets the
		// flag, so an unset configuration is never touched.
		if (_configIsSet)
		{
			boolean  same = false;
			if (_config!=null)
			{ if (_config.equals(_object.getSecurityConf_Attr())) same=true; }	// check null 
			else
			{ if (_object.getSecurityConf_Attr()==null) same=true; }
			if (!same)
			{
				_auditor.setForUpdate(_objectID, "SecurityConf_Attr", _object.getSecurityConf_Attr(), _config);
				_object.setSecurityConf_Attr(_config);
			}
		}
  }

 /**
  * The ObjectID field number described the technical key. The ObjectID field is included in all entity
  * classes as a required field and is automatically assigned by the system (P!).
  *
  * @see BPMObjectID
 */ 
  public void setObjectID(BPMObjectID objectID)
  {
  	_objectID = objectID;
  }

 /**
  * Data field represent a security configuration for a given side application.
  *
  * @see java.lang.String
 */ 
  public void setConfiguration(String config)
  {
  	_config = config;
  	// The flag is set even for null, so setConfiguration(null) clears the stored value.
  	_configIsSet=true;
  }

 /**
  * Optional arbitrary widetext description (P)
  *
  *<br> NULL is valid value.
  * @see java.lang.String
 */ 
  public void setDescription(String description)
  {
  	_description = description;
  	_descriptionIsSet=true;
  }

 /**
  * Unique name identifying this object. It can be any string up to 256 characters long (P).
  *
  * @see java.lang.String
 */ 
  public void setName(String sName)
  { _name=sName; }

 /**
  * Get the BPMSecurityConf Object fo the command (RP)
  *
  * @return BPMSecurityConf
  * @see BPMSecurityConf
 */
 	public BPMSecurityConf getSecurityConfiguration()
 	{ return _object; }

 /**
  * Set to default value all parameters of the command. All fields are reset to null reference
  * and the "is set" flags to false.
 */
  public void reset()
  { 
    super.reset(); 
  	// About set() object to null 															: command cannot have instantiate field.
  	// And (possible) filled by some execute() call of deeeper level: command, helper, ...
  	_object =	null;		_home =	null;
  	
    _objectID = null; 		_name = null;   	
		_description = null;
		// Clearing the flags matters as much as clearing the values. Otherwise a reused command
		// would write null into description or configuration.
		_descriptionIsSet=false;
		_config = null;
		_configIsSet = false;		
  }
}
