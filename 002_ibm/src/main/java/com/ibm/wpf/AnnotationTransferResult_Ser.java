/*
 * Writes an AnnotationTransferResult by hand. It opens an element with the caller's name and
 * attributes, writes the status as the text of one child element, and closes the element. The
 * TypeDesc from AnnotationTransferResult_Helper is only passed on to the BeanSerializer
 * constructor.
 */
package com.ibm.wpf;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.SerializationContext;
import com.ibm.ws.webservices.engine.encoding.ser.BeanSerializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.io.IOException;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;

/**
 * Writes an AnnotationTransferResult as an element with one status child. It never writes
 * attributes.
 */
public class AnnotationTransferResult_Ser extends BeanSerializer {
    public AnnotationTransferResult_Ser(
           Class javaType, QName xmlType, TypeDesc typeDesc) {
        super( javaType, xmlType, typeDesc);
    }

    public void serialize(
           QName qName, Attributes attributes,
        Object value, SerializationContext context)
        throws IOException
    {
        // The caller's attributes go on the outer element only.
        context.startElement(qName, attributes);
        AnnotationTransferResult bean = (AnnotationTransferResult) value;
        // String.valueOf gives the int in decimal, e.g. status 0 becomes "0"; the child gets no
        // attributes.
        context.simpleElement(statusQName, null, String.valueOf(bean.getStatus()));
        context.endElement();
    }

    /**
     * The same unqualified name as the Helper's field description, created once for all instances.
     */
    private static final QName statusQName = QNameTable.createQName("", "status");

}
