package com.ibm.lwp.bpm.cmd.comp.member;

import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**
 * This interface defines the contract that a service provider
 * must implement to supply member services.
 * 
 * The services work in relationship to a view: each service knows the view it serves
 * and gives access to the members, groups, parents, ascendents and attributes of that view.
 */

public interface BPMMemberService
{
	/**
	 * The scope to retrieve the immediate group members of the group specified.
	 */
	public short GROUP_SCOPE_IMMEDIATE = 0;

	/**
	 * The scope to retrieve all the nested group members of the group
	 * specified.
	 */
	public short GROUP_SCOPE_NESTED = 1;
	
	/**
	 * Filter for all attribute types. This is the default.
	 */
	public final static int ALL_ATTRIBUTE_TYPES = 0;
	
	/**
	 * Filter for view type attributes only
	 */
	public final static int VIEW_TYPE_ONLY = 1;
	
	/**
	 * Filter for attributes that are not view type attributes
	 */
	public final static int NON_VIEW_TYPE_ONLY = 2;
	
	/**
	 * Filter for String type attributes only
	 */
	public final static int STRING_TYPE_ONLY = 3;


	/** 
	 * Gets the view associated with this service.
	 * This is set implicitly with the init method or explicitly with setView.
	 * @return the view that we are currently serving for
	 */
	public BPMView getView();
	
	/**
	 * Set the view which we are serving for.
	 * @param objView the view
	 */
	public void setView( BPMView objView );

	/** 
	 * Gets the view ID associated with this service.
	 * @return the view ID that we are currently serving for
	 */
	public String getViewID();

	/**
	 * Set the view ID which we should be working with.
	 * @param strViewID the view ID
	 */
	public void setViewID( String strViewID );

    /**
	 * Initializes the member service.
     * @param objView the view which we are making the service for
     *
	 * @exception DataBackendException Thrown if an error occurs while initializing the service.
	 */
	public void init( BPMView objView )
	throws DataBackendException;

	/**
	 * Returns the attribute being used for display purposes
	 * @return the display attribute
	 */
	public String getDisplayAttribute();

	/**
	 * Sets the attribute being used for display purposes
	 * @param  display the string name of the attribute
	 */
	public void setDisplayAttribute( String display );

	/**
	 *  Get all defined attributes for this view. The overloaded method getAllDefinedAttributes( int ) 
	 *  filters attribute types.
	 *  
	 * @return A list of attributes. The order of attributes do not mean anything.
	 * @exception DataBackendException Thrown if an error occurs while retrieving the attributes.
	 */
	public List getAllDefinedAttributes()
	throws DataBackendException;

	
	/**
	 * Get all defined attributes for this view based on filtering
	 * information.
	 * @param filteringType one of the attribute type filter constants
	 * @return A list of attributes. The order of attributes do not mean anything.
	 * @exception DataBackendException Thrown if an error occurs while retrieving the attributes.
	 */
	public List getAllDefinedAttributes( int filteringType )
	throws DataBackendException;

	/**
	 *  Returns the BPMMembers contained in the specified group.
	 * @param  strGroupID the ID of the group
	 * @return a list of the contained BPMMembers
	 * @exception DataBackendException Thrown if an error occurs while attempting to retrieve the group.
	 */
	public List getGroupMembers( String strGroupID )
	throws DataBackendException;

	/**
	 * Returns the users contained in the specified group with the applied
	 * scope. If the scope is GROUP_SCOPE_NESTED, the users contained in the specified group and
	 * its nested groups (if any) will be returned.
	 *
	 * @param  strGroupID the ID of the group
	 * @param  nScope indicator of the scope to determine nested group searches
	 * @return a list of BPMMembers
	 * @exception DataBackendException thrown if an error occurs while attempting to retrieve the group.
	 */
	public List getGroupMembers( String strGroupID, short nScope )
	throws DataBackendException;

	/**
     * Searches for a BPMMember in the context of the service by its ID.
     * @param  strMemberID the ID of the member
     * @return the BPMMember if the user is found, otherwise null.
     * @exception DataBackendException Thrown if a unexpected error occurs while searching.
     */
    public BPMMember getMember( String strMemberID )
	throws DataBackendException;

	/**
	 * Searches for a BPMMember by its ID and gets the attributes
	 * listed in <code>listAttrNames</code>.
	 * @param  strMemberID the ID of the member
     * @param  listAttrNames a list of the attributes of the user to retrieve
	 * @return the BPMMember if the user is found, otherwise null.
	 * @exception DataBackendException thrown if a unexpected error occurs while searching.
	 */
	public BPMMember getMember( String strMemberID, List listAttrNames )
	throws DataBackendException;

    /**
     * Searches for members in this service which are direct children of the specified member.
     * @param  strMemberID to search for 
     * @return a list of children for this member
     * @exception DataBackendException thrown if a unexpected error occurs while searching.
     */
    public List getChildren( String strMemberID )
	throws DataBackendException;

	/**
	 * Searches for children of a member and gets the attributes specified
	 * in <code>listAttrNames</code> for each child in the list.
	 *
     * @param  strMemberID to search for 
	 * @param  listAttrNames a list of the attributes of each child to retrieve
	 * @return a list of BPMMembers encapsulating the specified attributes
	 * @exception DataBackendException thrown if a unexpected error occurs while searching.
	 */
	public List getChildren( String strMemberID , List listAttrNames )
	throws DataBackendException;

	/**
     * Searches for the IDs of the direct children of the specified member.
	 * @param strMemberID to search for 
	 * @return a list of children IDs for this member
     * @exception DataBackendException Thrown if a unexpected error occurs while searching.
     */
    public List getChildrenIDs( String strMemberID )
	throws DataBackendException;

	/**
     * Searches for the parent of a member.
     * @param  strID member ID
     * @return  null or BPMMember
     * @exception DataBackendException Thrown if a unexpected error occurs while searching.
     */
     public BPMMember getParent( String strID )
	throws DataBackendException;

	/**
     * Searches for the parent of a member with a list of attributes to retrieve
     *
     * @param strID member ID
	 * @param listAttrNames a list of the attributes to retrieve
     * @return null or BPMMember
     * @exception DataBackendException Thrown if a unexpected error occurs while searching.
     */
	public BPMMember getParent( String strID , List listAttrNames )
	throws DataBackendException;

	/**
     * Searches for ascendents relative to this member.  For example, if need the parent
	 * of your parent, then set this value to 2.
     * @param strID member ID
	 * @param nLevels is how far you move up the parents
     * @return a list of parents.
     * @exception DataBackendException Thrown if a unexpected error occurs while searching.
     */
	
	public List getAscendents( String strID , int nLevels )
	throws DataBackendException;

	/**
     * Searches for ascendents with a list of attributes to retrieve.
     * @param strID member ID
	 * @param listAttrNames the attributes we are going to ask for
	 * @param nLevel the number of levels we want to go up.
     * @return a list of ascendents.
     * @exception DataBackendException Thrown if a unexpected error occurs while searching.
     */
	public List getAscendents( String strID, List listAttrNames, int nLevel )
	throws DataBackendException;

	/**
     * Gets the root member for this member
     * @param strID member ID
     * @return a BPMMember or null if root not found
     * @exception DataBackendException Thrown if a unexpected error occurs while searching.
     */
	public BPMMember getRootMember( String strID )
	throws DataBackendException;

    /**
     * Gets the root member for this member with a list of attributes to retrieve
     * @param strID member ID
     * @param listAttrNames the attributes we are going to ask for
     * @return a BPMMember or null if root not found
     * @exception DataBackendException Thrown if a unexpected error occurs while searching.
     */
    public BPMMember getRootMember( String strID, List listAttrNames )
	throws DataBackendException;

	/**
     * Gets the distance (levels) to the root member
     * @param  strID the ID of the starting element.
     * @return the distance to the root
     * @exception DataBackendException Thrown if a unexpected error occurs while searching.
     */
    public int getDistanceToRoot(String strID)
	throws DataBackendException;

	/**
     * Gets the distance between two BPMMembers.
     * @param  strMemberID1 the ID of the first BPMMember
     * @param  strMemberID2 the ID of the second BPMMember
     * @return the distance between the members
     * @exception BPMMemberException Thrown if the distance cannot be determined.
     * @exception DataBackendException Thrown if a unexpected error occurs while searching.
     */
    public int getDistanceBetweenMembers( String strMemberID1, String strMemberID2 )
	throws BPMMemberException,
		   DataBackendException;

	/**
	 * Gets the groups to which the member belongs.
	 * @param strMemberID member ID
	 * @return a list of groups
	 * @exception DataBackendException thrown if an error occurs while searching.
	 */
	public List getGroupsForMember( String strMemberID )
	throws DataBackendException;


	/**
	 * Gets the groups to which the member belongs with the applied scope.
	 *
	 * @param strMemberID the member ID to do work with
	 * @param nScope the scope to retrieve
	 * @return a list of groups
	 * @exception DataBackendException thrown if an error occurs while searching.
	 */
	public List getGroupsForMember( String strMemberID, short nScope )
	throws DataBackendException;

	/**
	 * <code>getMemberIDsInLevelRange</code> Searches for the IDs of the members
	 * whose level lies within a specified range.
	 * @param  strMemberID the name/ID of the member 
	 * @param  nMinLevel the minimum level of the range
	 * @param  nMaxLevel the maximum level of the range
	 * @return a list of member IDs
	 * @exception BPMMemberException thrown if the range cannot be processed.
	 * @exception DataBackendException thrown if an error occurs while searching.
	 */
	public List getMemberIDsInLevelRange( String strMemberID, int nMinLevel, int nMaxLevel )
	throws BPMMemberException,
		   DataBackendException;

	/**
	 * <code>isGroup</code> -- tells you if this member is a group or not.
	 *
	 * @param  strMemberID member ID to try
	 * @return true if it is a group, false if it is not
	 */

	public boolean isGroup( String strMemberID )
	throws DataBackendException;


	/**
     * This method is used to reset or reload underlying resources.
     * @exception DataBackendException thrown if an error occurs while trying to reload resources.
     */
    public void reset()
	throws DataBackendException;
    
    /**
     * This method returns a string representation of this object.
     * @return a string representation of this object
     */
    public String toString();
}
