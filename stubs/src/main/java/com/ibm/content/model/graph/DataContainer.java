// Stand-in for the content manager's result list (com.ibm.content.model.graph.DataContainer).
// get takes a path of the form data[title="X"] and gives the first item with that title.
package com.ibm.content.model.graph;

import com.ibm.content.model.Folder;

import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DataContainer {

    private static final Pattern BY_TITLE = Pattern.compile("data\\[title=\"(.*)\"\\]");

    private final List data;

    public DataContainer(List data) {
        this.data = data;
    }

    public List getData() {
        return data;
    }

    public Object get(String path) {
        Matcher m = BY_TITLE.matcher(path);
        if (!m.matches()) {
            throw new IllegalArgumentException("Unsupported path " + path);
        }
        for (Iterator it = data.iterator(); it.hasNext();) {
            Folder item = (Folder) it.next();
            if (m.group(1).equals(item.getTitle())) {
                return item;
            }
        }
        return null;
    }
}
