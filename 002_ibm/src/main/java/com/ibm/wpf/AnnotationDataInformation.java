/*
 * Holds fixed, read-only metadata for a document-style SOAP service with two operations,
 * queryAnnotationStatus and transferAnnotations, and serves it through the ServiceInformation
 * lookup methods. Both tables are built once, in the static initializer, and then wrapped as
 * unmodifiable. Operation descriptions are keyed first by port name and then by operation name,
 * each ending in a one-element list of OperationDesc. Type mappings link each message element's
 * XML type QName to the Java class it maps to. The Java classes are loaded on first use and cached
 * in static fields that both tables share.
 */
package com.ibm.wpf;

import com.ibm.ws.webservices.engine.configurable.Configurable;
import com.ibm.ws.webservices.engine.description.FaultDesc;
import com.ibm.ws.webservices.engine.description.OperationDesc;
import com.ibm.ws.webservices.engine.description.ParameterDesc;
import com.ibm.ws.webservices.engine.enum_.Style;
import com.ibm.ws.webservices.engine.utils.QNameTable;
import com.ibm.ws.webservices.multiprotocol.ServiceInformation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

public class AnnotationDataInformation implements ServiceInformation {
    /**
     * Outer key is the port name "AnnotationDataSOAPDocument"; each value is a Map from operation
     * name to a List of OperationDesc.
     */
    private static Map operationDescriptions;
    /**
     * Keyed by XML type QName, valued by the Java Class; lookups need a QName equal to one of the
     * four keys.
     */
    private static Map typeMappings;
    static
    {
        // Runs once when the class is initialized; an unloadable class here surfaces as
        // ExceptionInInitializerError.
        initOperationDescriptions();
        initTypeMappings();
    }


    private static void initOperationDescriptions()
    {
        operationDescriptions = new HashMap();
        {
            // m collects the operations of the single port, and l holds the descriptions of one
            // operation at a time.
            Map m = new HashMap();
                List l = new ArrayList();
                {
                // Empty array: the operation declares no faults.
                FaultDesc[] _fault0Desc = {
                    };

                // Both the request parameter and the result are String arrays; the class is loaded
                // at most once and then read from stringArrayClass.
                OperationDesc _operationDesc0 = new OperationDesc("queryAnnotationStatus", QNameTable.createQName("", "queryAnnotationStatus"), new ParameterDesc[] {new ParameterDesc(QNameTable.createQName("http://wpf.ibm.com/2002/03/models/AnnotationData", "AnnotationQueryRequest"), (byte) 1, QNameTable.createQName("http://wpf.ibm.com/2002/03/models/AnnotationData", ">AnnotationQueryRequest"), stringArrayClass == null ? (stringArrayClass = classForName("[Ljava.lang.String;")) : stringArrayClass, false, false, false, false, true, false)}, new ParameterDesc(QNameTable.createQName("http://wpf.ibm.com/2002/03/models/AnnotationData1", "AnnotationQueryResult"), (byte) 2, QNameTable.createQName("http://wpf.ibm.com/2002/03/models/AnnotationData1", ">AnnotationQueryResult"), stringArrayClass == null ? (stringArrayClass = classForName("[Ljava.lang.String;")) : stringArrayClass, true, false, false, false, true, false), _fault0Desc, null);
                // Extra WSDL details are attached only if the OperationDesc supports options;
                // otherwise it keeps just its name, parameters and style.
                if(_operationDesc0 instanceof Configurable)
                {
                    ((Configurable)_operationDesc0).setOption("targetNamespace", "http://wpf.ibm.com/2002/03/models/AnnotationData");
                    ((Configurable)_operationDesc0).setOption("portTypeQName", QNameTable.createQName("http://wpf.ibm.com/2002/03/models/AnnotationData", "AnnotationDataDOCPortType"));
                    ((Configurable)_operationDesc0).setOption("outputMessageQName", QNameTable.createQName("http://wpf.ibm.com/2002/03/models/AnnotationData", "queryAnnotationStatusResponse"));
                    ((Configurable)_operationDesc0).setOption("inputMessageQName", QNameTable.createQName("http://wpf.ibm.com/2002/03/models/AnnotationData", "queryAnnotationStatusRequest"));
                    ((Configurable)_operationDesc0).setOption("outputName", "queryAnnotationStatusResponse");
                    ((Configurable)_operationDesc0).setOption("inputName", "queryAnnotationStatusRequest");
                    ((Configurable)_operationDesc0).setOption("buildNum", "o0444.10");
                }
                _operationDesc0.setStyle(Style.DOCUMENT);
                l.add(_operationDesc0);
            }
            m.put("queryAnnotationStatus",l);
                // A fresh list is needed here; reusing the previous one would add
                // transferAnnotations to the list already stored under queryAnnotationStatus.
                l = new ArrayList();
                {
                FaultDesc[] _fault0Desc = {
                    };

                OperationDesc _operationDesc0 = new OperationDesc("transferAnnotations", QNameTable.createQName("", "transferAnnotations"), new ParameterDesc[] {new ParameterDesc(QNameTable.createQName("http://wpf.ibm.com/2002/03/models/AnnotationData", "AnnotationTransferRequest"), (byte) 1, QNameTable.createQName("http://wpf.ibm.com/2002/03/models/AnnotationData", ">AnnotationTransferRequest"), annotationTransferRequestClass == null ? (annotationTransferRequestClass = classForName("com.ibm.wpf.AnnotationTransferRequest")) : annotationTransferRequestClass, false, false, false, false, true, false)}, new ParameterDesc(QNameTable.createQName("http://wpf.ibm.com/2002/03/models/AnnotationData", "AnnotationTransferResult"), (byte) 2, QNameTable.createQName("http://wpf.ibm.com/2002/03/models/AnnotationData", ">AnnotationTransferResult"), annotationTransferResultClass == null ? (annotationTransferResultClass = classForName("com.ibm.wpf.AnnotationTransferResult")) : annotationTransferResultClass, true, false, false, false, true, false), _fault0Desc, null);
                if(_operationDesc0 instanceof Configurable)
                {
                    ((Configurable)_operationDesc0).setOption("targetNamespace", "http://wpf.ibm.com/2002/03/models/AnnotationData");
                    ((Configurable)_operationDesc0).setOption("portTypeQName", QNameTable.createQName("http://wpf.ibm.com/2002/03/models/AnnotationData", "AnnotationDataDOCPortType"));
                    ((Configurable)_operationDesc0).setOption("outputMessageQName", QNameTable.createQName("http://wpf.ibm.com/2002/03/models/AnnotationData", "transferAnnotationsResponse"));
                    ((Configurable)_operationDesc0).setOption("inputMessageQName", QNameTable.createQName("http://wpf.ibm.com/2002/03/models/AnnotationData", "transferAnnotationsRequest"));
                    ((Configurable)_operationDesc0).setOption("outputName", "transferAnnotationsResponse");
                    ((Configurable)_operationDesc0).setOption("inputName", "transferAnnotationsRequest");
                    ((Configurable)_operationDesc0).setOption("buildNum", "o0444.10");
                }
                _operationDesc0.setStyle(Style.DOCUMENT);
                l.add(_operationDesc0);
            }
            m.put("transferAnnotations",l);
                operationDescriptions.put("AnnotationDataSOAPDocument",m);
            // Only the outer map is wrapped; the per-port map and the operation lists stay
            // ordinary HashMap and ArrayList instances.
            operationDescriptions = Collections.unmodifiableMap(operationDescriptions);
        }
    }


    private static void initTypeMappings()
    {
        typeMappings = new HashMap();

        {
        // Keys use the element name prefixed with '>'. The query request and query result both map
        // to String[], but the result's key sits in a separate namespace, so it is a distinct
        // entry.
        typeMappings.put(QNameTable.createQName("http://wpf.ibm.com/2002/03/models/AnnotationData", ">AnnotationQueryRequest"), stringArrayClass == null ? (stringArrayClass = classForName("[Ljava.lang.String;")) : stringArrayClass);
        typeMappings.put(QNameTable.createQName("http://wpf.ibm.com/2002/03/models/AnnotationData", ">AnnotationTransferResult"), annotationTransferResultClass == null ? (annotationTransferResultClass = classForName("com.ibm.wpf.AnnotationTransferResult")) : annotationTransferResultClass);
        typeMappings.put(QNameTable.createQName("http://wpf.ibm.com/2002/03/models/AnnotationData1", ">AnnotationQueryResult"), stringArrayClass == null ? (stringArrayClass = classForName("[Ljava.lang.String;")) : stringArrayClass);
        typeMappings.put(QNameTable.createQName("http://wpf.ibm.com/2002/03/models/AnnotationData", ">AnnotationTransferRequest"), annotationTransferRequestClass == null ? (annotationTransferRequestClass = classForName("com.ibm.wpf.AnnotationTransferRequest")) : annotationTransferRequestClass);
        typeMappings = Collections.unmodifiableMap(typeMappings);
        }
    }

    public Map getTypeMappings()
    {
        return typeMappings;
    }



    /**
     * Returns null when the QName is not one of the four mapped types.
     */
    public Class getJavaType(QName qname)
    {
        return (Class) typeMappings.get(qname);
    }

    /**
     * The argument is the port name; any other value yields null.
     */
    public Map getOperationDescriptions(String operatPort)
    {
        return (Map) operationDescriptions.get(operatPort);
    }

    /**
     * The first argument is looked up as a port name in the outer map, not as an XML namespace. An
     * unknown port or operation yields null; a match yields a list holding one OperationDesc.
     */
    public List getOperationDescriptions(String namespace, String operationName)
    {
        Map m = (Map) operationDescriptions.get(namespace);
        if(m != null)
            return (List) m.get(operationName);
        return null;
    }







    /**
     * Turns the checked ClassNotFoundException into a NoClassDefFoundError with the original as
     * its cause, so the lookup can sit inside field expressions and static initializers that
     * cannot declare checked exceptions.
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


    /**
     * These caches have no initializer, so declaring them after the static block is harmless: an
     * initializer here would run after the block and reset to null the classes it had already
     * loaded.
     */
    static Class stringArrayClass;
    static Class annotationTransferRequestClass;
    static Class annotationTransferResultClass;
}
