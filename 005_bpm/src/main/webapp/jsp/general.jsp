<%@ page contentType="text/html; charset=UTF-8" %>
<%@ include file="header.jspf" %>
<html:form action="/general">
<table>
  <tr><td><bean:message key="bpmadmin.general.currency"/></td><td><html:text property="curtype" size="10"/></td></tr>
  <tr><td><bean:message key="bpmadmin.general.liveAggregation"/></td><td><html:checkbox property="liveAggregation"/></td></tr>
  <tr><td><bean:message key="bpmadmin.general.trendValues"/></td><td><html:text property="numberTrendCalcValues" size="5"/></td></tr>
  <tr><td><bean:message key="bpmadmin.general.trendVariance"/></td><td><html:text property="trendCalcVariance" size="5"/></td></tr>
  <tr><td><bean:message key="bpmadmin.general.keystorePassword"/></td><td><html:password property="keystorePassword" redisplay="true" size="20"/></td></tr>
</table>
<html:submit><bean:message key="bpmadmin.button.save"/></html:submit>
</html:form>
