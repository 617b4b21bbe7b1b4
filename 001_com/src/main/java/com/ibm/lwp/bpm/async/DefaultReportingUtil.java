/*
 * Implements SubTaskReporting by writing only to the class logger at trace level 111. The
 * three-argument reportStatus is the only variant that records its message, parameters and
 * progress. The other methods that take parameters log just entry and exit markers, and the two
 * single-message overloads do nothing.
 */
package com.ibm.lwp.bpm.async;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Arrays;

/**
 * The DefaultReportingUtil class provides a default implementation of the SubTaskReporting interface and 
 * writes results to the TRACE log.
 *
 */
public class DefaultReportingUtil implements SubTaskReporting {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. All Rights reserved.";
	private static final Logger LOGGER = LogManager.getLogManager().getLogger( DefaultReportingUtil.class );

	public DefaultReportingUtil(){
		super();
	}

	public void reportTaskDetail(String msgName, Object[] parms) {
		final String events = "reportTaskDetail - DO NOT USE";

		if (LOGGER.isLogging(111)) {
			LOGGER.entry(111, events, "Do Not Use this method");
		}

		if (LOGGER.isLogging(111)) {
			LOGGER.exit(111, events);
		}

	}

	public void reportStatus(double d, String msg, Object[] parm) {
		final String events = "reportStatus DO NOT USE";

		if (LOGGER.isLogging(111)) {
			// Progress is a fraction scaled to a whole percent by truncation: for example, d =
			// 0.756 logs "progress=75%".
			LOGGER.text(111,
					"reportStatus", 
					"msg=[" + msg + "],parm=" + Arrays.asList(parm) 
					+ ",progress=" + (int)(d * 100) + "%" );

		}

		// No matching entry is logged, so the trace shows a text line followed by an exit.
		if (LOGGER.isLogging(111)) {
			LOGGER.exit(111, events);
		}
	}

	public void reportEventStatus(BPMObjectID eventOid, String msg, Object[] parm) {
		// Wrapping parm as one element hands the whole array to the entry log as a single
		// argument.
		Object[] params = new Object[] { parm };
		if (LOGGER.isLogging(111)) {
			LOGGER.entry(111,
					"reportEventStatus", 
					params);

		}

		// Not implemented

		if (LOGGER.isLogging(111)) {
			LOGGER.exit(111, "reportEventStatus");
		}

	}

	public void reportTaskStatus(BPMObjectID taskOid, double progress, String msg, Object[] parm) {
		Object[] params = new Object[] { parm };
		if (LOGGER.isLogging(111)) {
			LOGGER.entry(111,
					"reportTaskStatus", params);

		}

		// not implemented
		if (LOGGER.isLogging(111)) {
			LOGGER.exit(111, "reportTaskStatus");
		}

	}

	public void reportTaskDetail(BPMObjectID taskOid, String msgName, Object[] parms) {
		Object[] params = new Object[] { parms };
		if (LOGGER.isLogging(111)) {
			LOGGER.entry(111,
					"reportTaskDetail", params);

		}

		// not implemented
		if (LOGGER.isLogging(111)) {
			LOGGER.exit(111, "reportTaskDetail");
		}

	}

	public void reportStatus(double arg0, String arg1) {

	}

	/**
	 * Empty, so DefaultSubTaskImpl.reportExceptionDetailInfo leaves no record when it reports a
	 * null detail through this overload.
	 */
	public void reportTaskDetail(String arg0) {

	}

}
