<%-- Edit mode: the colour-blind setting kept in the portlet data. --%>
<%@ include file="common.jspf" %>
<%@ page import="com.ibm.lwp.bpm.portlet.scorecard.actionforms.EditActionForm" %>
<%
    EditActionForm editForm = new EditActionForm();
    editForm.initializeAttributes(portletRequest);
    portletRequest.setAttribute("editActionForm", editForm);
%>
<html:form action="/editSave.do?method=save" styleId="editForm">
  <p><label><html:checkbox property="colorBlindness"/> <bean:message key="wbse.scorecard.text.edit.colorBlindness"/></label></p>
  <input type="submit" id="save" value="<bean:message key="wbse.scorecard.button.ok"/>"/>
  <html:cancel styleId="cancel"><bean:message key="wbse.scorecard.button.cancel"/></html:cancel>
</html:form>
