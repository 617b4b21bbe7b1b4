<%-- The objectives of the scorecard an initiative is associated with, by perspective (AssociationsAction); the last
     row stands for the scorecard itself. --%>
<%@ include file="common.jspf" %>
<%@ page import="com.ibm.lwp.bpm.portlet.scorecard.execution.action.AssociationsAction, com.ibm.lwp.bpm.portlet.scorecard.utils.LinkageUtil,
                 com.ibm.lwp.bpm.ui.tablemodel.BaseTableModel, com.ibm.psw.wcl.components.table.*" %>
<% BaseTableModel rows = (BaseTableModel) portletRequest.getPortletSession().getAttribute(ScorecardConstants.MODEL_ID_ASSOCIATIONS);
   if (rows != null && !AssociationsAction.isInitialized(portletRequest)) {
       WTable table = new WTable(ScorecardConstants.TABLE_ID_ASSOCIATIONS, rows);
       LinkageUtil.setSelectionMode(table, AbstractExtendedTableModel.MULTIPLE_SELECTION);
       AssociationsAction.initSelection(portletRequest, table);
   } %>
<h2><%= org.apache.struts.util.ResponseUtils.filter(ScorecardPortlet.getTitle(portletRequest)) %></h2>
<form method="post" action="<%= BPMUtil.getURL(portletRequest, ScorecardConstants.ASSOCIATIONS_SAVE_ACTION) %>" id="associationsForm">
<wcl:table facade="<%= ScorecardConstants.WCL_FACADE_KEY %>" page="<%= ScorecardConstants.PAGE_ID_ASSOCIATIONS %>" name="<%= ScorecardConstants.TABLE_ID_ASSOCIATIONS %>"
           model="<%= ScorecardConstants.MODEL_ID_ASSOCIATIONS %>" action="<%= ScorecardConstants.ASSOCIATIONS_SAVE_ACTION %>"/>
  <input type="submit" id="save" value="<bean:message key="wbse.scorecard.button.ok"/>"/>
  <html:link page="<%= ScorecardConstants.ASSOCIATIONS_CANCEL_ACTION %>" styleId="cancel"><bean:message key="wbse.scorecard.button.cancel"/></html:link>
</form>
