/*
 * Holds the shared vocabulary of the Scorecard portlet: attribute and parameter keys, code values,
 * CSS lengths, Struts forward paths and option lists built from Struts LabelValueBean pairs. Most
 * members are non-final static fields, so they are not compile-time constants and callers read
 * them at run time; the few final ones are inlined into callers when compiled. Static fields are
 * set in the order they are written when the class first loads, so a value built from another one,
 * such as an action path that includes an annotation parameter, must come after that field. The
 * three option lists are built once at that time, and every caller shares the same list instances.
 */
package com.ibm.lwp.bpm.portlet.scorecard;

import com.ibm.lwp.bpm.services.utils.AppContext;

import java.util.ArrayList;
import java.util.List;

import org.apache.struts.util.LabelValueBean;

/** 
 * 
 * This contains the constants used by the Scorecard portlet.
 * 
 */

public class ScorecardConstants
{

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-S28, \u00a9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	public static String EMPTY_STRING = "";
	public static String YES_STRING = "Yes";

	public static String STATUS_MESSAGE = "STATUS_MESSAGE";
	public static String SUCCESS = "success";

	/**
	 * The literal holds two backslash characters; used as a regular expression it matches a single
	 * backslash.
	 */
	public static String DOUBLE_BACKSLASH = "\\\\";
	/**
	 * The escape gives one apostrophe character; it is the same as "'".
	 */
	public static String SINGLE_QUOTE = "\'";
	public static String DOUBLE_QUOTE = "\"";
	/**
	 * The HTML entity for a double quote, for putting text inside a double-quoted HTML attribute.
	 */
	public static String AMP_QUOTE = "&quot;";
	public static String COMMA = ",";
	public static String MULTI_SEPARATOR = ", ";
	/**
	 * Two characters, a backslash followed by n, not a real line break.
	 */
	public static String NEWLINE_SEPARATOR = "\\n";

	public static String TRUE_STRING = "true";
	public static String FALSE_STRING = "false";

	public static String ALL = "All";

	public static String SCORECARD_EXIST = "scorecard_exists";
	public static String PERSPECTIVE_EXIST = "perspective_exists";

	public static String IS_OWN_SCORECARD = "is_own_scorecard";
	public static String CURRENT_TAB_INDEX = "current_tab_index";
	public static String GRAPHSREPORTS_CURRENT_TAB_INDEX = "graphsreports_current_tab_index";

	public static String WCL_FACADE_KEY = "wcl_facade_key";

	public static String PAGE_ID_SCORECARD = "page_id_scorecard";
	public static String TABLE_ID_SCORECARD = "table_id_scorecard";
	public static String MODEL_ID_SCORECARD = "model_id_scorecard";
	public static String POPUP_MENU_ID_SCORECARD = "popup_menu_id_scorecard";
	public static String POPUP_MENU_MODEL_ID_SCORECARD = "popup_menu_model_id_scorecard";
	public static String PAGE_ID_LINK = "page_id_link";
	public static String TABLE_ID_LINK = "table_id_link";
	public static String MODEL_ID_LINK = "model_id_link";
	public static String PAGE_ID_ATTACHMENT = "page_id_attachment";
	public static String TABLE_ID_ATTACHMENT = "table_id_attachment";
	public static String MODEL_ID_ATTACHMENT = "model_id_attachment";
	public static String PAGE_ID_ASSOCIATIONS = "page_id_associations";
	public static String TABLE_ID_ASSOCIATIONS = "table_id_associations";
	public static String MODEL_ID_ASSOCIATIONS = "model_id_associations";
	public static String PAGE_ID_TEST = "page_id_test";
	public static String TABLE_ID_TEST = "table_id_test";
	public static String MODEL_ID_TEST = "model_id_test";
	public static String PAGE_ID_HISTORY = "page_id_history";
	public static String TABLE_ID_HISTORY = "table_id_history";
	public static String MODEL_ID_HISTORY = "model_id_history";

	public static String CURRENT_SCORECARD = "current_scorecard";
	public static String CURRENT_BPM_SCORECARD = "current_bpm_scorecard";
	public static String CURRENT_OBJECTIVE = "current_objective";
	public static String CURRENT_ATTACHMENT = "current_attachment";
	public static String CUSTOM_TIME_PERIOD_START_DATE = "custom_time_period_start_date";
	public static String CUSTOM_TIME_PERIOD_END_DATE = "custom_time_period_end_date";
	public static String TIME_PERIOD_START_DATE = "time_period_start_date";
	public static String TIME_PERIOD_END_DATE = "time_period_end_date";
	public static String TIME_PERIOD_TYPE = "time_period_type";
	public static String URL_OBJECT_ID = "url_object_id";
	public static String URL_APPROVAL_TYPE = "url_approval_type";
	/**
	 * These three values fill the approval-type parameter in the approve, return and reopen action
	 * paths below, so renaming one also changes those URLs.
	 */
	public static String URL_APPROVAL_TYPE_APPROVE = "approve";
	public static String URL_APPROVAL_TYPE_RETURN = "return";
	public static String URL_APPROVAL_TYPE_REOPEN = "reopen";

	public static String PUMA_EMAIL_ADDRESS_ATTRIB = "ibm-primaryEmail";

	public static String OBJECTIVE_COLUMN_PADDING_LEFT = "4px";
	public static String EXPAND_COLLAPSE_IMAGE_PADDING_RIGHT = "4px";
	public static String INITIATIVE_IMAGE_PADDING_RIGHT = "7px";
	public static String STATUS_COLUMN_PADDING_LEFT = "10px";

	/**
	 * Kept as a string, so a caller that needs the number must parse it, for example
	 * Integer.parseInt("30") gives 30.
	 */
	public static String SCORECARD_ROWS_PER_PAGE = "30";

	public static String SCORECARD_NEWLY_CREATED_OBJECTIVE = "newly_created_objective";
	public static String SCORECARD_START_PAGE = "start_page";
	public static String ALL_PERSPECTIVES = "all_perspectives";
	public static String ALL_EXPANDED_OBJECTIVE_IDS = "all_expanded_objective_ids";
	public static String EXPANDABLE_OBJECTIVE_COUNT = "expandable_objective_count";
	public static String TOGGLED_TO_EXPAND_ALL = "toggled_to_expand_all";
	public static String OWNER_DISPLAY_NAME = "owner_display_name";
	public static String ENC_NAMESPACE = "enc_namespace";
	public static String APPROVAL_TYPE = "approval_type";
	public static String OUT_OF_ALIGNMENT_NAMES = "out_of_alignment_names";
	public static String ANY_TO_SUBMIT = "any_to_submit";
	public static String ANY_TO_APPROVERETURN = "any_to_approvereturn";
	public static String ANY_TO_REOPEN = "any_to_reopen";
	public static String SUBMIT_APPROVER_NAMES = "submit_approver_names";
	public static String IS_BIDI = "is_bidi";
	public static String SHOW_FILTER_PANEL = "show_filter_panel";



	/**
	 * Time-period codes are strings, not ints, so compare them with equals. For example, "11"
	 * (custom) is the code that pairs with the custom start and end date keys.
	 */
	public static String TIME_PERIOD_FUTURE = "0";
	public static String TIME_PERIOD_THIS_YEAR = "1";
	public static String TIME_PERIOD_LAST_YEAR = "2";
	public static String TIME_PERIOD_2_YEARS_AGO = "3";
	public static String TIME_PERIOD_3_YEARS_AGO = "4";
	public static String TIME_PERIOD_LAST_QUARTER = "5";
	public static String TIME_PERIOD_2_QUARTERS_AGO = "6";
	public static String TIME_PERIOD_3_QUARTERS_AGO = "7";
	public static String TIME_PERIOD_LAST_MONTH = "8";
	public static String TIME_PERIOD_2_MONTHS_AGO = "9";
	public static String TIME_PERIOD_3_MONTHS_AGO = "10";
	public static String TIME_PERIOD_CUSTOM = "11";

	public static String CLIENT_TIME_ZONE_OFFSET = "client_timezone_offset";
	public static String CLIENT_TIME_ZONE_OFFSET_PARAM = "clientTimezoneOffset";
	public static String EXPORT_URL_PARM = "exportURLParm";
	public static String EXPORT_INVOKED = "exportInvoked";

	/**
	 * These letters also appear as literals in getAllMetricTypes, so a change here must be made
	 * there too or the option values will stop matching.
	 */
	public static String METRIC_TYPE_CURRENCY = "C";
	public static String METRIC_TYPE_INTEGER = "I";
	public static String METRIC_TYPE_DATE = "D";
	public static String METRIC_TYPE_PERCENTAGE = "P";

	/**
	 * Built at class load by the call below; callers share this one list, so a change by one
	 * caller is seen by all.
	 */
	public static List allMetricTypes = getAllMetricTypes();

	/**
	 * Builds the metric-type choices as label/value pairs in a fixed order (Currency, Number,
	 * Date, Percent), with each value being one of the single-letter type codes above.
	 */
	private static List getAllMetricTypes() {

		List allMetricTypesTmp = new ArrayList(4);
		allMetricTypesTmp.add(new LabelValueBean("Currency", "C"));
		allMetricTypesTmp.add(new LabelValueBean("Number", "I"));
		allMetricTypesTmp.add(new LabelValueBean("Date", "D"));
		allMetricTypesTmp.add(new LabelValueBean("Percent", "P"));

		return allMetricTypesTmp;
	}

	/**
	 * Boolean actual values are stored as the strings "0" and "1", not as true or false.
	 */
	public static String ACTUAL_VALUE_BOOLEAN_NO = "0";
	public static String ACTUAL_VALUE_BOOLEAN_YES = "1";

	/**
	 * String.valueOf(2) gives "2", so the status codes run from "0" (negative) to "2" (positive)
	 * as strings.
	 */
	public static String ACTUAL_VALUE_STATUS_POSITIVE = String.valueOf(2);
	public static String ACTUAL_VALUE_STATUS_MODERATE = String.valueOf(1);
	public static String ACTUAL_VALUE_STATUS_NEGATIVE = String.valueOf(0);

	/**
	 * Shared status option list, built once at class load.
	 */
	public static List allStatus = getAllStatus();

	/**
	 * Returns four pairs in the order Not set, Red, Yellow, Green; each value is the lowercase
	 * colour word and "notset" marks the unset choice.
	 */
	private static List getAllStatus() {

		List allStatusTmp = new ArrayList(3);
		allStatusTmp.add(new LabelValueBean("Not set", "notset"));
		allStatusTmp.add(new LabelValueBean("Red", "red"));
		allStatusTmp.add(new LabelValueBean("Yellow", "yellow"));
		allStatusTmp.add(new LabelValueBean("Green", "green"));

		return allStatusTmp;
	}

	/**
	 * Shared trend option list, built once at class load.
	 */
	public static List allTrend = getAllTrend();

	/**
	 * Returns four pairs; the label and value differ for Flat, whose value is "level", so code
	 * that checks a stored trend must compare against "level", not "flat".
	 */
	private static List getAllTrend() {

		List allTrendTmp = new ArrayList(3);
		allTrendTmp.add(new LabelValueBean("Not set", "notset"));
		allTrendTmp.add(new LabelValueBean("Up", "up"));
		allTrendTmp.add(new LabelValueBean("Down", "down"));
		allTrendTmp.add(new LabelValueBean("Flat", "level"));

		return allTrendTmp;
	}

	public static String ATTACHMENT_ACT = "act_attachment";
	public static String ATTACHMENT_ADD = "add_attachment";
	public static String ATTACHMENT_DELETE = "delete_attachment";
	public static String ATTACHMENT_UPDATE = "update_attachment";

	public static String TEST_DEF_ACT = "act_test_def";
	public static String TEST_DEF_ADD = "add_test_def";
	public static String TEST_DEF_DELETE = "delete_test_def";
	public static String TEST_DEF_UPDATE = "update_test_def";

	// *****************************************************
	// There are three separate parameters to show/hide the annotation portlet
	// 
	// The 1st hides it and looks like this:
	//	AppContext.LAI_WDF_CURRENT_ANNOTATION_STATE=<no>
	//
	// The 2nd also hides it and looks like this:
	//  &AppContext.LAI_WDF_CURRENT_ANNOTATION_STATE=<no>
	//
	// ( The 1st contains no & since it may be the 
	// only parameter.)
	// 
	// The 3rd is like the 2nd except that it shows the portlet (<yes>).
	//
	// *****************************************************

	public static String PARAMETER1_HIDE_ANNOTATION_PORTLET = AppContext.LAI_WDF_CURRENT_ANNOTATION_STATE + "=" + AppContext.LAI_WDF_CURRENT_ANNOTATION_STATE_NO;
	/**
	 * Used where earlier query parameters already exist, hence the leading "&". The form without
	 * the ampersand goes straight after a "?" when it is the only parameter, as in the refresh and
	 * filter-display paths.
	 */
	public static String PARAMETER2_HIDE_ANNOTATION_PORTLET = "&" + AppContext.LAI_WDF_CURRENT_ANNOTATION_STATE + "=" + AppContext.LAI_WDF_CURRENT_ANNOTATION_STATE_NO;
	/**
	 * Same shape as the hide form with the ampersand, but carries the annotation "yes" value so
	 * the portlet is shown.
	 */
	public static String PARAMETER_SHOW_ANNOTATION_PORTLET = "&" + AppContext.LAI_WDF_CURRENT_ANNOTATION_STATE + "=" + AppContext.LAI_WDF_CURRENT_ANNOTATION_STATE_YES;

	// *** Action Controller Forward References

	public static String CUSTOM_TIME_PERIOD_INIT_ACTION = "/customTimePeriodInit.do?" + PARAMETER1_HIDE_ANNOTATION_PORTLET;

	/**
	 * Concatenated once at class load: the path and method parameter, then the hide parameter with
	 * its leading "&", giving "/submitForApproval.do?method=submitForApproval&" followed by the
	 * annotation state name, "=" and its "no" value.
	 */
	public static String SUBMIT_FOR_APPROVAL_ACTION = "/submitForApproval.do?method=submitForApproval" + PARAMETER2_HIDE_ANNOTATION_PORTLET;
	/**
	 * With the approval-type constants above this gives
	 * "/approvalComments.do?method=approvalComments&url_approval_type=approve" plus the hide
	 * parameter. The return and reopen paths differ only in that value.
	 */
	public static String APPROVE_INIT_ACTION = "/approvalComments.do?method=approvalComments&" + URL_APPROVAL_TYPE + "=" + URL_APPROVAL_TYPE_APPROVE + PARAMETER2_HIDE_ANNOTATION_PORTLET;
	public static String REJECT_INIT_ACTION = "/approvalComments.do?method=approvalComments&" + URL_APPROVAL_TYPE + "=" + URL_APPROVAL_TYPE_RETURN + PARAMETER2_HIDE_ANNOTATION_PORTLET;
	public static String REOPEN_INIT_ACTION = "/approvalComments.do?method=approvalComments&" + URL_APPROVAL_TYPE + "=" + URL_APPROVAL_TYPE_REOPEN + PARAMETER2_HIDE_ANNOTATION_PORTLET;

	/**
	 * Here the hide parameter is the only query parameter, so the form without the ampersand
	 * follows the "?" directly.
	 */
	public static String ACTUAL_VALUES_SHOW_ACTION = "/actualValuesShow.do?" + PARAMETER1_HIDE_ANNOTATION_PORTLET;
	/**
	 * The edit and delete paths carry no query string, so they add no annotation parameter.
	 */
	public static String ACTUAL_VALUES_EDIT_ACTION = "/createActualValueEdit.do";
	public static String ACTUAL_VALUES_DELETE_ACTION = "/createActualValueDelete.do";

	/**
	 * The four expand/collapse paths share one action and pick the operation through the method
	 * parameter: expand, collapse, expandAll or collapseAll.
	 */
	public static String EXPAND_COLLAPSE_EXPAND_ACTION = "/expandCollapse.do?method=expand" + PARAMETER2_HIDE_ANNOTATION_PORTLET;
	public static String EXPAND_COLLAPSE_COLLAPSE_ACTION = "/expandCollapse.do?method=collapse" + PARAMETER2_HIDE_ANNOTATION_PORTLET;
	public static String EXPAND_COLLAPSE_EXPAND_ALL_ACTION = "/expandCollapse.do?method=expandAll" + PARAMETER2_HIDE_ANNOTATION_PORTLET;
	public static String EXPAND_COLLAPSE_COLLAPSE_ALL_ACTION = "/expandCollapse.do?method=collapseAll" + PARAMETER2_HIDE_ANNOTATION_PORTLET;
	public static String TOGGLE_ACCESSIBLE_MENUS_ACTION = "/expandCollapse.do?method=toggleAccessibleMenus" + PARAMETER2_HIDE_ANNOTATION_PORTLET;

	/**
	 * Only the init step appends the hide parameter; the save and cancel paths for import,
	 * associations, export and transfer carry just their method parameter.
	 */
	public static String IMPORT_INIT_ACTION = "/importInit.do?method=init" + PARAMETER2_HIDE_ANNOTATION_PORTLET;
	public static String IMPORT_SAVE_ACTION = "/importSave.do?method=save";
	public static String IMPORT_CANCEL_ACTION = "/importCancel.do?method=cancel";

	public static String ASSOCIATIONS_INIT_ACTION = "/associationsInit.do?method=init" + PARAMETER2_HIDE_ANNOTATION_PORTLET;
	public static String ASSOCIATIONS_SAVE_ACTION = "/associationsSave.do?method=save";
	public static String ASSOCIATIONS_CANCEL_ACTION = "/associationsCancel.do?method=cancel";

	public static String EXPORT_INIT_ACTION = "/exportInit.do?method=init" + PARAMETER2_HIDE_ANNOTATION_PORTLET;
	public static String EXPORT_SAVE_ACTION = "/exportSave.do?method=save";
	public static String EXPORT_CANCEL_ACTION = "/exportCancel.do?method=cancel";
	/**
	 * Holds the same path as the export cancel action.
	 */
	public static String EXPORT_CONFIRM_CANCEL_ACTION = "/exportCancel.do?method=cancel";

	public static String SELECT_IMPORT_TARGETS_ACTION = "/importTargets.do?method=selectTargets";

	public static String TRANSFER_INIT_ACTION = "/transferInit.do?method=init" + PARAMETER2_HIDE_ANNOTATION_PORTLET;
	public static String TRANSFER_SAVE_ACTION = "/transferSave.do?method=save";
	public static String TRANSFER_CANCEL_ACTION = "/transferCancel.do?method=cancel";
	public static String TRANSFER_FIND_PERSON_ACTION = "/transferFindPerson.do?method=findPerson";

	/**
	 * Apply and cancel append the hide parameter after a method parameter, while the display path
	 * below uses the form without the ampersand because it has no other parameter.
	 */
	public static String FILTER_APPLY_ACTION = "/filterApply.do?method=apply" + PARAMETER2_HIDE_ANNOTATION_PORTLET;
	public static String FILTER_CANCEL_ACTION = "/filterCancel.do?method=cancel" + PARAMETER2_HIDE_ANNOTATION_PORTLET;
	public static String FILTER_DISPLAY_ACTION = "/filterDisplay.do?" + PARAMETER1_HIDE_ANNOTATION_PORTLET;

	/**
	 * Making a comment and viewing comments both forward to the same path.
	 */
	public static String MAKE_COMMENT_ACTION = "/showAnnotation.do";
	public static String VIEW_COMMENTS_ACTION = "/showAnnotation.do";

	/**
	 * Gives "/refreshScorecard.do?" followed by the annotation hide parameter without a leading
	 * ampersand.
	 */
	public static String REFRESH_SCORECARD_ACTION = "/refreshScorecard.do?" + PARAMETER1_HIDE_ANNOTATION_PORTLET;

	public static String SELECTED_CATEGORY_OID = "selectedCategoryOID";
	public static String SELECTED_CATEGORY_NAME = "selectedCategoryName";
	public static String SELECTED_TIME_PERIOD = "selectedTimePeriod";
	public static String CUSTOM_TIME_PERIOD_FORM = "customTimePeriodForm";

	public static String CATEGORY_WHILE_FILTER_PANEL_OPEN = "categoryWhileFilterPanelOpen";
	public static String TIME_PERIOD_WHILE_FILTER_PANEL_OPEN = "timePeriodWhileFilterPanelOpen";

	public static String SHARED = "shared";
	public static String SUBEXECUTIONS = "subexecutions";
	public static String ALIGNMENTS = "alignments";

	public static String UNIQUE_NAME_PERMISSIONS = "wbse10.accesscontrol";
	public static String UNIQUE_NAME_ATTACHMENTS = "wbse10.attachment";
	public static String UNIQUE_NAME_COMMENTS = "wps.wbse.scorecard.comments";

	/**
	 * Joined as ANCHOR_OPEN + url + TAG_CLOSE + text + END_ANCHOR, these build "<a
	 * href=\"url\">text</a>". A double quote inside url would end the attribute early unless it is
	 * written as the entity above.
	 */
	public static String ANCHOR_OPEN = "<a href=\"";
	public static String TAG_CLOSE = "\">";
	public static String END_ANCHOR = "</a>";

	/**
	 * A colon with a non-breaking space on each side, so the separator cannot be split across
	 * lines.
	 */
	public static String BREAD_CRUMB_SEPARATOR = "&nbsp;:&nbsp;";

	/**
	 * Extensions carry no dot; the default file names below add it, for example "default" + "." +
	 * "xls" gives "default.xls".
	 */
	public static String FILE_EXCEL_EXTENSION = "xls";
	public static String FILE_ODS_EXTENSION = "ods";
	public static String FILE_XML_EXTENSION = "xml";
	public static String FILE_XMI_EXTENSION = "xmi";

	/**
	 * Uppercase format names used as parameter values, separate from the lowercase extensions and
	 * the numeric format codes below.
	 */
	public static String PARM_FILE_FORMAT_EXCEL = "EXCEL";
	public static String PARM_FILE_FORMAT_ODS = "ODS";
	public static String PARM_FILE_FORMAT_XML = "XML";

	public static String DEFAULT_FILENAME_EXCEL = "default" + "." + FILE_EXCEL_EXTENSION;
	public static String DEFAULT_FILENAME_ODS = "default" + "." + FILE_ODS_EXTENSION;
	public static String DEFAULT_FILENAME_XML = "default" + "." + FILE_XML_EXTENSION;

	public static String COLOR_BLINDNESS  = "_wbse_scorecard_color_blindness";

    public static String EXPORT_TARGET_TEMPLATE = "export.target.template";
	
	/**
	 * These are final ints, so they are compile-time constants that can serve as switch labels and
	 * are copied into callers when compiled; changing one needs callers to be recompiled.
	 */
	public static final int FILE_FORMAT_EXCEL = 0;
	public static final int FILE_FORMAT_ODS = 1;
	public static final int FILE_FORMAT_XML = 2;
	/**
	 * Final string constants are also inlined into callers when compiled. These keys use dots or
	 * underscores, unlike the camel-case request keys elsewhere, so copy each one exactly.
	 */
	public static final String CURRENT_SCORECARD_OID   = "current.scorecard.oid"; 
	public static final String CURRENT_OWNER_OID       = "current.owner.oid";
	public static final String GROUP_VIEW              = "group_view";
	public static final String CURRENT_SCORECARD_NAME  = "current_scorecard_name";
	public static String EXPAND_SUBSECTION = "expand_subsection";
	public static String EXPAND_OBJECT = "expand_object";
	public static String ALL_EXPANDED_OBJECTS = "all_expanded_objects";
	public static String TARGET_OBJECT = "target_object";
	
	public static String HAS_EXPANDABLE_OBJECT = "has_expandable_object";
	/**
	 * This value differs in case from the OTHER_INITIATIVES_KEY value further down
	 * ("Other_Initiatives" and "OTHER_INITIATIVES"), so the two cannot be swapped in string
	 * comparisons.
	 */
	public static String OTHER_INITIATIVES = "Other_Initiatives";
	public static String SCORECARD_STRING = "scorecard";
	public static String OBJECTIVE_STRING = "objective";
	public static String INITIATIVE_STRING = "initiative";
	public static String FORWARD_STRING = "forward";
	/**
	 * A single "=" character, the same separator the action paths above place between a parameter
	 * name and its value.
	 */
	public static String EQUAL_SYMBOL = "=";
	public static String HIGHLIGHTED_OBJECT = "highlighted_object";
	public static String SCORECARD_OWNER_FLAG = "scorecard_owner_flag";
	public static String SCORECARD_COMMENT_INDICATOR_MANAGER = "scorecard_comment_indicator_manager";
	public static String ANNOTATION_PROXY = "annotation_proxy";
	public static String OTHER_INITIATIVES_KEY = "OTHER_INITIATIVES";
	public static String SHARE_INITIATIVES_KEY = "SHARE_INITIATIVES";
	public static String CHILDREN_LIST = "children_list";
	
	public static final String HAS_ADD_CHILD_PERMISSION = "hasAddChildPermission";
	
	/**
	 * These two keys are their own literal values in uppercase, unlike the lowercase keys around
	 * them, so match the case exactly.
	 */
	public static final String SCORECARD_REFRESH_ENABLED = "SCORECARD_REFRESH_ENABLED";
	public static final String EXECUTION_REFRESH_ENABLED = "EXECUTION_REFRESH_ENABLED";
	public static final String IS_PRIMARY_SCORECARD = "isPrimaryScorecard";
	public static final String SCORECARD_OID = "scorecard_oid";
	public static final String SCORECARD_NAME = "scorecard_name";
}
