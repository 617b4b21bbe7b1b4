// Stand-in for the people portlets' menu entry (com.ibm.workplace.people.portal.data.value.MenuData):
// the action (a URL or script) and the text of one item of a person's menu.
package com.ibm.workplace.people.portal.data.value;

public class MenuData {

    private final String action;
    private final String text;

    public MenuData(String action, String text) {
        this.action = action;
        this.text = text;
    }

    public String getAction() {
        return action;
    }

    public String getText() {
        return text;
    }
}
