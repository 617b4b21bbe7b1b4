/*
 * Deletes a category together with every category the lookup returns for its OID, all inside one
 * datastore transaction. After setCategory_OID and a readiness check, internalExecute calls
 * toExecute, which opens the transaction and runs deleteAll. deleteAll first clears the dependents
 * of every category in the list, and only then deletes the categories themselves. For execution
 * categories it removes associations through a nested delete command, and for scorecard categories
 * it detaches scorecards through a nested update command. Any declared exception or
 * RuntimeException marks the transaction rollback-only before being rethrown.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.services.datastore.BPMDataStore;
import com.ibm.lwp.bpm.base.services.datastore.BPMTransaction;
import com.ibm.lwp.bpm.base.util.BPMDBUtil;
import com.ibm.lwp.bpm.base.util.BPMExecutionCategoryUtil;
import com.ibm.lwp.bpm.objects.BPMCategory;
import com.ibm.lwp.bpm.objects.BPMExecutionCategory;
import com.ibm.lwp.bpm.objects.BPMExecutionCategoryAssociation;
import com.ibm.lwp.bpm.objects.BPMScorecard;
import com.ibm.lwp.bpm.objects.BPMScorecardCategory;
import com.ibm.portal.puma.User;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**
 * DeleteCategoryAllCommand Command - deletes the specified category and all levels below it.
 * 
 */
public class DeleteBPMCategoryAllCommand extends AbstractModifyBaseCommand {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, "+
                                            "5655-R17, and 5655-M44, "+
                                            "(C) Copyright Example Corp. 2001, 2007 - All Rights reserved. "+
                                            "US Government Users "+
                                            "Restricted Rights - Use, duplication or disclosure "+
                                            "restricted by GSA ADP Schedule "+
                                            "Contract with Example Corp.";

	/**
	 * Logger keyed by this command's Class, resolved once through loadClass and cached in
	 * commandClass.
	 */
	private final static Logger trcLog = LogManager.getLogManager().getLogger(
					DeleteBPMCategoryAllCommand.commandClass == null ? (DeleteBPMCategoryAllCommand.commandClass = loadClass("com.ibm.lwp.bpm.cmd.DeleteBPMCategoryAllCommand")) : DeleteBPMCategoryAllCommand.commandClass);
	// -------------------------- Command input variables -----------------------------------------
	private BPMObjectID _objectID = null;

    /**
     * The execution parameters - just the object id is read.
     * @return boolean That execution parameters are all good or not.
     */
    public boolean isReadyToCallExecute() {
		if (existMissingParameters() || existInvalidParameters()) { // invalid
			return false;
		}
		return true;
	}

	/**
	 * Internal execute method.
     * @throws DataBackendException
     * @throws ConcurrentModificationException
     * @throws WBPMCommandException
	 */
	protected void internalExecute()
		throws DataBackendException, ConcurrentModificationException,
            WBPMCommandException {
		if (trcLog.isLogging(110))
			trcLog
				.entry(
					110,
					"internalExecute",
					new Object[] { "Category's object_OID", _objectID });

		// The OID is passed on without a check here; only isReadyToCallExecute rejects a null one.
		toExecute();

		// Set only after the transactional work in toExecute ended without an exception.
		commandStatus = 1;
		if (trcLog.isLogging(110))
			trcLog.exit(110, "internalExecute");
		return;
	}

	// ============================================================================
	private boolean existMissingParameters() {
		boolean existMissingParms = false; // initialize
		// The root category OID is the only required input.
		if (_objectID == null) {
			existMissingParms = true;
			addMissingParameter("Category Object ID");
		}
		return existMissingParms;
	}
	// ============================================================================
	private boolean existInvalidParameters() {
		// Always false, so readiness depends only on the OID being present.
		boolean existInvalidParms = false;
		return existInvalidParms;
	}

	// ============================================================================
	private void toExecute()
		throws
			DataBackendException,
			ConcurrentModificationException,
            WBPMCommandException {

		// Everything deleteAll does, including the nested commands it runs, is bracketed by this
		// begin and the commit in the finally block.
		BPMTransaction transaction = BPMDataStore.getTransaction();
		transaction.begin();

		try {
			deleteAll(getUser(), _objectID);
		}
		catch (DataBackendException e) {
			// Each catch block logs the failure, marks the transaction rollback-only and rethrows
			// the same exception, so callers still see the original error.
			trcLog.text(100, "toExecute", "DataBackendException", e);
			transaction.setRollbackOnly();
			throw e;
		}
		catch (ConcurrentModificationException e) {
			trcLog.text(100, "toExecute", "ConcurrentModificationException", e);
			transaction.setRollbackOnly();
			throw e;
		}
		catch (WBPMCommandException e) {
			trcLog.text(100, "toExecute", "WBPMCommandException", e);
			transaction.setRollbackOnly();
			throw e;
		}
		catch (RuntimeException e) {
			trcLog.text(100, "toExecute", "RuntimeException", e);
			transaction.setRollbackOnly();
			throw e;
		}
		finally {
			// Commit is called on every path, including after setRollbackOnly; success and failure
			// differ here only in that mark.
			transaction.commit();
        }
	}
	/**
	 * Method deleteAll.
     *
     * @param user
	 * @param category_OID - the root of the category to be deleted
     * @throws DataBackendException
     * @throws ConcurrentModificationException
     * @throws WBPMCommandException
	 */
	private void deleteAll(
		User user,
		BPMObjectID category_OID)
		throws
			DataBackendException, ConcurrentModificationException, WBPMCommandException {

        // Checked once and reused for both the entry and the exit trace.
        boolean logging = trcLog.isLogging(111);
		if (logging)
			trcLog.entry(111, "deleteAll");
        // Locate the category and all its children

        List categories = BPMExecutionCategoryUtil.findCategoryAndAllCategoryChildren(user, category_OID);

        // A null list means nothing is deleted and no error is raised.
        if (categories != null) {
			// First pass: dependents of every category are handled before any category is deleted,
			// so no category row is removed while its associations or scorecard links remain.
			for (int i=0; i<categories.size(); i++) {
				deleteCategoryAssociations(user, (BPMCategory)categories.get(i));	
			}
        	
			// Second pass deletes the categories in the order the lookup returned them.
			for (int i=0; i<categories.size(); i++) {
				deleteCategory((BPMCategory)categories.get(i));	
			}

		}
		if (logging)
			trcLog.exit(111, "deleteAll");
	}

	/**
	 * Method deleteCategoryAssociations - deletes the associations of the specified category
     *
     * @param user
	 * @param cat - the category to delete associations for
	 * @throws WBPMCommandException
	 * @throws ConcurrentModificationException
	 * @throws DataBackendException
	 */
	private void deleteCategoryAssociations(
		User user,
		BPMCategory cat)
		throws
            WBPMCommandException,
            ConcurrentModificationException,
			DataBackendException {

		final String method_name = "deleteCategoryAssociations";

		if (logger.isLogging(111)) {
			logger.entry(
				111,
				method_name,
				"Delete the associations for this category "+BPMDBUtil.oidToLong(cat.getObjectID()));
		}	
		
		// Only execution and scorecard categories have dependents cleared; any other BPMCategory
		// subtype passes through this method unchanged.
		if(cat instanceof BPMExecutionCategory) {
		  List assocs = BPMExecutionCategoryUtil.findCategoryAssociationByCategoryOID(user, cat.getObjectID());
          if (assocs != null) {
          	// One command instance serves every association; reset is called before each use, and
          	// then the user and ID are set again.
          	DeleteBPMExecutionCategoryAssociationCommand cmd = new DeleteBPMExecutionCategoryAssociationCommand();
		    for (int i=0; i<assocs.size(); i++) {
			  BPMExecutionCategoryAssociation assoc = (BPMExecutionCategoryAssociation)assocs.get(i);
			  	cmd.reset();
			  	cmd.setUser(user);
			  	cmd.setObjectID(assoc.getObjectID());
			  	// Each association is deleted by its own ID, and a failure stops the loop and
			  	// propagates to the handlers in toExecute.
			  	cmd.execute();  	            
          	}
          }				
			
		}
		else if (cat instanceof BPMScorecardCategory) {
		
		  // Detach the scorecards from this category
		  List scorecards = BPMExecutionCategoryUtil.findScorecardsByCategoryOID(user, cat.getObjectID());
	      if (scorecards != null) {
	
			for (int i=0; i<scorecards.size(); i++) {
				BPMScorecard sc = (BPMScorecard)scorecards.get(i);
				// A new update command is built for each scorecard, unlike the reused association
				// command above.
				UpdateBPMScorecardCommand updScorecard = new UpdateBPMScorecardCommand();
				
				updScorecard.reset();
				updScorecard.setUser(user);
				updScorecard.setObjectID(sc.getObjectID());
				// A null category OID detaches the scorecard from this category; the scorecard
				// itself is kept.
				updScorecard.setScorecardCategory_OID(null);
				updScorecard.execute();  	            
	        }
	      }		
		}
  
		if (trcLog.isLogging(110))
			trcLog.exit(110, method_name);

		return; 
	}

	/**
	 * Method deleteCategory - deletes the specified category
     * 
	 * @param cat - the category to be deleted
     * @throws WBPMCommandException
     * @throws ConcurrentModificationException
     * @throws DataBackendException
	 */
	private void deleteCategory(BPMCategory cat)
		throws
            WBPMCommandException,
            ConcurrentModificationException,
			DataBackendException {

		if (trcLog.isLogging(110))
			trcLog.text(
                111,
                "deleteCategory",
                "Delete the category itself "+BPMDBUtil.oidToLong(cat.getObjectID()));

		// Deletion dispatches on the concrete type; a category of any other type is left in place
		// without error.
		if(cat instanceof BPMExecutionCategory)
			((BPMExecutionCategory)cat).delete();
		else if (cat instanceof BPMScorecardCategory)
			((BPMScorecardCategory)cat).delete();

		if (trcLog.isLogging(110))
			trcLog.exit(110, "deleteCategory");
	}
	
	/**
	 * Use this method to set ObjectID.
	 */
	public void setCategory_OID(BPMObjectID value) {
		// Root of the deletion; required by isReadyToCallExecute.
		_objectID = value;
	}

    static Class commandClass;
    /**
     * Resolves a class by name for commandClass; a ClassNotFoundException becomes a
     * NoClassDefFoundError with the original as its cause.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
	}
}
