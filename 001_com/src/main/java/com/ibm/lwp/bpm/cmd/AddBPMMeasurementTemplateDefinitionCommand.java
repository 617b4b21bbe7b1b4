/*
 * Creates and stores one measurement template definition from a name, an optional description and
 * a category object ID. Validation requires a name and a category ID, and limits the name to 256
 * characters and the description to 1024. If storing fails with a DataBackendException or
 * ConcurrentModificationException, the definition is looked up by name. If one is found it is
 * returned in place of the new one and the error is swallowed; otherwise the original exception is
 * rethrown.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.objects.BPMMeasurementTemplate;
import com.ibm.lwp.bpm.objects.BPMMeasurementTemplateHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

public class AddBPMMeasurementTemplateDefinitionCommand extends AbstractBaseCommand
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-S28, " +
		"\u00A9 Copyright Acme Software 2004 - 2007 - All Rights reserved. US Government Users " +
		"Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule " +
		"Contract with Acme Software.";

	private static final Logger trcLog = LogManager.getLogManager().getLogger( (AddBPMMeasurementTemplateDefinitionCommand.definitionCommandClass == null) ? AddBPMMeasurementTemplateDefinitionCommand.definitionCommandClass = classForName("com.ibm.lwp.bpm.cmd.AddBPMMeasurementTemplateDefinitionCommand") : AddBPMMeasurementTemplateDefinitionCommand.definitionCommandClass );

	private BPMMeasurementTemplateHome	_templateHome = null;
	private BPMMeasurementTemplate		_template = null;

	private String	_name = null;
	private String	_description = null;
	private BPMObjectID	_category_OID = null;


	public boolean isReadyToCallExecute()
	{
		return ( !existMissingParameters() &&
				 !existInvalidParameters() );
	}

	/**
	* Check for invalid parameters. Will not stop on the first invalid parameter but instead
	* will indicate which parameters are invalid. The caller can then correct the invalid
	* parameters and re-attempt the execute.
	* @return true if invalid parameters, false otherwise
	*/
	private boolean existInvalidParameters()
	{
		boolean parInvalid = false;
		if ( _name != null )
		{
			// The limit is inclusive: a 256-character name passes and a 257-character name is
			// rejected.
			if ( _name.length() > 256 )
			{
				addInvalidParameter("Name");
				parInvalid = true;
			}
		}

		// A null description is allowed; only its length is checked when one is given.
		if ( _description != null )
		{
			if ( _description.length() > 1024 )
			{
				addInvalidParameter("Description");
				parInvalid = true;
			}
		}

		return parInvalid;
	}

	private boolean existMissingParameters()
	{
		boolean parMissing = false;

		if ( _name == null )
		{
			addMissingParameter("Name");
			parMissing = true;
		}

		if ( _category_OID == null )
		{
			addMissingParameter("Category_OID");
			parMissing = true;
		}

		return parMissing;
	}


	/**
	* Executes the command.
	*/
	protected void internalExecute() throws DataBackendException,
												ConcurrentModificationException,
												WBPMCommandException
	{
		if ( trcLog.isLogging(110) )
		{
			trcLog.entry(110,
						"internalExecute()",
						new Object[] { "Name", _name,
								   "Description", _description,
								   "Category_OID", _category_OID} );
		}

		// Find our home object.
		//
		_templateHome = (BPMMeasurementTemplateHome) ResourceHomeFactory.getResourceHome(BPMMeasurementTemplateHome.class, null);

		// toExecute depends on _templateHome, which is looked up just above on every execute
		// because reset clears it.
		toExecute();
		commandStatus = 1;

		if ( trcLog.isLogging(110) )
		{
			trcLog.exit(110,"internalExecute()");
		}

	}

	private void toExecute() throws DataBackendException,
										ConcurrentModificationException,
										WBPMCommandException
	{
		// A new object is created and filled with all three inputs before store is tried.
		_template = _templateHome.create();
		fillPara();
		try
		{
			_template.store();
		}
		catch (DataBackendException dbe)
		{
			// The store failed; if a definition with this name already exists, use it.
			QueryBPMMeasurementTemplateDefinitionCommand query = new QueryBPMMeasurementTemplateDefinitionCommand();
			query.setMode(QueryBPMMeasurementTemplateDefinitionCommand.FIND_MODE_NAME);
			query.setName(_name);
			query.execute();

			// The found definition replaces the new one, so its description and category may
			// differ from the values set on this command.
			_template = query.getTemplateDefinition();
			if (_template == null)
			{
				trcLog.message(100, "toExecute", BasicCommandMessages.RECORD_NOT_FOUND_1, new Object[]{_name});
				// The original store exception is rethrown, not a new one, so the caller sees the
				// first failure.
				throw dbe;
			}
			else
			{
				// The error is only traced at level 111. internalExecute then sets status 1, so
				// callers treat the existing definition as a successful add.
				trcLog.text(111, "toExecute", "Got an exception when adding new template definition " + _name + "; ignore the error since template definition does exist.",dbe );
			}
		}
		catch (ConcurrentModificationException ce)
		{
			// The store failed; if a definition with this name already exists, use it.
			QueryBPMMeasurementTemplateDefinitionCommand query = new QueryBPMMeasurementTemplateDefinitionCommand();
			query.setMode(QueryBPMMeasurementTemplateDefinitionCommand.FIND_MODE_NAME);
			query.setName(_name);
			query.execute();

			_template = query.getTemplateDefinition();
			if (_template == null)
			{
				trcLog.message(100, "toExecute", BasicCommandMessages.RECORD_NOT_FOUND_1, new Object[]{_name});
				throw ce;
			}
			else
			{
				trcLog.text(111, "toExecute", "Got an exception when adding new template definition " + _name + "; ignore the error since template definition does exist.",ce );
			}
		}
	}
	
	private void fillPara()
	{
		_template.setName(_name);
		_template.setDescription (_description);
		_template.setCategory_OID(_category_OID);
	}

	public void setName(String name)
	{
		_name = name;
	}

	public void setDescription(String description)
	{
		_description = description;
	}

	public void setCategory_OID(BPMObjectID category_OID)
	{
		_category_OID = category_OID;
	}

	/**
	 * Returns either the newly stored definition or an existing one with the same name; null
	 * before execute and after reset.
	 */
	public BPMMeasurementTemplate getTemplateDefinition()
	{
		return _template;
	}

	/**
	 * Clears inputs, the result and the home lookup, so the next execute starts from unset
	 * parameters.
	 */
	public void reset()
	{
		super.reset();

		_template = null;
		_templateHome = null;

		_name = null;
		_description = null;
		_category_OID = null;
	}

	// Loads a class by name; a missing class is reported as NoClassDefFoundError.
    static Class classForName(String s)
    {
       try
        {
		    return Class.forName(s);
		}
      catch (ClassNotFoundException cnfx)
        {
		   throw (NoClassDefFoundError)(new NoClassDefFoundError().initCause(cnfx));
		}
	}

	/**
	 * Holds the class object used to name this class's logger; the logger initialiser fills it on
	 * first use.
	 */
	static Class definitionCommandClass;

}
