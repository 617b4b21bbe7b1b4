<%-- Target schedule of an objective: its milestone targets and zones, shown as text (the schedule the chart would
     edit). "target" carries the schedule as the chart posts it: chart type, selection start and end, then the
     rest; change a target value (the last part of a point, x:date:value) and save. --%>
<%@ include file="common.jspf" %>
<%@ page import="com.ibm.lwp.common.graphreport.beans.*, java.util.*" %>
<%
    ExecutionContext context = ExecutionContext.getContext(portletRequest);
    boolean editable = ExecutionConstant.EXECUTION_UPDATE.equals(context.getExecutionAction());
    String userData = context.getUserData() == null ? "" : context.getUserData();
    TargetScheduleObject schedule = new TargetScheduleObject();
    schedule.setFromFlashMovie(false);
    if (userData.length() > 0) schedule.deserialize(userData);
    int first = userData.indexOf(';');
    String posted = first < 0 ? userData : userData.substring(0, first) + ";undefined;undefined" + userData.substring(first);
    boolean colorblind = "true".equals(schedule.getColorblind());
%>
<h2><%= org.apache.struts.util.ResponseUtils.filter(ScorecardPortlet.getTitle(portletRequest)) %></h2>
<% Object exportUrl = state.getObject(ScorecardConstants.EXPORT_URL_PARM);
   if (exportUrl != null) { state.removeObject(ScorecardConstants.EXPORT_URL_PARM); %>
<p><a id="download" href="<%= org.apache.struts.util.ResponseUtils.filter(exportUrl.toString()) %>"><bean:message key="wbse.scorecard.button.download"/></a></p>
<% } %>
<p id="zones"><% for (int i = 0; i < schedule.getZones().size(); i++) { String color = ((Zone) schedule.getZones().get(String.valueOf(i))).getColor(); %>
  <span class="wbse-zone" style="<%= colorblind ? "border:1px dashed black" : "background-color:" + color %>"><%= color %></span>
<% } %></p>
<table class="wbse-targets" id="milestones">
<% for (int i = 0; i < schedule.getMilestoneLines().size(); i++) {
       Line line = (Line) schedule.getMilestoneLines().get(String.valueOf(i));
       for (Iterator p = line.getPoints().iterator(); p.hasNext(); ) { Point point = (Point) p.next(); %>
  <tr><td><%= i %></td><td><%= point.getXLabel() %></td><td><%= point.getYValue() %></td></tr>
<% } } %>
</table>
<html:form action="<%= ExecutionConstant.SHOW_TARGET_SCHEDULE_SAVE_ACTION %>" styleId="targetScheduleForm">
  <p><bean:message bundle="objective" key="wbse.scorecard.text.basicSettings.milestone"/>
     <html:select property="milestone" disabled="<%= !editable %>"><html:optionsCollection property="allMilestones"/></html:select></p>
  <p><textarea name="target" id="target" rows="6" cols="100" <%= editable ? "" : "readonly" %>><%= org.apache.struts.util.ResponseUtils.filter(posted) %></textarea></p>
<% if (editable) { %>
  <input type="submit" id="save" value="<bean:message key="wbse.scorecard.button.ok"/>"/>
  <input type="submit" id="applyTemplate" value="<bean:message key="wbse.scorecard.button.applyTemplate"/>"
         onclick="this.form.action='<%= BPMUtil.getURL(portletRequest, ExecutionConstant.SELECT_TARGET_TEMPLATE_ACTION) %>';"/>
<% } %>
  <input type="submit" id="exportTemplate" value="<bean:message key="wbse.scorecard.button.exportTemplate"/>"
         onclick="this.form.action='<%= BPMUtil.getURL(portletRequest, ExecutionConstant.EXPORT_TARGET_SCHEDULE_AS_TEMPLATE_ACTION) %>';"/>
  <html:link page="<%= editable ? ExecutionConstant.SHOW_TARGET_SCHEDULE_CANCEL_ACTION : ExecutionConstant.SHOW_TARGET_SCHEDULE_DONE_ACTION %>" styleId="cancel"><bean:message key="wbse.scorecard.button.cancel"/></html:link>
</html:form>
