<%-- The hierarchy table: one row per hierarchy with its mapping, up/down and edit links. --%>
<%@ page contentType="text/html; charset=UTF-8" import="com.ibm.portal.WpsException" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="/lwp-wcl" prefix="wcl" %>
<% Object status = request.getAttribute("STATUS_MESSAGE");
   if (status == null) status = request.getAttribute("HIERARCHY_STATUS_MESSAGE");
   if (status instanceof WpsException) { %>
<p class="status"><%= ((WpsException) status).getMessage(request.getLocale()) %></p>
<% } %>
<html:errors/>
<p><bean:message key="map.hierarchy.table.intro"/></p>
<wcl:table facade="wcl_facade_key" page="page_id_maphier" name="table_id_maphier" model="model_id_maphier"/>
