package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.id.BPMObjectIDImpl;
import com.ibm.lwp.bpm.objects.BPMPerspective;
import com.ibm.lwp.bpm.objects.BPMPerspectiveHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

/**
 * This command updates the BPMPerspective record corresponding to the objectID
 * passed as the argument, with the values contained in the parameters of the
 * corresponding set methods.
 */
public class UpdateBPMPerspectiveCommand extends AbstractModifyBaseCommand {

    /**
     * Member variable definition.
     */
    private BPMPerspectiveHome _perspectiveHome = null;
    private BPMPerspective _perspective = null;
    private BPMObjectID _objectID = null;
    private String _name = null;
    private String _description = null;
    private BPMObjectID _parent_OID = null;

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
    private static final Logger trcLog = LogManager.getLogManager().getLogger((UpdateBPMPerspectiveCommand.class$com$ibm$lwp$bpm$cmd$UpdateBPMPerspectiveCommand == null) ? (UpdateBPMPerspectiveCommand.class$com$ibm$lwp$bpm$cmd$UpdateBPMPerspectiveCommand = class$("com.ibm.lwp.bpm.cmd.UpdateBPMPerspectiveCommand"))
            : UpdateBPMPerspectiveCommand.class$com$ibm$lwp$bpm$cmd$UpdateBPMPerspectiveCommand);
    static Class class$com$ibm$lwp$bpm$cmd$UpdateBPMPerspectiveCommand;
    static Class class$com$ibm$lwp$bpm$objects$BPMPerspectiveHome;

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
            // Traces the requested values, including nulls for fields that will be left unchanged.
            trcLog.entry(110, "internalExecute()", new Object[] { "name",
                    this._name, "description", this._description, "parent_oid",
                    this._parent_OID });
        }

        // get the home of the resource
        this._perspectiveHome = (BPMPerspectiveHome) ResourceHomeFactory
                .getResourceHome(
                        (class$com$ibm$lwp$bpm$objects$BPMPerspectiveHome == null) ? (class$com$ibm$lwp$bpm$objects$BPMPerspectiveHome = class$("com.ibm.lwp.bpm.objects.BPMPerspectiveHome"))
                                : class$com$ibm$lwp$bpm$objects$BPMPerspectiveHome, null);

        // update the BPMPerspective
        toExecute();

        // The success status is set only when toExecute returns normally. A missing record or a
        // backend exception leaves it unchanged.
        this.commandStatus = 1;
        if (trcLog.isLogging(110)) {
            trcLog.exit(110, "internalExecute()");
        }
    }

    /**
     * This method checks if all the mandatory parameters the user have to pass
     * in are defined.
     * 
     * @return boolean
     */
    public boolean isReadyToCallExecute() {
        // The && short-circuits: when ObjectID is missing, the length checks are skipped and only
        // the missing parameter is reported.
        return (!this.existMissingParameters() && !this.existInvalidParameters());
    }

    /**
     * This method checks if the mandatory parameters the user have to pass are
     * set.
     * 
     * @return boolean
     */
    private boolean existMissingParameters() {
        // Only ObjectID is mandatory. Name, description and parent are optional.
        boolean result = false;
        if (this._objectID == null) {
            this.addMissingParameter("ObjectID");
            result = true;
        }
        return result;
    }

    /**
     * This method checks if the parameters the user passed are in valid
     * length.
     * 
     * @return boolean
     */
    private boolean existInvalidParameters() {
        // All checks run, so every parameter that is too long is recorded. Name may hold at most
        // 256 characters and description at most 1024.
        boolean result = false;
        if (this._name != null && this._name.length() > 256) {
            this.addInvalidParameter("name");
            result = true;
        }

        if (this._description != null && this._description.length() > 1024) {
            this.addInvalidParameter("description");
            result = true;
        }

        return result;
    }

    /**
     * Inner trunk of the method execution. It updates a BPMPerspective record
     * in the persistent store.
     */
    private void toExecute() throws DataBackendException,
            ConcurrentModificationException, WBPMCommandException {
        // A null result means the record does not exist. It becomes a RECORD_DOES_NOT_EXIST error
        // carrying the ID.
        this._perspective = (BPMPerspective) this._perspectiveHome
				.find(this._objectID);

        // if the object might be modified
        if (this._perspective != null) {
            // Changes are applied to the loaded object before the single store call.
            this.fillPara();
            this._perspective.store();
        } else
            // the object does not exist
            throw HandleCommandExceptions.handleException(this,
                    BasicCommandMessages.RECORD_DOES_NOT_EXIST_ERROR_1, new Object[] { this._objectID });

    }

    /**
     * Fill all the set methods' values.
     * 
     * 
     */
    private void fillPara() {
        // A null value leaves the field unchanged, and an equal value is skipped without an audit
        // entry. The old value is read for the audit before the setter replaces it.
        if (this._name != null && !this._name.equals(this._perspective.getName())) {
            this._auditor.setForUpdate(this._objectID, "name",
                    this._perspective.getName(), this._name);
            this._perspective.setName(this._name);
        }

        if (this._description != null && !this._description.equals(this._perspective.getDescription())) {
            this._auditor.setForUpdate(this._objectID, "description",
                    this._perspective.getDescription(), this._description);
            this._perspective.setDescription(this._description);
        }

        // Parents are compared through their cache key values, not by reference. Both IDs must be
        // BPMObjectIDImpl instances, and a missing stored parent counts as a change.
        if (this._parent_OID != null
                && (this._perspective.getParent_OID() == null
                || ((BPMObjectIDImpl) this._parent_OID).getCacheKey().getValue() != ((BPMObjectIDImpl) this._perspective
                        .getParent_OID()).getCacheKey().getValue())) {
            // The audit stores the cache key values converted with String.valueOf, the old parent
            // first (null when there was none) and the new one second.
            String ondKey = this._perspective.getParent_OID() == null ? null
                    : String.valueOf(((BPMObjectIDImpl) this._perspective
                    .getParent_OID()).getCacheKey().getValue());
            String ndKey = String.valueOf(((BPMObjectIDImpl) this._parent_OID).getCacheKey().getValue());
            this._auditor.setForUpdate(this._objectID, "parent_oid", ondKey, ndKey);
            this._perspective.setParent_OID(this._parent_OID);
        }
    }

    /**
     * Set the objectID of a perspective to be updated, which should not be
     * null.
     * 
     * 
     * @param id
     *            <code>BPMObjectID</code> the objectID to transfer.
     */
    public void setObjectID(BPMObjectID id) {
        this._objectID = id;
    }

    /**
     * Set the name of the perspective to be updated.
     * <p>
     * The name can be optional.
     * 
     * 
     * @param name
     *            <code>String</code> the name to be set. If value be null, then
     *            do not set it.
     */
    public void setName(String name) {
        this._name = name;
    }

    /**
     * Set the description of the perspective to be updated.
     * <p>
     * The description can be optional.
     * 
     * 
     * @param description
     *            <code>String</code> the description to be set. If value be
     *            null, then do not set it.
     */
    public void setDescription(String description) {
        this._description = description;
    }

    /**
     * Set the identifier of which parent the perspective belongs to, an Id of a
     * BPMPerspective.
     * <p>
     * The parent_oid can be optional.
     * 
     * 
     * @param id
     *            <code>BPMObjectID</code> the parent to be set.
     */
    public void setParent_OID(BPMObjectID id) {
        this._parent_OID = id;
    }

    /**
     * Reset the variable. This is for resued command.
     * 
     */
    public void reset() {
        super.reset();
        this._perspectiveHome = null;
        this._perspective = null;
        this._objectID = null;
        this._name = null;
        this._description = null;
        this._parent_OID = null;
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
