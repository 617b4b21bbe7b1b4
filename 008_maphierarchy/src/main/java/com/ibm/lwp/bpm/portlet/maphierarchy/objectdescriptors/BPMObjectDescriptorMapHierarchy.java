/*
 * Declares which columns a map hierarchy row has and which loader fills them. The constructor asks
 * the descriptor factory for eight attribute descriptor classes in a fixed order and keeps each
 * non-null result. It passes the list to setAttributes and then names BPMObjectLoaderMapHierarchy
 * as the load class. That loader adds up to eight values per row in the same sequence: label, two
 * attribute texts, read-from, leaf unit name, primary, small image and action links.
 */
package com.ibm.lwp.bpm.portlet.maphierarchy.objectdescriptors;

import com.ibm.lwp.bpm.ui.BPMAttributeDescriptor;
import com.ibm.lwp.bpm.ui.BPMDescriptorFactory;
import com.ibm.lwp.bpm.ui.BPMObjectDescriptorImpl;

import java.util.ArrayList;

public class BPMObjectDescriptorMapHierarchy extends BPMObjectDescriptorImpl {
    
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-S28, \u00a9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    public BPMObjectDescriptorMapHierarchy() {
        // set our attributes
        ArrayList attrs = new ArrayList(8);
        // One variable is reused for every factory lookup, and each result is added before the
        // next lookup overwrites it.
        BPMAttributeDescriptor attr = null;
        
		attr = BPMDescriptorFactory.getAttributeDescriptor(com.ibm.lwp.bpm.portlet.maphierarchy.attributes.BPMAttributeDescriptorLabel.class);
		// A class the factory cannot supply is skipped, so the list gets shorter and every later
		// descriptor moves up one place.
		if (attr != null) {
			attrs.add(attr);
		}
		
		attr = BPMDescriptorFactory.getAttributeDescriptor(com.ibm.lwp.bpm.portlet.maphierarchy.attributes.BPMAttrTravDescriptorAttribute.class);
		if (attr != null) {
			attrs.add(attr);
		}
		
		attr = BPMDescriptorFactory.getAttributeDescriptor(com.ibm.lwp.bpm.portlet.maphierarchy.attributes.BPMAttrDescDescriptorAttribute.class);
		if (attr != null) {
			attrs.add(attr);
		}
		
		attr = BPMDescriptorFactory.getAttributeDescriptor(com.ibm.lwp.bpm.portlet.maphierarchy.attributes.BPMAttrReadFromDescriptorAttribute.class);
		if (attr != null) {
			attrs.add(attr);
		}
		
		attr = BPMDescriptorFactory.getAttributeDescriptor(com.ibm.lwp.bpm.portlet.maphierarchy.attributes.BPMAttrLUNDescriptorAttribute.class);
		if (attr != null) {
			attrs.add(attr);
		}
		
		attr = BPMDescriptorFactory.getAttributeDescriptor(com.ibm.lwp.bpm.portlet.maphierarchy.attributes.BPMPrimaryDescriptorAttribute.class);
		if (attr != null) {
			attrs.add(attr);
		}
		
		attr = BPMDescriptorFactory.getAttributeDescriptor(com.ibm.lwp.bpm.portlet.maphierarchy.attributes.BPMSmallImageDescriptorAttribute.class);
		if (attr != null) {
			attrs.add(attr);
		}
		
		attr = BPMDescriptorFactory.getAttributeDescriptor(com.ibm.lwp.bpm.portlet.maphierarchy.attributes.BPMAttributeDescriptorActions.class);
		if (attr != null) {
			attrs.add(attr);
		}
		
        // The list holds at most eight entries, one per lookup above, so the initial capacity of 8
        // is never exceeded.
        setAttributes(attrs);
        
        // set our object loader
        setLoadClass(com.ibm.lwp.bpm.portlet.maphierarchy.objectloaders.BPMObjectLoaderMapHierarchy.class);
        
        // object action names; the list is not applied to the descriptor
        ArrayList actions = new ArrayList();
        String objective = "Add objective";
        actions.add(objective);
        objective = "Remove objective";
        actions.add(objective);
    }
}
