/*
 * Builds the row of display cells and the right-click menu for one objective or initiative in a
 * scorecard tree. The static load entry point creates an attribute list and appends cells in a
 * fixed order: a name cell with its context menu, a status-and-trend icon, the nearest milestone
 * target, the latest actual, variance, change, final target and an approval-state icon. It then
 * hands the list to the tree object. Values flow forward between steps: the milestone target and
 * the actual returned by earlier steps feed the variance, change and final-target steps. The menu
 * builders append BPMMenuItem objects, with null marking a separator, to lists that are passed
 * down, and permission flags decide whether each item gets an action. A lazily created
 * LabelManager and one static Struts message resource supply the localized text for every call.
 */
package com.ibm.lwp.bpm.portlet.scorecard.objectloaders;

import com.ibm.lwp.bpm.base.BPMException;
import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.util.BPMDBUtil;
import com.ibm.lwp.bpm.base.util.BPMParam;
import com.ibm.lwp.bpm.base.util.BPMUtils;
import com.ibm.lwp.bpm.base.util.ScorecardUtils;
import com.ibm.lwp.bpm.base.util.TimeUtil;
import com.ibm.lwp.bpm.base.util.WpsIDUtil;
import com.ibm.lwp.bpm.cmd.MilestoneUtil;
import com.ibm.lwp.bpm.cmd.QueryBPMObjectiveTargetCommand;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.label.LabelManager;
import com.ibm.lwp.bpm.label.exception.InitializeException;
import com.ibm.lwp.bpm.objects.BPMMeasurement;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.lwp.bpm.objects.BPMObjectiveValue;
import com.ibm.lwp.bpm.objects.BPMScorecard;
import com.ibm.lwp.bpm.objects.BPMWebResource;
import com.ibm.lwp.bpm.portlet.scorecard.ScorecardConstants;
import com.ibm.lwp.bpm.portlet.scorecard.StateBean;
import com.ibm.lwp.bpm.portlet.scorecard.execution.ExecutionConstant;
import com.ibm.lwp.bpm.portlet.scorecard.execution.ExecutionContext;
import com.ibm.lwp.bpm.portlet.scorecard.objects.BPMObjectExpandable;
import com.ibm.lwp.bpm.portlet.scorecard.objects.BPMObjectObjective;
import com.ibm.lwp.bpm.portlet.scorecard.querycommandhelper.QueryScorecardHelper;
import com.ibm.lwp.bpm.portlet.scorecard.querycommandhelper.QueryUserHelper;
import com.ibm.lwp.bpm.portlet.scorecard.querycommandhelper.QueryWebResourceHelper;
import com.ibm.lwp.bpm.portlet.scorecard.utils.AnnotationUtil;
import com.ibm.lwp.bpm.portlet.scorecard.utils.ApprovalUtil;
import com.ibm.lwp.bpm.portlet.scorecard.utils.ExecutionShareUtil;
import com.ibm.lwp.bpm.portlet.scorecard.utils.ExecutionUtil;
import com.ibm.lwp.bpm.portlet.scorecard.utils.LinkageUtil;
import com.ibm.lwp.bpm.portlet.scorecard.utils.ScorecardUtil;
import com.ibm.lwp.bpm.security.AccessControlUtil;
import com.ibm.lwp.bpm.ui.BPMObject;
import com.ibm.lwp.bpm.ui.BPMObjectKey;
import com.ibm.lwp.bpm.ui.BPMObjectLoaderImpl;
import com.ibm.lwp.bpm.ui.objectattributes.BPMMenuItem;
import com.ibm.lwp.bpm.ui.objectattributes.BPMObjectAttributeContextMenuText;
import com.ibm.lwp.bpm.ui.objectattributes.BPMObjectAttributeImage;
import com.ibm.lwp.bpm.ui.objectattributes.BPMObjectAttributeLiveName;
import com.ibm.lwp.bpm.ui.objectattributes.BPMObjectAttributeLiveNameContextMenuText;
import com.ibm.lwp.bpm.ui.objectattributes.BPMObjectAttributeNumber;
import com.ibm.lwp.bpm.ui.util.FormatUtil;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.struts.util.MessageResources;

/**
 * Apart from the inherited three-argument load, every member is static, and the only mutable
 * shared state is the lazily created label manager field.
 */
public class BPMObjectLoaderObjective extends BPMObjectLoaderImpl {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-S28, \u00A9 "
			+ "Copyright Example Vendor 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights"
			+ " - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Each method wraps its entry, text and exit calls in isLogging checks, so message strings are
	 * only concatenated when that level is enabled.
	 */
	private static Logger logger = LogManager.getLogManager().getLogger(BPMObjectLoaderObjective.class);

	/**
	 * Status fragments form the first half of a status icon name. addStatusAttribute joins one of
	 * these with a trend fragment and an underscore, giving names such as red_flat.
	 */
	public static String STATUS_IMAGE_UNKNOWN = "unknown";
	public static String STATUS_IMAGE_GREEN = "green";
	public static String STATUS_IMAGE_YELLOW = "yellow";
	public static String STATUS_IMAGE_RED = "red";

	/**
	 * Trend fragments are appended after the status fragment. unknown is kept when the objective's
	 * trend matches none of the three known trend constants.
	 */
	public static String TREND_IMAGE_UNKNOWN = "unknown";
	public static String TREND_IMAGE_UP = "up";
	public static String TREND_IMAGE_FLAT = "flat";
	public static String TREND_IMAGE_DOWN = "down";

	/**
	 * These are file names under images/state/ for the approval-state column. If no state constant
	 * matches, addStateAttribute leaves the name empty, so the URL becomes images/state/.gif.
	 */
	public static String STATE_IMAGE_DRAFT = "draft";
	public static String STATE_IMAGE_SUBMITTED = "submitted";
	public static String STATE_IMAGE_APPROVED = "approved";
	public static String STATE_IMAGE_RETURNED = "returned";
	public static String STATE_IMAGE_COMPLETED = "completed";
	public static String STATE_IMAGE_DELETED = "deleted";
	/**
	 * Web resource names longer than this many characters are cropped with an ellipsis by
	 * FormatUtil before the menu item is built.
	 */
	public final static int MAX_BOOKMARK_DISPLAY_NAME_LENGTH = 40;

	/**
	 * Passed as the start time of the 'before' target query, so that the search is not bounded by
	 * any real timestamp.
	 */
	private static long max_date = Long.MAX_VALUE;

	/**
	 * Used only for parameterized messages, such as the two-argument hover texts and the combined
	 * status/trend hover. Plain labels come from the LabelManager instead.
	 */
	private static MessageResources resources = MessageResources.getMessageResources("nls.ScorecardResources");

	/**
	 * Set on the first call to the static load and then reused by all helpers. Each helper
	 * dereferences it without a check, so helpers depend on load having run first.
	 */
	private static LabelManager _labelManager = null;
	
	/**
	 * The inherited entry point does nothing. It neither reads the key nor sets attributes, so
	 * callers must use the static overload that also takes the BPMObjective.
	 */
	public void load(PortletRequest request, BPMObject object, BPMObjectKey key) throws BPMException {
		return;
	}

	/**
	 * Fills object with the cell row for objective. A null objective still ends with an empty list
	 * being set, which replaces any earlier attributes. If an InitializeException is thrown
	 * anywhere in the try block, it is logged, setAttributes is skipped and the object keeps its
	 * old attributes.
	 */
	public static void load(PortletRequest request, BPMObject object, BPMObjectKey key, BPMObjective objective) {
		if (logger.isLogging(111)) {
			logger.entry(111, "load");
		}

		// Each helper appends exactly one cell, except the final-target step when its query
		// throws. List positions therefore follow the call order below: name, status, milestone
		// target, actual, variance, change, final target, state.
		ArrayList attributes = new ArrayList();
		
		if (logger.isLogging(111)) {
			logger.text(111, "load", "Locale: " + request.getLocale());
		}

		try {
			// Both bundles use the same base name and the request locale, so the helpers receive
			// equivalent bundles whichever parameter slot they arrive in.
			ResourceBundle resource_bundle = ResourceBundle.getBundle("nls.ScorecardResources", request.getLocale());
			ResourceBundle execution_label_resource_bundle = ResourceBundle.getBundle("nls.ScorecardResources", request.getLocale());
			if (_labelManager == null) {
				_labelManager = LabelManager.getInstance();
			}

			// The state bean supplies, among other things, bidi layout, the client time-zone
			// offset, the encoded namespace for JavaScript function names and the refresh switch
			// used by the helpers.
			StateBean sb = StateBean.getState(request);
			
			//load in an objective
			if (objective != null) {
				 if (logger.isLogging(111)) {
					 logger.text(111, "load", "objective: " + objective.getName());
				 }
				//add objective name attribute
				addObjectiveNameAttribute(request, attributes, object, objective, execution_label_resource_bundle, resource_bundle, sb);
		
				//add status attribute
				addStatusAttribute(request, attributes, object, objective, execution_label_resource_bundle, sb);
		
				//add nearest milestone (calculated) attribute
				BPMMeasurement bestMilestone = objective.getNearestAndBestMilestone();
				// The nearest milestone is fetched once and shared. This step returns its target,
				// or 0.0 when there is none, for the variance step. The same milestone object
				// later decides the ordinal used by the final-target query.
				double milestoneTarget = addMilestoneTargetAttribute(request, attributes, object, objective, bestMilestone, resource_bundle, sb);
		
				//add actual attribute
				double actualValue = addActualAttribute(request, attributes, object, objective, resource_bundle, sb);
		
				//add variance attribute
				addVarianceAttribute(request, attributes, object, objective, actualValue, milestoneTarget, resource_bundle);
		
				//add change attribute
				addChangeAttribute(request, attributes, object, objective, actualValue, resource_bundle);
		
				//add final target attribute
				addFinalTargetAttribute(request, attributes, object, objective, bestMilestone, actualValue, resource_bundle, sb);
		
				//add state attribute
				addStateAttribute(request, attributes, object, objective, execution_label_resource_bundle);
			}
			//add the attributes to the object
			object.setAttributes(attributes);
		} catch (InitializeException e) {
			// On this path the method still falls through to its exit log, but the object receives
			// no new attributes.
			logger.text(100,"load","WBSELabelManager",e);
		}
		
		if (logger.isLogging(111)) {
			logger.exit(111, "load");
		}
	}

	/**
	 * Builds the first cell: the objective name with its context menu, an expand/collapse icon
	 * when the row has children, and an owner live-name wrapper unless the owners match. The edit,
	 * submit, transfer, linkage and sharing checks are made here once and passed down as flags, so
	 * the menu builders do not repeat them.
	 */
	private static void addObjectiveNameAttribute(PortletRequest request, ArrayList attributes, BPMObject object,
			BPMObjective objective, ResourceBundle resource_bundle, ResourceBundle label_resource_bundle,
			StateBean sb) {
		if (logger.isLogging(111)) {
			logger.entry(111, "addObjectiveNameAttribute");
		}
		// The raw objective name is displayed as-is. Only the submit menu item escapes it, because
		// there it becomes a JavaScript argument.
		String txt = objective.getName();

		String scorecardName = "";
		BPMWebResource web_resource = null;

		// The owning scorecard's name is looked up only when the objective's scorecard OID differs
		// from the scorecard currently being viewed. Otherwise scorecardName stays empty. A failed
		// lookup is logged and also leaves it empty.
		if (BPMDBUtil.oidToLong(StateBean.getState(request).getCurrentScorecard().getScorecardID()) != BPMDBUtil
				.oidToLong(objective.getScorecard_OID())) {
			try {
				BPMScorecard assignedScorecard = ScorecardUtils.findScorecardByScorecardOID(WpsIDUtil.getUser(request), objective.getScorecard_OID());
				if (assignedScorecard != null) {
					scorecardName = ScorecardUtil.getScorecardName(request.getLocale(), assignedScorecard.getScorecardName());
				}
			} catch (WBPMCommandException ex) {
				logger.text(100, "addObjectiveNameAttribute", "WBPMCommandException", ex);
			}
		}
		
		// Non-favorite bookmarks and favorites are fetched and sorted separately. If the first
		// query throws, both stay null; if the second throws, only favorites stays null. The null
		// checks further down then leave out the missing groups.
		List bookmarks = null;
		List favorites = null;
		try {
			bookmarks = QueryWebResourceHelper.findWebResourcesByExecutionOIDAndFavorite(objective.getObjectID(), BPMWebResource.FAVORITE_NOT);
			bookmarks = BPMUtils.sortBPMWebResourceByName(bookmarks);
			favorites = QueryWebResourceHelper.findWebResourcesByExecutionOIDAndFavorite(objective.getObjectID(), BPMWebResource.FAVORITE_YES);
			favorites = BPMUtils.sortBPMWebResourceByName(favorites);
		} catch (WBPMCommandException ex) {
			logger.text(100, "addObjectiveNameAttribute", "WBPMCommandException", ex);
		}

		
		// This one parameter list is shared by most menu items and by the expand/collapse link. It
		// carries the object ID, the tree path and an expand/collapse action chosen from the
		// current expansion state.
		ArrayList action_params = new ArrayList();
		String objectID = BPMDBUtil.getStringObjectID(object.getObjectID());
		action_params.add(new BPMParam(ScorecardConstants.URL_OBJECT_ID, objectID));
		action_params.add(new BPMParam(ScorecardConstants.TARGET_OBJECT, ((BPMObjectObjective) object).getPath()));
		// A non-empty loaded child list means the row is currently expanded, so the link should
		// collapse it. A null or empty list means expand.
		String action = "expand";
		List childObjects = object.getChildren();
		if (childObjects != null && childObjects.size() > 0) {
			action = "collapse";
		}
		action_params.add(new BPMParam("action", action));

		// The objective ID string is the key for the cached submit-permission result.
		String objectiveId = BPMDBUtil.getStringObjectID(objective.getObjectiveID());
		boolean has_submit_permission = false;
		
		if (logger.isLogging(111)) {
			logger.text(111, "addObjectiveNameAttribute", "Check has_submit_permission for objective: "
					+ objectiveId);
		}
		
		// The submit-permission result is cached in the ExecutionContext obtained from the
		// request, keyed by objective ID. A missing entry triggers ApprovalUtil.canSubmitExecution
		// and stores a Boolean, and later rows for the same objective read the stored value
		// instead.
		if (ExecutionContext.getContext(request).getHasSubmitExecutionPermissionList().get(objectiveId) == null) {
			if (logger.isLogging(111)) {
				logger.text(111, "addObjectiveNameAttribute", "has_submit_permission is not in cache");
			}
			
			has_submit_permission = ApprovalUtil.canSubmitExecution(request, objective);
			ExecutionContext.getContext(request).getHasSubmitExecutionPermissionList().put(objectiveId,
					new Boolean(has_submit_permission));
		} else {
			if (logger.isLogging(111)) {
				logger.text(111, "addObjectiveNameAttribute", "has_submit_permission is in cache");
			}
			
			has_submit_permission = ((Boolean) ExecutionContext.getContext(request)
					.getHasSubmitExecutionPermissionList().get(objectiveId)).booleanValue();
		}

		if (logger.isLogging(111)) {
			logger.text(111, "addObjectiveNameAttribute", "has_submit_permission: " + has_submit_permission);
		}
		
		// if user has permission to edit objective, show edit property menu item (true = show)
		// If user has submit permission, they should also have edit permission
		boolean has_edit_permission = has_submit_permission
				|| ApprovalUtil.hasEditObjectivePermissions(request, objective);

		// if user can transfer execution, show transfer menu item (true = show)
		// if user has permission to submit objective, show transfer menu item (true = show)
		// Note: If user has submit permission, they should also have transfer permission
		boolean has_transfer_permission = has_submit_permission
				|| ApprovalUtil.hasTransferFromExecutionPermissions(request, objective);

		// if user can can edit linkage, show linkage menu item (true = show)
		boolean canEditLinkage = LinkageUtil.canEditLinkage(objective, has_edit_permission, request);

		// if user can can edit linkage and submit execution, show push menu item.
		boolean can_push_exec = canEditLinkage && has_submit_permission;

		// if user can share execution, show share menu item (true = show)
		boolean is_shared_with_me = ExecutionShareUtil.isSharedExecution(request, objective.getObjectID());
		// This flag is only computed when the objective is not shared with the user. It is true
		// when the viewed scorecard and the execution's owning scorecard have the same owner OID.
		// Shared objectives, or a failed or null owner lookup, keep false, which forces the
		// owner-name wrapper below.
		boolean is_scorecard_owner_of_like_new_obj = false;
		if (!is_shared_with_me) {
			BPMObjectID owner_oid;
			try {
				owner_oid = QueryScorecardHelper.findOwnerOIDByExecutionOID(request, objective.getObjectiveID());
				if (owner_oid != null) {
					is_scorecard_owner_of_like_new_obj = (BPMDBUtil.oidToLong(StateBean.getState(request)
							.getCurrentScorecard().getOwner_OID()) == BPMDBUtil.oidToLong(owner_oid));
				}
			} catch (WBPMCommandException ex) {
				logger.text(100, "addObjectiveNameAttribute", "WBPMCommandException", ex);
			}
		}

		// Ownership of the scorecard being viewed; the associations, share and unshare items use
		// it.
		boolean is_scorecard_owner = StateBean.getState(request).isScorecardOwner();

		// add the name menu
		ArrayList nameMenuItems = new ArrayList();

		// Menu order is fixed. It runs properties; targets and values; graphs and reports;
		// linkages; comments; then associations for initiatives or new initiative for objectives;
		// optional web resources; actions; and optional refresh. Null separators divide the
		// groups.
		addPropertiesMenuItem(request, nameMenuItems, object, objective, action_params, resource_bundle,
				label_resource_bundle, sb);
		addSeparatorMenuItem(nameMenuItems);
		addTargetsAndValuesMenuItem(request, nameMenuItems, object, objective, action_params, resource_bundle,
				label_resource_bundle, sb);
		addGraphsAndReportsMenuItem(request, nameMenuItems, object, objective, action_params, resource_bundle,
				label_resource_bundle, sb);
		addLinkagesMenuItem(request, nameMenuItems, object, objective, action_params, canEditLinkage, can_push_exec,
				resource_bundle, label_resource_bundle, sb);
		addSeparatorMenuItem(nameMenuItems);
		addCommentsMenuItem(request, nameMenuItems, object, objective, action_params, resource_bundle,
				label_resource_bundle, sb);
		addSeparatorMenuItem(nameMenuItems);

		// The type decides which menu item appears: initiatives get associations, and everything
		// else gets the new-initiative item.
		if (objective.getType() == BPMObjective.TYPE_INITIATIVE) { // initiative displays associations menu item
			addAssociationsMenuItem(request, nameMenuItems, object, objective, action_params, has_edit_permission,
					is_shared_with_me, is_scorecard_owner, resource_bundle,
					label_resource_bundle, sb);
		} else { // objective displays new initiative menu item
			addNewInitiativeMenuItem(request, nameMenuItems, object, objective, action_params, has_edit_permission,
					resource_bundle, label_resource_bundle, sb);
		}

		// The web-resources group and its leading separator appear only when at least one favorite
		// or bookmark was found.
		if ((bookmarks != null && bookmarks.size() > 0) || (favorites != null && favorites.size() > 0)) {
			addSeparatorMenuItem(nameMenuItems);
			addWebResourcesMenuItem(request, nameMenuItems, object, objective, action_params, bookmarks, favorites,
					resource_bundle, label_resource_bundle, sb);
		}

		addSeparatorMenuItem(nameMenuItems);
		// has_submit_permission is passed twice: once as the submit flag, and again as
		// canSubmitExecution, which gates import, export and the submit item.
		addActionsMenuItem(request, nameMenuItems, object, objective, action_params, has_edit_permission,
				has_transfer_permission, has_submit_permission, is_shared_with_me, is_scorecard_owner,
				resource_bundle, label_resource_bundle, sb,
				has_submit_permission);

		// Refresh and its separator are added only when the state bean enables execution refresh.
		if (sb.executionRefreshEnabled()) {
			addSeparatorMenuItem(nameMenuItems);
			addRefreshMenuItem(request, nameMenuItems, object, objective, action_params, resource_bundle,
					label_resource_bundle, sb);
		}

		String iconURL = null;
		String iconHelpText = null;

		BPMObjectAttributeNumber contricuteValue = null;
		BPMObjectAttributeContextMenuText contextMenuText = null;
		// Icon layout depends on type and children. An initiative with children shows the
		// expand/collapse icon followed by the initiative icon, and a childless initiative shows
		// only the initiative icon. An objective shows the expand/collapse icon when it has
		// children and no icon otherwise.
		if (objective.getType() == BPMObjective.TYPE_INITIATIVE) {
			// check initiative has children
			if (((BPMObjectExpandable) object).hasChildren()) {
				iconURL = "images/initiative.gif";
				// Right-to-left layouts use a mirrored file name, for example
				// images/collapsed_rtl.gif instead of images/collapsed.gif. The expanded image has
				// no mirrored variant in this code.
				String collapseIconURL = "images/collapsed" + (sb.isBidi() ? "_rtl" : ScorecardConstants.EMPTY_STRING) + ".gif";
				String collapseHelpText = _labelManager.getLabelByKey("wbse.scorecard.hover.expand", request.getLocale(), label_resource_bundle);
				String collapseLinkAction = ScorecardConstants.EXPAND_COLLAPSE_EXPAND_ACTION;
				
				if (object.getChildren() != null && object.getChildren().size() > 0) {
					collapseIconURL = "images/expanded.gif";
					collapseHelpText = _labelManager.getLabelByKey("wbse.scorecard.hover.collapse", request.getLocale(), label_resource_bundle);
					collapseLinkAction = ScorecardConstants.EXPAND_COLLAPSE_COLLAPSE_ACTION;
				}
				iconHelpText = ScorecardConstants.EMPTY_STRING;
				
				// This constructor carries two images: the expand/collapse image with its hover
				// and link action, followed by the initiative image with an empty hover. The
				// shared action_params drive the link.
				contextMenuText = new BPMObjectAttributeContextMenuText(objective.getObjectID(), txt,
						scorecardName, nameMenuItems, collapseIconURL,
						ScorecardConstants.EXPAND_COLLAPSE_IMAGE_PADDING_RIGHT, collapseHelpText, collapseLinkAction,
						action_params, iconURL, ScorecardConstants.EXPAND_COLLAPSE_IMAGE_PADDING_RIGHT, iconHelpText, null,
						null);
			} else {
				// A childless initiative uses the shorter constructor: only the initiative icon
				// with its own padding constant, and no link action or parameters.
				contextMenuText = new BPMObjectAttributeContextMenuText(objective.getObjectID(), txt, scorecardName,
						nameMenuItems, "images/initiative.gif", ScorecardConstants.INITIATIVE_IMAGE_PADDING_RIGHT,
						ScorecardConstants.EMPTY_STRING, null, null);
			}
		} else { // Objective
			if (((BPMObjectExpandable) object).hasChildren()) {
				String collapseIconURL = "images/collapsed" + (sb.isBidi() ? "_rtl" : ScorecardConstants.EMPTY_STRING) + ".gif";
				String collapseHelpText = _labelManager.getLabelByKey("wbse.scorecard.hover.expand", request.getLocale(), label_resource_bundle);
				String collapseLinkAction = ScorecardConstants.EXPAND_COLLAPSE_EXPAND_ACTION;
				
				if (object.getChildren() != null && object.getChildren().size() > 0) {
					collapseIconURL = "images/expanded.gif";
					collapseHelpText = _labelManager.getLabelByKey("wbse.scorecard.hover.collapse", request.getLocale(), label_resource_bundle);
					collapseLinkAction = ScorecardConstants.EXPAND_COLLAPSE_COLLAPSE_ACTION;
				}
				// An expandable objective gets only the expand/collapse image, link action and
				// shared parameters, with no type icon.
				contextMenuText = new BPMObjectAttributeContextMenuText(objective.getObjectID(), txt,
						scorecardName, nameMenuItems, collapseIconURL,
						ScorecardConstants.EXPAND_COLLAPSE_IMAGE_PADDING_RIGHT, collapseHelpText, collapseLinkAction, action_params);
			} else {
				// A childless objective is a plain name with its menu and no icon.
				contextMenuText = new BPMObjectAttributeContextMenuText(objective.getObjectID(), txt, scorecardName,
						nameMenuItems);
			}
		}

		// Indentation grows with tree depth; getIndent gives the pixel values.
		contextMenuText.setPaddingLeft(BPMObjectLoaderObjective.getIndent(((BPMObjectObjective) object).getLevel()));

		// When the same owner holds both scorecards, the plain name cell is added. Otherwise the
		// cell is wrapped together with the live name of the user who owns the objective's
		// scorecard.
		if (is_scorecard_owner_of_like_new_obj) {
			attributes.add(contextMenuText);
		} else {
			String scorecard_owner_name = "";
			String extuser = "";
			// If either user lookup throws, the exception is logged and the wrapper is still
			// built. The missing name or external user ID is left as an empty string.
			try {
				scorecard_owner_name = QueryUserHelper.findUserNameByScorecardOID(request, objective
						.getScorecard_OID());
				extuser = AccessControlUtil.getPrincipal(
						QueryUserHelper.findUserIDByScorecordID(request, objective.getScorecard_OID())).getExtUser();
			} catch (WBPMCommandException ex) {
				logger.text(100, "addObjectiveNameAttribute", "WBPMCommandException", ex);
			} catch (Exception ex) {
				logger.text(100, "addObjectiveNameAttribute", "Exception", ex);
			}
			BPMObjectAttributeLiveName ownerName = new BPMObjectAttributeLiveName(extuser, scorecard_owner_name,
					false, "images/StatusActive.gif", null, "", null, null);
			// The owner wrapper gets the same level-based indent as the inner name cell.
			ownerName.setPaddingLeft(BPMObjectLoaderObjective.getIndent(((BPMObjectObjective) object).getLevel()));

			BPMObjectAttributeLiveNameContextMenuText ownerMenu = new BPMObjectAttributeLiveNameContextMenuText(
					ownerName, contextMenuText);
			attributes.add(ownerMenu);
		}

		if (logger.isLogging(111)) {
			logger.exit(111, "addObjectiveNameAttribute");
		}
	}

	/**
	 * Adds one combined status-and-trend icon. Each value maps separately to an image fragment and
	 * a localized label, and values outside the known constants keep unknown and an empty label.
	 * Example: green status with a worsening trend gives images/status/green_down.gif, or
	 * green_down_rtl.gif in bidi mode.
	 */
	private static void addStatusAttribute(PortletRequest request, ArrayList attributes, BPMObject object,
			BPMObjective objective, ResourceBundle resource_bundle, StateBean sb) {
		if (logger.isLogging(111)) {
			logger.entry(111, "addStatusAttribute");
		}
		
		// status
		long status = objective.getStatus();
		// Defaults: an unmatched status keeps unknown with an empty label, so an objective with
		// neither status nor trend shows unknown_unknown.
		String status_image_code = STATUS_IMAGE_UNKNOWN;
		String status_label = ScorecardConstants.EMPTY_STRING;
		
		if (status == BPMObjective.STATUS_GREEN) {
			status_image_code = STATUS_IMAGE_GREEN;
			status_label = _labelManager.getLabelByKey("wbse.scorecard.text.status.green", request.getLocale(), resource_bundle);
		} else if (status == BPMObjective.STATUS_YELLOW) {
			status_image_code = STATUS_IMAGE_YELLOW;
			status_label = _labelManager.getLabelByKey("wbse.scorecard.text.status.yellow", request.getLocale(), resource_bundle);
		} else if (status == BPMObjective.STATUS_RED) {
			status_image_code = STATUS_IMAGE_RED;
			status_label = _labelManager.getLabelByKey("wbse.scorecard.text.status.red", request.getLocale(), resource_bundle);
		}

		// trend
		long trend = objective.getTrend();
		String trend_image_code = TREND_IMAGE_UNKNOWN;
		String trend_label = ScorecardConstants.EMPTY_STRING;
		
		if (trend == BPMObjective.TREND_IMPROVING) {
			trend_image_code = TREND_IMAGE_UP;
			trend_label = _labelManager.getLabelByKey("wbse.scorecard.text.trend.up", request.getLocale(), resource_bundle);
		} else if (trend == BPMObjective.TREND_LEVEL) {
			trend_image_code = TREND_IMAGE_FLAT;
			trend_label = _labelManager.getLabelByKey("wbse.scorecard.text.trend.flat", request.getLocale(), resource_bundle);
		} else if (trend == BPMObjective.TREND_WORSENING) {
			trend_image_code = TREND_IMAGE_DOWN;
			trend_label = _labelManager.getLabelByKey("wbse.scorecard.text.trend.down", request.getLocale(), resource_bundle);
		}

		// icon
		String status_trend_image_code = status_image_code + "_" + trend_image_code;

		// icon help text
		String iconHelpText = ScorecardConstants.EMPTY_STRING;
		// With a trend label, the hover is a formatted message combining status and trend. Without
		// one it is just the status label, which is also empty when the status is unknown.
		if (trend_label.length() != 0) {
			iconHelpText = resources.getMessage("wbse.scorecard.hover.status", status_label, trend_label);
		}
		else {
			iconHelpText = status_label;
		}

		String tooltip = null;

        // Unlike the state icon, status icons have a right-to-left variant selected by the bidi
        // flag.
        String iconURL = "images/status/" + status_trend_image_code + (sb.isBidi() ? "_rtl" : ScorecardConstants.EMPTY_STRING) + ".gif";
        BPMObjectAttributeImage icon = new BPMObjectAttributeImage(iconURL, iconHelpText);
        icon.setAlign(BPMObjectAttributeImage.ALIGN_LEFT);
        // Only the status icon receives this left padding; the state icon is aligned left without
        // padding.
        icon.setPaddingLeft(ScorecardConstants.STATUS_COLUMN_PADDING_LEFT);
		attributes.add(icon);

		if (logger.isLogging(111)) {
			logger.exit(111, "addStatusAttribute");
		}
	}

	/**
	 * Shows the target of the nearest milestone, formatted for the objective's value type, with a
	 * hover naming the milestone date. Without a milestone the cell is empty and 0.0 is returned,
	 * and that 0.0 is the target addVarianceAttribute then compares the actual against.
	 */
	private static double addMilestoneTargetAttribute(PortletRequest request, ArrayList attributes, BPMObject object,
			BPMObjective objective, BPMMeasurement milestone, ResourceBundle resource_bundle, StateBean sb) {
		if (logger.isLogging(111)) {
			logger.entry(111, "addMilestoneTargetAttribute");
		}

		int objective_type = objective.getValue_Type();
		int decimal = 0;
		double nearestTarget = 0.0;
		String attribute_display = ScorecardConstants.EMPTY_STRING;
		String attribute_hover = ScorecardConstants.EMPTY_STRING;

		// A null milestone skips all formatting, so both display and hover stay empty strings.
		if (milestone != null) {
			nearestTarget = milestone.getTargetValue();
			attribute_display = FormatUtil.getMetricDisplayValue(request.getLocale(), objective_type, nearestTarget);
			String targetText = _labelManager.getLabelByKey("wbse.scorecard.hover.milestonetarget", request.getLocale(), resource_bundle);
			// The action time is wrapped in a Date, which treats it as epoch milliseconds, and
			// formatted with the client time-zone offset held by the state bean.
			String milestoneDate = TimeUtil.formatDate(request.getLocale(), new Date(milestone.getActionTime()), sb
					.getClientTimezoneOffset());
			attribute_hover = resources.getMessage("wbse.scorecard.hover.helpMessage", targetText, milestoneDate);
			
			milestone.getOrdinal();
		}

		// The cell is added even when empty, keeping the column position stable for the cells
		// after it.
		BPMObjectAttributeNumber milestoneTarget = new BPMObjectAttributeNumber(attribute_display, attribute_hover);
		attributes.add(milestoneTarget);

		if (logger.isLogging(111)) {
			logger.exit(111, "addMilestoneTargetAttribute", nearestTarget);
		}
		
		return nearestTarget;
	}

	/**
	 * Shows the most recent actual and returns it for the variance, change and final-target steps.
	 * With no recent values the cell is empty and the sentinel is returned unchanged; those steps
	 * compare against it to skip their own calculations.
	 */
	private static double addActualAttribute(PortletRequest request, ArrayList attributes, BPMObject object,
			BPMObjective objective, ResourceBundle resource_bundle, StateBean sb) {
		if (logger.isLogging(111)) {
			logger.entry(111, "addActualAttribute");
		}
		
		// sentinel meaning "no actual value"
		double actualValue = 1.79769E308;
		
		long actionTime = 0;
		// The list is expected newest first; only index 0 is read here, while the variance and
		// change steps also read indexes 1 and 2.
		List actuals = objective.getRecentObjectiveValues();
		String attribute_display = ScorecardConstants.EMPTY_STRING;
		String attribute_hover = ScorecardConstants.EMPTY_STRING;
		if (actuals != null && actuals.size() > 0) {
			if (logger.isLogging(111)) {
				logger.text(111, "addActualAttribute", "number of actual values: " + actuals.size());
			}
			
			//first value is the most recent actual
			BPMObjectiveValue actual = (BPMObjectiveValue) actuals.get(0);
			actualValue = actual.getActual();
			actionTime = actual.getTime();
			
			if (logger.isLogging(111)) {
				logger.text(111, "addActualAttribute", "actual values: " + actualValue);
			}
			
			if (logger.isLogging(111)) {
				logger.text(111, "addActualAttribute", "action time: " + actionTime);
			}
		}

		// The same literal is tested in addVarianceAttribute and addChangeAttribute, so all three
		// comparisons must use an identical value to agree on "no actual".
		if (actualValue != 1.79769E308) {
			attribute_display = FormatUtil.getMetricDisplayValue(request.getLocale(), objective.getValue_Type(), actualValue);
			String actualText = _labelManager.getLabelByKey("wbse.scorecard.hover.actual", request.getLocale(), resource_bundle);
			String actualDate = TimeUtil.formatDate(request.getLocale(), new Date(actionTime), sb.getClientTimezoneOffset());
			attribute_hover = resources.getMessage("wbse.scorecard.hover.helpMessage", actualText, actualDate);
			
			// The aggregation prefix comes from the scorecard bundle with a fixed English
			// fallback, while the roll-up label comes from a separate objective bundle.
			String aggregationText = ResourceBundle.getBundle("nls.ScorecardResources", request.getLocale()).getString("wbse.scorecard.text.aggregation");	
			if (aggregationText == null) {
				aggregationText = "Aggregation";
				if (logger.isLogging(111)) {
					logger.text(111, "addActualAttribute", "Cannot get label from resource. Setting default value to: " + aggregationText);		
				}				
			}   
		
			ResourceBundle objectives_resource_bundle = ResourceBundle.getBundle(
					"nls.ObjectiveResources", request.getLocale());
			int aggregationType = objective.getRollUp_Type();
			String aggregationMessage = "";
			
			// Computed roll-ups (additive, average, minimum, maximum, weighted) produce the prefix
			// plus the roll-up label. Manual and external produce only their own label. Any other
			// type leaves the message empty, so nothing is appended.
			if (aggregationType == BPMObjective.ROLLUP_TYPE_ADDITIVE) {
				aggregationMessage = aggregationText + ", " + objectives_resource_bundle.getString("wbse.scorecard.dropdown.dataSource.rollupType.additive");
			} else if (aggregationType == BPMObjective.ROLLUP_TYPE_AVERAGE) {
				aggregationMessage = aggregationText + ", " + objectives_resource_bundle.getString("wbse.scorecard.dropdown.dataSource.rollupType.average");
			} else if (aggregationType == BPMObjective.ROLLUP_TYPE_MINIMUM) {
				aggregationMessage = aggregationText + ", " + objectives_resource_bundle.getString("wbse.scorecard.dropdown.dataSource.rollupType.minimum");
			} else if (aggregationType == BPMObjective.ROLLUP_TYPE_MAXIMUM) {
				aggregationMessage = aggregationText + ", " + objectives_resource_bundle.getString("wbse.scorecard.dropdown.dataSource.rollupType.maximum");
			} else if (aggregationType == BPMObjective.ROLLUP_TYPE_WEIGHTED) {
				aggregationMessage = aggregationText + ", " + objectives_resource_bundle.getString("wbse.scorecard.dropdown.dataSource.rollupType.weighted");
			} else if (aggregationType == BPMObjective.ROLLUP_TYPE_MANUAL) { //MANUAL
				aggregationMessage = objectives_resource_bundle.getString("wbse.scorecard.dropdown.dataSource.rollupType.manual");
			} else if (aggregationType == BPMObjective.ROLLUP_TYPE_EXTERNAL) { //EXTERNAL
				aggregationMessage = objectives_resource_bundle.getString("wbse.scorecard.dropdown.dataSource.rollupType.external");
			}
		
			//append aggregation type message
			if (!aggregationMessage.equals("")) {
				// The hover then reads as the dated actual text, a comma, and the aggregation
				// message, e.g. "<actual on date>, <Aggregation>, <Average>".
				attribute_hover = attribute_hover + ", " + aggregationMessage;
			}
			
			if (logger.isLogging(111)) {
				logger.text(111, "addActualAttribute", "display actual values: " + attribute_display);
			}
			
			if (logger.isLogging(111)) {
				logger.text(111, "addActualAttribute", "displayAlt: " + attribute_hover);
			}
		}
		
		// Always appended, empty or not, so the variance cell that follows keeps its position.
		BPMObjectAttributeNumber actualValueAttribute = new BPMObjectAttributeNumber(attribute_display, attribute_hover);
		attributes.add(actualValueAttribute);

		if (logger.isLogging(111)) {
			logger.exit(111, "addActualAttribute", "Actual value: " + actualValue);
		}
		
		return actualValue;
	}

	/**
	 * Shows the percentage difference between the latest actual and the nearest milestone target.
	 * The hover shows the previous actual's variance against the same target. It needs at least
	 * two recent values; otherwise the hover stays empty even when the cell shows a value.
	 */
	private static void addVarianceAttribute(PortletRequest request, ArrayList attributes, BPMObject object,
			BPMObjective objective, double currentActual, double nearestTarget, ResourceBundle resource_bundle) {
		if (logger.isLogging(111)) {
			logger.entry(111, "addVarianceAttribute");
		}

		String attribute_display = ScorecardConstants.EMPTY_STRING;
		String attribute_hover = ScorecardConstants.EMPTY_STRING;

		// Hide variance value for value types 4 and 5
		// Variance is the difference between nearestTarget and actual in percentage (e.g. 50%).
		// If the objective has no target, or if it has no actual, do not display the value.
		if (objective.getValue_Type() != BPMObjective.VALUE_TYPE_BOOLEAN && objective.getValue_Type() != BPMObjective.VALUE_TYPE_STATUS
				&& objective.getHas_Target() != BPMObjective.HAS_TARGETS_NO && currentActual != 1.79769E308) {

			// FormatUtil computes the percentage from actual and target, and it is displayed with
			// the percentage value type regardless of the objective's own type. When no milestone
			// existed, nearestTarget is the 0.0 returned by addMilestoneTargetAttribute.
			double variance = FormatUtil.getRealPercentageDifference(currentActual, nearestTarget);
			attribute_display = FormatUtil.getMetricDisplayValue(request.getLocale(), BPMObjective.VALUE_TYPE_PERCENTAGE, variance);

			List actuals = objective.getRecentObjectiveValues();
			if (actuals != null && actuals.size() > 1) {
				// Index 1 is the value just before the latest, since index 0 holds the most recent
				// actual.
				BPMObjectiveValue previousActual = (BPMObjectiveValue) actuals.get(1);
				double previousActualVal = previousActual.getActual();
				double previousVariance = FormatUtil.getRealPercentageDifference(previousActualVal, nearestTarget);
				String varianceText = _labelManager.getLabelByKey("wbse.scorecard.hover.variance", request.getLocale(), resource_bundle);
				String varianceValue = FormatUtil.getMetricDisplayValue(request.getLocale(), BPMObjective.VALUE_TYPE_PERCENTAGE, previousVariance);
				attribute_hover = resources.getMessage("wbse.scorecard.hover.helpMessage", varianceText, varianceValue);
			}
		}

		// An empty cell is still added when the type, target or actual rules suppress the value.
		BPMObjectAttributeNumber varianceVal = new BPMObjectAttributeNumber(attribute_display, attribute_hover);
		attributes.add(varianceVal);

		if (logger.isLogging(111)) {
			logger.exit(111, "addVarianceAttribute", "Variance: " + attribute_display);
		}
	}

	/**
	 * Shows the percentage change from the previous actual to the latest. It needs two recent
	 * values for the cell and three for the hover, which shows the change one step earlier.
	 * Example with values 120, 100, 80 (newest first): the cell compares 120 with 100, and the
	 * hover compares 100 with 80.
	 */
	private static void addChangeAttribute(PortletRequest request, ArrayList attributes, BPMObject object,
			BPMObjective objective, double currentActual, ResourceBundle resource_bundle) {
		if (logger.isLogging(111)) {
			logger.entry(111, "addChangeAttribute");
		}
		
		String attribute_display = ScorecardConstants.EMPTY_STRING;
		String attribute_hover = ScorecardConstants.EMPTY_STRING;
		// Hide change value for value types 4 and 5
		// Change is the difference between actual and preceding actual in
		// percentage (e.g. 50%).
		
		if (objective.getValue_Type() != BPMObjective.VALUE_TYPE_BOOLEAN && objective.getValue_Type() != BPMObjective.VALUE_TYPE_STATUS
				&& currentActual != 1.79769E308) {

			// The list is read again from the objective, and its first element is assumed to match
			// the currentActual passed in.
			List actuals = objective.getRecentObjectiveValues();
			if (actuals != null && actuals.size() > 1) {
				BPMObjectiveValue previousActual = (BPMObjectiveValue) actuals.get(1);
				double previousActualVal = previousActual.getActual();
				double change = FormatUtil.getRealPercentageDifference(currentActual, previousActualVal);
				attribute_display = FormatUtil.getMetricDisplayValue(request.getLocale(), BPMObjective.VALUE_TYPE_PERCENTAGE, change);

				if (actuals.size() > 2) {
					BPMObjectiveValue previousActual2 = (BPMObjectiveValue) actuals.get(2);
					double previousActualVal2 = previousActual2.getActual();
					double previousChange = FormatUtil.getRealPercentageDifference(previousActualVal, previousActualVal2);
					String changeText = _labelManager.getLabelByKey("wbse.scorecard.hover.change", request.getLocale(), resource_bundle);
					String changeValue = FormatUtil.getMetricDisplayValue(request.getLocale(), BPMObjective.VALUE_TYPE_PERCENTAGE, previousChange);
					attribute_hover = resources.getMessage("wbse.scorecard.hover.helpMessage", changeText, changeValue);
				}
			}
		}

		// Added unconditionally so the final-target cell stays in place.
		BPMObjectAttributeNumber changeVal = new BPMObjectAttributeNumber(attribute_display, attribute_hover);
		attributes.add(changeVal);
		
		if (logger.isLogging(111)) {
			logger.exit(111, "addChangeAttribute", "Change: " + attribute_display);
		}
	}

	/**
	 * Queries one stored target by the milestone's ordinal, using 0 when there is no milestone and
	 * an unbounded start time, and shows its value with a dated hover. Without a milestone,
	 * MilestoneUtil picks the nearest and best target from the returned target's time and the
	 * actual. A WBPMCommandException is logged, and then no cell is appended.
	 */
	private static void addFinalTargetAttribute(PortletRequest request, ArrayList attributes, BPMObject object,
			BPMObjective objective, BPMMeasurement milestone, double actual, ResourceBundle resource_bundle, StateBean sb) {
		if (logger.isLogging(111)) {
			logger.entry(111, "addFinalTargetAttribute");
		}

		double nearestTarget = 0.0;
		String attribute_display = ScorecardConstants.EMPTY_STRING;
		String attribute_hover = ScorecardConstants.EMPTY_STRING;
		// Zero is the ordinal used when the objective has no nearest milestone.
		int ordinal = 0;
		if (milestone != null) {
			ordinal = milestone.getOrdinal();
		} 

		try {
			// The command is configured for a lookup by objective OID and time period before the
			// given start, limited to a single result.
			QueryBPMObjectiveTargetCommand cmd = new QueryBPMObjectiveTargetCommand();
			cmd.setMode(QueryBPMObjectiveTargetCommand.FIND_MODE_OBJECTIVE_OID_AND_TIMEPERIOD_BEFORE);
			cmd.setObjective_OID(object.getObjectID());
			cmd.setOrdinal(ordinal);
			cmd.setStart_Time(max_date);
			cmd.setCount(1);

			// The command executes only when it reports its inputs complete, and results are read
			// only when the execute status is 1. Otherwise an empty cell is still added below.
			if (cmd.isReadyToCallExecute()) {
				cmd.execute();

				if (cmd.getExecuteStatus() == 1) {
					List milestones = cmd.getTargets();

					// the query returns at most one target
					if (milestones != null && milestones.size() > 0) {
						BPMMeasurement target = (BPMMeasurement) milestones.get(0);

						// The actual passed here may be the no-actual sentinel when there are no
						// recent values; it is handed on to MilestoneUtil unchanged.
						if (milestone == null) {
							BPMObjectID objectiveOID = objective.getObjectID();
							target = MilestoneUtil.findNearestAndBestTarget(objectiveOID, target
									.getActionTime(), actual);
						}

						// The value comes from whichever target survived: the queried one, or the
						// one MilestoneUtil chose.
						nearestTarget = target.getTargetValue();
						
						attribute_display = FormatUtil.getMetricDisplayValue(request.getLocale(), objective.getValue_Type(),nearestTarget);
						String targetText = _labelManager.getLabelByKey("wbse.scorecard.hover.target", request.getLocale(), resource_bundle);
						String targetDate = TimeUtil.formatDate(request.getLocale(), new Date(target.getActionTime()), sb.getClientTimezoneOffset());
						attribute_hover = resources.getMessage("wbse.scorecard.hover.helpMessage", targetText, targetDate);
					}
				}
			}
			BPMObjectAttributeNumber finalTargetAttribute = new BPMObjectAttributeNumber(attribute_display, attribute_hover);
			attributes.add(finalTargetAttribute);
		} catch (WBPMCommandException e) {
			logger.text(100, "addFinalTargetAttribute", "WBPMCommandException", e);
		}

		if (logger.isLogging(111)) {
			logger.exit(111, "addFinalTargetAttribute", "Final target: " + attribute_display);
		}
	}

	/**
	 * Maps the approval state to an icon under images/state/ with a localized hover. For example,
	 * a rejected objective uses images/state/returned.gif with the rejected label. There is no
	 * right-to-left variant.
	 */
	private static void addStateAttribute(PortletRequest request, ArrayList attributes, BPMObject object,
			BPMObjective objective, ResourceBundle resource_bundle) {
		if (logger.isLogging(111)) {
			logger.entry(111, "addStateAttribute");
		}

		long state = objective.getState();
		String image_code = ScorecardConstants.EMPTY_STRING;
		String text = ScorecardConstants.EMPTY_STRING;
		if (state == BPMObjective.STATE_WORKING) {
			image_code = STATE_IMAGE_DRAFT;
			text = _labelManager.getLabelByKey("wbse.scorecard.text.state.draft", request.getLocale(), resource_bundle);
		} else if (state == BPMObjective.STATE_SUBMITTED) {
			image_code = STATE_IMAGE_SUBMITTED;
			text = _labelManager.getLabelByKey("wbse.scorecard.text.state.submitted", request.getLocale(), resource_bundle);
		} else if (state == BPMObjective.STATE_APPROVED) {
			image_code = STATE_IMAGE_APPROVED;
			text = _labelManager.getLabelByKey("wbse.scorecard.text.state.approved", request.getLocale(), resource_bundle);
		} else if (state == BPMObjective.STATE_REJECTED) {
			image_code = STATE_IMAGE_RETURNED;
			text = _labelManager.getLabelByKey("wbse.scorecard.text.state.rejected", request.getLocale(), resource_bundle);
		} else if (state == BPMObjective.STATE_COMPLETED) {
			image_code = STATE_IMAGE_COMPLETED;
			text = _labelManager.getLabelByKey("wbse.scorecard.text.state.completed", request.getLocale(), resource_bundle);
		} else if (state == BPMObjective.STATE_TO_BE_DELETED) {
			image_code = STATE_IMAGE_DELETED;
			text = _labelManager.getLabelByKey("wbse.scorecard.text.state.deleted", request.getLocale(), resource_bundle);
		}

		String iconURL = "images/state/" + image_code + ".gif";
        BPMObjectAttributeImage icon = new BPMObjectAttributeImage(iconURL, text);
		
        icon.setAlign(BPMObjectAttributeImage.ALIGN_LEFT);
		attributes.add(icon);

		if (logger.isLogging(111)) {
			logger.exit(111, "addStateAttribute");
		}
	}
	
	private static void addPropertiesMenuItem(PortletRequest request, ArrayList nameMenuItems, BPMObject object,
			BPMObjective objective, ArrayList action_params, ResourceBundle resource_bundle, ResourceBundle label_resource_bundle,
			StateBean sb) {
		if (logger.isLogging(111)) {
			logger.entry(111, "addPropertiesMenuItem");
		}
		// Properties opens the execution detail view. The objective's numeric type is appended to
		// the action as '&type=', for example '...&type=' followed by the TYPE_INITIATIVE value
		// for initiatives.
		String label = _labelManager.getLabelByKey("wbse.scorecard.text.action.properties", request.getLocale(), resource_bundle);
		BPMMenuItem propertiesMenuItem = new BPMMenuItem(label);
		
		String show_detail_action = ExecutionConstant.SHOW_EXECUTION_DETAIL_ACTION;
		show_detail_action += "&type=" + String.valueOf(objective.getType());
		propertiesMenuItem.setAction(show_detail_action);
		// Every JavaScript function name is prefixed with the encoded portlet namespace from the
		// state bean, pairing the generated call with this portlet's own script.
		propertiesMenuItem.setJavaScriptFunctionName(sb.getEncNamespace() + ScorecardConstants.FORWARD_STRING);
		propertiesMenuItem.setActionParameters(action_params);
		nameMenuItems.add(propertiesMenuItem);

		if (logger.isLogging(111)) {
			logger.exit(111, "addPropertiesMenuItem");
		}
	}

	/**
	 * Groups the target-schedule and actual-values items in one submenu, in that order.
	 */
	private static void addTargetsAndValuesMenuItem(PortletRequest request, ArrayList nameMenuItems, BPMObject object,
			BPMObjective objective, ArrayList action_params, ResourceBundle resource_bundle, ResourceBundle label_resource_bundle,
			StateBean sb) {
		if (logger.isLogging(111)) {
			logger.entry(111, "addTargetsAndValuesMenuItem");
		}
		
		String label = _labelManager.getLabelByKey("wbse.scorecard.text.menu.targetsAndValues", request.getLocale(), resource_bundle);
		BPMMenuItem targets_values_menu = new BPMMenuItem(label);
		ArrayList sublist_targets_values_menu = new ArrayList();
		addTargetsMenuItem(request, sublist_targets_values_menu, object, objective, action_params, resource_bundle, label_resource_bundle, sb);
		addActualValuesMenuItem(request, sublist_targets_values_menu, object, objective, action_params, resource_bundle, label_resource_bundle, sb);
		targets_values_menu.setSubMenuItems(sublist_targets_values_menu);
		nameMenuItems.add(targets_values_menu);
		if (logger.isLogging(111)) {
			logger.exit(111, "addTargetsAndValuesMenuItem");
		}
	}

	private static void addTargetsMenuItem(PortletRequest request, ArrayList targets_values_menu_items, BPMObject object,
			BPMObjective objective, ArrayList action_params, ResourceBundle resource_bundle, ResourceBundle label_resource_bundle,
			StateBean sb) {
		if (logger.isLogging(111)) {
			logger.entry(111, "addTargetsMenuItem");
		}
		
		String label = _labelManager.getLabelByKey("wbse.scorecard.text.action.setTargets", request.getLocale(), resource_bundle);
		BPMMenuItem target_menu_item = new BPMMenuItem(label);
		// Only objectives that have targets get the target-schedule action. Otherwise the item is
		// still added with parameters but without an action or script function.
		if (objective.getHas_Target() == BPMObjective.HAS_TARGETS_YES) {
			target_menu_item.setAction(ExecutionConstant.SHOW_TARGET_SCHEDULE_ACTION);
			target_menu_item.setJavaScriptFunctionName(sb.getEncNamespace() + ScorecardConstants.FORWARD_STRING);
		}
		target_menu_item.setActionParameters(action_params);
		targets_values_menu_items.add(target_menu_item);
		
		if (logger.isLogging(111)) {
			logger.exit(111, "addTargetsMenuItem");
		}
	}

	private static void addActualValuesMenuItem(PortletRequest request, ArrayList targets_values_menu_items, BPMObject object,
			BPMObjective objective, ArrayList action_params, ResourceBundle resource_bundle, ResourceBundle label_resource_bundle,
			StateBean sb) {
		if (logger.isLogging(111)) {
			logger.entry(111, "addActualValuesMenuItem");
		}
		
		String label = _labelManager.getLabelByKey("wbse.scorecard.text.action.actualValues", request.getLocale(), resource_bundle);
		BPMMenuItem actual_values_menu_item = new BPMMenuItem(label);
		// Actual values is always actionable; it has no permission or state check.
		actual_values_menu_item.setAction(ScorecardConstants.ACTUAL_VALUES_SHOW_ACTION);
		actual_values_menu_item.setJavaScriptFunctionName(sb.getEncNamespace() + ScorecardConstants.FORWARD_STRING);
		actual_values_menu_item.setActionParameters(action_params);
		targets_values_menu_items.add(actual_values_menu_item);
		
		if (logger.isLogging(111)) {
			logger.exit(111, "addActualValuesMenuItem");
		}
	}

	/**
	 * A submenu holding the status map, graph and report items in that order. Each forwards to its
	 * execution view with the shared parameters and has no permission check.
	 */
	private static void addGraphsAndReportsMenuItem(PortletRequest request, ArrayList nameMenuItems, BPMObject object,
			BPMObjective objective, ArrayList action_params, ResourceBundle resource_bundle, ResourceBundle label_resource_bundle,
			StateBean sb) {
		if (logger.isLogging(111)) {
			logger.entry(111, "addGraphsAndReportsMenuItem");
		}
		
		String label = _labelManager.getLabelByKey("wbse.scorecard.text.menu.graphsAndReports", request.getLocale(), resource_bundle);
		BPMMenuItem graphs_reports_menu = new BPMMenuItem(label);
		ArrayList sublist_graphs_reports_menu = new ArrayList();
		addStatusMapMenuItem(request, sublist_graphs_reports_menu, object, objective, action_params, resource_bundle, label_resource_bundle, sb);
		addGraphMenuItem(request, sublist_graphs_reports_menu, object, objective, action_params, resource_bundle, label_resource_bundle, sb);
		addReportMenuItem(request, sublist_graphs_reports_menu, object, objective, action_params, resource_bundle, label_resource_bundle, sb);
		graphs_reports_menu.setSubMenuItems(sublist_graphs_reports_menu);
		nameMenuItems.add(graphs_reports_menu);
		
		if (logger.isLogging(111)) {
			logger.exit(111, "addGraphsAndReportsMenuItem");
		}
	}

	private static void addStatusMapMenuItem(PortletRequest request, ArrayList graphs_reports_menu_items, BPMObject object,
			BPMObjective objective, ArrayList action_params, ResourceBundle resource_bundle, ResourceBundle label_resource_bundle,
			StateBean sb) {
		if (logger.isLogging(111)) {
			logger.entry(111, "addStatusMapMenuItem");
		}
		String label = _labelManager.getLabelByKey("wbse.scorecard.text.action.heatMap", request.getLocale(), resource_bundle);
		BPMMenuItem status_map_menu_item = new BPMMenuItem(label);
		status_map_menu_item.setAction(ExecutionConstant.SHOW_EXECUTION_HEATMAP_ACTION);
		status_map_menu_item.setJavaScriptFunctionName(sb.getEncNamespace() + ScorecardConstants.FORWARD_STRING);
		status_map_menu_item.setActionParameters(action_params);
		graphs_reports_menu_items.add(status_map_menu_item);	
		if (logger.isLogging(111)) {
			logger.exit(111, "addStatusMapMenuItem");
		}
	}

	private static void addGraphMenuItem(PortletRequest request, ArrayList graphs_reports_menu_items, BPMObject object,
			BPMObjective objective, ArrayList action_params, ResourceBundle resource_bundle, ResourceBundle label_resource_bundle,
			StateBean sb) {
		if (logger.isLogging(111)) {
			logger.entry(111, "addGraphMenuItem");
		}
		
		String label = _labelManager.getLabelByKey("wbse.scorecard.text.action.graph", request.getLocale(), resource_bundle);
		BPMMenuItem graph_menu_item = new BPMMenuItem(label);
		graph_menu_item.setAction(ExecutionConstant.SHOW_EXECUTION_GRAPH_ACTION);
		graph_menu_item.setJavaScriptFunctionName(sb.getEncNamespace() + ScorecardConstants.FORWARD_STRING);
		graph_menu_item.setActionParameters(action_params);
		graphs_reports_menu_items.add(graph_menu_item);
		if (logger.isLogging(111)) {
			logger.exit(111, "addGraphMenuItem");
		}
	}

	private static void addReportMenuItem(PortletRequest request, ArrayList graphs_reports_menu_items, BPMObject object,
			BPMObjective objective, ArrayList action_params, ResourceBundle resource_bundle, ResourceBundle label_resource_bundle,
			StateBean sb) {
		if (logger.isLogging(111)) {
			logger.entry(111, "addReportMenuItem");
		}

		String label = _labelManager.getLabelByKey("wbse.scorecard.text.action.report", request.getLocale(), resource_bundle);
		BPMMenuItem report_menu_item = new BPMMenuItem(label);
		report_menu_item.setAction(ExecutionConstant.SHOW_EXECUTION_REPORT_ACTION);
		report_menu_item.setJavaScriptFunctionName(sb.getEncNamespace() + ScorecardConstants.FORWARD_STRING);
		report_menu_item.setActionParameters(action_params);
		graphs_reports_menu_items.add(report_menu_item);
		
		if (logger.isLogging(111)) {
			logger.exit(111, "addReportMenuItem");
		}
	}

	/**
	 * A submenu with edit linkages, push and link to existing. The latter two use the linkage and
	 * submit flags computed in addObjectiveNameAttribute.
	 */
	private static void addLinkagesMenuItem(PortletRequest request, ArrayList nameMenuItems, BPMObject object,
			BPMObjective objective, ArrayList action_params, boolean canEditLinkage, boolean can_push_exec, ResourceBundle resource_bundle, ResourceBundle label_resource_bundle,
			StateBean sb) {
		if (logger.isLogging(111)) {
			logger.entry(111, "addLinkagesMenuItem");
		}
		
		String label = _labelManager.getLabelByKey("wbse.scorecard.text.menu.linkages", request.getLocale(), resource_bundle);
		BPMMenuItem linkages_menu = new BPMMenuItem(label);
		ArrayList sublist_linkages_menu = new ArrayList();
		addLinkagesEditMenuItem(request, sublist_linkages_menu, object, objective, action_params, resource_bundle, label_resource_bundle, sb);
		addPushMenuItem(request, sublist_linkages_menu, object, objective, action_params, canEditLinkage, can_push_exec, resource_bundle, label_resource_bundle, sb);
		addLinkToExistingMenuItem(request, sublist_linkages_menu, object, objective, action_params, canEditLinkage, resource_bundle, label_resource_bundle, sb);
		linkages_menu.setSubMenuItems(sublist_linkages_menu);
		nameMenuItems.add(linkages_menu);
		
		if (logger.isLogging(111)) {
			logger.exit(111, "addLinkagesMenuItem");
		}
	}

	private static void addLinkagesEditMenuItem(PortletRequest request, ArrayList linkages_menu_items, BPMObject object,
			BPMObjective objective, ArrayList action_params, ResourceBundle resource_bundle, ResourceBundle label_resource_bundle,
			StateBean sb) {
		if (logger.isLogging(111)) {
			logger.entry(111, "addLinkagesEditMenuItem");
		}
		
		String label = _labelManager.getLabelByKey("wbse.scorecard.text.action.linkagesEdit", request.getLocale(), resource_bundle);
		BPMMenuItem linkages_edit_menu_item = new BPMMenuItem(label);
		// The action is built as the linkage action, then '&type=' with the objective type, then
		// '&' and a caller parameter naming the scorecard view.
		String admin_action = ExecutionConstant.SHOW_LINKAGES_ACTION;
		admin_action += "&type=" + String.valueOf(objective.getType());
		String caller_action = "caller" + ScorecardConstants.EQUAL_SYMBOL + "scorecard";
		admin_action = admin_action + "&" + caller_action;
		linkages_edit_menu_item.setAction(admin_action);
		linkages_edit_menu_item.setJavaScriptFunctionName(sb.getEncNamespace() + ScorecardConstants.FORWARD_STRING);
		linkages_edit_menu_item.setActionParameters(action_params);
		linkages_menu_items.add(linkages_edit_menu_item);

		if (logger.isLogging(111)) {
			logger.exit(111, "addLinkagesEditMenuItem");
		}
	}

	private static void addPushMenuItem(PortletRequest request, ArrayList linkages_menu_items, BPMObject object,
			BPMObjective objective, ArrayList action_params, boolean canEditLinkage, boolean can_push_exec, ResourceBundle resource_bundle, ResourceBundle label_resource_bundle,
			StateBean sb) {
		if (logger.isLogging(111)) {
			logger.entry(111, "addPushMenuItem");
		}
		
		String label = _labelManager.getLabelByKey("wbse.scorecard.text.action.push", request.getLocale(), resource_bundle);
		BPMMenuItem push_menu_item = new BPMMenuItem(label);
		// Push gets an action only for working (draft) or rejected objectives, and only when the
		// user may both edit linkage and submit.
		boolean is_draft = (objective.getState() == BPMObjective.STATE_WORKING);
		boolean is_rejected = (objective.getState() == BPMObjective.STATE_REJECTED);
		
		if (can_push_exec && (is_draft || is_rejected)) {
			String action = ExecutionConstant.PUSH_EXECUTION_ACTION;
			action += "&type=" + String.valueOf(objective.getType());
			String caller_action = "caller" + ScorecardConstants.EQUAL_SYMBOL + "scorecard";
			action = action + "&" + caller_action;
			push_menu_item.setAction(action);
			// roll-up types 6 and 7 ask for confirmation before pushing
			if (objective.getRollUp_Type() == BPMObjective.ROLLUP_TYPE_MANUAL || objective.getRollUp_Type() == BPMObjective.ROLLUP_TYPE_EXTERNAL) {
				push_menu_item.setJavaScriptFunctionName(sb.getEncNamespace() + "confirmPush");
			} else {
				push_menu_item.setJavaScriptFunctionName(sb.getEncNamespace() + ScorecardConstants.FORWARD_STRING);
			}
		}

		push_menu_item.setActionParameters(action_params);
		linkages_menu_items.add(push_menu_item);
		
		if (logger.isLogging(111)) {
			logger.exit(111, "addPushMenuItem");
		}
	}

	
	private static void addLinkToExistingMenuItem(PortletRequest request, ArrayList linkages_menu_items, BPMObject object,
			BPMObjective objective, ArrayList action_params, boolean canEditLinkage, ResourceBundle resource_bundle, ResourceBundle label_resource_bundle,
			StateBean sb) {
		if (logger.isLogging(111)) {
			logger.entry(111, "addLinkToExistingMenuItem");
		}
		
		String label = _labelManager.getLabelByKey("wbse.scorecard.text.action.linkToExisting", request.getLocale(), resource_bundle);
		BPMMenuItem link_to_existing_menu_item = new BPMMenuItem(label);
		// Link to existing follows the same draft-or-rejected rule as push, but needs only linkage
		// edit permission.
		boolean is_draft = (objective.getState() == BPMObjective.STATE_WORKING);
		boolean is_rejected = (objective.getState() == BPMObjective.STATE_REJECTED);
		
		if (canEditLinkage && (is_draft || is_rejected)) {
			String action = ExecutionConstant.LINK_TO_EXISTING_EXECUTION_ACTION;
			action += "&type=" + String.valueOf(objective.getType());
			String caller_action = "caller" + ScorecardConstants.EQUAL_SYMBOL + "scorecard";
			action = action + "&" + caller_action;
			link_to_existing_menu_item.setAction(action);
			link_to_existing_menu_item.setJavaScriptFunctionName(sb.getEncNamespace() + ScorecardConstants.FORWARD_STRING);
		}

		link_to_existing_menu_item.setActionParameters(action_params);
		linkages_menu_items.add(link_to_existing_menu_item);
		
		if (logger.isLogging(111)) {
			logger.exit(111, "addLinkToExistingMenuItem");
		}
	}

	/**
	 * Adds two items, make comment and view comments. Each has its own parameter list filled by
	 * ScorecardUtil.setAnnotationParameters instead of the shared action_params. Failures are
	 * logged and the items are still added, possibly with a null owner scorecard or incomplete
	 * parameters.
	 */
	private static void addCommentsMenuItem(PortletRequest request, ArrayList nameMenuItems, BPMObject object,
			BPMObjective objective, ArrayList action_params, ResourceBundle resource_bundle, ResourceBundle label_resource_bundle,
			StateBean sb) {
		if (logger.isLogging(111)) {
			logger.entry(111, "addCommentsMenuItem");
		}

		String objectName = "";
		String objectLevel;
		// The level string handed to the annotation parameters is the objective constant for
		// objectives and the initiative constant for any other type.
		if (objective.getType() == BPMObjective.TYPE_OBJECTIVE) {
			objectLevel = ScorecardConstants.OBJECTIVE_STRING;
		} else {
			objectLevel = ScorecardConstants.INITIATIVE_STRING;
		}
		BPMScorecard ownerScorecard = null;
		try {
			ownerScorecard = QueryScorecardHelper.findScorecardByExecutionOID(request, objective.getObjectiveID(), true);
		} catch (Exception e) {
			logger.text(100, "addCommentsMenuItem", "Exception", e);
		}
		
		ArrayList anns_action_params = new ArrayList();
		String menuName = _labelManager.getLabelByKey("wbse.scorecard.text.action.makeComment", request.getLocale(), resource_bundle);
		BPMMenuItem comments_menu_item = new BPMMenuItem(menuName);
		// Comment items are resolved by unique name rather than through an action forward,
		// matching the action type set just below.
		comments_menu_item.setAction(ScorecardConstants.UNIQUE_NAME_COMMENTS);
		try {
			ScorecardUtil.setAnnotationParameters("make", objective, ownerScorecard, objectLevel, request, anns_action_params);
		} catch (Exception e) {
			logger.text(100, "addCommentsMenuItem", "Exception", e);
		}
		comments_menu_item.setJavaScriptFunctionName(sb.getEncNamespace() + ScorecardConstants.FORWARD_STRING);
		comments_menu_item.setActionType(BPMMenuItem.URL_UNIQUE_NAME);
		comments_menu_item.setActionParameters(anns_action_params);
		nameMenuItems.add(comments_menu_item);
		
		ArrayList view_comments_action_params = new ArrayList();
		menuName = _labelManager.getLabelByKey("wbse.scorecard.text.action.viewComments", request.getLocale(), resource_bundle);
		BPMMenuItem view_comments_menu_item = new BPMMenuItem(menuName);
		try {
			ScorecardUtil.setAnnotationParameters("view", objective, ownerScorecard, objectLevel, request, view_comments_action_params);
		} catch (Exception e) {
			logger.text(100, "addCommentsMenuItem", "Exception", e);
		}
		// View comments gets an action only when the objective already has at least one comment;
		// otherwise only its parameters are set.
		if (AnnotationUtil.hasComment(objective.getObjectiveID(), request)) {
			//only enable if it has comment
			view_comments_menu_item.setAction(ScorecardConstants.UNIQUE_NAME_COMMENTS);
			view_comments_menu_item.setJavaScriptFunctionName(sb.getEncNamespace() + ScorecardConstants.FORWARD_STRING);
			view_comments_menu_item.setActionType(BPMMenuItem.URL_UNIQUE_NAME);
		}
		view_comments_menu_item.setActionParameters(view_comments_action_params);
		nameMenuItems.add(view_comments_menu_item);
		
		if (logger.isLogging(111)) {
			logger.exit(111, "addCommentsMenuItem");
		}
	}

	/**
	 * Built only for initiatives. The action is set when the user can edit, or when the initiative
	 * is shared with the user and the user owns the viewed scorecard.
	 */
	private static void addAssociationsMenuItem(PortletRequest request, ArrayList nameMenuItems, BPMObject object,
			BPMObjective objective, ArrayList action_params, boolean has_edit_permission, boolean is_shared_with_me, boolean is_scorecard_owner, ResourceBundle resource_bundle, ResourceBundle label_resource_bundle,
			StateBean sb) {
		if (logger.isLogging(111)) {
			logger.entry(111, "addAssociationsMenuItem");
		}
		
		String label = _labelManager.getLabelByKey("wbse.scorecard.text.action.associations", request.getLocale(), resource_bundle);
		BPMMenuItem associations_menu_item = new BPMMenuItem(label);
		if (has_edit_permission || (is_shared_with_me && is_scorecard_owner)) {
			String action = ScorecardConstants.ASSOCIATIONS_INIT_ACTION;
			associations_menu_item.setAction(action);
			associations_menu_item.setJavaScriptFunctionName(sb.getEncNamespace() + ScorecardConstants.FORWARD_STRING);
		}
		
		associations_menu_item.setActionParameters(action_params);
		nameMenuItems.add(associations_menu_item);
		
		if (logger.isLogging(111)) {
			logger.exit(111, "addAssociationsMenuItem");
		}
	}

	/**
	 * Built only for objectives. It needs edit permission plus either scorecard ownership or
	 * add-child permission from the state bean, and the create action carries the initiative type.
	 */
	private static void addNewInitiativeMenuItem(PortletRequest request, ArrayList nameMenuItems, BPMObject object,
			BPMObjective objective, ArrayList action_params, boolean has_edit_permission, ResourceBundle resource_bundle, ResourceBundle label_resource_bundle,
			StateBean sb) {
		if (logger.isLogging(111)) {
			logger.entry(111, "addNewInitiativeMenuItem");
		}
		
		String label = _labelManager.getLabelByKey("wbse.scorecard.text.action.newInitiative", request.getLocale(), resource_bundle);
		BPMMenuItem new_initiative_menu_item = new BPMMenuItem(label);
		StateBean state = StateBean.getState(request);
		if (has_edit_permission && (state.isScorecardOwner() || state.hasAddChildPermission())) {
			String action = ExecutionConstant.CREATE_EXECUTION_ACTION;
			action += "&type=" + String.valueOf(BPMObjective.TYPE_INITIATIVE);
			new_initiative_menu_item.setAction(action);
			new_initiative_menu_item.setJavaScriptFunctionName(sb.getEncNamespace() + ScorecardConstants.FORWARD_STRING);
		}

		new_initiative_menu_item.setActionParameters(action_params);
		nameMenuItems.add(new_initiative_menu_item);
		
		if (logger.isLogging(111)) {
			logger.exit(111, "addNewInitiativeMenuItem");
		}
	}

	/**
	 * Favorites go directly into the top-level menu, one item each, while bookmarks are nested
	 * under a single bookmarks submenu. Both lists arrive sorted by name.
	 */
	private static void addWebResourcesMenuItem(PortletRequest request, ArrayList nameMenuItems, BPMObject object,
			BPMObjective objective, ArrayList action_params, List bookmarks, List favorites, ResourceBundle resource_bundle, ResourceBundle label_resource_bundle,
			StateBean sb) {
		if (logger.isLogging(111)) {
			logger.entry(111, "addWebResourcesMenuItem");
		}

		if (favorites != null && favorites.size() > 0) {	
			for (int i = 0; i < favorites.size(); i++) {
				BPMWebResource resource = (BPMWebResource) favorites.get(i);
				addWebResourceMenuItem(request, nameMenuItems, object, objective, action_params, resource, resource_bundle, label_resource_bundle, sb);
			}
		}
			
		if (bookmarks != null && bookmarks.size() > 0) {
			String label = _labelManager.getLabelByKey("wbse.scorecard.text.menu.bookmarks", request.getLocale(), resource_bundle);
			BPMMenuItem shared_web_menu = new BPMMenuItem(label);
			ArrayList sublist_shared_web_menu = new ArrayList();
			for (int i = 0; i < bookmarks.size(); i++) {
				BPMWebResource resource = (BPMWebResource) bookmarks.get(i);
				addWebResourceMenuItem(request, sublist_shared_web_menu, object, objective, action_params, resource, resource_bundle, label_resource_bundle, sb);
			}
			shared_web_menu.setSubMenuItems(sublist_shared_web_menu);
			nameMenuItems.add(shared_web_menu);
		} 
			
		if (logger.isLogging(111)) {
			logger.exit(111, "addWebResourcesMenuItem");
		}
	}

	/**
	 * Builds one link item. The display name is cropped, the stored URL becomes the action, and
	 * the display type is copied from the resource.
	 */
	private static void addWebResourceMenuItem(PortletRequest request, ArrayList pinned_web_menu_item, BPMObject object, BPMObjective objective, 
			ArrayList action_params, BPMWebResource resource, ResourceBundle resource_bundle, ResourceBundle label_resource_bundle, StateBean sb) {
		if (logger.isLogging(111)) {
			logger.entry(111, "addWebResourceMenuItem");
		}

		BPMMenuItem pinned_homepage = new BPMMenuItem(FormatUtil.cropTextWithEllipsis(resource.getResource_Name(), MAX_BOOKMARK_DISPLAY_NAME_LENGTH));
		if (logger.isLogging(111)) {
			logger.text(111, "addWebResourceMenuItem", "url = " + resource.getURL());
		}
		pinned_homepage.setAction(resource.getURL());
		// Internal resources are resolved as portal unique names; every other type is used as a
		// plain URL.
		if (resource.getType() == BPMWebResource.TYPE_INTERNAL) {
			pinned_homepage.setActionType(BPMMenuItem.URL_UNIQUE_NAME);
		} else {
			pinned_homepage.setActionType(BPMMenuItem.URL_PLAIN);
		}
		pinned_homepage.setDisplayType(resource.getDisplay_Type());


		pinned_homepage.setActionParameters(action_params);
		pinned_web_menu_item.add(pinned_homepage);
			
		if (logger.isLogging(111)) {
			logger.exit(111, "addWebResourceMenuItem");
		}
	}

	/**
	 * Builds the actions submenu in groups: import, export and transfer; share, plus unshare for
	 * shared executions the user does not own; submit, approve/return or reopen depending on
	 * state; permissions; and remove. Separators divide the groups.
	 */
	private static void addActionsMenuItem(PortletRequest request, ArrayList nameMenuItems, BPMObject object,
			BPMObjective objective, ArrayList action_params, boolean has_edit_permission, boolean has_transfer_permission, boolean has_submit_permission,
			boolean is_shared_with_me, boolean is_scorecard_owner, ResourceBundle resource_bundle, ResourceBundle label_resource_bundle,
			StateBean sb, boolean canSubmitExecution) {
		if (logger.isLogging(111)) {
			logger.entry(111, "addActionsMenuItem");
		}

		String label = _labelManager.getLabelByKey("wbse.scorecard.text.menu.actions", request.getLocale(), resource_bundle);
		BPMMenuItem actions_menu = new BPMMenuItem(label);
		ArrayList actions_sub_menu = new ArrayList();

		addImportMenuItem(request, actions_sub_menu, object, objective, action_params, has_edit_permission, resource_bundle, label_resource_bundle, sb, canSubmitExecution);
		addExportMenuItem(request, actions_sub_menu, object, objective, action_params, resource_bundle, label_resource_bundle, sb, canSubmitExecution);
		addTransferMenuItem(request, actions_sub_menu, object, objective, action_params, has_transfer_permission, resource_bundle, label_resource_bundle, sb);
		addSeparatorMenuItem(actions_sub_menu);
		
		addShareMenuItem(request, actions_sub_menu, object, objective, action_params, has_edit_permission, has_submit_permission, is_shared_with_me, is_scorecard_owner, resource_bundle, label_resource_bundle, sb);

		// Unshare is offered only when the execution is shared with the user and the user is not
		// its owner.
		if (is_shared_with_me && !ExecutionUtil.isExecutionOwner(request, objective.getObjectiveID())) {
			addUnshareMenuItem(request, actions_sub_menu, object, objective, action_params, has_edit_permission, is_scorecard_owner, resource_bundle, label_resource_bundle, sb);
		}
		
		// Submit applies to draft or rejected objectives the user can submit. Approve and return
		// apply to submitted objectives and reopen to approved ones, all needing approve/return
		// permission, which is queried only for those two states.
		boolean show_submit = (objective.getState() == BPMObjective.STATE_WORKING || objective.getState() == BPMObjective.STATE_REJECTED) && canSubmitExecution;
		boolean show_approve = false;
		boolean show_reopen = false;
		
		if (objective.getState() == BPMObjective.STATE_SUBMITTED || objective.getState() == BPMObjective.STATE_APPROVED) {
			boolean canApproveExecution = ApprovalUtil.hasApproveReturnExecutionPermissions(request, objective);			
			
			show_approve = (objective.getState() == BPMObjective.STATE_SUBMITTED && canApproveExecution);	
			show_reopen = (objective.getState() == BPMObjective.STATE_APPROVED && canApproveExecution);
		}
		
		// The workflow separator is added only when at least one workflow item follows, so no
		// empty group appears.
		if (show_submit || show_approve || show_reopen) {
			addSeparatorMenuItem(actions_sub_menu);
			if (show_submit) {
				addSubmitMenuItem(request, actions_sub_menu, object, objective, action_params, resource_bundle, label_resource_bundle, sb);
			}
			if (show_approve) {
				addApproveMenuItem(request, actions_sub_menu, object, objective, action_params, resource_bundle, label_resource_bundle, sb);
				addReturnMenuItem(request, actions_sub_menu, object, objective, action_params, resource_bundle, label_resource_bundle, sb);
			}
			if (show_reopen) {
				addReopenMenuItem(request, actions_sub_menu, object, objective, action_params, resource_bundle, label_resource_bundle, sb);
			}
		}
		
		addSeparatorMenuItem(actions_sub_menu);
		addPermissionsMenuItem(request, actions_sub_menu, object, objective, action_params, has_edit_permission, resource_bundle, label_resource_bundle, sb);
		addSeparatorMenuItem(actions_sub_menu);
		// Remove is tied to show_submit, so it can only become actionable for draft or rejected
		// objectives the user can submit.
		addRemoveMenuItem(request, actions_sub_menu, object, objective, action_params, show_submit, resource_bundle, label_resource_bundle, sb);

		actions_menu.setSubMenuItems(actions_sub_menu);
		nameMenuItems.add(actions_menu);
        
		if (logger.isLogging(111)) {
			logger.exit(111, "addActionsMenuItem");
		}
	}

	/**
	 * Import is actionable with submit permission unless the objective is completed or marked for
	 * deletion.
	 */
	private static void addImportMenuItem(PortletRequest request, ArrayList actions_menu_items, BPMObject object,
			BPMObjective objective, ArrayList action_params, boolean has_edit_permission, ResourceBundle resource_bundle, ResourceBundle label_resource_bundle,
			StateBean sb, boolean canSubmitExecution) {
		if (logger.isLogging(111)) {
			logger.entry(111, "addImportMenuItem");
		}
		
		String label = _labelManager.getLabelByKey("wbse.scorecard.text.action.import", request.getLocale(), resource_bundle);
		BPMMenuItem import_menu_item = new BPMMenuItem(label);
		if (canSubmitExecution && !(objective.getState() == BPMObjective.STATE_COMPLETED || objective.getState() == BPMObjective.STATE_TO_BE_DELETED)) {
			String action = ScorecardConstants.IMPORT_INIT_ACTION;
			import_menu_item.setAction(action);
			import_menu_item.setJavaScriptFunctionName(sb.getEncNamespace() + ScorecardConstants.FORWARD_STRING);
		}

		import_menu_item.setActionParameters(action_params);
		actions_menu_items.add(import_menu_item);
		
		if (logger.isLogging(111)) {
			logger.exit(111, "addImportMenuItem");
		}
	}

	/**
	 * Export needs only submit permission; the state is not checked.
	 */
	private static void addExportMenuItem(PortletRequest request, ArrayList actions_menu_items, BPMObject object,
			BPMObjective objective, ArrayList action_params, ResourceBundle resource_bundle, ResourceBundle label_resource_bundle,
			StateBean sb, boolean canSubmitExecution) {
		if (logger.isLogging(111)) {
			logger.entry(111, "addExportMenuItem");
		}
		
		String label = _labelManager.getLabelByKey("wbse.scorecard.text.action.export", request.getLocale(), resource_bundle);
		BPMMenuItem export_menu_item = new BPMMenuItem(label);
		if (canSubmitExecution) {
			String action = ScorecardConstants.EXPORT_INIT_ACTION;
			export_menu_item.setAction(action);
			export_menu_item.setJavaScriptFunctionName(sb.getEncNamespace() + ScorecardConstants.FORWARD_STRING);
		}

		export_menu_item.setActionParameters(action_params);
		actions_menu_items.add(export_menu_item);
		
		if (logger.isLogging(111)) {
			logger.exit(111, "addExportMenuItem");
		}
	}

	/**
	 * Transfer is actionable when the transfer flag from addObjectiveNameAttribute is set, which
	 * includes every user with submit permission.
	 */
	private static void addTransferMenuItem(PortletRequest request, ArrayList actions_menu_items, BPMObject object,
			BPMObjective objective, ArrayList action_params, boolean has_transfer_permission, ResourceBundle resource_bundle, ResourceBundle label_resource_bundle,
			StateBean sb) {
		if (logger.isLogging(111)) {
			logger.entry(111, "addTransferMenuItem");
		}
		
		String label = _labelManager.getLabelByKey("wbse.scorecard.text.action.transfer", request.getLocale(), resource_bundle);
		BPMMenuItem transfer_menu_item = new BPMMenuItem(label);
		
		if (has_transfer_permission) {
			String action = ScorecardConstants.TRANSFER_INIT_ACTION;
			transfer_menu_item.setAction(action);
			transfer_menu_item.setJavaScriptFunctionName(sb.getEncNamespace() + ScorecardConstants.FORWARD_STRING);
		}

		transfer_menu_item.setActionParameters(action_params);
		actions_menu_items.add(transfer_menu_item);
		
		if (logger.isLogging(111)) {
			logger.exit(111, "addTransferMenuItem");
		}
	}

	/**
	 * Share gets an action when the user can submit, or when the execution is shared with them and
	 * they own the viewed scorecard. A user who has it shared but is not the owner gets the item
	 * without an action.
	 */
	private static void addShareMenuItem(PortletRequest request, ArrayList actions_menu_items, BPMObject object,
			BPMObjective objective, ArrayList action_params, boolean has_edit_permission, boolean has_submit_permission, boolean is_shared_with_me, boolean is_scorecard_owner, ResourceBundle resource_bundle, ResourceBundle label_resource_bundle,
			StateBean sb) {
		if (logger.isLogging(111)) {
			logger.entry(111, "addShareMenuItem");
		}

		boolean can_share = (has_submit_permission || is_shared_with_me);
		
		String label = _labelManager.getLabelByKey("wbse.scorecard.dropdown.share", request.getLocale(), resource_bundle);
		BPMMenuItem share_menu_item = new BPMMenuItem(label);
		
		if (can_share && (has_submit_permission || is_scorecard_owner)) {
			String action = ExecutionConstant.SHARE_EXECUTION_ACTION;
			action += "&type=" + String.valueOf(objective.getType());
			share_menu_item.setAction(action);
			share_menu_item.setJavaScriptFunctionName(sb.getEncNamespace() + ScorecardConstants.FORWARD_STRING);
		}

		share_menu_item.setActionParameters(action_params);
		actions_menu_items.add(share_menu_item);
		
		if (logger.isLogging(111)) {
			logger.exit(111, "addShareMenuItem");
		}
	}

	/**
	 * The unshare action is set when the user can edit or owns the viewed scorecard.
	 */
	private static void addUnshareMenuItem(PortletRequest request, ArrayList actions_menu_items, BPMObject object,
			BPMObjective objective, ArrayList action_params, boolean has_edit_permission, boolean is_scorecard_owner, ResourceBundle resource_bundle, ResourceBundle label_resource_bundle,
			StateBean sb) {
		if (logger.isLogging(111)) {
			logger.entry(111, "addShareMenuItem");
		}

		String label = _labelManager.getLabelByKey("wbse.scorecard.dropdown.unshare", request.getLocale(), resource_bundle);
		BPMMenuItem unshare_menu_item = new BPMMenuItem(label);
		
		if (has_edit_permission || is_scorecard_owner) {
			String action = ExecutionConstant.UNSHARE_EXECUTION_SAVE_ACTION;
			unshare_menu_item.setAction(action);
			unshare_menu_item.setJavaScriptFunctionName(sb.getEncNamespace() + ScorecardConstants.FORWARD_STRING);
		}

		unshare_menu_item.setActionParameters(action_params);
		unshare_menu_item.setJavaScriptFunctionName(sb.getEncNamespace() + "confirmUnshare");
		actions_menu_items.add(unshare_menu_item);
		
		if (logger.isLogging(111)) {
			logger.exit(111, "addShareMenuItem");
		}
	}

	/**
	 * The submit item carries the shared parameters plus the objective's name as an extra script
	 * argument.
	 */
	private static void addSubmitMenuItem(PortletRequest request, ArrayList actions_menu_items, BPMObject object,
			BPMObjective objective, ArrayList action_params, ResourceBundle resource_bundle, ResourceBundle label_resource_bundle,
			StateBean sb) {
		if (logger.isLogging(111)) {
			logger.entry(111, "addSubmitMenuItem");
		}

		String label = _labelManager.getLabelByKey("wbse.scorecard.toolbar.submitForApproval", request.getLocale(), resource_bundle);
		BPMMenuItem submit_approve_menu_item = new BPMMenuItem(label);
		submit_approve_menu_item.setAction(ScorecardConstants.SUBMIT_FOR_APPROVAL_ACTION);
		submit_approve_menu_item.setActionParameters(action_params);

		// warn user if alignment is not set
		submit_approve_menu_item.setJavaScriptFunctionName(sb.getEncNamespace() + "warnAlignmentSubmitExecution");

		// escape quotes in the name for the JavaScript argument
		String lables = ScorecardConstants.SINGLE_QUOTE
				+ objective.getName().replaceAll(ScorecardConstants.SINGLE_QUOTE,
						ScorecardConstants.DOUBLE_BACKSLASH + ScorecardConstants.SINGLE_QUOTE)
						.replaceAll(ScorecardConstants.DOUBLE_QUOTE, ScorecardConstants.AMP_QUOTE)
				+ ScorecardConstants.SINGLE_QUOTE;
	
		// The escaped name, wrapped in single-quote constants, is passed verbatim as extra script
		// arguments, so any unescaped quote would end the literal early.
		submit_approve_menu_item.setJavaScriptFunctionExtraArgs(lables);
		actions_menu_items.add(submit_approve_menu_item);
		
		if (logger.isLogging(111)) {
			logger.exit(111, "addSubmitMenuItem");
		}
	}

	/**
	 * Approve has no check of its own; addActionsMenuItem only calls it for submitted objectives
	 * the user may approve.
	 */
	private static void addApproveMenuItem(PortletRequest request, ArrayList actions_menu_items, BPMObject object,
			BPMObjective objective, ArrayList action_params, ResourceBundle resource_bundle, ResourceBundle label_resource_bundle,
			StateBean sb) {
		if (logger.isLogging(111)) {
			logger.entry(111, "addApproveMenuItem");
		}

		String label = _labelManager.getLabelByKey("wbse.scorecard.toolbar.approve", request.getLocale(), resource_bundle);
		BPMMenuItem approve_menu_item = new BPMMenuItem(label);
		String action = ScorecardConstants.APPROVE_INIT_ACTION;
		approve_menu_item.setAction(action);
		approve_menu_item.setJavaScriptFunctionName(sb.getEncNamespace() + ScorecardConstants.FORWARD_STRING);
		approve_menu_item.setActionParameters(action_params);
		actions_menu_items.add(approve_menu_item);
		
		if (logger.isLogging(111)) {
			logger.exit(111, "addApproveMenuItem");
		}
	}

	/**
	 * Return uses the reject action and label key and is always added together with approve.
	 */
	private static void addReturnMenuItem(PortletRequest request, ArrayList actions_menu_items, BPMObject object,
			BPMObjective objective, ArrayList action_params, ResourceBundle resource_bundle, ResourceBundle label_resource_bundle,
			StateBean sb) {
		if (logger.isLogging(111)) {
			logger.entry(111, "addReturnMenuItem");
		}

		String label = _labelManager.getLabelByKey("wbse.scorecard.toolbar.reject", request.getLocale(), resource_bundle);
		BPMMenuItem return_menu_item = new BPMMenuItem(label);
		String action = ScorecardConstants.REJECT_INIT_ACTION;
		return_menu_item.setAction(action);
		return_menu_item.setJavaScriptFunctionName(sb.getEncNamespace() + ScorecardConstants.FORWARD_STRING);
		return_menu_item.setActionParameters(action_params);
		actions_menu_items.add(return_menu_item);
		
		if (logger.isLogging(111)) {
			logger.exit(111, "addReturnMenuItem");
		}
	}

	/**
	 * Reopen is only reached for approved objectives with approve/return permission.
	 */
	private static void addReopenMenuItem(PortletRequest request, ArrayList actions_menu_items, BPMObject object,
			BPMObjective objective, ArrayList action_params, ResourceBundle resource_bundle, ResourceBundle label_resource_bundle,
			StateBean sb) {
		if (logger.isLogging(111)) {
			logger.entry(111, "addReopenMenuItem");
		}
		
		String label = _labelManager.getLabelByKey("wbse.scorecard.toolbar.reopen", request.getLocale(), resource_bundle);
		BPMMenuItem reopen_menu_item = new BPMMenuItem(label);
		String action = ScorecardConstants.REOPEN_INIT_ACTION;
		reopen_menu_item.setAction(action);
		reopen_menu_item.setJavaScriptFunctionName(sb.getEncNamespace() + ScorecardConstants.FORWARD_STRING);
		reopen_menu_item.setActionParameters(action_params);
		actions_menu_items.add(reopen_menu_item);
		if (logger.isLogging(111)) {
			logger.exit(111, "addReopenMenuItem");
		}
	}

	/**
	 * The completion save action is set only when the state is not completed, marked for deletion
	 * or submitted, and show_submit holds.
	 */
	private static void addRemoveMenuItem(PortletRequest request, ArrayList actions_menu_items, BPMObject object,
			BPMObjective objective, ArrayList action_params, boolean show_submit, ResourceBundle resource_bundle, ResourceBundle label_resource_bundle,
			StateBean sb) {
		if (logger.isLogging(111)) {
			logger.entry(111, "addRemoveMenuItem");
		}
		
		String label = _labelManager.getLabelByKey("wbse.scorecard.text.action.remove", request.getLocale(), resource_bundle);
		BPMMenuItem remove_menu_item = new BPMMenuItem(label);
		int state = objective.getState();
		if (!(state == BPMObjective.STATE_COMPLETED || state == BPMObjective.STATE_TO_BE_DELETED || state == BPMObjective.STATE_SUBMITTED) && show_submit) {
			String action = ExecutionConstant.COMPLETE_EXECUTION_SAVE_ACTION;
			remove_menu_item.setAction(action);
			remove_menu_item.setJavaScriptFunctionName(sb.getEncNamespace() + ScorecardConstants.FORWARD_STRING);
		}

		remove_menu_item.setActionParameters(action_params);
		remove_menu_item.setJavaScriptFunctionName(sb.getEncNamespace() + "confirmRemove");
		actions_menu_items.add(remove_menu_item);
		
		if (logger.isLogging(111)) {
			logger.exit(111, "addRemoveMenuItem");
		}
	}

	/**
	 * Permissions is resolved by unique name and is actionable only with edit permission.
	 */
	private static void addPermissionsMenuItem(PortletRequest request, ArrayList actions_menu_items, BPMObject object,
			BPMObjective objective, ArrayList action_params, boolean has_edit_permission, ResourceBundle resource_bundle, ResourceBundle label_resource_bundle,
			StateBean sb) {
		if (logger.isLogging(111)) {
			logger.entry(111, "addPermissionsMenuItem");
		}
		
		String label = _labelManager.getLabelByKey("wbse.scorecard.text.action.permissions", request.getLocale(), resource_bundle);
		BPMMenuItem permissions_menu_item = new BPMMenuItem(label);
		if (has_edit_permission) {
			String action = ScorecardConstants.UNIQUE_NAME_PERMISSIONS;
			permissions_menu_item.setAction(action);
			permissions_menu_item.setJavaScriptFunctionName(sb.getEncNamespace() + ScorecardConstants.FORWARD_STRING);
			permissions_menu_item.setActionType(BPMMenuItem.URL_UNIQUE_NAME);
		}

		permissions_menu_item.setActionParameters(action_params);
		actions_menu_items.add(permissions_menu_item);
		
		if (logger.isLogging(111)) {
			logger.exit(111, "addPermissionsMenuItem");
		}
	}

	/**
	 * Refresh has no permission check here; the caller decides from the state bean whether to add
	 * it.
	 */
	private static void addRefreshMenuItem(PortletRequest request, ArrayList nameMenuItems, BPMObject object,
			BPMObjective objective, ArrayList action_params, ResourceBundle resource_bundle, ResourceBundle label_resource_bundle,
			StateBean sb) {
		if (logger.isLogging(111)) {
			logger.entry(111, "addRefreshMenuItem");
		}
		
		String label = _labelManager.getLabelByKey("wbse.scorecard.text.action.refresh", request.getLocale(), resource_bundle);
		BPMMenuItem refresh_menu_item = new BPMMenuItem(label);
		String action = ExecutionConstant.REFRESH_EXECUTION_ACTION;
		refresh_menu_item.setAction(action);
		refresh_menu_item.setJavaScriptFunctionName(sb.getEncNamespace() + ScorecardConstants.FORWARD_STRING);
		refresh_menu_item.setActionParameters(action_params);
		nameMenuItems.add(refresh_menu_item);
		
		if (logger.isLogging(111)) {
			logger.exit(111, "addRefreshMenuItem");
		}
	}

	/**
	 * Separators are stored as null entries, so any code walking these menu lists must accept
	 * nulls.
	 */
	private static void addSeparatorMenuItem(ArrayList nameMenuItems) {
		if (logger.isLogging(111)) {
			logger.entry(111, "addSeparatorMenuItem");
		}
		
		nameMenuItems.add(null);
		
		if (logger.isLogging(111)) {
			logger.exit(111, "addSeparatorMenuItem");
		}
	}

	/**
	 * Returns a CSS pixel width of 10 plus 12 for each level beyond the first. Level 1 gives 10px,
	 * level 2 gives 22px and level 4 gives 46px; any level of 1 or below gives 10px.
	 */
	private static String getIndent(int level) {
		int indent = 10;
		for(int i = 1; i < level; i++){
			indent += 12;
		}
		return (String.valueOf(indent) + "px");
	}
}
