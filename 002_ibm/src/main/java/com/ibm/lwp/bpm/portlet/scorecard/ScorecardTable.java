/*
 * Keeps a scorecard tree and a flat table model in step with the database as the user expands,
 * collapses, refreshes, adds or removes perspectives, objectives and their section headers. The
 * tree root is the scorecard held in StateBean, and the BaseTableModel is stored in the portlet
 * session under MODEL_ID_SCORECARD. Most operations find tree nodes by path or by trailing object
 * ID through ScorecardSearch, record expand or collapse state in StateBean, and reload nodes
 * through _loadChildren. _loadChildren re-queries a node, drops it when it no longer exists, or
 * re-adds a moved or renamed objective. The table is then rebuilt by a depth-first walk of the
 * tree, and every query uses the StateBean time-period end date, so that date must be set before
 * these calls.
 */
package com.ibm.lwp.bpm.portlet.scorecard;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.base.util.BPMDBUtil;
import com.ibm.lwp.bpm.cmd.BasicCommandMessages;
import com.ibm.lwp.bpm.cmd.QueryBPMObjectiveCommand;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.lwp.bpm.objects.BPMPerspective;
import com.ibm.lwp.bpm.portlet.scorecard.objectdescriptors.BPMObjectDescriptorObjective;
import com.ibm.lwp.bpm.portlet.scorecard.objectloaders.BPMObjectLoaderObjective;
import com.ibm.lwp.bpm.portlet.scorecard.objectloaders.BPMObjectLoaderPerspective;
import com.ibm.lwp.bpm.portlet.scorecard.objectloaders.BPMObjectLoaderSectionHeader;
import com.ibm.lwp.bpm.portlet.scorecard.objects.BPMObjectExpandable;
import com.ibm.lwp.bpm.portlet.scorecard.objects.BPMObjectObjective;
import com.ibm.lwp.bpm.portlet.scorecard.objects.BPMObjectPerspective;
import com.ibm.lwp.bpm.portlet.scorecard.objects.BPMObjectScorecard;
import com.ibm.lwp.bpm.portlet.scorecard.objects.BPMObjectSectionHeader;
import com.ibm.lwp.bpm.portlet.scorecard.querycommandhelper.QueryExecutionHelper;
import com.ibm.lwp.bpm.portlet.scorecard.querycommandhelper.QueryPerspectiveHelper;
import com.ibm.lwp.bpm.portlet.scorecard.utils.ExecutionShareUtil;
import com.ibm.lwp.bpm.portlet.scorecard.utils.ScorecardUtil;
import com.ibm.lwp.bpm.portlet.scorecard.utils.TimeUtil;
import com.ibm.lwp.bpm.ui.BPMAttributeDescriptor;
import com.ibm.lwp.bpm.ui.BPMObject;
import com.ibm.lwp.bpm.ui.BPMObjectDescriptor;
import com.ibm.lwp.bpm.ui.BPMObjectImpl;
import com.ibm.lwp.bpm.ui.BPMObjectKey;
import com.ibm.lwp.bpm.ui.tablemodel.BaseTableModel;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.ArrayList;
import java.util.Date;
import java.util.ResourceBundle;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletSession;

public class ScorecardTable {
	private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-S28, © Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	private static Logger logger = LogManager.getLogManager().getLogger(
			ScorecardTable.class);

	public final static int MAXIMUM_EXPAND_LEVEL = Integer.MAX_VALUE;

	/**
	 * Compares the action without regard to case: "Expand" and "Collapse" both rebuild the table
	 * afterwards, and any other string does nothing. A null action throws here.
	 */
	public static void _expandCollapse(PortletRequest request,
			String targetObjectPath, BPMObjectID executionOID, String action) {
		if (logger.isLogging(111))
			logger.entry(111, "_expandCollapse",
					"executionOID = " + executionOID);

		if (logger.isLogging(111))
			logger.text(111, "_expandCollapse",
					"targetObjectPath = " + targetObjectPath);

		if (action.equalsIgnoreCase("Expand")) {
			_expand(request, targetObjectPath, executionOID, true);
		} else if (action.equalsIgnoreCase("Collapse")) {
			_collapse(request, targetObjectPath, executionOID, true);
		}

		if (logger.isLogging(111))
			logger.exit(111, "_expandCollapse");
	}

	/**
	 * The model passed in may be null. In that case _populateTableModelHeader creates one and
	 * stores it in the session, but the caller's own reference is not updated. Rows are always
	 * rebuilt from scratch; columns are kept. When loadChildren is set, the root reloads its
	 * children before the walk.
	 */
	public static void _populateTableModel(PortletRequest request,
			BPMObject rootObject, BaseTableModel tm, boolean loadChildren) {
		if (logger.isLogging(111))
			logger.entry(111, "_populateTableModel",
					"forceLoad = " + loadChildren);

		// A new model is built only when none is passed in, so an existing model keeps its column
		// headers.
		tm = _populateTableModelHeader(request, tm);

		// Clear rows but not columns
		tm.clear();

		if (loadChildren) {
			if (logger.isLogging(111)) {
				logger.text(111, "_populateTableModel",
						"Load children...");
			}
			rootObject.loadChildren(loadChildren, request);
		}

		StateBean sb = StateBean.getState(request);
		// The flag is cleared before the walk so that only the rows added now decide whether any
		// level-1 node with children is shown.
		sb.setHasExpandableObject(false);

		_populateTableModelRow(request, rootObject, tm);

		if (logger.isLogging(111))
			logger.exit(111, "_populateTableModel");
	}

	/**
	 * Builds one column per attribute of the objective descriptor, with each label localized to
	 * the request locale through the nls.ScorecardResources bundle. The new model is typed
	 * SCORECARD_DETAILS and stored in the existing session, which getPortletSession(false)
	 * requires, so later calls find it under MODEL_ID_SCORECARD. When a model is passed in, it is
	 * returned unchanged.
	 */
	public static BaseTableModel _populateTableModelHeader(
			PortletRequest request, BaseTableModel tm) {
		if (logger.isLogging(111))
			logger.entry(111, "_populateTableModelHeader");

		if (tm == null) {
			ArrayList headerNames = null;
			BPMAttributeDescriptor ad = null;
			BPMObjectDescriptor objectDescriptor = new BPMObjectDescriptorObjective();
			if (objectDescriptor != null) {
				ArrayList attrs = objectDescriptor.getAttributes();
				if (attrs != null) {
					headerNames = new ArrayList();
					for (int i = 0; i < attrs.size(); i++) {
						ad = (BPMAttributeDescriptor) attrs.get(i);
						ResourceBundle labelsBundle = null;
						// The bundle name and locale are the same on every pass, so each iteration
						// looks up the same bundle.
						labelsBundle = ResourceBundle.getBundle(
								"nls.ScorecardResources",
								request.getLocale());
						headerNames.add(ad.getLabelTitle(request.getLocale(),
								labelsBundle));
					}
				}
			}
			if (headerNames != null) {
				tm = new BaseTableModel(headerNames);
				tm.setType(BaseTableModel.SCORECARD_DETAILS);
				request.getPortletSession(false).setAttribute(
						ScorecardConstants.MODEL_ID_SCORECARD, tm);
			}
		}

		if (logger.isLogging(111))
			logger.exit(111, "_populateTableModelHeader");
		return tm;
	}

	/**
	 * Walks the tree in pre-order: a node's row is added before its children's rows, so table
	 * order matches tree order. The scorecard root gets no row, but its children are still walked.
	 * Every node, the root included, is cast to BPMObjectExpandable, and a null node adds nothing.
	 */
	public static void _populateTableModelRow(PortletRequest request,
			BPMObject object, BaseTableModel tm) {
		if (logger.isLogging(111))
			logger.entry(111, "_populateTableModelRow");

		if (object != null) {

			BPMObjectExpandable bpmObjectExpandable = (BPMObjectExpandable) object;

			// avoid adding scorecard object to tablemodel
			if (!(object instanceof BPMObjectScorecard)) {

				// A level-1 node with children sets the flag. Perspectives are level 0 (see
				// _addChildPerspective), so this is a node directly under a perspective, such as
				// an objective that has section headers.
				if (bpmObjectExpandable.hasChildren()
						&& bpmObjectExpandable.getLevel() == 1) {

					StateBean sb = StateBean.getState(request);

					if (!sb.hasExpandableObject()) {
						sb.setHasExpandableObject(true);
					}
				}

				tm.addRow(object);
				// Both ScorecardUtil hooks run right after addRow, so they see the row just added
				// at the end of the model.
				ScorecardUtil.setStartPageForNewlyCreatedObjective(request,
						object, tm);
				ScorecardUtil.handlePerspectiveInLastRow(request, object, tm);
			}

			ArrayList objects = object.getChildren(); // list of child objects
			// of this object
			if (objects != null && objects.size() > 0) {
				int size = objects.size();

				for (int i = 0; i < size; i++) {
					_populateTableModelRow(request, (BPMObject) objects.get(i),
							tm);
				}
			}
		}

		if (logger.isLogging(111))
			logger.exit(111, "_populateTableModelRow");
	}

	/**
	 * Queries the objective for the current period end date, then hangs it under its perspective
	 * in the tree. If a keyed perspective node with the same OID exists, the objective is added
	 * there. Otherwise the perspective is loaded and a new perspective node is inserted at its
	 * alphabetical position. When the objective or perspective is not found, or a query fails, the
	 * method returns without changing the tree. allTaksdone set to true skips the table rebuild so
	 * the caller can do it once.
	 */
	public static void _addObjective(PortletRequest request,
			BPMObjectID newObjectiveOID, boolean allTaksdone) {
		if (logger.isLogging(111))
			logger.entry(111, "_addObjective", "objectiveID = "
					+ newObjectiveOID);

		PortletSession session = request.getPortletSession(false);
		StateBean sb = StateBean.getState(request);
		BPMObjective newCreatedObjective = null;
		// A null period end date throws on getTime, so state must hold one before this call.
		Date end = (Date) sb.getTimePeriodEndDate();
		long execQueryTime = end.getTime();
		boolean shared = ExecutionShareUtil.isSharedExecution(request,
				newObjectiveOID);

		try {
			newCreatedObjective = QueryExecutionHelper
					.findExecutionByExecutionOIDAndReportTypeAndQueryTime(
							request, newObjectiveOID,
							QueryBPMObjectiveCommand.STATUS_AND_TREND,
							TimeUtil.getQueryTime(execQueryTime), shared);
			if (newCreatedObjective == null) {
				if (logger.isLogging(111))
					logger.exit(111, "_addObjective");
				return;
			}
		} catch (WBPMCommandException e) {
			// A permission-insufficient error is not logged, while any other command error is
			// logged at level 100. Both cases end the method with the tree untouched.
			if (e.getMessageCode() != BasicCommandMessages.PERMISSION_NOT_SUFFICIENT_2)
				if (logger.isLogging(100))
					logger.text(100, "_addObjective",
							"WBPMCommandException", e);
			if (logger.isLogging(111))
				logger.exit(111, "_addObjective");
			return;
		}

		boolean foundPerspective = false;
		BPMObjective objective = null;

		BaseTableModel tm = (BaseTableModel) session
				.getAttribute(ScorecardConstants.MODEL_ID_SCORECARD);
		BPMObject scoreCard = (BPMObject) sb.getScorecard();
		ArrayList perspectiveChildren = scoreCard.getChildren();

		objective = newCreatedObjective;
		boolean foundObjective = false;

		// find the perspective where this objective should be added to
		BPMObject perspective = null;
		for (int i = 0; i < perspectiveChildren.size(); i++) {
			perspective = (BPMObject) perspectiveChildren.get(i);
			// Nodes with a null key are skipped; the "Other Initiatives" node built by
			// _addChildOtherInitiativesPerspective has a null key and no perspective OID.
			if (perspective.getKey() != null
					&& objective.getPerspective_OID().equals(
							perspective.getObjectID())) {
				foundPerspective = true;
				// found the perspective for this objective
				ScorecardUtil.addChildExecution(request,
						(BPMObjectExpandable) perspective, objective,
						"Objective");
				break;
			}
		}

		// if the perspective is not found, add a new perspective
		if (foundPerspective == false) {
			BPMPerspective perspectiveObject = null;
			try {
				perspectiveObject = QueryPerspectiveHelper
						.findPerspectiveByPerspectiveOID(objective
								.getPerspective_OID());
				if (perspectiveObject == null) {
					if (logger.isLogging(111))
						logger.exit(111, "_addObjective");
					return;
				}
			} catch (WBPMCommandException e) {
				if (logger.isLogging(100))
					logger.text(100, "_addObjective",
							"WBPMCommandException", e);
				if (logger.isLogging(111))
					logger.exit(111, "_addObjective");
				return;
			}

			// Inserts before the first keyed perspective whose display name compares greater than
			// or equal to the new name, using case-sensitive String.compareTo. Example: with
			// "Customer" and "Finance", a new "Delivery" goes at index 1. With the same two,
			// "Growth" matches neither and falls through to the append below.
			for (int j = 0; j < perspectiveChildren.size(); j++) {
				perspective = (BPMObject) perspectiveChildren.get(j);
				if (perspective.getKey() != null) {
					if (((BPMObjectPerspective) perspective).getDisplayName()
							.compareTo(perspectiveObject.getName()) >= 0) {
						ScorecardUtil.addChildPerspective(request, sb, perspectiveObject,
								(BPMObjectScorecard) sb.getScorecard(),
								perspectiveChildren, true, j);
						foundObjective = true;
						break;
					}
				}
			}

			if (foundObjective == false) {
				// Appends at the end, except when the last child has a null key (the Other
				// Initiatives node); then the index drops by one so that node stays last. Example:
				// 3 children with an unkeyed last one gives place 2.
				int size = perspectiveChildren.size();
				if (size > 0) {
					BPMObjectKey key = ((BPMObject) perspectiveChildren
							.get(perspectiveChildren.size() - 1)).getKey();
					if (key == null)
						size--;
				}
				ScorecardUtil.addChildPerspective(request, sb, perspectiveObject,
						(BPMObjectScorecard) sb.getScorecard(),
						perspectiveChildren, true, size);
			}
		}

		// Rebuilds from the tree as it stands, without reloading the root's children.
		if (allTaksdone == false) {
			_populateTableModel(request, scoreCard, tm, false);
		}

		if (logger.isLogging(111))
			logger.exit(111, "_addObjective");
	}

	/**
	 * Reloads every tree node for this OID and rebuilds the table, with no expansion of the target
	 * or its section headers.
	 */
	public static void _refreshExecution(PortletRequest request,
			String clickedObjectPath, BPMObjectID objectOID) {
		if (logger.isLogging(111))
			logger
					.entry(111,
							"_refreshExecution(request, targetObjectPath, executionOID)");

		_refreshExecution(request, clickedObjectPath, objectOID, false, false,
				false, false);

		if (logger.isLogging(111))
			logger
					.exit(111,
							"_refreshExecution(request, targetObjectPath, executionOID)");
	}

	/**
	 * Reloads each tree node whose path ends with this OID, then rebuilds the table once. When the
	 * search returns null, neither happens.
	 */
	public static void _enableExecutionViewComments(PortletRequest request,
			BPMObjectID objOID) {
		if (logger.isLogging(111))
			logger.entry(111, "_enableExecutionViewComments",
					"executionOID = " + objOID);

		ArrayList nodes = ScorecardSearch
				.findAllObjectsByPathEndWithObjectOID(
						objOID,
						(BPMObject) StateBean.getState(request).getScorecard(),
						request);
		if (nodes != null) {

			if (logger.isLogging(111))
				logger.text(111, "_enableExecutionViewComments",
						"Number of executions to enable View COmments = "
								+ nodes.size());

			BPMObjectExpandable object = null;

			for (int i = 0; i < nodes.size(); i++) {
				object = (BPMObjectExpandable) nodes.get(i);
				_loadChildren(request, object, objOID);
			}
			_populateTableModel(request,
					(BPMObject) StateBean.getState(request).getScorecard(),
					(BaseTableModel) request.getPortletSession(false)
							.getAttribute(ScorecardConstants.MODEL_ID_SCORECARD),
					false);
		}

		if (logger.isLogging(111))
			logger.exit(111, "_enableExecutionViewComments");
	}

	/**
	 * When autoExpand is set, the target path is first marked expanded and reloaded. For a level-1
	 * objective, the chosen section headers among its children are expanded too. Then every tree
	 * node whose path ends in executionOID is reloaded, except the target already reloaded, and
	 * the table is rebuilt once at the end.
	 */
	public static void _refreshExecution(PortletRequest request,
			String targetObjectPath, BPMObjectID executionOID,
			boolean autoExpand, boolean autoExpandSubobjective,
			boolean autoExpandAlignment, boolean autoExpandInitiative) {
		if (logger.isLogging(111))
			logger
					.entry(111,
							"_refreshExecution(request, targetObjectPath, executionOID, expandTargetObject, expandSubobjectivesHeader, expandAlignmentsHeader, expandInitiativesHeader)");

		if (logger.isLogging(111))
			logger.text(111,
					"_refreshExecution(request, targetObjectPath, executionOID, expandTargetObject, expandSubobjectivesHeader, expandAlignmentsHeader, expandInitiativesHeader)",
					"targetObjectPath = " + targetObjectPath);

		if (logger.isLogging(111))
			logger
					.text(
							111,
							"_refreshExecution(request, targetObjectPath, executionOID, expandTargetObject, expandSubobjectivesHeader, expandAlignmentsHeader, expandInitiativesHeader)",
							"executionID = " + executionOID);

		StateBean sb = StateBean.getState(request);
		BaseTableModel tm = (BaseTableModel) request.getPortletSession(
				false).getAttribute(ScorecardConstants.MODEL_ID_SCORECARD);
		BPMObject scorecard = (BPMObject) sb.getScorecard();

		BPMObjectExpandable targetObject = null;

		// Expand this object: perspective, objective, or initiative
		if (autoExpand) {
			if (logger.isLogging(111))
				logger
						.text(
								111,
								"_refreshExecution(request, targetObjectPath, executionOID, expandTargetObject, expandSubobjectivesHeader, expandAlignmentsHeader, expandInitiativesHeader)",
								"Expanding " + targetObjectPath + "...");

			// refreshTable is false here and for the headers below, so the table is rebuilt only
			// once, after all reloads.
			_expand(request, targetObjectPath, executionOID, false);

			// objective
			targetObject = (BPMObjectExpandable) ScorecardSearch
					.findObjectByPath(targetObjectPath, scorecard);
			// if the target object cannot be found, its section headers are
			// not expanded
			if (targetObject != null && targetObject.getLevel() == 1
					&& executionOID.getResourceType() == BPMResourceType.OBJECTIVE
					&& (autoExpandSubobjective || autoExpandAlignment || autoExpandInitiative)) {
				// In the test below, && binds tighter than ||, so each header type opens only when
				// its own flag is set. Example: with only autoExpandAlignment true, only
				// SECTION_ALIGNMENT children expand. The objective's OID is passed for each
				// header.
				ArrayList children = targetObject.getChildren();
				BPMObjectExpandable headerObject = null;
				for (int i = 0; i < children.size(); i++) {

					headerObject = (BPMObjectExpandable) children.get(i);

					// expand: subobjective header, alignment header, or
					// initiative header
					if (headerObject.getType() == BPMObjectExpandable.SECTION_SUBOBJECTIVE
							&& autoExpandSubobjective
							|| headerObject.getType() == BPMObjectExpandable.SECTION_ALIGNMENT
							&& autoExpandAlignment
							|| headerObject.getType() == BPMObjectExpandable.SECTION_INITIATIVE
							&& autoExpandInitiative) {
						_expand(request, headerObject.getPath(), executionOID,
								false);
					}
				}
			}
		}

		// The same execution can sit at several paths in the tree, for example under more than one
		// parent, so each copy is reloaded.
		ArrayList nodes = ScorecardSearch
				.findAllObjectsByPathEndWithObjectOID(executionOID,
						(BPMObject) sb.getScorecard());

		if (logger.isLogging(111))
			logger
					.text(
							111,
							"_refreshExecution(request, targetObjectPath, executionOID, expandTargetObject, expandSubobjectivesHeader, expandAlignmentsHeader, expandInitiativesHeader)",
							"Number of object found in the scorecard tree: "
									+ nodes.size());

		BPMObjectExpandable object = null;
		// The node at targetObjectPath was already reloaded by _expand above, so with autoExpand
		// it is skipped to avoid a second query.
		for (int i = 0; i < nodes.size(); i++) {
			object = (BPMObjectExpandable) nodes.get(i);

			// object has expanded already if object has the same path
			if (autoExpand && object.getPath().equals(targetObjectPath)) {
				// skip -- node already loaded with children
			} else {
				_loadChildren(request, object, executionOID);
			}
		}

		_populateTableModel(request, (BPMObject) StateBean.getState(request)
				.getScorecard(), tm, false);

		if (logger.isLogging(111))
			logger
					.exit(111,
							"_refreshExecution(request, targetObjectPath, executionOID, expandTargetObject, expandSubobjectivesHeader, expandAlignmentsHeader, expandInitiativesHeader)");
	}

	/**
	 * Marks the path expanded in StateBean, then reloads that node. If the path is not in the
	 * tree, the lookup yields null and _loadChildren returns at once, but the path stays marked
	 * expanded. The table is rebuilt only when refreshTable is set.
	 */
	public static void _expand(PortletRequest request,
			String targetObjectPath, BPMObjectID executionOID,
			boolean refreshTable) {
		if (logger.isLogging(111))
			logger.entry(111, "_expand", "executionOID = "
					+ executionOID);

		if (logger.isLogging(111))
			logger.text(111, "_expand", "targetObjectPath = "
					+ targetObjectPath);

		BaseTableModel tm = (BaseTableModel) request.getPortletSession(
				false).getAttribute(ScorecardConstants.MODEL_ID_SCORECARD);

		BPMObject object = null;
		object = ScorecardSearch.findObjectByPath(
				targetObjectPath, (BPMObject) StateBean.getState(request)
						.getScorecard());
		StateBean.getState(request).expandObject(targetObjectPath);
		_loadChildren(request, object, executionOID);

		if (refreshTable) {
			_populateTableModel(request,
					(BPMObject) StateBean.getState(request).getScorecard(), tm,
					false);
		}

		if (logger.isLogging(111))
			logger.exit(111, "_expand");
	}

	/**
	 * Mirrors _expand: the path is marked collapsed in StateBean, then the node is reloaded. The
	 * table is rebuilt only when updateTableModel is set.
	 */
	public static void _collapse(PortletRequest request,
			String targetObjectPath, BPMObjectID executionOID,
			boolean updateTableModel) {
		if (logger.isLogging(111))
			logger.entry(111, "_collapse", "executionOID = "
					+ executionOID);

		if (logger.isLogging(111))
			logger.text(111, "_collapse", "targetObjectPath = "
					+ targetObjectPath);

		BaseTableModel tm = (BaseTableModel) request.getPortletSession(
				false).getAttribute(ScorecardConstants.MODEL_ID_SCORECARD);
		BPMObject object = null;

		object = ScorecardSearch.findObjectByPath(
				targetObjectPath, (BPMObject) StateBean.getState(request)
						.getScorecard());

		if (logger.isLogging(111))
			logger.text(111, "_collapse", "Object found = "
					+ object);

		StateBean.getState(request).collapseObject(targetObjectPath);

		_loadChildren(request, object, executionOID);

		if (updateTableModel) {
			_populateTableModel(request,
					(BPMObject) StateBean.getState(request).getScorecard(), tm,
					false);
		}

		if (logger.isLogging(111))
			logger.exit(111, "_collapse");
	}

	/*
	 * Method to load the children for the object at the given node.
	 */
	public static void _loadChildren(PortletRequest request, BPMObject object,
			BPMObjectID objectOID) {
		if (logger.isLogging(111))
			logger.entry(111, "_loadChildren");

		if (logger.isLogging(111))
			logger.text(111, "_loadChildren", "objectOID = "
					+ objectOID);

		// A path that matched no node reaches here as null and leaves the tree unchanged.
		if (object == null) {
			if (logger.isLogging(111))
				logger.exit(111, "_loadChildren");
			return;
		}

		if (logger.isLogging(111))
			logger.text(111, "_loadChildren",
					"target object path = "
							+ ((BPMObjectExpandable) object).getPath());

		// load the object
		Object dbObj = null;
		// Every reload asks for data as of the selected period's end date; a null date throws.
		Date reportDate = (Date) StateBean.getState(request)
				.getTimePeriodEndDate();
		long execQueryTime = reportDate.getTime();

		try {
			if (object instanceof BPMObjectPerspective) {
				// A perspective node with a null OID is the Other Initiatives node, which has no
				// database row, so no query is made for it.
				if (objectOID != null)
					dbObj = QueryPerspectiveHelper
							.findPerspectiveByPerspectiveOID(objectOID);

			} else {
				boolean shared = ExecutionShareUtil.isSharedExecution(request,
						objectOID);
				dbObj = QueryExecutionHelper
						.findExecutionByExecutionOIDAndReportTypeAndQueryTime(
								request, objectOID,
								QueryBPMObjectiveCommand.STATUS_AND_TREND,
								TimeUtil.getQueryTime(execQueryTime), shared);
			}
		} catch (WBPMCommandException e) {
			if (e.getMessageCode() != BasicCommandMessages.PERMISSION_NOT_SUFFICIENT_2)
				if (logger.isLogging(100))
					logger.text(100, "_loadChildren",
							"WBPMCommandException", e);
		}

		// A caught query failure leaves dbObj null. Unless the node is the Other Initiatives
		// perspective, such a node is then removed from its parent and its path collapsed, just
		// like a node deleted from the database.
		if (dbObj != null
				|| (object instanceof BPMObjectPerspective && objectOID == null)) {
			if (logger.isLogging(111))
				logger.text(111, "_loadChildren",
						"The target object was found in the database.");

			if (object instanceof BPMObjectPerspective) {
				if (logger.isLogging(111))
					logger.text(111, "_loadChildren",
							"An instance of BPMObjectPerspective");

				// The perspective reloads its children first; the loader then gets the database
				// name, or an empty name for the Other Initiatives node.
				object.loadChildren(true, request);

				String perspectiveName = "";
				if (dbObj != null)
					perspectiveName = ((BPMPerspective) dbObj).getName();

				BPMObjectLoaderPerspective.load(request, object, object.getKey(),
						perspectiveName);
			} else {

				boolean reloadChildren = true;

				int targetObjectLevel = ((BPMObjectExpandable) object).getLevel();

				if (logger.isLogging(111))
					logger.text(111, "_loadChildren",
							"object at level " + targetObjectLevel);

				// check whether the objective still in the correct perspective
				if (targetObjectLevel == 1
						&& objectOID.getResourceType() == BPMResourceType.OBJECTIVE) {
					// Compares the perspective OID stored on the tree node with the one in the
					// database row, and the node's display name with the stored name, ignoring
					// case. Either difference means the objective sits under the wrong perspective
					// or in the wrong sorted position.
					String newPerspectiveOID = BPMDBUtil.getStringObjectID(((BPMObjectExpandable)object).getPerspectiveOID());

					String oldPerspectiveOID = BPMDBUtil
							.getStringObjectID(((BPMObjective) dbObj)
									.getPerspective_OID());

					String perspectiveName = ((BPMObjectObjective) object)
							.getDisplayName();
					String objectiveName = ((BPMObjective) dbObj).getName();

					// --- if the objective has been moved, then the
					// objective will displayed in an incorrect
					// perspective in the scorecard.
					// --- if the objective has changed name, then it should
					// be displayed in a new position in the scorecard
					if (!newPerspectiveOID.equals(oldPerspectiveOID)
							|| !perspectiveName.equalsIgnoreCase(objectiveName)) {

						// remove this object from the scorecard
						object.getParent().getChildren().remove(object);

						// remove the perspective
						if (object.getParent().getChildren().size() == 0)
							object.getParent().getParent().getChildren()
									.remove(object.getParent());
						// The node is dropped, along with its perspective if that is left empty.
						// Its path is collapsed, and _addObjective inserts it afresh under the
						// right perspective, rebuilding the table because allTaksdone is false.
						// Its children are not reloaded here.
						StateBean.getState(request).collapseObject(
								((BPMObjectExpandable) object).getPath());
						reloadChildren = false;
						// add these objectives as new ones
						ScorecardTable._addObjective(request, objectOID, false);
					}
				}

				if (reloadChildren) {
					if (logger.isLogging(111))
						logger.text(111, "_loadChildren",
								"load children for " + object);
					// Section headers are loaded with the objective's ID from the database row,
					// and objective nodes with the whole row; other node types only reload their
					// children.
					object.loadChildren(true, request);

					if (object instanceof BPMObjectSectionHeader) {
						if (logger.isLogging(111))
							logger.text(111, "_loadChildren",
									"load BPMObjectSectionHeader");
						BPMObjectLoaderSectionHeader.load(request, object, object
								.getKey(), ((BPMObjective) dbObj).getObjectID());
					} else if (object instanceof BPMObjectObjective) {
						if (logger.isLogging(111))
							logger.text(111, "_loadChildren",
									"load BPMObjectObjective");

						BPMObjectLoaderObjective.load(request, object, object
								.getKey(), (BPMObjective) dbObj);
					}

				}
			}
		} else {
			// the object was removed (or maybe the security setting)
			object.getParent().getChildren().remove(object);
			StateBean.getState(request).collapseObject(
					((BPMObjectExpandable) object).getPath());
		}

		if (logger.isLogging(111))
			logger.exit(111, "_loadChildren");
	}

	/**
	 * Remove nodes that contain the oids
	 * 
	 * @param request
	 * @param objectOID -
	 *            the oid to search
	 */
	public static void _removeExecution(PortletRequest request,
			BPMObjectID objectOID) {
		// Reloads each affected parent after removal.
		_removeExecution(request, objectOID, true);
	}

	/**
	 * Remove nodes that contain the oids
	 * 
	 * @param request
	 * @param objectOID -
	 *            the oid to search
	 */
	public static void _removeExecution(PortletRequest request,
			BPMObjectID objectOID, boolean reloadChildren) {
		if (logger.isLogging(111))
			logger.entry(111,
					"_removeExecution(PortletRequest, BPMObjectID, boolean)",
					"executionOID = " + objectOID);

		// Collects every node whose path ends with this OID. The sub-objective flag passed on is
		// true only for objectives, and it makes the helper drop the node's display name from the
		// out-of-alignment cache. The table is rebuilt once after all removals.
		BaseTableModel tm = (BaseTableModel) request.getPortletSession(
				false).getAttribute(ScorecardConstants.MODEL_ID_SCORECARD);
		ArrayList objects = null;
		objects = ScorecardSearch.findAllObjectsByPathEndWithObjectOID(
				objectOID, (BPMObject) StateBean.getState(request)
						.getScorecard());

		if (logger.isLogging(111))
			logger
					.text(
							111,
							"_removeExecution(PortletRequest, BPMObjectID, boolean)",
							"Number of object found in the scorecard tree: "
									+ objects.size());

		_removeExecution(request, objects,
				objectOID.getResourceType() == BPMResourceType.OBJECTIVE,
				reloadChildren);

		_populateTableModel(request, (BPMObject) StateBean.getState(request)
				.getScorecard(), tm, false);

		if (logger.isLogging(111))
			logger
					.exit(111,
							"_removeExecution(PortletRequest, BPMObjectID, boolean)");
	}

	/**
	 * For each node, this removes it from its parent's list, collapses its path and optionally
	 * reloads the parent: a keyed parent by its own OID, an unkeyed one with null, which
	 * _loadChildren treats as the Other Initiatives node. It then climbs while the ancestor has no
	 * children, removing each empty ancestor and reloading the next one up unless it is the
	 * scorecard. Example: removing the only objective of perspective P removes P from the
	 * scorecard, without reloading the scorecard.
	 */
	private static void _removeExecution(PortletRequest request,
			ArrayList executions, boolean loadSubObjectives,
			boolean reloadChildren) {

		if (logger.isLogging(111))
			logger
					.entry(111,
							"_removeExecution(PortletRequest, ArrayList, boolean, boolean)",
							"Number of execution to be removed = "
									+ executions.size());

		BPMObject execution = null;
		BPMObject ancestor = null;
		BPMObject parent = null;
		for (int i = 0; i < executions.size(); i++) {
			execution = (BPMObject) executions.get(i);

			parent = execution.getParent();
			if (parent != null) {
				ArrayList siblings = parent.getChildren();
				if (siblings != null && siblings.size() > 0) {
					if (logger.isLogging(111))
						logger.text(111,
								"_removeExecution(PortletRequest, ArrayList, boolean, boolean)",
								"Remove " + ((BPMObjectExpandable) execution).getPath());

					siblings.remove(execution);
					StateBean.getState(request).collapseObject(((BPMObjectExpandable) execution).getPath());
					if (reloadChildren) {
						if (parent.getKey() != null) {
							_loadChildren(request, parent, parent.getObjectID());
						} else {
							_loadChildren(request, parent, null);
						}
					}

					// When the flag is set, each node is cast to BPMObjectObjective, so the list
					// must hold only objective nodes.
					if (loadSubObjectives) {
						// remove the obsoleted out of alignment name from the
						// cache
						StateBean.getState(request).removeOutOfAlignmentName(
								((BPMObjectObjective) execution).getDisplayName());
					}

					// loop to remove this parent if this parent has no children
					if (logger.isLogging(111))
						logger
								.text(
										111,
										"_removeExecution(PortletRequest, ArrayList, boolean, boolean)",
										"Remove parents if the corresponding children list is empty");

					ancestor = parent;
					while (ancestor != null
							&& (ancestor.getChildren() == null || ancestor
									.getChildren().size() == 0)) {
						parent = ancestor.getParent();
						if (parent != null) {
							siblings = parent.getChildren();
							if (siblings != null && siblings.size() > 0) {
								if (logger.isLogging(111))
									logger
											.text(111,
													"_removeExecution(PortletRequest, ArrayList, boolean, boolean)",
													"Removing parent "
															+ ((BPMObjectExpandable) ancestor).getPath());

								siblings.remove(ancestor);
								StateBean.getState(request).collapseObject(
										((BPMObjectExpandable) ancestor).getPath());
							}
							if (!(parent instanceof BPMObjectScorecard)) {
								_loadChildren(request, parent, parent
										.getObjectID());
							}
						}
						// The climb stops at the first ancestor that still has children, or above
						// the root, where getParent yields null.
						ancestor = parent;
					}
				}
			}
		}

		if (logger.isLogging(111))
			logger
					.exit(111,
							"_removeExecution(PortletRequest, ArrayList, boolean, boolean)");
	}

	/**
	 * Method that updates the program with the latest changes
	 */
	public static void _refreshScorecard(PortletRequest request, boolean forceLoad) {
		if (logger.isLogging(111))
			logger.entry(111, "_refreshScorecard",
					"forceLoad = " + forceLoad);

		// State is reset for the new refresh before the model is read. With forceLoad, the whole
		// tree is cleared and _populateTableModel reloads the root's children. Without it, only
		// the rows are rebuilt from the existing tree.
		PortletSession session = request.getPortletSession(false);
		StateBean sb = StateBean.getState(request);
		sb.resetForRefresh(); // Reset for new user actions "refresh".

		BaseTableModel tm = (BaseTableModel) session
				.getAttribute(ScorecardConstants.MODEL_ID_SCORECARD);
		BPMObject rootObject = (BPMObject) sb.getScorecard();

		if (forceLoad) { // the whole scorecard tree will be removed
			((BPMObjectScorecard) rootObject).resetTheScorecard();
		}

		_populateTableModel(request, rootObject, tm, forceLoad);

		if (logger.isLogging(111))
			logger.exit(111, "_refreshScorecard");
	}

	/*
	 * Method to add a new perspective object to the ArrayList.
	 * 
	 * @param request The portlet request.
	 * 
	 * @param perspectiveObject The BPMPerspective to be added
	 * 
	 * @param parent A BPMObject parent of the perspective.
	 * 
	 * @param perspectiveObjects An ArrayList of perspective objects where the
	 * new perspective will be added.
	 * 
	 * @param addChildren a boolean variable to indicate to add children of the
	 * perspective to the ArrayList
	 * 
	 * @param place where the new perspective item will be placed in the
	 * perspectiveObjects
	 * 
	 */
	public static void _addChildPerspective(PortletRequest request,
			StateBean sb, BPMPerspective perspectiveObject, BPMObject parent,
			ArrayList perspectiveObjects, boolean addChildren, int place) {
		if (logger.isLogging(111))
			logger.entry(111, "_addChildPerspective");

		// create a perspective node for this perspective
		BPMObjectPerspective perspective = new BPMObjectPerspective(BPMObjectKey
				.getBPMObjectKey(perspectiveObject.getObjectID()));
		perspective.setRelation(BPMObjectImpl.PARENT);
		perspective.setDisplayName(perspectiveObject.getName());

		perspective.setParent(parent);
		perspective.setPath(BPMDBUtil.getStringObjectID(perspectiveObject
				.getObjectID()));
		perspective.setPerspectiveOID(perspectiveObject.getObjectID());
		perspective.setLevel(0);
		perspective.setType(BPMObjectExpandable.PERSPECTIVE);
		perspective.loadChildren(addChildren, request);

		// if this perspective has children
		if (perspective.hasChildren()) {
			perspectiveObjects.add(place, perspective);
			BPMObjectLoaderPerspective.load(request, perspective,
					perspective.getKey(), perspectiveObject);
		}

		if (logger.isLogging(111))
			logger.exit(111, "_addChildPerspective");
	}

	/*
	 * Method to add the special node, "Other Initiatives", as a new child of
	 * the parent.
	 * 
	 * @param request The portlet request.
	 * 
	 * @param parent A BPMObject parent of the perspective.
	 * 
	 * @param perspectiveObjects An ArrayList of perspective objects where the
	 * new perspective will be added.
	 * 
	 * @param forceLoad a boolean variable to indicate to add children of the
	 * perspective to the ArrayList
	 *  
	 */
	public static void _addChildOtherInitiativesPerspective(
			PortletRequest request, StateBean sb, BPMObject parent,
			ArrayList perspectiveObjects, boolean forceLoad) {
		if (logger.isLogging(111))
			logger.entry(111,
					"_addChildOtherInitiativesPerspective");

		// create a perspective node for this perspective
		BPMObjectPerspective perspective = new BPMObjectPerspective(null);
		perspective.setRelation(BPMObjectImpl.PARENT);
		perspective.setParent(parent);
		perspective.setPath(ScorecardConstants.OTHER_INITIATIVES);
		perspective.setPerspectiveOID(null);
		perspective.setLevel(0);
		perspective.setType(BPMObjectExpandable.PERSPECTIVE);
		perspective.loadChildren(forceLoad, request);

		// if this perspective has children
		if (perspective.hasChildren()) {
			perspectiveObjects.add(perspective);
			BPMObjectLoaderPerspective.load(request, perspective,
					perspective.getKey(), (String) null);
		}

		if (logger.isLogging(111))
			logger
					.exit(111,
							"_addChildOtherInitiativesPerspective");
	}
}
