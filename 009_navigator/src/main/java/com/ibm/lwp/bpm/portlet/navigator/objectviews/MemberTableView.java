package com.ibm.lwp.bpm.portlet.navigator.objectviews;

import com.ibm.lwp.bpm.portlet.navigator.attributes.AttributeDescriptorFullName;
import com.ibm.lwp.bpm.ui.BPMAttributeDescriptor;
import com.ibm.lwp.bpm.ui.BPMDescriptorFactory;
import com.ibm.lwp.bpm.ui.BPMObjectView;
import com.ibm.lwp.bpm.ui.BPMObjectViewImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Table view of the members below the current one in the navigator: the full-name column, the one attribute
 * of NodeEntryDescriptor. A descriptor the factory cannot make is left out.
 */
public class MemberTableView extends BPMObjectViewImpl
{
    public MemberTableView()
    {
        List attributeDescriptors = new ArrayList(1);
        BPMAttributeDescriptor attributeDescriptor = BPMDescriptorFactory.getAttributeDescriptor(AttributeDescriptorFullName.class);
        if (attributeDescriptor != null)
            attributeDescriptors.add(attributeDescriptor);
        setViewAttributes(attributeDescriptors);
    }

    public int getView()
    {
        return BPMObjectView.TABLE_VIEW;
    }
}
