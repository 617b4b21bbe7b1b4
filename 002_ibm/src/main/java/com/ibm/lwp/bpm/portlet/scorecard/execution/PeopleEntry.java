/*
 * Turns a "|"-separated string into a list of Person objects, one per token. Each token is parsed
 * again by Person's own ";"-based parser. Parsing happens once, in the constructor, and the result
 * is read through getPeople.
 */
package com.ibm.lwp.bpm.portlet.scorecard.execution;

import com.ibm.lwp.common.graphreport.utils.BPMStringTokenizer;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.ArrayList;

public class PeopleEntry  {
	private static final String COPYRIGHT = "Licensed Materials - Property of Acme Systems, 5724-S28, \u00a9 Copyright Acme Systems 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";
	private static Logger logger = LogManager.getLogManager().getLogger(PeopleEntry.class);
	/**
	 * Filled in token order during construction. It stays empty when the input string is null.
	 */
	private ArrayList _people = new ArrayList();
	private static final String SEPARATOR = "|";
	
	public PeopleEntry (String inputString) {
		final String methodName = "PeopleEntry";
		if (logger.isLogging(111)) {
			logger.entry(111, methodName, methodName + ": inputString = " + inputString);
		}
		deserialize(inputString);
		
		if (logger.isLogging(111)) {
			logger.exit(111, methodName);
		}		
	} // public constructor with string parm
	
	private void deserialize(String inputString) {
		final String methodName = "deserialize";
		if (logger.isLogging(111)) {
			logger.entry(111, methodName, inputString);
		}
		
		if (inputString == null) {
			return;
		} // null input string
		
		BPMStringTokenizer st = new BPMStringTokenizer(inputString, SEPARATOR);

		int length = st.countTokens();
		if (logger.isLogging(111)) {
				logger.text(111, methodName, "Number of tokens: " + length);
		} // logging check
		
		// The token count is read once before the loop, so nextToken is called exactly that many
		// times. For example, if countTokens reports 3, three Person objects are appended in that
		// order.
		for (int i = 0; i < length; i++) {
			String tmpStr = st.nextToken();
			Person person = new Person(tmpStr);
			if (logger.isLogging(111)) {
				logger.text(111, methodName, "person = " + person.toString());
			}
			getPeople().add(person);
		}
		
		if (logger.isLogging(111)) {
			logger.exit(111, methodName);
		}		
		
	}
	
	/**
	 * Returns the same list instance the object holds, so changes made by a caller show up in this
	 * entry.
	 */
	public ArrayList getPeople ( ) {
		return _people;
	}
}
