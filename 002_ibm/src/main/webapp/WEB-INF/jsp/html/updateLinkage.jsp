<%-- Change the weight of a link (LinkageAction /updateLinkage*). --%>
<%@ include file="common.jspf" %>
<h2><%= org.apache.struts.util.ResponseUtils.filter(ScorecardPortlet.getTitle(portletRequest)) %></h2>
<html:form action="<%= ExecutionConstant.UPDATE_LINKAGE_SAVE_ACTION %>" styleId="updateLinkageForm">
  <p><label><bean:message key="wbse.scorecard.text.linkage.weight"/> <html:text property="weight" size="6"/></label><logic:messagesPresent property="weight"> *</logic:messagesPresent></p>
  <input type="submit" id="save" value="<bean:message key="wbse.scorecard.button.ok"/>"/>
  <html:link page="<%= ExecutionConstant.UPDATE_LINKAGE_CANCEL_ACTION %>" styleId="cancel"><bean:message key="wbse.scorecard.button.cancel"/></html:link>
</html:form>
