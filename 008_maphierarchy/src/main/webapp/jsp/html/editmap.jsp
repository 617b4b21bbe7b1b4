<%-- The mapping of one hierarchy: the user attributes it is read by, its images, read-from and primary flag. --%>
<%@ page contentType="text/html; charset=UTF-8" import="com.ibm.portal.WpsException,com.ibm.lwp.bpm.portlet.maphierarchy.StateBean" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<% StateBean state = StateBean.getState((org.apache.jetspeed.portlet.PortletRequest) request);
   java.util.List none = new java.util.ArrayList();
   pageContext.setAttribute("traversalOptions", state.getObject("wmm_attributes") != null ? state.getObject("wmm_attributes") : none);
   pageContext.setAttribute("attributeOptions", state.getObject("wmm_options") != null ? state.getObject("wmm_options") : none);
   java.util.List images = new java.util.ArrayList();
   for (Object image : state.getObject("image_list") != null ? (java.util.List) state.getObject("image_list") : none) {
       if (image.toString().endsWith("_lg.gif")) images.add(image);
   }
   Object form = request.getAttribute("mapHierarchyForm");
   String current = form == null ? null : ((com.ibm.lwp.bpm.portlet.maphierarchy.forms.MapHierarchyForm) form).getLargeImage();
   if (current != null && current.length() > 0 && !images.contains(current)) images.add(0, current);
   pageContext.setAttribute("imageOptions", images);
   Object status = request.getAttribute("STATUS_MESSAGE");
   if (status instanceof WpsException) { %>
<p class="status"><%= ((WpsException) status).getMessage(request.getLocale()) %></p>
<% } %>
<html:errors/>
<html:form action="/editHierarchyAttributeSubmit">
  <html:hidden property="key"/><html:hidden property="slocale"/><html:hidden property="order"/><html:hidden property="view"/>
  <html:hidden property="smallImage"/>
  <table>
    <tr><td><bean:message key="map.hierarchy.column.label"/></td><td><html:text property="label" readonly="true"/></td></tr>
    <tr><td><bean:message key="map.hierarchy.column.hierarchyAttribute"/></td>
        <td><html:select property="attributeTraversal"><html:options name="traversalOptions"/></html:select></td></tr>
    <tr><td><bean:message key="map.hierarchy.column.hierarchyUnitNameAttribute"/></td>
        <td><html:select property="attributeDescription"><html:options name="attributeOptions"/></html:select></td></tr>
    <tr><td><bean:message key="map.hierarchy.column.leaf"/></td>
        <td><html:select property="leafUnitName"><html:options name="attributeOptions"/></html:select></td></tr>
    <tr><td><bean:message key="map.hierarchy.column.readfrom"/></td>
        <td><html:radio property="readFrom" value="self"/><bean:message key="map.hierarchy.updateAttribute.self"/>
            <html:radio property="readFrom" value="child"/><bean:message key="map.hierarchy.updateAttribute.child"/></td></tr>
    <tr><td><bean:message key="map.hierarchy.column.primary"/></td>
        <td><html:radio property="primary" value="Yes"/><bean:message key="map.hierarchy.updateAttribute.yes"/>
            <html:radio property="primary" value="No"/><bean:message key="map.hierarchy.updateAttribute.no"/></td></tr>
    <tr><td><bean:message key="map.hierarchy.column.image"/></td>
        <td><html:select property="largeImage"><html:options name="imageOptions"/></html:select></td></tr>
  </table>
  <html:submit><bean:message key="map.hierarchy.button.save"/></html:submit>
</html:form>
<html:link action="/editHierarchyAttributeCancel"><bean:message key="map.hierarchy.button.cancel"/></html:link>
