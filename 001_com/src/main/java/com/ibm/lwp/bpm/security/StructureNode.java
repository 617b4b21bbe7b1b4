package com.ibm.lwp.bpm.security;

import com.ibm.lwp.bpm.base.datastore.BPMResource;

import java.util.List;

/**
 * The interface represents a component to model a tree that can be used to depict the hierarchy for any group of objects.
 * Used in the role-based infrastructure to model the Principal Hierarchy(containing hierarchical structured principal groups
 * and users). Any principal group which contains child StructureNode in this tree is modeled as a container roughly.  
 * @ibm-api 
 */
public interface StructureNode extends BPMResource
{	
	
	/** 
	 * Get parent node of this StructureNode.	 
	 * @return StructureNode, parent node of this StructureNode.
	 * @throw SecurityException 	  
	 */
	public StructureNode getParent() throws SecurityException;
	
	/**
	 * Get the List which contains child nodes of this StructureNode.
	 * @return List of StructureNode. 
	 * @throw SecurityException	  
	 */	
	public List getChildren() throws SecurityException;				
				
	/**
	 * Get the distance between this StructureNode and the root node.	 
	 * @return Distance. 
	 * @throw SecurityException	
	 */
	public int getDistanceToRoot() throws SecurityException;	
	
	/**
	 * Get the distance between the specified StructureNode and this node along the hierarchical structure. 	 
	 * @return Distance from this StructureNode to the specified StructureNode. 
	 * @throw SecurityException	 
	 */
	public int getDistanceToNode(StructureNode node) throws SecurityException;
	
	/**
	 * Get the List of principal groups which directly contains this StructureNode as a member.	 
	 * @return List of BPMPrincipal.
	 * @throw SecurityException	 
	 */
	public List getMemberOfPrincipals() throws SecurityException;
		
	
	/** Compare the argument object with this one
     * @param obj The object to compare.
     * @return true if and only if the specified StructureNode object is this StructureNode
     */
    public boolean equals(Object obj);
    
}
