// Stand-in for the application server's web-service engine: the description of an operation
// (element name, parameters, return value, faults, SOAP action, style and use), handed on to Apache
// Axis 1.4's OperationDesc.
package com.ibm.ws.webservices.engine.description;

import com.ibm.ws.webservices.engine.enum_.Style;
import com.ibm.ws.webservices.engine.enum_.Use;

import javax.xml.namespace.QName;

public class OperationDesc extends org.apache.axis.description.OperationDesc {

    public OperationDesc(String name, QName elementQName, ParameterDesc[] parameters, ParameterDesc returnDesc,
            FaultDesc[] faults, String soapAction) {
        super(name, parameters, returnDesc == null ? null : returnDesc.getQName());
        setElementQName(elementQName);
        if (returnDesc != null) {
            setReturnType(returnDesc.getTypeQName());
            setReturnClass(returnDesc.getJavaType());
            setReturnHeader(returnDesc.isOutHeader());
        }
        for (int i = 0; faults != null && i < faults.length; i++)
            addFault(faults[i]);
        setSoapAction(soapAction);
    }

    public void setStyle(Style style) {
        setStyle(style.getAxisStyle());
    }

    public void setUse(Use use) {
        setUse(use.getAxisUse());
    }
}
