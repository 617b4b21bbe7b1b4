/*
 * Read-only view of one report line: the value's time, actual and target, a variance, the
 * status-and-trend image, and the date the value was logged. QueryObjectiveReportCommand builds
 * its rows as RowImpl objects.
 */
package com.ibm.lwp.bpm.cmd.comp.graphreport;

import com.ibm.lwp.bpm.statustrend.ReportObjectAttributeImage;

import java.util.Date;

public interface Row 
{
	//
	//		COPYRIGHT INFO
	//
	public final static String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-S28, \u00a9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	long getTime();
	double getActual();
	double getTarget();
	double getVariance();
	ReportObjectAttributeImage getStatus();
	Date getLoggedDate();
}
