/*
 * Decides whether the current portal request is in annotation state, and keeps that decision per
 * session in AppContext. getAnnotationState casts the RequestContext to a PersonalizationContext,
 * reaches the servlet request, and finds a session ID through getSessionID when the caller passes
 * none. It then calls isAnnotationState, which reads a marker from the request parameters through
 * getAnnotationStateFromRequest and sets or clears the session's stored flag. When the session
 * carries an invalidation attribute, both visibility rules are invalidated afterwards. init fills
 * an AnnotationApplicationObject and publishes it as a request attribute, and the dump methods
 * only trace request and session contents.
 */
package com.ibm.lwp.bpm.base.util;

import com.ibm.lwp.bpm.services.utils.AppContext;
import com.ibm.websphere.personalization.PersonalizationException;
import com.ibm.websphere.personalization.RequestContext;
import com.ibm.websphere.personalization.context.PersonalizationContext;
import com.ibm.websphere.personalization.transformation.PznTransformationModel;
import com.ibm.websphere.personalization.transformation.TransformationPortletRequest;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Only static helpers and no instance state; the state shared between calls lives in AppContext,
 * keyed by session ID, and in request attributes. Except in init, exceptions are caught and
 * logged, so callers get false, null or the undefined state instead of an error.
 */
public class AnnotationApplicationObjectUtil {

    private final static String COPYRIGHT = "Licensed Materials - Property of IBM, " //$NON-NLS-1$
            + "5724-S28" + ", " + "\u00A9 Copyright IBM Corp. 2004 - 2007" + " - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by " + "GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$ //$NON-NLS-2$


    /** Logger for AnnotationApplicationObjectUtil trace */
    private final static Logger logger = LogManager.getLogManager()
            .getLogger(AnnotationApplicationObjectUtil.class);

    /*
     * annotation state values
     */
    private static String ANNOTATION_STATE_YES = "annotation_state_yes"; //$NON-NLS-1$
    /**
     * With ANNOTATION_STATE_YES above, these are the only values getAnnotationStateFromRequest
     * returns; they are compared with equals. Only YES and NO change the stored flag, and
     * UNDEFINED leaves it as it was.
     */
    private static String ANNOTATION_STATE_NO = "annotation_state_no"; //$NON-NLS-1$
    private static String ANNOTATION_STATE_UNDEFINED = "annotation_state_undefined"; //$NON-NLS-1$


    /**
     * Inits an Annotation application object filled with some most frequently
     * used values, for example request context, session. After inited, this
     * Annotation application object is saved in request scope
     * 
     * @param requestContext
     *            the request context
     * @param annotationAppObj
     *            the annotation application object
     */
    public static void init(RequestContext requestContext,
            AnnotationApplicationObject annotationAppObj) {
        if (logger.isLogging(111)) {
            logger.entry(111, "init"); //$NON-NLS-1$
        }

        // pre-fill some most frequently used values
        annotationAppObj.setContext(requestContext);
        // getSessionID returns null when the request context has no session attribute, so the
        // object can end up holding a null session ID.
        annotationAppObj.setSessionID(getSessionID(requestContext));
        // Stored under the literal key "AnnotationApplicationObject", so later code handling the
        // same request can fetch the filled object from the request context.
        requestContext.setRequestAttribute(
                "AnnotationApplicationObject", //$NON-NLS-1$
                annotationAppObj);

        if (logger.isLogging(111)) {
            logger.exit(111, "init"); //$NON-NLS-1$
        }
    }

    /**
     * Gets the annotation state of current portlet.
     * 
     * @param requestContext
     *            the request context
     * @param sessionID
     *            the ID of current session, if null value is passed in, it will
     *            be obtained from current request context
     * @return true if current portlet is in annotation state
     */
    public static boolean getAnnotationState(RequestContext requestContext,
            String sessionID) {
        if (logger.isLogging(111)) {
            logger.entry(111,
                    "getAnnotationState(requestContext, sessionID)"); //$NON-NLS-1$
        }

        // Stays false on every failure path: no portlet request, no servlet request, no session
        // ID, or any exception thrown below.
        boolean annotationState = false;

        try {

            // obtain TransformationPortletRequest from PersonalizationContext
            if (logger.isLogging(111)) {
                logger
                        .text(
                                111,
                                "getAnnotationState(requestContext, sessionID)", "create TransformationPortletRequest..."); //$NON-NLS-1$ //$NON-NLS-2$
            }
            // Both casts assume the context is a PersonalizationContext whose request object is a
            // TransformationPortletRequest; if either fails, the ClassCastException lands in the
            // catch below and false is returned.
            TransformationPortletRequest transformationPortletRequest = (TransformationPortletRequest) ((PersonalizationContext) requestContext)
                    .getRequestObject();
            if (transformationPortletRequest != null) {
                if (logger.isLogging(111)) {
                    logger.text(111,
                            "getAnnotationState(requestContext, sessionID)",
                            "create HttpServletRequest..."); //$NON-NLS-1$ //$NON-NLS-2$
                }
                HttpServletRequest httpServletRequest = transformationPortletRequest
                        .getServletRequest();
                if (httpServletRequest != null) {
                    // A caller-supplied ID is used as given; only null triggers a lookup from the
                    // session attribute of the request context.
                    if (sessionID == null) {
                        if (logger.isLogging(111)) {
                            logger
                                    .text(
                                            111,
                                            "getAnnotationState(requestContext, sessionID)",
                                            "sessionID is null and need to obtain sessionID..."); //$NON-NLS-1$ //$NON-NLS-2$
                        }
                        sessionID=getSessionID(requestContext);
                    }
                    
                    // determine the annotation state
                    if (sessionID != null) {
                        // This call is not a pure read: isAnnotationState also writes or removes
                        // the session's flag in AppContext before reporting it.
                        annotationState = isAnnotationState(httpServletRequest,
                                sessionID);
                        if (logger.isLogging(111)) {
                            logger
                                    .text(111,
                                            "getAnnotationState(requestContext, sessionID)", "annotation_state: " + annotationState); //$NON-NLS-1$ //$NON-NLS-2$
                        }
                    } else {
                        logger
                                .text(
                                        100,
                                        "getAnnotationState(requestContext, sessionID)", "sessionID is null"); //$NON-NLS-1$ //$NON-NLS-2$
                    }

                    // invalidate visibility rule for this portlet
                    if (AppContext
                            .getAttribute(
                                    sessionID,
                                    AppContext.LAI_INVALIDATE_VISIBILITY_RULE) != null) {
                        if (logger.isLogging(111)) {
                            logger
                                    .text(
                                            111,
                                            "getAnnotationState(requestContext, sessionID)", "invalidate visibility rule..."); //$NON-NLS-1$ //$NON-NLS-2$
                        }
                        // Runs after the state is resolved, and only when the invalidation
                        // attribute is present for this session ID. This method does not remove
                        // that attribute, so each later call in the session invalidates the rules
                        // again while it stays set.
                        invalidateRule(httpServletRequest);
                    }
                } else {
                    if (logger.isLogging(100)) {
                        logger
                                .text(
                                        111,
                                        "getAnnotationState(requestContext, sessionID)", "httpServletRequest is null."); //$NON-NLS-1$ //$NON-NLS-2$
                    }
                }
            } else {
                if (logger.isLogging(100)) {
                    logger
                            .text(
                                    111,
                                    "getAnnotationState(requestContext, sessionID)", "transformationPortletRequest is null."); //$NON-NLS-1$ //$NON-NLS-2$
                }
            }
        } catch (Exception e) {
            if (logger.isLogging(111)) {
                logger
                        .text(
                                100,
                                "getAnnotationState(requestContext, sessionID)", "caught exception when getting annotation state"); //$NON-NLS-1$ //$NON-NLS-2$
                // The stack trace is printed only when level 111 tracing is on; otherwise the
                // exception leaves no trace and the method returns false.
                e.printStackTrace();
            }
        }

        if (logger.isLogging(111)) {
            logger.exit(111,
                    "getAnnotationState(requestContext, sessionID)", "Annotation state: " + annotationState); //$NON-NLS-1$ //$NON-NLS-2$
        }
        return annotationState;
    }

    /**
     * Determine whether current portlet is in annotation state.
     * 
     * @param httpServletRequest
     *            the http servlet request
     * @param sessionID
     *            the current session ID
     * @return true if it is in annotation state
     */
    public static boolean isAnnotationState(HttpServletRequest httpServletRequest, String sessionID) {
        if (logger.isLogging(110)) {
            logger.entry(102, "isAnnotationState(httpServletRequest, sessionID)"); //$NON-NLS-1$
        }

        // Becomes true only if the flag is present in AppContext after the update below.
        boolean isAnnotationState = false;
        
        try {
            // determine the annotation state  
            if (logger.isLogging(111)) {
                logger
                        .text(
                                111,
                                "isAnnotationState(httpServletRequest, sessionID)", "get AnnotationState..."); //$NON-NLS-1$ //$NON-NLS-2$
            }
            
            // Never null, because the helper starts from ANNOTATION_STATE_UNDEFINED and only
            // assigns the other constants, so the equals calls below cannot throw on it.
            String annotationState = getAnnotationStateFromRequest(httpServletRequest);            
            if (logger.isLogging(110)) {
                logger
                        .text(
                                102,
                                "isAnnotationState(httpServletRequest, sessionID)", "annotationState: " + annotationState); //$NON-NLS-1$ //$NON-NLS-2$
            }
            
            // Worked cases: a request carrying the YES marker sets the flag and returns true; the
            // NO marker removes it and returns false; no marker gives UNDEFINED, leaves the flag
            // alone, and the result repeats what an earlier request in the same session stored.
            if (annotationState.equals(ANNOTATION_STATE_YES)) {
                if (logger.isLogging(110)){
                    logger
                        .text(
                                102,
                                "isAnnotationState(httpServletRequest, sessionID)", "Annotation state is yes"); //$NON-NLS-1$ //$NON-NLS-2$
                }
                // The stored value is the YES marker constant, but the check below tests only
                // whether the attribute is present.
                AppContext.setAttribute(sessionID,
                        AppContext.LAI_WDF_CURRENT_ANNOTATION_STATE,
                        AppContext.LAI_WDF_CURRENT_ANNOTATION_STATE_YES);
            }else if (annotationState.equals(ANNOTATION_STATE_NO)){
                if (logger.isLogging(110)){
                    logger
                           .text(
                                   102,
                                   "isAnnotationState(httpServletRequest, sessionID)", "Annotation state is no"); //$NON-NLS-1$ //$NON-NLS-2$
                }
                AppContext.removeAttribute(sessionID, AppContext.LAI_WDF_CURRENT_ANNOTATION_STATE);
            }
            
            // The result is read back from AppContext rather than taken from annotationState,
            // which is what carries the state across requests that bring no marker.
            if (AppContext.getAttribute(sessionID,
                    AppContext.LAI_WDF_CURRENT_ANNOTATION_STATE) != null) {
                isAnnotationState=true;
            }
            
            if (logger.isLogging(110)) {
                logger
                        .text(
                                102,
                                "isAnnotationState(httpServletRequest, sessionID)", "annotationState: " + isAnnotationState); //$NON-NLS-1$ //$NON-NLS-2$
            }
            
        } catch (Exception e) {
            if (logger.isLogging(111)) {
                logger
                        .text(
                                100,
                                "isAnnotationState(httpServletRequest, sessionID)", "caught exception when checking annotation state"); //$NON-NLS-1$ //$NON-NLS-2$
                e.printStackTrace();
            }
        } 
        
        if (logger.isLogging(110)) {
            logger
                    .exit(
                            102,
                            "isAnnotationState(httpServletRequest, sessionID)", "isAnnotationState = " + isAnnotationState); //$NON-NLS-1$ //$NON-NLS-2$
        }
        return isAnnotationState;
    }
    
    
    /**
     * Get the annotation state from request
     * @param httpServletRequest
     *            Http servlet request object.
     * @return Annotation status
     */
    public static String getAnnotationStateFromRequest(HttpServletRequest httpServletRequest) {
        if (logger.isLogging(110)) {
            logger
                    .entry(
                            102,
                            "getAnnotationStateFromRequest(httpServletRequest)", "request: " + httpServletRequest); //$NON-NLS-1$ //$NON-NLS-2$
        }
        
        // Returned unchanged when the request has no parameters, when no value contains a marker,
        // or when an exception is caught below.
        String annotationState = ANNOTATION_STATE_UNDEFINED;
        
        if (logger.isLogging(110)) {
            logger
                    .text(
                            102,
                            "getAnnotationStateFromRequest(httpServletRequest)", "Get parameter names from request"); //$NON-NLS-1$ //$NON-NLS-2$
        }
        
        /*
         * Get parameter names from request and check annotation state
         */
        try {
            // Parameter names play no part in the match; only values are searched, so any
            // parameter can carry the marker.
            Enumeration requestParameters = httpServletRequest.getParameterNames();
            if (requestParameters != null) {
                String annoYesState = AppContext.LAI_WDF_CURRENT_ANNOTATION_STATE_YES;
                String annoNoState = AppContext.LAI_WDF_CURRENT_ANNOTATION_STATE_NO;                
                String paraName;
                String paraValue;
                boolean exitloop = false;

                if (logger.isLogging(110)) {
                    logger
                            .text(
                                    102,
                                    "getAnnotationStateFromRequest(httpServletRequest)", "Request Parameters"); //$NON-NLS-1$ //$NON-NLS-2$
                }
                if (logger.isLogging(110)) {
                    logger.text(102, "getAnnotationStateFromRequest(httpServletRequest)", //$NON-NLS-1$
                            "========================================================"); //$NON-NLS-1$
                }
                // exitloop ends the scan at the first value that contains either marker, so when
                // different parameters carry opposite markers, the enumeration order decides the
                // result.
                while (requestParameters.hasMoreElements() && (!exitloop)) {
                    paraName = (String) requestParameters.nextElement();
                    // getParameter yields only the first value of a multi-valued parameter, so its
                    // later values are never checked for a marker.
                    paraValue = httpServletRequest.getParameter(paraName);

                    if (logger.isLogging(110)) {
                        logger
                                .text(
                                        102,
                                        "getAnnotationStateFromRequest(httpServletRequest)", //$NON-NLS-1$
                                        "Parameter:" + paraName + "==" + paraValue); //$NON-NLS-1$ //$NON-NLS-2$
                    }

                    //check annotation state
                    if ((paraValue!=null)&&(paraValue.indexOf(annoYesState)!=-1)){
                        // The markers are matched as substrings, YES before NO on each value. A
                        // value that contains the YES marker inside longer text still matches, and
                        // a value containing both markers gives YES.
                        annotationState=ANNOTATION_STATE_YES;
                        exitloop=true;
                    }
                    else if ((paraValue!=null)&&(paraValue.indexOf(annoNoState)!=-1)){
                        annotationState=ANNOTATION_STATE_NO;
                        exitloop=true;
                    }


                }
                if (logger.isLogging(110)) {
                    logger.text(102, "getAnnotationStateFromRequest(httpServletRequest)", //$NON-NLS-1$
                            "========================================================"); //$NON-NLS-1$
                }
            }
        } catch (Exception e) {
            if (logger.isLogging(111)) {
                logger
                        .text(
                                100,
                                "getAnnotationStateFromRequest(httpServletRequest)", //$NON-NLS-1$
                                "caught Exception in Get parameter names from request"); //$NON-NLS-1$
            }
            // Unlike the other catch blocks in this class, this one prints the stack trace
            // whatever the trace level.
            e.printStackTrace();
        }
        
        if (logger.isLogging(110)) {
            logger
            .exit(
                    102,
                    "getAnnotationStateFromRequest(httpServletRequest)", //$NON-NLS-1$
                    "annotationState = " + annotationState); //$NON-NLS-1$
        }
        
        return annotationState;
    }


    /**
     * Gets the current session ID
     * 
     * @param requestContext the requestContext
     * @return the session ID
     */
    public static String getSessionID(RequestContext requestContext) {
        if (logger.isLogging(110)) {
            logger
                    .entry(102, "getSessionID"); //$NON-NLS-1$
        }
        
        // obtain session ID from request attributes
        String sessionID = null;
        // A null context is logged and yields a null session ID.
        if (requestContext!=null){
            try {
                if (logger.isLogging(111)) {
                    logger
                            .text(111, "getSessionID", //$NON-NLS-1$
                                    "obtain httpSession..."); //$NON-NLS-1$
                }
                if (logger.isLogging(111)) {
                    logger
                            .text(111, "getSessionID", //$NON-NLS-1$
                                    "httpSession: " + requestContext
                                            .getRequestAttribute("com.ibm.wps.engine.internal.session")); //$NON-NLS-1$
                }
                // The session is taken from a portal engine request attribute, not from a servlet
                // request. A value of another type throws ClassCastException, which is caught and
                // leaves sessionID null.
                HttpSession httpSession = (HttpSession) requestContext
                        .getRequestAttribute("com.ibm.wps.engine.internal.session"); //$NON-NLS-1$
                if (httpSession!=null){
                    sessionID = httpSession.getId();
                }else{
                    logger.text(100,
                            "getSessionID","HttpSession is null");//$NON-NLS-1$ //$NON-NLS-2$
                }
            } catch (Exception e) {
                if (logger.isLogging(111)) {
                    logger.text(100, "getSessionID", //$NON-NLS-1$
                            "caught exception when getting session"); //$NON-NLS-1$
                    e.printStackTrace();
                }
            }
        } else{
            logger.text(100,
                    "getSessionID","RequestContext is null");//$NON-NLS-1$ //$NON-NLS-2$
        }

        if (logger.isLogging(110)) {
            logger
                    .exit(102, "getSessionID", //$NON-NLS-1$
                            "sessionID = " + sessionID); //$NON-NLS-1$
        }
        return sessionID;
    }

    /**
     * Invalidates visibility rule
     * 
     * @param httpServletRequest the http servlet request
     */
    public static void invalidateRule(HttpServletRequest httpServletRequest) {
        if (logger.isLogging(110)) {
            logger
                    .entry(102, "invalidateRule"); //$NON-NLS-1$
        }

        // invalidate visibility rule
        if (httpServletRequest != null) {
            // Each rule is invalidated in its own try block, so a failure on the first still lets
            // the second be attempted.
            try {
                if (logger.isLogging(111)) {
                    logger
                            .text(111, "invalidateRule", //$NON-NLS-1$
                                    "invalidate visibility rule: Show portlet when it is in annotation state"); //$NON-NLS-1$
                }
                // Rule for the in-annotation case; it is addressed by its full path name in the
                // personalization rule store, and that name must match the stored rule exactly.
                PznTransformationModel
                        .invalidate(
                                httpServletRequest,
                                "LAI Personalization/Visibility Rule/Show portlet when it is in annotation state"); //$NON-NLS-1$

            } catch (PersonalizationException e) {
                if (logger.isLogging(111)) {
                    logger
                            .text(100,
                                    "invalidateRule", "caught PersonalizationException when invalidating a visibility rule"); //$NON-NLS-1$ //$NON-NLS-2$
                    e.printStackTrace();
                }
            } catch (Exception e) {
                if (logger.isLogging(111)) {
                    logger
                            .text(100, "invalidateRule", //$NON-NLS-1$
                                    "caught Exception when invalidating a visibility rule"); //$NON-NLS-1$
                    e.printStackTrace();
                }
            }

            try {
                if (logger.isLogging(111)) {
                    logger
                            .text(111, "invalidateRule",//$NON-NLS-1$            
                                    "invalidate visibility rule: Show portlet when it is not in annotation state"); //$NON-NLS-1$
                }
                // Rule for the opposite case, so each call handles both rules tied to the
                // annotation flag.
                PznTransformationModel
                        .invalidate(
                                httpServletRequest,
                                "LAI Personalization/Visibility Rule/Show portlet when it is not in annotation state"); //$NON-NLS-1$
            } catch (PersonalizationException e) {
                if (logger.isLogging(111)) {
                    logger
                            .text(100,
                                    "invalidateRule", "caught PersonalizationException when invalidating a visibility rule"); //$NON-NLS-1$ //$NON-NLS-2$
                    e.printStackTrace();
                }
            } catch (Exception e) {
                if (logger.isLogging(111)) {
                    logger
                            .text(100, "invalidateRule",//$NON-NLS-1$
                                    "caught Exception when invalidating a visibility rule"); //$NON-NLS-1$
                    e.printStackTrace();
                }
            }
        } else {
            // With no servlet request there is nothing to invalidate; the call is logged and
            // neither rule is touched.
            logger.text(100, "invalidateRule",//$NON-NLS-1$
                    "httpServletRequest is null"); //$NON-NLS-1$
        }

        if (logger.isLogging(110)) {
            logger.exit(102, "invalidateRule"); //$NON-NLS-1$
        }
    }

    /**
     * Dumps all attributes and parameters of the request to the trace log.
     * 
     * @param request
     *            the request
     */
    public static void dumpRequest(HttpServletRequest request) {
        if (logger.isLogging(111)) {
            logger.entry(111, "dumpRequest"); //$NON-NLS-1$
        }

        // A null request throws NullPointerException inside this try; it is caught and printed,
        // and the method returns without dumping anything.
        try {
            // request attributes
            Enumeration attrNames = request.getAttributeNames();
            String attrName;
            if (attrNames != null) {
                if (logger.isLogging(111)) {
                    logger.text(111, "dumpRequest", //$NON-NLS-1$
                            "All request attributes:"); //$NON-NLS-1$
                }
                if (logger.isLogging(111)) {
                    logger.text(111, "dumpRequest", //$NON-NLS-1$
                            "=========================================="); //$NON-NLS-1$
                }
                while (attrNames.hasMoreElements()) {
                    // Attribute values are fetched only inside the trace check, so with tracing
                    // off the loop just walks the names.
                    attrName = (String) attrNames.nextElement();
                    if (logger.isLogging(111)) {
                        logger.text(111, "dumpRequest",//$NON-NLS-1$
                                "Attribute:" + attrName + "=="//$NON-NLS-1$ //$NON-NLS-2$
                                        + request.getAttribute(attrName));
                    }
                }
            }

            // request parameters
            Enumeration paraNames = request.getParameterNames();
            String paraName;
            if (paraNames != null) {
                if (logger.isLogging(111)) {
                    logger.text(111, "dumpRequest", //$NON-NLS-1$
                            "All request parameters:"); //$NON-NLS-1$
                }
                if (logger.isLogging(111)) {
                    logger.text(111, "dumpRequest", //$NON-NLS-1$
                            "=========================================="); //$NON-NLS-1$
                }
                while (paraNames.hasMoreElements()) {
                    // getParameter shows only the first value of a multi-valued parameter.
                    paraName = (String) paraNames.nextElement();
                    if (logger.isLogging(111)) {
                        logger.text(111, "dumpRequest",//$NON-NLS-1$
                                "Parameter:" + paraName + "==" //$NON-NLS-1$ //$NON-NLS-2$
                                        + request.getParameter(paraName));
                    }
                }
            }

        } catch (Exception e) {
            if (logger.isLogging(111)) {
                logger.text(100, "dumpRequest", //$NON-NLS-1$
                        "caught Exception in dumpRequest"); //$NON-NLS-1$
            }
            e.printStackTrace();
        }

        if (logger.isLogging(111)) {
            logger.exit(111, "dumpRequest"); //$NON-NLS-1$
        }
    }

    /**
     * Dumps all HttpSession's attributes to the trace log.
     * 
     * @param request
     *            the request
     */
    public static void dumpSession(HttpServletRequest request) {
        if (logger.isLogging(111)) {
            logger.entry(111, "dumpSession"); //$NON-NLS-1$
        }

        try {
            // session attributes 
            HttpSession thisSession = request.getSession();
            if (thisSession != null) {
                Enumeration attrNamesSession = thisSession.getAttributeNames();
                String attrNameSession;
                if (attrNamesSession != null) {
                    if (logger.isLogging(111)) {
                        logger.text(111, "dumpSession", //$NON-NLS-1$
                                "All session attributes:"); //$NON-NLS-1$
                    }
                    if (logger.isLogging(111)) {
                        logger.text(111, "dumpSession", //$NON-NLS-1$
                                "=========================================="); //$NON-NLS-1$
                    }
                    while (attrNamesSession.hasMoreElements()) {
                        attrNameSession = (String) attrNamesSession
                                .nextElement();
                        if (logger.isLogging(111)) {
                            logger.text(111, "dumpSession",//$NON-NLS-1$
                                    "Attribute:" + attrNameSession + "=="//$NON-NLS-1$ //$NON-NLS-2$
                                            + thisSession
                                                    .getAttribute(attrNameSession));
                        }
                    }
                }
            }

        } catch (Exception e) {
            if (logger.isLogging(111)) {
                logger.text(100, "dumpSession", //$NON-NLS-1$
                        "caught Exception in dumpSession"); //$NON-NLS-1$
            }
            e.printStackTrace();
        }

        if (logger.isLogging(111)) {
            logger.exit(111, "dumpSession"); //$NON-NLS-1$
        }
    }

}
