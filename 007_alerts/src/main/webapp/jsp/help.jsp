<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<h3><bean:message bundle="labels" key="wbpm.portlet.navigator.alerts.title"/></h3>
<p><bean:message bundle="labels" key="wbpm.portlet.alerts.help"/></p>
