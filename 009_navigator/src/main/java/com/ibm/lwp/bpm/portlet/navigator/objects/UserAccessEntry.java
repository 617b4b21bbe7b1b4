package com.ibm.lwp.bpm.portlet.navigator.objects;

import com.ibm.lwp.bpm.portlet.navigator.objectdescriptors.UserAccessEntryDescriptor;
import com.ibm.lwp.bpm.ui.BPMDescriptorFactory;
import com.ibm.lwp.bpm.ui.BPMObjectDescriptor;
import com.ibm.lwp.bpm.ui.BPMObjectKey;

/**
 * A user or group in one of a group scorecard's member lists (collaborators, approvers, managers,
 * viewers) kept in the StateBean, with its principal OID and whether it is selected.
 */
public class UserAccessEntry extends NodeEntry
{
    private static BPMObjectDescriptor _descriptor = BPMDescriptorFactory.getObjectDescriptor(UserAccessEntryDescriptor.class);

    private String userName = null;
    private boolean userSelected = false;
    private boolean groupEntry = false;

    public UserAccessEntry(BPMObjectKey key)
    {
        super(key);
    }

    public BPMObjectDescriptor getDescriptor()
    {
        return _descriptor;
    }

    public String getUserName()
    {
        return userName;
    }

    public void setUserName(String userName)
    {
        this.userName = userName;
    }

    public boolean isUserSelected()
    {
        return userSelected;
    }

    public void setUserSelected(boolean userSelected)
    {
        this.userSelected = userSelected;
    }

    public void setGroupEntry(boolean groupEntry)
    {
        this.groupEntry = groupEntry;
    }
}
