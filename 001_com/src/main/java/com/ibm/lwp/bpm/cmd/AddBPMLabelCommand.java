package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.objects.BPMLabel;
import com.ibm.lwp.bpm.objects.BPMLabelHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

/**
 * Command set up a new label in labels table.
 * Will create a label with the given parameters and add it to BPM data model.
 */
public class AddBPMLabelCommand extends AbstractBaseCommand
{

	private static final String COPYRIGHT	= "Licensed Materials - Property of Example Vendor, 5724-S28, \u00A9 Copyright Example Vendor 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; 

	/**
	 * The logger's class is resolved once and cached in bpmLabelCommandClass. That field is still
	 * null here because it has no initializer.
	 */
	private static final Logger trcLog = LogManager.getLogManager().getLogger((AddBPMLabelCommand.bpmLabelCommandClass == null ? (AddBPMLabelCommand.bpmLabelCommandClass = classForName("com.ibm.lwp.bpm.cmd.AddBPMLabelCommand")) : AddBPMLabelCommand.bpmLabelCommandClass));
	
	/** 
	 * interface to the persistence layer of label businessObjects in BPM
	 * @see #internalExecute()
	 */
	private BPMLabelHome _labelHome = null;
	/** 
	 * Label businessObject which will be created
	 */
	private BPMLabel _label = null;
	
	private String _label_Key = null;
	
	private String _locale = null;
	
	private String _value = null;
	private String _default_Value = null;
	
	static Class bpmLabelCommandClass;
	static Class bpmLabelHomeClass;

	protected void internalExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException 
	{
		if(AddBPMLabelCommand.trcLog.isLogging(110))
		{
			AddBPMLabelCommand.trcLog.entry(110, "internalExecute()", new Object[]{
					"label_Key", _label_Key, 
					"locale", _locale,
					"value", _value
			});				
		}
		// Get factory handle
		_labelHome = (BPMLabelHome)ResourceHomeFactory.getResourceHome((AddBPMLabelCommand.bpmLabelHomeClass == null ? (AddBPMLabelCommand.bpmLabelHomeClass = classForName("com.ibm.lwp.bpm.objects.BPMLabelHome")) : AddBPMLabelCommand.bpmLabelHomeClass), 
				null);

		toExecute();

		// Set only when toExecute completed without throwing.
		commandStatus = 1;

		if(AddBPMLabelCommand.trcLog.isLogging(110))
		{
			AddBPMLabelCommand.trcLog.exit(110, "internalExecute()");
		}
		
	}

	/**
	 * existMissingParameters always returns false here, so the length checks always run.
	 */
	public boolean isReadyToCallExecute()
	{
		// invalid parameters are only checked when no required parameter is missing
		return !existMissingParameters() && !existInvalidParameters();
	}
	
	private boolean existInvalidParameters ()
	{
		boolean isInvalid = false;
				
		boolean isLabel_Key = false;		
		// Length limits are 128 for the key, 5 for the locale (for example "en_US" is exactly 5
		// characters) and 1024 for both value and default value. Null is allowed for every field.
		if ( (_label_Key != null) && ( _label_Key.length() > 128) )
		{
			isLabel_Key = true;
			addInvalidParameter("label_Key");
		}

		boolean isLocal = false;
		if ( (_locale != null) && ( _locale.length() > 5) )
		{
			isLocal = true;
			addInvalidParameter("locale");
		} 

		
		boolean isValue = false;
		if ( (_value != null) && ( _value.length() > 1024) )
		{
			isValue = true;
			addInvalidParameter("value");
		} 
		boolean isDefaultValue = false;
		
		if ( (_default_Value != null) && ( _default_Value.length() > 1024) )
		{
			isDefaultValue = true;
			addInvalidParameter("defaultvalue");
		} 
		
		isInvalid = (isLocal || isLabel_Key || isValue || isDefaultValue);			
				
		// return the flag to caller
		return isInvalid;
		
	}
	
	
	/**
	 * No label parameter is mandatory, so nothing is ever reported missing.
	 */
	private boolean existMissingParameters ()
	{
		boolean isMissing = false;

		// return the flag to caller
		return isMissing;
		
	}
	
	/**
	 * Creates and stores the label.
	 * @throws DataBackendException
	 * @throws ConcurrentModificationException
	 */
	private void toExecute() throws DataBackendException, ConcurrentModificationException 
	{
		//create a instance of BPMLabel
		_label = _labelHome.create();
		// The label is filled before store so the stored row holds the given key, locale and
		// values.
		fillPara();
		_label.store();
	}
	
	/**
	 * assign all data to corresponding member-attributes of _label
	 */
	private void fillPara()  
	{
		_label.setLabel_Key(_label_Key);
		_label.setLocale(_locale);		
		_label.setValue(_value);
		_label.setDefaultValue(_default_Value);
	}
	
	public void setLabel_Key(String label_Key)
	{
		_label_Key = label_Key;
	}
	
	public void setLocale(String locale)
	{
		_locale = locale;
	}	
	public void setValue(String value)
	{
		_value = value;
	}	

	public void setDefaultValue(String default_Value)
	{
		_default_Value = default_Value;
	}



	/**
	 * the function will return the newly created BPMLabel
	 * 
	 * @return	the BPMLabel which was created from this command
	 */
	public BPMLabel getLabel()
	{
		return _label;
	}
	
	public void reset()
	{
		// reset all command specific data members
		super.reset();
		
		// reset local data members
		_label = null;
		_labelHome = null;
		_label_Key = null;
		_locale = null;	
		_value = null;	
		_default_Value = null;	
		
	}
	
	static Class classForName(String s)
	{
		try 
		{
			return Class.forName(s);
		} 
		catch (ClassNotFoundException e) 
		{
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}		
	}
}
