// Stand-in for the widget library's container (com.ibm.psw.wcl.core.WContainer): a component holding
// child components in order.
package com.ibm.psw.wcl.core;

import java.util.ArrayList;
import java.util.List;

public class WContainer extends WComponent {

    private final List children = new ArrayList();
    private boolean layering;

    public void add(WComponent child) {
        children.add(child);
        child.setParent(this);
    }

    public WComponent getChildComponent(int index) {
        return (WComponent) children.get(index);
    }

    public int getChildComponentCount() {
        return children.size();
    }

    /** Whether the children are layers of which one is shown at a time. */
    public boolean isLayering() {
        return layering;
    }

    public void setLayering(boolean layering) {
        this.layering = layering;
    }
}
