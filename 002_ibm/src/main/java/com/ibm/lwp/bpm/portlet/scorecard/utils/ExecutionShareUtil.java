/*
 * Manages which scorecards share an objective's or initiative's execution through the session
 * table "model_id_execution_share" and the per-request ExecutionContext. reload fills the
 * context's scorecard list and selected-key set from existing share records and initiative
 * linkages, reloadTableModel rebuilds the table over them, and initSelection and
 * refreshExecutionSharesSelection copy selection between table rows and Scorecard flags. Rows and
 * list entries are matched by index, so the list must keep its order between building the table
 * and saving. shareSave compares each row's selection with its used flag to create shares, delete
 * shares or drop initiative associations, and picks a result message.
 */
package com.ibm.lwp.bpm.portlet.scorecard.utils;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.base.util.BPMDBUtil;
import com.ibm.lwp.bpm.base.util.ScorecardUtils;
import com.ibm.lwp.bpm.base.util.WpsIDUtil;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.cmd.comp.member.BPMMemberService;
import com.ibm.lwp.bpm.cmd.comp.member.BPMMemberUtils;
import com.ibm.lwp.bpm.cmd.comp.objects.BPMCompLinkage;
import com.ibm.lwp.bpm.objects.BPMExecutionShare;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.lwp.bpm.objects.BPMScorecard;
import com.ibm.lwp.bpm.portlet.scorecard.ScorecardMessages;
import com.ibm.lwp.bpm.portlet.scorecard.StateBean;
import com.ibm.lwp.bpm.portlet.scorecard.execution.ExecutionContext;
import com.ibm.lwp.bpm.portlet.scorecard.execution.ExecutionShareCreator;
import com.ibm.lwp.bpm.portlet.scorecard.execution.ExecutionShareDeletor;
import com.ibm.lwp.bpm.portlet.scorecard.execution.LinkageDeletor;
import com.ibm.lwp.bpm.portlet.scorecard.execution.Scorecard;
import com.ibm.lwp.bpm.portlet.scorecard.execution.ScorecardSelector;
import com.ibm.lwp.bpm.portlet.scorecard.execution.User;
import com.ibm.lwp.bpm.portlet.scorecard.execution.objectdescriptor.BPMObjectDescriptorExecutionShare;
import com.ibm.lwp.bpm.portlet.scorecard.execution.tableobject.BPMObjectExecutionShareTable;
import com.ibm.lwp.bpm.portlet.scorecard.querycommandhelper.QueryExecutionHelper;
import com.ibm.lwp.bpm.portlet.scorecard.querycommandhelper.QueryExecutionShareHelper;
import com.ibm.lwp.bpm.portlet.scorecard.querycommandhelper.QueryLinkageHelper;
import com.ibm.lwp.bpm.portlet.scorecard.querycommandhelper.QueryScorecardHelper;
import com.ibm.lwp.bpm.portlet.scorecard.querycommandhelper.QueryUserHelper;
import com.ibm.lwp.bpm.ui.BPMObjectKey;
import com.ibm.lwp.bpm.ui.tablemodel.BaseTableModel;
import com.ibm.portal.WpsException;
import com.ibm.psw.wcl.components.table.WTable;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.jetspeed.portlet.PortletRequest;

public class ExecutionShareUtil
{

	public ExecutionShareUtil()
	{
	}

	/**
	 * Walks every table row and decides per row: selected and not yet used creates a share,
	 * unselected and used removes it, and the other two cases change nothing. Returns a
	 * WpsException only as a message carrier for the portlet, never thrown here. If no share or
	 * unshare happened, it returns null.
	 */
	public static WpsException shareSave(PortletRequest request)
		throws Exception
	{
		if(logger.isLogging(111))
			logger.entry(111, "shareSave");
		// Reads the session without the false flag, so a session is created if needed; the model
		// must already be stored by reloadTableModel, or table is null.
		BaseTableModel table = (BaseTableModel)request.getPortletSession().getAttribute("model_id_execution_share");
		WpsException wpsException = null;
		// Row i of the table is assumed to be entry i of this list; reload and reloadTableModel
		// build both from the same data, which keeps the indexes aligned.
		List scList = ExecutionContext.getContext(request).getScorecardList();
		boolean bNewShare = false;
		boolean bNewUnshare = false;
		// passed on to the deletor when an existing share is removed
		boolean isNotSharedExecution = !isSharedExecution(request, StateBean.getState(request).getCurrentObjective());
		// Computed once before the loop, so every deletion in this save uses the shared state as
		// it was before any row was changed.
		for(int i = 0; i < table.getRowCount(); i++)
		{
			if(logger.isLogging(111))
				logger.text(111, "shareSave", (new StringBuffer()).append("processing row ").append(i).append("...").toString());
			Scorecard sc = (Scorecard)scList.get(i);
			if(logger.isLogging(111))
				logger.text(111, "shareSave", (new StringBuffer()).append("scorecard.isUsed(): ").append(sc.isUsed()).toString());
			if(logger.isLogging(111))
				logger.text(111, "shareSave", (new StringBuffer()).append("scorecard.getObjectOID(): ").append(sc.getObjectOID()).toString());
			// Selection comes from the table model, while isUsed tells whether a share already
			// exists, as set by createScorecardObject during reload.
			if(table.isSelectedIndex(i))
			{
				if(logger.isLogging(111))
					logger.text(111, "shareSave", (new StringBuffer()).append("row ").append(i).append(" is selected.").toString());
				// An already used scorecard that stays selected needs no new record, so the row is
				// skipped.
				if(sc.isUsed())
					continue;
				bNewShare = true;
				if(logger.isLogging(111))
					logger.text(111, "shareSave", (new StringBuffer()).append("create a new share for row ").append(i).append(".").toString());
				// Creating a share does not update sc's flags here, so the context list stays
				// stale until the table is set up again.
				ExecutionShareCreator.create(sc, request);
				continue;
			}
			if(logger.isLogging(111))
				logger.text(111, "shareSave", (new StringBuffer()).append("row ").append(i).append(" is not selected.").toString());
			// An unselected row that was used means the user cleared an existing share.
			if(sc.isUsed())
			{
				bNewUnshare = true;
				// Only scorecards loaded from share records carry a share OID; scorecards found
				// through initiative linkages are built with a null OID, so for them only the
				// association below is removed.
				if(sc.getObjectOID() != null)
				{
					if(logger.isLogging(111))
						logger.text(111, "shareSave", (new StringBuffer()).append("delete an existing shared for row ").append(i).append(".").toString());
					ExecutionShareDeletor.delete(sc.getObjectOID(), request, isNotSharedExecution);
				}
				// When the current object is an initiative, unsharing also deletes its linkages to
				// objectives on the unshared scorecard, through removeAssociation.
				BPMObjectID objId = StateBean.getState(request).getCurrentObjective();
				if(objId.getResourceType() == BPMResourceType.OBJECTIVEINITIATIVE)
					removeAssociation(objId, sc.getScorecardOID(), request);
			}
		}

		// Chooses the message from the two flags, for example a save that created one share and
		// deleted none gives the share-only message.
		if(bNewShare && bNewUnshare)
			wpsException = new WpsException(ScorecardMessages.WBPM_CMD_SUCCESSFUL_EXECUTION_SHARE_UNSHARE_0);
		else
		if(bNewShare && !bNewUnshare)
			wpsException = new WpsException(ScorecardMessages.WBPM_CMD_SUCCESSFUL_EXECUTION_SHARE_0);
		else
		if(!bNewShare && bNewUnshare)
			wpsException = new WpsException(ScorecardMessages.WBPM_CMD_SUCCESSFUL_EXECUTION_UNSHARE_0);
		if(logger.isLogging(111))
			logger.exit(111, "shareSave");
		return wpsException;
	}

	/**
	 * Builds a new table source keyed by the current objective and repopulates the session model
	 * under the same attribute id. The previous model is read before the attribute is cleared and
	 * is passed on to populate, so a model from an earlier request can be reused. Uses
	 * getPortletSession(false), so it expects an existing session.
	 */
	public static void reloadTableModel(PortletRequest request)
	{
		if(logger.isLogging(111))
			logger.entry(111, "reloadTableModel");
		BPMObjectID objectiveBaseline = StateBean.getState(request).getCurrentObjective();
		BPMObjectExecutionShareTable bpmObjectTable = new BPMObjectExecutionShareTable(BPMObjectKey.getBPMObjectKey(objectiveBaseline));
		BPMObjectDescriptorExecutionShare descriptor = new BPMObjectDescriptorExecutionShare();
		String oid = "model_id_execution_share";
		BaseTableModel model = (BaseTableModel)request.getPortletSession(false).getAttribute(oid);
		TableModel.clear(request.getPortletSession(false), oid);
		TableModel.populate(request, bpmObjectTable, model, oid, descriptor, true);
		if(logger.isLogging(111))
			logger.exit(111, "reloadTableModel");
	}

	/**
	 * Order matters: reload fills the ExecutionContext lists first, then the table model is
	 * rebuilt, so rows and scorecard list entries line up for initSelection and shareSave.
	 */
	public static void setUpExecutionShareTable(PortletRequest request)
	{
		if(logger.isLogging(111))
			logger.entry(111, "setUpExecutionShareTable");
		BPMObjectID currentExecutionOID = StateBean.getState(request).getCurrentObjective();
		reload(request, currentExecutionOID);
		reloadTableModel(request);
		if(logger.isLogging(111))
			logger.exit(111, "setUpExecutionShareTable");
	}

	/**
	 * Adds to the context's scorecard list and selected-key set and does not clear either, so the
	 * caller must start from an empty context to avoid duplicate rows. Direct shares are added
	 * before initiative scorecards, because getSharedScorecardsForInitiative skips any key already
	 * in the selected set. A null execution_oid leaves the context unchanged.
	 */
	public static void reload(PortletRequest request, BPMObjectID execution_oid)
	{
		if(logger.isLogging(111))
			logger.entry(111, "reload", execution_oid);
		HashMap map = new HashMap();
		if(execution_oid != null)
		{
			// getSharedScorecardsForExecution never returns null; the null check guards only the
			// size test.
			HashMap shareList = getSharedScorecardsForExecution(request, execution_oid);
			if(shareList != null && shareList.size() > 0)
			{
				if(logger.isLogging(111))
					logger.text(111, "reload", (new StringBuffer()).append("Number of shared scorecard for execution: ").append(shareList.size()).toString());
				String key;
				Scorecard tmpSC;
				// The loop's update clause runs after the body, so each key's Scorecard is
				// appended to the list after the key is put in the selected set; list order
				// follows HashMap iteration order.
				for(Iterator iterSC = shareList.keySet().iterator(); iterSC.hasNext(); ExecutionContext.getContext(request).getScorecardList().add(tmpSC))
				{
					key = (String)iterSC.next();
					if(logger.isLogging(111))
						logger.text(111, "reload", (new StringBuffer()).append("key: ").append(key).toString());
					ExecutionContext.getContext(request).getSelectedScorecards().add(key);
					tmpSC = (Scorecard)shareList.get(key);
				}

			}
			// Only initiatives have linkages to objectives on other scorecards, so this second
			// source is read only for that resource type.
			if(execution_oid.getResourceType() == BPMResourceType.OBJECTIVEINITIATIVE)
			{
				shareList = getSharedScorecardsForInitiative(request, execution_oid);
				if(shareList != null && shareList.size() > 0)
				{
					if(logger.isLogging(111))
						logger.text(111, "reload", (new StringBuffer()).append("Number of shared scorecard for initiative: ").append(shareList.size()).toString());
					String key;
					Scorecard tmpSC;
					for(Iterator iterSC = shareList.keySet().iterator(); iterSC.hasNext(); ExecutionContext.getContext(request).getScorecardList().add(tmpSC))
					{
						key = (String)iterSC.next();
						if(logger.isLogging(111))
							logger.text(111, "reload", (new StringBuffer()).append("key: ").append(key).toString());
						ExecutionContext.getContext(request).getSelectedScorecards().add(key);
						tmpSC = (Scorecard)shareList.get(key);
					}

				}
			}
			// A failure here is only logged, so the lists built above stay in place.
			try
			{
				boolean bIsShared = isSharedExecution(request, execution_oid);
				// A user who sees a shared execution without owning it has their own scorecards
				// pre-filled in the scorecard selection table.
				if(bIsShared && !ExecutionUtil.isExecutionOwner(request, execution_oid))
				{
					if(logger.isLogging(111))
						logger.text(111, "reload", "Pre-filled all my scorecards in the scorecard selection table.");
					ScorecardSelector.findMyself(request, true, false);
				}
			}
			catch(Exception e)
			{
				logger.text(100, "reload", "Exception", e);
			}
		}
		if(logger.isLogging(111))
			logger.exit(111, "reload");
	}

	/**
	 * Returns a map from generateKey keys to Scorecard rows, one for each share record of the
	 * execution whose scorecard can be found. Every row is marked used and selected and keeps the
	 * share record's OID, which shareSave later needs for deletion. Errors are logged and whatever
	 * was gathered so far is returned; two rows with the same owner and name collapse into one
	 * key, and the later one wins.
	 */
	public static HashMap getSharedScorecardsForExecution(PortletRequest request, BPMObjectID execution_oid)
	{
		if(logger.isLogging(111))
			logger.entry(111, "getSharedScorecardsForExecution");
		HashMap map = new HashMap();
		if(execution_oid != null)
		{
			Scorecard sc = null;
			try
			{
				List linkageList = QueryExecutionShareHelper.findByExecutionOID(request, execution_oid);
				if(linkageList != null)
				{
					if(logger.isLogging(111))
						logger.text(111, "getSharedScorecardsForExecution", (new StringBuffer()).append("# of Scorecard share this execution: ").append(linkageList.size()).toString());
					BPMExecutionShare linkage = null;
					BPMScorecard sCard = null;
					User user = null;
					String userName = "";
					String userEmail = "";
					// Both checks depend only on the execution, so they are done once before the
					// loop instead of once for each share record.
					boolean bIsShared = isSharedExecution(request, execution_oid);
					boolean bIsOwner = ExecutionUtil.isExecutionOwner(request, execution_oid);
					boolean bIsCollaborator = false;
					for(int i = 0; i < linkageList.size(); i++)
					{
						linkage = (BPMExecutionShare)linkageList.get(i);
						// Share records whose scorecard cannot be found are skipped silently.
						sCard = ScorecardUtils.findScorecardByScorecardOID(WpsIDUtil.getUser(request), linkage.getScorecard_OID());
						if(sCard != null)
						{
							boolean bCorrectUser = false;
							bIsCollaborator = false;
							// A non-owner looking at a shared execution sees only records on
							// scorecards owned by the current user or on scorecards for which
							// isScorecardOwner is true; owners and unshared executions see all
							// records.
							if(bIsShared && !bIsOwner)
							{
								// Owners are compared as long values from oidToLong, not as
								// BPMObjectID references.
								if(BPMDBUtil.oidToLong(QueryUserHelper.findCurrentUserID(request)) == BPMDBUtil.oidToLong(sCard.getOwner_OID()))
								{
									bCorrectUser = true;
								} else
								if(ScorecardUtils.isScorecardOwner(WpsIDUtil.getUser(request), linkage.getScorecard_OID()))
								{
									bCorrectUser = true;
									bIsCollaborator = true;
								}
							} else
							{
								// Owner or unshared case: every found scorecard is listed.
								bCorrectUser = true;
							}
							if(bCorrectUser)
							{
								// For a collaborator the displayed user is the current owner from
								// StateBean, not the scorecard's stored owner.
								if(bIsCollaborator)
								{
									userName = QueryUserHelper.findUserNameByUserOID(StateBean.getState(request).getCurrentOwnerOID());
									userEmail = QueryUserHelper.findUserEmailByUserOID(StateBean.getState(request).getCurrentOwnerOID());
								} else
								{
									userName = QueryUserHelper.findUserNameByScorecardOID(request, sCard.getObjectID());
									userEmail = QueryUserHelper.findUserEmailByUserOID(sCard.getOwner_OID());
								}
								user = new User();
								user.setUserEmailAddress(userEmail);
								user.setUserName(userName);
								// The share record's own ID becomes the row's object OID, and
								// isShared true makes the row count as used in shareSave.
								sc = createScorecardObject(linkage.getExecutionShareID(), sCard.getScorecardID(), true, true, ScorecardUtil.getScorecardName(request.getLocale(), sCard.getScorecardName()), user);
								// Keys hold the localized scorecard name, so a key depends on
								// request.getLocale().
								map.put(generateKey(userName, userEmail, sc.getScorecardName()), sc);
							}
						}
					}

				}
			}
			catch(WBPMCommandException e)
			{
				logger.text(100, "getSharedScorecardsForExecution", "WBPMCommandException", e);
			}
			catch(Exception e)
			{
				logger.text(100, "getSharedScorecardsForExecution", "Exception", e);
			}
		}
		if(logger.isLogging(111))
			logger.exit(111, "getSharedScorecardsForExecution", map);
		return map;
	}

	/**
	 * Lists scorecards reached through this initiative's linkages to objectives, each as a used
	 * and selected row with a null object OID. A key already in the context's selected set is
	 * skipped, so it must be called after the direct shares have been added there, as reload does.
	 * Errors are logged and the partial map is returned.
	 */
	public static HashMap getSharedScorecardsForInitiative(PortletRequest request, BPMObjectID execution_oid)
	{
		if(logger.isLogging(111))
			logger.entry(111, "getSharedScorecardsForInitiative");
		HashMap map = new HashMap();
		if(execution_oid != null)
		{
			Scorecard sc = null;
			try
			{
				// Only linkages of type 3 from this execution are read here, while
				// isSharedExecution and removeAssociation also read type 4.
				List linkageList = QueryLinkageHelper.findLinkagesByFromExecutionOID(request, 3, execution_oid);
				if(linkageList != null && linkageList.size() > 0)
				{
					if(logger.isLogging(111))
						logger.text(111, "getSharedScorecardsForInitiative", (new StringBuffer()).append("Number of objectives this initiative is associated to: ").append(linkageList.size()).toString());
					BPMCompLinkage linkage = null;
					BPMObjective obj = null;
					BPMScorecard sCard = null;
					User user = null;
					String userName = "";
					String userEmail = "";
					String key = "";
					boolean bIsShared = isSharedExecution(request, execution_oid);
					boolean bIsCurrentInitiativeOwner = ExecutionUtil.isExecutionOwner(request, execution_oid);
					boolean bIsCollaborator = false;
					if(logger.isLogging(111))
						logger.text(111, "getSharedScorecardsForInitiative", (new StringBuffer()).append("bIsSharedInitiative: ").append(bIsShared).toString());
					if(logger.isLogging(111))
						logger.text(111, "getSharedScorecardsForInitiative", (new StringBuffer()).append("isCurrentInitiativeOwner: ").append(bIsCurrentInitiativeOwner).toString());
					for(int i = 0; i < linkageList.size(); i++)
					{
						linkage = (BPMCompLinkage)linkageList.get(i);
						BPMObjectID toID = linkage.getTo_OID();
						// Linkages with no target, or with a target whose execution or scorecard
						// cannot be found, add nothing.
						if(toID != null)
						{
							obj = QueryExecutionHelper.findExecutionByExecutionOID(request, toID, true);
							if(obj != null)
							{
								if(logger.isLogging(111))
									logger.text(111, "getSharedScorecardsForInitiative", (new StringBuffer()).append("Associated objective: ").append(obj.getName()).toString());
								if(logger.isLogging(111))
									logger.text(111, "getSharedScorecardsForInitiative", (new StringBuffer()).append("Scorecard of Associated objective: ").append(BPMDBUtil.oidToLong(obj.getScorecard_OID())).toString());
								sCard = ScorecardUtils.findScorecardByScorecardOID(WpsIDUtil.getUser(request), obj.getScorecard_OID());
								if(sCard != null)
								{
									boolean bIncludeThisScorecard = false;
									bIsCollaborator = false;
									// The current scorecard from StateBean must be set, as its ID
									// is read for every linkage.
									long currentScorecardOID = BPMDBUtil.oidToLong(StateBean.getState(request).getCurrentScorecard().getScorecardID());
									long sharedScorecardOID = BPMDBUtil.oidToLong(sCard.getScorecardID());
									if(logger.isLogging(111))
										logger.text(111, "getSharedScorecardsForInitiative", (new StringBuffer()).append("currentScorecardOID: ").append(currentScorecardOID).toString());
									if(logger.isLogging(111))
										logger.text(111, "getSharedScorecardsForInitiative", (new StringBuffer()).append("sharedScorecardOID: ").append(sharedScorecardOID).toString());
									// The else below belongs to this outer test because of the
									// braces: when the initiative is shared and the current user
									// owns it, no scorecard is included.
									if(bIsShared)
									{
										// A non-owner of a shared initiative sees only target
										// scorecards owned by themselves, or those for which
										// isScorecardOwner is true, which makes them a
										// collaborator.
										if(!bIsCurrentInitiativeOwner)
											if(BPMDBUtil.oidToLong(QueryUserHelper.findCurrentUserID(request)) == BPMDBUtil.oidToLong(sCard.getOwner_OID()))
											{
												bIncludeThisScorecard = true;
											} else
											if(ScorecardUtils.isScorecardOwner(WpsIDUtil.getUser(request), obj.getScorecard_OID()))
											{
												bIncludeThisScorecard = true;
												bIsCollaborator = true;
											}
									} else
									{
										// For an unshared initiative every linked scorecard except
										// the current one is included; for example current ID 12
										// and target ID 15 are included, while target 12 is left
										// out.
										bIncludeThisScorecard = currentScorecardOID != sharedScorecardOID;
									}
									if(logger.isLogging(111))
										logger.text(111, "getSharedScorecardsForInitiative", (new StringBuffer()).append("isScorecardCollaborator: ").append(bIsCollaborator).toString());
									if(logger.isLogging(111))
										logger.text(111, "getSharedScorecardsForInitiative", (new StringBuffer()).append("includeThisScorecard: ").append(bIncludeThisScorecard).toString());
									if(bIncludeThisScorecard)
									{
										if(bIsCollaborator)
										{
											userName = QueryUserHelper.findUserNameByUserOID(StateBean.getState(request).getCurrentOwnerOID());
											userEmail = QueryUserHelper.findUserEmailByUserOID(StateBean.getState(request).getCurrentOwnerOID());
										} else
										{
											userName = QueryUserHelper.findUserNameByScorecardOID(request, sCard.getObjectID());
											userEmail = QueryUserHelper.findUserEmailByUserOID(sCard.getOwner_OID());
										}
										String scName = ScorecardUtil.getScorecardName(request.getLocale(), sCard.getScorecardName());
										key = generateKey(userName, userEmail, scName);
										if(logger.isLogging(111))
											logger.text(111, "getSharedScorecardsForInitiative", (new StringBuffer()).append("key: ").append(key).toString());
										// This check on the selected set is what drops scorecards
										// already loaded as direct shares.
										if(!ExecutionContext.getContext(request).getSelectedScorecards().contains(key))
										{
											user = new User();
											user.setUserEmailAddress(userEmail);
											user.setUserName(userName);
											// A null object OID marks the row as having no share
											// record, so shareSave only removes the association
											// when the row is unselected.
											sc = createScorecardObject(null, sCard.getScorecardID(), true, true, scName, user);
											if(logger.isLogging(111))
												logger.text(111, "getSharedScorecardsForInitiative", (new StringBuffer()).append("Add this scorecard: ").append(ScorecardUtil.getScorecardName(request.getLocale(), sCard.getScorecardName())).toString());
											map.put(key, sc);
										}
									}
								}
							}
						}
					}

				}
			}
			catch(WBPMCommandException e)
			{
				logger.text(100, "getSharedScorecardsForInitiative", "WBPMCommandException", e);
			}
			catch(Exception e)
			{
				logger.text(100, "getSharedScorecardsForInitiative", "Exception", e);
			}
		}
		if(logger.isLogging(111))
			logger.exit(111, "getSharedScorecardsForInitiative", map);
		return map;
	}

	/**
	 * Sets the used flag from isShared, and shareSave tests that flag to tell existing shares from
	 * new selections.
	 */
	private static Scorecard createScorecardObject(BPMObjectID oid, BPMObjectID scorecard_oid, boolean isShared, boolean isSelected, String scorecardName, User user)
	{
		if(logger.isLogging(111))
			logger.entry(111, "createScorecardObject");
		Scorecard sc = new Scorecard();
		sc.setObjectOID(oid);
		sc.setScorecardOID(scorecard_oid);
		sc.setUsed(isShared);
		sc.setSelected(isSelected);
		sc.setScorecardName(scorecardName);
		sc.setUser(user);
		if(logger.isLogging(111))
			logger.exit(111, "createScorecardObject", sc);
		return sc;
	}

	/**
	 * Clears the table selection and reselects row i for each list entry i flagged selected, so
	 * the table reflects the flags set by reload or refreshExecutionSharesSelection. An empty or
	 * null list leaves nothing selected.
	 */
	public static void initSelection(PortletRequest request, WTable table)
	{
		if(logger.isLogging(111))
			logger.entry(111, "initSelection");
		BaseTableModel model = (BaseTableModel)table.getModel();
		model.clearSelection(null);
		List scList = ExecutionContext.getContext(request).getScorecardList();
		if(scList != null && scList.size() > 0)
		{
			Scorecard sc = null;
			for(int i = 0; i < scList.size(); i++)
			{
				sc = (Scorecard)scList.get(i);
				if(sc.isSelected())
				{
					if(logger.isLogging(111))
						logger.text(111, "initSelection", (new StringBuffer()).append("row ").append(i).append(" is selected.").toString());
					model.addSelectionInterval(i, i, null);
				} else
				if(logger.isLogging(111))
					logger.text(111, "initSelection", (new StringBuffer()).append("row ").append(i).append(" is not selected.").toString());
			}

		}
		if(logger.isLogging(111))
			logger.exit(111, "initSelection");
	}

	/**
	 * True only when the session model exists and has at least one row; an empty table counts as
	 * not initialized.
	 */
	public static boolean isInitialized(PortletRequest request)
	{
		if(logger.isLogging(111))
			logger.entry(111, "isInitialized");
		BaseTableModel model = (BaseTableModel)request.getPortletSession(false).getAttribute("model_id_execution_share");
		if(logger.isLogging(111))
			logger.text(111, "isInitialized", (new StringBuffer()).append("Is ExecutionShare table initialized: ").append(model != null && model.getRowCount() > 0).toString());
		if(logger.isLogging(111))
			logger.exit(111, "isInitialized");
		if(model != null && model.getRowCount() > 0)
			return true;
		else
			return false;
	}

	private static List getMembersOfGroup(String contextID)
		throws Exception
	{
		List results = BPMMemberUtils.getBPMMemberService().getGroupMembers(contextID, BPMMemberService.GROUP_SCOPE_IMMEDIATE);
		return results;
	}

	/**
	 * Copies each row's table selection onto the matching Scorecard's selected flag, so a later
	 * initSelection restores what the user picked. Rows map to the context list by index, like in
	 * shareSave.
	 */
	public static void refreshExecutionSharesSelection(PortletRequest request)
		throws Exception
	{
		if(logger.isLogging(111))
			logger.entry(111, "refreshExecutionSharesSelection");
		BaseTableModel table = (BaseTableModel)request.getPortletSession().getAttribute("model_id_execution_share");
		Scorecard sc = null;
		List scList = ExecutionContext.getContext(request).getScorecardList();
		for(int i = 0; i < table.getRowCount(); i++)
		{
			if(logger.isLogging(111))
				logger.text(111, "refreshExecutionSharesSelection", (new StringBuffer()).append("processing row ").append(i).append("...").toString());
			sc = (Scorecard)scList.get(i);
			if(table.isSelectedIndex(i))
			{
				if(logger.isLogging(111))
					logger.text(111, "refreshExecutionSharesSelection", (new StringBuffer()).append("row ").append(i).append(" is selected.").toString());
			} else
			if(logger.isLogging(111))
				logger.text(111, "refreshExecutionSharesSelection", (new StringBuffer()).append("row ").append(i).append(" is not selected.").toString());
			// Every row is written, so rows the user cleared also lose their selected flag.
			sc.setSelected(table.isSelectedIndex(i));
		}

		if(logger.isLogging(111))
			logger.exit(111, "refreshExecutionSharesSelection");
	}

	/**
	 * Builds the map and selection key as identity plus "||" plus the scorecard name, where the
	 * identity is the email address, or the user name when the email is null or blank. For example
	 * user "u1", email "   " and name "Sales" give "u1||Sales", while email "e1" gives
	 * "e1||Sales".
	 */
	public static String generateKey(String userName, String emailAddress, String scorecardName)
	{
		if(logger.isLogging(111))
			logger.entry(111, "generateKey");
		String key = "";
		// Only the trimmed length is tested; a non-blank email is used as given, untrimmed.
		if(emailAddress != null && emailAddress.trim().length() > 0)
			key = emailAddress;
		else
			key = userName;
		key = (new StringBuffer()).append(key).append("||").append(scorecardName).toString();
		if(logger.isLogging(111))
			logger.exit(111, "generateKey");
		return key;
	}

	/**
	 * Tells whether the current scorecard from StateBean takes part in the execution: first
	 * through a direct share record, then, for initiatives, through a linkage whose target lies on
	 * the current scorecard. Any WBPMCommandException is logged and the result stays false, and a
	 * null execution or scorecard OID also gives false.
	 */
	public static boolean isSharedExecution(PortletRequest request, BPMObjectID execution_oid)
	{
		if(logger.isLogging(111))
			logger.entry(111, "isSharedExecution");
		BPMObjectID scorecard_oid = null;
		try
		{
			// A failed lookup leaves scorecard_oid null, which sends the method to the else branch
			// further down.
			scorecard_oid = QueryScorecardHelper.findScorecardOIDByScorecard(StateBean.getState(request).getCurrentScorecard());
		}
		catch(WBPMCommandException wbpme)
		{
			logger.text(100, "isSharedExecution", "WBPMCommandException", wbpme);
		}
		boolean bIsShared = false;
		if(execution_oid != null && scorecard_oid != null)
			try
			{
				// A share record for this scorecard and execution pair settles the answer without
				// reading linkages.
				BPMExecutionShare executionShare = QueryExecutionShareHelper.findByScorecardOIDAndExecutionOID(request, scorecard_oid, execution_oid);
				bIsShared = executionShare != null;
				// Only initiatives fall back to linkages; other resource types are shared only
				// through share records.
				if(!bIsShared && execution_oid.getResourceType() == BPMResourceType.OBJECTIVEINITIATIVE)
				{
					boolean bIsScorecardOwner = false;
					// The initiative's parent objective is looked up, and its owner is compared
					// with the current scorecard's owner.
					BPMObjectID currentObjectOID = QueryExecutionHelper.findExecutionByExecutionOID(request, execution_oid, true).getObjectiveID();
					BPMObjectID objOwnerOID = QueryScorecardHelper.findOwnerOIDByExecutionOID(request, currentObjectOID);
					if(objOwnerOID != null)
						bIsScorecardOwner = BPMDBUtil.oidToLong(StateBean.getState(request).getCurrentScorecard().getOwner_OID()) == BPMDBUtil.oidToLong(objOwnerOID);
					// If the current scorecard's owner owns that objective, or no owner is found,
					// the result stays false and no linkages are read.
					if(objOwnerOID != null && !bIsScorecardOwner)
					{
						// Type 3 and type 4 linkages are merged into one list, so a match through
						// either kind counts.
						List myObjectiveLinkageList = QueryLinkageHelper.findLinkagesByFromExecutionOID(request, 3, execution_oid);
						List myPmPmRelatedLinkageList = QueryLinkageHelper.findLinkagesByFromExecutionOID(request, 4, execution_oid);
						List linkageList = new ArrayList();
						if(myObjectiveLinkageList != null && myObjectiveLinkageList.size() > 0)
						{
							if(logger.isLogging(111))
								logger.text(111, "isSharedExecution", (new StringBuffer()).append("Number of objectives this initiative is associated to: ").append(myObjectiveLinkageList.size()).toString());
							linkageList.addAll(myObjectiveLinkageList);
						}
						if(myPmPmRelatedLinkageList != null && myPmPmRelatedLinkageList.size() > 0)
						{
							if(logger.isLogging(111))
								logger.text(111, "isSharedExecution", (new StringBuffer()).append("Number of Other Initiatives this initiative is associated to: ").append(myPmPmRelatedLinkageList.size()).toString());
							linkageList.addAll(myPmPmRelatedLinkageList);
						}
						if(linkageList != null && linkageList.size() > 0)
						{
							if(logger.isLogging(111))
								logger.text(111, "isSharedExecution", (new StringBuffer()).append("Number of objectives this initiative is associated to: ").append(linkageList.size()).toString());
							BPMCompLinkage linkage = null;
							BPMObjective obj = null;
							for(int i = 0; i < linkageList.size(); i++)
							{
								linkage = (BPMCompLinkage)linkageList.get(i);
								BPMObjectID toID = linkage.getTo_OID();
								if(toID != null)
								{
									obj = QueryExecutionHelper.findExecutionByExecutionOID(request, toID, true);
									if(obj != null)
									{
										if(logger.isLogging(111))
											logger.text(111, "isSharedExecution", (new StringBuffer()).append("Associated objective: ").append(obj.getName()).toString());
										if(logger.isLogging(111))
											logger.text(111, "isSharedExecution", (new StringBuffer()).append("Scorecard of Associated objective: ").append(BPMDBUtil.oidToLong(obj.getScorecard_OID())).toString());
										// Scorecards are compared by long value, and the loop
										// stops at the first match.
										if(BPMDBUtil.oidToLong(obj.getScorecard_OID()) == BPMDBUtil.oidToLong(scorecard_oid))
										{
											bIsShared = true;
											break;
										}
									}
								}
							}

						}
					}
				}
			}
			catch(WBPMCommandException wbpme)
			{
				logger.text(100, "isSharedExecution", "WBPMCommandException", wbpme);
			}
		else
			logger.text(100, "isSharedExecution", "scorecard_oid or execution_oid is null");
		if(logger.isLogging(111))
			logger.exit(111, "isSharedExecution", (new StringBuffer()).append("Is shared execution: ").append(bIsShared).toString());
		return bIsShared;
	}

	/**
	 * Deletes one share record by its own OID, always passing false for the flag that shareSave
	 * computes from isSharedExecution.
	 */
	public static void unshareSave(BPMObjectID execution_share_oid, PortletRequest request)
		throws Exception
	{
		if(logger.isLogging(111))
			logger.entry(111, "unshareSave");
		ExecutionShareDeletor.delete(execution_share_oid, request, false);
		if(logger.isLogging(111))
			logger.exit(111, "unshareSave");
	}

	/**
	 * Deletes the initiative's linkages to every target whose scorecard equals scorecard_oid, and
	 * leaves the others. Both type 3 and type 4 linkages are checked, and any matching target is
	 * deleted through LinkageDeletor with type 3. Exceptions reach the caller, so shareSave stops
	 * at the first failure.
	 */
	public static void removeAssociation(BPMObjectID fromExecutionID, BPMObjectID scorecard_oid, PortletRequest request)
		throws Exception
	{
		if(logger.isLogging(111))
			logger.entry(111, "removeAssociation");
		if(logger.isLogging(111))
			logger.text(111, "removeAssociation", (new StringBuffer()).append("sharedScorecordOID: ").append(BPMDBUtil.oidToLong(scorecard_oid)).toString());
		List myObjectiveLinkageList = QueryLinkageHelper.findLinkagesByFromExecutionOID(request, 3, fromExecutionID);
		List myPmPmRelatedLinkageList = QueryLinkageHelper.findLinkagesByFromExecutionOID(request, 4, fromExecutionID);
		List linkageList = new ArrayList();
		if(myObjectiveLinkageList != null && myObjectiveLinkageList.size() > 0)
		{
			if(logger.isLogging(111))
				logger.text(111, "removeAssociation", (new StringBuffer()).append("Number of objectives this initiative is associated to: ").append(myObjectiveLinkageList.size()).toString());
			linkageList.addAll(myObjectiveLinkageList);
		}
		if(myPmPmRelatedLinkageList != null && myPmPmRelatedLinkageList.size() > 0)
		{
			if(logger.isLogging(111))
				logger.text(111, "removeAssociation", (new StringBuffer()).append("Number of Other Initiatives this initiative is associated to: ").append(myPmPmRelatedLinkageList.size()).toString());
			linkageList.addAll(myPmPmRelatedLinkageList);
		}
		if(linkageList != null && linkageList.size() > 0)
		{
			if(logger.isLogging(111))
				logger.text(111, "removeAssociation", (new StringBuffer()).append("Number of objectives this initiative is associated to: ").append(linkageList.size()).toString());
			BPMCompLinkage linkage = null;
			BPMObjective obj = null;
			for(int i = 0; i < linkageList.size(); i++)
			{
				linkage = (BPMCompLinkage)linkageList.get(i);
				BPMObjectID toID = linkage.getTo_OID();
				if(toID != null)
				{
					obj = QueryExecutionHelper.findExecutionByExecutionOID(request, toID, true);
					if(obj != null)
					{
						if(logger.isLogging(111))
							logger.text(111, "removeAssociation", (new StringBuffer()).append("Associated objective: ").append(obj.getName()).toString());
						if(logger.isLogging(111))
							logger.text(111, "removeAssociation", (new StringBuffer()).append("Scorecard of Associated objective: ").append(BPMDBUtil.oidToLong(obj.getScorecard_OID())).toString());
						// Scorecard OIDs are compared by their long values, and a target whose
						// execution is not found is skipped.
						if(BPMDBUtil.oidToLong(obj.getScorecard_OID()) == BPMDBUtil.oidToLong(scorecard_oid))
						{
							if(logger.isLogging(111))
								logger.text(111, "removeAssociation", (new StringBuffer()).append("Remove the association for objective: ").append(obj.getName()).toString());
							LinkageDeletor.delete(fromExecutionID, toID, WpsIDUtil.getUser(request), 3, 0.0D);
						}
					}
				}
			}

		}
		if(logger.isLogging(111))
			logger.exit(111, "removeAssociation");
	}

	private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-S28, \251 Copyright Sample Vendor 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
	/**
	 * Shared by all static methods; it is set once when the class is loaded.
	 */
	private static Logger logger;

	static 
	{
		logger = LogManager.getLogManager().getLogger(ExecutionShareUtil.class);
	}
}
