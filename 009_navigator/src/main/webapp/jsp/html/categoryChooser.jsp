<%-- The category of the group scorecard being created or edited (CategoryChooserAction): the scorecard
     categories with the current one checked; OK keeps the checked one (field "selection"), Cancel keeps the old. --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"
    import="com.ibm.lwp.bpm.portlet.navigator.NavigatorConstants, com.ibm.lwp.bpm.portlet.navigator.StateBean,
            com.ibm.lwp.bpm.ui.tags.CategoryChooserTag" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="/lwp-portlet" prefix="portletAPI" %>
<%@ taglib uri="/lwp/baseui" prefix="baseui" %>
<portletAPI:init/>
<% String category = StateBean.getState(portletRequest).getCurrentCategory(); %>
<div class="navigator">
<h3><bean:message key="category.title"/></h3>
<html:form action="<%= NavigatorConstants.CATEGORY_CHOOSER_SAVE_ACTION %>">
  <baseui:categoryChooser resourceType="<%= CategoryChooserTag.RESOURCE_TYPE_SCORECARD_CATEGORY %>"
                          initSelection='<%= category == null ? "" : category %>'/>
  <p><html:submit><bean:message key="category.ok"/></html:submit>
     <a href="<%= request.getContextPath() + NavigatorConstants.CATEGORY_CHOOSER_CANCEL_ACTION %>"><bean:message key="category.cancel"/></a></p>
</html:form>
</div>
