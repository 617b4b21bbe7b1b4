// Stand-in for the application server's XML security library: DOM helpers.
package com.ibm.ws.wssecurity.xss4j.domutil;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class DOMUtil {

    /** The first child element with the given namespace and local name; null if none (or no parent). */
    public static Element getFirstChildElementNamed(Node parent, String namespaceURI, String localName) {
        for (Node child = parent == null ? null : parent.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child.getNodeType() == Node.ELEMENT_NODE && localName.equals(child.getLocalName())
                    && (namespaceURI == null ? child.getNamespaceURI() == null : namespaceURI.equals(child.getNamespaceURI())))
                return (Element) child;
        }
        return null;
    }
}
