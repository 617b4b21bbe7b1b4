/*
 * Holds six string attributes of a directory member and fills them either through the setters or
 * by splitting one separator-delimited string in a fixed field order. The parsing constructor
 * passes the string to deserialize, which takes one token per field and stops assigning once the
 * tokenizer runs out, so a short string fills only the leading fields. toString renders the same
 * six fields as labelled pairs.
 */
package com.ibm.lwp.bpm.portlet.navigator.objects.util;

import com.ibm.lwp.common.graphreport.utils.BPMStringTokenizer;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

/**
 * Represents a Person entity.  It can be built from a semicolon-separated string holding the DN, display name,
 * name, WMM id, e-mail and group flag, in that order.
 */
public class Person 
{
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, \u00a9 Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";


	private static Logger logger = LogManager.getLogManager().getLogger(Person.class);
	/**
	 * Each field stays null until it is set, and deserialize leaves null any field whose token is
	 * absent. The group flag is kept as a string, not a boolean.
	 */
	private String _dn = null;
	private String _displayName = null;
	private String _name = null;
	private String _wmmId = null;
	private String _email = null;
	private String _isGroup;

	private static final String separator = ";";

	
	/**
	 * Leaves every field null; callers fill them through the setters.
	 */
	public Person() {}	
	
	/**
	 * A null string gives the same empty Person as the no-argument constructor, because
	 * deserialize returns before it touches any field.
	 */
	public Person(String serializedString)
	{
		if (logger.isLogging(111))
			logger.entry(111,"Person",serializedString);

		this.deserialize(serializedString);

		if (logger.isLogging(111))
			logger.exit(111,"Person");		
	}


	private void deserialize(String serializedString)
	{
		if (logger.isLogging(111))
			logger.entry(111,"deserialize",serializedString);
			
		if(serializedString == null)
			return;

		BPMStringTokenizer st = new BPMStringTokenizer(serializedString,separator);

		// The count is only logged; the hasMoreTokens guards below decide how many fields are
		// read.
		int length = st.countTokens();
		if (logger.isLogging(111))
			logger.text(111,"deserialize","length = "+length);		
		
		// Each guard consumes one token. For example, with three tokens only DN, display name and
		// name are set, and the other three fields stay null. Any tokens past the sixth are
		// ignored.
		if(st.hasMoreTokens())	
		{
			this.setDN(forceNotNull(st.nextToken()));
			if (logger.isLogging(111))
				logger.text(111,"deserialize","dn = "+this.getDN());	
		}	
		if(st.hasMoreTokens())	
		{
			this.setDisplayName(forceNotNull(st.nextToken()));
			if (logger.isLogging(111))
				logger.text(111,"deserialize","display name = "+this.getDisplayName());			
		}	
		if(st.hasMoreTokens())	
		{
			this.setName(forceNotNull(st.nextToken()));
			if (logger.isLogging(111))
				logger.text(111,"deserialize","name = "+this.getName());		
		}	
		if(st.hasMoreTokens())	
		{
			this.setWMMId(forceNotNull(st.nextToken()));
			if (logger.isLogging(111))
				logger.text(111,"deserialize","wmmID = "+this.getWMMId());		
		}
		if(st.hasMoreTokens())	
		{
			this.setEmail(forceNotNull(st.nextToken()));
			if (logger.isLogging(111))
				logger.text(111,"deserialize","email = "+this.getEmail());				
		}
		if(st.hasMoreTokens())	
		{
			this.setIsGroup(forceNotNull(st.nextToken()));
			if (logger.isLogging(111))
				logger.text(111,"deserialize","isGroup = "+this.getIsGroup());				
		}


		if (logger.isLogging(111))
			logger.exit(111,"deserialize");		
	}
	
	/**
	 * Maps a null token to the empty string, so a field that parsing reaches is never null.
	 * Non-null values pass through unchanged.
	 */
	private String forceNotNull(String aFieldValue)
	{
		String newFieldValue = aFieldValue;
		if (newFieldValue == null)
			newFieldValue = "";
		return newFieldValue;
	} 

	/**
	 * Each value gets a label, so this output is not the format the parsing constructor reads.
	 * Fields that were never set print as null.
	 */
	public String toString()
	{
    	StringBuffer sb = new StringBuffer();

		sb.append("dn = "+this.getDN() + separator);
		sb.append("display name = "+this.getDisplayName() + separator);
		sb.append("name = "+this.getName() + separator);		
		sb.append("wmmID = "+this.getWMMId() + separator);
		sb.append("email = "+this.getEmail() + separator);	
		sb.append("isGroup = "+this.getIsGroup());	

      return sb.toString(); 
	}


	public String getDisplayName() {
		return _displayName;
	}

	public String getDN() {
		return _dn;
	}

	public String getEmail() {
		return _email;
	}

	public String getIsGroup() {
		return _isGroup;
	}

	public String getName() {
		return _name;
	}

	public String getWMMId() {
		return _wmmId;
	}

	public void setDisplayName(String string) {
		_displayName = string;
	}

	public void setDN(String string) {
		_dn = string;
	}

	public void setEmail(String string) {
		_email = string;
	}

	public void setIsGroup(String string) {
		_isGroup = string;
	}

	public void setName(String string) {
		_name = string;
	}

	public void setWMMId(String string) {
		_wmmId = string;
	}
}
