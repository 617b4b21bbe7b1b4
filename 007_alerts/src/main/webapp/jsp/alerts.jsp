<%@ page contentType="text/html; charset=UTF-8" %>
<%@ page import="com.ibm.lwp.bpm.base.util.BPMDBUtil, com.ibm.lwp.bpm.base.util.WpsIDUtil, com.ibm.lwp.bpm.objects.BPMAlert,
                 com.ibm.lwp.bpm.portlet.alerts.AlertsConstants, com.ibm.lwp.bpm.portlet.alerts.AlertsPortlet,
                 com.ibm.lwp.bpm.portlet.alerts.actions.InitAction, com.ibm.lwp.bpm.portlet.alerts.beans.AlertBean,
                 com.ibm.lwp.bpm.portlet.alerts.beans.AlertsEditBean, com.ibm.lwp.bpm.portlet.alerts.objects.AlertsEntry,
                 com.ibm.lwp.bpm.portlet.alerts.objects.util.AlertsUtil, com.ibm.lwp.bpm.ui.BPMUtil,
                 com.ibm.lwp.bpm.ui.tablemodel.BaseTableModel, com.ibm.lwp.bpm.ui.util.MembershipUtil,
                 com.ibm.portal.WpsException, java.util.ArrayList, java.util.Hashtable, com.ibm.lwp.bpm.base.util.BPMParam,
                 com.ibm.lwp.bpm.notification.BPMNotificationEmail, com.ibm.lwp.bpm.notification.BPMNotificationException,
                 com.ibm.lwp.bpm.notification.BPMNotificationRequest" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="/lwp-portlet" prefix="portletAPI" %>
<%@ taglib uri="/lwp-wcl" prefix="wcl" %>
<portletAPI:init/>
<%-- The user's alerts: the table is built anew from the alert rows on each view (InitAction.refreshAlerts), a page at
     a time as the session's AlertBean and the settings say; below it the details of one alert and its target. --%>
<%
    AlertBean alertBean = (AlertBean) portletRequest.getSession().getAttribute(AlertsConstants.ALERTS_BEAN_OBJECT);
    if (alertBean == null) {
        alertBean = new AlertBean();
    }
    int pageSize = Integer.parseInt(AlertsEditBean.getInstanceFromSession(portletRequest).getNumberOfAlertsPerPage());
    InitAction.refreshAlerts(portletRequest, true);
    BaseTableModel model = (BaseTableModel) portletRequest.getPortletSession().getAttribute(AlertsConstants.ALERTS_TABLEMODEL_KEY);
    int lastPage = AlertsUtil.getLastPage(portletRequest);
    int displayedPage = Math.max(1, Math.min(Integer.parseInt(alertBean.getDisplayedPage()), lastPage));
    Object status = request.getAttribute(AlertsConstants.ALERTS_STATUS_MESSAGE);
%>
<% if (status instanceof WpsException) { %>
<p class="wbse-status"><%= ((WpsException) status).getMessage(request.getLocale()) %></p>
<% } %>
<html:messages id="alertMessage" message="true"><p class="wbse-status"><bean:write name="alertMessage"/></p></html:messages>
<h4><%= AlertsPortlet.getTitle(portletRequest) %>
<% if (alertBean.isAlertsSectionDisplayed()) { %>
  <a href="<%= BPMUtil.getURLString(portletRequest, "/alertsDisplayControl.do", "alertsSectionDisplayed", "false") %>"><bean:message bundle="labels" key="wbpm.portlet.alerts.section.hide"/></a>
<% } else { %>
  <a href="<%= BPMUtil.getURLString(portletRequest, "/alertsDisplayControl.do", "alertsSectionDisplayed", "true") %>"><bean:message bundle="labels" key="wbpm.portlet.alerts.section.show"/></a>
<% } %>
</h4>
<% if (alertBean.isAlertsSectionDisplayed()) { %>
<%   if (model == null || model.getRowCount() == 0) { %>
<p><bean:message bundle="labels" key="wbpm.portlet.alerts.none"/></p>
<%   } else { %>
<%-- The rows of the displayed page, as their own table model: the page is the code's (InitAction's) to turn. --%>
<%     ArrayList titles = new ArrayList();
       for (int c = 0; c < model.getColumnCount(); c++) {
           titles.add(model.getColumnName(c));
       }
       BaseTableModel pageModel = new BaseTableModel(titles);
       for (int row = (displayedPage - 1) * pageSize; row < Math.min(model.getRowCount(), displayedPage * pageSize); row++) {
           pageModel.addRow(model.getRowData(row));
       }
       request.setAttribute("alerts_page_model", pageModel); %>
<wcl:table facade="alerts_wcl_facade_key" page="alerts_page_name" name="alerts_wtable_key" model="alerts_page_model" scope="request" action="/init.do"/>
<p>
  <a href="<%= BPMUtil.getURLString(portletRequest, "/init.do", "wbseAlertsPageAction", AlertsConstants.ALERTS_PAGES_FIRST) %>"><bean:message bundle="labels" key="wbpm.portlet.alerts.page.first"/></a>
  <a href="<%= BPMUtil.getURLString(portletRequest, "/init.do", "wbseAlertsPageAction", AlertsConstants.ALERTS_PAGES_PREVIOUS) %>"><bean:message bundle="labels" key="wbpm.portlet.alerts.page.previous"/></a>
  <bean:message bundle="labels" key="wbpm.portlet.alerts.page" arg0="<%= String.valueOf(displayedPage) %>" arg1="<%= String.valueOf(lastPage) %>"/>
  <a href="<%= BPMUtil.getURLString(portletRequest, "/init.do", "wbseAlertsPageAction", AlertsConstants.ALERTS_PAGES_NEXT) %>"><bean:message bundle="labels" key="wbpm.portlet.alerts.page.next"/></a>
  <a href="<%= BPMUtil.getURLString(portletRequest, "/init.do", "wbseAlertsPageAction", AlertsConstants.ALERTS_PAGES_LAST) %>"><bean:message bundle="labels" key="wbpm.portlet.alerts.page.last"/></a>
</p>
<form method="post" action="<%= BPMUtil.getURL(portletRequest, "/init.do") %>">
  <select name="wbseAlertsPageAction">
<%     for (int p = 1; p <= lastPage; p++) { %>
    <option value="<%= p %>"<%= p == displayedPage ? " selected=\"selected\"" : "" %>><%= p %></option>
<%     } %>
  </select>
  <input type="submit" value="<bean:message bundle="labels" key="wbpm.portlet.alerts.page.go"/>"/>
</form>
<%-- Details: pick one alert of this page; the chosen one shows its message, date and target. --%>
<form method="post" action="<%= BPMUtil.getURL(portletRequest, "/alertDetails.do") %>">
  <input type="hidden" name="alertDetailsDisplayed" value="true"/>
  <select name="alert_BPM_OID">
<%     BPMAlert selected = null;
       String selectedMessage = null;
       for (int row = (displayedPage - 1) * pageSize; row < Math.min(model.getRowCount(), displayedPage * pageSize); row++) {
           BPMAlert alert = ((AlertsEntry) model.getRowData(row)).getAlertObject();
           String oid = BPMDBUtil.getStringObjectID(alert.getObjectID());
           // subject and message with readable values (date, status, trend, primary scorecard), as the alert's mail has
           // them; a mail the owner has no address for is still formatted
           BPMNotificationRequest text = new BPMNotificationRequest();
           text.setAlert(alert);
           try {
               new BPMNotificationEmail(text);
           } catch (BPMNotificationException incomplete) {
           }
           if (alertBean.isAlertDetailsDisplayed() && oid.equals(alertBean.getAlert_BPM_OID())) {
               selected = alert;
               selectedMessage = text.getMail().getBody();
           } %>
    <option value="<%= oid %>"<%= alert == selected ? " selected=\"selected\"" : "" %>><%= text.getMail().getSubject() %></option>
<%     } %>
  </select>
  <input type="submit" value="<bean:message bundle="labels" key="wbpm.portlet.alerts.details.show"/>"/>
</form>
<%     if (selected != null) { %>
<div class="wbse-alert-details">
  <p><b><bean:message bundle="labels" key="wbpm.portlet.alerts.details"/></b>
     <a href="<%= BPMUtil.getURLString(portletRequest, "/alertDetails.do", "alertDetailsDisplayed", "false") %>"><bean:message bundle="labels" key="wbpm.portlet.alerts.details.hide"/></a></p>
  <p><%= selectedMessage %></p>
  <p><bean:message bundle="labels" key="wbpm.portlet.alerts.details.created"/>: <%= java.text.DateFormat.getDateTimeInstance(java.text.DateFormat.MEDIUM, java.text.DateFormat.SHORT, request.getLocale()).format(selected.getCreated()) %>,
     <bean:message bundle="labels" key='<%= selected.getState() == BPMAlert.STATE_COMPLETED ? "wbpm.portlet.alerts.details.state.completed" : "wbpm.portlet.alerts.details.state.open" %>'/></p>
<%         if (selected.getResourceOwner_OID() != null) {
               ArrayList target = new ArrayList();
               target.add(new BPMParam("alert_ResourceOwner_ID", WpsIDUtil.getStringObjectID(MembershipUtil.getUserOidFromBPMOid(selected.getResourceOwner_OID()))));
               target.add(new BPMParam("alert_type", String.valueOf(selected.getResourceType())));
               target.add(new BPMParam("alert_ResourceOID", selected.getResource_OID() == null ? "" : BPMDBUtil.getStringObjectID(selected.getResource_OID())));
               target.add(new BPMParam("subject", selected.getSubject_Key())); %>
  <p><a href="<%= BPMUtil.getURLString(portletRequest, "/launchAlertTarget.do", target) %>"><bean:message bundle="labels" key="wbpm.portlet.navigator.alerts.launchObject"/></a></p>
<%         } %>
</div>
<%     } %>
<%   } %>
<% } %>
<%-- The target that the launch link named (InitAction's bpmAlertInfo) opens in the scorecard portlet. --%>
<% Hashtable alertInfo = (Hashtable) request.getAttribute("bpmAlertInfo");
   if (alertInfo != null) {
       String target = "/wps/portal/scorecard/scorecard/init.do?wbseStatusMapAction=viewScorecard&amp;userID="
               + java.net.URLEncoder.encode((String) alertInfo.get("bpmAlertOwnerID"), "UTF-8"); %>
<p><bean:message bundle="labels" key="wbpm.portlet.alerts.target"/>:
  <a id="wbse-alert-target" href="<%= target %>"><bean:message bundle="labels" key="wbpm.portlet.alerts.target.open"/></a></p>
<% } %>
