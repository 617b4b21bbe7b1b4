package com.ibm.lwp.common.graphreport.beans;

import com.ibm.lwp.common.graphreport.constants.GraphReportConstants;
import com.ibm.lwp.common.graphreport.utils.BPMStringTokenizer;

/**
 * A general purpose Java bean used in the formation of 'value' XML.
 */
public class Point
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, © Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private String _xValue = null;
    private String _xLabel = null;
    private String _yValue = null;

    public Point()
    {
        super();
    }

    public Point(String xValue, String xLabel, String yValue)
    {
        super();
        setXValue(xValue);
        setXLabel(xLabel);
        setYValue(yValue);
    }

    /**
     * Serializes the Point object into a string using ':' for delimiters.
     * @return String
     */
    public String serialize()
    {
        // The format is x:xLabel:y, e.g. "0:Jan:5". StringBuffer writes a null field as "null", so
        // it deserializes as the text "null" and not as null.
        StringBuffer sb = new StringBuffer();
        sb.append(getXValue());
        sb.append(":");
        sb.append(getXLabel());
        sb.append(":");
        sb.append(getYValue());
        return sb.toString();
    }

    /**
     * Deserializes a String into this Point object using ':' for delimiters.
     */
    public void deserialize(String aPoint)
    {
        // Expects the three ':'-separated parts serialize writes, in the same order; a value
        // containing ':' would not come back as written.
        BPMStringTokenizer st = new BPMStringTokenizer(aPoint, ":");
        setXValue(st.nextToken());
        setXLabel(st.nextToken());
        setYValue(st.nextToken());
    }

    /**
     * Outputs 'value' XML.
     * @return value XML String
     */
    public String generateXML()
    {
        // Produces a self-closing element, e.g. <value x="0" xLabel="Jan" y="5" />. Values are
        // inserted verbatim, so they must already be valid inside a double-quoted attribute.
        StringBuffer sb = new StringBuffer();
        sb.append(
                new StringBuffer()
                .append(GraphReportConstants.LT)
                .append(GraphReportConstants.ELEMENT_VALUE)
                .append(GraphReportConstants.ATTR_X)
                .append(GraphReportConstants.QUOTE)
                .append(getXValue())
                .append(GraphReportConstants.QUOTE)
                .toString()
        );
        sb.append(
                new StringBuffer()
                .append(GraphReportConstants.ATTR_XLABEL)
                .append(GraphReportConstants.QUOTE)
                .append(getXLabel())
                .append(GraphReportConstants.QUOTE)
                .toString()
        );
        sb.append(
                new StringBuffer()
                .append(GraphReportConstants.ATTR_Y)
                .append(GraphReportConstants.QUOTE)
                .append(getYValue())
                .append(GraphReportConstants.QUOTE)
                .append(GraphReportConstants.ELEMENT_CLOSE)
                .toString()
        );

        return sb.toString();
    }

    public String toString()
    {
        // Uses ';' rather than the ':' of serialize, so this text is for display and cannot be
        // passed to deserialize.
        StringBuffer sb = new StringBuffer();
        sb.append(getXValue());
        sb.append(";");
        sb.append(getXLabel());
        sb.append(";");
        sb.append(getYValue());
        return sb.toString();
    }

    /**
     * @return Returns the xLabel.
     */
    public String getXLabel()
    {
        return _xLabel;
    }

    /**
     * @return Returns the x value.
     */
    public String getXValue()
    {
        return _xValue;
    }

    /**
     * @return Returns the y value.
     */
    public String getYValue()
    {
        return _yValue;
    }

    /**
     * @param label
     *            The xLabel to set.
     */
    public void setXLabel(String label)
    {
        _xLabel = label;
    }

    /**
     * @param xValue
     *            The xValue to set.
     */
    public void setXValue(String xValue)
    {
        _xValue = xValue;
    }

    /**
     * @param value
     *            The y value to set.
     */
    public void setYValue(String value)
    {
        _yValue = value;
    }

}
