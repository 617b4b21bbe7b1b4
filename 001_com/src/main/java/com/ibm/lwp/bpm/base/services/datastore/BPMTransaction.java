package com.ibm.lwp.bpm.base.services.datastore;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import javax.transaction.Status;
import javax.transaction.UserTransaction;

/**
 * Wrapper around the JTA user transaction. Only the instance that began the JTA transaction
 * commits or rolls it back, and every JTA exception is logged and swallowed. Each instance
 * supports a single begin, because isStarted is never reset.
 */
public class BPMTransaction
{
    private static final String                                    COPYRIGHT                            = "Licensed Materials - Property of Northwind Systems, 5724-S28, © Copyright Northwind Systems 2004 - 2007 - All Rights reserved. "
                                                                                                                + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule "
                                                                                                                + "Contract with Northwind Systems.";

    private static final Logger                                    logger                               = LogManager.getLogManager().getLogger(BPMTransaction.class);

    private UserTransaction                                        iUserTransaction;

    private boolean                                                nestedTransaction                    = false;

    private boolean                                                isStarted                            = false;

    /**
     * Creates the transaction wrapper
     * @param userTransaction JTA user transaction
     */
    BPMTransaction(UserTransaction userTransaction)
    {
        iUserTransaction = userTransaction;
    }

    /**
     * Begins a JTA transaction unless one is already associated with the thread,
     * in which case this transaction is treated as nested.
     */
    public void begin()
    {
        // A second begin on the same instance is ignored, even after commit or rollback, because
        // isStarted stays true.
        if (isStarted)
        {
            if (logger.isLogging(111))
            {
                logger.text(111, "begin", "'begin()' was called twice. Method call is ignored!");
            }
            return;
        }

        try
        {
            // getStatus() will return Status.STATUS_NO_TRANSACTION if there is currently NO JTA transaction associated with the thread
            if (iUserTransaction.getStatus() == Status.STATUS_NO_TRANSACTION)
            {
                if (logger.isLogging(112))
                {
                    logger.text(112, "begin", "NestedTransaction = false");
                }
                nestedTransaction = false;
                iUserTransaction.begin();
            }
            else
            {
                if (logger.isLogging(112))
                {
                    logger.text(112, "begin", "NestedTransaction = true");
                }
                // an active JTA transaction is currently associated with the thread!
                nestedTransaction = true;
            }
            // isStarted is set only when no exception occurred. If begin fails, later commit,
            // rollback and setRollbackOnly on this instance are ignored, and the failure itself is
            // only logged.
            isStarted = true;
        }
        catch (Exception e)
        {
            if (logger.isLogging(112))
            {
                logger.text(112, "begin", "Exception caught. Ignoring...", e);
            }
        }
    }

    /**
     * Tries to commit open transaction. Includes a non active transaction check and issues the
     * appropriate warning.
     * @return false when the commit failed, so the work was not committed
     */
    public boolean commit()
    {
        if (logger.isLogging(112))
        {
            logger.entry(102, "commit");
        }

        if (!isStarted)
        {
            if (logger.isLogging(111))
            {
                logger.text(111, "commit", "'commit()' was called before 'begin()'. Method call is ignored.");
            }
            return true;
        }

        // COMMIT
        try
        {
            // A nested instance does not commit; the outer instance that began the JTA transaction
            // ends it. Commit failures, including the exception JTA raises when a rollback-only
            // transaction is rolled back on commit, are logged and not thrown; the result reports
            // them.
            if (!nestedTransaction)
            {
                iUserTransaction.commit();
            }
        }
        catch (Exception e)
        {
            if (logger.isLogging(112))
            {
                logger.text(112, "commit", "Exception caught. Ignoring...", e);
            }
            return false;
        }

        if (logger.isLogging(112))
        {
            logger.exit(102, "commit");
        }
        return true;
    }

    /**
     * Tries to rollback the transaction without throwing exceptions and
     * issuing the appropriate warnings.
     */
    public void rollback()
    {
        if (logger.isLogging(112))
        {
            logger.entry(102, "rollback");
        }

        if (!isStarted)
        {
            if (logger.isLogging(111))
            {
                logger.text(111, "rollback", "'rollback()' was called before 'begin()'. Method call is ignored");
            }
            return;
        }

        // rollback
        try
        {
            // A nested instance cannot roll back a transaction it did not begin. It only marks the
            // transaction rollback-only, so the owner's later commit rolls it back.
            if (!nestedTransaction)
            {
                iUserTransaction.rollback();
            }
            else
            {
                iUserTransaction.setRollbackOnly();
            }
        }
        catch (Exception e)
        {
            if (logger.isLogging(112))
            {
                logger.text(112, "rollback", "Exception caught. Ignoring...", e);
            }
        }

        if (logger.isLogging(112))
        {
            logger.exit(102, "rollback");
        }
    }

    /**
     * Tries to setRollbackOnly to roll back the transaction
     * without throwing any exception or warnings.
     */
    public void setRollbackOnly()
    {
        if (!isStarted)
        {
            if (logger.isLogging(111))
            {
                logger.text(111, "setRollbackOnly", "'setRollbackOnly()' was called before 'begin()'. Method call is ignored");
            }
            return;
        }
        if (logger.isLogging(112))
        {
            logger.stackTrace(112, "setRollbackOnly", "Find caller of Transaction.setRollbackOnly()");
        }

        try
        {
            // Unlike rollback, this marks the transaction for owning and nested instances alike.
            iUserTransaction.setRollbackOnly();
        }
        catch (Exception e)
        {
            if (logger.isLogging(112))
            {
                logger.text(112, "setRollbackOnly", "Exception caught. Ignoring...", e);
            }
        }
    }

    /**
     * Wrapper to get status of active tx in a clean way.
     * @return the transaction status
     */
    public int getStatus()
    {
        if (logger.isLogging(111))
        {
            logger.entry(111, "getStatus");
        }

        // STATUS_UNKNOWN is also returned when getStatus throws, so a caller cannot tell a failed
        // read from a reported unknown status.
        int status = Status.STATUS_UNKNOWN;
        try
        {
            status = iUserTransaction.getStatus();
        }
        catch (Exception e)
        {
            if (logger.isLogging(112))
            {
                logger.text(112, "getStatus", "Exception caught. Ignoring...", e);
            }
        }

        if (logger.isLogging(111))
        {
            logger.exit(111, "getStatus", stateToString(status));
        }
        return status;
    }

    /**
     * Wrapper to get status of active tx in a clean way
     * @return the transaction status translation table 
     */
    public String getStatusAsString()
    {
        return stateToString(getStatus());
    }

    //translation table for the status field
    private String stateToString(int status)
    {
        // Unlike convertTransactionStatus, this does not append the number. Unlisted values give
        // "unknown value!".
        switch (status)
        {
            case Status.STATUS_ACTIVE:
                return "STATUS_ACTIVE";
            case Status.STATUS_MARKED_ROLLBACK:
                return "STATUS_MARKED_ROLLBACK";
            case Status.STATUS_PREPARED:
                return "STATUS_PREPARED";
            case Status.STATUS_COMMITTED:
                return "STATUS_COMMITTED";
            case Status.STATUS_ROLLEDBACK:
                return "STATUS_ROLLEDBACK";
            case Status.STATUS_UNKNOWN:
                return "STATUS_UNKNOWN";
            case Status.STATUS_NO_TRANSACTION:
                return "STATUS_NO_TRANSACTION";
            case Status.STATUS_PREPARING:
                return "STATUS_PREPARING";
            case Status.STATUS_COMMITTING:
                return "STATUS_COMMITTING";
            case Status.STATUS_ROLLING_BACK:
                return "STATUS_ROLLING_BACK";
        }

        //in other weird cases return...
        return "unknown value!";
    }
}
