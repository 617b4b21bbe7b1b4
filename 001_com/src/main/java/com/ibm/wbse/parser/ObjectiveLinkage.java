/*
 * Holds the child executions of one linkage and renders them as an expression string for the
 * linkage type. Nodes live in a map keyed by OID, and a parallel list keeps the OIDs in insertion
 * order. Each mutator updates both together, so the map and list must stay in step. The expression
 * constructor takes both nodes and type from UIParser. The iterator constructor leaves linkageType
 * at its default 0 until setLinkageType is called.
 */
package com.ibm.wbse.parser;

import com.ibm.wbse.parser.checker.WBSEChecker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Holds the executions of an objective linkage and builds its expression.
 */
public class ObjectiveLinkage {
	
	/**
	 * The children of execution linkage, keyed by OID
	 */
	private HashMap objectives = new HashMap(0);
	/**
	 * The OIDs of the children in insertion order
	 */
	private ArrayList keys = new ArrayList(0);
	/**
	 * Whether the linkage has been modified
	 */
	private boolean isChanged = false;
	/**
	 * The type of the ObjectiveLinkage
	 */
	private int linkageType;
	
	// empty constructor
	public ObjectiveLinkage() {
	}
	
	public ObjectiveLinkage(String expression) throws Exception
	{
		super();
		// Empty input is rejected before any parser is created.
		if(expression==null || expression.length()==0){
			throw new Exception("The expression is null or the length is zero");
		}
		UIParser parser = new UIParser();
		parser.parse(expression);
		// The parser yields LinkageNodes, with weights filled in only when it finds a weighted
		// sum.
		this.init(parser.getVariables());
		this.linkageType = parser.getType();
	}
	
	public ObjectiveLinkage(Iterator iterator) throws Exception
	{
		super();
		init(iterator);
	}
	
	/**
	 * A null iterator adds nothing. A duplicate OID throws partway through, leaving the earlier
	 * nodes already added.
	 */
	private void init(Iterator iterator) throws Exception
	{
		if(iterator != null){
			while(iterator.hasNext()){
				this.addExecution((LinkageNode)iterator.next());
			}
		}
	}
	
	/**
	 * Yields OID strings, not nodes, in insertion order; use getExecution to reach the node.
	 */
	public Iterator getObjectives(){
		return this.keys.iterator();
	}
	
	public void addExecution(LinkageNode newNode) throws Exception
	{
		if(newNode == null){
			throw new Exception("The node is not valid");
		}
		String tmpOID = newNode.getOID();
		if((tmpOID==null) || (tmpOID.length()==0)){
			throw new Exception("The node does not have a valid execution OID");
		}
		// Unlike setExecution, this rejects an OID that is already present.
		if(this.objectives.containsKey(tmpOID)){
			throw new Exception("The node already exist in the linkage, it can not be used more than two times");
		}else{
			this.objectives.put(tmpOID, newNode);
			this.keys.add(tmpOID);
			this.isChanged = true;
		}
	}
	
	/**
	 * Acts as insert-or-replace. Replacing a node keeps its original position in the order, and a
	 * new OID is appended at the end.
	 */
	public void setExecution(LinkageNode newNode) throws Exception
	{
		if(newNode == null){
			throw new Exception("The node is not valid");
		}
		String tmpOID = newNode.getOID();
		if((tmpOID==null) || (tmpOID.length()==0)){
			throw new Exception("The node does not have a valid execution OID");
		}
		if(!this.objectives.containsKey(tmpOID)){
			this.keys.add(tmpOID);
		}
		this.objectives.put(tmpOID, newNode);
		this.isChanged = true;
	}
	
	/**
	 * Returns null for an unknown OID.
	 */
	public LinkageNode getExecution(String execOID)
	{
		LinkageNode result = null;
		if(this.objectives.containsKey(execOID)){
			result = (LinkageNode)this.objectives.get(execOID);
		}
		return result;
	}
	
	public LinkageNode removeExecution(String execOID)
	{
		LinkageNode result = null;
		if(this.objectives.containsKey(execOID)){
			result = (LinkageNode)this.objectives.get(execOID);
			this.objectives.remove(execOID);
			// Linear scan because OIDs in the list are unique, so removing the first match keeps
			// the list in step with the map.
			for(int i=0;i<this.keys.size();i++){
				if(((String)this.keys.get(i)).equals(execOID)){
					this.keys.remove(i);
					break;
				}
			}
			this.isChanged = true;
		}
		return result;
	}
	
	public int getLinkageType() 
	{
		return this.linkageType;
	}
	
	public void setLinkageType(int newLinkageType)
	{
		this.linkageType = newLinkageType;
	}

	/**
	 * Walks the OIDs in insertion order. For keys [a,b,c] the result is "a+b+c" for sum,
	 * "(a+b+c)/3" for average, "max(a,b,c)", "min(a,b,c)", or "[a,b,c]" for a list.
	 */
	public String getExpression() throws Exception
	{
		int size = this.keys.size();
		if(size==0){
			throw new Exception("No executions in the linkage");
		}
		String expression = "";
		switch(this.linkageType)
		{
			// plain sum
			case WBSEChecker.TYPE_SUM:
			{
				expression = (String)this.keys.get(0);
				for(int i=1;i<size;i++){
					String execOID = (String)this.keys.get(i);
					expression += ("+" + execOID);
				}
				break;
			}
			// sum divided by the count
			case WBSEChecker.TYPE_AVERAGE:
			{
				expression = "(" + (String)this.keys.get(0);
				for(int i=1;i<size;i++){
					String execOID = (String)this.keys.get(i);
					expression += ("+" + execOID);
				}
				// The divisor is the number of executions at the time the string is built.
				expression += (")/" + size);
				break;
			}
			case WBSEChecker.TYPE_MAX:
			{
				expression = "max(" + (String)this.keys.get(0);
				for(int i=1;i<size;i++){
					String execOID = (String)this.keys.get(i);
					expression += ("," + execOID);
				}
				expression += (")");
				break;
			}
			case WBSEChecker.TYPE_MIN:
			{
				expression = "min(" + (String)this.keys.get(0);
				for(int i=1;i<size;i++){
					String execOID = (String)this.keys.get(i);
					expression += ("," + execOID);
				}
				expression += (")");
				break;
			}
			case WBSEChecker.TYPE_LIST:
			{
				expression = "[" + (String)this.keys.get(0);
				for(int i=1;i<size;i++){
					String execOID = (String)this.keys.get(i);
					expression += ("," + execOID);
				}
				expression += ("]");
				break;
			}
			// weighted sum
			case WBSEChecker.TYPE_WEIGHTED:
			{
				String execOID = (String)this.keys.get(0);
				LinkageNode node = (LinkageNode)this.objectives.get(execOID);
				// Uses the stored fraction, not the percentage, so a node created with weight 25
				// renders as "a*0.25". A node created without a weight renders as "a*0.0".
				expression = execOID + "*" + node.getRealWeight(); 
				for(int i=1;i<size;i++){
					execOID = (String)this.keys.get(i);
					node = (LinkageNode)this.objectives.get(execOID);
					expression += ("+" + execOID + "*" + node.getRealWeight());
				}
				break;
			}
			default:
			{
				// Any type without a case here, including an unset type that matches no constant,
				// ends in this exception.
				throw new Exception("Invalid rollup type");
			}
		}
		return expression;
	}
}
