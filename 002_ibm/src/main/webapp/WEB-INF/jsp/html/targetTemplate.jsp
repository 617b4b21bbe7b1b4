<%-- Choose a target template (seeded templates by category) to apply to the target schedule: select one row of
     the table and apply. --%>
<%@ include file="common.jspf" %>
<h2><bean:message key="wbse.scorecard.button.applyTemplate"/></h2>
<html:form action="<%= ExecutionConstant.SELECT_TARGET_TEMPLATE_CATEGORY_ACTION %>" styleId="templateCategoryForm">
  <label><bean:message bundle="objective" key="wbse.scorecard.text.targetTemplate.category"/>
    <html:select property="templateCategory"><html:optionsCollection property="allTemplateCategories"/></html:select></label>
  <input type="submit" id="showCategory" value="<bean:message key="wbse.scorecard.button.show"/>"/>
</html:form>
<% Object templates = portletRequest.getPortletSession().getAttribute(ExecutionConstant.MODEL_ID_TARGET_TEMPLATE);
   if (templates != null) {
       // one template is chosen: its row is selected in the table
       com.ibm.lwp.bpm.portlet.scorecard.utils.LinkageUtil.setSelectionMode(new com.ibm.psw.wcl.components.table.WTable(
           ExecutionConstant.TABLE_ID_TARGET_TEMPLATE, (com.ibm.psw.wcl.components.table.ExtendedTableModel) templates),
           com.ibm.psw.wcl.components.table.AbstractExtendedTableModel.SINGLE_SELECTION);
   } %>
<html:form action="<%= ExecutionConstant.SELECT_TARGET_TEMPLATE_SAVE_ACTION %>" styleId="targetTemplateForm">
<wcl:table facade="<%= ScorecardConstants.WCL_FACADE_KEY %>" page="<%= ExecutionConstant.PAGE_ID_TARGET_TEMPLATE %>" name="<%= ExecutionConstant.TABLE_ID_TARGET_TEMPLATE %>"
           model="<%= ExecutionConstant.MODEL_ID_TARGET_TEMPLATE %>" action="<%= ExecutionConstant.SELECT_TARGET_TEMPLATE_SAVE_ACTION %>"/>
  <input type="submit" id="apply" value="<bean:message key="wbse.scorecard.button.apply"/>"/>
</html:form>
<p><html:link page="<%= ExecutionConstant.SELECT_TARGET_TEMPLATE_CANCEL_ACTION %>" styleId="cancel"><bean:message key="wbse.scorecard.button.cancel"/></html:link></p>
