<%-- Export the target schedule as a target template file: category, name, description and file format. --%>
<%@ include file="common.jspf" %>
<h2><bean:message key="wbse.scorecard.button.exportTemplate"/></h2>
<html:form action="<%= ExecutionConstant.EXPORT_TARGET_SCHEDULE_AS_TEMPLATE_SAVE_ACTION %>" styleId="exportTemplateForm">
  <p><label><bean:message bundle="objective" key="wbse.scorecard.text.targetTemplate.export.templateCategoryName"/>
     <html:select property="templateCategory" onchange="if (this.value != 'select.category') this.form.templateCategoryName.value = this.options[this.selectedIndex].text;">
       <html:optionsCollection property="allTemplateCategories"/></html:select>
     <html:text property="templateCategoryName"/><logic:messagesPresent property="templateCategoryName"> *</logic:messagesPresent></label></p>
  <p><label><bean:message bundle="objective" key="wbse.scorecard.text.targetTemplate.export.templateName"/>
     <html:text property="templateName"/><logic:messagesPresent property="templateName"> *</logic:messagesPresent></label></p>
  <p><label><bean:message bundle="objective" key="wbse.scorecard.text.targetTemplate.description"/>
     <html:textarea property="templateDescription" rows="3" cols="60"/><logic:messagesPresent property="templateDescription"> *</logic:messagesPresent></label></p>
  <p><html:select property="fileFormat"><html:optionsCollection property="allFileFormats"/></html:select></p>
  <input type="submit" id="save" value="<bean:message key="wbse.scorecard.button.ok"/>"/>
  <html:link page="<%= ExecutionConstant.EXPORT_TARGET_SCHEDULE_AS_TEMPLATE_CANCEL_ACTION %>" styleId="cancel"><bean:message key="wbse.scorecard.button.cancel"/></html:link>
</html:form>
