// Stand-in for the content manager's library service (com.ibm.content.service.LibraryService),
// over the folder on disk of FolderStore.
package com.ibm.content.service;

import com.ibm.content.exception.ServiceException;
import com.ibm.content.model.Category;
import com.ibm.content.model.dataTypes.LoginContext;
import com.ibm.content.model.graph.DataContainer;
import com.ibm.content.model.graph.DataGraph;

public class LibraryService extends ContentService {

    static final String DOCUMENT_CATEGORY = "Document";

    public Category getDocumentCategory(LoginContext context) throws ServiceException {
        return new Category(DOCUMENT_CATEGORY);
    }

    /** All libraries; no filter or order is needed here. */
    public DataContainer getAllLibraries(LoginContext context, String filter, String order) throws ServiceException {
        return new DataContainer(FolderStore.libraries());
    }

    /** Deletes the library or folder; purge has no meaning for a store without versions. */
    public void deleteById(LoginContext context, String id, boolean purge, boolean recursive) throws ServiceException {
        FolderStore.delete(id, recursive);
    }
}
