<%-- Approve, return or reopen (url_approval_type) the scorecard or an objective, with a comment. --%>
<%@ include file="common.jspf" %>
<h2><%= org.apache.struts.util.ResponseUtils.filter(ScorecardPortlet.getTitle(portletRequest)) %></h2>
<html:form action="/approvalCommentsSave.do?method=approvalCommentsSave" styleId="approvalCommentsForm">
  <p><label><bean:message key="wbse.scorecard.text.approval.comment"/><br/>
     <html:textarea property="approvalComment" rows="4" cols="60"/><logic:messagesPresent property="approvalComment"> *</logic:messagesPresent></label></p>
  <input type="submit" id="save" value="<bean:message key="wbse.scorecard.button.ok"/>"/>
  <html:link page="/approvalCommentsCancel.do?method=approvalCommentsCancel" styleId="cancel"><bean:message key="wbse.scorecard.button.cancel"/></html:link>
</html:form>
