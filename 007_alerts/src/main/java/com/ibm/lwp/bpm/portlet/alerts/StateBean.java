/*
 * Holds per-session alert state: one bean is kept in the portlet session under alertState and
 * wraps a map of keyed objects. Typed accessors built on that map create the two OID cache
 * managers on first request and track a refresh flag. reset clears everything except the user OID
 * cache manager.
 */
package com.ibm.lwp.bpm.portlet.alerts;

import com.ibm.lwp.bpm.portlet.alerts.objects.UserBPMOIDCacheManager;
import com.ibm.lwp.bpm.portlet.alerts.objects.UserOIDCacheManager;

import java.util.HashMap;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletSession;

public class StateBean
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-S28, © Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	private HashMap _allSessionObjects = new HashMap();
	public static String ALERT_STATE_BEAN = "alertState";

	public StateBean()
	{
		_allSessionObjects = new HashMap();
	}
	
	public static StateBean getState(PortletRequest preq)
	{
		return getState(preq.getPortletSession());
	}
	
	/**
	 * Returns the session's bean, creating and storing a new one when the attribute is missing or
	 * holds another type, so callers never receive null.
	 */
	public static StateBean getState(PortletSession psession)
	{
		Object oSession = psession.getAttribute(ALERT_STATE_BEAN);
		if (oSession == null || false == oSession instanceof StateBean)
		{
			oSession = new StateBean();
			psession.setAttribute(ALERT_STATE_BEAN, oSession);
		}
		return (StateBean)oSession;
	}
	
	public Object getObject(Object sKey)
	{
		if (_allSessionObjects == null)
		{
			_allSessionObjects = new HashMap();
		}
		return _allSessionObjects.get(sKey);
	}
	
	public void setObject(Object sKey, Object oValue)
	{
		if (_allSessionObjects == null)
		{
			_allSessionObjects = new HashMap();
		}
		_allSessionObjects.put(sKey, oValue);
	}
	
	/**
	 * Reads the user OID cache manager before clearing, creating one if none exists, and stores it
	 * again afterwards. It therefore survives the reset, while every other entry, including the
	 * refresh flag and the BPM OID cache manager, is dropped.
	 */
	public void reset()
	{
		UserOIDCacheManager manager = getUserOIDCacheManager();
		_allSessionObjects.clear();
		setUserOIDCacheManager(manager);
	}
		
    /**
     * Lazily creates and stores the manager, so repeated calls return the same instance until
     * setUserOIDCacheManager replaces it.
     */
    public UserOIDCacheManager getUserOIDCacheManager()
    {
		Object objUserOIDManager = null;
		UserOIDCacheManager userOIDManager = null;
		
		objUserOIDManager = getObject(AlertsConstants.USER_OID_MANAGER);
		if (objUserOIDManager != null)
		{
			userOIDManager = (UserOIDCacheManager)objUserOIDManager;
		}
		else
		{
			userOIDManager = new UserOIDCacheManager();
			setUserOIDCacheManager(userOIDManager);
		}
		return userOIDManager;
	 }

	public void setUserOIDCacheManager(Object obj) 
	{
		setObject(AlertsConstants.USER_OID_MANAGER, obj); 
	}

    /**
     * Returns false on the first call after creation or reset and sets the flag, then true on
     * every later call until reset clears it. The stored value is only tested for presence.
     */
    public boolean doRefreshAlerts()
    {
		Object refreshAlerts = getObject(AlertsConstants.REFRESH_ALERTS);
		boolean bReturn = false;
		if (refreshAlerts != null)
		{
			bReturn = true;
		} 
		else 
		{
			setRefreshAlertsFlag();
		}
		return bReturn;
	}
	
	public void setRefreshAlertsFlag()
	{
		setObject(AlertsConstants.REFRESH_ALERTS, "yes");
	}
	
	/**
	 * Follows the same lazy pattern as the user OID manager, but reset discards this one, so the
	 * next call creates a fresh instance.
	 */
	public UserBPMOIDCacheManager getUserBPMOIDCacheManager()
	{
		Object objUserBPMOIDManager = null;
		UserBPMOIDCacheManager userBPMOIDManager = null;
		
		objUserBPMOIDManager = getObject(AlertsConstants.USER_BPMOID_MANAGER);
		if (objUserBPMOIDManager != null)
		{
			userBPMOIDManager = (UserBPMOIDCacheManager)objUserBPMOIDManager;
		}
		else
		{
			userBPMOIDManager = new UserBPMOIDCacheManager();
			setUserBPMOIDCacheManager(userBPMOIDManager);
		}
		return userBPMOIDManager;		
	}	

	public void setUserBPMOIDCacheManager(Object obj) 
	{
		setObject(AlertsConstants.USER_BPMOID_MANAGER, obj); 
	}
}
