/*
 * Comparator that orders BPMHierarchy objects by ascending getOrder value, for sorting hierarchy
 * rows into their display order.
 */
package com.ibm.lwp.bpm.portlet.maphierarchy;

import com.ibm.lwp.bpm.objects.BPMHierarchy;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Comparator;

public class MappingCompare implements Comparator{
	
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-S28, \251 Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private static Logger logger = (LogManager.getLogManager()).getLogger(MappingCompare.class);

	/**
	 * Arguments that are not BPMHierarchy throw ClassCastException. For example, orders 3 and 5
	 * give -1, and equal orders give 0, so a stable sort keeps their existing relative order.
	 */
	public int compare (Object o1, Object o2)
	{
		BPMHierarchy h1 = (BPMHierarchy) o1;
		BPMHierarchy h2 = (BPMHierarchy) o2;
		int diff = 0;

		if (h1.getOrder() > h2.getOrder())
			diff = 1;
		else if (h1.getOrder() < h2.getOrder())
			diff = -1;
		return diff;
	}




}
