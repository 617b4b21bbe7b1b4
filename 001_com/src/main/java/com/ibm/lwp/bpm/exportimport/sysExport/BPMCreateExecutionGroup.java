/*
 * Builds the export model for a scorecard's executions and execution shares, turning stored
 * objectives, status zones, targets, actual values, categories, associations and data source
 * instances into export elements. createGroups and createShareGroups are the entry points: each
 * fetches and filters a scorecard's rows, then calls createGroup or createShareGroup once per row.
 * createGroup runs a fixed sequence of private setters that each attach one child structure to a
 * single Execution. The BPMExportRequest is passed everywhere and holds the mode flags, time
 * ranges, time zone and the running counters that the builders increment.
 */
package com.ibm.lwp.bpm.exportimport.sysExport;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.util.BPMDBUtil;
import com.ibm.lwp.bpm.base.util.BPMUtils;
import com.ibm.lwp.bpm.base.util.importexport.Utils;
import com.ibm.lwp.bpm.cmd.QueryBPMObjectiveCommand;
import com.ibm.lwp.bpm.cmd.QueryBPMScorecardCommand;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.emf.ei.Association;
import com.ibm.lwp.bpm.emf.ei.Associations;
import com.ibm.lwp.bpm.emf.ei.DataSrcInst;
import com.ibm.lwp.bpm.emf.ei.EiFactory;
import com.ibm.lwp.bpm.emf.ei.Execution;
import com.ibm.lwp.bpm.emf.ei.ExecutionCategories;
import com.ibm.lwp.bpm.emf.ei.ExecutionCategory;
import com.ibm.lwp.bpm.emf.ei.ExecutionShare;
import com.ibm.lwp.bpm.emf.ei.ResourceID;
import com.ibm.lwp.bpm.emf.ei.TVal;
import com.ibm.lwp.bpm.emf.ei.Target;
import com.ibm.lwp.bpm.emf.ei.TargetSet;
import com.ibm.lwp.bpm.emf.ei.Value;
import com.ibm.lwp.bpm.emf.ei.Values;
import com.ibm.lwp.bpm.emf.ei.Zone;
import com.ibm.lwp.bpm.emf.ei.ZoneSet;
import com.ibm.lwp.bpm.objects.BPMDataSourceInstance;
import com.ibm.lwp.bpm.objects.BPMExecutionAssociation;
import com.ibm.lwp.bpm.objects.BPMExecutionShare;
import com.ibm.lwp.bpm.objects.BPMMeasurement;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.lwp.bpm.objects.BPMObjectiveStatus;
import com.ibm.lwp.bpm.objects.BPMObjectiveValue;
import com.ibm.lwp.bpm.objects.BPMScorecard;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.List;

public class BPMCreateExecutionGroup {

  /**
   * Every method checks isLogging before building a message, so no text is concatenated when that
   * level is off.
   */
  private static final Logger LOGGER = LogManager.getLogManager()
      .getLogger(com.ibm.lwp.bpm.exportimport.sysExport.BPMCreateExecutionGroup.class);


  /**
   * Constructor for BPMCreateExecutionGroup.
   */
  public BPMCreateExecutionGroup() {
    // All members are static and no instance state exists, so instances of this class carry
    // nothing.
    super();
  }

  /**
   * Returns one Execution per objective that survives the filters. It returns null, not an empty
   * list, when there are no objectives.
   */
  public static List createGroups(BPMScorecard sc, BPMExportRequest exportReq)
      throws CommandException, DataBackendException {
    final String LOGMETHOD = "createGroups";
    if (LOGGER.isLogging(111))
      LOGGER.entry(111, LOGMETHOD);

    List groups = null;
    Execution grp = null;

    BPMObjectID scID = sc.getScorecardID();
    List objectives = null;

    // Only the time-range lookup receives the system flag; without a range every objective of the
    // scorecard is taken.
    if (exportReq.hasTimeRange()) {
      objectives = BPMExportUtils.getObjectivesforScorecardAndTimeRange(scID, exportReq
          .getStartTime(), exportReq.getEndTime(), exportReq.isSystem());
    } else {
      objectives = BPMExportUtils.getObjectivesforScorecard(scID);
    }

    //Apply filtering
    if (!exportReq.isSystem() && exportReq.getCategory_OID() != null) {
      objectives = Utils.filterObjectivesByCategory(objectives, exportReq.getCategory_OID(),
          exportReq.getUser());
    }

    // A null from the filter is treated the same as an empty result and leaves groups null.
    if (objectives != null && !objectives.isEmpty()) {
      int size = objectives.size();
      BPMObjective objective = null;
      groups = new ArrayList(size);
      // A CommandException from one objective is logged and that objective is skipped. A
      // DataBackendException is not caught here, so it ends the whole call.
      for (int i = 0; i < size; i++) {
        try {
          objective = (BPMObjective) objectives.get(i);
          grp = createGroup(objective, exportReq);
          // A null element never enters the list.
          if (grp != null)
            groups.add(grp);
        } catch (CommandException e) {
          //Log an error and continue, do not kill the export
          if (LOGGER.isLogging(100)) {
            // The owner lookup is only for the message text; if it fails, "unknown" is logged
            // rather than raising a second error.
            String ownerID = "unknown";
            try {
              ownerID = BPMExportUtils.getExtUserFromPrincipal(sc.getOwner_OID());
            } catch (DataBackendException e1) {
              //do nothing
            }
            String msg = "Exception while exporting Execution related Tables. Current execution is "
              + objective.getName() + ". Current scorecard ownerID=" + ownerID +
              ".  Scorecard export will continue to the next Scorecard";
            LOGGER.text(100, "export", msg, e);
          }
        }
      }
    } else {
      // The empty case is only reported for system exports and only when logging at 111 is on.
      if (exportReq.isSystem() && LOGGER.isLogging(111)) {
        //For System Export, no Objectives found is a problem
        String ownerID = "unknown";
        try {
          ownerID = BPMExportUtils.getExtUserFromPrincipal(sc.getOwner_OID());
        } catch (DataBackendException e) {
          //do nothing
        }
        LOGGER.text(111, LOGMETHOD,
            "No objectives to export for ScoreCard owner=" + ownerID);
      }
    }

    if (LOGGER.isLogging(111))
      LOGGER.exit(111, LOGMETHOD);

    return groups;
  }

  /**
   * Builds one Execution: the base attributes come first because every later step attaches its
   * data to that element.
   */
  public static Execution createGroup(BPMObjective objective, BPMExportRequest exportReq)
      throws CommandException, DataBackendException {
    final String LOGMETHOD = "createGroup";

    if (LOGGER.isLogging(111))
      LOGGER.entry(111, LOGMETHOD);

    Execution grp = null;
    objective.getObjectiveID();
    BPMObjectID scorecardOID = objective.getScorecard_OID();

    grp = setObjectiveAttributes(objective, exportReq);


    // Associations are only built for initiative-type objectives, and are skipped for
    // user-objective requests.
    if (objective.getType() == BPMObjective.TYPE_INITIATIVE) {
      //Individual executions; request type 12 skips the associations
      if (exportReq.getRequestType() != BPMExportRequest.EXPORT_USER_OBJECTIVE) {
        // The initiative-objective links run before the scorecard link, so they appear first in
        // the Associations list.
        createIOAssociationList(grp, objective, exportReq);
        // The objective's own scorecard OID is passed as the target of the scorecard association
        // lookup.
        createISAssociation(grp, objective, scorecardOID, exportReq);
      }
    }

    // System exports always carry both targets and actuals. Other exports follow the request mode:
    // 3 builds both, 1 only targets, 2 only actuals, and any other value builds neither.
    if (exportReq.isSystem()) {
      setTargetAndStatusList(grp, objective, exportReq);
      setValuesList(grp, objective, exportReq);
    } else {
      // request mode 1 = targets, 2 = actuals, 3 = actuals and targets
      int requestMode = exportReq.getRequestMode();
      if (requestMode == 1
          || requestMode == 3) {
        setTargetAndStatusList(grp, objective, exportReq);
      }

      if (requestMode == 2
          || requestMode == 3) {
        setValuesList(grp, objective, exportReq);
      }
    }
    // Categories are exported in every mode.
    setExecutionCategoriesList(grp, objective, exportReq);


    //print message
    if (LOGGER.isLogging(112) && grp != null) {
      StringBuffer b = new StringBuffer(200);
      b.append("Current Execution name ");
      b.append(objective.getName());
      b.append(". Number of Zones exported ");
      b.append(String.valueOf(exportReq.getZoneCount()));
      b.append(". Number of Target values exported ");
      b.append(String.valueOf(exportReq.getTargetCount()));
      b.append(". Number of Associations exported ");
      b.append(String.valueOf(exportReq.getAssociationCount()));
      b.append(". Number of Actual values exported ");
      b.append(String.valueOf(exportReq.getValueCount()));

      if (LOGGER.isLogging(112))
        LOGGER.text(112, LOGMETHOD, b.toString());
    }


    if (LOGGER.isLogging(111))
      LOGGER.exit(111, LOGMETHOD);

    return grp;
  }

  /**
   * Create the Execution Share List.
   * 
   * @param sc
   * @param exportReq
   * @return the execution shares, or null if there are none
   * @throws CommandException
   * @throws DataBackendException
   */
  public static List createShareGroups(BPMScorecard sc, BPMExportRequest exportReq)
      throws CommandException, DataBackendException {
    final String LOGMETHOD = "createShareGroups";
    if (LOGGER.isLogging(111))
      LOGGER.entry(111, LOGMETHOD);

    List groups = null;
    ExecutionShare grp;

    BPMObjectID scID = sc.getScorecardID();
    List objectives = null;

    // Shares are fetched unfiltered, and then the time filter and the category filter are applied
    // in turn, each working on the output of the one before.
    objectives = BPMExportUtils.getExecutionSharesForScorecard(scID);

    //Apply filtering
    if (exportReq.hasTimeRange()) {
      objectives = Utils.filterExecutionSharesByTime(objectives, exportReq.getStartTime(),
          exportReq.getEndTime(), exportReq.getUser());
    }

    //Apply filtering
    if (!exportReq.isSystem() && exportReq.getCategory_OID() != null) {
      objectives = Utils.filterExecutionSharesByCategory(objectives, exportReq.getCategory_OID(),
          exportReq.getUser());
    }

    // As in createGroups, the result stays null when nothing is left to export.
    if (objectives != null && !objectives.isEmpty()) {
      int size = objectives.size();
      BPMExecutionShare objective = null;
      groups = new ArrayList(size);
      for (int i = 0; i < size; i++) {
        try {
          objective = (BPMExecutionShare) objectives.get(i);
          //create execution share
          grp = createShareGroup(objective, exportReq);
          if (grp != null)
            groups.add(grp);
        } catch (CommandException e) {

          //Log an error and continue, do not kill the export
          if (LOGGER.isLogging(100)) {
            // The message identifies the share by its own OID, not by the execution it points to.
            String msg =
                "Exception while exporting Execution Share related Tables. ExecutionShare OID = "
                  + BPMDBUtil.oidToLong(objective.getObjectID());
            LOGGER.text(100, LOGMETHOD, msg, e);
          }
        }
      }
    } else {
      if (exportReq.isSystem() && LOGGER.isLogging(111)) {
        //For System Export, no Objectives found is a problem
        String ownerID = "unknown";
        try {
          ownerID = BPMExportUtils.getExtUserFromPrincipal(sc.getOwner_OID());
        } catch (DataBackendException e) {
          //do nothing
        }
        LOGGER.text(111, LOGMETHOD,
            "No execution shares to export for ScoreCard owner=" + ownerID);
      }
    }

    if (LOGGER.isLogging(111))
      LOGGER.exit(111, LOGMETHOD);

    return groups;
  }

  /**
   * Create the Execution Share attributes.
   * 
   * @param share
   * @param exportReq
   * @return the execution share, or null if its execution or scorecard is not found
   * @throws CommandException
   * @throws DataBackendException
   */
  public static ExecutionShare createShareGroup(BPMExecutionShare share, BPMExportRequest exportReq)
      throws CommandException, DataBackendException {
    // Resolves the shared execution and then its scorecard. If either is missing, null is returned
    // and no element is created.
    final String LOGMETHOD = "createShareGroup";

    if (LOGGER.isLogging(111))
      LOGGER.entry(111, LOGMETHOD);

    ExecutionShare grp = null;
    BPMObjective objective = null;

    // The query bypasses access control and runs on behalf of the request's user, so shares are
    // exported whatever that user could normally see.
    QueryBPMObjectiveCommand cmd = new QueryBPMObjectiveCommand();
    cmd.reset();
    cmd.set_Bypass_ACL(true);
    cmd.setUser(exportReq.getUser());
    cmd.setMode(QueryBPMObjectiveCommand.FIND_MODE_OBJECTID);
    cmd.setObjectID(share.getExecution_OID());
    cmd.execute();
    if (cmd.resultExist()) {
      objective = cmd.getObjective();
    }

    if (objective != null) {

      BPMScorecard ec = null;
      // The second lookup uses the scorecard of the shared execution, and the owner and scorecard
      // name in the result come from that scorecard.
      QueryBPMScorecardCommand cmdSet = new QueryBPMScorecardCommand();
      cmdSet.reset();
      cmdSet.set_Bypass_ACL(true);
      cmdSet.setUser(exportReq.getUser());
      cmdSet.setMode(QueryBPMScorecardCommand.FIND_MODE_OBJECTID);
      cmdSet.setObjectID(objective.getScorecard_OID());
      cmdSet.execute();
      if (cmdSet.resultExist()) {
        ec = cmdSet.getScorecard();
      }

      if (ec != null) {
        String ownerID = BPMExportUtils.getExtUserFromPrincipal(ec.getOwner_OID());
        
        grp = EiFactory.eINSTANCE.createExecutionShare();

        grp.setName(objective.getName());
        grp.setOwnerID(ownerID);
        grp.setScorecardName(ec.getScorecardName());
      }
    }


    if (LOGGER.isLogging(111))
      LOGGER.exit(111, LOGMETHOD);

    return grp;
  }



  /**
   * Builds the TargetSet with its ZoneSet. If the status data and the per-zone target lists
   * disagree, it logs an error and leaves the execution without a TargetSet.
   */
  private static void setTargetAndStatusList(Execution execution, BPMObjective objective,
      BPMExportRequest exportReq) throws CommandException, DataBackendException {
    final String LOGMETHOD = "setTargetAndStatusList";
    if (LOGGER.isLogging(111))
      LOGGER.entry(111, LOGMETHOD);

    List statusList = null;
    List targets = null;
    List targets2D = null;// 2-dimensional ArrayList of targets
    List targetListForaZone = null;
    int mapSize = 0;
    List statusZoneResultsSorted = null;
    TargetSet ts = null;
    ZoneSet zs = null;

    //Get the status entries of this objective
    statusList = BPMExportUtils.getStatusForObjective(objective.getObjectiveID());

    if (statusList != null && statusList.size() > 0) {// the objective has targets

      // The zones are sorted before the ZoneSet is built, and the sorted position doubles as the
      // ordinal used below to fetch each zone's targets.
      statusZoneResultsSorted = BPMUtils.sortObjectiveStatusByZone(statusList);
      zs = createZoneSet(statusZoneResultsSorted, exportReq);

      //Size of list is always > 0.
      //The last elt is not a status zone but it is an endOfZone marker
      for (int ordinal = 0; ordinal < statusZoneResultsSorted.size() - 1; ordinal++) {
        targetListForaZone = null;
        targets = null;
        // The targets time range, not the objective time range, narrows the target rows.
        if (exportReq.hasTargetsTimeRange()) {
          targetListForaZone =
              BPMExportUtils.getTargetsByObjective_Ordinal_TimeRange(objective.getObjectiveID(),
                  ordinal, exportReq.getTargetsStartTime(), exportReq.getTargetsEndTime());
        } else {
          targetListForaZone = BPMExportUtils.getTargetsByObjectiveAndOrdinal(objective
              .getObjectiveID(), ordinal);
        }

        // A null list means that ordinal is skipped here. The size check after the loop then
        // rejects the whole set.
        if (targetListForaZone != null) {
          // The first non-null zone fixes the expected number of targets. Each later zone must
          // match it, because createTargetSet reads the same index from every zone.
          if (targets2D == null) {
            targets2D = new ArrayList(targetListForaZone.size());
            mapSize = targetListForaZone.size();
          } else {
            // For example, if zone 0 has 5 targets and zone 1 has 4, the method logs and returns
            // with no TargetSet attached. The zone counter is left unchanged.
            if (targetListForaZone.size() != mapSize) {
              logError(LOGMETHOD, "Number of targets are not the same for each zone "
                + "for objective name=" + objective.getName() + " oid="
                + BPMUtils.getBPMObjectIdLong(objective.getObjectID()), null);
              return;
            }
          }
          // Sorting by time aligns index i across zones, so the i-th entry in every zone belongs
          // to the same point in time.
          targets = BPMUtils.sortBPMTargetByTime(targetListForaZone, true);
          targets2D.add(targets);
        } // each elt in targets2D is a List, which represents a zone

      }
      // If one ordinal returned null, targets2D holds fewer lists than zones, for example 2
      // instead of 3, and nothing is attached.
      if (targets2D != null && (targets2D.size() != (statusZoneResultsSorted.size() - 1))) {
        logError(LOGMETHOD, "Target set missing for a whole Status zone "
          + "for objective name=" + objective.getName() + " oid="
          + BPMUtils.getBPMObjectIdLong(objective.getObjectID()), null);
        return;
      }

      if (targets2D != null && targets2D.size() > 0) {
        // If the first zone's list is empty, every zone must be empty too, and an empty TargetSet
        // is attached.
        ts = createTargetSet(targets2D, exportReq);
        if (zs != null) {
          ts.setZones(zs);
          // The zone counter grows by the number of Zone elements in the ZoneSet.
          exportReq.setZoneCount(exportReq.getZoneCount() + zs.getZone().size());
        }
        execution.setTargetSet(ts);
      } else {
        if (LOGGER.isLogging(111))
          LOGGER.text(111, LOGMETHOD,
              "No matching status zones found in Execution measurement table for objective "
                + objective.getName() + " and OID=" + BPMUtils.getBPMObjectIdLong(objective.getObjectID()));
      }
    } else {
      if (LOGGER.isLogging(111))
        LOGGER.text(111, LOGMETHOD,
            "No matching status zones found in Execution status table for objective "
              + objective.getName() + " and OID=" + BPMUtils.getBPMObjectIdLong(objective.getObjectID()));
    }

    if (LOGGER.isLogging(111))
      LOGGER.exit(111, LOGMETHOD);

    return;

  }

  /**
   * @param execution
   * @param objective
   * @param exportReq
   * @throws DataBackendException
   */
  private static void setValuesList(Execution execution, BPMObjective objective,
      BPMExportRequest exportReq) throws DataBackendException {
    final String LOGMETHOD = "setValuesList";
    if (LOGGER.isLogging(111))
      LOGGER.entry(111, LOGMETHOD);

    List values = null;
    List sortedValues = null;
    Values vs = null;
    // Actual values are narrowed by the targets time range, the same range used for targets.
    if (exportReq.hasTargetsTimeRange()) {
      values =
          BPMExportUtils.getValuesForObjectiveAndTimeRange(objective.getObjectiveID(),
              exportReq.getTargetsStartTime(), exportReq.getTargetsEndTime());
    } else {
      values = BPMExportUtils.getValuesForObjective(objective.getObjectiveID());
    }

    if (values != null && values.size() > 0) {
      // Values are time-sorted before conversion, so the exported order follows time rather than
      // database order.
      sortedValues = BPMUtils.sortBPMObjectiveValuesByTime(values, true);
      vs = createValueSet(sortedValues, exportReq);
      execution.setValues(vs);
    } else {
      if (LOGGER.isLogging(111))
        LOGGER.text(111, LOGMETHOD,
            "No matching actual values found in values table for objective "
              + objective.getName() + " and Objective_OID="
              + BPMUtils.getBPMObjectIdLong(objective.getObjectiveID()));
    }
    if (LOGGER.isLogging(111))
      LOGGER.exit(111, LOGMETHOD);

  }

  /**
   * @param execution
   * @param objective
   * @param exportReq
   * @throws DataBackendException
   * @throws WBPMCommandException
   */
  private static void setExecutionCategoriesList(Execution execution, BPMObjective objective,
      BPMExportRequest exportReq) throws DataBackendException, WBPMCommandException {
    final String LOGMETHOD = "setExecutionCategoriesList";
    if (LOGGER.isLogging(111))
      LOGGER.entry(111, LOGMETHOD);

    List execCategories = null;
    ExecutionCategories ec = null;
    List execCategoryList = null;
    ExecutionCategory category = null;
    String catPath = null;

    execCategories = BPMExportUtils.getExecutionCategoriesForObjective(objective.getObjectID(),
        exportReq);
    // The ExecutionCategories container is only created and attached when at least one category
    // path exists.
    if (execCategories != null && execCategories.size() > 0) {
      ec = EiFactory.eINSTANCE.createExecutionCategories();
      execCategoryList = ec.getExecutionCategory();

      // Each returned element is cast to String and becomes one ExecutionCategory carrying that
      // path.
      for (int i = 0; i < execCategories.size(); i++) {
        category = EiFactory.eINSTANCE.createExecutionCategory();
        catPath = (String) execCategories.get(i);
        category.setPath(catPath);
        execCategoryList.add(category);

      }
      execution.setExecutionCategories(ec);
    } else {
      if (LOGGER.isLogging(111))
        LOGGER.text(111, LOGMETHOD,
            "No matching execution categories found in execution category table for objective "
              + objective.getName() + " and Objective_OID="
              + BPMUtils.getBPMObjectIdLong(objective.getObjectiveID()));
    }
    if (LOGGER.isLogging(111))
      LOGGER.exit(111, LOGMETHOD);

  }

  /**
   * Collects every objective linked from this initiative into a single Association of the
   * initiative-objective type, with one to-link per linked objective.
   */
  private static void createIOAssociationList(Execution execution, BPMObjective objective,
      BPMExportRequest exportReq) throws CommandException, DataBackendException {
    final String LOGMETHOD = "createIOAssociationList";
    if (LOGGER.isLogging(111))
      LOGGER.entry(111, LOGMETHOD);

    List objectives = null;
    Association as = null;
    BPMExecutionAssociation tempAsso = null;
    BPMObjectID toOID = null;
    BPMObjective toObjective = null;
    ResourceID toObjRsID = null;
    int size;
    // The Associations container may already exist, so it is reused and only created when absent.
    Associations associations = execution.getAssociations();
    objectives = BPMExportUtils.getIOAssociationsForObjective(objective.getObjectiveID());

    if (objectives != null && !objectives.isEmpty()) {
      // The container is attached as soon as any association rows exist, even when none of the
      // linked objectives survives the checks below.
      if(associations == null){
        associations = EiFactory.eINSTANCE.createAssociations();
        execution.setAssociations(associations);
      }
      List ass = associations.getAssociation();
      size = objectives.size();

      as = EiFactory.eINSTANCE.createAssociation();
      as.setType(BPMExecutionAssociation.LINK_TYPE_INITIATIVE_OBJECTIVE);
      for (int j = 0; j < size; j++) {
        tempAsso = (BPMExecutionAssociation) objectives.get(j);
        toOID = tempAsso.getTo_OID();
        // Linked objectives that cannot be loaded, or that have no resource ID, are skipped
        // without any message.
        toObjective = BPMExportUtils.getObjective(toOID);

        if (toObjective != null) {
          toObjRsID = BPMExportUtils.getResourceID(toObjective, exportReq);
          if (toObjRsID != null) {
            // With a time range, a linked objective is kept only if its start-to-completion span
            // intersects the request range. The counter is incremented only for links actually
            // added.
            if (exportReq.hasTimeRange()) {
              if (BPMExportUtils.intersectsTime(toObjective.getStart_Time(), toObjective
                  .getCompletion_Time(), exportReq.getStartTime(), exportReq.getEndTime())) {
                exportReq.incrementAssociationCount();
                as.getToLink().add(toObjRsID);
              }
            } else {
              exportReq.incrementAssociationCount();
              as.getToLink().add(toObjRsID);
            }
          }

        }
      }
      //only add the association if there are incoming links
      if (!as.getToLink().isEmpty())
        ass.add(as);

    }
    if (LOGGER.isLogging(111))
      LOGGER.exit(111, LOGMETHOD);

  }

  /**
   * Adds at most one association, from the objective to the scorecard given by toOID, and uses the
   * link type stored on that association row.
   */
  private static void createISAssociation(Execution result, BPMObjective objective,
      BPMObjectID toOID, BPMExportRequest exportReq) throws CommandException, DataBackendException {

    final String LOGMETHOD = "setISAssociationList";
    if (LOGGER.isLogging(111))
      LOGGER.entry(111, LOGMETHOD);

    BPMExecutionAssociation association = null;
    ResourceID toScRsID = null;
    BPMScorecard toScorecard = null;
    Associations associations = result.getAssociations();

    association =
        BPMExportUtils.getISAssociationForObjective(objective.getObjectiveID(), toOID);
    if (association != null) {

      if(associations == null){
        associations = EiFactory.eINSTANCE.createAssociations();
        result.setAssociations(associations);
      }
      List ass = associations.getAssociation();

      // The resource ID is built for the scorecard named by the association row's to-OID. If no ID
      // results, no Association is added and the counter is left unchanged.
      toScorecard = BPMExportUtils.getScorecard(association.getTo_OID());
      toScRsID = BPMExportUtils.getResourceID(toScorecard, exportReq);
      if (toScRsID != null) {
        Association as = EiFactory.eINSTANCE.createAssociation();
        as.setType(association.getLink_Type());
        as.getToLink().add(toScRsID);
        ass.add(as);
        exportReq.incrementAssociationCount();
      }
    }
    if (LOGGER.isLogging(111))
      LOGGER.exit(111, LOGMETHOD);
  }

  /**
   * @param objective
   * @param exportReq
   * @return
   * @throws CommandException
   * @throws DataBackendException
   */
  private static Execution setObjectiveAttributes(BPMObjective objective, BPMExportRequest exportReq)
      throws CommandException, DataBackendException {
    // Creates the Execution and fills the attributes common to all exports. State, alert and data
    // source details are added only for system exports.
    final String LOGMETHOD = "setObjectiveAttributes";
    if (LOGGER.isLogging(111))
      LOGGER.entry(111, LOGMETHOD);

    String completionTime = null;
    String startTime = null;
    BPMObjectID datasrcInst_OID = null;
    Execution grp = EiFactory.eINSTANCE.createExecution();

    if (exportReq.isSystem()) {
      grp.setState(objective.getState());
      grp.setToBeDeleted(objective.getTo_Be_Deleted());
      grp.setHasTarget(objective.getHas_Target());

      long lastMilestone = objective.getLast_Alerted_MileStone();
      // A milestone of zero or less is treated as never alerted and is left unset.
      if (lastMilestone > 0)
        grp
            .setLastAlertedMileStone(BPMExportUtils.formatDateAndTime(lastMilestone, exportReq
                .getTimeZone(), exportReq.isSystem()));

      grp.setLastAlertedStatus(objective.getLast_Alerted_Status());
      grp.setLastAlertedTrend(objective.getLast_Alerted_Trend());

      datasrcInst_OID = objective.getDataSource_Instance_OID();
      // The data source instance node is only built when the objective references one.
      if (datasrcInst_OID != null)
        grp.setDataSrcInst(createDataSourceInstance(datasrcInst_OID, exportReq));

    }

    long datefromDB = objective.getCompletion_Time();
    // Long.MAX_VALUE marks an open-ended completion, and it is written as a fixed far-future date
    // string instead of being passed to the formatter.
    if (datefromDB == Long.MAX_VALUE) {
      completionTime = "01/01/9999 12:00:00 AM";
    } else
      completionTime = BPMExportUtils.formatDateAndTime(datefromDB, exportReq.getTimeZone(),
          exportReq.isSystem());

    startTime = BPMExportUtils.formatDateAndTime(objective.getStart_Time(), exportReq.getTimeZone(),
        exportReq.isSystem());

    grp.setName(objective.getName());
    grp.setStartTime(startTime);
    grp.setCompletionTime(completionTime);
    grp.setMilestone(objective.getMilestone());
    grp.setType(objective.getType());
    grp.setRollupType(objective.getRollUp_Type());
    grp.setSummary(objective.getSummary());
    grp.setValueType(objective.getValue_Type());

    // The perspective is exported by name, resolved from its OID, rather than by OID.
    String perspective_Name =
        BPMExportUtils.getPerspectiveName(objective.getPerspective_OID());
    grp.setPerspective(perspective_Name);



    if (LOGGER.isLogging(111))
      LOGGER.exit(111, LOGMETHOD);

    // The objective counter is incremented for every Execution created here, including one that
    // later gets no targets or values.
    exportReq.incrementObjectiveCount();
    return grp;
  }

  /**
   * @param tarList
   * @param exportReq
   * @return
   * @throws DataBackendException
   */
  private static TargetSet createTargetSet(List tarList, BPMExportRequest exportReq)
      throws DataBackendException {
    // Transposes zone-major lists into time-major targets: tarList holds one time-sorted list per
    // zone, and each output Target holds one TVal per zone for a single time index.
    final String LOGMETHOD = "createTargetSet";
    if (LOGGER.isLogging(111))
      LOGGER.entry(111, LOGMETHOD);

    // The first zone's length sets the number of Targets. This depends on the caller having
    // checked that every zone has the same length.
    int secondSize = ((List) tarList.get(0)).size();
    int firstSize = tarList.size();
    TargetSet ts = EiFactory.eINSTANCE.createTargetSet();
    List targetList = ts.getTarget();
    Target bpmTar = null;
    TVal bpmValue = null;
    // With 3 zones of 4 targets each, this yields 4 Targets of 3 TVals each, and the target
    // counter rises by 12.
    for (int i = 0; i < secondSize; i++) {
      bpmTar = EiFactory.eINSTANCE.createTarget();
      for (int j = 0; j < firstSize; j++) {
        List tTarget = (List) tarList.get(j);
        bpmValue = EiFactory.eINSTANCE.createTVal();
        BPMMeasurement measurement = (BPMMeasurement) tTarget.get(i);
        // The time is taken from zone 0's measurement at this index, which assumes every zone has
        // a target at the same time.
        if (j == 0) {//Need to put the time only once
          bpmTar.setTime(BPMExportUtils.formatDateAndTime(measurement.getActionTime(),
              exportReq.getTimeZone(), exportReq.isSystem()));
        }
        bpmTar.getValue().add(bpmValue);
        // A TVal's ordinal is the zone's position in tarList, which matches the ordinal used to
        // fetch that zone's targets.
        bpmValue.setOrdinal(j);
        bpmValue.setValue(measurement.getTargetValue());
        exportReq.incrementTargetCount();
      }
      targetList.add(bpmTar);

    }
    if (LOGGER.isLogging(111))
      LOGGER.exit(111, LOGMETHOD);

    return ts;
  }

  /**
   * Creates one Zone per list entry, in list order, copying the status color and zone value.
   */
  private static ZoneSet createZoneSet(List statusZoneResults, BPMExportRequest exportReq) {
    final String LOGMETHOD = "createZoneSet";
    if (LOGGER.isLogging(111))
      LOGGER.entry(111, LOGMETHOD);

    int size = statusZoneResults.size();
    ZoneSet zs = EiFactory.eINSTANCE.createZoneSet();
    List zoneList = zs.getZone();
    for (int i = 0; i < size; i++) {
      Zone zone = EiFactory.eINSTANCE.createZone();
      BPMObjectiveStatus objS = (BPMObjectiveStatus) statusZoneResults.get(i);
      zone.setColor(objS.getStatus_Color());
      zone.setZone(objS.getStatus_Zone());
      zoneList.add(zone);
    }

    if (LOGGER.isLogging(111))
      LOGGER.exit(111, LOGMETHOD);

    return zs;
  }

  /**
   * Creates one Value per objective value, in the given order, with its time formatted in the
   * request's time zone. The value counter rises once per element.
   */
  private static Values createValueSet(List values, BPMExportRequest exportReq) {
    final String LOGMETHOD = "createValueSet";
    if (LOGGER.isLogging(111))
      LOGGER.entry(111, LOGMETHOD);

    int size = values.size();
    Values vs = EiFactory.eINSTANCE.createValues();
    List valuesList = vs.getValue();
    BPMObjectiveValue objV = null;
    for (int i = 0; i < size; i++) {
      Value v = EiFactory.eINSTANCE.createValue();
      objV = (BPMObjectiveValue) values.get(i);
      v.setActual(objV.getActual());
      v.setTime(BPMExportUtils.formatDateAndTime(objV.getTime(), exportReq.getTimeZone(),
          exportReq.isSystem()));
      valuesList.add(v);
      exportReq.incrementValueCount();
    }
    if (LOGGER.isLogging(111))
      LOGGER.exit(111, LOGMETHOD, valuesList);

    return vs;
  }


  /**
   * This method is to create a data source instance node for Execution object.
   * 
   * @param datasrcInst_OID
   * @param exportReq
   * @return
   * @throws CommandException
   * @throws DataBackendException
   */
  private static DataSrcInst createDataSourceInstance(BPMObjectID datasrcInst_OID,
      BPMExportRequest exportReq) throws CommandException, DataBackendException {

    final String LOGMETHOD = "createDataSourceInstance";
    if (LOGGER.isLogging(111))
      LOGGER.entry(111, LOGMETHOD);

    BPMDataSourceInstance tempDSInstance = null;
    // The node is created before the lookup, so an unresolved OID still yields a DataSrcInst, just
    // one with no name or attributes.
    DataSrcInst bpmDSInstance = EiFactory.eINSTANCE.createDataSrcInst();
    BPMObjectID dataSourceOID = null;
    tempDSInstance = BPMExportUtils.getDataSourceInstance(datasrcInst_OID);
    if (tempDSInstance != null) {
      dataSourceOID = tempDSInstance.getDataSource_OID();
      // The data source is exported by name, looked up from the instance's data source OID.
      bpmDSInstance.setDataSourceName(BPMExportUtils.getDataSourceName(dataSourceOID));
      bpmDSInstance.setInstanceAttributes((tempDSInstance.getInstance_Attributes()));
    }

    if (LOGGER.isLogging(111))
      LOGGER.exit(111, LOGMETHOD);

    return bpmDSInstance;

  }

  /**
   * Writes at level 100 only, attaching the exception when one is given, and does nothing when
   * that level is off.
   */
  private static void logError(String method, String message, Exception e) {
    if (LOGGER.isLogging(100)) {
      if (e == null)
        LOGGER.text(100, method, message);
      else
        LOGGER.text(100, method, message, e);
    }
  }

}
