/*
 * Resolves which member and which hierarchy view the navigator shows, then prepares the request
 * and session data the page renders from. doExecute takes an object-ID string ("serial number")
 * from an alert click-to-action table, or from the uid, mail or OID request parameters, and
 * resolves a portal user and BPMMember from it. It then picks the hierarchy view and, in group
 * view, a group scorecard, and publishes a bpmUserInfo Hashtable on the request.
 * populateTableModel, or setUpCurrentNodeEntry followed by populateGroupTableModel, fills the
 * session with the current node entry, the parent chain and the table models. NavigatorBean,
 * StateBean and these session attributes carry state between requests, and Exceptions are caught
 * and reported as portal error messages.
 */
package com.ibm.lwp.bpm.portlet.navigator.actions;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.util.WpsIDUtil;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.cmd.comp.member.BPMMember;
import com.ibm.lwp.bpm.cmd.comp.member.BPMMemberUtils;
import com.ibm.lwp.bpm.cmd.comp.member.BPMView;
import com.ibm.lwp.bpm.objects.BPMScorecard;
import com.ibm.lwp.bpm.portlet.navigator.NavigatorConstants;
import com.ibm.lwp.bpm.portlet.navigator.NavigatorMessages;
import com.ibm.lwp.bpm.portlet.navigator.StateBean;
import com.ibm.lwp.bpm.portlet.navigator.beans.NavigatorBean;
import com.ibm.lwp.bpm.portlet.navigator.beans.NavigatorEditBean;
import com.ibm.lwp.bpm.portlet.navigator.objectloaders.NodeEntryLoader;
import com.ibm.lwp.bpm.portlet.navigator.objects.NodeEntry;
import com.ibm.lwp.bpm.portlet.navigator.objects.util.MembershipUtil;
import com.ibm.lwp.bpm.portlet.navigator.objects.util.NavigatorUtil;
import com.ibm.lwp.bpm.portlet.navigator.objects.util.TableModel;
import com.ibm.lwp.bpm.portlet.navigator.objectviews.MemberTableView;
import com.ibm.lwp.bpm.portlet.navigator.tableobject.BPMObjectGroupScorecardTable;
import com.ibm.lwp.bpm.security.AccessControlUtil;
import com.ibm.lwp.bpm.ui.BPMAttributeDescriptor;
import com.ibm.lwp.bpm.ui.BPMDescriptorFactory;
import com.ibm.lwp.bpm.ui.BPMObject;
import com.ibm.lwp.bpm.ui.BPMObjectKey;
import com.ibm.lwp.bpm.ui.tablemodel.BaseTableModel;
import com.ibm.lwp.wbse.security.user.UserHandler;
import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.User;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.puma.Puma;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessages;

/**
 * Action that initializes the navigator for the current or the requested user.
 */
public class InitAction extends NavigatorBaseAction
{
   private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-S28, " + '\u00A9' +
      " Copyright Sample Vendor 2004 - 2007" + " - All Rights reserved. US Government Users Restricted Rights" +
      " - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";


   /**
    * Executes the action using the data in the session.
    * @param mapping The <code>ActionMapping</code> used to select this instance.
    * @param form The <code>ActionForm</code> instance.
    * @param request The <code>PortletRequest</code> that is processed.
    * @param messages The <code>ActionMessages</code> object that is generated.
    * @exception Exception is thrown if anything goes wrong.
    * @return An <code>ActionForward</code> describing where control should be passed to.
    */
   protected ActionForward doExecute(ActionMapping mapping, ActionForm form, PortletRequest request, ActionMessages messages)
      throws Exception {
      if (logger.isLogging(111)) logger.entry(111, "doExecute", mapping.getPath(), mapping.getName());

      // -------- RETURN VALUE ------------------------
      ActionForward forward = new ActionForward();
      // Set when the request attribute "scorecard.deleted" equals TRUE_STRING. It later clears
      // scorecardName and stops the group view from reusing the bean's current group scorecard, so
      // the first group scorecard of the user is chosen instead.
      boolean deleted = false;

      // -------- VARIABLES ---------------------------
      BPMObject aNodeEntry = null;
      // Holds the view index as a string. It starts as the request parameter and may be replaced
      // by the bean's aspect or DEFAULT_ASPECT. It is parsed with Integer.parseInt further down,
      // so a non-numeric value throws there and the outer catch reports it.
      String currentViewIndexInt;

      // -------- SESSION ------------------------------------
      PortletSession portletSession = request.getPortletSession(true);
      // Attribute name passed to UserHandler.findUsers when a member is looked up by email
      // address.
      String primaryEmail = "ibm-primaryEmail";

      try
      {
         if (logger.isLogging(111))
            logger.text(111, "doExecute", "find currentView");

         // -------- CACHE BEANS ------------------------------
         // Need to obtain handles to the bean objects stored in the session or the request,
         // depending on the object's desired scope.
         NavigatorBean navigatorBean = (NavigatorBean)request.getSession().getAttribute(NavigatorConstants.NAVIGATOR_BEAN_OBJECT);
         // The NavigatorBean comes from the servlet session just above, and StateBean.getState
         // supplies the state bean. Both are changed below: the navigator bean receives the
         // aspect, the group-view flag and the group scorecard, and the state bean the stored user
         // and the group scorecard IDs and owner.
         StateBean stateBean = StateBean.getState(request);

         String hierarchyNameAttrib = (String)request.getAttribute(NavigatorConstants.WMM_HIERARCHY_NAMES_KEY);
         if (logger.isLogging(111))
            logger.text(111, "doExecute", "hierarchyNameAttrib=" + hierarchyNameAttrib);

         // When this parameter is absent and no branch below overwrites it, the index falls back
         // to DEFAULT_ASPECT before use.
         currentViewIndexInt = request.getParameter(NavigatorConstants.NAVIGATOR_CURRENT_VIEW_KEY);
         if (logger.isLogging(111))
            logger.text(111, "doExecute", "currentView:" + currentViewIndexInt);

         boolean fromC2A = false;
         String serialNumber = null;
         String scorecardname = null;


         // A Hashtable under "bpmAlertInfo" marks a request that came from an alert
         // click-to-action. Its owner ID becomes serialNumber and its scorecard name drives the
         // C2A branch. If the table is missing, or has no "bpmAlertOwnerID", serialNumber stays
         // null and the request parameters decide instead.
         Hashtable userInfo = (Hashtable)request.getAttribute("bpmAlertInfo");
         if (userInfo != null)
         {
            serialNumber = (String)userInfo.get("bpmAlertOwnerID");
            scorecardname = (String)userInfo.get("aiAlertScorecardName");
         }

         if (scorecardname != null)
         {
            if (logger.isLogging(111))
               logger.text(111, "doExecute", "c2a - scorecardname =" + scorecardname);
         }
         else
         {
            if (logger.isLogging(111))
               logger.text(111, "doExecute", "c2a - scorecardname is empty");
         }

         String scorecardName = null;
         // "0" is the individual type; it becomes "1" only in group view and is published as
         // aiScorecardType.
         String scorecardType = "0";
         // Stays empty unless a valid group scorecard is found. An empty name makes the group
         // branch clear its table model instead of populating it.
         String bpmScorecardName = "";
         String scorecardDeleted = (String)request.getAttribute("scorecard.deleted");

         // Resetting the attribute to FALSE_STRING means any later read in this request sees no
         // deletion. cleanUpAttributes blanks "created_scorecard_name", so the created-scorecard
         // check below finds an empty string and falls through to the parameters.
         if (scorecardDeleted != null && scorecardDeleted.equals(NavigatorConstants.TRUE_STRING))
         {
            request.setAttribute("scorecard.deleted", NavigatorConstants.FALSE_STRING);
            deleted = true;
            cleanUpAttributes(request);
         }

         // Without an alert owner, the member comes from request parameters in this order: uid,
         // then mail, then the OID parameter. When a uid or mail lookup finds nobody, the OID
         // parameter is used as well.
         if ( serialNumber == null )
         {

               if (logger.isLogging(111))
                  logger.text(111, "doExecute", "serialnumber did not come from C2A from alerts");

               if (logger.isLogging(111))
                  logger.text(111, "doExecute", "query wbseviewscorecard parms");

               // Each of uid and mail counts only when it is non-blank after trimming and not
               // equal to FALSE_STRING, so a parameter carrying FALSE_STRING acts as if it were
               // absent.
               String uid = request.getParameter(NavigatorConstants.NAVIGATOR_UID_KEY);
               String mailid = request.getParameter(NavigatorConstants.NAVIGATOR_MAIL_KEY);

               // if uid, we need to get the objectID
               if (uid != null && uid.trim().length() > 0 && !uid.equals(NavigatorConstants.FALSE_STRING))
               {
                  if (logger.isLogging(111))
                     logger.text(111, "doExecute", "viewWBSEScorecard - =" + uid);


                  User uObj = null;

                  // parseUIDString may reduce a longer uid string to its short form. When it
                  // returns EMPTY_STRING, the uid as given is kept.
                  String shortUID = MembershipUtil.parseUIDString(uid);
                  if (!shortUID.equals(NavigatorConstants.EMPTY_STRING))
                     uid = shortUID;

                  if (logger.isLogging(111))
                     logger.text(111, "doExecute", "uid=" + uid);

                  List v;
                  // The first user whose "uid" attribute matches is taken. An empty or null result
                  // falls back to WpsIDUtil.getUser(uid).
                  v = Puma.findUserByAttribute("uid", uid);

                  if (v != null && v.size()!= 0)
                  {
                      uObj = (User)v.get(0);
                  }
                  else
                  {
                     if (logger.isLogging(111))
                        logger.text(111, "doExecute", "v is null");
                     // fall back to the cached user lookup
                     uObj = WpsIDUtil.getUser(uid);

                     if (logger.isLogging(111))
                     {
                        if (uObj == null)
                           logger.text(111, "doExecute", "uObj is null");
                        else
                           logger.text(111, "doExecute", "uObj is set");
                     }

                  }

                  // With no user found, serialNumber comes from the OID parameter and may still be
                  // null. A null serialNumber later makes the logged-in request user the member
                  // shown.
                  if (uObj == null)
                     serialNumber = request.getParameter(NavigatorConstants.NAVIGATOR_OID_KEY);
                  else
                     serialNumber = WpsIDUtil.getStringObjectID(uObj.getObjectID());

                  if (logger.isLogging(111))
                     logger.text(111, "doExecute", "serialNumber=" + serialNumber);
               }

               // no uid, but mailid
               else if ((mailid != null && mailid.trim().length() > 0) && !(mailid.equals(NavigatorConstants.FALSE_STRING)))
               {
                  if (logger.isLogging(111))
                     logger.text(111, "doExecute", "viewWBSEScorecard - email - =" + mailid);

                  User uObj = null;

                  List v;
                  // Looks users up by the email attribute named above and takes the first match.
                  // Unlike the uid branch there is no second lookup, so an empty result goes
                  // straight to the OID parameter.
                  v = UserHandler.findUsers(primaryEmail, mailid);

                  if (v != null && v.size() > 0)
                  {
                      if (logger.isLogging(111))
                         logger.text(111, "doExecute", "v =" + v.size());

                      uObj = (User)v.get(0);
                   }
                  else
                  {
                     if (logger.isLogging(111))
                        logger.text(111, "doExecute", "no v list");
                  }

                  if (uObj == null)
                     serialNumber = request.getParameter(NavigatorConstants.NAVIGATOR_OID_KEY);
                  else
                     serialNumber = WpsIDUtil.getStringObjectID(uObj.getObjectID());

                  if (logger.isLogging(111))
                     logger.text(111, "doExecute", "serialNumber=" + serialNumber);
               }

               else // no uid, but serial number
                  serialNumber = request.getParameter(NavigatorConstants.NAVIGATOR_OID_KEY);

               // A non-blank "created_scorecard_name" request attribute wins over the parameters.
               // It is blanked after use, and the view index is taken from the bean's aspect (or
               // DEFAULT_ASPECT without a bean) instead of the view parameter.
               String createdScorecard = (String) request.getAttribute("created_scorecard_name");

               if (createdScorecard != null && createdScorecard.trim().length() > 0)
               {
                  if (logger.isLogging(111))
                     logger.text(111, "doExecute", "createdScorecard =" + createdScorecard);

                  scorecardName = createdScorecard;
                  request.setAttribute("created_scorecard_name", NavigatorConstants.EMPTY_STRING);
                  if (navigatorBean != null)
                     currentViewIndexInt = String.valueOf(navigatorBean.getCurrentAspect());
                  else
                     currentViewIndexInt = String.valueOf(NavigatorConstants.DEFAULT_ASPECT);
               }
               else
               {
                  //Check to see if the createdScorecard was created at this time, if so we have to look in the newly
                  //created key. Otherwise just grab it out of the parameter as usual
                  String tmpName = request.getParameter("created_scorecard_name");

                  // Otherwise the "created_scorecard_name" parameter is tried, then
                  // "selected_scorecard_name". If both are missing, scorecardName stays null.
                  if (tmpName != null && tmpName.trim().length() > 0)
                     scorecardName = tmpName;
                  else
                     scorecardName = request.getParameter("selected_scorecard_name");
               }
         }
         else
         {
            // this is coming from the alert C2A
            if (logger.isLogging(111))
               logger.text(111, "doExecute", "serialnumber did come from C2A from alerts");

            // On the C2A path the view index comes from the bean's aspect. It is forced to
            // DEFAULT_ASPECT when the alert carried no non-blank scorecard name.
            fromC2A = true;
            if (navigatorBean != null)
                  currentViewIndexInt = String.valueOf(navigatorBean.getCurrentAspect());
             else
                  currentViewIndexInt = String.valueOf(NavigatorConstants.DEFAULT_ASPECT);

            // A non-blank alert scorecard name, together with fromC2A, later selects the last
            // hierarchy in the list.
            if (scorecardname != null && scorecardname.trim().length() > 0)
            {
               scorecardName = scorecardname;
            }
            else  // there was no score Card name.
            {
               currentViewIndexInt = String.valueOf(NavigatorConstants.DEFAULT_ASPECT);
            }
         }



         if (logger.isLogging(111))
            logger.text(111, "doExecute", "currentView =" + currentViewIndexInt);

         // After a deletion no named scorecard is looked up. Together with the deleted check in
         // the group branch, this forces the fallback to the user's first group scorecard.
         if (deleted) scorecardName = null;


         User userObject = null;
         @SuppressWarnings("unused")
        Object origNode = null;

         if (logger.isLogging(111))
                  logger.text(111, "doExecute", "serialnumber=" + serialNumber +
                                               ", getting userAttributes definitions...");

         if (logger.isLogging(111))
            logger.text(111, "doExecute", "getting hierarchy definitions");

         // The list of BPMView definitions that currentViewIndex indexes into.
         java.util.List hierarchies = NavigatorUtil.getHierarchyDefinitions(request, messages);

         if (logger.isLogging(111))
            logger.text(111, "doExecute", "determining index of primary hiearchy view");

         // A result of -1 means there is no primary view. Then no hierarchy is chosen and
         // currentBPMHierarchy stays null, the group-view flag keeps its earlier value, and no
         // table model is populated.
         int primaryIndex = BPMMemberUtils.getPrimaryViewIndex();

         if (logger.isLogging(111))
            logger.text(111, "doExecute", "index of primary view=" + primaryIndex);

         int currentViewIndex = NavigatorConstants.DEFAULT_ASPECT;
         // For example "2" gives index 2. A non-numeric string throws NumberFormatException, which
         // skips the rest of the try block.
         if (currentViewIndexInt != null)
            currentViewIndex = Integer.parseInt(currentViewIndexInt);

         // The aspect is stored before the hierarchy is chosen; the C2A-with-scorecard case
         // overrides it with the last index.
         navigatorBean.setCurrentAspect(currentViewIndex);

         BPMView currentBPMHierarchy = null;

         if ( primaryIndex != -1 )
         {
            if (logger.isLogging(111))
               logger.text(111, "doExecute", "get currentBPMHierarchy - currentViewIndex="
                                                     + currentViewIndex + "hierarchies=" + hierarchies.size());
            // An alert carrying a scorecard name selects the last hierarchy. With four hierarchies
            // that is index 3, and the aspect becomes 3. Otherwise currentViewIndex is used, and
            // an index past the end throws IndexOutOfBoundsException into the outer catch.
            if (fromC2A && (scorecardname != null) && (scorecardname.trim().length()> 0))
            {
                currentBPMHierarchy = (BPMView) hierarchies.get(hierarchies.size() -1);
                navigatorBean.setCurrentAspect(hierarchies.size()-1);
            }
            else
               currentBPMHierarchy = (BPMView) hierarchies.get(currentViewIndex);

            if (logger.isLogging(111))
               logger.text(111, "doExecute", "currentBPMHierarchy.getHierarchy()="
                                                     + currentBPMHierarchy.getHierarchy() +
                                                     ", currentBPMHierarchy.getDisplay()=" + currentBPMHierarchy.getDisplay());


            // In group view the stored user is set only when none is stored yet, so the first
            // serialNumber sticks across requests. Leaving group view removes it.
            if (NavigatorUtil.isGroupView(currentBPMHierarchy))
            {
               navigatorBean.setGroupView(true);

               if (stateBean.getStoredUser() == null)
                  stateBean.setStoredUser(serialNumber);
            }
            else
            {
               navigatorBean.setGroupView(false);
               stateBean.removeStoredUser();
            }

            // The chosen hierarchy and its display name are published under the same keys in both
            // the request and the session. getSession(true) creates the session if needed.
            request.setAttribute(NavigatorConstants.WMM_HIERARCHY_ATTRIBUTE_KEY, currentBPMHierarchy.getHierarchy());
            request.setAttribute(NavigatorConstants.WMM_HIERARCHY_NAMES_KEY, currentBPMHierarchy.getDisplay());


            request.getSession(true).setAttribute(NavigatorConstants.WMM_HIERARCHY_ATTRIBUTE_KEY,
				                                       currentBPMHierarchy.getHierarchy());
            request.getSession().setAttribute(NavigatorConstants.WMM_HIERARCHY_NAMES_KEY,
				                                       currentBPMHierarchy.getDisplay());


         }

         // serialNumber <> null and NOT isGroupView
         ObjectID userObjectID = null;

         // In group view, or with no serial number, the member is the logged-in request user, even
         // when a serial number was resolved above. Otherwise the serial number is parsed into an
         // ObjectID.
         if ((serialNumber == null) || (navigatorBean.isGroupView()) )
         {
            if (logger.isLogging(111))
               logger.text(111, "doExecute", "serialnumber is null");

            userObjectID = WpsIDUtil.getUser(request).getObjectID();
            WpsIDUtil.getStringObjectID(userObjectID);
         }
         else
            userObjectID = WpsIDUtil.getObjectIDFromString(serialNumber);


         // A null user here makes the getID call below throw, and the outer catch turns that into
         // an error message.
         userObject = WpsIDUtil.getUser(userObjectID);

         if (logger.isLogging(111))
            logger.text(111, "doExecute", "userObjectID=" + userObjectID + ", userObject is null ? =>"
                                                   + (userObject == null) + ", getting BPMObjectKey...");

         boolean foundWBSEHeirarchicalAttributeClasses = true;
         BPMObjectKey objectKey;

         if (logger.isLogging(111))
            logger.text(111, "doExecute", "calling MembershipUtil.findByID()");

         List /* <String> */ userAttributes = null;
         // In individual view the hierarchy's display attribute is added if missing, so findByID
         // fetches it and getDisplayValue can read it further down. The list is cast to ArrayList
         // in the findByID call, so it must be one.
         userAttributes = NavigatorUtil.getListOfUserAttributes(request, messages);



         if (currentBPMHierarchy != null && !navigatorBean.isGroupView())
         {
            if (logger.isLogging(111))
               logger.text(111, "doExecute", "currentBPMHierarchy = " + currentBPMHierarchy.getDisplay());

            if (!userAttributes.contains(currentBPMHierarchy.getDisplay()))
               userAttributes.add(currentBPMHierarchy.getDisplay());
         }

         // The hierarchy and display arguments are null when no primary view exists.
         BPMMember puserObject = MembershipUtil.findByID(userObject.getID(), (ArrayList)userAttributes,
            currentBPMHierarchy == null ? null : currentBPMHierarchy.getHierarchy(),
            currentBPMHierarchy == null ? null : currentBPMHierarchy.getDisplay());

         if (logger.isLogging(111))
            logger.text(111, "doExecute", "puser found ? =>" + (puserObject != null));

         if (foundWBSEHeirarchicalAttributeClasses)
         {
            if (logger.isLogging(111))
            {
               // Reads the "mail" attribute only for the trace output; a non-String value is
               // logged as an empty string.
               Object tk = null;
               String mail = "";
               if (puserObject != null) tk = puserObject.getAttribute("mail");

               if (tk != null && tk instanceof String)
                  mail = (String)tk;

                if ( tk != null)
                   logger.text(111, "doExecute", mail);
                else
                   logger.text(111, "doExecute", "no mail");
            }


            String bpmOrgName = "";
            String name = "";
            String email = "";
            String dnnode = "";
            String uid = "";

            if (logger.isLogging(111))
               logger.text(111, "doExecute", "scorecardtype =" + scorecardType);

            // Group-scorecard choice: first the scorecard named by scorecardName; else, unless
            // deleted, the bean's current one. Either is re-checked by verifyGroupScorecard. When
            // there is none, or after a deletion, the first group scorecard found for the member's
            // principal is taken.
            if (navigatorBean.isGroupView())
            {
               scorecardType = "1";
               BPMScorecard scorecardObj = null;
               boolean isValid = false;

               if (scorecardName != null)
               {
                  scorecardObj = NavigatorUtil.findScorecardByName(request, scorecardName);
               }
               else if (deleted == false)
                  scorecardObj = navigatorBean.getCurrentGroupScorecard();

               // verify the selected scorecard, otherwise fall back to the user's first group scorecard
               if ((scorecardObj != null && deleted == false))
               {
                  // True only if the scorecard can still be fetched by its object ID.
                  isValid = verifyGroupScorecard(scorecardObj, request);
               }
               else
               {
                  // Resolves the member's principal to find the member's group scorecards; a null
                  // puserObject throws here and the outer catch reports it.
                  BPMObjectID id =  AccessControlUtil.getPrincipal(puserObject.getMemberID()).getObjectID();

                  if (logger.isLogging(111))
                     logger.text(111, "doExecute", "puser found  =" + puserObject.getFullName());

                  // The first returned scorecard is accepted as valid without a further check.
                  List v = NavigatorUtil.findUsersGroupScorecards(request, id);
                  if (v != null && v.size() > 0)
                  {
                     scorecardObj = (BPMScorecard)v.get(0);
                     isValid = true;
                  }

               }

               // A valid scorecard is stored as an object in the navigator bean, and by object ID
               // and owner OID in the state bean.
               if (scorecardObj != null && isValid)
               {
                  bpmScorecardName = scorecardObj.getScorecardName();
                  navigatorBean.setCurrentGroupScorecard(scorecardObj);
                  stateBean.setCurrentGroupScorecard(scorecardObj.getObjectID());

                  User owner = MembershipUtil.findUserByUserID(scorecardObj.getOwner_OID());
                  stateBean.setCurrentGroupScorecardOwner(scorecardObj.getOwner_OID());
                  if (logger.isLogging(111))
                     logger.text(111, "doExecute", "ownerDN = " + owner.getID());
               }
               else
               {
                  bpmScorecardName = "";
               }

               if (logger.isLogging(111))
               {
                  logger.text(111, "doExecute", "scorecard isValid = " + isValid);
                  logger.text(111, "doExecute", "scorecardname = " + bpmScorecardName);
               }
            }

            // This key identifies the node entry, and the table-model helpers compare it with the
            // entry cached in the session.
            objectKey = BPMObjectKey.getBPMObjectKey(userObjectID);

            if (logger.isLogging(111))
               logger.text(111, "doExecute", "obtained key=" + objectKey);

            // The string form of the member's object ID, published as bpmUserID.
            String bpmObjectID = WpsIDUtil.getStringObjectID(userObjectID);

            // The org name is the member's display value for the current hierarchy. It stays empty
            // without a primary view or member, and a null display value becomes empty.
            if (primaryIndex != -1)
            {
               if (puserObject != null)
               {
               bpmOrgName = puserObject.getDisplayValue(currentBPMHierarchy);
               if (bpmOrgName == null) bpmOrgName = "";
               }
            }

            name = "";
            // A null full name becomes "" so the equals check below cannot throw. For example, a
            // full name "Dept A" equal to an org name "Dept A" leaves bpmOrgName empty.
            if (puserObject != null) name = puserObject.getFullName();
            if (name == null) name = "";

            // if the full name is the same as the org name - set to empty string
            if (name.equals(bpmOrgName)) bpmOrgName = "";

            if (logger.isLogging(111))
               logger.text(111, "doExecute", "bpmorgname=" + bpmOrgName);

            bpmScorecardName = bpmScorecardName;
            scorecardType = scorecardType;

            String city = "";

            // Email, DN and uid are forced to "" when missing, because java.util.Hashtable rejects
            // null values in the bpmUserInfo put calls below.
            if (puserObject != null) email = puserObject.getEmailAddress();
            if (email == null) email = "";

            String country  = "";
            if (puserObject != null) dnnode = puserObject.getMemberID();
            if (dnnode == null) dnnode = "";

            Object ptk = null;
            // The uid is taken only when the attribute value is a String; any other type leaves it
            // empty.
            if (puserObject != null) ptk = puserObject.getAttribute(NavigatorConstants.WMM_ATTRIB_FOR_UID);
            if (ptk != null && ptk instanceof String)
               uid = (String)ptk;

            String org_owner = "" ;

            ptk = (puserObject == null) ? null : puserObject.getAttribute("org_owner");
            if (ptk != null)
            {
               if (ptk instanceof String)  // check if value is not a String
               {
                  org_owner = (String)ptk;
               }
               if (logger.isLogging(111))
                  logger.text(111, "doExecute", "org_owner=" + org_owner);
            }
            else
            {
               if (logger.isLogging(111))
                  logger.text(111, "doExecute", "org_owner is null");
            }






            if (logger.isLogging(111))
            {
               logger.text(111, "doExecute", "adding C2A parameter to request-> " +
                  " bpmUserID=" + bpmObjectID + ", bpmOrgName=" + bpmOrgName);
              logger.text(111, "doExecute", "containing UserName=" + name + ", UserEmail" + email
                                           + " UserDN" + dnnode + "WMMUID" + uid);
              logger.text(111, "doExecute", "calling populateTableModel()...");

              logger.text(111, "doExecute", "scorecardName = " + bpmScorecardName);
              logger.text(111, "doExecute", "scorecardType = " + scorecardType);

            }

            // Every value put here is non-null. bpmScorecardName is "" when no group scorecard was
            // chosen, and aiScorecardType is "0" or "1".
            Hashtable bpmUserInfo1 = new Hashtable();

            bpmUserInfo1.put("bpmUserID", bpmObjectID); // current user bpm object id
            bpmUserInfo1.put("bpmOrgName", bpmOrgName); // current user view name
            bpmUserInfo1.put("aiScorecardName", bpmScorecardName); // current bpm assocated scorecard name
            bpmUserInfo1.put("aiScorecardType", scorecardType); // current bpm assocated scorecard type (group or individual)
            bpmUserInfo1.put("UserName", name);         // current user username
            bpmUserInfo1.put("UserEmail", email);       // current user email
            bpmUserInfo1.put("UserDN", dnnode);         // current user DN
            bpmUserInfo1.put("WMMUID", uid);            // current user login id
            ptk = (puserObject == null) ? null : puserObject.getAttribute(NavigatorUtil.getUserPhotoWmmAttribute(request, messages));
            // instanceof is false for null, so the photo entry is added only when the registry
            // returns bytes for the configured photo attribute.
            if (ptk instanceof byte[])
               bpmUserInfo1.put("UserPhoto", ptk);      // current user picture, when the registry holds one

            // Replaces any bpmUserInfo already on the request with this member's data.
            request.removeAttribute("bpmUserInfo");
            request.setAttribute("bpmUserInfo", bpmUserInfo1);

            if (logger.isLogging(111))
            {
               logger.text(111, "doExecute", "adding C2A parameter to request->" +
                  " bpmUserInfo=" + bpmUserInfo1 + " containing bpmUserID=" + bpmObjectID + ", bpmOrgName=" + bpmOrgName);
              logger.text(111, "doExecute", "containing UserName=" + name + ", UserEmail" + email
                                           + " UserDN" + dnnode + "WMMUID" + uid);
              logger.text(111, "doExecute", "calling populateTableModel()...");
            }

            // Tables are filled only when a primary view exists. Individual view builds the
            // children table; group view first loads the current node entry and then the group
            // scorecard table.
            if (primaryIndex != -1)
            {
               if (!navigatorBean.isGroupView())
               {
                  populateTableModel(request, objectKey, messages, currentBPMHierarchy, puserObject);
               }
               else
               {
                  if (logger.isLogging(111))
                  logger.text(111, "doExecute", "calling populateGroupTableModel()... scorecardName = " + bpmScorecardName);

                  setUpCurrentNodeEntry(request, objectKey, currentBPMHierarchy, puserObject);

                  // With no scorecard name the group table model is cleared, so rows from an
                  // earlier scorecard are not shown.
                  if (!bpmScorecardName.equals(""))
                     populateGroupTableModel(request, objectKey, messages, currentBPMHierarchy, puserObject);
                  else
                  {
                     BaseTableModel atm = (BaseTableModel)portletSession.getAttribute(NavigatorConstants.AI_GROUP_VIEW_SCORECARD_TABLEMODEL_KEY);
                     if (logger.isLogging(110))
                        logger.text(110, "doExecute", "retrieving BPM object from session, "
                                                                + " group table model from session=" + atm);

                     TableModel.clear(portletSession, NavigatorConstants.AI_GROUP_VIEW_SCORECARD_TABLEMODEL_KEY);

                  }
               }
            }

            if (logger.isLogging(111))
               logger.text(111, "doExecute", "came back from populateTableModel()");
         }
      }
      catch (Exception e)
      {
         if (logger.isLogging(111))
            logger.text(111, "doExecute", "Exception handling navigation tree and alerts nodes: " + e.getMessage());
         // Any Exception in the block above is reported as a portal error message, and control
         // still goes to the "success" forward.
         NavigatorUtil.addPortalErrorMessageToRequest(NavigatorMessages.WBPM_NAVIGATOR_ACTION_EXCEPTION,
            "InitAction.doExecute", e.getMessage(), request);
         e.printStackTrace();
      }

      // Forward control to the specified success URI
      forward = mapping.findForward("success");

      if (logger.isLogging(111))
         logger.exit(111, "doExecute", forward);

      return (forward);
   }


   /**
    * static helper method to populate table model.
    */
   public static void populateTableModel(PortletRequest request,
      BPMObjectKey objectKey, ActionMessages messages, BPMView currentBPMHierarchy,
      BPMMember puserObject)
   {
      // Load failures are collected here and reported after the table is built, so a failed child
      // or parent load does not abort the table.
      String loadErrorMsg = "";
      String loadParentErrorMsg = "";

      try
      {
         if (logger.isLogging(111)) logger.entry(111, "populateTableModel");

         PortletSession portletSession = request.getPortletSession(true);
         String attributeTM = NavigatorConstants.CHILDREN_TABLEMODEL_KEY;

         // Child Table
         if (logger.isLogging(111))
            logger.text(111, "populateTableModel", "key=" + objectKey + ", getting table model from session");

         // The children table model is cached in the session and created only when none is found
         // there.
         BaseTableModel atm = (BaseTableModel)portletSession.getAttribute(attributeTM);
         if (logger.isLogging(110))
            logger.text(110, "populateTableModel", "retrieving BPM object from session, "
                                                             + "table model from session=" + atm);


         BPMObject nodeEntry = (BPMObject)portletSession.getAttribute(NavigatorConstants.CURRENT_OBJECT);
         if (logger.isLogging(111))
            logger.text(111, "populateTableModel", "anObject from session=" + nodeEntry);


         // A cached node entry whose key is not the same object as objectKey is dropped from the
         // session and rebuilt.
         if(nodeEntry != null && nodeEntry.getKey() != objectKey)
         {
            portletSession.removeAttribute(NavigatorConstants.CURRENT_OBJECT);
            nodeEntry = null;
         }

         if (nodeEntry == null)
            nodeEntry = NodeEntry.getNodeEntry(objectKey);

         Class neLoadClass = nodeEntry.getDescriptor().getLoadClass();
         if (logger.isLogging(111))
            logger.text(111, "populateTableModel", "neLoadClass=" + neLoadClass);

         // The loader class comes from the node's descriptor. load fills the node for this member
         // and hierarchy, and the node is then cached as CURRENT_OBJECT.
         NodeEntryLoader neLoader = (NodeEntryLoader) BPMDescriptorFactory.getObjectLoader(neLoadClass);

         if (logger.isLogging(111))
            logger.text(111, "populateTableModel", "anObject is loaded=" + neLoader.isLoaded(nodeEntry));

         neLoader.load(request, nodeEntry, objectKey,
                       puserObject, currentBPMHierarchy);

         portletSession.setAttribute(NavigatorConstants.CURRENT_OBJECT, nodeEntry);

         if (logger.isLogging(110))
            logger.text(110, "populateTableModel", "got a new NodeEntry and saved it into the session. Going to call loadChildren");

         // A false return is treated as an error only when a message was left under
         // NAVIGATOR_LOAD_ERRORS_KEY. Removing it afterwards means the parent-load check below
         // sees only its own error.
         if (!((NodeEntry)nodeEntry).loadChildren(true, request, currentBPMHierarchy)
               && (String)request.getAttribute(NavigatorConstants.NAVIGATOR_LOAD_ERRORS_KEY) != null)
         {
            // Load error has occurred.
            loadErrorMsg = (String)request.getAttribute(NavigatorConstants.NAVIGATOR_LOAD_ERRORS_KEY);
            if (logger.isLogging(111))
               logger.text(111, "populateTableModel", "there was an error in loadChildren => " + loadErrorMsg);
            request.removeAttribute(NavigatorConstants.NAVIGATOR_LOAD_ERRORS_KEY);
         }

         if (logger.isLogging(111))
            logger.text(111, "populateTableModel", "table model object is null ? =>" + (atm == null));

         // if ATM is null, create the ATM and add it to the session
         if (atm == null)
         {
            // Column titles come from the MemberTableView attributes, localized through the
            // navigator resource bundle. A missing key throws MissingResourceException, which the
            // catch reports.
            ArrayList titleList = new ArrayList();

            if (logger.isLogging(111))
               logger.text(111, "populateTableModel", "getting object descriptor");

            if (nodeEntry.getDescriptor() != null)
            {
               ArrayList attributes = new MemberTableView().getViewAttributes();
               if (attributes != null)
               {
                  BPMAttributeDescriptor attributeDescriptor = null;
                  ResourceBundle titles = ResourceBundle.getBundle(NavigatorConstants.NAVIGATOR_RESOURCES_FILE, request.getLocale());
                  Iterator iter = attributes.iterator();

                  while (iter.hasNext())
                  {
                     attributeDescriptor = (BPMAttributeDescriptor) iter.next();
                     titleList.add(titles.getString(attributeDescriptor.getName()));
                  }
               }
            }
            else
            {
               if (logger.isLogging(111))
                  logger.text(111, "populateTableModel", "error: descriptor is null !!!");
               NavigatorUtil.addPortalErrorMessageToRequest(NavigatorMessages.WBPM_NAVIGATOR_PROGRAMMATIC_ERROR,
            		   "InitAction.populateTableModel(): descriptor=null", request);
            }


            if (logger.isLogging(111))
               logger.text(111, "populateTableModel", "titlelist=" + titleList);

            // The model is created and cached only when at least one title exists. Otherwise atm
            // stays null and the clear call below throws into the catch.
            if (titleList != null && titleList.size() > 0)
            {
               atm = new BaseTableModel(titleList);
               portletSession.setAttribute(attributeTM, atm);
            }

         }

         if (logger.isLogging(110))
            logger.text(110, "populateTableModel", "clearing atm object");

         // The cached model is reused across requests, so its old rows are removed before
         // refilling.
         atm.clear();

         if (logger.isLogging(111))
            logger.text(111, "populateTableModel", "anObject is null ? =>" + (nodeEntry == null));

         if (nodeEntry != null)                 // get the list of tree items
         {
            ArrayList chainlist = (ArrayList)portletSession.getAttribute(NavigatorConstants.CHAIN_STACK_KEY);

            if (logger.isLogging(110))
               logger.text(110, "populateTableModel", "anObject is NOT null, getting chainList from session =>" + chainlist);

            NavigatorEditBean editBean = NavigatorEditBean.getInstanceFromSession(request);
            // The number of parent levels to load comes from the edit preferences as a string and
            // is parsed here.
            int numberOfParentsToLoad = Integer.parseInt(editBean.getHtree_mlevels()); // <- this is from the edit prefs

            if (logger.isLogging(111))
               logger.text(111, "populateTableModel", "numberOfParentsToLoad=" + numberOfParentsToLoad);


            // A fresh chain list replaces the one in the session. setupStack puts the current node
            // at index 0 and adds the loaded parents.
            ArrayList chainList = new ArrayList();

            // On failure, a message under NAVIGATOR_LOAD_ERRORS_KEY is kept for reporting and
            // removed from the request.
            if (!setupStack(nodeEntry, request, chainList, numberOfParentsToLoad, currentBPMHierarchy) )
            {
               // Load error has occurred.
               String parentError = (String)request.getAttribute(NavigatorConstants.NAVIGATOR_LOAD_ERRORS_KEY);
               if (parentError != null)
               {
                  loadParentErrorMsg = parentError;
                  if (logger.isLogging(111))
                     logger.text(111, "populateTableModel", "there was an error in loadParent => " + loadParentErrorMsg);
                  request.removeAttribute(NavigatorConstants.NAVIGATOR_LOAD_ERRORS_KEY);
               }
            }

            // Then save the stack in the session.
            portletSession.setAttribute(NavigatorConstants.CHAIN_STACK_KEY, chainList);

            if (logger.isLogging(111))
               logger.text(111, "populateTableModel", "getting ready to populate table model");

            // The children loaded above become the table rows. A null or empty list leaves the
            // cleared model empty.
            ArrayList iList = nodeEntry.getChildren();

            if (logger.isLogging(110))
            {
               logger.text(110, "populateTableModel", "anObject.getChildren()=" + iList );
               if (iList != null)
                  logger.text(110, "populateTableModel", "iList is null ? => " + (iList == null));
            }

            if (iList != null && iList.size() > 0)
            {
               if (logger.isLogging(110))
                  logger.text(110, "populateTableModel", "calling atm.populateTableModel()");

               atm.populateTableModel(null, iList.iterator());
            }
         }

         // The "showChildren" session flag is "yes" when the table has any row and "no" otherwise.
         if (atm.getRowCount() > 0)
            portletSession.setAttribute("showChildren", "yes");
         else
            portletSession.setAttribute("showChildren", "no");


         if (logger.isLogging(111)) logger.exit(111, "populateTableModel");
         // Child and parent load errors are each reported separately as portal error messages.
         if (!loadErrorMsg.equals(""))
             // There was a loadErrorMsg and it needs to be added as an error
            NavigatorUtil.addPortalErrorMessageToRequest(NavigatorMessages.WBPM_NAVIGATOR_ACTION_EXCEPTION,
                                           "InitAction.populateTableModel", loadErrorMsg, request);
         if (!loadParentErrorMsg.equals(""))
            // There was a loadParentErrorMsg and it needs to be added as an error
           NavigatorUtil.addPortalErrorMessageToRequest(NavigatorMessages.WBPM_NAVIGATOR_ACTION_EXCEPTION,
                                           "InitAction.populateTableModel", loadParentErrorMsg, request);
      }
      catch (Exception e)
      {
         if (logger.isLogging(111))
            logger.text(111, "populateTableModel", "Exception caught: " + e.getMessage());
         NavigatorUtil.addPortalErrorMessageToRequest(NavigatorMessages.WBPM_NAVIGATOR_ACTION_EXCEPTION, 
        		 "InitAction.populateTableModel", e.getMessage(), request);
         e.printStackTrace();
      }
   }

   /**
    * static helper method to populate the group table model.
    */
   public static void populateGroupTableModel(PortletRequest request,
      BPMObjectKey objectKey, ActionMessages messages, BPMView currentBPMHierarchy,
      BPMMember puserObject)
   {
       String loadErrorMsg = "";
      try
      {
         if (logger.isLogging(111)) logger.entry(111, "populateGroupTableModel");

         // The principal behind the member's ID is stored in the state bean as the current
         // logged-in user and passed on to the table population.
         StateBean stateBean = StateBean.getState(request);
         BPMObjectID currentloggedInUser = AccessControlUtil.getPrincipal(puserObject.getMemberID()).getObjectID();
         stateBean.setCurrentLoggedInUser(currentloggedInUser);

         PortletSession portletSession = request.getPortletSession(true);

         // Child Table
         if (logger.isLogging(111))
            logger.text(111, "populateGroupTableModel", "key=" + objectKey + ", getting table model from session");

         // The group table model already in the session, if any, is handed to TableModel.populate.
         BaseTableModel atm = (BaseTableModel)portletSession.getAttribute(NavigatorConstants.AI_GROUP_VIEW_SCORECARD_TABLEMODEL_KEY);
         if (logger.isLogging(110))
            logger.text(110, "populateGroupTableModel", "retrieving BPM object from session, "
                                                             + " group table model from session=" + atm);

         BPMObjectGroupScorecardTable table = new BPMObjectGroupScorecardTable(objectKey);

         String sessionKey = NavigatorConstants.AI_GROUP_VIEW_SCORECARD_TABLEMODEL_KEY;
         boolean refreshGroup = true;
         // The session entry is cleared first and then refilled from the member's group scorecard
         // table, with refresh turned on.
         TableModel.clear(portletSession, sessionKey);
         TableModel.populate(request, table, atm, sessionKey, refreshGroup, currentloggedInUser);


         if (logger.isLogging(111))
            logger.text(111, "populateGroupTableModel", "create table=" + table);

         if (!loadErrorMsg.equals(""))
             // There was a loadErrorMsg and it needs to be added as an error
            NavigatorUtil.addPortalErrorMessageToRequest(NavigatorMessages.WBPM_NAVIGATOR_ACTION_EXCEPTION,
                                                         "InitAction.populateGroupTableModel", loadErrorMsg, request);
      }
      catch (Exception e)
      {
         if (logger.isLogging(111))
            logger.text(111, "populateGroupTableModel", "Exception caught: " + e.getMessage());
         // Any Exception, including a null member, is reported as a portal error message.
         NavigatorUtil.addPortalErrorMessageToRequest(NavigatorMessages.WBPM_NAVIGATOR_ACTION_EXCEPTION, "InitAction.populateGroupTableModel", e.getMessage(), request);
         e.printStackTrace();
      }

      if (logger.isLogging(111)) logger.exit(111, "populateGroupTableModel");
   }


   /**
    * static helper method to start setting up the chainList. Important here is the current object. We are
    * going to need this later for "client" purposes.
    * @returns true if the stuff loaded successfully, false if it did not.
    */
   public static boolean setupStack (BPMObject currentObject, PortletRequest request,
                                     ArrayList chainList, int numberOfParentsToLoad, BPMView currentBPMHierarchy)
   {
      if (logger.isLogging(111)) logger.entry(111, "setupStack",
                                                          "level=" + numberOfParentsToLoad + ", currentObject is null? =>" + (currentObject == null));
      // A null current object returns true with the list unchanged. Otherwise the object goes in
      // at index 0, and loadParents adds up to numberOfParentsToLoad ancestors, so a value of 2
      // loads at most two parent levels. A value of 0 or less keeps only the current object.
      if ( currentObject != null ) {
         // add the root to the list
         chainList.add(0, currentObject);

         if (numberOfParentsToLoad > 0)
         {
            // A failed parent load returns false at once, and the caller then looks for a message
            // under NAVIGATOR_LOAD_ERRORS_KEY.
            if (!((NodeEntry)currentObject).loadParents(true, request, numberOfParentsToLoad, chainList, currentBPMHierarchy))
            {
               // If there has been a loading error abort
               return false;
            }

         }
      }

      if (logger.isLogging(111)) logger.exit(111, "setupStack");
      // no errors -- return success.
      return true;
   }

   /**
    * static helper method.
    * @param currentObject
    * @param request
    * @return boolean
    */
   public static boolean verifyGroupScorecard (BPMScorecard currentObject, PortletRequest request)
   {
      if (logger.isLogging(111))
         logger.entry(111, "verifyGroupScorecard", " currentObject is null? =>" + (currentObject == null));

      boolean isValid = false;
      BPMScorecard scorecardObj = null;

      try
      {
         // The scorecard is fetched again by its object ID. Any exception, including one from a
         // null scorecard, is printed and leaves the result false.
         scorecardObj = NavigatorUtil.findScorecardByScorecardOID(request, currentObject.getObjectID());
      }
      catch (WBPMCommandException e)
      {
         e.printStackTrace();
      }
      catch (Exception e)
      {
         e.printStackTrace();
      }

      // Valid means the lookup returned a scorecard.
      if (scorecardObj != null)
         isValid = true;


      if (logger.isLogging(111)) logger.exit(111, "verifyGroupScorecard");

      return isValid;
   }


   /**
    * Loads the node entry for objectKey the same way populateTableModel does, but without loading
    * children or building a table. It is used in group view before the group table is filled.
    */
   public static void setUpCurrentNodeEntry(PortletRequest request,
      BPMObjectKey objectKey, BPMView currentBPMHierarchy,
      BPMMember puserObject)
   {
      PortletSession portletSession = request.getPortletSession(true);

      BPMObject nodeEntry = (BPMObject)portletSession.getAttribute(NavigatorConstants.CURRENT_OBJECT);
      if (logger.isLogging(111))
         logger.text(111, "populateTableModel", "anObject from session=" + nodeEntry);


      // As in populateTableModel, a cached CURRENT_OBJECT whose key is a different object is
      // removed and rebuilt from objectKey.
      if(nodeEntry != null && nodeEntry.getKey() != objectKey)
      {
         portletSession.removeAttribute(NavigatorConstants.CURRENT_OBJECT);
         nodeEntry = null;
      }

      if (nodeEntry == null)
         nodeEntry = NodeEntry.getNodeEntry(objectKey);

      try
      {
         // Only the loading steps are inside the try. Their exceptions are reported as a portal
         // error message, and the method returns normally.
         Class neLoadClass = nodeEntry.getDescriptor().getLoadClass();
         if (logger.isLogging(111))
            logger.text(111, "populateTableModel", "neLoadClass=" + neLoadClass);

         NodeEntryLoader neLoader = (NodeEntryLoader) BPMDescriptorFactory.getObjectLoader(neLoadClass);

         if (logger.isLogging(111))
            logger.text(111, "populateTableModel", "anObject is loaded=" + neLoader.isLoaded(nodeEntry));

         neLoader.load(request, nodeEntry, objectKey,
                       puserObject, currentBPMHierarchy);

         // The loaded node is stored under CURRENT_LOGGED_IN_USER, not CURRENT_OBJECT.
         portletSession.setAttribute(NavigatorConstants.CURRENT_LOGGED_IN_USER, nodeEntry);

         if (logger.isLogging(110))
            logger.text(110, "populateTableModel", "got a new NodeEntry and saved it into the session. Going to call loadChildren");
      }
      catch (Exception e)
      {
         if (logger.isLogging(111))
            logger.text(111, "populateTableModel", "Exception caught: " + e.getMessage());
         NavigatorUtil.addPortalErrorMessageToRequest(NavigatorMessages.WBPM_NAVIGATOR_ACTION_EXCEPTION,
              "InitAction.populateTableModel", e.getMessage(), request);
         e.printStackTrace();
      }
   }

   /**
    * Blanks the "created_scorecard_name" request attribute, so doExecute does not reuse a
    * scorecard name after a deletion. getPortletSession(true) creates a session if none exists.
    */
   public static void cleanUpAttributes(PortletRequest request)
   {
      if (logger.isLogging(111))
         logger.entry(111, "cleanUpAttributes");

      PortletSession portletSession = request.getPortletSession(true);
      StateBean stateBean = StateBean.getState(request);

      request.setAttribute("created_scorecard_name", NavigatorConstants.EMPTY_STRING);

      if (logger.isLogging(111))
         logger.exit(111, "cleanUpAttributes");
   }

   /** Trace and Logging */
   private static Logger logger = LogManager.getLogManager().getLogger(InitAction.class);
}
