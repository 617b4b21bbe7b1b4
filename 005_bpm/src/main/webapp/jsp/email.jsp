<%@ page contentType="text/html; charset=UTF-8" %>
<%@ include file="header.jspf" %>
<%-- Ticking the box sends the form back with emailFunc=redisplay_email_jsp; the names can be edited while mail is on. --%>
<% boolean emailEnabled = "true".equals(request.getAttribute(BpmConstants.EMAIL_ENABLED)); %>
<html:form action="/email">
<html:hidden property="emailFunc" value=""/>
<table>
  <tr><td><bean:message key="bpmadmin.email.enable"/></td>
      <td><html:checkbox property="enableEmail" onclick="this.form.emailFunc.value='redisplay_email_jsp'; this.form.submit();"/></td></tr>
  <tr><td><bean:message key="bpmadmin.email.foreground"/></td><td><html:text property="jndiForeground" size="40" disabled="<%= !emailEnabled %>"/></td></tr>
  <tr><td><bean:message key="bpmadmin.email.background"/></td><td><html:text property="jndiBackground" size="40" disabled="<%= !emailEnabled %>"/></td></tr>
</table>
<html:submit><bean:message key="bpmadmin.button.save"/></html:submit>
</html:form>
