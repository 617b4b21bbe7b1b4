// Stand-in for the portal's annotation web service (document/literal, namespace
// http://wpf.ibm.com/2002/03/models/AnnotationData) that the com.ibm.wpf client stub calls: which annotation IDs
// have comments, and moving the comments of one ID to another. Deployed in Axis 1.4 as a message service; the
// comments come from AnnotationStore.
package com.ibm.wpf.annotationdata;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class AnnotationDataService {

    static final String NAMESPACE = "http://wpf.ibm.com/2002/03/models/AnnotationData";

    /** AnnotationQueryRequest (annotationIds) -> AnnotationQueryResult (results): the IDs that have comments. */
    public Element[] queryAnnotationStatus(Element[] request) throws Exception {
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        Element result = doc.createElementNS(NAMESPACE + "1", "ns1:AnnotationQueryResult");
        NodeList ids = request[0].getChildNodes();
        for (int i = 0; i < ids.getLength(); i++) {
            String id = ids.item(i).getTextContent().trim();
            if (ids.item(i).getNodeType() == Node.ELEMENT_NODE && AnnotationStore.hasComments(id)) {
                result.appendChild(doc.createElement("results")).setTextContent(id);
            }
        }
        return new Element[] {result};
    }

    /** AnnotationTransferRequest (source, target) -> AnnotationTransferResult (status 0). */
    public Element[] transferAnnotations(Element[] request) throws Exception {
        AnnotationStore.transfer(child(request[0], "source"), child(request[0], "target"));
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        Element result = doc.createElementNS(NAMESPACE, "ns:AnnotationTransferResult");
        result.appendChild(doc.createElement("status")).setTextContent("0");
        return new Element[] {result};
    }

    private static String child(Element parent, String name) {
        NodeList nodes = parent.getElementsByTagNameNS("*", name);
        if (nodes.getLength() == 0) {
            nodes = parent.getElementsByTagName(name);
        }
        return nodes.getLength() == 0 ? null : nodes.item(0).getTextContent().trim();
    }
}
