<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<h3><bean:message key="bpmadmin.help.title"/></h3>
<p><bean:message key="bpmadmin.help.text"/></p>
