/*
 * Adds a complete measurement template in one transaction: a category, a definition, its target
 * values and its zone statuses. The caller sets the input with setTemplate. existInvalidParameters
 * then checks that the input has a definition and a category, and that its target and zone lists
 * are non-empty. That check also copies those four parts into the working fields, so it must run
 * before internalExecute; otherwise addCategory reads a null _category. toExecute runs the add
 * steps in a fixed order, each feeding object IDs to the next, and then builds the result that
 * getTemplate returns.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.services.datastore.BPMDataStore;
import com.ibm.lwp.bpm.base.services.datastore.BPMTransaction;
import com.ibm.lwp.bpm.cmd.comp.objects.BPMCompMeasurementTemplate;
import com.ibm.lwp.bpm.cmd.comp.objects.impl.BPMCompMeasurementTemplateImpl;
import com.ibm.lwp.bpm.objects.BPMMeasurementTemplate;
import com.ibm.lwp.bpm.objects.BPMMeasurementTemplateCategory;
import com.ibm.lwp.bpm.objects.BPMMeasurementTemplateStatus;
import com.ibm.lwp.bpm.objects.BPMMeasurementTemplateValue;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

public class AddBPMMeasurementTemplateCommand extends AbstractBaseCommand
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-S28, " +
		"\u00A9 Copyright Acme Software 2004 - 2007 - All Rights reserved. US Government Users " +
		"Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule " +
		"Contract with Acme Software.";

	/**
	 * The logger is keyed by the class object cached in templateCommandClass, which the first use
	 * fills through classForName.
	 */
	private static final Logger trcLog = LogManager.getLogManager().getLogger((AddBPMMeasurementTemplateCommand.templateCommandClass == null) ? (AddBPMMeasurementTemplateCommand.templateCommandClass = classForName("com.ibm.lwp.bpm.cmd.AddBPMMeasurementTemplateCommand")) : AddBPMMeasurementTemplateCommand.templateCommandClass);

	/**
	 * _compTemplateIn is the caller's input and is never changed here; _compTemplate is the
	 * output, null until toExecute finishes without an exception.
	 */
	private BPMCompMeasurementTemplate _compTemplateIn = null;
	private BPMCompMeasurementTemplate _compTemplate = null;
	/**
	 * The four working fields start as the parts of the input; each add step replaces its field
	 * with the stored version, or with null when the step fails.
	 */
	private BPMMeasurementTemplate _definition = null;
	private BPMMeasurementTemplateCategory _category = null;
	private List _targetList = null;
	private List _zoneList = null;


	public boolean isReadyToCallExecute()
	{
		// If the input is null, && short-circuits, so existInvalidParameters is skipped and the
		// working fields stay unset.
		return (!existMissingParameters() &&
				!existInvalidParameters());
	}

	/**
	* Check for missing parameters. A parameter is missing if it has a
	* null value. If true the caller must add valid values for these parameters
	* in order to execute the command.
	* @return true if missing parameters, false otherwise
	*/
	private boolean existMissingParameters()
	{
		boolean parMissing = false;

		if ( _compTemplateIn == null )
		{
			addMissingParameter("BPMCompMeasurementTemplate Object");
			parMissing = true;
		}

		return parMissing;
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
		if (_compTemplateIn != null)
		{
			// Copying the parts here is what feeds toExecute; the checks keep going after a
			// failure, so every bad part is reported in one pass.
			_definition = _compTemplateIn.getDefinition();
			if (_definition == null)
			{
				addInvalidParameter("Definition object");
				parInvalid = true;
			}
			_category = _compTemplateIn.getCategory();
			if (_category == null)
			{
				addInvalidParameter("Category object");
				parInvalid = true;
			}
			_targetList = _compTemplateIn.getTargets();
			// Null and empty lists are treated the same, so a template with zero targets is
			// rejected as "Targets list".
			if ((_targetList == null) || ((_targetList != null) && (_targetList.size() == 0)))
			{
				addInvalidParameter("Targets list");
				parInvalid = true;
			}
			_zoneList = _compTemplateIn.getZones();
			if ((_zoneList == null || (_zoneList != null) && (_zoneList.size() == 0)))
			{
				addInvalidParameter("Zones list");
				parInvalid = true;
			}
		}
		return parInvalid;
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
			// Also show all parameters.
			trcLog.entry(110,
						"internalExecute()",
						new Object[] { "BPMCompMeasurementTemplate ", _compTemplateIn } );
		}
		
		toExecute();
		// Status 1 is set only when toExecute returns normally; the sub-commands are judged by the
		// same value through getExecuteStatus.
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
		// All four add steps share one transaction. Any exception marks it rollback-only and is
		// rethrown; the commit in the finally block ends the transaction on every path.
		BPMTransaction trx = BPMDataStore.getTransaction();
		trx.begin();
		try
		{
			// The order is required: the definition needs the category's object ID, and the
			// targets and zones need the definition's object ID.
			addCategory();
			addDefinition();
			addTargets();
			addZones();
			// The result is built from the stored category and definition and from the re-queried
			// lists, not from the caller's objects.
			_compTemplate =  new BPMCompMeasurementTemplateImpl(_definition, _targetList, _zoneList, _category);
		}
		catch (WBPMCommandException wbe)
		{
			trx.setRollbackOnly();
			throw wbe;
		}
		catch (DataBackendException dbe)
		{
			trx.setRollbackOnly();
			throw dbe;
		}
		catch (ConcurrentModificationException ce)
		{
			trx.setRollbackOnly();
			throw ce;
		}
		catch (RuntimeException re)
		{
			trx.setRollbackOnly();
			throw re;
		}
		finally
		{
			trx.commit();
		}
	}

	private void addCategory() throws DataBackendException,
										ConcurrentModificationException,
										WBPMCommandException
	{
		// The category is looked up by name first; an existing category with that name is reused
		// rather than added again.
		QueryBPMMeasurementTemplateCategoryCommand cmd1 = new QueryBPMMeasurementTemplateCategoryCommand();
		cmd1.reset();
		cmd1.setMode(QueryBPMMeasurementTemplateCategoryCommand.FIND_MODE_NAME);
		cmd1.setName(_category.getName());
		cmd1.execute();

		if (cmd1.resultExist())
			_category = cmd1.getTemplateCategory();
		else
		{
			AddBPMMeasurementTemplateCategoryCommand cmd2 = new AddBPMMeasurementTemplateCategoryCommand();
			cmd2.reset();
			cmd2.setName(_category.getName());
			cmd2.execute();
			// A result other than 1 means the category was not added; the message argument "1"
			// marks this step, and "2", "3" and "4" mark the definition, target and zone steps.
			if (cmd2.getExecuteStatus() == 1)
			{
				_category = cmd2.getTemplateCategory();
				cmd2 = null;
			}
			else
			{
				_category = null;
				// handleException returns the exception, which is thrown here; toExecute then
				// marks the transaction rollback-only.
				throw HandleCommandExceptions.handleException(this, BasicCommandMessages.COMPOSITE_MEASUREMENT_TEMPLATE_ERROR_1,  new Object[]{"1"} );
			}
		}
	}

	private void addDefinition() throws DataBackendException,
										ConcurrentModificationException,
										WBPMCommandException
	{
		
		AddBPMMeasurementTemplateDefinitionCommand cmd = new AddBPMMeasurementTemplateDefinitionCommand();
		cmd.reset();
		cmd.setName(_definition.getName());
		cmd.setDescription(_definition.getDescription());
		cmd.setCategory_OID(_category.getObjectID());
		cmd.execute();
		if (cmd.getExecuteStatus() == 1)
		{
			_definition = cmd.getTemplateDefinition();
			cmd = null;
		}
		else
		{
			_definition = null;
			throw HandleCommandExceptions.handleException(this, BasicCommandMessages.COMPOSITE_MEASUREMENT_TEMPLATE_ERROR_1,  new Object[]{"2"} );
		}
	}

	private void addTargets() throws DataBackendException,
										ConcurrentModificationException,
										WBPMCommandException
	{
		if (_targetList != null)
		{
			// One command instance serves every target; reset before each item clears the previous
			// item's inputs.
			AddBPMMeasurementTemplateValueCommand cmd = new AddBPMMeasurementTemplateValueCommand();
			for (int no = 0; no < _targetList.size(); no++)
			{
				// An element of another type raises ClassCastException, which toExecute catches as
				// a RuntimeException and rolls back.
				BPMMeasurementTemplateValue object = (BPMMeasurementTemplateValue)_targetList.get(no);
				cmd.reset();
				cmd.setTemplate_OID(_definition.getObjectID());
				cmd.setTimeInterval(object.getTIMEUNIT());
				cmd.setFormula(object.getFORMULA());
				cmd.setOrdinal(object.getORDINAL());
				// No per-item status is checked here; the query below is the only check that
				// values were stored.
				cmd.execute();
			}
			cmd = null;

			QueryBPMMeasurementTemplateValueCommand cmd1 = new QueryBPMMeasurementTemplateValueCommand();
			cmd1.reset();
			cmd1.setMode(QueryBPMMeasurementTemplateValueCommand.FIND_MODE_TEMPLATE_OID);
			cmd1.setTemplate_OID(_definition.getObjectID());
			cmd1.execute();
			// The query returns all values stored under the definition's ID. If the definition
			// step reused an existing definition, earlier values are included too.
			if (cmd1.resultExist())
			{
				_targetList = cmd1.getTemplateValues();
				cmd1 = null;
			}
			else
			{
				_targetList = null;
				throw HandleCommandExceptions.handleException(this, BasicCommandMessages.COMPOSITE_MEASUREMENT_TEMPLATE_ERROR_1,  new Object[]{"3"} );
			}
		}
	}

	private void addZones() throws DataBackendException,
										ConcurrentModificationException,
										WBPMCommandException
	{
		if (_zoneList != null)
		{
			AddBPMMeasurementTemplateStatusCommand cmd = new AddBPMMeasurementTemplateStatusCommand();
			// Here reset runs only once, before the loop; each item overwrites all three inputs,
			// so nothing carries over from the previous item.
			cmd.reset();
			for (int no = 0; no < _zoneList.size(); no++)
			{
				BPMMeasurementTemplateStatus object = (BPMMeasurementTemplateStatus)_zoneList.get(no);
				cmd.setTemplate_OID(_definition.getObjectID());
				cmd.setColor(object.getMT_COLOR());
				cmd.setZone(object.getMT_ZONE());
				cmd.execute();
			}
			cmd = null;

			QueryBPMMeasurementTemplateStatusCommand cmd1 = new QueryBPMMeasurementTemplateStatusCommand();
			cmd1.reset();
			cmd1.setMode(QueryBPMMeasurementTemplateStatusCommand.FIND_MODE_TEMPLATE_OID);
			cmd1.setTemplate_OID(_definition.getObjectID());
			cmd1.execute();
			// No statuses under the definition ID means the zones step failed, reported with
			// argument "4".
			if (cmd1.resultExist())
			{
				_zoneList = cmd1.getTemplateStatuses();
				cmd1 = null;
			}
			else
			{
				_zoneList = null;
				throw HandleCommandExceptions.handleException(this, BasicCommandMessages.COMPOSITE_MEASUREMENT_TEMPLATE_ERROR_1,  new Object[]{"4"} );
			}
		}
	}


	public void setTemplate(BPMCompMeasurementTemplate compTemplate)
	{
		_compTemplateIn = compTemplate;
	}

	/**
	 * Returns null before a successful execute and after reset.
	 */
	public BPMCompMeasurementTemplate getTemplate()
	{
		return _compTemplate;
	}


	/**
	 * Clears the input, the output and the working copies so that one instance can be reused for
	 * another template.
	 */
	public void reset()
	{
		super.reset();
		// Default input values
		_compTemplateIn = null;
		// Default ouput values
		_compTemplate = null;
		_definition = null;
		_category = null;
		_targetList = null;
		_zoneList = null;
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
	 * Holds the class object used to name the logger; null until the logger field's initialiser
	 * loads it.
	 */
	static Class templateCommandClass;

}
