package com.ibm.lwp.common.graphreport.beans;

import java.io.Serializable;

/**
 * A Java bean holding one org chart display item (index and label), copied by OrgChartTag from
 * its nested display item tags into the org chart model.
 */
public class OrgChartDisplayItemBean implements Serializable
{
    private int index;
    private String label;

    /**
     * @param index
     *            The index to set.
     */
    public void setIndex(int index)
    {
        this.index = index;
    }

    /**
     * @param label
     *            The label to set.
     */
    public void setLabel(String label)
    {
        this.label = label;
    }

    /**
     * @return Returns the index.
     */
    public int getIndex()
    {
        return index;
    }

    /**
     * @return Returns the label.
     */
    public String getLabel()
    {
        return label;
    }
}
