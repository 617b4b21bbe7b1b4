// Stand-in for the portal server's database domains (com.ibm.wps.datastore.domains.DatabaseDomain):
// the stores the portal's resources live in.
package com.ibm.wps.datastore.domains;

import java.io.Serializable;

public final class DatabaseDomain implements Serializable {

    /** The content repository (JCR) domain. */
    public static final DatabaseDomain DOMAIN_JCR = new DatabaseDomain("jcr");

    private final String name;

    private DatabaseDomain(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String toString() {
        return name;
    }
}
