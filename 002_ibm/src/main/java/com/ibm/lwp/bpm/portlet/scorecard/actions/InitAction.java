/*
 * Prepares the scorecard portlet's main page for one request and sets up the component library
 * facade it renders with. execute reads the caller's user, organization and scorecard details from
 * either status-map request parameters or a bpmUserInfo table in the request attributes, and
 * resolves them to a principal. It then resets the session's StateBean and refills it with the
 * chosen primary or group scorecard, ownership flags, display name, time filter, refresh switches
 * and timezone offset. Next it loads the scorecard object's children into the session table model
 * and forwards to "success". processFacade runs first in execute, so the session exists before it
 * is read.
 */
package com.ibm.lwp.bpm.portlet.scorecard.actions;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.util.BPMUtils;
import com.ibm.lwp.bpm.base.util.ScorecardUtils;
import com.ibm.lwp.bpm.base.util.WpsIDUtil;
import com.ibm.lwp.bpm.objects.BPMScorecard;
import com.ibm.lwp.bpm.portlet.scorecard.ScorecardConstants;
import com.ibm.lwp.bpm.portlet.scorecard.ScorecardTable;
import com.ibm.lwp.bpm.portlet.scorecard.StateBean;
import com.ibm.lwp.bpm.portlet.scorecard.execution.ScorecardCreator;
import com.ibm.lwp.bpm.portlet.scorecard.objects.BPMObjectScorecard;
import com.ibm.lwp.bpm.security.AccessControlUtil;
import com.ibm.lwp.bpm.ui.BPMObject;
import com.ibm.lwp.bpm.ui.BPMObjectKey;
import com.ibm.lwp.bpm.ui.tablemodel.BaseTableModel;
import com.ibm.lwp.bpm.ui.util.MembershipUtil;
import com.ibm.lwp.bpm.ui.util.URLUtil;
import com.ibm.lwp.wbse.security.user.UserHandler;
import com.ibm.portal.ObjectID;
import com.ibm.psw.wcl.components.table.WTable;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.renderer.RendererInfo;
import com.ibm.psw.wcl.portlet.WclPortletFacade;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.User;
import com.ibm.wps.struts.action.StrutsAction;

import java.util.Hashtable;
import java.util.ResourceBundle;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;

/**
 * A <strong>StrutsAction</strong> of scorecard portlet application that handles 
 * the loading of the first (main content) page. The action takes information coming from 
 * the <strong>bpmUserInfo</strong> attribute of the request.</p>
 * 
 */
public class InitAction extends StrutsAction {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-S28, \u00a9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Cached Class for this action, filled the first time through loadClass when the logger below
     * is initialized; it must be declared before the logger so the null check sees its default
     * value.
     */
    static Class initActionClass;

    private static Logger logger = LogManager.getLogManager().getLogger(initActionClass == null ? (initActionClass = loadClass("com.ibm.lwp.bpm.portlet.scorecard.actions.InitAction")) : initActionClass);

    /**
     * Messages from the nls.ScorecardResources bundle, used to build the owner title shown above
     * the scorecard.
     */
    private static MessageResources resources = MessageResources.getMessageResources("nls.ScorecardResources");

    /**
     * Class caches for the components and renderers that processFacade pairs; each starts null and
     * is filled by loadClass on first use, so later sessions reuse the loaded Class.
     */
    @SuppressWarnings("unchecked")
    static Class wTableClass;

    @SuppressWarnings("unchecked")
    static Class tableRendererWrapClass;

    @SuppressWarnings("unchecked")
    static Class wContainerClass;

    @SuppressWarnings("unchecked")
    static Class containerRendererClass;

    @SuppressWarnings("unchecked")
    static Class wFormClass;

    @SuppressWarnings("unchecked")
    static Class formRendererClass;

    @SuppressWarnings("unchecked")
    static Class wEmbeddedFormClass;

    @SuppressWarnings("unchecked")
    static Class wPopupMenuClass;

    @SuppressWarnings("unchecked")
    static Class popupMenuRendererClass;

    /**
     * Builds the page state in a fixed order: read inputs, resolve the principal, reset state,
     * pick the scorecard, then fill display and table data; the forward named "success" is always
     * returned unless a step throws.
     */
    public ActionForward execute(ActionMapping mapping, ActionForm form, PortletRequest request) throws Exception {
        if (logger.isLogging(111)) {
            logger.entry(111, "execute", mapping.getPath(), mapping.getName());
        }

        // Must come before the session is fetched below: processFacade calls getPortletSession(),
        // which creates the session, so the later getPortletSession(false) finds one.
        processFacade(request);
        PortletSession session = null;
        String passedInUserID = null;
        String passedInOrgName = null;
        String passedInScorecardName = null;
        // Defaults to the primary scorecard; only a non-null aiScorecardType replaces it, so the
        // value is never null when compared below.
        String passedInScorecardType = "0";

        // receive the user ID, org name and scorecard name from the request

        // check for arrival of the wbseStatusMap parameter 
        String actionFromRequest = null;
        actionFromRequest = request.getParameter("wbseStatusMapAction");
        logger.text(111, "execute", "actionFromRequest = " + actionFromRequest);
        // A status-map request never sets the scorecard type, so it always leads to the primary
        // scorecard; the name it carries only feeds the group-name and display-name checks.
        if (actionFromRequest != null && actionFromRequest.equals("viewScorecard")) {
            logger.text(111, "execute", "Handle the request from Status Map...");
            // Hashtable rejects null values, which is why each entry is added only after its
            // parameter is checked; an empty userID is skipped, but an empty scorecardName is
            // still stored.
            Hashtable parmsFromRequest = new Hashtable();

            passedInUserID = request.getParameter("userID");
            logger.text(111, "execute", "passedInUserID = " + passedInUserID);
            if (passedInUserID != null && passedInUserID.length() > 0) {
                parmsFromRequest.put("bpmAlertOwnerID", passedInUserID);
            }
            passedInScorecardName = request.getParameter("scorecardName");
            logger.text(111, "execute", "passedInScorecardName = " + passedInScorecardName);
            if (passedInScorecardName != null) {
                parmsFromRequest.put("aiAlertScorecardName", passedInScorecardName);
            }
            request.setAttribute("bpmAlertInfo", parmsFromRequest);
        } else { // check for property broker arrival attributes
            logger.text(111, "execute", "Handle the property broker actions...");
            // Property-broker path: a missing bpmUserInfo leaves user, org and name null and the
            // type at "0", so the current user's primary scorecard is shown.
            Hashtable parmsFromRequest = (Hashtable) request.getAttribute("bpmUserInfo");
            if (parmsFromRequest != null) {
                passedInUserID = (String) parmsFromRequest.get("bpmUserID");
                passedInOrgName = (String) parmsFromRequest.get("bpmOrgName");
                passedInScorecardName = (String) parmsFromRequest.get("aiScorecardName");
                String inputType = (String) parmsFromRequest.get("aiScorecardType");
                if (inputType != null) {
                    passedInScorecardType = inputType;
                }
                logger.text(111, "execute", "passedInUserID = " + passedInUserID);
                logger.text(111, "execute", "passedInOrgName = " + passedInOrgName);
                logger.text(111, "execute", "passedInScorecardName = " + passedInScorecardName);
                logger.text(111, "execute", "passedInScorecardType = " + inputType);
            }

            if (logger.isLogging(111)) {
                logger.text(111, "execute", "receiving C2A parameter from request" + "-> bpmUserInfo=" + parmsFromRequest + " containing bpmUserID=" + passedInUserID + ", bpmOrgName=" + passedInOrgName);
                logger.text(111, "execute", "scorecard type=" + passedInScorecardType + " scorecardName =" + passedInScorecardName);
            }
        }

        BPMObjectID currentUserOrPrincipal = null;
        // Resolves the portal ID whose scorecard is shown from passedInUserID, which may be null;
        // this ID drives the object key, the principal, the display name and the own-scorecard
        // check.
        ObjectID wpsCurrentUserOrPrincipal = MembershipUtil.getCurrentUserOrRootOrgUser(passedInUserID, request);
        BPMObjectKey userKey = BPMObjectKey.getBPMObjectKey(wpsCurrentUserOrPrincipal);

        session = request.getPortletSession(false);

        // reset the scorecard state
        StateBean state = StateBean.getState(request);
        // Clears values left by an earlier page in this session before any field is set again, so
        // values set after this line are not lost.
        state.reset(request);

        // set the group view of the scorecard to false
        state.setGroupViewFlag(false);
        if (logger.isLogging(111)) {
            logger.text(111, "execute", "reset state bean");
        }
        if (logger.isLogging(111)) {
            logger.text(111, "execute", "setGroupView = false");
        }

        // Turns the resolved user into an access-control principal; its ID is the owner used to
        // find or create the primary scorecard and is stored as the current owner.
        currentUserOrPrincipal = AccessControlUtil.getPrincipal((User) WpsIDUtil.getUser(userKey.getWpsObjectID())).getObjectID();

        // Retrieve primary scorecard or group scorecard - based on the passedInScorecardType
        // "0"=primary scorecard; anything else=group scorecard
        BPMScorecard myScorecard = null;
        com.ibm.portal.puma.User myUser = WpsIDUtil.getUser(request);

        // For example, type "0" looks up the principal's primary scorecard and creates one if none
        // exists, while type "1" marks a group view and looks up by name.
        if ("0".equals(passedInScorecardType)) {
            // primary scorecard
            if (logger.isLogging(111)) {
                logger.text(111, "execute", "It is a primary scorecard.");
            }
            myScorecard = ScorecardUtils.findPrimaryScorecardByOwnerOID(myUser, currentUserOrPrincipal);
            if (myScorecard == null) { // user has not created his scorecard yet
                myScorecard = ScorecardCreator.create(currentUserOrPrincipal, myUser);
            }
        } else {
            // group scorecard
            if (logger.isLogging(111)) {
                logger.text(111, "execute", "It is a group scorecard.");
            }
            state.setGroupViewFlag(true);
            // A null or blank name leaves myScorecard null, so the state gets no current
            // scorecard, no owner flag is set and the forced refresh below is skipped.
            if (passedInScorecardName != null && passedInScorecardName.trim().length() > 0) {
                if (logger.isLogging(111)) {
                    logger.text(111, "execute", "passedInScorecardName = " + passedInScorecardName);
                }
                state.setCurrentScorecardName(passedInScorecardName);
                myScorecard = ScorecardUtils.findGroupScorecardByName(myUser, passedInScorecardName);
            }
        }

        if (logger.isLogging(111)) {
            logger.text(111, "execute", "getGroupView = " + passedInScorecardType);
        }

        state.setCurrentScorecard(myScorecard);
        state.setCurrentOwnerOID(currentUserOrPrincipal);

        // determine if user owns the scorecard currently being viewed.
        // compare current user with the scorecard owner
        if (myScorecard != null) {
            state.setScorecardOwnerFlag(ScorecardUtils.isScorecardOwner(WpsIDUtil.getUser(request), myScorecard));
            if (logger.isLogging(111)) {
                logger.text(111, "execute", "Is scorecard owner: " + state.isScorecardOwner());
            }
        }

        //Gets the client browser's timezone offset and store in state class
        String strClientTimeZone = request.getParameter(ScorecardConstants.CLIENT_TIME_ZONE_OFFSET_PARAM);
        if (strClientTimeZone != null) {
            // The offset parameter must be a whole number; a non-numeric value throws
            // NumberFormatException out of execute before the rest of the state is filled.
            int clientTimeZone = Integer.valueOf(strClientTimeZone);
            state.setClientTimezoneOffset(clientTimeZone);
            if (logger.isLogging(111)) {
                logger.text(111, "execute", "Client timezone offset = " + clientTimeZone);
            }
        } else {
            if (logger.isLogging(111)) {
                logger.text(111, "execute", "Client timezone offset unknown");
            }
        }

        // set the current user from the request into the UserHandler
        UserHandler.setUser(request);

        // compute a display string for this scorecard's ownership
        String ownerDisplayName = null;
        // Three title forms: with an org name, for example "Sales", the message combines "Sales"
        // with the user's full name; otherwise a scorecard name plus a found scorecard gives that
        // name with the objective owner's name; otherwise just the full name.
        com.ibm.portal.puma.User believedContentOwner = WpsIDUtil.getUser(wpsCurrentUserOrPrincipal);
        // If the resolved ID maps to no portal user, the display name stays null and is stored as
        // null.
        if (believedContentOwner != null) {
            if (passedInOrgName != null && passedInOrgName.length() > 0) {
                ownerDisplayName = resources.getMessage("wbse.scorecard.text.title.owner", passedInOrgName, believedContentOwner.getFullName());
            } else if (passedInScorecardName != null && passedInScorecardName.length() > 0 && myScorecard != null) {
                ownerDisplayName = resources.getMessage("wbse.scorecard.text.title.owner", passedInScorecardName, BPMUtils.getObjectiveOwnerName(myScorecard.getObjectID()));
            } else {
                ownerDisplayName = believedContentOwner.getFullName();
            }
        }
        if (logger.isLogging(111)) {
            logger.text(111, "execute", "ownerDisplayName = " + ownerDisplayName);
        }
        state.setOwnerDisplayName(ownerDisplayName);

        // default filter time period to "this year", and set into filter day ranges
        FilterAction.setStartAndEndDatesIntoState(state, ScorecardConstants.TIME_PERIOD_THIS_YEAR, request.getLocale());

        // is this user's own scorecard?
        state.setOwnScorecardFlag(wpsCurrentUserOrPrincipal.equals(WpsIDUtil.getUser(request).getObjectID()));

        // always expand outline by default
        state.setToggledToExpandAll(true);

        // scorecard table model from the session
        BaseTableModel baseTableModel = (BaseTableModel) session.getAttribute(ScorecardConstants.MODEL_ID_SCORECARD);

        // Determine if the scorecard refresh links are enabled in the nls resource bundle
        BPMObject bpmobjSc = (BPMObject) state.getScorecard();
        // Each switch is on only when its bundle value equals TRUE_STRING, ignoring case; any
        // other value turns it off.
        try {
            ResourceBundle resource = ResourceBundle.getBundle("nls.ScorecardResources");
            String refreshScorecardEnabled = resource.getString("SCORECARD_REFRESH_ENABLED");
            String refreshExecutionEnabled = resource.getString("EXECUTION_REFRESH_ENABLED");
            if (refreshScorecardEnabled.equalsIgnoreCase(ScorecardConstants.TRUE_STRING)) {
                state.setScorecardRefreshEnabled(true);
            } else {
                state.setScorecardRefreshEnabled(false);
            }
            if (refreshExecutionEnabled.equalsIgnoreCase(ScorecardConstants.TRUE_STRING)) {
                state.setExecutionRefreshEnabled(true);
            } else {
                state.setExecutionRefreshEnabled(false);
            }
            if (logger.isLogging(111)) {
                logger.text(111, "execute", "Enable Refresh Scorecard = " + refreshScorecardEnabled);
                logger.text(111, "execute", "Enable Refresh Execution = " + refreshExecutionEnabled);
            }
        } catch (Exception e) { // Couldn't read the bundle; refresh flags are left as they are
            if (logger.isLogging(111)) {
                e.printStackTrace();
            }
        }

        // force refresh here from backend engine if there is no existing scorecard object to work with
        if (bpmobjSc == null && state.getCurrentScorecard() != null) {

            if (logger.isLogging(111)) {
                logger.text(111, "execute", "forcing refresh of scorecard object");
            }

            bpmobjSc = new BPMObjectScorecard(userKey);
            state.setScorecard(bpmobjSc);
            bpmobjSc.loadChildren(true, request);
        } else {
            if (logger.isLogging(111)) {
                logger.text(111, "execute", "scorecard object from state = " + bpmobjSc);
            }
        }

        // populate indicator list into base table model for table renderer
        if (bpmobjSc != null) {
            // Copies the scorecard's indicators into the session table model that the table
            // renderer reads; skipped when no scorecard object exists.
            ScorecardTable._populateTableModel(request, bpmobjSc, baseTableModel, false);
        }

        // Forward control to the specified success URI
        ActionForward returnValue = mapping.findForward("success");
        if (logger.isLogging(111)) {
            logger.exit(111, "execute", returnValue);
        }
        return (returnValue);
    }

    /**
     * Moves the table to the page named by the SCORECARD_START_PAGE request attribute; a missing
     * attribute leaves the current page as it is, and a non-numeric one throws
     * NumberFormatException.
     */
    public static void initScorecardPage(PortletRequest request, WTable wtable) {
        //Paging is handled inside of the WTable component
        String currentPg = (String) request.getAttribute(ScorecardConstants.SCORECARD_START_PAGE);
        if (currentPg != null) {
            wtable.setCurrentPage(Integer.valueOf(currentPg));
        }
    }

    /**
     * Creates the component facade once per session and stores it under WCL_FACADE_KEY; later
     * calls find it there and do nothing but log.
     */
    public void processFacade(PortletRequest request) {
        if (logger.isLogging(111)) {
            logger.entry(111, "processFacade");
        }
        // getPortletSession() with no argument creates the session when none exists, which execute
        // relies on.
        PortletSession session = request.getPortletSession();

        // Retrieve PortletFacade object from session.
        Object facadeObj = session.getAttribute(ScorecardConstants.WCL_FACADE_KEY);
        if (logger.isLogging(111)) {
            logger.text(111, "processFacade", "facade object from session, key: " + ScorecardConstants.WCL_FACADE_KEY + ", value:" + facadeObj);
        }

        // Instantiate & initialize if is null or obsolete object.
        if (facadeObj == null || !(facadeObj instanceof WclPortletFacade)) {
            // Get the WCL resource path
            String wclResPath = URLUtil.getWclResourcePath(request);

            // Instantiate & initialize portlet facade
            WclPortletFacade wclPortletFacade = new WclPortletFacade(wclResPath);

            try {
                // ** Register renderers **
                TriggerContext tc = wclPortletFacade.createTriggerContext(request, session.getServletContext());

                // Each component class gets its renderer registered twice, once for HTML_ALL and
                // once for XHTML_ALL, so both markup types use the same renderer.
                wclPortletFacade.getRendererFactory(tc).registerRenderer(wTableClass == null ? (wTableClass = loadClass("com.ibm.psw.wcl.components.table.WTable")) : wTableClass, tableRendererWrapClass == null ? (tableRendererWrapClass = loadClass("com.ibm.lwp.bpm.ui.renderer.BPMTableRendererWrap")) : tableRendererWrapClass, RendererInfo.HTML_ALL);
                wclPortletFacade.getRendererFactory(tc).registerRenderer(wTableClass == null ? (wTableClass = loadClass("com.ibm.psw.wcl.components.table.WTable")) : wTableClass, tableRendererWrapClass == null ? (tableRendererWrapClass = loadClass("com.ibm.lwp.bpm.ui.renderer.BPMTableRendererWrap")) : tableRendererWrapClass, RendererInfo.XHTML_ALL);

                wclPortletFacade.getRendererFactory(tc).registerRenderer(wContainerClass == null ? (wContainerClass = loadClass("com.ibm.psw.wcl.core.WContainer")) : wContainerClass, containerRendererClass == null ? (containerRendererClass = loadClass("com.ibm.lwp.bpm.ui.renderer.BPMContainerRenderer")) : containerRendererClass, RendererInfo.HTML_ALL);
                wclPortletFacade.getRendererFactory(tc).registerRenderer(wContainerClass == null ? (wContainerClass = loadClass("com.ibm.psw.wcl.core.WContainer")) : wContainerClass, containerRendererClass == null ? (containerRendererClass = loadClass("com.ibm.lwp.bpm.ui.renderer.BPMContainerRenderer")) : containerRendererClass, RendererInfo.XHTML_ALL);

                wclPortletFacade.getRendererFactory(tc).registerRenderer(wFormClass == null ? (wFormClass = loadClass("com.ibm.psw.wcl.core.form.WForm")) : wFormClass, formRendererClass == null ? (formRendererClass = loadClass("com.ibm.lwp.bpm.ui.renderer.BPMFormRenderer")) : formRendererClass, RendererInfo.HTML_ALL);
                wclPortletFacade.getRendererFactory(tc).registerRenderer(wFormClass == null ? (wFormClass = loadClass("com.ibm.psw.wcl.core.form.WForm")) : wFormClass, formRendererClass == null ? (formRendererClass = loadClass("com.ibm.lwp.bpm.ui.renderer.BPMFormRenderer")) : formRendererClass, RendererInfo.XHTML_ALL);

                // The embedded form shares the form renderer class with the plain form.
                wclPortletFacade.getRendererFactory(tc).registerRenderer(wEmbeddedFormClass == null ? (wEmbeddedFormClass = loadClass("com.ibm.psw.wcl.core.form.WEmbeddedForm")) : wEmbeddedFormClass, formRendererClass == null ? (formRendererClass = loadClass("com.ibm.lwp.bpm.ui.renderer.BPMFormRenderer")) : formRendererClass, RendererInfo.HTML_ALL);
                wclPortletFacade.getRendererFactory(tc).registerRenderer(wEmbeddedFormClass == null ? (wEmbeddedFormClass = loadClass("com.ibm.psw.wcl.core.form.WEmbeddedForm")) : wEmbeddedFormClass, formRendererClass == null ? (formRendererClass = loadClass("com.ibm.lwp.bpm.ui.renderer.BPMFormRenderer")) : formRendererClass, RendererInfo.XHTML_ALL);

                wclPortletFacade.getRendererFactory(tc).registerRenderer(wPopupMenuClass == null ? (wPopupMenuClass = loadClass("com.ibm.psw.wcl.components.menu.WPopupMenu")) : wPopupMenuClass, popupMenuRendererClass == null ? (popupMenuRendererClass = loadClass("com.ibm.lwp.bpm.ui.renderer.BPMPopupMenuRenderer")) : popupMenuRendererClass, RendererInfo.HTML_ALL);
                wclPortletFacade.getRendererFactory(tc).registerRenderer(wPopupMenuClass == null ? (wPopupMenuClass = loadClass("com.ibm.psw.wcl.components.menu.WPopupMenu")) : wPopupMenuClass, popupMenuRendererClass == null ? (popupMenuRendererClass = loadClass("com.ibm.lwp.bpm.ui.renderer.BPMPopupMenuRenderer")) : popupMenuRendererClass, RendererInfo.XHTML_ALL);

            } catch (RendererException re) {
                // A failed registration stops the remaining registrations, but the facade is still
                // stored below, so it is not rebuilt for this session.
                re.printStackTrace();
            }

            // Save PortletFacade in the session
            session.setAttribute(ScorecardConstants.WCL_FACADE_KEY, wclPortletFacade);

            if (logger.isLogging(111)) {
                logger.text(111, "processFacade", "created and registered wcl portlet facade: " + wclPortletFacade);
            }
        }
        if (logger.isLogging(111)) {
            logger.exit(111, "processFacade");
        }
    }

    /**
     * Loads a class by name; a ClassNotFoundException becomes a NoClassDefFoundError carrying it
     * as the cause, so callers in static initializers and expressions need no checked-exception
     * handling.
     */
    @SuppressWarnings("unchecked")
    static Class loadClass(java.lang.String className) {
        try {
            return Class.forName(className);
        } catch (java.lang.ClassNotFoundException classNotFoundException) {
            throw (java.lang.NoClassDefFoundError) new java.lang.NoClassDefFoundError().initCause(classNotFoundException);
        }
    }
}
