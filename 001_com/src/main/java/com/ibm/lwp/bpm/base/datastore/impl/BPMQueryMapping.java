package com.ibm.lwp.bpm.base.datastore.impl;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * this class is a mapping class for objects which should not be stored
 * but only selected from the database (so it could be nice if you
 * set the primary key in those objects after you have read them, but
 * this decision was up to you!).
 * <br>
 * For every table you will have to query a new subclass
 * If this class shall be used for some kind of different tables in the
 * database
 * @see BPMRawCondition
 * @see BPMMapping#computeSelectStatement()
 */
public abstract class BPMQueryMapping extends BPMMapping {

    private static final String COPYRIGHT = "/illegal/";

    /**
     * @param tablename the table which might be used for the select operation
     * @param colNames all the column names which might be set as mapping
     */
    public BPMQueryMapping(String tablename, String[] colNames) {
        // These are the inherited fields that computeSelectStatement reads. The array reference is
        // kept as given.
        this.table = tablename;
        this.columns = colNames;
    }

    /**
     * Overrides the method in BPMMapping to create a SELECT
     * statement without WHERE clause.
     * @return the Select statement
     */
    protected String computeSelectStatement() {
        // The capacity of 200 only presizes the buffer; longer statements make it grow.
        StringBuffer sql = new StringBuffer(200);
        sql.append("SELECT ");
        // A separator follows every column except the last. For example, {"A","B","C"} with table
        // "T" gives "SELECT A, B, C FROM T". readSelectResult has to read the columns in this
        // order.
        for (int i = 0; i < columns.length;i++) {
            sql.append(columns[i]);
            if (i<(columns.length - 1)) {
                sql.append(", ");
            }
        }
        sql.append(" FROM ");
        sql.append(table);
        return sql.toString();
    }

    /**
     * Reads the Mapping from the ResultSet (in proper Order)
     * and set it in the backend object which is given here.
     * @param result the result of the select operation
     * @param toSet the backend object in which the content
     *        should be transformed into.
     * @throws SQLException
     */
    public abstract void readSelectResult(BPMResourceImpl toSet,
                                          ResultSet result) throws SQLException;

    /**
     * Gets a new instance of the backend-object. This is needed
     * to fill that object with the actual data (using
     * readSelectResult()).
     * Be sure to return something here, otherwise there is no
     * proper way of reading the data from the database.
     * @return a new instance of the backend-object (never null!)
     * @see #readSelectResult(BPMResourceImpl, ResultSet)
     */
    public abstract BPMResourceImpl getResourceImpl();
}
