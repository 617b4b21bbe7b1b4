// Stand-in for a content manager folder (com.ibm.content.model.Folder). Its id is its path; see
// com.ibm.content.service.FolderStore for how it is kept on disk.
package com.ibm.content.model;

import com.ibm.content.model.graph.DataGraph;

import java.util.ArrayList;
import java.util.List;

public class Folder {

    private final String path;
    private String title;
    private String label;
    private String description;
    private final List capabilities = new ArrayList();
    private final DataGraph dataGraph = new DataGraph(this);

    public Folder(String path) {
        this.path = path;
    }

    public String getId() {
        return path;
    }

    public String getPath() {
        return path;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /** The live list of capability settings such as "LOCK=ON". */
    public List getCapabilities() {
        return capabilities;
    }

    public DataGraph getDataGraph() {
        return dataGraph;
    }
}
