package com.ibm.lwp.bpm.statustrend;

import com.ibm.lwp.bpm.statustrend.enumtype.Status;

/**
 * Values are ordered by time and then by oid. Changing time or oid while a value sits in a sorted
 * collection breaks that collection's order.
 */
public class ObjectiveValue implements Comparable {

    private double _actual;

    private long _oid;

    private Status _status;

    private long _time;

    private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-S28, \u00A9 Copyright Acme Software Ltd. 2004 - 2007"
            + " - All Rights reserved."
            + " US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule"
            + " Contract with Acme Software Ltd.";

    public ObjectiveValue(long oid, long time, double actual, Status status) {
        this._oid = oid;
        this._time = time;
        this._actual = actual;
        this._status = status;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Comparable#compareTo(java.lang.Object)
     */
    @Override
    public int compareTo(Object o) {
        // A null argument or one of another type returns -1 and throws no exception.
        if (o == null || !(o instanceof ObjectiveValue)) {
            return -1;
        }
        final ObjectiveValue o1 = (ObjectiveValue) o;
        // Explicit comparisons are used instead of subtraction. Subtracting two longs could
        // overflow or lose its sign when cast to int.
        final int dif = _time < o1._time ? -1 : (_time > o1._time ? 1 : 0);
        if (dif != 0) {
            return dif;
        } 
            return _oid < o1._oid ? -1 : (_oid > o1._oid ? 1 : 0);
        
    }

    /**
     * @return Returns the actual.
     */
    public double getActual() {
        return _actual;
    }

    /**
     * @return Returns the oid.
     */
    public long getOid() {
        return _oid;
    }

    /**
     * @return Returns the status.
     */
    public Status getStatus() {
        return _status;
    }

    /**
     * @return Returns the time.
     */
    public long getTime() {
        return _time;
    }

    /**
     * @param actual
     *            The actual to set.
     */
    public void setActual(double actual) {
        this._actual = actual;
    }

    /**
     * @param oid
     *            The oid to set.
     */
    public void setOid(long oid) {
        this._oid = oid;
    }

    /**
     * @param status
     *            The status to set.
     */
    public void setStatus(Status status) {
        this._status = status;
    }

    /**
     * @param time
     *            The time to set.
     */
    public void setTime(long time) {
        this._time = time;
    }

}
