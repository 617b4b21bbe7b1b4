package com.ibm.lwp.bpm.portlet.navigator.objectviews;

import com.ibm.lwp.bpm.portlet.navigator.attributes.AttributeDescriptorEmail;
import com.ibm.lwp.bpm.portlet.navigator.attributes.AttributeDescriptorFullName;
import com.ibm.lwp.bpm.ui.BPMAttributeDescriptor;
import com.ibm.lwp.bpm.ui.BPMDescriptorFactory;
import com.ibm.lwp.bpm.ui.BPMObjectView;
import com.ibm.lwp.bpm.ui.BPMObjectViewImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Table view of the members below the current one in the navigator: full name and e-mail columns.
 * A descriptor the factory cannot make is left out.
 */
public class MemberTableView extends BPMObjectViewImpl
{
    public MemberTableView()
    {
        List attributeDescriptors = new ArrayList(2);
        BPMAttributeDescriptor attributeDescriptor = BPMDescriptorFactory.getAttributeDescriptor(AttributeDescriptorFullName.class);
        if (attributeDescriptor != null)
            attributeDescriptors.add(attributeDescriptor);
        attributeDescriptor = BPMDescriptorFactory.getAttributeDescriptor(AttributeDescriptorEmail.class);
        if (attributeDescriptor != null)
            attributeDescriptors.add(attributeDescriptor);
        setViewAttributes(attributeDescriptors);
    }

    public int getView()
    {
        return BPMObjectView.TABLE_VIEW;
    }
}
