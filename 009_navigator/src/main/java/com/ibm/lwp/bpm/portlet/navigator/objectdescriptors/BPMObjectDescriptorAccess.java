/*
 * Configures a descriptor holding at most one attribute, the factory's descriptor for the
 * full-name attribute class, with BPMObjectLoaderAccess as its loader class and an empty action
 * list.
 */
package com.ibm.lwp.bpm.portlet.navigator.objectdescriptors;

import com.ibm.lwp.bpm.portlet.navigator.attributes.BPMAttributeDescriptorFullName;
import com.ibm.lwp.bpm.portlet.navigator.objectloaders.BPMObjectLoaderAccess;
import com.ibm.lwp.bpm.ui.BPMAttributeDescriptor;
import com.ibm.lwp.bpm.ui.BPMDescriptorFactory;
import com.ibm.lwp.bpm.ui.BPMObjectDescriptorImpl;

import java.util.ArrayList;
import java.util.List;

public class BPMObjectDescriptorAccess extends BPMObjectDescriptorImpl {
	
	/*
	 * Descriptor with the full name attribute, loaded by BPMObjectLoaderAccess
	 * and without actions.
	 */
	public BPMObjectDescriptorAccess(){
		List attribList = null;
		BPMAttributeDescriptor attributeDescriptor = null;

		// attributes
		attribList = new ArrayList();
		
		attributeDescriptor = BPMDescriptorFactory.getAttributeDescriptor(BPMAttributeDescriptorFullName.class);
		// If the factory returns null, nothing is added, so the descriptor gets an empty attribute
		// list instead of one holding a null entry.
		if(attributeDescriptor != null){
			attribList.add(attributeDescriptor);	
		}
		
		this.setAttributes(attribList);

		// loader class
		this.setLoadClass(BPMObjectLoaderAccess.class);

		// actions
		this.setActions(new ArrayList());
	}
	
}
