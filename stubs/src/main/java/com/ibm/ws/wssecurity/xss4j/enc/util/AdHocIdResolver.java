// Stand-in for the application server's XML security library: finds an element by its Id without a
// schema, looking at every Id, ID, id and wsu:Id attribute of the document.
package com.ibm.ws.wssecurity.xss4j.enc.util;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class AdHocIdResolver {

    public Element resolveID(Document document, String id) {
        return find(document.getDocumentElement(), id);
    }

    private static Element find(Element element, String id) {
        NamedNodeMap attributes = element.getAttributes();
        for (int i = 0; i < attributes.getLength(); i++) {
            Attr attribute = (Attr) attributes.item(i);
            String name = attribute.getLocalName() != null ? attribute.getLocalName() : attribute.getName();
            if (name.equalsIgnoreCase("id") && id.equals(attribute.getValue()))
                return element;
        }
        for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
            Element found = child.getNodeType() == Node.ELEMENT_NODE ? find((Element) child, id) : null;
            if (found != null)
                return found;
        }
        return null;
    }
}
