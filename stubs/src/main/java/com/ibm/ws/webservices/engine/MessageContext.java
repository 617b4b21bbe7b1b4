// Stand-in for the application server's web-service engine message context: the settings of one
// call (operation, style, use, encoding, SOAP action, properties), handed on to Apache Axis 1.4's
// MessageContext.
package com.ibm.ws.webservices.engine;

import com.ibm.ws.webservices.engine.description.OperationDesc;
import com.ibm.ws.webservices.engine.enumtype.Style;
import com.ibm.ws.webservices.engine.enumtype.Use;

import java.util.Iterator;

import org.apache.axis.AxisEngine;

public class MessageContext extends org.apache.axis.MessageContext implements Cloneable {

    private org.apache.axis.constants.Style operationStyle;
    private org.apache.axis.constants.Use operationUse;

    public MessageContext(AxisEngine engine) {
        super(engine);
    }

    public OperationDesc getOperation() {
        return (OperationDesc) super.getOperation();
    }

    public void setOperationStyle(Style style) {
        operationStyle = style.getAxisStyle();
    }

    /** The style set here, else the operation's. */
    public org.apache.axis.constants.Style getOperationStyle() {
        return operationStyle != null ? operationStyle : super.getOperationStyle();
    }

    public void setOperationUse(Use use) {
        operationUse = use.getAxisUse();
    }

    /** The use set here, else the operation's. */
    public org.apache.axis.constants.Use getOperationUse() {
        return operationUse != null ? operationUse : super.getOperationUse();
    }

    /** The engine names the xsi:type switch "send_type_attr", Axis names it Call.SEND_TYPE_ATTR. */
    public void setProperty(String name, Object value) {
        super.setProperty("send_type_attr".equals(name) ? org.apache.axis.client.Call.SEND_TYPE_ATTR : name, value);
    }

    /** A new context on the same engine with the same operation, settings and properties. */
    public Object clone() throws CloneNotSupportedException {
        MessageContext copy = new MessageContext(getAxisEngine());
        copy.setOperation(super.getOperation());
        copy.operationStyle = operationStyle;
        copy.operationUse = operationUse;
        copy.setEncodingStyle(getEncodingStyle());
        copy.setUseSOAPAction(useSOAPAction());
        if (getSOAPActionURI() != null)
            copy.setSOAPActionURI(getSOAPActionURI());
        for (Iterator names = getPropertyNames(); names.hasNext();) {
            String name = (String) names.next();
            copy.setProperty(name, getProperty(name));
        }
        return copy;
    }
}
