package com.ibm.lwp.bpm.cmd.comp.member.impl;

import com.ibm.lwp.bpm.cmd.BasicCommandMessages;
import com.ibm.lwp.bpm.cmd.comp.member.BPMMember;
import com.ibm.lwp.bpm.cmd.comp.member.BPMMemberException;
import com.ibm.lwp.bpm.cmd.comp.member.BPMMemberProperties;
import com.ibm.lwp.bpm.cmd.comp.member.BPMMemberService;
import com.ibm.lwp.bpm.cmd.comp.member.BPMMemberServiceCacheMgr;
import com.ibm.lwp.bpm.cmd.comp.member.BPMMemberUtils;
import com.ibm.lwp.bpm.cmd.comp.member.BPMView;
import com.ibm.lwp.bpm.objects.BPMHierarchy;
import com.ibm.portal.puma.MemberNotFoundException;
import com.ibm.portal.puma.PumaException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.Group;
import com.ibm.wps.puma.Principal;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.puma.PumaService;
import com.ibm.wps.util.DataBackendException;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class BPMMemberServiceCachedImpl
    implements BPMMemberService
{
    
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-S28, \u00a9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * The class object is cached in bpmMemberServiceCachedImplClass. That field has no
     * initializer, so this assignment during static setup is not overwritten afterwards.
     */
    private static final Logger trcLog = LogManager.getLogManager().getLogger(BPMMemberServiceCachedImpl.bpmMemberServiceCachedImplClass == null ? (BPMMemberServiceCachedImpl.bpmMemberServiceCachedImplClass = classForName("com.ibm.lwp.bpm.cmd.comp.member.impl.BPMMemberServiceCachedImpl")) : BPMMemberServiceCachedImpl.bpmMemberServiceCachedImplClass );
    private static final int MAX_LEVEL = 99;
    /**
     * Shared by every instance and handed straight to callers as the result for "nothing found",
     * so callers must treat returned lists as read-only. An add or remove here would change every
     * later empty result.
     */
    private static final List emptyList = new ArrayList(0); // do not modify this list!!!!!
    /**
     * One cache for every instance and view. Entries are told apart only by the keys built below
     * and by the service passed into each lookup.
     */
    private static BPMMemberServiceCacheMgr cache = new BPMMemberServiceCacheMgr();

    // instance variables
    private static PumaService _pumaService = null;
    private BPMView _view = null;
    private String _viewID = null;
    private String _associatedHierarchy = null;
    private String _displayAttribute = null;
    /**
     * Static like the PUMA service; the most recent init sets it for all instances. 1 means nested
     * group search is enabled and 0 means it is disabled.
     */
    private static short _nestedGroupSearch = 0;
    private boolean _childHasDisplay = false;

    /** minimum attributes to request */
    private List _minAttributes = null;

    /**
     * constructor that sets the needed instance variables
     * 
     * @param bpmView
     *            view definition used by the member service
     */
    public BPMMemberServiceCachedImpl(BPMView bpmView)
        throws DataBackendException
    {
        init(bpmView);
    }

    /**
     * Clears the cache shared by all instances. The lock is on this instance only, so it does not
     * hold off lookups made through other instances.
     */
    public synchronized void reset()
        throws DataBackendException
    {
        cache.reset();
    }

    /**
     * initializes the instance variables needed by the Member Services. Should be called every time the implementation
     * of the member service interface is changed
     *
     * @param bpmView
     *            view definition used by the member service
     */
    public void init(BPMView bpmView)
        throws DataBackendException
    {
        if(trcLog.isLogging(111))
            trcLog.entry(111, "init", bpmView.toString());

        // Links the view back to this service before the fields are read, so the view and its
        // service refer to each other.
        bpmView.setService(this);
        _view = bpmView;
        _viewID = bpmView.getViewID();
        // minimum set of attribute to get

        _associatedHierarchy = bpmView.getHierarchy();
        // Holds only the hierarchy attribute. It is passed to overloads that ignore their
        // attribute list.
        _minAttributes = new ArrayList(1);
        _minAttributes.add(_associatedHierarchy);

        // view display name offset
        _displayAttribute = bpmView.getDisplay();
        // A display-from value of 1 means a member's display text is taken from the member one
        // level below it (a child) rather than from itself.
        _childHasDisplay = bpmView.getDisplayFrom() == BPMHierarchy.READ_FROM_CHILD;

        // try to make sure the service is available
        BPMMemberUtils.getDefaultAttributesToGet();
        _pumaService = BPMMemberUtils.getWMMMemberService();
        _nestedGroupSearch = BPMMemberProperties.isNestedGroupSearchEnabled() ? (short) 1
                                                                             : (short) 0;


        if(trcLog.isLogging(111))
            trcLog.exit(111, "init");
    }

    public BPMView getView()
    {
        return _view;
    }

    /**
     * Only the view and its id change. Hierarchy, display attribute, display-from flag and the
     * minimum attributes keep the values set by the last init.
     */
    public void setView(BPMView view)
    {
        _viewID = view.getViewID();
        view.setService(this);
        _view = view;
    }

    /**
     * get view id
     * 
     * @return view id, such as ORGCHART *
     */
    public String getViewID()
    {
        return _viewID;
    }

    /**
     * set view id
     * 
     * @param id
     *            *
     */
    public void setViewID(String id)
    {
        // Changes only the id reported by getViewID and toString; the view object is left as it
        // is.
        _viewID = id;
    }

    public String getDisplayAttribute()
    {
        return _displayAttribute;
    }

    public void setDisplayAttribute(String displayAttribute)
    {
        _displayAttribute = displayAttribute;
    }

    public String toString()
    {
        return _viewID;
    }

    /**
     * method to determine group member scope value based on the nested group search setting
     * 
     * @param scope
     *            desired search scope
     * @return the configured nested search scope if a non-zero scope is requested and nested group search is enabled,
     *         otherwise the requested scope
     */
    protected short getGroupNestingScope(short scope)
    {
        // A scope of 0 is always passed through. Any other scope becomes the global flag when
        // nesting is enabled: scope 2 gives 1 when enabled and stays 2 when disabled.
        if((scope == BPMMemberService.GROUP_SCOPE_IMMEDIATE) || (_nestedGroupSearch == 0))
            return scope;
        else
            return _nestedGroupSearch;
    }

    /**
     * get all attributes defined for an entity from the Member Service backend. all attributes assigned to a class in
     * the directory schema are retrieved and returned. call fails if the backend could nor be contacted.
     * An empty - but non null - list mean there are no attributes defined for that entity.
     * 
     * @return list of strings of all attributes names defined for that user class in the customer LDAP directory
     */
    public List getAllDefinedAttributes()
        throws DataBackendException
    {
        if(trcLog.isLogging(111))
            trcLog.entry(111, "getAllDefinedAttributes");

        List attributes;
        attributes = BPMMemberUtils.getAllDefinedAttributesFromWMM();

        if(trcLog.isLogging(111))
            trcLog.exit(111, "getAllDefinedAttributes");
        return attributes;
    }

    /**
     * get all attributes defined for an entity type. This implementation does not support a lookup by entity type.
     * 
     * @param entityTypeID
     *            - entity to use in LDAP query from include,group,person
     * @return always null
     */
    public List getAllDefinedAttributes(int entityTypeID)
        throws DataBackendException
    {
        if(trcLog.isLogging(111))
            trcLog.entry(111, "getAllDefinedAttributes");

        // Lookup by entity type is not supported, so this overload always returns null whatever id
        // is given.
        List attributes = null;

        if(trcLog.isLogging(111))
            trcLog.exit(111, "getAllDefinedAttributes");
        return attributes;
    }

    /**
     * <p>
     * gets the IBPMMember object for the specified member id for the maximum set of attributes desired from the
     * backend. all attributes retrieved from the backend are saved to the member object. call fails if the backend
     * could nor be contacted or an invalid member id is passed in.
     * </p>
     * 
     * @param memberID
     *            - id of desired member
     * @param attributes
     *            - list of attribute names to use to get member info. ignored
     * @return associated IBPMMember object
     */
    public BPMMember getMember(String memberID, List attributes)
        throws DataBackendException
    {
        // returns Member
        return getMember(memberID);
    }

    public BPMMember getMember(String memberID)
        throws DataBackendException
    {
        // returns Member

        if(trcLog.isLogging(111))
        {
            Object parms[] = { memberID, _viewID };
            trcLog.entry(111, "getMember", parms);
        }
        Object o = null;
        // The lookup goes through the shared cache. Passing this service lets the cache load the
        // member on a miss.
        BPMMember mem = (BPMMember) cache.get(memberID, this);

        // When display text comes from a child, a member with no display value borrows the display
        // attribute of its first child. The value is set on the member object itself.
        if(_childHasDisplay)
        {
            // check display offset
            if(mem.getDisplayValue(_view) == null)
            {
                // get display text from first child
                List children = cache.getChildrenForDisplayValue(memberID, _associatedHierarchy, _displayAttribute, this);
                if(children != null) // should be
                    mem.setDisplayValue((String) ((BPMMember) children.get(0)).getAttribute(_displayAttribute), _displayAttribute);
            }
        }

        if(trcLog.isLogging(111))
            trcLog.exit(111, "getMember", "mem=" + mem);

        return mem;
    }

    /**
     * <p>
     * gets the children IBPMMember objects of the specified parent member id for the maximum set of attributes desired
     * from the backend. all attributes retrieved from the backend are saved to the member object. call fails if the
     * backend could nor be contacted or an invalid member id is passed in.
     * </p>
     * 
     * @param memberID
     *            - id of desired member
     * @param attributes
     *            - list of attribute names to use to get member info. ignored
     * @return list of child IBPMMember objects
     */
    public List getChildren(String memberID, List attributes)
        throws DataBackendException
    {
        // returns List of IBPMMember
        return getChildren(memberID);
    }

    public List getChildren(String memberID)
        throws DataBackendException
    {
        // returns List of IBPMMember

        if(trcLog.isLogging(111))
        {
            Object parms[] = { memberID, _viewID };
            trcLog.entry(111, "getChildren", parms);
        }
        // The list comes from the shared cache. Display values set below are written into its
        // member objects, and the list itself must not be changed in size.
        List list = cache.getChildren(memberID, _associatedHierarchy, this);
        // A null result becomes the shared immutable-by-convention empty list, so this method
        // never returns null.
        if(list == null)
            list = emptyList;
        else if(_childHasDisplay)
        {
            // check display offset
            int n = list.size();
            for(int i = 0; i < n; i++)
            {
                BPMMember mem = (BPMMember) list.get(i);
                if(mem.getDisplayValue(_view) == null)
                {
                    // get display text from first child
                    List children = cache.getChildrenForDisplayValue(mem.getMemberID(), _associatedHierarchy, _displayAttribute, this);
                    if(children != null)
                        mem.setDisplayValue((String) ((BPMMember) children.get(0)).getAttribute(_displayAttribute), _displayAttribute);
                }
            }
        }

        if(trcLog.isLogging(111))
            trcLog.exit(111, "getChildren", BPMMemberUtils.listToString(list));

        return (list != null) ? list : emptyList;
    }

    /**
     * get the member ids of all children of the inputed parent nodeID.
     *
     * @param memberID
     *            - member id of parent
     * @return List of the children's member ids
     */
    public List getChildrenIDs(String memberID)
        throws DataBackendException
    {
        if(trcLog.isLogging(111))
            trcLog.entry(111, "getChildren", memberID);
        // _minAttributes is ignored by the overload called here; the ids are taken from the full
        // members.
        List list = getChildren(memberID, _minAttributes);

        if(trcLog.isLogging(111))
            trcLog.exit(111, "getChildren");
        return BPMMemberUtils.getDNs(list);
    }

    /**
     * <p>
     * gets the all up to specified number of levels of ascendents IBPMMember objects for the specified member id for
     * the maximum set of attributes desired from the backend. all attributes retrieved from the backend are saved to
     * the member object. call fails if the backend could nor be contacted or an invalid member id is passed in. nLevels
     * is the maximum number of ascendents that will be returned, it is never the case that the first member in the list
     * is an ancestor (i.e., all members in the list are below the first)
     * </p>
     * 
     * @param memberID
     *            - id of desired member
     * @param attributes
     *            - list of attribute names to use to get member info. ignored
     * @return list of IBPMMember objects
     */
    public List getAscendents(String memberID, List attributes, int nLevels)
        throws DataBackendException
    {
        // returns List of IBPMMember

        return getAscendents(memberID, nLevels);
    }

    public List getAscendents(String memberID, int nLevels)
        throws DataBackendException
    {
        // returns List of IBPMMember

        if(trcLog.isLogging(111))
        {
            Object parms[] = { memberID, _viewID, String.valueOf(nLevels) };
            trcLog.entry(111, "getAscendents", parms);
        }
        // Element 0 is the member itself and each higher index is one level further up. The list
        // holds at most nLevels ancestors after the member.
        List list = cache.getAnscestors(memberID, _associatedHierarchy, nLevels, this);
        if(list == null)
            list = emptyList;
        else if(_childHasDisplay)
        {
            // check display offset, the display must be from the member one level below
			for(int i = 1, n = list.size(); i < n; i++)
			{
				BPMMember mem = (BPMMember)list.get(i);
				if(mem.getDisplayValue(_view) == null)
					mem.setDisplayValue((String)((BPMMember)list.get(i - 1)).getAttribute(_displayAttribute), _displayAttribute);
			}
        }

        if(trcLog.isLogging(111))
            trcLog.exit(111, "getAscendents", BPMMemberUtils.listToString(list));
        return list;
    }

    /**
     * gets the IBPMMember object for the root of the member's hierarchy for the maximum set of attributes desired from
     * the backend. all attributes retrieved from the backend are saved to the member object. call fails if the backend
     * could nor be contacted or an invalid member id is passed in.
     * 
     * @param memberID
     *            id of desired member
     * @return associated IBPMMember object
     */
    public BPMMember getRootMember(String memberID, List attributes)
        throws DataBackendException
    {
        return getRootMember(memberID);
    }

    /**
     * get the root member associated with the caller. This root member gives the caller the hierarchy they need for
     * this attacment
     * 
     * @param memberID
     *            member id of the caller
     * @return root member of call's hierarchy
     * @throws DataBackendException
     *             if there is a problem contacting the directory service
     */
    public BPMMember getRootMember(String memberID)
        throws DataBackendException
    {
        String methodName = "getRootMember";

        if(trcLog.isLogging(111))
        {
            Object parms[] = { memberID, _viewID };
            trcLog.entry(111, "getRootMember", parms);
        }
        
        BPMMember mem = null;
        // MAX_LEVEL of 99 bounds the walk up, so the last element is the root only for hierarchies
        // no deeper than 99 levels above the member.
        List list = getAscendents(memberID, MAX_LEVEL);
        if((list != null) && !list.isEmpty())
        {
            int i = list.size() - 1;
            mem = (BPMMember) list.get(i); // top level member must have a display value
            if(_childHasDisplay)
            {
                if(mem.getDisplayValue(_view) == null)
                {
                    // pull display text from the member below it, or from its first child
                    if(i > 0)
                        mem.setDisplayValue((String)((BPMMember) list.get(i - 1)).getAttribute(_displayAttribute), _displayAttribute);
                    else
                    {
                        List children = cache.getChildrenForDisplayValue(memberID, _associatedHierarchy, _displayAttribute, this);
                        if(children != null)
                            mem.setDisplayValue((String) ((BPMMember) children.get(0)).getAttribute(_displayAttribute), _displayAttribute);
                    }

                }
            }
        }

        if(trcLog.isLogging(111))
            trcLog.exit(111, "getRootMember", "root=" + mem);

        return mem;
    }

    /**
     * gets list of members for a group from the backend, including nested members. Only a distinguished names are
     * returned. call fails if the backend cannot be contacted or an invalid member id is passed in. An empty list
     * indicates an empty group.
     *
     * @param groupID
     *            a group's name
     * @return List of group member's DN names as string
     */
    public List getGroupMembers(String groupID)
        throws DataBackendException
    {
        // Defaults to scope 1, which returns nested members as well as direct ones.
        return getGroupMembers(groupID, (short) BPMMemberService.GROUP_SCOPE_NESTED);
    }

    /**
     * get list of members for a group from the backend Only a distinguished names are returned. call fails if the
     * backend cannot be contacted or an invalid member id is passed in. An empty list indicates an empty group. Note
     * that group members do not have to be IBPMMember objects
     *
     * @param groupID
     *            a group's name.
     * @param scope
     *            Nested group search parameter. 1 searches nested members as well, any other value only the direct
     *            members. Members that are groups are skipped.
     * @return List of group member's DN names as String
     */
    public List getGroupMembers(String groupID, short scope)
        throws DataBackendException
    {
        if(trcLog.isLogging(111))
            trcLog.entry(111, "getGroupMembers", new Object[] { groupID, Short.toString(scope) });

        List lst = null;
        try
        {
            Group group = _pumaService.findGroupById(groupID);
            List list = null;
            // Only scope 1 asks for nested members; every other value, including 0 and 2, returns
            // direct members only.
            if(scope == BPMMemberService.GROUP_SCOPE_NESTED)
            {
                // Retrieve the nested members contained by the specified Group
                list = _pumaService.findNestedMemberByGroup(group);
            }
            else
            {
                // Retrieve the direct members contained by the specified Group
                list = _pumaService.findMemberByGroup(group);

            }
            int n = list.size();
            lst = new ArrayList(n); // turn array into list
            for(int i = 0; i < n; i++)
            {
                Object o = list.get(i);
                // Groups among the members are left out, so the result holds only ids of non-group
                // principals.
                if(!(o instanceof Group))
                {
                    lst.add(((Principal) list.get(i)).getId());
                    if(trcLog.isLogging(111))
                        trcLog.text(111, "getGroupMembers", "Added member: " + list.get(i));
                    
                }
                else
                    if(trcLog.isLogging(111))
                        trcLog.text(111, "getGroupMembers", "Skipped member: " + list.get(i));
                    		
            }

        } catch(PumaException e)
        {
            if(trcLog.isLogging(100))
                trcLog.entry(100, "getGroupMembers", "Puma connection error", e);

            // A missing group is reported with the not-found message and any other PUMA failure
            // with the backend message. The original exception is kept as the cause.
            throw new DataBackendException(e instanceof MemberNotFoundException ? BasicCommandMessages.MEMBER_NOTFOUND_ERROR_0
                                                                               : BasicCommandMessages.MEMBER_WMM_ERROR_1,
                            new Object[] { e.getMessage() }, e);
        }

        if(trcLog.isLogging(111))
            trcLog.exit(111, "getGroupMembers", BPMMemberUtils.listToString(lst));

        return lst;
    }

    /**
     * gets the groups of a member from the cache
     *
     * @param memberID
     *            member id to ask for its member id
     * @param scope
     *            desired search scope
     * @return list of group ids, never null
     */
    public List getGroupsForMember(String memberID, short scope)
        throws DataBackendException
    {
        String methodName = "getGroupsForMember";
        if(trcLog.isLogging(111))
            trcLog.entry(111, methodName, new Object[] { memberID });

        // The requested scope is adjusted by the nested-search setting before the cache is
        // consulted, so scope 0 and non-zero scopes can be cached separately.
        List lst = cache.getGroup(memberID, getGroupNestingScope(scope), this);

        if(trcLog.isLogging(111))
            trcLog.exit(111, methodName, BPMMemberUtils.listToString(lst));

        return lst == null ? emptyList
                          : lst;
    }

    /**
     * gets the parent IBPMMember object of the specified IBPMMember member id for the maximum set of attributes desired
     * from the backend. all attributes retrieved from the backend are saved to the member object. call fails if the
     * backend could nor be contacted or an invalid member id is passed in.
     * 
     * @param memberID
     *            member ID of child member
     * @return associated parent IBPMMember object
     */
    public BPMMember getParent(String memberID)
        throws DataBackendException
    {
        if(trcLog.isLogging(111))
            trcLog.entry(111, "getParent", memberID);

        // With one level, element 0 is the member and element 1 its parent. A list of size 1 or
        // less means the member is a root, and null is returned.
        List list = getAscendents(memberID, _minAttributes, 1);
        BPMMember mem = null;
        if((list != null) && (list.size() > 1))
            mem = (BPMMember) list.get(1);

        if(trcLog.isLogging(111))
            trcLog.exit(111, "getParent", "par=" + mem);

        return mem;
    }

    /**
     * gets the parent IBPMMember object of the specified IBPMMember member id for the maximum set of attributes desired
     * from the backend. all attributes retrieved from the backend are saved to the member object. call fails if the
     * backend could nor be contacted or an invalid member id is passed in.
     * 
     * @param memberID
     *            member ID of child member
     * @param attributes
     *            attributes to fullfill request with. ignored
     * @return associated parent IBPMMember object
     */
    public BPMMember getParent(String memberID, List attributes)
        throws DataBackendException
    {
        if(trcLog.isLogging(111))
            trcLog.entry(111, "getParent", memberID);

        List list = getAscendents(memberID, _minAttributes, 1);
        BPMMember mem = null;
        if((list != null) && (list.size() > 1))
            mem = (BPMMember) list.get(1);

        if(trcLog.isLogging(111))
            trcLog.exit(111, "getParent", "par=" + mem);

        return mem;
    }

    /**
     * returns the number of nodes between requested member and the root of the tree. The root is considered to be at
     * level 0
     * 
     * @param memberID
     *            - string that makes up member id in directory
     * @return level of member. 0 is root
     */
    public int getDistanceToRoot(String memberID)
        throws DataBackendException
    {
        if(trcLog.isLogging(111))
            trcLog.entry(111, "getDistanceToRoot", memberID);

        int retval = -1;
        // The list starts with the member itself, so its size minus one is the depth. A member two
        // levels below the root gives a list of 3 and a result of 2; an empty list gives -1.
        List list = getAscendents(memberID, MAX_LEVEL);
        if(list != null)
            retval = list.size() - 1;

        if(trcLog.isLogging(111))
            trcLog.exit(111, "getDistanceToRoot", retval);

        return retval;
    }

    /**
     * returns the distance between two nodes in the tree. The returned value is the tree distance between the nodes on
     * the path that leads from node1 to node2. if there is no path, an exception is thrown.
     * 
     * @param memberID1
     *            - first entry
     * @param memberID2
     *            - second entry
     * @return number of levels between 2 members. negative if the second member is below the first.
     */
    public int getDistanceBetweenMembers(String memberID1, String memberID2)
        throws BPMMemberException, DataBackendException
    {
        String methodName = "getDistanceBetweenNodes";
        if(trcLog.isLogging(111))
            trcLog.entry(111, methodName, new Object[] { memberID1, memberID2 });

        // Ids that match ignoring case return 0 at once, without a backend call or a cache entry.
        if(memberID1.equalsIgnoreCase(memberID2))
            return 0;
        // Ids are joined in order, so (a, b) and (b, a) are cached separately with opposite signs.
        // Adding the hierarchy keeps the same pair apart across hierarchies.
        String key = memberID1 + memberID2 + _associatedHierarchy;

        Integer distance = (Integer) cache.get(key);

        if(distance != null)
            return distance.intValue();

        // Short.MIN_VALUE is the "not on the path" marker returned by findMemberInList, so it
        // cannot also be a real distance.
        int dis = Short.MIN_VALUE;

        // not cached. for the first member, call fails if it is invalid
        List list = getAscendents(memberID1, MAX_LEVEL); // will throw a DataBackendException
        // A list of size 1 holds only the member itself, which happens when it is a root, so there
        // is no parentage to search.
        if((list != null) && (list.size() > 1))
        { // look in 1's parentage. only root member returns list of size 1
            dis = BPMMemberUtils.findMemberInList(memberID2, list);
        }
        if(dis == Short.MIN_VALUE)
        {
            // The second search walks up from member 2. Finding member 1 there means member 2 is
            // below member 1, so the distance is negated.
            dis = BPMMemberUtils.findMemberInList(memberID1, getAscendents(memberID2, MAX_LEVEL));
            if(dis != Short.MIN_VALUE) // 1 is above 2
                dis = -dis;
        }

        if(trcLog.isLogging(111))
            trcLog.exit(111, methodName, dis);

        // No path between the members throws the exception. Nothing is cached in that case, so the
        // same query reaches the backend again next time.
        if(dis == Short.MIN_VALUE)
            throw new BPMMemberException(BasicCommandMessages.MEMBER_DIFF_ERROR_0);

        cache.put(key, new Integer(dis)); // cache it
        return dis;
    }

    /**
     * get groups associated with caller. This method only returns a list of the member IDs, no additional information
     * is available for the groups. This method searches for all hierarchical groups
     *
     * @param memberID
     *            member id of the caller
     * @return List of group ids
     * @throws DataBackendException
     *             if there is a problem contacting the directory service
     */
    public List getGroupsForMember(String memberID)
        throws DataBackendException
    {
        String methodName = "getGroupsForMember";
        if(trcLog.isLogging(111))
            trcLog.entry(111, methodName, memberID);

        // Scope 1 stays 1 whether nested search is enabled or not, so this overload always asks
        // for nested groups.
        short nestedGroupsAtt = BPMMemberService.GROUP_SCOPE_NESTED;
        List lst = null;

        lst = getGroupsForMember(memberID, nestedGroupsAtt);

        if(lst == null)
            lst = emptyList;

        if(trcLog.isLogging(111))
            trcLog.exit(111, methodName, BPMMemberUtils.listToString(lst));

        return lst;
    }

    /**
     * returns the ids of the members that lie within the specified upper and lower level of the specified member. For
     * example, an upper level of 2 and a lower level of -1 returns the ancestors up to two levels above the member,
     * the member itself and its direct children.
     * 
     * @param memberID
     *            root member to use
     * @param upperLevel
     *            levels above specified member
     * @param lowerLevel
     *            levels below specified member
     * @return List of DN names as string
     * @throws BPMMemberException
     *             if the upper level is below the lower level
     * @throws DataBackendException
     *             error contacting directory
     */
    public List getMemberIDsInLevelRange(String memberID, int upperLevel, int lowerLevel)
        throws BPMMemberException, DataBackendException
    {
        if(trcLog.isLogging(111))
            trcLog.entry(111, "getMembersInLevelRange", new Object[] { memberID, new Integer(upperLevel), new Integer(lowerLevel) });
        List memList = null;

        // Levels run from upper (above the member, positive) to lower (below it, negative). A
        // range with upper below lower is rejected before anything is cached.
        if(upperLevel < lowerLevel)
            throw new BPMMemberException(BasicCommandMessages.BSEACL_PARAM_ERROR_0);

        // The key joins the id, both levels and the hierarchy, so every distinct range gets its
        // own entry in the shared cache.
        String key = memberID + upperLevel + lowerLevel + _associatedHierarchy;
        memList = (List) cache.get(key);

        if(memList == null)
        {
            List ancestorSection = null;
            List sublevelSection = null;
            // Ancestors are fetched only when the range reaches above the member, and descendants
            // only when it reaches below it.
            if(upperLevel > 0)
                ancestorSection = getAscendents(memberID, upperLevel);

            if(lowerLevel < 0)
                sublevelSection = getDesendents(memberID, upperLevel, lowerLevel);

            // assemble rest of lower section
            if(upperLevel > 0)
            {
                if(lowerLevel >= 0)
                {
                    int n = ancestorSection.size();
                    // Both levels are at or above the member, so the range is a slice of the
                    // ancestor list. Example: upper 3, lower 1 and an ancestor list of size 4 take
                    // subList(1, 4), the three ancestors without the member.
                    if(lowerLevel < n)
                        memList = ancestorSection.subList(lowerLevel, upperLevel >= n ? n
                                                                                     : upperLevel + 1);
                } else
                    if(ancestorSection != null)
                    {
                        ancestorSection.addAll(sublevelSection);
                        memList = ancestorSection;
                    } else
                        memList = sublevelSection; // null or list
            } else
                if(upperLevel <= 0)
                {
                    //With an upper level of 0 the member itself is in range,
                    //ancestorSection is not retrieved in that case
                    //and sublevelSection only holds the members below it.
                    if (upperLevel == 0)
                    {
                        // With an upper level of 0 the member itself is the top of the range, so
                        // it is built from its id and placed first.
                        memList = new ArrayList(1);
                        memList.add(BPMMemberUtils.createBPMMember(memberID));
                    }
                    
                    if(memList != null)
                    {
                        if(sublevelSection != null)
                            memList.addAll(sublevelSection);
                    } else
                        memList = sublevelSection;
                }
            // Converted to DNs before caching, so cached ranges hold ids rather than member
            // objects.
            memList = BPMMemberUtils.getDNs(memList);
            cache.put(key, memList);
        }

        if(trcLog.isLogging(111))
            trcLog.exit(111, "getMembersInLevelRange", BPMMemberUtils.listToString(memList));

        return memList;
    }

    /*
     * Provides a way to locate all downstream BPMMembers of a relative node.
     *
     * @param dn - Distinguished name of the relative node
     * @param fromLevel - members at or below this level are returned
     * @param lowerLevel (negative) - Level of the lowest members to return; -1 returns only the direct children
     *
     * @return List of BPMMember objects, searched level by level
     *
     * @exception DataBackendException - pumaException.
     *
     */
    public List getDesendents(String dn, int fromLevel, int lowerLevel)
        throws BPMMemberException, DataBackendException
    {
        // an array list to store all the result
        List retVal = new ArrayList(10 * (fromLevel - lowerLevel + 1));

        // an array list to store some temp data
        List tempArrayList = null;

        // The direct children are level -1 relative to dn.
        tempArrayList = getChildren(dn); //tempArrayList is a BPMMember

        // For -1 the cached children list is returned as it is, so callers must not modify it.
        if(lowerLevel == -1)
        { // only want the bottom node
            return tempArrayList;
        }
        
        // clone the getChildren's return list because getChildren is from the cache and shouldn't destroyed with add/remove
        tempArrayList = (ArrayList)((ArrayList)tempArrayList).clone();

        if((tempArrayList != null) && !tempArrayList.isEmpty())
        {
            // create the initial LinkedList
            LinkedList doWhileList = new LinkedList();

            // Each queued list carries its level as an Integer in its last slot. This lets the
            // queue below process one level at a time, breadth first.
            tempArrayList.add(new Integer(-1));

            // add this list to the first to-be-handled list
            doWhileList.add(tempArrayList);

            while(!doWhileList.isEmpty())
            {
                tempArrayList = (List) doWhileList.removeFirst();

                int tempArrayList_size = tempArrayList.size();
                // check whether there is a load on this list
                if(tempArrayList_size > 0)
                {
                    // the last element of the list records the level
                    int currentLevel = ((Integer) tempArrayList.get(tempArrayList_size - 1)).intValue();

                    // Stops one short of the size so the level marker is not read as a member.
                    for(int i = 0; i < (tempArrayList_size - 1); i++)
                    {
                        // load the first elementary
                        BPMMember temp = (BPMMember) tempArrayList.get(i);
                        // record it if it is in the range
                        if(currentLevel <= fromLevel)
                        {
                            retVal.add(temp);
                        }

                        // search for the next level elementary
                        if(currentLevel > lowerLevel)
                        {
                            ArrayList dnList = null;
                            // get the children nodes
                            dnList = (ArrayList)getChildren(temp.getMemberID());
                            // Cloned for the same reason as above: the marker must not be added to
                            // a cached list.
                            dnList = (ArrayList)dnList.clone();
                            if((dnList != null) && !dnList.isEmpty())
                            {
                                // update its level
                                dnList.add(new Integer(currentLevel - 1));
                                doWhileList.add(dnList);
                            }
                        }
                    }
                }
            }
        }
        
        if(trcLog.isLogging(111))
            trcLog.exit(111, "getDesendents");

        // return the value
        return retVal;

    }

    /**
     * return whether the passed in member is a group or not.
     * 
     * @param memberID
     *            - id of member to check
     * @return true if a group. false if not a group or if the memberID passed in does not represent a member in the
     *         directory
     */
    public boolean isGroup(String memberID)
        throws DataBackendException
    {
        if(trcLog.isLogging(111))
            trcLog.entry(111, "isGroup", memberID);

        int code;

        Group group = null;
        try
        {
            // look the member up as a group
            group = _pumaService.findGroupById(memberID);
        } catch(PumaException pe)
        {
            // Only "not found" is swallowed, which makes the result false. Any other PUMA failure
            // becomes a DataBackendException.
            if(!(pe instanceof MemberNotFoundException))
            { 
                if(trcLog.isLogging(100))
                    trcLog.entry(100, "isGroup", "Puma exception", pe);

                throw new DataBackendException(BasicCommandMessages.MEMBER_WMM_ERROR_1, new Object[] { pe.getMessage() }, pe);
            }
        }

        boolean isGroup = group != null;

        if(trcLog.isLogging(111))
            trcLog.exit(111, "isGroup", isGroup);

        return isGroup;
    }

    public BPMMember getMemberFromWMM(String memberID)
        throws DataBackendException
    {
        String methodName = "getMemberFromWMM";
        if(trcLog.isLogging(111))
        {
            Object parms[] = { memberID };
            trcLog.entry(111, methodName, parms);
        }

        Object o = null;

        BPMMember member = null;
        try
        {
            // Only users are looked up here. An id that names a group fails and is reported
            // through the not-found message.
            User user = _pumaService.findUserById(memberID);

            member = BPMMemberUtils.createBPMMember(user);
        } catch(PumaException pe)
        {
            if(trcLog.isLogging(100))
                trcLog.entry(100, methodName, "Puma exception", pe);

            throw new DataBackendException(pe instanceof MemberNotFoundException ? BasicCommandMessages.MEMBER_NOTFOUND_ERROR_0
                                                                                : BasicCommandMessages.MEMBER_WMM_ERROR_1,
                            new Object[] { pe.getLocalizedMessage() }, pe);
        }
        if(trcLog.isLogging(111))
            trcLog.exit(111, methodName, "mem=" + member);

        return member;
    }

    /**
     * Method getChildrenFromWMM.
     * 
     * @param parentID
     *            - The parent's memberId
     * @param attributeName
     *            - The name of the LDAP attribute to use when finding the children
     * @param attributeToGet
     *            - An attribute that should be retrieved for all members
     * @return List - A list of childrens' BPMMembers
     * @throws DataBackendException
     *             - Thrown if a problem occurs when contacting the PUMA service
     */
    public List getChildrenFromWMM(String parentID, final String attributeName, final String attributeToGet)
        throws DataBackendException
    {
        List attrList = new ArrayList(1);
        attrList.add(attributeToGet);

        return getChildrenFromWMM(parentID, attributeName, attrList);
    }

    public List getChildrenFromWMM(String parentID, final String attributeName, List attrList)
        throws DataBackendException
    {
        String methodName = "getChildrenFromWMM";
        if(trcLog.isLogging(111))
        {
            Object parms[] = { parentID, attributeName };
            trcLog.entry(111, methodName, parms);
        }

        Object o = null;
        List list = null;
        try
        {
            // Children are the users whose attributeName value equals the parent id.
            List users = _pumaService.findUserByAttribute(attributeName, parentID);
            if(trcLog.isLogging(111))
                trcLog.text(111, methodName, "Child count found = " + ((users != null) ? users.size() : 0));

            if((users == null) || users.isEmpty())
                list = new ArrayList(0);
            else
            {
                // Iterate over the User objects result and wrap them as members
                Iterator it = users.iterator();
                int n = users.size();
                list = new ArrayList(n);
                List attrs = null;
                Object [] ret = null;

                User user;
                while(it.hasNext())
                {
                    o = it.next();
                    if(trcLog.isLogging(111))
                        trcLog.text(111, methodName, "Child member is instance of " + o.getClass().getName());

                    // Entries that are not User objects are dropped.
                    if(o instanceof User)
                    {
                        user = (User) o;

                        // The parent can match its own attribute; it is excluded, comparing ids
                        // case-insensitively.
                        if(!parentID.equalsIgnoreCase(user.getID()))
                        { // skip the parent itself
                            list.add(new BPMMemberImpl(user));
                            if(trcLog.isLogging(111))
                                trcLog.text(111, methodName, "Added child member " + user.getID());
                        }
                    }
                }
            }
        } catch(PumaException pe)
        {
            if(trcLog.isLogging(100))
                trcLog.entry(100, methodName, "Puma exception", pe);

            throw new DataBackendException(BasicCommandMessages.MEMBER_WMM_ERROR_1, new Object[] { pe.toString() }, pe);
        }

        if(trcLog.isLogging(111))
            trcLog.exit(111, methodName, BPMMemberUtils.listToString(list));

        return (list != null) ? list : emptyList;
    }

    /**
     * gets a list of Groups that the specified member is a member of
     * 
     * @param memberID
     *            members id to find groups for
     * @param nestedGroupsAtt
     *            1 to include nested groups
     * @return list of the ids of the groups
     */
    public List getGroupsForMemberFromWMM(String memberID, short nestedGroupsAtt)
        throws DataBackendException
    {
        String methodName = "getGroupsForMemberFromWMM";
        if(trcLog.isLogging(111))
            trcLog.entry(111, methodName, new Object[] { memberID, Short.toString(nestedGroupsAtt) });

        //Search for the user entry
        Object o = null;
        List lst = null;
        try
        {
            // The id is tried as a user first and then as a group. If both lookups fail, the
            // second MemberNotFoundException reaches the outer catch and is reported as not found.
            try
            {
            	o = _pumaService.findUserById(memberID);

                // If the user was not found, MemberNotFoundException will be thrown
                // Is the member is a group?
            } catch(MemberNotFoundException memberNotFound)
            {
               o = _pumaService.findGroupById(memberID);
            }

            // The member is found
            List list = null;
            // Only 1 requests nested groups; any other value returns direct groups only.
            if(nestedGroupsAtt == BPMMemberService.GROUP_SCOPE_NESTED)
            {
                // Retrieve the Group objects
                if (o instanceof User)
                	list = _pumaService.findNestedGroupByUser((User)o);
                else 
                	list = _pumaService.findNestedGroupByGroup((Group)o);
            }
            else
            {
                // Retrieve the Group objects
                if (o instanceof User)
                	list = _pumaService.findGroupByUser((User)o);
                else 
                	list = _pumaService.findGroupByGroup((Group)o);
            }

            int n = list.size();
              lst = new ArrayList(n); // turn array into list
            for(int i = 0; i < n; i++)
            {
                lst.add(i,((Principal) list.get(i)).getId());
                if(trcLog.isLogging(111))
                    trcLog.text(111, methodName, "Added member: " + ((Principal) list.get(i)).getId());
            }

        } catch(PumaException e)
        {
            if(trcLog.isLogging(100))
                trcLog.entry(100, methodName, "Puma connection error", e);

            throw new DataBackendException(e instanceof MemberNotFoundException ? BasicCommandMessages.MEMBER_NOTFOUND_ERROR_0
                                                                               : BasicCommandMessages.MEMBER_WMM_ERROR_1,
                            new Object[] { e.getMessage() }, e);

        }

        if(trcLog.isLogging(111))
            trcLog.exit(111, methodName, BPMMemberUtils.listToString(lst));

        return lst;
    }

    static final int STACKHIGH = 8;

	  /**
	   * Writes at most STACKHIGH lines of the stack trace to standard output. It stops early when
	   * no further line break is found.
	   */
	  public static void printStack(Exception e)
	  {
		  StringWriter sw = new StringWriter();
		  PrintWriter pw = new PrintWriter(sw);
		  e.printStackTrace(pw);
		  String msg = sw.toString();
		  int start = 0;
		  int offset = 0;
		  for(int i = 0; i < STACKHIGH; i++)
		  {
			  offset = msg.indexOf("\n", start);
			  if (offset <= 0)
				  return;
			  String entry = msg.substring(start, (offset > start && msg.charAt(offset-1) == '\r') ? offset-1 : offset); 
			  System.out.println(entry);
			  start = offset+1;   
		  }
	  }
	  
		/**
		 * Turns a missing class into an unchecked NoClassDefFoundError while keeping the original
		 * exception as the cause. This lets it be used in a static field initializer.
		 */
		static Class classForName(String className)
		{
			try
			{
			    return Class.forName(className);
			}
			catch (ClassNotFoundException ex)
			{
			    throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex);
			}
		}
		
		static Class bpmMemberServiceCachedImplClass;
}
