/*
 * Parses one curve from a pipe-separated string: the first token is the curve title, and each
 * remaining token becomes a BPMNode point. BPMChart creates these from its own tokens. The copy
 * constructor re-parses the other curve's stored string rather than sharing its node list.
 */
package com.ibm.lwp.common.graphreport.utils;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.ArrayList;

public class BPMCurve {
	private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-S28, \u00a9 Copyright Sample Vendor 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
	private static Logger logger = LogManager.getLogManager().getLogger(
			BPMCurve.class);
	private String separator="|";
	private String _serialized = null;
	private String _curveTitle = null;
	private ArrayList nodes = new ArrayList();

	public BPMCurve(String curve) {
		_serialized = curve;
		deserialize(curve);
	}

	/**
	 * A null curve leaves the title null with no nodes. "Costs|1:5|2:8" gives title "Costs" and
	 * nodes (1,5) and (2,8). A lone "Costs" gives no nodes, because the loop starts after the
	 * title token.
	 */
	private void deserialize(String curve) {
		if (curve == null)
			return;
		_curveTitle = "";
		BPMStringTokenizer stk = new BPMStringTokenizer(curve, separator);
		int numTokens = stk.countTokens();
		if (stk.hasMoreTokens()) {
			_curveTitle = forceNotNull(stk.nextToken());
		}

		for (int i = 1; i < numTokens; i++) {
			BPMNode node = new BPMNode(stk.nextToken());
			nodes.add(node);
		}
	}
	public BPMCurve(BPMCurve c) {
		this(c.get_serialized());
	}

	private String forceNotNull(String s) {
		if (s == null) {
			s = "";
		}
		return s;
	}
	public String get_serialized() {
		return _serialized;
	}
	public String get_curveTitle() {
		return _curveTitle;
	}

	/**
	 * Returns a newly parsed copy of the stored node, or null when the index is at or past
	 * getNodeCount.
	 */
	public BPMNode getNode(int i) {
		BPMNode _ret = null;
		if (i < nodes.size()) {
			BPMNode tmpNode = (BPMNode) nodes.get(i);
			_ret = new BPMNode(tmpNode);
		}
		return _ret;
	}

	public int getNodeCount() {
		return nodes.size();
	}

	public ArrayList getNodes() {
		return new ArrayList(nodes);
	}
}
