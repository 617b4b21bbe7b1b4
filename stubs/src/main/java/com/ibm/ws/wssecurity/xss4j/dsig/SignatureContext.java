// Stand-in for the application server's XML security library: signs a signature template made by
// TemplateGenerator, handed on to Apache Santuario. Same-document references are resolved through
// the IDResolver.
package com.ibm.ws.wssecurity.xss4j.dsig;

import java.security.Key;

import org.apache.xml.security.exceptions.XMLSecurityException;
import org.apache.xml.security.signature.XMLSignature;
import org.apache.xml.security.signature.XMLSignatureInput;
import org.apache.xml.security.utils.resolver.ResourceResolverContext;
import org.apache.xml.security.utils.resolver.ResourceResolverException;
import org.apache.xml.security.utils.resolver.ResourceResolverSpi;
import org.w3c.dom.Element;

public class SignatureContext {

    private IDResolver idResolver;

    public void setIDResolver(IDResolver idResolver) {
        this.idResolver = idResolver;
    }

    /** Computes the digests and the signature value of the template with the private key. */
    public void sign(Element signatureElement, Key key) throws XSignatureException {
        // Only a template made by TemplateGenerator can be signed in this stub, because the
        // Santuario signature is kept as user data on its element; the library's SignatureContext
        // signs a ds:Signature element from its DOM content.
        XMLSignature signature = (XMLSignature) signatureElement.getUserData(TemplateGenerator.SIGNATURE);
        if (signature == null)
            throw new XSignatureException("Not a signature template of TemplateGenerator", null);
        if (idResolver != null)
            signature.addResourceResolver(new IDResolverSpi(idResolver));
        try {
            signature.sign(key);
        } catch (XMLSecurityException e) {
            throw new XSignatureException(e.getMessage(), e);
        }
    }

    private static class IDResolverSpi extends ResourceResolverSpi {

        private final IDResolver idResolver;

        IDResolverSpi(IDResolver idResolver) {
            this.idResolver = idResolver;
        }

        public boolean engineCanResolveURI(ResourceResolverContext context) {
            return context.uriToResolve != null && context.uriToResolve.startsWith("#");
        }

        public XMLSignatureInput engineResolveURI(ResourceResolverContext context) throws ResourceResolverException {
            Element element = idResolver.resolveID(context.attr.getOwnerDocument(), context.uriToResolve.substring(1));
            if (element == null)
                throw new ResourceResolverException("Cannot resolve " + context.uriToResolve, context.uriToResolve, context.baseUri);
            XMLSignatureInput input = new XMLSignatureInput(element);
            input.setExcludeComments(true);
            input.setMIMEType("text/xml");
            input.setSourceURI(context.uriToResolve);
            return input;
        }
    }
}
