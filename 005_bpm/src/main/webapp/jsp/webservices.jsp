<%@ page contentType="text/html; charset=UTF-8" %>
<%@ include file="header.jspf" %>
<p><bean:message key="bpmadmin.webservices.intro"/></p>
