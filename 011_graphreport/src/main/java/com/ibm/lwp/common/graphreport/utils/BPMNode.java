/*
 * Holds one chart point parsed from a colon-separated "x:y" string, keeping both coordinates as
 * unparsed strings. The copy constructor rebuilds a node from another node's stored string.
 */
package com.ibm.lwp.common.graphreport.utils;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

public class BPMNode {
	private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-S28, \u00a9 Copyright Sample Vendor 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
	private static Logger logger = LogManager.getLogManager().getLogger(
			BPMNode.class);
	private String separator=":";
	private String _serialized = null;
	private String _xCoordinate = null;
	private String _yCoordinate = null;

	public BPMNode(String node) {
		_serialized = node;
		
		deserialize(node);
	}

	public BPMNode(BPMNode n) {
		this(n.get_serialized());
	}

	/**
	 * Examples: "4:9" gives x "4" and y "9". "4" gives x "4" with y defaulted to "0". "4:9:1"
	 * ignores the third token. A null node leaves both coordinates null.
	 */
	private void deserialize(String node) {
		if (node == null)
			return;
		BPMStringTokenizer stk = new BPMStringTokenizer(node, separator);
		if (stk.hasMoreTokens()) {
			_xCoordinate = stk.nextToken();
			if(stk.hasMoreTokens()){
				_yCoordinate = stk.nextToken();
			} else {
				_yCoordinate = "0";
			}
		}
	}

	public String get_xCoordinate() {
		return _xCoordinate;
	}

	public String get_yCoordinate() {
		return _yCoordinate;
	}

	public String get_serialized() {
		return _serialized;
	}
}
