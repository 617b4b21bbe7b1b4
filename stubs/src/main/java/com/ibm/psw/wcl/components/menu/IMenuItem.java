// Stand-in for the widget library's menu entry (com.ibm.psw.wcl.components.menu.IMenuItem): a command, or
// a sub-menu when it has children.
package com.ibm.psw.wcl.components.menu;

import com.ibm.psw.wcl.core.RenderingContext;

public interface IMenuItem {

    String getText();

    /** The command sent back to the menu's listeners, or null. */
    String getCommandName();

    /** A script run when the item is chosen, or null. */
    String getOnClick();

    String getIconURL(RenderingContext rc);

    boolean isEnabled();

    boolean isLeaf();

    int getChildCount();

    IMenuItem getChild(int index);
}
