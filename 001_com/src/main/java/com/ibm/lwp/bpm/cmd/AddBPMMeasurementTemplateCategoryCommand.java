package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.objects.BPMMeasurementTemplateCategory;
import com.ibm.lwp.bpm.objects.BPMMeasurementTemplateCategoryHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

/**
 * @see AbstractBaseCommand
 */
public class AddBPMMeasurementTemplateCategoryCommand extends AbstractBaseCommand
{

	private static final String COPYRIGHT	= "Licensed Materials - Property of Example Vendor, 5724-S28, \u00A9 Copyright Example Vendor 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; 

	/**
	 * The class is resolved once and cached in bpmMeasurementTemplateCategoryCommandClass, which
	 * is still null when this initializer runs.
	 */
	private static final Logger trcLog = LogManager.getLogManager().getLogger((AddBPMMeasurementTemplateCategoryCommand.bpmMeasurementTemplateCategoryCommandClass == null ? (AddBPMMeasurementTemplateCategoryCommand.bpmMeasurementTemplateCategoryCommandClass = classForName("com.ibm.lwp.bpm.cmd.AddBPMMeasurementTemplateCategoryCommand")) : AddBPMMeasurementTemplateCategoryCommand.bpmMeasurementTemplateCategoryCommandClass));
	
	/** 
	 * interface to the persistence layer of measurement category templates in BPM
	 * @see #internalExecute()
	 */
	private BPMMeasurementTemplateCategoryHome _templateCategoryHome = null;
	/** 
	 * measurement category template businessObject which will be created
	 */
	private BPMMeasurementTemplateCategory _templateCategory = null;

	/**
	 * name of measurement template category -  mandatory - max length 512 chars
	 */
	private String _name = null;
	
	static Class bpmMeasurementTemplateCategoryCommandClass;
	static Class bpmMeasurementTemplateCategoryHomeClass;
	
	public boolean isReadyToCallExecute()
	{
		// invalid parameters are only checked when no required parameter is missing
		return !existMissingParameters() && !existInvalidParameters();
	}
	
	private boolean existInvalidParameters ()
	{
		boolean isInvalid = false;
				
		// check BPMMeasurementCategoryTemplateBusinessObject Name parm		
		boolean invalidName			= false;		
		// Names longer than 512 characters are rejected. A null name is reported by
		// existMissingParameters instead.
		if ( (_name != null) && ( _name.length() > 512) )
		{
			invalidName = true;
			addInvalidParameter("Name");
		}		
		
		isInvalid = (invalidName );			
				
		// return the flag to caller
		return isInvalid;
		
	}
	
	
	private boolean existMissingParameters ()
	{
		boolean isMissing = false;
		
		// check BPMMeasurementCategoryTemplateBusinessObject Name parm
		if (_name == null)
		{
			addMissingParameter("Name");
			isMissing = true;
		}

		// return the flag to caller
		return isMissing;
		
	}
	
	protected void internalExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException 
	{
		if(AddBPMMeasurementTemplateCategoryCommand.trcLog.isLogging(110))
		{
			AddBPMMeasurementTemplateCategoryCommand.trcLog.entry(110, "internalExecute()", new Object[]{
					"Name" , _name
			});				
		}
		
		// Get factory handle
		_templateCategoryHome = (BPMMeasurementTemplateCategoryHome)ResourceHomeFactory.getResourceHome((AddBPMMeasurementTemplateCategoryCommand.bpmMeasurementTemplateCategoryHomeClass == null ? (AddBPMMeasurementTemplateCategoryCommand.bpmMeasurementTemplateCategoryHomeClass = classForName("com.ibm.lwp.bpm.objects.BPMMeasurementTemplateCategoryHome")) : AddBPMMeasurementTemplateCategoryCommand.bpmMeasurementTemplateCategoryHomeClass), 
				null);

		toExecute();

		commandStatus = 1;

		if(AddBPMMeasurementTemplateCategoryCommand.trcLog.isLogging(110))
		{
			AddBPMMeasurementTemplateCategoryCommand.trcLog.exit(110, "internalExecute()");
		}
		
	}
	/**
	 * Creates and stores the category; if storing fails but a category with the same name exists, that one is used.
	 * @throws DataBackendException
	 * @throws ConcurrentModificationException
	 * @throws WBPMCommandException
	 */
	private void toExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException 
	{
		//create a instance of BPMMeasurementTemplateCategory
		_templateCategory = _templateCategoryHome.create();
		fillPara();
		// A failed store does not necessarily fail the command. If a category with the same name
		// can be found, that existing one replaces the newly created object and the error is only
		// traced.
		try 
		{
			_templateCategory.store();
		} 
		catch(DataBackendException e)
		{
			//The category may already exist. 
			//Try to get it from the category table by its name.
			QueryBPMMeasurementTemplateCategoryCommand cmd = new QueryBPMMeasurementTemplateCategoryCommand();
			// The lookup is by name, using query mode 3 of the query command.
			cmd.setMode(QueryBPMMeasurementTemplateCategoryCommand.FIND_MODE_NAME);
			cmd.setName(_name);
			// Exceptions thrown by the query itself propagate and take the place of the original
			// store exception.
			cmd.execute();
			_templateCategory = cmd.getTemplateCategory();
			if(_templateCategory==null)
			{
				trcLog.message(100, "toExecute", BasicCommandMessages.RECORD_NOT_FOUND_1, new Object[] {_name});
				// Rethrows the original store exception, not one from the query, when no category
				// with this name exists.
				throw e;
			}
			else
			{
				trcLog.text(111, "toExecute", "Got an exception when adding new category "+_name+"; ignore the error since category does exist." , e);
			}
		}
		catch(ConcurrentModificationException e)
		{
			QueryBPMMeasurementTemplateCategoryCommand cmd = new QueryBPMMeasurementTemplateCategoryCommand();
			cmd.setMode(QueryBPMMeasurementTemplateCategoryCommand.FIND_MODE_NAME);
			cmd.setName(_name);
			cmd.execute();
			_templateCategory = cmd.getTemplateCategory();
			if(_templateCategory==null)
			{
				trcLog.message(100, "toExecute", BasicCommandMessages.RECORD_NOT_FOUND_1, new Object[] {_name});
				throw e;
			}
			else
			{
				trcLog.text(111, "toExecute", "Got an exception when adding new category "+_name+"; ignore the error since category does exist." , e);
			}			
		}
	}
	
	
	
	/**
	 * assign all data to corresponding member-attributes of _templateCategory
	 */
	private void fillPara() 
	{
		_templateCategory.setName(_name);
	}
	
	/**
	 * @param name the name of the measurement category template
	 */
	public void setName(String name)
	{
		_name = name;
	}
	
	/**
	 * the function will return the newly created BPMMeasurementTemplateCategoryBusinessObject
	 * 
	 * @return	local copy of the BPMMeasurementTemplateCategoryBusinessObject which was created from this command
	 */
	public BPMMeasurementTemplateCategory getTemplateCategory()
	{
		return _templateCategory;
	}

	public void reset()
	{
		// reset all command specific data members
		super.reset();
		
		// reset local data members
		_templateCategory = null;
		_templateCategoryHome = null;
		_name = null;
		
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
