package com.ibm.lwp.bpm.ui;

import com.ibm.lwp.bpm.base.BPMObjectID;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * This interface defines business process management object implementation.
 */
public interface BPMObject extends Serializable {

	/**
	 * In BPMObjectImpl, attribute positions follow the order of the attribute descriptors in
	 * getDescriptor(). The name-based accessors rely on that order to turn a name into an index.
	 */
	public static final String COPYRIGHT = "Licensed Materials - Property of Acme Systems, " +
	"5724-S28, \u00A9 Copyright Acme Systems 2004 - 2007 " +
	"- All Rights reserved. US Government Users Restricted Rights - Use, " +
	"duplication or disclosure restricted by GSA ADP Schedule Contract with " +
	"Acme Systems.";
	/**
	 * Returns the BPMObjectKey of the BPMObject. 
	 * 
	 * @return com.ibm.lwp.bpm.ui.BPMObjectKey
	 */
	public BPMObjectKey getKey();
	
	/**
	 * Returns the BPMObjectID of the BPMObject. 
	 * 
	 * @return BPMObjectID
	 */
	public BPMObjectID getObjectID();
	
	/**
	 * Sets the BPMObjectKey for the BPMObject. 
	 * 
	 * @param key BPMObjectKey
	 */
	public void setKey(BPMObjectKey key);

	/**
	 * Returns an ArrayList of BPMObjectAttribute objects that 
	 * represent the attributes of the BPMObject object.
	 * 
	 * @return ArrayList
	 */
	public ArrayList getAttributes(PortletRequest request);

	/**
	 * Sets an ArrayList of BPMObjectAttribute objects that 
	 * represent the attributes of the BPMObject object.
	 * 
	 * @param attributes java.util.ArrayList
	 */
	public void setAttributes(List attributes);

	/**
	 * Returns the specified Attribute value in the BPMObject. 
	 * 
	 * @param index int
	 * @return BPMObjectAttribute
	 */	
	public BPMObjectAttribute getAttribute(int index);
	
	/**
	 * Sets the specified Attribute value in the BPMObject array.
	 * 
	 * @param index int
	 * @param attr BPMObjectAttribute
	 */	
	public void setAttribute(int index, BPMObjectAttribute  attr);
	
	/**
	 * Returns the BPMObjectAttribute of the Attribute value being specified in the BPMObject. 
	 * 
	 * @param name String
	 * @return BPMObjectAttribute
	 */	
	public BPMObjectAttribute getAttribute(String name);
	
	/**
	 * Sets the specified Attribute value in the BPMObject array.
	 * @param name String
	 * @param attr BPMObjectAttribute
	 */	
	public void setAttribute(String name, BPMObjectAttribute attr) ;

	/**
	 * Adds an attribute without a position or name. In BPMObjectImpl it is appended to the end of
	 * the list, so callers must add attributes in descriptor order for name lookups to match.
	 */
	public void setAttribute(BPMObjectAttribute attr) ;

	/**
	 * Returns an ArrayList of BPMObject objects.
	 * 
	 * @return ArrayList
	 */
	public ArrayList getChildren();

	/**
	 * Sets an ArrayList of BPMObject.
	 * 
	 * @param children java.util.ArrayList
	 */
	public void setChildren(List children);

	/**
	 * Returns the parent object of the BPMObject object.
	 * 
	 * @return com.ibm.lwp.bpm.ui.BPMObject
	 */
	public BPMObject getParent();	

	/**
	 * Sets the parent object of the BPMObject object.
	 * 
	 * @param parent com.ibm.lwp.bpm.ui.BPMObject
	 */
	public void setParent(BPMObject parent);

	/**
	 * Loads the parent object of the BPMObject object, this will force every attached
	 * ArrayList get called and load the information into memory.  
	 * If recursive equals true, the BPMObject will load all its ancestor objects 
	 * and set into the child parent hierachy. 
	 * 
	 * @param recursive boolean
	 * @return boolean
	 */
	public boolean loadParent(boolean recursive);
	
	/**
	 * Same as loadParent(boolean), with the portlet request supplied. BPMObjectImpl always returns
	 * false.
	 */
	public boolean loadParent(boolean recursive, PortletRequest request);	
	
	/**
	 * Loads the chidren object of the BPMObject object, this will force every attached
	 * ArrayList get called and load the information into memory. 
	 * If recursive equals true, the BPMObject will load all its offspring
	 * objects stored in the chidren ArrayList.  
	 * 
	 * @param recursive boolean
	 * @return boolean
	 */	
	public boolean loadChildren(boolean recursive);

	/**
	 * Same as loadChildren(boolean), with the portlet request supplied. BPMObjectImpl always
	 * returns false.
	 */
	public boolean loadChildren(boolean recursive, PortletRequest request);

	/**
	 * Sets the BPMObjectDescriptor to this BPMObject 
	 * 
	 * @param descriptor BPMObjectDescriptor
	 */	
	public void setDescriptor(BPMObjectDescriptor descriptor);
	
	/**
	 * Gets the BPMObjectDescriptor of the BPMObject 
	 * 
	 * @return BPMObjectDescriptor
	 */
	public BPMObjectDescriptor getDescriptor();


	/*
	 * The following methods are used to provide Portlet Rendering Control Mechanism
	 */
	
	/**
	 * Gets the current rendering attribute index value 
	 * 
	 * @return int
	 */
	public int getCurrentRenderIndex();
	
	/**
	 * Sets the current rendering attribute index value. 
	 * 
	 * @param index int
	 */
	public void setCurrentRenderIndex(int index);

	/**
	 * Sets the current rendering attribute name value. 
	 * 
	 * @param name String
	 */
	public void setCurrentRenderIndex(String name);
	
	/**
	 * Gets the type of the BPMObject. 
	 * 
	 * @return int
	 */
	public int getType();


}
