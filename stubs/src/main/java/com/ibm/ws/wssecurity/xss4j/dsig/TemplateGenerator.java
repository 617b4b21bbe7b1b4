// Stand-in for the application server's XML security library: builds a ds:Signature template (its
// SignedInfo and references), handed on to Apache Santuario's XMLSignature.
package com.ibm.ws.wssecurity.xss4j.dsig;

import com.ibm.ws.wssecurity.xss4j.AlgorithmFactory;

import java.util.Iterator;

import org.apache.xml.security.exceptions.XMLSecurityException;
import org.apache.xml.security.signature.XMLSignature;
import org.apache.xml.security.transforms.Transforms;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class TemplateGenerator {

    /** The user-data key under which the signature element keeps its Santuario signature. */
    static final String SIGNATURE = XMLSignature.class.getName();

    private final Document document;
    private final String digestMethod;
    private final XMLSignature signature;

    public TemplateGenerator(Document document, String digestMethod, String canonicalizationMethod, String signatureMethod) {
        AlgorithmFactory.getInstance();
        this.document = document;
        this.digestMethod = digestMethod;
        try {
            signature = new XMLSignature(document, null, signatureMethod, canonicalizationMethod);
        } catch (XMLSecurityException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
        signature.getElement().setUserData(SIGNATURE, signature, null);
    }

    public Reference createReference(String uri) {
        return new Reference(uri);
    }

    public void addReference(Reference reference) {
        try {
            Transforms transforms = new Transforms(document);
            for (Iterator it = reference.getTransforms().iterator(); it.hasNext();) {
                Object transform = it.next();
                if (transform instanceof Element)
                    transforms.addTransform(((Element) transform).getAttributeNS(null, "Algorithm"),
                            ((Element) transform).getChildNodes());
                else
                    transforms.addTransform((String) transform);
            }
            signature.addDocument(reference.getURI(), transforms, digestMethod);
        } catch (XMLSecurityException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }

    public Element getSignatureElement() {
        return signature.getElement();
    }
}
