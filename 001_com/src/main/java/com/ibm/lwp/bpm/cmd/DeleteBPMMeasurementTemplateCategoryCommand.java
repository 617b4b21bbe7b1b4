/*
 * Deletes one measurement template category by its object ID and refuses to do so while any
 * template definition still refers to it. A caller sets the ID, checks isReadyToCallExecute and
 * executes. internalExecute fetches the category home and calls toExecute. toExecute finds the
 * category, runs checkForOIDReferences, which queries definitions by category ID, and only then
 * deletes the category. reset clears the ID, home and found category.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.id.BPMObjectIDImpl;
import com.ibm.lwp.bpm.objects.BPMMeasurementTemplateCategory;
import com.ibm.lwp.bpm.objects.BPMMeasurementTemplateCategoryHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

/**
 * Delete a BPMMeasurementTemplateCategory, which represents a 
 * categorized group of templates. The deletion fails while any
 * template definition still refers to the category.
 *
 */
public class DeleteBPMMeasurementTemplateCategoryCommand extends AbstractBaseCommand{

	private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-S28, \u00a9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. " +
											"US Government Users Restricted Rights - Use, duplication or disclosure restricted by " +
											"GSA ADP Schedule Contract with Example Corp.";


	
    private static final Logger trcLog = LogManager.getLogManager().getLogger(DeleteBPMMeasurementTemplateCategoryCommand.class);

    /**
     * Looked up anew in each internalExecute and cleared by reset.
     */
    private BPMMeasurementTemplateCategoryHome _templateCategoryHome = null;
	private BPMMeasurementTemplateCategory _templateCategory = null;
    private BPMObjectID _objectID = null;
	
	

    public boolean isReadyToCallExecute() {

        return !(existMissingParameters() || existInvalidParameters());

    }

    private boolean existMissingParameters() {
        boolean retValue = false;

		if (_objectID == null) {
			addMissingParameter("ObjectID");
			retValue = true;
		}

        return retValue;
    }

	/**
	 * Always false: the object ID has no checks beyond being present.
	 */
	private boolean existInvalidParameters() {
		boolean retValue = false;

		return retValue;
	}
	
	/**
	 * Runs a definition query by category ID; any result throws DELETE_COMMAND_REFERENCE_ERROR_2
	 * naming MeasurementTemplate and the ID's cache-key value followed by the ID in parentheses.
	 * The cast requires the ID to be a BPMObjectIDImpl.
	 */
	private void checkForOIDReferences(BPMObjectID objectID) throws WBPMCommandException {
		QueryBPMMeasurementTemplateDefinitionCommand aCommand = new QueryBPMMeasurementTemplateDefinitionCommand();

		// query definitions by category OID
		aCommand.setMode(QueryBPMMeasurementTemplateDefinitionCommand.FIND_MODE_CATEGORY_OID);
		aCommand.setCategory_OID(objectID);
		aCommand.execute();
		if (aCommand.resultExist()) {
			throw HandleCommandExceptions.handleException(this,
					BasicCommandMessages.DELETE_COMMAND_REFERENCE_ERROR_2, new Object[] {"MeasurementTemplate",
					((BPMObjectIDImpl)objectID).getCacheKey().getValue() +
					"(" + objectID + ")"});
		}
	}

	
	/**
	 * {@inheritDoc}
	 */   
	protected void internalExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException {

		if (trcLog.isLogging(110))
			trcLog.entry(110, "internalExecute()");	   		

		_templateCategoryHome = (BPMMeasurementTemplateCategoryHome)ResourceHomeFactory.getResourceHome(BPMMeasurementTemplateCategoryHome.class, null);

		toExecute();   
		
		// Set only when toExecute returns without throwing.
		commandStatus = 1;

		if (trcLog.isLogging(110))
			trcLog.exit(110, "internalExecute()");

    }
    
	private void toExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException {
		// A null ID does nothing here; existMissingParameters already reports that case as not
		// ready.
		if (_objectID != null) {
			if (trcLog.isLogging(110))
				trcLog.entry(110, "delete by objectID",
						new Object[] {"ObjectID", _objectID});

			_templateCategory = (BPMMeasurementTemplateCategory)_templateCategoryHome.find(_objectID);
			if (_templateCategory != null) {
				// Checked after find, so a missing category reports RECORD_DOES_NOT_EXIST_ERROR_1
				// first, and before delete, so a category still in use is kept.
				checkForOIDReferences(_objectID);
				_templateCategory.delete();
				if (trcLog.isLogging(110))
					trcLog.exit(110, "delete by objectID");
			}
			else {
				throw HandleCommandExceptions.handleException(this,
						BasicCommandMessages.RECORD_DOES_NOT_EXIST_ERROR_1, new Object[] {_objectID});
			}
		}
    }
    
	/**
	 * Set the templateCategory ObjectID 
	 * @param objectID internal object identifier
	 */
	public void setObjectID(BPMObjectID objectID) {
		_objectID = objectID;	
	}
  

	/**
	 * Resets all parameters and results.
	 */
    public void reset() {
		super.reset();			
		_templateCategoryHome = null;
		_templateCategory = null;
		_objectID = null;
    }
}
