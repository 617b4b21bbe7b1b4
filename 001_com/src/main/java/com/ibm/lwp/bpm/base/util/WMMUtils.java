package com.ibm.lwp.bpm.base.util;

import com.ibm.lwp.bpm.cmd.comp.member.BPMMember;
import com.ibm.lwp.bpm.cmd.comp.member.BPMMemberException;
import com.ibm.lwp.bpm.cmd.comp.member.BPMMemberUtils;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**
 * This file provides a collection of utility methods that interact with the WebSphere Member Manager
 * when populating the user ID field or when retrieving the tree structure that is WebSphere Member manager
 */



public class WMMUtils {
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, " + "5724-S28, " + "\u00A9 Copyright IBM Corp. 2004 - 2007 - All Rights reserved. " + "US Government Users Restricted Rights - Use, duplication or disclosure " + "restricted by GSA ADP Schedule Contract with IBM Corp.";

	  private static final Logger LOGGER = LogManager.getLogManager().getLogger(WMMUtils.class);


    /**
     * This method determines the specific parent node of the node passed in.
     * 
     * @param node the node being inspected
     * @return the unique ID of the parent node
     */
    public static String getParent(String node) throws BPMMemberException, DataBackendException
	{
		String returnValue = null;
		
		// The primary member service is looked up on every call, and its exceptions propagate
		// unchanged.
		BPMMember parentMemberObj = BPMMemberUtils.getPrimaryBPMMemberService().getParent(node);
		if (parentMemberObj != null)
		{
			// Null is returned whenever the service reports no parent for this node.
			returnValue = parentMemberObj.getMemberID();
		}
		
		return returnValue;
	}

	/**
	 * This method determines the child nodes of the node passed in. 
	 * 
	 * @param node the node being inspected
	 * @return the child nodes of the inspected node
	 */
	public static List getChildren(String node) throws BPMMemberException, DataBackendException
	{
		// The list comes straight from the service, with no null check or filtering here.
		return BPMMemberUtils.getPrimaryBPMMemberService().getChildren(node);
	}

	/**
	 * This method determines how many levels of nodes there are between the two
	 * nodes passed in.
	 * 
	 * @param sourceMemberID the datasource that is the top node being inspected
	 * @param destMemberID the datasource that is the bottom node being inspected
	 * @return the number of levels between the two nodes
	 */
	public static int getDistanceBetweenNodes(String sourceMemberID, String destMemberID) throws BPMMemberException, DataBackendException
	{
		// The result is whatever level count the service computes for this source and destination
		// pair.
		return BPMMemberUtils.getPrimaryBPMMemberService().getDistanceBetweenMembers(sourceMemberID, destMemberID);
	}

	/**
	 * This method returns the level of a given node in relation to 
	 * the root node.
	 * 
	 * @param destMemberID the uuid of the node we want to get a lvl for.
	 * @return the lvl of a given node
	 */
	public static int getDistanceToRoot(String destMemberID) throws BPMMemberException, DataBackendException
	{	
		// The level is measured from the root as the service defines it, with no adjustment here.
		return BPMMemberUtils.getPrimaryBPMMemberService().getDistanceToRoot(destMemberID);
	}

	/**
	 * This method returns the groups associated with this principal in a 
	 * single session.
	 *
	 * @param memberID user's uuid
	 * @return List of Groups member is in.
	 */
	public static List getMemberOfPrincipals(String memberID) throws DataBackendException, BPMMemberException
	{

		// This only delegates. A null result or an unknown member ID is not handled here.
		return BPMMemberUtils.getPrimaryBPMMemberService().getGroupsForMember(memberID);
	}

	/**
	 * This method returns the members associated with this group in a 
	 * single session.
	 *
	 * @param groupID group's uuid
	 * @return List of members in group
	 */

	public static List getMembersForGroup(String groupID) throws DataBackendException, BPMMemberException
	{
		// This only delegates. The caller must handle the list contents and any null the service
		// returns.
		return BPMMemberUtils.getPrimaryBPMMemberService().getGroupMembers(groupID);
	}

	/**
	 * This method returns whether a memberID is a principal or a group.
	 *
	 * @param memberID the uuid
	 * @return boolean represents is this uuid is a group or not
	 */
	public static boolean isAGroup(String memberID) throws DataBackendException, BPMMemberException
	{
		// The service decides group membership. Exceptions reach the caller instead of becoming
		// false.
		return BPMMemberUtils.getPrimaryBPMMemberService().isGroup(memberID);
	}

	/**
	 * This method returns a List of members at a given range of levels. E.g. let's say you have user Foo
	 * that reports to Bar who reports to Goo who reports to booboo.  Which is the CEO. If you wanted top level,
	 * where lower lvl is more 'powerful', like the concept of a distance starting from a root node.  
	 * GetMembersInLevelRange( foo, 1,2) would return List containing booboo, goo.
	 *
	 *@param topUUID - our top uuid
	 *@param lowerLvl - our low lvl. The min lvl to go through.
	 *@param higherLvl - our high lvl. The max lvl to go through.
	 *@return List of uuids rep the members
	 */
	public static List getMembersInLevelRange(String topUUID, int lowerLvl, int higherLvl) throws DataBackendException, BPMMemberException
	{
		// The range is passed through unchanged, and no check is made that lowerLvl is at most
		// higherLvl.
		return BPMMemberUtils.getPrimaryBPMMemberService().getMemberIDsInLevelRange(topUUID, lowerLvl, higherLvl);
	}
}
