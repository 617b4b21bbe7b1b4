// Stand-in for the content manager's unit of saving (a data graph): one item and the change
// summary of what was created under it while logging.
package com.ibm.content.model.graph;

import com.ibm.content.model.Folder;

public class DataGraph {

    private final Folder root;
    private final ChangeSummary changeSummary = new ChangeSummary();

    public DataGraph(Folder root) {
        this.root = root;
    }

    public Folder getRoot() {
        return root;
    }

    public ChangeSummary getChangeSummary() {
        return changeSummary;
    }
}
