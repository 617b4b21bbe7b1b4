<%-- Custom time period of the filter: from and to dates in the user's short date format. --%>
<%@ include file="common.jspf" %>
<h2><bean:message key="wbse.scorecard.toolbar.timePeriod.custom"/></h2>
<html:form action="/customTimePeriodSubmit" styleId="customTimePeriodForm">
  <p><label><bean:message key="wbse.scorecard.text.customTimePeriod.from"/>
     <html:text property="fromDate"/><logic:messagesPresent property="fromDate"> *</logic:messagesPresent></label></p>
  <p><label><bean:message key="wbse.scorecard.text.customTimePeriod.to"/>
     <html:text property="toDate"/><logic:messagesPresent property="toDate"> *</logic:messagesPresent></label></p>
  <input type="submit" value="<bean:message key="wbse.scorecard.button.ok"/>"/>
  <html:link page="/customTimePeriodCancel.do"><bean:message key="wbse.scorecard.button.cancel"/></html:link>
</html:form>
