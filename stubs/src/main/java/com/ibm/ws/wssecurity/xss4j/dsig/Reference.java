// Stand-in for the application server's XML security library: a reference of a signature
// template, its URI and its transforms in order.
package com.ibm.ws.wssecurity.xss4j.dsig;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

public class Reference {

    private final String uri;
    private final List transforms = new ArrayList();

    Reference(String uri) {
        this.uri = uri;
    }

    String getURI() {
        return uri;
    }

    /** Each transform is an algorithm URI or a ds:Transform element (with its parameters). */
    List getTransforms() {
        return transforms;
    }

    public void addTransform(String algorithm) {
        transforms.add(algorithm);
    }

    public void addTransform(Element transform) {
        transforms.add(transform);
    }
}
