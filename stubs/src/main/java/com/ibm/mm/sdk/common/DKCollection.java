// Stand-in for the content manager SDK's list of definitions (what listResourceMgrs() and listSMSCollections()
// return): a fixed list, walked with a dkIterator.
package com.ibm.mm.sdk.common;

import java.util.List;

public class DKCollection {

    private final List<Object> items;

    public DKCollection(List<Object> items) {
        this.items = items;
    }

    public dkIterator createIterator() {
        return new dkIterator(items.iterator());
    }
}
