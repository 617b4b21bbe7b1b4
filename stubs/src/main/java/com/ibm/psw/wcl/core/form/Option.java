// Stand-in for the widget library's list option (com.ibm.psw.wcl.core.form.Option): a value with the
// text shown for it.
package com.ibm.psw.wcl.core.form;

import java.io.Serializable;

public class Option implements Serializable {

    private final String value;
    private final String displayText;
    private boolean visible = true;

    public Option(String value, String displayText) {
        this.value = value;
        this.displayText = displayText;
    }

    public String getValue() {
        return value;
    }

    public String getDisplayText() {
        return displayText;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
