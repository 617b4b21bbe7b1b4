/*
 * Removes the links between an execution and its categories by running the delete-association
 * command once for each link found for the execution's OID. One method keeps the associations
 * whose category appears in a list from the caller and deletes the rest. The other deletes every
 * association. Both look up the associations as the requesting portal user and reuse one command
 * object for all deletions. Both stop at the first failed deletion by logging it and throwing a
 * new Exception.
 */
package com.ibm.lwp.bpm.portlet.scorecard.execution;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.util.BPMExecutionCategoryUtil;
import com.ibm.lwp.bpm.base.util.BPMUtils;
import com.ibm.lwp.bpm.base.util.WpsIDUtil;
import com.ibm.lwp.bpm.cmd.DeleteBPMExecutionCategoryAssociationCommand;
import com.ibm.lwp.bpm.objects.BPMExecutionCategoryAssociation;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.List;

import org.apache.jetspeed.portlet.PortletRequest;

public class CategoryAssociationDeletor {

	private static Logger logger = LogManager.getLogManager().getLogger(
			CategoryAssociationDeletor.class);

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, "
		+ "5724-S28,"
		+ " \u00A9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. US "
		+ "Government Users Restricted Rights - Use, duplication or disclosure "
		+ "restricted by GSA ADP Schedule Contract with Example Corp.";
	
	/**
	 * Categories to keep are matched by the long values of their OIDs, so two different OID
	 * objects with the same id count as equal. For example, if the list holds categories 5 and 9
	 * and associations to 5, 7 and 9 exist, only the association to 7 is deleted. An empty list
	 * deletes every association. The list must be non-null whenever the execution has any
	 * association.
	 */
	public static void deleteUnselectedCategoryAssociationsForExecution( List categoryOIDList, BPMObjectID oid, PortletRequest request) throws Exception {

		String methodName = "deleteUnselectedCategoryAssociationsForExecution";

		if (logger.isLogging(111))
			logger.entry(111, methodName, new Object[] { oid  });

		// Any failure during this lookup reaches the caller as it is, without being logged.
		List associationList = BPMExecutionCategoryUtil
				.findCategoryAssociationByExecutionOID(WpsIDUtil.getUser(request), oid);

		DeleteBPMExecutionCategoryAssociationCommand command = new DeleteBPMExecutionCategoryAssociationCommand();
		for ( int i=0; i<associationList.size(); i++) {
			BPMExecutionCategoryAssociation association = (BPMExecutionCategoryAssociation) associationList.get(i);
			boolean shouldDelete = true;
			for (int j=0; j<categoryOIDList.size();j++){
				BPMObjectID categoryOID = (BPMObjectID) categoryOIDList.get(j);
				if (BPMUtils.getBPMObjectIdLong(categoryOID).equals(BPMUtils.getBPMObjectIdLong(association.getCategory_OID()))){
					shouldDelete = false;
					break;
				}
			}
			if (shouldDelete) {
				try {
					// The command is reset before each use because one instance serves every
					// deletion in the loop.
					command.reset();
					command.setObjectID(association.getObjectID());
					command.setUser(WpsIDUtil.getUser(request));
					command.execute();
					// Any status other than 1 counts as a failure. The catch below replaces that
					// exception with an Exception that has no message, so the caller only learns
					// that a deletion failed.
					if (command.getExecuteStatus() != 1)
						throw new Exception("Command execute status is not ok.");
				} catch (Exception e) {
					logger.text(100, methodName, "Exception", e);
					e.printStackTrace();
					throw new Exception();
				}
			}
		}
		if (logger.isLogging(111))
			logger.exit(111, methodName);
	}

	/**
	 * Deletes every association of the execution, whatever its category. A null or empty lookup
	 * result leaves nothing to delete, and the method returns normally.
	 */
	public static void deleteAllCategoryAssociationsForExecution( BPMObjectID oid, PortletRequest request) throws Exception {

		String methodName = "deleteCategoryAssociationsForExecution";

		if (logger.isLogging(111))
			logger.entry(111, methodName, new Object[] { oid  });

		List associationList = null;
		try {
			associationList = BPMExecutionCategoryUtil.findCategoryAssociationByExecutionOID(WpsIDUtil.getUser(request), oid);
		} catch (Exception e) {
			logger.text(100, methodName, "Exception", e);
			e.printStackTrace();
			throw new Exception();
		}

		if (associationList != null && associationList.size() > 0){
			DeleteBPMExecutionCategoryAssociationCommand command = new DeleteBPMExecutionCategoryAssociationCommand();

			for (int i = 0; i< associationList.size(); i++){

				boolean executeOK = false;
				BPMExecutionCategoryAssociation association = (BPMExecutionCategoryAssociation) associationList.get(i);

				try {
					command.reset();
					command.setObjectID(association.getExecutionCategoryAssociationID());
					command.setUser(WpsIDUtil.getUser(request));
					command.execute();
					// The status is tested after the try block, so a not-ok result is thrown with
					// the command's own error message rather than the plain Exception thrown by
					// the catch.
					executeOK = command.getExecuteStatus() == 1;

				} catch (Exception e) {
					logger.text(100, methodName, "Exception", e);
					e.printStackTrace();
					throw new Exception();
				}

				if (!executeOK) {
					logger.text(100, methodName, "Command execute status is not ok.");

					throw new Exception(command.getException().getMessage());
				}

			}

		}

		if (logger.isLogging(111))
			logger.exit(111, methodName);
	}
}
