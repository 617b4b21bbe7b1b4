package com.ibm.lwp.bpm.base;

/**
 * Checked exception holding the arguments it was created with.
 * 
 */
public class BPMException extends Exception {

	/** Copyright notice */
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-S28, © Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";


    private final Object[] arguments;

	/**
	 * Keeps the given array reference, not a copy. A null array is accepted.
	 */
	public BPMException(Object[] args) {
		arguments = args;
	}
}
