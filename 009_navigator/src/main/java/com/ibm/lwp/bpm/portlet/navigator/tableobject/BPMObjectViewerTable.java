/*
 * Wraps the viewers list kept in the request's navigator state as a table node; its rows are built
 * on the first load and kept until a reload.
 */
package com.ibm.lwp.bpm.portlet.navigator.tableobject;

import com.ibm.lwp.bpm.portlet.navigator.StateBean;
import com.ibm.lwp.bpm.portlet.navigator.objectdescriptors.BPMObjectDescriptorViewerTable;
import com.ibm.lwp.bpm.ui.BPMDescriptorFactory;
import com.ibm.lwp.bpm.ui.BPMObjectDescriptor;
import com.ibm.lwp.bpm.ui.BPMObjectImpl;
import com.ibm.lwp.bpm.ui.BPMObjectKey;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * The table of a group scorecard's viewers: one BPMObjectAccess row per entry of the StateBean's
 * viewers list.
 */
public class BPMObjectViewerTable extends BPMObjectImpl
{
    /**
     * One descriptor, fetched when the class loads, serves every instance through getDescriptor.
     */
    private static BPMObjectDescriptor _descriptor = BPMDescriptorFactory.getObjectDescriptor(BPMObjectDescriptorViewerTable.class);

    public BPMObjectViewerTable(BPMObjectKey key)
    {
        setKey(key);
    }

    public boolean loadChildren(boolean reload, PortletRequest request)
    {
        // Cached rows are kept unless reload is true, so edits to the viewers list show up only
        // after a reloading call.
        if (getChildren() == null || reload)
            setChildren(BPMObjectAccess.getRows(StateBean.getState(request).getViewers(), this));
        return true;
    }

    public BPMObjectDescriptor getDescriptor()
    {
        return _descriptor;
    }
}
