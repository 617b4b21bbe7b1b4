package com.ibm.lwp.bpm.security;

import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.base.datastore.BPMResource;

import java.util.List;

/**
 * Models any kind of resource in terms of the role-based authorization component.
 * Used in the role-based infrastructure to model the tree for all resources that need to be protected.
 * @ibm-api 
 */
public interface WACResource extends BPMResource
{	
	/** 
	 * Get the StructureNode of this WACResource.	 
	 * @return StructureNode, StructureNOde of this WACResource.
	 * @throw SecurityException	  
	 */
	public StructureNode getStrucutureNode() throws SecurityException;
	
	/**
	 * Get the parent WACResource of this tree node.
	 * @return WACResource, the parent node of this WACResource.
	 * @throw SecurityException	 
	 */	
	public WACResource getParent(Token token) throws SecurityException;		
	
	/**
	 * Get the children of this tree node.	
	 * @return List contains all the children WACResource. 
	 * @throw SecurityException	 
	 */
	public List getChildren(Token token) throws SecurityException;		
	
	/**
	 * Get the Type of this WACResource.
	 * @return BPMResourceType.
	 */
	public BPMResourceType getResourceType();
	
}
