/*
 * Holds the settings of one attribute of a BPM object: its name, label key, value class, load
 * class and action name, each with a plain getter and setter. getLabelTitle turns the label key
 * into a localized title through a LabelManager that it fetches on first use and keeps in this
 * instance. The String overloads of the class setters resolve a name with Class.forName and store
 * null when no class of that name exists, so a bad name shows up only as a null getter result. The
 * class is abstract, so BPMDescriptorFactory creates and caches one instance of each concrete
 * subclass.
 */
package com.ibm.lwp.bpm.ui;

import com.ibm.lwp.bpm.label.LabelManager;
import com.ibm.lwp.bpm.label.exception.InitializeException;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Implements the BPMAttributeDescriptor interface.
 */
public abstract class BPMAttributeDescriptorImpl implements BPMAttributeDescriptor {

	private static final String COPYRIGHT = "Licensed Materials - Property of Acme Systems, " +
		"5724-S28, \u00A9 Copyright Acme Systems 2004 - 2007 " +
		"- All Rights reserved. US Government Users Restricted Rights - Use, " +
		"duplication or disclosure restricted by GSA ADP Schedule Contract with " +
		"Acme Systems.";
	
	/**
	 * Returned by getLabelTitle when the label manager cannot be initialized.
	 */
	private static final String UNKNOWN_TITLE = "???";
	
	private String _name = null;
	private String _label_key = null;
	private Class _attributeClass = null;
	/**
	 * Not part of BPMAttributeDescriptor; it can only be reached through this class's getLoadClass
	 * and setLoadClass methods.
	 */
	private Class _loadClass = null;
	private String _actionName= null;
	
	/**
	 * Filled lazily by getLabelTitle and stays null until a getInstance call succeeds.
	 */
	private LabelManager _labelManager = null;


	/* (non-Javadoc)
	 * @see com.ibm.lwp.bpm.ui.BPMAttributeDescriptor#getName()
	 */
	public String getName() {
		return _name;
	}

	/* (non-Javadoc)
	 * @see com.ibm.lwp.bpm.ui.BPMAttributeDescriptor#setName(java.lang.String)
	 */
	public void setName(String title) {
		_name = title;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.lwp.bpm.ui.BPMAttributeDescriptor#getLabelKey()
	 */
	public String getLabelKey() {
		return _label_key;
	}

	/* (non-Javadoc)
	 * @see com.ibm.lwp.bpm.ui.BPMAttributeDescriptor#setLabelKey(String)
	 */
	public void setLabelKey(String label_key) {
		_label_key = label_key;
	}

	/**
	 * Returns the attribute name; the locale is ignored.
	 * 
	 * @return java.lang.String
	 */
	public String getTitle(Locale locale) {
		return _name;
	}

	/* (non-Javadoc)
	 * @see com.ibm.lwp.bpm.ui.BPMAttributeDescriptor#getLabelTitle(java.util.Locale, java.util.ResourceBundle)
	 */
	public String getLabelTitle(Locale locale, ResourceBundle sourceBundle) {
		String title = null;
		try {
			// After an InitializeException the field is still null, so the next call tries
			// getInstance again instead of keeping the fallback title.
			if((_labelManager == null)){
				_labelManager = LabelManager.getInstance();	
			} 
			// The lookup uses the label key, not _name, and passes the key on even when it was
			// never set.
			title = _labelManager.getLabelByKey(_label_key, locale, sourceBundle);
		} catch (InitializeException e) {
			title = UNKNOWN_TITLE;
		}

		return title;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.lwp.bpm.ui.BPMAttributeDescriptor#getAttributeClass()
	 */
	public Class getAttributeClass() {
		return _attributeClass;
	}

	/* (non-Javadoc)
	 * @see com.ibm.lwp.bpm.ui.BPMAttributeDescriptor#setAttributeClass(java.lang.Class)
	 */
	public void setAttributeClass(Class attributeClass) {
		_attributeClass = attributeClass;

	}

	/* (non-Javadoc)
	 * @see com.ibm.lwp.bpm.ui.BPMAttributeDescriptor#setAttributeClass(java.lang.String)
	 */
	public void setAttributeClass(String className) {

		try {
			_attributeClass = Class.forName(className);
		}
		catch (ClassNotFoundException e) {
			// invalid class name, not thrown to the caller
			_attributeClass = null;
			e.printStackTrace();
		}

	}
	
	public String getActionName(){
		return _actionName;
	}
	
	public void setActionName(String actionName){
		_actionName = actionName;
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
