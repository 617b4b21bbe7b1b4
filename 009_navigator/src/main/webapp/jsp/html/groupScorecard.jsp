<%-- Create or edit a group scorecard (GroupScorecardAction, mode in the StateBean): name, description, category,
     and the members of the chosen type. A person or group picked below is added to that type's list
     (createGroupScorecardFindPerson); the table of the type shows the list in the form, its checked rows get the access. --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"
    import="java.util.*, org.apache.struts.util.ResponseUtils,
            com.ibm.lwp.bpm.base.util.BPMDBUtil, com.ibm.lwp.bpm.objects.BPMScorecardCategory,
            com.ibm.lwp.bpm.portlet.navigator.NavigatorConstants, com.ibm.lwp.bpm.portlet.navigator.StateBean,
            com.ibm.lwp.bpm.portlet.navigator.beans.NavigatorBean,
            com.ibm.lwp.bpm.portlet.navigator.objects.util.NavigatorUtil, com.ibm.lwp.bpm.portlet.navigator.objects.util.UserUtil,
            com.ibm.lwp.bpm.ui.tablemodel.BaseTableModel, com.ibm.portal.WpsException,
            com.ibm.psw.wcl.components.table.*, com.ibm.wps.puma.Principal, com.ibm.wps.services.puma.Puma" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="/lwp-portlet" prefix="portletAPI" %>
<%@ taglib uri="/lwp-wcl" prefix="wcl" %>
<portletAPI:init/>
<%!
    /** The serialized form the find-person action reads: dn;display name;name;id;e-mail;is group. */
    static String person(Principal p, String name, String mail, boolean group) throws Exception {
        return p.getId() + ";" + p.getCommonName() + ";" + name + ";" + p.getId() + ";" + mail + ";" + group;
    }
%>
<%
    Locale locale = portletRequest.getLocale();
    ResourceBundle texts = ResourceBundle.getBundle(NavigatorConstants.NAVIGATOR_RESOURCES_FILE, locale);
    String base = request.getContextPath();
    StateBean state = StateBean.getState(portletRequest);
    boolean update = NavigatorConstants.GROUP_SCORECARD_MODE_UPDATE.equals(state.getGroupScorecardMode());
    NavigatorBean nav = (NavigatorBean) portletRequest.getSession().getAttribute(NavigatorConstants.NAVIGATOR_BEAN_OBJECT);
    String view = NavigatorConstants.NAVIGATOR_CURRENT_VIEW_KEY + "=" + (nav == null ? 0 : nav.getCurrentAspect());
    WpsException status = (WpsException) request.getAttribute(NavigatorConstants.NAVIGATOR_STATUS_MESSAGE);
    String memberType = state.getCurrentMemberType() == null ? NavigatorConstants.GROUP_SCORECARD_MEMBER_TYPE_COLLABORATORS : state.getCurrentMemberType();
    String[] types = {NavigatorConstants.GROUP_SCORECARD_MEMBER_TYPE_COLLABORATORS, NavigatorConstants.GROUP_SCORECARD_MEMBER_TYPE_APPROVERS,
                      NavigatorConstants.GROUP_SCORECARD_MEMBER_TYPE_MANAGERS, NavigatorConstants.GROUP_SCORECARD_MEMBER_TYPE_VIEWERS};
    String[][] tables = {{NavigatorConstants.SEARCH_RESULT_USER_TM_KEY, NavigatorConstants.PAGE_ID_SEARCH_USER, NavigatorConstants.TABLE_ID_SEARCH_USER},
                         {NavigatorConstants.SEARCH_RESULT_APPROVER_TM_KEY, NavigatorConstants.PAGE_ID_SEARCH_APPROVER, NavigatorConstants.TABLE_ID_SEARCH_APPROVER},
                         {NavigatorConstants.SEARCH_RESULT_MANAGER_TM_KEY, NavigatorConstants.PAGE_ID_SEARCH_MANAGER, NavigatorConstants.TABLE_ID_SEARCH_MANAGER},
                         {NavigatorConstants.SEARCH_RESULT_VIEWER_TM_KEY, NavigatorConstants.PAGE_ID_SEARCH_VIEWER, NavigatorConstants.TABLE_ID_SEARCH_VIEWER}};
    boolean[] initialized = {state.isCollaboratorsInit(), state.isApproversInit(), state.isManagersInit(), state.isViewersInit()};
    int type = Arrays.asList(types).indexOf(memberType);
    String categoryName = texts.getString("groupscorecard.category.none");
    List categories = NavigatorUtil.queryCategories(portletRequest);
    for (int i = 0; state.getCurrentCategory() != null && i < categories.size(); i++) {
        BPMScorecardCategory category = (BPMScorecardCategory) categories.get(i);
        if (String.valueOf(BPMDBUtil.oidToLong(category.getObjectID())).equals(state.getCurrentCategory()))
            categoryName = category.getName();
    }
%>
<div class="navigator">
<h3><bean:message key='<%= update ? "groupscorecard.update.title" : "groupscorecard.create.title" %>'/></h3>
<% if (status != null) { %>
<p class="wpsStatusMsg"><%= ResponseUtils.filter(status.getMessage(locale)) %></p>
<% } %>
<html:form action="<%= update ? NavigatorConstants.UPDATE_GROUP_SCORECARD_SAVE_ACTION : NavigatorConstants.CREATE_GROUP_SCORECARD_SAVE_ACTION %>">
  <input type="hidden" name="<%= NavigatorConstants.NAVIGATOR_CURRENT_VIEW_KEY %>" value="<%= nav == null ? 0 : nav.getCurrentAspect() %>"/>
  <p><label><bean:message key="wbse.navigator.groupscorecard.name"/>: <html:text property="name" size="40"/></label></p>
  <p><label><bean:message key="groupscorecard.description"/><br/><html:textarea property="description" rows="3" cols="50"/></label></p>
  <p><bean:message key="groupscorecard.category"/> <%= ResponseUtils.filter(categoryName) %>
     <input type="submit" formaction="<%= base + NavigatorConstants.CATEGORY_CHOOSER_ACTION %>" value="<%= ResponseUtils.filter(texts.getString("groupscorecard.category.choose")) %>"/></p>
  <fieldset><legend><bean:message key="groupscorecard.membertype"/></legend>
<% for (int i = 0; i < types.length; i++) { %>
    <label><input type="radio" name="memberType" value="<%= types[i] %>"<%= i == type ? " checked=\"checked\"" : "" %>/>
      <bean:message key='<%= "groupscorecard.membertype." + types[i] %>'/></label>
<% } %>
    <input type="submit" formaction="<%= base %>/groupScorecardSelectMemberType.do?method=selectMemberType" value="<%= ResponseUtils.filter(texts.getString("groupscorecard.membertype.show")) %>"/>
    <p><label><bean:message key="groupscorecard.findperson"/>
    <select name="selectedPersonsAndGroup">
<% List users = Puma.findUserByAttribute("objectClass", "inetOrgPerson");
   for (int i = 0; i < users.size(); i++) {
       Principal user = (Principal) users.get(i); %>
      <option value="<%= ResponseUtils.filter(person(user, String.valueOf(user.get("uid")), String.valueOf(user.get("mail")), false)) %>"><%= ResponseUtils.filter(user.getCommonName()) %></option>
<% }
   List groups = Puma.findGroupByAttribute("objectClass", "groupOfUniqueNames");
   for (int i = 0; i < groups.size(); i++) {
       Principal group = (Principal) groups.get(i); %>
      <option value="<%= ResponseUtils.filter(person(group, group.getCommonName(), "", true)) %>"><%= ResponseUtils.filter(group.getCommonName()) %> <bean:message key="groupscorecard.group"/></option>
<% } %>
    </select></label>
    <input type="submit" formaction="<%= base + NavigatorConstants.CREATE_GROUP_SCORECARD_FIND_PERSON_ACTION %>" value="<%= ResponseUtils.filter(texts.getString("groupscorecard.add")) %>"/></p>
    <h4><bean:message key='<%= "groupscorecard.membertype." + memberType %>'/></h4>
<% BaseTableModel members = type < 0 ? null : (BaseTableModel) portletRequest.getPortletSession().getAttribute(tables[type][0]);
   if (members != null && members.getRowCount() > 0) {
       WTable table = new WTable(tables[type][2], members);
       UserUtil.setSelectionMode(table, AbstractExtendedTableModel.MULTIPLE_SELECTION);
       // the rows start checked as the member list has them, once per list and after each find
       if (!initialized[type] || state.isUserSelectionInit())
           UserUtil.initUserAccessSelection(portletRequest, table, memberType); %>
    <wcl:table facade="<%= NavigatorConstants.WCL_FACADE_KEY %>" page="<%= tables[type][1] %>" name="<%= tables[type][2] %>"
               model="<%= tables[type][0] %>" action="/groupScorecardSelectMemberType.do?method=selectMemberType"/>
<% } else { %>
    <p><bean:message key="groupscorecard.members.none"/></p>
<% } %>
  </fieldset>
  <p><html:submit><bean:message key="groupscorecard.save"/></html:submit>
     <a href="<%= base + (update ? NavigatorConstants.UPDATE_GROUP_SCORECARD_CANCEL_ACTION : NavigatorConstants.CREATE_GROUP_SCORECARD_CANCEL_ACTION) %>&amp;<%= view %>"><bean:message key="groupscorecard.cancel"/></a></p>
</html:form>

</div>
