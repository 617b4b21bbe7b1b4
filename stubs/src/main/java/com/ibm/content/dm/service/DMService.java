// Stand-in for the content manager's document management service
// (com.ibm.content.dm.service.DMService). A new library is written by saveChanges.
package com.ibm.content.dm.service;

import com.ibm.content.exception.ServiceException;
import com.ibm.content.model.CategoryReference;
import com.ibm.content.model.DocumentLibrary;
import com.ibm.content.model.dataTypes.LoginContext;

public class DMService {

    public DocumentLibrary createDocumentLibrary(LoginContext context, String name, CategoryReference[] categories)
            throws ServiceException {
        if (name == null || name.length() == 0 || name.indexOf('/') >= 0) {
            throw new ServiceException("Invalid library name " + name);
        }
        DocumentLibrary library = new DocumentLibrary("/" + name);
        for (int i = 0; categories != null && i < categories.length; i++) {
            if (categories[i] != null) {
                library.getCategories().add(categories[i].getName());
            }
        }
        return library;
    }
}
