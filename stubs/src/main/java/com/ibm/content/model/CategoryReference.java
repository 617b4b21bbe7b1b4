// Stand-in for a reference to a content manager category (com.ibm.content.model.CategoryReference).
package com.ibm.content.model;

public interface CategoryReference {

    String getName();
}
