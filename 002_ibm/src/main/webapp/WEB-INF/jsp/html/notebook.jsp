<%-- The objective (initiative) notebook: new one (execution.add), properties to change (execution.update) or to
     view (execution.view). Tabs: basic settings, data source, web resources (part 2), history. --%>
<%@ include file="common.jspf" %>
<%@ page import="com.ibm.lwp.bpm.portlet.scorecard.execution.action.ChangeNoteBookTabAction, java.util.List, com.ibm.lwp.bpm.objects.BPMObjective" %>
<%
    ExecutionContext context = ExecutionContext.getContext(portletRequest);
    String mode = context.getExecutionAction();
    boolean adding = ExecutionConstant.EXECUTION_ADD.equals(mode);
    boolean readOnly = context.isReadMode();
    int tab = context.getCurrentTabKey();
    String saveAction = adding ? ExecutionConstant.CREATE_EXECUTION_SAVE_ACTION : ExecutionConstant.UPDATE_EXECUTION_SAVE_ACTION;
    List tabUrls = ChangeNoteBookTabAction.getURLs(portletRequest);
%>
<h2><%= org.apache.struts.util.ResponseUtils.filter(ScorecardPortlet.getTitle(portletRequest)) %></h2>
<html:form action="<%= saveAction %>" styleId="notebookForm">
<p class="wbse-tabs">
<% for (int i = 0; i < tabUrls.size(); i++) {
       if (adding && i == ExecutionConstant.NOTEBOOK_HISTORY_TAB_KEY) continue; %>
  <a id="tab<%= i %>" href="<%= tabUrls.get(i) %>" onclick="var f=document.getElementById('notebookForm'); f.action=this.href; f.submit(); return false;"
     <% if (i == tab) { %>class="wbse-tab-selected"<% } %>><bean:message bundle="objective" key="<%= ChangeNoteBookTabAction.getDisplayNameKeys(i) %>"/></a>
<% } %>
</p>

<% if (tab == ExecutionConstant.NOTEBOOK_BASIC_SETTINGS_TAB_KEY) { %>
<table class="wbse-form">
  <tr><td><label for="executionName"><bean:message bundle="objective" key="wbse.scorecard.text.basicSettings.name"/></label></td>
      <td><html:text property="executionName" styleId="executionName" disabled="<%= readOnly %>" size="60"/><logic:messagesPresent property="executionName"> *</logic:messagesPresent></td></tr>
  <tr><td><bean:message bundle="objective" key="wbse.scorecard.text.basicSettings.description"/></td>
      <td><html:textarea property="executionDescription" disabled="<%= readOnly %>" rows="3" cols="60"/><logic:messagesPresent property="executionDescription"> *</logic:messagesPresent></td></tr>
<% if (context.getExecutionType() != BPMObjective.TYPE_INITIATIVE) { %>
  <tr><td><bean:message bundle="objective" key="wbse.scorecard.text.perspective"/></td>
      <td><html:select property="perspective" disabled="<%= readOnly %>"><html:optionsCollection property="allPerspectives"/></html:select></td></tr>
<% } %>
  <tr><td><bean:message bundle="objective" key="wbse.scorecard.text.basicSettings.valueType"/></td>
      <td><html:select property="metricType" disabled="<%= readOnly || !adding %>" onchange="<%= \"var f = this.form; f.action = '\" + BPMUtil.getURL(portletRequest, ExecutionConstant.SELECT_VALUE_TYPE_ACTION) + \"'; f.submit();\" %>"><html:optionsCollection property="allMetricTypes"/></html:select></td></tr>
  <tr><td><bean:message bundle="objective" key="wbse.scorecard.text.basicSettings.category"/></td>
      <td><bean:write name="executionActionForm" property="category"/>
<% if (!readOnly) { %> <input type="submit" id="chooseCategories" value="<bean:message key="wbse.scorecard.button.choose"/>" onclick="this.form.action='<%= BPMUtil.getURL(portletRequest, ExecutionConstant.CATEGORY_CHOOSER_ACTION) %>';"/><% } %></td></tr>
  <tr><td><bean:message bundle="objective" key="wbse.scorecard.text.basicSettings.milestone"/></td>
      <td><html:select property="milestone" disabled="<%= readOnly %>"><html:optionsCollection property="allMilestones"/></html:select></td></tr>
  <tr><td colspan="2"><label><html:checkbox property="trackTargets" disabled="<%= readOnly %>"
        onclick="document.getElementById('trackTargetsHidden').value = this.checked ? 'checked' : 'unchecked';"/>
      <bean:message bundle="objective" key="wbse.scorecard.text.basicSettings.trackTargets"/></label>
      <input type="hidden" name="trackTargetsHidden" id="trackTargetsHidden" value="<%= ((com.ibm.lwp.bpm.portlet.scorecard.execution.actionform.ExecutionActionForm) portletRequest.getPortletSession().getAttribute("executionActionForm")).getTrackTargets() ? "checked" : "unchecked" %>"/></td></tr>
  <tr><td><bean:message bundle="objective" key="wbse.scorecard.text.basicSettings.firstTargetDate"/></td>
      <td><html:text property="firstTargetDate" disabled="<%= readOnly %>"/><logic:messagesPresent property="firstTargetDate"> *</logic:messagesPresent></td></tr>
  <tr><td><bean:message bundle="objective" key="wbse.scorecard.text.basicSettings.firstTargetValue"/></td>
      <td><html:text property="firstTargetValue" disabled="<%= readOnly %>"/><logic:messagesPresent property="firstTargetValue"> *</logic:messagesPresent></td></tr>
  <tr><td><bean:message bundle="objective" key="wbse.scorecard.text.basicSettings.lastTargetDate"/></td>
      <td><html:text property="lastTargetDate" disabled="<%= readOnly %>"/><logic:messagesPresent property="lastTargetDate"> *</logic:messagesPresent></td></tr>
  <tr><td><bean:message bundle="objective" key="wbse.scorecard.text.basicSettings.lastTargetValue"/></td>
      <td><html:text property="lastTargetValue" disabled="<%= readOnly %>"/><logic:messagesPresent property="lastTargetValue"> *</logic:messagesPresent></td></tr>
</table>
<% } else if (tab == ExecutionConstant.NOTEBOOK_DATA_SOURCE_TAB_KEY) { %>
<p><label><html:radio property="dataSource" value="<%= ExecutionConstant.RECORD_DATA_MANUALLY %>" disabled="<%= readOnly %>"/>
   <bean:message bundle="objective" key="wbse.scorecard.dropdown.dataSource.rollupType.manual"/></label></p>
<p><label><html:radio property="dataSource" value="<%= ExecutionConstant.AGGREGATE_FROM_DIRECT_LINKAGES %>" disabled="<%= readOnly %>"/>
   <bean:message bundle="objective" key="wbse.scorecard.text.dataSource.aggregate"/></label>
   <html:select property="rollupType" disabled="<%= readOnly %>"><html:optionsCollection property="allRollupTypes"/></html:select></p>
<%@ include file="notebookDataSource.jspf" %>
<% } else if (tab == ExecutionConstant.NOTEBOOK_WEB_RESOURCE_TAB_KEY) { %>
<%@ include file="notebookWebResources.jspf" %>
<% } else if (tab == ExecutionConstant.NOTEBOOK_HISTORY_TAB_KEY) { %>
<wcl:table facade="<%= ScorecardConstants.WCL_FACADE_KEY %>" page="<%= ExecutionConstant.PAGE_ID_HISTORY %>" name="<%= ExecutionConstant.TABLE_ID_HISTORY %>"
           model="<%= ExecutionConstant.MODEL_ID_HISTORY %>" action="/changeNoteBookTab.do?tab_index=3"/>
<% } %>

<p class="wbse-buttons">
<% if (adding) { %>
  <input type="submit" id="save" value="<bean:message key="wbse.scorecard.button.ok"/>"/>
  <html:link page="<%= ExecutionConstant.CREATE_EXECUTION_CANCEL_ACTION %>" styleId="cancel"><bean:message key="wbse.scorecard.button.cancel"/></html:link>
<% } else if (!readOnly) { %>
  <input type="submit" id="save" value="<bean:message key="wbse.scorecard.button.ok"/>"/>
  <html:link page="<%= ExecutionConstant.UPDATE_EXECUTION_CANCEL_ACTION %>" styleId="cancel"><bean:message key="wbse.scorecard.button.cancel"/></html:link>
  <html:link page="<%= ExecutionConstant.COMPLETE_EXECUTION_SAVE_ACTION %>" styleId="complete"><bean:message key="wbse.scorecard.button.complete"/></html:link>
  <html:link page="<%= ExecutionConstant.DELETE_EXECUTION_SAVE_ACTION %>" styleId="delete"
             onclick="return confirm(this.title);" titleKey="wbse.scorecard.confirm.remove"><bean:message bundle="objective" key="wbse.scorecard.button.notebook.delete"/></html:link>
<% } else { %>
  <html:link page="/showExecutionDetailDone.do?method=showDetailDone" styleId="done"><bean:message key="wbse.scorecard.button.done"/></html:link>
<% } %>
</p>
</html:form>
