// Stand-in for the application server's web-service engine: the description of a bean field that
// is written as an element.
package com.ibm.ws.webservices.engine.description;

public class ElementDesc extends FieldDesc {

    public ElementDesc() {
        super(true);
    }
}
