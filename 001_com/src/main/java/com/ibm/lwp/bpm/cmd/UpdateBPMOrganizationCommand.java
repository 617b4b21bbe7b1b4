package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.id.BPMObjectIDImpl;
import com.ibm.lwp.bpm.base.util.BPMDBUtil;
import com.ibm.lwp.bpm.objects.BPMOrganization;
import com.ibm.lwp.bpm.objects.BPMOrganizationHome;
import com.ibm.portal.ObjectID;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

/**
 * This command updates the BPMOrganization record corresponding to the objectID
 * passed as the argument, with the values contained in the parameters of the
 * corresponding set methods.
 */
public class UpdateBPMOrganizationCommand extends AbstractModifyBaseCommand {

    /**
     * Member variable definition.
     */
    private BPMOrganizationHome _organizationHome = null;
    private BPMOrganization _organization = null;
    private BPMObjectID _objectID = null;
    private String _name = null;
    private String _description = null;
    private BPMObjectID _parent_OID = null;
    private ObjectID _owner_OID = null;
    private String _string_Set = null;
    /**
     * Short.MIN_VALUE marks the level as not set. As a result, a level of -32768 can never be
     * written by this command.
     */
    private int _level = Short.MIN_VALUE;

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
    private static final Logger trcLog = LogManager.getLogManager().getLogger((UpdateBPMOrganizationCommand.class$com$ibm$lwp$bpm$cmd$UpdateBPMOrganizationCommand == null) ? (UpdateBPMOrganizationCommand.class$com$ibm$lwp$bpm$cmd$UpdateBPMOrganizationCommand = class$("com.ibm.lwp.bpm.cmd.UpdateBPMOrganizationCommand")) : UpdateBPMOrganizationCommand.class$com$ibm$lwp$bpm$cmd$UpdateBPMOrganizationCommand);
    static Class class$com$ibm$lwp$bpm$cmd$UpdateBPMOrganizationCommand;
    static Class class$com$ibm$lwp$bpm$objects$BPMOrganizationHome;

    /**
     * Executes the command.
     * 
     * @throws WBPMCommandException
     * @throws DataBackendException
     * @throws ConcurrentModificationException
     */
    protected void internalExecute() throws DataBackendException,
            ConcurrentModificationException, WBPMCommandException {
        // Entry and exit tracing happen only when trace level 110 is enabled. The check avoids
        // building trace calls when that level is off.
        if (trcLog.isLogging(110)) {
            trcLog.entry(110, "internalExecute()");
        }
        // get the home of the resource
        this._organizationHome = (BPMOrganizationHome) ResourceHomeFactory
                .getResourceHome(
                        (class$com$ibm$lwp$bpm$objects$BPMOrganizationHome == null) ? (class$com$ibm$lwp$bpm$objects$BPMOrganizationHome = class$("com.ibm.lwp.bpm.objects.BPMOrganizationHome"))
                                : class$com$ibm$lwp$bpm$objects$BPMOrganizationHome, null);

        // update the BPMOrganization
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
        // The && short-circuits: when ObjectID is missing, the length and range checks do not run,
        // so only the missing parameter is reported.
        return (!this.existMissingParameters() && !this.existInvalidParameters());
    }

    /**
     * This method checks if the mandatory parameters the user have to pass are
     * set.
     * 
     * @return boolean
     */
    private boolean existMissingParameters() {
        // Only ObjectID is mandatory here. Every other field is optional and left unchanged when
        // not supplied.
        boolean result = false;
        if (this._objectID == null) {
            this.addMissingParameter("ObjectID");
            result = true;
        }
        return result;
    }

    /**
     * This method checks if the parameters the user passed are in valid length
     * or range.
     * 
     * @return boolean
     */
    private boolean existInvalidParameters() {
        // Every check runs even after one fails, so all invalid parameter names are recorded in
        // one pass. The limits are name 256, description 1024 and string_set 254 characters.
        boolean result = false;
        if (this._name != null && this._name.length() > 256) {
            this.addInvalidParameter("name");
            result = true;
        }

        if (this._description != null && this._description.length() > 1024) {
            this.addInvalidParameter("description");
            result = true;
        }

        if (this._string_Set != null && this._string_Set.length() > 254) {
            this.addInvalidParameter("string_set");
            result = true;
        }

        // The level is held in an int but must fit a short. For example, 40000 or -40000 is
        // rejected, while Short.MIN_VALUE itself means unset and skips the check.
        if (this._level != Short.MIN_VALUE && (this._level < Short.MIN_VALUE || this._level > Short.MAX_VALUE)) {
            this.addInvalidParameter("level");
            result = true;
        }
        return result;
    }

    /**
     * Inner trunk of the method execution. It updates a BPMOrganization record
     * in the persistent store.
     */
    private void toExecute() throws DataBackendException,
            ConcurrentModificationException, WBPMCommandException {
        // A null result means no record with this ID exists. It is turned into a
        // RECORD_DOES_NOT_EXIST error that carries the ID.
        this._organization = (BPMOrganization) this._organizationHome
				.find(this._objectID);

        // if the object might be modified
        if (this._organization != null) {
            // All changes are applied to the loaded object first, so a single store call persists
            // them together.
            this.fillPara();
            this._organization.store();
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
        // Each field follows the same rule. Null, or MIN_VALUE for level, leaves the field alone,
        // and an equal value is skipped. Only a real change is audited, and the old value is read
        // for the audit before the setter overwrites it.
        if (this._name != null && !this._name.equals(this._organization.getName())) {
            this._auditor.setForUpdate(this._objectID, "name",
                    this._organization.getName(), this._name);
            this._organization.setName(this._name);
        }

        if (this._description != null && !this._description.equals(this._organization.getDescription())) {
            this._auditor.setForUpdate(this._objectID, "description",
                    this._organization.getDescription(), this._description);
            this._organization.setDescription(this._description);
        }

        // the identification of which parent the group belongs to.
        if (this._parent_OID != null
                && (this._organization.getParent_OID() == null
                || ((BPMObjectIDImpl) this._parent_OID).getCacheKey().getValue() != ((BPMObjectIDImpl) this._organization
                        .getParent_OID()).getCacheKey().getValue())) {
            // Parents are compared through their cache key values, not by object reference. Both
            // the new and the stored parent must be BPMObjectIDImpl instances, and a null stored
            // parent counts as a change. The audit records the old and new parent as strings.
            this._auditor.setForUpdate(this._objectID, "parent_oid",
                // string value of old parent oid
                this._organization.getParent_OID() == null ? null : BPMDBUtil
                        .getStringObjectID((BPMObjectIDImpl) this._organization
                                .getParent_OID()),
                // string value of new parent oid
                BPMDBUtil.getStringObjectID((BPMObjectIDImpl) this._parent_OID));
            this._organization.setParent_OID(this._parent_OID);
        }

        // the owner of this group
        if (this._owner_OID != null && !this._owner_OID.equals(this._organization.getOwner_OID())) {
            this._auditor.setForUpdate(this._objectID, "owner_oid",
                    this._organization.getOwner_OID(), this._owner_OID);
            this._organization.setOwner_OID(this._owner_OID);
        }
        // the string set of this group
        if (this._string_Set != null && !this._string_Set.equals(this._organization.getString_Set())) {
            this._auditor.setForUpdate(this._objectID, "string_set",
                    this._organization.getString_Set(), this._string_Set);
            this._organization.setString_Set(this._string_Set);
        }
        // the hierarchy level of the group
        if (this._level != Short.MIN_VALUE && this._level != this._organization.getLevel()) {
            this._auditor.setForUpdate(this._objectID, "level",
                    this._organization.getLevel(), this._level);
            this._organization.setLevel(this._level);
        }
    }

    /**
     * Set the objectID of a group to be updated, which should not be null.
     * 
     * 
     * @param objectID
     *            <code>BPMObjectID</code> the objectID to transfer.
     */
    public void setObjectID(BPMObjectID objectID) {
        this._objectID = objectID;
    }

    /**
     * Set the name of the group to be updated.
     * <p>
     * The name can be optional.
     * 
     * 
     * @param name
     *            <code>String</code> the name to transfer. If value be null,
     *            then do not set it.
     */
    public void setName(String name) {
        this._name = name;
    }

    /**
     * Set the description of the group to be updated.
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
     * Set the identifier of which parent the group belongs to, an Id of a
     * BPMOrganization.
     * <p>
     * The parent_oid can be optional.
     * 
     * 
     * @param id
     *            <code>BPMObjectID</code> the parent to transfer.
     */
    public void setParent_OID(BPMObjectID id) {
        this._parent_OID = id;
    }

    /**
     * Set the owner of this group.
     * <p>
     * The owner_oid can be optional.
     * 
     * 
     * @param id
     *            <code>ObjectID</code> the owner's id to set.
     */
    public void setOwner_OID(ObjectID id) {
        this._owner_OID = id;
    }

    /**
     * Set the string set of the group.
     * <p>
     * The string_set can be optional.
     * 
     * 
     * @param stringSet
     *            <code>String</code> the string set to transfer. If value be
     *            null, then do not set it.
     */
    public void setString_Set(String stringSet) {
        this._string_Set = stringSet;
    }

    /**
     * Set the hierarchy level of the group to be updated.
     * <p>
     * The level can be optional.
     * 
     * 
     * @param level
     *            <code>int</code> the level to transfer. If value be MIN_VALUE,
     *            then do not set it.
     */
    public void setLevel(int level) {
        this._level = level;
    }

    /**
     * Reset the variable. This is for resued command.
     * 
     */
    public void reset() {
        // The superclass state is reset first.
        super.reset();
        this._organizationHome = null;
        this._organization = null;
        this._objectID = null;
        this._name = null;
        this._description = null;
        this._parent_OID = null;
        this._owner_OID = null;
        this._string_Set = null;
        // This restores the unset marker rather than zero, so a reused command does not write
        // level 0.
        this._level = Short.MIN_VALUE;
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
