// Stand-in for the application server's XML security library: encrypts an element (or its content)
// into an xenc:EncryptedData template whose KeyInfo holds an EncryptedKey, handed on to Apache
// Santuario's XMLCipher. A fresh data key is made for each encryption and wrapped with the key the
// EncryptedKey's KeyInfo names.
package com.ibm.ws.wssecurity.xss4j.enc;

import com.ibm.ws.wssecurity.xss4j.AlgorithmFactory;
import com.ibm.ws.wssecurity.xss4j.domutil.DOMUtil;
import com.ibm.ws.wssecurity.xss4j.enc.util.KeyStoreKeyInfoResolver;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.Key;

import javax.crypto.KeyGenerator;

import org.apache.xml.security.algorithms.JCEMapper;
import org.apache.xml.security.encryption.XMLCipher;
import org.w3c.dom.Element;

public class EncryptionContext {

    static final String XENC = "http://www.w3.org/2001/04/xmlenc#";
    static final String DS = "http://www.w3.org/2000/09/xmldsig#";
    static final String CONTENT = XENC + "Content";

    /**
     * The factory set here is never read in this stub, which gets its algorithms from Santuario
     * through AlgorithmFactory.getInstance(). The library's EncryptionContext creates its cipher
     * algorithms through the factory it is given.
     */
    private AlgorithmFactory algorithmFactory;
    private KeyStoreKeyInfoResolver keyInfoResolver;
    private Element data;
    private Element encryptedType;

    public void setAlgorithmFactory(AlgorithmFactory algorithmFactory) {
        this.algorithmFactory = algorithmFactory;
    }

    public void setKeyInfoResolver(KeyStoreKeyInfoResolver keyInfoResolver) {
        this.keyInfoResolver = keyInfoResolver;
    }

    public void setData(Element data) {
        this.data = data;
    }

    /** The EncryptedData template; an Id, Type or MimeType given here replaces the template's. */
    public void setEncryptedType(Element encryptedType, String id, String type, String mimeType) {
        this.encryptedType = encryptedType;
        setAttribute(encryptedType, "Id", id);
        setAttribute(encryptedType, "Type", type);
        setAttribute(encryptedType, "MimeType", mimeType);
    }

    /** Fills the CipherValues of the template and of its EncryptedKey. */
    public void encrypt() throws StructureException, KeyInfoResolvingException, GeneralSecurityException, IOException {
        AlgorithmFactory.getInstance();
        if (data == null)
            throw new StructureException("There is no data to encrypt", null);
        String dataAlgorithm = part(encryptedType, XENC, "EncryptionMethod").getAttribute("Algorithm");
        Element encryptedKey = part(part(encryptedType, DS, "KeyInfo"), XENC, "EncryptedKey");
        String keyAlgorithm = part(encryptedKey, XENC, "EncryptionMethod").getAttribute("Algorithm");
        Key keyEncryptionKey = keyInfoResolver.resolveKey(part(encryptedKey, DS, "KeyInfo"));

        String keyType = JCEMapper.getJCEKeyAlgorithmFromURI(dataAlgorithm);
        if (keyType == null)
            throw new StructureException("Unknown data encryption algorithm " + dataAlgorithm, null);
        KeyGenerator generator = KeyGenerator.getInstance(keyType);
        generator.init("DESede".equals(keyType) ? 168 : JCEMapper.getKeyLengthFromURI(dataAlgorithm));
        Key dataKey = generator.generateKey();
        try {
            XMLCipher dataCipher = XMLCipher.getInstance(dataAlgorithm);
            dataCipher.init(XMLCipher.ENCRYPT_MODE, dataKey);
            setCipherValue(encryptedType, dataCipher.encryptData(data.getOwnerDocument(), data,
                    CONTENT.equals(encryptedType.getAttribute("Type"))).getCipherData().getCipherValue().getValue());
            XMLCipher keyCipher = XMLCipher.getInstance(keyAlgorithm);
            keyCipher.init(XMLCipher.WRAP_MODE, keyEncryptionKey);
            setCipherValue(encryptedKey, keyCipher.encryptKey(data.getOwnerDocument(), dataKey).getCipherData()
                    .getCipherValue().getValue());
        } catch (GeneralSecurityException e) {
            throw e;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new StructureException(e.getMessage(), e);
        }
    }

    /** Puts the EncryptedData in the place of the data: inside it for Content, else instead of it. */
    public void replace() {
        if (CONTENT.equals(encryptedType.getAttribute("Type"))) {
            while (data.getFirstChild() != null)
                data.removeChild(data.getFirstChild());
            data.appendChild(encryptedType);
        } else {
            data.getParentNode().replaceChild(encryptedType, data);
        }
    }

    static Element part(Element parent, String namespaceURI, String localName) throws StructureException {
        Element part = DOMUtil.getFirstChildElementNamed(parent, namespaceURI, localName);
        if (part == null)
            throw new StructureException("Missing " + localName + " in " + (parent == null ? null : parent.getLocalName()), null);
        return part;
    }

    private static void setCipherValue(Element encryptedType, String value) throws StructureException {
        Element cipherValue = part(part(encryptedType, XENC, "CipherData"), XENC, "CipherValue");
        while (cipherValue.getFirstChild() != null)
            cipherValue.removeChild(cipherValue.getFirstChild());
        cipherValue.appendChild(cipherValue.getOwnerDocument().createTextNode(value));
    }

    static void setAttribute(Element element, String name, String value) {
        if (value != null)
            element.setAttributeNS(null, name, value);
    }
}
