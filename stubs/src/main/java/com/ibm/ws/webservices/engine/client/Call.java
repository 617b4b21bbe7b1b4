// Stand-in for the application server's web-service engine client call: the endpoint and the
// message context (operation, style, use, SOAP action) of one call, kept in an Apache Axis 1.4
// message context.
package com.ibm.ws.webservices.engine.client;

import com.ibm.ws.webservices.engine.MessageContext;

public class Call {

    public static final String OPERATION_STYLE_PROPERTY = javax.xml.rpc.Call.OPERATION_STYLE_PROPERTY;
    public static final String SOAPACTION_USE_PROPERTY = javax.xml.rpc.Call.SOAPACTION_USE_PROPERTY;
    public static final String SOAPACTION_URI_PROPERTY = javax.xml.rpc.Call.SOAPACTION_URI_PROPERTY;

    private final MessageContext messageContext;

    public Call(Service service) {
        messageContext = new MessageContext(service.getEngine());
    }

    public MessageContext getMessageContext() {
        return messageContext;
    }

    public void setProperty(String name, Object value) {
        messageContext.setProperty(name, value);
    }

    public void setTargetEndpointAddress(String address) {
        messageContext.setProperty(MessageContext.TRANS_URL, address);
    }
}
