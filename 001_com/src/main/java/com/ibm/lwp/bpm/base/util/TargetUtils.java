package com.ibm.lwp.bpm.base.util;

import com.ibm.lwp.bpm.cmd.BasicCommandMessages;
import com.ibm.lwp.bpm.cmd.HandleCommandExceptions;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.objects.BPMMeasurement;
import com.ibm.lwp.bpm.objects.BPMObjectiveStatus;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.List;

/**
 * Static checks on imported targets and status zones. A failed check surfaces as a
 * WBPMCommandException from HandleCommandExceptions.
 */
public class TargetUtils {

	private static final String COPYRIGHT =
		"Licensed Materials - Property of IBM, " +
		"5724-S28, " +
		"\u00A9 Copyright IBM Corp. 2004 - 2007 - All Rights reserved. "+
		"US Government Users Restricted Rights - Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with IBM Corp.";

	 private static final Logger trcLog = LogManager.getLogManager().getLogger(TargetUtils.class);


	/**
	 * Validate the target / zones after being read from the tool.  There are three inputs to this method:
	 * the name of the containing object, a list of lists of targets containing the seekTime and targetValue
	 * for mesurements, and a list of statuses containing the minimum score for each zone.
	 *
	 * Four consistency checks are done:<BR>
	 * <OL>
	 * 	<LI>The number of minimum score ranges in the zones list must be exactly one larger than the number
	 *      of targets (excluding the star measurement).
	 * 	<LI>Every list of targets must have the same number of targets, and within a list the times of
	 *      all targets must match.
	 *  <LI>Target values can only decrease as you move across the measurements (assuming that if the
	 *      direction of one measurement is down, they all are).
	 *  <LI>Zones must be numbered in ascending order starting with 0.
	 * </OL>
	 *
	 * @param name Name of the object containing the targets ("Objective <name>", "Scorecard <id>", etc).
	 * @param targets List of lists of targets.
	 * @param zones   List of statuses and zones.
	 * @throws WBPMCommandException If any of the validity checks fail.
	 */
	public static void validateZonesAndTargets( String name, List targets, List zones )
			throws WBPMCommandException {

		final String methodName = "validateZonesAndTargets";

		if( trcLog.isLogging( 111 ) )
			trcLog.entry( 111, methodName );

		// Having neither targets nor zones is valid and skips all checks.
		if( targets == null && zones == null ) {
			if( trcLog.isLogging( 111 ) )
				trcLog.text( 111, methodName, "Ok - targets and status are both null." );
			return;
		}

		int numZones = 0;
		if( zones != null )
			numZones = zones.size();

		int numTargets = 0;
		if( targets != null ) {
			// Only the first inner list sets the expected target count. A non-null but empty outer
			// list leaves the count at 0.
			List targets0 = targets.isEmpty() ? null : (List)(targets.get( 0 ));
			if( targets0 != null ) {
				numTargets = targets0.size();
			}
		}

		// This is reached, for example, when the first inner list is null or empty and zones is
		// null or empty.
		if( numTargets == 0 && numZones == 0 ) {
			if( trcLog.isLogging( 111 ) )
				trcLog.text( 111, methodName, "Ok - targets and status are both empty." );
			return;
		}

		// Zones must number one more than the targets per list. For example, 3 zones need 2
		// targets, and 2 targets with 2 zones fails.
		if( numTargets != numZones - 1 ) {
			throw HandleCommandExceptions.handleException(
					BasicCommandMessages.IMPORT_ORDINALS_AND_ZONES_MISMATCH_ERROR_3,
					new Object[]{ name, String.valueOf( numTargets ), String.valueOf( numZones ) } );

		}

		// These carry over between lists. The time and value comparisons only run for i > 0, so
		// they stay within one list.
		int previousNumTargets = 0;
		long previousSeekTime = 0;
		double previousTargetValue = 0;

		// Iterate over each measurement
		for( int m = 0; targets != null && m < targets.size(); m++ ) {

			List measurements = (List)( targets.get( m ) );
			// A skipped null list leaves previousNumTargets unchanged. The next list is then
			// compared with the last non-null one, or with 0.
			if( measurements == null ) {
				continue;
			}

			// Make sure that all have the same number of targets
			int numeMeasurements = measurements.size();
			// Every non-first list must match the previous one in size. For example, sizes 2, 2, 3
			// fail on the third list.
			if( m > 0 ) 
			{
				if( numeMeasurements != previousNumTargets ) 
				{
					trcLog.text( 100, methodName, "Error - Different number of targets for " + name );
					throw HandleCommandExceptions.handleException( BasicCommandMessages.TARGET_TIMES_NOT_IDENTICAL_1, new Object[]{ name } );
				}
			}
			previousNumTargets = numeMeasurements;

			// Iterate over the targets in the current target collection
			for( int i = 0; i < numeMeasurements; i++ ) 
			{

				BPMMeasurement measurement = (BPMMeasurement)( measurements.get( i ) );

				// Times have to be identical across the targets, and target values must not increase.
				long seekTime = measurement.getActionTime();

				double targetValue = measurement.getTargetValue();

				// Within a list, all action times must be equal and target values may not rise.
				// For example, 10, 10, 5 passes but 5, 10 fails.
				if( i > 0 ) 
				{
					if( seekTime != previousSeekTime ) 
					{
						trcLog.text( 100, methodName, "Error - Target times not identical for " + name );

						throw HandleCommandExceptions.handleException( BasicCommandMessages.TARGET_TIMES_NOT_IDENTICAL_1, new Object[]{ name } );

					}

					// Double check the values decreasing targets...

					if ( targetValue > previousTargetValue )
						throw HandleCommandExceptions.handleException(
								BasicCommandMessages.TARGET_VALUES_NOT_DECREASING_ERROR_1,
								new Object[]{ name } );

				}
				previousSeekTime = seekTime;
				previousTargetValue = targetValue;
			}

		}

		// Zone ordinals simply have to be ascending, starting at 0.
		for( int z = 0; z < numZones; z++ ) 
		{
			// This checks list position, not just the set of values. Ordinals 0,1,2 pass; 1,2,3 or
			// 0,2,1 fail.
			BPMObjectiveStatus thisZone = (BPMObjectiveStatus)( zones.get( z ) );

			int ordinal = thisZone.getStatus_Zone();

			if( ordinal != z )
				throw HandleCommandExceptions.handleException( BasicCommandMessages.STATUS_ZONES_NOT_CONTIGUOUS_1, new Object[]{ name } );

		}

		if( trcLog.isLogging( 111 ) )
			trcLog.exit( 111, methodName );

	}
}
