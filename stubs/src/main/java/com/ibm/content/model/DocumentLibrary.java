// Stand-in for a content manager document library (com.ibm.content.model.DocumentLibrary): a top
// folder of the store that belongs to categories.
package com.ibm.content.model;

import java.util.ArrayList;
import java.util.List;

public class DocumentLibrary extends Folder {

    private final List categories = new ArrayList();

    public DocumentLibrary(String path) {
        super(path);
    }

    /** The live list of category names. */
    public List getCategories() {
        return categories;
    }
}
