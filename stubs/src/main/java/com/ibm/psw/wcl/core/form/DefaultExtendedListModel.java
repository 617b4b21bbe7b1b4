// Stand-in for the widget library's list model (com.ibm.psw.wcl.core.form.DefaultExtendedListModel): the
// entries of a selection list, in order.
package com.ibm.psw.wcl.core.form;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DefaultExtendedListModel implements Serializable {

    private final List elements = new ArrayList();

    public void addElement(Object element) {
        elements.add(element);
    }

    public int getSize() {
        return elements.size();
    }

    public Object getElementAt(int index) {
        return elements.get(index);
    }
}
