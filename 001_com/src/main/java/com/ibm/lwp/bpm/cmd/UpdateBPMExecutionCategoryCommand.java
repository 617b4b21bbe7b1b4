/*
 * Applies a new name and/or parent to a stored execution category and then writes audit records
 * for the execution associations tied to it and to the categories returned as its children. After
 * isReadyToCallExecute confirms an object ID, internalExecute resolves the category home.
 * toExecute then loads the category, captures its display name, applies the values that were set,
 * stores the category and audits. The audit compares the display names before and after the
 * change, so each association is logged with both its old and its new full category path.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.util.BPMExecutionCategoryUtil;
import com.ibm.lwp.bpm.objects.BPMExecutionCategory;
import com.ibm.lwp.bpm.objects.BPMExecutionCategoryAssociation;
import com.ibm.lwp.bpm.objects.BPMExecutionCategoryAssociationHome;
import com.ibm.lwp.bpm.objects.BPMExecutionCategoryHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UpdateBPMExecutionCategoryCommand
extends AbstractModifyBaseCommand
	implements UpdateBPMCategoryCommand{

  private static final String COPYRIGHT =
      "Licensed Materials - Property of Example Corp, " +
      "5724-S28, " +
      "© Copyright Example Corp. 2004 - 2007 - " +
      "All Rights reserved. " +
      "US Government Users Restricted Rights - " +
      "Use, duplication or disclosure restricted " +
      "by GSA ADP Schedule Contract with Example Corp.";


  private static final Logger trcLog = LogManager.getLogManager().getLogger(
        (UpdateBPMExecutionCategoryCommand.commandClass == null) ?
        (UpdateBPMExecutionCategoryCommand.commandClass = classForName("com.ibm.lwp.bpm.cmd.UpdateBPMExecutionCategoryCommand")) :
        UpdateBPMExecutionCategoryCommand.commandClass);

  private BPMExecutionCategoryHome _executionCategoryHome = null;
  private BPMExecutionCategory _executionCategory = null;

  private BPMObjectID _objectID = null;
  private BPMObjectID _owner_OID = null;
  private String _name = null;
  private BPMObjectID _parent_OID = null;

  /**
   * These flags, not null checks, decide whether name and parent are applied, so a null passed to
   * setParent_OID can still be written.
   */
  private boolean _parentOIDIsSet = false;
  private boolean _nameIsSet = false;

  protected void internalExecute()
  throws DataBackendException, ConcurrentModificationException, WBPMCommandException {

    if (trcLog.isLogging(110)) {
      trcLog.entry(110, "internalExecute()", new Object[] {
              "owner_OID", _owner_OID,
              "name", _name,
              "parent_OID", _parent_OID});
    }

    _executionCategoryHome = (BPMExecutionCategoryHome)
        ResourceHomeFactory.getResourceHome((executionCategoryHomeClass == null) ?
                                            (executionCategoryHomeClass = classForName("com.ibm.lwp.bpm.objects.BPMExecutionCategoryHome")) :
                                            executionCategoryHomeClass, null);

    toExecute();
    commandStatus = 1;

    if (trcLog.isLogging(110)) {
      trcLog.exit(110, "internalExecute()");
    }
  }

  /**
   * Only the object ID is required; existInvalidParameters always returns false, so name and
   * parent are not validated here.
   */
  public boolean isReadyToCallExecute() {
    return !existMissingParameters() && !existInvalidParameters();
  }


  private boolean existMissingParameters() {
    boolean missingParameterExist = false;

   if (_objectID == null) {
     addMissingParameter("ObjectID");
     missingParameterExist = true;
   }

   return missingParameterExist;
 }

  private boolean existInvalidParameters() {
    boolean invalidParameterExist = false;

     return invalidParameterExist;
 }

  private void toExecute()
   throws DataBackendException, ConcurrentModificationException, WBPMCommandException{

     _executionCategory = (BPMExecutionCategory)_executionCategoryHome.find(_objectID);
     if (_executionCategory == null) {
       throw HandleCommandExceptions.handleException(this,
                    BasicCommandMessages.RECORD_DOES_NOT_EXIST_ERROR_1,
                    new Object[] {_objectID});
     }

     	  // The old display name, built with ':' as separator, must be read before fillPara
     	  // changes the name or parent, because the audit needs both the before and the after
     	  // form.
     	  String oldCategoryName=BPMExecutionCategoryUtil.getDisplayName(getUser(), _executionCategory, ":");
     
      fillPara();
      _executionCategory.store();

     // Auditing runs after store, and its checked exceptions are caught inside
     // addAuditTrailRecord, so an audit failure does not fail the command.
     addAuditTrailRecord(oldCategoryName);

 }

 private void fillPara() {
   //fill fields if the value is set
   if (_nameIsSet) {
     // The name is set only when it differs from the stored one, so passing the current name
     // leaves it untouched.
     if (!_name.equals(_executionCategory.getName())) {
       _executionCategory.setName(_name);
     }
   }
   if (_parentOIDIsSet) {
     if (_parent_OID != _executionCategory.getParent_OID()) {
       _executionCategory.setParent_OID(_parent_OID);
     }
   }
 }


 public void setObjectID(BPMObjectID objectID) {
   _objectID = objectID;
 }



 public void setParent_OID(BPMObjectID parent_OID) {
   _parent_OID = parent_OID;
   _parentOIDIsSet = true;
 }



 public void setName(String name) {
   _name = name;
   _nameIsSet = true;
 }



	/**
	 * Both flags are cleared as well as the values, so a reused instance applies no name or parent
	 * unless they are set again.
	 */
	public void reset() {
	  super.reset();
	  _executionCategoryHome = null;
	  _executionCategory = null;

	  _objectID = null;
	  _name = null;
	  _parent_OID = null;

	  _nameIsSet = false;
	  	_parentOIDIsSet = false;
	}

	/**
	 * This method Audits updated category to Audit record
	 * @param oldCategoryName
	 */
	
	private void addAuditTrailRecord(String oldCategoryName){
		BPMExecutionCategoryAssociationHome executionCategoryAssociationHome = (BPMExecutionCategoryAssociationHome)
		ResourceHomeFactory.getResourceHome((executionCategoryAssociationHomeClass == null) ?
		(executionCategoryAssociationHomeClass = classForName("com.ibm.lwp.bpm.objects.BPMExecutionCategoryAssociationHome")) :
			executionCategoryAssociationHomeClass, null);
		
		// This is read after store, so it reflects the new name or parent and can be found inside
		// each child's display name.
		String updatedCategoryName=BPMExecutionCategoryUtil.getDisplayName(getUser(), _executionCategory, ":");

		List allChildren;
		try {
			// Each category in the returned list is visited, then every association found by that
			// category's ID; a null association list is skipped.
			allChildren = BPMExecutionCategoryUtil.findCategoryAndAllCategoryChildren(getUser(), _executionCategory.getObjectID());
			for(int i = 0; i < allChildren.size(); i++){
				BPMExecutionCategory executionCategory = (BPMExecutionCategory) allChildren.get(i);
				//Find all execution Associations for a category and all its children
				List executionAssociations = executionCategoryAssociationHome.findByCategory_OID(executionCategory.getObjectID());
				if(executionAssociations!=null){
					for(int j=0; j<executionAssociations.size(); j++){
						BPMExecutionCategoryAssociation executionCategoryAssociation = (BPMExecutionCategoryAssociation) executionAssociations.get(j);
						//Get the full child category name
						String childCategoryName = BPMExecutionCategoryUtil.getDisplayName(getUser(), executionCategory, ":");
						
						// Replace category portion of the full name with the old category name
						String newCategoryToAudit = childCategoryName.replaceFirst(Pattern.quote(updatedCategoryName),  Matcher.quoteReplacement(oldCategoryName));
						
						//Set auditors variables for both categories and doAuditLogging
						_auditor.setForUpdateCat(executionCategoryAssociation.getExecution_OID(), newCategoryToAudit , childCategoryName);
						_auditor.setOwnerId(this.getUserObjectID());
						_auditor.doAuditLogging();
					}
				}
			}
		}catch (DataBackendException e) {
			if (trcLog.isLogging(110)) {
				  trcLog.text(110, "addAuditTrailRecord",  
				  		     "Exception finding category children or execution associations for this category");
			}
			e.printStackTrace();
			
		} catch (WBPMCommandException e) {
			if (trcLog.isLogging(110)) {
				  trcLog.text(110, "addAuditTrailRecord",  
				  		     "Exception doing audit logging for category update");
			}
			e.printStackTrace();
			
		} catch (com.ibm.lwp.bpm.security.SecurityException e) {
			if (trcLog.isLogging(110)) {
				  trcLog.text(110, "addAuditTrailRecord",  
				  		     "Exception getting userOID");
			}
			e.printStackTrace();
		}
	}

	  	static Class executionCategoryHomeClass;
	  	static Class executionCategoryAssociationHomeClass;
	  	static Class commandClass;

	  	/**
	  	 * The logger initializer and both home lookups share this; a missing class surfaces as
	  	 * NoClassDefFoundError with the original exception as its cause.
	  	 */
	  	static Class classForName(String className) {
	  		try {
	  			return Class.forName(className);
	  		} catch (ClassNotFoundException e) {
	  			throw (NoClassDefFoundError)(new NoClassDefFoundError()).initCause(e);
	  		}
	  	}
}
