<%@ page contentType="text/html; charset=UTF-8" %>
<%@ page import="com.ibm.lwp.bpm.portlet.alerts.beans.AlertsEditBean" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="/lwp-portlet" prefix="portletAPI" %>
<portletAPI:init/>
<%-- Edit mode: the user's settings, shown from the session copy that AlertsEditBean keeps. --%>
<% AlertsEditBean settings = AlertsEditBean.getInstanceFromSession(portletRequest); %>
<html:messages id="editMessage" message="true"><p class="wbse-status"><bean:write name="editMessage"/></p></html:messages>
<html:form action="/alertsEdit">
<table>
  <tr><td><bean:message bundle="labels" key="wbpm.portlet.alerts.edit.showCompleted"/></td>
      <td><input type="checkbox" name="showCompletedAlerts" value="true" <%= "true".equals(settings.getShowCompletedAlerts()) ? "checked=\"checked\"" : "" %>/></td></tr>
  <tr><td><bean:message bundle="labels" key="wbpm.portlet.alerts.edit.days"/></td>
      <td><html:text property="calerts_numberOfDays" value="<%= settings.getCalerts_numberOfDays() %>" size="4"/></td></tr>
  <tr><td><bean:message bundle="labels" key="wbpm.portlet.alerts.edit.perPage"/></td>
      <td><html:text property="numberOfAlertsPerPage" value="<%= settings.getNumberOfAlertsPerPage() %>" size="4"/></td></tr>
</table>
<html:submit><bean:message bundle="labels" key="wbpm.portlet.alerts.edit.save"/></html:submit>
<html:cancel><bean:message bundle="labels" key="wbpm.portlet.alerts.edit.cancel"/></html:cancel>
</html:form>
