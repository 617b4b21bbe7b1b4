<%-- The navigator's view (InitAction's success): the views and the aspect, the person InitAction put in the
     request as bpmUserInfo (with the registry's picture, if any) with the path above it and the people below it (children table), or in the group
     view the group scorecards the user may see. Each person has a menu: open, view scorecard. --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"
    import="java.util.*, java.net.URLEncoder, org.apache.struts.util.ResponseUtils,
            com.ibm.lwp.bpm.base.menu.ViewScorecardItem, com.ibm.lwp.bpm.base.menu.ViewScorecardMenuSingleton,
            com.ibm.lwp.bpm.base.util.BaseURLUtil, com.ibm.lwp.bpm.base.util.WpsIDUtil,
            com.ibm.lwp.bpm.cmd.comp.member.BPMView, com.ibm.lwp.bpm.label.LabelManager,
            com.ibm.lwp.bpm.portlet.navigator.NavigatorConstants, com.ibm.lwp.bpm.portlet.navigator.beans.NavigatorBean,
            com.ibm.lwp.bpm.portlet.navigator.beans.NavigatorEditBean,
            com.ibm.lwp.bpm.portlet.navigator.objects.NodeEntry, com.ibm.lwp.bpm.portlet.navigator.objects.ScorecardNodeEntry,
            com.ibm.lwp.bpm.portlet.navigator.objects.util.AccessUtil, com.ibm.lwp.bpm.portlet.navigator.objects.util.NavigatorUtil,
            com.ibm.lwp.bpm.ui.tablemodel.BaseTableModel, com.ibm.portal.WpsException,
            com.ibm.psw.wcl.components.menu.*, com.ibm.psw.wcl.core.RenderingContext,
            com.ibm.workplace.people.portal.data.value.MenuData" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="/lwp-portlet" prefix="portletAPI" %>
<%@ taglib uri="/lwp-wcl" prefix="wcl" %>
<%@ taglib uri="/lwp/graphreport" prefix="gr" %>
<portletAPI:init/>
<%!
    /** A menu entry that runs a script, or the root of a menu holding such entries. */
    static class Item implements IMenuItem, IMenuModel {
        private final String text;
        private final String onClick;
        private final List children = new ArrayList();
        Item(String text, String onClick) { this.text = text; this.onClick = onClick; }
        Item add(Item child) { children.add(child); return this; }
        public String getText() { return text; }
        public String getCommandName() { return null; }
        public String getOnClick() { return onClick; }
        public String getIconURL(RenderingContext rc) { return null; }
        public boolean isEnabled() { return true; }
        public boolean isLeaf() { return children.isEmpty(); }
        public int getChildCount() { return children.size(); }
        public IMenuItem getChild(int index) { return (IMenuItem) children.get(index); }
        public IMenuItem getMenuRoot() { return this; }
        public IMenuItem getDefaultMenuItem() { return null; }
    }

    static String enc(String value) throws Exception { return URLEncoder.encode(value, "UTF-8"); }
%>
<%
    Locale locale = portletRequest.getLocale();
    ResourceBundle texts = ResourceBundle.getBundle(NavigatorConstants.NAVIGATOR_RESOURCES_FILE, locale);
    String base = request.getContextPath();
    NavigatorBean nav = (NavigatorBean) portletRequest.getSession().getAttribute(NavigatorConstants.NAVIGATOR_BEAN_OBJECT);
    int view = nav == null ? NavigatorConstants.DEFAULT_ASPECT : nav.getCurrentAspect();
    String init = base + "/init.do?" + NavigatorConstants.NAVIGATOR_CURRENT_VIEW_KEY + "=" + view;
    Hashtable info = (Hashtable) request.getAttribute("bpmUserInfo");
    WpsException status = (WpsException) request.getAttribute(NavigatorConstants.NAVIGATOR_STATUS_MESSAGE);
    List views = (List) portletRequest.getSession().getAttribute(NavigatorConstants.WMM_HIERARCHIES);
    if (views == null) views = new ArrayList();
    String scorecardPortlet = BaseURLUtil.getPortalBase(request) + "/portal/scorecard/scorecard/init.do";

    // the people menus of this page offer "view scorecard" through this page's script below
    ViewScorecardMenuSingleton.getInstance().shareAttribute(ViewScorecardMenuSingleton.IS_NAVIGATOR_IN_PAGE_KEY, NavigatorConstants.TRUE_STRING);
    ViewScorecardMenuSingleton.getInstance().shareAttribute(ViewScorecardMenuSingleton.VIEW_SCORECARD_JAVASCRIPT_KEY, "navigator_wbseViewScorecard");
    pageContext.setAttribute("isPeopleFinderPersonMenu", NavigatorConstants.TRUE_STRING);
%>
<script type="text/javascript">
function navigator_wbseViewScorecard(userID) {
    location.href = '<%= scorecardPortlet %>?wbseStatusMapAction=viewScorecard&userID=' + encodeURIComponent(userID);
}
</script>
<div class="navigator">
<% if (status != null) { %>
<p class="wpsStatusMsg"><%= ResponseUtils.filter(status.getMessage(locale)) %></p>
<% } %>

<p><bean:message key="navigator.views"/>
<% for (int i = 0; i < views.size(); i++) {
       String label = LabelManager.getInstance().getLabelByKey(((BPMView) views.get(i)).getLabelKey(), locale, texts);
       if (i == view) { %> <strong><%= ResponseUtils.filter(label) %></strong>
<%     } else { %> <a href="<%= base %>/init.do?<%= NavigatorConstants.NAVIGATOR_CURRENT_VIEW_KEY %>=<%= i %>"><%= ResponseUtils.filter(label) %></a>
<%     }
   } %>
</p>
<html:form action="/aspectControl">
  <label><bean:message key="navigator.aspect"/>
  <select name="currentAspect">
<% int aspect = nav == null ? 0 : nav.getAspectControlBean().getCurrentAspect();
   for (int i = 0; i < views.size(); i++) { %>
    <option value="<%= i %>"<%= i == aspect ? " selected=\"selected\"" : "" %>><%= ResponseUtils.filter(LabelManager.getInstance().getLabelByKey(((BPMView) views.get(i)).getLabelKey(), locale, texts)) %></option>
<% } %>
  </select></label>
  <input type="hidden" name="<%= NavigatorConstants.NAVIGATOR_CURRENT_VIEW_KEY %>" value="<%= view %>"/>
  <html:submit><bean:message key="navigator.change"/></html:submit>
</html:form>

<% if (info != null && nav != null && !nav.isGroupView()) {
       ArrayList chain = (ArrayList) portletRequest.getPortletSession().getAttribute(NavigatorConstants.CHAIN_STACK_KEY);
       NodeEntry current = (NodeEntry) portletRequest.getPortletSession().getAttribute(NavigatorConstants.CURRENT_OBJECT); %>
<p><bean:message key="navigator.path"/>
<%     for (int i = 0; chain != null && i < chain.size(); i++) {
           NodeEntry node = (NodeEntry) chain.get(i);
           if (i < chain.size() - 1) { %>
  <a href="<%= init %>&<%= NavigatorConstants.NAVIGATOR_OID_KEY %>=<%= enc(WpsIDUtil.getStringObjectID(node.getKey().getWpsObjectID())) %>"><%= ResponseUtils.filter(node.getFullName()) %></a> &gt;
<%         } else { %>
  <strong><%= ResponseUtils.filter(node.getFullName()) %></strong>
<%         }
       } %>
</p>
<table class="navigatorUser">
  <tr><th scope="row"><bean:message key="navigator.user.name"/></th><td><%= ResponseUtils.filter((String) info.get("UserName")) %></td></tr>
<%     if (info.get("UserPhoto") != null) { %>
  <tr><td colspan="2"><gr:image imgByteArray='<%= (byte[]) info.get("UserPhoto") %>' alttext='<%= ResponseUtils.filter((String) info.get("UserName")) %>'
      contentType="<%= NavigatorEditBean.getInstanceFromSession(portletRequest).getUser_pictures_ctype() %>"/></td></tr>
<%     } %>
  <tr><th scope="row"><bean:message key="navigator.user.email"/></th><td><%= ResponseUtils.filter((String) info.get("UserEmail")) %></td></tr>
  <tr><th scope="row"><bean:message key="navigator.user.dn"/></th><td><%= ResponseUtils.filter((String) info.get("UserDN")) %></td></tr>
<%     if (((String) info.get("bpmOrgName")).length() > 0) { %>
  <tr><th scope="row"><bean:message key="navigator.user.org"/></th><td><%= ResponseUtils.filter((String) info.get("bpmOrgName")) %></td></tr>
<%     } %>
  <tr><th scope="row"><bean:message key="navigator.user.scorecard"/></th>
      <td><a href="<%= scorecardPortlet %>?wbseStatusMapAction=viewScorecard&amp;userID=<%= enc((String) info.get("bpmUserID")) %>"><bean:message key="navigator.viewscorecard"/></a></td></tr>
</table>

<h3><bean:message key="navigator.children"/></h3>
<%     if ("yes".equals(portletRequest.getPortletSession().getAttribute("showChildren"))) { %>
<wcl:table facade="<%= NavigatorConstants.WCL_FACADE_KEY %>" page="<%= NavigatorConstants.PAGE_NAME %>"
           name="<%= NavigatorConstants.CHILDREN_TABLEMODEL_KEY %>" model="<%= NavigatorConstants.CHILDREN_TABLEMODEL_KEY %>"/>
<ul class="navigatorPeople">
<%         List children = current.getChildren();
           for (int i = 0; i < children.size(); i++) {
               NodeEntry child = (NodeEntry) children.get(i);
               String oid = WpsIDUtil.getStringObjectID(child.getKey().getWpsObjectID());
               Item menu = new Item(child.getFullName(), null);
               menu.add(new Item(texts.getString("navigator.menu.open"),
                       "location.href='" + init + "&" + NavigatorConstants.NAVIGATOR_OID_KEY + "=" + enc(oid) + "';"));
               MenuData viewScorecard = new ViewScorecardItem().getMenuData(pageContext, (com.ibm.portal.um.User) WpsIDUtil.getUser(child.getKey().getWpsObjectID()));
               if (viewScorecard != null)
                   menu.add(new Item(viewScorecard.getText(), viewScorecard.getAction()));
               WPopupMenu popup = new WPopupMenu(NavigatorConstants.POPUP_MENU_ID_NAVIGATOR + i, menu); %>
  <li><wcl:render facade="<%= NavigatorConstants.WCL_FACADE_KEY %>" page="<%= NavigatorConstants.PAGE_NAME %>"
                  name="<%= NavigatorConstants.POPUP_MENU_ID_NAVIGATOR + i %>" value="<%= popup %>"/></li>
<%         } %>
</ul>
<%     } else { %>
<p><bean:message key="navigator.children.none"/></p>
<%     }
   } else if (info != null && nav != null) {
       String scorecardName = (String) info.get("aiScorecardName");
       BaseTableModel scorecards = (BaseTableModel) portletRequest.getPortletSession().getAttribute(NavigatorConstants.AI_GROUP_VIEW_SCORECARD_TABLEMODEL_KEY);
       if (scorecardName.length() > 0) { %>
<form method="post" action="<%= base %>/init.do">
  <input type="hidden" name="<%= NavigatorConstants.NAVIGATOR_CURRENT_VIEW_KEY %>" value="<%= view %>"/>
  <label><bean:message key="navigator.group.current"/>
  <select name="<%= NavigatorConstants.SELECTED_SCORECARD_NAME %>">
<%         for (int i = 0; scorecards != null && i < scorecards.getRowCount(); i++) {
               String name = ((ScorecardNodeEntry) scorecards.getRowData(i)).getScorecardName(); %>
    <option value="<%= ResponseUtils.filter(name) %>"<%= name.equals(scorecardName) ? " selected=\"selected\"" : "" %>><%= ResponseUtils.filter(name) %></option>
<%         } %>
  </select></label>
  <input type="submit" value="<%= ResponseUtils.filter(texts.getString("navigator.group.show")) %>"/>
</form>
<ul>
<%-- through the property broker: the scorecard's /init.do gets the bpmUserInfo this page shows (portlet.xml) --%>
  <li><a href="<%= scorecardPortlet %>?pb.source=navigator"><bean:message key="navigator.group.open"/></a></li>
<%         if (AccessUtil.hasEditScorecardPermissions(portletRequest)) { %>
  <li><a href="<%= base + NavigatorConstants.UPDATE_GROUP_SCORECARD_ACTION %>"><bean:message key="navigator.group.update"/></a></li>
<%         }
           if (AccessUtil.hasDeleteScorecardPermissions(portletRequest)) { %>
  <li><a href="<%= base + NavigatorConstants.DELETE_GROUP_SCORECARD_SAVE_ACTION %>&amp;<%= NavigatorConstants.NAVIGATOR_CURRENT_VIEW_KEY %>=<%= view %>"
         onclick="return confirm('<%= ResponseUtils.filter(texts.getString("navigator.group.delete.confirm")) %>');"><bean:message key="navigator.group.delete"/></a></li>
<%         } %>
</ul>
<%     } else { %>
<p><bean:message key="navigator.group.none"/></p>
<%     } %>
<p><a href="<%= base + NavigatorConstants.CREATE_GROUP_SCORECARD_ACTION %>"><bean:message key="navigator.group.create"/></a></p>
<% } %>
</div>
