package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.services.datastore.BPMDataStore;
import com.ibm.lwp.bpm.base.services.datastore.BPMTransaction;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

/**
 * command to delete the values, statuses and definition of the measurement template given by
 * <em>_template_OID</em>, and its category when no other definition uses it, in one transaction.
 * If any of these parts is missing, the command fails with COMPOSITE_MEASUREMENT_TEMPLATE_ERROR_1.
 */
public class DeleteBPMMeasurementTemplateCommand extends AbstractBaseCommand {

	private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-S28, \u00a9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. " +
											"US Government Users Restricted Rights - Use, duplication or disclosure restricted by " +
											"GSA ADP Schedule Contract with Example Corp.";
				
    private static final Logger trcLog = LogManager.getLogManager().getLogger(DeleteBPMMeasurementTemplateCommand.class);

    private BPMObjectID _template_OID = null;
	

	
	

	/**
	 * {@inheritDoc}
	 */   
	public boolean isReadyToCallExecute() {
	 
	        return !(existMissingParameters() || existInvalidParameters());
	    }

	private boolean existMissingParameters() {
		boolean retValue = false;

		if (_template_OID == null) {
			addMissingParameter("Template OID");
			retValue = true;
		}

		return retValue;
	}

	private boolean existInvalidParameters() {
		// There are no invalid parameters in this command
		return false;
	}


	/**
	 * {@inheritDoc}
	 */   
	protected void internalExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException {

		if (trcLog.isLogging(110))
			trcLog.entry(110, "internalExecute()", new Object[] {"internalExecute ", _template_OID});

		toExecute();
		
		commandStatus = 1;

		if (trcLog.isLogging(110))
			trcLog.exit(110, "internalExecute()");
   }

	/**
	 * execute by call three subcomponents in order to obtain organized delete actions.
	 * @throws DataBackendException
	 * @throws ConcurrentModificationException
	 * @throws WBPMCommandException
	 */
	private void toExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException {
		// All steps share one transaction. Any of the four caught exception types marks it
		// rollback-only and is rethrown. Commit runs in every case and ends the transaction.
		BPMTransaction transaction = BPMDataStore.getTransaction();

		transaction.begin();
		try {
			// The order is values, statuses, then the definition and possibly its category. Each
			// step reports COMPOSITE_MEASUREMENT_TEMPLATE_ERROR_1 with its own number: 1 for no
			// values, 2 for no statuses, 3 for no definitions in the category, 4 for no
			// definition.
			deleteTargets();
			deleteZones();
			deleteDefinitionAndCategory();
		} catch (WBPMCommandException e) {
			transaction.setRollbackOnly();
			throw e;
		} catch (DataBackendException e) {
			transaction.setRollbackOnly();
			throw e;
		} catch (ConcurrentModificationException e) {
			transaction.setRollbackOnly();
			throw e;
		} catch (RuntimeException e) {
			transaction.setRollbackOnly();
			throw e;
		} finally {
			transaction.commit();
		}
	}
	
	private void deleteTargets() throws DataBackendException, ConcurrentModificationException, WBPMCommandException {
		QueryBPMMeasurementTemplateValueCommand aCommand = new QueryBPMMeasurementTemplateValueCommand();
		aCommand.reset();
		// query values by template OID
		aCommand.setMode(QueryBPMMeasurementTemplateValueCommand.FIND_MODE_TEMPLATE_OID);
		aCommand.setTemplate_OID(_template_OID);
		aCommand.execute();
		// A template without values cannot be deleted by this command. The whole transaction is
		// rolled back.
		if (aCommand.resultExist()) {
			DeleteBPMMeasurementTemplateValueCommand targetsCommand = new DeleteBPMMeasurementTemplateValueCommand();
			targetsCommand.reset();
			targetsCommand.setTemplate_OID(_template_OID);
			targetsCommand.execute();
			targetsCommand = null;
		}
		else
			throw HandleCommandExceptions.handleException(this,
					BasicCommandMessages.COMPOSITE_MEASUREMENT_TEMPLATE_ERROR_1, new Object[] {"1"});
	}

	private void deleteZones() throws DataBackendException, ConcurrentModificationException, WBPMCommandException {
		QueryBPMMeasurementTemplateStatusCommand aCommand = new QueryBPMMeasurementTemplateStatusCommand();
		aCommand.reset();
		// query statuses by template OID
		aCommand.setMode(QueryBPMMeasurementTemplateStatusCommand.FIND_MODE_TEMPLATE_OID);
		aCommand.setTemplate_OID(_template_OID);
		aCommand.execute();
		if (aCommand.resultExist()) {
			DeleteBPMMeasurementTemplateStatusCommand statusCommand = new DeleteBPMMeasurementTemplateStatusCommand();
			statusCommand.reset();
			statusCommand.setTemplate_OID(_template_OID);
			statusCommand.execute();
			statusCommand = null;
		}
		else
			throw HandleCommandExceptions.handleException(this,
					BasicCommandMessages.COMPOSITE_MEASUREMENT_TEMPLATE_ERROR_1, new Object[] {"2"});
	}

	private void deleteDefinitionAndCategory() throws DataBackendException, ConcurrentModificationException, WBPMCommandException {
		QueryBPMMeasurementTemplateDefinitionCommand aCommand = null;
		aCommand = new QueryBPMMeasurementTemplateDefinitionCommand();
		aCommand.reset();
		// query the definition by its object ID
		aCommand.setMode(QueryBPMMeasurementTemplateDefinitionCommand.FIND_MODE_OBJECTID);
		aCommand.setObjectID(_template_OID);
		aCommand.execute();
		if (aCommand.resultExist()) {
			// The category OID must be read here, while the definition still exists.
			BPMObjectID catID = aCommand.getTemplateDefinition().getCategory_OID();
			aCommand.reset();
			// query all definitions of the category, before this definition is deleted
			aCommand.setMode(QueryBPMMeasurementTemplateDefinitionCommand.FIND_MODE_CATEGORY_OID);
			aCommand.setCategory_OID(catID);
			aCommand.execute();
			DeleteBPMMeasurementTemplateDefinitionCommand definitionCommand = 
				new DeleteBPMMeasurementTemplateDefinitionCommand();
			definitionCommand.reset();
			definitionCommand.setObjectID(_template_OID);
			definitionCommand.execute();
			definitionCommand = null;
			// An empty category query is an error, even though the definition was already deleted.
			// The rollback undoes that deletion.
			if (aCommand.resultExist()) {
				if (aCommand.getTemplateDefinitions().size() ==1) {
					DeleteBPMMeasurementTemplateCategoryCommand categoryCommand = 
						new DeleteBPMMeasurementTemplateCategoryCommand();
					categoryCommand.reset();
					categoryCommand.setObjectID(catID);
					// The category command runs its own reference check and throws if any
					// definition still refers to the category.
					categoryCommand.execute();
					categoryCommand = null;
				}
			}
			else
				throw HandleCommandExceptions.handleException(this,
						BasicCommandMessages.COMPOSITE_MEASUREMENT_TEMPLATE_ERROR_1, new Object[] {"3"});
		}
		else
			throw HandleCommandExceptions.handleException(this,
					BasicCommandMessages.COMPOSITE_MEASUREMENT_TEMPLATE_ERROR_1, new Object[] {"4"});
	}
	/**
	 * Sets the template internal object identifier
	 * @param template_OID template_OID value
	 */
	public void setTemplate_OID(BPMObjectID template_OID) {
		_template_OID = template_OID;
	}

	/**
	 * Resets all parameters and result.
	 */
	public void reset() {
		super.reset();
		_template_OID = null;
	}
}
