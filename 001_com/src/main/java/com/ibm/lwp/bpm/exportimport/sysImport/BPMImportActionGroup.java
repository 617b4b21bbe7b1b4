/*
 * Reads the "ActionGroup" table from the import request and writes its actions and action sets
 * into the data store. The first parsed element is taken as the header and validated. Each later
 * Actions element creates or updates actions with their resource types, and each ActionSets
 * element creates or updates action sets and links them to stored actions by name. Every single
 * action and action set is written in its own transaction, which is committed only if all its
 * stores succeed and rolled back otherwise. The request's resource, target and value counters
 * record what was written.
 */
package com.ibm.lwp.bpm.exportimport.sysImport;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.base.services.datastore.BPMDataStore;
import com.ibm.lwp.bpm.base.services.datastore.BPMTransaction;
import com.ibm.lwp.bpm.cmd.BasicCommandMessages;
import com.ibm.lwp.bpm.cmd.ResourceHomeFactory;
import com.ibm.lwp.bpm.emf.ei.ActResType;
import com.ibm.lwp.bpm.emf.ei.ActSetAct;
import com.ibm.lwp.bpm.emf.ei.Action;
import com.ibm.lwp.bpm.emf.ei.ActionSet;
import com.ibm.lwp.bpm.emf.ei.ActionSets;
import com.ibm.lwp.bpm.emf.ei.Actions;
import com.ibm.lwp.bpm.exportimport.sysExport.BPMExportRequest;
import com.ibm.lwp.bpm.exportimport.sysExport.BPMExportUtils;
import com.ibm.lwp.bpm.objects.BPMAction;
import com.ibm.lwp.bpm.objects.BPMActionHome;
import com.ibm.lwp.bpm.objects.BPMActionResourceType;
import com.ibm.lwp.bpm.objects.BPMActionResourceTypeHome;
import com.ibm.lwp.bpm.objects.BPMActionSet;
import com.ibm.lwp.bpm.objects.BPMActionSetAction;
import com.ibm.lwp.bpm.objects.BPMActionSetActionHome;
import com.ibm.lwp.bpm.objects.BPMActionSetHome;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.resource.Resource;

public class BPMImportActionGroup {
	
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, " +
		"\u00a9 Copyright IBM Corp. 2004 - 2007 - All Rights reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA " +
		"ADP Schedule Contract with IBM Corp.";	

	private static final int LEVEL_ERROR = 100;

	/**
	 * When this initializer runs, importActionGroupClass still holds its default null, so
	 * loadClass is called and its result cached. The field declaration below has no initializer,
	 * so it does not overwrite that value.
	 */
	private static final Logger LOGGER = LogManager.getLogManager().getLogger(BPMImportActionGroup.importActionGroupClass == null ? (BPMImportActionGroup.importActionGroupClass = loadClass("com.ibm.lwp.bpm.exportimport.sysImport.BPMImportActionGroup")) : BPMImportActionGroup.importActionGroupClass);

	/**
	 * Class objects cached on first use through loadClass; each stays null until the method that
	 * needs it runs.
	 */
	static Class importActionGroupClass;
	static Class actionResourceTypeHomeClass;
	static Class actionHomeClass;
	static Class actionSetHomeClass;
	static Class actionSetActionHomeClass;
	

	/**
	 * Imports the actions and action sets of the ActionGroup table.
	 * 
	 * @param importRequest
	 * @throws CommandException
	 * @throws DataBackendException
	 */
	public static void doImport(BPMExportRequest importRequest) throws CommandException, DataBackendException {
		
		// parse the xml file
		Resource resource = BPMImportUtils.importTable("ActionGroup", importRequest);
	
		
		// A null parse result ends the import with nothing stored.
		if (resource == null) return;
		
		List list = resource.getContents();
		Object obj = null;
		// At least two elements are needed, the header plus content, so a file holding only a
		// header imports nothing.
		if (list != null && list.size() > 1) {
			Iterator iteration = list.iterator();
			
			// get the header
			obj = iteration.next();
			BPMImportUtils.validateFile(obj, "ActionGroup", importRequest);
			
			while (iteration.hasNext()) {
				obj = iteration.next();
				
				if (obj instanceof Actions) {
					
					Actions actions = (Actions) obj;
					List importActions = actions.getAction();
					
					Iterator iter = importActions.iterator();
					
					while (iter.hasNext()) {
						
						putAction((Action) iter.next(), importRequest);
					}
				} else if (obj instanceof ActionSets) {
					
					// Fetched fresh for each ActionSets element, after any earlier Actions
					// elements in the file have already been committed by putAction.
					List allExistingActions = BPMExportUtils.getAllActions();
					
					// without existing actions there is nothing to link the action sets to
					if (allExistingActions == null || allExistingActions.isEmpty()){
						
						continue;
					}
					
					ActionSets actionSets = (ActionSets) obj;
					List importActionSets = actionSets.getActionSet();
					
					Iterator iter = importActionSets.iterator();
					
					while (iter.hasNext()) {
						
						putActionSet((ActionSet) iter.next(), allExistingActions, importRequest);
					}
				} 
			}
		}	
	}
	
	/**
	 * Finds the action by name and creates it if absent, otherwise updates its description, then
	 * adds any resource type rows the import lists that the action does not already have; all of
	 * this runs in one transaction.
	 */
	private static void putAction(Action importAction, BPMExportRequest importRequest) throws CommandException, DataBackendException {
		
		final String method = "putAction";
		BPMAction kittAction = null;
		String importedActionName = importAction.getName();
		BPMActionHome actionHome = null;
		boolean savedDone = false; // for transaction
		BPMTransaction tx = null;
		BPMActionResourceTypeHome actionResourceTypeHome = null;
		boolean isNewAction = false;
		List existingActionResTypes = null;
		
		try{
			
			tx = BPMDataStore.getTransaction();
			tx.begin();
			actionResourceTypeHome = (BPMActionResourceTypeHome) ResourceHomeFactory.getResourceHome(actionResourceTypeHomeClass == null ? (actionResourceTypeHomeClass = loadClass("com.ibm.lwp.bpm.objects.BPMActionResourceTypeHome")) : actionResourceTypeHomeClass, null);
			actionHome = (BPMActionHome) ResourceHomeFactory.getResourceHome(actionHomeClass == null ? (actionHomeClass = loadClass("com.ibm.lwp.bpm.objects.BPMActionHome")) : actionHomeClass, null);
			// The action name is the only key used to match an imported action against the store.
			kittAction = BPMExportUtils.getActionByName(importedActionName);
			if (kittAction == null){
			// if it does not exist then create it
				
				kittAction = actionHome.create();
				isNewAction = true;
				kittAction.setAction_Name(importedActionName);
				kittAction.setDescription(importAction.getDescription());
				kittAction.store();
				
				importRequest.incrementResourceCount();
			}
			else
			{
				// A null imported description leaves the stored one unchanged, and the resource
				// count only rises when a store actually happened.
				String currentDescription = importAction.getDescription();
				if (currentDescription != null && !currentDescription.equals(kittAction.getDescription()))
				{
					kittAction.setDescription(importAction.getDescription());
					kittAction.store();
					
					importRequest.incrementResourceCount();
				}
				
				// Only an existing action has stored resource types to compare against; for a new
				// action this list stays null.
				existingActionResTypes = BPMExportUtils.getActionResourceTypesForAction(kittAction.getObjectID());
			}
			
			Iterator resourceTypeIterator = importAction.getResourceType().iterator();
			
			
			while (resourceTypeIterator.hasNext()){
				
				ActResType actResType = (ActResType) resourceTypeIterator.next();
				
				BPMActionResourceType kittActionResourceType = null;
				
				// contains removes each match from existingActionResTypes, so duplicates are
				// counted: if the import lists type 3 twice and one type 3 row is stored, the
				// first entry matches and consumes it, and the second creates a new row.
				if (isNewAction || existingActionResTypes == null || (kittActionResourceType = contains(existingActionResTypes, actResType.getType())) == null)
				{	
					kittActionResourceType = actionResourceTypeHome.create();
					kittActionResourceType.setAction_OID(kittAction.getObjectID());
					kittActionResourceType.setResource_Type(BPMResourceType.fromInt(actResType.getType()));
				}
				
				// Only a row without an object ID is stored here, so a row matched from the store
				// that already has one is not written again.
				if (kittActionResourceType.getObjectID() == null){
					
					kittActionResourceType.store();
					
				}
			}
			
			// Set only after every step succeeded; any exception before this leaves it false, so
			// the finally block rolls back.
			savedDone = true;
			
		} catch (DataBackendException e) {
			if (LOGGER.isLogging(LEVEL_ERROR)){
				
				LOGGER.text(LEVEL_ERROR, method, new StringBuffer().append("Exeception calling: store() action name =").append(importedActionName).toString(), e);
			}
			
			throw e;
			
		} catch (ConcurrentModificationException e) {
			if (LOGGER.isLogging(LEVEL_ERROR)){
				
				LOGGER.text(LEVEL_ERROR, method, new StringBuffer().append("Exeception calling: store() action name =").append(importedActionName).toString(), e);
			}
			
			// A concurrent modification is reported as a CommandException with the database update
			// message, while DataBackendException is rethrown unchanged; either way the
			// transaction is rolled back.
			throw new CommandException(BasicCommandMessages.DATABASE_UPDATE_ERROR_0, null, e);
		} finally{
			
			// Runs on success and on every exception, including unchecked ones, so the transaction
			// never stays open once begin has been reached.
			if (tx != null){
				
				if (savedDone)
					tx.commit();
				else
					tx.rollback();	
			}
		}
	}
	
	/**
	 * Finds the action set by name and creates it if absent, otherwise updates its description,
	 * then links it to each named action from existingActions that has no link yet; it runs in one
	 * transaction.
	 */
	private static void putActionSet(ActionSet importActionSet, List existingActions, BPMExportRequest importRequest) throws CommandException, DataBackendException {
	
		
		final String method = "putActionSet";
		BPMActionSet kittActionSet = null;
		String importedActionName = importActionSet.getName();
		BPMActionSetHome actionSetHome = null;
		BPMActionSetActionHome actionSetActionHome = null;
		BPMTransaction tx = null;
		boolean savedDone = false; // for transaction
		List existingActionSetActions = null;
		
		try{
			
			tx = BPMDataStore.getTransaction();
			tx.begin();
			actionSetHome = (BPMActionSetHome) ResourceHomeFactory.getResourceHome(actionSetHomeClass == null ? (actionSetHomeClass = loadClass("com.ibm.lwp.bpm.objects.BPMActionSetHome")) : actionSetHomeClass, null);
			actionSetActionHome = (BPMActionSetActionHome) ResourceHomeFactory.getResourceHome(actionSetActionHomeClass == null ? (actionSetActionHomeClass = loadClass("com.ibm.lwp.bpm.objects.BPMActionSetActionHome")) : actionSetActionHomeClass, null);
			kittActionSet = BPMExportUtils.getActionSetByName(importedActionName);
			
			if (kittActionSet == null){
			// if it does not exist then create it
								
				kittActionSet = actionSetHome.create();
				kittActionSet.setAction_Set_Name(importedActionName);
				kittActionSet.setDescription(importActionSet.getDescription());
				kittActionSet.store();
				
				// Action sets are counted on the target counter, separately from the resource
				// count used for actions.
				importRequest.incrementTargetCount();
				
			}else {
				
				String currentDescription = importActionSet.getDescription();
				if (currentDescription != null && !currentDescription.equals(kittActionSet.getDescription()))
				{
					kittActionSet.setDescription(importActionSet.getDescription());
					kittActionSet.store();
					
					importRequest.incrementTargetCount();
				}
				
				existingActionSetActions = BPMExportUtils.getActionSetActionByActionSet(kittActionSet.getObjectID());
			}
			
			
			Iterator actIterator = importActionSet.getActSetAct().iterator();
			
			while (actIterator.hasNext()){
				
				ActSetAct actSetAct = (ActSetAct) actIterator.next();
				
				// An action name with no matching stored action is skipped silently, with no link
				// and no error.
				BPMAction action = findAction(existingActions, actSetAct.getActionName());
				
				if (action == null) continue;
				
				// A matched link is removed from existingActionSetActions so it answers only one
				// imported entry. Stored links that the import does not mention are left in place
				// and never deleted.
				if (removeActionSetAction(existingActionSetActions, action.getActionID()) == null){
					
					final BPMActionSetAction bpmActionSetAction = actionSetActionHome.create();
					bpmActionSetAction.setAction_Set_OID(kittActionSet.getObjectID());
					bpmActionSetAction.setAction_OID(action.getObjectID());
					bpmActionSetAction.store();
					
					// The value counter counts only newly created links.
					importRequest.incrementValueCount();
				}
			}
			
			savedDone = true;
			
		} catch (DataBackendException e) {
			if (LOGGER.isLogging(LEVEL_ERROR)){
				
				LOGGER.text(LEVEL_ERROR, method, new StringBuffer().append("Exeception calling: store() action set name =").append(importedActionName).toString(), e);
			}
			
			throw e;
			
		} catch (ConcurrentModificationException e) {
			if (LOGGER.isLogging(LEVEL_ERROR)){
				
				LOGGER.text(LEVEL_ERROR, method, new StringBuffer().append("Exeception calling: store() action set name =").append(importedActionName).toString(), e);
			}
			
			throw new CommandException(BasicCommandMessages.DATABASE_UPDATE_ERROR_0, null, e);
		} finally{
			
			if (tx != null){
				
				if (savedDone)
					tx.commit();
				else
					tx.rollback();	
			}
		}
	}
	
	/**
	 * Searches from the end of the list and removes and returns the last entry whose resource type
	 * equals containsType. This changes the caller's list; empty or null input gives null.
	 */
	private static BPMActionResourceType contains(List sourceResources, int containsType)
	{
		if (sourceResources == null || sourceResources.isEmpty())
			return null;
		
		for (int ix = sourceResources.size() - 1; ix >= 0; ix--){
			
			if (containsType == ((BPMActionResourceType) (sourceResources.get(ix))).getResource_Type().intValue())
				
				return (BPMActionResourceType) sourceResources.remove(ix);
		}
		return null;
	}
	
	
	
	/**
	 * Returns the last action in the list whose name equals actionNameToFind, or null. The list is
	 * not changed, so the same action can be found for several action sets. actionNameToFind must
	 * not be null.
	 */
	private static BPMAction findAction(List sourceAcions, String actionNameToFind)
	{
		if (sourceAcions == null || sourceAcions.isEmpty())
			return null;
		
		for (int ix = sourceAcions.size() - 1; ix >= 0; ix--){
			
			if (actionNameToFind.equals(((BPMAction) (sourceAcions.get(ix))).getAction_Name()))
				
				return (BPMAction) sourceAcions.get(ix); // we need to be able to find it again so do not remove
		}
		return null;
	}
	
	/**
	 * Removes and returns the last link whose action OID equals actionOID, changing the caller's
	 * list; a null or empty list gives null.
	 */
	private static BPMActionSetAction removeActionSetAction(List sourceActionSetActions, BPMObjectID actionOID)
	{
		if (sourceActionSetActions == null || sourceActionSetActions.isEmpty())
			return null;
		
		for (int ix = sourceActionSetActions.size() - 1; ix >= 0; ix--){
			
			if (actionOID.equals(((BPMActionSetAction) (sourceActionSetActions.get(ix))).getAction_OID()))
				
				return (BPMActionSetAction) sourceActionSetActions.remove(ix);
		}
		return null;
	}

	/**
	 * Turns a ClassNotFoundException into a NoClassDefFoundError that keeps the cause. Since that
	 * is an Error, the static initializers and the lazy lookups can call this method without
	 * catching anything.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			NoClassDefFoundError error = new NoClassDefFoundError();
			error.initCause(e);
			throw error;
		}
	}
	
}
