/*
 * Sets up a BPM attribute descriptor whose label comes from the execution-property name message
 * key and whose values use a text object-attribute class. Each Class object is looked up by name
 * through loadClass on first use and cached in a static field, so later uses skip the lookup.
 */
package com.ibm.lwp.bpm.portlet.navigator.attributes;

import com.ibm.lwp.bpm.ui.BPMAttributeDescriptorImpl;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

public class BPMAttributeDescriptorFullName extends BPMAttributeDescriptorImpl {

	private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-S28, \u00a9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

 	/**
 	 * Runs during class initialization, when descriptorFullNameClass is still null, so loadClass
 	 * resolves this class here. The field has no initializer of its own, so the value assigned
 	 * here is kept.
 	 */
 	private static Logger logger =
       LogManager.getLogManager().getLogger(BPMAttributeDescriptorFullName.descriptorFullNameClass==null? BPMAttributeDescriptorFullName.descriptorFullNameClass=loadClass("com.ibm.lwp.bpm.portlet.navigator.attributes.BPMAttributeDescriptorFullName"): BPMAttributeDescriptorFullName.descriptorFullNameClass);
     static Class descriptorFullNameClass;
	
		static Class objectAttributeTextClass;
  
  public BPMAttributeDescriptorFullName() {
	    if (logger.isLogging(111)) {
	      logger.entry(111, "BPMAttributeDescriptorFullName");
	     }
	    
	   this.setLabelKey("wbse.scorecard.text.executionProperties.name");
	    if (logger.isLogging(111)) {
	      logger.text(111, "AttributeDescriptorFullName", "key for attribute name=> " + this.getLabelKey());
	    }
	    // Resolved on the first construction and reused by every later instance through the static
	    // cache.
	    this.setAttributeClass(objectAttributeTextClass==null?objectAttributeTextClass=loadClass("com.ibm.lwp.bpm.ui.objectattributes.BPMObjectAttributeText"):objectAttributeTextClass);
	    if (logger.isLogging(111)) {
	      logger.exit(111, "BPMAttributeDescriptorFullName");
	    }
  }
	/**
	 * Turns the checked ClassNotFoundException into a NoClassDefFoundError with the original as
	 * its cause, so callers such as field initializers need no throws clause.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}
}
