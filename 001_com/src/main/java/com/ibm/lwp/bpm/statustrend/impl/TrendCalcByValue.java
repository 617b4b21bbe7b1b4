/*
 * Abstract trend-calculator base that records an int history count, set once in its constructor,
 * and otherwise relies on the inherited facade and time helper.
 */
package com.ibm.lwp.bpm.statustrend.impl;

public abstract class TrendCalcByValue extends AbstractTrendCalc
{

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-S28, © Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	private int _history;
	
	public TrendCalcByValue(int history){
		_history=history;
	}

}
