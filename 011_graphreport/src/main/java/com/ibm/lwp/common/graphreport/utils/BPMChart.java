/*
 * Parses a semicolon-separated chart description into header fields and a list of curves. The
 * constructor keeps the raw string and passes it to deserialize. That method reads five header
 * tokens in a fixed order (title, threshold sign, threshold, isPercent, readOnly). It then turns
 * each remaining token into a BPMCurve, which in turn splits into BPMNode points. getCurve hands
 * out a curve re-parsed from its stored string, and getCurves returns a new list.
 */
package com.ibm.lwp.common.graphreport.utils;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.ArrayList;

public class BPMChart {
	private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-S28, \u00a9 Copyright Sample Vendor 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
	private static Logger logger = LogManager.getLogManager().getLogger(
			BPMChart.class);

	private static final String separator = ";";
	private String _serialized = null;
	private String _chartTitle = null;
	private String _chartThresholdSign = null;
	private String _chartThreshold = null;
	private String _chartIsPercent = null;
	private String _chartReadOnly = null;

	private ArrayList curves = new ArrayList();
	public static final String SIGN_PLUS = String.valueOf("+");
	public static final String SIGN_MINUS = String.valueOf("-");
	public static final String SIGN_PLUS_MINUS = String.valueOf("+/-");

	public BPMChart(String chart) {
		_serialized = chart;

		deserialize(chart);
	}


	/**
	 * A null chart leaves every header field null and adds no curves. Otherwise, a header token
	 * that is absent leaves its field as "". A token that is present but not recognised sets the
	 * sign, isPercent or readOnly field to null, so callers can tell missing from invalid.
	 */
	private void deserialize(String chart) {
		if (chart == null)
			return;

		_chartTitle = "";
		_chartThresholdSign = "";
		_chartThreshold = "";
		_chartIsPercent = "";
		_chartReadOnly = "";
		BPMStringTokenizer stk = new BPMStringTokenizer(chart, separator);

		int numTokens = stk.countTokens();
		if (stk.hasMoreTokens()) {
			_chartTitle = forceNotNull(stk.nextToken());
		}
		if (stk.hasMoreTokens()) {
			// Sign tokens are compared exactly as given, without trimming or case change. So " +"
			// is rejected and the field becomes null.
			String str = forceNotNull(stk.nextToken());
			if (str.equals(SIGN_MINUS) || str.equals(SIGN_PLUS)
					|| str.equals(SIGN_PLUS_MINUS)) {
				_chartThresholdSign = str;
			} else {
				_chartThresholdSign = null;
				if (logger.isLogging(111)) {
					logger.text(111, "deserialize",
							"Invalid thresholdSign:" + str);
				}

			}
		}
		if (stk.hasMoreTokens()) {
			_chartThreshold = forceNotNull(stk.nextToken());
		}
		if (stk.hasMoreTokens()) {
			// The token is lowercased first, so "TRUE" is stored as "true".
			String str = forceNotNull(stk.nextToken()).toLowerCase();
			if (str.equals("true") || str.equals("false")) {
				_chartIsPercent = str;
			} else {
				_chartIsPercent = null;
				if (logger.isLogging(111)) {
					logger.text(111, "deserialize",
							"Invalid isPercent:" + str);
				}
			}
		}
		if (stk.hasMoreTokens()) {
			String str = forceNotNull(stk.nextToken()).toLowerCase();
			if (str.equals("true") || str.equals("false")) {
				_chartReadOnly = str;
			} else {
				_chartReadOnly = null;
				if (logger.isLogging(111)) {
					logger.text(111, "deserialize",
							"Invalid readOnly:" + str);
				}
			}
		}
		// tokens after the five header fields are serialized curves
		for (int i = 5; i < numTokens; i++) {
			// Starting at 5 matches the five header reads above, which have consumed exactly five
			// tokens whenever numTokens exceeds five. With five or fewer tokens the loop does not
			// run. Example: "Sales;+;100;true;false;A|1:2;B|3:4" gives title "Sales", sign "+",
			// threshold "100" and two curves, A and B.
			BPMCurve curve = new BPMCurve(stk.nextToken());
			curves.add(curve);
		}

	}

	private String forceNotNull(String s) {
		if (s == null) {
			s = "";
		}
		return s;
	}

	/**
	 * Each call builds a new BPMCurve from the stored curve's serialized string, so callers never
	 * receive the object held in the list. An index at or past getCurveCount yields null.
	 */
	public BPMCurve getCurve(int i) {
		BPMCurve _ret = null;
		if (i < curves.size()) {
			BPMCurve tmpCurve = (BPMCurve) curves.get(i);
			_ret = new BPMCurve(tmpCurve);
		}
		return _ret;
	}

	public int getCurveCount() {
		return curves.size();
	}

	/**
	 * The returned list is a shallow copy. Adding to or removing from it leaves this chart's list
	 * untouched, but its elements are the same BPMCurve objects held here.
	 */
	public ArrayList getCurves() {
		return new ArrayList(curves);
	}

	public String get_chartReadOnly() {
		return _chartReadOnly;
	}

	public String get_chartThresholdSign() {
		return _chartThresholdSign;
	}

	public String get_chartIsPercent() {
		return _chartIsPercent;
	}

	public String get_chartThreshold() {
		return _chartThreshold;
	}

	public String get_chartTitle() {
		return _chartTitle;
	}

	public String get_serialized() {
		return _serialized;
	}
}
