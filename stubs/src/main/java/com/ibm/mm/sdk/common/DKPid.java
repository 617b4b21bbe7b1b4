// Stand-in for the content manager SDK's persistent id of a stored document (what DKLobICM.getPidObject()
// returns): its pid string is the document's path in the library server folder.
package com.ibm.mm.sdk.common;

public class DKPid {

    private final String pid;

    public DKPid(String pid) {
        this.pid = pid;
    }

    public String pidString() {
        return pid;
    }
}
