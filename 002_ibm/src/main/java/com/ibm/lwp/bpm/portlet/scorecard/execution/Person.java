/*
 * Describes one person or group entry using six string fields: distinguished name, display name,
 * name, WMM id, email and isGroup. The string constructor fills them by position from a
 * ";"-separated string. The first token becomes the DN, the second the display name, and so on
 * through the sixth; absent trailing tokens leave their fields null. The no-argument constructor
 * and the setters let a caller fill an instance directly. toString prints all six fields for the
 * log lines written here and in PeopleEntry.
 */
package com.ibm.lwp.bpm.portlet.scorecard.execution;

import com.ibm.lwp.common.graphreport.utils.BPMStringTokenizer;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

public class Person {

	private static final String COPYRIGHT = "Licensed Materials - Property of Acme Systems, 5724-S28, \u00a9 Copyright Acme Systems 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";
	private static Logger logger = LogManager.getLogManager().getLogger(Person.class);
	
	private String _dn = null;			// distinguished name
	private String _displayName = null;	// display name
	private String _name = null;		// name
	private String _wmmId = null;		// WMM id
	private String _email = null;		// email
	/**
	 * Kept as the raw sixth token string; nothing here converts it to true or false.
	 */
	private String _isGroup;			// isGroup

	/**
	 * Separates the fields within one entry, so a full entry is laid out as
	 * dn;displayName;name;wmmId;email;isGroup. The list of entries is split on "|" in PeopleEntry
	 * before this parser runs.
	 */
	private static final String separator = ";";

	/**
	 * Leaves every field null, for callers that fill the object through the setters.
	 */
	public Person () { }  
	
	public Person (String inputString) {
		final String methodName = "Person";
		if (logger.isLogging(111)) {
			logger.entry(111, methodName, methodName + ": inputString = " + inputString);
		}
		deserialize(inputString);
		
		if (logger.isLogging(111)) {
			logger.exit(111, methodName);
		}
	} // public constructor with string parm

	/**
	 * Fields are assigned strictly by position, and each step first checks hasMoreTokens. A string
	 * with only two tokens therefore sets the DN and display name and leaves the other four fields
	 * null. Tokens after the sixth are never read. The length value is used only for the log line.
	 */
	private void deserialize(String inputString) {
		final String methodName = "deserialize";
		if (logger.isLogging(111)) {
			logger.entry(111, methodName, inputString);
		}
		
		if (inputString == null) {
			return;
		} // null input string
		
		BPMStringTokenizer st = new BPMStringTokenizer(inputString, separator);
		int length = st.countTokens();
		if (logger.isLogging(111)) {
			logger.text(111, methodName, "length = " + length);
		}
		if (st.hasMoreTokens()) {
	        // forceNotNull maps a null token to "". So a field stays null only when its token is
	        // absent, and is otherwise a non-null string.
	        setDN(forceNotNull(st.nextToken()));
	        if (logger.isLogging(111)) {
	        	logger.text(111, methodName, "dn = " + getDN());
	        }
		} // dn null check
			
		if (st.hasMoreTokens()) {
			setDisplayName(forceNotNull(st.nextToken()));
	        if (logger.isLogging(111)) {
	        	logger.text(111, methodName, "display name = " + getDisplayName());
	        }
		} // display name null check
			
		if (st.hasMoreTokens()) {
			setName(forceNotNull(st.nextToken()));
	        if (logger.isLogging(111)) {
	        	logger.text(111, methodName, "name = " + getName());
	        }
		} // name null check
			
		if (st.hasMoreTokens()) {
			setWMMId(forceNotNull(st.nextToken()));
	        if (logger.isLogging(111)) {
	        	logger.text(111, methodName, "wmmID = " + getWMMId());
	        }
		} // wmmID null check
		
		if (st.hasMoreTokens()) {
			setEmail(forceNotNull(st.nextToken()));
	        if (logger.isLogging(111)) {
	        	logger.text(111, methodName, "email = " + getEmail());
	        }
		} // email null check
		
		if (st.hasMoreTokens()) {
			setIsGroup(forceNotNull(st.nextToken()));
	        if (logger.isLogging(111)) {
	        	logger.text(111, methodName, "isGroup = " + getIsGroup());
	        }
		} // isGroup null check
		
		if (logger.isLogging(111)) {
			logger.exit(111, methodName);
		}
		
	}
	
	private String forceNotNull(String input) {
		String returnString = input;
		
		if (returnString == null) {
			returnString = "";
		} // input is null
		return returnString;
	}

	/**
	 * Fields that were never set print as "null", because string concatenation renders null that
	 * way. The last field has no trailing separator.
	 */
	public String toString() {
		String sep = ";";
		StringBuffer sb = new StringBuffer();

		sb.append("dn = " + getDN() + sep);
	    sb.append("display name = " + getDisplayName() + sep);
		sb.append("name = " + getName() + sep);
		sb.append("wmmID = " + getWMMId() + sep);
		sb.append("email = " + getEmail() + sep);
		sb.append("isGroup = " + getIsGroup());
	    return sb.toString();
	}
	
	public String getDisplayName() {
        return this._displayName;
    }

	public String getDN() {
        return this._dn;
    }

  public String getEmail() {
        return this._email;
    }
	
	public String getIsGroup() {
        return this._isGroup;
    }

	public String getName() {
        return this._name;
    }

    public String getWMMId() {
        return this._wmmId;
    }

	public void setDisplayName(String s) {
        this._displayName = s;
    }

	public void setDN(String s) {
        this._dn = s;
    }

    public void setEmail(String s) {
        this._email = s;
    }
    
	public void setIsGroup(String s) {
        this._isGroup = s;
    }

	public void setName(String s) {
        this._name = s;
    }

    public void setWMMId(String s) {
        this._wmmId = s;
    }	
}
