package com.ibm.lwp.bpm.base.util;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.cmd.ResourceHomeFactory;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.lwp.bpm.objects.BPMObjectiveHome;
import com.ibm.portal.puma.User;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.DataBackendException;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

/*
 * The BPMObjectiveUtils class contains objective related utility methods.
 */
public class BPMObjectiveUtils
{

  private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-S28, \u00a9 Copyright Example Corp. 2004 - 2007" +
                                          " - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure " +
                                          "restricted by GSA ADP Schedule Contract with Example Corp.";

  private static final Logger trcLog = LogManager.getLogManager()
    .getLogger(BPMObjectiveUtils.class);

  /*
   * Returns unique name based on the given name and current execution names.
   *
   * @param user The user.
   * @param scorecardOid The OID of the scorecard that owns the execution.
   * @param name The proposed execution name.
   * @param maxLength The maximum length of the generated name.
   * @param activeOnly If ture, only check against names of active executions.
   * @throws WBPMCommandException
   * @throws DataBackendException
   * @returns The proposed name is valid, the proposed name is transformed to
   *          a unique name and returned.
   */
  public static String getUniqueName(User user, BPMObjectID scorecardOid, String name, int maxLength, boolean activeOnly)
  throws WBPMCommandException, DataBackendException
  {
    final String METHOD_NAME = "getUniqueName";
    if (trcLog.isLogging(111)) {
      trcLog.entry(111, METHOD_NAME, new Object[]{"Scorecard OID",BPMUtils.getBPMObjectIdLong(scorecardOid),"Objective Name",name});
    }
    String nameCheck = name;

    // Is name unique?
    List objectivesList = BPMObjectiveUtils.queryObjectiveByNameAndOwner(user, scorecardOid, nameCheck, activeOnly);
    for (int i=0; objectivesList!= null && objectivesList.size() > 0; i++) {
      if (trcLog.isLogging(111)) {
        trcLog.text(111, METHOD_NAME, "Execution name " + name + " already exists on scorecard " + BPMUtils.getBPMObjectIdLong(scorecardOid));
      }
      nameCheck = BPMObjectiveUtils.fitToSize(name, "_" + String.valueOf(i+1), maxLength);
      objectivesList = BPMObjectiveUtils.queryObjectiveByNameAndOwner(user, scorecardOid, nameCheck, activeOnly);
    }

    if (trcLog.isLogging(111)) {
      trcLog.exit(111, METHOD_NAME, "proposedName="+nameCheck);
    }
    return nameCheck;
  }

  /*
   * Queries a list of objectives with the specified name and owner.
   *
   * @param user The user.
   * @param scorecardOid The OID of the scorecard that owns the execution.
   * @param name
   * @param activeOnly If ture, only check against names of active executions.
   * @throws WBPMCommandException
   * @throws DataBackendException
   * @returns The first object in the returned list is the one with the lesat version
   *          number.
   */
  public static List queryObjectiveByNameAndOwner(User user, BPMObjectID scorecardOid, String name, boolean activeOnly)
  throws WBPMCommandException, DataBackendException{
    List objectiveList = null;
    if (name == null) {
      return objectiveList;
    }

    BPMObjectiveHome refHome = (BPMObjectiveHome) ResourceHomeFactory.getResourceHome(BPMObjectiveHome.class,null);

    objectiveList = refHome.findByNameAndScorecardID(name, scorecardOid);
    if (objectiveList != null && activeOnly) {
      // reject inactive and not matching names objectives
      Iterator i = objectiveList.iterator();
      while (i.hasNext()) {
        BPMObjective objective = (BPMObjective) i.next();
        if (!name.equals(objective.getName())) {
          i.remove();
          continue;
        }
        int state = objective.getState();
        if (state==BPMObjective.STATE_COMPLETED || state==BPMObjective.STATE_TO_BE_DELETED ) {
          i.remove();
        }
      }

    }
    return objectiveList;
  }

  /*
   * Queries an execution with the specified ID.
   *
   * @param user The user.
   * @param BPMObjectID execOid The execution ID.
   * @throws WBPMCommandException
   * @throws DataBackendException
   * @returns BPMObjective The objective found with that execution ID.
   */
  public static BPMObjective queryObjectiveByOID(User user, BPMObjectID execOID)
  throws WBPMCommandException, DataBackendException{
    BPMObjective objective = null ;

    if (execOID == null) {
      return objective;
    }
    BPMObjectiveHome refHome = (BPMObjectiveHome) ResourceHomeFactory.getResourceHome(BPMObjectiveHome.class,null);
    objective  = (BPMObjective) refHome.find(execOID);

    return objective;
  }

  /*
   * Transforms the name based on the final name size.
   * @param name   The base name
   * @param suffix The suffix
   * @param finalNameSize The max name size
   * @returns      The name concatenated with the suffix of the result is of the specified
   *               size, otherwise the standard standard name trunctated to the specified
   *               size with the appended suffix.
   */
  private static String fitToSize (String name, String suffix, int finalNameSize)
  {
    String tempName = null;
    int newNameSize = finalNameSize - suffix.length();
    if (name.length() > newNameSize)
    {
      tempName = name.substring(0, newNameSize) + suffix;
    }
    else
    {
      tempName = name + suffix;
    }
    return tempName;
  }

  /*
   * Adjust date to sever current date if beyond that.
   * @param date The desired date.
   * @returns wither the desired or current date, which ever in less.
   */
  public static long getQueryTime(long date) {
    long currentTime = (new Date()).getTime();
    long results = (date > currentTime) ? currentTime : date;
    return results;
  }



}
