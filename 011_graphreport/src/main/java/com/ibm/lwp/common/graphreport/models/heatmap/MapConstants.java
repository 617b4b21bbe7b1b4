/*
 * Collects the string constants shared by the heatmap code: action paths ending in .do used for
 * menu targets, request parameter names, attribute and element names for the XML output,
 * placeholder tokens, and menu item keys. Several values repeat literals that DataModelImpl spells
 * out inline instead of referencing these constants, so the two can drift apart when only one side
 * is edited.
 */
package com.ibm.lwp.common.graphreport.models.heatmap;

public class MapConstants
{
  private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-S28, © Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
  /**
   * The query string contains the XXX__TYPE__XXX placeholder, so the type is left unresolved when
   * the URL is built.
   */
  public static final String ACTION_PROPERTIES = "/showExecutionDetail.do?method=showDetailInit&type=XXX__TYPE__XXX";
  public static final String ACTION_SCORECARD = "/init.do";
  public static final String ACTION_GRAPH = "/showExecutionGraph.do?method=showGraphInit";
  public static final String ACTION_REPORT = "/showExecutionReport.do?method=showReportInit";
  public static final String ACTUAL_VALUES_SHOW = "/actualValuesShow.do";
  /**
   * DataModelImpl.write reads the request parameters oid, modelCmd and dataType under these same
   * names.
   */
  public static final String TARGETOID = "oid";
  public static final String URL_OBJECT_ID = "url_object_id";
  public static final String BPM_USER_ID = "bpmUserID";
  public static final String UNIQUE_NAME_ATTACHMENTS = "wbse10.attachment";
  public static final String UNIQUE_NAME_PERMISSIONS = "wbse10.accesscontrol";
  public static final String MODELKEY = "modelKey_statusMap";
  public static final String MODELCMD = "modelCmd";
  public static final String REVERSED = "reversed";
  public static final String MILESTONE_TARGET = "milestoneTarget";
  public static final String ACTUAL = "actual";
  public static final String VARIANCE = "variance";
  public static final String CHANGE = "change";
  public static final String FINAL_TARGET = "finalTarget";
  public static final String NAME = "name";
  public static final String STATUS = "status";
  public static final String TREND = "trend";
  public static final String OWNER = "owner";
  public static final String CAN_VIEW_PDM = "canViewPDM";
  public static final String EMPTY_STRING = "";
  public static final String EXPAND_URL = "expandUrl";
  /**
   * Each placeholder constant's value equals its own name; DataModelImpl embeds the same text in
   * menu item targets and parameter values.
   */
  public static final String XXX__TYPE__XXX = "XXX__TYPE__XXX";
  public static final String XXX__WMMID__XXX = "XXX__WMMID__XXX";
  public static final String XXX__OWNERID__XXX = "XXX__OWNERID__XXX";
  public static final String XXX__SCORECARD_NAME__XXX = "XXX__SCORECARD_NAME__XXX";
  public static final String XXX__OBJECTID__XXX = "XXX__OBJECTID__XXX";
  public static final String XXX__EMAIL__XXX = "XXX__EMAIL__XXX";
  public static final String PARENT = "parent";
  public static final String CHILDREN = "children";
  public static final String COUNT = "count";
  public static final String COUNT2 = "count2";
  public static final String EXPANDABLE = "expandable";
  public static final String SHOW_ICON = "showIcon";
  public static final String CN = "cn";
  /**
   * Opening and closing tags come in pairs, and each pair must be written in matching order to
   * keep the XML well formed.
   */
  public static final String OPEN_TAG_ALIGNMENTS = "<alignments>";
  public static final String CLOSE_TAG_ALIGNMENTS = "</alignments>";
  public static final String OPEN_TAG_DEPENDENCIES = "<dependencies>";
  public static final String CLOSE_TAG_DEPENDENCIES = "</dependencies>";
  public static final String OPEN_TAG_OTHERS = "<others>";
  public static final String CLOSE_TAG_OTHERS = "</others>";
  public static final String OPEN_TAG_PARENTS = "<parents>";
  public static final String CLOSE_TAG_PARENTS = "</parents>";
  public static final String OPEN_TAG_MENU_ITEMS = "<menuitems>";
  public static final String CLOSE_TAG_MENU_ITEMS = "</menuitems>";
  public static final String ALL = "all";
  public static final String DATA_TYPE = "dataType";
  public static final String TYPE = "type";
  /**
   * These equal the literal MenuItem keys set in DataModelImpl.generateURLs; changing only one
   * side makes them diverge.
   */
  public static final String SCORECARD_URL = "scorecardUrl";
  public static final String CHAT_URL = "chatUrl";
  public static final String EMAIL_URL = "emailUrl";
  public static final String PROPERTIES_URL = "propertiesUrl";
  public static final String REPORT_URL = "reportUrl";
  public static final String GRAPH_URL = "graphUrl";
  public static final String ACTUAL_VALUE_URL = "actualValueUrl";
  public static final String ATTACHMENT_URL = "attachmentUrl";
  public static final String TARGETS_URL = "targetsUrl";
  /**
   * Same path DataModelImpl passes to getURL for the targets menu entry.
   */
  public static final String ACTION_TARGETS = "/showTargetScheduleInit.do?method=init";
}
