<%-- Push an objective or initiative down (LinkageAction): the new item's name and description, the scorecards it
     goes to (an initiative also names the objective there it goes under), the suggested target and the weight. --%>
<%@ include file="common.jspf" %><%@ page import="com.ibm.lwp.bpm.objects.BPMObjective" %>
<% String[] pickerActions = {ExecutionConstant.PUSH_EXECUTION_FIND_PERSON_ACTION, ExecutionConstant.PUSH_EXECUTION_FIND_DIRECT_REPORTS_ACTION,
                             ExecutionConstant.PUSH_EXECUTION_FIND_MYSELF_ACTION};
   int ownerSelection = ExecutionContext.getContext(portletRequest).getExecutionType() == BPMObjective.TYPE_INITIATIVE ? 0 : 2; %>
<h2><%= org.apache.struts.util.ResponseUtils.filter(ScorecardPortlet.getTitle(portletRequest)) %></h2>
<html:form action="<%= ExecutionConstant.PUSH_EXECUTION_SAVE_ACTION %>" styleId="pushForm">
  <p><label><bean:message bundle="objective" key="wbse.scorecard.text.basicSettings.name"/> <html:text property="pushExecutionName" size="60"/></label><logic:messagesPresent property="pushExecutionName"> *</logic:messagesPresent></p>
  <p><label><bean:message bundle="objective" key="wbse.scorecard.text.basicSettings.description"/><br/><html:textarea property="pushExecutionDescription" rows="3" cols="60"/></label></p>
<%@ include file="linkageOwners.jspf" %>
<% if (ExecutionContext.getContext(portletRequest).getExecutionType() == BPMObjective.TYPE_INITIATIVE && LinkageUtil.isUserSelected(portletRequest)) {
       ExecutionContext.getContext(portletRequest).setLinkageType("direct");
       LinkageUtil.loadExecutions(portletRequest); %>
<wcl:table facade="<%= ScorecardConstants.WCL_FACADE_KEY %>" page="<%= ExecutionConstant.PAGE_ID_LINKED_EXECUTION %>" name="<%= ExecutionConstant.TABLE_ID_LINKED_EXECUTION %>"
           model="<%= ExecutionConstant.MODEL_ID_LINKED_EXECUTION %>" action="<%= ExecutionConstant.PUSH_EXECUTION_SAVE_ACTION %>"/>
<% } %>
  <p><label><bean:message key="wbse.scorecard.text.linkage.suggestedTarget"/> <html:text property="suggestedTarget" size="12"/></label><logic:messagesPresent property="suggestedTarget"> *</logic:messagesPresent>
     <label><bean:message key="wbse.scorecard.text.linkage.weight"/> <html:text property="weight" size="6"/></label><logic:messagesPresent property="weight"> *</logic:messagesPresent></p>
  <input type="submit" id="save" value="<bean:message key="wbse.scorecard.button.ok"/>"/>
  <html:link page="<%= ExecutionConstant.PUSH_EXECUTION_CANCEL_ACTION %>" styleId="cancel"><bean:message key="wbse.scorecard.button.cancel"/></html:link>
</html:form>
