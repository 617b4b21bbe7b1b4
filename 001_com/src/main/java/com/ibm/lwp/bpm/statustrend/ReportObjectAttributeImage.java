package com.ibm.lwp.bpm.statustrend;

/**
 * Holds an image path and alt text, together with the status and trend ids they are shown for.
 * Path and text stay null until they are set.
 */
public class ReportObjectAttributeImage {

    private String _altText;

    private String _imagePath;

    /**
     * status id for getting additional information
     */
    private long _status;

    /**
     * trend id for getting additional information
     */
    private long _trend;

    private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-S28, \u00A9 Copyright Acme Software Ltd. 2004 - 2007"
            + " - All Rights reserved."
            + " US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule"
            + " Contract with Acme Software Ltd.";

    public ReportObjectAttributeImage(long statusOwnerID, long trendOwnerID) {
        _imagePath = null;
        _altText = null;
        _status = 0;
        _trend = 0;

        // These replace the zeros assigned just above. The final values are always the two
        // arguments.
        _status = statusOwnerID;
        _trend = trendOwnerID;
    }

    public String getAltText() {
        return _altText;
    }

    public String getImagePath() {
        return _imagePath;
    }

    public void setAltText(String string) {
        _altText = string;
    }

    public void setImagePath(String string) {
        _imagePath = string;
    }

    /**
     * @return Returns the status.
     */
    public long getStatus() {
        return _status;
    }

    /**
     * @return Returns the trend.
     */
    public long getTrend() {
        return _trend;
    }

    /**
     * @param status
     *            The status to set.
     */
    public void setStatus(long status) {
        this._status = status;
    }

    /**
     * @param trend
     *            The trend to set.
     */
    public void setTrend(long trend) {
        this._trend = trend;
    }

}
