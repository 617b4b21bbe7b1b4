// Stand-in for the people portlets' person-menu extension point
// (com.ibm.workplace.people.portal.workspace.PersonMenuItem): gives the menu entry for a person, or
// null for none.
package com.ibm.workplace.people.portal.workspace;

import javax.servlet.jsp.PageContext;

import com.ibm.portal.um.User;
import com.ibm.workplace.people.portal.data.value.MenuData;

public interface PersonMenuItem {

    MenuData getMenuData(PageContext pageContext, User user);
}
