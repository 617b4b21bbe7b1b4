/*
 * Holds one BPM object's key, attribute values, parent, children, descriptor and rendering state.
 * Attribute values sit in a list whose positions follow the descriptor's attribute list, so the
 * name-based methods first ask the descriptor for the position. All three setters do nothing while
 * no descriptor is set. getAttributes loads values on demand: when the list is null or empty, it
 * asks BPMDescriptorFactory for the loader named by the descriptor's load class and hands this
 * object and its key to it, so the descriptor and key must be set before that call.
 */
package com.ibm.lwp.bpm.ui;

import com.ibm.lwp.bpm.base.BPMException;
import com.ibm.lwp.bpm.base.BPMObjectID;

import java.util.ArrayList;
import java.util.List;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * This abstract class defines a basic business process management object. 
 */
public abstract class BPMObjectImpl implements BPMObject {

	private static final String COPYRIGHT = "Licensed Materials - Property of Acme Systems, " +
		"5724-S28, \u00A9 Copyright Acme Systems 2004 - 2007 " +
		"- All Rights reserved. US Government Users Restricted Rights - Use, " +
		"duplication or disclosure restricted by GSA ADP Schedule Contract with " +
		"Acme Systems.";
	
	/**
	 * Codes for type, relation and section. The fields below start at DEFAULT and UNDEFINE, and
	 * their setters accept any int.
	 */
	public static int DEFAULT = 0;
	public static int PARENT = 1;
	public static int CHILD = 2;
	public static int SUBOBJECTIVES = 10;
	public static int ALIGNMENTS = 11;
	public static int INITIATIVES = 12;
	
	public static int UNDEFINE = -1;

	private BPMObjectKey _key = null;
	
	private ArrayList _attributes = null;
	
	private BPMObject _parent = null;
	private ArrayList _children = null;
	
	private BPMObjectDescriptor _descriptor = null;
	
	private int _currentRenderIndex = -1; // Specifies the current active attribute
	private int _type = DEFAULT; // initial value is DEFAULT.
	private int _relation = DEFAULT; // indicates what kind of relation it has with one object.
	private int _section = UNDEFINE; // specifies which section it belongs to.
	private boolean _highlighted = false;
	
	


	/* (non-Javadoc)
	 * @see com.ibm.lwp.bpm.ui.BPMObject#getKey()
	 */
	public BPMObjectKey getKey() {
		return _key;
	}
	
	public void setKey(BPMObjectKey key) {
		_key = key;
	}	

	/* (non-Javadoc)
	 * @see com.ibm.lwp.bpm.ui.BPMObject#setParent(com.ibm.lwp.bpm.ui.BPMObject)
	 */
	public void setParent(BPMObject parent)
	{
		_parent = parent;
	}

	public BPMObject getParent() {
		return _parent;		
	}

	/* (non-Javadoc)
	 * @see com.ibm.lwp.bpm.ui.BPMObject#getAttributes(org.apache.jetspeed.portlet.PortletRequest)
	 */
	public ArrayList getAttributes(PortletRequest request) {

		// An empty list counts as not loaded, so an object whose loader stores no attributes is
		// loaded again on every call.
		if (_attributes == null || _attributes.size() == 0) {
			
			BPMObjectLoader loader = BPMDescriptorFactory.getObjectLoader(getDescriptor().getLoadClass());
			try {
				// Values come back only if the loader fills this object through setAttributes or
				// setAttribute. A BPMException is only printed, and the method then returns
				// whatever list is present, which may be null.
				loader.load(request, this, _key);
			} catch (BPMException e) {
				e.printStackTrace();
			}
		}
			
		return _attributes;
	}

	/* (non-Javadoc)
	 * @see com.ibm.lwp.bpm.ui.BPMObject#setAttributes(java.util.ArrayList)
	 */
	public void setAttributes(List list) {

		_attributes = (list == null || list instanceof ArrayList) ? (ArrayList) list : new ArrayList(list);
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.lwp.bpm.ui.BPMObject#setChildren(java.util.ArrayList)
	 */
	public void setChildren(List list) {

		_children = (list == null || list instanceof ArrayList) ? (ArrayList) list : new ArrayList(list);
	}

	/* (non-Javadoc)
	 * @see com.ibm.lwp.bpm.ui.BPMObject#getChildren()
	 */
	public ArrayList getChildren() {
		return _children;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.lwp.bpm.ui.BPMObject#getAttribute(int)
	 */
	public BPMObjectAttribute getAttribute(int index) {

		BPMObjectAttribute attribute = null;

		// Only the upper bound is checked: an index at or past the end gives null, and the caller
		// must pass a non-negative index.
		if (_attributes != null && index < _attributes.size()) {
			attribute = (BPMObjectAttribute) _attributes.get(index);
		}
		
		return attribute;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.lwp.bpm.ui.BPMObject#setAttribute(int, com.ibm.lwp.bpm.ui.BPMObjectAttribute)
	 */
	public void setAttribute(int index, BPMObjectAttribute  attr) {

		if(_descriptor != null){
			try {
				
				if(_attributes == null){
					_attributes = new ArrayList(_descriptor.getNumberOfAttributes());
				}
				// The list has only capacity, not size, until this loop adds nulls. Padding only
				// grows the list, so a list already longer than the descriptor count keeps its
				// extra entries. Example: 3 descriptor attributes and a null list give [null,
				// null, null], and index 1 then yields [null, attr, null]. Index 3 throws, the
				// exception is caught, and nothing is stored.
				for (int i = _attributes.size(); i < _descriptor.getNumberOfAttributes(); i++) {
					_attributes.add(null);
				}
				// set only replaces an existing position. A missing or shorter list is first filled
				// with one empty position per descriptor attribute.
				_attributes.set(index, attr);
			}
			catch(IndexOutOfBoundsException e) {
				e.printStackTrace();
			}
		}
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.lwp.bpm.ui.BPMObject#getAttribute(String)
	 */
	public BPMObjectAttribute getAttribute(String name) {

		BPMObjectAttribute attribute = null;

		if (_descriptor != null && _attributes != null) {
			try {
			int index = _descriptor.findAttributeIndexByName(name);
			
			// An unknown name yields -1, and a list shorter than the position also throws. Both
			// cases are caught and give null.
			attribute = (BPMObjectAttribute) _attributes.get(index);

			}
			catch(IndexOutOfBoundsException e) {
				e.printStackTrace();
			}
		}
		
		return attribute;
	}

	
	/* (non-Javadoc)
	 * @see com.ibm.lwp.bpm.ui.BPMObject#setAttribute(String, com.ibm.lwp.bpm.ui.BPMObjectAttribute)
	 */
	public void setAttribute(String name, BPMObjectAttribute attr) {

		if(_descriptor != null){
			try {
				
				if(_attributes == null){
					_attributes = new ArrayList(_descriptor.getNumberOfAttributes());
				}
				for (int i = _attributes.size(); i < _descriptor.getNumberOfAttributes(); i++) {
					_attributes.add(null);
				}
				// With an unknown name the list is still padded, but set with -1 throws and
				// nothing is stored.
				int index = _descriptor.findAttributeIndexByName(name);
				
				_attributes.set(index, attr);
			}
			catch(IndexOutOfBoundsException e) {
				e.printStackTrace();
			}
		}
	}	
	
	/* (non-Javadoc)
	 * @see com.ibm.lwp.bpm.ui.BPMObject#setAttribute(com.ibm.lwp.bpm.ui.BPMObjectAttribute)
	 */
	public void setAttribute(BPMObjectAttribute attr) {

		if(_descriptor != null) {
			
			if(_attributes == null){
				_attributes = new ArrayList(_descriptor.getNumberOfAttributes());
			}
			// Appends without padding, so positions line up with the descriptor only if values are
			// added in descriptor order. Example: with 2 descriptor attributes, setAttribute("a",
			// x) gives [x, null], and appending y then gives [x, null, y], where y sits at
			// position 2, which no descriptor name maps to.
			_attributes.add(attr);
		}
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.lwp.bpm.ui.BPMObject#setDescriptor(com.ibm.lwp.bpm.ui.BPMObjectDescriptor)
	 */
	public void setDescriptor(BPMObjectDescriptor descriptor){
		_descriptor = descriptor;
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.lwp.bpm.ui.BPMObject#getDescriptor()
	 */	
	public BPMObjectDescriptor getDescriptor() {
		return _descriptor;
	}	
	
	/*
	 * (non-Javadoc)
	 * @see com.ibm.lwp.bpm.ui.BPMObject#getCurrentRenderIndex()
	 */
	public int getCurrentRenderIndex(){
		return _currentRenderIndex;
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.ibm.lwp.bpm.ui.BPMObject#setCurrentRenderIndex(int)
	 */	
	public void setCurrentRenderIndex(int index){
		// Any negative value is stored as -1, meaning no attribute is active.
		_currentRenderIndex = index >= 0 ? index : -1;
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.ibm.lwp.bpm.ui.BPMObject#setCurrentRenderIndex(String)
	 */	
	public void setCurrentRenderIndex(String name){
		// Requires a descriptor; a name the descriptor does not list gives -1.
		int index = getDescriptor().findAttributeIndexByName(name);
		_currentRenderIndex = index >= 0 ? index : -1;
	}

	public boolean loadChildren(boolean recursive, PortletRequest request) {
		// The base versions of all four load methods load nothing and return false; a subclass
		// must override them to fill in the parent and children.
		return false;
	}

	public boolean loadChildren(boolean recursive) {
		return false;
	}

	public boolean loadParent(boolean recursive, PortletRequest request) {
		return false;
	}

	public boolean loadParent(boolean recursive) {
		return false;
	}
	
	public BPMObjectID getObjectID() {
		// Requires a key. A key made from a portal ObjectID has no embedded ID until setObjectID
		// is called on it, so this returns null until then.
		return getKey().getObjectID();
	}
	
	
	/*
	 * (non-Javadoc)
	 * @see com.ibm.lwp.bpm.ui.BPMObject#getType()
	 */
	public int getType(){
	    return _type;
	}
	
	public void setType(int type){
	    _type = type;
	}

	public int getRelation() {
		return _relation;
	}

	public void setRelation(int relation) {
		this._relation = relation;
	}

	public int getSection() {
		return _section;
	}

	public void setSection(int section) {
		this._section = section;
	}
	
	public boolean isHighlighted() {
		return _highlighted;
	}

	public void setHighlighted(boolean highlighted) {
		this._highlighted = highlighted;
	}
	
}
