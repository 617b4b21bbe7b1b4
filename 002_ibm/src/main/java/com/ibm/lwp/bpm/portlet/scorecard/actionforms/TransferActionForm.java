/*
 * Struts form holding the state of a transfer dialog: a selected persons-and-group string, a list
 * of users, two flags named for an objective and a scorecard, and the recipient text field with
 * its current Person. It consists of plain accessors plus resetTransferOptions. That method clears
 * only the recipient text and the current recipient.
 */
package com.ibm.lwp.bpm.portlet.scorecard.actionforms;

import com.ibm.lwp.bpm.portlet.scorecard.ScorecardConstants;
import com.ibm.lwp.bpm.portlet.scorecard.execution.Person;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.ArrayList;

import org.apache.struts.action.ActionForm;

public class TransferActionForm extends ActionForm {
	
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-S28, \u00A9 Copyright Example Vendor 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	private static Logger logger = LogManager.getLogManager()
					.getLogger(TransferActionForm.class);
	/**
	 * Starts as ScorecardConstants.EMPTY_STRING rather than null.
	 */
	private String _selectedPersonsAndGroup = ScorecardConstants.EMPTY_STRING;
	/**
	 * The raw ArrayList carries no element type, so callers cast what they read from it.
	 */
	@SuppressWarnings("unchecked")
	private ArrayList _users = new ArrayList();
	private boolean _objective = false;
	private boolean _scorecard = false;

	private String _recipientField = ScorecardConstants.EMPTY_STRING;
	/**
	 * Null means no recipient is chosen, which is also the state after resetTransferOptions.
	 */
	private Person currentRecipient = null;

	public String getSelectedPersonsAndGroup() {
		return _selectedPersonsAndGroup;
	}

	public void setSelectedPersonsAndGroup(String selectedPersonsAndGroup) 	{
		_selectedPersonsAndGroup = selectedPersonsAndGroup;
	}

	@SuppressWarnings("unchecked")
	public ArrayList getUsers() {
		return _users;
	}

	@SuppressWarnings("unchecked")
	public void setUsers(ArrayList list) {
		_users = list;
	}

	public boolean isObjective() {
		return _objective;
	}

	public void setObjective(boolean _objective) {
		this._objective = _objective;
	}

	public boolean isScorecard() {
		return _scorecard;
	}

	public void setScorecard(boolean _scorecard) {
		this._scorecard = _scorecard;
	}

	public String getRecipientField() {
		return _recipientField;
	}

	public void setRecipientField(String _recipientField) {
		this._recipientField = _recipientField;
	}

	public Person getCurrentRecipient() {
		return currentRecipient;
	}

	public void setCurrentRecipient(Person currentRecipient) {
		this.currentRecipient = currentRecipient;
	}

	/**
	 * Leaves the selection string, users list and both flags untouched; only the recipient field
	 * and the current recipient return to their initial values.
	 */
	public void resetTransferOptions() {
		setRecipientField(ScorecardConstants.EMPTY_STRING);
		setCurrentRecipient(null);
	}

}
