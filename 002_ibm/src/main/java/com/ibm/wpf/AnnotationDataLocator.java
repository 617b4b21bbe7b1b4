/*
 * Supplies client-side JAX-RPC access to one SOAP port, AnnotationDataSOAPDocument, on top of the
 * engine's AgnosticService. The endpoint address comes from an override in the service context if
 * one is set there, and otherwise from a built-in default. The port accessors turn that address
 * into a URL and request a stub of the binding class from the base class. The stub then receives
 * the deployment port name, which callers can change through the setter or the prefix method. The
 * lazily built port-to-namespace map feeds both stub creation and port listing.
 */
package com.ibm.wpf;

import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.rpc.Call;
import javax.xml.rpc.ServiceException;

public class AnnotationDataLocator extends com.ibm.ws.webservices.multiprotocol.AgnosticService implements com.ibm.ws.webservices.multiprotocol.GeneratedService, AnnotationData {
    public AnnotationDataLocator()
    {
        // The service QName names the AnnotationData service; the locator name lets the shared
        // context identify this generated class.
        super(QNameTable.createQName("http://wpf.ibm.com/2002/03/models/AnnotationData", "AnnotationData"));
        context.setLocatorName("com.ibm.wpf.AnnotationDataLocator");
    }

    public AnnotationDataLocator(com.ibm.ws.webservices.multiprotocol.ServiceContext context)
    {
        super(context);
        this.context.setLocatorName("com.ibm.wpf.AnnotationDataLocator");
        
    }
    // Use to get a proxy class for AnnotationDataSOAPDocument
    private final String annotationDataSOAPDocument_address = "http://localhost:10040/AnnotationWebService/servlet/AxisServlet";
    private String annotationDataSOAPDocumentPortName = "AnnotationDataSOAPDocument";
    private String annotationDataSOAPDocumentWSDDPortName = "AnnotationDataSOAPDocument";

    /**
     * With no override map the default is used; with a map that lacks an entry for this port, the
     * default is used as well.
     */
    public String getAnnotationDataSOAPDocumentAddress() {
        if(context.getOverriddingEndpointURIs() == null)
            return annotationDataSOAPDocument_address;
        String address = (String) context.getOverriddingEndpointURIs().get("AnnotationDataSOAPDocument");
        return address != null ? address : annotationDataSOAPDocument_address;
    }


    public String getAnnotationDataSOAPDocumentWSDDPortName()
    {
        return annotationDataSOAPDocumentWSDDPortName;
    }

    public void setAnnotationDataSOAPDocumentWSDDPortName(String name)
    {
        annotationDataSOAPDocumentWSDDPortName = name;
    }

    /**
     * A malformed address returns null instead of throwing, so callers must check the result.
     */
    public AnnotationDataDOCPortType getAnnotationDataSOAPDocument() throws javax.xml.rpc.ServiceException {
       java.net.URL endpoint;
        try {
            endpoint = new java.net.URL(getAnnotationDataSOAPDocumentAddress());
        }
        catch (java.net.MalformedURLException e) {
           return null;
        }
        return getAnnotationDataSOAPDocument(endpoint);
    }

    public AnnotationDataDOCPortType getAnnotationDataSOAPDocument(java.net.URL portAddress) throws javax.xml.rpc.ServiceException {
        // The binding namespace for the port comes from getPort2NamespaceMap, and the stub class
        // is named by string for the base class to create.
        com.ibm.wpf.AnnotationDataDOCPortType _stub = (com.ibm.wpf.AnnotationDataDOCPortType) this.getStub(annotationDataSOAPDocumentPortName,(String) getPort2NamespaceMap().get(annotationDataSOAPDocumentPortName), AnnotationDataDOCPortType.class,"com.ibm.wpf.AnnotationDataDOCBindingStub",portAddress.toString());
        // Only engine stubs carry a port name, so the deployment name set through
        // setAnnotationDataSOAPDocumentWSDDPortName or setPortNamePrefix takes effect only on
        // stubs created after that call.
        if (_stub instanceof com.ibm.ws.webservices.engine.client.Stub) {
            ((com.ibm.ws.webservices.engine.client.Stub) _stub).setPortName(annotationDataSOAPDocumentWSDDPortName );
        }
        return _stub;
    }

    /**
     * Any interface assignable to AnnotationDataDOCPortType gets the single port. Any Throwable
     * raised while building the stub, including a null argument, comes back wrapped in a
     * ServiceException.
     */
    public java.rmi.Remote getPort(Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        try {
            if (AnnotationDataDOCPortType.class.isAssignableFrom(serviceEndpointInterface)) {
                return getAnnotationDataSOAPDocument();
            }

        }
        catch (java.lang.Throwable t) {
            throw new javax.xml.rpc.ServiceException(t);
        }
       throw new javax.xml.rpc.ServiceException("WSWS3273E: Error: There is no stub implementation for the interface:  " + (serviceEndpointInterface == null ? "null" : serviceEndpointInterface.getName()));
    }

    public java.rmi.Remote getPort(javax.xml.namespace.QName portName, Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        // Only the local part is compared; the namespace of portName plays no part in the match.
        if ("AnnotationDataSOAPDocument".equals(portName.getLocalPart())) {
            return getAnnotationDataSOAPDocument();
        }
 else throw new javax.xml.rpc.ServiceException();    }

    public void setPortNamePrefix(String prefix)
    {
        // For example, the prefix "node1" yields "node1/AnnotationDataSOAPDocument". The base port
        // name is unchanged, so repeated calls never stack prefixes.
        annotationDataSOAPDocumentWSDDPortName = new StringBuffer().append(prefix).append("/").append(annotationDataSOAPDocumentPortName).toString();
    }

    public javax.xml.namespace.QName getServiceName() {
        return super.getServiceName();
    }

    private HashSet ports = null;
    private Map port2NamespaceMap = null;
    /**
     * Synchronized so concurrent first calls build the map only once; it maps the port name to the
     * WSDL SOAP binding namespace.
     */
    protected synchronized Map getPort2NamespaceMap()
    {
        if(port2NamespaceMap == null)
        {
            port2NamespaceMap = new HashMap();
                port2NamespaceMap.put("AnnotationDataSOAPDocument", "http://schemas.xmlsoap.org/wsdl/soap/");
        }
        return port2NamespaceMap;
    }

    /**
     * Built once from the port map's keys and qualified with the service namespace, giving one
     * QName per port.
     */
    public java.util.Iterator getPorts() {
        if(ports == null)
        {

            ports = new java.util.HashSet();
            String namespace = getServiceName().getNamespaceURI();
            for (Iterator it = getPort2NamespaceMap().keySet().iterator(); it.hasNext();)
            {
                String port = (String) it.next();
                ports.add(QNameTable.createQName(namespace, port));
            }
        }
        return ports.iterator();

    }

    /**
     * Returns two Calls, transferAnnotations first and then queryAnnotationStatus, each tied to
     * its input message name. Any other local part is also rejected with a ServiceException.
     */
    public javax.xml.rpc.Call[] getCalls(QName portName) throws ServiceException {
        if(portName == null)
            throw new javax.xml.rpc.ServiceException("WSWS3062E: Error: portName should not be null.");
        if (portName.getLocalPart().equals("AnnotationDataSOAPDocument")) {
            return new Call[] {
                createCall(portName, "transferAnnotations", "transferAnnotationsRequest"),
                createCall(portName, "queryAnnotationStatus", "queryAnnotationStatusRequest"),
            };
        }
        else {
            throw new javax.xml.rpc.ServiceException("WSWS3062E: Error: portName should not be null.");
        }
    }
}
