package com.ibm.lwp.bpm.portlet.navigator.tableobject;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.portlet.navigator.objectdescriptors.BPMObjectDescriptorAccess;
import com.ibm.lwp.bpm.portlet.navigator.objects.UserAccessEntry;
import com.ibm.lwp.bpm.ui.BPMDescriptorFactory;
import com.ibm.lwp.bpm.ui.BPMObject;
import com.ibm.lwp.bpm.ui.BPMObjectDescriptor;
import com.ibm.lwp.bpm.ui.BPMObjectImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of a group scorecard member table: one user or group of a StateBean member list, at its
 * position in that list, so that row i of the table is entry i of the list.
 */
public class BPMObjectAccess extends BPMObjectImpl
{
    private static BPMObjectDescriptor _descriptor = BPMDescriptorFactory.getObjectDescriptor(BPMObjectDescriptorAccess.class);

    private final String userName;
    private final BPMObjectID userOID;
    private final int position;

    public BPMObjectAccess(UserAccessEntry entry, int position)
    {
        setKey(entry.getKey());
        this.userName = entry.getUserName();
        this.userOID = entry.getUserOID();
        this.position = position;
    }

    /**
     * Returns one row per entry of the member list, in list order, each a child of table; an empty
     * list when users is null.
     */
    static ArrayList getRows(List users, BPMObject table)
    {
        ArrayList rows = new ArrayList();
        for (int i = 0; users != null && i < users.size(); i++)
        {
            BPMObjectAccess row = new BPMObjectAccess((UserAccessEntry) users.get(i), i);
            row.setParent(table);
            rows.add(row);
        }
        return rows;
    }

    public BPMObjectDescriptor getDescriptor()
    {
        return _descriptor;
    }

    public String getUserName()
    {
        return userName;
    }

    public BPMObjectID getUserOID()
    {
        return userOID;
    }

    public int getPosition()
    {
        return position;
    }
}
