<%-- The graph, report or status map of an objective (ExecutionAction; the state bean's caller says which), drawn
     by 011_graphreport: the graph tag's movie with the targets and actual values, the report's tables, the status
     map's movie with its data model. --%>
<%@ include file="common.jspf" %>
<%@ taglib uri="/lwp/graphreport" prefix="bpm" %>
<%@ page import="com.ibm.lwp.common.graphreport.models.targetschedulegraph.TargetScheduleGraphObjective, com.ibm.lwp.common.graphreport.models.heatmap.DataModelImpl,
                 com.ibm.lwp.bpm.services.utils.AppContext, com.ibm.lwp.bpm.base.util.BPMDBUtil, com.ibm.lwp.bpm.base.util.WpsIDUtil, java.util.Date" %>
<% String caller = (String) state.getCaller();
   String sessionId = portletRequest.getPortletSession().getId(); %>
<h2><%= org.apache.struts.util.ResponseUtils.filter(ScorecardPortlet.getTitle(portletRequest)) %></h2>
<script type="text/javascript" src="/js/graphreport.js"></script>
<% if (ExecutionConstant.SHOW_EXECUTION_GRAPH_ACTION.equals(caller)) {
       TargetScheduleGraphObjective graph = new TargetScheduleGraphObjective();
       graph.setObjectId(state.getCurrentObjective());
       graph.setChartType("lineChart");
       graph.setLocale(portletRequest.getLocale());
       graph.setUser(WpsIDUtil.getUser(portletRequest));
       graph.setClientTimeZoneOffset(state.getClientTimezoneOffset());
       graph.setHttpSessionID(sessionId);
       portletRequest.setAttribute("executionGraph", graph); %>
<bpm:graph model="executionGraph" title="<%= ScorecardPortlet.getTitle(portletRequest) %>" width="600" height="350"
           startDate="<%= String.valueOf(((Date) state.getTimePeriodStartDate()).getTime()) %>" endDate="<%= String.valueOf(((Date) state.getTimePeriodEndDate()).getTime()) %>"
           currentDate="<%= String.valueOf(System.currentTimeMillis()) %>"><bpm:lineChart showLegend="true"/></bpm:graph>
<% } else if (ExecutionConstant.SHOW_EXECUTION_REPORT_ACTION.equals(caller)) { %>
<% String gr = "com.ibm.lwp.common.graphreport.renderers.GR"; %>
<wcl:table facade="<%= ScorecardConstants.WCL_FACADE_KEY %>" page="page_id_graphreport" name="table_id_graphreport" model="model_id_graphreport"
           renderers='<%= gr + "DateRenderer," + gr + "NumberRenderer," + gr + "NumberRenderer," + gr + "NumberRenderer," + gr + "StatusRenderer" %>'/>
<wcl:table facade="<%= ScorecardConstants.WCL_FACADE_KEY %>" page="page_id_graphreport" name="summarytable_id_graphreport" model="summarymodel_id_graphreport"
           renderers='<%= gr + "NumberRenderer," + gr + "NumberRenderer" %>'/>
<% } else {
       String key = portletResponse.encodeNamespace("statusMap" + new Date().getTime());
       AppContext.setAttribute(sessionId, key, new DataModelImpl(sessionId, state.getCurrentObjective(), "/DataServlet", ((Date) state.getTimePeriodEndDate()).getTime()));
       String data = "/DataServlet?modelKey_statusMap=" + key + "&modelCmd=INIT&dataType=all&oid=" + BPMDBUtil.getStringObjectID(state.getCurrentObjective()); %>
<object id="statusMap" type="application/x-shockwave-flash" data="/flash/HeatChart.swf" width="600" height="350">
  <param name="flashvars" value="<%= org.apache.struts.util.ResponseUtils.filter("xmlData=" + data) %>"/>
  <a id="statusMapData" href="<%= org.apache.struts.util.ResponseUtils.filter(data) %>"><bean:message key="wbse.scorecard.text.action.heatMap"/></a>
</object>
<% } %>
<p><html:link page="/showExecutionDetailDone.do?method=showDetailDone" styleId="done"><bean:message key="wbse.scorecard.button.done"/></html:link></p>
