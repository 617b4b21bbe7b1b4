package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.datastore.impl.BPMAuditorTrailWorker;
import com.ibm.wps.command.AbstractCommand;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

/**
 * Class that provides commons features for Commands in BPM.
 *   
 */

public abstract class AbstractBaseCommand extends AbstractCommand {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-S28, © Copyright Example Vendor 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * These are sentinels meaning "not set". Subclasses initialize fields to them and treat an
     * equal value as missing.
     */
    protected static final int NULLVALUE = -32768;
    protected static final double DOUBLENULLVALUE = 1.79769E308;

    private StringBuffer iMissingParams = new StringBuffer();
    private StringBuffer iInvalidParams = new StringBuffer();

    protected Logger logger = LogManager.getLogManager().getLogger(this.getClass());
    
    /** Worker for auditor trail operations. */
    protected BPMAuditorTrailWorker _auditor = new BPMAuditorTrailWorker();
    
    
    /**
     * Constructor
     */
    public AbstractBaseCommand() {
        super();    
    }

    /**
     * resets the command. All command arguments are set to default value.
     */
    public void reset() {
        super.reset();
        // Fresh buffers keep parameters recorded on an earlier run out of the next error message.
        iMissingParams = new StringBuffer();
        iInvalidParams = new StringBuffer();
    }

    /**
     * Add a missing parameter to the list of missing parameters.
     * 
     * @param key
     *            the paramter
     */

    protected void addMissingParameter(String key) {
        // Entries accumulate as "Parameter: [a]; Parameter: [b]; ", and the whole buffer becomes
        // the single message argument.
        iMissingParams.append("Parameter: [");
        iMissingParams.append(key);
        iMissingParams.append("]; ");
    }

    /**
     * Returns all missing parameters, separated by semicolons.
     * 
     * @return String the paramters
     */
    public String getMissingParameters() {
        return iMissingParams.toString();
    }

    /**
     * Add a parameter with invalid data to the list of invalid parameters.
     * 
     * @param key
     *            the paramter
     */
    protected void addInvalidParameter(String key) {
        iInvalidParams.append("Parameter: [");
        iInvalidParams.append(key);
        iInvalidParams.append("]; ");
    }

    /**
     * Returns all invalid parameters, separated by semicolons.
     * 
     * @return String the paramters
     */
    public String getInvalidParameters() {
        return iInvalidParams.toString();
    }

    /**
     * Throws the missing parameter exceptions, which has been found while
     * calling setters of the command.
     * 
     * @exception CommandException
     */

    protected void throwMissingParameterException() throws CommandException {
        // This throws only if something was recorded; an empty list returns normally.
        if (iMissingParams != null && iMissingParams.length() > 0) {
            super.throwMissingParameterException(BasicCommandMessages.MISSING_INPUT_PARAMETER_1, new Object[] { iMissingParams });
        }
    }

    /**
     * Throws the invalid parameter exceptions, which has been found while
     * calling setters of the command.
     * 
     * @exception CommandException
     */
    protected void throwInvalidParameterException() throws CommandException {
        if (iInvalidParams != null && iInvalidParams.length() > 0) {
            throwParameterException(BasicCommandMessages.INVALID_INPUT_PARAMETER_1, new Object[] { iInvalidParams });
        }
    }

    /**
     * Returns true when the command has all required parameter set.
     */

    public abstract boolean isReadyToCallExecute();

    /**
     * internalExecute(). Is called once execute() method in AbstractBaseCommand
     * class has checked if all required parameters are set.
     */
    protected abstract void internalExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException;

    /**
     * execute(). Checks if all requiered paramters are set. If yes, then it
     * calls the method <CODE>internalExecute()</CODE>.
     */

    public void execute() throws WBPMCommandException {
        final String methodName = "execute()";

        if (logger.isLogging(110)) {
            logger.entry(110, methodName);
        }

        // command status: 1 = executed successfully, 2 = execution failed
        try {
            // Before returning false, subclasses must record each problem through
            // addMissingParameter or addInvalidParameter, because the throws fire only on
            // non-empty lists. Missing parameters are reported first, so invalid ones surface only
            // when nothing is missing.
            if (!isReadyToCallExecute()) {
                throwMissingParameterException();
                throwInvalidParameterException();
            }

            internalExecute();
            this.commandStatus = 1;
        } catch (WBPMCommandException e) {
            // This is already a command error, so it is passed on without wrapping.
            this.commandStatus = 2;
            throw e;
        } catch (DataBackendException e) {
            this.commandStatus = 2;
            // Backend and concurrency failures are translated into command errors with fixed
            // message codes and no message arguments.
            throw HandleCommandExceptions.handleException(this, BasicCommandMessages.DATABACKEND_ERROR_0, null, e);
        } catch (ConcurrentModificationException e) {
            this.commandStatus = 2;
            throw HandleCommandExceptions.handleException(this, BasicCommandMessages.DATABASE_UPDATE_ERROR_0, null, e);
        } catch (CommandException e) {
            this.commandStatus = 2;
            // Message codes are compared by identity against the same constants the throw helpers
            // used.
            if (BasicCommandMessages.MISSING_INPUT_PARAMETER_1 == e.getMessageCode()) {
                throw HandleCommandExceptions.handleException(this, BasicCommandMessages.MISSING_INPUT_PARAMETER_1, e.getMessageArguments(), e);
            } else if (BasicCommandMessages.INVALID_INPUT_PARAMETER_1 == e.getMessageCode()) {
                throw HandleCommandExceptions.handleException(this, BasicCommandMessages.INVALID_INPUT_PARAMETER_1, e.getMessageArguments(), e);
            }
        } finally {
            // Any path that did not reach the success assignment is reported with status 2.
            if (this.commandStatus != 1) {
                this.commandStatus = 2;
            }
            if (logger.isLogging(110)) {
                logger.exit(110, methodName, new Integer(this.commandStatus));
            }
        }

    }

}
