package com.ibm.lwp.bpm.base.datastore.impl;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.base.datastore.BPMResource;
import com.ibm.lwp.bpm.base.datastore.id.BPMObjectIDUtils;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.StringUtils;

import java.util.Date;

/**
 * Implementation of the basic data transfer object working with BPMResourcePersisters.
 * This class also provides the identifier metadata.
 *
 * @see BPMResourcePersister
 */
public abstract class BPMResourceImpl implements BPMResource, Cloneable {

    private static final String COPYRIGHT = "/illegal/";

    /**
     * Interface for DataObjects that have a preferencedata field
     */
    public interface PreferenceDO {
        BPMDependantMap getPreferenceData();
    }

    /**
     * Interface for DataObjects that have a parameterdata field
     */
    public interface ParameterDO {
        BPMDependantMap getParameterData();
    }

    /**
     * Interface for DataObjects that have a localedata field
     */
    public interface LocaleDO {
        BPMDependantMap getLocaleData();
    }

    /**
     * Interface for DataObjects that have a metadata field
     */
    public interface MetaDataDO {
        BPMDependantMap getMetaData();
    }

    /**
     * Interface for DataObjects that have a markup field
     */
    public interface MarkupDO {
        BPMDependantMap getMarkupData();
    }

    /** The Persister for this DataObject, do not override */
    protected BPMResourcePersister persister;

    /** The ObjectID */
    private BPMObjectID objectID;

    /** flag to indicate if this object even exists in the DB */
    private boolean existsInDB = false;

    /** The created field. */
    private long created;

    /** The lastModified field. */
    private long lastModified;

    /**
     * Construct a newly allocated instance.
     * @param objectID the objectID of the new object
     */
    public BPMResourceImpl(BPMObjectID objectID) {
        // This constructor leaves persister null, so store() and delete() throw
        // NullPointerException until setPersister is called.
        this.objectID = objectID;
    }

    /**
     * Create an empty managed object (with an empty objectID)
     * @param persister the persister to be used for this object
     */
    public BPMResourceImpl(BPMResourcePersister persister) {
        // objectID stays null here until setObjectID is called.
        setPersister(persister);
    }

    /**
     * Create an "unmanaged" object, which can not be stored because
     * no persister is set.
     */
    public BPMResourceImpl() {
    }

    /**
     * Provide the persister used to store and load data objects.
     * Note: These method assume that there is only one persister per
     * DataObject type.
     *
     * @param p the persister used for persisting this object
     */
    public void setPersister(BPMResourcePersister p) {
        persister = p;
    }

    /**
     * Return true if this resource exists in DB
     * @return boolean true it exists, otherwise false
     */
    public boolean existsInDB() {
        return this.existsInDB;
    }

    /**
     * Set the flag if exists in DB
     * @param exists the flag
     */
    public void setExistsInDB(boolean exists) {
        // BPMResourceQuerier sets this to true for every row it reads. checkIsStored relies on
        // this flag.
        this.existsInDB = exists;
    }

    /**
     * Provide the objectID field value.
     * @return the objectID
     */
    public BPMObjectID getObjectID() {
        return objectID;
    }

    /**
     * Provide the lastModified field value.
     * @return the lastModified
     */
    public Date getLastModified() {
        // A new Date is built on each call, so callers can modify it without affecting this
        // object. If the field was never set, the result is the epoch (0 ms).
        return new Date(lastModified);
    }

    /**
     * Gets the value of the lastModified field
     * @return the value of lastModified
     */
    public long getLastModifiedAsLong() {
        return this.lastModified;
    }

    /**
     * Provide the created field value.
     * @return the created
     */
    public Date getCreated() {
        // A new Date is built on each call. If the field was never set, the result is the epoch (0
        // ms).
        return new Date(created);
    }

    /**
     * Gets the value of the created field
     * @return the value of created
     */
    public long getCreatedAsLong() {
        return this.created;
    }

    /**
     * Set the objectID field.
     * @param objectID objectID
     */
    public void setObjectID(BPMObjectID objectID) {
        this.objectID = objectID;
    }

    /**
     * Set the created field.
     * @param created the created
     */
    public void setCreated(Date created) {
        // A null Date throws NullPointerException. The field is a primitive long, so "unset"
        // cannot be stored.
        this.created = created.getTime();
    }

    /**
     * Sets the created field in SystemTime
     * @param created SystemTime
     */
    public void setCreatedAsLong(long created) {
        this.created = created;
    }

    /**
     * Set the lastModified field.
     * @param lastModified the last modified
     */
    public void setLastModified(Date lastModified) {
        this.lastModified = lastModified.getTime();
    }

    /**
     * Set the lastModified field to long (time in millies)
     * @param lastModified the long
     */
    public void setLastModifiedAsLong(long lastModified) {
        this.lastModified = lastModified;
    }

    /**
     * Persists a DataObject with key fields set as well.
     * @exception DataBackendException for any database errors.
     * @exception ConcurrentModificationException attempted
     * concurrentmodificationotherwise.
     */
    public void store() throws DataBackendException,
        ConcurrentModificationException {
        // Requires a persister. The no-arg and objectID constructors leave it null.
        persister.store(this);
    }

    /**
     * Delete a DataObject. The ID fields must be set to match an exisitng row.
     * @exception DataBackendException for any database errors.
     * @exception ConcurrentModificationException attempted
     * concurrentmodification otherwise.
     */
    public void delete() throws DataBackendException,
        ConcurrentModificationException {
        persister.delete(this);
    }

    /**
     * Checks whether the object is already stored in DB (i.e. the flag existsInDB
     * is set).
     * This is a "friendly" method which should only be used in subclasses
     * of BPMResourceImpl.
     *
     * @param object to be checked, must not be null
     * @throws java.lang.IllegalArgumentException if <code>object</code>
     * is <code>null</code> or not stored yet
     */
    protected void checkIsStored(BPMResource object) {
        if (object == null)
            throw new IllegalArgumentException("BackendObject must not be null!");
        if ( !((BPMResourceImpl) object).existsInDB() )
            throw new IllegalArgumentException("The BackendObject has to be stored first!");
    }

    /**
     * Called after load() and after store.
     */
    public void clean() {
    }

    /**
     * Disassociate this DataBackendObject from any existing DataBase ID.
     */
    public void resetIdentifier() {
        // Only the identity is reset. created and lastModified keep their values.
        objectID = null;
        existsInDB = false;
    }

    /**
     * Compare t0 and t1.
     * @param t0 a Object
     * @param t1 a Object
     */
    public static final boolean equal(Object t0, Object t1) {
        // Null-safe comparison: two nulls are equal, and null against non-null is not.
        if (t0 == null)
            return t1 == null;
        return t0.equals(t1);
    }

    /**
     * Compare obj and this.
     * @param obj a Object
     * @return true if obj equals this
     */
    public boolean equals(Object obj) {
        if (!(obj instanceof BPMResourceImpl))
            return false;
        BPMResourceImpl d = (BPMResourceImpl) obj;
        // The persister is not compared. existsInDB takes part here but not in hashCode. This
        // stays consistent because equal objects still produce equal hashes.
        return (equal(objectID, d.getObjectID())) && (existsInDB == d.existsInDB())
        && (created == d.getCreatedAsLong())
        && (lastModified == d.lastModified);
    }

    /**
     * calculate the hash value of Object obj.
     * @param obj an Object
     * @return int
     */
    protected static final int hashValue(Object obj) {
        return obj == null ? 0 : obj.hashCode();
    }

    /**
     * calculate the hash value of long
     * @param l long
     * @return int
     */
    protected static final int hashValue(long l) {
        // Folds the high and low 32 bits with XOR. For example, 0x100000002 gives 2 ^ 1 = 3. The
        // signed shift gives the same result as an unsigned one after the int cast.
        return ((int) l) ^ ((int) (l >> 32));
    }

    /**
     * newLine
     * @param buf StringBuffer
     */
    protected static void newLine(StringBuffer buf) {
        buf.append(StringUtils.lineSeparator);
    }

    /**
     * print the parameter BPMObjectID oid into the StringBuffer buf.
     * @param oid BPMObjectID
     * @param buf StringBuffer
     */
    protected static void printOID(BPMObjectID oid, StringBuffer buf) {
        BPMObjectIDUtils.dump(oid, buf);
    }

    public int hashCode() {
        // Combines the fields from equals except existsInDB, so objects that are equal under
        // equals always hash alike.
        return hashValue(objectID) ^ hashValue(created) ^ hashValue(lastModified);
    }

    public String toString() {
        // Starts with Object.toString(), which is the class name and identity hash code, followed
        // by the fields on the following lines.
        StringBuffer buf = new StringBuffer(super.toString());
        newLine(buf);
        toStringBuffer(buf);
        return buf.toString();
    }

    public void toStringBuffer(StringBuffer buf) {
        // Each field goes on its own tab-indented line ending with StringUtils.lineSeparator.
        buf.append("\tobjectID: ");
        printOID(objectID, buf);
        newLine(buf);
        buf.append("\tcreated: ").append(created);
        newLine(buf);
        buf.append("\tlastModified: ").append(lastModified);
        newLine(buf);
    }

    /**
     * This is a shallow clone method. Only object, that are
     * referenced directly are going to be copied as copy-on-write.
     */
    public Object clone() {
        try {
            // Shallow copy: objectID and persister are shared between the original and the clone.
            return (BPMResourceImpl)super.clone();
        } catch (CloneNotSupportedException e) {
            // can not happen, as we implement Cloneable
        }
        return null;
    }

    /**
     * Checks whether or not the read objectID is of the resourcetype which
     * is implemented in this class.
     * Throws an IllegalArgumentException if the objectID is null or of
     * wrong type.
     * @param objectID the ID to be checked (may not be null)
     * @param expectedType the resourcetype which is expected for this ID
     * @throws java.lang.IllegalArgumentException if objectID is null or
     *            of wrong type
     */
    protected static void checkResourceType(BPMObjectID objectID,
            BPMResourceType expectedType) {
        if (objectID == null)
            throw new IllegalArgumentException("PMFObjectID must not be null!");
        if (!expectedType.equals(objectID.getResourceType()))
            throw new IllegalArgumentException("PMFObjectID is of wrong PMFResourceType! "
                + "(was '" + objectID.getResourceType() + "' but expected '"
                + expectedType + "')");
    }
}
