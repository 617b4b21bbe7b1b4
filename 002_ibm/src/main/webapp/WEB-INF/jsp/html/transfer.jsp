<%-- Transfer a scorecard's objectives or one objective (TransferAction) to the scorecard chosen in the table; the
     picker fills the table with the scorecards of a person, the direct reports or oneself. --%>
<%@ include file="common.jspf" %>
<%@ page import="com.ibm.lwp.bpm.portlet.scorecard.utils.*, com.ibm.lwp.bpm.ui.tablemodel.BaseTableModel, com.ibm.psw.wcl.components.table.*" %>
<% String[] pickerActions = {ScorecardConstants.TRANSFER_FIND_PERSON_ACTION, ExecutionConstant.TRANSFER_FIND_DIRECT_REPORTS_ACTION,
                             ExecutionConstant.TRANSFER_FIND_MYSELF_ACTION}; %>
<h2><%= org.apache.struts.util.ResponseUtils.filter(ScorecardPortlet.getTitle(portletRequest)) %></h2>
<html:form action="<%= ScorecardConstants.TRANSFER_SAVE_ACTION %>" styleId="transferForm">
<%@ include file="personPicker.jspf" %>
<% BaseTableModel recipients = (BaseTableModel) portletRequest.getPortletSession().getAttribute(ExecutionConstant.MODEL_ID_TRANSFER);
   if (recipients != null) {
       WTable table = new WTable(ExecutionConstant.TABLE_ID_TRANSFER, recipients);
       LinkageUtil.setSelectionMode(table, AbstractExtendedTableModel.SINGLE_SELECTION);
       TransferUtil.initSelection(portletRequest, table);
   } %>
<wcl:table facade="<%= ScorecardConstants.WCL_FACADE_KEY %>" page="<%= ExecutionConstant.PAGE_ID_TRANSFER %>" name="<%= ExecutionConstant.TABLE_ID_TRANSFER %>"
           model="<%= ExecutionConstant.MODEL_ID_TRANSFER %>" action="<%= ScorecardConstants.TRANSFER_SAVE_ACTION %>"/>
  <input type="submit" id="save" value="<bean:message key="wbse.scorecard.button.ok"/>"/>
  <html:link page="<%= ScorecardConstants.TRANSFER_CANCEL_ACTION %>" styleId="cancel"><bean:message key="wbse.scorecard.button.cancel"/></html:link>
</html:form>
