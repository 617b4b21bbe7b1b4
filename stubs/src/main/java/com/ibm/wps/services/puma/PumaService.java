// Stand-in for the portal server's user-registry service (com.ibm.wps.services.puma.PumaService),
// which ServiceManager hands out; implemented by PumaServiceImpl over a registry file.
package com.ibm.wps.services.puma;

import java.util.List;
import java.util.Map;

import com.ibm.portal.puma.InvalidMemberIdException;
import com.ibm.portal.puma.MemberNotFoundException;
import com.ibm.portal.puma.SchemaViolationException;
import com.ibm.wps.puma.Group;
import com.ibm.wps.puma.User;
import com.ibm.wps.util.DataBackendException;

public interface PumaService {

    /** The user with the distinguished name; MemberNotFoundException where there is none. */
    User findUserById(String id) throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException,
        DataBackendException;

    /** The group with the distinguished name; MemberNotFoundException where there is none. */
    Group findGroupById(String id) throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException,
        DataBackendException;

    /** The users one of whose values of the attribute equals the value (ignoring case). */
    List findUserByAttribute(String attribute, String value) throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException,
        DataBackendException;

    /** The users and groups the group names as members. */
    List findMemberByGroup(Group group) throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException,
        DataBackendException;

    /** The members of the group and, through its member groups, theirs. */
    List findNestedMemberByGroup(Group group) throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException,
        DataBackendException;

    /** The groups that name the user as a member. */
    List findGroupByUser(User user) throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException,
        DataBackendException;

    /** The groups that hold the user directly or through other groups. */
    List findNestedGroupByUser(User user) throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException,
        DataBackendException;

    List findGroupByGroup(Group group) throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException,
        DataBackendException;

    List findNestedGroupByGroup(Group group) throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException,
        DataBackendException;

    /**
     * Attribute name to com.ibm.portal.um.AttributeDefinition, for "PersonAccount" (users) or
     * "Group".
     *
     * @param includeAll ignored: every attribute found in the registry is given
     */
    Map getAttributeDefinitions(String memberType, boolean includeAll) throws DataBackendException;
}
