package com.ibm.lwp.bpm.security;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.util.BPMDBUtil;
import com.ibm.lwp.bpm.cmd.AddBPMPrincipalCommand;
import com.ibm.lwp.bpm.cmd.BasicCommandMessages;
import com.ibm.lwp.bpm.cmd.QueryBPMPrincipalCommand;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.objects.BPMPrincipal;
import com.ibm.lwp.bpm.security.impl.ACLCacheManager;
import com.ibm.lwp.bpm.security.impl.PolicyInformationPointImpl;
import com.ibm.lwp.bpm.security.impl.RoleImpl;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * This is the utility class to access the AccessControlEvaluation engine.
 **/
public class AccessControlUtil {
		
	private static final String COPYRIGHT = "Licensed Materials - Property of Northwind Systems, " +
	"5724-S28, " +
	"\u00a9 Copyright Northwind Systems 2004 - 2007" +
	" - All Rights reserved. " + 
	"US Government Users Restricted Rights - " +
	"Use, duplication or disclosure restricted by GSA ADP Schedule " +
	"Contract with Northwind Systems.";
	
	private static final Logger trcLog = LogManager.getLogManager().getLogger(AccessControlUtil.class);		
	
	/**
	 * Principals cached by lower-cased external user name. Both lookups fill this map and
	 * allPrincipalsByID together, so a principal loaded either way can then be found by name or by
	 * ID. Nothing in this class removes entries.
	 */
	private static HashMap allPrincipalsByDN = new HashMap(20);
	private static HashMap allPrincipalsByID = new HashMap(20);
	
	
	/**
	 * Return the policy information point instance.
	 * @return PolicyInformationPoint
	 */
	public static PolicyInformationPoint getPIP() {						
		return PolicyInformationPointImpl.getInstance();
	}	

	 /**
	  * Get the BPMPrincipal for the specified external user name.
	  * @param  externalUserName, inputted external user String
	  * @return BPMPrincipal
	  * @throw SecurityException
	  * @throw WBPMCommandException
	  */
	public static synchronized BPMPrincipal getPrincipal(String externalUserName) throws WBPMCommandException, SecurityException {
		
		BPMPrincipal principal = null;
		String cacheKey = null;
		if (externalUserName != null) {
			// Lower-casing makes name lookups case-insensitive. For example, "UserA" and "usera"
			// share one cache entry and one query.
			cacheKey = externalUserName.toLowerCase();
		} else {
			throw new SecurityException(BasicCommandMessages.BSEACL_PARAM_ERROR_0);
		}
		
		//return cached principal
		if (allPrincipalsByDN.containsKey(cacheKey)) {	  									
			principal = (BPMPrincipal) allPrincipalsByDN.get(cacheKey);
			return principal;
		}					

		//use the query command to look up the BPMPrincipal by external user
		QueryBPMPrincipalCommand cmd = new QueryBPMPrincipalCommand();
		cmd.reset();
		cmd.setMode(QueryBPMPrincipalCommand.FIND_MODE_EXTUSER);
		cmd.setExtUser(externalUserName);			
		cmd.execute();
		
		principal = cmd.getPrincipal();		

		//add if not found
		if (principal == null) {
			// A name with no stored principal gets one created. So the first lookup of a new user
			// writes to the data store instead of failing.
			AddBPMPrincipalCommand addCmd = new AddBPMPrincipalCommand();
			addCmd.reset();
			addCmd.setExtUser(externalUserName);
			addCmd.execute();
			principal = addCmd.getPrincipal();
		}
		
		//put principal into the following maps		
		allPrincipalsByDN.put(cacheKey, principal);
		// Also keyed by object ID so the BPMObjectID overload finds it without a query.
		allPrincipalsByID.put(principal.getObjectID(), principal);
		
		return principal;					
	}

	/**
	 * Get the BPMPrincipal for the specified BPMObjectID.
	 * @param  id, inputted BPMObjectID
	 * @return BPMPrincipal
	 * @throw SecurityException
	 * @throw WBPMCommandException
	 */
	public static synchronized BPMPrincipal getPrincipal(BPMObjectID id) throws WBPMCommandException, SecurityException{

		BPMPrincipal principal = null;
		if (id == null) {
			throw new SecurityException(BasicCommandMessages.BSEACL_PARAM_ERROR_0);
		}
		
		//log
		if(trcLog.isLogging(111))trcLog.text(111, "getPrincipal", "id=="+BPMDBUtil.oidToLong(id));				

		//return cached principal
		if (allPrincipalsByID.containsKey(id)) {
		  									
			principal = (BPMPrincipal) allPrincipalsByID.get(id);						
			return principal;
		}					

		//use the query command to look up the BPMPrincipal by object id
		QueryBPMPrincipalCommand cmd = new QueryBPMPrincipalCommand();
		cmd.reset();
		cmd.setMode(QueryBPMPrincipalCommand.FIND_MODE_OBJECTID);
		cmd.setObjectID(id);
		cmd.execute();
		
		principal = cmd.getPrincipal();
		// Unlike the name lookup, an unknown ID is never created here; it raises a null-result
		// error.
		if (principal == null) {
			throw new SecurityException(BasicCommandMessages.BSEACL_NULL_RESULT_ERROR_0);
		}
		
		//put principal into the following maps
		allPrincipalsByDN.put(principal.getExtUser().toLowerCase(), principal);
		allPrincipalsByID.put(id, principal);
		
		return principal;					
	}
	
	/**
	 * Get the BPMPrincipal for the specified User.
	 * @param  user, inputted User.
	 * @return BPMPrincipal
	 * @throw SecurityException
	 * @throw WBPMCommandException
	 */
	public static BPMPrincipal getPrincipal(User user) throws WBPMCommandException, SecurityException {
		
		if (user == null) {
			throw new SecurityException(BasicCommandMessages.BSEACL_PARAM_ERROR_0);
		}	
		
		// Goes through the cached principal lookup, so the same cache and null rules apply.
		return getPrincipal(user.getID());
	}
		
	/**
	 * Get the StructureNode that represensts the specified BPMPrincipal.
	 * @param  principal, inputted BPMPrincipal.
	 * @return StructureNode
	 * @throw SecurityException
	 */
	public static StructureNode getStructureNode(BPMPrincipal principal) throws SecurityException {
		
		if (principal == null) {
			throw new SecurityException(BasicCommandMessages.BSEACL_PARAM_ERROR_0);
		}					
		// No lookup: a BPMPrincipal is itself a StructureNode, so the argument is returned as is.
		return principal;
	}
	
	/**
	 * Get the StructureNode that represensts the specified BPMObjectID.
	 * @param  id, inputted BPMObjectID.
	 * @return StructureNode
	 * @throw SecurityException
	 * @throw WBPMCommandException
	 */
	public static StructureNode getStructureNode(BPMObjectID id) throws WBPMCommandException, SecurityException {
		
		if (id == null) {
			throw new SecurityException(BasicCommandMessages.BSEACL_PARAM_ERROR_0);
		}
	
		//query by object id
		QueryBPMPrincipalCommand cmd = new QueryBPMPrincipalCommand();
		cmd.reset();
		cmd.setMode(QueryBPMPrincipalCommand.FIND_MODE_OBJECTID);
		cmd.setObjectID(id);
		cmd.execute();
		
		if (cmd.resultExist()) {
			BPMPrincipal principal = cmd.getPrincipal();			
			return getStructureNode(principal);
		}
		 else {
			throw new SecurityException(BasicCommandMessages.BSEACL_NULL_RESULT_ERROR_0);
		}										
	}
	
	/**
	 * Get all Roles that including the specified Action.
	 * @param  action, inputted action.
	 * @return List of Role.
	 * @throw SecurityException.
	 */
	public static List getApplicableRoles(Action action) throws SecurityException {
		
		if (action == null) {
			// A null action yields null, not an empty list, so callers must handle both.
			return null;
		}
				
		List roles = new ArrayList();
		RoleImpl role = null;
		
		// Scans every cached role. The first call may load the role map and throw
		// SecurityException. The cast holds because the role map stores only RoleImpl values.
		Object[] roleArray = ACLCacheManager.getInstance().getIDsToRolesMaps().values().toArray();
		if (roleArray != null) {
			for (int i=0; i<roleArray.length;i++) {
				role = (RoleImpl)roleArray[i];
			
				if (role.hasAction(action)) {
					roles.add(role);
				}
			}
		}
		return roles;	
	}    	
	   
}
