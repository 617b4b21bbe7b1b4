/*
 * Builds the basic SOAP request envelope for the operation held by a DataSourceAttr.
 * constructSOAPEnvelope first calls initialize, which turns the attribute's target namespace,
 * service, port, endpoint and operation name into QNames and a JAX-RPC Call. The runtime class of
 * that Call then picks which XMLConstructor path produces the envelope. Both paths pass the same
 * DataSourceAttr and DataSourceInstanceAttr to XMLConstructor.init before the build method is
 * called.
 */
package com.ibm.lwp.bpm.integration.ws.basic;

import com.ibm.lwp.bpm.integration.DataSourceAttr;
import com.ibm.lwp.bpm.integration.DataSourceInstanceAttr;
import com.ibm.lwp.bpm.integration.Operation;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.ws.webservices.engine.WebServicesFault;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.rpc.Call;
import javax.xml.rpc.Service;
import javax.xml.rpc.ServiceException;
import javax.xml.rpc.ServiceFactory;
import javax.xml.soap.SOAPException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * SOAPConstructor is a helper class to construct a SOAP skeleton. After initialize() has created the call,
 * the method constructBasicSOAPXXX() will be called to construct the basic SOAP.
 */
public class SOAPConstructor
{
    /**
     * Read once from dsAttr when the constructor runs; initialize uses its name and namespace for
     * the Call's operation QName.
     */
    private Operation operation;
    private DataSourceAttr dsAttr;
    private DataSourceInstanceAttr dsiAttr;
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-S28, © Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(SOAPConstructor.class);

    public SOAPConstructor(DataSourceAttr dsAttr, DataSourceInstanceAttr dsiAttr)
    {

        this.dsAttr = dsAttr;
        this.dsiAttr = dsiAttr;
        this.operation = dsAttr.getOperation();
    }

    /**
     * The function will first initialize call in terms of given WebService environment.
     */
    private Object initialize() throws ServiceException, MalformedURLException
    {
        final String FUNCTION_NAME = "initialize()";
        if (LOGGER.isLogging(111))
        {
            LOGGER.entry(111, FUNCTION_NAME, "init before construct soap");
        }

        Object call = null;
        // retrieve memembers of DataSourceAttr
        String tnsSpace = this.dsAttr.getTargetNamespace();
        String serviceName = this.dsAttr.getServiceName();
        QName qnService = new QName(tnsSpace, serviceName);
        String portName = this.dsAttr.getPortName();
        QName qnPort = new QName(tnsSpace, portName);
        String endpoint = this.dsAttr.getEndpoint();
        // new URL throws MalformedURLException when the endpoint string is not a valid URL, so a
        // bad endpoint stops initialize before any Service is created.
        URL url = new URL(endpoint);

        String opName = operation.getName();
        String namespace = operation.getNamespace();
        // An operation without its own namespace falls back to the service's target namespace,
        // e.g. name getQuote with a null namespace and target namespace T gives QName(T,
        // getQuote).
        if (namespace == null)
        {
            namespace = tnsSpace;
        }
        QName qnOperation = new QName(namespace, opName);

        // The Call comes from whichever JAX-RPC ServiceFactory implementation is configured, which
        // is why its class is tested in constructSOAPEnvelope.
        Service service = ServiceFactory.newInstance().createService(qnService);

        Call sCall = service.createCall(qnPort, qnOperation);
        call = sCall;

        if (LOGGER.isLogging(111))
        {
            LOGGER.exit(111, FUNCTION_NAME, "exit init");
        }

        return sCall;
    }

    public Element constructSOAPEnvelope() throws ServiceException, MalformedURLException, SOAPException, DOMException, WebServicesFault, Exception
    {
        final String FUNCTION_NAME = "constructSOAPEnvelope()";

        if (LOGGER.isLogging(111))
        {
            LOGGER.entry(111, FUNCTION_NAME, "start to construct soap....");
        }

        Object call = this.initialize(); // WAS5.0 Call or basic Call

        // When the factory yields the engine's own client Call, XMLConstructor is built around it.
        // Any other Call type falls through to the no-argument XMLConstructor and the WAS51 build
        // method, and the Call itself is not passed on.
        if (call instanceof com.ibm.ws.webservices.engine.client.Call)
        {
            if (LOGGER.isLogging(111))
            {
                LOGGER.entry(111, FUNCTION_NAME, "start to handle WAS5.0");
            }

            com.ibm.ws.webservices.engine.client.Call wsCall = (com.ibm.ws.webservices.engine.client.Call) call;
            XMLConstructor constructor = new XMLConstructor(wsCall);
            constructor.init(this.dsAttr, this.dsiAttr);
            return constructor.constructBasicSOAPWAS50();
        }

        // else ibmType = WAS5.1
        if (LOGGER.isLogging(111))
        {
            LOGGER.entry(111, FUNCTION_NAME, "start to handle WAS5.1");
        }

        XMLConstructor constructor = new XMLConstructor();
        constructor.init(this.dsAttr, this.dsiAttr);
        return constructor.constructBasicSOAPWAS51();

    }
}
