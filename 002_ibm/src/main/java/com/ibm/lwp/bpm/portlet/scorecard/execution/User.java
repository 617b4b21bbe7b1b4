package com.ibm.lwp.bpm.portlet.scorecard.execution;

import com.ibm.lwp.bpm.base.BPMObjectID;

/**
 * A user entry shown in the scorecard execution screens.
 */ 
public class User {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-S28, © Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * Object OID<br>
	 */
	private BPMObjectID objectOID = null;

	/**
	 * Owner OID<br>
	 */
	private BPMObjectID ownerOID = null;

	/**
	 * UserName<br>
	 */
	private String userName = null;

	/**
	 * User Email address<br>
	 */
	private String userEmailAddress = null;

	/**
	 * User Selection<br>
	 */
	private boolean isSelected = false;
	
	/**
	 * User index<br>
	 * 
	 * -1 when not set.
	 */
	private int _index = -1;

	/**
	 * Gets the index
	 * 
	 * @return _index
	 */
	public int getIndex() {
	  // Returns -1 until setIndex is called. setIndex stores any int without a range check, so
	  // other negative values can also appear.
	  return _index;
	}

	/**
	 * Sets the index
	 * 
	 * @param index _index to set
	 */
	public void setIndex(int index) {
	  this._index = index;
	}

	/**
	 * Default constructor
	 */
	public User() {
		// A new entry has null OIDs, a null name and email address, is unselected and has index
		// -1. Only the setters fill it.
		super();
	}

	/**
	 * Gets the objectOID
	 * 
	 * @return objectOID
	 */
	public BPMObjectID getObjectOID() {
		return objectOID;
	}

	/**
	 * Sets the objectOID
	 * 
	 * @param objectOID
	 *            objectOID to set
	 */
	public void setObjectOID(BPMObjectID objectOID) {
		this.objectOID = objectOID;
	}

	/**
	 * Gets the userEmailAddress
	 * 
	 * @return userEmailAddress
	 */
	public String getUserEmailAddress() {
		return userEmailAddress;
	}

	/**
	 * Sets the userEmailAddress
	 * 
	 * @param userEmailAddress
	 *            userEmailAddress to set
	 */
	public void setUserEmailAddress(String userEmailAddress) {
		this.userEmailAddress = userEmailAddress;
	}

	/**
	 * Gets the userName
	 * 
	 * @return userName
	 */
	public String getUserName() {
		return userName;
	}

	/**
	 * Sets the userName
	 * 
	 * @param userName
	 *            userName to set
	 */
	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * Gets the ownerOID
	 * 
	 * @return ownerOID
	 */
	public BPMObjectID getOwnerOID() {
		return ownerOID;
	}

	/**
	 * Sets the ownerOID
	 * 
	 * @param ownerOID
	 *            ownerOID to set
	 */
	public void setOwnerOID(BPMObjectID ownerOID) {
		this.ownerOID = ownerOID;
	}

	/**
	 * @return whether the user is selected
	 */
	public boolean isSelected() {
		return isSelected;
	}

	/**
	 * @param b
	 *            selection flag to set
	 */
	public void setSelected(boolean b) {
		// This only stores the flag. Nothing in this class reacts to a change of selection.
		isSelected = b;
	}

}
