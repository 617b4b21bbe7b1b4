// Stand-in for the application server's XML security library: finds, in the same document, the
// xenc:EncryptedKey whose ReferenceList points at an EncryptedData.
package com.ibm.ws.wssecurity.xss4j.enc.util;

import com.ibm.ws.wssecurity.xss4j.domutil.DOMUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class SameDocumentEncryptedKeyRetriever {

    private static final String XENC = "http://www.w3.org/2001/04/xmlenc#";

    private final Document document;

    public SameDocumentEncryptedKeyRetriever(Document document) {
        this.document = document;
    }

    /** The EncryptedKey that lists "#" + the EncryptedData's Id in its ReferenceList; null if none. */
    public Element getEncryptedKey(String encryptedDataId) {
        NodeList keys = document.getElementsByTagNameNS(XENC, "EncryptedKey");
        for (int i = 0; i < keys.getLength(); i++) {
            Element references = DOMUtil.getFirstChildElementNamed(keys.item(i), XENC, "ReferenceList");
            for (Node ref = references == null ? null : references.getFirstChild(); ref != null; ref = ref.getNextSibling()) {
                if (ref.getNodeType() == Node.ELEMENT_NODE && ("#" + encryptedDataId).equals(((Element) ref).getAttribute("URI")))
                    return (Element) keys.item(i);
            }
        }
        return null;
    }
}
