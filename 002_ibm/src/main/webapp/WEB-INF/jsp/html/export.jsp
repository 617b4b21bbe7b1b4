<%-- Export a scorecard or an objective (ExportAction): file format, what to export and an optional date range.
     The save leaves the download URL in the state bean; the scorecard page offers it. --%>
<%@ include file="common.jspf" %>
<%@ page import="com.ibm.lwp.bpm.portlet.scorecard.actionforms.ExportActionForm" %>
<% ExportActionForm exportForm = (ExportActionForm) portletRequest.getPortletSession().getAttribute("exportActionForm"); %>
<h2><%= org.apache.struts.util.ResponseUtils.filter(ScorecardPortlet.getTitle(portletRequest)) %></h2>
<html:form action="<%= ScorecardConstants.EXPORT_SAVE_ACTION %>" styleId="exportForm">
  <html:hidden property="url_object_id"/>
  <p><html:select property="fileFormat"><html:optionsCollection property="allFileFormats"/></html:select></p>
  <p><label><html:checkbox property="exportPropertyTargets" disabled="<%= !exportForm.isExportTargetsPermission() %>"
        onclick="this.form.selectTargetsHidden.value = this.checked ? 'checked' : 'unchecked';"/>
     <bean:message key="wbse.scorecard.text.importexport.targets"/></label>
     <input type="hidden" name="selectTargetsHidden" value="<%= exportForm.isExportPropertyTargets() ? "checked" : "unchecked" %>"/></p>
  <p><label><html:checkbox property="exportPropertyActualValues"
        onclick="this.form.selectActualValuesHidden.value = this.checked ? 'checked' : 'unchecked';"/>
     <bean:message key="wbse.scorecard.text.importexport.actualValues"/></label>
     <input type="hidden" name="selectActualValuesHidden" value="<%= exportForm.isExportPropertyActualValues() ? "checked" : "unchecked" %>"/></p>
  <p><label><html:checkbox property="exportSpecifyDate"
        onclick="this.form.selectDateValuesHidden.value = this.checked ? 'checked' : 'unchecked';"/>
     <bean:message key="wbse.scorecard.text.importexport.dateRange"/></label>
     <input type="hidden" name="selectDateValuesHidden" value="<%= exportForm.isExportSpecifyDate() ? "checked" : "unchecked" %>"/>
     <label><bean:message key="wbse.scorecard.text.customTimePeriod.from"/> <html:text property="exportFromDate" size="10"/></label><logic:messagesPresent property="exportFromDate"> *</logic:messagesPresent>
     <label><bean:message key="wbse.scorecard.text.customTimePeriod.to"/> <html:text property="exportToDate" size="10"/></label><logic:messagesPresent property="exportToDate"> *</logic:messagesPresent></p>
  <input type="submit" id="save" value="<bean:message key="wbse.scorecard.button.ok"/>"/>
  <html:link page="<%= ScorecardConstants.EXPORT_CANCEL_ACTION %>" styleId="cancel"><bean:message key="wbse.scorecard.button.cancel"/></html:link>
</html:form>
