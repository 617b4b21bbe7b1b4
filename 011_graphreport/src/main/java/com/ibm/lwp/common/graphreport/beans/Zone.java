package com.ibm.lwp.common.graphreport.beans;

import com.ibm.lwp.common.graphreport.constants.GraphReportConstants;

/**
 * A general purpose Java bean used in the formation of 'zone' XML.
 */
public class Zone
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, © Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private String color = null;

    /**
     * Serializes the Zone object into a string.
     * @return String
     */
    public String serialize()
    {
        // Returns the colour alone, so serialize and deserialize round-trip any string, including
        // null.
        return getColor();
    }

    /**
     * Deserializes a String into this Zone object.
     */
    public void deserialize(String aZone)
    {
        setColor(aZone);
    }

    /**
     * Outputs 'zone' XML.
     * @return zone XML String
     */
    public String generateXML()
    {
        // Produces a self-closing element, e.g. color "red" gives <zone color="red" />. The
        // ZONE_COLOR constants hold red, yellow and green.
        StringBuffer sb = new StringBuffer();
        sb.append(
                new StringBuffer()
                .append(GraphReportConstants.LT)
                .append(GraphReportConstants.ELEMENT_ZONE)
                .append(GraphReportConstants.ATTR_COLOR)
                .append(GraphReportConstants.QUOTE)
                .append(getColor())
                .append(GraphReportConstants.QUOTE)
                .append(GraphReportConstants.ELEMENT_CLOSE)
                .toString()
        );

        return sb.toString();
    }

    /**
     * @return Returns the color.
     */
    public String getColor()
    {
        return color;
    }

    /**
     * @param color
     *            The color to set.
     */
    public void setColor(String color)
    {
        this.color = color;
    }

}
