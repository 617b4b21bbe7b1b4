/*
 * Builds the chart-mode XML for a line chart, whose only setting is the hideLabel value written
 * into one attribute.
 */
package com.ibm.lwp.common.graphreport.beans;

import com.ibm.lwp.common.graphreport.constants.GraphReportConstants;

import java.io.Serializable;

/**
 * A Java bean used in the formation of 'mode' XML for Line Chart.
 */
public class LineChartBean implements Serializable, BaseBean
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, © Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private String hideLabel;

    /**
     * Outputs 'mode' XML.
     * @return mode XML String
     */
    public String generateModeXML()
    {
        StringBuffer sb = new StringBuffer();

        // Produces a mode element that wraps one self-closing lineChart element; hideLabel "true"
        // gives <mode><lineChart hideLabel="true" /></mode>.
        sb.append(GraphReportConstants.LT);
        sb.append(GraphReportConstants.ELEMENT_MODE);
        sb.append(GraphReportConstants.GT);
            sb.append(GraphReportConstants.LT);
            sb.append(GraphReportConstants.ELEMENT_LINE_CHART);

            // If hideLabel was never set, StringBuffer appends the text null, giving
            // hideLabel="null".
            sb.append(
                    new StringBuffer()
                    .append(GraphReportConstants.ATTR_HIDE_LABEL)
                    .append(GraphReportConstants.QUOTE)
                    .append(getHideLabel())
                    .append(GraphReportConstants.QUOTE)
                    .toString()
            );

            // ELEMENT_CLOSE supplies the leading space and the slash, so lineChart needs no
            // separate end tag before the mode end tag.
            sb.append(GraphReportConstants.ELEMENT_CLOSE);
        sb.append(GraphReportConstants.ELEMENT_END_MODE);

        return sb.toString();
    }

    /**
     * @return Returns the hideLabel.
     */
    public String getHideLabel()
    {
        return hideLabel;
    }

    /**
     * @param hideLabel
     *            The hideLabel setting to set.
     */
    public void setHideLabel(String hideLabel)
    {
        this.hideLabel = hideLabel;
    }

}
