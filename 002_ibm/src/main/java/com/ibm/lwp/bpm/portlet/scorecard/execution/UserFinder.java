/*
 * Finds the owner of the scorecard held in the request's StateBean, resolves that owner to a
 * portal user, and returns that user's direct reports sorted by full name. findDirectReports runs
 * a chain of lookups and stops at the first one that yields null. sortBPMMemberByName sorts the
 * list it is given in place and returns that same list.
 */
package com.ibm.lwp.bpm.portlet.scorecard.execution;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.cmd.comp.member.BPMMember;
import com.ibm.lwp.bpm.cmd.comp.member.BPMMemberUtils;
import com.ibm.lwp.bpm.portlet.scorecard.StateBean;
import com.ibm.lwp.bpm.portlet.scorecard.objects.BPMObjectScorecard;
import com.ibm.lwp.bpm.portlet.scorecard.querycommandhelper.QueryUserHelper;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * Finds users related to the current scorecard.
 */

public class UserFinder {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-S28, © Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	private static Logger logger = LogManager.getLogManager().getLogger(UserFinder.class);

	/**
	 * Default constructor
	 */
	public UserFinder() {
		super();
	}

	/**
	 * The direct reports of the user owning the current scorecard.
	 * 
	 * @param req
	 *            The render request of the portlet.
	 * @return the direct reports sorted by full name, or null if none could be
	 *         determined
	 * @throws Exception
	 */
	public static List findDirectReports(PortletRequest req)
		throws Exception {
		com.ibm.portal.puma.User user = null;
		if (logger.isLogging(111)) {
			logger.entry(111, "findDirectReports"); //$NON-NLS-1$
		}

		BPMObjectScorecard currentScorecard =
			(BPMObjectScorecard) StateBean.getState(req).getScorecard();
		List bpmMember = null;

		// Each lookup depends on the one before it. A missing scorecard, owner ID or user returns
		// null, not an empty list, so callers must check for null.
		if (currentScorecard != null) {
			BPMObjectID userID = QueryUserHelper.findUserIDByScorecordID(req, currentScorecard.getObjectID());
			if (userID != null) {
				user = QueryUserHelper.findUserByUserID(userID);
				if (user != null) {
					// The list from getDirectReports is reordered in place. It is not copied.
					bpmMember = sortBPMMemberByName(BPMMemberUtils.getDirectReports(user.getID()));
				}
			}
		}

		if (logger.isLogging(111)) {
			logger.exit(111, "findDirectReports"); //$NON-NLS-1$
		}
		return bpmMember;
	}
	
	public static List sortBPMMemberByName(List bpmMembers)
	{
		// Each element must be a BPMMember with a non-null full name. Otherwise the cast throws
		// ClassCastException or compareTo throws NullPointerException. Collections.sort is stable,
		// so members with equal names keep their incoming order.
		Collections.sort(bpmMembers, new Comparator()
		{
			public int compare(Object x, Object y)
			{
			  BPMMember bpmMember1 = (BPMMember)x;
			  BPMMember bpmMember2 = (BPMMember)y;
			  
			  String fullName1 = bpmMember1.getFullName();
			  String fullName2 = bpmMember2.getFullName();
			  
			  // String.compareTo compares UTF-16 code units and is case-sensitive. For example,
			  // "Zoe" sorts before "adam" because 'Z' (90) is less than 'a' (97).
			  return fullName1.compareTo(fullName2);
			}
		});
		
		return bpmMembers;
	}

}
