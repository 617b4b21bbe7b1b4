// Stand-in for the content manager SDK's com.ibm.mm.sdk.common.DKSMSCollectionDefICM: an SMS collection's
// definition (a folder rm/<resource manager>/<name>/ of the library server folder, see DKRMConfigurationMgmtICM).
package com.ibm.mm.sdk.common;

public class DKSMSCollectionDefICM {

    private final String name;
    private final short code;

    public DKSMSCollectionDefICM(String name, short code) {
        this.name = name;
        this.code = code;
    }

    public short getSMSCollectionCode() {
        return code;
    }

    public String toString() {
        return name;
    }
}
