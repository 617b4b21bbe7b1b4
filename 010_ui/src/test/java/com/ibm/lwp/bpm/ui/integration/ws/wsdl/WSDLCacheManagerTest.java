/*
 * Reads a WSDL from the test classpath through WSDLCacheManager and checks both the parsed
 * definition and the schema types it exposes. It then checks how a missing document is handled,
 * once by the WSDL reader and once by SchemaParser.
 */
package com.ibm.lwp.bpm.ui.integration.ws.wsdl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.lwp.bpm.ui.integration.ws.schema.parser.SchemaParser;

import javax.wsdl.WSDLException;
import javax.xml.namespace.QName;

import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.junit.Test;

public class WSDLCacheManagerTest {

    /**
     * A URL string, so the second test builds the missing location by swapping the file name.
     */
    private static final String WSDL = WSDLCacheManagerTest.class.getResource("/quote.wsdl").toString();

    @Test
    public void readsTheServicesAndTheEmbeddedSchemaOfAWsdl() throws Exception {
        WSDLDocument document = WSDLCacheManager.generateWSDLDocument(WSDL);

        assertNotNull(document.getDefinition().getService(new QName("urn:test:quote", "QuoteService")));
        assertEquals(1, document.getSchemas().size());
        XSDSimpleTypeDefinition symbol = document.getSimpleTypeDefinition("urn:test:types", "Symbol");
        assertEquals("string", symbol.getBaseTypeDefinition().getName());
        // A built-in XML Schema type resolves even though only one schema is embedded, while an
        // unknown namespace gives null.
        assertNotNull(document.getSimpleTypeDefinition("http://www.w3.org/2001/XMLSchema", "double"));
        assertNull(document.getSimpleTypeDefinition("urn:unknown", "Symbol"));
    }

    @Test
    public void aMissingDocumentFailsTheWsdlReadButNotTheSchemaRead() {
        String missing = WSDL.replace("quote.wsdl", "missing.wsdl");
        // SchemaParser answers an unreadable location with an empty result, while
        // generateWSDLDocument throws WSDLException.
        assertTrue(new SchemaParser().getSchemas(missing).isEmpty());
        try {
            WSDLCacheManager.generateWSDLDocument(missing);
            fail("a missing WSDL must not give a document");
        } catch (WSDLException expected) {
        }
    }
}
