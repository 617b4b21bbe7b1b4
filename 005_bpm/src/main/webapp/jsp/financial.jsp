<%@ page contentType="text/html; charset=UTF-8" %>
<%@ include file="header.jspf" %>
<html:messages id="queryError" property="queryexception"><p class="wbse-status"><bean:write name="queryError"/></p></html:messages>
<p><bean:message key="bpmadmin.financial.intro"/></p>
<html:form action="/financial">
<table>
  <tr><td><bean:message key="bpmadmin.financial.quarter1"/></td>
      <td><html:text property="quarterOneMonth" size="2" maxlength="2"/> / <html:text property="quarterOneDay" size="2" maxlength="2"/></td></tr>
  <tr><td><bean:message key="bpmadmin.financial.quarter2"/></td>
      <td><html:text property="quarterTwoMonth" size="2" maxlength="2"/> / <html:text property="quarterTwoDay" size="2" maxlength="2"/></td></tr>
  <tr><td><bean:message key="bpmadmin.financial.quarter3"/></td>
      <td><html:text property="quarterThreeMonth" size="2" maxlength="2"/> / <html:text property="quarterThreeDay" size="2" maxlength="2"/></td></tr>
  <tr><td><bean:message key="bpmadmin.financial.quarter4"/></td>
      <td><html:text property="quarterFourMonth" size="2" maxlength="2"/> / <html:text property="quarterFourDay" size="2" maxlength="2"/></td></tr>
</table>
<html:submit><bean:message key="bpmadmin.button.save"/></html:submit>
</html:form>
