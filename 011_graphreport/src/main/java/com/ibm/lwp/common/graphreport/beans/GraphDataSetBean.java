package com.ibm.lwp.common.graphreport.beans;

import java.io.Serializable;

/**
 * A general purpose Java bean used in the formation of 'dataSet' XML.
 */
public class GraphDataSetBean implements Serializable
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, © Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Plain holder with no XML method of its own; every String field starts null and index starts
     * at 0.
     */
    private String color;
    private String type;
    /**
     * A short, so only -32768 to 32767 can be stored; casting a larger int wraps, e.g. (short)
     * 32768 gives -32768.
     */
    private short index;
    private String label;
    /**
     * Kept as a String rather than a boolean, so an unset value stays null instead of defaulting
     * to false.
     */
    private String showValueLabels;
    private String onclick;

    /**
     * @return Returns the color.
     */
    public String getColor()
    {
        return color;
    }

    /**
     * @return Returns the index.
     */
    public short getIndex()
    {
        return index;
    }

    /**
     * @return Returns the type.
     */
    public String getType()
    {
        return type;
    }

    /**
     * @param color
     *            The color to set.
     */
    public void setColor(String color)
    {
        this.color = color;
    }

    /**
     * @param index
     *            The index to set.
     */
    public void setIndex(short index)
    {
        this.index = index;
    }

    /**
     * @param type
     *            The type to set.
     */
    public void setType(String type)
    {
        this.type = type;
    }

    /**
     * @return Returns the label.
     */
    public String getLabel()
    {
        return label;
    }

    /**
     * @return Returns the onclick.
     */
    public String getOnclick()
    {
        return onclick;
    }

    /**
     * @return Returns the showValueLabels setting.
     */
    public String getShowValueLabels()
    {
        return showValueLabels;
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
     * @param onclick
     *            The onclick handler to set.
     */
    public void setOnclick(String onclick)
    {
        this.onclick = onclick;
    }

    /**
     * @param showValueLabels
     *            Whether to show the value labels or not.
     */
    public void setShowValueLabels(String showValueLabels)
    {
        this.showValueLabels = showValueLabels;
    }
}
