<%@ page contentType="text/html; charset=UTF-8" %>
<%@ include file="header.jspf" %>
<%@ taglib uri="/lwp-wcl" prefix="wcl" %>
<%-- The perspectives (SelectChangeAction's table model), each column with its cell renderer of this part:
     the name, the description, and the edit and delete links. --%>
<%-- TABLE --%>
<p><a href="<%= tabURLs.get(0) %>&amp;add=1"><bean:message key="bpmadmin.perspective.add"/></a></p>
