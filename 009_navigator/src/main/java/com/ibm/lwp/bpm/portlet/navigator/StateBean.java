package com.ibm.lwp.bpm.portlet.navigator;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.portlet.navigator.objects.util.AccessUtil;
import com.ibm.portal.WpsException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletSession;

/**
 * Session-scoped holder for navigator state, stored under NAVIGATOR_STATE_BEAN. Every value lives
 * in one HashMap under a string key. Getters return null both when the key is absent and when the
 * stored value has the wrong type.
 */
public  class StateBean implements Serializable {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-S28, © Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    private HashMap _allSessionObjects = new HashMap(); 
    
	public StateBean (){
		_allSessionObjects = new HashMap();
	}
	
	// constant for storing StateBean in session scope
	public static String NAVIGATOR_STATE_BEAN = "navigatorState";

	/**
	 * Clears out the StateBeans entries
	 */
	public void reset() {
		// Replacing the map also drops the action set OID and access level name caches. After a
		// reset, those lookups query AccessUtil again.
		_allSessionObjects = new HashMap();
	}
	
	/**
	 * Get state object from the request's portlet session
	 * @param request PortletRequest
	 * @return StateBean
	 */
	public static StateBean getState(PortletRequest request) {
		return getState(request.getPortletSession());
	}
	
    /**
     * Get state object from session
     * @param session PortletSession
     * @return StateBean
     */
	public static StateBean getState(PortletSession session) {
	
		// get bean from session scope
		Object mybean = session.getAttribute(NAVIGATOR_STATE_BEAN);
		
		// check for null
		if(mybean == null || !(mybean instanceof StateBean)) {
			// setup a new StateBean
			mybean = new StateBean();
			// stick it on session
			session.setAttribute(NAVIGATOR_STATE_BEAN, mybean);
		}			
		
		// The cast cannot fail: any missing or non-StateBean attribute under this key has just
		// been replaced by a new StateBean.
		return (StateBean)mybean;
		
	}
    
    public Object getObject(Object key) {
        // A null map is rebuilt on demand, so lookups never throw. A missing key and a key stored
        // with a null value both yield null.
        if (_allSessionObjects == null) _allSessionObjects= new HashMap();
        Object retVal = _allSessionObjects.get(key);
        return retVal;
    }
    
    public void setObject(Object key, Object value) {
        // A null value is stored as a mapping, but it reads back the same as an absent key.
        if (_allSessionObjects == null) _allSessionObjects= new HashMap();
        _allSessionObjects.put(key, value);
    }
    
    public void removeObject (Object key) {
        // Removing an absent key is a no-op and does not create the map.
        if ((_allSessionObjects != null) && (_allSessionObjects.containsKey(key))) {
            _allSessionObjects.remove(key);
        }
    }

	/**
	 * This returns the current group scorecard mode
	 * @return String
	 */
	public String getGroupScorecardMode() {
		// This cast is unchecked, unlike the typed getters below. A non-String stored under this
		// key through setObject throws ClassCastException.
		return (String)getObject(NavigatorConstants.GROUP_SCORECARD_MODE);
	}

	/**
	 * Set the group scorecard mode
	 *   
	 * @param value String
	 */
	public void setGroupScorecardMode(String value) {
		setObject(NavigatorConstants.GROUP_SCORECARD_MODE, value);
	}

	public void removeGroupScorecardMode() {
		removeObject(NavigatorConstants.GROUP_SCORECARD_MODE);
	}

	/**
	 * Return the current group scorecard, or null if none
	 * is stored or it is not a BPMObjectID
	 * 
	 * @return BPMObjectID
	 */
	public BPMObjectID getCurrentGroupScorecard() {
		// The setters take Object, so any type can be stored. Getters check the type and return
		// null instead of throwing on a mismatch.
		Object obj = getObject(NavigatorConstants.CURRENT_GROUP_SCORECARD);
		if (obj != null && obj instanceof BPMObjectID) {
			return (BPMObjectID)obj;
		}
		else {
			return null;
		}		
	}

	/**
	 * Set the current group scorecard
	 *  
	 *  @param value The object that represents the current group 
	 *  scorecard
	 */
	public void setCurrentGroupScorecard(Object value) {
		setObject(NavigatorConstants.CURRENT_GROUP_SCORECARD, value);
	}

	/**
	 * Remove the current group scorecard object
	 */
	public void removeCurrentGroupScorecard() {
		removeObject(NavigatorConstants.CURRENT_GROUP_SCORECARD);
	}

	/**
	 * Retrieve the list of currently selected collaborators
	 * <br>
	 * @return ArrayList of users/groups for collaborators selection
	 */
	public ArrayList getCollaborators() {
		// Keys are literal strings and must match exactly across the get, set and remove methods.
		// The working member lists are ArrayLists, while the originals use separate keys and are
		// HashMaps.
		Object obj = getObject("navigator.collaborators"); 
		if (obj != null && obj instanceof ArrayList) {
			return (ArrayList)obj;
		}
		else {
			return null;			
		}
		
	}

	/**
	 * Store the list of currently selected objects for collaborators selection
	 * @param obj ArrayList of users/groups
	 */
	public void setCollaborators(Object obj) {
		setObject("navigator.collaborators", obj);
	}

	/**
	 * Remove the list of currently selected collaborators
	 */
	public void removeCollaborators() {
		removeObject("navigator.collaborators");
	}

    /**
     * Get the managers.
     * 
     * @return managers.
     */
    public ArrayList getManagers() {
		Object obj = getObject("navigator.managers"); 
		if (obj != null && obj instanceof ArrayList) {
			return (ArrayList)obj;
		}
		else {
			return null;			
		}
		
	}
    
    /**
     * Set the managers.
     * 
     * @param managers The managers to set.
     */
    public void setManagers(Object managers) {
		setObject("navigator.managers", managers);
    }
    
    /**
     * Remove managers.
     */
    public void removeManagers() {
		removeObject("navigator.managers");
    }  

    /**
     * Get the approvers.
     * 
     * @return approvers.
     */
    public ArrayList getApprovers() {
		Object obj = getObject("navigator.approvers"); 
		if (obj != null && obj instanceof ArrayList) {
			return (ArrayList)obj;
		}
		else {
			return null;			
		}
		
	}
    
    /**
     * Set the approvers.
     * 
     * @param approvers The approvers to set.
     */
    public void setApprovers(Object approvers) {
		setObject("navigator.approvers", approvers);
    }
    
    /**
     * Remove approvers.
     */
    public void removeApprovers() {
		removeObject("navigator.approvers");
    }  
    
	/**
	 * Retrieve the list of selected viewers
	 * @return ArrayList of users/groups for viewers selection
	 */
	public ArrayList getViewers() {
		Object obj = getObject("navigator.viewers"); 
		if (obj != null && obj instanceof ArrayList) {
			return (ArrayList)obj;
		}
		else {
			return null;			
		}
		
	}

	/**
	 * Store the list of viewers for the viewer selection 
	 * @param obj ArrayList of users and/or groups
	 */
	public void setViewers(Object obj) {
		setObject("navigator.viewers", obj);
	}

	/**
	 * Remove the list of users and/or groups 
	 * for the viewer selection
	 */
	public void removeViewers() {
		removeObject("navigator.viewers");
	}
	/**
	 * Retrieves the String that holds which people object group is being managed:<br>
	 * collaborators, approvers, managers or viewers.
	 * @return String value
	 */
	public String  getCurrentMemberType() {
		Object obj = getObject("navigator.current.memberType");
		if (obj != null && obj instanceof String) {
			return (String)obj;
		}
		else {
			return null;
		}
	}
	
	/**
	 * Holds the members type string which is one of the following:<br>
	 * collaborators, approvers, managers, viewers
	 * @param obj String value
	 */
	public void setCurrentMemberType(Object obj) {
		setObject("navigator.current.memberType", obj);
	}

	/**
	 * Removes the current member type object from the state bean
	 */
	public void removeCurrentMemberType() {
		removeObject("navigator.current.memberType");
	}

	/**
	 * Check the collaborators init object to check the collaborators
	 * initializing status
	 * @return false if null else true
	 */
	public boolean isCollaboratorsInit() {
		// Only the presence of the key counts; the stored value is never read.
		if(getObject("collaborators.init") != null) {
			return true;
		}
		else {
			return false;
		}		
	}

	/**
	 * Set the collaborators selection object and set to true or null
	 * 
	 * @param value boolean Set to true or null 
	 */
	public void setCollaboratorsInit(boolean value) {
		if(value) {
			// The false case removes the key rather than storing false, because any stored value
			// would read as true.
			setObject( "collaborators.init" , NavigatorConstants.TRUE_STRING);
		}
		else {
			removeObject("collaborators.init");
		}
	}
	
	/**
	 * Check the approvers init object to check the approvers initializing 
	 * status
	 * @return false if null else true
	 */
	public boolean isApproversInit() {
		if(getObject("approvers.init") != null) {
			return true;
		}
		else {
			return false;
		}		
	}
	
	/**
	 * Set the approvers selection object and set to true or null
	 * 
	 * @param value boolean Set to true or null 
	 */
	public void setApproversInit(boolean value) {
		if(value) {
			setObject("approvers.init", NavigatorConstants.TRUE_STRING);
		}
		else {
			removeObject("approvers.init");
		}
	}

	/**
	 * Check the managers init object to check managers selection
	 * initializing status
	 * @return true or false
	 */
	public boolean isManagersInit() {
		if(getObject("managers.init") != null) {
			return true;
		}
		else {
			return false;
		}		
	}

	/**
	 * Set the managers selection object to true or null
	 * @param value boolean set to true or null  
	 */
	public void setManagersInit(boolean value) {
		if(value) {
			setObject( "managers.init" , NavigatorConstants.TRUE_STRING);
		}
		else {
			removeObject("managers.init");
		}
	}
	/**
	 * Check the viewers init object to check the viewers selection
	 * initializing status
	 * @return true or false
	 */
	public boolean isViewersInit() {
		if(getObject("viewers.init") != null) {
			return true;
		}
		else {
			return false;
		}		
	}

	/**
	 * Set viewers selection init to true or null
	 * @param value boolean set to true or null 
	 */
	public void setViewersInit(boolean value) {
		if(value) {
			setObject( "viewers.init" , NavigatorConstants.TRUE_STRING);
		}
		else {
			removeObject("viewers.init");
		}
	}
	/**
	 * returns current category selected for the scorecard
	 * @return String
	 */
	public String getCurrentCategory() {
		Object obj = getObject("category.currently.chosen");
		if (obj != null && obj instanceof String) {
			return (String)obj;
		}
		else {
			return null;
		}
	}

	/**
	 * Sets the current category
	 * @param obj Object containing the selected category
	 */
	public void setCurrentCategory(Object obj) {
		setObject("category.currently.chosen", obj);
	}

	public void removeCurrentCategory() {
		removeObject("category.currently.chosen");
	}

	/**
	 * returns the object id representing the user
	 * logged into the application
	 * @return BPMObjectID of the user
	 */
	public BPMObjectID getCurrentLoggedInUser() {
		Object obj = getObject("loggedin.user");
		if (obj != null && obj instanceof BPMObjectID) {
			return (BPMObjectID)obj;
		}
		else {
			return null;
		}
	}

	
	/**
	 * sets the object representing the user
	 * logged into the application
	 * @param obj Object
	 */
	public void setCurrentLoggedInUser(Object obj) {
		setObject("loggedin.user", obj);
	}

	/**
	 * Remove the object representing the user
	 * logged into the application
	 */
	public void removeCurrentLoggedInUser() {
		removeObject("loggedin.user");
	}

	/**
	 * returns the copy of original collaborators
	 * @return HashMap containing the collaborator user/group list
	 */
	public HashMap getOriginalCollaborators() {
		Object obj = getObject("navigator.original.collaborators");
		// An ArrayList stored under this key reads as null here. The originals must be stored as
		// HashMaps.
		if (obj != null && obj instanceof HashMap) {
			return (HashMap)obj;
		}
		else {
			return null;			
		}
		
	}

	/**
	 * Store the original hashmap of collaborators
	 * @param obj HashMap of collaborators
	 */
	public void setOriginalCollaborators(Object obj) {
		setObject("navigator.original.collaborators", obj);
	}

	/**
	 * remove the copy of original collaborators
	 */
	public void removeOriginalCollaborators() {
		removeObject("navigator.original.collaborators");
	}
    
    /**
     * Get the original managers.
     * 
     * @return originalManagers.
     */
    public HashMap getOriginalManagers() {
		Object obj = getObject("navigator.original.managers");
		if (obj != null && obj instanceof HashMap) {
			return (HashMap)obj;
		}
		else {
			return null;			
		}
		
	}
    
    /**
     * Set the original managers.
     * 
     * @param managers The managers to set.
     */
    public void setOriginalManagers(Object managers) {
		setObject("navigator.original.managers", managers);
    }
    
    /**
     * Remove original managers.
     */
    public void removeOriginalManagers() {
		removeObject("navigator.original.managers");
    }  

    /**
     * Get the original approvers.
     * 
     * @return originalApprovers.
     */
    public HashMap getOriginalApprovers() {
		Object obj = getObject("navigator.original.approvers");
		if (obj != null && obj instanceof HashMap) {
			return (HashMap)obj;
		}
		else {
			return null;			
		}
		
	}
    
    /**
     * Set the original approvers.
     * 
     * @param approvers The approvers to set.
     */
    public void setOriginalApprovers(Object approvers) {
		setObject("navigator.original.approvers", approvers);
    }
    
    /**
     * Remove original approvers.
     */
    public void removeOriginalApprovers() {
		removeObject("navigator.original.approvers");
    }  

    /**
     * Get the original viewers.
     * 
     * @return originalViewers.
     */
    public HashMap getOriginalViewers() {
		Object obj = getObject("navigator.original.viewers");
		if (obj != null && obj instanceof HashMap) {
			return (HashMap)obj;
		}
		else {
			return null;			
		}
		
	}
    
    /**
     * Set the original viewers.
     * 
     * @param originalViewers The originalViewers to set.
     */
    public void setOriginalViewers(Object originalViewers) {
		setObject("navigator.original.viewers", originalViewers);
    }
    
    /**
     * Remove original viewers.
     */
    public void removeOriginalViewers() {
		removeObject("navigator.original.viewers");
    }

	/**
	 * returns the stored user information
	 * @return String value of the stored user
	 */
	public String getStoredUser() {
		Object obj = getObject("stored_user_information");
		if (obj != null && obj instanceof String) {
			return (String)obj;
		}
		else {
			return null;
		}
	}

	/**
	 * sets the stored user information
	 * @param obj value of the stored user in string format
	 */
	public void setStoredUser(Object obj) {
		setObject("stored_user_information", obj);
	}

	/**
	 * Remove the stored user information
	 */
	public void removeStoredUser() {
		removeObject("stored_user_information");
	}
	
	/**
	 * Check the initialization of the user selection for
	 * group scorecard 
	 * @return true or false
	 */
	public boolean isUserSelectionInit() {
		if(getObject("init.user.selection") != null) {
			return true;
		}
		else {
			return false;
		}		
	}

	/**
	 * Set the initialization property of the user selection for
	 * group scorecard
	 * @param value true to mark as initialized, false to clear it
	 */
	public void setUserSelectionInit(boolean value) {
		if(value) {
			setObject("init.user.selection", NavigatorConstants.TRUE_STRING);
		}
		else {
			removeObject("init.user.selection");
		}
	}

	/**
	 * Retrieve group scorecard owner
	 * @return object id of scorecard owner
	 */
	public BPMObjectID getCurrentGroupScorecardOwner() {
		// The owner is returned only as a BPMObjectID; a String stored through the Object setter
		// reads as null.
		Object obj = getObject("navigator.current.group.owner.dn");
		if (obj != null && obj instanceof BPMObjectID) {
			return (BPMObjectID)obj;			
		}
		else {
			return null;
		}			
	}

	public void setCurrentGroupScorecardOwner(Object obj) {
		setObject("navigator.current.group.owner.dn", obj);
	}

	public void removeCurrentGroupScorecardOwner() {
		removeObject("navigator.current.group.owner.dn");
	}
    
    /**
     * Action set OIDs are cached per name for the life of this session state, in a HashMap created
     * on first use.
     */
    public BPMObjectID getActionSetOID(String asName) throws WpsException {
        Object obj = getObject("navigator.action.set.oid.list");
        if (obj == null) {
            obj = new HashMap();
            setObject("navigator.action.set.oid.list", obj);
        }
        // The map under this key is assumed to be a HashMap. Anything else stored there through
        // setObject throws ClassCastException.
        Object result = ((HashMap)obj).get(asName);
            
        // A null answer is stored as a null value, and get cannot tell that apart from an absent
        // key. That name is therefore queried again on every call.
        if (result == null) {
            // This action set has yet to be fetched.
            result = AccessUtil.queryActionSetOID(asName);
            ((HashMap)obj).put(asName, result);
        }
        
        if (result != null) {
            return (BPMObjectID) result;
        }
        else {
            return null;            
        }
    }
    
    /**
     * The cache key is only alName, not the request. The name resolved for the first request is
     * reused for later requests in this session.
     */
    public String getAccessLevelName(PortletRequest request,String alName) throws WpsException {
        Object obj = getObject("navigator.access.level.name.list");
        if (obj == null) {
            obj = new HashMap();
            setObject("navigator.access.level.name.list", obj);
        }
        Object result = ((HashMap)obj).get(alName);
            
        // As with action sets, a null result is looked up again on each call.
        if (result == null) {
            // This access level name has yet to be fetched.
            result = AccessUtil.getAccessLevelName(request,alName);
            ((HashMap)obj).put(alName, result);
        }
        
        if (result != null) {
            return (String) result;
        }
        else {
            return null;            
        }
    }
	/**
	 * Indicates whether the navigator should be loaded
	 * @return always true
	 */
	
	public boolean loadNavigator() {        
		// The LOAD_NAVIGATOR value set by setLoadNavigatorFlag is not consulted here.
		return true;		

        
	}

	/**
	 * Set load navigator flag
	 */
	public void setLoadNavigatorFlag() {
		// Any non-null value marks the flag; the string "yes" itself is not read in this class.
		setObject(NavigatorConstants.LOAD_NAVIGATOR, "yes");
	}

}
