package com.ibm.lwp.wbse.security.user;

import com.ibm.portal.cache.Cache;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.cache.CacheManager;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletSession;

/**
 * Class for adding/retrieving session-keyed objects from a shared cache.
 */
public class SimpleCache {
	
	// Logger for this class
    private static Logger logger = LogManager.getLogManager().getLogger(SimpleCache.class);
    
    // Private static variables
    private static final String SESSION_CACHE_ID = "com.ibm.lwp.wbse.session_id_cache";
    /**
     * The cache is looked up once during class initialisation and shared by all sessions, which is
     * why every key carries the session id.
     */
    private static Cache cache = getCache();
    
    /**
     * This method will, in essence, be a getter
     * @param request - the HttpServletRequest that will be used to get the HttpSession
     * @param attributeName - The name of the attribute that will index the object
     * @return the object stored in the cache for that session at the given key
     */
    public static Object getObject(HttpServletRequest request, String attributeName) {
    	
    	Object obj = null;
    	// getSession() with no argument creates a session when none exists. A new session has no
    	// entries, so the result is null.
    	HttpSession session = request.getSession();
    	if(logger.isLogging(111))
    		logger.text(102, "getObject", "session=" + session + " key=" + attributeName);
    	if(session != null)
    	{	
    		// For session "ABC" and attribute "uid", the key is "ABC__uid". This format must stay
    		// identical to the one built in setObject.
    		String key = session.getId() + "__" + attributeName;
    		obj = cache.get(key);
        	if(logger.isLogging(111))
        		logger.text(102, "getObject", "sessionID=" + session.getId() + " obj=" + obj);
    	}
    	return obj;
    }
    
    /**
     * This method will, in essence, be a setter
     * @param request - the PortletRequest that will be used to get the PortletSession
     * @param key - the name of the attribute that will index the object
     * @param obj - the object to be stored in the cache for the session
     */
    public static void setObject(PortletRequest request, String key, Object obj) {
    	if(logger.isLogging(111))
    		logger.text(102, "setObject", "key=" + key + " obj=" + obj);
    	// A null key or object is ignored without any error.
    	if(obj != null && key != null)
    	{	
    		// Passing false means no session is created. Without an existing portlet session,
    		// nothing is stored.
    		PortletSession session = request.getPortletSession(Boolean.FALSE.booleanValue());
        	if(logger.isLogging(111))
        		logger.text(102, "setObject", "session=" + session);
    		if(session != null)
    		{
        		key = session.getId() + "__" + key;
            	if(logger.isLogging(111))
            		logger.text(102, "setObject", "sessionID=" + session.getId());
        		cache.put(key, obj);
    		}
    	}
    }
    
    /**
     * Looks up the shared cache in which the session-keyed objects are stored.
     * @return the shared session id cache
     */
    private static Cache getCache()
	{
		return CacheManager.getCacheFactory().getCache(SESSION_CACHE_ID);
	}
}
