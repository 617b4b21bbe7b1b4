// Stand-in for the application server's web-service engine: the operation styles, handed on to
// Apache Axis 1.4's Style.
package com.ibm.ws.webservices.engine.enumtype;

public final class Style {

    public static final Style DOCUMENT = new Style(org.apache.axis.constants.Style.DOCUMENT);
    public static final Style WRAPPED = new Style(org.apache.axis.constants.Style.WRAPPED);

    private final org.apache.axis.constants.Style style;

    private Style(org.apache.axis.constants.Style style) {
        this.style = style;
    }

    public org.apache.axis.constants.Style getAxisStyle() {
        return style;
    }

    public String toString() {
        return style.toString();
    }
}
