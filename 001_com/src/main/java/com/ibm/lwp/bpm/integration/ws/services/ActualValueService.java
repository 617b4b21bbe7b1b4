/*
 * Records an actual value for an objective on behalf of the owner named by a distinguished name.
 * The method checks the resource type and both names first, then resolves the owner's principal,
 * finds the owner's scorecard, finds the objective in it, and adds a value stamped with the
 * current time. Each step's outcome is returned as one of the int status codes instead of being
 * thrown, and command or security exceptions are logged and mapped to FAIL. All three commands run
 * as one shared DummyUser with set_Bypass_ACL(null, true).
 */
package com.ibm.lwp.bpm.integration.ws.services;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.cmd.AddBPMObjectiveValueCommand;
import com.ibm.lwp.bpm.cmd.QueryBPMObjectiveCommand;
import com.ibm.lwp.bpm.cmd.QueryBPMScorecardCommand;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.integration.IntegrationMessages;
import com.ibm.lwp.bpm.integration.dataload.DummyUser;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.lwp.bpm.objects.BPMScorecard;
import com.ibm.lwp.bpm.security.AccessControlUtil;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Calendar;
import java.util.List;

// WAS:BPM BPMWeb Integration Module webService
public class ActualValueService {

	private static final String COPYRIGHT =
      "Licensed Materials - Property of IBM, 5724-S28, \u00A9 Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";


	/**
	 * Every message in this class is written at level 100 and only after isLogging(100) confirms
	 * that level is enabled.
	 */
	protected static final Logger LOGGER = LogManager.getLogManager().getLogger(ActualValueService.class);


	/**
	 * Status codes returned by loadActualValue; only SUCCESS means a value was actually added.
	 */
	public static final int SUCCESS = 0;
	public static final int FAIL = 1;
	public static final int UNSUPPORTED_RESOURCE_TYPE = 2;
	public static final int PARAMETER_MISSING = 3;
	public static final int NO_SCORECARD_ASSOCIATED = 4;
	public static final int NO_SUCH_OBJECTIVE = 5;


	/*
	 * Load actual value of an objective with a specified account
	 */
	public int loadActualValue(double actualValue, String objectiveName,
		String distinguishedName, int resourceType) {

		String methodName = "loadActualValue";

		// The type check runs before the name checks, so a request with an unsupported type and
		// blank names reports UNSUPPORTED_RESOURCE_TYPE, not PARAMETER_MISSING.
		if (resourceType != BPMResourceType.OBJECTIVE.intValue()
			&& resourceType != BPMResourceType.OBJECTIVEVALUE.intValue()) {
			if (ActualValueService.LOGGER.isLogging(100)) {
				ActualValueService.LOGGER.message(100, methodName,
					IntegrationMessages.WS_PROVIDER_UNSUPPORTED_RESOURCE_TYPE_1,
					new Object[] { String.valueOf(resourceType) }, null);
			}

			return ActualValueService.UNSUPPORTED_RESOURCE_TYPE;
		}

		// trim() makes whitespace-only names count as missing, e.g. "   " becomes "" and returns
		// PARAMETER_MISSING.
		if (objectiveName == null || objectiveName.trim().equals("")) {
			if (ActualValueService.LOGGER.isLogging(100)) {
				ActualValueService.LOGGER.message(100, methodName,
					IntegrationMessages.WS_PROVIDER_PARAMETER_MISSING_1,
					new Object[] { "objectiveName" }, null);
			}

			return ActualValueService.PARAMETER_MISSING;
		}

		if (distinguishedName == null || distinguishedName.trim().equals("")) {
			if (ActualValueService.LOGGER.isLogging(100)) {
				ActualValueService.LOGGER.message(100, methodName,
					IntegrationMessages.WS_PROVIDER_PARAMETER_MISSING_1,
					new Object[] { "distinguishName" }, null);
			}
			return ActualValueService.PARAMETER_MISSING;

		}

		// One DummyUser instance is set on every command below.
		DummyUser dummyUser = new DummyUser();

		try {

			// A SecurityException raised anywhere in this try block is caught below and returned
			// as FAIL.
			BPMObjectID owner_OID = AccessControlUtil
				.getPrincipal(distinguishedName).getObjectID();

			// Search for this scorecard
			QueryBPMScorecardCommand queryScorecard = new QueryBPMScorecardCommand();
			queryScorecard.setUser(dummyUser);
			queryScorecard.set_Bypass_ACL(null, true);
			queryScorecard.setMode(QueryBPMScorecardCommand.FIND_MODE_OWNER_OID);
			queryScorecard.setOwner_OID(owner_OID);
			queryScorecard.setGroup(false);
			queryScorecard.execute();

			BPMScorecard scorecard = null;
			if (queryScorecard.resultExist()) {
				List<BPMScorecard> scorecards = queryScorecard.getScorecards();
				if (scorecards != null && scorecards.size() > 0) {
					// When the owner has several scorecards, only the first one returned is
					// searched.
					scorecard = scorecards.get(0);
				}
			}
			// Covers both an empty query result and a null or empty list.
			if (scorecard == null) {
				if (LOGGER.isLogging(100)) {
					LOGGER.message(100, methodName,
						IntegrationMessages.WS_PROVIDER_NO_SCORECARD_ASSOCIATED_1,
						new Object[] { distinguishedName }, null);
				}

				return ActualValueService.NO_SCORECARD_ASSOCIATED;
			}

			// Get the objective from the owner's scorecard
			QueryBPMObjectiveCommand queryObjective = new QueryBPMObjectiveCommand();
			// The objective is searched only inside the scorecard found above, using this mode
			// with the given name.
			queryObjective.setMode(QueryBPMObjectiveCommand.FIND_MODE_SCORECARDOID_AND_LIKE_NAME);
			queryObjective.setUser(dummyUser);
			queryObjective.set_Bypass_ACL(null, true);
			queryObjective.setName(objectiveName);
			queryObjective.setScorecard_OID(scorecard.getObjectID());
			queryObjective.execute();

			// Only the first objective in the result list receives the value, even if several
			// match.
			if (queryObjective.resultExist()) {
				// true = list retrieved
				BPMObjective objective = (BPMObjective) queryObjective
					.getObjectives().get(0);

				// A null first element is reported the same way as no result at all.
				if (objective == null) {
					if (LOGGER.isLogging(100)) {
						LOGGER.message(100, methodName,
							IntegrationMessages.WS_PROVIDER_NO_SUCH_OBJECTIVE_2,
							new Object[] { objectiveName, distinguishedName },
							null);
					}

					return ActualValueService.NO_SUCH_OBJECTIVE;
				}
				// Update the actual value of this objective
				AddBPMObjectiveValueCommand objectiveValueCommand = new AddBPMObjectiveValueCommand();
				objectiveValueCommand.setObjective_OID(objective.getObjectID());

				objectiveValueCommand.setUser(dummyUser);
				objectiveValueCommand.set_Bypass_ACL(null, true);

				// The action time is the current time in epoch milliseconds.
				objectiveValueCommand.setActionTime(Calendar.getInstance()
					.getTime().getTime());
				objectiveValueCommand.setActual(actualValue);
				objectiveValueCommand.execute();
			}
			else {
				if (LOGGER.isLogging(100)) {
					LOGGER.message(100, methodName,
						IntegrationMessages.WS_PROVIDER_NO_SUCH_OBJECTIVE_2,
						new Object[] { objectiveName, distinguishedName }, null);
				}

				return ActualValueService.NO_SUCH_OBJECTIVE;
			}

		}
		catch (WBPMCommandException e) {

			if (LOGGER.isLogging(100)) {
				LOGGER.message(100, methodName,
					IntegrationMessages.WS_PROVIDER_FAIL_WITH_EXCEPTION_0,
					new Object[] {}, e);
			}

			return ActualValueService.FAIL;
		}
		catch (com.ibm.lwp.bpm.security.SecurityException e) {
			if (LOGGER.isLogging(100)) {
				LOGGER.message(100, methodName,
					IntegrationMessages.WS_PROVIDER_FAIL_WITH_EXCEPTION_0,
					new Object[] {}, e);
			}

			return ActualValueService.FAIL;
		}

		// Everything is fine
		return ActualValueService.SUCCESS;
	}
}
