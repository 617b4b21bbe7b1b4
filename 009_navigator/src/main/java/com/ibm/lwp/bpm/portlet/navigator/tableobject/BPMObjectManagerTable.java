/*
 * Wraps the managers list kept in the request's navigator state as a table node whose rows are
 * built on first load and then reused until a reload is asked for. All instances share one
 * descriptor.
 */
package com.ibm.lwp.bpm.portlet.navigator.tableobject;

import com.ibm.lwp.bpm.portlet.navigator.StateBean;
import com.ibm.lwp.bpm.portlet.navigator.objectdescriptors.BPMObjectDescriptorManagerTable;
import com.ibm.lwp.bpm.ui.BPMDescriptorFactory;
import com.ibm.lwp.bpm.ui.BPMObjectDescriptor;
import com.ibm.lwp.bpm.ui.BPMObjectImpl;
import com.ibm.lwp.bpm.ui.BPMObjectKey;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * The table of a group scorecard's managers: one BPMObjectAccess row per entry of the StateBean's
 * managers list.
 */
public class BPMObjectManagerTable extends BPMObjectImpl
{
    /**
     * Looked up once when the class loads and returned by getDescriptor for every instance.
     */
    private static BPMObjectDescriptor _descriptor = BPMDescriptorFactory.getObjectDescriptor(BPMObjectDescriptorManagerTable.class);

    public BPMObjectManagerTable(BPMObjectKey key)
    {
        setKey(key);
    }

    public boolean loadChildren(boolean reload, PortletRequest request)
    {
        // Rows are rebuilt only when none are cached or reload is true, so a later change to the
        // managers list stays unseen until a reload.
        if (getChildren() == null || reload)
            setChildren(BPMObjectAccess.getRows(StateBean.getState(request).getManagers(), this));
        return true;
    }

    public BPMObjectDescriptor getDescriptor()
    {
        return _descriptor;
    }
}
