<%-- Approve, return or reopen a scorecard or an objective (ApprovalAction) with a comment; the state bean holds the
     object and the approval type the comments page was opened for. --%>
<%@ include file="common.jspf" %>
<h2><%= org.apache.struts.util.ResponseUtils.filter(ScorecardPortlet.getTitle(portletRequest)) %></h2>
<html:form action="/approvalCommentsSave.do?method=approvalCommentsSave" styleId="approvalForm">
  <p><label><bean:message key="wbse.scorecard.text.approval.comment"/><br/>
     <html:textarea property="approvalComment" rows="4" cols="60"/></label><logic:messagesPresent property="approvalComment"> *</logic:messagesPresent></p>
  <input type="submit" id="save" value="<bean:message key="wbse.scorecard.button.ok"/>"/>
  <html:link page="/approvalCommentsCancel.do?method=approvalCommentsCancel" styleId="cancel"><bean:message key="wbse.scorecard.button.cancel"/></html:link>
</html:form>
