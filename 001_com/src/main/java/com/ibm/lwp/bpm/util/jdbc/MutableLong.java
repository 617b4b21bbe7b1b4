/*
 * Holds a long that can change in place; JdbcUtils keeps one per sequence name and calls increase
 * for each later value.
 */
package com.ibm.lwp.bpm.util.jdbc;

final class MutableLong {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, " +
        "5724-S28, \u00a9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. US" +
        " Government Users Restricted Rights - Use, duplication or disclosure" +
        " restricted by GSA ADP Schedule Contract with Example Corp.";

    private long _value;

    public MutableLong(long value) {
        this._value = value;
    }

    public long getValue() {
        return this._value;
    }

    public void setValue(long value) {
        this._value = value;
    }

    /**
     * Increments first, so a value of 1000 becomes 1001 and 1001 is returned.
     */
    public long increase() {
        return ++this._value;
    }

    public String toString() {
        return Long.toString(this._value);
    }
}
