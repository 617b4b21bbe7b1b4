// Stand-in for the widget library's JSP page (com.ibm.psw.wcl.tags.core.WJspPage): the components a JSP
// page keeps between requests, by name.
package com.ibm.psw.wcl.tags.core;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class WJspPage implements Serializable {

    private final String name;
    private final Map attributes = new HashMap();

    public WJspPage(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public synchronized Object getAttribute(String key) {
        return attributes.get(key);
    }

    public synchronized void setAttribute(String key, Object value) {
        attributes.put(key, value);
    }

    public synchronized Collection getAttributeValues() {
        return new ArrayList(attributes.values());
    }
}
