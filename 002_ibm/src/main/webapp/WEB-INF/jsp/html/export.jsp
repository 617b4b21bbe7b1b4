<%-- Export the scorecard or one objective to a file: format, what goes with the objectives, an optional period. --%>
<%@ include file="common.jspf" %>
<h2><%= org.apache.struts.util.ResponseUtils.filter(ScorecardPortlet.getTitle(portletRequest)) %></h2>
<html:form action="<%= ScorecardConstants.EXPORT_SAVE_ACTION %>" styleId="exportForm">
  <input type="hidden" name="url_object_id" value="<%= com.ibm.lwp.bpm.base.util.BPMDBUtil.getStringObjectID(state.getCurrentObjective()) %>"/>
  <input type="hidden" name="selectTargetsHidden" value="checked"/>
  <input type="hidden" name="selectActualValuesHidden" value="checked"/>
  <input type="hidden" name="selectDateValuesHidden" id="selectDateValuesHidden" value="checked"/>
  <p><html:select property="fileFormat"><html:optionsCollection property="allFileFormats"/></html:select></p>
  <logic:equal name="exportActionForm" property="exportTargetsPermission" value="true">
    <p><label><html:checkbox property="exportPropertyTargets"/> <bean:message key="wbse.scorecard.text.importexport.targets"/></label></p>
  </logic:equal>
  <p><label><html:checkbox property="exportPropertyActualValues"/> <bean:message key="wbse.scorecard.text.action.actualValues"/></label></p>
  <p><label><html:checkbox property="exportSpecifyDate" onclick="document.getElementById('selectDateValuesHidden').value = this.checked ? 'checked' : 'unchecked';"/> <bean:message key="wbse.scorecard.text.importexport.period"/></label>
     <html:text property="exportFromDate" size="10"/><logic:messagesPresent property="exportFromDate"> *</logic:messagesPresent> -
     <html:text property="exportToDate" size="10"/><logic:messagesPresent property="exportToDate"> *</logic:messagesPresent></p>
  <input type="submit" id="save" value="<bean:message key="wbse.scorecard.button.ok"/>"/>
  <html:link page="<%= ScorecardConstants.EXPORT_CANCEL_ACTION %>" styleId="cancel"><bean:message key="wbse.scorecard.button.cancel"/></html:link>
</html:form>
