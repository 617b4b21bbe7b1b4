// Stand-in for the content manager SDK's com.ibm.mm.sdk.common.DKResourceMgrDefICM: a resource manager's
// definition (a folder rm/<name>/ of the library server folder, see DKRMConfigurationMgmtICM).
package com.ibm.mm.sdk.common;

public class DKResourceMgrDefICM {

    private final String name;
    private final short code;

    public DKResourceMgrDefICM(String name, short code) {
        this.name = name;
        this.code = code;
    }

    public short getRMCode() {
        return code;
    }

    public String toString() {
        return name;
    }
}
