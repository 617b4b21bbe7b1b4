/*
 * Rebuilds an AnnotationTransferResult from XML for the engine's bean deserializer. createValue
 * makes an empty bean, and the single mapped child element, status, is read from text. Attributes,
 * lists and non-null objects are all reported as not handled here.
 */
package com.ibm.wpf;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializer;
import com.ibm.ws.webservices.engine.encoding.ser.SimpleDeserializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.util.List;

import javax.xml.namespace.QName;

public class AnnotationTransferResult_Deser extends BeanDeserializer {
    public AnnotationTransferResult_Deser(Class javaType, QName xmlType, TypeDesc typeDesc) {
        super(javaType, xmlType, typeDesc);
    }

    public void createValue()
    {
        value = new com.ibm.wpf.AnnotationTransferResult();
    }

    protected boolean tryElementSetFromString(QName qName, String value) {
        // A reference comparison, so only the identical statusQName instance matches.
        if (qName ==  statusQName) {
            ((AnnotationTransferResult) super.value).setStatus(SimpleDeserializer.parseInteger(value));
            return true;
        }
        return false;
    }

    protected boolean tryAttributeSetFromString(QName qName, String value) {
        return false;
    }

    protected boolean tryElementSetFromObject(QName qName, Object value) {
        // A null value counts as handled and leaves the bean as it was.
        if (value == null)
            return true;
        return false;
    }

    protected boolean tryElementSetFromList(QName qName, List value) {
        return false;
    }
    private static final QName statusQName = QNameTable.createQName("", "status");

}
