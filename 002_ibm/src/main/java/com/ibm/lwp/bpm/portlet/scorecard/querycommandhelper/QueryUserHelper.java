/*
 * Static helpers that convert between the forms a BPM user takes: principal object IDs, external
 * user DNs, portal user objects, display names and email addresses. Most lookups catch command or
 * security exceptions, log them and return null, so callers must check for null. The name lookups
 * by execution or scorecard first find the owner's object ID and then go through
 * findUserNameByUserOID. The email lookup first works out which directory attribute holds the
 * address: it prefers a value stored under a label key in the user-attributes table and otherwise
 * uses the PUMA default constant.
 */
package com.ibm.lwp.bpm.portlet.scorecard.querycommandhelper;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.util.BPMUtils;
import com.ibm.lwp.bpm.base.util.ScorecardUtils;
import com.ibm.lwp.bpm.base.util.WpsIDUtil;
import com.ibm.lwp.bpm.cmd.QueryBPMPrincipalCommand;
import com.ibm.lwp.bpm.cmd.QueryBPMUserAttributesCommand;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.cmd.comp.member.BPMMemberUtils;
import com.ibm.lwp.bpm.objects.BPMScorecard;
import com.ibm.lwp.bpm.objects.BPMUserAttribute;
import com.ibm.lwp.bpm.security.AccessControlUtil;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.User;

import java.util.ArrayList;
import java.util.List;

import org.apache.jetspeed.portlet.PortletRequest;

public class QueryUserHelper {

	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, \u00a9 Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private static Logger logger = LogManager.getLogManager().getLogger(QueryUserHelper.class);

	/**
	 * Default directory attribute for email, used by getIbmPrimaryEmail when the database has no
	 * mapping under the label key.
	 */
	public static final String PUMA_EMAIL_ADDRESS_ATTR = "ibm-primaryEmail"; 
	/**
	 * Label key looked up in the user-attributes table to find which directory attribute holds the
	 * user's email.
	 */
	public static final String WBSE_LABEL_ID_FOR_USER_EMAIL_ATTR = "wbse.usersettings.map.user.email";
	
	/**
	 * Resolves a principal ID to its owner name through BPMUtils; a WBPMCommandException is logged
	 * and swallowed, so a failed lookup returns null.
	 */
	public static String findUserNameByUserOID(BPMObjectID userOID) {
		if (logger.isLogging(111)) {
			logger.entry(111, "findByUserOID", userOID);
		}
		String userName = null;
		try {
			userName = BPMUtils.getOwnerNameFromPrincipal(userOID);
		} catch (WBPMCommandException e) {				
			logger.text(100, "findByUserOID", "WBPMCommandException", e);
		}					
		if (logger.isLogging(111)) {
			logger.exit(111, "findByUserOID", userName);
		}
		return userName;			
	}
	
	/**
	 * Returns null when no owner is found for the execution; exceptions from the owner lookup
	 * reach the caller, but a failing name lookup only yields null.
	 */
	public static String findUserNameByExecutionOID(PortletRequest request, BPMObjectID objectiveOID) throws WBPMCommandException {
		String userName = null;
		BPMObjectID userOID = QueryScorecardHelper.findOwnerOIDByExecutionOID(request, objectiveOID);
		if (userOID != null) {
			userName = QueryUserHelper.findUserNameByUserOID(userOID);
		}
		return userName;
	}
	
	/**
	 * Chains the scorecard-owner lookup into the name lookup; a failure at either step shows up as
	 * null.
	 */
	public static String findUserNameByScorecardOID(PortletRequest request, BPMObjectID scorecardID) throws WBPMCommandException {
		String userName = null;
		BPMObjectID userID = QueryUserHelper.findUserIDByScorecordID(request, scorecardID);
		if (userID != null) {
			userName = QueryUserHelper.findUserNameByUserOID(userID);
		}
		return userName;
	}	

	/**
	 * Finds a principal by its external user DN; null comes back if the command is not ready (the
	 * missing and invalid parameters are logged), if its status is not 1, or if it throws.
	 */
	public static BPMObjectID findUserIDByUserDN(PortletRequest request, String userDN) {
		if (logger.isLogging(111)) {
			logger.entry(111, "findUserIDByUserDN", userDN);
		}
		BPMObjectID userID = null;
		QueryBPMPrincipalCommand queryBPMPrincipalCommand = new QueryBPMPrincipalCommand();
		queryBPMPrincipalCommand.setMode(QueryBPMPrincipalCommand.FIND_MODE_EXTUSER);
		queryBPMPrincipalCommand.setExtUser(userDN);
		
		try {
			if (queryBPMPrincipalCommand.isReadyToCallExecute()) {
				queryBPMPrincipalCommand.execute();
				// Only execute status 1 is treated as success; any other status leaves userID
				// null.
				if (queryBPMPrincipalCommand.getExecuteStatus() == 1)	{
					userID = queryBPMPrincipalCommand.getPrincipal().getPrincipalID();
				}
			} else {
				logger.text(100, "queryDataSource", "NOT READY TO EXECUTE");		
				logger.text(100, "queryDataSource", "Missing Parameters: " + queryBPMPrincipalCommand.getMissingParameters());		
				logger.text(100, "queryDataSource", "Invalid Parameters: " + queryBPMPrincipalCommand.getInvalidParameters());
			}
		} catch (WBPMCommandException e) {				
			logger.text(100, "findUserIDByUserDN", "WBPMCommandException", e);
		}
		
		if (logger.isLogging(111)) {
			logger.exit(111, "findUserIDByUserDN", userID);
		}
		return userID;	
	}

	/**
	 * Takes the portal user from the request, maps it to its BPM principal and returns that
	 * principal's object ID, or null after a command or security failure.
	 */
	public static BPMObjectID findCurrentUserID(PortletRequest request) {
		if (logger.isLogging(111)) {
			logger.entry(111, "findCurrentUserID");
		}
		BPMObjectID userID = null;
		try {
			userID = AccessControlUtil.getPrincipal((User) WpsIDUtil.getUser(request)).getObjectID();
		} catch (WBPMCommandException e) {				
			logger.text(100, "findCurrentUserID", "WBPMCommandException", e);
		} catch (com.ibm.lwp.bpm.security.SecurityException e) {				
			logger.text(100, "findCurrentUserID", "SecurityException", e);
		}
		
		if (logger.isLogging(111)) {
			logger.exit(111, "findCurrentUserID", userID);
		}
		return userID;	
	}

	/**
	 * Works in the opposite direction to findUserIDByUserDN: principal ID, then its external DN,
	 * then the portal user for that DN; null on failure.
	 */
	public static com.ibm.portal.puma.User findUserByUserID(BPMObjectID userID) {
		if (logger.isLogging(111)) {
			logger.entry(111, "findUserByUserID");
		}
		com.ibm.portal.puma.User user = null;
		try {
			String userDN = AccessControlUtil.getPrincipal(userID).getExtUser();
			user = WpsIDUtil.getUser(userDN);
		} catch (WBPMCommandException e) {				
			logger.text(100, "findUserByUserID", "WBPMCommandException", e);
		} catch (com.ibm.lwp.bpm.security.SecurityException e) {				
			logger.text(100, "findUserByUserID", "SecurityException", e);
		}
		
		if (logger.isLogging(111)) {
			logger.exit(111, "findUserByUserID", userID);
		}
		return user;	
	}
	
	/**
	 * Loads the scorecard on behalf of the requesting portal user and returns its owner OID; null
	 * if the lookup throws or finds no scorecard.
	 */
	public static BPMObjectID findUserIDByScorecordID(PortletRequest request, BPMObjectID scorecardID) {
		if (logger.isLogging(111)) {
			logger.entry(111, "findUserIDByScorecordID");
		}
		BPMObjectID userID = null;
		BPMScorecard scorecard = null;
		try {
			com.ibm.portal.puma.User user = WpsIDUtil.getUser(request);
			scorecard = ScorecardUtils.findScorecardByScorecardOID(user, scorecardID);
		} catch (WBPMCommandException e) {
			logger.text(100, "findUserIDByScorecordID", "WBPMCommandException", e);	
		}
		if (scorecard != null) {
			userID = scorecard.getOwner_OID();
		}
		if (logger.isLogging(111)) {
			logger.exit(111, "findUserIDByScorecordID", userID);
		}
		return userID;	
	}

	/**
	 * Maps the principal ID to its external user ID and asks the member service for that member,
	 * fetching only the email attribute.
	 */
	public static String findUserEmailByUserOID(BPMObjectID userID) {
		if (logger.isLogging(111)) {
			logger.entry(111, "findUserEmailByUserOID", userID);
		}
		// Starts as an empty string and every exception is caught, so a failed lookup returns ""
		// rather than null.
		String emailAddress = "";
		try {
			String uid = AccessControlUtil.getPrincipal(userID).getExtUser();
			WpsIDUtil.getStringObjectID(WpsIDUtil.getUser(uid).getObjectID());
			List attrs = new ArrayList();
			// The attribute name comes from getIbmPrimaryEmail, which queries the database on each
			// call.
			attrs.add(getIbmPrimaryEmail());
			emailAddress = BPMMemberUtils.getBPMMemberService().getMember(uid, attrs).getEmailAddress();
			
		} catch (Exception e) {
			e.printStackTrace(System.err);
		}
		if (logger.isLogging(111)) {
			logger.exit(111, "findUserEmailByUserOID", emailAddress);
		}
		return emailAddress;		
	}
		
	/**
	 * Returns the attribute name stored in the database for the email label key, or
	 * PUMA_EMAIL_ADDRESS_ATTR when that query yields null.
	 */
	public static String getIbmPrimaryEmail() {
		logger.entry(111, "getIbmPrimaryEmail");
		String wmmID = getFieldAttributeFromDB(WBSE_LABEL_ID_FOR_USER_EMAIL_ATTR);
		if (wmmID == null) {
			wmmID = PUMA_EMAIL_ADDRESS_ATTR;
		}
		logger.exit(111, "getIbmPrimaryEmail");
		return wmmID;
	}
	
	/**
	 * Runs the user-attributes query by label key and returns the first attribute's name; null
	 * when the status is not 1, no list comes back, or any exception occurs. Unlike the other
	 * queries here, it does not check isReadyToCallExecute before executing.
	 */
	private static String getFieldAttributeFromDB(String id){
		String methodName = "getFieldAttributeFromDB";
		logger.entry(111, methodName, id);	
		String attribute = null;
		
		try{
			QueryBPMUserAttributesCommand command = new QueryBPMUserAttributesCommand();
			command.setMode(QueryBPMUserAttributesCommand.FIND_MODE_LABEL_KEY);
			command.setLabel_Key(id);
			command.execute();
			if(command.getExecuteStatus() == 1)	{
				ArrayList<BPMUserAttribute> attrs =  (ArrayList)command.getUserAttributes();
				if(attrs != null){
					BPMUserAttribute attr = attrs.get(0);
					attribute = attr.getAttribute();
				}else{
					logger.text(111, methodName, "attribute NOT FOUND");
				}
			}
		}catch(Exception e){
			logger.text(111, methodName, "Fail to find WMM attribute from db", e);
		}
		
		if(attribute != null){
			logger.exit(111, methodName, attribute);
		}else{
			logger.text(111, methodName, "null returned");
		} 		
		
		return attribute;
	}

}
