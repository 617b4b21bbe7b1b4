/*
 * Looks up one objective by name and wraps it, with its final target and perspective name, in an
 * Execution. execute first gathers candidate scorecards: either the one named, or all those owned
 * by the principal behind the distinguished name. It then queries each scorecard for an objective
 * of that name and stops at the first hit. The two private helpers each issue one more query for
 * that objective. Query and security failures leave only as CommandException.
 */
package com.ibm.lwp.bpm.api.cmd;

import com.ibm.lwp.bpm.api.object.Execution;
import com.ibm.lwp.bpm.cmd.QueryBPMObjectiveCommand;
import com.ibm.lwp.bpm.cmd.QueryBPMObjectiveTargetCommand;
import com.ibm.lwp.bpm.cmd.QueryBPMPerspectiveCommand;
import com.ibm.lwp.bpm.cmd.QueryBPMScorecardCommand;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.objects.BPMMeasurement;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.lwp.bpm.objects.BPMPerspective;
import com.ibm.lwp.bpm.objects.BPMScorecard;
import com.ibm.lwp.bpm.security.AccessControlUtil;
import com.ibm.lwp.bpm.security.SecurityException;
import com.ibm.wps.puma.User;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds an execution (objective) by name, in the scorecard of that name or else in the
 * scorecards owned by the given distinguished name, as the given user sees it.
 */
public class QueryExecutionCommand {

	/**
	 * @return the execution, or null when no objective of that name is found or the user may not
	 *         view it
	 */
	public Execution execute(User user, String dn, String scorecard, String name) throws CommandException {
		try {
			List scorecards = new ArrayList();
			QueryBPMScorecardCommand queryScorecard = new QueryBPMScorecardCommand();
			queryScorecard.setUser(user);
			// A null or empty scorecard name switches to the owner search, so dn is only needed
			// then.
			if (scorecard != null && scorecard.length() > 0) {
				queryScorecard.setMode(QueryBPMScorecardCommand.FIND_MODE_NAME);
				queryScorecard.setName(scorecard);
				queryScorecard.execute();
				// A missing result adds nothing, which leaves the list empty and makes the method
				// return null.
				if (queryScorecard.getScorecard() != null)
					scorecards.add(queryScorecard.getScorecard());
			} else {
				queryScorecard.setMode(QueryBPMScorecardCommand.FIND_MODE_OWNER_OID);
				queryScorecard.setOwner_OID(AccessControlUtil.getPrincipal(dn).getObjectID());
				queryScorecard.execute();
				if (queryScorecard.getScorecards() != null)
					scorecards.addAll(queryScorecard.getScorecards());
			}

			// Scorecards are tried in the order the query returned them, so a name present in
			// several scorecards yields the first one's objective.
			for (int i = 0; i < scorecards.size(); i++) {
				QueryBPMObjectiveCommand queryObjective = new QueryBPMObjectiveCommand();
				queryObjective.setUser(user);
				queryObjective.setMode(QueryBPMObjectiveCommand.FIND_MODE_SCORECARDOID_AND_NAME);
				queryObjective.setScorecard_OID(((BPMScorecard) scorecards.get(i)).getObjectID());
				queryObjective.setName(name);
				// The status-and-trend report type asks for the objective's status and trend,
				// which Execution reads.
				queryObjective.setReportType(QueryBPMObjectiveCommand.STATUS_AND_TREND);
				queryObjective.execute();
				if (queryObjective.resultExist()) {
					// Only the first matching objective is used.
					BPMObjective objective = (BPMObjective) queryObjective.getObjectives().get(0);
					return new Execution(objective, findFinalTarget(objective), findPerspective(objective));
				}
			}
			return null;
		} catch (WBPMCommandException e) {
			// Both failure kinds are wrapped with the same message and keep the cause.
			throw new CommandException("Query of execution " + name + " failed", e);
		} catch (SecurityException e) {
			throw new CommandException("Query of execution " + name + " failed", e);
		}
	}

	// The last target on the nearest milestone's line (line 0 without one).
	private double findFinalTarget(BPMObjective objective) throws WBPMCommandException {
		BPMMeasurement milestone = objective.getNearestAndBestMilestone();
		QueryBPMObjectiveTargetCommand cmd = new QueryBPMObjectiveTargetCommand();
		cmd.setMode(QueryBPMObjectiveTargetCommand.FIND_MODE_OBJECTIVE_OID_AND_TIMEPERIOD_BEFORE);
		cmd.setObjective_OID(objective.getObjectID());
		cmd.setOrdinal(milestone == null ? 0 : milestone.getOrdinal());
		// A start time of Long.MAX_VALUE in the before mode lets every target qualify, and a count
		// of 1 keeps just one of them.
		cmd.setStart_Time(Long.MAX_VALUE);
		cmd.setCount(1);
		cmd.execute();
		List targets = cmd.getTargets();
		if (targets == null || targets.isEmpty())
			return Double.NaN;
		return ((BPMMeasurement) targets.get(0)).getTargetValue();
	}

	private String findPerspective(BPMObjective objective) throws WBPMCommandException {
		// No perspective yields an empty string rather than null, as does a lookup that finds
		// none.
		if (objective.getPerspective_OID() == null)
			return "";
		QueryBPMPerspectiveCommand cmd = new QueryBPMPerspectiveCommand();
		cmd.setMode(QueryBPMPerspectiveCommand.FIND_MODE_OBJECTID);
		cmd.setObjectID(objective.getPerspective_OID());
		cmd.execute();
		BPMPerspective perspective = cmd.getPerspective();
		return perspective == null ? "" : perspective.getName();
	}
}
