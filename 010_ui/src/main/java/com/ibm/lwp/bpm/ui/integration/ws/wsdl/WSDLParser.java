/*
 * Reads a WSDL document with the WSDL4J reader as soon as the parser is constructed, so an
 * instance exists only when reading succeeded; a WSDLException from the read leaves the
 * constructor, and getDefinition returns the stored result.
 */
package com.ibm.lwp.bpm.ui.integration.ws.wsdl;

import com.ibm.wsdl.factory.WSDLFactoryImpl;

import javax.wsdl.Definition;
import javax.wsdl.WSDLException;
import javax.wsdl.factory.WSDLFactory;
import javax.wsdl.xml.WSDLReader;

public class WSDLParser
{

    private Definition definition = null;

    public WSDLParser(String resourceURI) throws WSDLException
    {
        super();
        WSDLFactory factory = WSDLFactoryImpl.newInstance();
        WSDLReader reader = factory.newWSDLReader();
        definition = reader.readWSDL(resourceURI);
    }

    public Definition getDefinition()
    {
        return definition;
    }

}
