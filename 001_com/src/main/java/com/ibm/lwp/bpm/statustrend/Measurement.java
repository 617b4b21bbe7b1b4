/*
 * Holds one measurement's threshold settings and turns an actual and a target value into a Status.
 * It first works out the allowed deviation, either the fixed threshold or a percentage of the
 * target. It then passes the actual value, target and deviation to the measurement's Sign, which
 * makes the comparison.
 */
package com.ibm.lwp.bpm.statustrend;

import com.ibm.lwp.bpm.statustrend.enumtype.Sign;
import com.ibm.lwp.bpm.statustrend.enumtype.Status;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

public class Measurement {

    private long _oid;

    /**
     * Read as an absolute amount when _percent is false, and as a percentage of the target when it
     * is true.
     */
    private double _threshold;

    private boolean _percent;

    private Sign _sign;

    private static final Logger LOGGER = 

LogManager.getLogManager().getLogger(com.ibm.lwp.bpm.statustrend.Measurement.class);

    private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-S28, \u00A9 Copyright Acme Software Ltd. 2004 - 2007"
            + " - All Rights reserved."
            + " US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule"
            + " Contract with Acme Software Ltd.";

    public Measurement(long oid, double threshold, boolean isPercent, Sign sign) {
        _oid = oid;
        _threshold = threshold;
        _percent = isPercent;
        _sign = sign;
    }

    /**
     * Leaves the sign null, so setSign must be called before calcStatus is used.
     */
    public Measurement() {

    }

    /**
     * @return Returns the oid.
     */
    public long getOid() {
        return _oid;
    }

    /**
     * @param oid
     *            The oid to set.
     */
    public void setOid(long oid) {
        this._oid = oid;
    }

    /**
     * @return Returns the percent.
     */
    public boolean isPercent() {
        return _percent;
    }

    /**
     * @param percent
     *            The percent to set.
     */
    public void setPercent(boolean percent) {
        this._percent = percent;
    }

    /**
     * @return Returns the sign.
     */
    public Sign getSign() {
        return _sign;
    }

    /**
     * @param sign
     *            The sign to set.
     */
    public void setSign(Sign sign) {
        this._sign = sign;
    }

    /**
     * @return Returns the threshold.
     */
    public double getThreshold() {
        return _threshold;
    }

    /**
     * @param threshold
     *            The threshold to set.
     */
    public void setThreshold(double threshold) {
        this._threshold = threshold;
    }

    /**
     * @param actual
     * @param target
     * @return status
     */
    public Status calcStatus(double actual, double target) {
        String methodName = "calcStatus";
        Object[] parms = new Object[] { String.valueOf(actual), String.valueOf(target) };
        if (LOGGER.isLogging(111)) {
            LOGGER.entry(111, methodName, parms);
        }

        double thre;
        if (_percent) {
            // For example, target 200 with threshold 5 in percent mode gives a deviation of 200 *
            // 5 / 100 = 10.
            thre = target * _threshold / 100;
        } else {
            thre = _threshold;
        }

        // The direction of the comparison and the choice of Status are left entirely to the Sign.
        return _sign.calcStatus(actual, target, thre);
    }
}
