// Stand-in for the content manager's item service (com.ibm.content.service.ContentService), over
// the folder on disk of FolderStore.
package com.ibm.content.service;

import com.ibm.content.exception.ServiceException;
import com.ibm.content.model.Folder;
import com.ibm.content.model.dataTypes.LoginContext;
import com.ibm.content.model.graph.ChangeSummary;
import com.ibm.content.model.graph.DataGraph;

import java.util.Iterator;

public class ContentService {

    /** The item at the path; depth, how much below it to load, is not needed here. */
    public Object getItem(LoginContext context, String path, int depth) throws ServiceException {
        return FolderStore.read(path);
    }

    /** Writes the graph's item and the items created under it while its change summary logged. */
    public void saveChanges(LoginContext context, DataGraph graph) throws ServiceException {
        FolderStore.write(graph.getRoot());
        ChangeSummary changes = graph.getChangeSummary();
        for (Iterator it = changes.getCreated().iterator(); it.hasNext();) {
            FolderStore.write((Folder) it.next());
        }
        changes.getCreated().clear();
        changes.endLogging();
    }
}
