/*
 * Holds one chart line as an id and an ordered list of Point objects, and converts it in two ways:
 * to and from a '|'-delimited string, and into an XML element. serialize writes the id, then each
 * point's own ':'-delimited form, and deserialize reads that layout back, so a round trip keeps
 * the id and the point order. generateXML wraps each point's 'value' element in a parent element
 * chosen by comparing the id with the actual-value line id.
 */
package com.ibm.lwp.common.graphreport.beans;

import com.ibm.lwp.common.graphreport.constants.GraphReportConstants;
import com.ibm.lwp.common.graphreport.utils.BPMStringTokenizer;

import java.util.ArrayList;

/**
 * A general purpose Java bean used in the formation of 'line' XML.
 */
public class Line
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, © Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private String id = null;
    /**
     * Starts as an empty list rather than null, so serialize, deserialize and generateXML can call
     * size and add without a check; setPoints can replace it.
     */
    private ArrayList points = new ArrayList();

    /**
     * Serializes the Line object into a string using '|' for delimiters.
     * @return String
     */
    public String serialize()
    {
        StringBuffer sb = new StringBuffer("");

        // With no points the result is an empty string, so the id is not written either.
        if (getPoints().size() > 0)
        {
            sb.append(getId());
            sb.append("|");
            for (int i=0; i<getPoints().size(); i++)
            {
                // A bar goes before every point except the first: id "-1" with points 0:Jan:5 and
                // 1:Feb:7 gives "-1|0:Jan:5|1:Feb:7".
                if (i == 0)
                {
                    sb.append(((Point)getPoints().get(i)).serialize());
                }
                else
                {
                    sb.append("|");
                    sb.append(((Point)getPoints().get(i)).serialize());
                }
            }
        }
        return sb.toString();
    }

    /**
     * Deserializes a String into this Line object using '|' for delimiters.
     */
    public void deserialize(String aLine)
    {
        BPMStringTokenizer st = new BPMStringTokenizer(aLine, "|");

        // The first token is always taken as the id, so the example string above sets the id to
        // "-1".
        if (st.hasMoreTokens())
        {
            setId(st.nextToken());
        }

        // Each remaining token becomes a new Point appended to the current list, so calling this
        // on a Line that already has points adds to them instead of replacing them.
        while (st.hasMoreTokens())
        {
            Point p = new Point();
            p.deserialize(st.nextToken());
            getPoints().add(p);
        }
    }

    /**
     * Outputs 'line' XML.
     * @return line XML String
     */
    public String generateXML()
    {
        StringBuffer sb = new StringBuffer("");

        if (getPoints().size() > 0)
        {
            sb.append(GraphReportConstants.LT);

            // The id must be set whenever points exist, since equals is called on it; id "-1"
            // yields <actual id="-1">...</actual>, and any other id, such as "3", yields <line
            // id="3">...</line>.
            if (getId().equals(GraphReportConstants.ACTUAL_VALUE_LINE))
            {
                sb.append(GraphReportConstants.ELEMENT_ACTUAL);
            }
            else
            {
                sb.append(GraphReportConstants.ELEMENT_LINE);
            }

            sb.append(
                    new StringBuffer()
                    .append(GraphReportConstants.ATTR_ID)
                    .append(GraphReportConstants.QUOTE)
                    .append(getId())
                    .append(GraphReportConstants.QUOTE)
                    .append(GraphReportConstants.GT)
                    .toString()
            );

            for (int i=0; i<points.size(); i++)
            {
                sb.append(((Point)points.get(i)).generateXML());
            }
            
            if (getId().equals(GraphReportConstants.ACTUAL_VALUE_LINE))
            {
                sb.append(GraphReportConstants.ELEMENT_END_ACTUAL);
            }
            else
            {
                sb.append(GraphReportConstants.ELEMENT_END_LINE);
            }
        }
        return sb.toString();
    }

    /**
     * @return Returns the id.
     */
    public String getId()
    {
        return id;
    }

    /**
     * @return Returns the points.
     */
    public ArrayList getPoints()
    {
        return points;
    }

    /**
     * @param id
     *            The id to set.
     */
    public void setId(String id)
    {
        this.id = id;
    }

    /**
     * @param points
     *            The points to set.
     */
    public void setPoints(ArrayList points)
    {
        this.points = points;
    }

}
