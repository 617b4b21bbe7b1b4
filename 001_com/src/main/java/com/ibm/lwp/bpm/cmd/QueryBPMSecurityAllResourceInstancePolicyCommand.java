/*
 * Collects every access-control policy that applies to one resource and merges them into a single
 * list with one entry per action set. It looks first at the instance's own policies, then at its
 * parent scorecard's policies, then at the type-level policies for the resource's type. Objectives
 * and objective initiatives also get scorecard type-level policies. Each candidate is wrapped in a
 * BPMPolicyWrapper and added only when no earlier entry shares its action set OID, so an earlier
 * source takes precedence over a later one. Callers set the resource, check isReadyToCallExecute,
 * execute, then read getPolicyList and resultExist; reset clears this state for reuse.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.base.datastore.BPMResource;
import com.ibm.lwp.bpm.cmd.comp.security.BPMPolicyWrapper;
import com.ibm.lwp.bpm.objects.BPMResourceInstancePolicy;
import com.ibm.lwp.bpm.objects.BPMResourcePolicy;
import com.ibm.lwp.bpm.security.WACResource;

import java.util.ArrayList;
import java.util.List;

public class QueryBPMSecurityAllResourceInstancePolicyCommand extends com.ibm.lwp.bpm.cmd.AbstractModifyBaseCommand {
  private static final String COPYRIGHT =
      "Licensed Materials - Property of Northwind Software, 5724-S28, ©" + " Copyright Northwind Software. 2004 - 2007 - All Rights reserved. "
          + "US Government Users Restricted Rights - " + "Use, duplication or disclosure restricted by GSA ADP Schedule "
          + "Contract with Northwind Software.";

  /**
   * Trace logger; level 110 traces entry and exit of the command-level methods, and level 111
   * traces the helpers and per-policy detail.
   */
  private static final com.ibm.wps.logging.Logger trcLog = com.ibm.wps.logging.LogManager.getLogManager().getLogger(
      QueryBPMSecurityAllResourceInstancePolicyCommand.class);

  /**
   * Result list of BPMPolicyWrapper entries in precedence order; it is null until toExecute runs
   * and again after reset.
   */
  private java.util.List _policyList = null;

  /**
   * Set to true only when the last run produced at least one wrapper; reset returns it to false.
   */
  private boolean _resultExist = false;

  /**
   * The resource whose policies are gathered; it is a required parameter checked by
   * existMissingParameters.
   */
  com.ibm.lwp.bpm.security.WACResource _resource = null;

  protected void internalExecute() throws com.ibm.wps.util.DataBackendException,
      com.ibm.wps.util.ConcurrentModificationException, WBPMCommandException {
    if (trcLog.isLogging(110))
      trcLog.entry(110, "internalExecute()", new Object[] { "Resource_OID", _resource });

    // commandStatus is set after toExecute, so it becomes 1 only when collection finishes without
    // throwing.
    toExecute();
    commandStatus = 1;
    if (trcLog.isLogging(110))
      trcLog.exit(110, "internalExecute()");
  }

  /**
   * The && short-circuits, so when the resource is missing the invalid check is skipped. Since
   * existInvalidParameters returns false, readiness depends only on _resource being set.
   */
  public boolean isReadyToCallExecute() {
    return !existMissingParameters() && !existInvalidParameters();
  }

  private boolean existInvalidParameters() {
    return false;
  }

  /**
   * Registers "resource" through addMissingParameter so the caller can report which parameter is
   * absent, not just that one is.
   */
  private boolean existMissingParameters() {
    boolean exist = false;
    if (_resource == null) {
      addMissingParameter("resource");
      exist = true;
    }
    return exist;
  }

  private void toExecute() throws com.ibm.wps.util.DataBackendException,
      com.ibm.wps.util.ConcurrentModificationException, WBPMCommandException {
    if (trcLog.isLogging(110)) {
      trcLog.entry(110, "toExecute");
    }

    // A fresh list on each run keeps repeated executions from piling onto the previous result. The
    // order of the appends below sets precedence. For example, instance action set A, parent
    // action sets A and B, and type action sets B and C yield A from the instance (not inherited),
    // B from the parent and C from the type (both inherited).
    _policyList = new ArrayList();

    // first, let's look at the instance
    appendUniqueRIP(_resource, _policyList, false);

    //second,look at the instance parent
    WACResource wacParentResource = getParent(_resource);
    // getParent returns null for every type except objective and objective initiative, so only
    // those two types take the parent step.
    if (wacParentResource != null) {
      // isInherited is true here because these policies belong to the parent scorecard rather than
      // to the resource itself.
      appendUniqueRIP(wacParentResource, _policyList, true);

    }

    // third,let's look at the resource type
    BPMResourceType resourceType = _resource.getResourceType();
    // Type-level policies come after both instance sources, so an instance policy wins over a type
    // policy with the same action set.
    appendUniqueRP(resourceType, _policyList, true);

    // For objectives and objective initiatives, also add the scorecard resource policies
    if (resourceType == com.ibm.lwp.bpm.base.BPMResourceType.OBJECTIVE
        || resourceType == com.ibm.lwp.bpm.base.BPMResourceType.OBJECTIVEINITIATIVE) {
      // This runs after the objective's own type policies, so a scorecard type policy is kept only
      // for action sets not already covered.
      appendUniqueRP(com.ibm.lwp.bpm.base.BPMResourceType.SCORECARD, _policyList, true);
    }

    // _policyList was created at the start of this method, so only the size test decides the flag.
    if (_policyList != null && _policyList.size() > 0) {
      _resultExist = true;
    }
    if (trcLog.isLogging(110)) {
      trcLog.exit(110, "toExecute");
    }
  }

  /**
   * Runs a QueryBPMScorecardCommand in object-ID mode under this command's user and returns
   * whatever scorecard that query yields.
   */
  private com.ibm.lwp.bpm.objects.BPMScorecard findScorecardByID(com.ibm.lwp.bpm.base.BPMObjectID scID)
      throws WBPMCommandException {
    String methodName = "findScorecardByID";
    Object[] pars = new Object[] { scID };
    if (trcLog.isLogging(111))
      trcLog.entry(111, methodName, pars);

    com.ibm.lwp.bpm.cmd.QueryBPMScorecardCommand command = new com.ibm.lwp.bpm.cmd.QueryBPMScorecardCommand();
    // Passing the user on makes the nested query run with the same identity as this command.
    command.setUser(getUser());
    command.setMode(QueryBPMScorecardCommand.FIND_MODE_OBJECTID);
    command.setObjectID(scID);
    command.execute();
    com.ibm.lwp.bpm.objects.BPMScorecard result = command.getScorecard();

    if (trcLog.isLogging(111))
      trcLog.exit(111, methodName + " result:" + result);
    return result;

  }

  /**
   * Returns null for a null resource and for types other than objective and objective initiative.
   * For those two types it casts _resource, the object passed by the only caller, to BPMObjective
   * to read its scorecard OID.
   */
  private com.ibm.lwp.bpm.security.WACResource getParent(com.ibm.lwp.bpm.security.WACResource resource)
      throws WBPMCommandException {

    com.ibm.lwp.bpm.objects.BPMScorecard scorecard = null;

    if (resource != null) {
      BPMResourceType type = resource.getResourceType();
      //Currently only one-level parent supported.
      if (type == BPMResourceType.OBJECTIVE || type == BPMResourceType.OBJECTIVEINITIATIVE) {
        scorecard = findScorecardByID(((com.ibm.lwp.bpm.objects.BPMObjective) _resource).getScorecard_OID());
      }
    }
    return scorecard;
  }

  /**
   * Collect unique Resource Policies and merge them with Policy list. Unique will be determined based on the resource
   * policy Action Set ID.
   * @throws WBPMCommandException
   */
  private void appendUniqueRP(com.ibm.lwp.bpm.base.BPMResourceType resourceType, List policyList, boolean isInherited)
      throws WBPMCommandException {
    String methodName = "appendUniqueRP";

    List actualPolicyList;

    // An empty list comes back when resourceType is null, so the loops below simply do nothing.
    actualPolicyList = getAllResourcePolicies(resourceType);

    if (trcLog.isLogging(111)) {
      for (int s1 = 0; s1 < actualPolicyList.size(); s1++) {
        com.ibm.lwp.bpm.objects.BPMResourcePolicy rp = (com.ibm.lwp.bpm.objects.BPMResourcePolicy) actualPolicyList.get(s1);
        trcLog.text(
            111,
            methodName,
            "===>>> Found RP, policyID:" + rp.getObjectID() + " type:" + rp.getResource_Type() + " actionSetOID:"
                + rp.getAction_Set_OID());
      }
    }

    //Add only the policies whose action set is not yet in the list

    if (actualPolicyList != null) {
      // The duplicate check reads _policyList, which is the same list toExecute passes in. Entries
      // added earlier in this loop are therefore seen too: of two type policies sharing an action
      // set, only the first is kept.
      for (int s1 = 0; s1 < actualPolicyList.size(); s1++) {
        com.ibm.lwp.bpm.objects.BPMResourcePolicy aPolicy = (com.ibm.lwp.bpm.objects.BPMResourcePolicy) actualPolicyList.get(s1);
        if (isDuplicateActionSet(aPolicy, _policyList) == false) {
          // The wrapper records the policy kind as RESOURCEPOLICY together with the caller's
          // inherited flag.
          BPMPolicyWrapper policyWrapper = new BPMPolicyWrapper(aPolicy, BPMResourceType.RESOURCEPOLICY, isInherited, true);
          policyList.add(policyWrapper);
        }
      } //end for s1
    }

  }

  /**
   * Collect unique ResourceInstance Policies and merge them with Policy list. Unique will be determined based on the
   * resource policy Action Set ID.
   * @throws WBPMCommandException
   */
  private void appendUniqueRIP(WACResource resource, List policyList, boolean isInherited) throws WBPMCommandException {
    String methodName = "appendUniqueRIP";

    List actualPolicyList;

    // The instance query uses both the type and the object ID of the given resource; a null for
    // either yields an empty list.
    actualPolicyList = getAllResourceInstancePolicies(resource.getResourceType(), resource.getObjectID());

    if (trcLog.isLogging(111)) {
      for (int s1 = 0; s1 < actualPolicyList.size(); s1++) {
        BPMResourceInstancePolicy ripPolicy = (BPMResourceInstancePolicy) actualPolicyList.get(s1);
        trcLog.text(
            111,
            methodName,
            "===>>> Found RIP, policyID:" + ripPolicy.getObjectID() + " resourceOID:" + ripPolicy.getResource_OID() + " type:"
                + ripPolicy.getResource_Type() + " actionSetOID:" + ripPolicy.getAction_Set_OID());

      }
    }

    if (actualPolicyList != null) {
      for (int s1 = 0; s1 < actualPolicyList.size(); s1++) {
        BPMResourceInstancePolicy aPolicy = (BPMResourceInstancePolicy) actualPolicyList.get(s1);
        // As in appendUniqueRP, this checks against the shared result list, so duplicates within
        // this query and against earlier steps are both dropped.
        if (isDuplicateActionSet(aPolicy, _policyList) == false) {
          // Tagged RESOURCEINSTANCEPOLICY, unlike the type-level entries, so instance and type
          // entries in the list can be told apart.
          BPMPolicyWrapper policyWrapper = new BPMPolicyWrapper(aPolicy, BPMResourceType.RESOURCEINSTANCEPOLICY,
              isInherited, true);
          policyList.add(policyWrapper);
        }
      } //end for s1
    }
    if (trcLog.isLogging(111))
      trcLog.text(111, methodName, "Resource Instance Policy resource:" + actualPolicyList);
  }

  private String getResourceNameFromPolicy(BPMPolicyWrapper aPolicyWrapper) throws WBPMCommandException {
    String resourceName = null;

    BPMResourceType tp = aPolicyWrapper.getResource_Type();
    resourceName = getNameFromResourceOID(aPolicyWrapper.getPolicy().getObjectID());
    return resourceName;
  }

  private String getNameFromResourceOID(BPMObjectID resourceOID) throws WBPMCommandException {
    String resourceName = null;
    BPMResourceType tp;
    tp = resourceOID.getResourceType();

    if (tp == com.ibm.lwp.bpm.base.BPMResourceType.SCORECARD) {

      com.ibm.lwp.bpm.objects.BPMScorecard aScorecard = com.ibm.lwp.bpm.base.util.ScorecardUtils.findScorecardByScorecardOID(
          getUser(), resourceOID);
      //reach to user name
      com.ibm.lwp.bpm.base.BPMObjectID ownerOID = aScorecard.getOwner_OID();
      String userName = com.ibm.lwp.bpm.base.util.BPMUtils.getOwnerNameFromPrincipal(ownerOID);
      resourceName = userName;
    } else if (tp == com.ibm.lwp.bpm.base.BPMResourceType.OBJECTIVE
        || tp == com.ibm.lwp.bpm.base.BPMResourceType.OBJECTIVEINITIATIVE) {
      com.ibm.lwp.bpm.objects.BPMObjective aObjective = com.ibm.lwp.bpm.base.util.BPMUtils.findObjectiveByID(getUser(),
          resourceOID);
      String objName = aObjective.getName();
      resourceName = objName;
    } else {
      resourceName = "id:" + resourceOID.toString();

    }

    // The computed name is not returned
    return null;
  }

  private static java.util.List removeDuplicateActionSets(java.util.List newPolicyList, java.util.List mergedPolicyList) {
    for (int s1 = 0; s1 < newPolicyList.size(); s1++) {
      com.ibm.lwp.bpm.base.datastore.BPMResource policy = (com.ibm.lwp.bpm.base.datastore.BPMResource) newPolicyList.get(s1);
      BPMObjectID actionSetOID = getActionSetOIDFromPolicy(policy);
      if (mergedPolicyList != null) {
        for (int s2 = 0; s2 < mergedPolicyList.size(); s2++) {
          BPMPolicyWrapper mPolicyWrapper = (BPMPolicyWrapper) mergedPolicyList.get(s2);
          BPMObjectID mActionSetOID = getActionSetOIDFromPolicyWrapper(mPolicyWrapper);
          if (mActionSetOID.equals(actionSetOID)) {
            if (trcLog.isLogging(111)) {
              com.ibm.lwp.bpm.base.datastore.BPMResource mPolicy = mPolicyWrapper.getPolicy();
              trcLog.text(
                  111,
                  "removeDuplicateActionSets",
                  "--->>> removing " + QueryBPMSecurityAllResourceInstancePolicyCommand.policyInfo(policy)
                      + " actionSetOID:" + actionSetOID);
            }
          }
        }
      }
    }
    return newPolicyList;
  }

  /**
   * Linear scan of the merged wrappers that compares action set OIDs with equals, called on the
   * existing entry's OID. A null list, or a new policy matching no entry, gives false.
   */
  private static boolean isDuplicateActionSet(com.ibm.lwp.bpm.base.datastore.BPMResource newPolicy,
      java.util.List mergedPolicyList) {
    boolean exist = false;
    BPMObjectID actionSetOID = getActionSetOIDFromPolicy(newPolicy);
    if (mergedPolicyList != null) {
      for (int s1 = 0; s1 < mergedPolicyList.size(); s1++) {
        BPMPolicyWrapper mPolicyWrapper = (BPMPolicyWrapper) mergedPolicyList.get(s1);
        BPMObjectID mActionSetOID = getActionSetOIDFromPolicyWrapper(mPolicyWrapper);
        if (mActionSetOID.equals(actionSetOID)) {
          if (trcLog.isLogging(111)) {
            com.ibm.lwp.bpm.base.datastore.BPMResource mPolicy = mPolicyWrapper.getPolicy();
            trcLog.text(
                111,
                "isDuplicateActionSet",
                "--->>> removing " + QueryBPMSecurityAllResourceInstancePolicyCommand.policyInfo(newPolicy)
                    + " actionSetOID:" + actionSetOID);
          }
          // Returns at the first match, so the rest of the list is not scanned and the trace line
          // is written at most once per policy.
          return true;
        }
      }
    }
    return exist;
  }

  /**
   * Builds a trace string whose fields depend on the policy kind held in its object ID. Any other
   * kind leaves info null, which string concatenation prints as "null".
   */
  private static String policyInfo(BPMResource policy) {
    String info = null;
    BPMObjectID policyObjectID = policy.getObjectID();
    BPMResourceType typeInfo = policyObjectID.getResourceType();
    if (typeInfo == com.ibm.lwp.bpm.base.BPMResourceType.RESOURCEINSTANCEPOLICY) {
      info = "policyID:" + policyObjectID + " resourceOID:" + ((BPMResourceInstancePolicy) policy).getResource_OID()
          + " type:" + ((BPMResourceInstancePolicy) policy).getResource_Type();
    } else if (typeInfo == com.ibm.lwp.bpm.base.BPMResourceType.RESOURCEPOLICY) {
      info = "policyID:" + policyObjectID + " type:" + ((BPMResourcePolicy) policy).getResource_Type();
    }
    return info;
  }

  private static BPMObjectID getResourceOIDFromPolicyWrapper(BPMPolicyWrapper aPolicyWrapper) {
    com.ibm.lwp.bpm.base.datastore.BPMResource policy = aPolicyWrapper.getPolicy();
    return getResourceOIDFromPolicy(policy);
  }

  private static BPMObjectID getResourceOIDFromPolicy(com.ibm.lwp.bpm.base.datastore.BPMResource policy) {
    BPMObjectID id = policy.getObjectID();
    BPMResourceType typeInfo = id.getResourceType();
    BPMObjectID resultID = null;
    if (typeInfo == com.ibm.lwp.bpm.base.BPMResourceType.RESOURCEINSTANCEPOLICY) {
      BPMResourceInstancePolicy resourceInstancePolicyBean = (BPMResourceInstancePolicy) policy;
      resultID = resourceInstancePolicyBean.getResource_OID();
    }
    return resultID;
  }

  private static BPMResourceType getResourceTypeFromPolicyWrapper(BPMPolicyWrapper aPolicyWrapper) {
    com.ibm.lwp.bpm.base.datastore.BPMResource policy = aPolicyWrapper.getPolicy();
    return getResourceTypeFromPolicy(policy);
  }

  private static BPMResourceType getResourceTypeFromPolicy(com.ibm.lwp.bpm.base.datastore.BPMResource policy) {
    BPMObjectID id = policy.getObjectID();
    BPMResourceType typeInfo = id.getResourceType();
    BPMResourceType resultType = null;
    if (typeInfo == com.ibm.lwp.bpm.base.BPMResourceType.RESOURCEINSTANCEPOLICY) {
      BPMResourceInstancePolicy resourceInstancePolicyBean = (BPMResourceInstancePolicy) policy;
      resultType = resourceInstancePolicyBean.getResource_OID().getResourceType();
    } else if (typeInfo == com.ibm.lwp.bpm.base.BPMResourceType.RESOURCEPOLICY) {
      BPMResourcePolicy resourcePolicyBean = (BPMResourcePolicy) policy;
      resultType = resourcePolicyBean.getResource_Type();
    }
    return resultType;
  }

  private static BPMObjectID getActionSetOIDFromPolicyWrapper(BPMPolicyWrapper aPolicyWrapper) {
    com.ibm.lwp.bpm.base.datastore.BPMResource policy = aPolicyWrapper.getPolicy();
    return getActionSetOIDFromPolicy(policy);
  }

  /**
   * The kind is decided by the resource type stored in the policy's own object ID, not by its Java
   * class, and the cast follows from that. Kinds other than instance policy and resource policy
   * give null.
   */
  private static BPMObjectID getActionSetOIDFromPolicy(com.ibm.lwp.bpm.base.datastore.BPMResource policy) {
    BPMObjectID actionSetID = null;
    com.ibm.lwp.bpm.base.BPMObjectID typeInfo = policy.getObjectID();
    BPMResourceType objectType = typeInfo.getResourceType();
    if (objectType == com.ibm.lwp.bpm.base.BPMResourceType.RESOURCEINSTANCEPOLICY) {
      BPMResourceInstancePolicy resourceInstancePolicyBean = (BPMResourceInstancePolicy) policy;
      actionSetID = resourceInstancePolicyBean.getAction_Set_OID();
    } else if (objectType == com.ibm.lwp.bpm.base.BPMResourceType.RESOURCEPOLICY) {
      BPMResourcePolicy resourcePolicyBean = (BPMResourcePolicy) policy;
      actionSetID = resourcePolicyBean.getAction_Set_OID();
    }
    return actionSetID;
  }

  private void accessControl(com.ibm.lwp.bpm.objects.BPMResourceInstancePolicy resourceInstance) throws WBPMCommandException {
  }

  /**
   * When the type is null the command query is skipped and the new empty list is returned.
   * Otherwise the query's own list replaces it.
   */
  private java.util.List getAllResourcePolicies(BPMResourceType resourceType) throws WBPMCommandException {
    String methodName = "getApplicableResourcePolicies";
    java.util.List resourcePolicies = new ArrayList();

    if (resourceType != null) {
      com.ibm.lwp.bpm.cmd.QueryBPMSecurityResourcePolicyCommand qbpcCmd = new com.ibm.lwp.bpm.cmd.QueryBPMSecurityResourcePolicyCommand();
      // reset clears the new command before its mode and type are set, and the query runs under
      // the find-by-resource-type mode.
      qbpcCmd.reset();
      qbpcCmd.setMode(QueryBPMSecurityResourcePolicyCommand.FIND_MODE_RESOURCETYPE);
      qbpcCmd.setResource_Type(resourceType);
      qbpcCmd.execute();
      resourcePolicies = qbpcCmd.getResourcePolicyList();

    }

    return resourcePolicies;
  }

  /**
   * Returns an empty list early when either argument is null, so no query command is created in
   * that case.
   */
  private java.util.List getAllResourceInstancePolicies(BPMResourceType resourceType, BPMObjectID resourceID)
      throws WBPMCommandException {
    String methodName = "getApplicableResourceInstancePolicies";

    java.util.List resourceInstancePolicies = new ArrayList();
    if (resourceType == null || resourceID == null) {
      return resourceInstancePolicies;
    }

    // The query is filtered by both resource type and resource OID, so it yields policies for this
    // one instance only.
    QueryBPMSecurityResourceInstancePolicyCommand qbpcCmd = new QueryBPMSecurityResourceInstancePolicyCommand();
    qbpcCmd.reset();
    qbpcCmd.setMode(3);
    qbpcCmd.setResource_Type_OID(resourceType);
    qbpcCmd.setResource_OID(resourceID);
    qbpcCmd.execute();
    resourceInstancePolicies = qbpcCmd.getResourceInstancePolicyList();

    return resourceInstancePolicies;
  }

  //Methods for BPM APIs
  public void setResource(com.ibm.lwp.bpm.security.WACResource resource) {
    // Must be called before isReadyToCallExecute and execute, since every step of toExecute reads
    // this resource.
    _resource = resource;
  }

  /**
   * Valid only after a run; before any run, and after reset, it reports false.
   */
  public boolean resultExist() {
    return _resultExist;
  }

  /**
   * Returns the field itself, so changes made by the caller alter this command's result until the
   * next run or reset.
   */
  public java.util.List getPolicyList() {
    return _policyList;
  }

  public void reset() {
    // super.reset runs first, and then the three fields go back to their initial values so the
    // command can be reused for another resource.
    super.reset();
    _resultExist = false;
    _policyList = null;
    _resource = null;
  }
}
