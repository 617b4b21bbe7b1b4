// Stand-in for the application server's XML security library: resolves the key a ds:KeyInfo names
// (its KeyName, a keystore alias) from a keystore. The factory, retriever and id resolver it is given
// serve KeyInfo forms that point elsewhere in the document; a KeyName needs none of them.
package com.ibm.ws.wssecurity.xss4j.enc.util;

import com.ibm.ws.wssecurity.xss4j.AlgorithmFactory;
import com.ibm.ws.wssecurity.xss4j.domutil.DOMUtil;
import com.ibm.ws.wssecurity.xss4j.enc.KeyInfoResolvingException;

import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Element;

public class KeyStoreKeyInfoResolver {

    private static final int ENCRYPT = 1;

    private final KeyStore keyStore;
    private final Map passwords = new HashMap();
    private int operationMode;
    private AlgorithmFactory algorithmFactory;
    private SameDocumentEncryptedKeyRetriever encryptedKeyRetriever;
    private AdHocIdResolver idResolver;

    public KeyStoreKeyInfoResolver(KeyStore keyStore) {
        this.keyStore = keyStore;
    }

    public void setAlgorithmFactory(AlgorithmFactory algorithmFactory) {
        this.algorithmFactory = algorithmFactory;
    }

    /** 1 to encrypt (a certificate's public key is preferred), 2 to decrypt (a private or secret key). */
    public void setOperationMode(int operationMode) {
        this.operationMode = operationMode;
    }

    public void setEncryptedKeyRetriever(SameDocumentEncryptedKeyRetriever encryptedKeyRetriever) {
        this.encryptedKeyRetriever = encryptedKeyRetriever;
    }

    public void setIdResolver(AdHocIdResolver idResolver) {
        this.idResolver = idResolver;
    }

    public void putAliasAndPassword(String alias, char[] password) {
        passwords.put(alias, password);
    }

    public Key resolveKey(Element keyInfo) throws KeyInfoResolvingException {
        Element keyName = DOMUtil.getFirstChildElementNamed(keyInfo, "http://www.w3.org/2000/09/xmldsig#", "KeyName");
        if (keyName == null)
            throw new KeyInfoResolvingException("The KeyInfo has no KeyName", null);
        String alias = keyName.getTextContent().trim();
        try {
            Certificate certificate = operationMode == ENCRYPT ? keyStore.getCertificate(alias) : null;
            if (certificate != null)
                return certificate.getPublicKey();
            char[] password = (char[]) passwords.get(alias);
            Key key = keyStore.getKey(alias, password != null ? password : new char[0]);
            if (key != null)
                return key;
        } catch (GeneralSecurityException e) {
            throw new KeyInfoResolvingException(e.getMessage(), e);
        }
        throw new KeyInfoResolvingException("No key in the keystore for " + alias, null);
    }
}
