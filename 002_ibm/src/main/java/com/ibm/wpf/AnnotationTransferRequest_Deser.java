/*
 * Rebuilds an AnnotationTransferRequest from XML for the engine's bean deserializer. createValue
 * makes an empty bean, and the try methods fill its source and target from child element text.
 * Attributes, lists and non-null objects are all reported as not handled here.
 */
package com.ibm.wpf;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.util.List;

import javax.xml.namespace.QName;

public class AnnotationTransferRequest_Deser extends BeanDeserializer {
    public AnnotationTransferRequest_Deser(Class javaType, QName xmlType, TypeDesc typeDesc) {
        super(javaType, xmlType, typeDesc);
    }

    public void createValue()
    {
        value = new com.ibm.wpf.AnnotationTransferRequest();
    }

    protected boolean tryElementSetFromString(QName qName, String value) {
        // QNames are compared by reference, so a match requires the very QName instance held in
        // the constant.
        if (qName ==  sourceQName) {
            ((AnnotationTransferRequest) super.value).setSource(value);
            return true;
        }
        if (qName ==  targetQName) {
            ((AnnotationTransferRequest) super.value).setTarget(value);
            return true;
        }
        return false;
    }

    protected boolean tryAttributeSetFromString(QName qName, String value) {
        return false;
    }

    protected boolean tryElementSetFromObject(QName qName, Object value) {
        // A null value counts as handled and leaves the field as it was, so a nil element sets
        // nothing.
        if (value == null)
            return true;
        return false;
    }

    protected boolean tryElementSetFromList(QName qName, List value) {
        return false;
    }
    private static final QName sourceQName = QNameTable.createQName("", "source");

    private static final QName targetQName = QNameTable.createQName("", "target");

}
