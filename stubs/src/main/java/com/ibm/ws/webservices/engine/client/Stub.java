// Stand-in for the application server's web-service engine client stub, the base class of
// generated port stubs. Its calls are made by Apache Axis 1.4's client Call.
package com.ibm.ws.webservices.engine.client;

import com.ibm.ws.webservices.engine.MessageContext;
import com.ibm.ws.webservices.engine.WebServicesFault;
import com.ibm.ws.webservices.engine.description.OperationDesc;
import com.ibm.ws.webservices.engine.xmlsoap.ext.ParamValue;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.xml.namespace.QName;
import javax.xml.rpc.JAXRPCException;
import javax.xml.rpc.encoding.TypeMapping;
import javax.xml.rpc.encoding.TypeMappingRegistry;

import org.apache.axis.AxisEngine;
import org.apache.axis.encoding.TypeMappingRegistryImpl;
import org.apache.axis.utils.JavaUtils;

public abstract class Stub implements javax.xml.rpc.Stub {

    protected javax.xml.rpc.Service service;
    protected AxisEngine engine;
    protected URL cachedEndpoint;
    protected URL connection;
    protected MessageContext[] messageContexts;

    private String portName;
    private final Map properties = new HashMap();

    public void setPortName(String portName) {
        this.portName = portName;
    }

    /** The service's writable type mapping for an encoding style ("" for literal). */
    protected TypeMapping getTypeMapping(String encodingStyle) {
        TypeMappingRegistry registry = service.getTypeMappingRegistry();
        if (registry instanceof TypeMappingRegistryImpl)
            return ((TypeMappingRegistryImpl) registry).getOrMakeTypeMapping(encodingStyle);
        return registry.getTypeMapping(encodingStyle);
    }

    /** Hands the properties set on this stub (user name, password, timeout...) to a message context. */
    protected void primeMessageContext(MessageContext context) {
        for (Iterator entries = properties.entrySet().iterator(); entries.hasNext();) {
            Map.Entry entry = (Map.Entry) entries.next();
            context.setProperty((String) entry.getKey(), entry.getValue());
        }
    }

    protected Object convert(Object value, Class type) {
        return JavaUtils.convert(value, type);
    }

    public void _setProperty(String name, Object value) {
        if (ENDPOINT_ADDRESS_PROPERTY.equals(name)) {
            try {
                cachedEndpoint = value == null ? null : new URL((String) value);
            } catch (MalformedURLException e) {
                throw new JAXRPCException(e);
            }
            connection = service instanceof Service ? ((Service) service).getConnection(cachedEndpoint) : cachedEndpoint;
        } else {
            properties.put(name, value);
        }
    }

    public Object _getProperty(String name) {
        if (ENDPOINT_ADDRESS_PROPERTY.equals(name))
            return cachedEndpoint == null ? null : cachedEndpoint.toString();
        return properties.get(name);
    }

    public Iterator _getPropertyNames() {
        Vector names = new Vector(properties.keySet());
        if (cachedEndpoint != null)
            names.add(ENDPOINT_ADDRESS_PROPERTY);
        return names.iterator();
    }

    /** One invocation of an operation: its message context and arguments, sent to an endpoint. */
    public static class Invoke {

        private final Stub stub;
        private final URL endpoint;
        private final MessageContext context;
        private final Object[] arguments;

        public Invoke(Stub stub, URL endpoint, MessageContext context, Object[] arguments) {
            this.stub = stub;
            this.endpoint = endpoint;
            this.context = context;
            this.arguments = arguments;
        }

        /** Sends the request and returns the return value and the output parameters, as ParamValues. */
        public Vector invoke() throws WebServicesFault {
            try {
                org.apache.axis.client.Call call = new org.apache.axis.client.Call((org.apache.axis.client.Service) stub.service);
                OperationDesc operation = context.getOperation();
                call.setOperation(operation);
                call.setOperationName(operation.getElementQName());
                call.setTargetEndpointAddress(endpoint);
                call.setUseSOAPAction(context.useSOAPAction());
                call.setSOAPActionURI(context.getSOAPActionURI());
                call.setEncodingStyle(context.getEncodingStyle());
                if (stub.portName != null)
                    call.setPortName(new QName(stub.portName));
                for (Iterator names = context.getPropertyNames(); names.hasNext();) {
                    String name = (String) names.next();
                    call.setProperty(name, context.getProperty(name));
                }
                Object result = call.invoke(arguments);
                Vector values = new Vector();
                QName returnName = operation.getReturnQName();
                if (returnName != null)
                    values.add(new ParamValue(returnName.getNamespaceURI(), returnName.getLocalPart(), result));
                for (Iterator outputs = call.getOutputParams().entrySet().iterator(); outputs.hasNext();) {
                    Map.Entry output = (Map.Entry) outputs.next();
                    QName name = (QName) output.getKey();
                    values.add(new ParamValue(name.getNamespaceURI(), name.getLocalPart(), output.getValue()));
                }
                return values;
            } catch (Exception e) {
                throw WebServicesFault.makeFault(e);
            }
        }
    }
}
