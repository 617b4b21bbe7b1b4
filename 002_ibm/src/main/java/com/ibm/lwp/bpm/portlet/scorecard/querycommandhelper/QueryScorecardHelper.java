/*
 * Resolves scorecards, their OIDs, owner OIDs and names for the portal user taken from the request
 * by WpsIDUtil.getUser, with the storage lookups done by ScorecardUtils. Lookups that start from
 * an execution first fetch a BPMObjective through QueryExecutionHelper, forwarding getcache, and
 * then fetch the scorecard by that objective's scorecard OID. Every step checks for null, so a
 * broken link anywhere gives null for object and OID results and an empty string for name results.
 * Many methods chain into one another: the name-by-OID-string lookup calls the
 * scorecard-by-OID-string lookup, which parses the string and then calls the scorecard-by-OID
 * lookup.
 */
package com.ibm.lwp.bpm.portlet.scorecard.querycommandhelper;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.util.BPMDBUtil;
import com.ibm.lwp.bpm.base.util.ScorecardUtils;
import com.ibm.lwp.bpm.base.util.WpsIDUtil;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.lwp.bpm.objects.BPMScorecard;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import org.apache.jetspeed.portlet.PortletRequest;

public class QueryScorecardHelper
{
  private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-S28, © Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
  static Class class$com$ibm$lwp$bpm$portlet$scorecard$querycommandhelper$QueryScorecardHelper;
  /**
   * Created once at class initialization, the logger is shared by every static method here.
   */
  private static Logger logger = LogManager.getLogManager().getLogger(class$com$ibm$lwp$bpm$portlet$scorecard$querycommandhelper$QueryScorecardHelper == null ? (class$com$ibm$lwp$bpm$portlet$scorecard$querycommandhelper$QueryScorecardHelper = class$("com.ibm.lwp.bpm.portlet.scorecard.querycommandhelper.QueryScorecardHelper")) : class$com$ibm$lwp$bpm$portlet$scorecard$querycommandhelper$QueryScorecardHelper);

  public static BPMObjectID findScorecardOIDByScorecardName(PortletRequest request, String scorecardName)
    throws WBPMCommandException
  {
    if (logger.isLogging(111)) {
      logger.entry(111, "findScorecardOIDByScorecardName", scorecardName);
    }
    // This searches the user's group scorecards by name; no match gives a null scorecard and so a
    // null OID.
    BPMScorecard scorecard = ScorecardUtils.findGroupScorecardByName(WpsIDUtil.getUser(request), scorecardName);

    BPMObjectID scorecardOID = null;
    if (scorecard != null) {
      scorecardOID = scorecard.getScorecardID();
    }
    if (logger.isLogging(111)) {
      logger.exit(111, "findScorecardOIDByScorecardName");
    }
    return scorecardOID;
  }

  public static BPMObjectID findPrimaryScorecardOIDByOwnerOID(PortletRequest request, BPMObjectID ownerOID)
    throws WBPMCommandException
  {
    if (logger.isLogging(111)) {
      logger.entry(111, "findPrimaryScorecardOIDByOwnerOID", ownerOID);
    }
    // This fetches the owner's primary scorecard as seen by the request's user; the method returns
    // only its ID, or null if none is found.
    BPMScorecard scorecard = ScorecardUtils.findPrimaryScorecardByOwnerOID(WpsIDUtil.getUser(request), ownerOID);

    BPMObjectID scorecardOID = null;
    if (scorecard != null) {
      scorecardOID = scorecard.getScorecardID();
    }
    if (logger.isLogging(111)) {
      logger.exit(111, "findPrimaryScorecardOIDByOwnerOID");
    }
    return scorecardOID;
  }

  public static BPMObjectID findOwnerOIDByExecutionOID(PortletRequest request, BPMObjectID executionOID)
    throws WBPMCommandException
  {
    if (logger.isLogging(111)) {
      logger.entry(111, "findOwnerOIDByExecutionOID", executionOID);
    }

    // This overload always passes getcache as false, so QueryExecutionHelper receives false for
    // this lookup.
    BPMObjectID ownerOID = findOwnerOIDByExecutionOID(request, executionOID, false);
    if (logger.isLogging(111)) {
      logger.exit(111, "findOwnerOIDByExecutionOID");
    }
    return ownerOID;
  }

  public static BPMObjectID findOwnerOIDByExecutionOID(PortletRequest request, BPMObjectID executionOID, boolean getcache)
    throws WBPMCommandException
  {
    if (logger.isLogging(111)) {
      logger.entry(111, "findOwnerOIDByExecutionOID", executionOID);
    }

    BPMObjectID ownerOID = null;

    // The owner is reached through the execution's scorecard. A null objective or null scorecard
    // on the way gives a null owner OID.
    BPMScorecard scorecard = findScorecardByExecutionOID(request, executionOID, getcache);
    if (scorecard != null) {
      ownerOID = scorecard.getOwner_OID();
    }
    if (logger.isLogging(111)) {
      logger.exit(111, "findOwnerOIDByExecutionOID");
    }
    return ownerOID;
  }

  /**
   * This method reads the ID of a scorecard the caller already holds, without any lookup; a null
   * scorecard gives null.
   */
  public static BPMObjectID findScorecardOIDByScorecard(BPMScorecard scorecard)
    throws WBPMCommandException
  {
    if (logger.isLogging(111)) {
      logger.entry(111, "findScorecardOIDByScorecard", scorecard);
    }
    BPMObjectID scorecardOID = null;
    if (scorecard != null) {
      scorecardOID = scorecard.getScorecardID();
    }
    if (logger.isLogging(111)) {
      logger.exit(111, "findScorecardOIDByScorecard");
    }
    return scorecardOID;
  }

  public static BPMScorecard findScorecardByExecutionOID(PortletRequest request, BPMObjectID executionOID, boolean getcache)
    throws WBPMCommandException
  {
    if (logger.isLogging(111)) {
      logger.entry(111, "findScorecardByExecutionOID", executionOID);
    }
    BPMScorecard scorecard = null;
    // The execution lookup returns a BPMObjective, and its scorecard OID is the link to the
    // scorecard.
    BPMObjective objective = QueryExecutionHelper.findExecutionByExecutionOID(request, executionOID, getcache);
    if (objective != null) {
      // The scorecard is fetched for the request's user, using the OID stored on the objective.
      scorecard = ScorecardUtils.findScorecardByScorecardOID(WpsIDUtil.getUser(request), objective.getScorecard_OID());
    }
    if (logger.isLogging(111)) {
      logger.exit(111, "findScorecardByExecutionOID");
    }
    return scorecard;
  }

  public static BPMScorecard findScorecardByExecutionOIDString(PortletRequest request, String executionOID, boolean getcache)
    throws WBPMCommandException
  {
    if (logger.isLogging(111)) {
      logger.entry(111, "findScorecardByExecutionOIDString", executionOID);
    }
    BPMScorecard scorecard = null;
    // Unlike the OID variant, the string form of QueryExecutionHelper takes the OID string before
    // the request.
    BPMObjective objective = QueryExecutionHelper.findExecutionByExecutionOIDString(executionOID, request, getcache);
    if (objective != null) {
      scorecard = ScorecardUtils.findScorecardByScorecardOID(WpsIDUtil.getUser(request), objective.getScorecard_OID());
    }
    if (logger.isLogging(111)) {
      logger.exit(111, "findScorecardByExecutionOIDString");
    }
    return scorecard;
  }

  public static BPMScorecard findScorecardByScorecardOID(BPMObjectID scorecardOID, PortletRequest request)
    throws WBPMCommandException
  {
    if (logger.isLogging(111)) {
      logger.entry(111, "findScorecardByScorecardOID", scorecardOID);
    }
    // The OID is passed to ScorecardUtils as given; only the string variant below screens out null
    // first.
    BPMScorecard scorecard = ScorecardUtils.findScorecardByScorecardOID(WpsIDUtil.getUser(request), scorecardOID);
    if (logger.isLogging(111)) {
      logger.exit(111, "findScorecardByScorecardOID");
    }
    return scorecard;
  }

  public static BPMScorecard findScorecardByScorecardOIDString(String scorecardOIDString, PortletRequest request)
    throws WBPMCommandException
  {
    if (logger.isLogging(111)) {
      logger.entry(111, "findScorecardByScorecardOIDString");
    }
    BPMScorecard scorecard = null;
    // A null string skips parsing and returns null.
    if (scorecardOIDString != null) {
      BPMObjectID scorecardOID = BPMDBUtil.getObjectIDFromString(scorecardOIDString);
      // If BPMDBUtil cannot turn the string into an object ID it returns null here, and the lookup
      // is skipped, so the method also returns null.
      if (scorecardOID != null) {
        scorecard = findScorecardByScorecardOID(scorecardOID, request);
      }

    }

    if (logger.isLogging(111)) {
      logger.exit(111, "findScorecardByScorecardOIDString");
    }
    return scorecard;
  }

  public static String findScorecardNameByScorecardOID(BPMObjectID scorecardOID, PortletRequest request)
    throws WBPMCommandException
  {
    if (logger.isLogging(111)) {
      logger.entry(111, "findScorecardNameByScorecardOID");
    }
    // The empty-string default means callers get "" rather than null when no scorecard matches the
    // OID.
    String scorecardName = "";
    BPMScorecard scorecard = findScorecardByScorecardOID(scorecardOID, request);
    if (scorecard != null) {
      scorecardName = scorecard.getScorecardName();
    }
    if (logger.isLogging(111)) {
      logger.exit(111, "findScorecardNameByScorecardOID");
    }
    return scorecardName;
  }

  public static String findScorecardNameByScorecardOIDString(String scorecardOIDString, PortletRequest request)
    throws WBPMCommandException
  {
    if (logger.isLogging(111)) {
      logger.entry(111, "findScorecardNameByScorecardOIDString");
    }
    String scorecardName = "";
    // This chains parse and lookup, so a null string, an unparsable string or an unknown OID all
    // give "".
    BPMScorecard scorecard = findScorecardByScorecardOIDString(scorecardOIDString, request);
    if (scorecard != null) {
      scorecardName = scorecard.getScorecardName();
    }
    if (logger.isLogging(111)) {
      logger.exit(111, "findScorecardNameByScorecardOIDString");
    }
    return scorecardName;
  }

  public static String findScorecardNameByExecutionOIDString(PortletRequest request, String executionOIDString, boolean getcache)
    throws WBPMCommandException
  {
    if (logger.isLogging(111)) {
      logger.entry(111, "findScorecardNameByExecutionOIDString", executionOIDString);
    }
    BPMScorecard scorecard = null;
    String scorecardName = "";
    // This is the same execution-to-scorecard path as findScorecardByExecutionOIDString, written
    // inline so only the name is kept.
    BPMObjective objective = QueryExecutionHelper.findExecutionByExecutionOIDString(executionOIDString, request, getcache);

    if (objective != null)
    {
      // A missing scorecard leaves the name as "", just like a missing objective.
      scorecard = ScorecardUtils.findScorecardByScorecardOID(WpsIDUtil.getUser(request), objective.getScorecard_OID());
      if (scorecard != null)
        scorecardName = scorecard.getScorecardName();
    }
    if (logger.isLogging(111)) {
      logger.exit(111, "findScorecardNameByExecutionOIDString");
    }
    return scorecardName;
  }
  // Loads a class by name for the cached class-literal field used by the logger.
  static Class class$(String className) { try { return Class.forName(className); } catch (ClassNotFoundException e) { throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e); } }

}
