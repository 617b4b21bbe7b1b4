package com.ibm.lwp.common.graphreport.beans;

import com.ibm.lwp.common.graphreport.constants.GraphReportConstants;

import java.io.Serializable;

/**
 * A Java bean used in the formation of 'mode' XML.
 * For Targets chart.
 */
public class TargetScheduleBean implements Serializable, BaseBean
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, © Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private String readOnly;
	private String userData;
	private String onclick;

	/**
	 * @return Returns the onclick.
	 */
	public String getOnclick()
	{
		return onclick;
	}
	/**
	 * @param onclick The onclick to set.
	 */
	public void setOnclick(String onclick)
	{
		this.onclick = onclick;
	}
	/**
	 * @return Returns the readOnly.
	 */
	public String getReadOnly()
	{
		return readOnly;
	}
	/**
	 * @return Returns the userData.
	 */
	public String getUserData()
	{
		return userData;
	}
	/**
	 * @param readOnly The readOnly to set.
	 */
	public void setReadOnly(String readOnly)
	{
		this.readOnly = readOnly;
	}
	/**
	 * @param userData The userData to set.
	 */
	public void setUserData(String userData)
	{
		this.userData = userData;
	}

    /**
     * Outputs 'mode' XML.
     * @return mode XML String
     */
    public String generateModeXML()
    {
        // Builds the mode wrapper around one targetSchedule element, e.g. readOnly "true" gives
        // <mode><targetSchedule readOnly="true" />. Only readOnly is written; userData and onclick
        // do not appear in this output.
        StringBuffer sb = new StringBuffer();

        sb.append(GraphReportConstants.LT);
        sb.append(GraphReportConstants.ELEMENT_MODE);
        sb.append(GraphReportConstants.GT);
            sb.append(GraphReportConstants.LT);
            sb.append(GraphReportConstants.ELEMENT_TARGET_SCHEDULE);

            // ELEMENT_CLOSE ends targetSchedule here, so the mode end tag follows directly. An
            // unset readOnly is written as "null".
            sb.append(
                    new StringBuffer()
                    .append(GraphReportConstants.ATTR_READONLY)
                    .append(GraphReportConstants.QUOTE)
                    .append(getReadOnly())
                    .append(GraphReportConstants.QUOTE)
                    .append(GraphReportConstants.ELEMENT_CLOSE)
                    .toString()
            );

        sb.append(GraphReportConstants.ELEMENT_END_MODE);

        return sb.toString();
    }
}
