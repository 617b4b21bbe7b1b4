<%-- Import a scorecard or an objective (ImportAction) from an exported file: file format, the file, what to import
     and an optional date range; /importTargets enables the date fields. --%>
<%@ include file="common.jspf" %>
<%@ page import="com.ibm.lwp.bpm.portlet.scorecard.actionforms.ImportActionForm" %>
<% ImportActionForm importForm = (ImportActionForm) portletRequest.getPortletSession().getAttribute("importActionForm"); %>
<h2><%= org.apache.struts.util.ResponseUtils.filter(ScorecardPortlet.getTitle(portletRequest)) %></h2>
<html:form action="<%= ScorecardConstants.IMPORT_SAVE_ACTION %>" enctype="multipart/form-data" styleId="importForm">
  <html:hidden property="url_object_id"/>
  <p><html:select property="fileFormat"><html:optionsCollection property="allFileFormats"/></html:select></p>
  <p><label><bean:message key="wbse.scorecard.text.importexport.file"/> <html:file property="importFileName"/></label><logic:messagesPresent property="importFileName"> *</logic:messagesPresent></p>
  <p><label><html:checkbox property="importPropertyTargets" disabled="<%= !importForm.isImportTargetsPermission() %>"
        onclick="this.form.selectTargetsHidden.value = this.checked ? 'checked' : 'unchecked';"/>
     <bean:message key="wbse.scorecard.text.importexport.targets"/></label>
     <input type="hidden" name="selectTargetsHidden" value="<%= importForm.getImportPropertyTargets() ? "checked" : "unchecked" %>"/></p>
  <p><label><html:checkbox property="importPropertyActualValues" disabled="<%= !importForm.isImportActualValuesPermission() %>"
        onclick="this.form.selectActualValuesHidden.value = this.checked ? 'checked' : 'unchecked';"/>
     <bean:message key="wbse.scorecard.text.importexport.actualValues"/></label>
     <input type="hidden" name="selectActualValuesHidden" value="<%= importForm.getImportPropertyActualValues() ? "checked" : "unchecked" %>"/></p>
  <p><label><html:checkbox property="importSpecifyDate"
        onclick="this.form.selectDateValuesHidden.value = this.checked ? 'checked' : 'unchecked';"/>
     <bean:message key="wbse.scorecard.text.importexport.period"/></label>
     <input type="hidden" name="selectDateValuesHidden" value="<%= importForm.getImportSpecifyDate() ? "checked" : "unchecked" %>"/>
     <label><bean:message key="wbse.scorecard.text.customTimePeriod.from"/> <html:text property="importFromDate" size="10"/></label><logic:messagesPresent property="importFromDate"> *</logic:messagesPresent>
     <label><bean:message key="wbse.scorecard.text.customTimePeriod.to"/> <html:text property="importToDate" size="10"/></label><logic:messagesPresent property="importToDate"> *</logic:messagesPresent></p>
  <input type="submit" id="save" value="<bean:message key="wbse.scorecard.button.ok"/>"/>
  <html:link page="<%= ScorecardConstants.IMPORT_CANCEL_ACTION %>" styleId="cancel"><bean:message key="wbse.scorecard.button.cancel"/></html:link>
</html:form>
