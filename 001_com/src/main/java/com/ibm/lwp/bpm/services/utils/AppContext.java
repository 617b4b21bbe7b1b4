package com.ibm.lwp.bpm.services.utils;

import com.ibm.portal.cache.Cache;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.cache.CacheManager;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * A central class which provides basic application support. The class allows the caller to
 * store arbitrary objects into the current session.
 */
public class AppContext
{
    /**
     * Declared before cache, so the logger is already set when the static initializer of cache
     * calls getCache.
     */
    private static Logger logger = LogManager.getLogManager().getLogger(AppContext.class);

    public static String LAI_CURRENT_EXECUTION_NAME = "lai_current_execution_name";
    public static String LAI_CURRENT_SCORECARD_NAME = "lai_current_scorecard_name";
    public static String LAI_CURRENT_SCORECARD_DN = "lai_current_scorecard_dn";
    public static String LAI_WDF_CURRENT_ANNOTATION_STATE = "lai_wdf_current_annotation_state";
    public static String LAI_WDF_CURRENT_ANNOTATION_STATE_YES = "lai_wdf_current_annotation_state_yes";
    public static String LAI_WDF_CURRENT_ANNOTATION_STATE_NO = "lai_wdf_current_annotation_state_no";
    public static String LAI_WDF_CURRENT_ANNOTATION_ACTION = "lai_wdf_current_annotation_action";
    public static String LAI_WDF_MAKE_COMMENT_ACTION = "lai_wdf_make_comment_action";
    public static String LAI_WDF_VIEW_COMMENTS_ACTION = "lai_wdf_view_comments_action";
    public static String LAI_INVALIDATE_VISIBILITY_RULE = "lai_invalidate_visibility_rule";

    private static final String SESSION_CACHE_OBJECTS = "com.ibm.lwp.wbse.appcontext";
    
    /**
     * Loaded once, when the class is initialized. Every attribute method reads and writes this one
     * cache, not the HttpSession itself. All methods are static synchronized, so they share the
     * lock on AppContext.class and serialize cache access. The overloads that call each other
     * re-enter the same lock.
     */
    private static Cache cache = getCache();

    /**
     * Retrieves the Object identified by the specified symolic key to the session.
     * 
     * @param session the current httpSession
     * @param key key used to identify this entry
     * @return the value associated with the key
     */
    public static synchronized Object getAttribute(HttpSession session, String key)
    {
        // A null session returns null without touching the cache.
        Object obj = null;
        if (logger.isLogging(111))
        {
            logger.entry(102, "getAttribute(session, key)", "key = " + key);
        }
        if (session != null)
        {
            obj = getAttribute(session.getId(), key);
        }

        if (logger.isLogging(111))
        {
            logger.exit(102, "getAttribute(session, key)", "obj = " + obj);
        }
        return obj;
    }

    public static synchronized Object getAttribute(String sessionID, String key)
    {
        Object obj = null;
        if (logger.isLogging(111))
        {
            logger.entry(102, "getAttribute(sessionID, key)", "sessionID = " + sessionID + ", key = " + key);
        }

        // Entries are namespaced by session: session id ABC and key lai_current_scorecard_name
        // give ABC__lai_current_scorecard_name. A null id becomes the literal text null, and
        // setAttribute never writes under such a key.
        String finalKey = sessionID + "__" + key;
        
        obj = cache.get(finalKey);
        
        if (logger.isLogging(111))
        {
            logger.text(102, "getAttribute(sessionID, key)", "finalKey = " + finalKey);
        }

        if (logger.isLogging(111))
        {
            logger.exit(102, "getAttribute(sessionID, key)", "obj = " + obj);
        }
        return obj;
    }

    /**
     * Retrieves the Object identified by the specified symolic key to the session.
     * 
     * @param request the current httpRequest
     * @param key key used to identify this entry
     * @return the value associated with the key
     */
    public static synchronized Object getAttribute(HttpServletRequest request, String key)
    {
        Object obj = null;

        // getSession() creates a session when none exists, so a read can start a new session.
        // setAttribute uses getSession(false) instead.
        HttpSession session = request.getSession();

        if (logger.isLogging(111))
        {
            logger.entry(102, "getAttribute(request, key)", "key = " + key);
        }

        if (session != null)
        {
            obj = getAttribute(session.getId(), key);
        }
        else
        {
            if (logger.isLogging(111))
            {
                logger.text(100, "getAttribute(request, key)", "session is NULL");
            }
        }
        if (logger.isLogging(111))
        {
            logger.exit(102, "getAttribute(request, key)", obj);
        }
        return obj;
    }

    public static synchronized void removeAttribute(String sessionID, String key)
    {
        if (logger.isLogging(111))
        {
            logger.entry(102, "removeAttribute(sessionID, key)", "sessionID = " + sessionID + ", key = " + key);
        }

        // No null check here. A null sessionID builds a key starting with null__.
        cache.invalidate(sessionID + "__" + key);


        if (logger.isLogging(111))
        {
            logger.text(102, "removeAttribute(sessionID, key)", "sessionID = " + sessionID + ", finalKey = "
                    + (sessionID + "__" + key));
        }
        if (logger.isLogging(111))
        {
            logger.exit(102, "removeAttribute(sessionID, key)");
        }
    }

    public static synchronized void removeAttribute(HttpSession session, String key)
    {
        if (logger.isLogging(111))
        {
            logger.entry(102, "removeAttribute(session, key)", "key = " + key);
        }
        if (session != null)
        {
            // This key format must match the one used by getAttribute and setAttribute, or the
            // entry will not be found.
            String finalKey = session.getId() + "__" + key;
            
            cache.invalidate(finalKey);

            if (logger.isLogging(111))
            {
                logger.text(102, "removeAttribute(session, key)", "sessionID = " + session.getId() + ", finalKey = "
                        + finalKey);
            }
        }
        else
        {
            if (logger.isLogging(111))
            {
                logger.text(100, "removeAttribute(session, key)", "session is NULL");
            }
        }
        if (logger.isLogging(111))
        {
            logger.exit(102, "removeAttribute(session, key)");
        }
    }

    /**
     * Removes the object identified by the specified key from the session.
     * 
     * @param request the current httpRequest
     * @param key - key used to identify this entry
     */
    public static synchronized void removeAttribute(HttpServletRequest request, String key)
    {
        HttpSession session = request.getSession();
        if (logger.isLogging(111))
        {
            logger.entry(102, "removeAttribute(request, key)", "key = " + key);
        }

        if (session != null)
        {
            removeAttribute(session, key);
        }
        else
        {
            if (logger.isLogging(111))
            {
                logger.text(100, "removeAttribute(request, key)", "session is NULL");
            }
        }
        if (logger.isLogging(111))
        {
            logger.exit(102, "removeAttribute(request, key)");
        }
    }

    /**
     * Stores the specified obj to the session.
     * 
     * @param request the current httpRequest
     * @param key - key used to identify this entry
     * @param obj - the generic object to be stored (must not be 'null')
     */
    public static synchronized void setAttribute(HttpServletRequest request, String key, Object obj)
    {
        if (logger.isLogging(111))
        {
            logger.entry(102, "setAttribute(request, key, obj)", "key = " + key + ", obj = " + obj);
        }
        // A null key or value is ignored rather than rejected. Nothing is stored and no error is
        // raised.
        if (obj != null && key != null)
        {
            // getSession(false) never creates a session, so a call made without an existing
            // session stores nothing.
            HttpSession session = request.getSession(false);
            if (logger.isLogging(111))
            {
                logger.text(102, "setAttribute(request, key, obj)",
                		"session = " + session);
            }
            if (session != null)
            {
                setAttribute(session.getId(), key, obj);
            }
            else
            {
                if (logger.isLogging(111))
                {
                    logger.text(100, "setAttribute(request, key, obj)", "session is NULL");
                }
            }
        }
        if (logger.isLogging(111))
        {
            logger.exit(102, "setAttribute(request, key, obj)");
        }
    }

    /**
     * Stores the specified obj to the session.
     * 
     * @param session the current httpSession
     * @param key - key used to identify this entry
     * @param obj - the generic object to be stored (must not be 'null')
     */
    public static synchronized void setAttribute(HttpSession session, String key, Object obj)
    {
        if (logger.isLogging(111))
        {
            logger.entry(102, "setAttribute(session, key, obj)", "key = " + key + ", obj = " + obj);
        }
        if (obj != null && key != null)
        {

            if (logger.isLogging(111))
            {
                logger.text(102, "setAttribute(session, key, obj)",
                		"session = " + session);
            }
            if (session != null)
            {
                setAttribute(session.getId(), key, obj);
            }
            else
            {
                if (logger.isLogging(111))
                {
                    logger.text(100, "setAttribute(session, key, obj)", "session is NULL");
                }
            }
        }
        if (logger.isLogging(111))
        {
            logger.exit(102, "setAttribute(session, key, obj)");
        }
    }

    /**
     * Stores the specified obj to the session.
     * 
     * @param sessionID the id of the current session
     * @param key - key used to identify this entry
     * @param obj - the generic object to be stored (must not be 'null')
     */
    public static synchronized void setAttribute(String sessionID, String key, Object obj)
    {
        if (logger.isLogging(111))
        {
            logger.entry(102, "setAttribute(sessionID, key, obj)", "sessionID = " + sessionID + ", key = " + key + ", obj = "
                    + obj);
        }
        // Every setAttribute overload ends here, and all three values must be non-null or the call
        // does nothing.
        if (sessionID != null && obj != null && key != null)
        {
            String finalKey = sessionID + "__" + key;

            if (logger.isLogging(111))
            {
                // obj is known to be non-null at this point, so toString can be called directly.
                logger.text(102, "setAttribute(sessionID, key, obj)", "sessionID = " + sessionID + ", key = " + finalKey
                        + ", obj = " + obj.toString());
            }
            
            cache.put(finalKey, obj);
        }
        if (logger.isLogging(111))
        {
            logger.exit(102, "setAttribute(sessionID, key, obj)");
        }
    }
    
    private static Cache getCache() {
    	
    	if (logger.isLogging(111)) {
    		logger.entry(102, "getCache");
    	}
    	
        // All session entries live in the single cache named by SESSION_CACHE_OBJECTS.
        Cache objectCache = CacheManager.getCacheFactory().getCache(SESSION_CACHE_OBJECTS);
        
        if (logger.isLogging(111)) {            
        	logger.exit(102, "getCache");
        }
        
        return objectCache;
    }
}
