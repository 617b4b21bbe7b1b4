/*
 * Static helpers for a navigator portlet. They put error messages on the request, read
 * configuration with fallbacks, fetch objects from WCL pages, and check user picture URLs over
 * HTTP. They also cache user attributes, hierarchy views and attribute names in the session, so
 * that repeat calls skip the backend query. Group scorecard helpers run query commands, filter the
 * results by view access, and then order them: scorecards with no category first, then the rest
 * category by category. findPerson merges people chosen in a picker into the member list of the
 * state bean's current member type, leaving out the scorecard owner and anyone already listed.
 * Once a cached session value is stored it is returned as is, until other code removes it from the
 * session.
 */
package com.ibm.lwp.bpm.portlet.navigator.objects.util;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.util.BPMUtils;
import com.ibm.lwp.bpm.base.util.WpsIDUtil;
import com.ibm.lwp.bpm.cmd.BasicCommandMessages;
import com.ibm.lwp.bpm.cmd.QueryBPMCategoryCommand;
import com.ibm.lwp.bpm.cmd.QueryBPMScorecardCategoryCommand;
import com.ibm.lwp.bpm.cmd.QueryBPMScorecardCommand;
import com.ibm.lwp.bpm.cmd.QueryBPMUserAttributesCommand;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.cmd.comp.member.BPMMemberService;
import com.ibm.lwp.bpm.cmd.comp.member.BPMMemberUtils;
import com.ibm.lwp.bpm.cmd.comp.member.BPMView;
import com.ibm.lwp.bpm.objects.BPMHierarchy;
import com.ibm.lwp.bpm.objects.BPMScorecard;
import com.ibm.lwp.bpm.objects.BPMScorecardCategory;
import com.ibm.lwp.bpm.objects.BPMUserAttribute;
import com.ibm.lwp.bpm.portlet.navigator.NavigatorConstants;
import com.ibm.lwp.bpm.portlet.navigator.StateBean;
import com.ibm.lwp.bpm.portlet.navigator.actionforms.GroupScorecardActionForm;
import com.ibm.lwp.bpm.portlet.navigator.actions.InitAction;
import com.ibm.lwp.bpm.portlet.navigator.objects.NodeEntry;
import com.ibm.lwp.bpm.portlet.navigator.objects.UserAccessEntry;
import com.ibm.lwp.bpm.security.AccessControlUtil;
import com.ibm.lwp.bpm.security.PolicyDecisionPoint;
import com.ibm.lwp.bpm.security.impl.ActionImpl;
import com.ibm.lwp.bpm.ui.BPMObject;
import com.ibm.lwp.bpm.ui.BPMObjectKey;
import com.ibm.lwp.bpm.ui.tablemodel.BaseTableModel;
import com.ibm.lwp.wbse.security.user.UserHandler;
import com.ibm.portal.WpsException;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WclFacade;
import com.ibm.psw.wcl.core.page.IPageManager;
import com.ibm.psw.wcl.tags.core.WJspPage;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.User;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.MessageCode;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.jetspeed.portlet.PortletData;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletSettings;
import org.apache.struts.action.ActionMessages;

/**
 * Every member is static. Data passes between calls only through request, session and state bean
 * attributes, never through fields of this class.
 */
public class NavigatorUtil {

    /**
     	NavigatorUtil
         Navigator utility methods that can be reused by other classes.
     */

	
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-S28, \u00a9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Holds the Class object for this class. The logger initializer below fills it on first use,
     * and later reads reuse the stored value.
     */
    static Class navigatorUtilClass;

    /**
     * The ternary calls loadClass only while the field is still null and stores what it returns.
     * If the name lookup fails, the NoClassDefFoundError from loadClass surfaces during class
     * initialization, so the class cannot be used at all.
     */
    private static Logger logger = LogManager.getLogManager().getLogger(navigatorUtilClass == null ? 
            (navigatorUtilClass = loadClass("com.ibm.lwp.bpm.portlet.navigator.objects.util.NavigatorUtil")) : navigatorUtilClass);

    /**
     * Adds a portal error message with two parameters to the http request.
     * 
     * @param code - message code
     * @param param1 - first parameter
     * @param param2 - second parameter
     * @param request - request in which to add the exception
     */
    public static void addPortalErrorMessageToRequest(MessageCode code,
            String param1, String param2, HttpServletRequest request) {

        // Wraps both parameters into an array in the order param1, param2, which is the order the
        // message code receives them.
        addPortalErrorMessageToRequest(request, code, new Object[] { param1, param2 });
    }

    /**
     * Single-parameter form; it wraps the value in a one-element array before delegating.
     */
    public static void addPortalErrorMessageToRequest(MessageCode code, String param,
            HttpServletRequest request) {

        addPortalErrorMessageToRequest(request, code, new Object[] { param });
    }

    /**
     * Passing null for the parameters makes the general overload pick the code-only WpsException
     * constructor.
     */
    public static void addPortalErrorMessageToRequest(MessageCode code, HttpServletRequest request) {

        addPortalErrorMessageToRequest(request, code, null);
    }

    /**
     * Every overload ends here. Only one status message survives per request: setAttribute
     * replaces an earlier value under the same key, so the last call wins.
     */
    public static void addPortalErrorMessageToRequest(HttpServletRequest request, MessageCode code,
            Object[] parameters) {

        // Each trace call in this class is wrapped in isLogging(111), so message strings are only
        // built when tracing at that level is on.
        if (logger.isLogging(111)) {
            {
                logger.entry(111, "addPortalErrorMessageToRequest");
            }
        }

        WpsException wse = null;
        // Null parameters select the code-only constructor; any array, even an empty one, goes to
        // the constructor that takes parameters.
        if (parameters == null) {
            wse = new WpsException(code);
        } else {
            wse = new WpsException(code, parameters);
        }

        // Stores the exception object itself rather than rendered text. Whatever reads
        // NAVIGATOR_STATUS_MESSAGE must format it.
        request.setAttribute(NavigatorConstants.NAVIGATOR_STATUS_MESSAGE, wse);

        if (logger.isLogging(111)) {
            {
                logger.exit(111, "addPortalErrorMessageToRequest");
            }
        }

    }

   
    /**
     * Returns an attribute value from the portlet data, falling back to the
     * portlet settings and then to the given default value.
     * 
     * @param reservedKey - key of the attribute in the portlet data
     * @param ctrlKey - key of the attribute in the portlet settings
     * @param defaultValue - The default value to return if the attribute 
     *      does not exists
     * @param request - <code>PortletRequest</code> of this portlet
     * @return String - value of the attribute
     */
    public static String readAttributeFromConfig(String reservedKey, String ctrlKey,
            String defaultValue, PortletRequest request) {
        // Precedence is portlet data first, then portlet settings, then defaultValue. A value that
        // is blank after trimming counts as missing at each step.
        if (logger.isLogging(111)) {
            {
                logger.entry(111, "readAttributeFromConfig", reservedKey);
            }
        }

        String result = null;
        PortletData data = null;

        // The data and the settings are both fetched up front, before it is known which one will
        // supply the value.
        data = request.getData();
        if (logger.isLogging(111)) {
            {
                logger.text(111, "readAttributeFromConfig", "PortletData = "
                        + data);
            }
        }

        PortletSettings portletSettings = request.getPortletSettings();
        if (logger.isLogging(111)) {
            {
                logger.text(111, "readAttributeFromConfig",
                        "PortletSettings = " + portletSettings);
            }
        }

        // The data attribute is cast to String, so a non-String value there throws
        // ClassCastException. The trim is used only for the blank test; a found value is returned
        // untrimmed. For example, data "  " with settings " 10" returns " 10".
        result = (String) data.getAttribute(reservedKey);
        if (result == null || result.trim().equals(NavigatorConstants.EMPTY_STRING)) {
            // the data attribute for the reserved key was not defined
            // Getting it from portletSettings

            result = portletSettings.getAttribute(ctrlKey);
            // The same blank test is applied to the settings value. Only when both sources are
            // null or blank is the default used.
            if (result == null || result.trim().equals(NavigatorConstants.EMPTY_STRING)) {
                // the attribute not defined even in PortletSettings
                // setting it to the default value
                if (logger.isLogging(111)) {
                    logger.text(111, "readAttributeFromConfig", ctrlKey
                    +" is not defined in PortletSettings. Setting default value from constants => "+defaultValue);
                }
                // defaultValue is returned as given, so a null default makes the whole method
                // return null.
                result = defaultValue;

            }

            else
                if (logger.isLogging(111)) {
                    logger.text(111, "readAttributeFromConfig",
                            "default " + ctrlKey + " found in PortletSettings =>" + result);
                }

        } else {
            if (logger.isLogging(111)) {
                logger.text(111, "readAttributeFromConfig", reservedKey + " found in portlet data => " + result);
            }

        }

        if (logger.isLogging(111)) {
            {
                logger.exit(111, "readAttributeFromConfig", result);
            }
        }

        return result;
    }

    /**
     * Gets a WCL object from the specified WCL page.
     */
    public static Object getWCLObject(WclFacade facade, HttpServletRequest request, String pageName, String attributeName) {

        // Returns null whenever the facade is null, the page is not found, or any step throws.
        if (logger.isLogging(111)) {
            logger.entry(111, "getWCLObject: pageName = "
                    + pageName + ", objectName = " + attributeName);
        }

        Object retValue = null;

        // A null facade skips every lookup, so retValue stays null. This also covers a missing
        // session attribute when called through the overload below.
        if (facade != null) {
            try {
                // The context carries only the request and the servlet context; the other four
                // arguments are null. request.getSession() creates a session if none exists.
                TriggerContext context = new TriggerContext(request, request.getSession().getServletContext(), null, null, null, null);
                if (logger.isLogging(111)) {
                    logger.text(111, "getWCLObject", "Trigger Context: " + context);
                }
                IPageManager pageManager = facade.getPageManager(context);
                if (logger.isLogging(111)) {
                    logger.text(111, "getWCLObject", "Page Manager: " + pageManager);
                }
                // The page is cast to WJspPage. A page of another type throws ClassCastException,
                // which the catch below logs, and null is returned.
                WJspPage wclPage = (WJspPage)pageManager.getPage(context, pageName);
                if (logger.isLogging(111)) {
                    logger.text(111, "getWCLObject", "WCL JSP Page: " + wclPage);
                }
                if (wclPage != null) {
                    // The attribute is read by name from the page; it may itself be null.
                    retValue = wclPage.getAttribute(attributeName);
                } else {
                    if (logger.isLogging(111)) {
                        logger.text(111, "getWCLObject", "Unable to find WCL page " + pageName);
                    }
                }
            } catch (Exception e) {
                if (logger.isLogging(111)) {
                    logger.text(111, "getWCLObject", "Exception trying to find object " + attributeName + " in WCL page " + pageName + ": " + e.getMessage());
                }
            }
        }

        if (logger.isLogging(111)) {
            logger.exit(111, "object = " + retValue);
        }

        return retValue;
    }

    /**
     * Gets the WclFacade from the session with the specified attribute
     * name, then returns the object from the specified page. 
     */
    public static Object getWCLObject(HttpServletRequest request, String pageName, String objectName, String facadeAttributeName) {
        
        if (logger.isLogging(111)) {
            logger.entry(111, "getWCLObject");
        }
        
        // Uses getSession(false), which does not create a session. The request must already have
        // one, or getAttribute is called on null.
        WclFacade facade = (WclFacade) request.getSession(false).getAttribute(facadeAttributeName);

        if (logger.isLogging(111)) {
            logger.exit(111, "getWCLObject");
        }

        // Only the facade lookup happens here. The page lookup, the null-facade handling and the
        // exception handling all live in the four-argument overload.
        return getWCLObject(facade, request, pageName, objectName);
    }

    /**
     * Returns either the caller's image URL or NavigatorConstants.USER_PICTURE_PLACE_HOLDER_URL.
     * Only a non-blank URL that answers the probe with a 2xx or 3xx status is returned.
     */
    public static String getUserPictureURL(String userImageURL, HttpServletRequest request) {
        if (logger.isLogging(111)) {
            logger.entry(111, "getUserPictureURL");
        }

            // A null or blank image URL goes straight to the placeholder without any network call.
            if (userImageURL != null && !userImageURL.trim().equals(NavigatorConstants.EMPTY_STRING)) {

                // base url format= {scheme}://{host}:{port}
                String baseUrl = request.getScheme() + "://" + request.getServerName() + ":"
                + request.getServerPort();
               
                


                if (logger.isLogging(111)) {
                    logger.text(111, "getUserPictureURL", "base url="
                            + baseUrl);
                    logger.text(111, "getUserPictureURL",
                            "portal userid picture name=" + userImageURL);
                }
                
                String strURL=userImageURL;
               
                
                if (!strURL.startsWith("http"))
                {
                    strURL=baseUrl+userImageURL;   							
                }
                
                

                try {
                    // A malformed URL throws here and lands in the catch below, which falls
                    // through to the placeholder.
                    URL pictureURL = new URL(strURL);
                    
                    if (logger.isLogging(111)) {
                        logger.text(111, "getUserPictureURL",
                                "calling attemptConnection()");
                    }

                    // The probe opens a real connection, so each call with a non-blank URL costs
                    // one HTTP request to the target server.
                    if (NavigatorUtil.attemptConnection(pictureURL)) {
                        if (logger.isLogging(111)) {
                            logger.exit(111, "getUserPictureURL",
                                    "user picture found");
                        }
                        // Returns the caller's value as it was given, not the absolute strURL used
                        // for the probe.
                        return userImageURL;
                    } else {
                        if (logger.isLogging(111)) {
                            logger.text(111, "getUserPictureURL",
                                    "user picture not found");
                        }
                    }
                } catch (Exception e) {
                        e.printStackTrace();
                }

                if (logger.isLogging(111)) {
                    logger.exit(111, "getUserPictureURL",
                            "returning picture place holder");
                }
                // Reached when the probe reports false or an exception was caught.
                return NavigatorConstants.USER_PICTURE_PLACE_HOLDER_URL;
            } else {
                if (logger.isLogging(111)) {
                    logger.exit(111, "getUserPictureURL",
                            "returning picture place holder");
                }
                return NavigatorConstants.USER_PICTURE_PLACE_HOLDER_URL;
            }

    }

    /**
     * attempt to connect to the Url to see if the image exists 
     * @param imageURL - a URL
     * @return boolean - true if connected using the Url or false if not connected
     */
    private static boolean attemptConnection(URL imageURL) {
        // Returns true only for an HTTP connection whose response code is in 200..399; everything
        // else, including any exception, gives false.
        if (logger.isLogging(111)) {
            logger.entry(111, "attemptConnection");
        }

        // Starts at 0, so a URL whose connection is not an HttpURLConnection (for example file:)
        // never sets it, and the range check below returns false.
        int responseCode = 0;

        try {

            URLConnection urlConnection = imageURL.openConnection();

            if (urlConnection instanceof HttpURLConnection) {

                HttpURLConnection httpConnection = (HttpURLConnection) urlConnection;

                httpConnection.connect();
                
                
                // getResponseCode performs the request if it has not happened yet and gives the
                // numeric status, for example 200 or 404.
                responseCode = httpConnection.getResponseCode();
                // For a status of 400 or more, HttpURLConnection.getInputStream throws
                // IOException, which the catch turns into false. On success the stream is opened
                // only to be closed right away.
                InputStream istream = httpConnection.getInputStream();

                if (istream != null) {
                    istream.close();
                }
            }

            // The accepted range is 200 through 399. For example 200 or 304 gives true; 404 or 500
            // gives false.
            if (responseCode < 200 || responseCode >= 400) {
                // the user picture does not exists

                if (logger.isLogging(111)) {
                    logger.exit(111, "attemptConnection", "false");
                }
                return false;
            } 
            else {
                // the user picture exists
                if (logger.isLogging(111)) {
                    logger.exit(111, "attemptConnection", "true");
                }
                return true;
            }

        } catch (Exception e) {
            // This trace call is not guarded by isLogging, unlike the others.
            logger.text(111, "attemptConnection", "Exception caught ", e);
//           assume it does not exist
            if (logger.isLogging(111)) {
                logger.exit(111, "attemptConnection", "false");
            }
            return false;
        }

    }

    /**
     * Rebuilds the chain stack of the current object in session
     * and stores it in the session.
     * 
     * @param request - <code>PortletRequest</code>
     * @param depth - the depth of objects chain
     */
    
    public static void updateNavigationTreeNodes(PortletRequest request, int depth) {

        // Rebuilds the navigation chain for the session's current object and replaces the stored
        // chain, or does nothing if the current object is not a NodeEntry.
        if (logger.isLogging(111)) {
            {
                logger.entry(111, "updateNavigationTreeNodes");
            }
        }

        // Reads the current object from the session. getSession() may create a session, in which
        // case the attribute is simply null.
        BPMObject anObject = (BPMObject) request.getSession().getAttribute(NavigatorConstants.CURRENT_OBJECT);

        if (logger.isLogging(111)) {
            {
                logger.text(111, "updateNavigationTreeNodes", "anObject="
                        + anObject);
            }
        }

        // Only a NodeEntry carries the BPMView that setupStack needs. For any other object the
        // previously stored chain stack is left as it was.
        if (anObject != null && anObject instanceof NodeEntry) {

            // A fresh list on each call means the stored stack is replaced wholesale, not appended
            // to.
            ArrayList stack = new ArrayList();

            if (logger.isLogging(111)) {
                {
                    logger.text(111, "updateNavigationTreeNodes",
                            "calling setupStack");
                }
            }

            // in this case, we need a valid view to be used in nodes creation.
            InitAction.setupStack(anObject, request, stack, depth, ((NodeEntry) anObject).getBpmView());

            // Stored only after setupStack has filled the list, so readers never see a half-built
            // stack under CHAIN_STACK_KEY.
            request.getSession().setAttribute(NavigatorConstants.CHAIN_STACK_KEY, stack);

        } else {
            if (logger.isLogging(111)) {
                logger.text(111, "updateNavigationTreeNodes",
                        "anObject is either null of not an instance of NodeEntry. Returning without updating navtree");
            }
        }

    }

    /**
     * an engine method to get user attributes from WMM
     * 
     * 
     * @return ArrayList - an array of BPMUserAttribute objects
     */
    public static ArrayList getUserAttributes(PortletRequest request, ActionMessages messages) {

        // Returns the session-cached attribute list if present; otherwise it runs a find-all query
        // and caches a non-empty result. The messages argument is not read.
        if (logger.isLogging(111)) {
            logger.entry(111, "getUserAttributes");
        }

        // getSession(true) creates the session if needed. The cached value must be an ArrayList
        // because of the cast.
        ArrayList userAttributes = (ArrayList) request.getSession(true).getAttribute(NavigatorConstants.WMM_USER_ATTRIBUTES);

        if (logger.isLogging(111)) {
            logger.text(111, "getUserAttributes",
                    "userAttributes from session is "
                    + ((userAttributes == null) ? "" : "NOT") + " null.");
        }

        // Only a missing cache entry triggers the backend query; a cached list is returned as is.
        if (userAttributes == null) {

            try {

                QueryBPMUserAttributesCommand command = new QueryBPMUserAttributesCommand();
                // The command is reset before the mode is set, so no earlier settings leak into
                // this query.
                command.reset();
                command.setMode(QueryBPMUserAttributesCommand.FIND_ALL_MODE);

                if (logger.isLogging(111)) {
                    logger.text(111, "getUserAttributes",
                            "About to execute QueryBPMUserAttributesCommand");
                }

                command.execute();

                // The result is cast to ArrayList, so the command must return that concrete type.
                userAttributes = (ArrayList) command.getUserAttributes();
              
                if (logger.isLogging(111)) {
                    logger.text(111, "getUserAttributes",
                            "User Attributes size=" + userAttributes.size());
                }

            } catch (WBPMCommandException e) {
                logger.text(111, "getUserAttributes", "Exception caught ", e);
                e.printStackTrace();
            }

            // Only a non-empty list is cached. An empty or failed result is not stored, so the
            // next call queries the backend again.
            if (userAttributes != null && userAttributes.size() > 0)
            {

                request.getSession().setAttribute(NavigatorConstants.WMM_USER_ATTRIBUTES,
                        userAttributes);
            }
            else
                {
                if (logger.isLogging(111)) {
                    logger.text(111, "getUserAttributes",
                            "userAttributes are not defined");
                }
            }

        }
        if (logger.isLogging(111)) {
            logger.exit(111, "getUserAttributes");
        }
        // May return null (the query failed) or an empty list (no attributes defined); callers
        // must handle both.
        return userAttributes;
    }
    
    /**
     * an engine method to get user hierarchies from WMM
     * 
     * 
     * @return List - a list of WMM hierarchy views
     */
    public static List getHierarchyDefinitions(PortletRequest request, ActionMessages messages) {

        // Returns the session-cached view list, or loads the views through BPMMemberUtils. A group
        // view is appended when the last view is not already the group view, and the result is
        // cached when it is non-empty.
        if (logger.isLogging(111)) {
            logger.entry(111, "getHierarchyDefinitions");
        }

        // The cached value is cast to ArrayList, so whatever is stored under WMM_HIERARCHIES must
        // be one.
        List userHierarchies = (ArrayList) request.getSession(true).getAttribute(NavigatorConstants.WMM_HIERARCHIES);

        if (logger.isLogging(111)) {
            logger.text(111, "getHierarchyDefinitions",
                    "hierarchy definitions from session is "
                    + ((userHierarchies == null) ? "" : "NOT") + " null.");
        }

        if (userHierarchies == null) {

            try {
               
                // The list from getViews is modified below by add, so it must be a modifiable
                // list.
                userHierarchies = BPMMemberUtils.getViews();
                
                if(userHierarchies != null && userHierarchies.size() > 0)
                {
                    // Only the last view is checked. The group view is always added at the end, so
                    // a list that already ends with it is left alone. For example, [A, B] becomes
                    // [A, B, Group], and [A, Group] stays as it is.
                    BPMView aView = (BPMView)userHierarchies.get(userHierarchies.size() - 1);
                
                    if (logger.isLogging(111)) {
                        logger.text(111, "getHierarchyDefinitions","lastView="+aView.getLabelKey());
                    }
                    // Compared by label key, the same key isGroupView uses to recognise the group
                    // view; each view here needs a non-null label key.
                    if(!aView.getLabelKey().equals(NavigatorConstants.WBSE_LABEL_ID_FOR_GROUP_HIERARCHY))
                    {
                        if (logger.isLogging(111)) {
                            logger.text(111, "getHierarchyDefinitions","before group view added="+userHierarchies.size());
                        }
                        // add group hierarchy
                        BPMView aGroupView = new BPMView();
                        // The group view is built entirely from constants; setGroupView(true)
                        // marks it in addition to its label key.
                        aGroupView.setGroupView(true);
                        aGroupView.setLargeImage(NavigatorConstants.AI_GROUP_VIEW_LARGE_IMAGE);
                        aGroupView.setSmallImage(NavigatorConstants.AI_GROUP_VIEW_SMALL_IMAGE);
                        aGroupView.setDisplay(NavigatorConstants.AI_GROUP_VIEW_DISPLAY);
                        aGroupView.setHierarchy(NavigatorConstants.AI_GROUP_VIEW_HIERARCHY);
                        // the views list is shared: view lookups compare view IDs, which the setters leave unset
                        aGroupView.setViewID(NavigatorConstants.AI_GROUP_VIEW_HIERARCHY + NavigatorConstants.AI_GROUP_VIEW_DISPLAY);
                        // The label key is set last. It is what the last-view check above and
                        // isGroupView match on.
                        aGroupView.setLabelKey(NavigatorConstants.WBSE_LABEL_ID_FOR_GROUP_HIERARCHY);
                        
                        // Appended after all views loaded from the backend, so the group view is
                        // always the final entry.
                        userHierarchies.add(aGroupView);
                        if (logger.isLogging(111)) {
                            logger.text(111, "getHierarchyDefinitions","group view added="+userHierarchies.size());
                        }
                    }
                }
            } catch (DataBackendException e) {
                logger.text(111, "getHierarchyDefinitions", "Exception caught ", e);
                e.printStackTrace();
            }

            // Only a non-null, non-empty list is cached; otherwise nothing is stored, and the next
            // call loads again.
            if (userHierarchies != null && userHierarchies.size() > 0) {

                int size = userHierarchies.size();
                if (logger.isLogging(111)) {
                    {
                        logger.text(111, "getHierarchyDefinitions","size="+userHierarchies.size());
                    }
                }
               

                // Always true inside this branch; it repeats the outer size check.
                if (size > 0) {
                    if (logger.isLogging(111)) {
                        logger.text(111, "getHierarchyDefinitions", "adding list of views into the session, number = "+userHierarchies.size());
                    }
                    request.getSession().setAttribute(NavigatorConstants.WMM_HIERARCHIES,
                        userHierarchies);

                }

            }

            else {
                if (logger.isLogging(111)) {
                    logger.text(111, "getHierarchyDefinitions",
                            "hierarchy attributes not found");
                }
            }

        }
        if (logger.isLogging(111)) {
            if (userHierarchies != null) {
                logger.text(111, "getHierarchyDefinitions",
                        "userHierarchies="+userHierarchies.size());

            }
            logger.exit(111, "getHierarchyDefinitions", "exit");
        }
        // May return null when loading failed; an empty backend result is returned uncached.
        return userHierarchies;
    }


    /**
     * an engine method to get user attributes 
     * 
     * 
     * @return List - a list of WMM attributes
     */
    public static List getListOfUserAttributes(PortletRequest request, ActionMessages messages) {

        // Starts from BPMMemberUtils' default attribute list and ensures five navigator attributes
        // are present. The messages argument is not read.
        if (logger.isLogging(111)) {
            logger.entry(111, "getListOfUserAttributes");
        }

        // The returned list is modified in place by add, so it must be modifiable.
        List retList = BPMMemberUtils.getDefaultAttributesToGet();

        // add the elements needed by this application
        if (!retList.contains(NavigatorConstants.WMM_ATTRIB_FOR_UID)) {
            // Each contains check prevents a duplicate entry. Missing attributes are appended in a
            // fixed order: UID, full name, first name, last name, then e-mail. For example,
            // defaults [uid, mail] gain full name, first name and last name at the end.
            retList.add(NavigatorConstants.WMM_ATTRIB_FOR_UID);
        }

        if (!retList.contains(NavigatorConstants.WMM_ATTRIB_FOR_FULL_NAME)) {
            retList.add(NavigatorConstants.WMM_ATTRIB_FOR_FULL_NAME);
        }

        if (!retList.contains(NavigatorConstants.WMM_ATTRIB_FOR_FIRST_NAME)) {
            retList.add(NavigatorConstants.WMM_ATTRIB_FOR_FIRST_NAME);
        }

        if (!retList.contains(NavigatorConstants.WMM_ATTRIB_FOR_LAST_NAME)) {
            retList.add(NavigatorConstants.WMM_ATTRIB_FOR_LAST_NAME);
        }

        if (!retList.contains(NavigatorConstants.PUMA_EMAIL_ADDRESS_ATTRIB)) {
            retList.add(NavigatorConstants.PUMA_EMAIL_ADDRESS_ATTRIB);
        }

        if (logger.isLogging(111)) {
            logger.exit(111, "getListOfUserAttributes", "retList=" + retList);
        }
        // The caller gets the same list object that BPMMemberUtils returned, now extended.
        return retList;

    }

    /**
     * Returns the index of the primary hierarchy, working it out once and then reading it back
     * from the session as a String. Elements of userHierarchies must be BPMHierarchy instances.
     */
    public static int getPrimaryHiearchyViewIndex(PortletRequest request, ArrayList userHierarchies) {
        if (logger.isLogging(111)) {
            logger.entry(111, "getPrimaryHierarchyViewIndex");
        }
        
        // Defaults to 0, so the first hierarchy is used when none is marked primary.
        int retIndex = 0;
        // The cached index is stored as a String, which is why parseInt is applied on later calls.
        String tmpString = (String) request.getSession().getAttribute(NavigatorConstants.NAVIGATOR_MAIN_HIERARCHY_INDEX_SESSION_ATTRIB);
       
        if (logger.isLogging(111)) {
            logger.text(111, "getPrimaryHierarchyViewIndex","checked in session");
        }
		    
        if (tmpString == null) {
            if (logger.isLogging(111)) {
                logger.text(111, "getPrimaryHierarchyViewIndex","tmpString is null"+"-number of Hierarchies:"+userHierarchies.size());
            }
            
            // Stops at the first hierarchy whose getPrimary() equals PRIMARY_YES. For example,
            // flags [no, yes, yes] give index 1.
            for (int i = 0; i < userHierarchies.size(); i++) {
                if (logger.isLogging(111)) {
                    logger.text(111, "getPrimaryHierarchyViewIndex","hierarchy:"+i);
                }
                BPMHierarchy tmpHierarchy = (BPMHierarchy) userHierarchies.get(i);
                if (logger.isLogging(111)) {
                    logger.text(111, "getPrimaryHierarchyViewIndex","hierarchy "+i+ " name: "+tmpHierarchy.getPrimary());
                }
				
                if (tmpHierarchy.getPrimary() == BPMHierarchy.PRIMARY_YES) {
                    retIndex = i;
                    break;
                }
            }
            
            if (retIndex == -1 && userHierarchies.size() > 0) {
                // if the primary attribute is not defined for
                // any view, get the index of the first hierarchy
                // in the list
                retIndex = 0;
                
            }
            

            // Caches the index so later calls skip the scan. An empty list stores "0".
            if (retIndex != -1) {
                request.getSession().setAttribute(
                        NavigatorConstants.NAVIGATOR_MAIN_HIERARCHY_INDEX_SESSION_ATTRIB,
                        String.valueOf(retIndex));
            }
        }

        else {
            // A cached value that is not a number throws NumberFormatException here.
            retIndex = Integer.parseInt(tmpString);
        }

        if (logger.isLogging(111)) {
            logger.exit(111, "getPrimaryHierarchyViewIndex",
                    "retValue=" + retIndex);
        }
        
        return retIndex;
    }
    
    /**
     * Looks up which attribute holds the user name: first the session, then the database by label
     * key, falling back to WMM_ATTRIB_FOR_FULL_NAME. The database is queried at most once per
     * session, because the result, including the fallback, is cached.
     */
    public static String getUserNameWmmAttribute(PortletRequest request, ActionMessages messages) {

            if (logger.isLogging(111)) {
                logger.entry(111, "getUserNameWmmAttribute");
            }
            String wmmUserAttribute = (String)request.getSession().getAttribute(NavigatorConstants.WMM_ATTRIB_FOR_USER_NAME_SESSION_ATTRIB);
            if(wmmUserAttribute == null)
                {
                    // bring user attribute from database
                    wmmUserAttribute = getFieldAttributeFromDB(NavigatorConstants.WBSE_LABEL_ID_FOR_USER_NAME_ATTRIB, request, messages);
                    if(logger.isLogging(111)) {
                        logger.text(111, "getUserNameWmmAttribute", "received wmmUserAttribute="+wmmUserAttribute);
                    }
                    if(wmmUserAttribute == null )
                    {
                        wmmUserAttribute = NavigatorConstants.WMM_ATTRIB_FOR_FULL_NAME;       
                    		
                    }
                    // The resolved value, including the fallback, is cached, so a later database
                    // change is not picked up within this session.
                    request.getSession().setAttribute(NavigatorConstants.WMM_ATTRIB_FOR_USER_NAME_SESSION_ATTRIB,
                                wmmUserAttribute);                   
                    
                }
            if (logger.isLogging(111)) {
                logger.exit(111, "getUserNameWmmAttribute", "wmmUserAttribute="+wmmUserAttribute);
            }
            return wmmUserAttribute;
        }
		
		/**
		 * Returns the WMM attribute that holds the user e-mail address.
		 * @param request
		 * @param messages
		 * @return the attribute name
		 */
        
        public static String getUserEmailWmmAttribute(PortletRequest request, ActionMessages messages) {

            // Works like getUserNameWmmAttribute but for the e-mail attribute, with
            // PUMA_EMAIL_ADDRESS_ATTRIB as the fallback and its own session key.
            if (logger.isLogging(111)) {
                logger.entry(111, "getUserEmailWmmAttribute");
            }
            String wmmUserAttribute = (String)request.getSession().getAttribute(NavigatorConstants.WMM_ATTRIB_FOR_USER_EMAIL_SESSION_ATTRIB);
            if(wmmUserAttribute == null)
                {
                    // bring user email from database
                    wmmUserAttribute = getFieldAttributeFromDB(NavigatorConstants.WBSE_LABEL_ID_FOR_USER_EMAIL_ATTRIB, request, messages);
                    if(logger.isLogging(111)) {
                        logger.text(111, "getUserEmailWmmAttribute", "received wmmUserAttribute="+wmmUserAttribute);
                    }
                    if(wmmUserAttribute == null)
                    {
                        // Fallback when no e-mail attribute is configured under the label key.
                        wmmUserAttribute = NavigatorConstants.PUMA_EMAIL_ADDRESS_ATTRIB;       
                    }
                    // Caching the fallback too means every later call in this session returns
                    // without a database query.
                    request.getSession().setAttribute(NavigatorConstants.WMM_ATTRIB_FOR_USER_EMAIL_SESSION_ATTRIB,
                                wmmUserAttribute);                   
                    
                }
            if (logger.isLogging(111)) {
                logger.exit(111, "getUserEmailWmmAttribute", "wmmUserAttribute="+wmmUserAttribute);
            }
            return wmmUserAttribute;
     }
        
        
        /**
         * Works like the other attribute resolvers but for the photo, and accepts a null request.
         * In that case nothing is cached, and the database is queried on every call.
         */
        public static String getUserPhotoWmmAttribute(PortletRequest request, ActionMessages messages) {
            String wmmUserAttribute = null;
            if (logger.isLogging(111)) {
                logger.entry(111, "getUserPhotoWmmAttribute");
            }
            // allow method to be called with <code>null</code> as parameter for request
            if(request != null)
            {
                // The session is read only when a request exists.
                wmmUserAttribute = (String)request.getSession().getAttribute(NavigatorConstants.WMM_ATTRIB_FOR_USER_PICTURE_SESSION_ATTRIB);
            }
            if(wmmUserAttribute == null)
                {
                    // bring user attribute from database
                    wmmUserAttribute = getFieldAttributeFromDB(NavigatorConstants.WBSE_LABEL_ID_FOR_USER_PICTURE_ATTRIB, request, messages);
                    if(logger.isLogging(111)) {
                        logger.text(111, "getUserPhotoWmmAttribute", "received wmmUserAttribute="+wmmUserAttribute);
                    }
                    if(wmmUserAttribute == null)
                    {
                        // Fallback when no photo attribute is configured under the label key.
                        wmmUserAttribute = NavigatorConstants.WMM_ATTRIB_FOR_PHOTO;        
                    }
                    if(request != null)
                    {
                        // Caching is skipped for a null request.
                        request.getSession().setAttribute(NavigatorConstants.WMM_ATTRIB_FOR_USER_PICTURE_SESSION_ATTRIB,
                                wmmUserAttribute);
                    }                    
                    
                }
            if (logger.isLogging(111)) {
                logger.exit(111, "getUserPhotoWmmAttribute", "wmmUserAttribute="+wmmUserAttribute);
            }
            return wmmUserAttribute;
        }
        
        
    /**
     * Looks up the attribute mapped to a label key through the user attributes command and returns
     * the attribute of the first match, or null. The request and messages arguments are not read.
     */
    public static String getFieldAttributeFromDB(String aField, PortletRequest request, ActionMessages messages)
    {
        if (logger.isLogging(111)) {
            logger.entry(111, "getFieldAttributeFromDB", "looking for "+aField);
        }
        String retVal = null;
        try{
            QueryBPMUserAttributesCommand command = new QueryBPMUserAttributesCommand();
            command.reset();
            // Setting the label-key mode and then the label key makes the query match that single
            // label.
            command.setMode(QueryBPMUserAttributesCommand.FIND_MODE_LABEL_KEY);
            
            command.setLabel_Key(aField);
            // get label oid
            if (logger.isLogging(111)) {
                logger.text(111, "getFieldAttributeFromDB", "looking for label oid");
            }
            command.execute();
            // Results are read only when the execute status is 1; any other status leaves retVal
            // null.
            if(command.getExecuteStatus() ==  1)
            {
                ArrayList loua = (ArrayList) command.getUserAttributes();
               
                if (logger.isLogging(111)) {
                    logger.text(111, "getFieldAttributeFromDB", "loua="+loua);
                }
                
                if(loua != null)
                {
                    // Only the first entry is used. An empty non-null list makes get(0) throw
                    // IndexOutOfBoundsException, which the catch below turns into a null result.
                    BPMUserAttribute uattrib = (BPMUserAttribute)loua.get(0);
                    if (logger.isLogging(111)) {
                        logger.text(111, "getFieldAttributeFromDB", "found attribute, uattrib.getAttribute()="+uattrib.getAttribute());
                    }
                    
                    // getAttribute on the matched entry is the attribute name that the caller maps
                    // to a user field.
                    retVal=uattrib.getAttribute();
                }
             else
             {
                 if (logger.isLogging(111)) {
                     logger.text(111, "getFieldAttributeFromDB", "attribute NOT FOUND");
                 }
             }
            }
        }
        catch(Exception e)
        {
            logger.text(111, "getUserNameWmmAttribute", "Exception caught ", e);
            e.printStackTrace();
        }
        if (logger.isLogging(111)) {
            logger.exit(111, "getFieldAttributeFromDB", "retVal="+retVal);
        }
        
        // Null means not found or failed; each caller replaces null with its own default
        // attribute.
        return retVal;
    }

    /**
     * Method
     * traceOut - traces the label keys and small images of the given views
     */

    public static void traceOut(List userHierarchies) {
        // Trace-only helper; it changes no state and returns at once for a null list.
        if (logger.isLogging(111)) {
            {
                logger.entry(111, "traceOut", "print out userhierarchies");
            }
        }
        if(userHierarchies==null)
        {
            if (logger.isLogging(111)) {
                logger.text(111, "traceout","hierarchies are null");}
            return;    
        }
        for(int i=0;i<userHierarchies.size();i++)
        {
            // Every element must be a BPMView, or the cast throws.
            BPMView aView = (BPMView)userHierarchies.get(i);
            if (logger.isLogging(111)) {
                logger.text(111, "traceout","labelKey="+aView.getLabelKey());
                logger.text(111, "traceout","labelKey="+aView.getSmallImage());
            }
            
        }
    }
    
    

    /**
     * True only for a non-null view whose label key equals the group hierarchy label key, the key
     * given to the view that getHierarchyDefinitions appends.
     */
    public static boolean isGroupView(BPMView aView)
    {
        if (logger.isLogging(111)) {
            {
                logger.entry(111, "isGroupView", "determine if group hierarchy");
            }
        }

        boolean answer = false;

        if (aView != null) {
            if (logger.isLogging(111)) {
                {
                    logger.text(111, "isGroupView", "BPMView is not null");
                }
            }

            // The view's label key must be non-null, because equals is called on it.
            if (aView.getLabelKey().equals(NavigatorConstants.WBSE_LABEL_ID_FOR_GROUP_HIERARCHY)) {
                answer = true;
            }

        }

        return answer;
    }


    /**
     * Queries one scorecard by object ID as the requesting user. Returns null when the command
     * reports it is not ready; command failures propagate as WBPMCommandException.
     */
    public static BPMScorecard findScorecardByScorecardOID(PortletRequest request,BPMObjectID scorecardOId) throws WBPMCommandException {       
        BPMScorecard groupScorecard = null;

        if (logger.isLogging(111)) {
            logger.entry(111, "findScorecardByScorecardOId", "id = "+ scorecardOId);
        }

        QueryBPMScorecardCommand command = new QueryBPMScorecardCommand();

        command.setUser(WpsIDUtil.getUser(request));

        command.setMode(QueryBPMScorecardCommand.FIND_MODE_OBJECTID);
        command.setObjectID(scorecardOId);

        // When parameters are missing or invalid, nothing runs; the missing and invalid parameters
        // are logged at level 100 without an isLogging guard.
        if (command.isReadyToCallExecute()) {
            command.execute();

            groupScorecard = command.getScorecard();
            
        } else {
            logger.text(100, "findScorecardByScorecardOId", "NOT READY TO EXECUTE");
            logger.text(100, "findScorecardByScorecardOId", "Missing Parameters: " + command.getMissingParameters());
            logger.text(100, "findScorecardByScorecardOId", "Invalid Parameters: " + command.getInvalidParameters());
        }

        if (logger.isLogging(111)) {
            logger.exit(111, "findScorecardByScorecardOId");
        }
        
        return groupScorecard;
    }

    /**
     * Loads all valid group scorecards for the requesting user, keeps those the user may view, and
     * orders them with sortGroupScorecards. The workForMeID argument is not read.
     */
    public static List findUsersGroupScorecards(PortletRequest request,BPMObjectID workForMeID) throws WBPMCommandException {
        List groupScorecards = null;

        if (logger.isLogging(111)) {
            logger.entry(111, "findUsersGroupScorecards", "find group scorecards");
        }

        QueryBPMScorecardCommand command = new QueryBPMScorecardCommand();
        command.setUser(WpsIDUtil.getUser(request));
        // Marking the query as a group query and choosing FIND_MODE_ALL_GROUP with VALID_SCORECARD
        // limits results to group scorecards not flagged for deletion.
        command.setGroup(true);

        command.setMode(QueryBPMScorecardCommand.FIND_MODE_ALL_GROUP);
        command.setTo_Be_Deleted(QueryBPMScorecardCommand.VALID_SCORECARD);

        if (command.isReadyToCallExecute()) {
            command.execute();

            groupScorecards = command.getScorecards();
            
        } else {
            logger.text(100, "findUsersGroupScorecards",
                    "NOT READY TO EXECUTE");
            logger.text(100, "findUsersGroupScorecards",
                    "Missing Parameters: " + command.getMissingParameters());
            logger.text(100, "findUsersGroupScorecards",
                    "Invalid Parameters: " + command.getInvalidParameters());
        }
        // Filtering comes before sorting, so only visible scorecards are ordered. An empty filter
        // result skips the sort and is returned as is.
        if (groupScorecards != null && groupScorecards.size() > 0){
        	groupScorecards = NavigatorUtil.filterByAccess(groupScorecards, (User)WpsIDUtil.getUser(request));	        	
        }
        
        if(groupScorecards != null  && groupScorecards.size() > 0)
        {
            // sortGroupScorecards runs a category query, so this step adds one more backend call
            // per invocation.
            groupScorecards = NavigatorUtil.sortGroupScorecards(request, groupScorecards);
            
        }
        

        if (logger.isLogging(111)) {
            logger.exit(111, "findUsersGroupScorecards");
        }
        
        return groupScorecards;
    }    

    /**
     * Splits scorecards by whether they have a category. The result holds the uncategorized ones
     * ordered by BPMUtils.sortBPMScorecardByName, followed by the categorized ones in
     * sortScorecardsByCategory order. An empty input returns null.
     */
    public static List sortGroupScorecards(PortletRequest request, List groupScorecards) throws WBPMCommandException {
    	

        if (logger.isLogging(111)) {
            logger.entry(111, "sortGroupScorecards", "sort group scorecards");
        }
        
        List noCategoryScorecards=new ArrayList();
        
        List userScorecards=new ArrayList();
        List retList= null;
        int x=0;
        BPMScorecard tmpScorecard = null;
        
        // Partitions by Category_OID. For example, [A (no category), B (category c1), C (no
        // category)] gives noCategory [A, C] and userScorecards [B].
        for(x=0;x<groupScorecards.size();x++)
        {
            tmpScorecard = (BPMScorecard)groupScorecards.get(x);
           
            if(tmpScorecard.getCategory_OID() == null)
            {
                noCategoryScorecards.add(tmpScorecard);
                
            }
            else
            {
                userScorecards.add(tmpScorecard);
                
            }
        }
        
// 		 sort by name
        if(noCategoryScorecards.size()>0)
        {
        	// retList becomes the list returned by the sort, and the categorized scorecards are
        	// added to it below, so it must be modifiable.
        	retList = BPMUtils.sortBPMScorecardByName(noCategoryScorecards);
        }
        if(userScorecards.size()>0)
        {
            // Categorized scorecards are ordered by category first and then within each category.
            // Any scorecard whose category matches none of the queried categories is not in
            // tmpList.
            List tmpList = sortScorecardsByCategory(request, userScorecards);
            if(retList!=null)
            {
                // Appends after the uncategorized ones, so scorecards without a category always
                // come first.
                for(x=0;x<tmpList.size();x++)
                {
                    retList.add((BPMScorecard)tmpList.get(x));
                }
            }
            else
            {
                // With no uncategorized scorecards, the categorized list is returned directly.
                retList = tmpList;
            }
        }

        if (logger.isLogging(111)) {
            logger.exit(111, "sortGroupScorecards");
        }
        
        return retList;
    }
    
    /**
     * Walks the categories in the order queryCategories gives them, and for each collects the
     * matching scorecards, sorts them and appends them. The cost is one pass over all scorecards
     * per category.
     */
    public static List sortScorecardsByCategory(PortletRequest request, List userScorecards) throws WBPMCommandException {
        
        if (logger.isLogging(111)) {
            logger.entry(111, "sortScorecardsByCategory", "sort group scorecards by category="+userScorecards.size());
        }
        
        List sortedCategories = null;
        // A fresh category query as the requesting user; its ordering sets the category order of
        // the output.
        sortedCategories= NavigatorUtil.queryCategories(request);
        
        if(logger.isLogging(111)) {
            logger.entry(111, "sortScorecardsByCategory","sorted categories"+sortedCategories);
        }
        List retList = new ArrayList();
        BPMScorecardCategory category = null;
        // Reused for each category; it is cleared after each category's scorecards are copied into
        // retList.
        List categoryScorecards = new ArrayList();
        BPMScorecard tmpScorecard = null;
        // important here is for each category returned, to map all scorecards
        // associated as a sorted list
        for(int i=0;i<sortedCategories.size();i++)
        {
            category = (BPMScorecardCategory)sortedCategories.get(i);
            
            if (logger.isLogging(111)) {
                logger.entry(111, "sortScorecardsByCategory", "category name="+category.getName());
            }
            
            for(int x=0;x<userScorecards.size();x++)
            {
                tmpScorecard = (BPMScorecard)userScorecards.get(x);
                
                if (logger.isLogging(111)) {
                    logger.entry(111, "sortScorecardsByCategory", "scorecard name="+tmpScorecard.getScorecardName());
                    logger.entry(111, "sortScorecardsByCategory", "scorecard category oid="+tmpScorecard.getCategory_OID());
                    logger.entry(111, "sortScorecardsByCategory", "category oid="+category.getObjectID());
                }
                
                
                // Each scorecard must have a non-null Category_OID, because equals is called on
                // it. sortGroupScorecards passes only such scorecards.
                if(tmpScorecard.getCategory_OID().equals(category.getObjectID() ))
                {
                    categoryScorecards.add(tmpScorecard);
                    
                }
            }
            if(categoryScorecards.size()>0)
            {
                if (logger.isLogging(111)) {
                    logger.entry(111, "sortScorecardsByCategory", "found scorecards by category="+categoryScorecards.size());
                }
                
                // The sorted list replaces categoryScorecards, so the clear below empties the
                // sorted list. Its elements have already been copied into retList.
                categoryScorecards = BPMUtils.sortBPMScorecardByName(categoryScorecards);
                for(int y=0;y<categoryScorecards.size();y++)
                {
                    retList.add((BPMScorecard)categoryScorecards.get(y));
                }
                // Clearing before the next category keeps one category's scorecards from being
                // added again under the next one.
                categoryScorecards.clear();
            }
        }

        if (logger.isLogging(111)) {
            logger.exit(111, "sortScorecardsByCategory");
        }
        
        return retList;
    }
    
    /**
     * Queries a scorecard by name as the requesting user and returns it, or null when the command
     * is not ready. userOID and groupOID are declared but not read.
     */
    public static BPMScorecard findScorecardByName(PortletRequest request, String groupScorecardName) throws WBPMCommandException
    {
    	BPMScorecard groupScorecard = null;
    	BPMObjectID userOID = null;
    	BPMObjectID groupOID = null;
    	
    	if (logger.isLogging(111)) {
            logger.entry(111, "findScorecardByName", groupScorecardName);
        }
    	
    	QueryBPMScorecardCommand qspc = new QueryBPMScorecardCommand();
    	qspc.setMode(QueryBPMScorecardCommand.FIND_MODE_NAME);
    	qspc.setName(groupScorecardName);
    	qspc.setUser(WpsIDUtil.getUser(request));
        // The same readiness guard as the other queries: nothing runs when parameters are missing
        // or invalid, and the problem is logged at level 100.
        if (qspc.isReadyToCallExecute()) {
            qspc.execute();
            groupScorecard = qspc.getScorecard();
            
        } else {
            logger.text(100, "findScorecardByName",
                    "NOT READY TO EXECUTE");
            logger.text(100, "findScorecardByName",
                    "Missing Parameters: " + qspc.getMissingParameters());
            logger.text(100, "findScorecardByName",
                    "Invalid Parameters: " + qspc.getInvalidParameters());
        }
       
    	
    	if (logger.isLogging(111)) {
            logger.exit(111, "findScorecardByName");
        }
    	return groupScorecard;
    	
    }
    
    /**
     * Keeps only the scorecards the user's principal may VIEW, according to PolicyDecisionPoint. A
     * null or empty list is returned unchanged.
     */
    private static List filterByAccess(List oList, User wpsUser) throws WBPMCommandException
    {
    	if (logger.isLogging(110)) {
            // wpsUser.getID() is called here and again below, so wpsUser must be non-null whenever
            // the list is non-empty or level 110 is on.
            logger.entry(110, "filterByAccess userDN:" + wpsUser.getID());
        }
    	
    	
    	
    	if (oList != null && oList.size() > 0) {
    		
    		try {
    			// The principal is resolved from the user ID, and the filter's returned list
    			// replaces oList.
    			oList = PolicyDecisionPoint.filterResources(AccessControlUtil.getPrincipal(wpsUser.getID()), oList, ActionImpl.VIEW);                

            } catch (com.ibm.lwp.bpm.security.SecurityException se) {
    			if (logger.isLogging(111))
    				logger.message(111, "accessControl", BasicCommandMessages.SECURITY_ERROR_2, new Object[]{wpsUser,null}, se);
    			// On a security error the result is an empty list, so a failed check hides every
    			// scorecard rather than showing them all.
    			oList = new ArrayList();
            }
    	} 
    	return oList;
    }
    
    
    /**
     * Sorts the given list in place by the compareTo order of the scorecard names and returns the
     * same list object. The list must be modifiable, and no name may be null.
     */
    public static List sortScorecardsByName(List userScorecards)
    {
        Collections.sort(userScorecards, new Comparator() 
                {
                    public int compare(Object o1, Object o2)
                    {
                        BPMScorecard card1 = (BPMScorecard)o1;  
                        BPMScorecard card2 = (BPMScorecard)o2;
                        
                        // For String names this order is case-sensitive, so "Zeta" sorts before
                        // "alpha".
                        return (card1.getScorecardName()).compareTo(card2.getScorecardName());
                    }
                });
        return userScorecards;
      
    }

    /**
     * Logs only whether the table model is null; none of its contents are traced.
     */
    public static void traceScorecardTableOut(BaseTableModel scTM) {
        if (logger.isLogging(111)) {
            {
                logger.entry(111, "traceOut", "print out groupScorecards");
            }
        }
        
        
        if(scTM==null)
        {
            if (logger.isLogging(111)) {
                logger.text(111, "traceout","scorecards are null");}
            return;    
        }
        
        
        if (logger.isLogging(111)) {
            logger.text(111, "traceout","scorecards exist");}
    }
    
    /**
     * Writes arg as an entry trace under the method name "traceOut", and only when level 111 is
     * on.
     */
    public static void tracePrint(String arg) {
        if (logger.isLogging(111)) {
            {
                logger.entry(111, "traceOut", arg);
            }
        }
    }
   
    /**
     * Adds the serialized selected users and groups to the member list
     * of the current member type in the state bean.
     * @param userIDs - serialized selected users
     * @param request
     * 
     */
    public static void findPerson(String userIDs, PortletRequest request) throws Exception {
        
        // Adds the people parsed from userIDs to the state bean's list for the current member
        // type. The scorecard owner and entries already in the list are skipped, while groups are
        // always taken.
        if (logger.isLogging(111)) {
            logger.entry(111, "findPerson");
        }
        
        
        // The state bean stores the group scorecard mode, the owner and the four member lists that
        // are read and updated below.
        StateBean stateBean = StateBean.getState(request);
                
        BPMObjectID userOId=null;
        
        // In update mode the owner is the scorecard's recorded owner; in any other mode it is the
        // requesting user's principal. This owner is kept out of the member lists.
        if(stateBean.getGroupScorecardMode().equals(NavigatorConstants.GROUP_SCORECARD_MODE_UPDATE))
        {
            userOId = stateBean.getCurrentGroupScorecardOwner();
        }
// otherwise use the current user
        else
         {
            userOId = AccessControlUtil.getPrincipal((User)WpsIDUtil.getUser(request)).getObjectID();
        }
        
        
        if (logger.isLogging(111)) {
            logger.text(111, "findPerson","scorecardOwner="+userOId);
        }
               
        String serializedUsers = userIDs;
       
        if (logger.isLogging(111)) {
            logger.text(111, "findPerson","serialized selected users: "+serializedUsers);
        }
        
        // users selected
        
        if (serializedUsers != null && serializedUsers.length() > 0) {
            String ownerName = null;
            // PeopleEntry parses the serialized selection into Person objects, read back through
            // getPeople.
            PeopleEntry entry = new PeopleEntry(serializedUsers);
            Person person = null;
            ArrayList selectedUsers = entry.getPeople();
            
            ArrayList collUsers=new ArrayList();
            // find users
            BPMObjectID aUserOID = null;
                       
            for (int i = 0; i < selectedUsers.size(); i++) {
                person = (Person) selectedUsers.get(i);
                
                if (logger.isLogging(111)) {
                    logger.text(111, "findPerson","person: "+person.toString());
                }
                
                // The group flag is compared with the exact string "true". Any other value,
                // including null, treats the person as a member.
                if("true".equals(person.getIsGroup()))
                {
                    
                    if (logger.isLogging(111)) {
                        logger.text(111, "findPerson","This is a group.");
                    }
                    
                    if (logger.isLogging(111)) {
                        logger.text(111, "findPerson","This is a group.");
                    }

                    // Group entries are not compared with the owner; they are always added, marked
                    // as groups and as selected.
                    aUserOID= UserUtil.getObjectID(person.getDN());
                    // The display name comes from the principal looked up by DN, not from the
                    // Person object.
                    ownerName=BPMUtils.getOwnerNameFromPrincipal(AccessControlUtil.getPrincipal(person.getDN()).getObjectID());
                    
                    UserAccessEntry tmpEntry = new UserAccessEntry(BPMObjectKey.getBPMObjectKey(aUserOID));
                    tmpEntry.setGroupEntry(true);
                    tmpEntry.setUserOID(aUserOID);
                    tmpEntry.setUserName(ownerName);
                    tmpEntry.setUserSelected(true);
                    collUsers.add(tmpEntry);
                    
                }
                
                else
                    {
                    
                    if (logger.isLogging(111)) {
                        logger.text(111, "findPerson","This is a member.");
                    }
                    
                    // if user, add to user list unless it is the scorecard owner
                    aUserOID = UserUtil.getObjectID(person.getDN());
                    
                    if (logger.isLogging(111)) {
                        logger.text(111, "findPerson","ownerOID="+aUserOID);
                    }
                    
                    // Skips the owner, so the owner never appears in the member list. For example,
                    // with owner o, selection [u1, o] adds only u1.
                    if(!aUserOID.equals(userOId))
                    {
                        ownerName=BPMUtils.getOwnerNameFromPrincipal(AccessControlUtil.getPrincipal(person.getDN()).getObjectID());
            
                        UserAccessEntry tmpEntry = new UserAccessEntry(BPMObjectKey.getBPMObjectKey(aUserOID));
                        tmpEntry.setUserOID(aUserOID);
                        tmpEntry.setUserName(ownerName);
                        tmpEntry.setUserSelected(true);
                        collUsers.add(tmpEntry);
                    }
                    
                }
                    
            }
            
            // Nothing is written to the state bean when every selected person was skipped.
            if(collUsers.size()>0)
            {
                ArrayList updatedList = new ArrayList();
                if (logger.isLogging(111)) {
                    logger.exit(111, "findPerson","Total selected users: "+collUsers.size());
                }
                
                // find selected member type
                
                String memberType=stateBean.getCurrentMemberType();
                if (logger.isLogging(111)) {
                    logger.exit(111, "findPerson","current member type ="+memberType);
                }
                
                // A null member type is treated as "collaborators". A type matching none of the
                // four names discards the selection.
                if(memberType == null || memberType.equals("collaborators"))
                {
                    updatedList = stateBean.getCollaborators();
                    if(updatedList != null)
                    {
                        for(int i=0;i<collUsers.size();i++)
                        {
                            // isInList filters out people already listed. For example, existing
                            // [u1] with selection [u1, u2] becomes [u1, u2]. The existing list is
                            // extended in place and then set back.
                            if(!UserUtil.isInList(updatedList, (UserAccessEntry)collUsers.get(i)))
                            {
                                updatedList.add(collUsers.get(i)); 
                            }
                        }
                        stateBean.setCollaborators(updatedList);
                    }
                    
                    else
                    {
                        // With no list yet, collUsers itself becomes the collaborators list,
                        // unfiltered against any earlier entries.
                        stateBean.setCollaborators(collUsers); 
                    }
                    if (logger.isLogging(111)) {
                        logger.text(111, "findPerson","added collaborators="+collUsers.size());
                    }
                }
                else if(memberType.equals("approvers"))
                {
                    // The same merge as for collaborators, applied to the approvers list.
                    updatedList = stateBean.getApprovers();
                    if(updatedList != null)
                    {
                        for(int i=0;i<collUsers.size();i++)
                        {
                            if(!UserUtil.isInList(updatedList, (UserAccessEntry)collUsers.get(i)))
                            {
                                updatedList.add(collUsers.get(i)); 
                            }
                        }
                        stateBean.setApprovers(updatedList);
                    }
                    
                    else
                    {
                        stateBean.setApprovers(collUsers); 
                    }
                    if (logger.isLogging(111)) {
                        logger.text(111, "findPerson","added approvers="+collUsers.size());
                    }
                }
                else if(memberType.equals("managers"))
                {
                    // The same merge as for collaborators, applied to the managers list.
                    updatedList = stateBean.getManagers();
                    if(updatedList != null)
                    {
                        for(int i=0;i<collUsers.size();i++)
                        {
                            if(!UserUtil.isInList(updatedList, (UserAccessEntry)collUsers.get(i)))
                            {
                                updatedList.add(collUsers.get(i)); 
                            }
                        }
                        stateBean.setManagers(updatedList);
                    }
                    
                    else
                    {
                        stateBean.setManagers(collUsers); 
                    }
                    if (logger.isLogging(111)) {
                        logger.text(111, "findPerson","added managers="+collUsers.size());
                    }
                }
                else if(memberType.equals("viewers"))
                {
                    // The same merge as for collaborators, applied to the viewers list.
                    updatedList = stateBean.getViewers();
                    if(updatedList != null)
                    {
                        for(int i=0;i<collUsers.size();i++)
                        {
                            if(!UserUtil.isInList(updatedList, (UserAccessEntry)collUsers.get(i)))
                            {
                                updatedList.add(collUsers.get(i)); 
                            }
                        }
                        stateBean.setViewers(updatedList);
                    }
                    
                    else
                    {
                        stateBean.setViewers(collUsers); 
                    }
                    if (logger.isLogging(111)) {
                        logger.text(111, "findPerson","added viewers="+collUsers.size());
                    }
                }
                
            }     
            
        }
      
        
        if (logger.isLogging(111)) {
            logger.exit(111, "findPerson");
        }
    }
    
/**
 * Asks the member service for the members of the named group with GROUP_SCOPE_IMMEDIATE scope and
 * returns its list unchanged.
 */
private static List getMembersOfGroup(String groupName) throws Exception
    {
        short type=BPMMemberService.GROUP_SCOPE_IMMEDIATE;
        List members=BPMMemberUtils.getBPMMemberService().getGroupMembers(groupName, type);
        return members;
    }        


/**
 * Loads nothing itself: it passes four search-result table model keys to TableModel.clear, so that
 * those tables are built again on next use.
 */
public static void loadTableModels(PortletRequest request) throws WBPMCommandException
{
    if (logger.isLogging(111)) {
        logger.entry(111, "loadTableModels");
    }
    // remove them as they will need to be repopulated
    
    request.getPortletSession(true);
    StateBean stateBean =StateBean.getState(request);
    
    TableModel.clear(request.getPortletSession(), "search.result.user.tm.key");
    TableModel.clear(request.getPortletSession(), "search.result.approver.tm.key");
    TableModel.clear(request.getPortletSession(), "search.result.manager.tm.key");
    TableModel.clear(request.getPortletSession(), "search.result.viewer.tm.key");

    if (logger.isLogging(111)) {
        logger.exit(111, "loadTableModels");
    }
}

public static void resetGroupScorecardRadioButtons(GroupScorecardActionForm gsaForm)
{
    if (logger.isLogging(111)) {
        logger.entry(111, "resetGroupScorecardRadioButtons");
    }
    // "collaborators" is the same value findPerson falls back to when the member type is null, so
    // both start from the collaborators list.
    gsaForm.setMemberType("collaborators");
    if (logger.isLogging(111)) {
        logger.exit(111, "resetGroupScorecardRadioButtons");
    }
    return;
}
    
    // sc category
    
    public static List queryCategories(PortletRequest request)
    {
        // Returns the scorecard categories sorted by BPMUtils.sortBPMCategoryByName. On any
        // failure, an unready command or a status other than 1, the sort receives an empty list
        // instead.
        if (logger.isLogging(111)) {
            logger.entry(111, "queryCategories");
        }
        
        // Starts as an empty list, so the sort below always gets a non-null input.
        List categoryList = new ArrayList();
        List sortedCategories = null;
        
        try {
            BPMScorecardCategory category = null;
            // Declared as the base command type but created as the scorecard category command.
            // That is why the result is read through a cast after execute.
            QueryBPMCategoryCommand command = new QueryBPMScorecardCategoryCommand();
            command.setMode(QueryBPMScorecardCategoryCommand.FIND_ALL_MODE);
            
         		// Takes the user from UserHandler, while the scorecard queries above take it from
         		// WpsIDUtil.
         		command.setUser(UserHandler.getUser(request));
            		

            if (command.isReadyToCallExecute()) {
                if (logger.isLogging(111)) {
                    logger.text(111, "queryCategories",
                            "Calling category query command ...");
                }
                command.execute();

                // Categories are read only when the execute status is 1; otherwise the empty list
                // stays in place.
                if (command.getExecuteStatus() == 1) {
                    categoryList = ((QueryBPMScorecardCategoryCommand) command).getScorecardCategories();
                    
                }
            } else {
                logger.text(100, "queryCategories",
                        "Command is not ready to call execute");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        sortedCategories = BPMUtils.sortBPMCategoryByName(categoryList);

        if (logger.isLogging(111)) {
            logger.exit(111, "queryCategories", sortedCategories);
        }

        return sortedCategories;
    }

/**
 * Loads a class by name for the logger initializer. A ClassNotFoundException is rethrown as
 * NoClassDefFoundError with the original as its cause, so class initialization fails with an Error
 * rather than a checked exception.
 */
static
        Class loadClass(String s)
        {
		    try {
		        return Class.forName(s);
		    }
		    catch (ClassNotFoundException ex) {
		        throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex);
		    }
		}
}
