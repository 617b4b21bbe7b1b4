<%-- Actual values of an objective: the logged values (each with its edit and delete menu) and the form that adds
     one or changes the one chosen for editing. --%>
<%@ include file="common.jspf" %>
<%@ page import="com.ibm.lwp.bpm.portlet.scorecard.execution.ActualValue" %>
<% int valueType = ActualValue.getType(portletRequest); %>
<h2><%= org.apache.struts.util.ResponseUtils.filter(ScorecardPortlet.getTitle(portletRequest)) %></h2>
<wcl:table facade="<%= ScorecardConstants.WCL_FACADE_KEY %>" page="<%= ExecutionConstant.PAGE_ID_ACTUAL_VALUE %>" name="<%= ExecutionConstant.TABLE_ID_ACTUAL_VALUE %>"
           model="<%= ExecutionConstant.MODEL_ID_ACTUAL_VALUE %>" action="<%= ScorecardConstants.ACTUAL_VALUES_SHOW_ACTION %>"/>
<html:form action="<%= ExecutionConstant.CREATE_ACTUAL_VALUE_SUBMIT_LINEITEM %>" styleId="actualValueForm">
  <label><bean:message bundle="objective" key="wbse.scorecard.columnHeader.actualValue.timeCreatedDate"/>
    <html:text property="date" size="10"/><logic:messagesPresent property="date"> *</logic:messagesPresent></label>
  <label><bean:message bundle="objective" key="wbse.scorecard.columnHeader.actualValue.timeCreatedTime"/>
    <html:text property="time" size="10"/><logic:messagesPresent property="time"> *</logic:messagesPresent></label>
  <label><bean:message bundle="objective" key="wbse.scorecard.columnHeader.actualValue.timeCreatedValue"/>
<% if (valueType == 4) { %>
    <html:select property="selectedActualValueBoolean"><html:optionsCollection property="allActualValueBooleanOptions"/></html:select>
<% } else if (valueType == 5) { %>
    <html:select property="selectedActualValueStatus"><html:optionsCollection property="allActualValueStatusOptions"/></html:select>
<% } else { %>
    <html:text property="value" size="12"/><logic:messagesPresent property="value"> *</logic:messagesPresent>
<% } %></label>
  <input type="submit" id="submitValue" value="<bean:message key="wbse.scorecard.button.ok"/>"/>
  <html:link page="/createActualValueReset.do" styleId="reset"><bean:message key="wbse.scorecard.button.reset"/></html:link>
  <html:link page="<%= ExecutionConstant.CREATE_ACTUAL_VALUE_DONE %>" styleId="done"><bean:message key="wbse.scorecard.button.done"/></html:link>
</html:form>
