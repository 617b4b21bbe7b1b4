package com.ibm.lwp.bpm.base.datastore.impl;

import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * A WHERE condition that supplies its SQL text and binds its own parameter values. Execution may
 * be split into several runs via prepare and nextClause.
 */
public abstract class BPMCondition{
    
    private final static String COPYRIGHT = 
                          "Licensed Materials - Property of IBM, 5724-S28, " + //$NON-NLS-1$
                          "\u00a9 Copyright IBM Corp. 2004 - 2007 - All Rights reserved. " + //$NON-NLS-1$
                          "US Government Users Restricted Rights - " + //$NON-NLS-1$
                          "Use, duplication or disclosure restricted by GSA " + //$NON-NLS-1$
                          "ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$                      

    /**
     * Method that can prepare a subclass for the current statement. If the
     * statement is to be executed more than once because there a more than
     * 262 parameter markers, nextClause() will be called for every execution.
     */
    public void prepare(BPMDataStoreContext ctx) throws SQLException{
        //do nothing
    }
    
    /**
     * This method is called when a statement is to be executed for which
     * the parameters list does not fit the 262 parameter markers execution
     * allowance. If all parameters have been exhausted, return false. If
     * there are more parameters to be executed, return true.
     * @return boolean TRUE if more parameters need to be executed, FALSE otherwise
     */
    public boolean nextClause(){
        // The default is a single execution. Subclasses that split long parameter lists return
        // true while another batch is still to run.
        return false;
    }

    
    /**
     * Method to retrieve the conditionClause for the Select Statement.
     * 
     * @return <code>String</code> containing the condition
     */
    public abstract String getConditionClause();
    
    /**
     * Method to retrieve the the WHERE Clause extended with this Condition.
     * 
     * @return <code>String</code> containing the condition
     */
    public String getWhereClause(){
        // getConditionClause must return only the condition, since the keyword is added here.
        return new StringBuffer("WHERE ").append(getConditionClause()).toString(); //$NON-NLS-1$
    }

    /**
     * Method to fill the condition for the SELECT.
     * 
     * @param fillstmt <code>PreparedStatement</code> to fill the condition
     * @param parameterIndex first index for the value to fill
     * 
     * @exception SQLException
     */
    public abstract void fillCondition (
            PreparedStatement fillstmt,
            int parameterIndex)
        throws SQLException;

}
