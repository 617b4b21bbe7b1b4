<%-- Edit mode (NavigatorPortlet.doEdit, setting editjsp): the tree depth and the content type of user pictures,
     as NavigatorEditBean holds them; NavigatorEditAction stores them in the portlet data. --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"
    import="com.ibm.lwp.bpm.portlet.navigator.NavigatorConstants, com.ibm.lwp.bpm.portlet.navigator.beans.*" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="/lwp-portlet" prefix="portletAPI" %>
<portletAPI:init/>
<% NavigatorEditBean settings = NavigatorEditBean.getInstanceFromSession(portletRequest);
   NavigatorBean nav = (NavigatorBean) portletRequest.getSession().getAttribute(NavigatorConstants.NAVIGATOR_BEAN_OBJECT); %>
<div class="navigator">
<h3><bean:message key="edit.title"/></h3>
<html:form action="/navigatorEdit">
  <input type="hidden" name="<%= NavigatorConstants.NAVIGATOR_CURRENT_VIEW_KEY %>" value="<%= nav == null ? 0 : nav.getCurrentAspect() %>"/>
  <p><label><bean:message key="edit.levels"/>
     <html:text property="htree_mlevels" size="3" value="<%= settings.getHtree_mlevels() %>"/></label></p>
  <p><label><bean:message key="edit.ctype"/>
     <html:text property="user_pictures_ctype" size="20" value="<%= settings.getUser_pictures_ctype() %>"/></label></p>
  <p><html:submit><bean:message key="edit.save"/></html:submit> <html:cancel><bean:message key="edit.cancel"/></html:cancel></p>
</html:form>
</div>
