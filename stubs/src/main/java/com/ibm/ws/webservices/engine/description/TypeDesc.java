// Stand-in for the application server's web-service engine: the description of a bean type's
// fields, handed on to Apache Axis 1.4's TypeDesc.
package com.ibm.ws.webservices.engine.description;

import com.ibm.ws.webservices.engine.configurable.Configurable;

import java.util.HashMap;
import java.util.Map;

public class TypeDesc extends org.apache.axis.description.TypeDesc implements Configurable {

    private final Map options = new HashMap();

    public TypeDesc(Class javaType) {
        super(javaType);
    }

    public void addFieldDesc(FieldDesc field) {
        addFieldDesc((org.apache.axis.description.FieldDesc) field);
    }

    public void setOption(String name, Object value) {
        options.put(name, value);
    }
}
