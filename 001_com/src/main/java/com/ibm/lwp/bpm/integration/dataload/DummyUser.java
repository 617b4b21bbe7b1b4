/*
 * Provides a placeholder User that answers only with a fixed identity. getID, getUserID and getId
 * all return one constant distinguished name. Every other plain accessor returns null or false,
 * and put does nothing. The attribute-list, common-name, setId, attribute-name and subject methods
 * throw UnsupportedOperationException. Callers must handle null names, groups, locales, keys and
 * object IDs from it.
 */
package com.ibm.lwp.bpm.integration.dataload;

import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.InvalidMemberIdException;
import com.ibm.portal.puma.MemberNotFoundException;
import com.ibm.portal.puma.PrincipalUpdateException;
import com.ibm.portal.puma.SchemaViolationException;
import com.ibm.portal.puma.User;
import com.ibm.wps.util.DataBackendException;

import java.util.Enumeration;
import java.util.List;

import javax.security.auth.Subject;

public class DummyUser implements User {
	public static final String COPYRIGHT = "(c) Example Corp. All rights reserved.";
	
	/**
	 * Constant and static, so every instance reports the same identity through all three ID
	 * accessors.
	 */
	private final static String ID = "cn=wpsadmins,o=default organization";
    /**
     * Both predicates answer false for any input, so this user is never treated as external or as
     * lying under any parent DN.
     */
    public boolean isExternal() {
        return false;
    }

    public boolean matchesParentDN(String parentDN) {
        return false;
    }

    public java.lang.String getID() {
        return (ID);
    }

    public java.lang.String getUserID() {
        return (ID);
    }

    public java.lang.String getGivenName() {
        return null;
    }

    public java.lang.String getFamilyName() {
        return null;
    }

    /**
     * Null here: the data acquisition subtask uses getFullName as its fallback name in failure
     * details, so with this user that detail would carry null.
     */
    public java.lang.String getFullName() {
        return null;
    }

    public java.lang.String getNickName() {
        return null;
    }

    public java.util.Locale[] getPreferredLanguage()
        throws MemberNotFoundException,
            InvalidMemberIdException,
            SchemaViolationException,
            DataBackendException {
        return null;
    }

    public java.lang.String getName() {
        return null;
    }

    /**
     * Returns null rather than an empty Enumeration, so callers must check before iterating.
     */
    public java.util.Enumeration keys() {
        return null;
    }

    public java.lang.String getId() {
        return (ID);
    }

    /**
     * Accepts and discards any value; a later get for the same key still returns null.
     */
    public void put(java.lang.String arg0, java.lang.Object arg1)
        throws MemberNotFoundException,
            InvalidMemberIdException,
            SchemaViolationException,
            DataBackendException {
    }

    public java.lang.Object get(java.lang.String arg0)
        throws MemberNotFoundException,
            InvalidMemberIdException,
            SchemaViolationException,
            DataBackendException {
        return null;
    }

    public java.util.List getNestedGroups()
        throws MemberNotFoundException,
            InvalidMemberIdException,
            SchemaViolationException,
            DataBackendException {
        return null;
    }

    public java.util.List getGroups()
        throws MemberNotFoundException,
            InvalidMemberIdException,
            SchemaViolationException,
            DataBackendException {
        return null;
    }

    /**
     * No object ID, so code that needs a stored identity for this user receives null.
     */
    public ObjectID getObjectID() {
        return null;
    }

    public List getAsList(String attributeName)
        throws MemberNotFoundException,
            InvalidMemberIdException,
            SchemaViolationException,
            DataBackendException {
        // These newer methods throw instead of returning null, unlike the accessors above.
        throw new UnsupportedOperationException();
    }

    public void add(String attributeName, Object attributeValue)
        throws MemberNotFoundException,
            InvalidMemberIdException,
            SchemaViolationException,
            DataBackendException {
        throw new UnsupportedOperationException();
    }

    public String getCommonName()
        throws MemberNotFoundException,
            InvalidMemberIdException,
            SchemaViolationException,
            DataBackendException {
        throw new UnsupportedOperationException();
    }

    public void setCommonName(String commonName)
        throws MemberNotFoundException,
            InvalidMemberIdException,
            SchemaViolationException,
            DataBackendException {
        throw new UnsupportedOperationException();
    }

    public void setId(String uniqueId) throws PrincipalUpdateException {
        throw new UnsupportedOperationException();
    }

    public Enumeration getAttributeNames() {
        throw new UnsupportedOperationException();
    }

    public Subject getSubject() {
        throw new UnsupportedOperationException();
    }
}
