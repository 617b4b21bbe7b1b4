<%-- Help mode. --%>
<%@ include file="common.jspf" %>
<h2><bean:message key="wbse.scorecard.text.title.scorecard"/></h2>
<p id="help"><bean:message key="wbse.scorecard.text.help"/></p>
