<%-- Welcome page of the scorecard portlet.
  Page layout (parts 1 and 2 keep to it):
  - every page starts with common.jspf: tag libraries, <portletAPI:init/>, the state bean, the namespace the menus
    call (<ns>forward, <ns>confirmRemove, <ns>confirmPush), js/scorecard.js (the table menus) and the status
    message (the STATUS_MESSAGE request attribute; the actions mark fields in error with empty messages, shown
    as * beside the field with <logic:messagesPresent property=".."/>);
  - index.jsp: sets the namespace, then opens /init.do with the browser's clientTimezoneOffset; once the state bean
    holds a scorecard it shows scorecard.jsp;
  - scorecard.jsp: the scorecard (toolbar, filter panel, objectives table); every save, cancel and done forward
    of a dialog comes back to it; its toolbar has a marked place for part 2's links;
  - one plain JSP per dialog in /WEB-INF/jsp/html (notebook, customTimePeriod, targetSchedule, targetTemplate,
    exportTemplate, actualValues; part 2 adds its own): a heading with ScorecardPortlet.getTitle, then one
    <html:form> whose action carries the method= of the save; other buttons change the form's action, links
    carry the cancel and done paths. The notebook has marked places for part 2's tabs and fields;
  - edit.jsp (edit mode, shown by index.jsp in that mode) and help.jsp (help mode, the helpjsp setting).
--%>
<%@ page contentType="text/html; charset=UTF-8" import="com.ibm.lwp.bpm.portlet.scorecard.*, com.ibm.lwp.bpm.ui.BPMUtil" %>
<%@ taglib uri="/lwp-portlet" prefix="portletAPI" %>
<portletAPI:init/>
<%
    StateBean state = StateBean.getState(portletRequest);
    state.setEncNamespace(portletResponse.encodeNamespace(""));
    boolean edit = portletRequest.getMode() == org.apache.jetspeed.portlet.Portlet.Mode.EDIT;
    if (edit || state.getScorecard() != null) {
        out.flush();
        portletConfig.getContext().include("/WEB-INF/jsp/html/" + (edit ? "edit.jsp" : "scorecard.jsp"), portletRequest, portletResponse);
    } else {
        String initUrl = BPMUtil.getURL(portletRequest, "/init.do").toString();
%>
<p><a id="openScorecard" href="<%= initUrl %>"><%= java.util.ResourceBundle.getBundle("nls.ScorecardResources", portletRequest.getLocale()).getString("wbse.scorecard.text.title.scorecard") %></a></p>
<script type="text/javascript">
location.replace('<%= initUrl %>' + '?<%= ScorecardConstants.CLIENT_TIME_ZONE_OFFSET_PARAM %>=' + new Date().getTimezoneOffset());
</script>
<% } %>
