<%-- A web resource (bookmark) of an objective or initiative, new or changed (WebResourceAction): an external link or
     a portal page, its name, how it opens and whether it is a favorite; saved with the notebook. --%>
<%@ include file="common.jspf" %>
<% boolean adding = ExecutionContext.getContext(portletRequest).isNewWebResource(); %>
<h2><%= org.apache.struts.util.ResponseUtils.filter(ScorecardPortlet.getTitle(portletRequest)) %></h2>
<html:form action="<%= adding ? ExecutionConstant.CREATE_WEB_RESOURCE_SAVE_ACTION : ExecutionConstant.UPDATE_WEB_RESOURCE_SAVE_ACTION %>" styleId="webResourceForm">
  <p><label><html:radio property="webResource" value="external_resource"/> <bean:message key="wbse.scorecard.text.webResource.link"/></label>
     <html:text property="externalLink" size="60"/><logic:messagesPresent property="externalLink"> *</logic:messagesPresent></p>
  <p><label><html:radio property="webResource" value="portal_resource"/> <bean:message key="wbse.scorecard.text.webResource.page"/></label>
     <html:select property="portalPage"><html:optionsCollection property="portalPages"/></html:select></p>
  <p><label><bean:message key="wbse.scorecard.text.webResource.name"/> <html:text property="resourceName" size="40"/></label><logic:messagesPresent property="resourceName"> *</logic:messagesPresent></p>
  <p><label><html:radio property="webResourceDisplay" value="display.in.inline.panel"/> <bean:message key="wbse.scorecard.text.webResource.inline"/></label>
     <label><html:radio property="webResourceDisplay" value="display.in.full.window"/> <bean:message key="wbse.scorecard.text.webResource.window"/></label></p>
  <p><label><html:checkbox property="markThisAsFavorite" onclick="this.form.markThisAsFavoriteHidden.value = this.checked ? 'checked' : 'unchecked';"/>
     <bean:message key="wbse.scorecard.text.webResource.favorite"/></label>
     <input type="hidden" name="markThisAsFavoriteHidden" value="<%= ((com.ibm.lwp.bpm.portlet.scorecard.execution.actionform.ExecutionActionForm) portletRequest.getPortletSession().getAttribute("executionActionForm")).getMarkThisAsFavorite() ? "checked" : "unchecked" %>"/></p>
  <input type="submit" id="save" value="<bean:message key="wbse.scorecard.button.ok"/>"/>
  <html:link page="<%= adding ? ExecutionConstant.CREATE_WEB_RESOURCE_CANCEL_ACTION : ExecutionConstant.UPDATE_WEB_RESOURCE_CANCEL_ACTION %>" styleId="cancel"><bean:message key="wbse.scorecard.button.cancel"/></html:link>
</html:form>
