// Stand-in for the application server's web-service engine: the description of one bean field
// (name, XML name and type, minOccurs). Its implementation, ElementDesc, is an Apache Axis 1.4
// field description.
package com.ibm.ws.webservices.engine.description;

import javax.xml.namespace.QName;

public interface FieldDesc {

    public void setFieldName(String fieldName);

    public void setXmlName(QName xmlName);

    public void setXmlType(QName xmlType);

    public void setMinOccursIs0(boolean minOccursIs0);
}
