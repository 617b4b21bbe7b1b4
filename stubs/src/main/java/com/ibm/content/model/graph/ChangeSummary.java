// Stand-in for the content manager's change log of a data graph: the items created while it logs.
package com.ibm.content.model.graph;

import java.util.ArrayList;
import java.util.List;

public class ChangeSummary {

    private boolean logging;
    private final List created = new ArrayList();

    public void beginLogging() {
        logging = true;
        created.clear();
    }

    public void endLogging() {
        logging = false;
    }

    public boolean isLogging() {
        return logging;
    }

    /** The live list of items created while logging, in order. */
    public List getCreated() {
        return created;
    }
}
