/*
 * Declares the contract for a scorecard record. A scorecard has an identifier plus an owner, a
 * category, a name, a summary, a group flag and a pending-deletion marker, and each of these has a
 * getter and setter. It extends WACResource rather than BPMResource. Instances come from
 * BPMScorecardHome.create and its finders, which select on the same properties that the field-name
 * constants here spell out.
 */
package com.ibm.lwp.bpm.objects;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.security.WACResource;

public interface BPMScorecard extends 
	WACResource
{
	public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, \251 Copyright IBM Corp. 2004 - 2007 - " +
	"All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by " +
	"GSA ADP Schedule Contract with IBM Corp.";
	
	/**
	 * Integer values for getTo_Be_Deleted and setTo_Be_Deleted. The marker is an int rather than a
	 * boolean, and BPMScorecardHome.findByTo_Be_Deleted takes the same int.
	 */
	public static final int TO_BE_DELETED_TRUE = 1;
	public static final int TO_BE_DELETED_FALSE = 0;
	
	/**
	 * Scorecard type constants.
	 */
	public final static String PRIMARY_SCORECARD_TYPE = "0";			// The primary scorecads for a dashboard

	/**
	 * The type codes are strings, "0" for primary and "1" for group. The interface itself exposes
	 * the group choice only as a boolean, through isGroupScorecard and setGroupScorecard.
	 */
	public final static String GROUP_SCORECARD_TYPE = "1";
	
	/**
	 * Scorecard category Constants
	 */
	public final static String PRIMARY_SCORECARD = "wbpm.portlet.alerts.scorecard.primary";
	public final static String PRIMARY_SCORECARD_INTERNAL_NAME = "primary";
	
	/**
	 * Field Constants
	 */	
	public final static String FIELD_OWNER_ID = "owner_oid";
	public final static String FIELD_NAME = "name";	
	public final static String FIELD_ISGROUP = "isgroup";	
	public final static String FIELD_CATEGORY_ID = "category_oid";	
	public final static String FIELD_SUMMARY = "summary";		
	public final static String FIELD_TOBEDELETED = "to_be_deleted";			
	
	public BPMObjectID getScorecardID();
	
	public BPMObjectID getOwner_OID();
	
	public void setOwner_OID(BPMObjectID owner_OID);
	
	public BPMObjectID getCategory_OID();
	
	public void setCategory_OID(BPMObjectID category_OID);
	
	public boolean isGroupScorecard();
	
	public void setGroupScorecard( boolean isGroup );	
	
	public String getScorecardName();
	
	public void setScorecardName(String name);
	
	public String getSummary();
	
	public void setSummary(String summary);	

	public int getTo_Be_Deleted();
	
	public void setTo_Be_Deleted(int tobedeleted);		
}
