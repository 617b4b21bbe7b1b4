<%@ page contentType="text/html; charset=UTF-8" %>
<%@ include file="header.jspf" %>
<h4><bean:message key="bpmadmin.perspective.add"/></h4>
<html:form action="/addPerspective">
<table>
  <tr><td><bean:message key="bpmadmin.perspective.name"/></td><td><html:text property="perspective" size="40"/></td></tr>
  <tr><td><bean:message key="bpmadmin.perspective.description"/></td><td><html:textarea property="description" cols="40" rows="4"/></td></tr>
</table>
<html:submit><bean:message key="bpmadmin.button.save"/></html:submit>
<a href="<%= tabURLs.get(0) %>"><bean:message key="bpmadmin.button.cancel"/></a>
</html:form>
