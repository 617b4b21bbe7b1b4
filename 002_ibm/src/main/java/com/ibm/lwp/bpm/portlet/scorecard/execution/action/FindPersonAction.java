/*
 * Merges the people and groups chosen in the form into the session's ExecutionContext and forwards
 * to the matching linkage page. The form's serialized selection is decoded by PeopleEntry. The
 * linkage action and execution type choose the forward "pushObjective", "pushInitiative" or
 * "linkToExisting". They also choose whether the decoded list replaces the context's users or is
 * merged into it. For a pushed objective, groups are expanded into their members, and DNs are
 * tracked in the context's selected-user set to avoid duplicates. Afterwards the push execution
 * may be re-initialised, and the window is always switched to SOLO.
 */
package com.ibm.lwp.bpm.portlet.scorecard.execution.action;

import com.ibm.lwp.bpm.base.util.BPMUtils;
import com.ibm.lwp.bpm.cmd.comp.member.BPMMemberUtils;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.lwp.bpm.portlet.scorecard.execution.ExecutionContext;
import com.ibm.lwp.bpm.portlet.scorecard.execution.PeopleEntry;
import com.ibm.lwp.bpm.portlet.scorecard.execution.Person;
import com.ibm.lwp.bpm.portlet.scorecard.execution.actionform.ExecutionActionForm;
import com.ibm.lwp.bpm.portlet.scorecard.utils.LinkageUtil;
import com.ibm.lwp.bpm.portlet.scorecard.utils.UserUtil;
import com.ibm.lwp.bpm.security.AccessControlUtil;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.struts.action.StrutsAction;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletWindow;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * The Find Person Action. This action adds the selected people and groups
 * to the execution context and forwards to the linkage page.
 */

public class FindPersonAction extends StrutsAction {

	private static Logger logger = LogManager.getLogManager().getLogger(
			FindPersonAction.class);

	private static final String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-S28, \u00a9 Copyright Acme Ltd. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";

	public FindPersonAction() {

	}

	public ActionForward execute(ActionMapping mapping, ActionForm actionForm,
			PortletRequest request) throws Exception {
		final String METHOD_NAME = "execute";
		if (logger.isLogging(111)) {
			logger.entry(111, METHOD_NAME, mapping, actionForm);
		}
		// The cast throws ClassCastException if the mapping supplies another form type.
		ExecutionActionForm execActionForm = (ExecutionActionForm) actionForm;
		String forwardString;
		boolean isSameSelection = false;
		boolean isInitiative = false;
		boolean isOverideExecution = false;

		String serializedSelectedUser = null;
								
		serializedSelectedUser = execActionForm.getSelectedPersonsAndGroup();
		if (logger.isLogging(111))
			logger.text(111, METHOD_NAME,
					"serialized selected users: " + serializedSelectedUser);
		String index = "";

		// The context's linkage action must be set; a null value makes this equals call throw.
		if (ExecutionContext.getContext(request).getLinkageAction().equals(
				"push.execution")) {
			// execution type 2 is an initiative
			isInitiative = ExecutionContext.getContext(request)
					.getExecutionType() == BPMObjective.TYPE_INITIATIVE;
			forwardString = "pushObjective";
			if (isInitiative) {
				// A pushed execution whose type is not an initiative keeps the "pushObjective"
				// forward.
				forwardString = "pushInitiative";
			}
		} else {
			forwardString = "linkToExisting";
			isOverideExecution = true;
		}

		// A null or empty selection leaves the context's users unchanged and skips the table
		// reload, but the push-init step further down still runs.
		if (serializedSelectedUser != null && serializedSelectedUser.length() > 0) {

			PeopleEntry entry = new PeopleEntry(serializedSelectedUser);
			// For link-to-existing and for initiatives the new selection replaces the old list;
			// the comparison must run before setUsers, or it would compare the new list with
			// itself.
			if (isOverideExecution || isInitiative) {
				if (isInitiative) {
					isSameSelection = isSameSelection(ExecutionContext
							.getContext(request).getUsers(), entry.getPeople());
				}
				ExecutionContext.getContext(request).setUsers(
						entry.getPeople());
			} else {
				// Merge case for a pushed objective: selectedUsers holds the DNs already in the
				// users list. Example: if it holds {a} and the selection is group G with members a
				// and b plus person c, then b and c are added and a is skipped.
				if (ExecutionContext.getContext(request).getLinkageAction()
						.equals("push.execution")) {
					ArrayList users = entry.getPeople();
					HashSet selectedUsers = ExecutionContext
							.getContext(request).getSelectedUsers();
					for (int i = 0; i < users.size(); i++) {
						Person p = (Person) users.get(i);
						if (logger.isLogging(111)) {
							logger.text(111, METHOD_NAME,
									"person: " + p.toString());
						}
						if ("true".equals(p.getIsGroup())) {
							// this is a group
							if (logger.isLogging(111)) {
								logger.text(111, METHOD_NAME,
										"This is a group.");
							}
							// A null member list adds nothing for this group; the group entry
							// itself is never added, only its members.
							List groupMembers = getMembersOfGroup(p
									.getDN());
							if (groupMembers != null) {
								for (int j = 0; j < groupMembers.size(); j++) {
									String member = (String) groupMembers
											.get(j);
									if (logger.isLogging(111)) {
										logger.text(111, METHOD_NAME,
												"member: " + member);
									}
									// check to see if the group member is
									// selected
									if (!selectedUsers.contains(member)) {
										if (logger.isLogging(111)) {
											logger.text(111,
													METHOD_NAME,
													"The member is not selected.");
										}
										// The DN goes into the set before the Person goes into the
										// list, keeping the two in step for the rest of the loop.
										selectedUsers.add(member);
										Person person = new Person();
										person.setDN(member);

										// The display name is built from the principal found for
										// the member DN.
										person
												.setName(BPMUtils
														.getOwnerNameFromPrincipal(AccessControlUtil
																.getPrincipal(
																		member)
																.getObjectID()));
										ExecutionContext.getContext(request)
												.getUsers().add(person);
									}
								}
							}
						} else {
							if (logger.isLogging(111)) {
								logger.text(111, METHOD_NAME,
										"This is a member.");
							}
							// this is a member
							if (!selectedUsers.contains(p.getDN())) {
								if (logger.isLogging(111)) {
									logger.text(111, METHOD_NAME,
											"The member is not selected.");
								}
								selectedUsers.add(p.getDN());
								// add into users
								ExecutionContext.getContext(request).getUsers()
										.add(p);
							}
						}
					}
				}
			}
			if (logger.isLogging(111)) {
				logger.text(
						111,
						METHOD_NAME,
						"Total selected users: "
								+ ExecutionContext.getContext(request)
										.getUsers().size());
			}

			// The table model is reloaded after the context changes so that it lists the updated
			// users.
			UserUtil.reloadTableModel(request);
		}

		// Runs when the context's init flag is set, or when an initiative's selection has a
		// different first person. Clearing the flag afterwards means a later repeat of the same
		// request does not re-initialise on that flag alone.
		if (ExecutionContext.getContext(request).isPushExecutionInit()
				|| (isInitiative && !isSameSelection)) {
			LinkageUtil.initPushExecution(execActionForm, request);

			ExecutionContext.getContext(request).setPushExecutionInit(
					false);
		}
		// SOLO is set on every path that reaches this point, whichever forward is chosen.
		request.getWindow().setWindowState(
				PortletWindow.State.SOLO);
		if (logger.isLogging(111)) {
			logger.exit(111, METHOD_NAME, forwardString);
		}
		return mapping.findForward(forwardString);
	}

	/**
	 * Returns the member DNs reported by the member service for the group, passing 0 as the short
	 * argument; the list may be null.
	 */
	private List getMembersOfGroup(String groupDN) throws Exception {
		List list = null;
		int direct = 0;
		list = BPMMemberUtils.getBPMMemberService().getGroupMembers(groupDN, (short) direct);
		return list;
	}

	/**
	 * Compares only the first entries by DN. Old [a, b] and new [a, c] gives true, while an empty
	 * or null list on either side gives false, which in execute triggers re-initialisation for an
	 * initiative.
	 */
	private boolean isSameSelection(ArrayList oldList, ArrayList newList) {
		boolean isSame = false;
		if (newList != null && newList.size() > 0 && oldList != null
				&& oldList.size() > 0) {
			Person p1 = (Person) oldList.get(0);
			Person p2 = (Person) newList.get(0);
			if (p1.getDN().equals(p2.getDN())) {
				isSame = true;
			}
		}
		return isSame;
	}
}
