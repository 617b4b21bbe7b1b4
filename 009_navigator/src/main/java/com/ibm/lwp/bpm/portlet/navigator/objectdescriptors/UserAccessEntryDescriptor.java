/*
 * Builds a descriptor holding the factory's full-name attribute descriptor when one is returned,
 * UserAccessEntryLoader as its loader class and an empty action list, with trace calls at the
 * start and end of construction.
 */
package com.ibm.lwp.bpm.portlet.navigator.objectdescriptors;

import com.ibm.lwp.bpm.portlet.navigator.attributes.AttributeDescriptorFullName;
import com.ibm.lwp.bpm.ui.BPMAttributeDescriptor;
import com.ibm.lwp.bpm.ui.BPMDescriptorFactory;
import com.ibm.lwp.bpm.ui.BPMObjectDescriptorImpl;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.ArrayList;
import java.util.List;

public class  UserAccessEntryDescriptor extends BPMObjectDescriptorImpl {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-S28, © Copyright Example Vendor 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * One logger per class, shared by all instances and created during class initialization.
     */
    private static Logger logger 
    	= LogManager.getLogManager().getLogger(UserAccessEntryDescriptor.class);                                      

    public UserAccessEntryDescriptor(){
        super();
        // Each trace call runs only when the logger reports logging at the checked level.
        if(logger.isLogging(111))
            logger.entry(111, "UserAccessDescriptor");   

        // objAttributes
        List  myAttributes = new ArrayList(2);
        
		BPMAttributeDescriptor attributeDescriptor = null;
		attributeDescriptor = BPMDescriptorFactory.getAttributeDescriptor(AttributeDescriptorFullName.class);			
        // A null factory result adds nothing, so the descriptor then has zero attributes instead
        // of a null element.
        if(attributeDescriptor != null) {
            myAttributes.add(attributeDescriptor);
		}                
        this.setAttributes(myAttributes);
        
        // loadClassName
        this.setLoadClass(com.ibm.lwp.bpm.portlet.navigator.objectloaders.UserAccessEntryLoader.class);
        
        // actions
        this.setActions(new ArrayList());
        
        if(logger.isLogging(111)){
            logger.exit(111, "NodeEntryDescriptor");
        }
        
    }
}
