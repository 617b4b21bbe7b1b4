// Stand-in for the widget library's menu model (com.ibm.psw.wcl.components.menu.IMenuModel): the root of
// a menu tree and its default entry.
package com.ibm.psw.wcl.components.menu;

public interface IMenuModel {

    IMenuItem getMenuRoot();

    /** The entry chosen by default, or null. */
    IMenuItem getDefaultMenuItem();
}
