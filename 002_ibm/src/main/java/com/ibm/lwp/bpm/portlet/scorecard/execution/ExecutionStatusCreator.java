/*
 * Creates objective status entries, each pairing a zone index with a color code, by running
 * AddBPMObjectiveStatusCommand once per zone. Two higher-level create overloads work out the zone
 * colors, one from target values in an execution form and one from Zone beans in a map. Both then
 * call the single-zone create for each zone in order. Because that call throws on the first
 * failure, zones already written stay written and later zones are not attempted.
 */
package com.ibm.lwp.bpm.portlet.scorecard.execution;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.util.WpsIDUtil;
import com.ibm.lwp.bpm.cmd.AddBPMObjectiveStatusCommand;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.lwp.bpm.portlet.scorecard.execution.actionform.ExecutionActionForm;
import com.ibm.lwp.bpm.portlet.scorecard.utils.ValidationUtil;
import com.ibm.lwp.common.graphreport.beans.Zone;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.HashMap;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * this class will call the backend to
 * create statuses for posted homepage execution
 * performance data.
 */
public class ExecutionStatusCreator extends BaseExecution {

	private static final String COPYRIGHT =
		"Licensed Materials - Property of IBM, 5724-S28, " +
		"© Copyright IBM Corp. 2004 - 2007 - All Rights reserved. " +
		"US Government Users Restricted Rights - Use, duplication " +
		"or disclosure restricted by GSA ADP Schedule Contract " +
		"with IBM Corp.";
	private static Logger logger = LogManager.getLogManager().getLogger(ExecutionStatusCreator.class);

	/**
	 * Writes one status. A command that is not ready to execute also ends in the exception below,
	 * because status stays false. Success requires an execute status of exactly 1.
	 */
	public static void create(int zone, int color, BPMObjectID objectID, com.ibm.portal.puma.User user)
		throws Exception {

		if (logger.isLogging(111)) {
			logger.entry(111, "create", objectID, user);
			logger.text(100, "create", "Zone = " + String.valueOf(zone));
			logger.text(100, "create", "color = " + String.valueOf(color));
		}
		boolean status = false;
		AddBPMObjectiveStatusCommand command = new AddBPMObjectiveStatusCommand();
		command.reset();
		command.setUser(user);
		command.setObjective_OID(objectID);
		command.setStatus_Zone(zone);
		command.setStatus_Color(color);

		if (command != null && command.isReadyToCallExecute()) {
			command.execute();
			status = (command.getExecuteStatus() == 1) ? true : false;
		} else {
			logger.text(100, "create", "Command is not ready to call execute");
		}

		if (!status) {
			logger.text(100, "create", "Command execute status is not ok.");
			// The message is the command's own exception message when it has one, otherwise a
			// fixed text.
			throw new Exception(command.getException() != null ? command.getException().getMessage()
					: "Command execute status is not ok.");
		}
		if (logger.isLogging(111)) {
			logger.exit(111, "create");
		}
	}

	static public void create(BPMObjectID objectID, ExecutionActionForm ehpf, PortletRequest request)
		throws Exception {

		if (logger.isLogging(111)) {
			logger.entry(111, "create", ehpf, WpsIDUtil.getUser(request));
		}

		// By the mapping in the map-based create (red 0, yellow 1, green 2), color1 is red, color2
		// yellow and color3 green.
		final int zone1 = 0;
		final int zone2 = 1;
		final int zone3 = 2;
		final int color1 = 0;
		final int color2 = 1;
		final int color3 = 2;

		// Both targets are parsed with the request locale. A boolean metric gets two zones and any
		// other metric gets three, with the middle zone always color 1.
		double firstTargetValue = ValidationUtil.parseNumber(ehpf.getFirstTargetValue(),
			request.getLocale()).doubleValue();
		double targetValue = ValidationUtil.parseNumber(ehpf.getLastTargetValue(),
			request.getLocale()).doubleValue();

		// Metric Type = 4 means this execution type is BOOLEAN.
		if (ehpf.getMetricType().equals(String.valueOf(BPMObjective.VALUE_TYPE_BOOLEAN))) {

			int z1Color = 0;
			int z2Color = 0;

			// Boolean statuses use red and green only.
			// If target value is 1 (true), it means green in zone 1 and red in zone 2. Vice versa.
			if (targetValue == 1.0D) {
				// Only a last target of exactly 1.0 gives zone 0 color 2 and zone 1 color 0. A
				// value of 0.0, or any other value, gives the reverse.
				z1Color = color3;
				z2Color = color1;
			} else {
				z1Color = color1;
				z2Color = color3;
			}
			create(zone1, z1Color, objectID, WpsIDUtil.getUser(request));
			create(zone2, z2Color, objectID, WpsIDUtil.getUser(request));
		} else {	// non-boolean type

			int z1Color = 0;
			int z3Color = 0;

			// Need to switch red and green.
			if (firstTargetValue <= targetValue) {
				// For example, first 10 and last 50 write zone 0 color 2, zone 1 color 1 and zone
				// 2 color 0. First 80 and last 20 write zone 0 color 0 and zone 2 color 2. Equal
				// targets take this branch.
				z1Color = color3;
				z3Color = color1;
			} else {
				z1Color = color1;
				z3Color = color3;
			}
			create(zone1, z1Color, objectID, WpsIDUtil.getUser(request));
			create(zone2, color2, objectID, WpsIDUtil.getUser(request));
			create(zone3, z3Color, objectID, WpsIDUtil.getUser(request));
		}

		if (logger.isLogging(111)) {
			logger.exit(111, "create");
		}
	}

	/**
	 * Zones are looked up by the string keys "0" up to size minus one, and each index is also the
	 * zone number written. A map with keys "0" and "2" has size 2, so only "0" and "1" are tried.
	 * Zone 0 is written, "1" is missing and skipped, and "2" is never reached.
	 */
	public static void create(BPMObjectID performanceOID, HashMap zoneMap, com.ibm.portal.puma.User user)
		throws Exception {

		if (logger.isLogging(111)) {
			logger.entry(111, "create", performanceOID, zoneMap);
		}

		int color = 2; // initialized to green

		for (int index = 0; index < zoneMap.size(); index++) {
			Zone statusZoneData = (Zone) zoneMap.get(String.valueOf(index));
			if (statusZoneData != null) {
				// A color string other than green, yellow or red keeps the color of the previous
				// zone, or 2 for the first zone.
				if (statusZoneData.getColor().equals("green")) {
					color = 2;
				} else if (statusZoneData.getColor().equals("yellow")) {
					color = 1;
				} else if (statusZoneData.getColor().equals("red")) {
					color = 0;
				}
				create(index, color, performanceOID, user);
			}
		}
		if (logger.isLogging(111)) {
			logger.exit(111, "create");
		}
	}
}
