/*
 * A NodeEntry for a group scorecard that describes itself with the scorecard descriptor instead of
 * NodeEntry's. It also holds the scorecard's name and object, which its loader sets.
 */
package com.ibm.lwp.bpm.portlet.navigator.objects;

import com.ibm.lwp.bpm.objects.BPMScorecard;
import com.ibm.lwp.bpm.portlet.navigator.objectdescriptors.ScorecardNodeEntryDescriptor;
import com.ibm.lwp.bpm.ui.BPMDescriptorFactory;
import com.ibm.lwp.bpm.ui.BPMObjectDescriptor;
import com.ibm.lwp.bpm.ui.BPMObjectKey;

/**
 * A group scorecard in the navigator's group view, keyed by the scorecard's ObjectID and filled by
 * ScorecardNodeEntryLoader.
 */
public class ScorecardNodeEntry extends NodeEntry
{
    /**
     * This is a separate static field from NodeEntry's. Only getDescriptor below exposes it.
     */
    private static BPMObjectDescriptor _descriptor = BPMDescriptorFactory.getObjectDescriptor(ScorecardNodeEntryDescriptor.class);

    private String scorecardName = null;
    private BPMScorecard scorecardObject = null;

    public ScorecardNodeEntry(BPMObjectKey key)
    {
        super(key);
    }

    /**
     * This override makes descriptor-driven code treat the entry as a scorecard row.
     */
    public BPMObjectDescriptor getDescriptor()
    {
        return _descriptor;
    }

    public String getScorecardName()
    {
        return scorecardName;
    }

    public void setScorecardName(String scorecardName)
    {
        this.scorecardName = scorecardName;
    }

    public void setScorecardObject(BPMScorecard scorecardObject)
    {
        this.scorecardObject = scorecardObject;
    }
}
