<%-- Help mode (NavigatorPortlet.doHelp, setting helpjsp). --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<div class="navigator">
<h3><bean:message key="help.title"/></h3>
<p><bean:message key="help.text"/></p>
</div>
