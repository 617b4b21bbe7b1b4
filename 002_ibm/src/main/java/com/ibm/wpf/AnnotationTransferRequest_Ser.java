/*
 * Writes an AnnotationTransferRequest as XML: a start element, then a source child and a target
 * child in that order, then the end element. Each child is written as a plain text element if its
 * value is non-null and the context does not ask for xsi:type. Otherwise it goes through the base
 * class's serializeChild with the XML Schema string type.
 */
package com.ibm.wpf;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.SerializationContext;
import com.ibm.ws.webservices.engine.encoding.ser.BeanSerializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.io.IOException;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;

public class AnnotationTransferRequest_Ser extends BeanSerializer {
    public AnnotationTransferRequest_Ser(
           Class javaType, QName xmlType, TypeDesc typeDesc) {
        super( javaType, xmlType, typeDesc);
    }

    public void serialize(
           QName qName, Attributes attributes,
        Object value, SerializationContext context)
        throws IOException
    {
        // Attributes pass through addAttributes unchanged, because the bean has no attribute
        // fields.
        context.startElement(qName, addAttributes(attributes, value, context));
        addElements(value, context);
        context.endElement();
    }

    protected Attributes addAttributes(
           Attributes attributes,
        Object value, SerializationContext context)
        throws IOException
    {
        return attributes;
    }

    protected void addElements(
           Object value, SerializationContext context)
        throws IOException
    {
        AnnotationTransferRequest bean = (AnnotationTransferRequest) value;
            QName qName = null;
            java.lang.String  sub = null;

            qName = sourceQName;
            sub = bean.getSource();
            // For example, source "a" with no xsi:type required gives a bare source element
            // holding "a". A null source, or a context that requires xsi:type, takes the
            // serializeChild path instead.
            if (sub != null && !context.shouldSendXSIType()) {
                context.simpleElement(qName, null, sub.toString());
            }
            else {
                // serializeChild receives the string type QName, so it can write the element's
                // type when one is required.
                serializeChild(qName, null, sub, stringTypeQName, false, null, context);
            }
            // The same qName and sub variables are reused, so target is written strictly after
            // source.
            qName = targetQName;
            sub = bean.getTarget();
            if (sub != null && !context.shouldSendXSIType()) {
                context.simpleElement(qName, null, sub.toString());
            }
            else {
                serializeChild(qName, null, sub, stringTypeQName, false, null, context);
            }
    }
    private static final QName stringTypeQName = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string");

    private static final QName sourceQName = QNameTable.createQName("", "source");

    private static final QName targetQName = QNameTable.createQName("", "target");

}
