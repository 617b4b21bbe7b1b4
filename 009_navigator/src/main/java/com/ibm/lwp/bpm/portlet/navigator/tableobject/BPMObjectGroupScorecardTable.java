/*
 * Loads the group scorecards for the logged-in user through NavigatorUtil and turns each into a
 * ScorecardNodeEntry. One shared ScorecardNodeEntryLoader fills each entry, and each entry is then
 * made a child of this table. Loading happens once unless reload is asked for. A failure is logged
 * and leaves the table empty.
 */
package com.ibm.lwp.bpm.portlet.navigator.tableobject;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.objects.BPMScorecard;
import com.ibm.lwp.bpm.portlet.navigator.objectdescriptors.BPMObjectDescriptorGroupScorecardTable;
import com.ibm.lwp.bpm.portlet.navigator.objectloaders.ScorecardNodeEntryLoader;
import com.ibm.lwp.bpm.portlet.navigator.objects.ScorecardNodeEntry;
import com.ibm.lwp.bpm.portlet.navigator.objects.util.NavigatorUtil;
import com.ibm.lwp.bpm.ui.BPMDescriptorFactory;
import com.ibm.lwp.bpm.ui.BPMObjectDescriptor;
import com.ibm.lwp.bpm.ui.BPMObjectImpl;
import com.ibm.lwp.bpm.ui.BPMObjectKey;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.ArrayList;
import java.util.List;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * The table of the group scorecards the logged-in user may view, in the order of
 * NavigatorUtil.findUsersGroupScorecards: one ScorecardNodeEntry per scorecard.
 */
public class BPMObjectGroupScorecardTable extends BPMObjectImpl
{
    /**
     * Used only to log the failure in loadChildren.
     */
    private static Logger logger = LogManager.getLogManager().getLogger(BPMObjectGroupScorecardTable.class);

    private static BPMObjectDescriptor _descriptor = BPMDescriptorFactory.getObjectDescriptor(BPMObjectDescriptorGroupScorecardTable.class);

    public BPMObjectGroupScorecardTable(BPMObjectKey key)
    {
        setKey(key);
    }

    /**
     * Loads the rows unless they are loaded and reload is false. When the scorecards cannot be
     * read, the table is left empty and false is returned.
     */
    public boolean loadChildren(boolean reload, PortletRequest request, BPMObjectID loggedInUser)
    {
        // Any non-null child list counts as loaded, including the empty one left by an earlier
        // failure. A later call with reload false will therefore not try again.
        if (getChildren() != null && !reload)
            return true;
        ArrayList children = new ArrayList();
        // The list is installed before reading, so rows appear in it as they are added.
        setChildren(children);
        try
        {
            List scorecards = NavigatorUtil.findUsersGroupScorecards(request, loggedInUser);
            // A single loader instance fills every row.
            ScorecardNodeEntryLoader loader = (ScorecardNodeEntryLoader) BPMDescriptorFactory.getObjectLoader(ScorecardNodeEntryLoader.class);
            // A null result from the lookup leaves the table empty with result true.
            for (int i = 0; scorecards != null && i < scorecards.size(); i++)
            {
                BPMScorecard scorecard = (BPMScorecard) scorecards.get(i);
                // Each row is keyed by its scorecard's ObjectID.
                BPMObjectKey key = BPMObjectKey.getBPMObjectKey(scorecard.getObjectID());
                ScorecardNodeEntry entry = new ScorecardNodeEntry(key);
                // The loader fills the entry before it is linked and added.
                loader.load(request, entry, key, scorecard);
                entry.setParent(this);
                children.add(entry);
            }
        }
        catch (Exception e)
        {
            // This is logged at level 100 without an isLogging check.
            logger.text(100, "loadChildren", "group scorecards not read", e);
            // Rows added before the failure are dropped, so a partly read list is never shown.
            children.clear();
            return false;
        }
        return true;
    }

    public BPMObjectDescriptor getDescriptor()
    {
        return _descriptor;
    }
}
