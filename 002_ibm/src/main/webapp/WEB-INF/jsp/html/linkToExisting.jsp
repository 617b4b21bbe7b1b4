<%-- Link an objective or initiative to an existing one of another scorecard (LinkageAction): the owner's scorecard,
     the kind of link (/selectLinkageType shows the items it may go to), the item and the weight. --%>
<%@ include file="common.jspf" %>
<% String[] pickerActions = {ExecutionConstant.LINK_TO_EXISTING_EXECUTION_FIND_PERSON_ACTION, ExecutionConstant.LINK_TO_EXISTING_EXECUTION_FIND_DIRECT_REPORTS_ACTION,
                             ExecutionConstant.LINK_TO_EXISTING_EXECUTION_FIND_MYSELF_ACTION};
   int ownerSelection = 0; %>
<h2><%= org.apache.struts.util.ResponseUtils.filter(ScorecardPortlet.getTitle(portletRequest)) %></h2>
<html:form action="<%= ExecutionConstant.LINK_TO_EXISTING_EXECUTION_SAVE_ACTION %>" styleId="linkForm">
<p id="linkToName"><bean:write name="executionActionForm" property="linkToName"/></p>
<%@ include file="linkageOwners.jspf" %>
  <p><label><bean:message key="wbse.scorecard.text.linkage.type"/> <html:select property="linkageType">
       <html:option value="ns">-</html:option>
       <html:option value="direct"><bean:message key="wbse.scorecard.text.linkage.direct"/></html:option>
       <html:option value="indirect"><bean:message key="wbse.scorecard.text.linkage.indirect"/></html:option></html:select></label>
     <input type="submit" id="selectLinkageType" value="<bean:message key="wbse.scorecard.button.show"/>"
            onclick="this.form.action='<%= BPMUtil.getURL(portletRequest, ExecutionConstant.SELECT_LINKAGE_TYPE_ACTION) %>';"/></p>
<% String type = ExecutionContext.getContext(portletRequest).getLinkageType();
   if (LinkageUtil.isUserSelected(portletRequest) && ("direct".equals(type) || "indirect".equals(type))) {
       LinkageUtil.loadExecutions(portletRequest);
       BaseTableModel items = (BaseTableModel) portletRequest.getPortletSession().getAttribute(ExecutionConstant.MODEL_ID_LINKED_EXECUTION);
       LinkageUtil.setSelectionMode(new WTable(ExecutionConstant.TABLE_ID_LINKED_EXECUTION, items), AbstractExtendedTableModel.SINGLE_SELECTION); %>
<wcl:table facade="<%= ScorecardConstants.WCL_FACADE_KEY %>" page="<%= ExecutionConstant.PAGE_ID_LINKED_EXECUTION %>" name="<%= ExecutionConstant.TABLE_ID_LINKED_EXECUTION %>"
           model="<%= ExecutionConstant.MODEL_ID_LINKED_EXECUTION %>" action="<%= ExecutionConstant.LINK_TO_EXISTING_EXECUTION_SAVE_ACTION %>"/>
<% } %>
  <p><label><bean:message key="wbse.scorecard.text.linkage.weight"/> <html:text property="weight" size="6"/></label><logic:messagesPresent property="weight"> *</logic:messagesPresent></p>
  <input type="submit" id="save" value="<bean:message key="wbse.scorecard.button.ok"/>"/>
  <html:link page="<%= ExecutionConstant.LINK_TO_EXISTING_EXECUTION_CANCEL_ACTION %>" styleId="cancel"><bean:message key="wbse.scorecard.button.cancel"/></html:link>
</html:form>
