/*
 * Mutable holder for one scorecard entry. It holds the scorecard's own ID, the ID of a related
 * object, a name, a User, flags for used, selected and group scorecards, and a display index. It
 * has only accessors and no validation. Every field keeps its initial value (null, false or -1)
 * until its setter runs.
 */
package com.ibm.lwp.bpm.portlet.scorecard.execution;

import com.ibm.lwp.bpm.base.BPMObjectID;

public class Scorecard {
	private static final String COPYRIGHT = "Licensed Materials - Property of Acme Systems, 5724-S28, \u00a9 Copyright Acme Systems 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";
	/**
	 * objectOID and scorecardOID are set independently, and nothing here keeps them consistent
	 * with each other.
	 */
	private BPMObjectID objectOID = null;
	private BPMObjectID scorecardOID = null;
	
	private boolean isUsed = false;
	private boolean isSelected = false;
	private String scorecardName = null;
	/**
	 * User is the type from this same package, since it is not imported. It is distinct from the
	 * com.ibm.portal.puma.User taken by LinkageDeletor and ScorecardCreator.
	 */
	private User user = null;
	private boolean isGroupScorecard = false;
	
	// index for storing a display index
	private int _index = -1;
	
	/**
	 * Returns -1 until setIndex is called. Any int is accepted, with no range check.
	 */
	public int getIndex() {
		return _index;
	}
	
	public void setIndex(int input) {
		_index =  input;
	}
	public Scorecard() {
		super();
	} // public Scorecard
	
	public boolean isUsed() {
		return isUsed;
	 }

	public void setUsed(boolean isUsed) {
		this.isUsed = isUsed;
	 }

	public BPMObjectID getScorecardOID() {
		return scorecardOID;
	}

	public void setScorecardOID(BPMObjectID scorecardOID) {
		this.scorecardOID = scorecardOID;
	}

	public BPMObjectID getObjectOID() {
		return objectOID;
	}

	public void setObjectOID(BPMObjectID objectOID) {
		this.objectOID = objectOID;
	}

	/**
	 * Returns the isSelected.
	 * @return boolean
	 */
	public boolean isSelected() {
		return isSelected;
	}

	/**
	 * Sets the isSelected.
	 * @param isSelected The isSelected to set
	 */
	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	/**
	 * Returns the scorecardName.
	 * @return String
	 */
	public String getScorecardName() {
		return scorecardName;
	}

	/**
	 * Sets the scorecardName.
	 * @param scorecardName The scorecardName to set
	 */
	public void setScorecardName(String scorecardName) {
		this.scorecardName = scorecardName;
	}

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}
	
	public boolean isGroupScorecard() {	
		return isGroupScorecard;
	}

	/**
	 * The setter name does not mirror the isGroupScorecard getter, so set the flag through this
	 * method.
	 */
	public void setGroupScorecardFlag(boolean groupScorecard) {
		isGroupScorecard = groupScorecard;
	}
}
