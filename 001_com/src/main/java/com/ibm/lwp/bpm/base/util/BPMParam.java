/*
 * Mutable, serializable pair of key and value strings; either may be null and is stored as given.
 * BaseURLUtil reads a list of these as query parameters to add to a generated portal URL.
 */
package com.ibm.lwp.bpm.base.util;

import java.io.Serializable;

public class BPMParam implements Serializable
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-S28, \u00a9 Copyright Example Corp. 2004 - 2007 " +
                                          "- All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure " +
                                          "restricted by GSA ADP Schedule Contract with Example Corp.";

	private String _key = null;
	private String _value = null;

	public BPMParam(String key, String value)
	{
		_key = key;
		_value = value;
	}

	public String getKey()
	{
		return _key;
	}

	public String getValue()
	{
		return _value;
	}

	public void setKey(String key)
	{
		_key = key;
	}

	public void setValue(String value)
	{
		_value = value;
	}
}
