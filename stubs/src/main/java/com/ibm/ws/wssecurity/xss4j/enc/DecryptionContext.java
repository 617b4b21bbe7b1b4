// Stand-in for the application server's XML security library: decrypts an xenc:EncryptedData and
// puts the plain XML in its place, handed on to Apache Santuario's XMLCipher. Without a key of its
// own, the data key is unwrapped from the EncryptedKey found in the EncryptedData's KeyInfo (inline
// or by RetrievalMethod) or, failing that, by the same-document retriever.
package com.ibm.ws.wssecurity.xss4j.enc;

import com.ibm.ws.wssecurity.xss4j.AlgorithmFactory;
import com.ibm.ws.wssecurity.xss4j.domutil.DOMUtil;
import com.ibm.ws.wssecurity.xss4j.enc.util.AdHocIdResolver;
import com.ibm.ws.wssecurity.xss4j.enc.util.KeyStoreKeyInfoResolver;
import com.ibm.ws.wssecurity.xss4j.enc.util.SameDocumentEncryptedKeyRetriever;

import java.io.IOException;
import java.io.StringReader;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.util.HashSet;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.xml.security.encryption.XMLCipher;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class DecryptionContext {

    /**
     * The factory set here is never read in this stub, which gets its algorithms from Santuario
     * through AlgorithmFactory.getInstance(). The library's DecryptionContext creates its cipher
     * algorithms through the factory it is given.
     */
    private AlgorithmFactory algorithmFactory;
    private KeyStoreKeyInfoResolver keyInfoResolver;
    private AdHocIdResolver idResolver;
    private SameDocumentEncryptedKeyRetriever encryptedKeyRetriever;
    private Element encryptedType;
    private Key key;
    private byte[] plainText;

    public void setAlgorithmFactory(AlgorithmFactory algorithmFactory) {
        this.algorithmFactory = algorithmFactory;
    }

    public void setKeyInfoResolver(KeyStoreKeyInfoResolver keyInfoResolver) {
        this.keyInfoResolver = keyInfoResolver;
    }

    public void setIdResolver(AdHocIdResolver idResolver) {
        this.idResolver = idResolver;
    }

    public void setEncryptedKeyRetriever(SameDocumentEncryptedKeyRetriever encryptedKeyRetriever) {
        this.encryptedKeyRetriever = encryptedKeyRetriever;
    }

    /** The EncryptedData to decrypt; an Id, Type or MimeType given here replaces its own. */
    public void setEncryptedType(Element encryptedType, String id, String type, String mimeType) {
        this.encryptedType = encryptedType;
        EncryptionContext.setAttribute(encryptedType, "Id", id);
        EncryptionContext.setAttribute(encryptedType, "Type", type);
        EncryptionContext.setAttribute(encryptedType, "MimeType", mimeType);
    }

    /** The data key; null to unwrap it from the EncryptedKey. */
    public void setKey(Key key) {
        this.key = key;
    }

    public void decrypt() throws StructureException, KeyInfoResolvingException, GeneralSecurityException, IOException {
        AlgorithmFactory.getInstance();
        Document document = encryptedType.getOwnerDocument();
        String dataAlgorithm = EncryptionContext.part(encryptedType, EncryptionContext.XENC, "EncryptionMethod").getAttribute("Algorithm");
        try {
            Key dataKey = key;
            if (dataKey == null) {
                Element encryptedKey = findEncryptedKey();
                String keyAlgorithm = EncryptionContext.part(encryptedKey, EncryptionContext.XENC, "EncryptionMethod").getAttribute("Algorithm");
                XMLCipher keyCipher = XMLCipher.getInstance(keyAlgorithm);
                keyCipher.init(XMLCipher.UNWRAP_MODE,
                        keyInfoResolver.resolveKey(EncryptionContext.part(encryptedKey, EncryptionContext.DS, "KeyInfo")));
                dataKey = keyCipher.decryptKey(keyCipher.loadEncryptedKey(document, encryptedKey), dataAlgorithm);
            }
            XMLCipher dataCipher = XMLCipher.getInstance(dataAlgorithm);
            dataCipher.init(XMLCipher.DECRYPT_MODE, dataKey);
            plainText = dataCipher.decryptToByteArray(encryptedType);
        } catch (StructureException e) {
            throw e;
        } catch (KeyInfoResolvingException e) {
            throw e;
        } catch (Exception e) {
            throw new StructureException(e.getMessage(), e);
        }
    }

    private Element findEncryptedKey() throws StructureException {
        Element keyInfo = DOMUtil.getFirstChildElementNamed(encryptedType, EncryptionContext.DS, "KeyInfo");
        Element encryptedKey = DOMUtil.getFirstChildElementNamed(keyInfo, EncryptionContext.XENC, "EncryptedKey");
        Element retrieval = DOMUtil.getFirstChildElementNamed(keyInfo, EncryptionContext.DS, "RetrievalMethod");
        if (encryptedKey == null && retrieval != null && idResolver != null && retrieval.getAttribute("URI").startsWith("#"))
            encryptedKey = idResolver.resolveID(encryptedType.getOwnerDocument(), retrieval.getAttribute("URI").substring(1));
        if (encryptedKey == null && encryptedKeyRetriever != null)
            encryptedKey = encryptedKeyRetriever.getEncryptedKey(encryptedType.getAttribute("Id"));
        if (encryptedKey == null)
            throw new StructureException("No EncryptedKey for the EncryptedData", null);
        return encryptedKey;
    }

    /**
     * Parses the plain text with the namespaces declared around the EncryptedData and puts the
     * nodes in its place.
     */
    public void replace() throws ParserConfigurationException, SAXException, IOException {
        StringBuffer xml = new StringBuffer("<decrypted");
        Set prefixes = new HashSet();
        for (Node n = encryptedType.getParentNode(); n instanceof Element; n = n.getParentNode()) {
            NamedNodeMap attributes = n.getAttributes();
            for (int i = 0; i < attributes.getLength(); i++) {
                Attr attribute = (Attr) attributes.item(i);
                String name = attribute.getName();
                if ((name.equals("xmlns") || name.startsWith("xmlns:")) && prefixes.add(name))
                    xml.append(' ').append(name).append("=\"")
                            .append(attribute.getValue().replaceAll("&", "&amp;").replaceAll("\"", "&quot;")).append('"');
            }
        }
        xml.append('>').append(new String(plainText, "UTF-8")).append("</decrypted>");
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        Document parsed = factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml.toString())));
        Document document = encryptedType.getOwnerDocument();
        DocumentFragment fragment = document.createDocumentFragment();
        for (Node child = parsed.getDocumentElement().getFirstChild(); child != null; child = child.getNextSibling())
            fragment.appendChild(document.importNode(child, true));
        encryptedType.getParentNode().replaceChild(fragment, encryptedType);
    }
}
