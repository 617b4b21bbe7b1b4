<%-- The scorecard: toolbar, the filter panel when it is open, the filter in force, and the objectives table. --%>
<%@ include file="common.jspf" %>
<%@ page import="com.ibm.lwp.bpm.portlet.scorecard.actionforms.ScorecardFilterForm, com.ibm.lwp.bpm.base.util.TimeUtil, java.util.Date, org.apache.struts.util.LabelValueBean" %>
<%
    boolean owner = state.isScorecardOwner() || state.isOwnScorecard();
    PortletSession ps = portletRequest.getPortletSession();
    ScorecardFilterForm filter = (ScorecardFilterForm) ps.getAttribute("scorecardFilterForm");
    if (filter == null) {
        filter = new ScorecardFilterForm();
        ps.setAttribute("scorecardFilterForm", filter);
    }
    filter.initAllTimePeriods(portletRequest);
    if (state.getCurrentScorecard() != null) {
        filter.initAllCategories(portletRequest);
    }
    String periodName = "";
    for (Object o : filter.getAllTimePeriods()) {
        if (((LabelValueBean) o).getValue().equals(state.getSelectedTimePeriod())) periodName = ((LabelValueBean) o).getLabel();
    }
%>
<div class="wbse-scorecard">
<% if (state.getOwnerDisplayName() != null) { %><h2><%= org.apache.struts.util.ResponseUtils.filter((String) state.getOwnerDisplayName()) %></h2><% } %>

<div class="wbse-toolbar">
<% if (owner && state.getCurrentScorecard() != null) { %>
  <html:link page='<%= ExecutionConstant.CREATE_EXECUTION_ACTION + "&type=1" %>' styleId="newObjective"><bean:message key="wbse.scorecard.toolbar.newObjective"/></html:link> |
<% } %>
<% if (state.scorecardRefreshEnabled()) { %>
  <html:link page="<%= ScorecardConstants.REFRESH_SCORECARD_ACTION %>" styleId="refreshScorecard"><bean:message key="wbse.scorecard.text.action.refresh"/></html:link> |
<% } %>
  <html:link page="<%= ScorecardConstants.EXPAND_COLLAPSE_EXPAND_ALL_ACTION %>" styleId="expandAll"><bean:message key="wbse.scorecard.toolbar.expandAll"/></html:link> |
  <html:link page="<%= ScorecardConstants.EXPAND_COLLAPSE_COLLAPSE_ALL_ACTION %>" styleId="collapseAll"><bean:message key="wbse.scorecard.toolbar.collapseAll"/></html:link> |
  <html:link page="<%= ScorecardConstants.FILTER_DISPLAY_ACTION %>" styleId="filterDisplay"><bean:message key="wbse.scorecard.toolbar.filter"/></html:link> |
  <html:link page="<%= ScorecardConstants.TOGGLE_ACCESSIBLE_MENUS_ACTION %>" styleId="accessibleMenus"><bean:message key="wbse.scorecard.toolbar.accessibleMenus"/></html:link>
<% if (state.getScorecard() != null) {
       String scorecardParams = "&" + ScorecardConstants.URL_OBJECT_ID + "=" + com.ibm.lwp.bpm.base.util.BPMDBUtil.getStringObjectID(((com.ibm.lwp.bpm.ui.BPMObject) state.getScorecard()).getObjectID()); %>
  | <html:link page="<%= ScorecardConstants.EXPORT_INIT_ACTION + scorecardParams %>" styleId="export"><bean:message key="wbse.scorecard.text.action.export"/></html:link>
<%-- part 2 adds its other toolbar links here (import, transfer) --%>
<%     if (state.anyToSubmit()) { %>
  | <html:link page="<%= ScorecardConstants.SUBMIT_FOR_APPROVAL_ACTION + scorecardParams %>" styleId="submitForApproval"><bean:message key="wbse.scorecard.toolbar.submitForApproval"/></html:link>
<%     } if (state.anyToApproveReturn()) { %>
  | <html:link page="<%= ScorecardConstants.APPROVE_INIT_ACTION + scorecardParams %>" styleId="approve"><bean:message key="wbse.scorecard.toolbar.approve"/></html:link>
  | <html:link page="<%= ScorecardConstants.REJECT_INIT_ACTION + scorecardParams %>" styleId="reject"><bean:message key="wbse.scorecard.toolbar.reject"/></html:link>
<%     } if (state.anyToReopen()) { %>
  | <html:link page="<%= ScorecardConstants.REOPEN_INIT_ACTION + scorecardParams %>" styleId="reopen"><bean:message key="wbse.scorecard.toolbar.reopen"/></html:link>
<%     }
   } %>
</div>
<% if (ScorecardConstants.YES_STRING.equals(state.getObject(ScorecardConstants.EXPORT_INVOKED))) {
       state.removeObject(ScorecardConstants.EXPORT_INVOKED); %>
<p><a id="download" href="<%= org.apache.struts.util.ResponseUtils.filter(String.valueOf(state.getObject(ScorecardConstants.EXPORT_URL_PARM))) %>"><bean:message key="wbse.scorecard.button.download"/></a></p>
<% } %>

<p class="wbse-filter" id="filterInForce"><bean:message key="wbse.scorecard.toolbar.timePeriod"/>: <%= periodName %>
 (<%= TimeUtil.formatDate(portletRequest.getLocale(), (Date) state.getTimePeriodStartDate()) %> - <%= TimeUtil.formatDate(portletRequest.getLocale(), (Date) state.getTimePeriodEndDate()) %>)</p>

<% if (state.getShowFilterPanel() != null) {
       filter.setSelectedCategory(state.getCategoryWhileFilterPanelOpen() != null ? state.getCategoryWhileFilterPanelOpen() : state.getSelectedCategoryOidString());
       filter.setSelectedTimePeriod(state.getTimePeriodWhileFilterPanelOpen() != null ? state.getTimePeriodWhileFilterPanelOpen() : state.getSelectedTimePeriod());
%>
<html:form action="/filterApply.do?method=apply" styleId="filterForm">
  <label><bean:message key="wbse.scorecard.toolbar.category"/>
    <html:select property="selectedCategory"><html:optionsCollection property="allCategories" filter="false"/></html:select></label>
  <label><bean:message key="wbse.scorecard.toolbar.timePeriod"/>
    <html:select property="selectedTimePeriod"><html:optionsCollection property="allTimePeriods"/></html:select></label>
  <input type="submit" value="<bean:message key="wbse.scorecard.button.apply"/>"/>
  <input type="submit" value="<bean:message key="wbse.scorecard.toolbar.timePeriod.custom"/>..."
         onclick="this.form.action='<%= BPMUtil.getURL(portletRequest, ScorecardConstants.CUSTOM_TIME_PERIOD_INIT_ACTION) %>';"/>
  <html:link page="<%= ScorecardConstants.FILTER_CANCEL_ACTION %>"><bean:message key="wbse.scorecard.button.cancel"/></html:link>
</html:form>
<% } %>

<% if (state.getScorecard() != null) { %>
<wcl:table facade="<%= ScorecardConstants.WCL_FACADE_KEY %>" page="<%= ScorecardConstants.PAGE_ID_SCORECARD %>" name="<%= ScorecardConstants.TABLE_ID_SCORECARD %>"
           model="<%= ScorecardConstants.MODEL_ID_SCORECARD %>" pageSize="<%= ScorecardConstants.SCORECARD_ROWS_PER_PAGE %>" action="/refreshScorecard.do"/>
<% } else { %>
<p id="noScorecard"><bean:message key="wbse.scorecard.text.noScorecard"/></p>
<% } %>
</div>
