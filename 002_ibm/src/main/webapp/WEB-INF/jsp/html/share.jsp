<%-- Share an objective or initiative (ExecutionShareAction) with the scorecards checked in the table; the picker fills
     the table with the scorecards of a person, the direct reports or oneself. --%>
<%@ include file="common.jspf" %>
<%@ page import="com.ibm.lwp.bpm.portlet.scorecard.utils.*, com.ibm.lwp.bpm.ui.tablemodel.BaseTableModel, com.ibm.psw.wcl.components.table.*" %>
<% String[] pickerActions = {ExecutionConstant.SHARE_EXECUTION_FIND_PERSON_ACTION, ExecutionConstant.SHARE_EXECUTION_FIND_DIRECT_REPORTS_ACTION,
                             ExecutionConstant.SHARE_EXECUTION_FIND_MYSELF_ACTION};
   BaseTableModel scorecards = (BaseTableModel) portletRequest.getPortletSession().getAttribute(ExecutionConstant.MODEL_ID_EXECUTION_SHARE);
   if (scorecards != null) {
       WTable table = new WTable(ExecutionConstant.TABLE_ID_EXECUTION_SHARE, scorecards);
       LinkageUtil.setSelectionMode(table, AbstractExtendedTableModel.MULTIPLE_SELECTION);
       ExecutionShareUtil.initSelection(portletRequest, table);
   } %>
<h2><%= org.apache.struts.util.ResponseUtils.filter(ScorecardPortlet.getTitle(portletRequest)) %></h2>
<html:form action="<%= ExecutionConstant.SHARE_EXECUTION_SAVE_ACTION %>" styleId="shareForm">
<%@ include file="personPicker.jspf" %>
<wcl:table facade="<%= ScorecardConstants.WCL_FACADE_KEY %>" page="<%= ExecutionConstant.PAGE_ID_EXECUTION_SHARE %>" name="<%= ExecutionConstant.TABLE_ID_EXECUTION_SHARE %>"
           model="<%= ExecutionConstant.MODEL_ID_EXECUTION_SHARE %>" action="<%= ExecutionConstant.SHARE_EXECUTION_SAVE_ACTION %>"/>
  <input type="submit" id="save" value="<bean:message key="wbse.scorecard.button.ok"/>"/>
  <html:link page="<%= ExecutionConstant.SHARE_EXECUTION_CANCEL_ACTION %>" styleId="cancel"><bean:message key="wbse.scorecard.button.cancel"/></html:link>
</html:form>
