/*
 * Describes the AnnotationTransferRequest bean to the engine and creates its serializer and
 * deserializer. The static TypeDesc is built once and records two optional, unqualified string
 * elements, source and target. The same TypeDesc instance goes to every
 * AnnotationTransferRequest_Ser and AnnotationTransferRequest_Deser that the factory methods
 * create.
 */
package com.ibm.wpf;

import com.ibm.ws.webservices.engine.description.ElementDesc;
import com.ibm.ws.webservices.engine.description.FieldDesc;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.Deserializer;
import com.ibm.ws.webservices.engine.encoding.Serializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import javax.xml.namespace.QName;

public class AnnotationTransferRequest_Helper {
    private static final TypeDesc typeDesc;

    static {
        // The bean class is loaded at most once and cached in annotationTransferRequestClass,
        // which has no initializer and so keeps its value after this block has run.
        typeDesc = new TypeDesc((AnnotationTransferRequest_Helper.annotationTransferRequestClass == null) ? (annotationTransferRequestClass = classForName("com.ibm.wpf.AnnotationTransferRequest")) : AnnotationTransferRequest_Helper.annotationTransferRequestClass);
        typeDesc.setOption("buildNum", "o0444.10");
        FieldDesc fd;
        fd = new ElementDesc();
        fd.setFieldName("source");
        fd.setXmlName(QNameTable.createQName("", "source"));
        fd.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));
        // minOccurs 0 makes the element optional, so a request may leave out source, target or
        // both.
        fd.setMinOccursIs0(true);
        typeDesc.addFieldDesc(fd);
        fd = new ElementDesc();
        fd.setFieldName("target");
        fd.setXmlName(QNameTable.createQName("", "target"));
        fd.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));
        fd.setMinOccursIs0(true);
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
        // Each call returns a new serializer.
        return
          new  com.ibm.wpf.AnnotationTransferRequest_Ser(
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
          new  com.ibm.wpf.AnnotationTransferRequest_Deser(
            _javaType, _xmlType, typeDesc);
    }

    /**
     * Wraps ClassNotFoundException in NoClassDefFoundError with the cause kept; inside the static
     * block this surfaces as ExceptionInInitializerError.
     */
    static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }

    static Class annotationTransferRequestClass;
}
