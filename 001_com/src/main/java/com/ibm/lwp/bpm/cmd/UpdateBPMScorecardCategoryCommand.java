package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.objects.BPMScorecardCategory;
import com.ibm.lwp.bpm.objects.BPMScorecardCategoryHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

/**
 * This command updates the BPMScorecardCategory record corresponding to the
 * objectID passed as the argument, with the values contained in the parameters
 * of the corresponding set methods.
 */
public class UpdateBPMScorecardCategoryCommand extends AbstractModifyBaseCommand
        implements UpdateBPMCategoryCommand {

    /**
     * Member variable definition.
     */
    private BPMScorecardCategoryHome _scorecardCategoryHome = null;
    private BPMScorecardCategory _scorecardCategory = null;
    private BPMObjectID _objectID = null;
    private String _name = null;
    private BPMObjectID _parent_OID = null;
    /**
     * Tracks whether setParent_OID was called, so an explicit null parent is applied rather than
     * treated as unset.
     */
    private boolean _parentOIDIsSet = false;

    /**
     * Trace variable definition.
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, "
            + '\u00a9' + " Copyright IBM Corp. 2004 - 2007 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with IBM Corp.";
    /**
     * Trace logger for this class. Its Class object is resolved by name on first use and cached in
     * the static field below.
     */
    private static final Logger trcLog = LogManager.getLogManager().getLogger((UpdateBPMScorecardCategoryCommand.class$com$ibm$lwp$bpm$cmd$UpdateBPMScorecardCategoryCommand == null) ? (UpdateBPMScorecardCategoryCommand.class$com$ibm$lwp$bpm$cmd$UpdateBPMScorecardCategoryCommand = class$("com.ibm.lwp.bpm.cmd.UpdateBPMScorecardCategoryCommand"))
            : UpdateBPMScorecardCategoryCommand.class$com$ibm$lwp$bpm$cmd$UpdateBPMScorecardCategoryCommand);
    static Class class$com$ibm$lwp$bpm$cmd$UpdateBPMScorecardCategoryCommand;
    static Class class$com$ibm$lwp$bpm$objects$BPMScorecardCategoryHome;

    /**
     * Executes the command.
     * 
     * @throws WBPMCommandException
     * @throws DataBackendException
     * @throws ConcurrentModificationException
     */
    protected void internalExecute() throws DataBackendException,
            ConcurrentModificationException, WBPMCommandException {
        if (trcLog.isLogging(110)) {
            // The name is passed through String.valueOf, so a null name is traced as text.
            trcLog.entry(110, "internalExecute", new Object[] { "name",
                    String.valueOf(this._name) });

        }
        // get the home of the resource
        this._scorecardCategoryHome = (BPMScorecardCategoryHome) ResourceHomeFactory
                .getResourceHome(
                        (class$com$ibm$lwp$bpm$objects$BPMScorecardCategoryHome == null) ? (class$com$ibm$lwp$bpm$objects$BPMScorecardCategoryHome = class$("com.ibm.lwp.bpm.objects.BPMScorecardCategoryHome"))
                                : class$com$ibm$lwp$bpm$objects$BPMScorecardCategoryHome, null);

        // update the BPMScorecardCategory
        toExecute();

        // The success status is set only when toExecute returns normally.
        this.commandStatus = 1;
        if (trcLog.isLogging(110)) {
            trcLog.exit(110, "internalExecute");
        }
    }

    /**
     * This method checks if all the mandatory parameters the user have to pass
     * in are defined.
     * 
     * @return boolean
     */
    public boolean isReadyToCallExecute() {
        // existInvalidParameters always returns false here, so readiness depends only on the
        // mandatory parameters.
        return (!this.existMissingParameters() && !this.existInvalidParameters());
    }

    /**
     * This method checks if the mandatory parameters the user have to pass are
     * set.
     * 
     * @return boolean
     */
    private boolean existMissingParameters() {
        // ObjectID and name are both mandatory. Both checks run, so each missing one is recorded.
        boolean result = false;
        if (this._objectID == null) {
            this.addMissingParameter("ObjectID");
            result = true;
        }
        if (this._name == null) {
            this.addMissingParameter("name");
            result = true;
        }
        return result;
    }

    /**
     * This method checks for invalid parameters; none are checked.
     * 
     * @return boolean
     */
    private boolean existInvalidParameters() {
        boolean result = false;
        return result;
    }

    /**
     * Inner trunk of the method execution. It updates a BPMScorecardCategory
     * record in the persistent store.
     */
    private void toExecute() throws DataBackendException,
            ConcurrentModificationException, WBPMCommandException {
        this._scorecardCategory = (BPMScorecardCategory) this._scorecardCategoryHome
				.find(this._objectID);
        if (this._scorecardCategory == null) {
            throw HandleCommandExceptions.handleException(this, BasicCommandMessages.RECORD_DOES_NOT_EXIST_ERROR_1,
                    new Object[] { this._objectID });
        }
        // Changes are filled in on the loaded object before the single store call.
        this.fillPara();
        this._scorecardCategory.store();
    }

    /**
     * Hook for security access checks; currently allows every access.
     * 
     * @throws WBPMCommandException
     */

    private void accessControl() throws WBPMCommandException {
        int i = 0;
    }

    /**
     * Fill all the set methods' value.
     * 
     * 
     */
    private void fillPara() {
        // This runs only when setParent_OID was called, and it then applies a null parent too. The
        // parent is audited before the name, and the old value is read before it is replaced.
        if (this._parentOIDIsSet
                && (this._parent_OID == null ? this._scorecardCategory.getParent_OID() != null
                        : !this._parent_OID.equals(this._scorecardCategory.getParent_OID()))) {
            this._auditor.setForUpdate(this._objectID, "parent_oid",
                    this._scorecardCategory.getParent_OID(), this._parent_OID);
            this._scorecardCategory.setParent_OID(this._parent_OID);
        }

        // A changed name is audited with its old and new values before the setter replaces the old
        // one. An equal name produces no audit entry.
        if (this._name != null && !this._name.equals(this._scorecardCategory.getName())) {
            this._auditor.setForUpdate(this._objectID, "name",
                    this._scorecardCategory.getName(), this._name);
            this._scorecardCategory.setName(this._name);
        }

    }

    /**
     * Set the objectID of a scorecardCategory to be updated, which should not
     * be null.
     * 
     * 
     * @param id
     *            <code>BPMObjectID</code> the objectID to transfer.
     */
    public void setObjectID(BPMObjectID id) {
        this._objectID = id;
    }

    /**
     * Set the identifier of the parent of the scorecard category. This can be
     * optional.
     * 
     * 
     * @param id
     *            <code>BPMObjectID</code> the parent to transfer.
     */
    public void setParent_OID(BPMObjectID id) {
        this._parent_OID = id;
        this._parentOIDIsSet = true;
    }

    /**
     * Reset the variable. This is for resued command.
     * 
     */
    public void reset() {
        // The parent flag is cleared so a reused command does not reapply an earlier parent.
        super.reset();
        this._scorecardCategoryHome = null;
        this._scorecardCategory = null;
        this._objectID = null;
        this._parent_OID = null;
        this._name = null;
        this._parentOIDIsSet = false;
    }

    /**
     * Getter method, it gets the name.
     * 
     * @return <code>String</code> the scorecard category name.
     */
    public String getName() {
        return this._name;
    }

    /**
     * Set the name of the scorecard category.
     * <p>
     * The name is mandatory.
     * 
     * @param name
     *            <code>String</code> the name to transfer.
     */
    public void setName(String name) {
        // The name is mandatory for this command, so leaving it null makes isReadyToCallExecute
        // return false.
        this._name = name;
    }

    /**
     * Loads a class by name. A ClassNotFoundException is rethrown as a NoClassDefFoundError with
     * the original exception as its cause.
     */
    static Class class$(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
