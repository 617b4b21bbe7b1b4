/*
 * Creates the shipped schema, generates an RSA key pair with the JDK's keytool into a keystore on
 * the test class path, and stores the keystore password as the KEYSTORE_PASSWORD global setting.
 * It then signs the body of a minimal SOAP envelope whose header holds an empty WS-Security
 * element. The signature config names the key alias, a SHA-1 digest, and exclusive
 * canonicalization for both the canonicalization and the transform. doVerify must accept the
 * resulting security header, and must reject it once the body text has been altered.
 */
package com.ibm.lwp.bpm.integration.ws.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.lwp.bpm.ShippedSchema;
import com.ibm.lwp.bpm.cmd.AddBPMGlobalSettingCommand;
import com.ibm.lwp.bpm.integration.IntegrationFactory;
import com.ibm.lwp.bpm.integration.WebServiceSecurityConfig;
import com.ibm.lwp.bpm.integration.XMLDigitalSignatureConfig;
import com.ibm.lwp.bpm.integration.ws.client.WSSConstants;

import java.io.File;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

/**
 * A SOAP body signed with the key of the shipped keystore (made here with keytool) verifies against that key's
 * certificate; once the body is changed, it does not.
 */
public class WSSDigitalSignatureHandlerTest {

    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aSignedBodyVerifiesAndAChangedOneDoesNot() throws Exception {
        ShippedSchema.create(folder);
        // The keystore is placed under the class path root at WBSE/security/wbseSystem.keystore.
        // Its parent folders are created first, and deleteOnExit removes the file when the JVM
        // ends.
        File keystore = new File(new File(WSSDigitalSignatureHandlerTest.class.getResource("/").toURI()), "WBSE/security/wbseSystem.keystore");
        keystore.getParentFile().mkdirs();
        keystore.deleteOnExit();
        // keytool must exit with 0, meaning the key pair was written, and inheritIO sends its
        // output to the test log.
        assertEquals(0, new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-keyalg", "RSA",
                "-alias", "wbse", "-dname", "CN=wbse", "-storetype", "JKS", "-keystore", keystore.getPath(),
                "-storepass", "secret", "-keypass", "secret").inheritIO().start().waitFor());
        AddBPMGlobalSettingCommand password = new AddBPMGlobalSettingCommand();
        password.reset();
        password.setKey("KEYSTORE_PASSWORD");
        // The stored password is the same one given to keytool for both the store and the key.
        password.setValue("secret");
        password.execute();

        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // Namespace awareness is needed so that the soapenv and wsse prefixes resolve to their
        // namespace URIs when the handler looks for the header and body.
        factory.setNamespaceAware(true);
        // The Security element's namespace comes from WSSConstants.getWSSE(null), the same value
        // set as the config's spec level below, so the header and the config agree.
        Document doc = factory.newDocumentBuilder().parse(new InputSource(new StringReader(
                "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\"><soapenv:Header>"
                + "<wsse:Security xmlns:wsse=\"" + WSSConstants.getWSSE(null) + "\"/></soapenv:Header>"
                + "<soapenv:Body><quote>ABC</quote></soapenv:Body></soapenv:Envelope>")));
        XMLDigitalSignatureConfig signature = IntegrationFactory.eINSTANCE.createXMLDigitalSignatureConfig();
        signature.setKeyAlias("wbse");
        signature.setKeyPassword("secret");
        signature.setMessageDigestMethod("http://www.w3.org/2000/09/xmldsig#sha1");
        signature.setCanonicalizationMethod("http://www.w3.org/2001/10/xml-exc-c14n#");
        signature.setTransformAlgorithm("http://www.w3.org/2001/10/xml-exc-c14n#");
        WebServiceSecurityConfig config = IntegrationFactory.eINSTANCE.createWebServiceSecurityConfig();
        config.setSpecLevel(WSSConstants.getWSSE(null));
        config.setXmlDigitalSignatureConfig(signature);
        WSSDigitalSignatureHandler handler = new WSSDigitalSignatureHandler(doc.getDocumentElement(), null, null);
        handler.setWssConfigOfRequest(config);
        // process signs the request with the config set on the line above, so the config has to be
        // set first.
        handler.process();

        // The security header is taken after process, when it holds the signature, and the same
        // element is used for both checks.
        Element security = handler.getSecurityHeader();
        assertTrue(WSSDigitalSignatureHandler.doVerify(signature, security));
        // Changing the text of the body's first child, the quote element, changes the signed
        // content, so verifying the same header must fail.
        handler.getSoapBody().getFirstChild().setTextContent("XYZ");
        assertFalse(WSSDigitalSignatureHandler.doVerify(signature, security));
    }
}
