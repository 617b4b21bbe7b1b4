/*
 * Static helpers that map portal users to BPM member and principal records and back, and that load
 * the user-attribute and hierarchy definitions shown in the UI. Most lookups follow one pattern:
 * build a query command, set its mode and inputs, call execute, then read the result. Most
 * failures are logged, printed and turned into a null return rather than passed to the caller;
 * getCurrentUserOrRootOrgUser is the exception, since it declares throws Exception.
 * getListOfUserAttributes builds on getUserAttributes, and findByUserOID on findByID. The only
 * shared state is the static logger.
 */
package com.ibm.lwp.bpm.ui.util;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.util.WpsIDUtil;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.cmd.comp.member.BPMMember;
import com.ibm.lwp.bpm.cmd.comp.member.BPMMemberUtils;
import com.ibm.lwp.bpm.cmd.comp.member.QueryBPMMemberCommand;
import com.ibm.lwp.bpm.objects.BPMHierarchy;
import com.ibm.lwp.bpm.objects.BPMPrincipal;
import com.ibm.lwp.bpm.objects.BPMUserAttribute;
import com.ibm.lwp.bpm.security.AccessControlUtil;
import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.InvalidMemberIdException;
import com.ibm.portal.puma.MemberNotFoundException;
import com.ibm.portal.puma.Principal;
import com.ibm.portal.puma.SchemaViolationException;
import com.ibm.portal.puma.User;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.puma.Puma;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.struts.action.ActionMessages;

public class MembershipUtil {
  private static final String COPYRIGHT =
    "Licensed Materials - Property of IBM, 5724-S28, © Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
  /**
   * Cached Class used only to name the logger; it is filled by loadClass the first time the logger
   * initialiser runs.
   */
  static Class class$com$ibm$lwp$bpm$ui$util$MembershipUtil;
  /**
   * One logger for all static methods; the trace calls are guarded by isLogging, so message
   * strings are only built when level 111 is enabled.
   */
  private static Logger logger = LogManager.getLogManager().getLogger(
    class$com$ibm$lwp$bpm$ui$util$MembershipUtil == null ?
          (class$com$ibm$lwp$bpm$ui$util$MembershipUtil =
             loadClass("com.ibm.lwp.bpm.ui.util.MembershipUtil")) :
          class$com$ibm$lwp$bpm$ui$util$MembershipUtil);

  /**
   * Looks up one member by member ID with QueryBPMMemberCommand in member-ID mode, filling only
   * the attributes named in returnAttributes. Returns null when the command throws
   * WBPMCommandException or its status after execute is not 1.
   */
  public static BPMMember findByID(String memberID, List returnAttributes) {
      if (logger.isLogging(111)) {
          logger.entry(111, "findByID");
      }

      BPMMember retMember = null;
      try {
          // The mode, member ID and attribute list are all set before execute;
          // isReadyToCallExecute is logged to show whether the command accepted them.
          QueryBPMMemberCommand mbq = new QueryBPMMemberCommand();
          mbq.setMode(QueryBPMMemberCommand.FIND_MODE_MEMBERID);
          mbq.setMemberID(memberID);
          mbq.setReturnAttributes(returnAttributes);

          if (logger.isLogging(111)) {
              logger.text(111, "findByID",
                          "about to call QueryBPMMemberCommand, isReadyToCallExecute=" +
                          mbq.isReadyToCallExecute());
          }
          
          mbq.execute();

          // The member is read only when the status is 1; on any other status retMember stays
          // null, and the command's stored exception is written to the log.
          if (mbq.getExecuteStatus() == 1) {
              retMember = mbq.getMember();
              if (logger.isLogging(111)) {
                  logger.text(111, "findByID",
                              "mbq.getAllMemberAttributes=" +
                              mbq.getAllMemberAttributes());
                  logger.text(111, "findByID",
                              "retMember.getDN=" + retMember.getMemberID());
              }
          } else {
              logger.text(111, "findByID",
                          "QueryBPMMembershipCommand execute NOT OK !");
              logger.text(111, "findByID", "QueryBPMMembershipCommand execute exception=" + mbq.getException());
          }
      } catch (WBPMCommandException e) {
          if (logger.isLogging(111)) {
              logger.text(111, "findByID", "Exception occurred: " + e.getMessage());
          }
          e.printStackTrace();
      }

      if (logger.isLogging(111)) {
          logger.exit(111, "findByID");
      }

      return retMember;
  }

  public static BPMMember findByUserOID(ObjectID anOid,
                                        List returnAttributes) {

      BPMMember retMember = null;

      // Portal ObjectID to User first, because findByID needs the user's ID string, not the
      // ObjectID.
      User userObj = WpsIDUtil.getUser(anOid);

      // Null when no portal user matches anOid, or when findByID itself yields null.
      if (userObj != null) {
          retMember = findByID(userObj.getID(), returnAttributes);
      } else {
          logger.text(111, "findByUserOID", "error, User object not found for ObjectID=" + anOid);
      }
      return retMember;
  }

  /**
   * Returns the first portal user whose attribute attribName equals attribValue, using
   * Puma.findUserByAttribute with the result cast to Vector. Any exception, including a failed
   * cast, is caught, so callers get null both for no match and for a failed lookup.
   */
  public static User getUserByAttribute(String attribName, String attribValue) {
      if (logger.isLogging(111)) {
          logger.entry(111, "getUserByAttribute");
      }

      User tmpUser = null;

      try {
          if (logger.isLogging(111)) {
              logger.text(111, "getUserByAttribute", "attribName="+attribName);
              logger.text(111, "getUserByAttribute", "attribValue="+attribValue);
          }
          
          Vector tmpList =
            (java.util.Vector)(Puma.findUserByAttribute(attribName,
                                                        attribValue));

          if (logger.isLogging(111)) {
              logger.text(111, "getUserByAttribute", "tmpList size="+tmpList.size());
          }

          // Only element 0 is used; with three matching users the other two are ignored.
          if (tmpList != null && tmpList.size() > 0) {
              tmpUser = (User) tmpList.get(0);
          }

          if (logger.isLogging(111)) {
              logger.text(111, "getUserByAttribute", "anUser is "+(tmpUser == null?"":"NOT")+" null");
          }
          

      } catch (Exception e) {
          if (logger.isLogging(111)) {
              logger.text(111, "getUserByAttribute", "GetUser by attribute has failed", e);
          }
          e.printStackTrace();
      }

      if (logger.isLogging(111)) {
          logger.exit(111, "getUserByAttribute");
      }

      return tmpUser;
  }

  /**
   * Loads every user-attribute definition with QueryBPMUserAttributesCommand in find-all mode and
   * casts the result to ArrayList. Returns null if the command throws WBPMCommandException.
   */
  public static ArrayList getUserAttributes() {
      ArrayList userAttributes = null;

      if (logger.isLogging(111)) {
          logger.entry(111, "getUserAttributes");
      }

      try {
          com.ibm.lwp.bpm.cmd.QueryBPMUserAttributesCommand uhc = new com.ibm.lwp.bpm.cmd.QueryBPMUserAttributesCommand();
          uhc.reset();
          uhc.setMode(com.ibm.lwp.bpm.cmd.QueryBPMUserAttributesCommand.FIND_ALL_MODE);

          if (logger.isLogging(111)) {
              logger.text(111, "getUserAttributes", "About to execute QueryBPMUserAttributesCommand");
          }
          
          uhc.execute();

          userAttributes = (ArrayList) uhc.getUserAttributes();

          if (logger.isLogging(111)) {
              logger.text(111, "getUserAttributes", "User Attributes size=" + userAttributes.size());
          }

      } catch (com.ibm.lwp.bpm.cmd.WBPMCommandException e) {
          logger.text(111, "getUserAttributes", "Exception caught ", e);
          e.printStackTrace();
      }

      if (logger.isLogging(111)) {
          logger.exit(111, "getUserAttributes");
      }

      return userAttributes;
  }
  
  /**
   * Loads every hierarchy definition in find-all mode, then removes entries whose hierarchy
   * attribute is null or blank. A null list comes back when the command throws; an empty list
   * comes back unchanged.
   */
  public static ArrayList getHierarchyDefinitions() {
      if (logger.isLogging(111)) {
          logger.entry(111, "getHierarchyDefinitions");
      }
      
      ArrayList hierarchyAttributes = null;
      
      try {

          com.ibm.lwp.bpm.cmd.QueryBPMHierarchyCommand qhcomm = new com.ibm.lwp.bpm.cmd.QueryBPMHierarchyCommand();
          qhcomm.reset();
          qhcomm.setMode(com.ibm.lwp.bpm.cmd.QueryBPMHierarchyCommand.FIND_ALL_MODE);
          if (logger.isLogging(111)) {
              logger.text(111, "getHierarchyDefinitions", "About to execute QueryBPMHierarchyCommand, qhcomm.isReadyToCallExecute()="+qhcomm.isReadyToCallExecute());
          }
          qhcomm.execute();

          hierarchyAttributes = (ArrayList) qhcomm.getHierarchys();
          if (logger.isLogging(111)) {
              logger.text(111, "getHierarchyDefinitions", "back from cmd api call, hierarchy attributes size="+hierarchyAttributes.size());
          }

      } catch (com.ibm.lwp.bpm.cmd.WBPMCommandException e) {
          logger.text(111, "getHierarchyDefinitions", "Exception caught ", e);
          e.printStackTrace();
      }

      if (hierarchyAttributes == null || hierarchyAttributes.size() == 0) {
          if (logger.isLogging(111)) {
              logger.text(111, "getHierarchyDefinitions", "hierarchy attributes not found");
          }
      } else {
          // Remove entries that have no hierarchy attribute
          for  (int i=hierarchyAttributes.size()-1; i>=0; i--) {
              // The loop runs from the last index down so that removing an entry does not shift
              // the entries still to be visited. Example: for three entries where 0 and 2 are
              // blank, index 2 is removed, 1 is kept, and then 0 is removed, leaving one entry.
              BPMHierarchy hier = (BPMHierarchy) hierarchyAttributes.get(i);
              // trim makes whitespace-only values count as blank, so an attribute of "  " is
              // removed too.
              if (hier.getAttribute_Hierachy() == null || hier.getAttribute_Hierachy().trim().equals("")) {
                  if (logger.isLogging(111)) {
                      logger.text(111, "getHierarchyDefinitions", "removing entry "+ i + " from hierarchy List");
                  }
                  
                  hierarchyAttributes.remove(i);
              }
          }
      }

      return hierarchyAttributes;
  }
  
  
  /**
   * Returns the distinct attribute names from getUserAttributes in first-seen order. Example:
   * definitions named cn, uid, cn give [cn, uid]; a single definition named mail gives [mail,
   * uid].
   */
  public static List getListOfUserAttributes(PortletRequest request,
                                             ActionMessages msgs) {
      if (logger.isLogging(111)) {
          logger.entry(111, "getListOfUserAttributes");
      }

      ArrayList retList = new ArrayList();
      ArrayList userAttributes = getUserAttributes();

      if (userAttributes != null) {
          // add unique entries to the arraylist object
          for (int i = 0; i < userAttributes.size(); i++) {
              BPMUserAttribute attrib = (BPMUserAttribute) userAttributes.get(i);
              if (!retList.contains(attrib.getAttribute())) {
                  retList.add(attrib.getAttribute());
              }
          }
      }

      // "uid" is appended when absent, so the result always holds at least "uid", even when
      // getUserAttributes returns null.
      if (!retList.contains("uid")) {
        retList.add("uid");
      }
      
      if (logger.isLogging(111)) {
          logger.exit(111, "getListOfUserAttributes", "retList="+retList);
      }
      
      return retList;
  }


  /**
   * Returns the index of the first BPMHierarchy whose primary flag is PRIMARY_YES, or 0 when none
   * is primary, or -1 only for an empty list. Example: flags [no, yes, yes] give 1, [no, no] give
   * 0. hierAttribs must not be null and must hold BPMHierarchy objects.
   */
  public static int getPrimaryHiearchyViewIndex(PortletRequest request, ArrayList hierAttribs) {
    int retIndex = -1;
    int j=0;
    
    for (j=0; j<hierAttribs.size(); j++) {
      BPMHierarchy hier = (BPMHierarchy) hierAttribs.get(j);
      if (hier.getPrimary() == BPMHierarchy.PRIMARY_YES) {
          retIndex = j;
          break;
      }
    }
  
    if (retIndex == -1 && hierAttribs.size() > 0) {
        retIndex = 0;
    }
    
    return retIndex;
  }
  
  /**
   * Maps a portal user ObjectID to a BPM ObjectID: ObjectID to User, user ID to BPMPrincipal
   * through AccessControlUtil, then the principal's ObjectID. Null when any step finds nothing or
   * throws a command or security exception.
   */
  public static BPMObjectID getBPMOidFromUserOid(ObjectID anOid) {
    if (logger.isLogging(111)) {
        logger.entry(111, "getBPMOidFromUserOid");
    }

    BPMObjectID retObj = null;
    try {
        if (logger.isLogging(111)) {
            logger.text(111, "getBPMOidFromUserOid", "calling MembershipUtil.findByUserOID()");
        }
      User userObject =  WpsIDUtil.getUser(anOid);
      if (userObject != null) {
          if (logger.isLogging(111)) {
              logger.text(111, "getBPMOidFromUserOid", "User object found, userObject.getID()="+userObject.getID());
          }
          BPMPrincipal bpmp = AccessControlUtil.getPrincipal(userObject.getID());

          if (logger.isLogging(111)) {
              logger.text(111, "getBPMOidFromUserOid", "BPMPrincipal is null? =>" + (bpmp==null));
          }
          
          if (bpmp != null) {
              retObj = bpmp.getObjectID();
          }
      } 

      if (logger.isLogging(111)) {
          logger.text(111, "getBPMOidFromUserOid", "userObject is null ? =>" + (userObject == null));
      }
    
    } catch (WBPMCommandException e) {
        if (logger.isLogging(111)) {
            logger.text(111, "getBPMOidFromUserOid",  "Exception caught ", e);
        }
        e.printStackTrace();
    } catch (com.ibm.lwp.bpm.security.SecurityException s) {
        if (logger.isLogging(100)) {
            logger.text(100, "getBPMOidFromUserOid", "Security Exception", s);
        }
    }

    if (logger.isLogging(111)) {
        logger.exit(111, "getBPMOidFromUserOid");
    }
    
    return retObj;
  }

  /**
   * The reverse of getBPMOidFromUserOid: BPM ObjectID to BPMPrincipal, the principal's external
   * user ID to a portal Principal through the member service, then that principal's ObjectID.
   * Returns null when any step finds nothing or throws one of the caught exceptions.
   */
  public static ObjectID getUserOidFromBPMOid(BPMObjectID oid) {
      if (logger.isLogging(111)) {
          logger.entry(111, "getUserOidFromBPMOid");
      }
      ObjectID retObj = null;

      try {
          if (logger.isLogging(111)) {
              logger.text(111, "getUserOidFromBPMOid", "calling AccessControlUtil.getPrincipal()");
          }

          BPMPrincipal bpmpObj = AccessControlUtil.getPrincipal(oid);

          if (logger.isLogging(111)) {
              logger.text(111, "getUserOidFromBPMOid", "BPMPrincipal is null? =>" + (bpmpObj==null));
          }
          
          String externalId = null;
          if (bpmpObj != null) {
              externalId = bpmpObj.getExtUser();

              if (logger.isLogging(111)) {
                  logger.text(111, "getUserOidFromBPMOid", "externalUserId is null ? =>" + (externalId == null));
              }
              
              // Without an external user ID there is nothing to look up in the member service, so
              // retObj stays null.
              if (externalId != null) {
                  Principal userPrincipal = BPMMemberUtils.getWMMMemberService().findUserById(externalId);
                  if (userPrincipal != null) {
                      retObj = userPrincipal.getObjectID();
                  }
              }
          }
      
      } catch (WBPMCommandException e) {
          if (logger.isLogging(111)) {
              logger.text(111, "getUserOidFromBPMOid",  "Exception caught ", e);
          }
          e.printStackTrace();
      }
      catch (com.ibm.lwp.bpm.security.SecurityException s) {
          if (logger.isLogging(100)) {
              logger.text(100, "getUserOidFromBPMOid", "Security Exception", s);
          }
          s.printStackTrace();
      }
      catch (MemberNotFoundException m) {
          // Each member-service failure below is logged at level 100, printed, and leaves retObj
          // null.
          if (logger.isLogging(100)) {
              logger.text(100, "getUserOidFromBPMOid", "Member not found Exception", m);
          }
          m.printStackTrace();
      } 
      catch (InvalidMemberIdException im) {
          if (logger.isLogging(100)) {
              logger.text(100, "getUserOidFromBPMOid", "Invalid Member ID Exception", im);
          }
          im.printStackTrace();
      } 
      catch (SchemaViolationException sv) {
          if (logger.isLogging(100)) {
              logger.text(100, "getUserOidFromBPMOid", "Schema Violation Exception", sv);
          }
          sv.printStackTrace();
      } 
      catch (DataBackendException db) {
          if (logger.isLogging(100)) {
              logger.text(100, "getUserOidFromBPMOid", "Data Backend Exception", db);
          }
          db.printStackTrace();
      } 

      if (logger.isLogging(111)) {
          logger.exit(111, "getUserOidFromBPMOid", "retObj=" + retObj);
      }

      return retObj;
  }


  /**
   * Returns the ObjectID for the given user ID string, or the ObjectID
   * of the current user when no user ID is given.
   */
  public static ObjectID getCurrentUserOrRootOrgUser(String userId,
                                                       PortletRequest request) throws Exception {
      boolean isFirstTime = false;
      ObjectID userObjectID = null;
      ObjectID bpmOid = null;

      // A null userId selects the user of the current request. Otherwise userId is parsed as a
      // string ObjectID. Exceptions from either path reach the caller through throws Exception.
      if (userId == null) {
          if (logger.isLogging(111)) {
              logger.text(111, "getCurrentUserOrRootOrgUser", "No user specified; get current user.");
          }
          
          userObjectID = WpsIDUtil.getUser(request).getObjectID();
          
          if (logger.isLogging(111)) {
              logger.text(111, "getCurrentUserOrRootOrgUser", "ObjectID for current user=" + userObjectID.toString());
          }
          
          WpsIDUtil.getStringObjectID(userObjectID);
          
          isFirstTime = true;
      
      } else {
          userObjectID = WpsIDUtil.getObjectIDFromString(userId);
      }
      
      if (logger.isLogging(111)) {
          logger.text(111, "getCurrentUserOrRootOrgUser", "obtained userObjectID=" + userObjectID + ", getting BPMObjectKey...");
      }

      int idx = 1;
      if (logger.isLogging(111)) {
          logger.text(111, "getCurrentUserOrRootOrgUser", "is first time =" + isFirstTime);
      }

      // The value returned is the portal user ObjectID, not a BPM ObjectID.
      return userObjectID;
  }

  // Loads a class by name for the logger lookup
  static Class loadClass(String className) {
      try {
          return Class.forName(className);
      } catch (ClassNotFoundException e) {
          // The ClassNotFoundException is kept as the cause, so a failure while the static logger
          // is set up surfaces as NoClassDefFoundError with its reason.
          throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
      }
  }

}
