package com.ibm.lwp.bpm.cmd.comp.graphreport.impl;

import com.ibm.lwp.bpm.cmd.comp.graphreport.OrgBox;

import java.util.List;

/**
 * The OrgBox object used to build org chart
 */
public class OrgBoxImpl implements OrgBox {

	/**
	 * Until the setters run, both link lists are null and actual and target are 0.0. Readers of
	 * getDirectLinkedOrgBoxes and getIndirectLinkedOrgBoxes must handle null.
	 */
	public OrgBoxImpl(){}

	/**
	 * next level
	 */
	private List _directedLinkedOrgBoxes; 

	/**
	 * last level
	 */
	private List _indirectedLinkedOrgBoxes; 

	/**
	 * actual value
	 */
	private double _actual;

	/**
	 * name of OrgBox
	 */
	private String _name;
	
	/**
	 * name of owner
	 */
	private String _owner; 

	/**
	 * target for the ogbox
	 */
	private double _target; 
	
	/**
	 * set direcected orgbox
	 * @param directedLinkedOrgBoxes list of directed org boxes
	 */
	public void setDirectLinkedOrgBoxes(List directedLinkedOrgBoxes){
		// The caller's list is stored by reference, so the caller and this box share it. Adding to
		// it afterwards changes this box's links.
		this._directedLinkedOrgBoxes = directedLinkedOrgBoxes;
	}

	/**
	 * set indirected org boxes
	 * @param orginateLinkedOrgBoxes a set of indirect org boxes
	 */
	public void setIndirectLinkedOrgBoxes(List orginateLinkedOrgBoxes){
		// Kept by reference like the direct list; the two lists are independent and either may be
		// null.
		this._indirectedLinkedOrgBoxes = orginateLinkedOrgBoxes;
	}

	/**
	 * set actual value
	 * @param actual actual value
	 */
	public void setActual(double actual){
		this._actual = actual;
	}

	/**
	 * set target value
	 * @param target target value
	 */
	public void setTarget(double target){
		this._target = target;
	}

	/**
	 * set the name of the org box
	 * @param name name of the org box
	 */
	public void setName(String name){
		this._name=name;
	}

	/**
	 * set the name of the owner
	 * @param owner name of the owner 
	 */
	public void setOwner(String owner){
		this._owner = owner ;
	}

	/**
	 * get the actual value
	 * @return the actual value
	 */
	public double getActual(){
		return _actual;
	}

	/**
	 * get the directed connections
	 * @return the directed connection list
	 */
	public List getDirectLinkedOrgBoxes(){
		// Returns the stored list itself, not a copy. Edits made through it change this box.
		return _directedLinkedOrgBoxes;
	}

	/**
	 * get the indirected connections
	 * @return the indirected connections list
	 */
	public List getIndirectLinkedOrgBoxes(){
		// Same object as was passed to setIndirectLinkedOrgBoxes, or null if it was never set.
		return _indirectedLinkedOrgBoxes;
	}
	
	/**
	 * get the box name
	 * @return the box name
	 */
	public String getName(){
		return _name;
	}

	/**
	 * get the owner name
	 * @return the owner name
	 */
	public String getOwner(){
		return _owner;
	}

	/**
	 * get the target value
	 * @return the target value
	 */
	public double getTarget(){
		return _target;
	}

	private static final java.lang.String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-S28, " +
													  "© Copyright Example Corp. 2004 - 2007 - " + 
													  "All Rights reserved. US Government Users Restricted Rights - " +
													  "Use, duplication or disclosure restricted by GSA ADP Schedule " + 
													  "Contract with Example Corp.";

}
