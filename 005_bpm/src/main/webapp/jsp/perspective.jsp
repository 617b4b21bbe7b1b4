<%@ page contentType="text/html; charset=UTF-8" %>
<%@ include file="header.jspf" %>
<%@ page import="com.ibm.lwp.bpm.admin.forms.BpmDescCellRender, com.ibm.lwp.bpm.admin.forms.BpmEditCellRender,
                 com.ibm.lwp.bpm.admin.forms.BpmPerspectiveCellRender, com.ibm.psw.wcl.components.table.ExtendedTableModel,
                 com.ibm.psw.wcl.components.table.WTable, com.ibm.psw.wcl.core.TriggerContext, com.ibm.psw.wcl.core.WclFacade,
                 com.ibm.psw.wcl.tags.core.WJspPage" %>
<%@ taglib uri="/lwp-wcl" prefix="wcl" %>
<%-- The perspectives (SelectChangeAction's table model) in a table whose columns use this part's cell renderers:
     the name, the description, and the edit and delete links. --%>
<%
    WclFacade facade = (WclFacade) portletRequest.getPortletSession().getAttribute(BpmConstants.WCL_FACADE_KEY);
    TriggerContext trigger = new TriggerContext(request, application, null, facade, null, null);
    WJspPage wclPage = (WJspPage) facade.getPageManager(trigger).getPage(trigger, "bpm_admin_page");
    Object model = portletRequest.getPortletSession().getAttribute(BpmConstants.TABLE_MODEL);
    WTable table = (WTable) wclPage.getAttribute(BpmConstants.TABLE_ID);
    if (model != null && (table == null || table.getModel() != model)) {
        table = new WTable(BpmConstants.TABLE_ID, (ExtendedTableModel) model);
        table.getColumnModel().getColumn(0).setCellRenderer(new BpmPerspectiveCellRender());
        table.getColumnModel().getColumn(1).setCellRenderer(new BpmDescCellRender());
        table.getColumnModel().getColumn(2).setCellRenderer(new BpmEditCellRender());
        wclPage.setAttribute(BpmConstants.TABLE_ID, table);
    }
%>
<wcl:table facade="wcl_facade_key" page="bpm_admin_page" name="biz_unit_tbl" model="biz_unit_tbl_model" action="/selectChange.do"/>
<p><a href="<%= tabURLs.get(0) %>&amp;add=1"><bean:message key="bpmadmin.perspective.add"/></a></p>
