package com.ibm.wbse.parser;

/** 
 * The linkage node
 * It holds the chlridren's execution OID.
 * The stored value of execution weight is 0 to 1.
 * Use 0.25 to present a weight of 25%
 */

public class LinkageNode {
	
	/**
	 * The prefix of ID
	 */
	private static final String ExecutionPrefix = "X_";
	/**
	 * The children's execution OID
	 */
	private String executionOID = null;
	/**
	 * The children's weight
	 */
	private double executionWeight;
	
	/**
	 * The weight is given as a percentage.
	 */
	public LinkageNode(String theOID, double theWeight) {
		executionOID = theOID;
		// Stored as a fraction: a weight of 25 becomes 0.25, and getWeight turns it back into 25.
		executionWeight = theWeight/100;
	}
	
	public LinkageNode(String theOID) {
		executionOID = theOID;
		// A node built without a weight carries 0.
		executionWeight = (double)0;
	}
	
	public double getWeight(){
		return this.executionWeight*100;
	}
	
	protected double getRealWeight(){
		return this.executionWeight;
	}
	
	public String getOID(){
		return this.executionOID;
	}
	
	public String toString(){
		// Shows the stored fraction, not the percentage that getWeight returns.
		return "OID=" + this.executionOID + " Weight=" + this.executionWeight;
	}

}
