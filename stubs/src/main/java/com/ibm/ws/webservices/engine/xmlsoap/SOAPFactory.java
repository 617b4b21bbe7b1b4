// Stand-in for the application server's web-service engine SOAP factory: makes SOAP envelopes and
// names, handed on to Apache Axis 1.4's message classes and SOAP factory.
package com.ibm.ws.webservices.engine.xmlsoap;

import com.ibm.ws.webservices.engine.enumtype.MessageType;

import javax.xml.soap.Name;
import javax.xml.soap.SOAPException;

import org.apache.axis.soap.SOAPConstants;
import org.apache.axis.soap.SOAPFactoryImpl;

public class SOAPFactory {

    private final SOAPConstants soapConstants;
    private SOAPEnvelope envelope;

    public SOAPFactory() {
        this(SOAPConstants.SOAP11_CONSTANTS);
    }

    public SOAPFactory(SOAPConstants soapConstants) {
        this.soapConstants = soapConstants;
    }

    public static SOAPFactory newInstance() {
        return new SOAPFactory();
    }

    public Name createName(String localName) throws SOAPException {
        return new SOAPFactoryImpl().createName(localName);
    }

    /** A new envelope with an empty body; the factory stays tied to it (see setMessageType). */
    public SOAPEnvelope createSOAPEnvelope(boolean registerPrefixes) {
        envelope = new SOAPEnvelope(this, new org.apache.axis.message.SOAPEnvelope(registerPrefixes, soapConstants));
        return envelope;
    }

    /** Marks the envelope made last as a request or a response. */
    public void setMessageType(MessageType messageType) {
        envelope.getAxisEnvelope().setMessageType(messageType.toString());
    }
}
