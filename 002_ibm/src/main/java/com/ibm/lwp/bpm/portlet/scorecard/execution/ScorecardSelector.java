package com.ibm.lwp.bpm.portlet.scorecard.execution;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.util.BPMDBUtil;
import com.ibm.lwp.bpm.base.util.BPMUtils;
import com.ibm.lwp.bpm.base.util.ScorecardUtils;
import com.ibm.lwp.bpm.base.util.WpsIDUtil;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.cmd.comp.member.BPMMember;
import com.ibm.lwp.bpm.cmd.comp.member.BPMMemberService;
import com.ibm.lwp.bpm.cmd.comp.member.BPMMemberUtils;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.lwp.bpm.objects.BPMScorecard;
import com.ibm.lwp.bpm.portlet.scorecard.StateBean;
import com.ibm.lwp.bpm.portlet.scorecard.querycommandhelper.QueryExecutionHelper;
import com.ibm.lwp.bpm.portlet.scorecard.querycommandhelper.QueryUserHelper;
import com.ibm.lwp.bpm.portlet.scorecard.utils.ScorecardUtil;
import com.ibm.lwp.bpm.portlet.scorecard.utils.UserUtil;
import com.ibm.lwp.bpm.security.AccessControlUtil;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * Fills the request's execution context with the scorecards of chosen users: direct reports,
 * picked people or groups, or the current user. Each scorecard is added at most once per context,
 * keyed by generateKey.
 */
public class ScorecardSelector 
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-S28, \u00a9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	private static Logger logger = LogManager.getLogManager().getLogger(ScorecardSelector.class);

	/**
	 * Obtain direct reports for the current user. 
	 * The corresponding scorecards for these direct reports 
	 * will be included in the returned list.
	 * 
	 * @param request
	 * @param addMissingPrimary if a user has no primary scorecard, the primary personal scorecard should be included in the list.  This problem can be avoided if the primary personal scorecard is created at the same time as the user is created.
	 * @param includeCurrent
	 * @throws Exception
	 */
	public static void findDirectReports(PortletRequest request, boolean addMissingPrimary, boolean includeCurrent) throws Exception 
	{		
		if (logger.isLogging(111)) logger.entry(111,"findDirectReports");
		// A null list adds nothing.
		List list = UserFinder.findDirectReports(request);
		if ( list != null ) {
			for ( int i = 0; i < list.size(); i++) {
				BPMMember member = (BPMMember)list.get(i);
				BPMObjectID ownerOID = UserUtil.getObjectID(member.getMemberID());
				processMemberScorecards(member.getFullName(), member.getEmailAddress(), ownerOID, request, addMissingPrimary, includeCurrent);
			}
		}
		if (logger.isLogging(111)) logger.exit(111,"findDirectReports");
	}
	
	/**
	 * Find scorecard for a person based on serialized selected persons.
	 * 
	 * @param serializedSelectedUsers
	 * @param request
	 * @param addMissingPrimary
	 * @param includeCurrent
	 */
	public static void findPerson(String serializedSelectedUsers, PortletRequest request, boolean addMissingPrimary, boolean includeCurrent) throws Exception
	{
		if (logger.isLogging(111)) logger.entry(111,"findPerson");
		
		if (logger.isLogging(111)) logger.text(111, "findPerson", "serialized selected users: "+serializedSelectedUsers);
		// A null or empty selection adds nothing; only the exit trace runs.
		if (serializedSelectedUsers != null && serializedSelectedUsers.length() > 0) 
		{
			PeopleEntry peopleEntry = new PeopleEntry(serializedSelectedUsers);
			ArrayList list = peopleEntry.getPeople();
			
			for (int i=0; i < list.size(); i++) {
				Person person = (Person) list.get(i);
				if (logger.isLogging(111)) logger.text(111, "findPerson", "person: "+person.toString());
				// The flag is compared as the string "true", so any other value, including "TRUE",
				// takes the single-member path. A group is expanded to its members' DNs and each
				// member is processed on its own.
				if ("true".equals(person.getIsGroup())) {
					if (logger.isLogging(111)) logger.text(111, "findPerson", "This is a group.");
					List members = getMembersOfGroup(person.getDN());
					if (members != null ) {
						for ( int k = 0; k < members.size(); k++) {
							String dn = (String) members.get(k);
							if (logger.isLogging(111)) logger.text(111, "findPerson", "member: "+dn);
							BPMObjectID ownerOID = UserUtil.getObjectID(dn);
			                processMemberScorecards
			                (
			                	BPMUtils.getOwnerNameFromPrincipal(AccessControlUtil.getPrincipal(dn).getObjectID()), 
			                	QueryUserHelper.findUserEmailByUserOID(ownerOID),
			                	ownerOID, 
			                	request, 
			                	addMissingPrimary, 
			                	includeCurrent
			                );    
						}
					}
				} else {
					if (logger.isLogging(111)) logger.text(111, "findPerson", "This is a member.");
					BPMObjectID ownerOID = UserUtil.getObjectID(person.getDN());
	                processMemberScorecards
	                (
	                	BPMUtils.getOwnerNameFromPrincipal(AccessControlUtil.getPrincipal(person.getDN()).getObjectID()), 
	                	QueryUserHelper.findUserEmailByUserOID(ownerOID),
	                	ownerOID, 
	                	request, 
	                	addMissingPrimary, 
	                	includeCurrent
	                );       			        
				}
			}
		}
		
		if (logger.isLogging(111)) logger.exit(111, "findPerson", "Total selected users: "+ExecutionContext.getContext(request).getUsers().size());
	}
	
	/**
	 * User can add his/her own scorecard to selected scorecards.
	 * 
	 * @param request
	 * @param addMissingPrimary if a user has no primary scorecard, the primary personal scorecard should be included in the list.  This problem can be avoided if the primary personal scorecard is created at the same time as the user is created.
	 * @param includeCurrent
	 * @throws Exception
	 */
	public static void findMyself(PortletRequest request, boolean addMissingPrimary, boolean includeCurrent) throws Exception 
	{
		if (logger.isLogging(111)) logger.entry(111,"findMyself");
		String userName = "";
		
		// With no current user ID, nothing is added.
		BPMObjectID ownerOID = QueryUserHelper.findCurrentUserID(request);
		if (ownerOID != null) {	
			processMemberScorecards
			(
				UserUtil.getCommonName(ownerOID), 
				QueryUserHelper.findUserEmailByUserOID(ownerOID), 
				ownerOID, 
				request, 
				addMissingPrimary, 
				includeCurrent
			);
		}
		if (logger.isLogging(111)) logger.exit(111,"findMyself");
	}

	/**
	 * check whether the scorecardOID is current
	 * @param scorecardOID
	 * @param request
	 * @return boolean
	 */
	private static boolean isCurrentObjectiveScorecard(BPMObjectID scorecardOID, PortletRequest request) 
		throws WBPMCommandException 
	{
		if (logger.isLogging(111))logger.entry(111, "isCurrentObjectiveScorecard", "scorecardOID: " + scorecardOID);
		boolean rc = false;
		if (logger.isLogging(111))logger.text(111, "isCurrentObjectiveScorecard", "executionOID: " + StateBean.getState(request).getCurrentObjective());
		BPMObjective anObjective = QueryExecutionHelper.findExecutionByExecutionOID(request, StateBean.getState(request).getCurrentObjective(), true);
		if (logger.isLogging(111))logger.text(111, "isCurrentObjectiveScorecard", "anObjective: " + anObjective);
		if ( anObjective != null ) {
			// The OIDs are compared as long values, not as objects. If no current objective is
			// found, this returns false, so the scorecard is treated as not current and gets
			// included.
			rc = (BPMDBUtil.oidToLong(scorecardOID) == BPMDBUtil.oidToLong(anObjective.getScorecard_OID()));
		}
		if (logger.isLogging(111))logger.exit(111, "isCurrentObjectiveScorecard", rc);
		return rc;
	}

	/*
	 * Returns the members of the given group.
	 * 
	 */
	private static List getMembersOfGroup(String dn) throws Exception
	{
		List groupMembers = BPMMemberUtils.getBPMMemberService().getGroupMembers(dn, BPMMemberService.GROUP_SCOPE_IMMEDIATE);	
		return groupMembers;
	}

	public static String generateKey(String userName, String userEmail, String scorecardName)
	{
		if (logger.isLogging(111)) logger.entry(111,"generateKey");
		String string  = "";
		
		if ( userEmail != null && userEmail.trim().length() > 0 ) {
			string = userEmail;
		} else {
			 string = userName;
		}
		
		StringBuffer sb = new StringBuffer();
		sb.append(string).append("||").append(scorecardName);	
		String key = sb.toString();
		if (logger.isLogging(111)) logger.text(111,"generateKey", "key: "+key);
		if (logger.isLogging(111)) logger.exit(111,"generateKey");
		return key;
	}
	
	private static Scorecard createScorecardObject
	(
		String name, 
		BPMObjectID scorecardOID, 
		BPMObjectID ownerOID, 
		String userName, 
		String emailAddress, 
		boolean groupScorecardFlag
	)
	{
		if (logger.isLogging(111)) logger.entry(111,"createScorecardObject");
		User user = new User();
		user.setOwnerOID(ownerOID);
		user.setUserName(userName);
		user.setUserEmailAddress(emailAddress);
		
		Scorecard scorecard = new Scorecard();
		scorecard.setScorecardName(name);
		scorecard.setScorecardOID(scorecardOID);
		scorecard.setUser(user);
		// A new entry always starts unused and unselected.
		scorecard.setUsed(false);   //initialization		
		scorecard.setSelected(false);  //initialization
		scorecard.setGroupScorecardFlag(groupScorecardFlag);
		if (logger.isLogging(111)) logger.exit(111,"createScorecardObject");
		
		return scorecard;
	}

	
	/**
	 * this method provides a common process for processing scorecards of a member
	 * 
	 * @param username
	 * @param userEmail
	 * @param ownerOID which owns scorecards to be processed
	 * @param request
	 * @param addMissingPrimary 
	 * 		if user doesn't have scorecard, we should add non existing primary scorecard and let user create it from SelectedScorecards page
	 * @param includeCurrent whether to include the scorecard that is used in current execution
	 * 
	 * @throws Exception
	 */
	private static void processMemberScorecards
	(
		String username, 
		String userEmail, 
		BPMObjectID ownerOID, 
		PortletRequest request, 
		boolean addMissingPrimary,
		boolean includeCurrent
 	) 
		throws Exception 
	{
		if (logger.isLogging(111)) logger.entry(111,"processMemberScorecards");
		
		// This set is shared by every call against the same context. A person reached both
		// directly and through a group therefore gets each scorecard only once.
		HashSet selectedScorecards = ExecutionContext.getContext(request).getSelectedScorecards();

		String key="";
		
		
		boolean isDefaultScorecard = false;
		String scorecardName = "";
		Object scorecard = null;
		Scorecard currentScorecard = null;
		
		//find all scorecards for this member
		List scorecards = ScorecardUtils.findScorecardsByOwnerOID(WpsIDUtil.getUser(request), ownerOID, true);

		if ( scorecards != null && scorecards.size() > 0 ) 	{
			if (logger.isLogging(111)) logger.text(111,"processMemberScorecards", "Total of scorecards for "+username+" = "+scorecards.size());

			//process all scorecards for this member
			for ( int k = 0; k < scorecards.size(); k++) 	{
				BPMScorecard tmpScorecard = (BPMScorecard)scorecards.get(k);

				// isDefaultScorecard is used to determine whether user has a primary scorecard
				isDefaultScorecard = (isDefaultScorecard==false && tmpScorecard.isGroupScorecard())?false:true;

				// The key uses the localized display name, so duplicates are detected by that name
				// in the request locale.
				scorecardName = ScorecardUtil.getScorecardName(request.getLocale(),tmpScorecard.getScorecardName());
				if (logger.isLogging(111)) logger.text(111,"processMemberScorecards", "checking scorecard: " + scorecardName);
				if (logger.isLogging(111)) logger.text(111,"processMemberScorecards", "Primary scorecard: " + (!tmpScorecard.isGroupScorecard()) );
			
				key = generateKey(username, userEmail, scorecardName);
				// The key is recorded only when the scorecard is actually added. A scorecard
				// excluded as current can still be added by a later call with includeCurrent true.
				if ( !selectedScorecards.contains(key) )	{
					// Short-circuit: the current-objective lookup runs only when includeCurrent is
					// false.
					if (includeCurrent || !isCurrentObjectiveScorecard( tmpScorecard.getObjectID(), request))	{
						selectedScorecards.add(key);									
						currentScorecard = createScorecardObject(scorecardName, tmpScorecard.getObjectID(), ownerOID, username, userEmail, tmpScorecard.isGroupScorecard());
						if (logger.isLogging(111)) logger.text(111,"processMemberScorecards", "Add this scorecard to the list -- User: "+username+", "+"Scoercard: "+scorecardName+", Scoercard_OID: "+BPMDBUtil.oidToLong(tmpScorecard.getObjectID()));
						ExecutionContext.getContext(request).getScorecardList().add(currentScorecard);
					}	
				}						
			}
		}
		
		// Also taken when the owner has no scorecards at all, whether the result is null or empty.
		// In that case only the placeholder is added.
		if ( !isDefaultScorecard && addMissingPrimary ) 
		{
			//generate primary scorecard name
			scorecardName = ScorecardUtil.getScorecardName(request.getLocale(),null);

			//add primary scorecard
			key = generateKey(username, userEmail, scorecardName);
			if ( !selectedScorecards.contains(key) )
			{
				selectedScorecards.add(key);
				
				// The null scorecard OID marks a primary scorecard that does not exist yet. The
				// group flag is false because it stands for the primary one.
				currentScorecard = createScorecardObject(scorecardName, null, ownerOID, username, userEmail, false);
				
				if (logger.isLogging(111)) logger.text(111,"processMemberScorecards", "Add non-existing primary scorecard to the list -- User: "+username+", "+"Scoercard: "+scorecardName);
				ExecutionContext.getContext(request).getScorecardList().add(currentScorecard);
			}
		}
		
		if (logger.isLogging(111)) logger.exit(111,"processMemberScorecards");
	}

}
