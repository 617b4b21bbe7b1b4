/*
 * Keeps a BPM object's ordered list of attribute descriptors, its list of actions and the class of
 * its loader. The order of the attribute list defines attribute positions.
 * findAttributeIndexByName and findAttributeNameByIndex map between a name and its position, and
 * BPMObjectImpl uses those positions to place and find attribute values in its own list.
 */
package com.ibm.lwp.bpm.ui;

import java.util.ArrayList;
import java.util.List;

/**
 * Abstract implementation of the BPMObjectDescriptor interface.
 * 
 */
public abstract class BPMObjectDescriptorImpl implements BPMObjectDescriptor {
	
	private static final String COPYRIGHT = "Licensed Materials - Property of Acme Systems, " +
		"5724-S28, \u00A9 Copyright Acme Systems 2004 - 2007 " +
		"- All Rights reserved. US Government Users Restricted Rights - Use, " +
		"duplication or disclosure restricted by GSA ADP Schedule Contract with " +
		"Acme Systems.";

	private ArrayList _attributes = null;
	
	private ArrayList _actions = null;	
	
	private Class _loadClass = null;


	/* (non-Javadoc)
	 * @see com.ibm.lwp.bpm.ui.BPMObjectDescriptor#getAttributes()
	 */
	public ArrayList getAttributes() {
		return _attributes;
	}
	
	
	/* (non-Javadoc)
	 * @see com.ibm.lwp.bpm.ui.BPMObjectDescriptor#setAttributes(java.util.ArrayList)
	 */
	public void setAttributes(List list) {
		// An ArrayList argument is stored by reference, so later changes the caller makes to it
		// show through. Any other List is copied into a new ArrayList, and null clears the list.
		_attributes = (list == null || list instanceof ArrayList) ? (ArrayList) list : new ArrayList(list);
	}


	/* (non-Javadoc)
	 * @see com.ibm.lwp.bpm.ui.BPMObjectDescriptor#findAttributeIndexByName(java.lang.String)
	 */
	public int findAttributeIndexByName(String name) {
		// Each element must be a BPMAttributeDescriptor. The first match wins: for the names a, b,
		// b, the name b gives 1. A null name, a null list or no match gives -1.
		int result = -1;

		if (name != null && _attributes != null) {
			BPMAttributeDescriptor attributeDescriptor = null;
			for (int i = 0; i < _attributes.size(); i++) {

				attributeDescriptor = (BPMAttributeDescriptor) _attributes.get(i);
				if (name.equals(attributeDescriptor.getName())) {
					
					result = i;
					break;
				}
			}
		}

		return result;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.lwp.bpm.ui.BPMObjectDescriptor#findAttributeNameByIndex(int)
	 */
	public String findAttributeNameByIndex(int index) {
		String name = null;

		// An index outside 0 to size minus 1 returns null instead of throwing.
		if (_attributes != null && index >= 0 && index < _attributes.size()) {

			BPMAttributeDescriptor attributeDescriptor = (BPMAttributeDescriptor) _attributes.get(index);
			name = attributeDescriptor.getName();
		}

		return name;
	}
	

	/* (non-Javadoc)
	 * @see com.ibm.lwp.bpm.ui.BPMObjectDescriptor#getNumberOfAttributes()
	 */
	public int getNumberOfAttributes() {

		int number = 0;

		// A list that was never set counts as zero attributes.
		if (_attributes != null) {
			number = _attributes.size();

		}

		return number;
	}
	
	public ArrayList getActions() {
		return _actions;
	}	
	
	public void setActions(List list) {
		_actions = (list == null || list instanceof ArrayList) ? (ArrayList) list : new ArrayList(list);
	}	
	
	public Class getLoadClass() {
		return _loadClass;
	}
	
	public void setLoadClass(Class loadClass) {
		_loadClass = loadClass;
	}
	
	public void setLoadClass(String className) {
		try {
			_loadClass = Class.forName(className);
		}
		catch (ClassNotFoundException e) {
			// invalid class name, not thrown to the caller
			_loadClass = null;
			e.printStackTrace();
		}
	}

}
