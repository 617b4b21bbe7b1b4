package com.ibm.wbse.parser;

/**
 * A node with a text and a value.
 */
public class WBSENode {
	
	/**
	 * The text of the node
	 */
	private String nodeText = null;
	/**
	 * Store the value of node
	 */
	private double nodeValue = Double.MAX_VALUE;
	
	public WBSENode()
	{
	}
	
	public String getNodeText() 
	{
		return nodeText;
	}

	public void setNodeText(String newNodeText)
	{
		this.nodeText = newNodeText;
	}

	/**
	 * Stays Double.MAX_VALUE until set; RollupParser reads that value as no value given.
	 */
	public double getNodeValue() 
	{
		return nodeValue;
	}

	public void setNodeValue(double newNodeValue)
	{
		this.nodeValue = newNodeValue;
	}

}
