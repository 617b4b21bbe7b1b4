// Stand-in for the application server's web-service engine: the base class of generated service
// locators. It creates the generated port stubs and calls, on an Apache Axis 1.4 client service.
package com.ibm.ws.webservices.multiprotocol;

import com.ibm.ws.webservices.engine.client.Service;

import java.net.URL;
import java.rmi.Remote;

import javax.xml.namespace.QName;
import javax.xml.rpc.Call;
import javax.xml.rpc.ServiceException;

public class AgnosticService extends Service {

    protected ServiceContext context;

    public AgnosticService(QName serviceName) {
        super(serviceName);
        context = new ServiceContext();
    }

    public AgnosticService(ServiceContext context) {
        super();
        this.context = context;
    }

    /**
     * A new instance of the generated stub class for a port, bound to this service and to the
     * given endpoint address.
     */
    protected Remote getStub(String portName, String bindingNamespace, Class endpointInterface, String stubClassName,
            String address) throws ServiceException {
        try {
            Class stubClass = Class.forName(stubClassName, true, endpointInterface.getClassLoader());
            return (Remote) stubClass.getConstructor(new Class[] { URL.class, javax.xml.rpc.Service.class })
                    .newInstance(new Object[] { new URL(address), this });
        } catch (Exception e) {
            throw new ServiceException(e);
        }
    }

    /** A call of an operation on a port; the input message name is not needed to pick the operation. */
    protected Call createCall(QName portName, String operationName, String inputName) throws ServiceException {
        return createCall(portName, operationName);
    }
}
