/*
 * Defines, as public static members, the string keys, forward names, Struts action paths and
 * integer codes for the scorecard execution portlet, so each value has a single definition. Only
 * four members are computed, each once during class initialization by a private helper. allStatus
 * and allTrend are lists of Struts LabelValueBean label/value pairs. tabNames and
 * tabDisplayNameKeys are four-element arrays indexed by the NOTEBOOK_*_TAB_KEY values 0 to 3.
 * Fields assigned straight from literals are compile-time constants that the compiler copies into
 * every class reading them, so a changed value reaches those classes only after they are
 * recompiled.
 */
package com.ibm.lwp.bpm.portlet.scorecard.execution;

import com.ibm.lwp.bpm.portlet.scorecard.ScorecardConstants;

import java.util.ArrayList;
import java.util.List;

import org.apache.struts.util.LabelValueBean;

/**
 * <p>
 * In this class, we declare some constants which are used by execution portlet.
 * </p>
 */
public class ExecutionConstant
{
    // Copyright
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp, 5724-S28, \u00a9 Copyright Example Corp. 2004"
            + " - 2007 - All Rights reserved. US Government Users Restricted Rights - Use,"
            + " duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /*********************
     ** common parameters
     *********************/

    public static final String EXECUTION_CONTEXT = "executionContext";

    public static final String CURRENT_TAB_KEY = "current.tab.key";

    public static final String PREVIOUS_TAB_KEY = "previous.tab.key";

    public static final String READ_MODE = "read.mode";

    public static final String VALIDATION_MODE = "validation.mode";

    public static final String CANCEL_URL_ACTION = "cancel.url.action";

    public static final String FORM_ACTION = "form.action";

    public static final String ERROR_TABS = "error.tabs";

    public static final String EXECUTION_ACTION = "execution.action";

    /************
     ** page ID
     ************/
    public static final String PAGE_ID_LINK = "page.id.link";

    /**
     * The PAGE_ID_*, TABLE_ID_* and MODEL_ID_* keys come in triples that share one suffix (link
     * here, then search.user, linked.execution, history, actual.value, web.resource and
     * target.template). The share and transfer triples further down separate words with
     * underscores instead of dots, so their keys cannot be formed by swapping the suffix of a
     * dotted triple.
     */
    public static final String TABLE_ID_LINK = "table.id.link";

    public static final String MODEL_ID_LINK = "model.id.link";

    public static final String PAGE_ID_SEARCH_USER = "page.id.search.user";

    public static final String TABLE_ID_SEARCH_USER = "table.id.search.user";

    public static final String MODEL_ID_SEARCH_USER = "model.id.search.user";

    public static final String PAGE_ID_LINKED_EXECUTION = "page.id.linked.execution";

    public static final String TABLE_ID_LINKED_EXECUTION = "table.id.linked.execution";

    public static final String MODEL_ID_LINKED_EXECUTION = "model.id.linked.execution";

    public static final String PAGE_ID_HISTORY = "page.id.history";

    public static final String TABLE_ID_HISTORY = "table.id.history";

    public static final String MODEL_ID_HISTORY = "model.id.history";

    public static final String PAGE_ID_ACTUAL_VALUE = "page.id.actual.value";

    public static final String TABLE_ID_ACTUAL_VALUE = "table.id.actual.value";

    public static final String MODEL_ID_ACTUAL_VALUE = "model.id.actual.value";

    public static final String CURRENT_SCORECARD = "current.scorecard";

    public static final String CURRENT_PERSPECTIVE = "current.perspective";

    public static final String CURRENT_EXECUTION = "current.execution";

    public static final String PREVIOUS_EXECUTION = "previous.execution";

    // when execution portlet is being refreshed,
    // we need the following parameter to track the original execution object id and
    // the parent object id of that execution
    public static final String URL_OBJECT_ID = "url.object.id";

    public static final String URL_PARENT_OBJECT_ID = "url.parent.object.id";

    /************
     ** session
     ************/
    // scorecard navigation session keys
    public static final String ALL_PERSPECTIVES = "all.perspectives";

    public static final String ALL_EXECUTIONS = "all.executions";

    /**
     * Differs from ALL_EXECUTIONS only by the trailing .e, so the two strings are unequal and name
     * separate entries.
     */
    public static final String ALL_EXECUTIONS_E = "all.executions.e";

    public static final String ALL_UP_EXECUTIONS = "all.up.executions";

    /************
     ** constant
     ************/
    public static List allStatus = getAllStatus();

    /**
     * Builds the four status choices in the order Not set, Red, Yellow, Green, giving each
     * LabelValueBean its label first and its value second. The values red, yellow and green equal
     * ZONE_COLOR_RED, ZONE_COLOR_YELLOW and ZONE_COLOR_GREEN, so a zone color string matches a
     * status value under equals. Not set has no zone color counterpart.
     */
    private static List getAllStatus()
    {
        List returnList = null;
        // The list is created with initial capacity 3 and then receives four add calls. ArrayList
        // enlarges itself on the fourth add, so the returned list still holds all four entries.
        returnList = new ArrayList(3);
        returnList.add(new LabelValueBean("Not set", "notset"));
        returnList.add(new LabelValueBean("Red", "red"));
        returnList.add(new LabelValueBean("Yellow", "yellow"));
        returnList.add(new LabelValueBean("Green", "green"));

        return returnList;
    }

    /**
     * Assigned once when the class is initialized. Every reader shares this one list object, so an
     * add or remove made through this field is seen by all other readers.
     */
    public static List allTrend = getAllTrend();

    /**
     * Built the same way as getAllStatus. Both lists begin with the label Not set and the value
     * notset, so notset means unset in status and trend alike.
     */
    private static List getAllTrend()
    {
        List returnList = null;
        returnList = new ArrayList(3);
        returnList.add(new LabelValueBean("Not set", "notset"));
        returnList.add(new LabelValueBean("Up", "up"));
        returnList.add(new LabelValueBean("Down", "down"));
        // Label and value differ here. Flat is the label, while level is the value, so a
        // comparison against a submitted trend must test for level rather than flat.
        returnList.add(new LabelValueBean("Flat", "level"));

        return returnList;
    }

    /************
     ** action
     ************/
    public static final String TEST_DEF_ACT = "act_test_def";

    public static final String TEST_DEF_ADD = "add_test_def";

    public static final String TEST_DEF_DELETE = "delete_test_def";

    public static final String TEST_DEF_UPDATE = "update_test_def";

    /**
     * The four tab keys run 0 to 3 with no gaps because getTabNames and getTabDisplayNameKeys use
     * them directly as indices into arrays of length 4. A key of 4 or more would throw
     * ArrayIndexOutOfBoundsException there unless both arrays are enlarged.
     */
    public static final int NOTEBOOK_BASIC_SETTINGS_TAB_KEY = 0;

    public static final int NOTEBOOK_DATA_SOURCE_TAB_KEY = 1;

    public static final int NOTEBOOK_WEB_RESOURCE_TAB_KEY = 2;

    /**
     * Both array builders write index 3 with a literal rather than with this name, so their
     * history entries line up with this key only while its value is 3.
     */
    public static final int NOTEBOOK_HISTORY_TAB_KEY = 3;

    // tab name array
    public static final String[] tabNames = getTabNames();

    /**
     * Returns a new length-4 array that maps each tab key to a tab name. For example,
     * tabNames[NOTEBOOK_DATA_SOURCE_TAB_KEY], which is tabNames[1], is data.sources. The tabNames
     * field is final but its elements are not, so writing into the array changes the name for
     * every caller.
     */
    private static final String[] getTabNames()
    {
        String[] returnStringArray = null;
        returnStringArray = new String[4];
        returnStringArray[NOTEBOOK_BASIC_SETTINGS_TAB_KEY] = "basic.settings";
        returnStringArray[NOTEBOOK_DATA_SOURCE_TAB_KEY] = "data.sources";
        returnStringArray[NOTEBOOK_WEB_RESOURCE_TAB_KEY] = "web.resource";

        // Index 3 is the history tab. Its name equals the HISTORY forward string, so the tab name
        // and that forward compare equal.
        returnStringArray[3] = "history";
        return returnStringArray;
    }

    // the literal name of each tab with entry names specified in the resource property files
    public static final String[] tabDisplayNameKeys = getTabDisplayNameKeys();

    /**
     * Fills the same indices as getTabNames, so tabNames[k] and tabDisplayNameKeys[k] describe the
     * same tab for every k from 0 to 3. For k equal to 2 they are web.resource and the key ending
     * in notebookTab.webResource.
     */
    private static final String[] getTabDisplayNameKeys()
    {
        String[] returnStringArray = null;
        returnStringArray = new String[4];
        returnStringArray[NOTEBOOK_BASIC_SETTINGS_TAB_KEY] =
            "wbse.scorecard.text.notebookTab.basicSettings";
        returnStringArray[NOTEBOOK_DATA_SOURCE_TAB_KEY] =
            "wbse.scorecard.text.notebookTab.dataSource";
        returnStringArray[NOTEBOOK_WEB_RESOURCE_TAB_KEY] =
            "wbse.scorecard.text.notebookTab.webResource";

        // The literal 3 stands in the position of NOTEBOOK_HISTORY_TAB_KEY, matching the history
        // entry that getTabNames writes.
        returnStringArray[3] = "wbse.scorecard.text.notebookTab.history";

        return returnStringArray;
    }

    /**
     * This value, AGGREGATE_FROM_DIRECT_LINKAGES and ACQUIRE_FROM_EXTERNAL_SOURCE are three
     * distinct underscore-separated strings, so an equals test on one of them selects a single
     * data-source mode.
     */
    public static final String RECORD_DATA_MANUALLY = "record_data_manually";

    public static final String AGGREGATE_FROM_DIRECT_LINKAGES = "aggregate_from_direct_linkages";

    public static final String ACQUIRE_FROM_EXTERNAL_SOURCE = "acquire_from_external_source";

    public static final String ROLLUP_TYPE = "rollup_type";

    /**
     * NO_RESOURCE, PORTAL_RESOURCE and EXTERNAL_RESOURCE use underscores. They do not equal the
     * dotted PORTAL_PAGE and EXTERNAL_LINK values further down, so one family cannot stand in for
     * the other.
     */
    public static final String NO_RESOURCE = "no_resource";

    public static final String PORTAL_RESOURCE = "portal_resource";

    public static final String EXTERNAL_RESOURCE = "external_resource";

    /**
     * These two dotted display values differ from INLINE and IN_SEPERATE_WINDOW defined later
     * (inline and in.separate.window), so a value from one pair never equals a value from the
     * other.
     */
    public static final String DISPLAY_IN_FULL_WINDOW = "display.in.full.window";

    public static final String DISPLAY_IN_INLINE_PANEL = "display.in.inline.panel";

    // command execution
    public static final String EXECUTION_ADD = "execution.add";

    /**
     * The execution.* command strings put the verb last. CREATE_EXECUTION, UPDATE_EXECUTION,
     * DELETE_EXECUTION and VIEW_EXECUTION further down put it first (create.execution and so on),
     * so the two sets never compare equal.
     */
    public static final String EXECUTION_DELETE = "execution.delete";

    public static final String EXECUTION_UPDATE = "execution.update";

    public static final String EXECUTION_VIEW = "execution.view";

    public static final String ACTUAL_VALUE_VIEW = "actual.value.view";

    /*******************************
     ** forward name
     *******************************/
    public static final String CREATE_EXECUTION_ACTION = "/createExecutionInit.do?method=createInit"
            + ScorecardConstants.PARAMETER2_HIDE_ANNOTATION_PORTLET;

    /**
     * Each path names a .do action and passes a method query parameter naming the operation.
     * Unlike CREATE_EXECUTION_ACTION, this path gets no ScorecardConstants suffix. Where the
     * suffix is used, it is concatenated with no separator, so any joining character must come
     * from that constant itself.
     */
    public static final String CREATE_EXECUTION_SAVE_ACTION = "/createExecutionSave.do?method=createSave";

    public static final String CREATE_EXECUTION_CANCEL_ACTION = "/createExecutionCancel.do?method=createCancel";

    /**
     * The update Init path has no PARAMETER2 suffix, while the create and show Init paths carry
     * one.
     */
    public static final String UPDATE_EXECUTION_ACTION = "/updateExecutionInit.do?method=updateInit";

    public static final String UPDATE_EXECUTION_SAVE_ACTION = "/updateExecutionSave.do?method=updateSave";

    public static final String UPDATE_EXECUTION_CANCEL_ACTION = "/updateExecutionCancel.do?method=updateCancel";

    public static final String SHOW_EXECUTION_DETAIL_ACTION = "/showExecutionDetail.do?method=showDetailInit"
            + ScorecardConstants.PARAMETER2_HIDE_ANNOTATION_PORTLET;

    /**
     * Shares the action path /deleteExecutionSave.do with COMPLETE_EXECUTION_SAVE_ACTION. Only the
     * method value (deleteSave or completeSave) and the suffix on the complete path tell the two
     * requests apart.
     */
    public static final String DELETE_EXECUTION_SAVE_ACTION = "/deleteExecutionSave.do?method=deleteSave";

    public static final String COMPLETE_EXECUTION_SAVE_ACTION = "/deleteExecutionSave.do?method=completeSave"
            + ScorecardConstants.PARAMETER2_HIDE_ANNOTATION_PORTLET;

    // forward string
    public static final String SUCCESS = "success";

    /**
     * The plain forwards success and failure differ from the camel-case SUCCESS_CREATE and
     * FAILURE_CREATE and from the underscored scorecard, notebook and linkage forwards later on.
     * Each must be matched exactly as written.
     */
    public static final String FAILURE = "failure";

    public static final String SUCCESS_CREATE = "successCreate";

    public static final String FAILURE_CREATE = "failureCreate";

    public static final String NEXT = "next";

    public static final String GENERAL = "general";

    public static final String METRICS = "metrics";

    /**
     * The value is links, not linkages, so a forward spelled linkages would not match this
     * constant.
     */
    public static final String LINKAGES = "links";

    /**
     * Same text as tabNames[NOTEBOOK_HISTORY_TAB_KEY], so this forward name and the history tab
     * name are equal strings.
     */
    public static final String HISTORY = "history";

    /***
     * sub command to change objective target date's period
     */
    public static final String SELECT_DATE = "select_date";

    public static final String START_DATE = "start_date";

    public static final String END_DATE = "end_date";

    /**
     * The four select paths here carry no method query parameter, unlike the create, update and
     * delete paths above.
     */
    public static final String SELECT_DATE_ACTION = "/selectDate.do";

    public static final String SELECT_VALUE_TYPE_ACTION = "/selectValueType.do";

    public static final String SELECT_DATA_SOURCE_TYPE_ACTION = "/selectDataSourceType.do";

    public static final String SELECT_EXTERNAL_DATA_SOURCE_NAME_ACTION = "/selectExternalDataSourceName.do";

    /**
     * A camel-case key that is distinct from DATASOURCE_INSTANCE_OID (datasource_instance_oid)
     * defined later. The two strings do not match each other.
     */
    public static final String DATASOURCE_INSTANCE_OBJECT_ID = "datasourceInstanceObjectID";

    // quarter frequency definition
    public static final int FIRST_QUARTER = 1;

    /**
     * Quarters are numbered from 1 to 4, unlike the zero-based tab keys. Quarter q therefore
     * indexes a four-element array only after subtracting one; for example, SECOND_QUARTER maps to
     * index 1.
     */
    public static final int SECOND_QUARTER = 2;

    public static final int THIRD_QUARTER = 3;

    public static final int FOURTH_QUARTER = 4;

    /**
     * The only rollup code defined here. Its value 1 is also FIRST_QUARTER, NEW and
     * SHOW_LINKAGES_INIT, so the int alone does not show which family a value belongs to.
     */
    public static final int EXECUTION_ROLLUP_TYPE_ADDITIVE = 1;

    /**
     * A long -1 used to mark a time as unset. Because it is negative, it never equals a
     * non-negative time value, so one comparison separates unset times from set ones.
     */
    public static final long TIME_NULL = -1;

    /***
     * linkage related
     */
    // actions related
    public static final String CREATED = "created";

    /**
     * created, deleted and modified are the action markers. DELETE_LINKAGE below holds
     * deleted.linkage, which is a different string from deleted.
     */
    public static final String DELETED = "deleted";

    public static final String MODIFIED = "modified";

    public static final String DIRECT = "direct";

    public static final String INDIRECT = "indirect";

    // properties related

    public static final String LINK_TOWARD_ME = "link.toward.me";

    public static final String LINK_AWAY_FROM_ME = "link.away.from.me";

    /**
     * Differs from LINK_TO_EXISTING_EXECUTION only by the word an. The two strings are unequal, so
     * one cannot be used where the other is expected.
     */
    public static final String LINK_TO_AN_EXISTING_EXECUTION = "link.to.an.existing.execution";

    // define the percentage of the alignment
    public static final String PERCENT = "percent";

    // define the value of the alignment
    public static final String EQUAL = "equal";

    public static final String LINK_TO_EXISTING_EXECUTION = "link.to.existing.execution";

    public static final String PUSH_EXECUTION = "push.execution";

    /**
     * The value is deleted.linkage even though the name says delete, while MODIFY_LINKAGE holds
     * modify.linkage. String comparisons must use the values exactly as written.
     */
    public static final String DELETE_LINKAGE = "deleted.linkage";

    public static final String MODIFY_LINKAGE = "modify.linkage";

    public static final String VIEW_LINKAGE = "view.linkage";

    public static final String NEW_LINKAGE = "new.linkage";

    // linkage related commands
    public static final String PUSH_OBJECTIVE = "pushObjective";

    /**
     * pushObjective and pushInitiative reappear as the endings of SUCCESS_PUSH_* and
     * FAILURE_PUSH_*; for example, success_pushObjective.
     */
    public static final String PUSH_INITIATIVE = "pushInitiative";

    public static final String LINK_TO_EXISTING = "linkToExisting";

    public static final String LINKAGE_TYPE = "linkage.type";

    public static final String LINKAGE_DIRECTION = "linkage.direction";

    public static final String LINKAGE_ACTION = "linkage.action";

    public static final String LINKAGE_FLAG = "linkage.flag";

    public static final String LINKAGE_STATE = "linkage.state";

    public static final String RELOAD_LINKAGE = "reload.linkage";

    /**
     * Relates to RELOAD_LINKAGE the same way RELOAD_WEB_RESOURCE_TABLEMODEL relates to
     * RELOAD_WEB_RESOURCE: each pair differs only by the .tablemodel ending.
     */
    public static final String RELOAD_LINKAGE_TABLEMODEL = "reload.linkage.tablemodel";

    public static final String LINKAGE_INDEX = "linkage.index";

    public static final String CURRENT_LINKAGE_INDEX = "current.linkage.index";

    public static final String CURRENT_LINKAGE = "current.linkage";

    /***
     * Linkages related actions
     */

    public static final String SHOW_LINKAGES_ACTION = "/showLinkagesInit.do?method=showLinkagesInit"
            + ScorecardConstants.PARAMETER2_HIDE_ANNOTATION_PORTLET;

    /**
     * The show-linkages, push and link-to-existing paths have integer counterparts in the command
     * codes near the end of the class, matched by name stem. For example,
     * SHOW_LINKAGES_SAVE_ACTION pairs with SHOW_LINKAGES_SAVE, which is 2.
     */
    public static final String SHOW_LINKAGES_SAVE_ACTION = "/showLinkagesSave.do?method=showLinkagesSave";

    public static final String SHOW_LINKAGES_CANCEL_ACTION = "/showLinkagesCancel.do?method=showLinkagesCancel";

    public static final String SHOW_LINKAGES_DONE_ACTION = "/showLinkagesDone.do?method=showLinkagesDone";

    /***
     * PushExecution related actions
     */
    public static final String PUSH_EXECUTION_ACTION = "/pushExecutionInit.do?method=pushExecutionInit"
            + ScorecardConstants.PARAMETER2_HIDE_ANNOTATION_PORTLET;

    /**
     * In the show-linkages, push and link-to-existing groups, only the Init path carries the
     * PARAMETER2 suffix. Their save, cancel and find paths do not.
     */
    public static final String PUSH_EXECUTION_SAVE_ACTION = "/pushExecutionSave.do?method=pushExecutionSave";

    public static final String PUSH_EXECUTION_CANCEL_ACTION = "/pushExecutionCancel.do?method=pushExecutionCancel";

    /**
     * The push find paths repeat the full path name in the method value, as in
     * pushExecutionFindPerson. The linkage, share and transfer groups use the short findPerson,
     * findDirectReports and findMyself.
     */
    public static final String PUSH_EXECUTION_FIND_PERSON_ACTION =
        "/pushExecutionFindPerson.do?method=pushExecutionFindPerson";

    public static final String PUSH_EXECUTION_FIND_DIRECT_REPORTS_ACTION =
        "/pushExecutionFindDirectReports.do?method=pushExecutionFindDirectReports";

    public static final String PUSH_EXECUTION_FIND_MYSELF_ACTION =
        "/pushExecutionFindMyself.do?method=pushExecutionFindMyself";

    /***
     * Linkage to Existing Execution related actions
     */

    public static final String LINK_TO_EXISTING_EXECUTION_ACTION =
        "/linkToExistingExecutionInit.do?method=linkToExistingExecutionInit"
            + ScorecardConstants.PARAMETER2_HIDE_ANNOTATION_PORTLET;

    public static final String LINK_TO_EXISTING_EXECUTION_SAVE_ACTION =
        "/linkToExistingExecutionSave.do?method=linkToExistingExecutionSave";

    public static final String LINK_TO_EXISTING_EXECUTION_CANCEL_ACTION =
        "/linkToExistingExecutionCancel.do?method=linkToExistingExecutionCancel";

    public static final String LINK_TO_EXISTING_EXECUTION_FIND_PERSON_ACTION =
        "/linkToExistingExecutionFindPerson.do?method=linkToExistingExecutionFindPerson";

    public static final String LINK_TO_EXISTING_EXECUTION_FIND_DIRECT_REPORTS_ACTION =
        "/linkToExistingExecutionFindDirectReports.do?method=linkToExistingExecutionFindDirectReports";

    public static final String LINK_TO_EXISTING_EXECUTION_FIND_MYSELF_ACTION =
        "/linkToExistingExecutionFindMyself.do?method=linkToExistingExecutionFindMyself";

    /*******************************
     ** Command Line Methods
     *******************************/

    public static final String UPDATE_LINKAGE_ACTION = "/updateLinkageInit.do?method=updateLinkageInit";

    public static final String UPDATE_LINKAGE_SAVE_ACTION = "/updateLinkageSave.do?method=updateLinkageSave";

    public static final String UPDATE_LINKAGE_CANCEL_ACTION = "/updateLinkageCancel.do?method=updateLinkageCancel";

    /**
     * Execution completion reuses /deleteExecutionSave.do, but linkage completion has its own
     * /completeLinkageSave.do action.
     */
    public static final String COMPLETE_LINKAGE_SAVE_ACTION = "/completeLinkageSave.do?method=completeLinkageSave";

    public static final String DELETE_LINKAGE_SAVE_ACTION = "/deleteLinkageSave.do?method=deleteLinkageSave";

    public static final String DELETE_USER_SAVE_ACTION = "/deleteUserSave.do?method=deleteUserSave";

    public static final String REMOVE_LINKAGE_SAVE_ACTION = "/removeLinkageSave.do?method=removeLinkageSave";

    /**
     * Has no method parameter, while SELECT_LINKAGE_TYPE_ACTION on the next line has one.
     */
    public static final String SELECT_USER_ACTION = "/selectUser.do";

    public static final String SELECT_LINKAGE_TYPE_ACTION = "/selectLinkageType.do?method=selectLinkageType";

    /**
     * Uses method=findPerson, the same method value as the share and transfer find-person paths;
     * only the .do path differs.
     */
    public static final String LINKAGE_FIND_PERSON_ACTION = "/linkageFindPerson.do?method=findPerson";

    public static final String LINKAGE_FIND_DIRECT_REPORTS_ACTION =
        "/linkageFindDirectReports.do?method=findDirectReports";

    public static final String LINKAGE_FIND_MYSELF_ACTION = "/linkageFindMyself.do?method=findMyself";

    // linkage name attributes name
    public static final String ALIGNMENT_EXECUTION_NAME = "alignment.execution.name";

    public static final String ALIGNMENT_OWNER_NAME = "alignment.owner.name";

    // get and set user selection in showlinkage page
    public static final String SELECTED_USERS = "selected.users";

    public static final String SELECTED_USER_EMAIL_LIST = "selected.user.email.list";

    /***
     * history related
     */
    // flag to show that the current display is in history mode or not
    public static final String HISTORY_FLAG = "history_flag";

    public static final String RELOAD_HISTORY = "reload.history";

    /***
     * Actual Value related actions
     */
    public static final String CREATE_ACTUAL_VALUE_ACTION = "/createActualValue.do";

    /**
     * None of the three actual-value paths carries a method parameter; each names its own .do
     * action.
     */
    public static final String CREATE_ACTUAL_VALUE_DONE = "/createActualValueDone.do";

    public static final String CREATE_ACTUAL_VALUE_SUBMIT_LINEITEM = "/createActualValueSubmitLineitem.do";

    public static final String ACTUAL_VALUE_ACTION = "actual_value_action";

    /**
     * The value reads created_actual_value, in the past tense, even though the name says create.
     */
    public static final String CREATE_ACTUAL_VALUE = "created_actual_value";

    public static final String RECALCULATE_SCORECARD = "recalculate_scorecard";

    // flag to show that the current display is in actual value mode or not
    public static final String ACTUAL_VALUE_FLAG = "actual_value_flag";

    // output
    public static final String ACTUAL_VALUES = "actual_values";

    public static final String HAS_ACTUAL_VALUE = "has.actual.value";

    // no selection value in owner interaction related
    public static final String NO_SELECTION = "ns";

    public static final String IS_VALID_USER = "is_valid_user";

    public static final String VALIDATE_USER = "validate_user";

    public static final String SHOW_SEARCH = "show_search";

    public static final String HIDE_SEARCH = "hide_search";

    public static final String SEARCH_ACTION = "search_action";

    public static final String SCOPE_BPM_USER = "scorecardportlet.searchable.data.user";

    public static final String USER_SEARCHABLE_ID = "scorecardportlet.user.searchable.id";

    public static final String PUMA_EMAIL_ADDRESS_ATTRIB = "ibm-primaryEmail";

    public static final String SEARCH_RESULT_USER_TM_KEY = "search.result.user.tm.key";

    public static final String BPM_ROOT_USER_ORG_ID = "9_0_A";

    public static final String PORTAL_USER_OID = "portal.user.oid";

    // a solo execution.
    public static final String SOLO = "solo";

    // a non solo execution.
    public static final String NON_SOLO = "nonSolo";

    /***
     * Dirty Flag
     */
    public static final int INTACT = 0;

    /**
     * The dirty flags run 0 to 4 with INTACT as 0. An int field left at its Java default of 0
     * therefore reads as INTACT, and NEW, CHANGE, DELETE and COMPLETE take 1 to 4.
     */
    public static final int NEW = 1;

    public static final int CHANGE = 2;

    public static final int DELETE = 3;

    /**
     * The command codes later reuse 1 to 4 for the show-linkages steps. This class draws no link
     * between a dirty flag and a command code that share a number.
     */
    public static final int COMPLETE = 4;

    /***
     * Target Reload
     */
    public static final String TARGET_LOADED = "target.loaded";

    public static final String TARGET = "target";

    /***
     * Resource Users
     */
    public static final String USER_DATA = "user.data";

    public static final String USERS = "users";

    /***
     * HTML Text flag holder
     */
    public static final String CHECKED = "checked";

    public static final String UNCHECKED = "unchecked";

    /***
     * Reload Execution
     */
    public static final String RELOAD_EXECUTION = "reload.execution";

    /***
     * Common flag
     */
    public static final String BOOLEAN_NO = "0";

    /**
     * The common flags are the strings 0 and 1, not ints and not the Yes and No words defined
     * later. A test such as BOOLEAN_YES.equals(flag) succeeds only for the exact string 1.
     */
    public static final String BOOLEAN_YES = "1";

    /*********
     * Actions relating to metrics
     */
    public static final String APPLY_CHANGES_TO_CHART_ACTION = "/applyChangesToChart.do";

    /**
     * The value is scorecard.id even though the name ends in OID. URL_KEY_OID further down holds
     * only oid.
     */
    public static final String SCORECARD_OID = "scorecard.id";

    public static final String METRIC_TYPE = "metric.type";

    public static final String BASE = "base";

    public static final String TYPE = "type";

    public static final String CREATE_EXECUTION = "create.execution";

    public static final String UPDATE_EXECUTION = "update.execution";

    public static final String DELETE_EXECUTION = "delete.execution";

    public static final String VIEW_EXECUTION = "view.execution";

    public static final String NUMBER_OF_EXTERNAL_DATA_SOURCE_INPUT_PARAMETERS =
        "number.of.external.data.source.input.parameters";

    public static final String DISABLE_MANUAL_TYPE = "disable.manual.type";

    public static final String DISABLE_AGGREGATION_TYPE = "disable.aggregation.type";

    public static final String DISABLE_ROLLUP_LIST = "disable.rollup.list";

    public static final String DISABLE_EXTERNAL_TYPE = "disable.external.type";

    public static final String DISABLE_DATA_SOURCE_LIST = "disable.data.source.list";

    public static final String HIDE_DATA_SOURCE_LIST = "hide.data.source.list";

    public static final String DISABLE_INPUT_PARAMETER = "disable.input.parameter";

    public static final String HIDE_INPUT_PARAMETER = "hide.input.parameter";

    // we need to preserve the original set of input parameters
    // for that selected data source instance
    public static final String INPUT_PARAMETERS = "input.parameters";

    // also we need to preserve the instance inputs
    // entered by the user for later use
    public static final String INSTANCE_INPUTS = "instance.inputs";

    /**
     * Each of these two keys has matching username and password error keys below: FIELD_BA_HTTP_*
     * for the first and FIELD_BA_WS_* for the second.
     */
    public static final String HTTP_BASIC_AUTH = "http.basic.auth";

    public static final String WS_BASIC_AUTH = "ws.basic.auth";

    // Error messages related to basic auth with external web service datasource instance

    public static final String FIELD_BA_HTTP_USERNAME_ERROR = "field.ba.http.username.error";

    public static final String FIELD_BA_WS_USERNAME_ERROR = "field.ba.ws.username.error";

    public static final String FIELD_BA_HTTP_PASSWORD_ERROR = "field.ba.http.password.error";

    public static final String FIELD_BA_WS_PASSWORD_ERROR = "field.ba.ws.password.error";

    // Used to track target allocation from parent to child
    public static final String AVAILABLE_TARGET_FOR_ALLOCATION = "available.target.for.allocation";

    public static final String LAST_TARGET_VALUE = "last.target.value";

    public static final String EXECUTION_VALUE_TYPE = "execution.value.type";

    public static final String SHOW_EXECUTION_GRAPH_ACTION = "/showExecutionGraph.do?method=showGraphInit"
            + ScorecardConstants.PARAMETER2_HIDE_ANNOTATION_PORTLET;

    public static final String SHOW_EXECUTION_REPORT_ACTION = "/showExecutionReport.do?method=showReportInit"
            + ScorecardConstants.PARAMETER2_HIDE_ANNOTATION_PORTLET;

    // this action is to show the execution heat map
    //  which is also one kind of the execution report
    public static final String SHOW_EXECUTION_HEATMAP_ACTION =
        "/showExecutionStatusMap.do?method=showStatusMapInit"
            + ScorecardConstants.PARAMETER2_HIDE_ANNOTATION_PORTLET;

    /**
     * The only graph-related path here without the PARAMETER2 suffix. The graph, report and heat
     * map Init paths all carry it.
     */
    public static final String SHOW_EXECUTION_GRAPH_SET_CONTRAST_MODE_ACTION =
        "/showExecutionGraphSetContrastMode.do?method=setContrastMode";

    /**
     * Only the init path carries the suffix; save, cancel and done do not. The method values are
     * the short words init, save, cancel and done.
     */
    public static final String SHOW_TARGET_SCHEDULE_ACTION = "/showTargetScheduleInit.do?method=init"
            + ScorecardConstants.PARAMETER2_HIDE_ANNOTATION_PORTLET;

    public static final String SHOW_TARGET_SCHEDULE_SAVE_ACTION = "/showTargetScheduleSave.do?method=save";

    public static final String SHOW_TARGET_SCHEDULE_CANCEL_ACTION = "/showTargetScheduleCancel.do?method=cancel";

    public static final String SHOW_TARGET_SCHEDULE_DONE_ACTION = "/showTargetScheduleDone.do?method=done";

    /**
     * Equals tabNames[NOTEBOOK_WEB_RESOURCE_TAB_KEY], so this key and that tab name are the same
     * string. WEB_RESOURCES adds an s and is a different string.
     */
    public static final String WEB_RESOURCE = "web.resource";

    public static final String WEB_RESOURCES = "web.resources";

    public static final String USER_INDEX = "user.index";

    // value types
    public static final String VALUE_TYPE_NUMBER = "number";

    public static final String VALUE_TYPE_CURRENCY = "currency";

    public static final String VALUE_TYPE_BOOLEAN = "boolean";

    /**
     * Same text as PERCENT and VALUETYPE_PERCENT, so the three constants compare equal. Changing
     * only one of them would make them diverge.
     */
    public static final String VALUE_TYPE_PERCENT = "percent";

    public static final String VALUE_TYPE_STATUS = "status";

    // milestone types
    public static final String MILESTONE_TYPE_DAILY = "daily";

    /**
     * Same text as MILESTONE_FREQUENCY_WEEKLY defined later, so either constant matches a weekly
     * milestone value.
     */
    public static final String MILESTONE_TYPE_WEEKLY = "weekly";

    /**
     * The bi- and semi- milestone values contain a hyphen, unlike the other milestone strings, and
     * match only when the hyphen is present.
     */
    public static final String MILESTONE_TYPE_BIWEEKLY = "bi-weekly";

    public static final String MILESTONE_TYPE_MONTHLY = "monthly";

    public static final String MILESTONE_TYPE_BIMONTHLY = "bi-monthly";

    public static final String MILESTONE_TYPE_QUARTERLY = "quarterly";

    public static final String MILESTONE_TYPE_SEMIYEARLY = "semi-yearly";

    public static final String MILESTONE_TYPE_YEARLY = "yearly";

    // zone colors
    public static final String ZONE_COLOR_RED = "red";

    /**
     * The three zone colors equal the red, yellow and green values in allStatus, so a status value
     * can be compared to a zone color directly.
     */
    public static final String ZONE_COLOR_YELLOW = "yellow";

    public static final String ZONE_COLOR_GREEN = "green";

    public static final String TARGET_SCHEDULE_OBJECT = "target.schedule.object";

    /**
     * Underscored, while EXECUTION_DESCRIPTION on the next line is dotted. Both spellings must be
     * used exactly as written.
     */
    public static final String EXECUTION_NAME = "execution_name";

    public static final String EXECUTION_DESCRIPTION = "execution.description";

    public static final String DEGREE = "degree";

    public static final String DATASOURCE_INSTANCE_OID = "datasource_instance_oid";

    public static final String OBJECTIVE_OID = "objective_oid";

    public static final String RESOURCE_NAME = "resource_name";

    public static final String TO_BE_DELETED = "to_be_deleted";

    public static final String DATA_SOURCE = "data_source";

    // caller the sub portlet which is invoking the execution portlet.
    public static final String CALLER = "caller";

    public static final String SCORECARD = "scorecard";

    // show the linkages related view of the execution
    public static final String SHOW_LINKAGES = "show_linkages";

    public static final String TARGET_SCHEDULE_PROCESSOR = "target.schedule.processor";

    // web resource command
    public static final String CREATE_WEB_RESOURCE_ACTION =
        "/createWebResourceInit.do?method=createWebResourceInit";

    /**
     * None of the web-resource paths carries the PARAMETER2 suffix. Each method value repeats its
     * path name, for example createWebResourceSave.
     */
    public static final String CREATE_WEB_RESOURCE_SAVE_ACTION =
        "/createWebResourceSave.do?method=createWebResourceSave";

    public static final String CREATE_WEB_RESOURCE_CANCEL_ACTION =
        "/createWebResourceCancel.do?method=createWebResourceCancel";

    public static final String UPDATE_WEB_RESOURCE_ACTION =
        "/updateWebResourceInit.do?method=updateWebResourceInit";

    public static final String UPDATE_WEB_RESOURCE_SAVE_ACTION =
        "/updateWebResourceSave.do?method=updateWebResourceSave";

    public static final String UPDATE_WEB_RESOURCE_CANCEL_ACTION =
        "/updateWebResourceCancel.do?method=updateWebResourceCancel";

    public static final String DELETE_WEB_RESOURCE_SAVE_ACTION =
        "/deleteWebResourceSave.do?method=deleteWebResourceSave";

    public static final String PORTAL_PAGE = "portal.page";

    public static final String EXTERNAL_LINK = "external.link";

    public static final String INLINE = "inline";

    public static final String IN_SEPERATE_WINDOW = "in.separate.window";

    // web resource page ID related
    public static final String PAGE_ID_WEB_RESOURCE = "page.id.web.resource";

    public static final String TABLE_ID_WEB_RESOURCE = "table.id.web.resource";

    public static final String MODEL_ID_WEB_RESOURCE = "model.id.web.resource";

    /**
     * Follows the linkage keys: the state, reload, table model reload, index, current index, new
     * and view keys for web resources share the shape of LINKAGE_STATE and the keys next to it.
     */
    public static final String WEB_RESOURCE_STATE = "web.resource.state";

    public static final String RELOAD_WEB_RESOURCE = "reload.web.resource";

    public static final String RELOAD_WEB_RESOURCE_TABLEMODEL = "reload.web.resource.tablemodel";

    public static final String WEB_RESOURCE_INDEX = "web.resource.index";

    public static final String CURRENT_WEB_RESOURCE_INDEX = "current.web.resource.index";

    public static final String NEW_WEB_RESOURCE = "new.web.resource";

    public static final String VIEW_WEB_RESOURCE = "view.web.resource";

    public static final String TRACK_TARGETS = "track.targets";

    public static final String TOTAL_ALLOCATED_TARGET = "total.allocated.target";

    public static final String PROPERTIES_NOTEBOOK = "properties.notebook";

    // boolean const in Properties Notebook
    public static final String YES = "Yes";

    /**
     * The capitalized Yes and No differ from BOOLEAN_YES and BOOLEAN_NO, which are 1 and 0. A
     * value written in one encoding never equals a constant of the other.
     */
    public static final String NO = "No";

    // All boolean options to be displayed for selection
    public static final String ALL_BOOLEAN_OPTIONS = "allBooleanOptions";

    // all of the types of the commands.
    // show and push

    // parent command type
    // include show linkages, create linkage, linkage update or view.
    public static final int SHOW_LINKAGES_INIT = 1;

    /**
     * The command codes cover 1 to 25 with no repeats, so the next free value is 26. They appear
     * in numeric order except REMOVE_LINKAGE_SAVE, which is 25 but sits between 18 and 19.
     */
    public static final int SHOW_LINKAGES_SAVE = 2;

    public static final int SHOW_LINKAGES_CANCEL = 3;

    public static final int SHOW_LINKAGES_DONE = 4;

    public static final int CREATE_LINKAGE_INIT = 5;

    // alignment types
    // push or link to existing execution.
    public static final int PUSH_EXECUTION_INIT = 6;

    public static final int PUSH_EXECUTION_SAVE = 7;

    public static final int PUSH_EXECUTION_CANCEL = 8;

    // linkage command types
    public static final int LINK_TO_EXISTING_EXECUTION_INIT = 9;

    public static final int LINK_TO_EXISTING_EXECUTION_SAVE = 10;

    public static final int LINK_TO_EXISTING_EXECUTION_CANCEL = 11;

    public static final int UPDATE_LINKAGE_INIT = 12;

    public static final int UPDATE_LINKAGE_SAVE = 13;

    public static final int UPDATE_LINKAGE_CANCEL = 14;

    public static final int COMPLETE_LINKAGE_SAVE = 15;

    public static final int DELETE_LINKAGE_SAVE = 16;
    
    public static final int DELETE_USER_SAVE = 17;

    public static final int FIND_DIRECT_REPORTS = 18;

    /**
     * The highest command code, placed out of numeric order; codes 19 to 24 follow it in the
     * source.
     */
    public static final int REMOVE_LINKAGE_SAVE = 25;

    public static final int PUSH_EXECUTION_FIND_PERSON = 19;

    public static final int PUSH_EXECUTION_FIND_DIRECT_REPORTS = 20;

    public static final int PUSH_EXECUTION_FIND_MYSELF = 21;

    public static final int LINK_TO_EXISTING_EXECUTION_FIND_PERSON = 22;

    public static final int LINK_TO_EXISTING_EXECUTION_FIND_DIRECT_REPORTS = 23;

    public static final int LINK_TO_EXISTING_EXECUTION_FIND_MYSELF = 24;

    /**
     * Six forwards pair success_ or failure_ with scorecard, notebook or linkage. The push
     * forwards below add the camel-case endings pushObjective and pushInitiative.
     */
    public static final String SUCCESS_SCORECARD = "success_scorecard";

    public static final String SUCCESS_NOTEBOOK = "success_notebook";

    public static final String SUCCESS_LINKAGE = "success_linkage";

    public static final String FAILURE_SCORECARD = "failure_scorecard";

    public static final String FAILURE_NOTEBOOK = "failure_notebook";

    public static final String FAILURE_LINKAGE = "failure_linkage";

    public static final String SUCCESS_PUSH_OBJECTIVE = "success_pushObjective";

    public static final String SUCCESS_PUSH_INITIATIVE = "success_pushInitiative";

    public static final String FAILURE_PUSH_OBJECTIVE = "failure_pushObjective";

    public static final String FAILURE_PUSH_INITIATIVE = "failure_pushInitiative";

    public static final String NOTEBOOK = "notebook";

    public static final String PUSH_EXECUTION_INIT_FLAG = "push.execution.init.flag";

    public static final String SCORECARD_NOTEBOOK = "scorecard.notebook";

    public static final String SCORECARD_LINKAGE = "scorecard.linkage";

    public static final String SCORECARD_NOTEBOOK_LINKAGE = "scorecard.notebook.linkage";

    // targetTemplate
    public static final String TARGET_TEMPLATE_CATEGORIES = "target.template.categories";

    public static final String CURRENT_TARGET_TEMPLATE_CATEGORY = "current.target.template.category";

    /**
     * None of the target-template or export paths carries the PARAMETER2 suffix, and each method
     * value repeats its path name.
     */
    public static final String SELECT_TARGET_TEMPLATE_ACTION =
        "/selectTargetTemplateInit.do?method=selectTargetTemplateInit";

    public static final String SELECT_TARGET_TEMPLATE_SAVE_ACTION =
        "/selectTargetTemplateSave.do?method=selectTargetTemplateSave";

    public static final String SELECT_TARGET_TEMPLATE_CANCEL_ACTION =
        "/selectTargetTemplateCancel.do?method=selectTargetTemplateCancel";

    public static final String SELECT_TARGET_TEMPLATE_CATEGORY_ACTION =
        "/selectTargetTemplateCategory.do?method=selectTargetTemplateCategory";

    public static final String EXPORT_TARGET_SCHEDULE_AS_TEMPLATE_ACTION =
        "/exportTargetScheduleAsTemplateInit.do?method=exportTargetScheduleAsTemplateInit";

    public static final String EXPORT_TARGET_SCHEDULE_AS_TEMPLATE_SAVE_ACTION =
        "/exportTargetScheduleAsTemplateSave.do?method=exportTargetScheduleAsTemplateSave";

    public static final String EXPORT_TARGET_SCHEDULE_AS_TEMPLATE_CANCEL_ACTION =
        "/exportTargetScheduleAsTemplateCancel.do?method=exportTargetScheduleAsTemplateCancel";

    // category chooser constants
    public static final String CATEGORY_CHOOSER_INVOKED = "categoryChooserInvoked";

    /**
     * Uses camel case, unlike the dotted SELECTED_USERS and SELECTED_SCORECARDS keys, so the
     * naming patterns cannot be mixed.
     */
    public static final String SELECTED_CATEGORIES = "selectedCategories";

    /**
     * Uses the short method values init, save and cancel, as the target-schedule, share and
     * transfer groups do.
     */
    public static final String CATEGORY_CHOOSER_ACTION = "/categoryChooserInit.do?method=init";

    public static final String CATEGORY_CHOOSER_SAVE_ACTION = "/categoryChooserSave.do?method=save";

    public static final String CATEGORY_CHOOSER_CANCEL_ACTION = "/categoryChooserCancel.do?method=cancel";

    // target template page ID related
    public static final String PAGE_ID_TARGET_TEMPLATE = "page.id.target.template";

    public static final String TABLE_ID_TARGET_TEMPLATE = "table.id.target.template";

    public static final String MODEL_ID_TARGET_TEMPLATE = "model.id.target.template";

    public static final String ALL = "all";

    public static final String RELOAD_TARGET_TEMPLATE_CATEGORY = "reload.target.template.category";

    public static final String HTTP = "http://www";

    public static final String LINKAGE_ALIGNMENT = "linkage.alignment";

    public static final String SERVERNAME = "servername";

    public static final String SERVERPORT = "serverport";

    public static final String VALUETYPE_PERCENT = "percent";

    public static final String MILESTONE_FREQUENCY_WEEKLY = "weekly";

    public static final String RANDOM_START_DATE = "01/01/06";

    public static final String SELECT_CATEGORY = "select.category";

    public static final String EXPORT_TEMPLATE_OID = "exportTemplateOid";

    public static final String URL_KEY_OID = "oid";

    public static final String DISPLAY_MODE = "displayMode";

    public static final String CONTRAST_MODE = "contrastMode";

    public static final String TEXT_ONLY = "textOnly";

    public static final String FLASH = "flash";

    public static final String NORMAL = "normal";

    public static final String HIGH = "high";

    public static final String TARGET_SCHEDULE_USE_TEXT_ONLY = "targetScheduleUseTextOnly";

    public static final String GRAPH_USE_TEXT_ONLY = "graphUseTextOnly";

    /**
     * This constant and GRAPH_USE_HIGH_CONTRAST hold the same string, so a value stored under
     * either name is the value found under the other. The text-only settings, by contrast, have
     * separate keys for the target schedule, the graph and the status map.
     */
    public static final String TARGET_SCHEDULE_USE_HIGH_CONTRAST =
        "targetScheduleAndGraphUseHighContrast";

    public static final String GRAPH_USE_HIGH_CONTRAST = "targetScheduleAndGraphUseHighContrast";

    public static final String STATUS_MAP_USE_TEXT_ONLY = "statusMapUseTextOnly";

    public static final String SELECTED_SCORECARDS = "selected.scorecards";

    // To support keyword search users and scorecards for share executions
    public static final String PAGE_ID_EXECUTION_SHARE = "page_id_execution_share";

    public static final String TABLE_ID_EXECUTION_SHARE = "table_id_execution_share";

    public static final String MODEL_ID_EXECUTION_SHARE = "model_id_execution_share";

    public static final String SHARE_EXECUTION_ACTION = "/shareExecutionInit.do?method=init"
            + ScorecardConstants.PARAMETER2_HIDE_ANNOTATION_PORTLET;

    public static final String SHARE_EXECUTION_SAVE_ACTION = "/shareExecutionSave.do?method=save";

    public static final String SHARE_EXECUTION_CANCEL_ACTION = "/shareExecutionCancel.do?method=cancel";

    public static final String SHARE_EXECUTION_DONE_ACTION = "/shareExecutionDone.do?method=done";

    // Commandline methods
    public static final String SHARE_EXECUTION_FIND_DIRECT_REPORTS_ACTION =
        "/shareExecutionFindDirectReports.do?method=findDirectReports";

    public static final String SHARE_EXECUTION_FIND_MYSELF_ACTION = "/shareExecutionFindMyself.do?method=findMyself";

    public static final String SHARE_EXECUTION_FIND_PERSON_ACTION = "/shareExecutionFindPerson.do?method=findPerson";

    /**
     * Unlike SHARE_EXECUTION_SAVE_ACTION, the unshare save path carries the PARAMETER2 suffix.
     */
    public static final String UNSHARE_EXECUTION_SAVE_ACTION = "/unshareExecutionSave.do?method=unshareSave"
            + ScorecardConstants.PARAMETER2_HIDE_ANNOTATION_PORTLET;

    /**
     * The four share sub-command values (init, directReports, findPerson and myself) equal the
     * TRANSFER_* values, so a value alone does not show whether it came from share or transfer.
     */
    public static final String SHARE_EXECUTION_INIT = "init";

    public static final String SHARE_EXECUTION_FIND_DIRECT_REPORTS = "directReports";

    public static final String SHARE_EXECUTION_FIND_PERSON = "findPerson";

    public static final String SHARE_EXECUTION_FIND_MYSELF = "myself";

    // Forward string for Share Execution
    public static final String EXECUTION_SHARE_ACTION = "execution.share.action";

    // Temporary storage for selected users & scorecards
    public static final String SCORECARD_LIST = "scorecard.list";

    public static final String USER_LIST = "user.list";

    // To support keyword search users and scorecards for transfer an execution
    public static final String PAGE_ID_TRANSFER = "page_id_transfer";

    public static final String TABLE_ID_TRANSFER = "table_id_transfer";

    public static final String MODEL_ID_TRANSFER = "model_id_transfer";

    /**
     * Unlike SHARE_EXECUTION_ACTION, the transfer init path has no PARAMETER2 suffix.
     */
    public static final String TRANSFER_ACTION = "/transferInit.do?method=init";

    public static final String TRANSFER_SAVE_ACTION = "/transferSave.do?method=save";

    public static final String TRANSFER_CANCEL_ACTION = "/transferCancel.do?method=cancel";

    public static final String TRANSFER_DONE_ACTION = "/transferDone.do?method=done";

    // Commandline methods
    public static final String TRANSFER_FIND_DIRECT_REPORTS_ACTION = "/transferFindDirectReports.do?method=findDirectReports";

    public static final String TRANSFER_FIND_MYSELF_ACTION = "/transferFindMyself.do?method=findMyself";

    public static final String TRANSFER_FIND_PERSON_ACTION = "/transferFindPerson.do?method=findPerson";

    public static final String TRANSFER_INIT = "init";

    public static final String TRANSFER_FIND_DIRECT_REPORTS = "directReports";

    public static final String TRANSFER_FIND_PERSON = "findPerson";

    public static final String TRANSFER_FIND_MYSELF = "myself";

    // Action Errors
    public static final String ACTION_ERRORS = "action.errors";

    public static final String FORWARD_STRING = "forward.string";

    public static final String MAKE_STRING = "make";

    public static final String VIEW_STRING = "view";

    // attributes needed for making an comment and viewing existing comments.
    // object type
    public static final String OBJECT_TYPE = "object_type";

    // the id of the object need to retrieve the receiver of this communication.
    public static final String BPM_OBJECT_ID = "bpm_object_id";

    // oid of current execution
    public static final String EXECUTION_OID = "execution_oid";

    // comment annotation id
    public static final String ANNOTATION_ID = "annotation_id";

    // current user DN
    public static final String USER_DN = "user_dn";

    // comment action
    public static final String COMMENT_ACTION = "comment_action";

    // attributes needed for viewing existing LAI comments.
    public static final String LAI_STRING = "LAI";

    // attributes needed for making and saving existing LAI comments.
    public static final String BPM_ANNOTATION_INFO = "bpmAnnotationInfo";

    public static final String BPM_ANNOTATION_STATUS_INFO = "bpmAnnotationStatusInfo";

    /***
     * Attributes used for making comment and viewing comment
     */
    public static final String STATUS_CODE = "status_code";

    /**
     * Success is 0 and failure is 1, so a success check compares the status with 0 rather than
     * treating a nonzero value as true.
     */
    public static final int MAKE_COMMENT_SUCCESSFUL = 0;

    public static final int MAKE_COMMENT_FAILED = 1;

    // used for no action in the update execution forms
    public static final String NO_ACTION_STRING = "no_action";

    // used for checking of user permission for submitting execution
    public static final String HAS_SUBMIT_EXECUTION_PERMISSION_LIST =
        "hasSubmitExecutionPermissionList";

    /**
     * The path ends in ? and appends PARAMETER1_HIDE_ANNOTATION_PORTLET, not PARAMETER2 as the
     * other suffixed paths do, so whatever that constant holds becomes the first query parameter.
     * The path is /refreshObjective.do even though the constant's name says execution.
     */
    public static final String REFRESH_EXECUTION_ACTION = "/refreshObjective.do?"
            + ScorecardConstants.PARAMETER1_HIDE_ANNOTATION_PORTLET;

}
