// Stand-in for the content manager SDK's com.ibm.mm.sdk.common.dkIterator: walks a DKCollection.
package com.ibm.mm.sdk.common;

import java.util.Iterator;

public class dkIterator {

    private final Iterator<Object> items;

    public dkIterator(Iterator<Object> items) {
        this.items = items;
    }

    public boolean more() {
        return items.hasNext();
    }

    public Object next() {
        return items.next();
    }
}
