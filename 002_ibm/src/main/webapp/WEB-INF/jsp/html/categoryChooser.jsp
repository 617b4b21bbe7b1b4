<%-- Choose the categories of an objective or initiative (CategoryChooserAction): the owner's categories, checked
     ones saved as the comma-separated selection; a new category is added through the services' AJAX task. --%>
<%@ include file="common.jspf" %>
<%@ page import="java.util.*, com.ibm.lwp.bpm.objects.BPMCategory, com.ibm.lwp.bpm.base.util.BPMDBUtil, com.ibm.lwp.bpm.base.util.BPMUtils,
                 com.ibm.lwp.bpm.portlet.scorecard.utils.ExecutionCategoryUtil, com.ibm.lwp.bpm.base.util.WpsIDUtil" %>
<% List categories = ExecutionCategoryUtil.getCategoriesForOwner(WpsIDUtil.getUser(portletRequest), state.getCurrentOwnerOID(), portletRequest);
   String chosen = "," + ExecutionContext.getContext(portletRequest).getSelectedCategories() + ","; %>
<h2><%= org.apache.struts.util.ResponseUtils.filter(ScorecardPortlet.getTitle(portletRequest)) %></h2>
<html:form action="<%= ExecutionConstant.CATEGORY_CHOOSER_SAVE_ACTION %>" styleId="categoryForm"
           onsubmit="var s = []; var c = this.elements['categories']; c = c ? (c.length ? c : [c]) : []; for (var i = 0; i < c.length; i++) if (c[i].checked) s.push(c[i].value); this.selection.value = s.join(','); return true;">
  <input type="hidden" name="selection" value=""/>
<% for (int i = 0; i < categories.size(); i++) {
       BPMCategory category = (BPMCategory) categories.get(i);
       String oid = String.valueOf(BPMDBUtil.oidToLong(category.getObjectID())); %>
  <p><label><input type="checkbox" name="categories" value="<%= oid %>"<%= chosen.indexOf("," + oid + ",") >= 0 ? " checked=\"checked\"" : "" %>/>
     <%= org.apache.struts.util.ResponseUtils.filter(category.getName()) %></label></p>
<% } %>
  <input type="submit" id="save" value="<bean:message key="wbse.scorecard.button.ok"/>"/>
  <html:link page="<%= ExecutionConstant.CATEGORY_CHOOSER_CANCEL_ACTION %>" styleId="cancel"><bean:message key="wbse.scorecard.button.cancel"/></html:link>
</html:form>
<p><label><bean:message key="wbse.scorecard.text.category.new"/> <input type="text" id="newCategory" size="30"/></label>
   <input type="button" id="addCategory" value="<bean:message key="wbse.scorecard.button.add"/>"
          onclick="var r = new XMLHttpRequest(); r.open('GET', '/<%= BPMUtils.getContextRoot(BPMUtils.WBSE_SERVLETS_CONTEXT_ROOT) %>/AJAXServlet?task=com.ibm.lwp.bpm.ajax.AddCategoryTask&amp;validate=1&amp;resourceType=<%= com.ibm.lwp.bpm.ajax.CategoryTask.RESOURCE_TYPE_EXECUTION_CATEGORY %>&amp;parentOID=&amp;ownerOID=<%= BPMDBUtil.getStringObjectID(state.getCurrentOwnerOID()) %>&amp;name=' + encodeURIComponent(document.getElementById('newCategory').value), false); r.send(null); location.href = '<%= BPMUtil.getURL(portletRequest, ExecutionConstant.CATEGORY_CHOOSER_ACTION) %>';"/></p>
