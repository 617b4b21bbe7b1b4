/*
 * Creates user-specific alerts in state NEW by filling in and running AddBPMAlertCommand, with
 * message and subject keys plus comma-joined parameter strings. Each public alert method looks up
 * the objectives and scorecards it needs, chooses who receives the alert, and calls execute once
 * for each recipient. Some methods reuse one command and change only its owner OID between runs;
 * others build a new command each time. getOwners and getUsers query the user policies on a
 * scorecard to find extra recipients. getOwners also depends on retrieveActionSetByName to find
 * the OID of the "OWNER" action set.
 */
package com.ibm.lwp.bpm.base.util;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.cmd.AddBPMAlertCommand;
import com.ibm.lwp.bpm.cmd.BasicCommandMessages;
import com.ibm.lwp.bpm.cmd.HandleCommandExceptions;
import com.ibm.lwp.bpm.cmd.QueryBPMSecurityActionSetCommand;
import com.ibm.lwp.bpm.cmd.QueryBPMSecurityResourceInstanceUserPolicyCommand;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.objects.BPMActionSet;
import com.ibm.lwp.bpm.objects.BPMAlert;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.lwp.bpm.objects.BPMPrincipal;
import com.ibm.lwp.bpm.objects.BPMResourceInstanceUserPolicy;
import com.ibm.lwp.bpm.objects.BPMScorecard;
import com.ibm.lwp.bpm.security.ACLPrincipalServicePoint;
import com.ibm.lwp.bpm.security.WACResource;
import com.ibm.lwp.bpm.security.impl.ActionImpl;
import com.ibm.portal.WpsException;
import com.ibm.portal.puma.User;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Stateless helper class; every member is static, and the only state shared between calls is the
 * trace logger.
 */
public class AlertUtils {
	
	/**
	 * Shared trace logger. Calls are wrapped in isLogging checks, so trace strings such as the
	 * alert dump are only built when that level is on.
	 */
	private static final Logger trcLog = LogManager.getLogManager().getLogger(AlertUtils.class);

	/**
	 * Creates exactly one alert from values the caller has already resolved. Null arguments are
	 * passed to the command as they are, because nothing here filters them.
	 */
	public static void addAlert(User user, BPMObjectID ownerOID, 
								BPMObjectID resourceOwnerOID, int resourceTypeID, BPMObjectID resourceOID,
								String subjectKey, String subjectValue,
								String messageKey, String messageValue)
	throws WBPMCommandException {
		AddBPMAlertCommand	addAlertCmd	= null;
		addAlertCmd	= new AddBPMAlertCommand();
		addAlertCmd.reset();

		addAlertCmd.setSubject_Key(subjectKey);
		addAlertCmd.setSubject_Parameter_Values(subjectValue);
		addAlertCmd.setMsg_Key(messageKey);
		addAlertCmd.setMsg_Parameter_Values(messageValue);
		
		addAlertCmd.setResourceType(resourceTypeID);
		addAlertCmd.setResource_OID(resourceOID);
		addAlertCmd.setResourceOwner_OID(resourceOwnerOID);
		addAlertCmd.setAlert_Type(BPMAlert.ALERT_TYPE_USER_SPECIFIC);
		addAlertCmd.setState(BPMAlert.STATE_NEW);

		addAlertCmd.setUser(user);
		addAlertCmd.setOwner_OID(ownerOID);
		addAlertCmd.execute();
	}

	/**
	 * Notifies approvers about a scorecard or objective resource. With no ownerOID, it alerts
	 * every user allowed to approve or reject. Otherwise it alerts ownerOID, and for group
	 * scorecards it first alerts each scorecard owner. One command is reused throughout, and only
	 * its owner OID changes between executions.
	 */
	public static void addApprovalAlert(User user, BPMObjectID ownerOID, WACResource resource,
											BPMObjectID resourceOwnerOID, String subjectKey, String subjectValue,
											String messageKey, String messageValue)
	throws WBPMCommandException {	
		if (trcLog.isLogging(111))
			trcLog.entry (111, "addApprovalAlert");
		AddBPMAlertCommand	addAlertCmd	= null;
		addAlertCmd	= new AddBPMAlertCommand();
		addAlertCmd.reset();

		// Null keys and values are skipped here, so the command keeps whatever reset left for
		// those fields.
		if(subjectKey!=null)
			addAlertCmd.setSubject_Key(subjectKey);
		if(subjectValue!=null)
			addAlertCmd.setSubject_Parameter_Values(subjectValue);
		if(messageKey!=null)
			addAlertCmd.setMsg_Key(messageKey);
		if(messageValue!=null)
			addAlertCmd.setMsg_Parameter_Values(messageValue);
		
		// Any resource type other than SCORECARD is recorded as OBJECTIVE. The branches below
		// still test the real type, so a third type takes the final else path.
		addAlertCmd.setResourceType(resource.getResourceType().equals(BPMResourceType.SCORECARD)
				? BPMResourceType.SCORECARD.intValue() : BPMResourceType.OBJECTIVE.intValue());
		addAlertCmd.setResource_OID(resource.getObjectID());
		addAlertCmd.setResourceOwner_OID(resourceOwnerOID);
		addAlertCmd.setAlert_Type(BPMAlert.ALERT_TYPE_USER_SPECIFIC);
		addAlertCmd.setState(BPMAlert.STATE_NEW);

		addAlertCmd.setUser(user);		
		// No explicit recipient was given, so the recipients come from the access-control list for
		// the resource.
		if(ownerOID==null)
		{
			try
			{
				List users = ACLPrincipalServicePoint
					.queryEligibleUsers(resource, ActionImpl.APPROVE_REJECT, ACLPrincipalServicePoint.ADMIN_EXCLUDED);
				// Administrators are used only as a fallback. For example, if 0 non-admin
				// approvers exist but 2 exist once admins are counted, 2 alerts are sent.
				if (users.size()==0)
				{
					users = ACLPrincipalServicePoint
						.queryEligibleUsers(resource, ActionImpl.APPROVE_REJECT, ACLPrincipalServicePoint.ADMIN_INCLUDED);
				}
				for(int i=0; i<users.size();i++)
				{
					// Each run reuses the same populated command, so only the recipient differs
					// between the alerts that are created.
					addAlertCmd.setOwner_OID(((BPMPrincipal)users.get(i)).getObjectID());
					addAlertCmd.execute();
					
				}
			}
			catch (WBPMCommandException wbe)
			{
				// Command failures pass up unchanged. Only security failures are turned into a
				// command exception carrying the user and the resource.
				throw wbe;
			} catch (com.ibm.lwp.bpm.security.SecurityException e) {
				throw HandleCommandExceptions.handleException(BasicCommandMessages.SECURITY_ERROR_2, new Object[] {user, resource});
			}

		}
		else
		{
		
			if(resource.getResourceType().equals(BPMResourceType.SCORECARD))
			{
				// The scorecard is read only to tell whether it is a group scorecard, which
				// decides whether its owners are alerted too.
				BPMScorecard sc = ScorecardUtils.findScorecardByScorecardOID(user, resource.getObjectID());
				if(sc!=null && sc.isGroupScorecard())
				{
					// getOwners returns an empty list when no OWNER policies are found, in which
					// case this loop runs zero times.
					ArrayList users = getOwners(resource.getObjectID());
					if(users!=null)
					{
						if (trcLog.isLogging(111))
							trcLog.text(111,"addApprovalAlert","number of owners="+users.size());
						for(int i=0; i<users.size();i++)
						{
							addAlertCmd.setOwner_OID((BPMObjectID)users.get(i));
							addAlertCmd.execute();
							
						}
					}
					else
					{
						if (trcLog.isLogging(111))
							trcLog.text(111,"addApprovalAlert","no authorized owners=");
					}
					// The explicit ownerOID is alerted in addition to the group owners, after
					// them.
					addAlertCmd.setOwner_OID(ownerOID);
					addAlertCmd.execute();
				}
				else
				{
					addAlertCmd.setOwner_OID(ownerOID);
					addAlertCmd.execute();
				}
			}
			else if(resource.getResourceType().equals(BPMResourceType.OBJECTIVE))
			{
				// For an objective, the owners come from the scorecard that contains it, not from
				// the objective's own OID.
				BPMObjective objective = BPMUtils.findObjectiveByID(user, resource.getObjectID());
				BPMScorecard sc = ScorecardUtils.findScorecardByScorecardOID(user, objective.getScorecard_OID());
				if(sc!=null && sc.isGroupScorecard())
				{
					ArrayList users = getOwners(sc.getObjectID());
					if(users!=null)
					{
						if (trcLog.isLogging(111))
							trcLog.text(111,"addApprovalAlert","number of owners="+users.size());
						for(int i=0; i<users.size();i++)
						{
							addAlertCmd.setOwner_OID((BPMObjectID)users.get(i));
							addAlertCmd.execute();
							
						}
					}
					else
					{
						if (trcLog.isLogging(111))
							trcLog.text(111,"addApprovalAlert","no authorized owners=");
					}
					addAlertCmd.setOwner_OID(ownerOID);
					addAlertCmd.execute();
				}
				else
				{
					addAlertCmd.setOwner_OID(ownerOID);
					addAlertCmd.execute();
				}
	
			}
			else
			{
				if (trcLog.isLogging(111))
					trcLog.text(111,"addApprovalAlert","not groupscorecard");				
				addAlertCmd.setOwner_OID(ownerOID);
				addAlertCmd.execute();
			}
		
		}
		// Logged once after all executions, so only the alert the command holds at the end is
		// shown, not one per recipient.
		if (trcLog.isLogging(111))
		{
			BPMAlert alert = addAlertCmd.getAlert();
			trcLog.text(111,"addApprovalAlert","Add alert:"+alert);
		}
		
		if (trcLog.isLogging(111))
			trcLog.exit (111, "addApprovalAlert");
	}
	

	
	/**
	 * Use to alert the scorecard owner of a parent that one of the child links has been deleted...
	 * @param user
	 * @param alertMessageIdentifier
	 * @param alertMessageSubject
	 * @param oid (the OID of the objective whose scorecard owner is alerted)
	 * @param deletedChild (the OID of the deleted child objective)
	 * @throws WBPMCommandException
	 */
	public static void alertParentDeleteComplete(User user, 
		 							   String alertMessageIdentifier,
		 							   String alertMessageSubject,		 							   		                                                                  
		 							   BPMObjectID oid,
		 							   BPMObjectID deletedChild)
		           throws WBPMCommandException {
		if (trcLog.isLogging(111))
			trcLog.entry(111, "alertParentDeleteComplete");

		BPMObjective          parentObjective = null;
		BPMObjective          fromToObjective = null;		
		BPMScorecard fromScorecard = null;
		BPMScorecard childScorecard = null;
		String childOwnerName;
		String scorecardFrom;
		String scorecardChild;
		String scorecardName;
		// The parent objective is the one whose scorecard owner receives the alert. Its scorecard
		// name goes into the message parameters.
		parentObjective = BPMUtils.findObjectiveByID(null, oid);		
		
		fromScorecard = 
			ScorecardUtils.findScorecardByScorecardOID(user, parentObjective.getScorecard_OID());		

		// Resource key used in place of the scorecard name when the name is null or contains only
		// whitespace.
		scorecardFrom = "wbpm.portlet.alerts.scorecard.primary";
		
		scorecardName = fromScorecard.getScorecardName();
		if (scorecardName != null &&
			scorecardName.trim().length() > 0)	{
			scorecardFrom =  scorecardName;
		}		
		
		//Have to get the child scorecard information so we know who the child owner is...
		fromToObjective = BPMUtils.findObjectiveByID(user, deletedChild);		
		childScorecard = 
			ScorecardUtils.findScorecardByScorecardOID(user, fromToObjective.getScorecard_OID());
		childOwnerName =
			BPMUtils.getOwnerNameFromPrincipal(childScorecard.getOwner_OID());
		
		scorecardChild = "wbpm.portlet.alerts.scorecard.primary";
		scorecardName = childScorecard.getScorecardName();
		if (scorecardName != null &&
			scorecardName.trim().length() > 0)	{
			scorecardChild =  scorecardName;
		}
		
		if (trcLog.isLogging(111))
			trcLog.text(111,
				"alertParentDeleteComplete",
				"toScorecardName =" + scorecardFrom);
		if (trcLog.isLogging(111))
			trcLog.text(111, 
				"alertParentDeleteComplete",
				"fromScorecardName =" + scorecardChild);		

		
		// Message parameters are joined in the order child owner, child objective, parent
		// objective, parent scorecard. For example, "ownerA,Revenue,Growth,Sales"; the subject
		// takes only the parent objective's name.
		AddBPMAlertCommand addAlertCmd = new AddBPMAlertCommand();
		addAlertCmd.reset();
		addAlertCmd.setAlert_Type(BPMAlert.ALERT_TYPE_USER_SPECIFIC);
		addAlertCmd.setOwner_OID(fromScorecard.getOwner_OID()); //fromScorecard
		addAlertCmd.setState(BPMAlert.STATE_NEW);
		addAlertCmd.setUser(user);		
		addAlertCmd.setResource_OID(childScorecard.getOwner_OID());
		addAlertCmd.setResourceType(fromToObjective.getObjectiveID().getResourceType().intValue()); //fromToObjective
		addAlertCmd.setResourceOwner_OID(fromScorecard.getOwner_OID()); //fromScorecard
		addAlertCmd.setMsg_Key(alertMessageIdentifier);
		addAlertCmd.setMsg_Parameter_Values(childOwnerName + 
											"," + 
											fromToObjective.getName() + 
											"," + 
											parentObjective.getName() +
											"," +
											scorecardFrom); 
		addAlertCmd.setSubject_Key(alertMessageSubject);
		addAlertCmd.setSubject_Parameter_Values(parentObjective.getName());
		
		// For a group scorecard, the scorecard owner is alerted first. The same command is then
		// run again for each OWNER on the scorecard, replacing only the owner OID.
		if (fromScorecard.isGroupScorecard()) {

			addAlertCmd.execute();
			
			ArrayList users = getOwners(fromScorecard.getObjectID());
			if(users!=null && users.size()>0){
				for(int i=0; i<users.size();i++)		{
					addAlertCmd.setOwner_OID((BPMObjectID)users.get(i));
					addAlertCmd.execute();
				}	
			}			
		} else {
			addAlertCmd.execute();
		}
	}

	/**
	 * Sends one alert to the scorecard owner of each target objective, telling them about the
	 * source objective. A null list sends nothing, and so does an empty one.
	 */
	public static void alertCheckTargets(User user, 
		 							   String alertMessageIdentifier,
		 							   String alertMessageSubject,		 							   		                                                                  
		 							   List toObjectiveIDs,
		 							   BPMObjectID fromObjectiveID)
		           throws WBPMCommandException {
		if (trcLog.isLogging(111))
			trcLog.entry(111, "alertCheckTargets",
				new Object [] {
						"msgKey", 
						alertMessageIdentifier, 
						"msgSubject, msgSubject", 
						"to_OID",
						String.valueOf(toObjectiveIDs),
						"from_OID",
						BPMUtils.getBPMObjectIdLong(fromObjectiveID)});

		BPMObjective objective = null;
		BPMScorecard scorecard = null;
		BPMScorecard toScorecard = null;
		BPMObjective          toObjective = null;		
		
		String scorecardOwner;
		String toScorecardName;
		
		//Get the From Scorecard
		objective = BPMUtils.findObjectiveByID(user, fromObjectiveID);		
		scorecard = ScorecardUtils.findScorecardByScorecardOID(user, objective.getScorecard_OID());		

		//Now that we have the scorecard, lets grab the owner name
		scorecardOwner = 
			BPMUtils.getOwnerNameFromPrincipal(scorecard.getOwner_OID());
						
		if (toObjectiveIDs != null) {
			for (int y = 0; y < toObjectiveIDs.size(); y++) {
				//Get the Objective TO
				toObjective = BPMUtils.findObjectiveByID(null, (BPMObjectID) toObjectiveIDs.get(y));
				toScorecard = ScorecardUtils.findScorecardByScorecardOID(user, toObjective.getScorecard_OID());

				toScorecardName = "wbpm.portlet.alerts.scorecard.primary";
				if (toScorecard.getScorecardName() != null &&
					toScorecard.getScorecardName().trim().length() > 0)	{
					toScorecardName =  toScorecard.getScorecardName();
				}		
										
				// A fresh command is built for each target, so no field carries over from the
				// previous iteration.
				AddBPMAlertCommand addAlertCmd = new AddBPMAlertCommand();
				addAlertCmd.reset();
				addAlertCmd.setAlert_Type(BPMAlert.ALERT_TYPE_USER_SPECIFIC);
				addAlertCmd.setOwner_OID(toScorecard.getOwner_OID()); 
				addAlertCmd.setState(BPMAlert.STATE_NEW);
				addAlertCmd.setUser(user);		
				addAlertCmd.setResource_OID(scorecard.getOwner_OID()); 
				addAlertCmd.setResourceType(objective.getObjectiveID().getResourceType().intValue()); 
				addAlertCmd.setResourceOwner_OID(toScorecard.getOwner_OID()); // toScorecard
				addAlertCmd.setMsg_Key(alertMessageIdentifier);
				// Parameters are joined in the order source owner, source objective, target
				// objective, target scorecard. The target scorecard falls back to the resource key
				// when its name is blank.
				addAlertCmd.setMsg_Parameter_Values(scorecardOwner + 
												"," + 
												objective.getName() + 
												"," + 
												toObjective.getName() +
												"," +
												toScorecardName); 
				addAlertCmd.setSubject_Key(alertMessageSubject);
				addAlertCmd.setSubject_Parameter_Values(toObjective.getName());
				
				addAlertCmd.execute();				
			}						
		}						
	}
	
	/**
	 * Sends a single alert to the owner of the source objective's scorecard, naming the owner of
	 * the target objective's scorecard and both objectives.
	 */
	public static void alertLink_A_021(User user, 
									 String asa_alertsLink_A_021,
									 String asa_alertsLinked_A_021,
									 BPMObjectID toObjectiveOID, 
									 BPMObjectID fromObjectiveOID)
		throws WBPMCommandException {
		if (trcLog.isLogging(111))
			trcLog.entry(111, "alertLink_A_021",
				new Object [] {
						"msgKey", 
						asa_alertsLink_A_021, 
						"msgSubject, msgSubject", 
						"to_OID",
						BPMUtils.getBPMObjectIdLong(toObjectiveOID),
						"from_OID",
						BPMUtils.getBPMObjectIdLong(fromObjectiveOID)});
	
							
		BPMObjective  fromObjective = null;//"Object From"
		BPMScorecard sc = null; //"Scorecard From"
		BPMObjective  toObjective = null;//"Object To"
		BPMScorecard scToObjective = null; //"Scorecard To"
		String ownerTo = "";
		
		fromObjective = BPMUtils.findObjectiveByID(user, fromObjectiveOID);
		sc = 
			ScorecardUtils.findScorecardByScorecardOID(user, fromObjective.getScorecard_OID());		
		
		// The target objective is needed both for its name and for its scorecard, whose owner is
		// recorded as the resource owner.
		toObjective = BPMUtils.findObjectiveByID(user, toObjectiveOID);
		scToObjective = 
			ScorecardUtils.findScorecardByScorecardOID(user, toObjective.getScorecard_OID());

		//Now that we have the scorecard, lets grab the owner name
		ownerTo = 
			BPMUtils.getOwnerNameFromPrincipal(scToObjective.getOwner_OID());
						
		AddBPMAlertCommand addAlertCmd = new AddBPMAlertCommand();
		addAlertCmd.reset();
		addAlertCmd.setAlert_Type(BPMAlert.ALERT_TYPE_USER_SPECIFIC);
		addAlertCmd.setOwner_OID(sc.getOwner_OID());
		addAlertCmd.setState(BPMAlert.STATE_NEW);
		addAlertCmd.setUser(user);		
		addAlertCmd.setResource_OID(sc.getOwner_OID());
		addAlertCmd.setResourceType(fromObjective.getObjectiveID().getResourceType().intValue()); //From Objective
		addAlertCmd.setResourceOwner_OID(scToObjective.getOwner_OID()); //Owner of the TO objective's scorecard
		addAlertCmd.setMsg_Key(asa_alertsLink_A_021);
		// Three comma-joined parameters: the target scorecard owner, the source objective name and
		// the target objective name.
		addAlertCmd.setMsg_Parameter_Values(ownerTo + "," + fromObjective.getName() + "," + toObjective.getName());
		addAlertCmd.setSubject_Key(asa_alertsLinked_A_021);
		addAlertCmd.setSubject_Parameter_Values(fromObjective.getName());

		addAlertCmd.execute();
	}
	
	
	/**
	 * Alerts the scorecard owner that the group scorecard was deleted, then alerts every user who
	 * holds a policy on it.
	 */
	public static void alertGroupScorecardDeleted(User user, 
		 									   String alertMessageIdentifier,
			 								   String alertMessageSubject,		 							   		                                                                  
			 								   BPMScorecard scorecard)
							throws WBPMCommandException {
		
		if (trcLog.isLogging(111))
			trcLog.entry(111, "alertGroupScorecardDeleted");		
		
		String ownerName =
			BPMUtils.getOwnerNameFromPrincipal(scorecard.getOwner_OID());
		
		// Uses the same blank-name fallback as the other methods, so the message always has a
		// non-null scorecard label.
		String scorecardName = "wbpm.portlet.alerts.scorecard.primary";		
		String name = scorecard.getScorecardName();
		if (name != null &&
			name.trim().length() > 0)	{
			scorecardName =  name;
		}
						
		AddBPMAlertCommand addAlertCmd = new AddBPMAlertCommand();
		addAlertCmd.reset();
		addAlertCmd.setAlert_Type(BPMAlert.ALERT_TYPE_USER_SPECIFIC);
		addAlertCmd.setOwner_OID(scorecard.getOwner_OID());
		addAlertCmd.setState(BPMAlert.STATE_NEW);
		addAlertCmd.setUser(user);		
		addAlertCmd.setResource_OID(scorecard.getObjectID());
		addAlertCmd.setResourceType(BPMResourceType.SCORECARD.intValue());
		addAlertCmd.setResourceOwner_OID(scorecard.getOwner_OID());
		addAlertCmd.setMsg_Key(alertMessageIdentifier); 
		addAlertCmd.setMsg_Parameter_Values(ownerName +								  
											"," + 
											scorecardName);
		addAlertCmd.setSubject_Key(alertMessageSubject);
		addAlertCmd.setSubject_Parameter_Values(scorecardName);
		addAlertCmd.execute();
		
			
		// getUsers returns one entry per policy, so a user with several policies on the scorecard
		// gets one alert for each. The owner is included if the owner holds a policy.
		ArrayList users = getUsers(user, scorecard.getObjectID());
		if(users!=null && users.size()>0)
		{
			for(int i=0; i <users.size();i++)
			{
				// A new command is built for each user rather than reusing the first, with the
				// same message and subject as the owner's alert.
				addAlertCmd = new AddBPMAlertCommand();		
				addAlertCmd.reset();
				addAlertCmd.setAlert_Type(BPMAlert.ALERT_TYPE_USER_SPECIFIC);
				addAlertCmd.setOwner_OID((BPMObjectID)users.get(i));
				addAlertCmd.setState(BPMAlert.STATE_NEW);
				addAlertCmd.setUser(user);		
				addAlertCmd.setResource_OID(scorecard.getObjectID());
				addAlertCmd.setResourceType(BPMResourceType.SCORECARD.intValue());
				addAlertCmd.setResourceOwner_OID(scorecard.getOwner_OID());
				addAlertCmd.setMsg_Key(alertMessageIdentifier); 
				addAlertCmd.setMsg_Parameter_Values(ownerName +
													"," + 
													scorecardName);
				addAlertCmd.setSubject_Key(alertMessageSubject);
				addAlertCmd.setSubject_Parameter_Values(scorecardName);
				
				addAlertCmd.execute();
			}
		}
		
	}
	
	
	/**
	 * Tells the user identified by ownerOID that their access to a scorecard changed. The role
	 * text and scorecard label are joined as the subject parameters.
	 */
	public static void alertGroupScorecardAccessUpdated(User user, 
		  String alertMessageIdentifier, String alertMessageSubject,		 							   		                                                                  
		  BPMScorecard scorecard, String roleString, BPMObjectID ownerOID)
							throws WBPMCommandException {
		
		if (trcLog.isLogging(111))
			trcLog.entry(111, "alertGroupScorecardAccessUpdated");		
		
		BPMUtils.getOwnerNameFromPrincipal(scorecard.getOwner_OID());
		
		String scorecardName = "wbpm.portlet.alerts.scorecard.primary";		
		String name = scorecard.getScorecardName();
		if (name != null &&
			name.trim().length() > 0)	{
			scorecardName =  name;
		}
						
		AddBPMAlertCommand addAlertCmd = new AddBPMAlertCommand();
		addAlertCmd.reset();
		addAlertCmd.setAlert_Type(BPMAlert.ALERT_TYPE_USER_SPECIFIC);
		addAlertCmd.setOwner_OID(ownerOID);
		addAlertCmd.setState(BPMAlert.STATE_NEW);
		addAlertCmd.setUser(user);		
		addAlertCmd.setResource_OID(scorecard.getObjectID());
		addAlertCmd.setResourceType(BPMResourceType.SCORECARD.intValue());
		addAlertCmd.setResourceOwner_OID(scorecard.getOwner_OID());
		addAlertCmd.setMsg_Key(alertMessageIdentifier); 
		// The message has no parameters here; all the variable text goes into the subject.
		addAlertCmd.setMsg_Parameter_Values("");
		addAlertCmd.setSubject_Key(alertMessageSubject);
		addAlertCmd.setSubject_Parameter_Values(roleString + "," + scorecardName);

		addAlertCmd.execute();
		
	}
	
	/**
	 * Same as the access-updated alert, except the message parameters also carry the owner's name,
	 * for example "ownerA,Sales".
	 */
	public static void alertGroupScorecardAccessRemoved(User user, 
														String alertMessageIdentifier, String alertMessageSubject,		 							   		                                                                  
														BPMScorecard scorecard, String roleString, BPMObjectID ownerOID)
							throws WBPMCommandException {
		
		if (trcLog.isLogging(111))
			trcLog.entry(111, "alertGroupScorecardAccessUpdated");		
		
		String ownerName =
			BPMUtils.getOwnerNameFromPrincipal(scorecard.getOwner_OID());
		
		String scorecardName = "wbpm.portlet.alerts.scorecard.primary";		
		String name = scorecard.getScorecardName();
		if (name != null &&
			name.trim().length() > 0)	{
			scorecardName =  name;
		}
						
		AddBPMAlertCommand addAlertCmd = new AddBPMAlertCommand();
		addAlertCmd.reset();
		addAlertCmd.setAlert_Type(BPMAlert.ALERT_TYPE_USER_SPECIFIC);
		addAlertCmd.setOwner_OID(ownerOID);
		addAlertCmd.setState(BPMAlert.STATE_NEW);
		addAlertCmd.setUser(user);		
		addAlertCmd.setResource_OID(scorecard.getObjectID());
		addAlertCmd.setResourceType(BPMResourceType.SCORECARD.intValue());
		addAlertCmd.setResourceOwner_OID(scorecard.getOwner_OID());
		addAlertCmd.setMsg_Key(alertMessageIdentifier); 
		addAlertCmd.setMsg_Parameter_Values(ownerName + "," + scorecardName);
		addAlertCmd.setSubject_Key(alertMessageSubject);
		addAlertCmd.setSubject_Parameter_Values(roleString + "," + scorecardName);

		addAlertCmd.execute();
		
	}

	/**
	 * Returns the user IDs of every resource-instance user policy on the given scorecard OID,
	 * whatever the action set. The returned list is never null: when the query is not ready, fails
	 * or finds nothing, the list comes back empty.
	 */
	public static ArrayList getUsers(User user, BPMObjectID bpmObjectID) {
		ArrayList userID_List = new ArrayList();

        QueryBPMSecurityResourceInstanceUserPolicyCommand cmd = null;
        List resourceInstanceUserPolicyList = null;
		cmd = new QueryBPMSecurityResourceInstanceUserPolicyCommand();

		cmd.setMode(QueryBPMSecurityResourceInstanceUserPolicyCommand.FIND_MODE_RESOURCETYPE_AND_RESOURCEOID);
		
		cmd.setResource_OID(bpmObjectID);
		// The resource type is always SCORECARD, so callers must pass a scorecard OID.
		cmd.setResource_Type(BPMResourceType.SCORECARD);

		if (cmd.isReadyToCallExecute()) {
			try {
				cmd.execute();
				// Only an execute status of 1 is treated as success. For any other status, the
				// list is returned empty without any log entry.
				if (cmd.getExecuteStatus() == 1) {				
					resourceInstanceUserPolicyList = cmd.getResourceInstanceUserPolicyList();

					if(resourceInstanceUserPolicyList != null){
						if (trcLog.isLogging(111))
							trcLog.text(111,"getUsers","usersList count ="+
								resourceInstanceUserPolicyList.size());
						
						for(int i=0; i<resourceInstanceUserPolicyList.size(); i++)
						{
							userID_List.add(((BPMResourceInstanceUserPolicy)resourceInstanceUserPolicyList.get(i)).getUser_ID());
						}
					}					
				}
			} catch(WpsException e) {
				if (trcLog.isLogging(112)) {
					trcLog.text(112,
							"getUsers","Exception" + e.getMessage());
				}
			}
		}
		else {
			if (trcLog.isLogging(112)) {
				trcLog.text(112, "getUsers", "NOT READY TO EXECUTE");
				trcLog.text(112, "getUsers",
						"Missing Parameters: " + cmd.getMissingParameters());
				trcLog.text(112, "getUsers",
						"Invalid Parameters: " + cmd.getInvalidParameters());
			}
		}

		return userID_List;
	}
	/**
	 * Like getUsers, but keeps only the policies whose action set OID equals that of the "OWNER"
	 * action set. The result is a list of BPMObjectID user IDs, empty when nothing matches.
	 */
	public static ArrayList getOwners(BPMObjectID bpmObjectID) {
		
		String ownerString = "OWNER";
		ArrayList userID_List = new ArrayList();
		BPMObjectID ownerActionSetOID = null;
		// If the OWNER action set is not found, ownerActionSetOID stays null. The equals test
		// below then keeps no policy, assuming BPMObjectID follows the equals contract, so the
		// result is empty.
		BPMActionSet asOwner = retrieveActionSetByName(ownerString);
		if(asOwner!=null)
		{
			ownerActionSetOID = asOwner.getObjectID();
		}

		
		if (trcLog.isLogging(112))
			trcLog.text(112, "getOwners", "BPMResourceType: " + BPMResourceType.SCORECARD);
			
        QueryBPMSecurityResourceInstanceUserPolicyCommand cmd = null;
        List resourceInstanceUserPolicyList = new ArrayList();
		cmd = new QueryBPMSecurityResourceInstanceUserPolicyCommand();

		cmd.setMode(QueryBPMSecurityResourceInstanceUserPolicyCommand.FIND_MODE_RESOURCETYPE_AND_RESOURCEOID);
		
		cmd.setResource_OID(bpmObjectID);
		cmd.setResource_Type(BPMResourceType.SCORECARD);

		if (cmd.isReadyToCallExecute()) {
			try {
				cmd.execute();
				if (cmd.getExecuteStatus() == 1) {				
					resourceInstanceUserPolicyList = cmd.getResourceInstanceUserPolicyList();

					if(resourceInstanceUserPolicyList != null){
						if (trcLog.isLogging(111))
							trcLog.text(111,"getOwners","usersList count ="+
								resourceInstanceUserPolicyList.size());
						
						for(int i=0; i<resourceInstanceUserPolicyList.size(); i++)
						{
							BPMResourceInstanceUserPolicy userPolicy =(BPMResourceInstanceUserPolicy)resourceInstanceUserPolicyList.get(i);
							// Action_Set_OID is dereferenced directly, so every policy returned by
							// the query must have a non-null action set OID.
							if(userPolicy.getAction_Set_OID().equals(ownerActionSetOID))
								userID_List.add(userPolicy.getUser_ID());
						}
					}					
				}
			} catch(WpsException e) {
				if (trcLog.isLogging(112)) {
					trcLog.text(112,
							"getOwners","Exception" + e.getMessage());
				}
			}
		}
		else {
			if (trcLog.isLogging(112)) {
				trcLog.text(112, "getOwners", "NOT READY TO EXECUTE");
				trcLog.text(112, "getOwners",
						"Missing Parameters: " + cmd.getMissingParameters());
				trcLog.text(112, "getOwners",
						"Invalid Parameters: " + cmd.getInvalidParameters());
			}
		}

		return userID_List;
	}

	
	/**
	 * Looks up an action set by name and returns the first match. It returns null when the command
	 * is not ready or when the execute status is not 1.
	 */
	public static BPMActionSet retrieveActionSetByName(String as_name) {		
		if (trcLog.isLogging(111))
			trcLog.entry(111, "retrieveActionSetByName()");

						
		QueryBPMSecurityActionSetCommand actionSetServiceLayerCmd = null; 
		BPMActionSet actionSet = null;
			actionSetServiceLayerCmd = new QueryBPMSecurityActionSetCommand();
			
			// The first action set in the result is used.

			actionSetServiceLayerCmd.setMode(QueryBPMSecurityActionSetCommand.FIND_MODE_NAME);
			actionSetServiceLayerCmd.setAction_Set_Name(as_name);
			if (actionSetServiceLayerCmd.isReadyToCallExecute()) {
				try {
					// Any exception from execute is caught and logged with the missing and invalid
					// parameters, and the status is still checked afterwards.
					actionSetServiceLayerCmd.execute();
				}
				catch(Exception e) {
				if (trcLog.isLogging(112)) {
				trcLog.text(112, "retrieveActionSetByName", "NOT READY TO EXECUTE");
				trcLog.text(112, "retrieveActionSetByName",
				"Missing Parameters: " + actionSetServiceLayerCmd.getMissingParameters());
				trcLog.text(112, "retrieveActionSetByName",
				"Invalid Parameters: " + actionSetServiceLayerCmd.getInvalidParameters());
				}
				}
				
				// A status of 1 is taken to mean at least one match, because element 0 is read
				// without checking the list size.
				if (actionSetServiceLayerCmd.getExecuteStatus() == 1) {

					actionSet = (BPMActionSet)((actionSetServiceLayerCmd.getActionSetList()).get(0));
				}
			}
			else { // not ready to call execute
				if (trcLog.isLogging(112)) {
					trcLog.text(112, "retrieveActionSetByName", "NOT READY TO EXECUTE");
					trcLog.text(112, "retrieveActionSetByName",
							"Missing Parameters: " + actionSetServiceLayerCmd.getMissingParameters());
					trcLog.text(112, "retrieveActionSetByName",
							"Invalid Parameters: " + actionSetServiceLayerCmd.getInvalidParameters());
				}
			}
		return actionSet;
	}	
}
