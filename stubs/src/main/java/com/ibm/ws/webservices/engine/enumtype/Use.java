// Stand-in for the application server's web-service engine: the operation uses (literal or
// encoded), handed on to Apache Axis 1.4's Use.
package com.ibm.ws.webservices.engine.enumtype;

public final class Use {

    public static final Use ENCODED = new Use(org.apache.axis.constants.Use.ENCODED);
    public static final Use LITERAL = new Use(org.apache.axis.constants.Use.LITERAL);

    private final org.apache.axis.constants.Use use;

    private Use(org.apache.axis.constants.Use use) {
        this.use = use;
    }

    public org.apache.axis.constants.Use getAxisUse() {
        return use;
    }

    public String toString() {
        return use.toString();
    }
}
