/*
 * Starts an embedded server with the services and annotation web apps over a database in a
 * temporary folder loaded with sample data. It then posts hand-built SOAP requests and checks the
 * returned code and the rows in WBPM.EXECUTIONVALUE. Server setup and teardown happen once for the
 * whole class.
 */
package com.ibm.lwp.wbse.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The program's web service in Axis' servlet (/wbse-annotation): a SOAP call of loadActualValue adds the value to
 * the objective of that name in the owner's scorecard and answers SUCCESS (0); an unknown objective answers
 * NO_SUCH_OBJECTIVE (5), an empty name PARAMETER_MISSING (3).
 */
public class ActualValueServiceTest {

    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    @BeforeClass
    public static void serve() throws Exception {
        // The default locale is pinned to US so the results do not depend on the machine's locale.
        Locale.setDefault(Locale.US);
        Served.database(folder.newFolder("derby"));
        // Two apps are deployed: the services app, and the annotation app taken from another
        // module's webapp folder.
        Served.start("/wbse-services", "src/main/webapp", "/wbse-annotation", "../001_com/src/main/webapp");
        Served.installSampleData(folder.newFolder("portal"));
    }

    @AfterClass
    public static void stop() throws Exception {
        Served.stop();
    }

    /**
     * Sends one loadActualValue call and returns the text of its return element; the four
     * arguments go into the envelope as given.
     */
    static String call(String value, String name, String dn, int type) throws Exception {
        String envelope = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" "
                + "xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">"
                + "<soapenv:Body><ns:loadActualValue xmlns:ns=\"http://services.ws.integration.bpm.lwp.ibm.com\" "
                + "soapenv:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\">"
                + "<actualValue xsi:type=\"xsd:double\">" + value + "</actualValue>"
                + "<objectiveName xsi:type=\"xsd:string\">" + name + "</objectiveName>"
                + "<distinguishedName xsi:type=\"xsd:string\">" + dn + "</distinguishedName>"
                + "<resourceType xsi:type=\"xsd:int\">" + type + "</resourceType>"
                + "</ns:loadActualValue></soapenv:Body></soapenv:Envelope>";
        HttpURLConnection c = (HttpURLConnection) new URL(Served.base + "/wbse-annotation/services/ActualValueService").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
        // An empty quoted SOAPAction header is sent, as SOAP 1.1 over HTTP expects that header to
        // be present.
        c.setRequestProperty("SOAPAction", "\"\"");
        try (OutputStream out = c.getOutputStream()) {
            out.write(envelope.getBytes("UTF-8"));
        }
        String answer = new String(Served.read(c), "UTF-8");
        int start = answer.indexOf("<loadActualValueReturn");
        assertTrue(answer, start >= 0);
        // The text runs from the first '>' after the element's start, which skips any attributes,
        // to its closing tag; for a return element holding 0 the result is "0".
        return answer.substring(answer.indexOf('>', start) + 1, answer.indexOf("</loadActualValueReturn>"));
    }

    @Test
    public void aValueIsAddedToTheNamedObjective() throws Exception {
        // The count is taken first, so the test holds whatever values objective 101 already has.
        int values = Served.count("SELECT COUNT(*) FROM WBPM.EXECUTIONVALUE WHERE EXECUTION_OID = 101");
        assertEquals("0", call("123456.5", "Revenue", "uid=manager1,o=defaultrealm", 12));
        assertEquals(values + 1, Served.count("SELECT COUNT(*) FROM WBPM.EXECUTIONVALUE WHERE EXECUTION_OID = 101"));
        // Exactly one stored value carries the sent actual, so the double arrived unrounded.
        assertEquals(1, Served.count("SELECT COUNT(*) FROM WBPM.EXECUTIONVALUE WHERE EXECUTION_OID = 101 AND ACTUAL = 123456.5"));
    }

    @Test
    public void anUnknownObjectiveOrAnEmptyNameIsAnswered() throws Exception {
        assertEquals("5", call("1", "Profit", "uid=manager1,o=defaultrealm", 12));
        assertEquals("3", call("1", "", "uid=manager1,o=defaultrealm", 12));
    }
}
