package com.ibm.lwp.bpm.cmd.comp.member.impl;

import com.ibm.lwp.bpm.cmd.BasicCommandMessages;
import com.ibm.lwp.bpm.cmd.comp.member.BPMMember;
import com.ibm.lwp.bpm.cmd.comp.member.BPMMemberException;
import com.ibm.lwp.bpm.cmd.comp.member.BPMMemberProperties;
import com.ibm.lwp.bpm.cmd.comp.member.BPMMemberService;
import com.ibm.lwp.bpm.cmd.comp.member.BPMMemberUtils;
import com.ibm.lwp.bpm.cmd.comp.member.BPMView;
import com.ibm.lwp.bpm.objects.BPMHierarchy;
import com.ibm.portal.puma.MemberNotFoundException;
import com.ibm.portal.puma.PumaException;
import com.ibm.portal.um.AttributeDefinition;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.Group;
import com.ibm.wps.puma.Principal;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.puma.PumaService;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class BPMMemberServiceImpl implements BPMMemberService {

    private static final String COPYRIGHT = "" +
            "Licensed Materials - Property of Samplesoft, 5724-S28, " +
            "\u00A9 Copyright Samplesoft 2004 - 2007 - All Rights reserved. US Government " +
            "Users Restricted Rights - Use, duplication or disclosure restricted by " +
            "GSA ADP Schedule Contract with Samplesoft.";

    /**
     * The Class object is resolved by name once and cached in bpmMemberServiceImplClass. A failed
     * lookup surfaces as NoClassDefFoundError while the class initializes.
     */
    private static final Logger trcLog = LogManager.getLogManager().getLogger(BPMMemberServiceImpl.bpmMemberServiceImplClass == null ? (BPMMemberServiceImpl.bpmMemberServiceImplClass = classForName("com.ibm.lwp.bpm.cmd.comp.member.impl.BPMMemberServiceImpl")) : BPMMemberServiceImpl.bpmMemberServiceImplClass);

    /** Maximum number of levels walked up the hierarchy */
    private static final int MAX_LEVEL = 99;

    /** The Puma service */
    private static PumaService _pumaService = null;

    /** The BPM view definition */
    private BPMView _view = null;

    /** viewID associated with this service instance */
    private String _viewID = null;

    /** Gets the hierarchy associated with this service instance */
    private String _associatedHierarchy = null;

    /** Gets the attribute to display for each member group */
    private String _displayAttribute = null;

    /** Flag to see if groups are nested or not */
    private static short _nestedGroupSearch = 0;

    /**
     * When true, a member's display value is read from a member below it in the hierarchy rather
     * than from the member itself.
     */
    private boolean _childHasDisplay = false;

    /** Minimal attribute list (the hierarchy attribute) used by several methods */
    private List _minAttributes = null;

    /**
     * Cache for the class lookup used by the logger field. It is null until that lookup first
     * runs.
     */
    static Class bpmMemberServiceImplClass;

    /**
        * Constructor.
        * 
        * @param view - BPMView defining the default behavior of the service
        * @exception DataBackendException - Service initialization failed
        */
    public BPMMemberServiceImpl(BPMView view) throws DataBackendException {
        init(view);
    }

    /**
        * Service initialization.
        * 
        * @param view - BPMView defining the default behavior of the service
        * @exception DataBackendException - Service initialization failed
        */
    public void init(BPMView view) throws DataBackendException {
        // view must not be null: its fields are read unconditionally, not only when tracing.
        if (trcLog.isLogging(111))
            trcLog.entry(111, "init", view.toString());

        _viewID = view.getViewID();
        _associatedHierarchy = view.getHierarchy();
        // _minAttributes always holds exactly one entry, the hierarchy attribute. It is passed
        // where only the hierarchy link is needed. If the view has no hierarchy, that entry is
        // null.
        _minAttributes = new ArrayList(1);
        _minAttributes.add(_associatedHierarchy);
        _displayAttribute = view.getDisplay();
        // The view gets a reference back to this service before it is stored.
        view.setService(this);
        _view = view;
        // _childHasDisplay is true only when the view's display-from value is 1. The two static
        // fields set next are shared by every instance, so the latest init applies to all of them.
        _childHasDisplay = (view.getDisplayFrom() == BPMHierarchy.READ_FROM_CHILD);

        // Get PUMA Service
        _pumaService = BPMMemberUtils.getWMMMemberService();

        // get nested group flag
        _nestedGroupSearch = BPMMemberProperties.isNestedGroupSearchEnabled() ? (short)1 : (short)0;

        if (trcLog.isLogging(111))
            trcLog.exit(111, "init");
    }

    /**
        * Get the view definition used by this particular service instance
        * @return view - The BPMView defining the default behavior of this service
        */
    public BPMView getView() {
        return _view;
    }

    /**
        * Dynamically change the service instance view. <code>init()</code> does not have
        * to be called. Service is immediately ready to be used.
        * @param view - The BPMView defining the default behavior of this service 
        */
    public void setView(BPMView view) {
        // Only the view and viewID change. The hierarchy, display attribute, _minAttributes and
        // _childHasDisplay keep the values set by init.
        _viewID = view.getViewID();
        view.setService(this);
        _view = view;
    }

    /**
        * Gets the java compatible viewID associated with this instance
        * @return viewID
        */
    public String getViewID() {
        return _viewID;
    }

    /**
        * Sets the java compatible viewID associated with this instance
        * @param viewID
        */
    public void setViewID(String viewID) {
        _viewID = viewID;
    }

    /**
        * Gets the attribute to display for each member group
        * @return attribute
        */
    public String getDisplayAttribute() {
        return _displayAttribute;
    }

    /**
        * Sets the attribute to display for group members
        * @param displayAttribute - set the attribute used by getDisplay()
        */
    public void setDisplayAttribute(String displayAttribute) {
        _displayAttribute = displayAttribute;
    }

    /**
        * Gets a string representation of this service instance
        * @return String
        */
    public String toString() {
        return _viewID;
    }

    /**
        * Reset service DAOs -- Not implemented at this time
        * 
        */
    public void reset() {
    }

    /**
        * Returns the proper group search flag depending on the
        * property value and scope.
        * @param scope - search scope
        * @return nested - if recursive search is enabled and scope is subtree
        * or non-nested search scope is base object 
        */
    protected short getGroupNestingScope(short scope) {
        // only use search flag if scope is subtree and search flag is enabled
        return ((scope != BPMMemberService.GROUP_SCOPE_IMMEDIATE) && (_nestedGroupSearch != 0)) ? _nestedGroupSearch : scope;
    }

    /**
        * Get all the attribute names associated with the directory schema -- This includes all administrative defined attributes
        * @throws - An error occurred during the retrieval of the attribute definitions.
        * @return List of attribute keys as Strings. An empty List is never returned and an exception is thrown one is not found.
        */
    public List getAllDefinedAttributes() throws DataBackendException {
        // Never returns an empty list: a null or empty definition map throws
        // MEMBER_NO_ATTRIBUTES_0.
        if (trcLog.isLogging(111))
            trcLog.entry(111, "getAllDefinedAttributes");

        List listOfAttributes = null;
        Map definedAttributes = null;

        // Only PersonAccount definitions are read, so the result lists user attributes.
        definedAttributes = _pumaService.getAttributeDefinitions("PersonAccount", true);

        int nbrDefinedAttributes = 0;
        if ((definedAttributes != null) && ((nbrDefinedAttributes = definedAttributes.size()) > 0)) {
            listOfAttributes = new ArrayList(nbrDefinedAttributes);
            // Names come from the definition values and the map keys are not used. The order
            // follows the map's iteration.
            Iterator it = definedAttributes.values().iterator();
            while (it.hasNext()) {
                AttributeDefinition ad = (AttributeDefinition)it.next();
                String attrName = ad.getName();
                listOfAttributes.add(attrName);
                if (trcLog.isLogging(111)) {
                    trcLog.text(111, "getAllDefinedAttributes", "Added attribute named: " + attrName);
                }
            }
        } else {
            throw new DataBackendException(BasicCommandMessages.MEMBER_NO_ATTRIBUTES_0);
        }
        if (trcLog.isLogging(111))
            trcLog.exit(111, "getAllDefinedAttributes", listOfAttributes);
        return listOfAttributes;
    }

    public List getAllDefinedAttributes(int maxWait) throws DataBackendException {
        return null;
    }

    /**
        * Get a BPMMember
        * @param memberID - User or group to retrieve.
        * @exception DataBackendException - also thrown if the member is not found
        * @return BPMMember - returns a BPMMember with all requested attributes.
        */
    public BPMMember getMember(String memberID) throws DataBackendException {
        return getMember(memberID, BPMMemberUtils.getDefaultAttributesToGet());
    }

    /**
        * Get a BPMMember
        * @param memberID - User or group to retrieve
        * @param attributesToRetrieve - Properties to retrieve.
        * @exception DataBackendException - also thrown if the member is not found
        * @return BPMMember - returns a BPMMember for the user or group.
        */
    public BPMMember getMember(String memberID, List attributesToRetrieve) throws DataBackendException {
        if (trcLog.isLogging(111))
            trcLog.entry(111, "getMember", new Object[] { "memberID==" + memberID, "viewID==" + _viewID, "associatedHierarchy==" + _associatedHierarchy, "attributesToRetrieve==" + attributesToRetrieve });

        Principal _member = null;

        try {
            // The user lookup is tried first, and only MemberNotFoundException falls back to a
            // group lookup. Any other PumaException from the user lookup goes to the outer catch.
            try {
                _member = _pumaService.findUserById(memberID);
            } catch (MemberNotFoundException e1) {
                try {
                    _member = _pumaService.findGroupById(memberID);
                } catch (PumaException e) {
                    if (trcLog.isLogging(100))
                        trcLog.entry(100, "getMember", "Puma exception", e);
                    
                    // A not-found result maps to MEMBER_NOTFOUND_ERROR_0 and every other Puma
                    // failure maps to MEMBER_WMM_ERROR_1. The same mapping is repeated in the
                    // outer catch.
                    throw new DataBackendException((e instanceof MemberNotFoundException)
                                ? BasicCommandMessages.MEMBER_NOTFOUND_ERROR_0
                                : BasicCommandMessages.MEMBER_WMM_ERROR_1, new Object[] { e.getLocalizedMessage() }, e);
                }
            }
        } catch (PumaException e) {
            // member does not exist
            if (trcLog.isLogging(100))
                trcLog.entry(100, "getMember", "Puma exception", e);

            throw new DataBackendException((e instanceof MemberNotFoundException)
                        ? BasicCommandMessages.MEMBER_NOTFOUND_ERROR_0
                        : BasicCommandMessages.MEMBER_WMM_ERROR_1, new Object[] { e.getLocalizedMessage() }, e);
        }

        if (trcLog.isLogging(111))
            trcLog.text(111, "getMember", new StringBuffer().append("CommonName==").append(_member.getName()).toString());

        if (trcLog.isLogging(111))
            trcLog.text(111, "getMember", new StringBuffer().append("Id==").append(_member.getId()).toString());

        // These trace calls are wrapped so that a failure while reading the common name for
        // tracing never fails the lookup.
        try {
            if (trcLog.isLogging(111))
                trcLog.text(111, "getMember", new StringBuffer().append("CommonName==").append(_member.getCommonName()).toString());

            if (trcLog.isLogging(111))
                trcLog.text(111, "getMember", new StringBuffer().append("member").toString());
        } catch (Exception e) {
        }

        BPMMember bpmMbr = BPMMemberUtils.createBPMMember(_member);

        try {
            // In child-display mode the display value comes from a user whose hierarchy attribute
            // equals this member's ID, that is, a child. The search throwing
            // MemberNotFoundException means there are no children, and the display value is left
            // unchanged.
            if (_childHasDisplay) {
                List results = _pumaService.findUserByAttribute(_associatedHierarchy, bpmMbr.getMemberID());

                if ((results != null) && !results.isEmpty()) {
                    User childUsr = null;
                    for (Iterator each = results.iterator();each.hasNext();) {
                        childUsr = (User)each.next();
                        // Only the first result is used, and the loop always breaks after one
                        // pass. When that first result is the member itself, the second result is
                        // used if there is one. Otherwise the member itself supplies the display
                        // value.
                        if (memberID.equalsIgnoreCase(childUsr.getID()) && each.hasNext()) {
                            childUsr = (User)each.next();
                        }
                        break;
                    }

                    ((BPMMemberImpl)bpmMbr).setDisplayValue(childUsr, _displayAttribute);
                }
            }
        } catch (MemberNotFoundException memberNotFoundException) {
            // no children at this level
        } catch (PumaException e) {
            if (trcLog.isLogging(100))
                trcLog.entry(100, "getMember", "Puma exception", e);
            
            throw new DataBackendException((e instanceof MemberNotFoundException)
                        ? BasicCommandMessages.MEMBER_NOTFOUND_ERROR_0
                        : BasicCommandMessages.MEMBER_WMM_ERROR_1, new Object[] { e.getLocalizedMessage() }, e);
        }

        if (trcLog.isLogging(111))
            trcLog.text(111, "getMember", "FullName==" + bpmMbr.getFullName());
        
        if (trcLog.isLogging(111))
            trcLog.text(111, "getMember", "MemberID==" + bpmMbr.getMemberID());

        if (trcLog.isLogging(111))
            trcLog.exit(111, "getMember", "bpmMember==" + bpmMbr);

        return bpmMbr;
    }

    /**
        * Get a the common name for the member.
        * 
        * @param memberID - User or group that is being searched for.
        * @return String - The common name of the member
        */
    public String getCommonName(String memberID) {
        // Never throws. Returns "" when neither a user nor a group is found or any lookup fails. A
        // failure other than not-found on the user lookup skips the group lookup.
        String _perfName = "getCommonName";
        if (trcLog.isLogging(111))
            trcLog.entry(111, _perfName, new Object[] { "memberID==" + memberID });

        String commonName = "";
        Principal _member = null;

        try {
            _member = _pumaService.findUserById(memberID);
        } catch (MemberNotFoundException e1) {
            try {
                _member = _pumaService.findGroupById(memberID);
            } catch (Exception e2) {
            }
        } catch (Exception e2) {
        }

        if (_member != null)
            try {
                commonName = _member.getCommonName();
            } catch (Exception e2) {
            }

        if (trcLog.isLogging(111))
            trcLog.exit(111, _perfName, "commonName==" + commonName);

        return commonName;
    }

    /**
        * Get all the children immediately under root in this directory
        * @param - rootID - User or group that is being searched for.
        * @exception DataBackendException
        * @return List of BPMMember objects - returns a list of BPMMember object with all default attributes. Returns an empty List if none found
        */
    public List getChildren(String rootID) throws DataBackendException {
        return getChildren(rootID, BPMMemberUtils.getDefaultAttributesToGet());
    }

    /**
        * Get all the children immediately under root in this directory
        * @param - rootID - User or group that is being searched for.
        * @param - attributesToRetrieve - Properties to retrieve.
        * @exception DataBackendException
        * @return List of BPMMember objects. Returns empty List if not found
        */
    public List getChildren(String rootID, List attributesToRetrieve) throws DataBackendException {
        if (trcLog.isLogging(111))
            trcLog.entry(111, "getChildren", new Object[] { rootID, _viewID, _associatedHierarchy, attributesToRetrieve });

        List result = null;

        try {
            // Children are the users whose hierarchy attribute equals rootID. Entries that are not
            // Users are ignored.
            List users = _pumaService.findUserByAttribute(_associatedHierarchy, rootID);

            if (trcLog.isLogging(111))
                trcLog.text(111, "getChildren", new StringBuffer().append("Child count found = ").append((users != null) ? users.size() : 0).toString());

            if ((users != null) && !users.isEmpty()) {
                Iterator it = users.iterator();
                result = new ArrayList(users.size());
                Object each = null;
                User childUser = null;

                while (it.hasNext()) {
                    each = it.next();

                    if (trcLog.isLogging(111))
                        trcLog.text(111, "getChildren", new StringBuffer().append("Child member is instance of ").append(each.getClass().getName()).toString());

                    if (each instanceof User) {
                        childUser = (User)each;
                        if (rootID.equalsIgnoreCase(childUser.getID())) {
                            // skip the root itself when it refers to itself
                            continue;
                        }
                        result.add(new BPMMemberImpl(childUser));

                        if (trcLog.isLogging(111))
                            trcLog.text(111, "getChildren", new StringBuffer().append("Added child member ").append(childUser.getID()).toString());
                    }
                }
            } else {
                result = new ArrayList(0);
            }

            // Each child needs one more search for its own first child, so N children cost N + 1
            // directory queries. Any PumaException here is reported as MEMBER_WMM_ERROR_1, even a
            // not-found one.
            if (_childHasDisplay) {
                int sz = result.size();
                BPMMember child = null;
                User childUsr = null;
                for (int i = 0; i < sz; i++) {
                    try {
                        child = (BPMMember)result.get(i);
                        List results = _pumaService.findUserByAttribute(_associatedHierarchy, child.getMemberID());

                        if (trcLog.isLogging(111))
                            trcLog.text(111, "getChildren", new StringBuffer().append("Subchild count found = ").append((results != null) ? results.size() : 0).toString());

                        if ((results != null) && !results.isEmpty()) {
                            Iterator each = results.iterator();
                            Object first = each.next();

                            if (trcLog.isLogging(111))
                                trcLog.text(111, "getChildren", new StringBuffer().append("Subchild member is instance of ").append(first.getClass().getName()).toString());

                            if (first instanceof User) {
                                childUsr = (User)first;
                                if (child.getMemberID().equalsIgnoreCase(childUsr.getID()) && each.hasNext()) {
                                    childUsr = (User)each.next();
                                }

                                ((BPMMemberImpl)child).setDisplayValue(childUsr, _displayAttribute);
                            }
                        }
                    } catch (PumaException e) {
                        if (trcLog.isLogging(100))
                            trcLog.entry(100, "getChildren", "Puma exception", e);
                        
                        throw new DataBackendException(BasicCommandMessages.MEMBER_WMM_ERROR_1, new Object[] { e.toString() }, e);
                    }
                }
            }
        } catch (PumaException e) {
            if (trcLog.isLogging(100))
                trcLog.entry(100, "getChildren", "Puma exception", e);

            throw new DataBackendException(BasicCommandMessages.MEMBER_WMM_ERROR_1, new Object[] { e.toString() }, e);
        }

        if (trcLog.isLogging(111))
            trcLog.exit(111, "getChildren", BPMMemberUtils.listToString(result));

        // Never returns null. No children gives an empty list.
        return (result != null) ? result : new ArrayList(0);
    }

    /**
        * Get all children immediately under root. Returns distinguished
        * names for each direct child of root member.
        * @param - rootID - User or group that is being searched for.
        * @exception DataBackendException
        * @return List of strings representing child DNs
        */
    public List getChildrenIDs(String rootID) throws DataBackendException {
        // Traced under the name getChildren. Only the hierarchy attribute is requested, and the
        // members are reduced to DNs.
        if (trcLog.isLogging(111))
            trcLog.entry(111, "getChildren", rootID);

        List children = getChildren(rootID, _minAttributes);

        if (trcLog.isLogging(111))
            trcLog.exit(111, "getChildren");

        return BPMMemberUtils.getDNs(children);
    }

    /**
        * Get the entire ascendent hierarchy for a member. The first element is the
        * member at level 0 of the hierarchy.
        * @param memberID - User or group that is being searched for.
        * @param maxLevels - The number of levels to walk up the user hierarchy
        * @exception DataBackendException
        * @return List of BPMMember objects - starting with the member itself, with all default attributes.
        */
    public List getAscendents(String memberID, int maxLevels) throws DataBackendException {
        return getAscendents(memberID, BPMMemberUtils.getDefaultAttributesToGet(), maxLevels);
    }

    /**
        * Get the entire ascendent hierarchy for a member. The first element is the
        * member at level 0 of the hierarchy.
        * @param - memberID - User or group that is being searched for.
        * @param - attributesToRetrieve - Properties to retrieve.
        * @param maxLevels - The number of levels to walk up the user hierarchy
        * @exception DataBackendException
        * @return List of BPMMember objects - starting with the member itself
        */
    public List getAscendents(String memberID, List attributesToRetrieve, int maxLevels) throws DataBackendException {
        // The result has index 0 = the member and index i = the ascendant i levels up, with at
        // most maxLevels + 1 entries. Only a user lookup is made for memberID.
        if (trcLog.isLogging(111))
            trcLog.entry(111, "getAscendents", new Object[] { memberID, _viewID, _associatedHierarchy, attributesToRetrieve, String.valueOf(maxLevels) });

        List _members = null;
        List result = null;
        String _parentID = null;
        String _currentMember = memberID;

        try {
            if (trcLog.isLogging(111))
                trcLog.text(111, "getAscendents", "*** Prior to findUserById ****");

            if (trcLog.isLogging(111))
                trcLog.text(111, "getAscendents", new StringBuffer().append("currentMember=").append(_currentMember).toString());

            User member = _pumaService.findUserById(memberID);

            if (trcLog.isLogging(111))
                trcLog.text(111, "getAscendents", "*** Post findUserById ****");

            _members = new ArrayList(maxLevels + 1);
            _members.add(member);

            if (trcLog.isLogging(111))
                trcLog.text(111, "getAscendents", "*** Prior to toAttributeString ****");

            if (trcLog.isLogging(111))
                trcLog.text(111, "getAscendents", new StringBuffer().append("member=").append(member).toString());

            if (trcLog.isLogging(111))
                trcLog.text(111, "getAscendents", new StringBuffer().append("associatedHierarchy=").append(_associatedHierarchy).toString());

            // Only the first value of the hierarchy attribute is followed. When its string form
            // contains ", " the text before it is kept, e.g. "uid=a,o=x, uid=b,o=x" becomes
            // "uid=a,o=x". A comma with no following space, as inside a DN, does not split.
            _parentID = BPMMemberImpl.toAttributeString(member, _associatedHierarchy);
            if (_parentID.indexOf(", ") != -1) {
                _parentID = _parentID.substring(0, _parentID.indexOf(", "));
            }
            User parent = null;
            // An empty attribute means the member has no parent, and the result holds only the
            // member.
            if (_parentID.length() > 0) {
                parent = _pumaService.findUserById(_parentID);
            }

            int nest = 0;
            while (parent != null) {
                if (!_members.contains(parent)) {
                    _currentMember = _parentID;
                    _members.add(parent);

                    if (trcLog.isLogging(111))
                        trcLog.text(111, "getAscendents", new StringBuffer().append("Added parent member ").append(parent.getID()).toString());

                    nest++;
                    _parentID = BPMMemberImpl.toAttributeString(parent, _associatedHierarchy);
                    if (_parentID.indexOf(", ") != -1) {
                        _parentID = _parentID.substring(0, _parentID.indexOf(", "));
                    }
                    parent = null;
                    // nest counts the parents added so far. No further lookup is made once nest
                    // reaches maxLevels, so maxLevels 1 yields [member, parent].
                    if (_parentID.length() > 0 && nest < maxLevels) {
                        parent = _pumaService.findUserById(_parentID);
                    }
                } else {
                    if (trcLog.isLogging(111))
                        trcLog.text(111, "getAscendents", new StringBuffer().append("*** Loop detected for id=").append(parent.getID()).append(" -- id already in the hierarchy sequence").toString());

                    if (trcLog.isLogging(111))
                        trcLog.text(111, "getAscendents", new StringBuffer().append("manager=").append(_parentID).toString());

                    // A repeated parent is accepted only when it is the member just added naming
                    // itself, which ends the chain. Any longer cycle is reported as
                    // NO_ROOT_ORGANIZATION_0. The ID comparison here is case-sensitive.
                    if (_currentMember.equals(_parentID)) {
                        break;
                    }
                    throw new DataBackendException(BasicCommandMessages.NO_ROOT_ORGANIZATION_0);
                }
            }
            int sz = 0;

            // Second pass: each User becomes a BPMMember and the cycle check is repeated on
            // BPMMember equality. A repeat of the last entry ends the list, and a repeat of an
            // earlier entry throws.
            if ((_members != null) && ((sz = _members.size()) > 0)) {
                
                BPMMember child = null;
                // configured top member of the hierarchy, if any
                String rootID = BPMMemberProperties.getTopMemberDN(_associatedHierarchy);

                // When a top member DN is configured for the hierarchy, the list stops at it
                // (compared case-insensitively), and anything above it is dropped.
                result = new ArrayList(sz);
                User user = null;
                Object each = null;
                User childUsr = null;
                for (int i = 0; i < sz; i++) {
                    each = _members.get(i);
                    if (trcLog.isLogging(111))
                        trcLog.text(111, "getAscendents", new StringBuffer().append("Member is instance of ").append(each.getClass().getName()).toString());

                    if (each instanceof User) {
                        user = (User)each;
                        if (trcLog.isLogging(111))
                            trcLog.text(111, "getAscendents", new StringBuffer().append("Adding ascendent dn = ").append(user.getID()).toString());

                        child = BPMMemberUtils.createBPMMember(user);
                        int loop = result.indexOf(child);
                        if (loop >= 0) {
                            if (loop == (result.size() - 1)) {
                                break;
                            }
                            if (trcLog.isLogging(100))
                                trcLog.text(100, "getAscendents", new StringBuffer().append("*** Loop detected for id=").append(child).append(" -- id already in the following hierarchy sequence ").append(result).toString());

                            throw new DataBackendException(BasicCommandMessages.NO_ROOT_ORGANIZATION_0);
                        }
                        result.add(child);

                        // Each entry takes its display value from the previous entry, the one
                        // directly below it. The starting member is given null.
                        if (_childHasDisplay) {                            
                            ((BPMMemberImpl)child).setDisplayValue(childUsr, _displayAttribute);
                            childUsr = user;
                        }

                        // is this the root node
                        if ((rootID != null) && rootID.equalsIgnoreCase(child.getMemberID())) {
                            break;
                        }
                    }
                }
            } else {
                result = new ArrayList(0);
            }
        } catch (PumaException e) {
            if (trcLog.isLogging(100))
                trcLog.text(100, "getAscendents", "Puma exception", e);

            // A not-found member anywhere on the walk maps to MEMBER_NOTFOUND_ERROR_0, and other
            // Puma failures map to MEMBER_WMM_ERROR_1.
            throw new DataBackendException((e instanceof MemberNotFoundException)
                        ? BasicCommandMessages.MEMBER_NOTFOUND_ERROR_0
                        : BasicCommandMessages.MEMBER_WMM_ERROR_1, new Object[] { e.getLocalizedMessage() }, e);
        }
        if (trcLog.isLogging(111))
            trcLog.exit(111, "getAscendents", BPMMemberUtils.listToString(result));

        return result;
    }

    /**
        * Get the root of an organization
        * @param memberID - User or group that is being searched for.
        * @exception DataBackendException - also thrown on a hierarchy loop
        * @return BPMMember - returns a BPMMember with all default attributes. Returns null if the member has no parent. 
        */
    public BPMMember getRootMember(String memberID) throws DataBackendException {
        return getRootMember(memberID, BPMMemberUtils.getDefaultAttributesToGet());
    }

    /**
        * Get the root of an organization
        * @param memberID - User or group that is being searched for.
        * @exception DataBackendException - also thrown on a hierarchy loop
        * @return BPMMember - the root member. Returns null if the member has no parent. 
        */
    public BPMMember getRootMember(String memberID, List attributesToRetrieve) throws DataBackendException {
        // The chain is walked to its top with no level limit, and only a cycle stops it early.
        // parents excludes the starting member, so a member with no parent returns null.
        if (trcLog.isLogging(111))
            trcLog.entry(111, "getRootMember", new Object[] { memberID, _associatedHierarchy, _displayAttribute, attributesToRetrieve });

        BPMMember result = null;

        try {
            User parent = _pumaService.findUserById(memberID);

            List parents = new ArrayList(5);
            String _parentID = BPMMemberImpl.toAttributeString(parent, _associatedHierarchy);
            if (_parentID.indexOf(", ") != -1) {
                _parentID = _parentID.substring(0, _parentID.indexOf(", "));
            }

            parent = null;
            if (_parentID.length() > 0) {
                parent = _pumaService.findUserById(_parentID);
            }

            while (parent != null) {
                // Unlike getAscendents, any repeat, including a member naming itself as its
                // parent, throws NO_ROOT_ORGANIZATION_0.
                if (parents.contains(parent)) {
                    if (trcLog.isLogging(100))
                        trcLog.text(100, "getRootMember", new StringBuffer().append("*** Loop detected for id=").append(parent.getID()).append(" -- id already in the hierarchy sequence").toString());

                    throw new DataBackendException(BasicCommandMessages.NO_ROOT_ORGANIZATION_0);
                }
                parents.add(parent);

                if (trcLog.isLogging(111))
                    trcLog.text(111, "getRootMember", new StringBuffer().append("Added parent member ").append(parent.getID()).toString());

                _parentID = BPMMemberImpl.toAttributeString(parent, _associatedHierarchy);
                if (_parentID.indexOf(", ") != -1) {
                    _parentID = _parentID.substring(0, _parentID.indexOf(", "));
                }
                parent = null;
                if (_parentID.length() > 0) {
                    parent = _pumaService.findUserById(_parentID);
                }
            }

            if ((parents != null) && !parents.isEmpty()) {
                int sz = parents.size();
                // The root defaults to the topmost parent found. A configured top member DN found
                // in the chain, compared case-insensitively, takes precedence.
                int rootPos = sz - 1;
                String rootID = null;
                // look for the top most node
                if ((rootID = BPMMemberProperties.getTopMemberDN(_associatedHierarchy)) != null) {
                    Object each = null;
                    for (int i = 0; i < sz; i++) {
                        each = parents.get(i);
                        if (trcLog.isLogging(111))
                            trcLog.text(111, "getRootMember", new StringBuffer().append("Member is instance of ").append(each.getClass().getName()).toString());

                        if (each instanceof User) {
                            if (rootID.equalsIgnoreCase(((User)each).getID())) {
                                rootPos = i;
                                break;
                            }
                        }
                    }
                }
                result = BPMMemberUtils.createBPMMember((User)parents.get(rootPos));
                // The display value comes from the entry just below the root. Example: chain A ->
                // B -> C gives parents [B, C], root C, and display from B. When the root is the
                // first parent (rootPos 0) the display is left as created.
                if (_childHasDisplay && rootPos > 0) {
                    ((BPMMemberImpl)result).setDisplayValue(parents.get(rootPos - 1), _displayAttribute);

                }
            }
        } catch (PumaException e) {
            if (trcLog.isLogging(100))
                trcLog.entry(100, "getRootMember", "Puma exception", e);

            throw new DataBackendException((e instanceof MemberNotFoundException)
                        ? BasicCommandMessages.MEMBER_NOTFOUND_ERROR_0
                        : BasicCommandMessages.MEMBER_WMM_ERROR_1, new Object[] { e.getMessage() }, e);
        }
        if (trcLog.isLogging(111))
            trcLog.exit(111, "getRootMember", new StringBuffer().append("root=").append(result).toString());

        return result;
    }

    /**
        * Gets the IDs of all nested members of the group
        * @param groupID
        * @throws DataBackendException
        * @return List of member IDs
        */
    public List getGroupMembers(String groupID) throws DataBackendException {
        // The default scope 1 is the nested search.
        return getGroupMembers(groupID, (short)BPMMemberService.GROUP_SCOPE_NESTED);
    }

    /**
        * Gets the IDs of all members (direct or nested) of the group
        * @param groupID - groupID
        * @param nestingScope - 1 for a nested search, otherwise direct members only
        * @throws DataBackendException
        * @return List of member IDs or an empty list
        */
    public List getGroupMembers(String groupID, short nestingScope) throws DataBackendException {
        // groupID must resolve as a group. Group entries are left out, so the result holds only
        // IDs of non-group members. With a nested search, users of subgroups are included.
        if (trcLog.isLogging(111))
            trcLog.entry(111, "getGroupMembers", new Object[] { groupID, Short.toString(nestingScope) });

        List result = null;
        List members = null;

        try {
            Group group = _pumaService.findGroupById(groupID);
            if (nestingScope == BPMMemberService.GROUP_SCOPE_NESTED) {
                members = _pumaService.findNestedMemberByGroup(group);
            } else {
                members = _pumaService.findMemberByGroup(group);
            }

            int sz = members.size();
            result = new ArrayList(sz);

            for (int i = 0; i < sz; i++) {
                if (!(members.get(i) instanceof Group)) {
                    result.add(((Principal)members.get(i)).getId());

                    if (trcLog.isLogging(111))
                        trcLog.text(111, "getGroupMembers", new StringBuffer().append("Added member: ").append(members.get(i)).toString());
                } else {
                    if (trcLog.isLogging(111))
                        trcLog.text(111, "getGroupMembers", new StringBuffer().append("Skipped member: ").append(members.get(i)).toString());
                }
            }
        } catch (PumaException ope) {
            if (trcLog.isLogging(100))
                trcLog.entry(100, "getGroupMembers", "Puma connection error", ope);

            throw new DataBackendException((ope instanceof MemberNotFoundException)
                    ? BasicCommandMessages.MEMBER_NOTFOUND_ERROR_0
                    : BasicCommandMessages.MEMBER_WMM_ERROR_1, new Object[] { ope.getMessage() }, ope);
        }

        if (trcLog.isLogging(111))
            trcLog.exit(111, "getGroupMembers", BPMMemberUtils.listToString(result));

        return result;
    }

    /**
     * The user lookup comes first, then the group lookup. Unlike getMember, a not-found group
     * lookup is not caught here and ends as MEMBER_NOTFOUND_ERROR_0. Only nestingScope 1 is a
     * nested search.
     */
    public List getGroupsForMember(String memberID, short nestingScope) throws DataBackendException {
        if (trcLog.isLogging(111))
            trcLog.entry(111, "getGroupsForMembers", new Object[] { memberID, Short.toString(nestingScope) });

        List result = null;
        List groups = null;

        try {
            Principal member = null;

            try {
                member = _pumaService.findUserById(memberID);
            } catch (MemberNotFoundException e) {
                member = _pumaService.findGroupById(memberID);
            }

            if (nestingScope == BPMMemberService.GROUP_SCOPE_NESTED) {
                if (member instanceof User)
                    groups = _pumaService.findNestedGroupByUser((User)member);
                else
                    groups = _pumaService.findNestedGroupByGroup((Group)member);
            } else if (member instanceof User) {
                groups = _pumaService.findGroupByUser((User)member);
            } else {
                groups = _pumaService.findGroupByGroup((Group)member);
            }

            int sz = groups.size();
            result = new ArrayList(sz);

            for (int i = 0; i < sz; i++) {
                // Because i always equals the current size, add(i, ...) appends.
                result.add(i, new BPMMemberImpl((Principal)groups.get(i)));

                if (trcLog.isLogging(111))
                    trcLog.text(111, "getGroupsForMembers", new StringBuffer().append("Added member: ").append(groups.get(i)).toString());
            }
        } catch (PumaException ope) {
            if (trcLog.isLogging(100))
                trcLog.entry(100, "getGroupsForMembers", "Puma connection error", ope);

            throw new DataBackendException((ope instanceof MemberNotFoundException)
                    ? BasicCommandMessages.MEMBER_NOTFOUND_ERROR_0
                    : BasicCommandMessages.MEMBER_WMM_ERROR_1, new Object[] { ope.getMessage() }, ope);
        }

        if (trcLog.isLogging(111))
            trcLog.exit(111, "getGroupsForMembers", BPMMemberUtils.listToString(result));

        return result;
    }

    /**
        * Gets the immediate parent of the given user/group.
        * @param memberID
        * @throws DataBackendException
        * @return null if the member has no parent, otherwise the parent of the member
        */
    public BPMMember getParent(String memberID) throws DataBackendException {
        if (trcLog.isLogging(111))
            trcLog.entry(111, "getParent", memberID);

        // maxLevels 1 gives [member, parent], and index 1 is the parent. A list of size 1 means
        // there is no parent, and null is returned.
        List parents = getAscendents(memberID, _minAttributes, 1);
        BPMMember member = null;

        if ((parents != null) && (parents.size() > 1)) {
            member = ((BPMMember)parents.get(1));
        }

        if (trcLog.isLogging(111))
            trcLog.exit(111, "getParent", "par=" + member);

        return member;
    }

    /**
        * Gets the immediate parent of the given user/group.
        * @param memberID
        * @param attributesToRetrieve
        * @throws DataBackendException
        * @return null if the member has no parent, otherwise the parent of the member
        */
    public BPMMember getParent(String memberID, List attributesToRetrieve) throws DataBackendException {
        if (trcLog.isLogging(111))
            trcLog.entry(111, "getParent", memberID);

        List parents = getAscendents(memberID, _minAttributes, 1);
        BPMMember member = null;

        if ((parents != null) && (parents.size() > 1)) {
            member = ((BPMMember)parents.get(1));
        }

        if (trcLog.isLogging(111))
            trcLog.exit(111, "getParent", "par=" + member);

        return member;
    }

    /**
        * Gets distance of the given user/group between the member and the root
        * @param memberID
        * @throws DataBackendException
        * @return 0 if the member is the root, -1 if no hierarchy was returned, else the distance to the root node
        */
    public int getDistanceToRoot(String memberID) throws DataBackendException {
        if (trcLog.isLogging(111))
            trcLog.entry(111, "getDistanceToRoot", memberID);

        // The distance is the ascendant count, e.g. [member, p1, p2] gives 2. The walk is capped
        // at MAX_LEVEL ascendants.
        List parents = getAscendents(memberID, _minAttributes, MAX_LEVEL);
        int level = -1;

        if (parents != null) {
            level = parents.size() - 1;
        }

        if (trcLog.isLogging(111))
            trcLog.exit(111, "getDistanceToRoot", level);

        return level;
    }

    /**
        * Gets distance of the given user/group between the two members
        * @param memberID
        * @param otherMemberID
        * @throws DataBackendException
        * @return 0 when the two IDs are the same, otherwise the signed
        * distance between the members in the hierarchy.
        * @throws BPMMemberException when no distance between the members is found
        */
    public int getDistanceBetweenMembers(String memberID, String otherMemberID) throws BPMMemberException, DataBackendException {
        if (trcLog.isLogging(111))
            trcLog.entry(111, "getDistanceBetweenMembers", new Object[] { memberID, otherMemberID });

        // if ids are the same
        if (memberID.equalsIgnoreCase(otherMemberID))
            return 0;

        // Short.MIN_VALUE marks that no distance has been found yet.
        int level = Short.MIN_VALUE;

        // is otherMemberID an ascendent of memberID
        List parents = getAscendents(memberID, _minAttributes, MAX_LEVEL);
        // A match found above memberID is used as it is. A match found by searching above
        // otherMemberID is negated.
        if ((parents != null) && (parents.size() > 1)) {
            level = BPMMemberUtils.findMemberInList(otherMemberID, parents);
        }
        // is memberID an ascendent of otherMemberID
        if (level == Short.MIN_VALUE) { // don't have distance yet
            level = BPMMemberUtils.findMemberInList(memberID, getAscendents(otherMemberID, _minAttributes, MAX_LEVEL));
            if (level != Short.MIN_VALUE)
                level = -level;
        }
        if (trcLog.isLogging(111))
            trcLog.exit(111, "getDistanceBetweenNodes", level);

        if (level == Short.MIN_VALUE)
            throw new BPMMemberException(BasicCommandMessages.MEMBER_DIFF_ERROR_0);

        return level;
    }

    /**
        * Gets the IDs of all groups (nested search) of the given user/group.
        * @param memberID
        * @throws DataBackendException
        * @return List of group IDs
        */
    public List getGroupsForMember(String memberID) throws DataBackendException {
        // Nested scope 1 is used, and the groups are reduced to their DNs.
        if (trcLog.isLogging(111))
            trcLog.entry(111, "getMemberOfPrincipals", memberID);

        List groupsForMember = BPMMemberUtils.getDNs(getGroupsForMember(memberID, (short)BPMMemberService.GROUP_SCOPE_NESTED));

        if (trcLog.isLogging(111))
            trcLog.exit(111, "getMemberOfPrincipals");

        return groupsForMember;
    }

    /**
        * Gets the IDs of the members within the given level range relative to the member
        * @param memberID
        * @param fromLevel the upper level of the range
        * @param toLevel the lower level of the range; must not be greater than fromLevel
        * @throws DataBackendException on an puma failure
        * @exception BPMMemberException on a missing hierarchy or invalid range
        * @return List of member IDs in the level range
        */
    public List getMemberIDsInLevelRange(String memberID, int fromLevel, int toLevel) throws BPMMemberException, DataBackendException {
        // Levels are relative to memberID: positive is above it (1 = parent), 0 is the member
        // itself and negative is below it (-1 = direct children). fromLevel must be greater than
        // or equal to toLevel. Example: fromLevel 2 and toLevel -1 gives the member, up to two
        // ascendants and the direct children.
        if (trcLog.isLogging(111))
            trcLog.entry(111, "getMembersInLevelRange", new Object[] { memberID, new Integer(fromLevel), new Integer(toLevel) });

        // Level ranges are measured along the hierarchy attribute, so a view without one is
        // rejected before any lookup.
        if (_associatedHierarchy == null)
            throw new BPMMemberException(BasicCommandMessages.MEMBER_MISSING_HIERARCHY_0);

        if (fromLevel < toLevel) {
            throw new BPMMemberException(BasicCommandMessages.BSEACL_PARAM_ERROR_0);
        }
        List results = null;
        List parents = null;
        // Ascendants are walked only as far as fromLevel. The list returned still starts with the
        // member itself at index 0.
        if (fromLevel > 0) { // get parents just up to specified level
            parents = getAscendents(memberID, _minAttributes, fromLevel);
        }
        List childrens = null;
        if (toLevel < 0) { // subordinate levels requested
            childrens = getDesendents(memberID, _minAttributes, fromLevel, toLevel);
        }
        // add required parents to the result
        if (fromLevel > 0) { // parents in range
            if (toLevel >= 0) {
                int sz = parents.size();
                if (toLevel >= sz) {
                    // When toLevel lies beyond the top of the chain nothing is in range, and null
                    // is handed to getDNs.
                    parents = null;
                } else {
                    // Index equals level in the ascendant list, so this keeps levels
                    // toLevel..fromLevel, clipped to what exists. Example: fromLevel 3, toLevel 1
                    // and list [m, p1, p2] (sz 3) gives subList(1, 3) = [p1, p2].
                    parents = parents.subList(toLevel, fromLevel >= sz ? sz : fromLevel + 1);
                }
            } else {
                // When the range spans the member, the whole ascendant list is kept, including the
                // member at level 0, and the descendants are appended after it.
                if (parents != null) {
                    parents.addAll(childrens);
                } else {
                    parents = childrens;
                }
            }
        } else if (fromLevel <= 0) {
            // Level 0 is represented by a member built from the ID alone. When fromLevel is
            // negative only descendants are returned.
            if (fromLevel == 0) {
                parents = new ArrayList(1);
                parents.add(BPMMemberUtils.createBPMMember(memberID));
            }

            if (parents != null) {
                // add subordinate levels
                if (childrens != null) {
                    parents.addAll(childrens);
                }
            } else {
                parents = childrens;
            }
        }

        results = BPMMemberUtils.getDNs(parents);

        if (trcLog.isLogging(111))
            trcLog.exit(111, "getMembersInLevelRange");

        return results;
    }

    /**
        * Gets the a the descendents of the user/group within the range specified
        * @param memberID   - memberID to retrieve descendents for
        * @param attributesToRetrieve - desired attributes to retrieve for all list members
        * @param fromLevel   - starting level depth relative to memberID -- must not be less than toLevel
        * @param toLevel    - ending level depth relative to memberID
        * @throws DataBackendException on an puma failure
        * @return List of descendent BPMMember objects within the level range
        */
    public List getDesendents(String memberID, List attributesToRetrieve, int fromLevel, int toLevel) throws BPMMemberException, DataBackendException {

        // Descendants are collected breadth-first. Each queued list ends with an Integer holding
        // the level of its members: direct children are -1, grandchildren -2, and so on. The
        // capacity is only a sizing hint of ten per level in range, e.g. fromLevel -1 and toLevel
        // -3 give 10 * 3 = 30.
        List results = new ArrayList(10 * (fromLevel - toLevel + 1));

        // direct children are at level -1
        List children = getChildren(memberID, attributesToRetrieve);

        // With toLevel -1 the list from getChildren is returned as it is, and fromLevel is not
        // applied.
        if (toLevel == -1) {
            // return only direct children
            return children;
        }

        // The level marker is appended to the list that getChildren returned. The loop below
        // therefore reads members only up to sz - 1.
        if (children != null && !children.isEmpty()) {
            LinkedList queue = new LinkedList();
            // level markers
            children.add(new Integer(-1));
            queue.add(children);

            int levelMarker;
            int sz;
            while (!queue.isEmpty()) {
                List levelMembers = (List)queue.removeFirst();
                sz = levelMembers.size();
                if (sz > 0) {
                    // last entry always contains level counter
                    levelMarker = ((Integer)levelMembers.get(sz - 1)).intValue();
                    for (int i = 0; i < sz - 1; i++) {
                        BPMMember child = (BPMMember)levelMembers.get(i);
                        // add each child up to first level boundary
                        if (levelMarker <= fromLevel) {
                            results.add(child);
                        }

                        // if level boundary has not been reached
                        // queue the children of this child
                        if (levelMarker > toLevel) {
                            // Each expansion is one more directory search. A member with no
                            // children adds nothing to the queue, which is how the walk ends.
                            List grandChildren = getChildren(child.getMemberID(), attributesToRetrieve);
                            if (grandChildren != null && !grandChildren.isEmpty()) {
                                // signal next level 
                                grandChildren.add(new Integer(levelMarker - 1));
                                queue.add(grandChildren);
                            }
                        }
                    }
                }
            }
        }

        if (trcLog.isLogging(111))
            trcLog.exit(111, "getDesendents");

        return results;
    }

    /**
        * 
        * Easy check to see if is group or not
        * @param - memberID
        * @throws - DataBackendException
        * @return - True or False
        */
    public boolean isGroup(String memberID) throws DataBackendException {
        // Returns false when no group has the ID. Any other Puma failure is rethrown as
        // MEMBER_WMM_ERROR_1.
        if (trcLog.isLogging(111))
            trcLog.entry(111, "isGroup", memberID);

        boolean isGroup = false;
        Group group = null;

        try {
            group = _pumaService.findGroupById(memberID);
        } catch (PumaException e) {
            if (!(e instanceof MemberNotFoundException)) {
                // there is a legitimate exception
                if (trcLog.isLogging(100))
                    trcLog.entry(100, "isGroup", "Puma exception", e);
                
                throw new DataBackendException(BasicCommandMessages.MEMBER_WMM_ERROR_1, new Object[] { e.getMessage() }, e);
            }
        }

        isGroup = (group != null);

        if (trcLog.isLogging(111))
            trcLog.exit(111, "isGroup", isGroup);

        return isGroup;
    }

    /**
     * Wraps ClassNotFoundException as NoClassDefFoundError, keeping it as the cause, so callers
     * need no checked exception.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException x) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(x);
        }
    }
}
