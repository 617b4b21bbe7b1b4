// Stand-in for the content manager's document management helper (com.ibm.content.dm.util.DMUtility).
package com.ibm.content.dm.util;

import com.ibm.content.exception.ServiceException;
import com.ibm.content.model.Folder;
import com.ibm.content.model.dataTypes.LoginContext;
import com.ibm.content.model.graph.ChangeSummary;

public class DMUtility {

    /**
     * A new folder under the parent. It is recorded in the parent's change summary, when that
     * logs, so that saving the parent's data graph writes it.
     */
    public static Folder createFolder(LoginContext context, Folder parent, String name) throws ServiceException {
        if (name == null || name.length() == 0) {
            throw new ServiceException("Invalid folder name " + name);
        }
        Folder folder = new Folder(parent.getPath() + "/" + name);
        ChangeSummary changes = parent.getDataGraph().getChangeSummary();
        if (changes.isLogging()) {
            changes.getCreated().add(folder);
        }
        return folder;
    }
}
