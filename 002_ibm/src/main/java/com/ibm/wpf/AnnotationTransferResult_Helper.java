/*
 * Builds the TypeDesc for AnnotationTransferResult once, when the class loads. It describes the
 * bean's one field, status, as an unqualified element of XML Schema type int. Every serializer and
 * deserializer this class creates gets that same instance. The bean's Class is looked up by name
 * through classForName and cached in a static field.
 */
package com.ibm.wpf;

import com.ibm.ws.webservices.engine.description.ElementDesc;
import com.ibm.ws.webservices.engine.description.FieldDesc;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.Deserializer;
import com.ibm.ws.webservices.engine.encoding.Serializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import javax.xml.namespace.QName;

/**
 * Holds the one TypeDesc shared by every serializer and deserializer created for
 * AnnotationTransferResult.
 */
public class AnnotationTransferResult_Helper {
    /**
     * Final and shared; the static block sets it once.
     */
    private static final TypeDesc typeDesc;

    static {
        // The field name "status" must match the bean's property name and the QName in the Ser
        // and Deser classes.
        typeDesc = new TypeDesc((AnnotationTransferResult_Helper.annotationTransferResultClass == null) ? (annotationTransferResultClass = classForName("com.ibm.wpf.AnnotationTransferResult")) : AnnotationTransferResult_Helper.annotationTransferResultClass);
        FieldDesc fd;
        fd = new ElementDesc();
        fd.setFieldName("status");
        fd.setXmlName(QNameTable.createQName("", "status"));
        // The int schema type matches the bean's int getter; the empty namespace leaves the
        // element unqualified.
        fd.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "int"));
        typeDesc.addFieldDesc(fd);
    }

    /**
     * Return type metadata object
     */
    public static TypeDesc getTypeDesc() {
        return typeDesc;
    }

    /**
     * Get Custom Serializer
     */
    public static Serializer getSerializer(
           String mechType,
           Class _javaType,
           QName _xmlType) {
        // Each call gives a new serializer but the shared typeDesc; mechType is not used.
        return
          new  com.ibm.wpf.AnnotationTransferResult_Ser(
            _javaType, _xmlType, typeDesc);
    }

    /**
     * Get Custom Deserializer
     */
    public static Deserializer getDeserializer(
           String mechType,
           Class _javaType,
           QName _xmlType) {
        return
          new  com.ibm.wpf.AnnotationTransferResult_Deser(
            _javaType, _xmlType, typeDesc);
    }

    static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // The checked ClassNotFoundException becomes an Error that keeps the cause, so the
            // static initializer needs no catch.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }

    /**
     * Empty until the static block first fills it.
     */
    static Class annotationTransferResultClass;
}
