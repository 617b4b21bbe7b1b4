package com.ibm.lwp.bpm.base.datastore.impl;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.sql.PreparedStatement;
import java.sql.SQLException;

/** <br>
 * Helper class for creating conditions by yourself.
 * Nothing is checked at this point, it is up to the
 * user of this class to ensure that everything is
 * ok with the condition created by this class.
 * Taking input values from users directly is of course not a good
 * plan, as they could inject a condition like "X OR 1=1",
 * which is of course very prone to SQL-Injections
 * This condition should therefore not be publicy accessible
 * @see BPMQueryMapping
 */
public abstract class BPMRawCondition extends BPMCondition {

    private static final String COPYRIGHT = "/illegal/";

    private static final Logger logger = LogManager.getLogManager().getLogger(BPMRawCondition.class);

    /** the clause which we created for the WHERE ? */
    private String clause = null;

    /**
     * Creates the WHERE clause (without this very word) which you
     * put into some SELECT statement which is "SELECT * FROM table WHERE"
     * @param clause the condition clause, taken as is
     */
    public BPMRawCondition(String clause) {
        // The clause is stored unchecked and returned verbatim by getConditionClause. Values
        // should go into '?' markers filled by fillCondition, not into this text.
        this.clause = clause;
    }

    /**
     * After creating this, you have to fill the values
     * for the '?'-markers created in your WHERE clause.
     * Be sure you use the correct datatype...
     * @param ps the prepared statement which will get filled with all values
     * @param paramIdx you have to start filling in values with that index
     * @throws SQLException otherwise thrown by PreparedStatement
     */
    public abstract void fillCondition(PreparedStatement ps, int paramIdx)
    	throws SQLException;

    /**
     * @see BPMCondition#getConditionClause()
     */
    public String getConditionClause() {
        // Returns exactly what the constructor received, including null.
        return this.clause;
    }
}
