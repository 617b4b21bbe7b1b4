// Stand-in for the widget library's command path (com.ibm.psw.wcl.core.CommandPath): the path a handled
// request is to be forwarded to.
package com.ibm.psw.wcl.core;

public class CommandPath {

    private final String path;

    public CommandPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
