// Stand-in for a content manager category (com.ibm.content.model.Category).
package com.ibm.content.model;

public class Category implements CategoryReference {

    private final String name;

    public Category(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
