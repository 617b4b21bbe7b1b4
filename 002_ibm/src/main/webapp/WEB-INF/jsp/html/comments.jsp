<%-- Make or view the comments on the scorecard or an objective (ShowAnnotationAction): the comments page that the
     annotation service offers, opened with the parameters the action put in the request (bpmAnnotationInfo); Done
     ends the comment (/annotationStatus.do), Hide closes the comments (/hideAnnotation.do). --%>
<%@ include file="common.jspf" %>
<%@ page import="java.util.*, com.ibm.lwp.bpm.base.util.BPMParam, com.ibm.lwp.bpm.base.util.BaseURLUtil" %>
<% Hashtable info = (Hashtable) portletRequest.getAttribute("bpmAnnotationInfo");
   List params = new ArrayList();
   for (Iterator i = info.entrySet().iterator(); i.hasNext();) {
       Map.Entry e = (Map.Entry) i.next();
       params.add(new BPMParam((String) e.getKey(), String.valueOf(e.getValue())));
   }
   String commentsUrl = BaseURLUtil.getUniqueNameURL(portletRequest, ScorecardConstants.UNIQUE_NAME_COMMENTS, params); %>
<h2><%= org.apache.struts.util.ResponseUtils.filter(ScorecardPortlet.getTitle(portletRequest)) %></h2>
<p><a id="openComments" href="<%= org.apache.struts.util.ResponseUtils.filter(commentsUrl) %>"><bean:message key='<%= "make".equals(info.get("comment_action")) ? "wbse.scorecard.text.action.makeComment" : "wbse.scorecard.text.action.viewComments" %>'/></a></p>
<iframe id="comments" src="<%= org.apache.struts.util.ResponseUtils.filter(commentsUrl) %>" width="100%" height="300"></iframe>
<p><html:link page="/annotationStatus.do?method=getAnnotationStatusMessage" styleId="done"><bean:message key="wbse.scorecard.button.done"/></html:link>
   <html:link page="/hideAnnotation.do" styleId="hide"><bean:message key="wbse.scorecard.button.hide"/></html:link></p>
