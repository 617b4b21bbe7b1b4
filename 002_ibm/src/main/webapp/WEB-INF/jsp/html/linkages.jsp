<%-- The links of an objective or initiative (LinkageAction): the table of its linkages, each with its update and
     remove actions in the row menus; push and link-to-existing start from here too. --%>
<%@ include file="common.jspf" %>
<% String self = "&" + ScorecardConstants.URL_OBJECT_ID + "=" + com.ibm.lwp.bpm.base.util.BPMDBUtil.getStringObjectID(state.getCurrentObjective())
           + "&type=" + ExecutionContext.getContext(portletRequest).getExecutionType() + "&caller=scorecard.linkage"; %>
<h2><%= org.apache.struts.util.ResponseUtils.filter(ScorecardPortlet.getTitle(portletRequest)) %></h2>
<wcl:table facade="<%= ScorecardConstants.WCL_FACADE_KEY %>" page="<%= ExecutionConstant.PAGE_ID_LINK %>" name="<%= ExecutionConstant.TABLE_ID_LINK %>"
           model="<%= ExecutionConstant.MODEL_ID_LINK %>" action="<%= ExecutionConstant.SHOW_LINKAGES_ACTION %>"/>
<p><html:link page='<%= ExecutionConstant.PUSH_EXECUTION_ACTION + self %>' styleId="push"><bean:message key="wbse.scorecard.text.action.push"/></html:link>
   <html:link page='<%= ExecutionConstant.LINK_TO_EXISTING_EXECUTION_ACTION + self %>' styleId="linkToExisting"><bean:message key="wbse.scorecard.text.action.linkToExisting"/></html:link>
   <html:link page="<%= ExecutionConstant.SHOW_LINKAGES_DONE_ACTION %>" styleId="done"><bean:message key="wbse.scorecard.button.done"/></html:link></p>
